/*
 * Gives iText one fixed font. getFont ignores all of its arguments and returns a 24-point normal
 * font over the non-embedded STSong-Light base font with UniGB-UCS2-H encoding. If creating that
 * base font throws, the stack trace is printed and null is passed instead. isRegistered reports
 * false for every name.
 */
package com.prinotra.alphanote.util;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.BaseFont;

public class ChineseFontProvider implements FontProvider {

    public ChineseFontProvider() {
    }

    @Override
    public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color) {
        BaseFont bf = null;
        try {
            bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Font(bf, 24, Font.NORMAL);
    }

    @Override
    public boolean isRegistered(String s) {
        return false;
    }


}
