/*
 * Background task that asks ScanSDK for edge points of the crop fragment's preview bitmap, turns
 * them into four corner points scaled to fractions of the bitmap's width and height, and sets them
 * on the edge-recognition view. When the result is null or "0", it sets whole-image corners
 * instead. Either way it then posts a UI-thread task that dismisses the loading dialog, if the
 * fragment still has an activity.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;

import java.util.ArrayList;
import java.util.List;

class EdgeDetectRunnable implements Runnable {
    final EdgeDetectStartRunnable startTask;

    EdgeDetectRunnable(EdgeDetectStartRunnable startTask) { this.startTask = startTask; }

    /**
     * The result is read as comma-separated x,y pixel values; null or "0" leads to the default
     * branch.
     */
    public void run() { List<PointF> points; String pointStr = ScanSDK.getInstance().detectEdgePoints(this.startTask.imageCropFragment.previewBitmap, 3);
        if (pointStr != null && !"0".equalsIgnoreCase(pointStr)) { String[] pointArr = pointStr.split(",");
            float[] pointsFloat = new float[pointArr.length];
            for (int i = 0; i < pointArr.length; i++) pointsFloat[i] = Float.parseFloat(pointArr[i]);
            points = new ArrayList<>();
            for (int j = 0; j < pointsFloat.length; j++) {
                // Only even indices start a point, and only indices 0, 2, 4 and 6 produce one, so
                // at most four corners are built and any further pairs are ignored.
                if (j % 2 == 0) { PointF point = new PointF();
                    // Each corner is shifted 10 pixels before scaling: +10 x and +10 y for the
                    // first, -10 x and +10 y for the second, -10 on both for the third, +10 x and
                    // -10 y for the fourth. Example: x = 0 on a 1000-pixel-wide bitmap becomes
                    // 10/1000 = 0.01.
                    if (j == 0) { point.x = (pointsFloat[0] + 10.0F) / this.startTask.imageCropFragment.previewBitmap.getWidth(); point.y = (pointsFloat[1] + 10.0F) / this.startTask.imageCropFragment.previewBitmap.getHeight(); points.add(point); }
                    if (j == 2) { point.x = (pointsFloat[2] - 10.0F) / this.startTask.imageCropFragment.previewBitmap.getWidth(); point.y = (pointsFloat[3] + 10.0F) / this.startTask.imageCropFragment.previewBitmap.getHeight(); points.add(point); }
                    if (j == 4) { point.x = (pointsFloat[4] - 10.0F) / this.startTask.imageCropFragment.previewBitmap.getWidth(); point.y = (pointsFloat[5] - 10.0F) / this.startTask.imageCropFragment.previewBitmap.getHeight(); points.add(point); }
                    if (j == 6) { point.x = (pointsFloat[6] + 10.0F) / this.startTask.imageCropFragment.previewBitmap.getWidth(); point.y = (pointsFloat[7] - 10.0F) / this.startTask.imageCropFragment.previewBitmap.getHeight(); points.add(point); }
                }
            }
            // setCropPoints is called on this worker thread; only the dialog dismissal is posted
            // to the UI thread.
            this.startTask.imageCropFragment.edgeRecognitionImageView.setCropPoints(points);
            if (this.startTask.imageCropFragment.getActivity() != null) this.startTask.imageCropFragment.getActivity().runOnUiThread(new EdgeDetectedUiRunnable(this));
        } else { points = new ArrayList<>(); points.add(new PointF(0.0F, 0.0F)); points.add(new PointF(1.0F, 0.0F)); points.add(new PointF(1.0F, 1.0F)); points.add(new PointF(0.0F, 1.0F));
            this.startTask.imageCropFragment.edgeRecognitionImageView.setCropPoints(points);
            if (this.startTask.imageCropFragment.getActivity() != null) this.startTask.imageCropFragment.getActivity().runOnUiThread(new EdgeDefaultUiRunnable(this));
        }
    }
}
