/*
 * Shows the trend tab: a line chart of one body metric over a period, plus a calorie in/out column
 * diagram. bType picks the metric (weight, fat, water, muscle, BMI or heart rate) and dateType
 * picks the period (day, week, month or year). Radio changes, onResume and EventBus string events
 * call loadFoodSportTendencyChartData, which fills entityList from the local fat-data repository
 * or from cached and then remote chart data, and also shows cached and then remote calorie
 * history. Network calls get the static CurveHandler, which writes replies into entityList or
 * caloricEntityList. initWeightTendency then turns entityList into points, axes and a viewport
 * through generateData and resetViewport.
 */
package com.dornenex.nutritionscale.business.home.curve;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.BodyIndexCalculator;
import unnamed.CacheManager;
import unnamed.DateUtils;
import unnamed.FatDataRepository;
import unnamed.HistoryUtils;
import unnamed.LogUtils;
import unnamed.NutritionApi;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import org.greenrobot.eventbus.EventBus;
import lecho.lib.hellocharts.model.PointValue;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述 : 历史曲线
 */

public class HistoryCurveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Rows for the line chart. init5BodyFatDataExtra or init5BodyData rebuilds it, and
     * initCurveData reads it.
     */
    public ArrayList<WeightEntity> entityList = new ArrayList<>();

    /**
     * Calorie in/out entries for the column diagram. convertData_3 refills it, and the handler
     * clears it when a reply is null.
     */
    public ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();

    @Bind(R.id.radioGroup1)
    public RadioGroup mRadioGroup;
    @Bind(R.id.radioGroup0)
    public RadioGroup mRadioGroup0;
    @Bind(R.id.hotColumnDiagramView)
    public HotColumnDiagramView hotColumnDiagramView;
    // 保存按钮的点击状态
    public int dateType = 0;
    /**
     * bType is the selected metric: 0 weight, 1 fat, 2 water, 3 muscle, 4 BMI, 5 heart rate.
     * dateType above is the period: 0 day, 1 week, 2 month, 3 year. onCheckedChanged sets both,
     * and both also key the cache entries and requests.
     */
    public int bType = 0;
    /**
     * Rebuilt on every generateData call; initXYAxis attaches the axes to whichever instance is
     * current.
     */
    public LineChartData chartData;
    /**
     * A static field shared by every instance of the fragment. Each onCreateView replaces it,
     * onDestroy nulls it, and it holds its fragment only weakly.
     */
    public static CurveHandler handler;
    /**
     * Source of the user id and weight unit; it is fetched again on every onResume.
     */
    public UserPrefs settingManager;
    /**
     * Headroom for the weight viewport. With more than one entry, weights from 60 to 70 give a
     * vertical range of 52 to 78.
     */
    public static final int SCALE_VALUE = 8;
    @Bind(R.id.lineChartView)
    public LineChartView lineChartView;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.layout_back)
    public LinearLayout iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    @Bind(R.id.iv_back)
    public ImageView iv_back1;
    /**
     * minValue, maxValue and pointSize are reset or set by generateData and initCurveData, and
     * resetViewport reads them for the vertical range.
     */
    public float minValue = 0;
    public int pointSize = 0;
    public float maxValue = 0;

    // 心率数据不足隐藏
    @Bind(R.id.radio_heartRate)
    public RadioButton radio_heartRate;
    @Bind(R.id.line_heartRate)
    public View line_heartRate;

    /**
     * Number of points plotted by the last generateData. It drives the zoom limit, the seven-point
     * window and the default selected point.
     */
    public int pointCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_curve, container, false);
        // bind fills the @Bind fields; initView below dereferences them, so it has to run after
        // this call.
        ButterKnife.bind(this, view);
        // The isRegistered check keeps register from being called twice for the same fragment instance when its view
        // is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A fresh handler is made for each view creation; its weak reference lets the fragment be
        // collected while replies are still pending.
        handler = new CurveHandler(this);
        settingManager = UserPrefs.getInstance(getContext());
        initView();
        return view;
    }

    private void initView() {
        // Both back controls are hidden, and the title shows the trend tab string.
        iv_back1.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        tv_title.setText(R.string.tab_trend);
        iv_right_icon.setImageResource(R.mipmap.curve_btn_history);
        // Both groups report to the same onCheckedChanged, which dispatches on the checked button
        // id rather than on the group.
        mRadioGroup0.setOnCheckedChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        lineChartView.setOnValueTouchListener(new ValueTouchListener());
    }

    /** 加载初始化数据 */
    private void initWeightTendency() {
        // Order matters: generateData sets pointCount, minValue, maxValue and pointSize, which
        // resetViewport then reads.
        generateData(bType);
        resetViewport();
    }

    @OnClick({R.id.iv_right_icon})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right_icon) {
            // Request code 1009 identifies this launch when the history activity returns a result.
            ActivityNavigator.startActivityForResultWithIntent(getActivity(), HistoricalDataActivity.class, new Intent(), 1009);
            clickEventCallBack(getString(R.string.ST72_trend_Historicalrecord_TIMES));
        }
    }

    /**
     * 加载曲线数据
     */
    private void loadFoodSportTendencyChartData() {

        // The day view and heart rate are drawn from local fat records; all other combinations use
        // the cached copy and then the remote chart endpoint.
        if (dateType == 0 || bType == 5) {
            loadChartDataExtra();
        } else {
            getChartData();
        }

        // The calorie part below needs the cache. Without one, the method returns before the
        // calorie request is sent.
        if (CacheManager.getInstance(getContext()) == null) {
            return;
        }

        // The key is the prefix, then the uid, then dateType. For example, uid 42 in week view
        // reads the key FOOD_SPORT_TENDENCY_3421.
        String cacheData = CacheManager.getInstance(getContext()).get("FOOD_SPORT_TENDENCY_3" + settingManager.getUid() + dateType);
        if (!TextUtils.isEmpty(cacheData)) {
            // Cached calorie history is drawn first, so the diagram is not empty while the request
            // runs. A parse error is only printed, and the request below still goes out.
            try {
                // 切换条目时先显示缓存的数据
                Gson gson = new Gson();
                KaloHistoryResult kaloHistoryResult = gson.fromJson(cacheData, KaloHistoryResult.class);
                if (kaloHistoryResult != null) {
                    convertData_3(kaloHistoryResult);
                    // This also redraws the line chart from whatever entityList currently holds.
                    initWeightTendency();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", settingManager.getUid() + "");
        params.put("type", dateType + "");
        // Rows 0 to 65535 ask for the whole history in one page.
        params.put("starRow", "0");
        params.put("endRow", "65535");
        NutritionApi.getCalorieHistory(getContext(),ApiUrls.kaloHistoryUrl, params, handler);
    }


    /**
     * 加载曲线数据
     */
    private void getChartData() {

        // Same pattern as the calorie path, with its own key prefix: draw the cached chart reply
        // for this uid and dateType, then request a fresh one.
        String cacheData = CacheManager.getInstance(getContext()).get("FOOD_SPORT_TENDENCY" + settingManager.getUid() + dateType);
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                // 切换条目时先显示缓存的数据
                Gson gson = new Gson();
                ChartDataResult chartDataResult = gson.fromJson(cacheData, ChartDataResult.class);
                if (chartDataResult != null) {
                    convertData(chartDataResult);
                    initWeightTendency();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", settingManager.getUid() + "");
        params.put("type", dateType + "");
        params.put("chart", "0");
        // The handler passed here is the CurveHandler whose chart-success case converts the reply
        // and redraws the line.
        NutritionApi.getSportTendency(getContext(),ApiUrls.chartUrl, params, handler);
    }


    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that created it, which
     * here is onCreateView's thread. It routes each reply into the fragment it was made for.
     */
    public static class CurveHandler extends Handler {
        /**
         * Held weakly, so a pending reply does not keep a destroyed fragment alive.
         */
        public WeakReference<HistoryCurveFragment> fragmentWeakReference;

        public CurveHandler(HistoryCurveFragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryCurveFragment fragment = fragmentWeakReference.get();
            // Replies are dropped if the fragment was collected or its activity is finishing. A
            // fragment with no activity still gets through.
            if (fragment == null || (fragment.getActivity() != null && fragment.getActivity().isFinishing())) {
                return;
            }

            switch (msg.what) {
                // 曲线数据获取失败
                case Constant.GET_CHART_DATA_FAIL:
                    LogUtils.debug("***曲线数据获取失败***");
                    break;
                // 曲线数据获取失败
                case Constant.RESPONSE_ERROR:
                    LogUtils.debug("***（Constant.RESPONSE_ERROR）曲线数据获取失败***");
                    break;
                case Constant.GET_CHART_DATA_SUCCESS:
                    // A non-null reply goes through convertData, which only acts for week, month
                    // or year. A null reply clears the calorie diagram instead of the line chart.
                    ChartDataResult chartDataResult = (ChartDataResult) msg.obj;
                    if (chartDataResult != null) {
                        fragment.convertData(chartDataResult);
                        fragment.initWeightTendency();
                    } else {

                        if (null == fragment.caloricEntityList) {
                            fragment.caloricEntityList = new ArrayList<>();
                        }
                        fragment.caloricEntityList.clear();
                        if (null != fragment.hotColumnDiagramView) {
                            // The empty list is passed with the same 5000 and
                            // HomeFragment.bmrValue arguments as the normal path, so the diagram
                            // redraws with no columns.
                            fragment.hotColumnDiagramView.setData(fragment.caloricEntityList, 5000, HomeFragment.bmrValue);
                            fragment.hotColumnDiagramView.scrollToLatest();
                        }

                    }
                    break;

                case Constant.GET_HIS_BODY_DATA_SUCCESS:
                    LogUtils.debug("###handleMessage(): GET_HIS_BODY_DATA_SUCCESS");
                    HistoricalResult result = (HistoricalResult) msg.obj;
                    if (result != null) {
                        HistoricalResult.ObjBean obj = result.getObj();
                        if (obj != null) {
                            List<HistoricalResult.ObjBean.ListBean> list = obj.getList();
                            if (list != null && !list.isEmpty()) {

                                // The list is sorted by create time before it is stored and before
                                // its first element is read.
                                HistoryUtils.sortByCreateTime(list);

                                // 替换数据库中该用户的数据
                                FatDataRepository.deleteFatDataByAccountUid(fragment.settingManager.getUid());
                                FatDataRepository.saveFatDataList(list);

                                HistoricalResult.ObjBean.ListBean listBean = list.get(0);
                                if (listBean != null) {
                                    // Only the day view redraws straight from this reply. Other
                                    // periods reach the break with just the database updated.
                                    if (fragment.dateType == 0) {
                                        fragment.init5BodyFatDataExtra(list);
                                        fragment.initWeightTendency();
                                        return;
                                    }
                                }
                            }

                        }

                    }

                    break;
                // 曲线数据获取失败
                case Constant.GET_HIS_BODY_DATA_FAIL:
                    LogUtils.debug("***（Constant.GET_HIS_BODY_DATA_FAIL）曲线数据获取失败***");

                    break;

                // 运动饮食摄入
                case Constant.GET_SPORT_DATA_SUCCESS:
                    KaloHistoryResult kaloHistoryResult = (KaloHistoryResult) msg.obj;
                    if (kaloHistoryResult != null) {
                        // Unlike the chart case, only the calorie diagram is refreshed here; the
                        // line chart is left as it was.
                        fragment.convertData_3(kaloHistoryResult);
                    } else {

                        if (null == fragment.caloricEntityList) {
                            fragment.caloricEntityList = new ArrayList<>();
                        }
                        fragment.caloricEntityList.clear();
                        if (null != fragment.hotColumnDiagramView) {
                            fragment.hotColumnDiagramView.setData(fragment.caloricEntityList, 5000, HomeFragment.bmrValue);
                            fragment.hotColumnDiagramView.scrollToLatest();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Rebuilds caloricEntityList from the reply's kcallist after sorting it by date. Each entry
     * gets its food and sport values and a label from DateUtils.formatDate for the current
     * dateType. The list is then handed to the diagram, which scrolls to its newest end.
     */
    private void convertData_3(KaloHistoryResult obj) {
        List<KaloHistoryResult.KcallistBean> list = obj.getKcallist();
        HistoryUtils.sortByDate(list);
        caloricEntityList.clear();
        for (KaloHistoryResult.KcallistBean kcallistBean : list) {
            String recordDate = DateUtils.formatDate(kcallistBean.getDate(), kcallistBean.getCreateTime(), dateType);
            CaloricEntity ent = new CaloricEntity(kcallistBean.getFoodKalol(), kcallistBean.getSportKalol(),recordDate);
            caloricEntityList.add(ent);
        }


        // After onDestroy unbinds, the view is null: the list is still rebuilt but nothing is
        // drawn.
        if (null != hotColumnDiagramView) {
            hotColumnDiagramView.setData(caloricEntityList, 5000, HomeFragment.bmrValue);
            hotColumnDiagramView.scrollToLatest();
        }
    }

    /**
     * Day view (dateType 0) is skipped here, because loadFoodSportTendencyChartData sends day view
     * to the local repository instead.
     */
    private void convertData(ChartDataResult entity) {
        List<ChartDataResult.ListBean> listBean = entity.getList();

        if (dateType > 0) {
            init5BodyData(listBean);
        }
    }

    /**
     * Builds entityList from local fat records. Heart rate uses the period query for dateType and
     * bType; every other metric uses the grouped records. A null uid does nothing at all. An empty
     * or null result clears entityList, so an empty chart is drawn.
     */
    private void loadChartDataExtra() {
        String accountUid = settingManager.getUid();
        if (null != accountUid) {
            List<HistoricalResult.ObjBean.ListBean> list = null;
            if (bType == 5) {
                list = FatDataRepository.getFatDataByPeriod(accountUid, dateType, bType);
            } else {
                // 从数据库获取列表
                list = FatDataRepository.getGroupedFatData(accountUid);
            }

            if (list != null && !list.isEmpty()) {
                init5BodyFatDataExtra(list);
                initWeightTendency();
            } else {
                init5BodyFatDataExtra(null);
                initWeightTendency();
            }
        }
    }

    /**
     * Maps stored fat records to WeightEntity rows, each with a period label and the value that
     * loadChartData picks for bType. entityList is cleared first, even when list is null.
     */
    private void init5BodyFatDataExtra(List<HistoricalResult.ObjBean.ListBean> list) {

        entityList.clear();
        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            HistoricalResult.ObjBean.ListBean result = list.get(i);
            WeightEntity bean = new WeightEntity();
            bean.setDataType(result.getBodyType());
            String createDate = "";
            // createTime takes priority over createDate when it is present.
            if (!TextUtils.isEmpty(result.getCreateTime())) {
                createDate = DateUtils.formatCreateTime(result.getCreateTime());
            } else {
                createDate = result.getCreateDate();
            }
            Calendar cal = Calendar.getInstance();
            // A null or unparsable date leaves the row's createDate unset, but the row is still
            // added.
            if (createDate != null) {
                Date date = DateUtils.parseDate(createDate);
                if (date != null) {
                    cal.setTime(date);
                    int week = 0;
                    // Heart-rate labels come from formatPeriodLabelAlt. Other metrics pass a
                    // period number to formatPeriodLabel: day of month for 0, week of month for 1,
                    // month for 2, year for 3, and 0 for any other dateType.
                    if (bType == 5) {
                        // 当前显示的是心率
                        createDate = UnitFormatter.formatPeriodLabelAlt(createDate,dateType);
                    } else {
                        // 判断显示天，周，月或者年的数据
                        switch (dateType) {
                            case 0:
                                week = cal.get(Calendar.DATE);
                                createDate = UnitFormatter.formatPeriodLabel(week,createDate,dateType);
                                break;
                            case 1:
                                week = cal.get(Calendar.WEEK_OF_MONTH);
                                createDate = UnitFormatter.formatPeriodLabel(week,createDate,dateType);
                                break;
                            case 2:
                                // Calendar.MONTH is zero-based, so 1 is added: a March record passes 3.
                                week = cal.get(Calendar.MONTH) + 1;
                                createDate = UnitFormatter.formatPeriodLabel(week,createDate,dateType);
                                break;
                            case 3:
                                week = cal.get(Calendar.YEAR);
                                createDate = UnitFormatter.formatPeriodLabel(week,createDate,dateType);
                                break;
                            default:
                                createDate = UnitFormatter.formatPeriodLabel(week,createDate,dateType);
                                break;
                        }

                    }
                    bean.setCreateDate(createDate);
                }
            }
            FatRecord fatRecord = new FatRecord();
            fatRecord.setRbone((float) result.getBones());
            fatRecord.setRmuscle((float) result.getMuscle());
            fatRecord.setRvisceralfat( result.getVisceralfat());
            fatRecord.setRbodyfat((float) result.getFat());
            fatRecord.setRbmi((float) result.getBmi());
            // BMR is not read from the record; it is recomputed from the user's settings and the
            // record's weight.
            float defaultRbmr = BodyIndexCalculator.getDefaultCalorieTarget(settingManager, result.getWeightKg());
            fatRecord.setRbmr(defaultRbmr);
            fatRecord.setRweight((float) result.getWeightKg());
            fatRecord.setRbodywater((float) result.getWatercontent());
            fatRecord.setHeartRate(result.getHeartRate());
            bean.setFatRecord(fatRecord);
            // loadChartData returns the field that matches bType. For example, with bType 1 the
            // body-fat percentage is stored as the row's weight.
            float weight = loadChartData(bType, fatRecord);
            bean.setWeight(weight);
            entityList.add(bean);
        }
    }

    /**
     * 同步数据转换 曲线显示用
     *
     * @param list 身体数据列表
     */
    private void init5BodyData(List<ChartDataResult.ListBean> list) {

        // A null list returns before clearing, so the previous entityList is kept.
        // init5BodyFatDataExtra clears first instead.
        if (null == list) {
            return;
        }
        entityList.clear();
        for (int i = 0; i < list.size(); i++) {
            ChartDataResult.ListBean result = list.get(i);
            LogUtils.debug("***bodyData**" + result);
            WeightEntity bean = new WeightEntity();
            bean.setDataType(result.getType());
            String createDate = DateUtils.formatDate(result.getDate(), result.getCreateTime(), dateType);
            LogUtils.debug("***dateType***" + dateType + "**date***" + createDate);
            bean.setCreateDate(createDate);
            // Heart rate is not copied from chart rows. The heart-rate view never reaches this
            // path, because it reads local records.
            FatRecord fatRecord = new FatRecord();
            fatRecord.setRbone(result.getBones());
            fatRecord.setRmuscle(result.getMuscle());
            fatRecord.setRvisceralfat( result.getVisceralFat());
            fatRecord.setRbodyfat( result.getFat());
            fatRecord.setRbmi( result.getBmi());
            fatRecord.setRbmr( result.getBmr());
            fatRecord.setRweight(result.getWeightKg());
            fatRecord.setRbodywater( result.getWaterContent());
            LogUtils.debug("***刷新曲线图-->" + fatRecord.toString());
            bean.setFatRecord(fatRecord);
            float weight = loadChartData(bType, fatRecord);
            bean.setWeight(weight);
            entityList.add(bean);

        }


    }

    /**
     * 同步数据转换 食物摄入 运动消耗
     *
     * @param listFood 食物摄入列表
     * @param listSport 运动消耗列表
     */
    private void initFoodSportData(List<ChartDataResult.ListFoodBean> listFood, List<ChartDataResult.ListSportBean> listSport) {
        // Merges the food and sport lists into calorie entries. Each list first becomes entries
        // that carry only their own value, and when both lists exist the entries are sorted by
        // create time. Each entry then fills its missing side from same-day records of the other
        // list, and entries with the same date are removed.
        caloricEntityList.clear();
        int foodSize = 0;
        int sportSize = 0;
        if (null != listFood && !listFood.isEmpty()) {
            foodSize = listFood.size();
        }
        if (null != listSport && !listSport.isEmpty()) {
            sportSize = listSport.size();
        }

        // With neither list, caloricEntityList stays empty and the diagram below is redrawn empty.
        if (foodSize == 0 && sportSize == 0) {
        } else if (foodSize > 0 && sportSize == 0) {
            if (null != listFood && !listFood.isEmpty()) {
                for (int i = 0; i < listFood.size(); i++) {
                    ChartDataResult.ListFoodBean bean = listFood.get(i);
                    CaloricEntity entity = new CaloricEntity();
                    entity.setHotInValue(bean.getFoodKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    String days = DateUtils.formatDate(bean.getDate(), bean.getCreateTime(), dateType);
                    entity.setRecordDate(days);
                    LogUtils.info("***食物摄入***" + entity);
                    caloricEntityList.add(entity);
                }
            }

        } else if (foodSize == 0 && sportSize > 0) {
            if (null != listSport && !listSport.isEmpty()) {
                for (int i = 0; i < listSport.size(); i++) {
                    ChartDataResult.ListSportBean bean = listSport.get(i);
                    CaloricEntity entity = new CaloricEntity();
                    entity.setHotOutValue(bean.getSportKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    String days = DateUtils.formatDate(bean.getDate(), bean.getCreateTime(), dateType);
                    entity.setRecordDate(days);
                    LogUtils.info("***运动消耗***" + entity);
                    caloricEntityList.add(entity);
                }
            }
        } else if (sportSize > 0 && foodSize > 0) {

            if (null != listFood && !listFood.isEmpty()) {
                for (int i = 0; i < listFood.size(); i++) {
                    ChartDataResult.ListFoodBean bean = listFood.get(i);
                    CaloricEntity entity = new CaloricEntity();
                    entity.setHotInValue(bean.getFoodKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    String days = DateUtils.formatDate(bean.getDate(), bean.getCreateTime(), dateType);
                    entity.setRecordDate(days);
                    LogUtils.info("***食物摄入***" + entity);
                    caloricEntityList.add(entity);
                }
            }

            if (null != listSport && !listSport.isEmpty()) {
                for (int i = 0; i < listSport.size(); i++) {
                    ChartDataResult.ListSportBean bean = listSport.get(i);
                    CaloricEntity entity = new CaloricEntity();
                    entity.setHotOutValue(bean.getSportKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    String days = DateUtils.formatDate(bean.getDate(), bean.getCreateTime(), dateType);
                    entity.setRecordDate(days);
                    LogUtils.info("***运动消耗***" + entity);
                    caloricEntityList.add(entity);
                }
            }

            // 需要运动和饮食都有摄入再排序
            Collections.sort(caloricEntityList, new Comparator<CaloricEntity>() {
                @Override
                public int compare(CaloricEntity o1, CaloricEntity o2) {
                    LogUtils.info("***foodDate-->" + o1.getCreateTime() + "***sportDate-->" + o2.getCreateTime());
                    // o1 and o2 may both come from the food list or both from the sport list;
                    // entries are ordered by parsed createTime, oldest first.
                    long foodDate = DateUtils.parseTimeMillis(o1.getCreateTime());
                    long sportDate = DateUtils.parseTimeMillis(o2.getCreateTime());
                    LogUtils.info("***foodDate-->" + foodDate + "***sportDate-->" + sportDate);
                    return Long.compare(foodDate, sportDate);
                }
            });


        }

        // 消耗和摄入合并
        for (int i = 0; i < caloricEntityList.size(); i++) {
            // Same day means the first ten characters of createTime are equal. inVal and outVal
            // are read once, so only a side that started at zero is filled, and the last matching
            // record in the list wins.
            CaloricEntity entity = caloricEntityList.get(i);
            String createInTime = entity.getCreateTime().substring(0, 10);
            double inVal = entity.getHotInValue();
            double outVal = entity.getHotOutValue();
            LogUtils.info("***摄入*date-->" + createInTime);

            if (null != listFood && !listFood.isEmpty()) {
                for (int j = 0; j < listFood.size(); j++) {
                    ChartDataResult.ListFoodBean bean = listFood.get(j);
                    String createOutTime = bean.getCreateTime().substring(0, 10);
                    if (createInTime.equals(createOutTime)) {
                        if (inVal == 0) {
                            caloricEntityList.get(i).setHotInValue(bean.getFoodKalol());
                        }
                    }
                }
            }

            if (null != listSport && !listSport.isEmpty()) {
                for (int j = 0; j < listSport.size(); j++) {
                    ChartDataResult.ListSportBean bean = listSport.get(j);
                    String createOutTime = bean.getCreateTime().substring(0, 10);
                    if (createInTime.equals(createOutTime)) {
                        if (outVal == 0) {
                            caloricEntityList.get(i).setHotOutValue(bean.getSportKalol());
                        }
                    }
                }
            }
        }


        // Day view: j counts down from the end, so remove(j) leaves the indices below j valid. The
        // earliest entry for each ten-character date survives.
        if (dateType == 0) {
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtils.info("****Entity-->" + String.valueOf(caloricEntityList.get(i)));
                String date01 = caloricEntityList.get(i).getCreateTime().substring(0, 10);
                for (int j = caloricEntityList.size() - 1; j > i; j--) {
                    String date02 = caloricEntityList.get(j).getCreateTime().substring(0, 10);
                    LogUtils.info("****date01-->" + date01 + "****date02-->" + date02);
                    if (date01.equals(date02)) {
                        caloricEntityList.remove(j);
                    }
                }
            }
        } else {

            // Other periods match on the formatted recordDate. Before each duplicate is dropped,
            // its food value is copied to entry i. Scanning down, the nearest later duplicate is
            // copied last, so its food value is the one kept. Entry i's sport value is left
            // unchanged.
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtils.debug("****Entity-->" + String.valueOf(caloricEntityList.get(i)));
                String date01 = caloricEntityList.get(i).getRecordDate();
                for (int j = caloricEntityList.size() - 1; j > i; j--) {
                    String date02 = caloricEntityList.get(j).getRecordDate();
                    LogUtils.debug("****date01-->" + date01 + "****date02-->" + date02);
                    if (date01.equals(date02)) {
                        caloricEntityList.get(i).setHotInValue(caloricEntityList.get(j).getHotInValue());
                        caloricEntityList.remove(j);
                    }
                }
            }

        }
        if (null != hotColumnDiagramView) {
            hotColumnDiagramView.setData(caloricEntityList, 5000, HomeFragment.bmrValue);
            hotColumnDiagramView.scrollToLatest();
        }
    }

    /***
     * 数据加载
     *
     * @param type 数据类型
     * @param fatRecord 体脂记录
     */
    private float loadChartData(int type, FatRecord fatRecord) {
        // Returns the FatRecord field for the metric type. Types outside 0 to 5 return 0.
        float value = 0;

        switch (type) {
            case 0:
                value = fatRecord.getRweight();
                break;
            case 1:
                value = fatRecord.getRbodyfat();
                break;
            case 2:
                value = fatRecord.getRbodywater();
                break;
            case 3:
                value = fatRecord.getRmuscle();
                break;
            case 4:
                value = fatRecord.getRbmi();
                break;
            case 5:
                value = fatRecord.getHeartRate();
                break;
            default:
                break;
        }
        LogUtils.debug("***计算后的值****" + value);


        return value;
    }

    private String getWeightUnit() {
        // Unit 1 labels as 斤 and unit 2 as lb; any other value falls back to kg.
        int weightUnit = settingManager.getWeightUnit();
        switch (weightUnit) {
            case 1: {
                return "斤";
            }
            case 2: {
                return "lb";
            }
        }
        return "kg";
    }

    /**
     * 更换数据  生成缺省的数据
     */
    private void generateData(int okType) {

        // The extremes are reset, so each redraw starts fresh. initCurveData then raises maxValue,
        // and for weight it seeds minValue from the first point.
        minValue = 0;
        maxValue = 0;
        List<PointValue> values = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        // Fills values and the axis label lists for okType from entityList; entries whose value is
        // 0 are skipped.
        initCurveData(okType, axisXValues, axisYValues, values);
        // 加载线条的相关配置
        initLineData(lines, values);

        // pointCount feeds the zoom limit and the viewport. chartData is then built from the
        // lines, and initXYAxis attaches its axes, so that call has to follow chartData's
        // creation.
        pointCount = values.size();
        // 结合 X Y 轴的数据
        chartData = new LineChartData(lines);
        // 加载XY轴的数据
        initXYAxis(okType, axisXValues);

        // 包含坐标点
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        // Value labels get an automatic background with white monospace text; initLineData limits
        // them to the selected point.
        chartData.setValueLabelBackgroundEnabled(true);
        chartData.setValueLabelBackgroundAuto(true);
        chartData.setValueLabelTextSize(10);
        chartData.setValueLabelTypeface(Typeface.MONOSPACE);
        chartData.setValueLabelsTextColor(Color.WHITE);


        // Chart data is built even without a view. After unbind it is just not applied.
        if (lineChartView == null) {
            return;
        }
        // 基本交互初始化
        lineChartView.setInteractive(true);
        //缩放控制
        lineChartView.setZoomEnabled(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        // The zoom limit scales with the data. For example, 5000 points allow 500x zoom (integer
        // division by 10), while 1000 points or fewer allow 100x.
        if (pointCount > 1000) {
            lineChartView.setMaxZoom(pointCount / 10);
        } else {
            lineChartView.setMaxZoom(100);
        }

        lineChartView.setScrollEnabled(true);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setValueTouchEnabled(true);
        lineChartView.setViewportCalculationEnabled(true);
        lineChartView.setLineChartData(chartData);
    }

    /**
     * One cubic, filled green line with circle points. Labels show only for the selected point,
     * and the point radius is 2dp converted to pixels.
     */
    private void initLineData(List<Line> lines, List<PointValue> values) {
        Line line = new Line(values);
        line.setColor(Color.parseColor("#54c27b"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointColor(Color.parseColor("#54c27b"));
        line.setPointRadius(DisplayUtil.dp2px(getActivity(), 2));
        line.setStrokeWidth(2);
        lines.add(line);
    }

    /**
     * 加载XY轴的数据
     */
    private void initXYAxis(int okType, List<AxisValue> axisXValues) {

        // The bottom axis carries each point's date label. Labels are tilted, sized for three
        // characters and drawn without grid lines.
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.GRAY);
        axisX.setName("  ");
        axisX.setTextSize(8);
        axisX.setHasLines(false);
        //设置文字大小
        axisX.setMaxLabelChars(3);


        axisX.setValues(axisXValues);

        Axis axisY = new Axis();
        axisY.setValues(null);

        Axis axisY2 = new Axis();

        // Weight and muscle names follow unit 0 kg, 1 jin, 2 lb. Any other unit, or an okType
        // outside 0 to 5, leaves the axis unnamed.
        if (okType == 0) {
            if (settingManager.getWeightUnit() == 0) {
                axisY2.setName("体重(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY2.setName("体重(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY2.setName("体重(斤)");
            }

        } else if (okType == 1) {
            axisY2.setName("脂肪(%)");
        } else if (okType == 2) {
            axisY2.setName("水分(%)");
        } else if (okType == 3) {
            if (settingManager.getWeightUnit() == 0) {
                axisY2.setName("肌肉(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY2.setName("肌肉(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY2.setName("肌肉(斤)");
            }

        } else if (okType == 4) {
            axisY2.setName("BMI");
        } else if (okType == 5) {
            axisY2.setName("心率(bpm)");
        }
        axisY2.setTextSize(8);
        axisY2.setTextColor(Color.GRAY);
        axisY2.setHasLines(false);
        axisY2.setAutoGenerated(true);
        axisY2.setMaxLabelChars(2);
        axisY2.setInside(false);
        axisY2.setHasSeparationLine(true);

        chartData.setAxisXBottom(axisX);
        chartData.setAxisXTop(axisY);
        chartData.setAxisYLeft(axisY2);
    }

    /**
     * For each entity with a non-zero value, adds a point at x = position, a counter that starts
     * at 1 and skips zero values. It also adds an X label from the entity's createDate and raises
     * maxValue. For example, weights 0, 61, 0, 63 give the points (1,61) and (2,63), labelled with
     * the second and fourth dates.
     */
    private void initCurveData(int okType, List<AxisValue> axisX, List<AxisValue> axisY, List<PointValue> values) {

        int position = 0;
        if (null != entityList && !entityList.isEmpty()) {
            LogUtils.debug("***entityList**" + entityList);
            for (int i = 0; i < entityList.size(); i++) {
                FatRecord fatRecord = entityList.get(i).getFatRecord();

                if (okType == 0) {
                    //体重
                    float rweightTemp = UnitFormatter.convertWeight(settingManager, fatRecord.getRweight(), fatRecord.getScaleType());
                    if (rweightTemp != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, rweightTemp);
                        pointValue.setLabel(rweightTemp + getWeightUnit());
                        values.add(pointValue);
                        if (rweightTemp > maxValue) {
                            maxValue = rweightTemp;
                        }

                        // The first plotted weight seeds minValue; otherwise the 0 set by
                        // generateData would stay the minimum.
                        if (position == 1) {
                            minValue = rweightTemp;
                        } else {
                            if (rweightTemp < minValue) {
                                minValue = rweightTemp;
                            }
                        }

                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(position + "");
                        axisY.add(axisValue01);

                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                } else if (okType == 1) {
                    //脂肪
                    if (fatRecord.getRbodyfat() != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, fatRecord.getRbodyfat());
                        pointValue.setLabel(fatRecord.getRbodyfat() + "%");
                        values.add(pointValue);
                        if (fatRecord.getRbodyfat() > maxValue) {
                            maxValue = fatRecord.getRbodyfat();
                        }

                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(i + "");
                        axisY.add(axisValue01);

                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                } else if (okType == 2) {
                    //水分
                    if (fatRecord.getRbodywater() != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, fatRecord.getRbodywater());
                        pointValue.setLabel(fatRecord.getRbodywater() + "%");
                        values.add(pointValue);
                        if (fatRecord.getRbodywater() > maxValue) {
                            maxValue = fatRecord.getRbodywater();
                        }


                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(position + "");
                        axisY.add(axisValue01);


                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                } else if (okType == 3) {
                    //肌肉
                    float rmuscleTemp = UnitFormatter.convertWeight(settingManager, fatRecord.getRmuscle(), fatRecord.getScaleType());
                    if (rmuscleTemp != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, rmuscleTemp);
                        pointValue.setLabel(rmuscleTemp + getWeightUnit());
                        values.add(pointValue);
                        if (rmuscleTemp > maxValue) {
                            maxValue = rmuscleTemp;
                        }

                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(position + "");
                        axisY.add(axisValue01);

                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                } else if (okType == 4) {
                    //bmi
                    if (fatRecord.getRbmi() != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, fatRecord.getRbmi());
                        pointValue.setLabel(fatRecord.getRbmi() + "");
                        values.add(pointValue);
                        if (fatRecord.getRbmi() > maxValue) {
                            maxValue = fatRecord.getRbmi();
                        }

                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(position + "");
                        axisY.add(axisValue01);


                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                } else if (okType == 5) {
                    //心率
                    if (fatRecord.getHeartRate() != 0) {
                        position++;
                        PointValue pointValue = new PointValue(position, fatRecord.getHeartRate());
                        pointValue.setLabel(fatRecord.getHeartRate() + "bpm");
                        values.add(pointValue);
                        if (fatRecord.getHeartRate() > maxValue) {
                            maxValue = fatRecord.getHeartRate();
                        }

                        AxisValue axisValue01 = new AxisValue(position);
                        axisValue01.setLabel(position + "");
                        axisY.add(axisValue01);

                        AxisValue axisValue02 = new AxisValue(position);
                        axisValue02.setLabel(entityList.get(i).createDate);
                        axisX.add(axisValue02);
                    }
                }
            }

            // Weight only: pointSize is entityList.size(), which also counts zero-weight entries.
            // With more than one entry, the range widens by SCALE_VALUE in each direction.
            if (okType == 0) {
                int size = entityList.size();
                pointSize = size;
                if (size > 1) {
                    //体重预留上下缩放空间
                    maxValue += SCALE_VALUE;
                    minValue -= SCALE_VALUE;
                }
            }

        }
    }

    /**
     * 重置视图。
     */
    private void resetViewport() {

        if (lineChartView == null) {
            return;
        }

        // 设置最大视口
        final Viewport v = new Viewport(lineChartView.getMaximumViewport());

        // More than seven points: the whole range stays scrollable, and the current window shows
        // the last seven. For example, 10 points give left 3 and right 10.
        if (pointCount > 7) {

            // Weight with more than one entry uses the padded min/max. Other metrics span 0 to
            // maxValue + 10; for example, a highest fat value of 25 gives 0 to 35.
            if (bType == 0 && pointSize > 1) {
                v.bottom = minValue;
                v.top = maxValue;
            } else {
                v.bottom = 0;
                v.top = maxValue + 10;
            }

            lineChartView.setMaximumViewport(v);

            // 设置当前视图
            v.left = pointCount - 7;
            v.right = pointCount;

            lineChartView.setCurrentViewport(v);
        } else {

            if (bType == 0 && pointSize > 1) {
                v.bottom = minValue;
                v.top = maxValue;
            } else {
                v.bottom = 0;
                v.top = maxValue + 10;

            }
            // Seven or fewer points: the maximum and current viewports are both x 0 to 7, so the
            // chart does not scroll.
            v.left = 0;
            v.right = 7;

            lineChartView.setMaximumViewport(v);
            lineChartView.setCurrentViewport(v);
        }
        // 默认选中最右侧的点
        if (pointCount > 0) {
            lineChartView.selectValue(new SelectedValue(0, pointCount - 1, SelectedValue.SelectedValueType.NONE));
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Period buttons set dateType, and metric buttons set bType; each then reloads. Metric
        // changes, and period changes while heart rate is selected, also redraw at once from the
        // current entityList.
        switch (checkedId) {
            case R.id.radio_day:
                dateType = 0;
                loadFoodSportTendencyChartData();
                if (bType == 5) {
                    initWeightTendency();
                }

                break;
            case R.id.radio_week:
                dateType = 1;
                loadFoodSportTendencyChartData();
                if (bType == 5) {
                    initWeightTendency();
                }
                // Week, month and year taps are reported with a resource string; day taps are not
                // reported.
                clickEventCallBack(getString(R.string.ST73_trend_week_TIMES));
                break;
            case R.id.radio_month:
                dateType = 2;
                loadFoodSportTendencyChartData();
                if (bType == 5) {
                    initWeightTendency();
                }
                clickEventCallBack(getString(R.string.ST74_trend_month_TIMES));
                break;
            case R.id.radio_year:
                dateType = 3;
                loadFoodSportTendencyChartData();
                if (bType == 5) {
                    initWeightTendency();
                }
                clickEventCallBack(getString(R.string.ST75_trend_year_TIMES));
                break;
            case R.id.radio_weight:
                bType = 0;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                // Metric taps other than heart rate are reported with literal keys.
                clickEventCallBack("ST31_HISTORY_WEIGHT_TIMES");
                break;
            case R.id.radio_fat:
                bType = 1;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                clickEventCallBack("ST32_HISTORY_FAT_RATE_TIMES");
                break;
            case R.id.radio_water:
                bType = 2;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                clickEventCallBack("ST33_HISTORY_WATER_RATE_TIMES");
                break;
            case R.id.radio_muscle:
                bType = 3;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                clickEventCallBack("ST34_HISTORY_MULSCEL_TIMES");
                break;
            case R.id.radio_bmi:
                bType = 4;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                clickEventCallBack("ST35_HISTORY_BMI_TIMES");
                break;
            case R.id.radio_heartRate:
                bType = 5;
                loadFoodSportTendencyChartData();
                initWeightTendency();
                break;
            default:
                break;
        }
    }

    public class ValueTouchListener implements LineChartOnValueSelectListener {
        /**
         * Selection is only logged; deselection does nothing.
         */
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            LogUtils.debug("***pointIndex-->" + pointIndex + "***value-->" + value);
        }

        @Override
        public void onValueDeselected() {

        }
    }

    /******************** 侦听区 ***********************************/
    @Override
    public void onDestroy() {
        // unbind sets every bound view to null. After this, only the null-checked paths can touch
        // views. The EventBus call pairs with the ones in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // The specific message removals, and then removeCallbacksAndMessages(null), clear
            // pending replies. The static field is then nulled.
            handler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            handler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Maps the event string to an action code; strings not listed keep -1 and fall to the
        // default.
        int action = -1;
        switch (event) {
            case "EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT":
                action = 0;
                break;
            case "REFRESH_CURVE_DATA":
                action = 1;
                break;
            case "ADD_OR_DELETE_USER":
                action = 2;
                break;
            case "REGISTER_SUCCESS":
                action = 3;
                break;
        }

        switch (action) {
            // 更新曲线图
            case 0:
                // With ThreadMode.MAIN, this new Handler posts to the main thread, and the reload
                // runs 50 ms later. This case does not call initWeightTendency itself.
                new Handler().postDelayed(() -> loadFoodSportTendencyChartData(), 50);

                break;
            case 1:
            case 2:
            case 3:
                LogUtils.debug("*****action****" + event);
                // Reload plus an immediate redraw from the current entityList, before any async
                // data arrives.
                loadFoodSportTendencyChartData();
                initWeightTendency();
                break;
            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, onResume runs to refresh the heart-rate option
        // and reload.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        settingManager = UserPrefs.getInstance(getContext());

        // Without heart-rate records, the heart-rate button and its divider are hidden. A
        // heart-rate selection falls back to weight; check fires onCheckedChanged for
        // radio_weight, which itself reloads with bType 0.
        boolean hasHeartRateData = FatDataRepository.hasHeartRateData(settingManager.getUid());
        if (!hasHeartRateData && bType == 5) {
            mRadioGroup0.check(R.id.radio_weight);
            bType = 0;
        }
        radio_heartRate.setVisibility(hasHeartRateData ? View.VISIBLE : View.GONE);
        line_heartRate.setVisibility(hasHeartRateData ? View.VISIBLE : View.GONE);
        // The reload is posted to run 50 ms later on a handler for the current thread.
        new Handler().postDelayed(() -> loadFoodSportTendencyChartData(), 50);
    }

}
