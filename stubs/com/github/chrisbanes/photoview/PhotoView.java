package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView 2.x, which no registry serves: an ImageView that fits its photo, zooms
 * by pinch and double tap, pans when zoomed, and reports taps and scale changes.
 */
public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;
    private final Matrix mBase = new Matrix(), mSupp = new Matrix(), mDraw = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mTapListener;
    private OnScaleChangedListener mScaleListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Pinches are clamped at once to MIN_SCALE..MAX_SCALE; the library lets the photo
                // shrink below the minimum and animates it back when the fingers lift.
                float f = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * d.getScaleFactor())) / getScale();
                mSupp.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                if (mScaleListener != null) mScaleListener.onScaleChange(f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning has no fling; the library keeps the photo moving after a fast swipe.
                mSupp.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                RectF r = getDisplayRect();
                if (mTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    mTapListener.onPhotoTap(PhotoView.this, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                zoom(scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        mSupp.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setScale(float scale, boolean animate) {
        // Any scale is accepted; the library throws IllegalArgumentException outside its minimum
        // and maximum.
        zoom(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    private void zoom(final float scale, final float x, final float y, boolean animate) {
        if (!animate) {
            mSupp.postScale(scale / getScale(), scale / getScale(), x, y);
            apply();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale).setDuration(200);
        animator.addUpdateListener(a -> zoom((Float) a.getAnimatedValue(), x, y, false));
        animator.start();
    }

    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(r);
        return r;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) fit();
        return changed;
    }

    private int width() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int height() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (mSupp == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        // Always fits centred; the library follows setScaleType, which here goes straight to
        // ImageView and drops the MATRIX type this view needs.
        mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, width(), height()), Matrix.ScaleToFit.CENTER);
        mSupp.reset();
        apply();
    }

    /** Keeps the photo over the view (centred where it is smaller) and shows the result. */
    private void apply() {
        mDraw.set(mBase);
        mDraw.postConcat(mSupp);
        RectF r = getDisplayRect();
        if (r != null) {
            float dx = r.width() <= width() ? (width() - r.width()) / 2 - r.left : Math.max(Math.min(0, -r.left), width() - r.right);
            float dy = r.height() <= height() ? (height() - r.height()) / 2 - r.top : Math.max(Math.min(0, -r.top), height() - r.bottom);
            mSupp.postTranslate(dx, dy);
            mDraw.set(mBase);
            mDraw.postConcat(mSupp);
        }
        setImageMatrix(mDraw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Decided once per gesture: a zoomed photo keeps every drag, while the library hands
            // it to the parent at the photo's edge.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
