/*
 * Confirm-button handler for SecretMomentAskQuestionActivity that submits the question and then
 * dismisses the confirm dialog. submitQuestion therefore runs while the dialog is still shown.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class SecretMomentAskClickListener implements View.OnClickListener {
    final SecretMomentAskQuestionActivity activity;
    final BaseAlertDialog dialog;

    SecretMomentAskClickListener(SecretMomentAskQuestionActivity secretMomentAskQuestionActivity, BaseAlertDialog confirmDialog) {
        this.activity = secretMomentAskQuestionActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        activity.submitQuestion();
        dialog.dismiss();
    }
}
