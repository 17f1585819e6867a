/*
 * Click handler that closes the BaseAlertDialog it was built with, for buttons whose only job is
 * to close their own dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class DialogDismissClickListener implements View.OnClickListener {
  final DeleteSelectedClickListener deleteListener;

  final BaseAlertDialog dialog;

  DialogDismissClickListener(DeleteSelectedClickListener deleteListener, BaseAlertDialog dialog) {
    this.deleteListener = deleteListener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
