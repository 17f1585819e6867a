/*
 * Sets the loading dialog's message to the number of parsed pages out of the total.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ParseProgressRunnable implements Runnable {

    final PdfToImageTask parser;
    final int index;
    final int total;

    ParseProgressRunnable(final PdfToImageTask pdfToImageTask, final int index, final int total) {
        this.parser = pdfToImageTask;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        // index is zero-based, so it shows index + 1; e.g. index 2 with total 5 shows 3/5.
        FreshLoadingDialogUtil.setMessage("已完成解析 " + (index + 1) + "/" + total);
    }

}
