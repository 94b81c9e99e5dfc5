package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time in the forms the diet and account screens store, and account
 * creation times (epoch milliseconds as text) as days.
 */
public class TimeUtils {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * "HH:mm:ss", to follow a day "yyyy-MM-dd".
     */
    public static String getCurrentTime() {
        return now("HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String currentTimestamp() {
        return getCurrentDateTime();
    }

    public static String getDefaultBirth() {
        return getCurrentDateTime();
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return now("yyyy-MM-dd");
    }

    /**
     * "yyyy/MM/dd", as the diet day is shown.
     */
    public static String getDisplayDate() {
        return now("yyyy/MM/dd");
    }

    /**
     * Hour of the day, 0-23.
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * A time in epoch milliseconds (as text) as its day "yyyy-MM-dd".
     */
    public static String formatTimestamp(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(millis)));
    }

    public static String parseTimestamp(String millis) {
        return formatTimestamp(millis);
    }

    public static String formatDate(String millis) {
        return formatTimestamp(millis);
    }

    /**
     * How long ago a post was made ("刚刚", "n分钟前" ...), from epoch milliseconds.
     */
    public static String formatTime(long millis) {
        return DateUtils.formatMessageTime(millis);
    }
}
