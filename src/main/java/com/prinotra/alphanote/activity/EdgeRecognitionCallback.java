/*
 * Handles edge recognition results from the camera preview. Failed or cancelled recognition resets
 * the preview, and so do frames found while focusing or outside automatic mode. Otherwise
 * processing is shown on the UI thread and a fresh autofocus starts, whose callback gets the start
 * time and the copied corner points.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;

import com.prinotra.alphanote.widget.EdgeRecognitionView;

import java.util.ArrayList;
import java.util.List;

/**
 * When a page is found in the preview and automatic capture is on, focuses and takes it;
 * otherwise the preview goes on.
 */
class EdgeRecognitionCallback implements EdgeRecognitionView.OnRecognitionListener {
    final ScanPreviewCallback owner;
    final Camera camera;

    EdgeRecognitionCallback(ScanPreviewCallback owner, Camera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public void onRecognitionFailed() {
        owner.activity.resetPreview();
    }

    @Override
    public synchronized void onEdgeRecognized(List<PointF> list, Bitmap bitmap) {
        // Copies each corner into a new PointF, so the list handed to the focus callback shares no
        // objects with the recognizer's list.
        List<PointF> points = new ArrayList<>();
        for (PointF point : list) {
            points.add(new PointF(point.x, point.y));
        }
        if (owner.activity.autoFocusing || !owner.activity.autoMode) {
            owner.activity.resetPreview();
            return;
        }
        owner.activity.runOnUiThread(new ScanFolderAddShowProcessingRunnable(this));
        // Set before focusing starts, so frames recognized in the meantime take the reset path
        // above.
        owner.activity.autoFocusing = true;
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        camera.autoFocus(new PictureAutoFocusCallback(this, System.currentTimeMillis(), points));
    }

    @Override
    public void onRecognitionCancelled() {
        owner.activity.resetPreview();
    }
}
