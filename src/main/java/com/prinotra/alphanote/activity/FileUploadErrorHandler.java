/*
 * Error handler for uploads from FileUploadConfirmActivity. It retries by raising typeRecord and
 * calling uploadToBox again until typeRecord exceeds typeFile. After that it dismisses the loading
 * dialog and shows an upload-failed toast.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class FileUploadErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    final FileUploadConfirmActivity activity;

    FileUploadErrorHandler(FileUploadConfirmActivity fileUploadConfirmActivity) {
        this.activity = fileUploadConfirmActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // With typeRecord 0 and typeFile 1, the first two errors retry at 1 and 2, and the third
        // gives up.
        if (activity.typeRecord > activity.typeFile) {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showLongToast(activity, "上传失败");
        } else {
            activity.typeRecord++;
            activity.uploadToBox();
        }
    }
}
