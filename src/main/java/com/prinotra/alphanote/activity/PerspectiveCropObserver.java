/*
 * Takes captured picture bytes, decodes them, rotates them to the display orientation and makes a
 * perspective-corrected bitmap. The result goes to the activity's processCroppedBitmap together
 * with the rotated bitmap and the corner points. Corners come from ScanSDK edge detection on a
 * half-size copy. When detection returns "0", the points already in task.host.focusPoints are
 * used. focusPoints is shared state that this method reads and rewrites, and after correction it
 * holds the corners as fractions of the bitmap size. An error clears autoFocusing and resets the
 * preview.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

class PerspectiveCropObserver implements io.reactivex.Observer<byte[]> {
    final ImageCameraPictureCallback task;
    /**
     * Capture time, passed unchanged to processCroppedBitmap.
     */
    final long createTime;

    PerspectiveCropObserver(final ImageCameraPictureCallback task, final long createTime){
        this.task = task;
        this.createTime = createTime;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable){}

    @Override
    public void onComplete(){}

    @Override
    public void onNext(byte[] data) {
        // Each stage is timed with currentTimeMillis and logged under the onAutoFocus tag.
        long timeStart = System.currentTimeMillis();
        Bitmap originalBitmap =  BitmapFactory.decodeByteArray(data, 0, data.length);
        AppLogUtil.debug("onAutoFocus", (System.currentTimeMillis() - timeStart) + "decodeByteArray");
        timeStart = System.currentTimeMillis();
        // Every corner below is measured on this rotated bitmap, not on the decoded original.
        Bitmap bitmap = BitmapUtils.rotateBitmap(originalBitmap, task.host.owner.owner.activity.displayOrientation, true);
        AppLogUtil.debug("onAutoFocus", (System.currentTimeMillis() - timeStart) + "rotateBitmapByDegree");
        timeStart = System.currentTimeMillis();
        Bitmap perspectiveBitmap = null;
        // Detection runs on a half-size copy, so 4000x3000 becomes 2000x1500; integer division
        // drops an odd pixel, and filter false skips bilinear smoothing.
        Bitmap compressedBitmap =  Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() / 2,
                    bitmap.getHeight() / 2,
                    false);
        // A result of "0" selects the fallback branch. Any other string must split into exactly
        // eight numbers, four x,y pairs, or perspectiveBitmap stays null.
        String edgePointsString = ScanSDK.getInstance().detectEdgePoints(compressedBitmap, 3);
        AppLogUtil.debug("onAutoFocus", (System.currentTimeMillis() - timeStart) + "edgeRecognitionPoints");
        if (!"0".equalsIgnoreCase(edgePointsString)) {
            String[] edgePoints = edgePointsString.split(",");
            if (edgePoints.length == 4 * 2) {
                // The old points are cleared only after a full set of eight values is present.
                task.host.focusPoints.clear();
                // Only even indices start a pair: i takes 0, 2, 4 and 6, so reading i + 1 reaches
                // index 7 at most.
                for (int i = 0; i < edgePoints.length; i ++) {
                    if((i % 2) == 0){
                        float x = Float.parseFloat(edgePoints[i]);
                        float y = Float.parseFloat(edgePoints[i + 1]);
                        // scale the points found on the half-size bitmap back to full size
                        x = bitmap.getWidth() * x / compressedBitmap.getWidth();
                        // Example: y = 300 on a 1500-high copy of a 3000-high bitmap becomes 600.
                        y = bitmap.getHeight() * y / compressedBitmap.getHeight();
                        PointF pointF = new PointF();

                        // each corner is moved 2 pixels towards the inside of the quad
                        if(i == 0 )
                        {
                            // The signs are +2,+2, then -2,+2, then -2,-2, then +2,-2, which point
                            // inward for corners ordered top-left, top-right, bottom-right,
                            // bottom-left.
                            pointF.x = x + 2;
                            pointF.y = y + 2;
                            task.host.focusPoints.add(pointF);
                        }
                        if(i == 2 )
                        {
                            pointF.x = x - 2;
                            pointF.y = y + 2;
                            task.host.focusPoints.add(pointF);
                        }
                        if(i == 4 )
                        {
                            pointF.x = x - 2;
                            pointF.y = y - 2;
                            task.host.focusPoints.add(pointF);
                        }
                        if(i == 6 )
                        {
                            pointF.x = x + 2;
                            pointF.y = y - 2;
                            task.host.focusPoints.add(pointF);
                        }
                    }
                }
                // The correction works in pixel coordinates on the full-size bitmap. The points
                // are then divided by its width and height, so x = 1002 on a 4000-wide bitmap is
                // stored as about 0.25.
                perspectiveBitmap = BitmapUtils.correctPerspective(task.host.focusPoints, bitmap);
                for (int i = 0; i < task.host.focusPoints.size(); i ++) {
                    PointF point = task.host.focusPoints.get(i);
                    point.x = point.x / bitmap.getWidth();
                    point.y = point.y / bitmap.getHeight();
                }
            }
        } else {
            // Fallback: the existing points are taken as fractions, multiplied up to pixels for
            // the correction and then divided back, so they end unchanged except for float
            // rounding.
            AppLogUtil.debug("edgePointsString", "edgePointsStringedgePointsString");
            for (int i = 0; i < task.host.focusPoints.size(); i ++) {
                PointF point = task.host.focusPoints.get(i);
                point.x = point.x * bitmap.getWidth();
                point.y = point.y * bitmap.getHeight();
            }
            perspectiveBitmap = BitmapUtils.correctPerspective(task.host.focusPoints, bitmap);
            for (int i = 0; i < task.host.focusPoints.size(); i ++) {
                PointF point = task.host.focusPoints.get(i);
                point.x = point.x / bitmap.getWidth();
                point.y = point.y / bitmap.getHeight();
            }
        }
        // Null here means either the correction returned null or it never ran. The whole rotated
        // image is then used, with the unit-square corners (0,0), (1,0), (1,1) and (0,1).
        if (perspectiveBitmap == null){
            task.host.focusPoints.clear();
            task.host.focusPoints.add(new PointF(0, 0));
            task.host.focusPoints.add(new PointF(1, 0));
            task.host.focusPoints.add(new PointF(1, 1));
            task.host.focusPoints.add(new PointF(0, 1));
            perspectiveBitmap = bitmap;
        }
        AppLogUtil.debug("onAutoFocus", (System.currentTimeMillis() - timeStart) + "getPerspectiveBitmap");
        // Only the half-size copy and the decoded original are recycled; the rotated bitmap and
        // the corrected result are passed on to the activity.
        compressedBitmap.recycle();
        originalBitmap.recycle();
        task.host.owner.owner.activity.processCroppedBitmap(bitmap, perspectiveBitmap, task.host.focusPoints, createTime);
    }

    @Override
    public void onError(Throwable e) {
        // No bitmap reaches the activity on error; the autofocus flag is cleared and the preview
        // is reset.
        task.host.owner.owner.activity.autoFocusing = false;
        task.host.owner.owner.activity.resetPreview();
    }
}
