package com.dornenex.nutritionscale.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DateUtils;

/**
 * Date texts of the older screens: a moment "yyyy-MM-dd HH:mm:ss", a day "yyyy-MM-dd", epoch
 * milliseconds, and the chart labels.
 */
public class DateUtil {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String convertDate(int number, String date, int dateType) {
        return DateUtils.formatDate(number, date, dateType);
    }

    /**
     * A moment as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate1(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate1(String millis) {
        return formatDate1(Long.parseLong(millis));
    }

    public static String formatDate2(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatDate3(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getChinaYMD(long millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    /**
     * The day of a moment, "yyyy-MM-dd".
     */
    public static String getDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" as a date; null when it is neither.
     */
    public static Date getDate(String text) {
        return DateUtils.parseDate(text);
    }

    public static long getUnixTime(String time) {
        return DateUtils.parseTimeMillis(time);
    }

    public static long stringToLong(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
    }

    public static Date stringToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }

    /**
     * Epoch milliseconds (as text) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String millis) {
        return formatDate(Long.parseLong(millis));
    }

    /**
     * Epoch milliseconds as the day "yyyy-MM-dd".
     */
    public static String stampToDate02(long millis) {
        return getDate(millis);
    }

    public static String stampToDate02(String millis) {
        return getDate(Long.parseLong(millis));
    }

    public static int getAgeFromBirthTime(Date birthday) {
        return DateUtils.i(birthday);
    }
}
