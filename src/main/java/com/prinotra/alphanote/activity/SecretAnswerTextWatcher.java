/*
 * Keeps the answer screen in step with the text. After each change it shows the current length
 * through the secret_question_limit format string and enables submit only for non-empty text.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinotra.alphanote.R;

class SecretAnswerTextWatcher implements TextWatcher {
    final SecretMomentAnswerQuestionActivity activity;

    SecretAnswerTextWatcher(SecretMomentAnswerQuestionActivity secretMomentAnswerQuestionActivity) {
        this.activity = secretMomentAnswerQuestionActivity;
    }

    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        // The length is the format string's only argument: typing three characters formats it with
        // 3.
        this.activity.answerLimitTv.setText(String.format(this.activity.getText(R.string.secret_question_limit).toString(), new Object[]{Integer.valueOf(length)}));
        // Any character counts toward the length, spaces included, so an answer made only of
        // spaces still enables submit.
        if (length > 0) {
            this.activity.setSubmitEnabled(true);
        } else {
            this.activity.setSubmitEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
