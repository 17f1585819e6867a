/*
 * Watches the question input. After each edit it shows the current character count in the limit
 * label, and it enables submit only when the text is not empty.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinotra.alphanote.R;

class SecretQuestionTextWatcher implements TextWatcher {

    final SecretMomentAskQuestionActivity activity;

    SecretQuestionTextWatcher(SecretMomentAskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // The string resource is a format pattern that takes the length: 12 characters fills in
        // 12.
        activity.questionLimitTv.setText(String.format(activity.getText(R.string.secret_question_limit).toString(), length));
        if (length > 0) {
            activity.setSubmitEnabled(true);
        } else {
            activity.setSubmitEnabled(false);
        }
    }
}
