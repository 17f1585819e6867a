package com.baidu.ocr.sdk.utils;

import android.util.Log;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: its log helper, writing to Android's log.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
