package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.AudioUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

/**
 * A tap on an audio component hands it, with the context's host and target, to AudioUtil.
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
        AudioUtil.handleAudioClick(context.host, component, context.target);
    }
}
