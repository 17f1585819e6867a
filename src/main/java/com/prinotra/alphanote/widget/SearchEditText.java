/*
 * Turns the keyboard's action button into a search button, and routes both it and a hardware enter
 * key to one listener.
 */
package com.prinotra.alphanote.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Search box: the keyboard's search or enter key reports a search to the listener.
 */
@SuppressLint("AppCompatCustomView")
public class SearchEditText extends EditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener searchClickListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super has read the XML attributes, so it replaces any imeOptions given
        // there.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchClickListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Other actions, or a search made before any listener is set, take the default path.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && searchClickListener != null) {
            searchClickListener.onSearchClick(this);
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && searchClickListener != null) {
            searchClickListener.onSearchClick(this);
            // Returning true consumes enter, so no newline or default action follows; without a
            // listener the key is handled normally.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
