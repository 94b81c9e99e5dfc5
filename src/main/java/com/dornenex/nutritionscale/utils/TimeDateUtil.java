package com.dornenex.nutritionscale.utils;

import java.util.Locale;

import unnamed.DateUtils;

/**
 * Times in the community lists: how long ago something happened, and a duration in seconds as
 * minutes and seconds.
 */
public class TimeDateUtil {

    public static String convertTimeToFormat(long millis) {
        return DateUtils.formatMessageTime(millis);
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String conversionTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
