/*
 * Detects the soft keyboard from changes in an activity's visible window height. The constructor
 * takes the first child of the content frame and registers a KeyboardLayoutListener built with
 * this provider on its view tree observer. checkKeyboardHeight compares the visible display
 * frame's height with the root view's height, and only when the visible height changes does it
 * report shown or hidden.
 */
package com.prinotra.alphanote.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.ocr.sdk.utils.LogUtil;

public class KeyboardHeightProvider {

    /** The keyboard listener */
    private KeyboardListener listener;
    private View contentView;
    private int lastVisibleHeight;

    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardHeightProvider(Activity activity, KeyboardListener listener) {
        this.listener = listener;
        // The content frame must already have a child, so the layout has to be set before attach
        // is called.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void checkKeyboardHeight() {

        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight() ;
            int heightDifference = rootViewHeight - visibleHeight;
            // Counts the keyboard as shown when more than a quarter of the root height is not
            // visible. For example, root 2000 and visible 1100 give a difference of 900, which
            // exceeds 500, so the listener receives 1100.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                LogUtil.i("show",""+heightDifference);
                if (listener != null) listener.onKeyboardShown(rootViewHeight - heightDifference);

            } else {
                // keyboard probably just became hidden
                LogUtil.i("hide",""+rootViewHeight+":");
                if (listener != null) listener.onKeyboardHidden();

            }
            // lastVisibleHeight starts at 0, so the first check always reports, and later layouts
            // at the same height report nothing.
            lastVisibleHeight = visibleHeight;
        }
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int height);
        public void onKeyboardHidden();
    }

    /**
     * Returns nothing, so the caller keeps no handle to the provider or to the listener it
     * registers.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightProvider(activity,listener);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
