package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;

import com.prinotra.alphanote.util.LoadingDialogUtil;

/**
 * When the MediaPlayer finishes preparing, the loading dialog is dismissed and playback starts at
 * once, with no wait for user input.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SingleVideoPreviewActivity activity;

    VideoPreparedListener(SingleVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        LoadingDialogUtil.dismissLoading();
        player.start();
    }
}
