/*
 * Checks through reflection whether the app may post notifications and, if it may not, shows a
 * non-cancelable alert with a fixed message and a single button that dismisses it.
 */
package com.prinotra.alphanote.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;

import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionHelper {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void showNotificationDisabledDialog(Context context) {
        // Nothing is shown when the check fails, because isNotificationEnabled then falls back to
        // true.
        if (!isNotificationEnabled(context)) {
            BaseAlertDialog dialog = new BaseAlertDialog(context);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setMessage("系统通知已关闭，您将无法获取到来自\nAlpha Note的通知，请在设置中打开");
            dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
            dialog.setPositiveButton("我知道了", new DismissClickListener(dialog));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection; the static
            // field's op code is read (the argument to get is ignored for static fields) and
            // checked for this app's uid and package name.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode gives false.
            return (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a reflection step throws, so notifications are then assumed to be on.
        return true;
    }
}
