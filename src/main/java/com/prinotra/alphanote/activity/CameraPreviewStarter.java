/*
 * Configures the scan activity's camera and starts its preview, running as a Runnable. It reads
 * and writes the activity's camera, capturing flag, surface view and preview size. It opens the
 * camera, attaches the surface holder, and sets picture and preview sizes, focus mode and JPEG
 * output. It then installs the preview callback, clears capturing, enables edge recognition and
 * dismisses the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.CameraParamsHelper;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera and starts the preview when no preview is running.
 */
class CameraPreviewStarter implements Runnable {

    final ScanFolderAddActivity activity;

    CameraPreviewStarter(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Setup is skipped only when a camera exists and no capture is in progress. If the camera
        // is null, or capturing is true, setup continues.
        if (activity.camera != null && !activity.capturing) return;
        try {
            // Without camera permission nothing is opened and the loading dialog is left showing.
            if (!PermissionDialogFragment.hasCameraPermission(activity)) return;
            activity.openCamera();
            // openCamera has already run at this point, even when the surface view is missing and
            // setup stops here.
            if (activity.surfaceView == null) return;
            activity.camera.setPreviewDisplay(activity.surfaceView.getHolder());
            activity.updateCameraOrientation();

            // Set camera params
            Camera.Parameters parameters = activity.camera.getParameters();
            CameraParamsHelper.getInstance().initParameters(parameters);
            // The screen width is passed as the maxWidth bound to both size lookups, together with
            // the same ratio constant 1.3333334F, so picture and preview sizes are chosen by the
            // same rule.
            final int maxWidth = DensityUtil.getScreenWidth(activity);
            final Camera.Size pictureSize = CameraParamsHelper.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), 1.3333334F, maxWidth);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // The preview size is kept on the activity as well as being written into the
            // parameters.
            activity.previewSize = CameraParamsHelper.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(), 1.3333334F, maxWidth);
            parameters.setPreviewSize(activity.previewSize.width, activity.previewSize.height);
            CameraParamsHelper.getInstance().adjustParameters(parameters);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the device lists it. Otherwise the focus
            // mode stays as the earlier helper calls left it.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(85);
            // All settings are applied in one setParameters call, before the callback is installed
            // and the preview starts.
            activity.camera.setParameters(parameters);

            activity.camera.setPreviewCallback(activity.previewCallback);
            activity.camera.startPreview();

            // capturing is cleared only after startPreview returns. With a camera present and
            // capturing false, the early-return check at the top then skips a second setup.
            activity.capturing = false;

            if (activity.edgeRecognitionView != null) {
                activity.edgeRecognitionView.setRecognitionEnabled(true);
            }

            FreshLoadingDialogUtil.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
