/*
 * Formats epoch milliseconds and reformats server date strings with SimpleDateFormat under
 * Locale.CHINA, and does year and month arithmetic with Calendar. Each call builds its own
 * formatter, so no SimpleDateFormat instance is shared between threads. Parsing and formatting
 * both use the device's default time zone.
 */
package com.milanix.meilixinhai.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。服务器返回的日期字符串格式为 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转 "HH:mm"
     */
    public static String getDateToString(long milliseconds) {
        return format(new Date(milliseconds), "HH:mm");
    }

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString2(long milliseconds) {
        return format(new Date(milliseconds), "yyyy-MM-dd HH:mm");
    }

    public static int getCurrYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getCurrMonth() {
        // Calendar.MONTH counts from 0 for January, hence the +1; for December it gives 11 + 1 =
        // 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getLastYear() {
        // Passing -1 to getAddYear gives the year before the current one.
        return getAddYear(-1);
    }

    /**
     * 当前年份加offset年
     */
    public static int getAddYear(int offset) {
        return getCurrYear() + offset;
    }

    /**
     * 服务器时间转 "yyyy-MM-dd HH:mm"；空值返回""，无法解析时原样返回
     */
    public static String getConvertTime(String serverDate) {
        return convert(serverDate, "yyyy-MM-dd HH:mm");
    }

    /**
     * 服务器时间转 "yyyy-MM-dd"；空值返回""，无法解析时原样返回
     */
    public static String getConvertDate(String serverDate) {
        return convert(serverDate, "yyyy-MM-dd");
    }

    private static String convert(String serverDate, String pattern) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(serverDate)) {
            return "";
        }
        try {
            // Parsing and formatting use the same default time zone, so the digits are only
            // rearranged and never shifted. parse(String) reads only a matching prefix, so any
            // extra text after the seconds is ignored.
            return format(new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(serverDate), pattern);
        } catch (ParseException e) {
            // Text that does not match the server pattern is returned unchanged instead of being
            // blanked.
            return serverDate;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
