/*
 * Binds a CalendarActivity's calendar widget, toolbar and text views by id. It also routes clicks
 * from back_today_calendar and holidays_calendar to the activity's single onClick(View). The two
 * clickable views are kept in their own fields so that unbind can detach their listeners. Without
 * that step, each listener, which holds the activity, would stay attached after unbind.
 */
package com.milanix.meilixinhai.app.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131755365;

  private View view2131755366;

  @UiThread
  public CalendarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The local variable view is reused: it first holds the raw lookup, so the same view can be
    // both cast into a field and given a listener.
    View view;
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView_calendar, "field 'widget'", MaterialCalendarView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_calendar, "field 'mToolbar'", Toolbar.class);
    target.mAnimalsYearCalendar = Utils.findRequiredViewAsType(source, R.id.animals_year_calendar, "field 'mAnimalsYearCalendar'", TextView.class);
    target.mNongliDateCalendar = Utils.findRequiredViewAsType(source, R.id.nongli_date_calendar, "field 'mNongliDateCalendar'", TextView.class);
    target.mCyclical = Utils.findRequiredViewAsType(source, R.id.cyclical_calendar, "field 'mCyclical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_today_calendar, "field 'mBackTodayCalendar' and method 'onClick'");
    // castView checks that the view found is a TextView and throws otherwise.
    target.mBackTodayCalendar = Utils.castView(view, R.id.back_today_calendar, "field 'mBackTodayCalendar'", TextView.class);
    view2131755365 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it has re-enabled
    // itself, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view to the same onClick, so the activity must tell the
        // two sources apart by id.
        target.onClick(p0);
      }
    });
    target.mHolidayName = Utils.findRequiredViewAsType(source, R.id.holidayname_date_calendar, "field 'mHolidayName'", TextView.class);
    // holidays_calendar gets a click listener but no field, so the activity cannot reach this view
    // except through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.holidays_calendar, "method 'onClick'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.widget = null;
    target.mToolbar = null;
    target.mAnimalsYearCalendar = null;
    target.mNongliDateCalendar = null;
    target.mCyclical = null;
    target.mBackTodayCalendar = null;
    target.mHolidayName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;

    this.target = null;
  }
}
