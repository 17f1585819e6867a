/*
 * The dialog sits in a static field shared by the instance and the static methods, so setMessage
 * and dismiss act on whichever dialog was shown last, whoever calls them.
 */
package com.prinotra.alphanote.util;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.LoadingDialog;

/**
 * Shows one loading dialog at a time; each show builds it for the context it is given.
 */
public class FreshLoadingDialogUtil {

    private static FreshLoadingDialogUtil instance;
    private static LoadingDialog dialog;

    private FreshLoadingDialogUtil() {
    }

    public static synchronized FreshLoadingDialogUtil getInstance() {
        if (instance == null) {
            instance = new FreshLoadingDialogUtil();
        }
        return instance;
    }

    public void show(Context context) {
        show(context, "");
    }

    public void show(Context context, String message) {
        // Closing the earlier dialog first keeps at most one open.
        dismiss();
        dialog = new LoadingDialog(context, R.style.loading_dialog, message);
        dialog.show();
    }

    public static void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                // An exception from dismiss, such as for a window that is no longer attached, is
                // only printed, and the field is cleared anyway.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
