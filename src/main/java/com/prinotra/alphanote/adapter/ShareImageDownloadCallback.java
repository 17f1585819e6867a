/*
 * OkHttp callback for saving a pager image: it decodes the response body to a bitmap and posts
 * PhotoPagerSaveImageRunnable with it to the UI thread, or posts null when the request fails.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ShareImageDownloadCallback implements Callback {
    final PhotoPagerSaveImageClickListener owner;

    ShareImageDownloadCallback(PhotoPagerSaveImageClickListener photoPagerSaveImageClickListener) {
        this.owner = photoPagerSaveImageClickListener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // BitmapFactory returns null when the body cannot be decoded, so the runnable may receive
        // null on either path.
        this.owner.owner.callbackHolder.activity.runOnUiThread(new PhotoPagerSaveImageRunnable(this, BitmapFactory.decodeStream(response.body().byteStream())));
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.owner.owner.callbackHolder.activity.runOnUiThread(new PhotoPagerSaveImageRunnable(this, null));
    }
}
