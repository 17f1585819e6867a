/*
 * Click handler that makes the activity's recorder submit the voice for the id of the activity's
 * current voiceInfo.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditVoiceRecordClickListener implements View.OnClickListener {
  final EditVoiceActivity activity;

  EditVoiceRecordClickListener(EditVoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.recorder.submitVoice(activity.voiceInfo.getId());
  }
}
