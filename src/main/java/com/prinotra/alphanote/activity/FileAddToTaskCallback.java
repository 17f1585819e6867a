/*
 * Progress-aware callback for adding a file as an attachment to a task. Progress updates are
 * posted to the UI thread as ProgressRunnable tasks. A result dismisses the loading dialog;
 * success then posts a FileAddToTaskSuccess event and shows a non-cancellable notice whose button
 * is handled by FinishClickListener, while an unsuccessful result or an error shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.eventbus.FileAddToTaskSuccess;
import com.prinotra.alphanote.network.callback.ProgressCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.greenrobot.eventbus.EventBus;

class FileAddToTaskCallback extends ProgressCallback<AlphaResult> {
    final TaskDetailConfirmOfFileAddActivity activity;

    FileAddToTaskCallback(TaskDetailConfirmOfFileAddActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
    public void onProgress(int progress) {

        activity.runOnUiThread(new ProgressRunnable(this, progress));
    }

    @Override
    public void onNext(AlphaResult response) {
        FreshLoadingDialogUtil.dismiss();
        if (response.isSucceed()) {
            EventBus.getDefault().post(new FileAddToTaskSuccess());
            // Any dialog already stored in the activity's field is dismissed before the field is
            // replaced, so the earlier one is not left on screen.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = new BaseAlertDialog(activity);
            activity.loadingDialog.show();
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.setTitle("附件已添加至Alpha任务，请前往Alpha任务查看").setTitleGravity(1).setPositiveButton("我知道了", new FinishClickListener(this));
        } else {
            ToastUtil.showLongToast(activity, "添加附件失败，请重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "添加附件失败，请重试");
    }
}
