package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent. The served jar (with its common SDK) cannot run on the JVM
 * (its classes lack stack maps: VerifyError) and would report to Umeng's servers; there is no such
 * server here, so pages and events go nowhere.
 */
public class MobclickAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }
}
