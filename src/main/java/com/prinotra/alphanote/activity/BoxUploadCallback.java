/*
 * Handles progress, success and failure of the upload started by
 * FileUploadConfirmActivity.uploadToBox. Progress values are passed to the UI thread. Success
 * closes the loading dialog, posts an UploadBoxSuccess event and shows a non-cancelable dialog
 * with a fixed message. Failure either gives up with a toast or retries by raising the activity's
 * typeRecord counter and calling uploadToBox again.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.Gravity;

import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.network.callback.ProgressCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class BoxUploadCallback extends ProgressCallback<List<UploadToBoxResult>> {
    final FileUploadConfirmActivity activity;

    BoxUploadCallback(FileUploadConfirmActivity activity,
                      Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onProgress(int currentProgress) {
        // The progress value is wrapped in a runnable and run on the activity's UI thread.
        activity.runOnUiThread(new BoxUploadProgressRunnable(this,currentProgress));
    }

    @Override
    public void onNext(List<UploadToBoxResult> t) {
        FreshLoadingDialogUtil.dismiss();
        EventBus.getDefault().post(new UploadBoxSuccess());
        // Any dialog already shown is dismissed first, so only one stays on screen and the field
        // holds the newest.
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
        }
        activity.alertDialog = new BaseAlertDialog(activity);
        activity.alertDialog.show();
        // The dialog can't be dismissed with back; the user must press the positive button, which
        // BoxUploadCloseListener handles.
        activity.alertDialog.setCancelable(false);
        activity.alertDialog.setMessage("已转存至AlphaBox文档，请前往AlphaBox查看")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButton("我知道了", new BoxUploadCloseListener(this));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Retries until typeRecord exceeds typeFile. With typeRecord 0 and typeFile 1, failures
        // raise it to 1, then 2, and the third failure gives up.
        if (activity.typeRecord > activity.typeFile) {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(activity, "上传失败");
        } else {
            activity.typeRecord++;
            activity.uploadToBox();
        }
    }
}
