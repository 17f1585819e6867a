package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Shown when an attachment of the moments list cannot be downloaded.
 */
class ParseFailedRunnable implements Runnable {
    final SecretMomentsDownloadCallback owner;

    ParseFailedRunnable(SecretMomentsDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showLongToast(owner.activity, "解析文件失败");
    }
}
