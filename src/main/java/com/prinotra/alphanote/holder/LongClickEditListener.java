/*
 * Runs when Edit is picked in a note's long-press menu: it opens EditNoteActivity for the item
 * with the row's context, then closes the shared menu.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

import com.prinotra.alphanote.activity.EditNoteActivity;

class LongClickEditListener implements View.OnClickListener {
    final NoteLongClickListener owner;

    LongClickEditListener(NoteLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 进入笔记编辑器
        EditNoteActivity.start(owner.holder.mRelativeLayout.getContext(), owner.item);
        NoteListHolder.longClickDialog.dismiss();
    }
}
