/*
 * Focus listener for EditNoteActivity: when the view gains focus it hides the device toolbar and
 * resets the title focus, and losing focus does nothing.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditNoteFocusListener implements View.OnFocusChangeListener {
  final EditNoteActivity activity;

  EditNoteFocusListener(EditNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      activity.hideDeviceToolbar();
      activity.resetTitleFocus();
    }
  }
}
