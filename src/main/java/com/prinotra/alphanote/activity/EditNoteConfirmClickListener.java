/*
 * Confirm-button listener that opens the note share dialog through showNoteShareDialog, whichever
 * view was clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditNoteConfirmClickListener implements View.OnClickListener {
    final EditNoteActivity activity;

    EditNoteConfirmClickListener(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showNoteShareDialog();
    }
}
