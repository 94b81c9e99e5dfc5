/*
 * Shows a dialog for picking a date range on a CalendarView, marks the days that have stored
 * records, and reports the range to a RangeSelectListener. initViews finds the views, registers
 * this class for the calendar callbacks, and labels the current and neighbouring months. initData
 * loads the main user's records once and passes their formatted dates to the calendar. The first
 * tap of a range stores startDate and disables confirm. The second tap stores endDate and calls
 * onRangeSelected. Confirm closes the dialog and calls onRangeConfirmed with both strings.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jd.jdsdk.R;
import com.dornenex.nutritionscale.business.recipe2.BaseDialog;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/*
 * 日期选择
 */
public class DateRangeDialog extends BaseDialog implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener{

    public TextView titleView;
    public TextView lastMonthView,nextMonthView;
    public TextView startDateView;
    public TextView endDateView;
    public TextView confirmView;
    public TextView remindView;
    public CalendarView calendarView;
    public RangeSelectListener rangeListener;
    public RelativeLayout rootView;
    /**
     * Written as year-month-day without zero padding, so month 3 and day 5 end in -3-5.
     */
    public String startDate,endDate;
    public List<HistoricalResult.ObjBean.ListBean> historyList;
    /**
     * Holds one formatted date per loaded record and is filled only while historyList is still
     * null.
     */
    public List<String> dateList=new ArrayList<>();
    /**
     * A size above zero enables confirm and restores its label; zero or less disables it and shows
     * the no-data text on both confirm and the hint.
     */
    public void updateConfirmState(int size) {
        if (size>0) {
            // The string comes from the app's own R, while the imported R resolves only the title
            // id.
            confirmView.setText(getContext().getString(com.dornenex.nutritionscale.R.string.confirm));
            confirmView.setEnabled(true);
            remindView.setText("查看该时间段体重");
        }else{
            remindView.setText("当前周期无体重数据");
            confirmView.setText("当前周期无体重数据");
            confirmView.setEnabled(false);
        }

    }
    public DateRangeDialog(@NonNull Context context, int i) {
        super(context, i);

    }


    @Override
    public int getLayoutId() {
        return com.dornenex.nutritionscale.R.layout.dialog_date_choose;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        lastMonthView =  findViewById(com.dornenex.nutritionscale.R.id.lastMonthView);
        nextMonthView =  findViewById(com.dornenex.nutritionscale.R.id.nextMonthView);

        startDateView = findViewById(com.dornenex.nutritionscale.R.id.tv_start_date);
        endDateView = findViewById(com.dornenex.nutritionscale.R.id.tv_end_date);
        confirmView= findViewById(com.dornenex.nutritionscale.R.id.tv_ok);
        remindView= findViewById(com.dornenex.nutritionscale.R.id.date_select_dialog_tv_remind);
        calendarView = findViewById(com.dornenex.nutritionscale.R.id.calendarView);
        rootView = findViewById(com.dornenex.nutritionscale.R.id.rootview);
        ImageView ivRightArrow=findViewById(com.dornenex.nutritionscale.R.id.ivRightArrow);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        // The title starts at the calendar's current month; onMonthChange updates it after that.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        titleView.setText(year + "年" + month + "月");
        // January and December wrap around: month 1 gives 12 and 2, and month 12 gives 11 and 1.
        if (month==1){
            lastMonthView.setText("12月");
            nextMonthView.setText("2月");

        }else   if (month==12){
            lastMonthView.setText("11月");
            nextMonthView.setText("1月");
        }else{
            // Java evaluates left to right, so the subtraction and addition happen before
            // concatenation; month 5 gives 4月 and 6月, not 51月.
            lastMonthView.setText(month-1+"月");
            nextMonthView.setText(month+1+"月");
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; either string is still null if that
                // end of the range was never picked.
                dismiss();
                if (rangeListener != null) {
                    rangeListener.onRangeConfirmed(startDate,endDate);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A null result from the repository leaves historyList null, so a later initData call
        // loads again.
        if (historyList==null) {
            historyList = FatDataRepository.getGroupedFatData(UserPrefs.getInstance(getContext()).getMainUserId());
            if (historyList != null && !historyList.isEmpty()) {
                // A ParseException ends the loop, so only the dates of the records before it are
                // kept.
                try {
                    for (HistoricalResult.ObjBean.ListBean bean : historyList) {
                        String strDate = "";
                        // createTime is parsed as a long and formatted by formatMillis; records
                        // without it use createDate unchanged.
                        if (bean.getCreateTime() != null) {
                            strDate = DateUtil.formatMillis(Long.parseLong(bean.getCreateTime()), "yyyy-MM-dd");
                        } else {
                            strDate = bean.getCreateDate();
                        }
                        dateList.add(strDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // calendarView stays null until initViews has run.
        if (calendarView!=null) {
            calendarView.setDateList(dateList);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }



    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false for every day leaves no day intercepted.
        return false;
    }

    @Override
    public void onMonthChange(int year, int month) {
        titleView.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isEnd) {

    }

    //记录起始或终止日期，并刷新界面。
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        if (!isEnd) {
            // The year, month and day are joined unpadded with hyphens.
            startDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            startDateView.setText(startDate);
            startDateView.setVisibility(View.VISIBLE);
            // Resets the end label to its placeholder for the new range; confirm stays disabled
            // until something re-enables it, such as updateConfirmState with a positive size.
            endDateView.setText("");
            endDateView.setText("终止日期");
            confirmView.setText("请选择两个日期制定周期");
            remindView.setText("请选择一个日期，作为终止日期");
            confirmView.setEnabled(false);
        } else {
            endDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            endDateView.setText(endDate);
            // Only the end tap notifies the listener, pairing the new endDate with the startDate
            // from the last start tap.
            if (rangeListener!=null){
                rangeListener.onRangeSelected(startDate,endDate);
            }
        }
    }
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isEnd) {

    }
    public void setOnRangeSelectListener(RangeSelectListener listener) {
        this.rangeListener = listener;
    }
    /**
     * onRangeSelected fires when the end date is tapped, and onRangeConfirmed fires when confirm
     * is tapped.
     */
    public interface RangeSelectListener {
        void onRangeSelected(String startDate, String endDate);
        void onRangeConfirmed(String startDate, String endDate);

    }
}
