/*
 * Slides the preview's top and bottom bars back into place by animating translationY from its
 * current value to 0 over 300 ms. Each bar is skipped when null. Only the top animation gets a
 * TopBarShowAnimatorListener, which makes that bar visible as it starts.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

class PhotoPreviewBarsAnimator implements Runnable {
    final EditArticlePhotoPreviewActivity owner;

    PhotoPreviewBarsAnimator(EditArticlePhotoPreviewActivity editArticlePhotoPreviewActivity) {
        owner = editArticlePhotoPreviewActivity;
    }

    @Override
    public void run() {
        RelativeLayout topView = owner.rlTopBar;
        if (topView != null) {
            // Starting from getTranslationY means a partly hidden bar, for example one at -80 px,
            // moves only those 80 px.
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topView, "translationY", topView.getTranslationY(), 0)
                    .setDuration(300);
            topAnimator.addListener(new TopBarShowAnimatorListener(this));
            topAnimator.start();
        }
        RelativeLayout bottomView = owner.rlBottomBar;
        if (bottomView != null) {
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", bottomView.getTranslationY(), 0)
                    .setDuration(300);
            bottomAnimator.start();
        }
    }
}
