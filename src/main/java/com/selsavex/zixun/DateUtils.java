/*
 * Compares two dates by calendar day in the default time zone.
 */
package com.selsavex.zixun;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 两个时间是否在本地时区的同一天
     */
    public static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Year and day of year must both match; for example, 23:30 and 00:10 the next day differ,
        // and so does January 1 in two different years.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
