package com.prinotra.alphanote.scansdk;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library ScanSDK, which can't be had: its licence check always refuses
 * (as for a licence of another package) and its image calls do nothing. A Robolectric shadow:
 * src/test/resources/robolectric.properties instruments the package and names it.
 */
@Implements(ScanSDK.class)
public class ShadowScanSDK {

    @Implementation
    protected long createScanSDKObject() {
        return 0;
    }

    @Implementation
    protected int nativeScanSDKValid(long handle, String packageName, String license) {
        return ScanSDK.RESULT_PACKAGE_MISMATCH;
    }

    @Implementation
    protected void nativeScanSDKEdgeRecognitionWay(long handle, Bitmap bmp, int isAccurate) {
    }

    @Implementation
    protected String nativeScanSDKEdgeRecognitionPointWay(long handle, Bitmap bmp, int isAccurate) {
        return null;
    }

    @Implementation
    protected void nativeScanSDKFilterScanWay(long handle, Bitmap bmp, int filterLevel) {
    }

    @Implementation
    protected void nativeScanSDKColorScanWay(long handle, Bitmap bmp, int isTwo2One) {
    }

    @Implementation
    protected void nativeScanSDKBinaryWay(long handle, Bitmap bmp, int isBlackBg) {
    }

    @Implementation
    protected void nativeScanSDKRedSealRecognitionWay(long handle, Bitmap bmp, int ifOriginal) {
    }

    @Implementation
    protected String nativeCarryInformation(long handle, String info) {
        return null;
    }
}
