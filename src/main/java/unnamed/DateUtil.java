package unnamed;

import java.text.ParseException;

/**
 * The date helpers under their shorter name.
 */
public class DateUtil extends DateUtils {

    public static String formatMillis(long millis, String pattern) throws ParseException {
        return formatTimestamp(millis, pattern);
    }

    /**
     * Today's key for the daily step record, "yyyy-MM-dd".
     */
    public static String getTodayKey() {
        return getToday();
    }
}
