/*
 * Updates the loading dialog's text with the progress of Word creation.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class WordCreateProgressRunnable implements Runnable {

    final PdfViewActivity activity;

    WordCreateProgressRunnable(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentPage starts at zero, so 1 is added. For example, page index 2 of 5 pages shows
        // "创建Word 3/5".
        FreshLoadingDialogUtil.setMessage("创建Word " + (activity.currentPage + 1) + "/" + activity.pageTexts.size());
    }
}
