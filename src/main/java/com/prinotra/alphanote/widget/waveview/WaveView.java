/*
 * Each frame fills a closed path: from the bottom-left corner, along one sine period across the
 * full width, down to the bottom-right corner. It then shifts the phase and schedules the next
 * frame. The animation drives itself from onDraw, so it runs only while the view keeps being
 * drawn.
 */
package com.prinotra.alphanote.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving water wave filling the view, drawn over a folder while it uploads; the folder moves the
 * view up as the upload goes on.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x66 leaves the fill translucent, so whatever lies under the wave stays visible.
        paint.setColor(Color.argb(0x66, 0x3d, 0x8b, 0xff));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The amplitude is capped at 10 px. A 100-pixel-tall view gets 40 / 4 = 10, so the wave's
        // top edge swings between y 0 and y 20 and everything below is filled; a 20-pixel view
        // gets 5.
        float amplitude = Math.min(height, 40) / 4f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // Sampling every 4 pixels keeps the path short. Math.max keeps the divisor at least 1,
            // so a zero-width view before layout divides by 1 instead of 0.
            path.lineTo(x, amplitude + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(width, 1) + phase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        // Each frame moves the wave by 0.15 radians, about 42 frames per full cycle, which at the
        // 30 ms delay is roughly 1.3 seconds.
        phase += 0.15f;
        // A redraw is requested only while the view is visible and not fully transparent, so
        // hiding it or fading it out ends the loop. It starts again only when something else
        // causes a draw.
        if (getVisibility() == VISIBLE && getAlpha() > 0) {
            postInvalidateDelayed(30);
        }
    }
}
