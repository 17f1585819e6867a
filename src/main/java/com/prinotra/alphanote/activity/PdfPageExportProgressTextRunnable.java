/*
 * Created by PdfPageExportTask to set the loading dialog's message on the UI thread. Each instance
 * holds one fixed index and total, so every update needs a new one.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * 导出进度
 */
class PdfPageExportProgressTextRunnable implements Runnable {
    final PdfPageExportTask owner;
    final int index;
    final int total;

    PdfPageExportProgressTextRunnable(PdfPageExportTask owner, int index, int total) {
        this.owner = owner;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        // index is zero-based, so it is shown plus one: index 0 of total 5 reads "已完成 1/5".
        FreshLoadingDialogUtil.setMessage("已完成 " + (index + 1) + "/" + total);
    }
}
