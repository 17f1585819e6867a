/*
 * Click handler for PickUpActivity that records a tracking event and opens a dialog for choosing
 * between two export options.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.WordOrExcelSelectDiaLog;

class PickUpClickListener implements View.OnClickListener {
    final PickUpActivity activity;

    PickUpClickListener(PickUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes longClickDialog and replaces any open wordOrExcelDialog with a new one, then wires
     * its two options to listeners built from this one.
     */
    @Override
    public void onClick(View view) {
        TrackEvents.trackEvent(activity, TrackEvents.SCAN_DOODLE_SINGLE_EXPORT);
        activity.longClickDialog.dismiss();
        if (activity.wordOrExcelDialog != null) {
            activity.wordOrExcelDialog.dismiss();
        }
        activity.wordOrExcelDialog = new WordOrExcelSelectDiaLog(activity);
        activity.wordOrExcelDialog.show();
        activity.wordOrExcelDialog.setDocClickListener(new PopupDismissClickListener(this));
        activity.wordOrExcelDialog.setExcelClickListener(new ShareDismissListener(this));
    }
}
