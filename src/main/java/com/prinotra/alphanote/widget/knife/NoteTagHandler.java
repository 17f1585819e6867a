/*
 * Extends Html.fromHtml parsing with custom note tags and turns them into Android spans. Each
 * opening tag leaves a zero-width marker span at the current end of the text. The matching closing
 * tag finds the latest marker of that kind that is still open, removes it, and sets the real style
 * span from the marker's position to the end. Font size and alignment come from tag attributes,
 * read by reflection on the HTML parser's internals, and are kept in instance fields between the
 * opening and closing tags. List depth is a static counter that every instance shares.
 */
package com.prinotra.alphanote.widget.knife;

import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.StringUtil;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class NoteTagHandler implements Html.TagHandler {

    private static final String TAG_NLI = "nli";
    private static final String TAG_S = "s";
    private static final String TAG_STRIKE = "strike";
    private static final String TAG_DEL = "del";
    private static final String TAG_NOTEP = "notep";
    private static final String TAG_NOTEBLOCKQUOTE = "noteblockquote";
    private static final String TAG_NOTEFONT = "notefont";
    private static final String TAG_NOTELI = "noteli";
    private static final String TAG_NOTEUL = "noteul";
    /**
     * Resolved from the application context when each handler is constructed.
     */
    private int quoteColor = AlphaNoteApplication.appContext.getResources().
            getColor(R.color.text_quote);
    /**
     * Holds only the latest notefont size, and the closing tag uses whatever value is current at
     * that point.
     */
    private int fontSize;
    /**
     * Raised on each noteul opening and lowered on each closing. Being static, its value carries
     * across handler instances.
     */
    private static int listDepth;
    /**
     * Set by each notep opening and read again at its closing.
     */
    private Layout.Alignment alignment;

    /**
     * The empty marker classes carry no data. Only their class tells findSpan which opening tag
     * placed them.
     */
    private static class QuoteMarker {
    }

    private static class BulletMarker {
    }

    private static class StrikeMarker {
    }

    private static class ListItemMarker {
    }

    private void appendSpan(Editable text, Object mark) {
        int len = text.length();
        // A zero-length SPAN_MARK_MARK span stays where it is while text is appended after it.
        // findSpan uses this flag to tell open markers from finished spans.
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable text, XMLReader xr) {
        if (opening) {
            if (tag.equalsIgnoreCase(TAG_NLI)) {
                // Starts the item on its own line unless the text is empty or already ends in a
                // newline.
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append("\n");
                }
                appendSpan(text, new ListItemMarker());
            } else if (tag.equalsIgnoreCase(TAG_S)
                    || tag.equalsIgnoreCase(TAG_STRIKE)
                    || tag.equalsIgnoreCase(TAG_DEL)) {
                appendSpan(text, new StrikeMarker());
            } else if (tag.equalsIgnoreCase(TAG_NOTEBLOCKQUOTE)) {
                appendSpan(text, new QuoteMarker());
                // The colour span is also placed as a mark, and the closing tag replaces it by
                // finding the open ForegroundColorSpan.
                appendSpan(text, new ForegroundColorSpan(quoteColor));
            } else if (tag.equalsIgnoreCase(TAG_NOTEFONT)) {
                // Maps size 2 to 13 dip, size 6 to 21 dip, and any other number, a non-number or a
                // missing attribute to 17 dip. For example, size="6" gives AbsoluteSizeSpan(21,
                // true).
                String size = getAttribute(xr , "size");
                if (StringUtil.isNotEmpty(size)) {
                    try {
                        fontSize = Integer.parseInt(size);
                        if (fontSize ==2) {
                            fontSize = 13;
                        } else if (fontSize ==6) {
                            fontSize = 21;
                        } else {
                            fontSize = 17;
                        }
                        appendSpan(text, new AbsoluteSizeSpan(fontSize, true));
                    } catch (Exception e) {
                        // Reached when the attribute is not an integer, for example size="big".
                        fontSize = 17;
                        appendSpan(text, new AbsoluteSizeSpan(fontSize, true));
                    }
                } else  {
                    fontSize = 17;
                    appendSpan(text, new AbsoluteSizeSpan(fontSize, true));
                }
            } else if (tag.equalsIgnoreCase(TAG_NOTEP)) {
                // Sets the alignment field first, because the marker and the closing span both use
                // it.
                parseAlignment(xr);
                appendSpan(text, new AlignmentSpan.Standard(alignment));
            } else if (tag.equalsIgnoreCase(TAG_NOTELI)) {
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append("\n");
                }
                appendSpan(text, new BulletMarker());
            } else if (tag.equalsIgnoreCase(TAG_NOTEUL)) {
                // noteul adds no span and only changes the depth used by nested noteli items.
                listDepth ++;
            }
        } else {
            if (tag.equalsIgnoreCase(TAG_NLI)) {
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append("\n");
                }
                applySpan(text, ListItemMarker.class, new BulletSpan());
            } else if (tag.equalsIgnoreCase(TAG_S)
                    ||tag.equalsIgnoreCase(TAG_STRIKE)
                    || tag.equalsIgnoreCase(TAG_DEL)) {
                applySpan(text, StrikeMarker.class, new StrikethroughSpan());
            } else if (tag.equalsIgnoreCase(TAG_NOTEBLOCKQUOTE)) {
                applySpan (text, QuoteMarker.class, new KnifeQuoteSpan());
                // Finished ForegroundColorSpans no longer carry SPAN_MARK_MARK, so only the mark
                // placed at the opening tag is replaced.
                applySpan (text, ForegroundColorSpan.class,
                        new ForegroundColorSpan(quoteColor));
            } else if (tag.equalsIgnoreCase(TAG_NOTEFONT)) {
                // Uses fontSize as it stands at this closing tag.
                applySpan (text, AbsoluteSizeSpan.class,
                        new AbsoluteSizeSpan(fontSize, true));
            } else if (tag.equalsIgnoreCase(TAG_NOTEP)) {
                applySpan(text, AlignmentSpan.Standard.class, new AlignmentSpan.Standard(alignment));
            } else if (tag.equalsIgnoreCase(TAG_NOTELI)) {
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append("\n");
                }
                // The bullet indent is the current noteul nesting, for example 2 for an item
                // inside two noteul tags.
                applySpan(text, BulletMarker.class, new KnifeBulletSpan(listDepth));
            } else if (tag.equalsIgnoreCase(TAG_NOTEUL)) {
                listDepth --;
            }
        }
    }

    /**
     * 用真正的样式替换开始标签处留下的标记
     */
    private void applySpan(Editable text, Class kind, Object... replaces) {
        // Finds and removes the latest open marker of kind, then sets each replacement over the
        // text added since that marker was placed.
        Object spanMarker = findSpan(text, kind);
        int whereSpanStart = text.getSpanStart(spanMarker);
        int len = text.length();
        text.removeSpan(spanMarker);
        // When the marker is still at the end, the tag enclosed no text and no style is set.
        if (whereSpanStart != len) {
            for (Object repl : replaces) {
                // Size, bullet and strike spans are exclusive at both ends, so text typed right
                // after them stays plain. The rest are EXCLUSIVE_INCLUSIVE, so text typed at their
                // end inherits the style.
                if (kind == AbsoluteSizeSpan.class || kind == BulletMarker.class
                        || kind == StrikeMarker.class) {
                    text.setSpan(repl, whereSpanStart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    text.setSpan(repl, whereSpanStart, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * 查找最后一个仍为标记状态的 span
     */
    private Object findSpan(Editable text, Class kind) {
        // Looks for a span of the given kind anywhere in the text. An empty result gives null.
        Object[] spans = text.getSpans(0, text.length(), kind);
        if (spans.length == 0) {
            return null;
        }
        // Walks from the end of the array, so the last matching span still flagged SPAN_MARK_MARK
        // is chosen, and style spans already applied are skipped.
        for (int i = spans.length; i > 0; i--) {
            if (text.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                return spans[i - 1];
            }
        }
        return null;
    }

    /**
     * Reads an attribute of the element being parsed by reflecting into the parser's private
     * fields theNewElement, theAtts, data and length.
     */
    private String getAttribute(XMLReader xr, String attr) {
        String result;
        try {
            Field elementField = xr.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xr);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            result = null;
            // data holds five strings per attribute, with the name at offset 1 and the value at
            // offset 4. For example, the second attribute's name is data[6] and its value is
            // data[9]. The last match wins.
            for (int i = 0; i < len; i ++) {
                if (attr.equals(data[i * 5 +1])) {
                    result = data[i * 5 + 4];
                }
            }
            LogUtil.i("log", attr + ":" + result);
        } catch (NoSuchFieldException e) {
            // A missing field or blocked access gives an empty string, while an attribute that is
            // simply absent gives null.
            result = "";
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Derives the alignment from the style attribute's text, checking "center" before "right". For
     * example, style="text-align:right" gives ALIGN_OPPOSITE, and anything else gives
     * ALIGN_NORMAL.
     */
    private void parseAlignment(XMLReader xr) {
        String align = getAttribute(xr, "style");
        // An empty style attribute falls back to normal alignment.
        if (StringUtil.isEmpty(align)) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
            return;
        }
        if (align.contains("center")) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (align.contains("right")) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
    }
}
