/*
 * Shows date or time pickers and writes the picked time into a TextView, reusing one lazily
 * created singleton that keeps a single configured picker builder. getInstance must be called
 * first: it stores the activity in a static field. The constructor reads that field for colors,
 * and the show methods cast it to FragmentActivity to get the fragment manager. Each show method
 * changes the shared builder's type, start time and callback, builds a new dialog and shows it
 * under the tag "all". A setting made by one call stays on the builder until a later call
 * overrides it.
 */
package com.milanix.meilixinhai.app.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.milanix.meilixinhai.app.R;

import java.util.Calendar;

public class TimePickerUtil {
    /**
     * Holds the dialog from the most recent show call; each call replaces it.
     */
    public TimePickerDialog mDialogYearMonthDay;
    public static TimePickerUtil timePickerUtil = null;
    private TimePickerDialog.Builder mTimeDialogbuild = null;
    /**
     * Overwritten on every getInstance call, so dialogs show on the latest activity, while colors
     * come from the activity passed when the instance was first created.
     */
    private static Context context;

    /**
     * Each System.currentTimeMillis() call here is evaluated once, when the builder is set up, so
     * the allowed range stays fixed to that moment for the singleton's whole life.
     */
    private TimePickerUtil() {
        mTimeDialogbuild = new TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setCancelStringId("取消")
                .setSureStringId("完成")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("")
                .setDayText("")
                .setHourText("")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 63072000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 31536000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.white))
                .setCancelAndFinishColor(context.getResources().getColor(R.color.blue))
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.black))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.blue))
                .setWheelItemTextSize(14);
    }

    /**
     * The null check and the construction both sit inside the class lock, so concurrent first
     * calls create only one instance.
     */
    public static TimePickerUtil getInstance(FragmentActivity mContext) {
        context = mContext;
        synchronized (TimePickerUtil.class) {
            if (timePickerUtil == null) {
                timePickerUtil = new TimePickerUtil();
            }
        }
        return timePickerUtil;
    }

    /**
     * 修改营业时间时的选择时间
     */
    public void showYingYeTimePicker(final int kj, final TextView ystv) {
        // This type and the start time below stay on the shared builder; showDaoDaTimePicker
        // sets its own.
        mTimeDialogbuild.setType(Type.HOURS_MINS);
        // The calendar starts at the current instant, and only the hour, minute and second are
        // changed, so the start time falls on today's date.
        Calendar calendar = Calendar.getInstance();
        // Maps kj 0, 1, 2 and 3 to 05:00, 10:00, 16:00 and 20:00. Any other value keeps whatever
        // start time the builder already had.
        if (kj == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            mTimeDialogbuild.setCurrentMillseconds(calendar.getTimeInMillis());
        } else if (kj == 1) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            mTimeDialogbuild.setCurrentMillseconds(calendar.getTimeInMillis());
        } else if (kj == 2) {
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            mTimeDialogbuild.setCurrentMillseconds(calendar.getTimeInMillis());
        } else if (kj == 3) {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            mTimeDialogbuild.setCurrentMillseconds(calendar.getTimeInMillis());
        }
        // The listener captures ystv, so a later call's callback replaces this one on the builder
        // but not on a dialog that was already built.
        mTimeDialogbuild.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                ystv.setText(DateUtils.getDateToString(millseconds));
            }
        });
        // Build only after type, start time and callback are set, since the dialog is made from
        // the builder's state at this point.
        mDialogYearMonthDay = mTimeDialogbuild.build();
        // The cast relies on getInstance having stored a FragmentActivity.
        mDialogYearMonthDay.show(((FragmentActivity) context).getSupportFragmentManager(), "all");
    }

    /**
     * 到达时间选择器
     */
    public void showDaoDaTimePicker(final TextView dstv) {
        // Date and time wheels, starting now, whatever the business-hours picker left.
        mTimeDialogbuild.setType(Type.ALL).setCurrentMillseconds(System.currentTimeMillis());
        mTimeDialogbuild.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // Uses getDateToString2, unlike the other picker, because this picker includes the
                // date wheels.
                dstv.setText(DateUtils.getDateToString2(millseconds));
            }
        });
        mDialogYearMonthDay = mTimeDialogbuild.build();
        mDialogYearMonthDay.show(((FragmentActivity) context).getSupportFragmentManager(), "all");
    }

}
