package com.prinotra.alphanote.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the input box in view while a label is typed.
 */
class LabelTextWatcher implements TextWatcher {
    final NoteLabelScrollView view;
    final Context context;

    LabelTextWatcher(NoteLabelScrollView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, deletions included.
        view.fullScroll(View.FOCUS_RIGHT);
    }
}
