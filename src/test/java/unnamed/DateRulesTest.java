/*
 * Fixes what DateUtils returns for chart labels, day offsets, parsing, feed times, point labels
 * and age. The tests run under Robolectric with a plain Application. Expected values are either
 * literals for fixed inputs, or are rebuilt from the current clock with Calendar and
 * SimpleDateFormat. This keeps the tests independent of the day they run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Date rules the curve, history, diet and feed screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateRulesTest {

    @Test
    public void chartLabelsPerRange() {
        // The third argument picks the range: 0 gives "MM/dd", 1 a week label, 2 a month label and
        // 3 a year label. For the week, month and year labels, the number comes from the first
        // argument and not from the date text. An unknown range such as 9 gives an empty string.
        assertEquals("05/17", DateUtils.formatDate(17, "2024-05-17 08:30:00", 0));
        assertEquals("第3周", DateUtils.formatDate(3, "2024-05-17 08:30:00", 1));
        assertEquals("5月", DateUtils.formatDate(5, "2024-05-17", 2));
        assertEquals("2024年", DateUtils.formatDate(2024, "2024-05-17", 3));
        assertEquals("", DateUtils.formatDate(1, "2024-05-17", 9));
    }

    @Test
    public void daysBackFromToday() {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, -6);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expected.getTime());
        // The expected day is formatted as "yyyy-MM-dd" from the same clock, so an offset of 0
        // must equal getToday().
        assertEquals(day, DateUtils.daysAgo(6));
        assertEquals(DateUtils.getToday(), DateUtils.daysAgo(0));
        // 19 characters is the length of "yyyy-MM-dd HH:mm:ss".
        assertEquals(19, DateUtils.getDateBeforeDays(6).length());
    }

    @Test
    public void readsMillisAndDateTexts() throws Exception {
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-17 08:30:00").getTime();
        assertEquals(millis, DateUtils.parseTimeMillis("2024-05-17 08:30:00"));
        // A numeric text is read as milliseconds as it stands, and text that cannot be parsed
        // gives 0, not an exception.
        assertEquals(millis, DateUtils.parseTimeMillis(String.valueOf(millis)));
        assertEquals(0, DateUtils.parseTimeMillis("not a date"));
        assertNull(DateUtils.parseDate("17.05.2024"));
        assertEquals("2024-05-17 08:30:00", DateUtils.formatTimestamp(String.valueOf(millis)));
        // Month and day are padded to two digits, so "2024-5-7" becomes "2024/05/07".
        assertEquals("2024/05/07", DateUtils.formatShortDate("2024-5-7"));
    }

    @Test
    public void feedTimesCountBack() {
        // Each offset lies well inside its band, so the few milliseconds between taking now and
        // the call cannot move a case into the next band.
        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;
        assertEquals("刚刚", DateUtils.formatMessageTime(now - 10 * 1000L));
        assertEquals("5分钟前", DateUtils.formatMessageTime(now - 5 * minute));
        assertEquals("3小时前", DateUtils.formatMessageTime(now - 3 * 60 * minute));
        assertEquals("2天前", DateUtils.formatMessageTime(now - 2 * 24 * 60 * minute));
        long old = now - 30L * 24 * 60 * minute;
        // Past the day band, in this case 30 days back, the label falls back to formatDate of the
        // same millis.
        assertEquals(DateUtils.formatDate(old), DateUtils.formatMessageTime(old));
    }

    @Test
    public void chartPointLabelsAndAge() {
        // Without a previous point the label is the date. On the same day as the previous point it
        // is the time, on a new day the date again, and empty text gives "".
        assertEquals("05/17", DateUtils.getTimeLabel(null, "2024-05-17 08:30:00"));
        assertEquals("21:05", DateUtils.getTimeLabel("2024-05-17 08:30:00", "2024-05-17 21:05:00"));
        assertEquals("05/18", DateUtils.getTimeLabel("2024-05-17 08:30:00", "2024-05-18 07:00:00"));
        assertEquals("", DateUtils.getTimeLabel(null, ""));

        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // A birthday 30 years ago plus one day has not come round yet this year, so the age is 29.
        birthday.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(29, DateUtils.getAge(birthday.getTime()));
        // 13 May 2024 was a Monday, and formatCalendar gives its single-character weekday name.
        assertEquals("一", DateUtils.formatCalendar(new GregorianCalendar(2024, Calendar.MAY, 13), ""));
    }
}
