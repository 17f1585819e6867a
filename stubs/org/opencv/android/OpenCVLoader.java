package org.opencv.android;

/**
 * Stand-in for OpenCV's Android loader, which Maven Central does not serve: loads the native
 * library of the served OpenCV (org.openpnp:opencv), which the build puts on java.library.path as
 * libopencv_java3.so.
 */
public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            System.loadLibrary("opencv_java3");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
