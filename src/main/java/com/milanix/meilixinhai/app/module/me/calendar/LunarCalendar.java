/*
 * Converts a Gregorian date to a lunar date by counting days from the lunar new year of
 * FIRST_YEAR. The constructor first subtracts whole lunar years, then whole months, and keeps the
 * rest as the day. The getters then format the stored year, month, leap flag and day as Chinese
 * text.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历日期对应的农历日期、生肖和干支年。
 * 只用1999–2050年的农历表（日历只显示2000–2050年）：每年一个数，低13位依次是该年各月（含闰月）
 * 的大小（1为30天，0为29天），第13–16位是闰几月（0为无闰月）。从1999年正月初一（公历1999-02-16）逐月推算。
 */
public class LunarCalendar {

    public static final int MIN_YEAR = 2000;
    public static final int MAX_YEAR = 2050;

    private static final int FIRST_YEAR = 1999;
    /**
     * There is one entry per year from FIRST_YEAR onward, indexed by year - FIRST_YEAR.
     */
    private static final int[] LUNAR_INFO = {
            0x00749, 0x00693, 0x0952b, 0x0052b, 0x00a5b, 0x0555a, 0x0056a, 0x0fb55,
            0x00ba4, 0x00b49, 0x0ba93, 0x00a95, 0x0052d, 0x08a6d, 0x00ab5, 0x135aa,
            0x005d2, 0x00da5, 0x0dd4a, 0x00e4a, 0x00c95, 0x0952e, 0x00556, 0x00ab5,
            0x055b2, 0x006d2, 0x0cea5, 0x00f25, 0x0064a, 0x0ac97, 0x004ab, 0x0055b,
            0x06ad6, 0x00b69, 0x17752, 0x00b52, 0x00b25, 0x0da4b, 0x00a4b, 0x004ab,
            0x0a55b, 0x005ad, 0x00b6a, 0x05b52, 0x00d92, 0x0fd25, 0x00d25, 0x00a55,
            0x0b4ad, 0x004b6, 0x005b5, 0x06daa};

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String DIGITS = "一二三四五六七八九";
    private static final String TENS = "初十廿";
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    private int year;
    private int month;
    private boolean leap;
    private int day;

    /**
     * month从1开始
     */
    public LunarCalendar(int y, int m, int d) {
        // The offset is the number of days since 1999-02-16. For that date itself the offset is 0,
        // which gives year 1999, index 0 and day 1, that is 正月初一. The date must not fall before
        // 1999-02-16 or past the table's last year.
        int offset = (int) (days(y, m, d) - days(FIRST_YEAR, 2, 16));
        year = FIRST_YEAR;
        // yearDays counts 13 months in a leap year, so the year is advanced only after the whole
        // year, leap month included, has passed.
        while (offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        int info = LUNAR_INFO[year - FIRST_YEAR];
        int index = 0;
        while (offset >= monthDays(info, index)) {
            offset -= monthDays(info, index);
            index++;
        }
        // 闰月排在同名的月之后：第leapMonth个（从0数）就是闰月
        int leapMonth = info >> 13;
        leap = leapMonth != 0 && index == leapMonth;
        // For leapMonth 4: index 3 is month 4, index 4 is the leap month 4, and index 5 is month
        // 5. Without a leap month, the month is index + 1.
        month = leapMonth != 0 && index >= leapMonth ? index : index + 1;
        day = offset + 1;
    }

    private static long days(int y, int m, int d) {
        // A cleared UTC calendar has no time of day and no daylight-saving shift, so dividing by
        // the milliseconds in a day gives a whole day count.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(y, m - 1, d);
        return calendar.getTimeInMillis() / 86400000L;
    }

    private static int monthDays(int info, int index) {
        // Shift binds tighter than &, so this reads bit index of info. A 1 bit means 30 days and a
        // 0 bit means 29.
        return 29 + (info >> index & 1);
    }

    private static int yearDays(int y) {
        int info = LUNAR_INFO[y - FIRST_YEAR];
        int sum = 0;
        // The month count is taken from info >> 13: 12 months when there is no leap month, 13
        // otherwise.
        for (int i = 0; i < (info >> 13 == 0 ? 12 : 13); i++) {
            sum += monthDays(info, i);
        }
        return sum;
    }

    /**
     * 如“闰四月初三”、“腊月二十”
     */
    public String getLunarDate() {
        String dayName;
        // Days 10, 20 and 30 are handled separately because day % 10 - 1 would be -1. Otherwise
        // day 3 gives 初三, 15 gives 十五 and 21 gives 廿一.
        if (day == 10) dayName = "初十";
        else if (day == 20) dayName = "二十";
        else if (day == 30) dayName = "三十";
        else dayName = TENS.charAt(day / 10) + "" + DIGITS.charAt(day % 10 - 1);
        // MONTHS is indexed from 0, so month 11 is 冬 and month 12 is 腊.
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayName;
    }

    /**
     * 生肖年，如“龙年”
     */
    public String getAnimalsYear() {
        // This uses the lunar year, so a January date before the new year counts as the previous
        // year. For 2024, (2024 - 4) % 12 = 4, which is 龙.
        return ANIMALS.charAt((year - 4) % 12) + "年";
    }

    /**
     * 干支年，如“甲辰年”
     */
    public String getCyclical() {
        // For 2024, (2024 - 4) % 10 = 0 gives 甲 and % 12 = 4 gives 辰, so the result is 甲辰年.
        return GAN.charAt((year - 4) % 10) + "" + ZHI.charAt((year - 4) % 12) + "年";
    }
}
