/*
 * Formatting helpers that all lead to formatDate(Date, String). It builds a new SimpleDateFormat
 * on each call, in the default locale and time zone, so no formatter is shared between threads.
 */
package com.prinotra.alphanote.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** File names made from a time. */
    public static final String DATE_FORMAT = "yyyyMMddHHmmssSSS";
    /**
     * The pattern used by formatDateTime.
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(String pattern, long time) {
        return formatDate(new Date(time), pattern);
    }

    /** time is milliseconds written as text. */
    public static String formatDate(String pattern, String time) {
        // Throws NumberFormatException when the text is not a whole number.
        return formatDate(pattern, Long.parseLong(time));
    }

    public static String formatDateTime(long time) {
        return formatDate(DEFAULT_FORMAT, time);
    }

    public static boolean isToday(Date date) {
        // Compares yyyy-MM-dd strings in the default time zone, so 23:59 and 00:01 on consecutive
        // days count as different days.
        return formatDate(date).equals(formatDate(new Date()));
    }
}
