/*
 * Both results are moved to the main thread with runOnUiThread, because the upload chain can
 * report from io threads. ScanRefreshRunnable and FileCacheClearRunnable do the actual work.
 */
package com.prinotra.alphanote.activity;

/**
 * After an upload started from the add-pages screen: closes the dialog, and on success keeps the
 * pages taken so far and reopens the camera.
 */
class ScanFolderCallback implements ScanFolderListActivity.ResultCallback {
    final ScanFolderAddActivity activity;

    ScanFolderCallback(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ScanRefreshRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new FileCacheClearRunnable(this));
    }
}
