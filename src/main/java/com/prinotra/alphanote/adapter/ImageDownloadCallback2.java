package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * HTTP callback for saving a remote image; a failure is ignored, so the loading dialog stays up.
 */
class ImageDownloadCallback2 implements i.k_2 {
    final SaveImageClickListener2 clickListener;

    ImageDownloadCallback2(SaveImageClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(i.j_2 call, IOException e) {

    }

    @Override
    public void onResponse(i.j_2 call, i.V response) throws IOException {
        // The body is decoded on the network thread; only the save step is handed to the UI
        // thread.
        Bitmap bitmap = BitmapFactory.decodeStream(response.q().byteStream());
        clickListener.longPressListener.pagerAdapter.activity.runOnUiThread(new SaveImageRunnable(this, bitmap));
    }
}
