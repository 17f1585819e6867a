/*
 * Small string helpers for blank checks and whole-string regex matching.
 */
package com.prinotra.alphanote.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * 是否为空字符串("  "即为true)
     */
    public static boolean isEmpty(String text) {
        if (text == null || text.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * 正则匹配字符串(完全匹配字符串)
     */
    public static boolean matchesRegex(String regex, String data) {
        // Blank regex or data returns false before any compiling, so data "  " fails even against
        // \s+. Otherwise matches() requires the whole string, so "ab" fails against "a".
        if (isEmpty(regex) || isEmpty(data))
            return false;
        Pattern pattern = Pattern.compile(regex);// 正则对象
        Matcher matcher = pattern.matcher(data);// 预匹配
        return matcher.matches();
    }
}
