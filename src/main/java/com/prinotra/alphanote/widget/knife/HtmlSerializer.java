/*
 * Converts note text between HTML and Android Spanned form. fromHtml renames the p, q, blockquote
 * and font tags to note-prefixed names so that Html.fromHtml passes them to NoteTagHandler instead
 * of handling them itself. toHtml works in layers. The whole-text appendLines splits the text at
 * paragraph-style changes and sends bullet runs to appendBullets. Other runs are wrapped in a p
 * tag and passed to appendQuotes, which adds blockquote tags. The ranged appendLines then breaks
 * the text at newlines, and appendSpans writes the inline tags for each character-style run. The
 * static inQuote flag is set by appendQuotes and read by appendSpans, so every conversion shares
 * it. cleanupHtml tidies the finished string.
 */
package com.prinotra.alphanote.widget.knife;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;

public class HtmlSerializer {

    /**
     * These colors are read from app resources once, when the class loads, so
     * AlphaNoteApplication.appContext must already be set. appendSpans matches a span's color
     * against them by exact int equality.
     */
    static int redColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_red);
    static int orangeColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_orange);
    ;
    static int yellowColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_yellow);
    ;
    static int greenColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_green);
    ;
    static int blueColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_blue);
    ;
    static int violetColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_violet);
    ;
    static int grayColor = AlphaNoteApplication.appContext.getResources().getColor(R.color.edit_content_text_gray);
    ;

    /**
     * The opening patterns match "<p" and "<font" without the closing bracket so that attributes
     * survive: for example, <p style="x"> becomes <notep style="x">.
     */
    public static Spanned fromHtml(String string) {

        // 处理标签，以转换更多标签

        string = string.replaceAll("<p", "<notep");
        string = string.replaceAll("</p>", "</notep>");

        // Both q and blockquote become noteblockquote, so the tag handler sees them as one kind of
        // quote.
        string = string.replaceAll("<q>", "<noteblockquote>");
        string = string.replaceAll("</q>", "</noteblockquote>");

        string = string.replaceAll("<blockquote>", "<noteblockquote>");
        string = string.replaceAll("</blockquote>", "</noteblockquote>");

        string = string.replaceAll("<font", "<notefont");
        string = string.replaceAll("</font>", "</notefont>");

        return Html.fromHtml(string, null, new NoteTagHandler());
    }

    /**
     * Set to true by appendQuotes for a run that any QuoteSpan covers, and reset to false for each
     * new quote run. While it is true, appendSpans leaves out font tags.
     */
    static private boolean inQuote;

    /**
     * Returns an HTML representation of the provided Spanned text. A best
     * effort is made to add HTML linebreaks and paragraphs so that the text
     * looks closer to the original plain-text version. The conversion from
     * Spanned to HTML will lose some types of formatting.
     *
     * @param text String of text with formatting spans
     * @return string of HTML
     */
    public static String toHtml(Spanned text) {
        // A Spannable argument resolves to the Spannable overload at compile time, so this version
        // receives only values whose static type is Spanned. It passes false for
        // handleSoftReturns.
        StringBuilder out = new StringBuilder();
        appendParagraphs(out, text, false);
        return cleanupHtml(out.toString());
    }

    /**
     * An HTML representation of the provided editor text. A best effort is
     * made to add HTML linebreaks and paragraphs so that the text looks closer
     * to the original plain-text version. The conversion from Spanned to HTML
     * will lose some types of formatting.
     *
     * @param text String of text with formatting spans
     * @return string of HTML
     */

    public static String toHtml(Spannable text) {
        // Passes true for handleSoftReturns, which reaches appendSpans through appendQuotes and
        // the ranged appendLines.
        StringBuilder out = new StringBuilder();
        appendParagraphs(out, text, true);
        return cleanupHtml(out.toString());
    }

    private static void appendParagraphs(StringBuilder out, Spanned text, boolean handleSoftReturns) {
        appendLines(out, text, handleSoftReturns);
    }

    private static void appendQuotes(StringBuilder out, Spanned text, int start, int end, boolean handleSoftReturns) {
        // Walks the range run by run at QuoteSpan boundaries and writes one blockquote pair for
        // each quote span covering a run, so nested quotes produce nested tags. Example: in text
        // 0..10 with a quote on 3..7, the runs are 0-3, 3-7 and 7-10, and only 3-7 is wrapped.
        for (int i = start; i < end; ) {
            int next = text.nextSpanTransition(i, end, QuoteSpan.class);
            QuoteSpan[] quotes = text.getSpans(i, next, QuoteSpan.class);

            inQuote = false;
            for (QuoteSpan quote : quotes) {
                out.append("<blockquote>");
                inQuote = true;
            }

            appendLines(out, text, i, next, handleSoftReturns);

            for (QuoteSpan quote : quotes) {
                out.append("</blockquote>");
            }

            i = next;
        }
    }

    /*
     * 按段落样式输出：列表项交给 appendBullets，其余非空行包在 <p> 中并带上对齐样式
     */
    private static void appendLines(StringBuilder out, Spanned text, boolean handleSoftReturns) {
        // Each run between ParagraphStyle changes is handled as one unit. A centered alignment
        // adds text-align:center, an opposite alignment adds text-align:right, and normal
        // alignment adds no style attribute.
        int end = text.length();
        boolean isBullet = false;
        for (int i = 0; i < end; ) {
            int next = text.nextSpanTransition(i, end, ParagraphStyle.class);
            ParagraphStyle[] styles = text.getSpans(i, next, ParagraphStyle.class);
            String style = "";
            for (int styleCounter = 0; styleCounter < styles.length; styleCounter++) {
                if (styles[styleCounter] instanceof AlignmentSpan) {
                    Layout.Alignment align = ((AlignmentSpan) styles[styleCounter]).getAlignment();
                    if (align == Layout.Alignment.ALIGN_CENTER) {
                        style = " style=\"text-align:center\" " + style;
                    } else if (align == Layout.Alignment.ALIGN_OPPOSITE) {
                        style = " style=\"text-align:right\" " + style;
                    }
                }
                if (styles[styleCounter] instanceof KnifeBulletSpan) {
                    isBullet = true;
                    // Once a bullet span is found the scan stops, because bullet runs ignore the
                    // alignment style.
                    break;
                }
            }

            if (isBullet) {
                appendBullets(out, text, i, next);
                // Reset so that the next run is judged only by its own spans.
                isBullet = false;
            } else if (!TextUtils.equals(text.subSequence(i, next), "\n")) {
                out.append("<p");
                out.append(style);
                out.append(">");
                appendQuotes(out, text, i, next, handleSoftReturns);
                out.append("</p>");
            }

            i = next;
        }
    }

    /**
     * Splits the range into lines and collapses each run of newlines into a single br tag,
     * whatever its length. Example: for "ab\n\ncd", the first pass finds the newline at 2, counts
     * nl=2 and sets next=4, writes "ab" and then one br tag. The second pass writes "cd".
     */
    public static void appendLines(StringBuilder out, Spanned text, int start, int end, boolean handleSoftReturns) {
        for (int i = start; i < end; ) {
            int next = TextUtils.indexOf(text, '\n', i, end);

            // When no newline is left, the rest of the range is treated as the last line.
            if (next < 0) {
                next = end;
            }

            int nl = 0;

            while (next < end && text.charAt(next) == '\n') {
                nl++;
                next++;
            }

            appendSpans(out, text, i, next - nl, nl, handleSoftReturns);

            if (nl > 0) {
                out.append("<br/>");
            }

            i = next;
        }
    }

    private static void appendSpans(StringBuilder out, Spanned text, int start, int end, int nl, boolean handleSoftReturns) {
        // Writes each run between CharacterStyle changes. The bold, italic, strike and underline
        // tags go straight to out before the font tag. The size and color attributes are first
        // gathered in spanString.
        for (int i = start; i < end; ) {
            int next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] styles = text.getSpans(i, next, CharacterStyle.class);

            StringBuffer spanString = new StringBuffer();
            for (int styleCounter = 0; styleCounter < styles.length; styleCounter++) {
                if (styles[styleCounter] instanceof AbsoluteSizeSpan) {
                    int absoluteSize = ((AbsoluteSizeSpan) styles[styleCounter]).getSize();
                    String result = " size=\"%s\"";
                    int sizeLevel = 3;
                    // Only two sizes are mapped: 13 becomes size level 2 and 21 becomes 6. Every
                    // other size becomes 3.
                    if (absoluteSize == 13) {
                        sizeLevel = 2;
                    } else if (absoluteSize == 21) {
                        sizeLevel = 6;
                    }
                    spanString.append(String.format(result, String.valueOf(sizeLevel)));
                }
                if (styles[styleCounter] instanceof ForegroundColorSpan) {
                    int color = ((ForegroundColorSpan) styles[styleCounter]).getForegroundColor();
                    String result = " color=\"%s\"";
                    String rgbColor = "";

                    if (color == redColor) {
                        rgbColor = "#f72b44";
                    } else if (color == orangeColor) {
                        rgbColor = "#ed6c00";
                    } else if (color == yellowColor) {
                        rgbColor = "#f8e81c";
                    } else if (color == greenColor) {
                        rgbColor = "#4fbe6d";
                    } else if (color == blueColor) {
                        rgbColor = "#67aaf6";
                    } else if (color == violetColor) {
                        rgbColor = "#bb5ed0";
                    } else if (color == grayColor) {
                        rgbColor = "#c8c8c8";
                    }
                    // A color that matches none of the resource colors leaves rgbColor empty, and
                    // the attribute is still written.
                    spanString.append(String.format(result, rgbColor));
                }
                if (styles[styleCounter] instanceof StyleSpan) {
                    int style = ((StyleSpan) styles[styleCounter]).getStyle();

                    if ((style & Typeface.BOLD) != 0) {
                        out.append("<b>");
                    }
                    if ((style & Typeface.ITALIC) != 0) {
                        out.append("<i>");
                    }
                }
                if (styles[styleCounter] instanceof StrikethroughSpan) {
                    out.append("<strike>");
                }
                if (styles[styleCounter] instanceof UnderlineSpan) {
                    out.append("<u>");
                }
            }

            /*
             * 字符串大小不为0，并且不是引用 则输出标签
             */
            if (spanString.length() > 0 && !inQuote) {
                // The size and color attributes share one tag. For example, a size-21 red run
                // gives <font size="6" color="#f72b44">.
                out.append(String.format("<font%s>", spanString.toString()));
            }

            if (handleSoftReturns) {
                appendEscapedText(out, text, i, next);
            } else {
                appendEscapedText(out, text, i, next);
            }

            /*
             * 字符串大小不为0,并且不是引用则输出</font>
             */
            if (spanString.length() > 0 && !inQuote) {
                out.append(String.format("</font>"));
            }

            // Walks the spans in reverse so that tags from different spans close in the opposite
            // order to how they were opened.
            for (int styleCounter = styles.length - 1; styleCounter >= 0; styleCounter--) {
                if (styles[styleCounter] instanceof StyleSpan) {
                    int style = ((StyleSpan) styles[styleCounter]).getStyle();

                    if ((style & Typeface.BOLD) != 0) {
                        out.append("</b>");
                    }
                    if ((style & Typeface.ITALIC) != 0) {
                        out.append("</i>");
                    }
                }
                if (styles[styleCounter] instanceof StrikethroughSpan) {
                    out.append("</strike>");
                }
                if (styles[styleCounter] instanceof UnderlineSpan) {
                    out.append("</u>");
                }
            }

            i = next;
        }
    }

    public static void appendEscaped(StringBuilder out, CharSequence text, int start, int end) {
        String escape = text.subSequence(start, end).toString();
        // & is replaced first so the & inside the new &lt; and &gt; is not escaped again. Quotes
        // pass through unchanged.
        out.append(escape.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
    }

    /**
     * Uses the same escaping as appendEscaped, with & replaced first, and is applied to each
     * character-style run.
     */
    public static void appendEscapedText(StringBuilder out, CharSequence text, int start, int end) {
        String escape = text.subSequence(start, end).toString();
        out.append(escape.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
    }

    /**
     * 去掉 </ul>、</blockquote> 后多余的 <br>，并删除空的列表项
     */
    private static String cleanupHtml(String html) {

        html = html.replaceAll("</ul>(<br>)?", "</ul>");
        html = html.replaceAll("</blockquote>(<br>)?", "</blockquote>");
        // Removes empty items such as the trailing one appendListItemText makes for "a\n", which
        // gives <li>a</li><li></li>.
        html = html.replaceAll("<li></li>", "");

        return html;
    }

    private static void appendBullets(StringBuilder out, Spanned text, int start, int end) {
        // Each KnifeBulletSpan opens as many ul tags as its bullet level, then an li tag. Example:
        // level 2 gives <ul><ul><li>…</li></ul></ul>. Each run gets its own list tags.
        for (int i = start; i < end; ) {
            int next = text.nextSpanTransition(i, end, KnifeBulletSpan.class);
            KnifeBulletSpan[] quotes = text.getSpans(i, next, KnifeBulletSpan.class);

            for (KnifeBulletSpan quote : quotes) {
                for (int j = 0; j < quote.getBulletLevel(); j++) {
                    out.append("<ul>");
                }
                out.append("<li>");
            }

            appendListItemText(out, text, i, next);

            for (KnifeBulletSpan quote : quotes) {
                out.append("</li>");
                for (int j = 0; j < quote.getBulletLevel(); j++) {
                    out.append("</ul>");
                }
            }

            i = next;
        }
    }

    /**
     * Because of the newline replacement, "a\nb" inside one bullet run becomes a</li><li>b, which
     * gives two items.
     */
    public static void appendListItemText(StringBuilder out, CharSequence text, int start, int end) {
        /*
         * 转义文本，每个换行开始一个新的列表项
         */
        out.append(text.subSequence(start, end).toString()
                .replaceAll("&", "&amp;").replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;").replaceAll("\n", "</li><li>"));
    }

}
