/*
 * Resets the note audio player's controls when a MediaPlayer reaches the end of its audio. It
 * shows the play icon, stops the playing animation, hides the stop icon, cancels the activity's
 * playback timer and moves the seekbar to its end. All shared state is read directly from fields
 * of the owning EditNoteActivity, and an optional AudioComponent is given its new play state.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.TimeUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final EditNoteActivity activity;
    final ImageView playIconView;
    final AnimationDrawable playAnimation;
    final ImageView stopIconView;
    final AudioComponent component;

    AudioCompletionListener(EditNoteActivity noteActivity, ImageView noteAudioPlayIcon,
                            AnimationDrawable noteAudioPlayAnimation, ImageView noteAudioStopIcon,
                            AudioComponent audioComponent) {
        activity = noteActivity;
        playIconView = noteAudioPlayIcon;
        playAnimation = noteAudioPlayAnimation;
        stopIconView = noteAudioStopIcon;
        component = audioComponent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playIconView.setVisibility(View.VISIBLE);
        // The animation is optional, so a null one is skipped, as is one that has already stopped.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
        }
        stopIconView.setVisibility(View.GONE);
        /** 播放完成  播放按钮恢复到播放状态*/
        activity.audioPlayBtnIv.setImageResource(R.mipmap.mp_play_icon);
        //停止Timer
        if (activity.playbackTimerDisposable != null) {
            // Disposing ends the playback timer subscription, so the seekbar and time label are
            // set only once, below.
            activity.playbackTimerDisposable.dispose();
        }
        if (component != null) {
            // Skipped when no audio component was supplied for this listener.
            component.setPlayState(4);
        }
        activity.noteAudioPlayerSeekbar.setProgress(activity.noteAudioPlayerSeekbar.getMax());
        // The label shows the activity's pausedProgress as minutes and seconds, not the player's
        // duration.
        activity.audioPlayTimeTv.setText(TimeUtil.formatAsMinutesSeconds(activity.pausedProgress));
    }
}
