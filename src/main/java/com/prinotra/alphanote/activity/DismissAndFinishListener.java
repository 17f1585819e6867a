/*
 * Click handler that dismisses the voice activity's alarm dialog and then finishes that same
 * activity, in that order.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    final EditVoiceActivity activity;

    DismissAndFinishListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.alarmDialog.dismiss();
        this.activity.finish();
    }
}
