/*
 * Shows a row of equal-width day cells for a list of yyyy-MM-dd strings and tracks which one is
 * selected. setDays turns the strings into DayItem values through buildDays, stores them in days
 * and calls renderDays, which inflates one cell per day and finds the index of selectedDay. The
 * fields today, selectedDay and selectedIndex are shared by renderDays, updateBackground and
 * onDayClicked. A child's view index is also its index in days.
 */
package com.dornenex.nutritionscale.business.recipe2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.DateUtils;
import unnamed.LogUtils;
import unnamed.StringUtils;

public class DateView extends LinearLayout {

    /**
     * Both margins are read only in renderDays, so a change shows after the next setDays.
     */
    public int edgeMarginDp = 10;
    public int itemMarginDp = 10;

    public String today;
    public String selectedDay;
    /**
     * -1 means no cell is selected; otherwise it indexes both the child views and days.
     */
    public int selectedIndex = -1;

    public OnDayClickListener listener;
    public List<DayItem> days = new ArrayList<>();

    /**
     * Each string is parsed as yyyy-MM-dd into a new Calendar, which supplies the weekday text and
     * the day of month. The string itself becomes the item's date.
     */
    public final List<DayItem> buildDays(List<String> daysStamp) {
        List<DayItem> days = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for(String time : daysStamp) {
            Calendar calendar = GregorianCalendar.getInstance();
            try {
                calendar.setTime(sdf.parse(time));
            }catch (Exception e) {
                e.printStackTrace();
            }
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String week = DateUtils.formatCalendar(calendar, "");
            days.add(new DayItem(week, dayOfWeek, "" + calendar.get(Calendar.DAY_OF_MONTH), time));
        }
        return days;
    }

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        today = DateUtils.getToday();
        setCurrentDay(today);
        ResourcesCompat.getFont(context, R.font.ysbth_sc);
        ResourcesCompat.getFont(context, R.font.pf_sc_b);
    }

    public final void renderDays(Context context, List<DayItem> days) {
        removeAllViews();
        // Old cells and the old selection are dropped; selectedIndex is set again only if
        // selectedDay is among the new days.
        selectedIndex = -1;
        int edgeMargin = DisplayUtil.dp2px(getContext(), edgeMarginDp);
        // itemMarginDp / 2 is integer division: 10 gives 5 dp per side, so neighbouring cells end
        // up 10 dp apart.
        int itemMargin = DisplayUtil.dp2px(getContext(), itemMarginDp / 2);
        LogUtils.d("dev_ currentDayOfWeek = " + DateUtils.getDayOfWeek());
        int dayNums = days.size();
        for (int index = 0; index < dayNums; index++) {
            LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_recipes_dateview, this, false);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.setMargins(0, 0, 0, 0);
            // With a single day only this branch runs: the edge margin goes on the left and half
            // the item margin on the right.
            if (index == 0) {
                params.leftMargin  = edgeMargin;
                params.rightMargin = itemMargin;
            } else if (index == dayNums - 1) {
                params.leftMargin  = itemMargin;
                params.rightMargin = edgeMargin;
            } else {
                params.leftMargin  = itemMargin;
                params.rightMargin = itemMargin;
            }
            final DayItem item = days.get(index);
            root.setLayoutParams(params);

            TextView tvWeekNum = root.findViewById(R.id.tvWeekNum);
            TextView tvDayNum = root.findViewById(R.id.tvDayNum);
            tvWeekNum.setText(DayItem.getWeekText(item));
            // Today's cell shows a fixed label in white at 16 sp instead of its day number; other
            // days show the number in #737373 at 22 sp.
            if(DayItem.getDate(item).equalsIgnoreCase(today)) {
                tvWeekNum.setTextColor(Color.WHITE);

                tvDayNum.setText("今");//此处特殊，只有此显示是在今日
                tvDayNum.setTextColor(Color.WHITE);
                tvDayNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvDayNum.setPadding(0, 15, 0, 0);
            }else {
                tvWeekNum.setTextColor(Color.parseColor("#737373"));
                tvDayNum.setText(DayItem.getDayNumber(item));
                tvDayNum.setTextColor(Color.parseColor("#737373"));
                tvDayNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                tvDayNum.setPadding(-15,0,0,0);
            }
            tvDayNum.postInvalidate();
            root.setOnClickListener(v -> {
                onDayClicked(v, item);
            });

            // selectedIndex must be set before updateBackground runs for this index, or the
            // selected cell would be drawn unselected.
            if(DayItem.getDate(item).equalsIgnoreCase(selectedDay)) {
                selectedIndex = index;
            }

            updateBackground(index, root);
            addView(root);
        }
    }

    /**
     * Looks the date up in the days field, not in the list passed to renderDays, so both must be
     * the same list, as setDays ensures.
     */
    public final void updateBackground(int index, View root) {
        if(root != null) {
            //今日
            if(DayItem.getDate(days.get(index)).equalsIgnoreCase(today)) {
                if(selectedIndex == index) {//选中
                    root.setBackgroundResource(R.drawable.bg_round_gray_54c27b_rect_blue_radius_5);
                }else {//未选中
                    root.setBackgroundResource(R.drawable.bg_round_gray_radius5_54c27b);
                }
            }else {
                if(selectedIndex == index) {//选中
                    root.setBackgroundResource(R.drawable.bg_round_gray_ffffff_rect_blue_radius_5);
                }else {//未选中
                    root.setBackgroundResource(R.drawable.bg_round_gray_radius5_ffffff);
                }
            }
        }
    }

    public final void onDayClicked(View view, DayItem dayItem) {
        final int count = getChildCount();
        // Since selectedIndex is cleared here, the check below passes for the clicked child even
        // when it was already selected, so every click reaches the listener. The listener runs
        // before selectedIndex and selectedDay change: inside the callback getCurrentSelected
        // returns -1 and getCurrentDay returns the previous day.
        selectedIndex  = -1;
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (view == child) {
                if(selectedIndex != index) {
                    if (listener != null) {
                        listener.onDaySelected(index, DayItem.getDate(dayItem));
                    }
                    selectedIndex = index;
                    selectedDay = DayItem.getDate(dayItem);
                }
            }
            // Children before the clicked one are painted while selectedIndex is -1, which matches
            // their unselected state.
            updateBackground(index, child);
        }
    }

    public void setOnViewClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    public String getCurrentDay() {
        return selectedDay;
    }

    public void setCurrentDay(String time) {
        // Only stores the day; backgrounds follow at the next renderDays.
        this.selectedDay = StringUtils.defaultIfEmpty(time, DateUtils.getToday());
    }

    //给入的daysStamp是yyyy-MM-dd格式列表
    public void setDays(List<String> daysStamp) {
        days.clear();
        days.addAll(buildDays(daysStamp));
        renderDays(getContext(), days);
    }

    public static class DayItem {
        public String weekText;
        public String dayNumber;
        public String date;

        public DayItem(String weekText, int dayOfWeek, String dayNumber, String date) {
            this.weekText = weekText;
            this.dayNumber = dayNumber;
            this.date = date;
        }

        public static String getWeekText(DayItem item) {
            return item.weekText;
        }
        public static String getDate(DayItem item) {
            return item.date;
        }
        public static String getDayNumber(DayItem item) {
            return item.dayNumber;
        }
    }

    public interface OnDayClickListener {

        /**
         * dayIndex is the clicked child's position and date is its string as given to setDays.
         */
        void onDaySelected(int dayIndex, String date);
    }
}
