/*
 * Runs after the stream is saved. It closes the loading dialog and opens DocDisplayActivity on the
 * saved file path, with the preview_doc string as title and true as the last argument.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DocPreviewRunnable implements Runnable {

    final SaveStreamTask task;

    DocPreviewRunnable(SaveStreamTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        DocDisplayActivity.startFromPath(task.task.activity,
                task.filePath,
                task.task.activity.getResources().getString(R.string.preview_doc),
                true);
    }
}
