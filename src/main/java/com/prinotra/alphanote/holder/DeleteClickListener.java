/*
 * Handles the confirm button of a note's delete dialog: it closes that dialog, then asks the
 * holder to delete the note.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final LongClickDeleteListener parent;

    DeleteClickListener(LongClickDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.holder.deleteDialog.dismiss();
        parent.owner.holder.deleteNote(parent.owner.item);
    }
}
