/*
 * Timer task that logs a line and then asks the edit activity to save its draft each time it
 * fires.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.AppLogUtil;

import java.util.TimerTask;

class EditArticleSaveTask extends TimerTask {

    final EditArticleActivity activity;

    EditArticleSaveTask(EditArticleActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        AppLogUtil.debug("doScheduleSave", "doScheduleSave");
        // java.util.Timer runs this on its own background thread, not on the UI thread.
        activity.saveDraft();
    }
}
