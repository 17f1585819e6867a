/*
 * Calls fragment.showSyncError only while the fragment still has an activity, so a delayed post
 * that fires after detach does nothing.
 */
package com.prinotra.alphanote.fragment;

/**
 * Shows the paused state of the sync bar after a failed sync.
 */
class ScanRefreshRunnable implements Runnable {
    final ScanFragment fragment;

    ScanRefreshRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.showSyncError();
        }
    }
}
