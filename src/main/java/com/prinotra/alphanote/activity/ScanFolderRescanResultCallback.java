/*
 * Result callback that posts each outcome to the activity's UI thread. Both runnables are built
 * with this callback as their way back to the activity.
 */
package com.prinotra.alphanote.activity;

/**
 * Forwards the result of a folder operation to the UI thread.
 */
class ScanFolderRescanResultCallback implements ScanFolderListActivity.ResultCallback {

    final ScanFolderRescanActivity activity;

    ScanFolderRescanResultCallback(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // Failure only closes the progress UI. Success reloads the list.
        activity.runOnUiThread(new CloseProgressRunnable(this));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ReloadRunnable(this));
    }
}
