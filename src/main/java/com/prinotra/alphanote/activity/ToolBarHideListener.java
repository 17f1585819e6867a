/*
 * When the toolbar hide animation ends, sets the preview activity's toolbar to GONE. If asked to
 * reshow, it then posts ClearFlagRunnable on that toolbar 5 ms later.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToolBarHideListener extends AnimatorListenerAdapter {

    final boolean reshowAfterHide;
    final ImagePreviewActivity activity;

    ToolBarHideListener(ImagePreviewActivity context, boolean reshow) {
        activity = context;
        reshowAfterHide = reshow;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (activity.frameLayoutToolBar != null) {
            activity.frameLayoutToolBar.setVisibility(View.GONE);
            // When reshowAfterHide is false, or when there is no toolbar view, nothing is posted.
            if (!reshowAfterHide) return;
        }
        else {
            return;
        }
        activity.frameLayoutToolBar.postDelayed(new ClearFlagRunnable(this), 5);
    }
}
