/*
 * UI step for when a sync check finds nothing to sync. It clears both sync flags and hides the
 * sync bar, and it shows a message only when the fragment is visible to the user.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.MessageUtil;

/**
 * 没有需要同步的
 */
class ScanSyncFailRunnable implements Runnable {
    final SyncDirListCallback owner;

    ScanSyncFailRunnable(SyncDirListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ScanFragment fragment = owner.scanFragment;
        fragment.isCheckingSyncData = false;
        fragment.isDoingSyncData = false;
        fragment.hideSyncBar();
        if (owner.scanFragment.getUserVisibleHint()) {
            MessageUtil.showMessage("没有可以同步的文件");
        }
    }
}
