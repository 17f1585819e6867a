/*
 * Runs on the main thread when the response had no byte stream. It posts the same
 * NoteDownloadAudioSuccess event as the other end states and hides the progress bar, leaving the
 * component's path unset.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioSuccess;

import org.greenrobot.eventbus.EventBus;

class DownloadEmptyConsumer implements io.reactivex.functions.Consumer<String> {
    final AudioDownloadCallback holder;

    DownloadEmptyConsumer(AudioDownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void accept(String s) throws Exception {
        NoteDownloadAudioSuccess event = new NoteDownloadAudioSuccess();
        EventBus.getDefault().post(event);
        holder.progressBar.setVisibility(View.GONE);
    }
}
