/*
 * Runnable that dismisses the loading dialog, then opens DocDisplayActivity on the file named by
 * the image write task, titled with the preview_doc string and passing false.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class OpenPreviewDocRunnable implements Runnable {
    final ImageWriteTask task;

    OpenPreviewDocRunnable(ImageWriteTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        DocDisplayActivity.startFromPath(task.owner.activity, task.fileName, task.owner.activity.getResources().getString(R.string
                .preview_doc),false);
    }
}
