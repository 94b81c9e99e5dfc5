package com.dornenex.nutritionscale.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateUtils;

/**
 * The current date and time in the forms the older screens store.
 */
public class TimeUtils {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String getCurrentDateTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getStringDateShort() {
        return now("yyyy-MM-dd");
    }

    public static String getNowYear() {
        return now("yyyy");
    }

    /**
     * The month, 1-12, without padding.
     */
    public static String getNowMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * The first day of the last seven (six days ago), "yyyy-MM-dd".
     */
    public static String getFirstDays() {
        return DateUtils.daysAgo(6);
    }

    public static int getCurrentHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getAge(Date birthday) {
        return DateUtils.getAge(birthday);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as epoch milliseconds text; "" when unreadable.
     */
    public static String timeFormat(String dateTime) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Epoch milliseconds text in the given pattern.
     */
    public static String getTime(String millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(millis)));
    }
}
