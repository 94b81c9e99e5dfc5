/*
 * Shows a body trend as a line chart and food and exercise calories as a column chart, switchable
 * by time range (day, week, month, year) and by metric (weight, fat, water, muscle, BMI). loadData
 * picks the line source by rangeType: day reads grouped history from FatDataRepository, while
 * other ranges request chart data. In every range it also shows any cached calorie history from a
 * background thread and requests fresh calorie history. Network replies arrive in ChartHandler,
 * which parses them into weightEntities or caloricEntities and redraws. refreshChart rebuilds the
 * line chart from weightEntities and then sizes the viewport from the counts and bounds that
 * drawing left in the shared fields.
 */
package com.dornenex.nutritionscale.business.home.curve;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.ThreadMode;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import unnamed.UserPrefs;
import unnamed.HistoryUtils;
import unnamed.DateUtils;
import unnamed.ApiUrls;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import unnamed.BodyIndexCalculator;
import org.greenrobot.eventbus.EventBus;
import lecho.lib.hellocharts.model.PointValue;
import unnamed.FatDataRepository;
import unnamed.NutritionApi;
import unnamed.LogUtils;
import unnamed.CacheManager;
import unnamed.UnitFormatter;
import org.greenrobot.eventbus.Subscribe;

/**
 * 体形页面曲线
 */
public class CurveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static so the nested handler can be handed to NutritionApi; each initViews replaces it and
     * onDestroy clears it.
     */
    public static ChartHandler handler;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    /**
     * Bound to the layout_back container, not to an ImageView.
     */
    @Bind(R.id.layout_back)
    public LinearLayout iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    /**
     * Bound to the view whose id is iv_back.
     */
    @Bind(R.id.iv_back)
    public ImageView iv_back1;
    @Bind(R.id.tv_right)
    public TextView tv_right;

    @Bind(R.id.hotColumnDiagramView)
    public HotColumnDiagramView hotColumnDiagramView;

    @Bind(R.id.radioGroup1)
    public RadioGroup mRadioGroup;

    @Bind(R.id.radioGroup0)
    public RadioGroup mRadioGroup0;

    @Bind(R.id.lineChartView)
    public LineChartView lineChartView;

    /**
     * Rebuilt on every drawLineChart; configureAxes writes the axes into it, so it must exist
     * before the axes are configured.
     */
    public LineChartData chartData;

    //体重记录 体重-脂肪-水分-肌肉-BMI
    public ArrayList<WeightEntity> weightEntities = new ArrayList<>();
    //饮食运动记录
    public ArrayList<CaloricEntity> caloricEntities = new ArrayList<>();
    // 0日、1周、2月、3年
    public int rangeType = 0;
    // 0体重、1脂肪、2水分、3肌肉、4BMI
    public int metricType = 0;

    /**
     * minValue, maxValue, validCount and dataCount are written while drawing and read afterwards
     * by updateViewport, so they always describe the chart drawn last.
     */
    public float minValue = 0;
    /**
     * Holds the size of weightEntities, including entries skipped for a zero value, and only the
     * weight metric sets it.
     */
    public int validCount = 0;
    public float maxValue = 0;
    /**
     * Number of points actually plotted, after zero values have been skipped.
     */
    public int dataCount = 0;

    @Override
    public void initViews() {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new ChartHandler(this);

        iv_back1.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.tab_trend);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.curve_btn_history);
        tv_right.setVisibility(View.GONE);

        // Both radio groups share onCheckedChanged, which tells range buttons and metric buttons
        // apart by their ids.
        mRadioGroup0.setOnCheckedChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // rangeType starts at 0, so the first load reads day data from local history.
        loadData();
    }

    /**
     * 处理周/月/年图表数据
     */
    public final void bindChartData(ChartDataResult chartDataResult) {
        List<ChartDataResult.ListBean> beans = chartDataResult.getList();
        // With rangeType 0 the reply is dropped, so weightEntities keeps the day data loaded from
        // local history.
        if (rangeType > 0) {
            parseChartList(beans);
        }
    }

    /**
     * 处理饮食运动卡路里数据
     */
    public final void bindCaloricHistory(KaloHistoryResult kaloHistoryResult) {
        List<KaloHistoryResult.KcallistBean> beans = kaloHistoryResult.getKcallist();
        // Sorted by date first, then caloricEntities is replaced entirely rather than appended to.
        HistoryUtils.sortByDate(beans);
        caloricEntities.clear();
        for (KaloHistoryResult.KcallistBean bean : beans) {
            // The label format follows the current rangeType, so entries built under one range
            // carry that range's label style.
            String dateText = DateUtils.formatChartDate(bean.getDate(), bean.getCreateTime(), rangeType);
            CaloricEntity caloricEntity = new CaloricEntity(bean.getFoodKalol(), bean.getSportKalol(), dateText);
            caloricEntities.add(caloricEntity);
        }
        if (hotColumnDiagramView != null) {
            hotColumnDiagramView.setData(caloricEntities, 5000, HomeFragment.bmrValue);
            hotColumnDiagramView.scrollToLatest();
        }
    }

    // 曲线图
    public final void drawLineChart(int metricType) {
        List<PointValue> pointValues = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        // Reset before filling so bounds from a previously drawn metric do not carry into the new
        // chart.
        minValue = 0;
        maxValue = 0;

        // The index-label list is discarded; only the date labels reach the X axis.
        fillChartPoints(metricType, axisXValues, new ArrayList<>(), pointValues);

        addLineSeries(lines, pointValues);

        // Counts plotted points only, so entities skipped for a zero value are excluded;
        // updateViewport relies on this for its 7-point window.
        dataCount = pointValues.size();

        // 组装基础图表数据
        chartData = new LineChartData(lines);
        configureAxes(metricType, axisXValues);

        // 补充图表通用样式
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartData.setValueLabelBackgroundEnabled(true);
        chartData.setValueLabelBackgroundAuto(true);
        chartData.setValueLabelTextSize(10);
        chartData.setValueLabelTypeface(Typeface.MONOSPACE);
        chartData.setValueLabelsTextColor(Color.WHITE);

        // Returning here leaves chartData built but attached to nothing.
        if (lineChartView == null) {
            return;
        }

        lineChartView.setInteractive(true);
        lineChartView.setZoomEnabled(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        lineChartView.setMaxZoom(50);
        lineChartView.setScrollEnabled(true);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setValueTouchEnabled(true);
        lineChartView.setViewportCalculationEnabled(true);
        // Data is attached last, after all interaction settings; updateViewport then overrides the
        // viewport computed from these points.
        lineChartView.setLineChartData(chartData);
    }

    /**
     * 请求周、月、年的历史数据
     */
    public final void requestChartData() {
        new Thread("getChartData") {
            @Override
            public void run() {
                // The key joins the prefix, the uid and rangeType, so each user and range has its
                // own entry; uid 42 on week range gives FOOD_SPORT_TENDENCY421.
                String chartCache = CacheManager.getInstance(CurveActivity.this).getAsString("FOOD_SPORT_TENDENCY" + getUserProfile(CurveActivity.this).getUid() + getRangeType(CurveActivity.this));
                if (!TextUtils.isEmpty(chartCache)) {
                    Gson gson = new Gson();
                    ChartDataResult chartDataResult = gson.fromJson(chartCache, ChartDataResult.class);
                    if (chartDataResult != null) {
                        // JSON parsing runs off the main thread, but binding and drawing touch
                        // views and the shared lists, so they are posted to the UI thread.
                        runOnUiThread(() -> {
                            updateChartData(CurveActivity.this, chartDataResult);
                            refreshChartView(CurveActivity.this);
                        });
                    }
                }
            }
        }.start();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + settingManager.getUid());
        params.put("type", "" + rangeType);
        params.put("chart", "0");
        NutritionApi.getSportTendency(this, ApiUrls.TENDENCY_CHART, params, handler);
    }

    // 重量单位
    public final String getWeightUnit() {
        // Unit type 1 maps to 斤 and 2 to lb; every other value, including 0, falls back to kg.
        // configureAxes uses the same codes for the Y axis name.
        int scaleUnit = settingManager.getUnitType();
        switch (scaleUnit) {
            case 1:
                return "斤";
            case 2:
                return "lb";
            default:
                return "kg";
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; messages for a collected
     * or finishing activity are ignored.
     */
    public static class ChartHandler extends Handler {
        public WeakReference<CurveActivity> activityRef;

        public ChartHandler(CurveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CurveActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case Constant.RESPONSE_ERROR:
                    LogUtils.debug("***（Constant.RESPONSE_ERROR）曲线数据获取失败***");
                    break;
                case Constant.GET_CHART_DATA_SUCCESS: {  // 获取周月年数据
                    ChartDataResult chartDataResult = (ChartDataResult) msg.obj;
                    if (chartDataResult != null) {
                        updateChartData(activity, chartDataResult);
                        refreshChartView(activity);
                    } else { // 数据为空
                        // caloricEntities is replaced through setCaloricEntities when null, so
                        // clear() always has a list to act on.
                        if (getCaloricEntities(activity) == null) {
                            setCaloricEntities(activity, new ArrayList<>());
                        }
                        getCaloricEntities(activity).clear();
                        if (null != activity.hotColumnDiagramView) {
                            activity.hotColumnDiagramView.setData(getCaloricEntities(activity), 5000, HomeFragment.bmrValue);
                            activity.hotColumnDiagramView.scrollToLatest();
                        }
                    }
                    break;
                }
                case Constant.GET_SPORT_DATA_SUCCESS:  // 获取饮食运动数据
                    KaloHistoryResult kaloHistoryResult = (KaloHistoryResult) msg.obj;
                    if (kaloHistoryResult != null) {
                        // Only the column chart is redrawn here; unlike the cached path in
                        // loadData, refreshChart is not called.
                        updateCaloricHistory(activity, kaloHistoryResult);
                    } else { // 数据为空
                        if (getCaloricEntities(activity) == null) {
                            setCaloricEntities(activity, new ArrayList<>());
                        }
                        getCaloricEntities(activity).clear();
                        if (null != activity.hotColumnDiagramView) {
                            activity.hotColumnDiagramView.setData(getCaloricEntities(activity), 5000, HomeFragment.bmrValue);
                            activity.hotColumnDiagramView.scrollToLatest();
                        }
                    }
                    break;
                case Constant.GET_HIS_BODY_DATA_SUCCESS: {    //   获取体形历史数据
                    HistoricalResult historicalResult = (HistoricalResult) msg.obj;
                    if (historicalResult != null) {
                        HistoricalResult.ObjBean objBean = historicalResult.getObj();
                        if (objBean != null) {
                            List<HistoricalResult.ObjBean.ListBean> list = objBean.getList();
                            if (list != null && !list.isEmpty()) {
                                // The sorted list is saved to FatDataRepository whatever the
                                // range, but the line chart is only rebuilt while rangeType is 0.
                                HistoryUtils.sortByCreateTime(list);
                                FatDataRepository.saveFatDataList(list);
                                HistoricalResult.ObjBean.ListBean bean = list.get(0);
                                if (bean != null && getRangeType(activity) == 0) {
                                    updateHistoricalList(activity, list);
                                    refreshChartView(activity);
                                }
                            }
                        }
                    }
                    break;
                }
                case Constant.GET_HIS_BODY_DATA_FAIL:   // 获取体形历史数据失败
                    LogUtils.debug("***（Constant.GET_HIS_BODY_DATA_FAIL）曲线数据获取失败***");
                    break;
                case Constant.GET_CHART_DATA_FAIL:
                    LogUtils.debug("***曲线数据获取失败***");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the raw field for metricType with no unit conversion, and 0 for an unknown type. The
     * parse methods store the result as the entity's weight, while fillChartPoints reads the
     * FatRecord again and converts weight and muscle itself.
     */
    public final float getMetricValue(int metricType, FatRecord fatRecord) {
        float value = 0;
        switch (metricType) {
            case 0: // 体重
                value = fatRecord.getRweight();
                break;
            case 1: // 脂肪
                value = fatRecord.getRbodyfat();
                break;
            case 2: // 水分
                value = fatRecord.getRbodywater();
                break;
            case 3: // 肌肉
                value = fatRecord.getRmuscle();
                break;
            case 4: // BMI
                value = fatRecord.getRbmi();
                break;
            default:
                break;
        }
        LogUtils.debug("***计算后的值****" + value);
        return value;
    }

    /**
     * Clears first, so null input leaves an empty list and the chart draws with no points. Each
     * bean becomes a WeightEntity whose label is built from one calendar field chosen by
     * rangeType, and whose FatRecord copies the bean's body measurements.
     */
    public final void parseHistoricalList(List<HistoricalResult.ObjBean.ListBean> list) {
        weightEntities.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HistoricalResult.ObjBean.ListBean bean = list.get(i);
                WeightEntity wEntity = new WeightEntity();
                wEntity.setDataType(bean.getBodyType());
                String createDate;
                // createTime takes precedence over createDate when present; either way the result
                // is the text that DateUtils.parseDate reads next.
                if (bean.getCreateTime() != null) {
                    createDate = DateUtils.formatDateTime(bean.getCreateTime());
                } else {
                    createDate = bean.getCreateDate();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parseDate(createDate));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int week = calendar.get(Calendar.WEEK_OF_MONTH);
                // Calendar.MONTH is zero-based, so 1 is added: March gives 3 for formatDateLabel.
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                // With rangeType 0 a reading on day 15 passes 15; with rangeType 2 the month
                // number is passed instead, and an unknown type passes 0.
                int origin;
                switch (rangeType) {
                    case 0: // 日
                        origin = day;
                        break;
                    case 2: // 月
                        origin = month;
                        break;
                    case 3: //年
                        origin = year;
                        break;
                    case 1: // 周
                        origin = week;
                        break;
                    default:
                        origin = 0;
                        break;
                }

                String createDay = UnitFormatter.formatDateLabel(origin, createDate, rangeType);
                wEntity.setCreateDate(createDay);

                FatRecord fatRecord = new FatRecord();
                fatRecord.setRbone((float) bean.getBones());
                fatRecord.setRmuscle((float) bean.getMuscle());
                fatRecord.setRvisceralfat(bean.getVisceralfat());
                fatRecord.setRbodyfat((float) bean.getFat());
                fatRecord.setRbmi((float) bean.getBmi());
                // BMR is not read from the bean; it is computed from the user settings and this
                // record's weight.
                fatRecord.setRbmr(BodyIndexCalculator.getDefaultCalorieTarget(settingManager, bean.getWeightKg()));
                fatRecord.setRweight((float) bean.getWeightKg());
                fatRecord.setRbodywater((float) bean.getWatercontent());
                wEntity.setFatRecord(fatRecord);
                float weightValue = getMetricValue(metricType, fatRecord);
                wEntity.setWeight(weightValue);
                weightEntities.add(wEntity);
            }
        }
    }

    /**
     * 解析周、月、年数据
     */
    public final void parseChartList(List<ChartDataResult.ListBean> list) {
        if (list != null) {
            weightEntities.clear();
            for (int i = 0; i < list.size(); i++) {
                ChartDataResult.ListBean bean = list.get(i);
                LogUtils.debug("***bodyData**" + bean);
                WeightEntity wEntity = new WeightEntity();
                wEntity.setDataType(bean.getType());
                String createDate = DateUtils.formatChartDate(bean.getDate(), bean.getCreateTime(), rangeType);
                LogUtils.debug("***dateType***" + rangeType + "**date***" + createDate);
                wEntity.setCreateDate(createDate);
                FatRecord fatRecord = new FatRecord();
                fatRecord.setRbone(bean.getBones());
                fatRecord.setRmuscle(bean.getMuscle());
                fatRecord.setRvisceralfat(bean.getVisceralFat());
                fatRecord.setRbodyfat(bean.getFat());
                fatRecord.setRbmi(bean.getBmi());
                fatRecord.setRbmr(bean.getBmr());
                fatRecord.setRweight(bean.getWeightKg());
                fatRecord.setRbodywater(bean.getWaterContent());
                LogUtils.debug("***刷新曲线图-->" + fatRecord.toString());
                wEntity.setFatRecord(fatRecord);
                float weightValue = getMetricValue(metricType, fatRecord);
                wEntity.setWeight(weightValue);
                weightEntities.add(wEntity);
            }
        }
    }

    public final void loadHistoricalData() {
        String uid = settingManager.getUid();
        // Without a uid nothing is cleared or redrawn, so the previous points remain on screen.
        if (uid == null) {
            return;
        }
        List<HistoricalResult.ObjBean.ListBean> cached = FatDataRepository.getGroupedFatData(uid);
        if (cached == null || cached.isEmpty()) {
            // A null or empty cache still clears weightEntities and redraws, leaving an empty
            // chart.
            parseHistoricalList(null);
            refreshChart();
        } else {
            parseHistoricalList(cached);
            refreshChart();
        }
    }

    /**
     * 加载图表数据
     */
    public final void loadData() {
        if (rangeType == 0) { // 日
            loadHistoricalData();
        } else {    //  周、月、年
            requestChartData();
        }

        // Cached calorie history for this user and range is shown first; the network reply later
        // replaces it through ChartHandler.
        new Thread("loadFoodSportTendencyChartData") {
            @Override
            public void run() {
                // Uses its own key prefix, separate from the line-chart cache in requestChartData.
                String breakfastCache = CacheManager.getInstance(CurveActivity.this).getAsString("FOOD_SPORT_TENDENCY_3" + getUserInfo(CurveActivity.this).getUid() + getRangeType(CurveActivity.this));
                if (!TextUtils.isEmpty(breakfastCache)) {
                    Gson gson = new Gson();
                    KaloHistoryResult kaloHistoryResult = gson.fromJson(breakfastCache, KaloHistoryResult.class);
                    if (kaloHistoryResult != null) {
                        runOnUiThread(() -> {
                            updateCaloricHistory(CurveActivity.this, kaloHistoryResult);
                            // refreshChart also runs here, redrawing the line chart from whatever
                            // weightEntities currently holds.
                            refreshChartView(CurveActivity.this);
                        });
                    }
                }
            }
        }.start();

        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + settingManager.getUid());
        params.put("type", "" + rangeType);
        params.put("starRow", "0");
        params.put("endRow", "65535");
        NutritionApi.getCalorieHistory(this, ApiUrls.TENDENCY_HISTORY, params, handler);
    }

    /**
     * 配置坐标轴
     */
    public final void configureAxes(int metricType, List<AxisValue> axisXValues) {
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setName("日期");
        axisX.setTextSize(8);
        axisX.setHasLines(false);
        axisX.setMaxLabelChars(5);
        axisX.setValues(axisXValues);

        Axis axisX2 = new Axis();
        axisX2.setValues(null);

        Axis axisY = new Axis();
        switch (metricType) {
            case 0: // 体重
                if (settingManager.getUnitType() == 0) {
                    axisY.setName("体重(kg)");
                } else if (settingManager.getUnitType() == 2) {
                    axisY.setName("体重(lb)");
                } else if (settingManager.getUnitType() == 1) {
                    axisY.setName("体重(斤)");
                }
                break;
            case 1: // 脂肪
                axisY.setName("脂肪(" + "%" + ")");
                break;
            case 2: // 水分
                axisY.setName("水分(" + "%" + ")");
                break;
            case 3: //  肌肉
                if (settingManager.getUnitType() == 0) {
                    axisY.setName("肌肉(kg)");
                } else if (settingManager.getUnitType() == 2) {
                    axisY.setName("肌肉(lb)");
                } else if (settingManager.getUnitType() == 1) {
                    axisY.setName("肌肉(斤)");
                }
                break;
            case 4: //BMI
                axisY.setName("BMI");
                break;
            default:
                break;
        }

        axisY.setTextSize(8);
        axisY.setTextColor(Color.GRAY);
        axisY.setHasLines(false);
        axisY.setAutoGenerated(true);

        axisY.setMaxLabelChars(2);
        axisY.setInside(false);
        axisY.setHasSeparationLine(true);

        chartData.setAxisXTop(axisX2);
        chartData.setAxisXBottom(axisX);
        chartData.setAxisYLeft(axisY);
    }

    /**
     * 填充图表点
     */
    public final void fillChartPoints(int metricType, List<AxisValue> dateAxisValues, List<AxisValue> indexAxisValues, List<PointValue> pointValues) {
        if (weightEntities == null || weightEntities.isEmpty()) {
            return;
        }

        LogUtils.debug("***entityList**" + weightEntities);
        int xIndex = 0;
        for (int i = 0; i < weightEntities.size(); i++) {
            FatRecord fatRecord = weightEntities.get(i).getFatRecord();
            switch (metricType) {
                case 0: // 体重

                    // Weight is converted to the display unit using the record's scale type, so
                    // the label and the y value match the suffix from getWeightUnit.
                    float weightValue = UnitFormatter.toDisplayWeight(settingManager, fatRecord.getRweight(), fatRecord.getScaleType());
                    if (weightValue == 0) {
                        break;
                    }
                    xIndex = xIndex + 1;
                    PointValue pointValue = new PointValue(xIndex, weightValue);
                    pointValue.setLabel(weightValue + getWeightUnit());
                    pointValues.add(pointValue);

                    if (weightValue > maxValue) {
                        maxValue = weightValue;
                    }
                    // The first plotted point seeds minValue; otherwise the reset value of 0 would
                    // always be the minimum. Only this weight case tracks minValue.
                    if (xIndex == 1) {
                        minValue = weightValue;
                    } else if (weightValue < minValue) {
                        minValue = weightValue;
                    }
                    AxisValue axisXValue = new AxisValue(xIndex);
                    axisXValue.setLabel(xIndex + "");
                    indexAxisValues.add(axisXValue);

                    AxisValue axisYValue = new AxisValue(xIndex);
                    axisYValue.setLabel(weightEntities.get(i).createDate);
                    dateAxisValues.add(axisYValue);
                    break;
                case 1: // 脂肪
                    float bodyFat = fatRecord.getRbodyfat();
                    if (bodyFat == 0) {
                        break;
                    }
                    xIndex = xIndex + 1;
                    PointValue fatPoint = new PointValue(xIndex, bodyFat);
                    fatPoint.setLabel(bodyFat + "" + "%");
                    pointValues.add(fatPoint);

                    if (bodyFat > maxValue) {
                        maxValue = bodyFat;
                    }

                    AxisValue axisXValue1 = new AxisValue(xIndex);
                    axisXValue1.setLabel(i + "");
                    indexAxisValues.add(axisXValue1);
                    AxisValue axisYValue1 = new AxisValue(xIndex);
                    axisYValue1.setLabel(weightEntities.get(i).createDate);
                    dateAxisValues.add(axisYValue1);
                    break;
                case 2: // 水分
                    float bodyWater = fatRecord.getRbodywater();
                    if (bodyWater == 0) {
                        break;
                    }
                    xIndex = xIndex + 1;
                    PointValue pointof = new PointValue(xIndex, bodyWater);
                    pointof.setLabel(bodyWater + "" + "%");
                    pointValues.add(pointof);

                    if (bodyWater > maxValue) {
                        maxValue = bodyWater;
                    }

                    AxisValue axisXValue2 = new AxisValue(xIndex);
                    axisXValue2.setLabel(xIndex + "");
                    indexAxisValues.add(axisXValue2);

                    AxisValue axisYValue2 = new AxisValue(xIndex);
                    axisYValue2.setLabel(weightEntities.get(i).createDate);
                    dateAxisValues.add(axisYValue2);
                    break;
                case 3: //  肌肉
                    // Muscle is converted to the display unit without a scale type, unlike weight.
                    float muscleValue = UnitFormatter.toDisplayMuscle(settingManager, fatRecord.getRmuscle());
                    if (muscleValue == 0) {
                        break;
                    }
                    xIndex = xIndex + 1;
                    PointValue pointof2 = new PointValue(xIndex, muscleValue);
                    pointof2.setLabel(muscleValue + getWeightUnit());
                    pointValues.add(pointof2);

                    if (muscleValue > maxValue) {
                        maxValue = muscleValue;
                    }
                    AxisValue axisXValue3 = new AxisValue(xIndex);
                    axisXValue3.setLabel(xIndex + "");
                    indexAxisValues.add(axisXValue3);
                    AxisValue axisYValue3 = new AxisValue(xIndex);
                    axisYValue3.setLabel(weightEntities.get(i).createDate);
                    dateAxisValues.add(axisYValue3);
                    break;
                case 4: //BMI
                    float bmi = fatRecord.getRbmi();
                    if (bmi == 0) {
                        break;
                    }
                    xIndex = xIndex + 1;
                    PointValue pointof3 = new PointValue(xIndex, bmi);
                    pointof3.setLabel("" + bmi);
                    pointValues.add(pointof3);
                    if (fatRecord.getRbmi() > maxValue) {
                        maxValue = bmi;
                    }
                    AxisValue axisXValue4 = new AxisValue(xIndex);
                    axisXValue4.setLabel(xIndex + "");
                    indexAxisValues.add(axisXValue4);
                    AxisValue axisYValue4 = new AxisValue(xIndex);
                    axisYValue4.setLabel(weightEntities.get(i).createDate);
                    dateAxisValues.add(axisYValue4);
                    break;
                default:
                    break;
            }
        }

        //  体重数据多于一条时，上下各留出余量
        if (metricType == 0) {
            // With the earlier example, three entities give validCount 3, so the bounds become 52
            // and 70; a single entity keeps the exact bounds.
            validCount = weightEntities.size();
            if (validCount > 1) {
                maxValue = maxValue + 8;
                minValue = minValue - 8;
            }
        }
    }

    /**
     * 添加线
     */
    public final void addLineSeries(List<Line> lines, List<PointValue> pointValues) {
        // All points go into one cubic, filled line; labels appear only for the selected point,
        // which updateViewport sets to the last one.
        Line line = new Line(pointValues);
        line.setColor(Color.parseColor("#54c27b"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointColor(Color.parseColor("#54c27b"));
        // The point radius is converted from 2 dp to pixels so the dots keep the same size on
        // every screen density.
        line.setPointRadius(DisplayUtil.dp2px(this, 2.0F));
        line.setStrokeWidth(2);
        lines.add(line);
    }

    /**
     * 刷新图表
     */
    public final void refreshChart() {
        // Order matters: updateViewport reads the dataCount and bounds that drawLineChart has just
        // computed, and the data must already be attached for the maximum viewport to be read.
        drawLineChart(metricType);
        updateViewport();
    }

    //  单选按钮
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Range buttons change rangeType and reload, because each range has its own data source.
        // Metric buttons only redraw, because every FatRecord in weightEntities already carries
        // all five metrics.
        switch (checkedId) {
            case R.id.radio_day:
                rangeType = 0;
                loadData();
                break;
            case R.id.radio_week:
                rangeType = 1;
                loadData();
                trackEvent(getString(R.string.ST73_trend_week_TIMES));
                break;
            case R.id.radio_month:
                rangeType = 2;
                loadData();
                trackEvent(getString(R.string.ST74_trend_month_TIMES));
                break;
            case R.id.radio_year:
                rangeType = 3;
                loadData();
                trackEvent(getString(R.string.ST75_trend_year_TIMES));
                break;
            case R.id.radio_weight:
                metricType = 0;
                refreshChart();
                trackEvent("ST31_HISTORY_WEIGHT_TIMES");
                break;
            case R.id.radio_fat:
                metricType = 1;
                refreshChart();
                trackEvent("ST32_HISTORY_FAT_RATE_TIMES");
                break;
            case R.id.radio_water:
                metricType = 2;
                refreshChart();
                trackEvent("ST33_HISTORY_WATER_RATE_TIMES");
                break;
            case R.id.radio_muscle:
                metricType = 3;
                refreshChart();
                trackEvent("ST34_HISTORY_MULSCEL_TIMES");
                break;
            case R.id.radio_bmi:
                metricType = 4;
                refreshChart();
                trackEvent("ST35_HISTORY_BMI_TIMES");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_bight;
    }

    @OnClick({R.id.layout_back, R.id.iv_right_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_icon:
                Intent intent = new Intent(getApplication(), HistoricalDataActivity.class);
                // Opens the history screen with request code 1009.
                startActivityForResult(intent, 1009);
                break;
            case R.id.layout_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // Always registered by initViews, so unregistering here matches that registration.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            handler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            // Drops every pending message and callback, and nulling the static field lets later
            // code see that no handler is live.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it redraws views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        LogUtils.debug("*****action****" + action);
        // Any of these three actions triggers a full reload, and refreshChart then redraws at once
        // from the current entities, before any network reply arrives.
        if (action.equals("REFRESH_CURVE_DATA") || action.equals("ADD_OR_DELETE_USER") || action.equals("REGISTER_SUCCESS")) {
            loadData();
            refreshChart();
        }
    }

    /**
     * 动态更新图表视窗大小
     */
    public final void updateViewport() {
        if (lineChartView == null) {
            return;
        }
        Viewport maxViewport = new Viewport(lineChartView.getMaximumViewport());
        if (dataCount > 7) {
            //数据多于7个时，显示最近7个
            if (metricType == 0 && validCount > 1) {//  多条体重数据时使用留出余量后的最小值和最大值
                maxViewport.bottom = minValue;
                maxViewport.top = maxValue;
            } else {
                maxViewport.bottom = 0;
                maxViewport.top = maxValue + 10;
            }
            lineChartView.setMaximumViewport(maxViewport);
            // With dataCount 10 the current window spans x from 3 to 10, so the last 7 points (x 4
            // to 10) are in view and the rest can be scrolled to.
            maxViewport.left = dataCount - 7;
            maxViewport.right = dataCount;
            lineChartView.setCurrentViewport(maxViewport);
        } else {//  不足7个时，固定显示7个位置
            if (metricType == 0 && validCount > 1) {//  多条体重数据时使用留出余量后的最小值和最大值
                maxViewport.bottom = minValue;
                maxViewport.top = maxValue;
            } else {
                maxViewport.bottom = 0;
                maxViewport.top = maxValue + 10;
            }
            // With 7 or fewer points both the maximum and the current viewport span 0 to 7, so 3
            // points occupy only the left part of a 7-wide frame.
            maxViewport.left = 0;
            maxViewport.right = 7;
            lineChartView.setMaximumViewport(maxViewport);
            lineChartView.setCurrentViewport(maxViewport);
        }

        // 选中最后一个点
        if (dataCount > 0) {
            lineChartView.selectValue(new SelectedValue(0, dataCount - 1, SelectedValue.SelectedValueType.NONE));
        }
    }

    /**
     * These static accessors let the nested handler and the anonymous threads reach instance state
     * through an explicit activity reference.
     */
    public static UserPrefs getUserProfile(CurveActivity activity) {
        return activity.settingManager;
    }

    public static void updateChartData(CurveActivity activity, ChartDataResult chartDataResult) {
        activity.bindChartData(chartDataResult);
    }

    public static void refreshChartView(CurveActivity activity) {
        activity.refreshChart();
    }

    public static void updateCaloricHistory(CurveActivity activity, KaloHistoryResult kaloHistoryResult) {
        activity.bindCaloricHistory(kaloHistoryResult);
    }

    public static ArrayList getCaloricEntities(CurveActivity activity) {
        return activity.caloricEntities;
    }

    public static ArrayList setCaloricEntities(CurveActivity activity, ArrayList<CaloricEntity> caloricEntities) {
        activity.caloricEntities = caloricEntities;
        return caloricEntities;
    }

    public static void updateHistoricalList(CurveActivity activity, List<HistoricalResult.ObjBean.ListBean> list) {
        activity.parseHistoricalList(list);
    }

    public static int getRangeType(CurveActivity activity) {
        return activity.rangeType;
    }

    /**
     * Returns the same settingManager as getUserProfile.
     */
    public static UserPrefs getUserInfo(CurveActivity activity) {
        return activity.settingManager;
    }
}
