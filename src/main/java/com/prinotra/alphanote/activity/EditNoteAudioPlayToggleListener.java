/*
 * Click handler for the play control of the audio panel. It acts on the activity's shared
 * MediaPlayer and on the icons of one audio component.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.prinotra.alphanote.widget.knife.AudioComponent;

/**
 * The player panel's play button: pauses the playing recording, or resumes it with its
 * animation.
 */
class EditNoteAudioPlayToggleListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;
    final ImageView normalIcon;
    final AnimationDrawable animation;
    final ImageView animationIcon;

    EditNoteAudioPlayToggleListener(EditNoteActivity activity, AudioComponent component, ImageView normalIcon, AnimationDrawable animation, ImageView animationIcon) {
        this.activity = activity;
        this.component = component;
        this.normalIcon = normalIcon;
        this.animation = animation;
        this.animationIcon = animationIcon;
    }

    @Override
    public void onClick(View v) {
        // Without a player there is nothing to pause or resume, so the tap is ignored.
        if (activity.mediaPlayer == null) {
            return;
        }
        if (activity.mediaPlayer.isPlaying()) {
            // Pausing is left wholly to pauseAudioPlayback; this listener changes no icons on that
            // path.
            activity.pauseAudioPlayback();
        } else {
            // Resume path: the component state is set and the still icon is swapped for the
            // animated one. The animation is started before the activity is told, with false.
            component.setPlayState(5);
            normalIcon.setVisibility(View.GONE);
            animationIcon.setVisibility(View.VISIBLE);
            animation.start();
            activity.onAudioStateChanged(component, false);
        }
    }
}
