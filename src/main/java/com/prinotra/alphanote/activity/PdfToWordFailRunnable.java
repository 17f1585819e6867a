/*
 * Posted when PDF-to-Word conversion fails: it closes the loading dialog and shows a long toast,
 * in Chinese, asking the user to try again.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class PdfToWordFailRunnable implements Runnable {
    final DocConvertCallback owner;

    PdfToWordFailRunnable(DocConvertCallback docConvertCallback) {
        owner = docConvertCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(owner.activity, "PDF转word失败，请重试...");
    }
}
