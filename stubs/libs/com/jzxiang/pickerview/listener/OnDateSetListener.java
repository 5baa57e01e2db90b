// Stand-in for pickerview's listener.OnDateSetListener (not served by any registry): the picked time's callback.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** millseconds: the picked time, epoch milliseconds (seconds set to 0). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
