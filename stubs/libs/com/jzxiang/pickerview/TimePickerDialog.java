// Stand-in for pickerview's TimePickerDialog (not served by any registry): a plain dialog of NumberPickers built with a Builder.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A bar (cancel, title, sure) over one NumberPicker per field: year, month, day, hour and minute
 * for Type.ALL, hour and minute for Type.HOURS_MINS. Sure calls the listener with the picked time
 * (the date of currentMillseconds is kept for HOURS_MINS) and closes the dialog. The wheel colours
 * and text size are kept but not applied.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder mConfig;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public TimePickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        return dialog;
    }

    private View createView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(mConfig.themeColor);
        TextView cancel = barText(mConfig.cancelString, mConfig.cancelAndFinishColor, padding);
        TextView title = barText(mConfig.titleString, Color.BLACK, padding);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(mConfig.sureString, mConfig.cancelAndFinishColor, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding, padding, padding, padding);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mConfig.currentMillseconds);
        // Any type other than ALL gets only hour and minute wheels, and the date is kept unchanged
        // from currentMillseconds; the library's other types show other sets of fields.
        if (mConfig.type == Type.ALL) {
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(mConfig.minMillseconds);
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(mConfig.maxMillseconds);
            mYear = addWheel(wheels, min.get(Calendar.YEAR), max.get(Calendar.YEAR), calendar.get(Calendar.YEAR), mConfig.yearText);
            // Months always run 1 to 12 and days cover the whole month, even in the first and last
            // year, so a time outside minMillseconds and maxMillseconds can be picked. For
            // example, with minMillseconds in June 2015, January 2015 can still be chosen. The
            // library narrows the wheels at those bounds.
            mMonth = addWheel(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1, mConfig.monthText);
            mDay = addWheel(wheels, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), mConfig.dayText);
            NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                    mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    mDay.setWrapSelectorWheel(mConfig.cyclic);
                }
            };
            mYear.setOnValueChangedListener(monthChange);
            mMonth.setOnValueChangedListener(monthChange);
        }
        mHour = addWheel(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY), mConfig.hourText);
        mMinute = addWheel(wheels, 0, 59, calendar.get(Calendar.MINUTE), mConfig.minuteText);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        return root;
    }

    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mConfig.cyclic);
        wheels.addView(picker);
        if (!TextUtils.isEmpty(label)) {
            TextView text = new TextView(getActivity());
            text.setText(label);
            wheels.addView(text);
        }
        return picker;
    }

    private void sure() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mConfig.currentMillseconds);
        if (mConfig.type == Type.ALL) {
            calendar.set(Calendar.YEAR, mYear.getValue());
            calendar.set(Calendar.MONTH, mMonth.getValue() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        }
        calendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
        calendar.set(Calendar.MINUTE, mMinute.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (mConfig.callBack != null) {
            mConfig.callBack.onDateSet(this, calendar.getTimeInMillis());
        }
        dismiss();
    }

    /** The dialog's settings; build() makes a dialog with a copy of them. */
    public static class Builder implements Cloneable {
        private Type type = Type.ALL;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = false;
        private long minMillseconds = System.currentTimeMillis() - 10 * 31536000000L;
        private long maxMillseconds = System.currentTimeMillis() + 10 * 31536000000L;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = Color.WHITE;
        private int cancelAndFinishColor = Color.BLUE;
        private int wheelItemTextNormalColor = Color.GRAY;
        private int wheelItemTextSelectorColor = Color.BLACK;
        private int wheelItemTextSize = 12;
        private OnDateSetListener callBack;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            this.sureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            this.titleString = titleString;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        public Builder setMinuteText(String minuteText) {
            this.minuteText = minuteText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            this.maxMillseconds = maxMillseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            this.currentMillseconds = currentMillseconds;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setCancelAndFinishColor(int cancelAndFinishColor) {
            this.cancelAndFinishColor = cancelAndFinishColor;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int wheelItemTextNormalColor) {
            this.wheelItemTextNormalColor = wheelItemTextNormalColor;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int wheelItemTextSelectorColor) {
            this.wheelItemTextSelectorColor = wheelItemTextSelectorColor;
            return this;
        }

        public Builder setWheelItemTextSize(int wheelItemTextSize) {
            this.wheelItemTextSize = wheelItemTextSize;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            try {
                dialog.mConfig = (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            return dialog;
        }
    }
}
