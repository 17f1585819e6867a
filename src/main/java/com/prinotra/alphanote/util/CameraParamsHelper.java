/*
 * Lazily created singleton with no state of its own. Both size getters share pickSize. The
 * configure methods only change the Camera.Parameters passed in, which the caller must still apply
 * to the camera.
 */
package com.prinotra.alphanote.util;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * Picks camera sizes and settings: a size wider than the given width with the wanted ratio, else
 * the largest size of that ratio.
 */
public class CameraParamsHelper {

    private static CameraParamsHelper instance;

    private CameraParamsHelper() {
    }

    public static synchronized CameraParamsHelper getInstance() {
        if (instance == null) {
            instance = new CameraParamsHelper();
        }
        return instance;
    }

    public Camera.Size getPictureSize(List<Camera.Size> sizes, float rate, int minWidth) {
        return pickSize(sizes, rate, minWidth);
    }

    public Camera.Size getPreviewSize(List<Camera.Size> sizes, float rate, int minWidth) {
        return pickSize(sizes, rate, minWidth);
    }

    private Camera.Size pickSize(List<Camera.Size> sizes, float rate, int minWidth) {
        // This sorts the caller's list in place, by width ascending, so the loop meets narrower
        // sizes first.
        Collections.sort(sizes, (a, b) -> Integer.compare(a.width, b.width));
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // A ratio within 0.03 counts as a match: for rate 1.778, 1280x720 (1.778) matches and
            // 1024x768 (1.333) does not.
            if (Math.abs((float) size.width / size.height - rate) <= 0.03f) {
                best = size;
                // The loop stops at the first matching size wider than minWidth; otherwise best
                // ends as the widest matching size. Example at 16:9 with 640x360, 1280x720 and
                // 1920x1080: minWidth 1000 gives 1280x720, and minWidth 2000 gives 1920x1080.
                if (size.width > minWidth) break;
            }
        }
        // With no ratio match, the widest size overall is returned; an empty list throws
        // IndexOutOfBoundsException.
        return best != null ? best : sizes.get(sizes.size() - 1);
    }

    public void initParameters(Camera.Parameters parameters) {
        configureFocus(parameters);
        configureWhiteBalance(parameters);
    }

    public void configureFocus(Camera.Parameters parameters) {
        if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    public void configureWhiteBalance(Camera.Parameters parameters) {
        if (parameters.getSupportedWhiteBalance() != null && parameters.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
    }

    public void configureOrientation(Camera.Parameters parameters) {
        // Fixed at 90 degrees, whatever the device's sensor orientation.
        parameters.setRotation(90);
    }

    /**
     * Pictures come as full-quality JPEG.
     */
    public void adjustParameters(Camera.Parameters parameters) {
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(100);
    }
}
