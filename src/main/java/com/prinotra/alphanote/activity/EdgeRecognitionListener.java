/*
 * Reacts to the edge-detection view during scanning. Failures and cancellations just retry the
 * preview. A recognized edge, in auto mode with no capture running, marks the activity busy and
 * starts a camera autofocus whose callback gets copied corners and the focus start time.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;

import com.prinotra.alphanote.widget.EdgeRecognitionView;

import java.util.ArrayList;
import java.util.List;

class EdgeRecognitionListener implements EdgeRecognitionView.OnRecognitionListener {
  final ScanActivityPreviewCallback previewCallback;

  final Camera camera;

  EdgeRecognitionListener(ScanActivityPreviewCallback previewCallback, Camera camera) {
    this.previewCallback = previewCallback;
    this.camera = camera;
  }

  @Override
  public void onRecognitionFailed() {
    previewCallback.activity.retryPreviewIfReady();
  }

  @Override
  public synchronized void onEdgeRecognized(List<PointF> points, Bitmap bitmap) {
    // Each corner goes into a new PointF, so later changes to the caller's list or points cannot
    // reach the focus callback.
    List<PointF> pointsCopy = new ArrayList();
    int i = 0;
    while (i < points.size()) {
      PointF pointF = new PointF();
      pointF.x = ((PointF)points.get(i)).x;
      pointF.y = ((PointF)points.get(i)).y;
      pointsCopy.add(pointF);
      i += 1;
    }
    // Continues only when the activity is not busy and is in auto mode.
    if (!((!previewCallback.activity.isBusy) && previewCallback.activity.isAutoMode)) {
      previewCallback.activity.retryPreviewIfReady();
      return;
    }
    previewCallback.activity.runOnUiThread(new ProcessingToastRunnable(this));
    // Set before focusing, so further recognitions fail the check above while this capture runs.
    previewCallback.activity.isBusy = true;
    camera.cancelAutoFocus();
    Camera.Parameters parameters = camera.getParameters();
    parameters.setFocusMode("auto");
    camera.setParameters(parameters);
    long focusStartTime = System.currentTimeMillis();
    camera.autoFocus(new CameraAutoFocusCallback(this, focusStartTime, pointsCopy));
  }

  @Override
  public void onRecognitionCancelled() {
    previewCallback.activity.retryPreviewIfReady();
  }
}
