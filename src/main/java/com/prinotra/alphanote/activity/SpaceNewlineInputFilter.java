package com.prinotra.alphanote.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceNewlineInputFilter implements InputFilter {

    final NewArtWebViewActivity activity;

    SpaceNewlineInputFilter(NewArtWebViewActivity newartwebviewactivity) {
        super();
        activity = newartwebviewactivity;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int j, Spanned spanned, int k, int l) {

        if (charSequence.toString().equals(" ") || charSequence.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
