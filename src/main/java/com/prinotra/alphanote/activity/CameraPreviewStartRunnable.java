/*
 * Opens and configures the camera for ScanActivity, then starts the preview. It acts only when no
 * camera is open or a save is in progress, and it stops early without camera permission. Picture
 * and preview sizes are chosen for a 4:3 ratio against the screen width. Continuous-picture focus
 * is used when supported, and captures are JPEG at quality 85.
 */
package com.prinotra.alphanote.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.CameraParamsHelper;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.io.IOException;

class CameraPreviewStartRunnable implements Runnable {
  final ScanActivity activity;

  CameraPreviewStartRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.camera == null || activity.isSavingInProgress) {
      try {
        if (!PermissionDialogFragment.hasCameraPermission(activity)) return;
        activity.openCamera();
        // Without a surface view the camera is opened but is not configured or started.
        if (activity.surfaceView != null) {
          activity.camera.setPreviewDisplay(activity.surfaceView.getHolder());
          activity.updateCameraDisplayOrientation();
          Camera.Parameters params = activity.camera.getParameters();
          CameraParamsHelper.getInstance().initParameters(params);

          int screenWidth = DensityUtil.getScreenWidth(activity);
          Camera.Size bestPictureSize = CameraParamsHelper.getInstance().getPictureSize(
              params.getSupportedPictureSizes(),
              4f / 3f, screenWidth);
          params.setPictureSize(bestPictureSize.width, bestPictureSize.height);

          // The chosen preview size is kept on the activity so its other code can read it.
          activity.previewSize = CameraParamsHelper.getInstance().getPreviewSize(
              params.getSupportedPreviewSizes(),
              4f / 3f, screenWidth);
          params.setPreviewSize(activity.previewSize.width, activity.previewSize.height);

          CameraParamsHelper.getInstance().adjustParameters(params);

          if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
          }

          params.setPictureFormat(ImageFormat.JPEG);
          params.setJpegQuality(85);

          // All parameters are applied before startPreview, and the preview callback is installed
          // first so frames reach it from the start. isSavingInProgress is cleared and edge
          // recognition is re-enabled only once the preview is running.
          activity.camera.setParameters(params);
          activity.camera.setPreviewCallback(activity.previewCallback);
          activity.camera.startPreview();
          activity.isSavingInProgress = false;
          if (activity.edgeRecognitionView != null) {
            activity.edgeRecognitionView.setRecognitionEnabled(true);
          }
          FreshLoadingDialogUtil.dismiss();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
