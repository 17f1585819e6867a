/*
 * Once the MediaPlayer is prepared, shows the formatted duration in the label, reveals the play
 * icon and attaches a click listener that receives this holder and a short-audio flag.
 */
package com.prinotra.alphanote.widget.knife;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.util.TimeUtil;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final RichTextEditor editor;
    final MediaPlayer player;
    final TextView durationText;
    final ImageView playIcon;
    final AudioComponent audioComponent;

    AudioPreparedListener(RichTextEditor editor, MediaPlayer player,
                          TextView durationText, ImageView playIcon,
                          AudioComponent audioComponent) {
        this.editor = editor;
        this.player = player;
        this.durationText = durationText;
        this.playIcon = playIcon;
        this.audioComponent = audioComponent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        String duration = TimeUtil.formatAsMinutesSeconds(player.getDuration());
        durationText.setText("Record" + "(" + duration + ").wav");
        String minString = duration.substring(0, duration.indexOf(":"));
        // minString is the text before the first colon, and the flag holds when it starts with "0"
        // or parses below 180. For example, "12" gives true and "200" gives false.
        boolean isShortAudio = minString.startsWith("0") || Integer.parseInt(minString) < 180;
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setOnClickListener(new AudioPlayClickListener(this, isShortAudio));
    }
}
