/*
 * When the top bar's hide animation ends, this removes the bar from layout and posts
 * PhotoBrowserRefreshTask on it after 5 ms. If the bar field is null, both steps are skipped.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 顶部栏隐藏动画结束的监听
 */
class PhotoBrowserHideAnimatorListener extends AnimatorListenerAdapter {

    final PhotoBrowserActivity activity;

    PhotoBrowserHideAnimatorListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (null != activity.rlTopBar) {
            activity.rlTopBar.setVisibility(View.GONE);
            activity.rlTopBar.postDelayed(new PhotoBrowserRefreshTask(this), 5);
        }
    }
}
