/*
 * Callback for ImageActivity's filter work: onFinish sets the activity's filterLocked flag, and
 * onResult passes the boolean result to a runnable on the UI thread.
 */
package com.prinotra.alphanote.activity;

class ImagePreviewListener implements ImageActivity.ResultCallback {

    final ImageActivity activity;

    ImagePreviewListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.filterLocked = true;
    }

    @Override
    public void onResult(boolean result) {
        activity.runOnUiThread(new FilterProgressHideRunnable(this,result));
    }

}
