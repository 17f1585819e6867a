package com.prinotra.alphanote.activity;

/**
 * Moves upload outcome handling onto the UI thread, since results may arrive on a background
 * thread.
 */
class ScanFolderCallback3 implements ScanFolderListActivity.ResultCallback {
    final ScanActivity activity;

    ScanFolderCallback3(ScanActivity scanFolderListActivity) {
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
