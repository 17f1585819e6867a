/*
 * Turns OSS upload progress for one object into a percentage, adds the activity's base progress,
 * and passes the total to the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {


    final EditArticleActivity activity;
    final String objectKey;

    UploadProgressCallback(EditArticleActivity activity, String objectKey) {
        this.activity = activity;
        this.objectKey = objectKey;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, final long totalSize) {
        // Computed in long before the cast: 512 of 1024 bytes gives 50, and with activity.progress
        // at 100 the posted value is 150.
        final int percentage = (int) (100 * currentSize / totalSize);
        final int progress = activity.progress + percentage;
        activity.runOnUiThread(new ProgressTextRunnable(this, progress));
    }
}
