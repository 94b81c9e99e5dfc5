/*
 * Shows body-composition trends as a line chart and food/sport calories as a column diagram. One
 * radio group picks the period (day, week, month or year) and the other picks the metric (weight,
 * fat, water, muscle or BMI). Changing the period reloads data: day view reads local database
 * records, the other periods draw cached server results and request fresh ones, and every period
 * also draws and requests calorie history. Records become WeightEntity items in entityList, which
 * generateData turns into points and axes and resetViewport frames. Replies arrive as messages on
 * PreviewHandler, and EventBus action strings trigger a reload.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 趋势折线图
 */

public class BightActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    //体重曲线Y轴上下留白
    private static final int SCALE_VALUE = 8;
    //操作线图的实体类的集合
    private ArrayList<WeightEntity> entityList = new ArrayList<>();
    /**
     * Calorie entries for the column diagram; convertData_3 rebuilds it and the handler empties it
     * when a reply has no data.
     */
    private ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.tv_title)
    TextView tv_title;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.layout_back)
    LinearLayout iv_back;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.iv_back)
    ImageView iv_back1;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.tv_right)
    TextView tv_right;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @Bind(R.id.hotColumnDiagramView)
    HotColumnDiagramView hotColumnDiagramView;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.radioGroup1)
    RadioGroup mRadioGroup;
    @SuppressWarnings("FieldCanBeLocal")
    @Bind(R.id.radioGroup0)
    RadioGroup mRadioGroup0;
    // 曲线数据图
    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    /**
     * Rebuilt on each generateData call; initXYAxis writes its axes, so it must be assigned before
     * that call.
     */
    private LineChartData chartData;
    private int dateType = 0;// 0:日 ，1：周， 2：月， 3：年
    private int bType = 0;// 0:体重，1：脂肪， 2：水份， 3：肌肉, 4:bmi;
    /**
     * Y range found by initCurveData and reset to 0 at the start of each generateData;
     * resetViewport reads it for the vertical bounds.
     */
    private float minValue = 0f;
    /**
     * Set only for the weight metric, to the number of records in entityList, including records
     * whose weight is zero and so drew no point; resetViewport checks it above 1 to choose the
     * padded range.
     */
    private int pointSize = 0;
    private float maxValue = 0f;
    /**
     * Number of points actually plotted, taken from values.size() in the last generateData.
     */
    private int pointCount = 0;
    /**
     * Static, so it holds the handler of the most recent instance; onDestroy clears it, and the
     * handler itself keeps only a weak reference to the activity.
     */
    private static PreviewHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bight;
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Registers with EventBus only if not already registered, so a repeated call does not register
     * twice.
     */
    @Override
    protected void findViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created here so the data requests made later can be given a handler for their replies.
        handler = new PreviewHandler(this);
        iv_back1.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.tab_trend);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.curve_btn_history);
        tv_right.setVisibility(View.GONE);
        // Both radio groups share one listener, so period and metric choices both arrive in
        // onCheckedChanged.
        mRadioGroup0.setOnCheckedChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void init() {
        loadFoodSportTendencyChartData();
    }

    /**
     * Unregisters from EventBus and drops every pending message and callback before nulling the
     * static handler, so no message still in the queue rebuilds the charts of a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // 如果有需要刷新UI的操作，则移除UI刷新操作
        if (handler != null) {
            handler.removeMessages(1041);
            handler.removeMessages(1040);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @OnClick({R.id.layout_back, R.id.iv_right_icon})
    public void onClick(View v) {
        // Back closes the screen; the right icon opens HistoricalDataActivity for a result with
        // request code 1009.
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_right_icon:
                startActivityForResult(new Intent(getApplication(), HistoricalDataActivity.class), 1009);
                break;
        }
    }

    /**
     * 从服务器拉取图表数据
     */
    private void loadFoodSportTendencyChartData() {
        // Day view (dateType 0) takes body data from local records only; other periods draw the
        // cached server chart and then request an update. The calorie part below runs for every
        // period: cached JSON is drawn at once, then a fresh request is sent with the handler.
        if (dateType == 0) {// 查询当前用户本地sqlite中所有的体成分数据并展示出来
            loadChartDataExtra();
        } else {
            getChartData();
        }
        // The cache key joins the prefix, the uid and dateType, so each user and period keeps its
        // own entry; for example, uid 12 in month view (dateType 2) reads
        // FOOD_SPORT_TENDENCY_3122.
        String jsonCache3 = ACache.get(this).getAsString("FOOD_SPORT_TENDENCY_3" + settingManager.getUid() + dateType);
        if (!TextUtils.isEmpty(jsonCache3)) {
            KaloHistoryResult cache3 = new Gson().fromJson(jsonCache3, KaloHistoryResult.class);
            if (cache3 != null) {
                convertData_3(cache3);
                // initWeightTendency redraws the line chart from whatever entityList holds at this
                // point, not from the calorie data just converted.
                initWeightTendency();
            }
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", "" + settingManager.getUid());
        paramsMap.put("type", dateType + "");
        paramsMap.put("starRow", "0");
        // Asks for rows 0 to 65535, which covers the whole history in a single request.
        paramsMap.put("endRow", "65535");
        DataTask.getChartData_3(this, CommonData.GET_CHART_DATA_3, paramsMap, handler);
    }

    /**
     * Draws the cached body chart for this user and period first, so the screen is filled before
     * the network reply. It then requests the chart again with chart=0, passing the handler for
     * the reply.
     */
    private void getChartData() {
        String jsonCache = ACache.get(this).getAsString("FOOD_SPORT_TENDENCY" + settingManager.getUid() + dateType);
        if (!TextUtils.isEmpty(jsonCache)) {
            ChartDataResult cache = new Gson().fromJson(jsonCache, ChartDataResult.class);
            // A cache entry that Gson maps to null is skipped, but the request below still runs.
            if (cache != null) {
                convertData(cache);
                initWeightTendency();
            }
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", "" + settingManager.getUid());
        paramsMap.put("type", dateType + "");
        paramsMap.put("chart", 0 + "");
        DataTask.getChartData(this, CommonData.GET_CHART_DATA_HISTORY, paramsMap, handler);
    }

    /**
     * Reads every local body-fat record for the user, sorts the records and rebuilds the chart. An
     * empty or null result still calls init5BodyFatDataExtra(null), which empties entityList, so
     * the chart is cleared rather than left on the previous period. With a null uid nothing
     * changes.
     */
    private void loadChartDataExtra() {
        String uid = settingManager.getUid();
        if (uid != null) {
            List<HistoricalResult.ObjBean.ListBean> localDataList = DataManager.selectAllFatData(uid);
            if (localDataList != null && !localDataList.isEmpty()) {
                List<HistoricalResult.ObjBean.ListBean> data = DataUtil.sort(localDataList);
                init5BodyFatDataExtra(data);
                initWeightTendency();
            } else {
                init5BodyFatDataExtra(null);
                initWeightTendency();
            }
        }
    }

    /**
     * 初始化本地数据库所有的体成分的记录并展示出来
     */
    private void init5BodyFatDataExtra(List<HistoricalResult.ObjBean.ListBean> list) {
        // Clears first, even when list is null, so entityList holds only the records of this load.
        entityList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HistoricalResult.ObjBean.ListBean bean = list.get(i);
                WeightEntity entity = new WeightEntity();
                entity.setDataType(bean.getBodyType());
                String date;
                // Prefers the createTime timestamp, converted to a date string, and falls back to
                // the stored createDate text.
                if (bean.getCreateTime() != null) {
                    date = DateUtil.stampToDate(bean.getCreateTime());
                } else {
                    date = bean.getCreateDate();
                }
                Calendar calendar = Calendar.getInstance();
                // The date string must parse with DateUtil.getDate, since calendar.setTime needs
                // the resulting Date.
                Date time = DateUtil.getDate(date);
                calendar.setTime(time);
                int d = 0;
                // d is the calendar field that matches the period: day of month, week of month,
                // month (zero-based in Calendar) or year. MyUtil.convertDate combines it with the
                // raw date and dateType to form the X-axis label.
                switch (dateType) {
                    case 0:
                        d = calendar.get(Calendar.DAY_OF_MONTH);
                        break;
                    case 1:
                        d = calendar.get(Calendar.WEEK_OF_MONTH);
                        break;
                    case 2:
                        d = calendar.get(Calendar.MONTH);
                        break;
                    case 3:
                        d = calendar.get(Calendar.YEAR);
                        break;
                    default:
                        break;
                }
                String convertDate = MyUtil.convertDate(d, date, dateType);
                entity.setCreateDate(convertDate);
                FatRecord record = new FatRecord();
                record.setRbone((float) bean.getBones());
                record.setRmuscle((float) bean.getMuscle());
                record.setRvisceralfat(bean.getVisceralfat());
                record.setRbodyfat((float) bean.getFat());
                record.setRbmi((float) bean.getBmi());
                // BMR is not read from the record; StripedStand computes it from the settings and
                // the record's weight.
                record.setRbmr(StripedStand.getBmrValue(settingManager, bean.getWeightKg()));
                record.setRweight((float) bean.getWeightKg());
                record.setRbodywater((float) bean.getWatercontent());
                entity.setFatRecord(record);
                // weight holds the value of the metric chosen at load time, but the chart reads
                // FatRecord fields by type, so a later metric switch needs no reload.
                entity.setWeight(loadChartData(bType, record));
                entityList.add(entity);
            }
        }
    }

    private void convertData(ChartDataResult chartDataResult) {
        List<ChartDataResult.ListBean> list = chartDataResult.getList();
        // Server body data is used only for week, month and year; in day view it is ignored here
        // and the local records stay in entityList.
        if (dateType > 0) {
            init5BodyData(list);
        }
    }

    private void convertData_3(KaloHistoryResult kaloHistoryResult) {
        // Sorts the calorie history and replaces caloricEntityList with one entity per record,
        // each labelled by DateUtil.convertDate for the current period.
        List<KaloHistoryResult.KcallistBean> sortKaloHistory = DataUtil.sortKaloHistory(kaloHistoryResult.getKcallist());
        caloricEntityList.clear();
        for (KaloHistoryResult.KcallistBean bean : sortKaloHistory) {
            String date = DateUtil.convertDate(bean.getDate(), bean.getCreateTime(), dateType);
            CaloricEntity entity = new CaloricEntity(bean.getFoodKalol(), bean.getSportKalol(), date);
            caloricEntityList.add(entity);
        }
        if (hotColumnDiagramView != null) {
            // Redraws the column diagram with the new list, a fixed 5000 and the BMR value held by
            // Home2Fragment, then calls setMoveRight.
            hotColumnDiagramView.refreshHotDiagram(caloricEntityList, 5000, Home2Fragment.bmrValue);
            hotColumnDiagramView.setMoveRight();
        }

    }

    /**
     * 初始化服务器返回的所有的体成分的记录并展示出来
     *
     * @param list list
     */
    private void init5BodyData(List<ChartDataResult.ListBean> list) {
        // A null list leaves entityList as it was, whereas the local path always clears it.
        if (list != null) {
            entityList.clear();
            for (int i = 0; i < list.size(); i++) {
                ChartDataResult.ListBean bean = list.get(i);
                LogUtil.e("***bodyData**" + bean);
                WeightEntity entity = new WeightEntity();
                entity.setDataType(bean.getType());
                // The X label comes from the record's date and createTime, formatted according to
                // dateType.
                String date = DateUtil.convertDate(bean.getDate(), bean.getCreateTime(), dateType);
                LogUtil.e("***dateType***" + dateType + "**date***" + date);
                entity.setCreateDate(date);
                FatRecord record = new FatRecord();
                record.setRbone(bean.getBones());
                record.setRmuscle(bean.getMuscle());
                record.setRvisceralfat(bean.getVisceralFat());
                record.setRbodyfat(bean.getFat());
                record.setRbmi(bean.getBmi());
                record.setRbmr(bean.getBmr());
                record.setRweight(bean.getWeightKg());
                record.setRbodywater(bean.getWaterContent());
                LogUtil.e("***刷新曲线图-->" + record.toString());
                entity.setFatRecord(record);
                entity.setWeight(loadChartData(bType, record));
                entityList.add(entity);
            }
        }
    }

    /**
     * 加载体脂数据处理
     *
     * @param bType        bType
     * @param currentIndex currentIndex
     */
    private float loadChartData(int bType, FatRecord currentIndex) {
        // Picks one FatRecord field by metric code: 0 weight, 1 body fat, 2 water, 3 muscle, 4
        // BMI. For example, bType 2 returns getRbodywater(); any other code returns 0.
        float f = 0f;
        switch (bType) {
            case 0: // 获取体重。
                f = currentIndex.getRweight();
                break;
            case 1://获取脂肪率
                f = currentIndex.getRbodyfat();
                break;
            case 2://水分率
                f = currentIndex.getRbodywater();
                break;
            case 3://肌肉率
                f = currentIndex.getRmuscle();
                break;
            case 4://BMI
                f = currentIndex.getRbmi();
                break;
            default:
                break;
        }
        LogUtil.e("***计算后的值****" + f);
        return f;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Period buttons set dateType and reload, because each period has its own cache and
        // request. Metric buttons only set bType and rebuild the chart from the records already in
        // entityList. The week, month, year and metric choices also report a click event.
        switch (checkedId) {
            case R.id.radio_day:
                dateType = 0;
                loadFoodSportTendencyChartData();
                break;
            case R.id.radio_week:
                dateType = 1;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST73_trend_week_TIMES));
                break;
            case R.id.radio_month:
                dateType = 2;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST74_trend_month_TIMES));
                break;
            case R.id.radio_year:
                dateType = 3;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST75_trend_year_TIMES));
                break;
            case R.id.radio_weight:
                bType = 0;
                initWeightTendency();
                clickEventCallBack("ST31_HISTORY_WEIGHT_TIMES");
                break;
            case R.id.radio_fat:
                bType = 1;
                initWeightTendency();
                clickEventCallBack("ST32_HISTORY_FAT_RATE_TIMES");
                break;
            case R.id.radio_water:
                bType = 2;
                initWeightTendency();
                clickEventCallBack("ST33_HISTORY_WATER_RATE_TIMES");
                break;
            case R.id.radio_muscle:
                bType = 3;
                initWeightTendency();
                clickEventCallBack("ST34_HISTORY_MULSCEL_TIMES");
                break;
            case R.id.radio_bmi:
                bType = 4;
                initWeightTendency();
                clickEventCallBack("ST35_HISTORY_BMI_TIMES");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化趋势折线图
     */
    private void initWeightTendency() {
        // Order matters: generateData sets pointCount, pointSize, minValue and maxValue, which
        // resetViewport then reads.
        generateData(bType);
        resetViewport();
    }

    /**
     * 生成曲线图数据
     *
     * @param type 0，体重 1,脂肪 2,水分 3，肌肉 4,BMI
     */
    private void generateData(int type) {
        // Resets the range so a previous metric's maximum cannot carry over into this metric's
        // viewport.
        minValue = 0f;
        maxValue = 0f;
        List<PointValue> values = new ArrayList<>();// 数据坐标值Values
        List<Line> lines = new ArrayList<>();// 画线条集合
        List<AxisValue> xDataIndex = new ArrayList<>();// X轴坐标体成分记录
        List<AxisValue> xCreateTime = new ArrayList<>();// X轴坐标时间
        // Fills the points and the date labels from entityList, and sets the range and pointSize
        // as it goes.
        initCurveData(type, xCreateTime, xDataIndex, values);
        initLineData(lines, values);
        // 数据点大小
        pointCount = values.size();
        // chartData must exist before initXYAxis, which sets its axes.
        chartData = new LineChartData(lines);// 准备画图
        initXYAxis(type, xCreateTime);// 初始化XY坐标数据
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartData.setValueLabelBackgroundEnabled(true);// 设置背景板是否显示
        chartData.setValueLabelBackgroundAuto(true);// 设置背景板是否自动调节
        chartData.setValueLabelTextSize(10);// 设置title中数值字体的大小
        chartData.setValueLabelTypeface(Typeface.MONOSPACE);// 设置字体显示的样式
        chartData.setValueLabelsTextColor(Color.WHITE);// 设置title中数值字体的颜色
        // The model is built even when the view is not bound; only applying it to the view is
        // skipped.
        if (lineChartView == null) {
            return;
        }
        lineChartView.setInteractive(true); // 设置图表是否可以与用户互动
        lineChartView.setZoomEnabled(true); // 设置是否支持缩放
        lineChartView.setZoomType(ZoomType.HORIZONTAL); // 设置水平方向支持缩放
        lineChartView.setMaxZoom(20);// 最大放大比例
        lineChartView.setScrollEnabled(true);// 设置是否启用滚动
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setValueTouchEnabled(true); // 设置是否支持触摸
        lineChartView.setViewportCalculationEnabled(true); // 绘图区
        lineChartView.setLineChartData(chartData);// 把数据给图
    }

    /**
     * 初始化X,Y坐标数据
     */
    private void initXYAxis(int type, List<AxisValue> xCreateTime) {
        // The bottom axis labels each plotted index with the record's date; the labels were built
        // in initCurveData with the same index as the points.
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);// 设置倾斜的文字显示
        axisX.setTextColor(Color.GRAY);// 设置X轴标题字体的颜色
        axisX.setName("日期");// 设置X轴的名字
        axisX.setTextSize(8);// 设置X轴文字字体的大小
        axisX.setHasLines(false);// 设置X轴上是否有线
        axisX.setMaxLabelChars(3);// 设置X轴标题最大字符数目
        axisX.setValues(xCreateTime);// 设置X轴所有对应点的值
        // The top axis gets no values, so no labels are shown above the line.
        Axis axisX2 = new Axis();
        axisX2.setValues(null);// 设置顶部的Axis值为空。
        Axis axisY = new Axis();
        // The Y title follows the metric, and for weight and muscle also the unit setting: 0 kg, 1
        // 斤, 2 lb, as in getWeightUnit. Any other unit code leaves the name unset.
        if (type == 0) {
            if (settingManager.getWeightUnit() == 0) {
                axisY.setName("体重(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY.setName("体重(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY.setName("体重(斤)");
            }
        } else if (type == 1) {
            axisY.setName("脂肪(%)");
        } else if (type == 2) {
            axisY.setName("水分(%)");
        } else if (type == 3) {
            if (settingManager.getWeightUnit() == 0) {
                axisY.setName("肌肉(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY.setName("肌肉(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY.setName("肌肉(斤)");
            }
        } else if (type == 4) {
            axisY.setName("BMI");
        }
        axisY.setTextSize(8); // 设置Y轴字体大小
        axisY.setTextColor(Color.GRAY);// 设置Y轴中的字体颜色
        axisY.setHasLines(false);// 设置Y轴上对应值的虚拟线是否隐藏或显示
        axisY.setAutoGenerated(true);// 设置是否自动生成Y轴坐标线
        axisY.setMaxLabelChars(2);// 设置Y轴标题最大字符数目
        axisY.setInside(false);// 设置Y轴标签是否显示在图表内部
        axisY.setHasSeparationLine(true);// 设置分割线可影响绘图区域
        chartData.setAxisXTop(axisX2);// 在图片顶部给折线之上添加坐标值
        chartData.setAxisXBottom(axisX);// X轴在底部
        // 不显示Y轴
        chartData.setAxisYLeft(null);
    }

    /**
     * 初始曲线数据
     *
     * @param type         0，体重 1,脂肪 2,水分 3，肌肉 4,BMI
     * @param xCreateTime  X轴的数据坐标x,y值
     * @param xDataIndex   xDataIndex
     * @param values       values
     */
    private void initCurveData(int type, List<AxisValue> xCreateTime, List<AxisValue> xDataIndex, List<PointValue> values) {
        // Walks entityList in order and adds a point only where the metric's value is non-zero, so
        // index counts plotted points from 1 rather than record positions. Weight and muscle are
        // first converted to the user's unit by MyUtil.getWeightValue. maxValue tracks the highest
        // plotted value for every metric; minValue is tracked only for weight.
        if (entityList != null) {
            if (!entityList.isEmpty()) {
                int index = 0;
                LogUtil.e("***entityList**" + entityList);
                for (int j = 0; j < entityList.size(); j++) {
                    FatRecord fatRecord = entityList.get(j).getFatRecord();
                    if (type == 0) {
                        float weightValue = MyUtil.getWeightValue(settingManager, fatRecord.getRweight());
                        if (weightValue != 0) {
                            index += 1;
                            values.add(new PointValue(index, weightValue).setLabel(weightValue + getWeightUnit()));
                            if (weightValue > maxValue) {
                                maxValue = weightValue;
                            }
                            // Seeds minValue with the first record's weight, then keeps the
                            // smallest weight seen after it.
                            if (j == 0) {
                                minValue = weightValue;
                            } else {
                                if (weightValue < minValue) {
                                    minValue = weightValue;
                                }
                            }
                            xDataIndex.add(new AxisValue(index).setLabel(index + ""));
                            // Each X label is the record's createDate as formed during loading, so
                            // the labels follow the chosen period.
                            xCreateTime.add(new AxisValue(index).setLabel(entityList.get(j).createDate));
                        }
                    } else if (type == 1) {// 脂肪率
                        if (fatRecord.getRbodyfat() != 0) {
                            index += 1;
                            values.add(new PointValue(index, fatRecord.getRbodyfat()).setLabel(fatRecord.getRbodyfat() + "%"));
                            if (fatRecord.getRbodyfat() > maxValue) {
                                maxValue = fatRecord.getRbodyfat();
                            }
                            xDataIndex.add(new AxisValue(index).setLabel(j + ""));
                            xCreateTime.add(new AxisValue(index).setLabel(entityList.get(j).createDate));
                        }
                    } else if (type == 2) {// 水分率
                        if (fatRecord.getRbodywater() != 0) {
                            index += 1;
                            values.add(new PointValue(index, fatRecord.getRbodywater()).setLabel(fatRecord.getRbodywater() + "%"));
                            if (fatRecord.getRbodywater() > maxValue) {
                                maxValue = fatRecord.getRbodywater();
                            }
                            xDataIndex.add(new AxisValue(index).setLabel(index + ""));
                            xCreateTime.add(new AxisValue(index).setLabel(entityList.get(j).createDate));
                        }
                    } else if (type == 3) {// 肌肉率
                        float weightValue = MyUtil.getWeightValue(settingManager, fatRecord.getRmuscle());
                        if (weightValue != 0) {
                            index += 1;
                            values.add(new PointValue(index, weightValue).setLabel(weightValue + getWeightUnit()));
                            if (weightValue > maxValue) {
                                maxValue = weightValue;
                            }
                            xDataIndex.add(new AxisValue(index).setLabel(index + ""));
                            xCreateTime.add(new AxisValue(index).setLabel(entityList.get(j).createDate));
                        }
                    } else if (type == 4) {
                        if (fatRecord.getRbmi() != 0) {
                            index += 1;
                            values.add(new PointValue(index, fatRecord.getRbmi()).setLabel(fatRecord.getRbmi() + ""));
                            if (fatRecord.getRbmi() > maxValue) {
                                maxValue = fatRecord.getRbmi();
                            }
                            xDataIndex.add(new AxisValue(index).setLabel(index + ""));
                            xCreateTime.add(new AxisValue(index).setLabel(entityList.get(j).createDate));
                        }
                    }
                }

                // For weight with more than one record, pads the range by SCALE_VALUE on each
                // side. For example, weights 60 and 62 give a range of 52 to 70. Other metrics get
                // their bounds from resetViewport instead.
                if (type == 0) {
                    pointSize = entityList.size();
                    if (pointSize > 1) {
                        maxValue = maxValue + SCALE_VALUE;
                        minValue = minValue - SCALE_VALUE;
                    }
                }
            }
        }
    }

    /**
     * Suffix used in weight and muscle point labels, for example 62.0kg; unknown unit codes fall
     * back to kg.
     */
    private String getWeightUnit() {
        switch (settingManager.getWeightUnit()) {
            case 0:
                return "kg";
            case 1:
                return "斤";
            case 2:
                return "lb";
            default:
                return "kg";
        }
    }

    /**
     * 初始化线条数据
     *
     * @param lines  画线条集合
     * @param values 数据点（坐标）
     */
    private void initLineData(List<Line> lines, List<PointValue> values) {
        // Builds the single line that is drawn; labels appear only for the selected point, which
        // resetViewport sets to the last one.
        Line line = new Line(values);// 选择阴影值组成线条
        line.setColor(Color.parseColor("#54c27b"));// 设置线的颜色
        line.setShape(ValueShape.CIRCLE);// 设置节点形状(有圆形、方形和菱形可供选择)
        line.setCubic(true);// 是否给线图或者面积图添加平滑的曲线 true为曲线，false为直线
        line.setFilled(true);// 是否在线图或者面积图内填充颜色
        line.setHasLabels(true);// 是否显示每个点的坐标圆点信息(可以是数字或者img图标)
        // 只有选中的点显示标签
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);// 是否显示线条
        line.setHasPoints(true);// 设置节点是否显示
        line.setPointColor(Color.parseColor("#54c27b"));// 为节点设置颜色，可以选择自己想要的颜色
        // The point radius is converted from 2 dp to pixels so it keeps the same size across
        // screen densities.
        line.setPointRadius(DisplayUtil.dp2px(this, 2));// 设置节点的大小
        line.setStrokeWidth(2);
        lines.add(line);// 把改变的属性添加到line中
    }

    /**
     * 重置视口并更新Y轴
     */
    private void resetViewport() {
        // Copies the chart's maximum viewport and overrides its bounds; without a bound view
        // nothing is changed.
        if (lineChartView == null) {
            return;
        }
        Viewport viewport = new Viewport(
                lineChartView.getMaximumViewport());
        // With more than 7 points, the maximum viewport spans every point and the visible window
        // shows the last 7; for example, 10 points give left 3 and right 10. With 7 or fewer, a
        // fixed window from 0 to 7 serves as both maximum and current viewport.
        if (pointCount > 7) {
            // Weight with several records uses the padded minValue and maxValue. Every other case
            // runs from 0 to maxValue + 10; for example, body fat peaking at 25 shows 0 to 35.
            if (bType == 0 && pointSize > 1) {
                viewport.bottom = minValue;
                viewport.top = maxValue;
            } else {
                viewport.bottom = 0;
                viewport.top = maxValue + 10;
            }
            lineChartView.setMaximumViewport(viewport);// 重置最大视口
            // 当前视口显示最后7个点
            viewport.left = pointCount - 7;
            viewport.right = pointCount;
            lineChartView.setCurrentViewport(viewport);
        } else {
            if (bType == 0 && pointSize > 1) {
                viewport.bottom = minValue;
                viewport.top = maxValue;
            } else {
                viewport.bottom = 0;
                viewport.top = maxValue + 10;
            }
            viewport.left = 0;
            viewport.right = 7;
            lineChartView.setMaximumViewport(viewport);// 重置最大视口
            lineChartView.setCurrentViewport(viewport);
        }
        if (pointCount > 0) {
            lineChartView.selectValue(new SelectedValue(0, pointCount - 1,
                    SelectedValue.SelectedValueType.NONE));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCurveData(String date) {
        LogUtil.e("*****action****" + date);
        if (date.equals("REFRESH_CURVE_DATA") || date.equals("ADD_OR_DELETE_USER") || date.equals("REGISTER_SUCCESS")) {
            loadFoodSportTendencyChartData();
            initWeightTendency();
        }
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep a closed screen
     * in memory.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<BightActivity> ref;

        PreviewHandler(BightActivity reference) {
            ref = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message m) {
            BightActivity activity = ref.get();
            // Messages are ignored once the activity has been collected or is finishing, so no
            // chart work runs on a closing screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Dispatches on the message code: 1041 body chart data, 1039 history records and 10410
            // calorie history; -1, 1040 and 1038 are only logged.
            switch (m.what) {
                case 1041: // 曲线数据
                    ChartDataResult chartData = (ChartDataResult) m.obj;
                    // A null body reply leaves the line chart as it is; it empties the calorie
                    // list and redraws the column diagram empty.
                    if (chartData != null) {
                        activity.convertData(chartData);
                        activity.initWeightTendency();
                    } else {

                        if (activity.caloricEntityList == null) {
                            activity.caloricEntityList = new ArrayList<>();
                        }
                        activity.caloricEntityList.clear();
                        activity.hotColumnDiagramView.refreshHotDiagram(activity.caloricEntityList, 5000, Home2Fragment.bmrValue);
                        activity.hotColumnDiagramView.setMoveRight();
                    }

                    break;
                case 1039: // 历史体成分数据
                    HistoricalResult result = (HistoricalResult) m.obj;
                    // History records are sorted and saved to the local database for any period,
                    // but only day view redraws from them, since day view is the one that charts
                    // local records.
                    if (result != null) {
                        HistoricalResult.ObjBean dataList = result.getObj();
                        if (dataList != null) {
                            List<HistoricalResult.ObjBean.ListBean> list = dataList.getList();
                            if (list != null && !list.isEmpty()) {
                                List<HistoricalResult.ObjBean.ListBean> data = DataUtil.sort(list);
                                DataManager.saveOrUpdateAllFatData(data);
                                HistoricalResult.ObjBean.ListBean bean = list.get(0);
                                if (bean != null) {
                                    if (activity.dateType == 0) {
                                        activity.init5BodyFatDataExtra(data);
                                        activity.initWeightTendency();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case -1:
                    LogUtil.e("***（Constant.RESPONSE_ERROR）曲线数据获取失败***");
                    break;
                case 1040:
                    LogUtil.e("***曲线数据获取失败***");
                    break;
                case 1038:
                    LogUtil.e("***（Constant.GET_HIS_BODY_DATA_FAIL）曲线数据获取失败***");
                    break;
                case 10410: // 热量柱状图数据
                    KaloHistoryResult chartDataResult = (KaloHistoryResult) m.obj;
                    // A null calorie reply clears the column diagram the same way as a null body
                    // reply above.
                    if (chartDataResult != null) {
                        activity.convertData_3(chartDataResult);
                    } else {

                        if (activity.caloricEntityList == null) {
                            activity.caloricEntityList = new ArrayList<>();
                        }
                        activity.caloricEntityList.clear();
                        activity.hotColumnDiagramView.refreshHotDiagram(activity.caloricEntityList, 5000, Home2Fragment.bmrValue);
                        activity.hotColumnDiagramView.setMoveRight();
                    }
                    break;
            }
        }
    }
}
