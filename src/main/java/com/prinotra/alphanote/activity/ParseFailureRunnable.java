/*
 * Closes the loading dialog and shows a long toast on the owner's activity saying that parsing the
 * file failed.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ParseFailureRunnable implements Runnable {
    final SecretMomentDownloadCallback owner;

    ParseFailureRunnable(SecretMomentDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(owner.activity, "解析文件失败");
    }
}
