/*
 * Wraps a native scanning library behind one shared Java object. The static block loads the
 * "ScanSDK" library when the class initializes, and the private constructor asks native code for
 * an object whose handle is kept in nativeHandle. Every public operation checks its Java
 * arguments, then passes that handle and the arguments to a matching native method, so all calls
 * share the one native object. Image operations need a Bitmap that is non-null and not recycled,
 * and verifyLicense turns two native result codes into exceptions. Callers reach the object only
 * through getInstance.
 */
package com.prinotra.alphanote.scansdk;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

/**
 * 扫描sdk
 */

public class ScanSDK {


    /**
     * color扫描图像模式1:原图模式
     */
    public static final int COLOR_MODE_1 = 0x1;
    /**
     * color扫描图像模式2:黑白模式
     */
    public static final int COLOR_MODE_2 = 0x2;
    /**
     * color扫描图像模式3:白底红章模式
     */
    public static final int COLOR_MODE_3 = 0x3;
    /**
     * 快速边缘识别
     */
    public static final int DETECT_MODE_FAST = 0x1;
    /**
     * 高精度边缘识别
     */
    public static final int DETECT_MODE_ACCURATE = 0x2;
    /**
     * These are plain ints, like the other mode constants. No method in this class checks an
     * argument against them, so any value reaches native code unchanged.
     */
    public static final int FILTER_LEVEL_LOW = 0x1;
    public static final int FILTER_LEVEL_HIGH = 0x2;
    /**
     * 红章识别模式1
     */
    public static final int RED_SEAL_MODE_1 = 0x1;
    /**
     * 红章识别模式2
     */
    public static final int RED_SEAL_MODE_2 = 0x2;
    /**
     * 红章识别模式3
     */
    public static final int RED_SEAL_MODE_3 = 0x3;
    public static final int BINARY_MODE_1 = 0x1;
    public static final int BINARY_MODE_2 = 0x2;
    /**
     * 认证过期 -2，verifyLicense 将抛出 IllegalArgumentException
     */
    public static final int RESULT_EXPIRED = -2;
    /**
     * 包名不匹配 -1，verifyLicense 将抛出 IllegalArgumentException
     */
    public static final int RESULT_PACKAGE_MISMATCH = -1;
    /**
     * 验证通过 1
     */
    public static final int RESULT_VALID = 1;
    static {
        // Runs once, when the class first initializes, so the native methods are linked before the
        // constructor calls createScanSDKObject. If the library is missing, this line throws
        // UnsatisfiedLinkError.
        System.loadLibrary("ScanSDK");
    }
    /**
     * Handle of the native object, passed as the first argument of every native call. The -1 is
     * replaced in the constructor by whatever createScanSDKObject returns.
     */
    private long nativeHandle = -1;
    private ScanSDK() {
        nativeHandle = createScanSDKObject();
    }
    /**
     * Returns the one shared instance. The holder class is initialized, and the constructor runs,
     * on the first call.
     */
    public static ScanSDK getInstance() {
        return SingletonHolder.instance;
    }

    private long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Rejects a null or recycled bitmap with IllegalArgumentException, then hands it to native
     * edge recognition. Nothing is returned to the caller, and the mode int is passed on without a
     * check.
     */
    public void detectEdges(Bitmap bmp, int isAccurate) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }
        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }
        nativeScanSDKEdgeRecognitionWay(nativeHandle, bmp, isAccurate);
        return;
    }


    /**
     * Makes the same checks as detectEdges, but returns the string from the native point-detection
     * call as it is.
     */
    public String detectEdgePoints(Bitmap bmp, int isAccurate) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }

        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }

        return nativeScanSDKEdgeRecognitionPointWay(nativeHandle, bmp, isAccurate);
    }

    public void filterScan(Bitmap bmp, int filterLevel) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }
        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }
        nativeScanSDKFilterScanWay(nativeHandle, bmp, filterLevel);
    }

    public void recognizeRedSeal(Bitmap bmp, int isTwo2One) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }
        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }
        nativeScanSDKRedSealRecognitionWay(nativeHandle, bmp, isTwo2One);
    }




    /**
     * 认证
     *
     * @param application application
     * @param license     license
     * @return 认证结果
     * @throws IllegalArgumentException 认证失败或包名不匹配
     */
   public int verifyLicense(Application application, String license) {
        if (application == null) {
            throw new IllegalArgumentException("application can not be null!");
        }
        if (TextUtils.isEmpty(license)) {
            throw new IllegalArgumentException("license is not validate!");
        }
        String packageName = application.getPackageName();
        Log.e("packageName", "packageName:" + packageName);
        // The native result decides the outcome: RESULT_VALID returns at once, while -1 and -2
        // throw below.
        int result = nativeScanSDKValid(nativeHandle, packageName, license);
        if (result == RESULT_VALID) {
            return result;
        } else {
            if (result == RESULT_PACKAGE_MISMATCH) {
                throw new IllegalArgumentException("package name mismatch!");
            } else if (result == RESULT_EXPIRED) {
                throw new IllegalArgumentException("license has expired!");
            }
            // Any code other than 1, -1 and -2, e.g. 0, ends up here and is returned without an
            // exception, so callers must check the value as well as catch.
            return result;
        }

    }

    public void colorScan(Bitmap bmp, int isBlackWhiteImage) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }
        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }
        nativeScanSDKColorScanWay(nativeHandle, bmp, isBlackWhiteImage);
    }

    public void binaryScan(Bitmap bmp, int isBlackBg) {
        if (bmp == null) {
            throw new IllegalArgumentException("bitmap can not be null!");
        }
        if (bmp.isRecycled()) {
            throw new IllegalArgumentException("Can't deal with a recycled bitmap!");
        }
        nativeScanSDKBinaryWay(nativeHandle, bmp, isBlackBg);
    }

    /**
     * Null or empty info throws IllegalArgumentException. Otherwise the native result for it is
     * returned unchanged.
     */
    public String carryInformation(String info) {
        if (TextUtils.isEmpty(info)) {
            throw new IllegalArgumentException("license is not validate!");
        }
        return nativeCarryInformation(nativeHandle, info);
    }




    private native long createScanSDKObject();

    /**
     * native 包括jni层判断包名，过期时间
     *
     * @param handle      native对象句柄
     * @param packageName 包名
     * @param license     license
     * @return 认证结果
     */
    private native int nativeScanSDKValid(long handle, String packageName, String license);

    private native void nativeScanSDKEdgeRecognitionWay(long handle, Bitmap bmp, int isAccurate);

    private native String nativeScanSDKEdgeRecognitionPointWay(long handle, Bitmap bmp, int isAccurate);

    private native void nativeScanSDKFilterScanWay(long handle, Bitmap bmp, int filterLevel);

    private native void nativeScanSDKColorScanWay(long handle, Bitmap bmp, int isTwo2One);

    private native void nativeScanSDKBinaryWay(long handle, Bitmap bmp, int isBlackBg);

    private native void nativeScanSDKRedSealRecognitionWay(long handle, Bitmap bmp, int ifOriginal);

    private native String nativeCarryInformation(long handle, String info);



    /**
     * Class initialization runs only once, so concurrent first callers of getInstance all get the
     * same ScanSDK.
     */
    private static class SingletonHolder {

        private static ScanSDK instance = new ScanSDK();

    }
}
