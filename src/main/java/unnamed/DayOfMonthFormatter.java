/*
 * Calendar day formatter that prints only the day-of-month number. The "d" pattern adds no leading
 * zero, so the fifth of a month gives "5". It uses the default locale read when the formatter is
 * built.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DayOfMonthFormatter implements DayFormatter {
    public final DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());

    public DayOfMonthFormatter() {
    }

    @Override
    @NonNull
    public String format(@NonNull CalendarDay day) {
        return this.dayFormat.format(day.getDate());
    }
}
