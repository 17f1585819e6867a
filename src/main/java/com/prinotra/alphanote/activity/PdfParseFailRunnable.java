package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

class PdfParseFailRunnable implements Runnable {
    final PdfToImageTask task;

    PdfParseFailRunnable(PdfToImageTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showLongToast(task.activity, "解析PDF失败");
    }
}
