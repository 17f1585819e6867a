/*
 * Ends a failed download on the main thread by posting a NoteDownloadAudioSuccess event, just as
 * success does, and hiding the progress bar. The audio component's local path is left unchanged.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioSuccess;

import org.greenrobot.eventbus.EventBus;

class DownloadFailureConsumer implements io.reactivex.functions.Consumer<String> {

    final AudioDownloadCallback holder;

    DownloadFailureConsumer(AudioDownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void accept(String s) throws Exception {
        NoteDownloadAudioSuccess event = new NoteDownloadAudioSuccess();
        EventBus.getDefault().post(event);
        holder.progressBar.setVisibility(View.GONE);
    }
}
