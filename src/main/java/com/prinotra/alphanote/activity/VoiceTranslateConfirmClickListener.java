/*
 * Confirm button of the first-use transcription tip: it closes the dialog and stores false for the
 * first-use flag, so VoiceNoteTranslateCallback does not show the tip again.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class VoiceTranslateConfirmClickListener implements View.OnClickListener {
  final VoiceNoteTranslateCallback owner;
  final BaseAlertDialog dialog;

  VoiceTranslateConfirmClickListener(VoiceNoteTranslateCallback owner, BaseAlertDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
    PreferenceHelper.setFirstUseAudioTranslate(owner.activity, false);
  }
}
