package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Shown when a downloaded file cannot be parsed: closes the loading dialog and shows a long toast.
 */
class ParseFailureRunnable implements Runnable {
    final SecretMomentDownloadCallback owner;

    ParseFailureRunnable(SecretMomentDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the toast so the message is not hidden behind it.
        LoadingDialogUtil2.dismiss();
        ToastUtil.showLongToast(owner.activity, "解析文件失败");
    }
}
