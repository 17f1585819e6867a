/*
 * Static helpers for showing toasts. Most route through CustomToast.showToast with a duration and
 * a trailing flag, while the two center variants build a platform Toast directly. Resource-id
 * variants look up the text and convert it to a plain String before delegating.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.prinotra.alphanote.widget.CustomToast;

/**
 * Toast工具类
 */
public class ToastUtil {

    public static void showCustomToast(Context context, String text, int duration) {
        // Same as showToast except that the last argument is 1 instead of 0.
        CustomToast.showToast(context, text, duration, 1);
    }

    public static void showCustomLongToast(Context context, String text) {
        showCustomToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showCenterToast(Context context, String text) {
        Toast mToast;
        mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centered with no offset and always the short length.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showCenterToastRes(Context context, int resId) {
        Toast mToast;
        mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showDefaultToastRes(Context context, int resId) {
        // toString() keeps only the characters of the resource text, so any styling in it is
        // dropped.
        showDefaultToast(context, context.getResources().getText(resId).toString());
    }

    public static void showDefaultToast(Context context, String text) {
        // Passes -1 as the duration instead of a Toast length constant.
        showToast(context, text, -1);
    }

    public static void showLongToastRes(Context context, int resId) {
        showLongToast(context, context.getResources().getText(resId).toString());
    }

    public static void showLongToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortToastRes(Context context, int resId) {
        showShortToast(context, context.getResources().getText(resId).toString());
    }

    public static void showShortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId, int duration) {
        showToast(context, context.getResources().getText(resId).toString(), duration);
    }

    public static void showToast(Context context, String text, int duration) {
        CustomToast.showToast(context, text, duration, 0);
    }
}
