/*
 * Pairs with EventDecorator_Holiday over the same date map and gives the workday span to the
 * listed days that the holiday test rejects. Days absent from the map get neither marker.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import android.text.TextUtils;

import com.milanix.meilixinhai.app.model.HolidaysManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Map;

public class EventDecorator_Workday implements DayViewDecorator {

    private Map<String, String> mDateStringMap;

    public EventDecorator_Workday(Map<String, String> array) {
        this.mDateStringMap = array;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        boolean containsKey = mDateStringMap.containsKey(HolidaysManager.formatDate(day.getDate()));
        if (containsKey) {
            // a listed date with an empty value is a working day
            String s = mDateStringMap.get(HolidaysManager.formatDate(day.getDate()));
           return TextUtils.isEmpty(s);
        }
        // Reached only when the key is absent, so this always returns false.
        return containsKey;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new EventSpan_Workday());
    }
}
