/*
 * Ends the activity of a FileDownloadCallback by returning the downloaded document's name and file
 * path to the calling screen, then dismissing the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class PublishNewsResultRunnable implements Runnable {

    final FileDownloadCallback result;

    PublishNewsResultRunnable(FileDownloadCallback result) {
        this.result = result;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("publish_news_from_doc_name", result.name);
        intent.putExtra("publish_news_from_doc_link", result.filePath);
        // The caller recognizes this result by code 34 and reads the two extra keys set above.
        result.activity.setResult(34, intent);
        FreshLoadingDialogUtil.dismiss();
        result.activity.finish();
    }

}
