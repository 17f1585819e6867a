/*
 * Click handler for the save-failure dialog: it dismisses activity.saveFailDialog first and then
 * finishes EditNoteActivity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

// 错误处理：退出
class NoteCloseClickListener implements View.OnClickListener {
    final EditNoteActivity activity;

    NoteCloseClickListener(EditNoteActivity noteActivity) {
        activity = noteActivity;
    }

    @Override
    public void onClick(View v) {
        activity.saveFailDialog.dismiss();
        activity.finish();
    }
}
