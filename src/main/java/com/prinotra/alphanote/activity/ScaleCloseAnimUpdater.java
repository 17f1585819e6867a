/*
 * Drives the close animation frame by frame, blending each property linearly from its snapshot to
 * the activity's target value by the animated fraction.
 */
package com.prinotra.alphanote.activity;

import android.animation.ValueAnimator;

import com.prinotra.alphanote.widget.SlideCloseLayout;

/**
 * Shrinks the layout from where it is now onto the thumbnail it was opened from (the activity's
 * target scale and translation) while fading its background.
 */
class ScaleCloseAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ImagePreviewActivity activity;
    //滑动过程中上下的偏移量
    final float offset;
    /**
     * Captured at construction, so the animation starts from wherever the drag left the layout.
     */
    final float startScaleX, startScaleY, startTranslationX, startTranslationY;

    ScaleCloseAnimUpdater(ImagePreviewActivity activity, float offset) {
        this.activity = activity;
        this.offset = offset;
        SlideCloseLayout layout = activity.slideCloseLayout;
        startScaleX = layout.getScaleX();
        startScaleY = layout.getScaleY();
        startTranslationX = layout.getTranslationX();
        startTranslationY = layout.getTranslationY();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SlideCloseLayout layout = activity.slideCloseLayout;
        // Stops touching the layout once the activity no longer holds it.
        if (layout == null) {
            return;
        }
        float progress = animation.getAnimatedFraction();
        // Example: start scale 0.8, target 0.3 and fraction 0.5 give 0.8 + (0.3 - 0.8) × 0.5 =
        // 0.55.
        layout.setScaleX(startScaleX + (activity.targetScaleX - startScaleX) * progress);
        layout.setScaleY(startScaleY + (activity.targetScaleY - startScaleY) * progress);
        layout.setTranslationX(startTranslationX + (activity.targetTranslationX - startTranslationX) * progress);
        layout.setTranslationY(startTranslationY + (activity.targetTranslationY - startTranslationY) * progress);
        // Background alpha starts reduced by the drag offset and reaches 0 at the end: offset 0.2
        // at fraction 0.5 gives (int)(255 × 0.8 × 0.5) = 102.
        layout.getmBackground().setAlpha((int) (255 * (1 - Math.abs(offset)) * (1 - progress)));
    }
}
