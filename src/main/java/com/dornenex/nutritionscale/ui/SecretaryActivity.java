/*
 * Shows a month calendar of recorded and predicted menstrual periods and lets the user mark a
 * tapped day as a period start or end. On each resume it copies the stored period and cycle
 * lengths into MenstruationDao. It then builds the current month's list from stored records (isCon
 * true) plus predictions (isCon false) and hands it to DateView. The mtmBass field holds the base
 * period from which other months are projected in whole cycles when the user pages between months.
 * The start and close actions write through the DAO and then redraw the displayed month with
 * refreshUI.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.secretary.DateCardModel;
import com.dornenex.nutritionscale.secretary.MenstruationCycle;
import com.dornenex.nutritionscale.secretary.MenstruationModel;
import com.dornenex.nutritionscale.secretary.db.MenstruationDao;
import com.dornenex.nutritionscale.secretary.util.DateChange;
import com.dornenex.nutritionscale.secretary.view.DateView;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.LogUtils;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener for the back layout, start text and close text; the month arrows
 * get separate anonymous listeners in setListener.
 */
public class SecretaryActivity extends Activity implements View.OnClickListener {
    private TextView tvDate;
    private DateView dateView;
    private String TAG = "SecretaryActivity";
    /**
     * calendar and curDate track the displayed month; initData resets both to now, and each arrow
     * click moves them one month.
     */
    private Calendar calendar;
    private Date curDate;
    /**
     * Read back from the DAO in initData; getNumber() is used as period length in days and
     * getCycle() as the cycle divisor in intervalTime.
     */
    private MenstruationCycle mCycle;
    private MenstruationDao mtDao;
    private LinearLayout iv_back;
    private ImageView iv_right_icon;//菜单
    private TextView tv_start;
    private TextView tv_close;
    private TextView tv_foods_show;
    private TextView tv_xiao_zhi_shi;

    /**
     * Both lengths are filled in initDB from SPUtil, defaulting to 28 and 5 days.
     */
    private int zhouqi_length = 0;//周期长度
    private int date_length = 0;//经期长度
    /**
     * Timestamp of the last tapped day, 0 until a day is tapped; start and close act on it.
     */
    private long nowTime = 0;
    /**
     * Every stored record, from getMTModelList(0, 0); initData projects from its last entry.
     */
    private List<MenstruationModel> list;
    /**
     * Card of the last tapped day; close reads its isStart, so it is null until a day is tapped.
     */
    private DateCardModel dcm;

    private Context mContext;

    /**
     * Base period for predictions; its date field holds the first-of-month timestamp that
     * calculateMt compares against.
     */
    private MenstruationModel mtmBass;

    /**
     * Only views are set up here; data loading is left to onResume so settings are re-read every
     * time the screen returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_s);
        mContext = this;
        mtDao = new MenstruationDao(mContext);
        initView();
    }

    /**
     * 初始化数据库
     */
    private void initDB() {

        // Copies the stored lengths into fields and into the DAO as a MenstruationCycle, so the
        // getMTCycle call in initData returns these same values.
        date_length = (int)SPUtil.get(this,"date_length",5);
        zhouqi_length = (int)SPUtil.get(this,"zhouqi_length",28);
        String s_close_date = (String)SPUtil.get(this,"close_date", DateUtil.getDate(System.currentTimeMillis()));

        // commit writes the flag synchronously before the cycle is stored.
        SharedPreferences sp_menstruation = SecretaryActivity.this.getSharedPreferences("mensttuation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_menstruation = sp_menstruation.edit();
        editor_menstruation.putBoolean("menstruation",true);//获取月经历史数据成功
        editor_menstruation.commit();

        MenstruationCycle mc = new MenstruationCycle();
        mc.setNumber(date_length);
        mc.setCycle(zhouqi_length);
        mtDao.setMTCycle(mc);
    }

    private void initView() {
        tvDate = (TextView) findViewById(R.id.tv_date);
        dateView = (DateView) findViewById(R.id.date_view);
        tv_foods_show = (TextView)findViewById(R.id.tv_foods_show);
        tv_xiao_zhi_shi = (TextView)findViewById(R.id.tv_xiao_zhi_shi);
        android.util.Log.d(TAG, "dateView:" + dateView);

        // Remembers the tapped day and card, then shows at most one of the start and close
        // buttons. tv_start and tv_close are assigned further down, which works because the
        // callback only runs on a later tap.
        dateView.setOnItemClickListener(new DateView.OnItemListener() {
            @Override
            public void onClick(long timeStamp, DateCardModel d) {//可以得到选中数据
                nowTime = timeStamp;
                dcm = d;
                // Days after DateChange.getDate() hide both buttons.
                if(timeStamp > DateChange.getDate()){//大于当前时间，都不显示按钮
                    tv_start.setVisibility(View.GONE);
                    tv_close.setVisibility(View.GONE);
                }else{
                    // Cards of type 1 only offer closing.
                    if(dcm.type ==  1){//月经期，都显示结束经期
                        tv_start.setVisibility(View.GONE);
                        tv_close.setVisibility(View.VISIBLE);
                    }else{//平常日子，如果上一次的经期结束时间大于6天了，就显示开始，否则显示结束当天
                        // For other days, the DAO count decides: a result of 3 shows close, a
                        // result of 8 shows start.
                        if(mtDao.getEndTimeNumber(nowTime) < 6){
                            tv_start.setVisibility(View.GONE);
                            tv_close.setVisibility(View.VISIBLE);
                        }else{
                            if(dcm.type != 1){
                                tv_start.setVisibility(View.VISIBLE);
                                tv_close.setVisibility(View.GONE);
                            }
                        }
                    }

                    
                }

            }
        });

        // Title comes from DateView's own year-month text.
        tvDate.setText(dateView.getYearAndmonth());

        iv_right_icon = (ImageView)findViewById(R.id.iv_right_icon);
        iv_right_icon.setOnClickListener(this);
        iv_back = (LinearLayout)findViewById(R.id.layout_back);
        iv_back.setOnClickListener(this);
        tv_start = (TextView)findViewById(R.id.tv_start);
        tv_close = (TextView)findViewById(R.id.tv_close);
        tv_start.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }


    /**
     * 初始化数据，初始化当月经期时间
     */
    private void initData() {
        calendar = Calendar.getInstance();
        curDate = new Date(); //获取当前时间
        calendar.setTime(curDate);

        mCycle = mtDao.getMTCycle();//获取到周期参数信息

        // Calendar.MONTH is zero-based, so + 1 gives this month's number and + 1 + 1 the following
        // month; both strings mark the first day, bounding the month as [nowDate, nextDate).
        long nowDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd");
        long nextDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + 1) + "-" + 1, "yyyy-MM-dd");

        List<MenstruationModel> mtmList = mtDao.getMTModelList(nowDate, nextDate);//当月的经期数据
        list = mtDao.getMTModelList(0, 0);

        // Stored records are flagged true so they can be told apart from predictions added below.
        for (int i = 0; i < mtmList.size(); i++) {
            mtmList.get(i).setCon(true);
        }

        MenstruationModel mtm;
        // Projects the last stored record forward by whole cycles into this month. Example: last
        // begin Jan 10, nowDate Mar 1, cycle 28. That is 50 days, 50 / 28 = 1 and the remainder is
        // 22, so the begin is Jan 10 + 28 = Feb 7, ending getNumber() - 1 days later.
        if (mtmList.size() == 0 && (list != null && list.size() > 0)) {//当月本来是没有经期数据的 然后 接下来的所有整个月都要全部自动算出来

            mtm = new MenstruationModel();
            mtm.setDate(nowDate);
            mtm.setBeginTime(list.get(list.size() - 1).getBeginTime() + intervalTime(list.get(list.size() - 1).getBeginTime(), nowDate));
            mtm.setEndTime(list.get(list.size() - 1).getBeginTime() + intervalTime(list.get(list.size() - 1).getBeginTime(), nowDate) + (1000L * 60L * 60L * 1L * 24L * ((long) (mCycle.getNumber() - 1))));
            mtm.setCon(false);

            // A prediction not later than DateChange.getDate() is moved to start there and lasts
            // date_length days.
            if(mtm.getBeginTime() > DateChange.getDate()){
                mtmList.add(mtm);
            }else{
                mtm.setBeginTime(DateChange.getDate());
                mtm.setEndTime(DateChange.getDate() + (1000L * 60L * 60L * 1L * 24L * ((long)(date_length - 1))));
                mtmList.add(mtm);
            }

            mtmBass = mtm;
        } else if (mtmList.size() > 0) {//本月有经期数据 下个月还要自动算
            mtmBass = mtmList.get(mtmList.size() - 1);

        }else{
            LogUtils.d(TAG,"==没有经期数据==");

            // No records at all: the begin is the new model's own begin time plus zhouqi_length
            // days.
            mtmBass = new MenstruationModel();
            LogUtils.i(TAG,"=nowDate:"+nowDate);
            mtmBass.setBeginTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) zhouqi_length)));
            mtmBass.setEndTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) (mCycle.getNumber() - 1))));
            mtmBass.setDate(nowDate);
            mtmBass.setCon(false);
            mtmList.add(mtmBass);
        }

        // Adds the next period, the base begin plus zhouqi_length days, only if it starts before
        // nextDate. Example: base Mar 5, cycle 28 gives Apr 2, so it is skipped when nextDate is
        // Apr 1.
        mtm = new MenstruationModel();
        if(mtmBass != null){
            mtm.setBeginTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) zhouqi_length)));//下一次经期 = 基础经期 + 周期长度
            mtm.setEndTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) zhouqi_length)) + (1000L * 60L * 60L * 1L * 24L * ((long) (mCycle.getNumber() - 1))));
            mtm.setDate(nowDate);
            mtm.setCon(false);

            if (nextDate > mtm.getBeginTime()) {
                if(mtm.getBeginTime() > DateChange.getDate()){
                    mtmList.add(mtm);
                }else{
                    mtm.setBeginTime(DateChange.getDate());
                    mtm.setEndTime(DateChange.getDate() + (1000L * 60L * 60L * 1L * 24L * ((long)(date_length - 1))));
                    mtmList.add(mtm);
                }

                // An added prediction becomes the new base, so month paging projects from it.
                mtmBass = mtm;
            }
        }

        compNextStart(mtm);

        dateView.initData(mtmList);
    }

    /**
     * 计算数据，形成集合
     *
     * @param nowDate
     * @param nextDate
     */
    private List<MenstruationModel> calculateMt(long nowDate, long nextDate) {
        // Builds a month's list for paging: stored records plus predictions from mtmBass. It
        // returns null when there is no base.
        List<MenstruationModel> mtmList = mtDao.getMTModelList(nowDate, nextDate);//当月的经期数据

        for (int i = 0; i < mtmList.size(); i++) {
            mtmList.get(i).setCon(true);
        }

        if (mtmBass != null) {
            MenstruationModel mtm;
            // Only months starting at or after the base month get predictions; earlier months show
            // stored records alone.
            if (nowDate >= mtmBass.getDate()) {
                // In the base's own month, the base is added only when it is a prediction, since
                // stored records are already listed.
                if (nowDate == mtmBass.getDate()) {
                    mtm = mtmBass;
                    if(!mtm.isCon()){
                        mtmList.add(mtm);
                    }
                } else {//不同就根据基础时间预测
                    LogUtils.d(TAG,"不同就根据基础时间预测");
                    mtm = new MenstruationModel();

                    // Moves the base begin forward by whole cycles. Example: base date Mar 1,
                    // begin Mar 5, nowDate May 1, cycle 28. That is 61 days, giving 2 cycles, so
                    // 56 days and Apr 30; this is added unconditionally. The next prediction, May
                    // 28, is kept because it is before Jun 1.
                    mtm.setBeginTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate));
                    mtm.setEndTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate) + ((mCycle.getNumber() - 1) * 1000L * 60L * 60L * 1L * 24L));
                    mtm.setCon(false);
                    mtmList.add(mtm);

                    mtm = new MenstruationModel();//向前预测

                    // zhouqi_length here and mCycle.getCycle() inside intervalTime both come from
                    // the same stored value written in initDB.
                    mtm.setBeginTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate) + ((long) zhouqi_length) * 1000L * 60L * 60L * 1L * 24L);
                    mtm.setEndTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate) + ((long) zhouqi_length) * 1000L * 60L * 60L * 1L * 24L + ((mCycle.getNumber() - 1) * 1000L * 60L * 60L * 1L * 24L));
                    mtm.setCon(false);
                    if (nextDate > mtm.getBeginTime()) {
                        if(mtm.getBeginTime() > DateChange.getDate()){
                            mtmList.add(mtm);
                        }else{
                            mtm.setBeginTime(DateChange.getDate());
                            mtm.setEndTime(DateChange.getDate() + (1000L * 60L * 60L * 1L * 24L * ((long)(date_length - 1))));
                            mtmList.add(mtm);
                        }
                    }
                }

                // One cycle before the projected begin, kept only if it ends on or after nowDate.
                // This catches a period spilling over from the previous month; in the example
                // above, Apr 2 to Apr 6 is dropped.
                mtm = new MenstruationModel();//向后预测
                mtm.setBeginTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate) - ((long) zhouqi_length) * 1000L * 60L * 60L * 1L * 24L);
                mtm.setEndTime(mtmBass.getBeginTime() + intervalTime(mtmBass.getDate(), nowDate) - ((long) zhouqi_length) * 1000L * 60L * 60L * 1L * 24L + ((mCycle.getNumber() - 1) * 1000L * 60L * 60L * 1L * 24L));
                mtm.setCon(false);
                if (nowDate <= mtm.getEndTime()) {
                    mtmList.add(mtm);
                }

            }
        } else {
            mtmList = null;
        }

        return mtmList;
    }

    /**
     * 设置左右点击事件监听
     */
    private void setListener() {
        // Re-syncs calendar from curDate, steps one month back and shows that month's list;
        // clickLeftMonth returns the new title. Later calls to refreshUI and close use this
        // shifted calendar.
        findViewById(R.id.iv_click_left_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "上一月");
                calendar.setTime(curDate);
                calendar.add(Calendar.MONTH, -1);
                curDate = calendar.getTime();
                long nowDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd");
                long nextDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + 1) + "-" + 1, "yyyy-MM-dd");

                List<MenstruationModel> mtmList = calculateMt(nowDate, nextDate);//当月的经期数据

                tvDate.setText(dateView.clickLeftMonth(mtmList));
            }
        });

        // Same as the left arrow, one month forward.
        findViewById(R.id.iv_click_right_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.setTime(curDate);
                calendar.add(Calendar.MONTH, 1);
                curDate = calendar.getTime();
                long nowDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd");
                long nextDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 1 + 1) + "-" + 1, "yyyy-MM-dd");

                List<MenstruationModel> mtmList = calculateMt(nowDate, nextDate);//当月的经期数据

                LogUtils.d(TAG, "下一月:nowDate:" + nowDate + "nextDate:" + nextDate);

                tvDate.setText(dateView.clickRightMonth(mtmList));
            }
        });
    }

    /**
     * 刷新ui
     */
    private void refreshUI() {
        // Redraws the displayed month after start or close, using stored records plus one
        // prediction from mtmBass. Unlike initData, it leaves mtmBass unchanged.
        LogUtils.d(TAG, "刷新UI");
        long nowDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd");
        long nextDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + 1) + "-" + 1, "yyyy-MM-dd");

        LogUtils.d(TAG, "刷新UI-nowDate:" + nowDate + " nextDate:" + nextDate);

        List<MenstruationModel> mtmList = mtDao.getMTModelList(nowDate, nextDate);
        list = mtDao.getMTModelList(0, 0);

        for (int i = 0; i < mtmList.size(); i++) {
            mtmList.get(i).setCon(true);
        }

        MenstruationModel mtm = new MenstruationModel();
        if(mtmBass != null){
            mtm.setBeginTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) zhouqi_length)));//下一次经期 = 基础经期 + 周期长度
            mtm.setEndTime(mtmBass.getBeginTime() + (1000L * 60L * 60L * 1L * 24L * ((long) zhouqi_length)) + (1000L * 60L * 60L * 1L * 24L * ((long) (mCycle.getNumber() - 1))));
            mtm.setDate(nowDate);
            mtm.setCon(false);

            if (nextDate > mtm.getBeginTime()) {
                if(mtm.getBeginTime() > DateChange.getDate()){
                    mtmList.add(mtm);
                }else{
                    mtm.setBeginTime(DateChange.getDate());
                    mtm.setEndTime(DateChange.getDate() + (1000L * 60L * 60L * 1L * 24L * ((long)(date_length - 1))));
                    mtmList.add(mtm);
                }
            }
        }
        dateView.refreshUI(mtmList);
    }

    /**
     * 计算时间间隔
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private long intervalTime(long startTime, long endTime) {
        // Counts whole cycles in the gap; an exact multiple counts one fewer. Example: 56 days
        // with cycle 28 gives 2, the remainder is 0, so the result is 1 cycle, or 28 days. A cycle
        // of 0 throws ArithmeticException.
        int i = (int) ((endTime - startTime) / 1000L / 60L / 60L / 24L / mCycle.getCycle());//同一个月已经隔了多少个周期时间

        if ((((endTime - startTime) / 1000L / 60L / 60L / 24L) % mCycle.getCycle()) == 0) {//如果差值相等，就不用再叠加周期数了
            i -= 1;
        }
        // The int count becomes long through the 1000L factor, so the millisecond product does not
        // overflow int.
        return i * 1000L * 60L * 60L * 1L * 24L * mCycle.getCycle();
    }

    /**
     * The pattern must format to digits only, so "yyyyMMdd" gives an 8-digit int; any separator
     * makes parseInt throw NumberFormatException.
     */
    public int getNowTime(String format) {
        Date now = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);//可以方便地修改日期格式
        String hehe = dateFormat.format(now);
        return Integer.parseInt(hehe);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_start:
                start();
                break;
            case R.id.tv_close:
                close();
                break;

        }
    }

    /**
     * 开始当天经期：已有的开始时间在9天内就修改开始时间，否则添加新的经期
     */
    private void start() {
        LogUtils.d(TAG, "月经开始");
        // If the nearby stored start lies 1 to 8 whole days after the tapped day, it is moved to
        // the tapped day. Example: 3 days later updates it, while half a day truncates to 0 and
        // inserts a new record instead.
        long startTime = mtDao.getStartTimeNumber(nowTime);
        if((startTime - nowTime)/(86400000) < 9 && (startTime - nowTime)/(86400000) > 0){//修改开始时间
            mtDao.updateMTStartTime(nowTime,startTime);
        }else{
            MenstruationModel mtm = new MenstruationModel();
            // Formats the tapped day as "yyyy-MM" and appends "-1", so the record's date is its
            // month's first day, the same key used as getDate elsewhere.
            mtm.setDate(DateChange.dateTimeStamp(DateChange.timeStamp2Date(""+nowTime,"yyyy-MM")+"-1","yyyy-MM-dd"));
            mtm.setBeginTime(nowTime);
            mtm.setEndTime(nowTime + ((mCycle.getNumber() - 1) * 86400000L));
            mtm.setCycle(mCycle.getCycle());
            mtm.setDurationDay(mCycle.getNumber());

            mtDao.setMTModel(mtm);
        }
        refreshUI();
    }

    /**
     * 结束当天经期：距上一次开始月经的天数不能超过周期长度，不然不允许添加，并且添加Toast提示
     */
    private void close() {

        // Neighbouring end and start around the tapped day; the branch below treats values of 0 or
        // less as absent.
        long lastTime = mtDao.getPreviousEndTime(nowTime);
        long sartTime = mtDao.getNextStartTime(nowTime);
        LogUtils.d(TAG,"lastTime:"+lastTime+" sartTime:"+sartTime);
        LogUtils.d(TAG,"====nowTime:"+nowTime);

        long startTime1 = mtDao.getLastStartTime(nowTime);//找到当前时间的上一次开始月经时间
        // Whole days from the previous period start to the tapped day.
        int zhouqiDay = (int) ((nowTime - startTime1)/(86400000L));

        LogUtils.d(TAG,"zhouqiDay:"+zhouqiDay);

        if(sartTime > 0 && lastTime > 0){
            int day = (int) ((sartTime - lastTime)/(86400000));
            LogUtils.d(TAG,"上次和下次相差的天数是："+day);
            // With a gap of more than 5 days, closing is allowed only within one cycle of the last
            // start.
            if(day > 5){
                LogUtils.d(TAG,"月经结束");

                // Example: with zhouqi_length 28, a tap 30 days after the last start shows the
                // toast and changes nothing.
                if(zhouqiDay < zhouqi_length){

                    // Closing on a period's start day deletes that record; any other day becomes
                    // its end.
                    if(dcm.isStart == 1){
                        mtDao.deleteMTM(nowTime);
                    }else{
                        mtDao.updateMTEndTime(nowTime);
                    }
                    refreshUI();

                }else{
                    ToastUtil.show(this,"经期长度这么长是不是记错了？建议根据实际情况修改您的月经时间和周期哦~");
                }

            }else{

                long nowDate1 = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd");
                long nextDate = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + 1) + "-" + 1, "yyyy-MM-dd");
                isStart(nowDate1,nextDate,nowTime);
                // With a gap of 5 days or less, the day is closed without the cycle-length check.
                if(dcm.isStart == 1){
                    mtDao.deleteMTM(nowTime);
                }else{
                    mtDao.updateMTEndTime(nowTime);
                }
                refreshUI();

            }
        }else{
            // Reached when either neighbour is missing; the same cycle-length check applies.
            LogUtils.d(TAG,"月经结束1");

            if(zhouqiDay < zhouqi_length){

                if(dcm.isStart == 1){
                    mtDao.deleteMTM(nowTime);
                }else{
                    mtDao.updateMTEndTime(nowTime);
                }
                refreshUI();

            }else{
                ToastUtil.show(this,"经期长度这么长是不是记错了？建议根据实际情况修改您的月经时间和周期哦~");
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: initDB stores the cycle read by initData, and initData sets calendar,
        // mCycle and mtmBass, which the arrow listeners need. Each resume re-registers those
        // listeners, replacing the earlier ones, and returns the view to the current month.
        initDB();
        initData();
        showFoods();
        showXiaoZhiShi();
        setListener();
    }

    private void showFoods(){
        // Shows one random entry from the array; an empty array is skipped, since nextInt(0) would
        // throw IllegalArgumentException.
        String[] items = getResources().getStringArray(R.array.food_list);
        if(items != null && items.length > 0){
            LogUtils.d(TAG,"items.length:"+items.length);

            Random r = new Random();
            int index = r.nextInt(items.length);//生成0到length-1的随机数

            LogUtils.d(TAG,"随机数："+index);

            tv_foods_show.setText(items[index]);
        }
    }

    private void showXiaoZhiShi(){
        // Same random pick as showFoods, from R.array.xiaozhishi_list.
        String[] items = getResources().getStringArray(R.array.xiaozhishi_list);
        if(items != null && items.length > 0){
            LogUtils.d(TAG,"items.length:"+items.length);

            Random r = new Random();
            int index = r.nextInt(items.length);//生成0到length-1的随机数

            LogUtils.d(TAG,"随机数1："+index);

            tv_xiao_zhi_shi.setText(items[index]);
        }
    }

    /**
     * 判断是不是开始时间点
     * @param nowTime
     * @return
     */
    private boolean isStart(long nowDate,long nextDate,long nowTime){
        // true:是开始时间点 false:不是开始时间点

        List<MenstruationModel> mtmList = mtDao.getMTModelList(nowDate, nextDate);//当前月的所有数据
        // Scans the window's records for a begin equal to nowTime to the millisecond.
        for(int i=0;i<mtmList.size();i++){
            MenstruationModel menstruationModel = mtmList.get(i);
            long begin = menstruationModel.getBeginTime();
            LogUtils.d(TAG,"得到当月的所有开始经期时间："+begin);
            if(nowTime == begin){
                return true;
            }
        }
        return false;
    }

    /**
     * 根据经期开始时间计算排卵日
     * @param menstruationModel :经期数据
     * @return 排卵日时间，经期为空时返回0
     */
    private long compNextStart( MenstruationModel menstruationModel) {
        LogUtils.d(TAG,"计算出下个月的第一组经期开始时间:" + menstruationModel);
        long nextStart = 0;

        if(menstruationModel != null){
            LogUtils.d(TAG,"=beginTime:"+ DateUtil.getDate(menstruationModel.getBeginTime()));

            // Places the result zhouqi_length - 14 days after the given begin; for example, begin
            // Apr 2 with 28 gives Apr 16. It returns 0 for null.
            nextStart = menstruationModel.getBeginTime() + (1L * 60L * 60L * 1000 * 24L * zhouqi_length) - (1L * 60L * 60L * 1000 * 24L * 14L); // 下次经期开始前14天为排卵日
            LogUtils.d(TAG,"===根据下一次的月经开始时间计算排卵日："+ DateUtil.getDate(nextStart));
        }

        return nextStart ;
    }

    /**
     * Passes key events straight to the Activity defaults.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


}
