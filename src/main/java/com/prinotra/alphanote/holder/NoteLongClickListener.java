/*
 * Opens the long-press menu for one note row. It closes whatever menu the shared static field
 * holds, then creates and shows a new one with the row's context. It gives the new menu Delete and
 * Edit listeners that reach this holder and item through this object.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

class NoteLongClickListener implements View.OnLongClickListener {
    final NoteListHolder holder;
    final NoteItem item;

    NoteLongClickListener(NoteListHolder holder, NoteItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {

        if (NoteListHolder.longClickDialog != null) {
            NoteListHolder.longClickDialog.dismiss();
        }
        NoteListHolder.longClickDialog =
                new CustomLongClickDialog(holder.mRelativeLayout.getContext());
        // 显示长按提示框
        NoteListHolder.longClickDialog.show();
        // Both listeners keep a reference to this object and read holder and item from it when
        // clicked.
        NoteListHolder.longClickDialog.setDeleteListener(new LongClickDeleteListener(this));
        NoteListHolder.longClickDialog.setEditorListener(new LongClickEditListener(this));
        // Returns true, so the long press is consumed and no click follows.
        return true;
    }

}
