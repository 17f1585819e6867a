/*
 * Reads an image from url on whatever thread runs this task and stores the decoded bitmap in the
 * activity's shareBitmap field.
 */
package com.prinotra.alphanote.activity;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the link's thumbnail on the executor thread and keeps it as the share image.
 */
class PictureDownloadTask implements Runnable {
    final SecretMomentLinkWebActivity activity;
    final String url;

    PictureDownloadTask(SecretMomentLinkWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream is = new URL(url).openStream()) {
            // decodeStream returns null for non-image data; any exception is printed and leaves
            // shareBitmap unchanged.
            activity.shareBitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
