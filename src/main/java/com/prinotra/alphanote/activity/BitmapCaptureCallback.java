/*
 * Receives captured image bytes from an RxJava stream, decodes them to a bitmap, rotates it by the
 * activity's display orientation, and hands it with the start timestamp to processCapturedBitmap.
 * On error it clears the activity's busy flag and retries the preview, so capture can go on.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

class BitmapCaptureCallback implements io.reactivex.Observer<byte[]> {
    final ScanTaskHolder listener;
    final long timestamp;

    BitmapCaptureCallback(ScanTaskHolder taskHolder, long startTimestamp) {
        this.listener = taskHolder;
        this.timestamp = startTimestamp;
    }

    @Override
    public void onNext(byte[] bytes) {
        // Logs the milliseconds since the task's timestamp, before and after decoding.
        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - listener.task.timestamp + "onAutoFocus2onAutoFocus2");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, listener.task.activity.displayOrientation, true);
        // The decoded source bitmap is recycled here, so only rotatedBitmap may be used after this
        // point.
        bitmap.recycle();
        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - listener.task.timestamp + "onAutoFocus2");
        listener.task.activity.processCapturedBitmap(rotatedBitmap, timestamp);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onError(Throwable e) {
        listener.task.activity.isBusy = false;
        listener.task.activity.retryPreviewIfReady();
    }
}
