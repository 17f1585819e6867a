/*
 * Turns one NV21 camera preview frame held by EdgeRecognitionView into a rotated bitmap and asks
 * ScanSDK for document edge points. It then maps the four corners into the view's pixel space,
 * stores them in the view's currentPoints and sends a what=2 message to the view's handler. Next
 * it compares the corners with the view's lastPoints. A recognized edge is reported, with
 * coordinates as 0..1 fractions of the view size, only on the third stable frame counted in
 * stableCount and only after captureInterval has passed since lastCaptureTime. The task reads and
 * writes previewData, currentPoints, stableCount and lastCaptureTime directly on the view.
 */
package com.prinotra.alphanote.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Message;

import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class EdgeRecognitionTask implements Runnable {
    final EdgeRecognitionView editView;
    final int previewWidth;
    final int previewHeight;
    final int rotation;

    EdgeRecognitionTask(EdgeRecognitionView EdgeRecognitionView, int previewWidth, int previewHeight, int rotation) {
        this.editView = EdgeRecognitionView;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // The frame is wrapped as NV21 of previewWidth x previewHeight, so previewData must hold a
        // full frame of that size.
        YuvImage image = new YuvImage(editView.previewData, ImageFormat.NV21, previewWidth, previewHeight, null);
        //压缩成Jpeg
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole frame is JPEG-encoded at quality 100 because BitmapFactory can decode JPEG
        // bytes but not raw NV21 data.
        image.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, baos);
        // The view's frame reference is dropped once it is encoded; from here on only the JPEG
        // bytes are used.
        editView.previewData = null;
        byte[] jpegData = baos.toByteArray();
        AppLogUtil.log("EdgeRecognitionView", "compressToJpeg:" + (System.currentTimeMillis() - start) + "previewSize:" + previewWidth + "*" + previewHeight + "--size:" + jpegData.length);
        long start2 = System.currentTimeMillis();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding uses the view's shared bitmapOptions, so whatever those options set decides the
        // bitmap size that the SDK points are relative to.
        Bitmap b = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, editView.bitmapOptions);

        // The SDK points refer to this rotated bitmap, so its width and height are the divisors in
        // the scaling below.
        b = BitmapUtils.rotateBitmap(b, rotation, true);
        //边缘识别
        String edgePointsString = ScanSDK.getInstance().detectEdgePoints(b, 3);
        AppLogUtil.log("EdgeRecognitionView", "edgeRecognitionPoints:" + (System.currentTimeMillis() - start2) + "--edgePointsString:" + edgePointsString);

        // Recognition may have been switched off while the SDK call ran. The result is then
        // dropped without touching the view or the listener.
        if (!editView.recognitionEnabled) return;

        // A null result ends the run silently, with no listener call.
        if (edgePointsString != null) {
            //edgePointsString=0表示未检测到边缘
            if ("0".equalsIgnoreCase(edgePointsString)) {
                // rewind empties the drawn edge path. postInvalidate is used because it works from
                // any thread.
                editView.edgePath.rewind();
                editView.postInvalidate();
                if (null != editView.edgeListener) {
                    editView.edgeListener.onRecognitionFailed();
                }
            } else {
                // Eight comma-separated numbers are read as x,y pairs for four corners, in the
                // order top-left, top-right, bottom-right, bottom-left. Any other count ends in
                // onRecognitionFailed.
                String[] split = edgePointsString.split(",");
                if (split.length == 8) {//只处理可以识别出四条边的边缘
                    editView.currentPoints.clear();
                    for (int i = 0; i < split.length; i++) {
                        // Even indexes are x values and i+1 is the matching y, so each pass
                        // handles one corner.
                        if (i % 2 == 0) {
                            PointF point = new PointF();
                            float widthScaleFactor = 0;
                            float heightScaleFactor = 0;
                            // If a bitmap dimension is 0 the factor stays 0 instead of dividing by
                            // zero.
                            if (b.getWidth() != 0) {
                                // Example: a view 1080 wide, a bitmap 720 wide and x=360 give
                                // 1080*360/720 = 540.
                                widthScaleFactor = editView.getMeasuredWidth() * Float.parseFloat(split[i]) / b.getWidth();
                            }
                            if (b.getHeight() != 0) {
                                heightScaleFactor = editView.getMeasuredHeight() * Float.parseFloat(split[i + 1]) / b.getHeight();
                            }
                            //左上
                            if (i == 0) {
                                // Each corner is pulled 5 px toward the inside of the quad:
                                // top-left gets +5,+5, top-right -5,+5, bottom-right -5,-5 and
                                // bottom-left +5,-5.
                                point.x = widthScaleFactor + 5;
                                point.y = heightScaleFactor + 5;
                                editView.currentPoints.add(point);
                            }
                            //右上
                            if (i == 2) {
                                point.x = widthScaleFactor - 5;
                                point.y = heightScaleFactor + 5;
                                editView.currentPoints.add(point);
                            }
                            //右下
                            if (i == 4) {
                                point.x = widthScaleFactor - 5;
                                point.y = heightScaleFactor - 5;
                                editView.currentPoints.add(point);
                            }
                            //左下
                            if (i == 6) {
                                point.x = widthScaleFactor + 5;
                                point.y = heightScaleFactor - 5;
                                editView.currentPoints.add(point);
                            }
                        }
                    }
                    // The message goes out for every frame with four corners, before the stability
                    // check decides anything.
                    Message mes = Message.obtain();
                    mes.what = 2;
                    editView.handler.sendMessage(mes);

                    //识别区域的最大宽度与高度
                    float horizontal = Math.max(editView.currentPoints.get(1).x - editView.currentPoints.get(0).x, editView.currentPoints.get(2).x - editView.currentPoints.get(3).x);
                    // horizontal is the wider of the top and bottom edges, and vertical is the
                    // taller of the left and right edges. Example: corners (100,100), (500,110),
                    // (510,700), (90,690) give horizontal = max(400, 420) = 420.
                    float vertical = Math.max(editView.currentPoints.get(3).y - editView.currentPoints.get(0).y, editView.currentPoints.get(2).y - editView.currentPoints.get(1).y);

                    boolean diffTooMuch = false;
                    // Only as many corners as lastPoints holds are compared; an empty lastPoints
                    // counts as stable.
                    for (int i = 0; i < editView.lastPoints.size(); i++) {
                        float verticalOffset = editView.currentPoints.get(i).y - editView.lastPoints.get(i).y;
                        float horizontalOffset = editView.currentPoints.get(i).x - editView.lastPoints.get(i).x;
                        // Any corner that moved more than 1/25 of the quad size on either axis
                        // marks the frame as moving. With horizontal 420 the limit is 16.8 px.
                        if (Math.abs(horizontalOffset) > horizontal / 25 || Math.abs(verticalOffset) > vertical / 25) {
                            diffTooMuch = true;
                            break;
                        }
                    }

                    if (!diffTooMuch) {
                        // stableCount only grows on stable frames and is not cleared by moving
                        // ones, so the third stable frame counted, not the third in a row, passes.
                        editView.stableCount++;
                        if (editView.stableCount < 3) diffTooMuch = true;
                    }

                    if (diffTooMuch) {
                        if (null != editView.edgeListener) {
                            editView.edgeListener.onRecognitionCancelled();
                        }
                    } else {
                        // The count restarts on every pass, even when the interval below then
                        // cancels, so each capture needs three more stable frames.
                        editView.stableCount = 0;
                        long crept = System.currentTimeMillis() - editView.lastCaptureTime;
                        if (crept > EdgeRecognitionView.captureInterval) {
                            editView.lastCaptureTime = System.currentTimeMillis();
                            if (null != editView.edgeListener) {
                                // The points are converted in place, so from here the view's
                                // currentPoints hold fractions. Example: x=540 in a 1080-wide view
                                // becomes 0.5.
                                for (int i = 0; i < editView.currentPoints.size(); i++) {
                                    PointF point = editView.currentPoints.get(i);
                                    point.x = point.x / editView.getMeasuredWidth();
                                    point.y = point.y / editView.getMeasuredHeight();
                                }
                                editView.edgeListener.onEdgeRecognized(editView.currentPoints, null);
                            }
                        } else {
                            if (null != editView.edgeListener) {
                                editView.edgeListener.onRecognitionCancelled();
                            }
                        }
                    }
                } else {
                    // Reached when the SDK gives anything other than eight values.
                    if (null != editView.edgeListener) {
                        editView.edgeListener.onRecognitionFailed();
                    }
                }
            }
        }
    }
}
