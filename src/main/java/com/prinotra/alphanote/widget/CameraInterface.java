/*
 * Keeps one shared wrapper around the legacy android.hardware.Camera. openCamera opens a camera,
 * startPreview configures it once and starts the preview, and takePicture captures a JPEG while
 * the preview runs. release resets the state so the cycle can start again. The isPreviewing flag,
 * the camera and pictureOrientation are package-visible, so the JPEG callback stops and restarts
 * the preview through them. findBestSize is a static helper that picks a camera size for given
 * preview dimensions.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.view.SurfaceHolder;

import com.prinotra.alphanote.util.CameraParamsHelper;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.AppLogUtil;

import java.io.IOException;
import java.util.List;

public class CameraInterface {

    /**
     * Lazily created singleton; every caller of getInstance shares the same camera, flags and
     * callbacks.
     */
    private static CameraInterface instance;
    Camera camera;
    private Camera.Parameters parameters;
    /**
     * Guards startPreview against reconfiguring a running preview and gates takePicture;
     * JpegPictureCallback also toggles it.
     */
    boolean isPreviewing = false;
    /**
     * -1 means no preview is running; release resets it to that value.
     */
    private float previewRatio = -1;
    private static final String TAG = "CameraInterface";
     /**
      * Written by takePicture and read later by JpegPictureCallback when it saves the picture.
      */
     int pictureOrientation;
    private Context context;

    private CameraInterface() {
    }

    /**
     * The method is synchronized, so two threads calling it first at the same time still create
     * only one instance.
     */
    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /**
     * Stays -1 until openCamera succeeds.
     */
    private int cameraId = -1;

    public int getCameraId() {
        return cameraId;
    }

    /**
     * Initialized is only declared here; no shown method reads or writes it.
     */
    private boolean initialized = false;

    /**
     * Refreshes the cached parameters from the driver on every call and returns null while no
     * camera is open.
     */
    public Camera.Parameters getParameters() {
        if (camera != null) {
            parameters = camera.getParameters();
            return parameters;
        }
        return null;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 打开Camera
     */
    public void openCamera(OpenCallback callback, int cameraId) {
        AppLogUtil.log(TAG, "Camera open....");
        // Camera.open throws a RuntimeException if the camera can't be opened, so cameraId and the
        // callback are only updated after it succeeds.
        camera = Camera.open(cameraId);
        this.cameraId = cameraId;
        if (callback != null) {
            callback.onOpened();

        }
    }

    /**
     * 开始预览
     */
    public void startPreview(SurfaceHolder holder, float screenProp) {
        AppLogUtil.log(TAG, "doStartPreview...");
        // Repeated calls are no-ops until release or the JPEG callback clears the flag.
        if (isPreviewing) {
            return;
        }
        if (camera != null) {
            parameters = camera.getParameters();
            // Pictures are requested as JPEG for the JPEG callback.
            parameters.setPictureFormat(ImageFormat.JPEG);
            //设置聚焦模式
            CameraParamsHelper.getInstance().configureFocus(parameters);
            //设置自动白平衡
            CameraParamsHelper.getInstance().configureWhiteBalance(parameters);
            //获取当前设备的分辨率
            int red = DensityUtil.getScreenResolution(context);
            // The supported sizes, the requested aspect ratio and the screen resolution are all
            // passed to the helper to pick the output size; the preview size below uses the same
            // inputs.
            Camera.Size pictureSize = CameraParamsHelper.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), screenProp, red);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            Camera.Size previewSize = CameraParamsHelper.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(), screenProp, red);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // Rotates the on-screen preview by 90 degrees; JpegPictureCallback rotates saved
            // pictures by the same 90 degrees.
            camera.setDisplayOrientation(90);
            CameraParamsHelper.getInstance().configureOrientation(parameters);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // This runs after configureFocus, so continuous-video focus replaces whatever mode the
            // helper chose whenever the device supports it.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                // 设置连续聚焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Every change above reaches the driver only here, in one setParameters call.
            camera.setParameters(parameters);
            try {
                camera.setPreviewDisplay(holder);
                //通过SurfaceView显示取景画面
                camera.startPreview();
                //开始预览
            } catch (IOException e) {
                // The IOException is only printed, and the flags below are still set because they
                // sit after the try.
                e.printStackTrace();
            }

            isPreviewing = true;
            previewRatio = screenProp;
            // Re-reading picks up the values the driver actually applied, not just the ones
            // requested.
            parameters = camera.getParameters(); // 重新get一次

        }
    }

    /**
     * Each callback gets this instance so it can read and write its package-visible state;
     * takePicture registers only the shutter and JPEG callbacks.
     */
    PreviewCallback previewCallback = new CameraPreviewCallback(this);
    /**
     * 快门按下的时候onShutter()被回调 *
     */
    ShutterCallback shutterCallback = new CameraShutterCallback(this);

    /**
     * 原始图像数据的回调 *
     */
    PictureCallback rawCallback = new RawPictureCallback(this);

    /**
     * 对jpeg图像数据的回调 *
     */
    PictureCallback jpegCallback = new JpegPictureCallback(this);

    /**
     * The preview callback is cleared and the preview stopped before the camera is released;
     * camera is then set to null so getParameters returns null and startPreview does nothing until
     * openCamera runs again.
     */
    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            isPreviewing = false;
            previewRatio = -1;
            camera.release();
            camera = null;
        }
    }

    public interface OpenCallback {
        void onOpened();
    }

    /**
     * 拍照
     */
    public void takePicture(int pictureOrientation) {
        // The orientation is stored before the guard, so even a call that takes no picture updates
        // it.
        this.pictureOrientation = pictureOrientation;
        if (isPreviewing && (camera != null)) {
            try {
                // The raw slot is passed as null, so only the shutter and JPEG callbacks fire.
                camera.takePicture(shutterCallback, null, jpegCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first size that matches the (optionally swapped) dimensions exactly, otherwise
     * the size whose width/height ratio is closest, and null if sizes is empty. Example: 1080x1920
     * with swap is treated as 1920x1080 (ratio about 1.78); from 640x480 (1.33) and 1280x720
     * (1.78), 1280x720 wins.
     */
    public static Camera.Size findBestSize(boolean swap, int previewWidth, int previewHeight,
                                           List<Camera.Size> sizes) {
        // 需要时交换width和height
        int previewWidth2 = previewWidth;
        int previewHeight2 = previewHeight;
        if (swap) {
            previewWidth2 = previewHeight;
            previewHeight2 = previewWidth;
        }
        // 首先找到完全匹配预览大小的
        for (Camera.Size size : sizes) {
            if (size.width == previewWidth2 && size.height == previewHeight2) {
                return size;
            }
        }
        // 如果找不到，就找宽高比最接近的
        float previewRatio = previewWidth2 / (float) previewHeight2;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : sizes) {
            curRatio = size.width / (float) size.height;
            deltaRatio = Math.abs(previewRatio - curRatio);
            // A strict comparison, so on equal ratio gaps the earlier size in the list is kept.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }
}
