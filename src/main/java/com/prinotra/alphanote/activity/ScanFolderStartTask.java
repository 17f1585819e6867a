/*
 * Runnable that hides the video preview's bars by calling setBarsVisible(false) on the holder's
 * activity.
 */
package com.prinotra.alphanote.activity;

class ScanFolderStartTask implements Runnable {
    final VideoPreviewAnimListener holder;

    ScanFolderStartTask(VideoPreviewAnimListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.setBarsVisible(false);
    }
}
