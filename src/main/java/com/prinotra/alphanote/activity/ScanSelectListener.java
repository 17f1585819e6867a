/*
 * Result callback for the scan folder list that posts its reaction to the UI thread: a refresh
 * runnable on success, and a dialog-dismissing runnable on failure.
 */
package com.prinotra.alphanote.activity;

class ScanSelectListener implements ScanFolderListActivity.ResultCallback {
    final ScanSelectMoreImageActivity activity;

    ScanSelectListener(ScanSelectMoreImageActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RefreshAfterTaskRunnable(this));

    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
