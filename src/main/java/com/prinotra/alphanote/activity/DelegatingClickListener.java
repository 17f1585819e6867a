/*
 * Forwards a view click to the activity held by the given callback, passing that callback's
 * component to onAudioSelected.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
    final VoiceNoteTranslateCallback outer;

    DelegatingClickListener(VoiceNoteTranslateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.onAudioSelected(outer.component);
    }
}
