/*
 * Dragging works in two stages. onInterceptTouchEvent watches the children's touches and takes the
 * gesture once it turns vertical, and then onTouchEvent moves the layout by translationY and
 * reports progress. On lift or cancel, release either animates the layout out, springs it back,
 * or, when close is enabled, hands the decision to the listener. dragEnabled and locked each turn
 * the whole behaviour off, and locked is the one toggled by lockSlide and unlockSlide.
 */
package com.prinotra.alphanote.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout that follows a vertical drag and fades the background given to setGradualBackground; let
 * go past a quarter of its height it slides off the screen, else it springs back.
 */
public class SlideCloseLayout extends FrameLayout {

    public interface SlideCloseListener {
        void onSlideStart();

        /**
         * The offset is the share of the height moved, negative upwards.
         */
        void onSlideProgress(float offset);

        void onSlideClose();

        void onSlideRestore();

        /**
         * Let go past the threshold while the listener closes the screen itself (setCloseEnabled).
         */
        void onSlideRelease(float offset);
    }

    /**
     * The threshold is a share of the height: on a 1200 px layout, a lift beyond 300 px in either
     * direction counts as a close.
     */
    private static final float CLOSE_THRESHOLD = 0.25f;

    SlideCloseListener slideListener;
    /**
     * Only its alpha is changed here; this layout does not draw it.
     */
    Drawable backgroundView;
    private boolean dragEnabled = true;
    private boolean closeEnabled;
    private boolean locked;
    /**
     * Limits onSlideStart to once per gesture, and is cleared on up or cancel.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SlideCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGradualBackground(Drawable background) {
        backgroundView = background;
    }

    public Drawable getmBackground() {
        return backgroundView;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    public void lockSlide() {
        locked = true;
    }

    public void unlockSlide() {
        locked = false;
    }

    public void setLayoutScrollListener(SlideCloseListener listener) {
        slideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-touch gestures such as pinches stay with the children.
        if (!dragEnabled || locked || ev.getPointerCount() > 1) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the layout's own translation would shift
            // view-relative coordinates while it moves.
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only a mostly vertical move is taken from the children.
            float dy = Math.abs(ev.getRawY() - downY);
            // For example, 40 px down and 10 px across passes, as long as 40 exceeds the touch
            // slop.
            return dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnabled || locked) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded again for a down that no child took, since that event
                // arrives here directly.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (slideListener != null) {
                        slideListener.onSlideStart();
                    }
                }
                // dy is signed, negative upwards, so the layout follows the finger in both
                // directions.
                float dy = ev.getRawY() - downY;
                setTranslationY(dy);
                if (slideListener != null) {
                    slideListener.onSlideProgress(dy / getHeight());
                }
                if (backgroundView != null) {
                    // The cast comes before the integer division: a dy of 300 on a 1200 px layout
                    // gives 76500 / 1200 = 63, so alpha is 192.
                    backgroundView.setAlpha(255 - (int) (Math.abs(dy) * 255) / getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Uses the translation actually applied, so the offset matches what the last move
                // drew.
                release(getTranslationY() / getHeight());
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void release(float offset) {
        ObjectAnimator animator;
        if (Math.abs(offset) > CLOSE_THRESHOLD) {
            // Nothing is animated in this case; the layout stays where it was dropped until the
            // listener acts.
            if (closeEnabled) {
                if (slideListener != null) {
                    slideListener.onSlideRelease(offset);
                }
                return;
            }
            // Slides a full height further in the drag's direction, so the content leaves the
            // screen.
            animator = ObjectAnimator.ofFloat(this, "translationY", offset > 0 ? getHeight() : -getHeight());
            animator.addUpdateListener(new SlideCloseUpdateListener(this));
            animator.addListener(new SlideCloseEndListener(this));
        } else {
            // Animates back to 0 from wherever the layout was dropped.
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f);
            animator.addUpdateListener(new SlideUpdateListener(this));
            animator.addUpdateListener(new SlideCloseAlphaListener(this));
            if (slideListener != null) {
                // This is called as the spring-back starts, not when it ends.
                slideListener.onSlideRestore();
            }
        }
        animator.start();
    }
}
