/*
 * Stops audio playback in the note editor when the stop control is tapped. It releases the
 * activity's shared media player and disposes the playback timer. It then resets the play and
 * pause icons and the animation, and hides the audio panel. Nothing happens when no player is
 * active.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioStopClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent audioComponent;
    final ImageView pauseIcon;
    final AnimationDrawable animation;
    final ImageView playIcon;

    AudioStopClickListener(EditNoteActivity activity, AudioComponent audioComponent, ImageView playIcon, AnimationDrawable animation, ImageView pauseIcon) {
        this.activity = activity;
        this.audioComponent = audioComponent;
        this.playIcon = playIcon;
        this.animation = animation;
        this.pauseIcon = pauseIcon;
    }

    @Override
    public void onClick(View v) {
        // This null check guards the whole teardown. The field is cleared below, so a second tap
        // finds no player and does nothing.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.pause();
            activity.mediaPlayer.release();
            // Clearing the shared field after release means the null check above sees no player on
            // the next call.
            activity.mediaPlayer = null;
            if (activity.playbackTimerDisposable != null) {
                activity.playbackTimerDisposable.dispose();
            }
            // The play state is updated on the audio component after the player and timer are torn
            // down, before the icons change.
            audioComponent.setPlayState(4);

            playIcon.setVisibility(View.VISIBLE);
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
            pauseIcon.setVisibility(View.GONE);
            activity.hideAudioMediaView();
            // Gives the title field back its touch focus once playback has stopped.
            activity.mNoteEditorTitleEt.setFocusableInTouchMode(true);
        }
    }
}
