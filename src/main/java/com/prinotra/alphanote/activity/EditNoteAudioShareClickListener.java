package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.knife.AudioComponent;

/**
 * Long-press menu action that asks whether to share the recording's file or its link.
 */
class EditNoteAudioShareClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;

    EditNoteAudioShareClickListener(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        activity.longClickDialog.dismiss();
        activity.showAudioShareSelectDialog(component);
    }
}
