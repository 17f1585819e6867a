/*
 * Takes the OkHttp result of an image download and hands it to the UI thread as a
 * SaveImageRunnable. A decoded bitmap is passed on success and null on failure, and the walk
 * through clickListener reaches the pager adapter's activity to post it.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * HTTP callback for saving a remote image; on a failure nothing is saved and the loading dialog
 * closes.
 */
class ContentPagerSaveDownloadCallback implements Callback {
    final ContentPagerSaveImageClickListener clickListener;

    ContentPagerSaveDownloadCallback(ContentPagerSaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this off the main thread, so the result is posted to the UI thread before
        // any dialog or view is touched.
        clickListener.longPressListener.pagerAdapter.activity.runOnUiThread(new SaveImageRunnable(this, null));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // BitmapFactory returns null for bytes it cannot decode, so a bad body also reaches the
        // runnable as null.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        clickListener.longPressListener.pagerAdapter.activity.runOnUiThread(new SaveImageRunnable(this, bitmap));
    }
}
