/*
 * Each click dismisses the alert dialog passed in at construction and does nothing else, so the
 * publish screen and its state stay as they were.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class DismissDialogClickListener implements View.OnClickListener {
  final PublishCommunityNewsActivity activity;
  final BaseAlertDialog dialog;

  DismissDialogClickListener(PublishCommunityNewsActivity activity,
                             BaseAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
