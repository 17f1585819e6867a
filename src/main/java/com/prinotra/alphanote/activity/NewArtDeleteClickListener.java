/*
 * Click handler for an option in a CustomLongClickDialog. It switches the article activity into
 * public mode, then closes the dialog that held the option.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class NewArtDeleteClickListener implements View.OnClickListener {
  final CustomLongClickDialog dialog;

  final NewArtWebViewActivity activity;

  NewArtDeleteClickListener(NewArtWebViewActivity activity, CustomLongClickDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    activity.showPublicMode();
    dialog.dismiss();
  }
}
