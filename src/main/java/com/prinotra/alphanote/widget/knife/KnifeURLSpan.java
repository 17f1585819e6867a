/*
 * A URLSpan with its own link color and underline setting. A color of 0 falls back to the paint's
 * default linkColor. The Parcel constructor reads the color and then an int underline flag (1 or
 * 0), in the same order writeToParcel writes them. The two must stay in step.
 */
package com.prinotra.alphanote.widget.knife;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class KnifeURLSpan extends URLSpan {

    private int linkColor = 0;

    private boolean linkUnderline = true;

    public KnifeURLSpan(String url, int color, boolean underline) {
        super(url);
        linkColor = color;
        linkUnderline = underline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(linkColor);
        dest.writeInt(linkUnderline ? 1 : 0);
    }

    public KnifeURLSpan(Parcel p){
        super(p);
        linkColor = p.readInt();
        linkUnderline = p.readInt() != 0;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor == 0 ? ds.linkColor : linkColor);
        ds.setUnderlineText(linkUnderline);
    }
}
