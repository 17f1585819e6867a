/*
 * Holds the upload callback only to reach its activity's bgTv. Since run changes views, it has to
 * run on the main thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Dismisses the loading dialog and reveals the background text view of the owning upload
 * callback's activity.
 */
class SharedRepoLoadFailedRunnable implements Runnable {
    final FileUploadSharedRepoCallback task;

    SharedRepoLoadFailedRunnable(FileUploadSharedRepoCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        // The view is reached through the callback's activity field, so that field must still be
        // set when this runs.
        task.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
