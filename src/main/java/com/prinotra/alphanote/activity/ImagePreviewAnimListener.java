/*
 * Animator listener that, once the preview animation finishes, logs the event and calls
 * ImagePreviewActivity.exitPreview. The exit only happens after the animation has run.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.prinotra.alphanote.util.AppLogUtil;

/**
 * 动画结束及退出图片预览
 */
class ImagePreviewAnimListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImagePreviewAnimListener(ImagePreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AppLogUtil.debug("onAnimationEnd", "onAnimationEnd");
        activity.exitPreview();
    }
}
