/*
 * Previews music as the picker wheel moves. Each change tears down the activity's current
 * MediaPlayer and, unless the chosen entry has id -1, creates a new player for that track's URL.
 * It then starts asynchronous preparation with the activity as the prepared listener.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.util.MediaPlayerUtil;

import java.io.IOException;

class EditArticleMusicPlayCallback implements cn.qqtheme.framework.picker.SinglePicker.OnWheelListener<Music> {
    final EditArticleActivity activity;

    EditArticleMusicPlayCallback(EditArticleActivity editArticleActivity) {
        this.activity = editArticleActivity;
    }

    @Override
    public void onWheeled(int i, Music music) {
        // The old player is stopped, reset, released and its field set to null before any new one
        // is made, so at most one player is held at a time.
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
            this.activity.mediaPlayer.reset();
            this.activity.mediaPlayer.release();
            this.activity.mediaPlayer = null;
        }
        // Selecting the id -1 entry therefore just stops playback and leaves mediaPlayer null.
        if (music.getId() != -1) {
            this.activity.mediaPlayer = MediaPlayerUtil.create(this.activity);
            try {
                // If setDataSource throws IOException, the stack trace is printed and the new
                // player stays in the field unprepared.
                this.activity.mediaPlayer.setDataSource(music.getMusicUrl());
                this.activity.mediaPlayer.prepareAsync();
                this.activity.mediaPlayer.setOnPreparedListener(this.activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
