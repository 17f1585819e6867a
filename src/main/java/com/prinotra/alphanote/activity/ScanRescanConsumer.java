/*
 * Decodes captured picture bytes into a bitmap, rotates it to the activity's displayOrientation,
 * and hands the result to processCapturedBitmap.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.util.BitmapUtils;

import io.reactivex.functions.Consumer;

class ScanRescanConsumer implements Consumer<byte[]> {
    final ScanCameraPictureCallback callback;

    ScanRescanConsumer(ScanCameraPictureCallback scanCameraPictureCallback) {
        this.callback = scanCameraPictureCallback;
    }

    @Override
    public void accept(byte[] bArr) throws Exception {
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        Bitmap rotateAndTranslate = BitmapUtils.rotateAndTranslate(decodeByteArray, this.callback.host.activity.displayOrientation);
        // The decoded bitmap is recycled right after rotation, so rotateAndTranslate must return a
        // separate bitmap and not its input.
        decodeByteArray.recycle();
        this.callback.host.activity.processCapturedBitmap(rotateAndTranslate);
    }
}
