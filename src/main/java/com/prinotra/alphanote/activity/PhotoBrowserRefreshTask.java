/*
 * Runnable that hides the photo browser's toolbar through the activity held by the hide-animator
 * listener.
 */
package com.prinotra.alphanote.activity;

class PhotoBrowserRefreshTask implements Runnable {
    final PhotoBrowserHideAnimatorListener host;

    PhotoBrowserRefreshTask(PhotoBrowserHideAnimatorListener photoBrowserHideAnimatorListener) {
        this.host = photoBrowserHideAnimatorListener;
    }

    public void run() {
        this.host.activity.setToolbarVisible(false);
    }
}
