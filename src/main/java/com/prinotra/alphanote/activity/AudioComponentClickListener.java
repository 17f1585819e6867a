package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.knife.AudioComponent;

/**
 * A tap on an audio component reports it as selected to the context's host.
 */
class AudioComponentClickListener implements View.OnClickListener {
    final AudioClickContext context;
    final AudioComponent component;

    AudioComponentClickListener(AudioClickContext clickContext, AudioComponent component) {
        this.context = clickContext;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        context.host.onAudioSelected(component);
    }
}
