/*
 * Restarts a one-second delay before the fragment's resetSyncRunnable runs. Removing the pending
 * post first means repeated runs fire it only once, a second after the last run.
 */
package com.prinotra.alphanote.fragment;

class SyncIndicatorRunnable implements Runnable {
    final ScanFragment fragment;

    SyncIndicatorRunnable(ScanFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.syncRelativeLayout != null) {
            fragment.syncRelativeLayout.removeCallbacks(fragment.resetSyncRunnable);
            fragment.syncRelativeLayout.postDelayed(fragment.resetSyncRunnable, 1000L);
        }
    }
}
