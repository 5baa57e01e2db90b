// Stand-in for pickerview's data.Type (not served by any registry): which fields the time picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour and minute */
    ALL,
    /** hour and minute only */
    HOURS_MINS
}
