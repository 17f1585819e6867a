/*
 * Runs on the UI thread after an audio file has been downloaded to path, and checks the file's
 * length before using it. A length above zero hands the path to the audio component and to the
 * activity's uploadToBox; otherwise a failure toast is shown. The loading dialog is dismissed in
 * both cases.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;

class AudioDownloadCallback implements Runnable {

    final AudioDownloadResponseCallback parent;
    final String path;

    AudioDownloadCallback(AudioDownloadResponseCallback parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void run() {
        long size = FileUtils.getFileLength(new File(path));
        if (size > 0) {
            FreshLoadingDialogUtil.dismiss();
            parent.component.setLocalPath(path);
            parent.activity.uploadToBox(path);
        } else {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(parent.activity, "录音加载失败，请重试");
        }
    }
}
