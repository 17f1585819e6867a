/*
 * Holds one fixed provider reference and forwards each global layout pass to it. It has an effect
 * only once registered on a ViewTreeObserver.
 */
package com.prinotra.alphanote.util;

import android.view.ViewTreeObserver;

/**
 * Has the provider check the visible height after every layout.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHeightProvider provider;

    KeyboardLayoutListener(KeyboardHeightProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onGlobalLayout() {
        provider.checkKeyboardHeight();
    }
}
