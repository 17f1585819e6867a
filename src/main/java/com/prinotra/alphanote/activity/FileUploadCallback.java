/*
 * Handles the result of uploading a scan from the upload-confirm activity. On failure it retries
 * through the activity with a higher typeRecord until that value passes typeFile. On success it
 * closes the loading dialog, posts an UploadBoxSuccess event and shows a non-cancelable dialog
 * whose button is handled by FileUploadDoneClickListener.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.greenrobot.eventbus.EventBus;

class FileUploadCallback extends NoteResultCallback<NoteResult> {

    final FileUploadConfirmActivity activity;

    FileUploadCallback(FileUploadConfirmActivity uploadActivity, Context context) {
        super(context);
        activity = uploadActivity;
    }

    @Override
    protected void onFailure(NoteResult result) {
        // Example: with typeRecord 0 and typeFile 2, failures raise it to 1, 2 and 3, each calling
        // uploadScanCopy again. The next failure sees 3 > 2 and stops with a toast.
        if (activity.typeRecord > activity.typeFile) {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showLongToast(activity, "上传文件失败，请重试");
            return;
        }
        activity.typeRecord = activity.typeRecord + 1;
        activity.uploadScanCopy();
    }

    @Override
    protected void onSuccess(Object t) {
        FreshLoadingDialogUtil.dismiss();
        EventBus.getDefault().post(new UploadBoxSuccess());
        // Any earlier dialog is dismissed before the field is replaced, so only one stays on
        // screen.
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
        }
        activity.alertDialog = new BaseAlertDialog(activity);
        activity.alertDialog.show();
        activity.alertDialog.setCancelable(false);
        activity.alertDialog.setTitle("已转存至Alpha文档，请前往Alpha文档查看").setTitleGravity(1)
                .setPositiveButton("我知道了", new FileUploadDoneClickListener(this));
    }
}
