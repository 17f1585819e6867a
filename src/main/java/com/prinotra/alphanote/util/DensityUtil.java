/*
 * Static helpers for unit conversion, screen metrics, system bar heights, manifest meta-data and
 * the soft keyboard; most extra names only forward to one implementation. The only state is
 * lastClickTime, which every caller of isFastClick anywhere in the app shares.
 */
package com.prinotra.alphanote.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸、单位换算、软键盘与快速点击工具类
 */
public class DensityUtil {

    private static long lastClickTime;

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5f before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int pxToDp(Context context, float pxValue) {
        // The same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, so 10.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so sp results grow with that setting.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenResolution(Context context) {
        // Returns the width alone.
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return getDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimension(context, "navigation_bar_height");
    }

    private static int getDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // Looks the dimen up in the "android" package; id 0 means there is no such resource, and
        // the result is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Applications without meta-data have a null metaData, and the exception from that
            // lookup, like a missing package, is caught and returns null. A numeric value comes
            // back as its toString text.
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus is requested first, so the input method shows for this view.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    /**
     * 两次点击间隔不足 500 毫秒时返回 true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The time is stored on every call, fast or not, so taps every 400 ms keep returning true.
        // Example: the first call returns false; a call 300 ms later returns true; one 600 ms
        // after that returns false.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
