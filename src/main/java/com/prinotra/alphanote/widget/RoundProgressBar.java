/*
 * Draws a circular progress ring: a faint full circle as the track and a round-capped arc for the
 * filled part, starting at the top and sweeping clockwise. onLayout derives the centre and radius
 * from the measured size. setProgress stores the value and requests a redraw.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * progress is drawn as a share of this maximum. setMaxProgress does not redraw, so set it
     * before setProgress.
     */
    private int maxProgress = 100;
    private int progress;
    private int radius;
    private int centerX;
    private int centerY;


    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundProgressBar(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        // Both strokes are 10 pixels wide and centred on the radius.
        backgroundPaint.setStrokeWidth(10);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#19ffffff"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ffffff"));
        progressPaint.setStrokeWidth(10);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // An angle of 270 is the top of the circle. The sweep uses integer division, so progress
        // 33 of 100 gives 360*33/100 = 118 degrees. maxProgress must not be 0, because the
        // division would then throw ArithmeticException.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
                , 270, 360 * progress / maxProgress, false, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The radius is two thirds of the smaller half-dimension: a 300x200 view gives centre
        // (150, 100) and radius 66.
        radius = 2 * (centerX > centerY ? centerY : centerX) / 3;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be set from a thread other than the UI thread.
        postInvalidate();
    }
}
