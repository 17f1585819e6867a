/*
 * Result callback that posts each outcome to the activity's UI thread, so the runnables can touch
 * views whichever thread reports the result. Each runnable gets this callback as its way back to
 * the activity.
 */
package com.prinotra.alphanote.activity;

/**
 * After the folder's changes went up for a copy to the box: closes the dialog, and on success
 * copies the now synced folder.
 */
class ScanFolderListCallback implements ScanFolderListActivity.ResultCallback {
    final ScanFolderListActivity activity;

    ScanFolderListCallback(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ScanFolderListSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new ProgressDismissRunnable(this));
    }
}
