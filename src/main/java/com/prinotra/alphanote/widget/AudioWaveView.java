/*
 * Draws recorded amplitudes as vertical lines mirrored around the view's vertical centre, with the
 * lines drifting to the right. addAmplitude appends a bar at x = -10. Every onDraw moves each bar
 * BAR_WIDTH pixels right and then draws it, so a bar's position depends on how many draws have
 * happened, not on elapsed time. Old bars are dropped in two places: in addAmplitude when the bar
 * count no longer fits the width, and in onDraw once a bar passes measuredWidth. addAmplitude
 * itself requests no redraw.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prinotra.alphanote.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 录制波形
 */

public class AudioWaveView extends View {

    /**
     * Pixels each bar moves per draw. It is also the width budget per bar in addAmplitude.
     */
    private static final int BAR_WIDTH = 36;

    Paint paint = new Paint();

    private int height;

    private int width;

    private List<WaveBar> bars;

    private int measuredWidth;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {

        int strokeColor = ContextCompat.getColor(getContext(), R.color.audio_wave_lines);

        paint.setColor(strokeColor);
        paint.setStrokeWidth(8);

        bars = new ArrayList<>();
    }

    public void clearBars() {
        bars.clear();
    }

    /**
     * 往右画
     */
    @Override
    public void onDraw(Canvas canvas) {

        int centerY = height / 2;

        Iterator<WaveBar> iterator = bars.iterator();
        while (iterator.hasNext()) {
            WaveBar bar = iterator.next();
            float amplitude = bar.amplitude;
            float chartHeight = amplitudeToHeight(amplitude);
            // Moving the bar inside onDraw means any redraw, including one triggered only by
            // layout, shifts the bars. For example, a bar added at -10 is drawn at 26 on the first
            // draw and at 62 on the second.
            bar.x += BAR_WIDTH;
            canvas.drawLine(bar.x, centerY + chartHeight, bar.x, centerY - chartHeight, paint);
            // The removal check runs after drawing, so a bar that has just crossed the edge is
            // still drawn once, clipped.
            if (bar.x > measuredWidth) {
                iterator.remove();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Drawing prunes against this spec size, while addAmplitude uses width from onSizeChanged.
        // The two may differ.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        this.width = w;
        this.height = h;
    }

    public void addAmplitude(float amplitude) {
        bars.add(new WaveBar(amplitude, -10));
        // For example, with width 360, adding the tenth bar gives 10 * 36 = 360 >= 360, so the
        // oldest bar is removed and nine remain.
        if (bars.size() * BAR_WIDTH >= width) {
            bars.remove(0);
        }
    }

    /**
     * Returns half the line length, in 200-wide amplitude buckets. For example, 500 falls in (400,
     * 600] and gives 18, so the line spans centerY ± 18. Negative values give 7, values above 1600
     * give 42, and NaN matches no branch and gives 0.
     */
    private float amplitudeToHeight(float amplitude) {
        float height = 0;
        if (amplitude < 0) {
            height = 7;
        } else if (amplitude >= 0 && amplitude <= 200) {
            height = 8;
        } else if (amplitude > 200 && amplitude <= 400) {
            height = 14;
        } else if (amplitude > 400 && amplitude <= 600) {
            height = 18;
        } else if (amplitude > 600 && amplitude <= 800) {
            height = 22;
        } else if (amplitude > 800 && amplitude <= 1000) {
            height = 26;
        } else if (amplitude > 1000 && amplitude <= 1200) {
            height = 30;
        } else if (amplitude > 1200 && amplitude <= 1400) {
            height = 34;
        } else if (amplitude > 1400 && amplitude <= 1600) {
            height = 38;
        } else if (amplitude > 1600) {
            height = 42;
        }
        return height;
    }

    private class WaveBar {
        float amplitude;
        float x;

        WaveBar(float amplitude, float x) {
            this.amplitude = amplitude;
            this.x = x;
        }
    }

}
