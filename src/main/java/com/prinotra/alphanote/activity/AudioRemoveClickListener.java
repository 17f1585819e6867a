/*
 * Long-press dialog action that closes the activity's dialog and then asks the activity to remove
 * the given audio component from the note.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioRemoveClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;

    AudioRemoveClickListener(EditNoteActivity activity1, AudioComponent component1) {
        this.activity = activity1;
        this.component = component1;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        activity.removeAudio(component);
    }
}
