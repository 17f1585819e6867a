/*
 * Watches an article editor's text and shows a toast when its length reaches exactly 500
 * characters. The first change it sees only sets the activity's isVoiceInitialized flag, so no
 * toast is shown for that change. The before and after hooks do nothing.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

class ArticleTextWatcher implements TextWatcher {
    final EditContentActivity activity;

    ArticleTextWatcher(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.isVoiceInitialized) {
            // The test is for equality, so a jump past 500 shows no toast; for example, pasting
            // from 490 to 510 characters skips it.
            if (s.length() == 500) {
                ToastUtil.showShortToastRes(activity, R.string.toast_note_article_item_text_num);
            }
        } else {
            activity.isVoiceInitialized = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
