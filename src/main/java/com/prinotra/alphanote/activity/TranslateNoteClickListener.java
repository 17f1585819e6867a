/*
 * Click listener for the dialog shown after a note is created from a transcription. It closes the
 * dialog, starts the note editor, then passes the new note's id to TranslateFinishConsumer.
 * result.data must be non-null, since both steps read it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * "View" on the new-note dialog: opens the note made from the transcription and closes the
 * transcription screen.
 */
class TranslateNoteClickListener implements View.OnClickListener {
    final CreateNoteCallback callback;
    final BaseAlertDialog dialog;
    final NoteResult<NoteItem> result;

    TranslateNoteClickListener(CreateNoteCallback callback, BaseAlertDialog dialog, NoteResult<NoteItem> result) {
        this.callback = callback;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the editor starts.
        dialog.dismiss();
        EditNoteActivity.start(callback.owner.activity, result.data);
        // Observable.just with no scheduler delivers the id on this thread during subscribe, so
        // the consumer runs right after the editor is started.
        io.reactivex.Observable.just(result.data.getId()).subscribe(new TranslateFinishConsumer(callback.owner.activity));
    }
}
