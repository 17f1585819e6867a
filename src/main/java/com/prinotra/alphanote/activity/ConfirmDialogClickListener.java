/*
 * Closes a confirmation dialog and then writes the first-use audio-translate preference as false,
 * using the activity reached through the VoiceTranslateCallback as the context.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class ConfirmDialogClickListener implements View.OnClickListener {

    final VoiceTranslateCallback helper;
    final BaseAlertDialog dialog;

    ConfirmDialogClickListener(final VoiceTranslateCallback voiceTranslateCallback, final BaseAlertDialog baseAlertDialog) {
        this.helper = voiceTranslateCallback;
        this.dialog = baseAlertDialog;
    }

    @Override
    public void onClick(final View view) {
        // The dialog closes first; the preference is written afterwards with the helper's activity
        // as the context.
        dialog.dismiss();
        PreferenceHelper.setFirstUseAudioTranslate(helper.activity, false);
    }

}
