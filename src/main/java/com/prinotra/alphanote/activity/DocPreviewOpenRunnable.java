/*
 * Runs after a document conversion finishes: it closes the loading dialog and opens
 * DocDisplayActivity on the saved file with the preview title, using the owning callback's
 * activity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DocPreviewOpenRunnable implements Runnable {
    final DocConvertCallback owner;
    final String docPath;

    DocPreviewOpenRunnable(DocConvertCallback callback, String save_file_name) {
        owner = callback;
        docPath = save_file_name;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        DocDisplayActivity.startFromPath(owner.activity, docPath, owner.activity.getResources().getString(R.string.preview_doc), false);
    }
}
