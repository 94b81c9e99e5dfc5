package unnamed;

/**
 * The date helpers under their shorter name.
 */
public class DateUtil extends DateUtils {

    public static String formatMillis(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /**
     * Today's key for the daily step record, "yyyy-MM-dd".
     */
    public static String getTodayKey() {
        return getToday();
    }
}
