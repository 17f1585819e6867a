/*
 * Hides the loading dialog and shows a long failure toast through the owning callback's activity.
 * Both steps touch the UI, so it has to run on the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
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
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(owner.activity, "解析文件失败");
    }
}
