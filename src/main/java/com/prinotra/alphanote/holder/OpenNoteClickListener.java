/*
 * Opens the tapped note in EditNoteActivity, started from AlphaNoteApplication.appContext rather
 * than from the row view's context.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteItem;

class OpenNoteClickListener implements View.OnClickListener {
    final NoteListHolder holder;
    final NoteItem item;

    OpenNoteClickListener(NoteListHolder h, NoteItem item) {
        this.holder = h;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // 查看笔记
        EditNoteActivity.start(AlphaNoteApplication.appContext, item);
    }
}
