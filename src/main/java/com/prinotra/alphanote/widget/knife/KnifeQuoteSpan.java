/*
 * Quote span with a fixed stripe width and gap in dp, which takes its colour from app resources
 * rather than from a constructor argument.
 */
package com.prinotra.alphanote.widget.knife;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.QuoteSpan;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;

/**
 * Draws the quote stripe in the quote colour, followed by a gap.
 */
public class KnifeQuoteSpan extends QuoteSpan {

    private final int quoteColor;
    private final int stripeWidth;
    private final int gapWidth;

    public KnifeQuoteSpan() {
        // Reads resources through the application's static context, so that context must be set
        // before any span is created.
        quoteColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.text_quote);
        stripeWidth = DensityUtil.dp2px(AlphaNoteApplication.appContext, 2.0F);
        gapWidth = DensityUtil.dp2px(AlphaNoteApplication.appContext, 8.0F);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The margin is the same on every line, first or not: 2 dp of stripe plus 8 dp of gap.
        return stripeWidth + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(quoteColor);
        // dir is -1 on right-to-left lines, so the stripe then extends leftward from x; the gap is
        // left blank.
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        // The paint is shared with text drawing, so its style and colour are put back afterwards.
        p.setStyle(style);
        p.setColor(color);
    }
}
