/*
 * Toggles the soft keyboard off (HIDE_NOT_ALWAYS) when Enter is pressed in a view of the
 * community-creation screen, and consumes that key.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CreateCommunityKeyListener implements View.OnKeyListener {
    final CreateCommunityActivity activity;

    CreateCommunityKeyListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed. Every other key and action returns false, so the
        // view handles it as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //---如果是“回车键”---
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }
}
