/*
 * Reacts to edge recognition on the rescan camera. Cancel and failure both schedule the next
 * capture. A recognized edge either schedules another capture or starts an autofocus whose
 * callback gets copies of the corner points.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;

import com.prinotra.alphanote.widget.EdgeRecognitionView;

import java.util.ArrayList;
import java.util.List;

class ScanEdgeDetectionCallback implements EdgeRecognitionView.OnRecognitionListener {
  final RescanPreviewCallback owner;
  final Camera camera;

  ScanEdgeDetectionCallback(RescanPreviewCallback owner, Camera camera) {
    this.owner = owner;
    this.camera = camera;
  }

  @Override
  public void onRecognitionCancelled() {
    owner.rescanActivity.scheduleCapture();
  }

  @Override
  public void onRecognitionFailed() {
    owner.rescanActivity.scheduleCapture();
  }

  @Override
  public synchronized void onEdgeRecognized(List<PointF> pointFs, final Bitmap bitmap) {
    // The points are copied into new PointF objects, so the autofocus callback holds its own list
    // apart from the caller's.
    final List points = new ArrayList();
    for (int i = 0; i < pointFs.size(); i++) {
      PointF pointF = new PointF();
      pointF.x = pointFs.get(i).x;
      pointF.y = pointFs.get(i).y;
      points.add(pointF);
    }
    // While a recognition is already running, or when auto mode is off, the result is dropped and
    // another capture is scheduled.
    if (owner.rescanActivity.recognizing || !owner.rescanActivity.autoMode) {
      owner.rescanActivity.scheduleCapture();
      return;
    }
    owner.rescanActivity.runOnUiThread(new ShowProcessingRunnable(this));
    // recognizing is set before focusing starts, so results that arrive meanwhile take the branch
    // above. The synchronized method keeps two results from both passing that check.
    owner.rescanActivity.recognizing = true;
    camera.cancelAutoFocus();
    // Any pending autofocus is cancelled and the focus mode is set to auto before autoFocus is
    // called.
    Camera.Parameters param = camera.getParameters();
    param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    camera.setParameters(param);
    camera.autoFocus(new RescanAutoFocusCallback(this, points));
  }
}
