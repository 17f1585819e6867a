/*
 * Timer task whose every run asks the given note editor to persist its changes; it runs on the
 * scheduling Timer's thread.
 */
package com.prinotra.alphanote.activity;

import java.util.TimerTask;

/**
 * <p>编辑页面，自动保存</p>
 */
class AutoSaveTimerTask extends TimerTask {

    final EditNoteActivity activity;

    AutoSaveTimerTask(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.persistNoteChanges();
    }

}
