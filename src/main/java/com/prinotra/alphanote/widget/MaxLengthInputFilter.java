/*
 * Caps the length of edited text at maxLength. It keeps only as much of the new input as fits and
 * shows a long toast whenever input is cut short.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

public class MaxLengthInputFilter implements InputFilter {

    private Context context;

    private int maxLength;

    private int messageResId;

    public MaxLengthInputFilter(Context context, int max) {
        // Without an explicit message, the note-title length error string is used.
        this.messageResId = R.string.dialog_note_title_length_error;
        this.context = context;
        this.maxLength = max;
    }

    public MaxLengthInputFilter(Context context, int max, @StringRes int messageResId) {
        this.context = context;
        this.maxLength = max;
        this.messageResId = messageResId;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. For example, with max 10, 8
        // existing characters, nothing selected and 5 pasted: keep = 10 - 8 = 2, which is less
        // than 5, so a toast is shown and the first 2 pasted characters are kept.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if(keep < (end - start)) {
            ToastUtil.showToastRes(context, messageResId, Toast.LENGTH_LONG);
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Returning null tells the framework to accept the input unchanged.
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
