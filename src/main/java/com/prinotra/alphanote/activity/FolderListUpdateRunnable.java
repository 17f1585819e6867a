/*
 * Refreshes the folder list UI through the owning callback's activity. It redraws the whole
 * adapter, dismisses the loading dialog, and shows the empty background only when the list is
 * empty; it touches views, so it must run on the main thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * <p>刷新列表，更新UI</p>
 */
class FolderListUpdateRunnable implements Runnable {

    final FolderListCallback owner;

    FolderListUpdateRunnable(FolderListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.folderAdapter.notifyDataSetChanged();
        FreshLoadingDialogUtil.dismiss();
        if (owner.activity.folderList.size() <= 0) {
            owner.activity.bgTv.setVisibility(View.VISIBLE);
        } else {
            owner.activity.bgTv.setVisibility(View.GONE);
        }
    }

}
