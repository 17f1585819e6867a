/*
 * Handles the JPEG from CameraInterface.takePicture. It decodes the bytes and stops the preview.
 * It rotates the bitmap by 90 degrees to match the preview's display orientation, then saves it
 * with the orientation stored by takePicture. It always restarts the preview afterwards.
 */
package com.prinotra.alphanote.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

class JpegPictureCallback implements Camera.PictureCallback {

    final CameraInterface cameraInterface;

    JpegPictureCallback(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        AppLogUtil.log("CameraInterface", "myJpegCallback:onPictureTaken...");
        Bitmap bitmap = null;
        // Null data skips decoding and saving, but the preview is still restarted below.
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The isPreviewing flag is kept in step with the camera so takePicture is ignored
            // while the picture is being handled.
            cameraInterface.camera.stopPreview();
            cameraInterface.isPreviewing = false;
        }

        //保存图片到应用目录下
        if (bitmap != null) {
            // The 90 degrees match setDisplayOrientation(90) in CameraInterface.startPreview.
            bitmap = BitmapUtils.rotateBitmap(bitmap, 90, true);
            BitmapUtils.saveBitmapToAppDir(bitmap, cameraInterface.pictureOrientation);
        }
        //再次进入预览状态
        cameraInterface.camera.startPreview();
        cameraInterface.isPreviewing = true;
    }
}
