/*
 * TextWatcher on the upload name field. Only afterTextChanged acts: it sets the confirm button's
 * enabled and clickable state from whether the text is non-empty.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinotra.alphanote.util.StringUtil;

/**
 * Enables the confirm button only while a name is typed.
 */
class FileUploadConfirmTextWatcher implements TextWatcher {
    final FileUploadConfirmActivity activity;

    FileUploadConfirmTextWatcher(FileUploadConfirmActivity activity) {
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
        // Checked after every edit, so clearing the field turns the button off again.
        boolean named = StringUtil.isNotEmpty(s.toString());
        // Both flags are set together, so without a name the button neither looks enabled nor
        // accepts clicks.
        activity.uploadConfirmBtn.setEnabled(named);
        activity.uploadConfirmBtn.setClickable(named);
    }
}
