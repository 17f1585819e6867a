/*
 * Receives captured picture bytes for the scanner and decodes them into a bitmap. It rotates that
 * bitmap by the activity's displayOrientation and passes the result, with the capture start time,
 * to processBitmap. On error it clears the activity's autoFocusing flag and resets the preview.
 * The activity is reached through recognizer.owner.activity.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.util.BitmapUtils;

class ScanImageCallback implements io.reactivex.Observer<byte[]> {
    final PictureTakenCallback recognizer;
    final long startTime;

    ScanImageCallback(PictureTakenCallback recognizer, long startTime) {
        this.recognizer = recognizer;
        this.startTime = startTime;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(byte[] bytes) {
        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(sourceBitmap, recognizer.owner.activity.displayOrientation, false);
        // The decoded source is recycled once rotation has produced rotatedBitmap, and only
        // rotatedBitmap is handed on.
        sourceBitmap.recycle();
        recognizer.owner.activity.processBitmap(rotatedBitmap, startTime);
    }

    @Override
    public void onError(Throwable e) {
        recognizer.owner.activity.autoFocusing = false;
        recognizer.owner.activity.resetPreview();
    }

    @Override
    public void onComplete() {
    }
}
