/*
 * Upload result callback for ImageActivity that sends each outcome to its own runnable on the UI
 * thread: ImageUploadHideProgressRunnable on failure, ImageUploadRefreshRunnable on success.
 */
package com.prinotra.alphanote.activity;

class ImageUploadListener implements ScanFolderListActivity.ResultCallback {

    final ImageActivity activity;

    ImageUploadListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new ImageUploadHideProgressRunnable(this));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageUploadRefreshRunnable(this));
    }
}
