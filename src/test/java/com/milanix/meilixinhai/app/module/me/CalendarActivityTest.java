/*
 * Checks the calendar screen by selecting a day in its widget and reading the lunar date,
 * stem-branch year, zodiac year and holiday labels it fills in, then the back-to-today button. A
 * second test pins LunarCalendar's output for days that cover the lunar new year boundary, a leap
 * month and the earliest year checked. dayView walks the view tree because the library's day cell
 * class cannot be named directly.
 */
package com.milanix.meilixinhai.app.module.me;

import android.view.View;
import android.view.ViewGroup;

import com.milanix.meilixinhai.app.module.me.calendar.LunarCalendar;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar: the chosen day's zodiac year, lunar date, stem-branch year and holiday; back to today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** The day cell (the library's package-private DayView) showing the date, or null. */
    private static View dayView(View v, CalendarDay date) throws Exception {
        // The cell is matched by simple class name because the library's type is package-private,
        // and its getDate is called reflectively.
        if ("DayView".equals(v.getClass().getSimpleName())) {
            Method getDate = v.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // A cell for the right date that is not shown is rejected, so only a visible cell is
            // returned for clicking.
            return date.equals(getDate.invoke(v)) && v.isShown() ? v : null;
        }
        // Depth-first search where the first matching child wins; null comes back when no
        // descendant matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayView(((ViewGroup) v).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheChosenDayAndGoesBackToToday() throws Exception {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        CalendarDay nationalDay = CalendarDay.from(2018, Calendar.OCTOBER, 1);
        a.widget.setCurrentDate(nationalDay);
        // Setting the current date pages the widget, and idling the main looper lets the month's
        // day cells be built before the search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dayView(a.widget, nationalDay).performClick();
        assertEquals("国庆节", a.mHolidayName.getText().toString());
        assertEquals("八月廿二", a.mNongliDateCalendar.getText().toString());
        assertEquals("戊戌年", a.mCyclical.getText().toString());
        assertEquals("狗年", a.mAnimalsYearCalendar.getText().toString());

        a.mBackTodayCalendar.performClick();
        CalendarDay today = CalendarDay.today();
        assertEquals(today, a.widget.getSelectedDate());
        assertEquals(today.getYear(), a.widget.getCurrentDate().getYear());
        assertEquals(today.getMonth(), a.widget.getCurrentDate().getMonth());
        // CalendarDay months are zero-based while LunarCalendar takes a one-based month, hence the
        // +1; the chosen day above is passed as Calendar.OCTOBER.
        assertEquals(new LunarCalendar(today.getYear(), today.getMonth() + 1, today.getDay()).getLunarDate(),
                a.mNongliDateCalendar.getText().toString());
        assertEquals("", a.mHolidayName.getText().toString());
    }

    @Test
    public void lunarDatesOfKnownDays() {
        // 春节前一天（除夕）、春节、闰月的第一天、中秋、日历的第一天（还在己卯兔年）
        assertEquals("腊月三十 丁酉年 鸡年", lunar(2018, 2, 15));
        assertEquals("正月初一 戊戌年 狗年", lunar(2018, 2, 16));
        assertEquals("闰四月初一 庚子年 鼠年", lunar(2020, 5, 23));
        assertEquals("八月十五 甲辰年 龙年", lunar(2024, 9, 17));
        assertEquals("冬月廿五 己卯年 兔年", lunar(2000, 1, 1));
        // For the last day checked, only the year parts are compared, so its lunar month and day
        // are not pinned.
        assertTrue(lunar(2050, 12, 31).endsWith("庚午年 马年"));
    }

    /**
     * Joins lunar date, stem-branch year and zodiac year with single spaces; m is one-based, as in
     * the calls above.
     */
    private static String lunar(int y, int m, int d) {
        LunarCalendar l = new LunarCalendar(y, m, d);
        return l.getLunarDate() + " " + l.getCyclical() + " " + l.getAnimalsYear();
    }
}
