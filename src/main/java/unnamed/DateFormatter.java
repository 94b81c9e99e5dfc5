package unnamed;

import java.util.Calendar;

/**
 * The day of a calendar as shown on the plan screens (yyyy-MM-dd).
 */
public class DateFormatter {

    public static String format(Calendar calendar) {
        return CalendarUtils.formatDay(calendar);
    }
}
