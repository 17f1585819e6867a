/*
 * Click handler for one item of the long-press dialog on an audio component in EditNoteActivity.
 * It closes the activity's shared longClickDialog, then passes the component to addAudioToTask.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.knife.AudioComponent;

/**
 * Long-press menu action that adds the recording to a task.
 */
class EditNoteAudioAddTaskClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;

    EditNoteAudioAddTaskClickListener(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        activity.longClickDialog.dismiss();
        activity.addAudioToTask(component);
    }
}
