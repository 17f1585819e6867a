/*
 * Runnable that marks the first video folder selected and shows it when the callback's activity
 * has at least one folder; with a null or empty list it does nothing.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.VideoFolder;

class VideoFirstSelectTask implements Runnable {
    final VideoFoldersCallback callback;

    VideoFirstSelectTask(VideoFoldersCallback videoFoldersCallback) {
        this.callback = videoFoldersCallback;
    }

    public void run() {
        if (this.callback.activity.folders != null && !this.callback.activity.folders.isEmpty()) {
            ((VideoFolder) this.callback.activity.folders.get(0)).setSelected(true);
            this.callback.activity.showFolder((VideoFolder) this.callback.activity.folders.get(0));
        }
    }
}
