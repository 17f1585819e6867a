/*
 * Implements the folder list's ResultCallback for ScanActivity. A failure posts a
 * ScanCameraStopRunnable and a success posts a ScanCameraRefreshRunnable, each to the activity's
 * UI thread.
 */
package com.prinotra.alphanote.activity;

/**
 * Moves upload outcome handling onto the UI thread, since results may arrive on a background
 * thread.
 */
class ScanSyncFilesResultCallback implements ScanFolderListActivity.ResultCallback {
    final ScanActivity activity;

    ScanSyncFilesResultCallback(ScanActivity scanFolderListActivity) {
        this.activity = scanFolderListActivity;
    }

    @Override
    public void onFailure() {
        this.activity.runOnUiThread(new ScanCameraStopRunnable(this));
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new ScanCameraRefreshRunnable(this));
    }
}
