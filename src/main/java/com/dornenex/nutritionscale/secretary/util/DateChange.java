package com.dornenex.nutritionscale.secretary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the period calendar. Day timestamps are local midnight in ms.
 */
public class DateChange {

    /** Today at 00:00 local time. */
    public static long getDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Parses a date text with the pattern (lenient, so "2026-13-1" is 2027-01-01); 0 if unreadable. */
    public static long dateTimeStamp(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Formats a timestamp given as text (ms) with the pattern. */
    public static String timeStamp2Date(String timeStamp, String format) {
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(timeStamp)));
    }
}
