package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for MagicIndicator, which no registry serves: moves a MagicIndicator to a selected page
 * with an animation, for pages switched without a pager's scroll events.
 */
public class FragmentContainerHelper {
    private final MagicIndicator mIndicator;
    private int mLastIndex, mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator mAnimator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Always animates; the library also has handlePageSelected(int, boolean), which can jump to
     * the page without an animation.
     */
    public void handlePageSelected(int index) {
        if (mLastIndex == index) return;
        float from = mLastIndex;
        if (mAnimator != null) {
            from = (float) mAnimator.getAnimatedValue();
            mAnimator.cancel();
        } else {
            mIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        }
        mIndicator.onPageSelected(index);
        mAnimator = ValueAnimator.ofFloat(from, index);
        mAnimator.addUpdateListener(a -> {
            float sum = (float) a.getAnimatedValue();
            int position = (int) Math.floor(sum);
            mIndicator.onPageScrolled(position, sum - position, 0);
            if (a.getAnimatedFraction() >= 1f) {
                mAnimator = null;
                mIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.setDuration(mDuration);
        mAnimator.start();
        mLastIndex = index;
    }
}
