package com.dornenex.nutritionscale.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DateUtils;

/**
 * Date texts of the older screens: a moment "yyyy-MM-dd HH:mm:ss", a day "yyyy-MM-dd" and epoch
 * milliseconds.
 */
public class DateUtil {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * A moment as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The day of a moment, "yyyy-MM-dd".
     */
    public static String getDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static long getUnixTime(String time) {
        return DateUtils.parseTimeMillis(time);
    }

    public static long stringToLong(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
    }

    /**
     * Epoch milliseconds as the day "yyyy-MM-dd".
     */
    public static String stampToDate02(long millis) {
        return getDate(millis);
    }
}
