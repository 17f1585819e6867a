/*
 * Starts playback once the activity's MediaPlayer has finished preparing. It sizes the total-time
 * label and the seek bar to the track duration, switches the play button to its pause icon and
 * sets the audio component's play state. It then starts the player and the activity's playback
 * timer, and makes the layout clickable again.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.TimeUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class EditNoteAudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final EditNoteActivity activity;
    final AudioComponent component;
    final RelativeLayout layout;

    EditNoteAudioPreparedListener(EditNoteActivity activity, AudioComponent component, RelativeLayout layout) {
        this.activity = activity;
        this.component = component;
        this.layout = layout;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration is in milliseconds, and this same value becomes the seek bar maximum, so
        // seek positions map directly to player milliseconds.
        activity.pausedProgress = activity.mediaPlayer.getDuration();
        activity.audioTotalTimeTv.setText(TimeUtil.formatAsMinutesSeconds(activity.pausedProgress));
        activity.noteAudioPlayerSeekbar.setMax(activity.pausedProgress);

        // The rotate animation may not exist yet, so it is cancelled only when present.
        if (activity.rotateAnimation != null) {
            activity.rotateAnimation.cancel();
        }
        activity.audioPlayBtnIv.setImageResource(R.mipmap.mp_pause_icon);

        activity.noteAudioPlayerSeekbar.setOnSeekBarChangeListener(new AudioSeekBarChangeListener(this));

        component.setPlayState(5);

        activity.mediaPlayer.start();
        // The timer is started only after start(), so it runs against a player that is already
        // playing.
        activity.playbackTimerDisposable = activity.startPlaybackTimer();
        layout.setClickable(true);
    }
}
