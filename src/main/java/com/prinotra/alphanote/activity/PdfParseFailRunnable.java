/*
 * Runnable for a failed PDF-to-image conversion: it dismisses the loading dialog and shows a long
 * toast on the task's activity reporting the parse failure.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class PdfParseFailRunnable implements Runnable {
    final PdfToImageTask task;

    PdfParseFailRunnable(PdfToImageTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(task.activity, "解析PDF失败");
    }
}
