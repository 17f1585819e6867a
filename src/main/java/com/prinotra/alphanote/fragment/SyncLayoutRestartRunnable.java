/*
 * Reschedules the fragment's refreshRunnable on the sync layout 500 ms ahead, removing any pending
 * copy first so repeated failures leave only one queued refresh.
 */
package com.prinotra.alphanote.fragment;

class SyncLayoutRestartRunnable implements Runnable {
    final DownloadLinkMapper owner;

    SyncLayoutRestartRunnable(DownloadLinkMapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ScanFragment fragment = owner.fragment;
        if (fragment.syncRelativeLayout != null) {
            fragment.syncRelativeLayout.removeCallbacks(fragment.refreshRunnable);
            owner.fragment.syncRelativeLayout.postDelayed(owner.fragment.refreshRunnable, 500);
        }
    }
}
