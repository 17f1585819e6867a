package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.SlideCloseLayout;

/**
 * Reacts to the preview's slide-to-close gesture. Starting a slide fades both bars out, restoring
 * fades them back in, and completing the slide finishes the activity.
 */
class PreviewSlideListener implements SlideCloseLayout.SlideCloseListener{
    final PreviewActivity activity;
    PreviewSlideListener(PreviewActivity previewActivity){
        this.activity = previewActivity;
    }
    @Override
    public void onSlideProgress(float offset) {
    }

    @Override
    public void onSlideClose() {
        activity.finish();
    }

    @Override
    public void onSlideRelease(float offset) {
    }

    @Override
    public void onSlideRestore() {
        // The bars can be null, and in that case nothing is animated.
        if (activity.bottomBarFl == null || activity.topBarRl == null) {
            return;
        }
        if (activity.showAnimating) {
            return;
        }
        // Only the bottom bar carries the flag listener. Both bars use the same 200 ms fade, so
        // its start and end also cover the top bar.
        activity.bottomBarFl.animate().alpha(1f).setDuration(200).setListener(new PreviewFlagAnimatorListener(this))
                .start();
        activity.topBarRl.animate().alpha(1f).setDuration(200).start();
        // The decor colour changes only when the bars were shown before the slide.
        if (activity.barsVisible) {
            activity.animateDecorToWhite();
        }
    }

    @Override
    public void onSlideStart() {
        if (activity.bottomBarFl == null || activity.topBarRl == null) {
            return;
        }
        if (activity.hideAnimating) {
            return;
        }
        // This mirrors onSlideRestore: it fades to alpha 0 and uses the hideAnimating flag and its
        // own listener.
        activity.bottomBarFl.animate().alpha(0f).setDuration(200).setListener(new AnimationFlagListener(this))
                .start();
        activity.topBarRl.animate().alpha(0f).setDuration(200).start();
        if (activity.barsVisible) {
            activity.animateDecorToBlack();
        }
    }
}
