/*
 * Keeps one shared ScanUploadProgressDialog in a static field and exposes static calls to show it,
 * set its message, progress text and upload progress, hide it and dismiss it. Showing reuses the
 * dialog unless its owner activity is gone; hideProgress keeps the instance for reuse, while
 * dismissProgress drops it so the next show builds a new one.
 */
package com.prinotra.alphanote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ScanUploadProgressDialog;

public class UploadProgressManager {

    private static UploadProgressManager instance = null;
    private static ScanUploadProgressDialog progressDialog;

    private UploadProgressManager() {
    }

    public static void showProgress(Context context) {
        showProgressWithMessage(context, "");
    }

    public static UploadProgressManager getInstance() {
        if (instance == null) instance = new UploadProgressManager();
        return instance;
    }

    public static void hideProgress() {
        if (null != progressDialog)
            progressDialog.hide();
    }

    /**
     * True only for an existing dialog whose owner activity is null or finishing, or destroyed on
     * API 17 and later; a null dialog gives false, and showProgressWithMessage covers that case
     * with its own null check.
     */
    private static boolean isDialogInvalid() {
        if (progressDialog == null) {
            return false;
        }

        Activity activity = progressDialog.getOwnerActivity();
        if (Build.VERSION.SDK_INT >= 17 && (activity == null || activity.isDestroyed() || activity.isFinishing())) {
            return true;
        }
        else if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public static void showProgressWithMessage(Context context, String message) {
        if (progressDialog == null || isDialogInvalid()) {
            progressDialog = new ScanUploadProgressDialog(context, R.style.loading_dialog);
        }
        if (StringUtil.isNotEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public static void setProgressText(int progressText) {
        // Values of zero or below are ignored here, as in setUploadProgress.
        if (progressDialog != null && progressText > 0) {
            progressDialog.setProgressText(progressText);
        }
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void setUploadProgress(int uploadProgress) {
        if (progressDialog != null && uploadProgress > 0) {
            progressDialog.setUploadProgress(uploadProgress);
        }
    }
}
