/*
 * Prepared listener that VideoSelectorPreviewActivity attaches to its VideoView; it reaches into
 * the activity's bound fields and playState.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the video is ready, first hiding the controls, the preview image and the
 * play icon.
 */
class VideoSelectorPreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoSelectorPreviewActivity activity;

    VideoSelectorPreviewPreparedListener(VideoSelectorPreviewActivity context) {
        activity = context;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The bars slide out through the same animation as a later tap would use.
        activity.hideControls();
        activity.preiviewImageIv.setVisibility(View.GONE);
        activity.playIconIv.setVisibility(View.GONE);
        // Once playState is 2, the next tap on the video area takes the pause branch of onClick.
        activity.videoView.start();
        // The value 2 is the play state that the activity uses from this point on.
        activity.playState = 2;
    }
}
