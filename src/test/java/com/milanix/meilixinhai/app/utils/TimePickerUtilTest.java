/*
 * Checks that the shared TimePickerUtil shows the right number of wheels for each picker, and that
 * the business-hours picker's layout does not carry over into the arrival picker shown after it.
 * The wheels are counted in the dialog's view tree.
 */
package com.milanix.meilixinhai.app.utils;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shared time picker: what one picker sets is not carried into the other. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerUtilTest {

    private static int wheels(View v) {
        if (v instanceof NumberPicker) return 1;
        int n = 0;
        // Counts NumberPickers anywhere in the tree, walking every child of each ViewGroup.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += wheels(((ViewGroup) v).getChildAt(i));
        return n;
    }

    private static int shownWheels(TimePickerUtil picker) {
        // The dialog fragment is shown through posted work, so the main looper is idled before its
        // window is read.
        shadowOf(Looper.getMainLooper()).idle();
        return wheels(picker.mDialogYearMonthDay.getDialog().getWindow().getDecorView());
    }

    @Test
    public void theArrivalPickerHasItsDateWheelsAfterTheBusinessHoursPicker() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getInstance hands back the shared picker, so both pickers below use the same
        // mDialogYearMonthDay.
        TimePickerUtil picker = TimePickerUtil.getInstance(a);
        picker.showYingYeTimePicker(0, new TextView(a));
        assertEquals(2, shownWheels(picker));
        // The first dialog is dismissed before the second picker is shown.
        picker.mDialogYearMonthDay.dismiss();
        picker.showDaoDaTimePicker(new TextView(a));
        // The arrival picker has to show all five wheels, including its date wheels, even after
        // the two-wheel picker.
        assertEquals(5, shownWheels(picker));
    }
}
