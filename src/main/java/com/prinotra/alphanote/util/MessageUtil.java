/*
 * Both overloads go through the application context held in AlphaNoteApplication, which must be
 * set before either is called.
 */
package com.prinotra.alphanote.util;

import com.prinotra.alphanote.base.AlphaNoteApplication;

/**
 * Short toasts that need no context of their own.
 */
public class MessageUtil {

    public static void showMessage(String message) {
        ToastUtil.showShortToast(AlphaNoteApplication.appContext, message);
    }

    public static void showMessage(int resId) {
        ToastUtil.showShortToastRes(AlphaNoteApplication.appContext, resId);
    }
}
