package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fragmentation-SwipeBack's SwipeBackLayout, which no registry serves: wraps an
 * activity's content; dragging it from the left edge past a threshold slides it out and finishes
 * the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int STATE_IDLE = 0, STATE_DRAGGING = 1, STATE_SETTLING = 2, STATE_FINISHED = 3;
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    private final ViewDragHelper mHelper;
    private final List<OnSwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContent;
    private boolean mEnable = true;
    private float mScrollPercent;

    public interface OnSwipeListener {
        void onDragStateChange(int state);

        void onEdgeTouch(int edgeFlag);

        void onDragScrolled(float scrollPercent);
    }

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                boolean edge = mHelper.isEdgeTouched(EDGE_LEFT, pointerId);
                if (edge) for (OnSwipeListener l : mListeners) l.onEdgeTouch(EDGE_LEFT);
                return edge && child == mContent;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return 1;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }

            @Override
            public void onViewPositionChanged(View changed, int left, int top, int dx, int dy) {
                mScrollPercent = Math.abs((float) left / mContent.getWidth());
                for (OnSwipeListener l : mListeners) l.onDragScrolled(mScrollPercent);
                if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                    for (OnSwipeListener l : mListeners) l.onDragStateChange(STATE_FINISHED);
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any rightward fling, or any release past 0.4 of the width whatever the velocity,
                // slides the content out; the library uses the threshold only when the velocity is
                // zero.
                mHelper.settleCapturedViewAt(xvel > 0 || mScrollPercent > 0.4f ? child.getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                for (OnSwipeListener l : mListeners) l.onDragStateChange(state);
            }
        });
        // No shadow or scrim is drawn beside or behind the sliding content, unlike the library.
        mHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        mContent.setBackgroundResource(background);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(OnSwipeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) return super.onTouchEvent(event);
        mHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
