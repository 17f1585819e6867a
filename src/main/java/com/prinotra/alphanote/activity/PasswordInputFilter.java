/*
 * InputFilter for the article password field of NewArtWebViewActivity; the activity reference is
 * kept but not read.
 */
package com.prinotra.alphanote.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.StringUtil;

/**
 * Lets only letters and digits into the article password.
 */
class PasswordInputFilter implements InputFilter {
    final NewArtWebViewActivity activity;

    PasswordInputFilter(NewArtWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String s = source.subSequence(start, end).toString();
        // Returning null keeps the edit, and an empty string drops it. The whole inserted text is
        // checked at once, so a paste is kept or dropped as one unit. Deletions have an empty
        // source and always pass.
        return s.isEmpty() || StringUtil.matchesRegex(Constants.alphanumericPattern, s) ? null : "";
    }
}
