/*
 * Closes the note's long-click dialog and asks the note API to set the current note's link visit
 * type to 1. NoteShareLinkPermissionCallback then handles the result.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

class EditNoteAudioClickListener implements View.OnClickListener {
  final EditNoteActivity activity;

  EditNoteAudioClickListener(EditNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.longClickDialog.dismiss();
    // bindToLifecycle ties the request to the activity's lifecycle, and LoadingTransformer wraps
    // it with the activity's loading behaviour.
    RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).updateNoteLinkVisitType(this.activity.noteItem.getId(), 1).compose(this.activity.bindToLifecycle()).compose(new LoadingTransformer(this.activity, false)).subscribe(new NoteShareLinkPermissionCallback(this, activity));
  }
}
