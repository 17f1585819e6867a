/*
 * Observer that turns the raw bytes of a captured picture into a perspective-corrected page image.
 * It decodes the bytes, rotates the bitmap by the activity's display orientation, runs edge
 * detection on a half-size copy and maps the found corners back to full size. The corners live in
 * the shared owner.host.images list, which on exit holds them as fractions of the rotated size;
 * when nothing is detected, that list's previous contents are reused. Both bitmaps, the corners
 * and the capture timestamp go to the activity's processCroppedBitmaps, while an error clears the
 * busy flag and asks for a preview retry.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

class EdgeDetectCallback implements io.reactivex.Observer<byte[]> {
    final CameraPictureCallback owner;
    final long timestamp;

    EdgeDetectCallback(CameraPictureCallback _owner, long _timestamp) {
        owner = _owner;
        timestamp = _timestamp;
    }

    @Override
    public void onNext(byte[] pictureBytes) {

        long millis = System.currentTimeMillis();
        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0,
                pictureBytes.length);
        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - millis + "decodeByteArray");
        millis = System.currentTimeMillis();
        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, owner.host.helper.previewCallback.activity.displayOrientation, true);
        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - millis + "rotateBitmapByDegree");
        millis = System.currentTimeMillis();
        //缩小一半后再做边缘识别
        Bitmap sBitmap = Bitmap.createScaledBitmap(rotatedBitmap, rotatedBitmap.getWidth() / 2, rotatedBitmap.getHeight() / 2, false);
        Bitmap pictureBitmap = null;
        String edgePointsString = ScanSDK.getInstance().detectEdgePoints(sBitmap, 3);
        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - millis + "edgeRecognitionPoints");
        // A result of "0" counts as no detection; any other result is split on commas and used
        // only when it has exactly eight values, an x and a y for each of four corners.
        if (!"0".equalsIgnoreCase(edgePointsString)) {
            String[] edgePoints = edgePointsString.split(",");
            // With any other count the corner list is left as it was and pictureBitmap stays null,
            // so the full-frame fallback below applies.
            if (edgePoints.length == 8) {
                owner.host.images.clear();
                for (int i = 0; i < edgePoints.length; i++) {
                    if (i % 2 == 0) {
                        PointF pointF = new PointF();
                        // Each coordinate is scaled from the half-size copy back to the rotated
                        // bitmap, e.g. x = 100 on a 540-wide copy of a 1080-wide image becomes
                        // 1080 * 100 / 540 = 200.
                        float pointF_x = (rotatedBitmap.getWidth() * Float.parseFloat(edgePoints[i])) / sBitmap.getWidth();
                        float pointF_y = (rotatedBitmap.getHeight() * Float.parseFloat(edgePoints[i + 1])) / sBitmap.getHeight();
                        // The four corners are shifted by 2 pixels with signs (+,+), (-,+), (-,-),
                        // (+,-) in the order the detector returns them, the same order as the
                        // full-frame fallback (0,0), (1,0), (1,1), (0,1).
                        if (i == 0) {
                            pointF.x = pointF_x + 2;
                            pointF.y = pointF_y + 2;
                            owner.host.images.add(pointF);
                        }
                        if (i == 2) {

                            pointF.x = pointF_x - 2;
                            pointF.y = pointF_y + 2;
                            owner.host.images.add(pointF);
                        }
                        if (i == 4) {
                            pointF.x = pointF_x - 2;
                            pointF.y = pointF_y - 2;
                            owner.host.images.add(pointF);
                        }
                        if (i == 6) {
                            pointF.x = pointF_x + 2;
                            pointF.y = pointF_y - 2;
                            owner.host.images.add(pointF);
                        }
                    }
                }
                pictureBitmap = BitmapUtils.correctPerspective(owner.host.images, rotatedBitmap);
                // The corners go back to fractions of the rotated size, the form the no-detection
                // branch expects on its next use; e.g. x = 200 on a 1080-wide image becomes about
                // 0.185.
                for (int j = 0; j < owner.host.images.size(); j++) {
                    PointF pointF = owner.host.images.get(j);
                    pointF.x /= rotatedBitmap.getWidth();
                    pointF.y /= rotatedBitmap.getHeight();
                }
            }
        } else {
            AppLogUtil.debug("edgePointsString", "edgePointsStringedgePointsString");
            // No detection: the previous corners are taken as fractions, scaled up to pixels of
            // this frame, used for the correction, then scaled back down.
            for (int i = 0; i < owner.host.images.size(); i++) {
                PointF pointF = owner.host.images.get(i);
                pointF.x *= rotatedBitmap.getWidth();
                pointF.y *= rotatedBitmap.getHeight();
            }
            pictureBitmap = BitmapUtils.correctPerspective(owner.host.images, rotatedBitmap);
            for (int j = 0; j < owner.host.images.size(); j++) {
                PointF pointF = owner.host.images.get(j);
                pointF.x /= rotatedBitmap.getWidth();
                pointF.y /= rotatedBitmap.getHeight();
            }
        }

        // If correction yields nothing, the corners reset to the whole frame as fractions and the
        // uncorrected rotated bitmap is passed on instead.
        if (pictureBitmap == null) {
            owner.host.images.clear();
            owner.host.images.add(new PointF(0, 0));
            owner.host.images.add(new PointF(1, 0));
            owner.host.images.add(new PointF(1, 1));
            owner.host.images.add(new PointF(0, 1));
            pictureBitmap = rotatedBitmap;
        }

        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - millis + "getPerspectiveBitmap");

        // rotatedBitmap and pictureBitmap are not recycled because both are handed to the activity
        // below.
        sBitmap.recycle();
        bitmap.recycle();

        AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - owner.host.startTime + "onAutoFocus2");
        owner.host.helper.previewCallback.activity.processCroppedBitmaps(rotatedBitmap, pictureBitmap, owner.host.images,
                timestamp);
    }

    @Override
    public void onError(Throwable e) {
        // onNext never touches the busy flag, so in this class only this error path resets it
        // before the retry.
        owner.host.helper.previewCallback.activity.isBusy = false;
        owner.host.helper.previewCallback.activity.retryPreviewIfReady();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }
}
