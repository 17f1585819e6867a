/*
 * Click handler that dismisses the alarm dialog and then opens the activity's save dialog, in that
 * order.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class VoiceStopClickListener implements View.OnClickListener {

    final EditVoiceActivity activity;

    VoiceStopClickListener(EditVoiceActivity editVoiceActivity) {
        this.activity = editVoiceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.alarmDialog.dismiss();
        activity.showSaveDialog();
    }
}
