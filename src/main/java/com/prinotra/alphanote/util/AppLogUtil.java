/*
 * Thin wrappers over android.util.Log with several names per level: debug, d and logDebug call
 * Log.d; info, i, log, logMessage and b call Log.i; error, both e overloads and logError call
 * Log.e. Nothing is filtered by build type, so every call is logged.
 */
package com.prinotra.alphanote.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class AppLogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
