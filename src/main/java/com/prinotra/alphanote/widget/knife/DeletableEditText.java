/*
 * KnifeText whose input connection turns a soft-keyboard delete of one character before the cursor
 * into a Delete key down and up pair. Key listeners such as the editor's backspace handling then
 * see it as a key event. Other deletions pass through unchanged.
 */
package com.prinotra.alphanote.widget.knife;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class DeletableEditText extends KnifeText {

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection KnifeText creates, with mutable set to true.
        return new DeletableInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public boolean isTextEmpty() {
        // True both for null and for zero-length text.
        return TextUtils.isEmpty(getText());
    }

    /**
     * 封装InputConnection
     */
    private class DeletableInputConnection extends InputConnectionWrapper {

        public DeletableInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            //处理删除操作
            if (beforeLength == 1 && afterLength == 0) {
                // Because of the short-circuit, the key-up event is sent only when the key-down
                // event is accepted. A delete of exactly one character before the cursor and none
                // after is the only case rewritten.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            /**
             *  forward the key to the view
             * */
            return super.sendKeyEvent(event);
        }
    }
}
