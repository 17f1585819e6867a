/*
 * Confirm-button handler for the answer dialog. It submits the answer on
 * SecretMomentAnswerQuestionActivity and then dismisses the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 对话框确认按钮的点击事件
 */
class SecretMomentDismissClickListener implements View.OnClickListener {

    final SecretMomentAnswerQuestionActivity activity;
    final BaseAlertDialog dialog;

    SecretMomentDismissClickListener(SecretMomentAnswerQuestionActivity activity, BaseAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // submitAnswer runs before dismiss, so it is called while the dialog is still showing.
        activity.submitAnswer();
        dialog.dismiss();
    }
}
