/*
 * Click handler for the add-password action that the visit-type dialog offers in private mode; it
 * opens the password dialog and then closes the visit-type dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class PasswordPromptClickListener implements View.OnClickListener {
  final NewArtWebViewActivity activity;
  final CustomLongClickDialog dialog;

  PasswordPromptClickListener(NewArtWebViewActivity activity,
                              CustomLongClickDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    activity.openPasswordDialog();
    dialog.dismiss();
  }
}
