/*
 * Animates the fragment's syncRelativeLayout to translationY 0, undoing any vertical offset; it
 * does nothing while that field is null.
 */
package com.prinotra.alphanote.fragment;

/**
 * Slides the sync bar back into view.
 */
class SyncBarShowRunnable implements Runnable {
    final ScanFragment fragment;

    SyncBarShowRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.syncRelativeLayout != null) {
            fragment.syncRelativeLayout.animate().translationY(0).start();
        }
    }
}
