/*
 * Makes the preview toolbar visible as soon as its show animation starts, so the bar is drawn
 * while it animates. Nothing is done if the toolbar view is null.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 工具栏显示动画的监听
 */
class ToolBarShowAnimatorListener extends AnimatorListenerAdapter {

    final ImagePreviewToolbarRunnable host;

    ToolBarShowAnimatorListener(ImagePreviewToolbarRunnable host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (null != host.activity.frameLayoutToolBar)
            host.activity.frameLayoutToolBar.setVisibility(View.VISIBLE);
    }

}
