/*
 * Converts text one character at a time with pinyin4j, in lowercase and without tones. For a
 * character with several readings, only the first is used. Both public methods share convert and
 * differ only in whether the whole syllable or its first letter is appended.
 */
package com.prinotra.alphanote.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Lower-case pinyin of names for search: whole syllables, or their first letters. Other
 * characters are kept as they are.
 */
public class PinyinUtil {

    public static String toPinyin(String text) {
        return convert(text, false);
    }

    public static String toInitials(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean initials) {
        StringBuilder sb = new StringBuilder();
        // Null input yields an empty string rather than throwing.
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins == null || pinyins.length == 0) {
                sb.append(c);
            } else {
                // Example: for a two-character name whose first readings are zhang and san, full
                // mode gives zhangsan and initials mode gives zs.
                sb.append(initials ? pinyins[0].substring(0, 1) : pinyins[0]);
            }
        }
        return sb.toString();
    }
}
