/*
 * Leaves the note editor on every tap by calling the owning activity's exitEditor; the clicked
 * view is ignored.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditNoteActionClickListener implements View.OnClickListener {
    final EditNoteActivity activity;

    EditNoteActionClickListener(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitEditor();
    }
}
