/*
 * Builds the map key for each calendar day with HolidaysManager.formatDate, so the map's keys must
 * use that same string form. The library calls decorate only for days where shouldDecorate returns
 * true.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import android.text.TextUtils;

import com.milanix.meilixinhai.app.model.HolidaysManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Map;

/**
 * Marks days whose entry in the date map has a non-empty value as holidays.
 */

public class EventDecorator_Holiday implements DayViewDecorator {

    private Map<String, String> mDateStringMap;

    public EventDecorator_Holiday(Map<String, String> array) {
        this.mDateStringMap = array;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        String date = HolidaysManager.formatDate(day.getDate());
        if (mDateStringMap.containsKey(date)) {
            String s = mDateStringMap.get(date);
            // A key mapped to null or an empty string returns false here. EventDecorator_Workday
            // treats exactly those entries as working days, so a listed day gets one marker or the
            // other, never both.
            if (!TextUtils.isEmpty(s))
                return true;
            else
                return false;
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new EventSpan_Holiday());
    }
}
