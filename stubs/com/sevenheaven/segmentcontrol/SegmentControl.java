package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for 7heaven's SegmentControl, which no registry serves: a row of equal segments from
 * the layout's app:texts ("A|B|C"), drawn in app:colors; a tap selects a segment and reports it.
 */
public class SegmentControl extends View {
    private String[] mTexts = {};
    private int mSelectedIndex, mColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSegmentControlClickListener mListener;

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        String pkg = context.getPackageName();
        int texts = getResources().getIdentifier("texts", "attr", pkg), colors = getResources().getIdentifier("colors", "attr", pkg);
        // obtainStyledAttributes wants the ids in ascending order
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, Math.min(texts, colors), Math.max(texts, colors)});
        mPaint.setTextSize(a.getDimension(0, 14 * getResources().getDisplayMetrics().scaledDensity));
        String text = a.getString(texts < colors ? 1 : 2);
        if (text != null) mTexts = text.split("\\|");
        mColor = a.getColor(texts < colors ? 2 : 1, 0xFF0099CC);
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(2);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.length == 0) return;
        float w = (float) getWidth() / mTexts.length, h = getHeight();
        for (int i = 0; i < mTexts.length; i++) {
            mPaint.setStyle(i == mSelectedIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(mColor);
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i == mSelectedIndex ? Color.WHITE : mColor);
            canvas.drawText(mTexts[i], i * w + w / 2, h / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mTexts.length > 0) {
            int index = Math.max(0, Math.min(mTexts.length - 1, (int) (event.getX() * mTexts.length / getWidth())));
            setSelectedIndex(index);
            if (mListener != null) mListener.onSegmentControlClick(index);
        }
        return true;
    }
}
