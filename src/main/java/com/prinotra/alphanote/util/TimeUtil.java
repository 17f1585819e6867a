/*
 * Converts durations between milliseconds and text labelled in Chinese or written with colons.
 * parseDuration reads day, hour, minute and second numbers marked by 天, 时, 分 and 秒. The format
 * methods split a millisecond count with the private getDays, getHours, getMinutes and getSeconds
 * helpers and pad each part to two digits.
 */
package com.prinotra.alphanote.util;

public class TimeUtil {

    /**
     * 解析时间
     */
    public static long parseDuration(String text){
        // Blank text gives 0. Each marker present closes a number that starts after the previous
        // marker found, so "1天2时3分4秒" gives 86400000 + 7200000 + 180000 + 4000 = 93784000, and
        // "5分30秒" gives 330000. Numbers must be bare digits, since Long.parseLong throws on spaces
        // or other text between markers.
        if(StringUtil.isEmpty(text)){
            return 0;
        }
        long result = 0;
        int index = 0;
        // 解析天、时、分、秒
        if(text.contains("天")){
            index = text.indexOf("天");
            String temp = text.substring(0,index);
            index = index+1;
            if(StringUtil.isNotEmpty(temp)){
                result += Long.parseLong(temp) * 3600 * 24 * 1000;
            }
        }

        if(text.contains("时")){
            // If an earlier marker was absent, index has not moved, so this number starts where
            // the last found marker ended.
            int preIndex = index;
            index = text.indexOf("时");
            String temp = text.substring(preIndex,index);
            index = index+1;
            if(StringUtil.isNotEmpty(temp)){
                result += Long.parseLong(temp) * 3600 * 1000;
            }
        }

        if(text.contains("分")){
            int preIndex = index;
            index = text.indexOf("分");
            String temp = text.substring(preIndex,index);
            index = index+1;
            if(StringUtil.isNotEmpty(temp)){
                result += Long.parseLong(temp) * 60 * 1000;
            }
        }

        if(text.contains("秒")){
            int preIndex = index;
            index = text.indexOf("秒");
            String temp = text.substring(preIndex,index);
            index = index+1;
            if(StringUtil.isNotEmpty(temp)){
                result += Long.parseLong(temp) * 1000;
            }
        }
        return result;
    }

    /**
     * Days are unbounded and the rest wraps within the day: 93784000 gives "1天 02:03:04".
     */
    public static String formatDayHms(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        sb.append(getDays(milliseconds));
        sb.append("天").append(" ");
        sb.append(String.format("%02d", getHours(milliseconds)));
        sb.append(":");
        sb.append(String.format("%02d", getMinutes(milliseconds)));
        sb.append(":");
        sb.append(String.format("%02d", getSeconds(milliseconds)));
        return sb.toString();
    }

    /**
     * Minutes are not wrapped at the hour: 3725000 (1 h 2 min 5 s) gives "62:05".
     */
    public static String formatAsMinutesSeconds(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", (int) (milliseconds / (60 * 1000))));
        sb.append(":");
        sb.append(String.format("%02d", (int) ((milliseconds % (60 * 1000)) / 1000)));
        return sb.toString();
    }

    /**
     * Days are dropped: 93784000 gives "02:03:04".
     */
    public static String formatHms(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", getHours(milliseconds)));
        sb.append(":");
        sb.append(String.format("%02d", getMinutes(milliseconds)));
        sb.append(":");
        sb.append(String.format("%02d", getSeconds(milliseconds)));
        return sb.toString();
    }

    /**
     * Hours are dropped: 3725000 gives "02:05".
     */
    public static String formatMinuteSecond(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", getMinutes(milliseconds)));
        sb.append(":");
        sb.append(String.format("%02d", getSeconds(milliseconds)));
        return sb.toString();
    }

    /**
     * Day and hour parts appear only when non-zero, while minutes and seconds always appear: 65000
     * gives "01分05秒" and 93784000 gives "1天 02时03分04秒".
     */
    public static String formatDuration(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        int dayCount = getDays(milliseconds);
        if (dayCount > 0) {
            sb.append(dayCount).append("天").append(" ");
        }

        int hourCount = getHours(milliseconds);
        if (hourCount > 0) {
            sb.append(String.format("%02d", hourCount));
            sb.append("时");
        }

        sb.append(String.format("%02d", getMinutes(milliseconds)));
        sb.append("分");
        sb.append(String.format("%02d", getSeconds(milliseconds)));
        sb.append("秒");
        return sb.toString();
    }

    private static int getDays(long milliseconds) {
        // 86400000 ms per day, which fits in int before widening to long.
        long dayInSeconds = 24 * 3600 * 1000;
        return (int) (milliseconds / dayInSeconds);
    }

    private static int getHours(long milliseconds) {
        long dayInSeconds = 24 * 3600 * 1000;
        return (int) ((milliseconds % dayInSeconds) / (3600 * 1000));
    }

    private static int getMinutes(long milliseconds) {
        return (int) ((milliseconds % (3600 * 1000)) / (60 * 1000));
    }

    private static int getSeconds(long milliseconds) {
        return (int) ((milliseconds % (60 * 1000)) / 1000);
    }
}
