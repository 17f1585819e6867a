/*
 * UI thread runnable built by FileUploadSharedRepoCallback. It dismisses the
 * FreshLoadingDialogUtil dialog, then makes the activity's bgTv visible.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Empty repository list: closes the loading dialog and shows the empty-state text.
 */
class ScanHideBackgroundRunnable implements Runnable {
    final FileUploadSharedRepoCallback owner;

    ScanHideBackgroundRunnable(FileUploadSharedRepoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
