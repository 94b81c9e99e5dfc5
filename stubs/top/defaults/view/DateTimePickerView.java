// Stand-in for PickerView (com.github.duanhong169:picker-view), which the registry does not serve: a date
// picker of three wheels (year, month, day, framework NumberPickers) limited to a start and end date; each
// change of the selected date is told to the OnSelectedDateChangedListener.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Keeps selectedDate between startDate and endDate, all cut down to whole days. select clamps a
 * date and stores it, and refresh limits each wheel to what the bounds allow for the selected year
 * and month. The setters never notify; the listener hears only wheel changes that move the date. A
 * wheel change caps the day at the month's length, so moving 31 March to February 2023 gives the
 * 28th.
 */
public class DateTimePickerView extends LinearLayout {

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = wheel(context);
        monthPicker = wheel(context);
        dayPicker = wheel(context);
        Calendar now = Calendar.getInstance();
        startDate = new GregorianCalendar(now.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);
        endDate = new GregorianCalendar(now.get(Calendar.YEAR) + 100, Calendar.DECEMBER, 31);
        selectedDate = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue() - 1;
                Calendar probe = new GregorianCalendar(year, month, 1);
                int day = Math.min(dayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
                select(new GregorianCalendar(year, month, day), true);
            }
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);
        dayPicker.setOnValueChangedListener(change);
        refresh();
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static Calendar day(Calendar c) {
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = day(startDate);
        if (endDate.before(this.startDate)) endDate = day(this.startDate);
        select(selectedDate, false);
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = day(endDate);
        if (this.endDate.before(startDate)) startDate = day(this.endDate);
        select(selectedDate, false);
    }

    public void setSelectedDate(Calendar selectedDate) {
        select(day(selectedDate), false);
    }

    public Calendar getSelectedDate() {
        return (Calendar) selectedDate.clone();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    private void select(Calendar date, boolean notify) {
        Calendar clamped = date.before(startDate) ? day(startDate) : date.after(endDate) ? day(endDate) : day(date);
        boolean changed = !clamped.equals(selectedDate);
        selectedDate = clamped;
        refresh();
        if (notify && changed && listener != null) {
            listener.onSelectedDateChanged(getSelectedDate());
        }
    }

    private void refresh() {
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH) + 1;
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        setRange(yearPicker, startYear, endYear, year);
        int minMonth = year == startYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, minMonth, maxMonth, month);
        int minDay = year == startYear && month == startDate.get(Calendar.MONTH) + 1 ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == endYear && month == endDate.get(Calendar.MONTH) + 1
                ? endDate.get(Calendar.DAY_OF_MONTH) : selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, minDay, maxDay, selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
