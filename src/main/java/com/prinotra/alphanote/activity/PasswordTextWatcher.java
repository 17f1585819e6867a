/*
 * Attached to the password field of NewArtWebViewActivity's dialog. After every edit it updates
 * the confirm TextView, and uses the activity only for colour resources.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.prinotra.alphanote.R;

/**
 * Makes the password dialog's confirm button usable only while a password is typed.
 */
class PasswordTextWatcher implements TextWatcher {
    final NewArtWebViewActivity activity;
    final TextView confirm;

    PasswordTextWatcher(NewArtWebViewActivity activity, TextView confirm) {
        this.activity = activity;
        this.confirm = confirm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length counts, so a single space enables confirm. Clearing the field makes it
        // unclickable again and switches back to the image_select colour.
        boolean typed = s.length() > 0;
        confirm.setClickable(typed);
        confirm.setTextColor(activity.getResources().getColor(typed ? R.color.orange_normal : R.color.image_select));
    }
}
