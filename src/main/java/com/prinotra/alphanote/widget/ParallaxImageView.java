/*
 * An image view that scales its drawable to cover the padded area and shifts it vertically by an
 * amount taken from an OffsetsProvider, giving a parallax effect. updateOffset reads the four
 * offsets, computes a cover scale and a centering offset, and turns the provider's position into a
 * translation scaled by factor. It clamps that translation to the image's overflow and writes the
 * result into the image matrix. It runs on every layout and can also be called directly.
 * setListener must come before the first layout with a drawable, since getValues calls the
 * provider directly.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 视差ImageView
 */


public class ParallaxImageView extends AppCompatImageView {

    private static final String TAG = ParallaxImageView.class.getSimpleName();

    public ParallaxImageView(Context context) {
        super(context);
        initView();
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private OffsetsProvider offsetsProvider;
    /**
     * Used until setFactor replaces it.
     */
    private final float defaultFactor = .16f;

    /**
     * Implementations return at least four ints in the order below, or null to skip the update.
     */
    public interface OffsetsProvider {
        /**
         * Values stored as:
         * <ul>
         * <li> [0] left
         * <li> [1] top
         * <li> [2] width
         * <li> [3] height
         * </ul>
         */
        int[] getOffsets();
    }

    private int valueLeft, valueTop, valueWidth, valueHeight;
    private float factor = defaultFactor;

    private void initView() {
        // The MATRIX scale type makes the view draw with the image matrix that applyMatrix sets.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Cover scale: takes the larger of the two fit ratios so the drawable fills both padded
     * dimensions. Example: a 100x200 drawable in a 300x300 area compares 100*300 with 200*300,
     * takes the width ratio 3 and ends up 300x600.
     */
    private float computeScale() {
        int normalizedviewWidth = getWidth() - getPaddingLeft() - getPaddingRight(),
                normalizedviewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = getDrawable().getIntrinsicWidth(), drawableHeight = getDrawable().getIntrinsicHeight();
        return (drawableWidth * normalizedviewHeight > drawableHeight * normalizedviewWidth)
                ? (float) normalizedviewHeight / (float) drawableHeight
                : (float) normalizedviewWidth / (float) drawableWidth;
    }

    /**
     * Vertical offset that centres the scaled image; the scaled height is truncated to int before
     * halving. With a 300-high area and a 600-high image, this gives 150 - 300 = -150.
     */
    private float computeCenterOffset(float scale) {
        float maxExtraHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f,
                centerOffset = (maxExtraHeight - (int) (getDrawable().getIntrinsicHeight() * scale) * 0.5f);
        return centerOffset;
    }

    /**
     * Returns false when the provider returns null, so updateOffset leaves the matrix as it is;
     * values after the fourth are ignored.
     */
    private boolean getValues() {
        int[] offsets = offsetsProvider.getOffsets();
        if (offsets == null) {
            return false;
        }
        valueLeft = offsets[0];
        valueTop = offsets[1];
        valueWidth = offsets[2];
        valueHeight = offsets[3];
        return true;
    }

    private void applyMatrix(float scale,
                             float centerOffset,
                             float translate) {
        // setScale resets the matrix to a pure scale and drops earlier translation. When the scale
        // is exactly 1, the old matrix and its translation are kept.
        Matrix matrix = getImageMatrix();
        if (scale != 1f) {
            matrix.setScale(scale, scale);
        }
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        // Subtracting the current MTRANS_Y makes the image's final vertical position equal
        // translate + centerOffset, whatever translation the matrix already held.
        matrix.postTranslate(0, translate + centerOffset - matrixValues[Matrix.MTRANS_Y]);
        setImageMatrix(matrix);
    }

    public synchronized void updateOffset() {
        // Returns early without a drawable, since computeScale and computeCenterOffset read its
        // size.
        if (getDrawable() == null || !getValues()) {
            return;
        }

        int drawMaxHeight = getDrawable().getIntrinsicHeight();
        float scale = computeScale();
        int realDrawMaxHeight = (int) (drawMaxHeight * scale);
        // baseY is half of the amount by which the scaled image is taller than the area, which is
        // as far as it can move either way without leaving a gap. Example: a 600-high image in a
        // 300 area gives baseY 150, so translate is clamped to between -150 and 150.
        float baseY = realDrawMaxHeight * 0.5f - (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f
                , minBaseY = -baseY;
        float centerOffset = computeCenterOffset(scale);
        // Width and left count at half weight. Example: offsets {20, 100, 40, 300} give basedY
        // 320, targetedY 110 and shift 210; with factor 0.16, translate is 33.6.
        float basedY = valueHeight + valueWidth * 0.5f;
        float targetedY = valueTop + valueLeft * 0.5f;
        float shift = basedY - targetedY;
        float translate = shift * factor;

        if (translate >= baseY) {
            translate = baseY;
        } else if (translate <= minBaseY) {
            translate = minBaseY;
        }
        applyMatrix(scale, centerOffset, translate);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputing on each layout keeps the image covering the view after size changes.
        updateOffset();
    }

    /**
     * A larger factor moves the image further for the same shift, but the clamp in updateOffset
     * still bounds the result.
     */
    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(OffsetsProvider provider) {
        offsetsProvider = provider;
    }
}
