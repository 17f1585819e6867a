/*
 * Long-press dialog action for an audio component: it closes the dialog, records a tracking event,
 * then hands the component to the activity's uploadAudioToBox.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioDeleteDialogClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;

    AudioDeleteDialogClickListener(EditNoteActivity activity1, AudioComponent component1) {
        this.activity = activity1;
        this.component = component1;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        // The event is logged before the upload starts, so it counts taps, not finished uploads.
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_UPLOAD_TO_BOX);
        activity.uploadAudioToBox(component);
    }
}
