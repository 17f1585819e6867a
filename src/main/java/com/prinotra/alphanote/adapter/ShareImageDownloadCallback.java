package com.prinotra.alphanote.adapter;

import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Download callback for saving images; the decoded bitmap is posted to the UI thread.
 */
class ShareImageDownloadCallback implements i.k_2 {
    final SaveImageClickListener3 owner;

    ShareImageDownloadCallback(SaveImageClickListener3 saveImageClickListener3) {
        this.owner = saveImageClickListener3;
    }

    @Override
    public void onResponse(i.j_2 call, i.V response) throws IOException {
        // Decoding happens on the callback thread and only the saving runs on the UI thread.
        this.owner.owner.callbackHolder.activity.runOnUiThread(new SaveImageRunnable2(this, BitmapFactory.decodeStream(response.q().byteStream())));
    }

    @Override
    public void onFailure(i.j_2 call, IOException iOException) {
    }
}
