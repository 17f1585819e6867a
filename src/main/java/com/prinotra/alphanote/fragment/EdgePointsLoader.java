/*
 * Runs the scan SDK's edge detection on the preview bitmap and turns the result into normalized
 * crop points for the edge view. The detector returns a comma-separated list of pixel coordinates.
 * A null result or "0" means no usable edges, and the full-image frame is used instead. In both
 * cases the points are set from this background thread, then a follow-up runnable is posted to the
 * UI thread.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 边缘识别线程
 */
class EdgePointsLoader implements Runnable {
    final ImageCropEditRunnable owner;

    EdgePointsLoader(ImageCropEditRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String xyString = ScanSDK.getInstance().detectEdgePoints(owner.fragment.previewBitmap, 3);
        if (xyString != null && !"0".equalsIgnoreCase(xyString)) {
            String[] pointArray = xyString.split(",");
            float[] pointXYArray = new float[pointArray.length];
            for (int i = 0; i < pointArray.length; i++) {
                // A non-numeric token throws NumberFormatException, which is not caught here.
                pointXYArray[i] = Float.parseFloat(pointArray[i]);
            }
            List<PointF> pointFList = new ArrayList<>();
            for (int i = 0; i < pointXYArray.length; i++) {
                // Only indexes 0, 2, 4 and 6 produce points, each reading its own x and the y that
                // follows; values after index 7 are ignored.
                if (i % 2 == 0) {
                    PointF pointF = new PointF();
                    if (i == 0) {
                        // Each corner is pulled 10 pixels inward, then divided by the bitmap size.
                        // For example, top-left (100, 80) on a 1000x800 bitmap gives (110/1000,
                        // 90/800) = (0.11, 0.1125).
                        pointF.x = (pointXYArray[0] + 10) / owner.fragment.previewBitmap.getWidth();
                        pointF.y = (pointXYArray[1] + 10) / owner.fragment.previewBitmap.getHeight();
                        pointFList.add(pointF);
                    }
                    if (i == 2) {
                        // The second corner moves left and down, the third left and up, and the
                        // fourth right and up, matching top-right, bottom-right and bottom-left.
                        pointF.x = (pointXYArray[2] - 10) / owner.fragment.previewBitmap.getWidth();
                        pointF.y = (pointXYArray[3] + 10) / owner.fragment.previewBitmap.getHeight();
                        pointFList.add(pointF);
                    }
                    if (i == 4) {
                        pointF.x = (pointXYArray[4] - 10) / owner.fragment.previewBitmap.getWidth();
                        pointF.y = (pointXYArray[5] - 10) / owner.fragment.previewBitmap.getHeight();
                        pointFList.add(pointF);
                    }
                    if (i == 6) {
                        pointF.x = (pointXYArray[6] + 10) / owner.fragment.previewBitmap.getWidth();
                        pointF.y = (pointXYArray[7] - 10) / owner.fragment.previewBitmap.getHeight();
                        pointFList.add(pointF);
                    }
                }
            }
            owner.fragment.edgeRecognitionImageView.setCropPoints(pointFList);
            if (owner.fragment.getActivity() != null) {
                owner.fragment.getActivity().runOnUiThread(new EdgeRefreshRunnable(this));
            }
        } else {
            List<PointF> pointFList = new ArrayList<>();
            pointFList.add(new PointF(0, 0));
            pointFList.add(new PointF(1, 0));
            pointFList.add(new PointF(1, 1));
            pointFList.add(new PointF(0, 1));
            owner.fragment.edgeRecognitionImageView.setCropPoints(pointFList);
            if (owner.fragment.getActivity() != null) {
                owner.fragment.getActivity().runOnUiThread(new CacheClearRunnable(this));
            }
        }
    }
}
