/*
 * Shows a month calendar limited to the years LunarCalendar covers, with holiday and workday
 * decorators both built from one HolidaysManager map. Whether a day is chosen by a tap or through
 * selectDate, the result ends in showDate, which fills the zodiac, lunar date, cyclical and
 * holiday labels. The holiday button scans the same map for the nearest later date that has a name
 * and selects it. The today button reselects the current day.
 */
package com.milanix.meilixinhai.app.module.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.HolidaysManager;
import com.milanix.meilixinhai.app.module.me.calendar.EventDecorator_Holiday;
import com.milanix.meilixinhai.app.module.me.calendar.EventDecorator_Workday;
import com.milanix.meilixinhai.app.module.me.calendar.LunarCalendar;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Map;

/**
 * 日历页面：标出节假日（休）和调休上班日（班），显示所选日期的农历、生肖、干支和节日
 */
public class CalendarActivity extends BaseCustomActivity implements OnDateSelectedListener {
    @BindView(R.id.calendarView_calendar)
    MaterialCalendarView widget;
    @BindView(R.id.toolbar_calendar)
    Toolbar mToolbar;
    @BindView(R.id.animals_year_calendar)
    TextView mAnimalsYearCalendar;
    @BindView(R.id.nongli_date_calendar)
    TextView mNongliDateCalendar;
    @BindView(R.id.cyclical_calendar)
    TextView mCyclical;
    @BindView(R.id.back_today_calendar)
    TextView mBackTodayCalendar;
    @BindView(R.id.holidayname_date_calendar)
    TextView mHolidayName;

    /**
     * Created in initView and then read on every label update and holiday jump. Its map keys are
     * compared as strings against formatDate output.
     */
    private HolidaysManager mHolidaysManager;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_calendar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before the decorators and the first selectDate below, since both read from
        // it.
        mHolidaysManager = new HolidaysManager();
        // 农历只算到这几年，日历也只显示这几年
        widget.state().edit()
                .setMinimumDate(CalendarDay.from(LunarCalendar.MIN_YEAR, 0, 1))
                .setMaximumDate(CalendarDay.from(LunarCalendar.MAX_YEAR, 11, 31))
                .commit();
        // Both decorators get the same map, so the two markings always come from one source.
        widget.addDecorators(new EventDecorator_Holiday(mHolidaysManager.getHolidays()),
                new EventDecorator_Workday(mHolidaysManager.getHolidays()));
        // User taps on a day arrive in onDateSelected.
        widget.setOnDateChangedListener(this);
        // Opens on today, with the labels already filled.
        selectDate(CalendarDay.today());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        showDate(date);
    }

    /**
     * Selects the day, scrolls the view to its month, and updates the labels directly so a
     * programmatic selection shows the same text as a tap.
     */
    private void selectDate(CalendarDay day) {
        widget.setSelectedDate(day);
        widget.setCurrentDate(day);
        showDate(day);
    }

    /**
     * 显示所选日期的生肖、农历、干支和节日（不是节日时为空）
     */
    private void showDate(CalendarDay day) {
        // CalendarDay months start at 0 and LunarCalendar is given months counted from 1. For
        // example, a March day has getMonth() equal to 2 and passes 3.
        LunarCalendar lunar = new LunarCalendar(day.getYear(), day.getMonth() + 1, day.getDay());
        mAnimalsYearCalendar.setText(lunar.getAnimalsYear());
        mNongliDateCalendar.setText(lunar.getLunarDate());
        mCyclical.setText(lunar.getCyclical());
        // The lookup key is built with the same formatDate used for the holiday jump, so both
        // paths see the same map entries.
        mHolidayName.setText(mHolidaysManager.containsDate(HolidaysManager.formatDate(day.getDate())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and super still receives the item.
        if (android.R.id.home == item.getItemId())
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.back_today_calendar, R.id.holidays_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_today_calendar:
                //回到今天
                selectDate(CalendarDay.today());
                break;
            case R.id.holidays_calendar:
                //跳到所选日期之后的下一个节假日
                String from = HolidaysManager.formatDate(widget.getSelectedDate().getDate());
                String next = null;
                // A single pass keeps the smallest key that is greater than from, skipping entries
                // with empty values. For example, with keys A < B < C and from lying between A and
                // B, A is not later than from, B is kept, and C loses to B. The order is string
                // order, so it matches date order only when all keys share the same layout.
                for (Map.Entry<String, String> entry : mHolidaysManager.getHolidays().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue()) && entry.getKey().compareTo(from) > 0
                            && (next == null || entry.getKey().compareTo(next) < 0))
                        next = entry.getKey();
                }
                // When no later named date exists, the selection stays where it was.
                if (next == null) {
                    ToastUtil.showShort("没有更多节假日");
                    break;
                }
                // Each key must be three integers separated by '-', otherwise parsing throws. The
                // month is reduced by 1 to get CalendarDay's zero-based month.
                String[] date = next.split("-");
                selectDate(CalendarDay.from(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])));
                break;
        }
    }
}
