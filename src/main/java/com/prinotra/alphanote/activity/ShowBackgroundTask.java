/*
 * When run, closes the shared loading dialog and shows the background text of the activity reached
 * through the folder-list callback.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShowBackgroundTask implements Runnable {
    final FolderListCallback owner;

    ShowBackgroundTask(FolderListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
