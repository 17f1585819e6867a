package com.prinotra.alphanote.activity;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.prinotra.alphanote.R;

/**
 * When audio playback ends, the progress ticker stops and the play button image goes back to
 * the play icon.
 */
class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceNoteTransferActivity activity;

    VoicePlaybackCompletionListener(VoiceNoteTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (activity.progressTimer != null) {
            activity.progressTimer.dispose();
        }
        // The icon is decoded from resources each time playback completes.
        activity.mPlayAudioIv.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.audio_play));
    }
}
