/*
 * Confirm button of the delete-moment alert: it deletes the moment at the position captured when
 * the listener was built, then dismisses the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class SecretMomentDeleteClickListener implements android.view.View.OnClickListener {
  final SecretMomentsActivity activity;
  final int position;
  final BaseAlertDialog dialog;

  SecretMomentDeleteClickListener(SecretMomentsActivity activity, int position, BaseAlertDialog dialog) {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The position is fixed at construction, so it refers to the list as it was when the dialog
    // was set up.
    this.activity.deleteMoment(position);
    dialog.dismiss();
  }
}
