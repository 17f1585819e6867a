/*
 * Toggles playback of one audio attachment in the note editor on each click, using the component's
 * play state to choose an action. A click while playing pauses, a click while paused resumes, and
 * a click after completion rewinds to the start and plays again; any other state does nothing. The
 * media player, play button image, seek bar, time label and timer disposable belong to the
 * activity and are shared by every listener of this kind, so the component's state has to match
 * what that shared player is doing.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.TimeUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioPlayClickListener implements View.OnClickListener {
    /**
     * Optional, so every start and stop checks it for null first.
     */
    final AnimationDrawable animation;
    final EditNoteActivity activity;
    final AudioComponent component;
    final ImageView pauseIcon;
    final ImageView playIcon;

    AudioPlayClickListener(EditNoteActivity editNoteActivity, AudioComponent audioComponent, ImageView imageView, AnimationDrawable animationDrawable, ImageView imageView2) {
        this.activity = editNoteActivity;
        this.component = audioComponent;
        // The third constructor argument becomes the play icon and the fifth the pause icon;
        // swapping them at the call site would invert which icon shows in each state.
        this.playIcon = imageView;
        this.animation = animationDrawable;
        this.pauseIcon = imageView2;
    }

    @Override
    public void onClick(View v) {
        // Play states: 5 playing, 1 paused, 4 completed
        if (this.component.getPlayState() == 5) {
            this.activity.mediaPlayer.pause();
            this.component.setPlayState(1);
            this.playIcon.setVisibility(View.VISIBLE);
            if (this.animation != null && this.animation.isRunning()) {
                this.animation.stop();
            }
            this.pauseIcon.setVisibility(View.GONE);
            this.activity.audioPlayBtnIv.setImageResource(R.mipmap.mp_play_icon);
            // Disposing the timer freezes the seek bar and time label at the paused position; the
            // next resume starts a fresh timer.
            if (this.activity.playbackTimerDisposable != null) {
                this.activity.playbackTimerDisposable.dispose();
            }
        } else if (this.component.getPlayState() == 1) {
            // After a pause, start continues from the current position rather than from the
            // beginning.
            this.activity.mediaPlayer.start();
            this.playIcon.setVisibility(View.GONE);
            this.pauseIcon.setVisibility(View.VISIBLE);
            if (this.animation != null && !this.animation.isRunning()) {
                this.animation.start();
            }
            this.activity.audioPlayBtnIv.setImageResource(R.mipmap.mp_pause_icon);
            this.component.setPlayState(5);
            // The disposable is kept on the activity so a later pause can stop this timer.
            this.activity.playbackTimerDisposable = this.activity.startPlaybackTimer();
        } else if (this.component.getPlayState() == 4) {
            // Player, seek bar and time label are all reset to zero before playback restarts, so
            // the UI and the player agree on the position.
            this.activity.mediaPlayer.seekTo(0);
            this.activity.noteAudioPlayerSeekbar.setProgress(0);
            this.activity.audioPlayTimeTv.setText(TimeUtil.formatAsMinutesSeconds(0L));
            this.activity.mediaPlayer.start();
            this.component.setPlayState(5);
            this.playIcon.setVisibility(View.GONE);
            this.pauseIcon.setVisibility(View.VISIBLE);
            if (this.animation != null && !this.animation.isRunning()) {
                this.animation.start();
            }
            this.activity.audioPlayBtnIv.setImageResource(R.mipmap.mp_pause_icon);
            this.component.setPlayState(5);
            this.activity.playbackTimerDisposable = this.activity.startPlaybackTimer();
        }
    }
}
