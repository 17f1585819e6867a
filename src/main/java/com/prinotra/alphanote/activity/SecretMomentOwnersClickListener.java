/*
 * Handles a long-click dialog option: deletes the question through the activity's deleteQuestion,
 * then dismisses the dialog that offered the option.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class SecretMomentOwnersClickListener implements View.OnClickListener {

    final SecretMomentOwnersQuestionsActivity activity;
    final CustomLongClickDialog dialog;

    SecretMomentOwnersClickListener(final SecretMomentOwnersQuestionsActivity secretMomentOwnersQuestionsActivity, final CustomLongClickDialog customLongClickDialog) {
        this.activity = secretMomentOwnersQuestionsActivity;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(final View view) {
        // deleteQuestion takes no argument, so which question it removes rests on the activity's
        // own state.
        activity.deleteQuestion();
        dialog.dismiss();
    }

}
