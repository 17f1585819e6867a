/*
 * Draws an oval filled with one color, which is a circle when the bounds are square, and puts the
 * text at its centre. The Builder collects the text color and font size, and buildRound adds the
 * text and fill color. The builder's values are read once, when the drawable is made.
 */
package com.prinotra.alphanote.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle with a short text centred in it, made through builder().
 */
public class CircleTextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    /**
     * The builder's fields are copied into textPaint here, so later changes to the builder don't
     * affect this drawable.
     */
    private CircleTextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        this.text = text;
        textPaint.setColor(builder.textColor);
        // Paint sizes are in pixels; an unset builder gives size 0 and color 0.
        textPaint.setTextSize(builder.fontSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Subtracting half of descent plus ascent moves the baseline so the glyphs are centred
        // vertically. With ascent -30 and descent 8, the baseline lands 11 pixels below the
        // centre.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public static class Builder {
        int textColor;
        int fontSize;

        /**
         * Returns the builder unchanged, so it can be chained.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /**
         * Also a no-op that only allows chaining.
         */
        public Builder endConfig() {
            return this;
        }

        public CircleTextDrawable buildRound(String text, int color) {
            return new CircleTextDrawable(this, text, color);
        }
    }
}
