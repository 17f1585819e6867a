/*
 * Runs after the file copy has finished. It posts the download-finished event and hides the
 * progress bar on the main thread, then gives the component the saved file's path only if that
 * file is longer than zero bytes.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioSuccess;
import com.prinotra.alphanote.util.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class DownloadSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final AudioDownloadCallback holder;
    final String filePath;

    DownloadSuccessConsumer(AudioDownloadCallback holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public void accept(String s) throws Exception {
        NoteDownloadAudioSuccess event = new NoteDownloadAudioSuccess();
        EventBus.getDefault().post(event);
        holder.progressBar.setVisibility(View.GONE);
        long duration2 = FileUtils.getFileLength(new File(filePath));
        // A zero-byte body leaves an empty file, and the component then gets no local path.
        if (duration2 > 0) {
            holder.audioComponent.setLocalPath(filePath);
        }
    }

}
