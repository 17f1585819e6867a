/*
 * Result callback for ScanSelectMoreImageActivity that posts either a failure runnable or a
 * refresh task to the UI thread, so it can be invoked from a background thread.
 */
package com.prinotra.alphanote.activity;

class ScanSelectMoreListener implements ScanFolderListActivity.ResultCallback {
    final ScanSelectMoreImageActivity activity;

    ScanSelectMoreListener(ScanSelectMoreImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new ScanSelectMoreUploadFailedRunnable(this));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ScanRefreshTask(this));
    }
}
