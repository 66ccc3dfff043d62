package com.selsavex.zixun;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Utility class for encoding and decoding dates in UTC-encoded string form.
 * The encoding is a string of the form "yyyyMMddHHmmss", and refers specifically
 * to UTC dates.
 */
public final class TimeEncoding {

    /**
     * Number formatters for two and four-digit positive decimal integers.
     * The former is used for fields such as day-of-month, and the latter
     * is used for years.
     */
    public static NumberFormat twoDigit = new DecimalFormat();
    public static NumberFormat fourDigit = new DecimalFormat();
    static {
        twoDigit.setMinimumIntegerDigits(2);
        fourDigit.setMinimumIntegerDigits(4);
        // Grouping is off so a year prints as plain digits with no separator. Two-digit fields
        // stay below 1000, so their grouping never shows.
        fourDigit.setGroupingUsed(false);
    }

    /**
     * Formats the given date as a UTC string of the form "yyyyMMddHHmmss".
     */
    public static String formatTimestamp(Date date) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        StringBuffer sb = new StringBuffer();
        c.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1. All fields are read in UTC, so the result
        // does not depend on the device time zone, and milliseconds are dropped. Years above 9999
        // give more than 14 characters, which parseTimestamp rejects.
        sb.append(fourDigit.format(c.get(Calendar.YEAR)))
                .append(twoDigit.format(c.get(Calendar.MONTH)+1))
                .append(twoDigit.format(c.get(Calendar.DAY_OF_MONTH)))
                .append(twoDigit.format(c.get(Calendar.HOUR_OF_DAY)))
                .append(twoDigit.format(c.get(Calendar.MINUTE)))
                .append(twoDigit.format(c.get(Calendar.SECOND)));
        return sb.toString();
    }

    /**
     * Parses a UTC string of the form "yyyyMMddHHmmss" into a Date object.
     * @throws com.welvilio.agent.at.do_ when the given String is not 14 characters
     * long or contains a field that is not a number.
     */
    public static Date parseTimestamp(String encoded) throws com.welvilio.agent.at.do_ {
        // Length is checked first, and a null string throws NullPointerException here.
        if (encoded.length() != 14) {
            throw new com.welvilio.agent.at.do_("Invalid time encoding: " + encoded);
        }
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Clearing zeroes the milliseconds, so a formatted value parses back to its time truncated
        // to the second.
        c.clear();

        try {
            int year    = Integer.parseInt(encoded.substring(0, 4));
            int month   = Integer.parseInt(encoded.substring(4, 6)) - 1;
            int day     = Integer.parseInt(encoded.substring(6, 8));
            int hour    = Integer.parseInt(encoded.substring(8, 10));
            int minute  = Integer.parseInt(encoded.substring(10, 12));
            int seconds = Integer.parseInt(encoded.substring(12, 14));

            // The calendar is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing. Integer.parseInt also accepts a leading sign.
            c.set(year, month, day, hour, minute, seconds);
        } catch (NumberFormatException e) {
            throw new com.welvilio.agent.at.do_("Invalid time encoding: " + encoded);
        }

        return c.getTime();
    }
}
