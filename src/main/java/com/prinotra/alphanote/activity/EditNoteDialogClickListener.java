/*
 * Handles a click in the note's long-click dialog. It closes the dialog, then asks the server to
 * set the note's link visit type to 2. The request is tied to the activity lifecycle, shows a
 * loading indicator, and reports to ShareLinkPermissionCallback.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

class EditNoteDialogClickListener implements View.OnClickListener {

    final EditNoteActivity editNoteActivity;

    EditNoteDialogClickListener(EditNoteActivity editNoteActivity){
        this.editNoteActivity = editNoteActivity;
    }

    @Override
    public void onClick(View v) {
        editNoteActivity.longClickDialog.dismiss();
        NoteApi noteApi = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
        // bindToLifecycle ends the request with the activity, so the callback does not reach a
        // destroyed screen.
        noteApi.updateNoteLinkVisitType(editNoteActivity.noteItem.getId(), 2)
                .compose(editNoteActivity.bindToLifecycle())
                .compose(new LoadingTransformer(editNoteActivity, false))
                .subscribe(new ShareLinkPermissionCallback(this, editNoteActivity));
    }
}
