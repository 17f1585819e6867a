/*
 * Save button of the voice title dialog: it checks the typed title, builds a VoiceInfo from it and
 * the activity's content list, hands that to the recorder and closes the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class EditVoiceSaveClickListener implements android.view.View.OnClickListener {
  final EditVoiceActivity activity;
  final EditText text;

  EditVoiceSaveClickListener(EditVoiceActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onClick(View view) {
    String voiceName = text.getText().toString();
    // An empty title shows a toast and returns before the dialog is dismissed, so the user can
    // type again.
    if (StringUtil.isEmpty(voiceName)) {
      ToastUtil.showToastRes(this.activity, R.string.voice_done_set_title_dialog_title_null, 1);
      return;
    }
    VoiceInfo info = new VoiceInfo();
    info.setTitle(voiceName);
    // The first content item's text becomes the digest; with no items the digest stays unset.
    if (this.activity.contentBeans.size() > 0) {
      info.setDigest(this.activity.contentBeans.get(0).getText());
    }
    info.setContent(this.activity.contentBeans);
    this.activity.recorder.beginSave(info);
    this.activity.doneDialog.dismiss();
  }
}
