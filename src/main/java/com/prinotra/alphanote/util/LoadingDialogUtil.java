package com.prinotra.alphanote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.LoadingDialog;

/**
 * Holds one static dialog shared across all callers; it stays bound to the context it was first
 * built with until dismissLoading clears it or its activity is gone.
 */
public class LoadingDialogUtil {

    private static LoadingDialogUtil instance;
    private static LoadingDialog dialog;

    private LoadingDialogUtil() {
    }

    public static synchronized LoadingDialogUtil getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtil();
        }
        return instance;
    }

    /**
     * Only hides the dialog, so a later showLoading reuses the same instance and its previous
     * message.
     */
    public static void hideLoading() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    private boolean isDialogInvalid() {
        if (dialog == null) {
            return false;
        }

        Activity activity = dialog.getOwnerActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity == null || activity.isDestroyed() || activity.isFinishing();
        }
        return activity == null || activity.isFinishing();
    }

    public void showLoading(Context context) {
        showLoadingWithMessage(context, "");
    }

    public void showLoadingWithMessage(Context context, String message) {
        // A dialog built for an earlier context is dropped once that activity is gone.
        if (isDialogInvalid()) {
            dialog = null;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(context, R.style.loading_dialog);
            if (context instanceof Activity) {
                dialog.setOwnerActivity((Activity) context);
            }
        }
        // Empty message leaves whatever text the dialog already had.
        if (StringUtil.isNotEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.show();
    }

    public static void setLoadingMessage(String message) {
        if (dialog != null) {
            if (StringUtil.isNotEmpty(message)) {
                dialog.setMessage(message);
            }
        }
    }

    public static void dismissLoading() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset even after an exception so the old dialog is not reused.
            dialog = null;
        }
    }




}
