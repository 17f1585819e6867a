/*
 * Runs once a note export is ready: dismisses the loading dialog and opens the share-to-community
 * screen with the export name and the note title plus ".pdf" as the file name.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShareToCommunityRunnable implements Runnable {
    final NoteExportTask task;

    ShareToCommunityRunnable(NoteExportTask noteExportTask) {
        this.task = noteExportTask;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        NoteExportCallback callback = this.task.callback;
        ShareToCommunityActivity.start(callback.activity, callback.exportName, this.task.callback.activity.noteItem.getTitle() + ".pdf");
    }
}
