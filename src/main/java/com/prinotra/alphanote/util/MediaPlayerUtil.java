/*
 * Builds an idle MediaPlayer routed to the music audio stream. Setting the source, preparing and
 * releasing the player are left to the caller.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MediaPlayerUtil {

    /**
     * A new player that plays on the music stream; the caller sets its source.
     */
    public static MediaPlayer create(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return mediaPlayer;
    }
}
