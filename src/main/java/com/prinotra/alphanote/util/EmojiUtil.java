/*
 * Detects and strips characters that isEmojiChar flags, one UTF-16 char at a time. containsEmoji
 * stops at the first flagged char, and removeEmoji uses it as a fast path before rebuilding the
 * string without the flagged chars.
 */
package com.prinotra.alphanote.util;

public class EmojiUtil {

    private static  String tempChar;

    /**
     * 检查是否有emoji characters
     *
     * @return 含有则返回true
     */
    public static boolean containsEmoji(String source) {
        // source must not be null; an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiChar(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * 过滤emoji 或者
     * 其他非文字类型的字符
     */
    public static String removeEmoji(String source) {
        // When nothing is flagged, the same String instance is returned. Example: "a😀b" is the
        // chars a, a high surrogate, a low surrogate and b, so the result is "ab".
        if (!containsEmoji(source)) {
            return source;//如果不包含，直接返回
        }
        //到这里铁定包含
        StringBuilder buf = null;

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (buf == null) {
                buf = new StringBuilder(source.length());
            }
            if (!isEmojiChar(codePoint)) {
                tempChar = String.valueOf(codePoint);
            } else {
                tempChar = "";
                // Skips the following char only when it completes a surrogate pair, so both
                // halves are dropped while ordinary chars after a lone emoji char are kept.
                if (Character.isHighSurrogate(codePoint) && i + 1 < len
                        && Character.isLowSurrogate(source.charAt(i + 1))) {
                    i++;
                }
            }

            buf.append(tempChar);
        }

        if (buf == null) {
            return "";
        } else {
            return buf.toString();
        }
    }

    /**
     * A char is flagged when it lies outside the set 0x0, tab, LF, CR, 0x20–0xD7FF and
     * 0xE000–0xFFFD, or when it matches one of the listed symbols such as 0xA9 (©) or 0x2122 (™).
     * Surrogate halves 0xD800–0xDFFF fall outside that set, which is how characters above 0xFFFF
     * are caught; control chars such as 0x1 are flagged too.
     */
    public static boolean isEmojiChar(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) ||
                (codePoint == 0xA9) ||
                (codePoint == 0xAE) ||
                (codePoint == 0x2122) ||
                (codePoint == 0x3030) ||
                ((codePoint >= 0x25B6) && (codePoint <= 0x27BF)) ||
                (codePoint == 0x2328) ||
                ((codePoint >= 0x23E9) && (codePoint <= 0x23FA)) ||
                ((codePoint >= 0x1F000) && (codePoint <= 0x1FFFF)) ||
                ((codePoint >= 0x2702) && (codePoint <= 0x27B0)) ||
                ((codePoint >= 0x1F601) && (codePoint <= 0x1F64F));
    }
}
