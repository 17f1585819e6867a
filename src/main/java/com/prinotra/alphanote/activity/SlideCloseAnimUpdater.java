/*
 * Animation step that moves the preview's slide-close layout off screen and fades its background
 * as the animator advances.
 */
package com.prinotra.alphanote.activity;

import android.animation.ValueAnimator;

class SlideCloseAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    //滑动过程中上下的偏移量
    final float offset;
    //滑动开始时距离顶部的距离
    final float start;
    final ImagePreviewActivity activity;

    SlideCloseAnimUpdater(ImagePreviewActivity imagePreviewActivity, float offset, float startY) {
        this.activity = imagePreviewActivity;
        this.offset = offset;
        this.start = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Does nothing once the layout is gone.
        if (activity.slideCloseLayout == null) {
            return;
        }
        // 当前动画进度，0到1之间
        float aniProgress = animation.getAnimatedFraction();
        float offsety;
        // A non-negative offset slides down to screenHeight, e.g. start 200, height 1000 and
        // progress 0.5 give 600; a negative one ends at -screenHeight. Alpha starts at 255 times
        // (1 - |offset|) and reaches 0, e.g. offset 0.2 at progress 0.5 gives 102.
        if (offset >= 0) {
            // 向下移到屏幕高度处
            offsety = start + (activity.screenHeight - start) * aniProgress;
        } else {
            // 向上移出屏幕
            offsety = start - (activity.screenHeight + start) * aniProgress;
        }
        // 设置布局的纵向偏移
        activity.slideCloseLayout.setTranslationY(offsety);
        //设置透明度渐变
        activity.slideCloseLayout.getmBackground().setAlpha((int) (255 * (1 - Math.abs(offset)) * (1
                - aniProgress)));
    }

}
