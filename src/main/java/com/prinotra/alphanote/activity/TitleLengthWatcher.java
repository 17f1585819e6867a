/*
 * Title text watcher whose only work is in onTextChanged; the before and after callbacks are
 * empty.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

//首次变化不提示，之后标题达到80字时提示
class TitleLengthWatcher implements TextWatcher {

    final EditNoteActivity activity;

    TitleLengthWatcher(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The flag lives on the activity, so the first change only sets it to true and later
        // changes run the length check; other code that sets it moves the point where checks
        // begin.
        if (activity.isSaving) {
            // The test is for exactly 80, so a paste that jumps from 70 to 90 characters shows no
            // warning.
            if (charSequence.length() == 80) {
                ToastUtil.showLongToastRes(activity, R.string.dialog_note_title_length_error);
            }
        } else {
            activity.isSaving = true;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
