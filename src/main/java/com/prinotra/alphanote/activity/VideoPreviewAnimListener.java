/*
 * When its animation ends, hides the top bar of VideoSelectorPreviewActivity and posts
 * ScanFolderStartTask on the bar's view with a 5 ms delay.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VideoPreviewAnimListener extends AnimatorListenerAdapter {
    final VideoSelectorPreviewActivity activity;

    VideoPreviewAnimListener(VideoSelectorPreviewActivity videoSelectorPreviewActivity) {
        this.activity = videoSelectorPreviewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.rlTopBar.setVisibility(View.GONE);
        // postDelayed on the view runs the task on the UI thread.
        activity.rlTopBar.postDelayed(new ScanFolderStartTask(this), 5);
    }
}
