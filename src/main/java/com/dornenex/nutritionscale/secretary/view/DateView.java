/*
 * Builds the month grid entirely in code: a header of short weekday names and six rows of seven
 * TextView cells, with each cell's day timestamp held in the parallel times array. Every change of
 * month, period list or selected day ends in show(), which recomputes each cell's day,
 * DateCardModel and colours from month and mtmList. initData, clickLeftMonth, clickRightMonth and
 * refreshUI set those fields first and then redraw, and a tap stores its day in clickTime before
 * redrawing.
 */
package com.dornenex.nutritionscale.secretary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.secretary.DateCardModel;
import com.dornenex.nutritionscale.secretary.MenstruationModel;
import com.dornenex.nutritionscale.secretary.util.DateChange;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar of the period screen: 6 weeks of 7 day cells from Sunday. A day inside a stored
 * period has type 1, inside a predicted one type 2, else 0; isStart is 1 on a stored period's
 * first day; isPailuan marks the ovulation day, 14 days before a period begins. Each cell's tag is
 * its DateCardModel; a tap reports the day's timestamp and card.
 */
public class DateView extends LinearLayout {
    private static final long DAY = 86400000L;

    public interface OnItemListener {
        void onClick(long timeStamp, DateCardModel d);
    }

    /**
     * Holds the 1st of the shown month at local midnight; Calendar.add rolls across years, so
     * stepping left from January gives December of the year before.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * 42 cells always suffice: a 31-day month starting on Saturday needs 6 leading cells plus 31,
     * which is 37.
     */
    private final TextView[] cells = new TextView[42];
    private final long[] times = new long[42];
    private List<MenstruationModel> mtmList = new ArrayList<>();
    private OnItemListener listener;
    /**
     * Is 0 until the first tap and survives month changes, so a selected day is highlighted again
     * whenever its month is shown.
     */
    private long clickTime;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        String[] week = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            // getShortWeekdays is indexed by the Calendar day constants 1 to 7; index 0 is unused.
            head.addView(cell(week[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(head);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final int i = r * 7 + c;
                cells[i] = cell("");
                cells[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before show() so the tapped cell is redrawn as clicked; the listener
                        // then receives the freshly built card from the tag.
                        clickTime = times[i];
                        show();
                        if (listener != null) {
                            listener.onClick(times[i], (DateCardModel) cells[i].getTag());
                        }
                    }
                });
                row.addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        month.setTimeInMillis(DateChange.getDate());
        month.set(Calendar.DAY_OF_MONTH, 1);
        show();
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        tv.setText(text);
        return tv;
    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.listener = listener;
    }

    public String getYearAndmonth() {
        return new SimpleDateFormat("yyyy-MM").format(month.getTime());
    }

    /** Shows the current month with the given periods. */
    public void initData(List<MenstruationModel> list) {
        month.setTimeInMillis(DateChange.getDate());
        month.set(Calendar.DAY_OF_MONTH, 1);
        refreshUI(list);
    }

    public String clickLeftMonth(List<MenstruationModel> list) {
        month.add(Calendar.MONTH, -1);
        refreshUI(list);
        return getYearAndmonth();
    }

    public String clickRightMonth(List<MenstruationModel> list) {
        month.add(Calendar.MONTH, 1);
        refreshUI(list);
        return getYearAndmonth();
    }

    /** Redraws the shown month with the given periods (null: none). */
    public void refreshUI(List<MenstruationModel> list) {
        mtmList = list != null ? list : new ArrayList<MenstruationModel>();
        show();
    }

    private void show() {
        Calendar day = (Calendar) month.clone();
        // Steps back to the Sunday on or before the 1st: DAY_OF_WEEK is 1 for Sunday, so a month
        // starting on Wednesday (4) adds -3.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        long today = DateChange.getDate();
        for (int i = 0; i < 42; i++) {
            long t = day.getTimeInMillis();
            times[i] = t;
            int type = 0;
            int isStart = 0;
            boolean pailuan = false;
            for (MenstruationModel m : mtmList) {
                // The begin is compared at day precision, but the end is compared raw, so an end
                // stored at midnight still includes that day.
                if (t >= dayOf(m.getBeginTime()) && t <= m.getEndTime()) {
                    // Once a stored period has set type 1, a later predicted one cannot lower it
                    // to 2.
                    type = m.isCon() ? 1 : (type == 1 ? 1 : 2);
                    if (m.isCon() && t == dayOf(m.getBeginTime())) {
                        isStart = 1;
                    }
                }
                Calendar p = Calendar.getInstance();
                p.setTimeInMillis(dayOf(m.getBeginTime()));
                // Counts back 14 calendar days, so a period beginning on 20 March marks 6 March.
                p.add(Calendar.DAY_OF_MONTH, -14);
                if (t == dayOf(p.getTimeInMillis())) {
                    pailuan = true;
                }
            }
            // Comparing only MONTH is enough, since the 42 cells span at most three consecutive
            // months.
            boolean toMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            DateCardModel d = new DateCardModel(day.get(Calendar.DAY_OF_MONTH), t == today, type, isStart, toMonth, t == clickTime, pailuan);
            TextView tv = cells[i];
            tv.setTag(d);
            tv.setText(String.valueOf(d.date));
            tv.setTextColor(!toMonth ? Color.LTGRAY : d.isToday ? Color.BLUE : Color.DKGRAY);
            // Background priority: tapped day, then stored period, then predicted period, then
            // ovulation day, else none.
            tv.setBackgroundColor(d.isClick ? Color.YELLOW : type == 1 ? Color.rgb(240, 90, 120)
                    : type == 2 ? Color.rgb(250, 190, 205) : pailuan ? Color.rgb(190, 150, 230) : Color.TRANSPARENT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Cuts a timestamp to local midnight the same way DateChange.getDate does, so both values
     * compare exactly.
     */
    private static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
