package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app and its server write them: a day "yyyy-MM-dd", a moment "yyyy-MM-dd HH:mm:ss",
 * or epoch milliseconds (often as text, as in a record's createTime). Formats and parses these,
 * counts days back from today, and builds the chart and feed labels.
 */
public class DateUtils {

    public static final String DAY = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * A createTime (epoch milliseconds as text) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTimestamp(String millis) {
        return formatTimestamp(Long.parseLong(millis), DATE_TIME);
    }

    public static String formatCreateTime(String millis) {
        return formatTimestamp(millis);
    }

    public static String formatDateTime(String millis) {
        return formatTimestamp(millis);
    }

    public static String formatMillis(String millis) {
        return formatTimestamp(millis);
    }

    /**
     * The day of a moment, "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return formatTimestamp(millis, DAY);
    }

    public static String formatMillis(long millis) {
        return formatDate(millis);
    }

    /**
     * A moment as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long millis) {
        return formatTimestamp(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        long millis = parseTimeMillis(time);
        return millis == 0 ? "" : formatTime(millis);
    }

    /**
     * The title of a day in a list: "yyyy年MM月dd日".
     */
    public static String formatDayTitle(long millis) {
        return formatTimestamp(millis, "yyyy年MM月dd日");
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * The day n days before today, "yyyy-MM-dd".
     */
    public static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return formatDate(calendar.getTimeInMillis());
    }

    /**
     * The moment n days before now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateBeforeDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return formatTimestamp(calendar.getTimeInMillis(), DATE_TIME);
    }

    public static long parseToMillis(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
    }

    public static long parseTime(String text, String pattern) throws ParseException {
        return parseToMillis(text, pattern);
    }

    public static long parse(String text, String pattern) throws ParseException {
        return parseToMillis(text, pattern);
    }

    public static long parseDate(String text, String pattern) throws ParseException {
        return parseToMillis(text, pattern);
    }

    /**
     * A day "yyyy-MM-dd".
     */
    public static Date parse(String day) throws ParseException {
        return new SimpleDateFormat(DAY, Locale.US).parse(day);
    }

    public static Date parseToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch milliseconds; null when it is none of them.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) return null;
        if (TextUtils.isDigitsOnly(text)) return new Date(Long.parseLong(text));
        for (String pattern : new String[]{DATE_TIME, DAY}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Milliseconds of a time given as epoch milliseconds or as a date text; 0 when unreadable.
     */
    public static long parseTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        if (TextUtils.isDigitsOnly(time)) return Long.parseLong(time);
        Date date = parseDate(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Whole years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The weekday as its Chinese numeral ("一" ... "六", Sunday "日"), followed by the suffix.
     */
    public static String formatCalendar(Calendar calendar, String suffix) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + suffix;
    }

    /**
     * Today's weekday, Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Chart label of a record: for a day view (type 0) "MM/dd" taken from the date text
     * "yyyy-MM-dd ...", for type 1 "第n周", type 2 "n月", type 3 "n年", where n is the number the
     * caller gives; any other type gives "".
     */
    public static String formatDate(int number, String date, int dateType) {
        switch (dateType) {
            case 0:
                String monthDay = date.substring(5, 10);
                return monthDay.substring(0, 2) + "/" + monthDay.substring(3, 5);
            case 1:
                return "第" + number + "周";
            case 2:
                return number + "月";
            case 3:
                return number + "年";
            default:
                return "";
        }
    }

    public static String formatChartDate(int number, String date, int dateType) {
        return formatDate(number, date, dateType);
    }

    /**
     * A day shown in a range: "yyyy/MM/dd" (month and day may come unpadded).
     */
    public static String formatShortDate(String day) {
        Date date = parseDate(day);
        return date == null ? day : new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date);
    }

    public static String toDisplayDate(String time) {
        return formatShortDate(time);
    }

    /**
     * The day of a time text, "yyyy-MM-dd"; the text itself when unreadable.
     */
    public static String toHistoryDate(String time) {
        Date date = parseDate(time);
        return date == null ? time : formatDate(date.getTime());
    }

    /**
     * Label of a chart point: "MM/dd" for the first point of a day, "HH:mm" for later points of
     * the same day; "" when the time is unreadable.
     */
    public static String getTimeLabel(String previous, String current) {
        Date date = parseDate(current);
        if (date == null) return "";
        Date before = parseDate(previous);
        if (before != null && formatDate(before.getTime()).equals(formatDate(date.getTime()))) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        }
        return new SimpleDateFormat("MM/dd", Locale.US).format(date);
    }

    /**
     * The full time of a chart point, "yyyy-MM-dd HH:mm:ss"; "" when unreadable.
     */
    public static String getDateLabel(String current) {
        Date date = parseDate(current);
        return date == null ? "" : formatTimestamp(date.getTime(), DATE_TIME);
    }

    /**
     * How long ago, for feeds: "刚刚" under a minute, then "n分钟前", "n小时前", "n天前" up to a
     * week, after that the day "yyyy-MM-dd".
     */
    public static String formatMessageTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        long minute = 60 * 1000L;
        if (diff < minute) return "刚刚";
        if (diff < 60 * minute) return diff / minute + "分钟前";
        if (diff < 24 * 60 * minute) return diff / (60 * minute) + "小时前";
        if (diff < 7 * 24 * 60 * minute) return diff / (24 * 60 * minute) + "天前";
        return formatDate(millis);
    }

    public static String formatMessageTime(String time) {
        long millis = parseTimeMillis(time);
        return millis == 0 ? "" : formatMessageTime(millis);
    }

    public static String formatCommentTime(long millis) {
        return formatMessageTime(millis);
    }

    public static String formatCommentTime(String time) {
        return formatMessageTime(time);
    }
}
