/*
 * Click listener for the dismiss button of the new-note dialog built from a transcription.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * "Not now" on the new-note dialog: only closes the dialog.
 */
class TranslateAudioClickListener implements View.OnClickListener {
    final CreateNoteCallback callback;
    final BaseAlertDialog dialog;

    TranslateAudioClickListener(CreateNoteCallback callback, BaseAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing is opened and no screen is finished, unlike TranslateNoteClickListener's action
        // on the same dialog.
        dialog.dismiss();
    }
}
