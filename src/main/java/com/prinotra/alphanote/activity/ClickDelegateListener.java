/*
 * Routes a click to the activity held by a VoiceTranslateCallback, passing that callback's
 * component to onAudioSelected.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.AudioClickHandler;

class ClickDelegateListener extends
        AudioClickHandler {

    final VoiceTranslateCallback callback;

    ClickDelegateListener(final VoiceTranslateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleClick(final View view) {
        callback.activity.onAudioSelected(callback.component);
    }

}
