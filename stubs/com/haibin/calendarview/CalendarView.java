// Stand-in for CalendarView (com.haibin:calendarview), which the registry does not serve. A month grid
// for picking a range of days: a horizontal swipe (or scrollToNext / scrollToPre) changes the month and
// tells the OnMonthChangeListener; a tap on a day first asks the OnCalendarInterceptListener, then sets the
// start of the range and, on the next tap, its end (both told to the OnCalendarRangeSelectListener).
// Days given to setDateList ("yyyy-MM-dd") get a mark. The out-of-range calls of the
// OnCalendarRangeSelectListener (onCalendarSelectOutOfRange, onSelectOutOfRange) are never made.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A single View that draws one 7-by-6 grid of a month, unlike the library's CalendarView, a
 * FrameLayout with paged month views and a week bar; here there are no weekday labels and no
 * paging animation.
 */
public class CalendarView extends View {

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar mToday;
    private int mYear;
    private int mMonth;
    private Calendar mStart;
    private Calendar mEnd;
    private final Set<String> mMarked = new HashSet<>();
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnMonthChangeListener mMonthListener;
    private float mDownX;
    private float mDownY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSelectPaint.setColor(0xFF4CAF50);
        mMarkPaint.setColor(0xFFFF9800);
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** Marks the days ("yyyy-MM-dd", month and day with or without a leading zero). */
    public void setDateList(List<String> dates) {
        mMarked.clear();
        if (dates != null) {
            for (String date : dates) {
                Calendar c = parse(date);
                if (c != null) {
                    mMarked.add(c.toString());
                }
            }
        }
        invalidate();
    }

    private static Calendar parse(String date) {
        if (date == null) return null;
        String[] parts = date.trim().split("[- /]");
        if (parts.length < 3) return null;
        try {
            return new Calendar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())).replaceAll("\\D", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void scrollToNext() {
        showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    public void scrollToPre() {
        showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    /**
     * Months have no bounds here: nothing stands for the library's minimum and maximum year or
     * setRange, so scrolling goes on without limit.
     */
    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) return;
        mYear = year;
        mMonth = month;
        invalidate();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(year, month);
        }
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int row = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(width, resolveSize(row * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        int offset = firstWeekday();
        int days = daysInMonth();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float cx = (index % 7 + 0.5f) * cellW;
            float cy = (index / 7 + 0.5f) * cellH;
            Calendar day = new Calendar(mYear, mMonth, d);
            boolean selected = inRange(day);
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, mSelectPaint);
            }
            mTextPaint.setColor(selected ? Color.WHITE : (day.equals(mToday) ? 0xFF4CAF50 : 0xFF333333));
            canvas.drawText(String.valueOf(d), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
            if (mMarked.contains(day.toString())) {
                canvas.drawCircle(cx, cy + cellH * 0.3f, cellH * 0.05f, mMarkPaint);
            }
        }
    }

    private boolean inRange(Calendar day) {
        if (mStart == null) return false;
        if (mEnd == null) return day.equals(mStart);
        return day.compareTo(mStart) >= 0 && day.compareTo(mEnd) <= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float slop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    if (dx < 0) scrollToNext(); else scrollToPre();
                } else {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        performClick();
                        onDayClick(day);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / 6f));
        int d = row * 7 + column - firstWeekday() + 1;
        if (column < 0 || column > 6 || d < 1 || d > daysInMonth()) return null;
        Calendar day = new Calendar(mYear, mMonth, d);
        day.setCurrentMonth(true);
        day.setCurrentDay(day.equals(mToday));
        return day;
    }

    private void onDayClick(Calendar day) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (mStart == null || mEnd != null || day.compareTo(mStart) < 0) {
            mStart = day;
            mEnd = null;
            invalidate();
            if (mRangeListener != null) {
                mRangeListener.onCalendarRangeSelect(day, false);
            }
        } else {
            mEnd = day;
            invalidate();
            if (mRangeListener != null) {
                mRangeListener.onCalendarRangeSelect(day, true);
            }
        }
    }
}
