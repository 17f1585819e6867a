/*
 * Failure branch of PdfLoadTask. It takes the task so it can reach the activity for the toast, and
 * clears the loading dialog that the PDF-to-Word run had shown.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Closes the loading dialog and shows the PDF parse failure message. It touches the UI, so it must
 * run on the UI thread.
 */
class PdfLoadParseFailRunnable implements Runnable {
    final PdfLoadTask task;

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(task.activity, "\u89E3\u6790PDF\u5931\u8D25\uFF0C\u8BF7\u786E\u8BA4PDF\u542B\u6709\u6E05\u6670\u7684\u6587\u5B57");
    }

    PdfLoadParseFailRunnable(PdfLoadTask pdfloadtask) {
        super();
        task = pdfloadtask;
    }
}
