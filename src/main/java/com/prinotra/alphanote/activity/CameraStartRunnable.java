/*
 * Opens the camera and starts the scan preview for ScanFolderRescanActivity. It proceeds only when
 * no camera is held yet or the recognizing flag is set, and returns early without camera
 * permission. With a surface view present, it binds the preview display, sets the orientation,
 * builds one Parameters object and then starts the preview. The parameters hold common defaults,
 * 4:3 picture and preview sizes chosen against the screen width, continuous-picture focus when
 * supported, and JPEG at quality 85. Afterwards it clears recognizing, enables edge recognition
 * and dismisses the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.CameraParamsHelper;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.io.IOException;
import java.util.List;

class CameraStartRunnable implements Runnable {
    final ScanFolderRescanActivity activity;

    CameraStartRunnable(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {


        // Because of the second condition, a restart runs while recognizing is true even when a
        // camera is already held.
        if (activity.camera == null || activity.recognizing) {
            try {
                //首先开启摄像头权限

                if (!PermissionDialogFragment.hasCameraPermission(activity)) {
                    return;
                }
                // Later lines read activity.camera, so this call must leave it non-null.
                activity.openCamera();


                // Without a surface view, the camera is opened but no preview starts and the
                // loading dialog stays up.
                if (activity.surfaceView != null) {
                    activity.camera.setPreviewDisplay(activity.surfaceView.getHolder());
                    activity.updateCameraOrientation();

                    Parameters params = activity.camera.getParameters();

                    // Applies common default params.
                    CameraParamsHelper.getInstance().initParameters(params);

                    // Settle picture size.
                    int screenWidth = DensityUtil.getScreenWidth(activity);
                    List<Camera.Size> picSizes = params.getSupportedPictureSizes();
                    Camera.Size bestSize = CameraParamsHelper.getInstance().getPictureSize(picSizes, 4.f / 3, screenWidth);
                    params.setPictureSize(bestSize.width, bestSize.height);

                    // Settle preview size.
                    List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
                    // The chosen preview size is kept on the activity as well as in params.
                    activity.previewSize = CameraParamsHelper.getInstance().getPreviewSize(previewSizes, 4.f / 3, screenWidth);
                    params.setPreviewSize(activity.previewSize.width, activity.previewSize.height);

                    // Applies changes to camera.
                    CameraParamsHelper.getInstance().adjustParameters(params);

                    // Configure continuous picture for scan use case.
                    List<String> focusModes = params.getSupportedFocusModes();
                    if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                    params.setPictureFormat(ImageFormat.JPEG);
                    params.setJpegQuality(85);
                    // The changes made to params reach the camera only through this call.
                    activity.camera.setParameters(params);

                    activity.camera.setPreviewCallback(activity.previewCallback);
                    activity.camera.startPreview();
                    activity.recognizing = false;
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
