package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvException;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Stand-in for OpenCV's Android helpers, which Maven Central does not serve: copies pixels between
 * a Bitmap and a Mat of the served OpenCV (org.openpnp:opencv), RGBA with 8 bits a channel.
 */
public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        // getPixels gives colours not premultiplied by alpha, so translucent pixels arrive
        // unpremultiplied; the library, without its unPremultiplyAlpha flag, copies the bitmap's
        // premultiplied bytes.
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Takes a Mat of 1, 3 or 4 channels (gray, RGB, RGBA) of the bitmap's size.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        if (mat.rows() != h || mat.cols() != w || mat.depth() != CvType.CV_8U) {
            throw new CvException("Mat and Bitmap differ in size or depth");
        }
        Mat rgba = new Mat();
        if (mat.channels() == 1) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        } else {
            mat.copyTo(rgba);
        }
        byte[] data = new byte[w * h * 4];
        rgba.get(0, 0, data);
        rgba.release();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (data[i * 4 + 3] & 255) << 24 | (data[i * 4] & 255) << 16
                    | (data[i * 4 + 1] & 255) << 8 | (data[i * 4 + 2] & 255);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
