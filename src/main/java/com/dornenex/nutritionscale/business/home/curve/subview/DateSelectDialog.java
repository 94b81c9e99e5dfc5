/*
 * Calendar dialog for choosing a start and end day. It marks the days that have stored scale
 * records and reports the chosen range to a RangeSelectListener. initData collects the record days
 * once and hands them to the calendar. initViews wires the calendar listeners, the month header
 * and the buttons. The first tap of a range sets startDate and the second sets endDate, which
 * triggers onRangeChanged. The owner can then enable or disable confirming through
 * updateConfirmState, and confirming reports the range through onRangeConfirm.
 */
package com.dornenex.nutritionscale.business.home.curve.subview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.BaseDialog;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryDbHelper;
import unnamed.UserPrefs;
import unnamed.DateUtil;

public class DateSelectDialog extends BaseDialog implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {

    public TextView startDateView, endDateView, okView, remindView;

    public TextView titleView,lastMonthView,nextMonthView;

    public String startDate, endDate;

    public ImageView rightArrowView;

    public RelativeLayout rootView;

    /**
     * Stays null until initData first runs, and acts as the marker that the record days were
     * already loaded.
     */
    public List<HistoricalResult.ObjBean.ListBean> historicalList;

    /**
     * One yyyy-MM-dd string per stored record, so a day with several records appears several
     * times.
     */
    public List<String> dateList = new ArrayList<>();

    public RangeSelectListener rangeSelectListener;

    public DateSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DateSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_choose;
    }

    @Override
    public void initData() {
        // The database is read only on the first call; later calls only push the existing dateList
        // to the calendar again.
        if (historicalList == null) {
            historicalList = HistoryDbHelper.queryAllRecords(UserPrefs.getInstance(getContext()).getUid());
            if (historicalList != null && !historicalList.isEmpty()) {
                try {
                    for (HistoricalResult.ObjBean.ListBean listBean : historicalList) {
                        String createDate;
                        // A record with a createTime string is converted from milliseconds to a
                        // day; otherwise its createDate is used as it stands.
                        if (listBean.getCreateTime() != null){
                            createDate = DateUtil.formatMillis(Long.parseLong(listBean.getCreateTime()),"yyyy-MM-dd");
                        }else {
                            createDate = listBean.getCreateDate();
                        }
                        dateList.add(createDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // calendarView is assigned in initViews, so the dates reach the calendar only once the
        // views exist.
        if (calendarView != null) {
            calendarView.setDateList(dateList);
        }
    }

    public CalendarView calendarView;

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        lastMonthView = findViewById(R.id.lastMonthView);
        nextMonthView = findViewById(R.id.nextMonthView);
        startDateView = findViewById(R.id.tv_start_date);
        endDateView = findViewById(R.id.tv_end_date);
        okView = findViewById(R.id.tv_ok);
        remindView = findViewById(R.id.date_select_dialog_tv_remind);

        calendarView = (CalendarView) findViewById(R.id.calendarView);
        rootView = (RelativeLayout) findViewById(R.id.rootview);
        rightArrowView = (ImageView) findViewById(R.id.ivRightArrow);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);

        calendarView.setOnCalendarInterceptListener(this);

        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        titleView.setText("" + curYear + "年" + curMonth + "月");

        // The neighbour month labels wrap around the year. Current month 1 shows 12 and 2, month
        // 12 shows 11 and 1, and month 5 shows 4 and 6.
        if (curMonth == 1) {
            lastMonthView.setText("12月");
            nextMonthView.setText("2月");
        } else if (curMonth == 12) {
            lastMonthView.setText("11月");
            nextMonthView.setText("1月");
        } else {
            lastMonthView.setText((curMonth - 1) + "月");
            nextMonthView.setText((curMonth + 1) + "月");
        }
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog closes before the range is reported. startDate or endDate is still null if
        // the user confirms before picking both ends.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rangeSelectListener != null) {
                    rangeSelectListener.onRangeConfirm(startDate, endDate);
                }
            }
        });
    }


    @Override
    public void onMonthChange(int year, int month) {

        titleView.setText("" + year + "年" + month + "月");
    }

    /**
     * count is the number of records in the chosen range as worked out by the caller. Zero
     * disables the confirm button and shows the no-data text in both labels.
     */
    public void updateConfirmState(int count) {
        if (count > 0) {
            okView.setText(getContext().getString(R.string.confirm));
            okView.setEnabled(true);
            remindView.setText("查看该时间段体重");
        } else {
            remindView.setText("当前周期无体重数据");
            okView.setText("当前周期无体重数据");
            okView.setEnabled(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange) {

    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

        // The first tap of a range starts a new selection, clears the end label back to its prompt
        // and disables confirming until an end day is picked.
        if (!isEnd) {
            // Month and day are not zero-padded, so single-digit values give one-digit parts in
            // the string.
            startDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            startDateView.setText(startDate);
            startDateView.setVisibility(View.VISIBLE);
            endDateView.setText("");
            endDateView.setText("终止日期");
            okView.setText("请选择两个日期制定周期");
            remindView.setText("请选择一个日期，作为终止日期");
            okView.setEnabled(false);
        } else {
            endDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            endDateView.setText(endDate);

            // Only the end tap notifies the listener, so onRangeChanged always receives a
            // startDate set by an earlier tap.
            if (rangeSelectListener != null) {
                rangeSelectListener.onRangeChanged(startDate, endDate);
            }
        }

    }

    public void setOnRangeSelectListener(RangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public interface RangeSelectListener {
        /**
         * 该时间改变了
         * @param startDate
         * @param endDate
         */
        void onRangeChanged(String startDate, String endDate);
        void onRangeConfirm(String startDate, String endDate);
    }
}
