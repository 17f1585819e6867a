/*
 * Slides the sync bar up by its own height so it ends just above where it sat; nothing happens
 * until the layout exists.
 */
package com.prinotra.alphanote.fragment;

class ScanSyncSlideRunnable implements Runnable {
    final ScanFragment fragment;

    ScanSyncSlideRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.syncRelativeLayout != null) {
            fragment.syncRelativeLayout.animate()
                    .translationY(-fragment.syncRelativeLayout.getHeight())
                    .start();
        }
    }
}
