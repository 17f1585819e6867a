/*
 * An ImageSpan that carries a tag and a data string. The bitmap constructor sets the tag and the
 * Drawable constructor leaves it null. The data stays null until setData is called, and both
 * getData and ValueProvider.getValue return it.
 */
package com.prinotra.alphanote.widget.knife;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class KnifeImageSpan extends ImageSpan implements ValueProvider<String> {

    private String tag;

    private String data;

    public String getTag() {
        return tag;
    }

    public KnifeImageSpan(Context context, Bitmap b, String tag) {
        super(context, b);
        this.tag = tag;
    }

    public KnifeImageSpan(Drawable b) {
        super(b);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getValue() {
        return data;
    }
}
