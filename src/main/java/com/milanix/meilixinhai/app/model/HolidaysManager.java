/*
 * Builds a fixed lookup table from formatted day strings to holiday labels and answers whether a
 * given day is in it. The constructor fills the map through getDate, which reuses one shared
 * Calendar and formats through formatDate, so map keys come out in the yyyy-MM-dd text form.
 * containsDate(int,int,int) takes the same path, so its keys always match, while
 * containsDate(String) needs the caller to pass text in exactly that form.
 */
package com.milanix.meilixinhai.app.model;

import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 节假日放假时间
 */
public class HolidaysManager {
    /**
     * Keyed by the text formatDate produces; a key that is present with an empty label still
     * counts as found in containsDate.
     */
    Map<String, String> mDateMap;
    /**
     * Shared by every getDate call; each call overwrites year, month and day before reading the
     * time, so an earlier call never leaks into a later key.
     */
    private Calendar calendar;
    public HolidaysManager() {
        calendar = Calendar.getInstance();
        mDateMap = new HashMap<>();
        mDateMap.put(getDate(2018, 1, 1),"元旦");
        mDateMap.put(getDate(2018, 2, 11),"");
        mDateMap.put(getDate(2018, 2, 15),"春节");
        mDateMap.put(getDate(2018, 2, 16),"春节");
        mDateMap.put(getDate(2018, 2, 17),"春节");
        mDateMap.put(getDate(2018, 2, 18),"春节");
        mDateMap.put(getDate(2018, 2, 19),"春节");
        mDateMap.put(getDate(2018, 2, 20),"春节");
        mDateMap.put(getDate(2018, 2, 21),"春节");
        mDateMap.put(getDate(2018, 2, 24),"");

        mDateMap.put(getDate(2018, 4, 5),"清明节");
        mDateMap.put(getDate(2018, 4, 6),"清明节");
        mDateMap.put(getDate(2018, 4, 7),"清明节");
        mDateMap.put(getDate(2018, 4, 8),"");
        mDateMap.put(getDate(2018, 4, 28),"");
        mDateMap.put(getDate(2018, 4, 29),"劳动节");
        mDateMap.put(getDate(2018, 4, 30),"劳动节");
        mDateMap.put(getDate(2018, 5, 1),"劳动节");
        mDateMap.put(getDate(2018, 6, 16),"端午节");
        mDateMap.put(getDate(2018, 6, 17),"端午节");
        mDateMap.put(getDate(2018, 6, 18),"端午节");

        mDateMap.put(getDate(2018, 9, 22),"中秋节");
        mDateMap.put(getDate(2018, 9, 23),"中秋节");
        mDateMap.put(getDate(2018, 9, 24),"中秋节");
        mDateMap.put(getDate(2018, 9, 29),"");
        mDateMap.put(getDate(2018, 9, 30),"");

        mDateMap.put(getDate(2018, 10, 1),"国庆节");
        mDateMap.put(getDate(2018, 10, 2),"国庆节");
        mDateMap.put(getDate(2018, 10, 3),"国庆节");
        mDateMap.put(getDate(2018, 10, 4),"国庆节");
        mDateMap.put(getDate(2018, 10, 5),"国庆节");
        mDateMap.put(getDate(2018, 10, 6),"国庆节");
        mDateMap.put(getDate(2018, 10, 7),"国庆节");

    }

    private String getDate(int y,int m,int d){
        // Calendar months start at 0, so m = 1 becomes index 0; the default lenient Calendar rolls
        // an out-of-range day forward, e.g. m = 2, d = 30 lands in March.
        calendar.set(y, m - 1, d);
        Date time = calendar.getTime();
        return formatDate(time);

    }

    public Map<String, String> getHolidays() {
        return mDateMap;
    }

    public static String formatDate(Date date) {
        // Month and day are zero-padded to two digits, so a string passed to containsDate must use
        // the same padding to match a key; each formatted value is also logged.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        String s = format1.format(date);
        Logger.e("假期："+s);
        return s;
    }

    public String containsDate(String date){
        String reason=null;
        // An absent key gives null, while a present key gives its label even when that label is
        // empty, so callers can tell the two cases apart.
        if (mDateMap.containsKey(date)){
            reason = mDateMap.get(date);
        }
        return reason;

    }

    public String containsDate(int y,int m,int d){
        return containsDate(getDate(y,m,d));
    }
}
