/*
 * Runnable for ImagePreviewActivity that animates the top toolbar and the filter toolbar back to a
 * translationY of 0 and fades the window background. The top toolbar's animator carries
 * ToolBarShowAnimatorListener, which is given this runnable so it can reach the activity.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;

/**
 * Slides both toolbars back in over 180 ms and turns the background from black to white, the
 * reverse of hideToolbar.
 */
class ImagePreviewToolbarRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ImagePreviewToolbarRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.frameLayoutToolBar == null) {
            return;
        }
        // Each animation starts from the bar's current translation rather than a fixed offset, so
        // a bar that is only partly hidden slides back smoothly.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.frameLayoutToolBar,
                "translationY", activity.frameLayoutToolBar.getTranslationY(), 0f).setDuration(180);
        objectAnimator.addListener(new ToolBarShowAnimatorListener(this));
        objectAnimator.start();
        ObjectAnimator.ofFloat(activity.filerToolbarLinearLayout,
                "translationY", activity.filerToolbarLinearLayout.getTranslationY(), 0f).setDuration(180).start();
        // ObjectAnimator.ofArgb needs API 21, so older devices jump straight to white with no
        // fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(activity.getWindow().getDecorView(),
                    "backgroundColor", Color.BLACK, Color.WHITE);
            animator.setDuration(180);
            animator.start();
        } else {
            activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        }
    }
}
