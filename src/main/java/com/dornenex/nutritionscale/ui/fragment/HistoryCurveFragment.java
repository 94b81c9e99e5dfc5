/*
 * Shows two trend charts for the signed-in user: a line chart of one body metric (weight, fat,
 * water, muscle or BMI) and a column diagram of food intake against sport burn, both grouped by
 * day, week, month or year. Resume, unhide, EventBus strings and radio changes all lead to
 * loadFoodSportTendencyChartData. In day mode it reads body records from the local database. In
 * the other modes it first draws cached JSON from ACache and then asks the server through
 * DataTask. Results come back as messages to PreviewHandler, which converts them into entityList
 * or caloricEntityList and redraws. Drawing the line chart always takes two steps in a fixed
 * order: generateData fills pointCount, minValue and maxValue, and resetViewport then reads them.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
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
import com.dornenex.nutritionscale.ui.activity.HistoricalDataActivity;
import com.dornenex.nutritionscale.utils.ACache;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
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
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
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
 * 曲线图
 */

public class HistoryCurveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * These views are filled by the binder in onCreateView and set to null on unbind. Code that
     * can run later checks lineChartView and hotColumnDiagramView for null before using them.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * This is the back container with id layout_back. The ImageView with id iv_back is the
     * separate field iv_back1. initView hides both.
     */
    @Bind(R.id.layout_back)
    LinearLayout iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.iv_back)
    ImageView iv_back1;
    @Bind(R.id.hotColumnDiagramView)
    HotColumnDiagramView hotColumnDiagramView;

    private SettingManager settingManager;
    /**
     * Padding added above the highest and below the lowest weight when more than one entity
     * exists. Weights from 58 to 62 give a vertical range of 50 to 70.
     */
    private static final int SCALE_VALUE = 8;
    /**
     * Static, so it is shared by every instance. Each onCreateView replaces it with a handler
     * pointing at the newest fragment, and onDestroy sets it to null after clearing its queue.
     */
    private static PreviewHandler handler;
    @Bind(R.id.radioGroup1)
    RadioGroup mRadioGroup;
    @Bind(R.id.radioGroup0)
    RadioGroup mRadioGroup0;

    /**
     * Body records for the current period, rebuilt by init5BodyFatDataExtra or init5BodyData.
     * Changing the metric only re-reads this list, so the metric buttons need no new request.
     */
    private ArrayList<WeightEntity> entityList = new ArrayList<>();
    /**
     * Rows for the calorie column diagram, rebuilt by convertData_3 or initFoodSportData, or
     * cleared by the handler when a result is null.
     */
    private ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();
    private LineChartData chartData;
    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    /**
     * Also part of the ACache keys and the type request parameter, so each period keeps its own
     * cached chart.
     */
    private int dateType = 0;// 0日;1周;2月;3年
    private int bType = 0;// 0体重;1脂肪;2水分;3肌肉;4bmi
    /**
     * Reset by generateData and filled by initCurveData. Only weight tracks a real minimum; the
     * other metrics keep 0 as their floor.
     */
    private float minValue = 0;
    /**
     * The number of entities, including entries whose weight is zero, not the number of plotted
     * points. It is set only when the metric is weight and decides whether the weight padding and
     * the weight-specific vertical range apply.
     */
    private int pointSize = 0;
    private float maxValue = 0;
    /**
     * The number of plotted points from the last generateData. It sets the zoom limit and the
     * horizontal window in resetViewport.
     */
    private int pointCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_curve, container, false);
        // Binding has to come before initView, which sets text, icons and listeners on the bound
        // views.
        ButterKnife.bind(this, view);
        // The guard prevents a second registration when the view is created again while the
        // fragment is still registered, because EventBus throws on registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        handler = new PreviewHandler(this);
        settingManager = SettingManager.getInstance(getContext());
        initView();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {

        iv_back1.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        tv_title.setText(R.string.tab_trend);
        iv_right_icon.setImageResource(R.mipmap.curve_btn_history);
        // Both groups share one listener. onCheckedChanged tells a period button from a metric
        // button by the checked id.
        mRadioGroup0.setOnCheckedChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);


        lineChartView.setOnValueTouchListener(new ValueTouchListener());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading step is posted 50 ms later on a main-thread Handler rather than run inside
        // onResume.
        this.settingManager = SettingManager.getInstance(getContext());
        // 先加载曲线图，后加载饮食运动图
        new Handler().postDelayed(this::loadFoodSportTendencyChartData, 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Every String posted on EventBus reaches both this method and onRefreshCurveData, and
        // each reacts only to its own action strings.
        switch (action) {
            case "EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT":
                //先加载曲线图，后加载饮食运动图
                new Handler().postDelayed(this::loadFoodSportTendencyChartData, 50);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so this call runs the same reload a
        // real resume would.
        if (!hidden) onResume();
    }

    @Override
    public void onDestroy() {
        // The order is: release the views, stop receiving events, then drop any queued results so
        // none are delivered to this fragment afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(1041);
            handler.removeMessages(1040);
            // Removing all callbacks and messages also covers the two codes removed one by one
            // above.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 请求曲线数据
     */
    private void loadFoodSportTendencyChartData() {
        // 刷新身体数据曲线图
        if (dateType == 0) {
            // Day mode builds the body curve from the local database. Week, month and year use the
            // cached or server chart data.
            loadChartDataExtra();
        } else {
            getChartData();
        }


        if (ACache.get(getContext()) != null) {
            String chartCache_3 = ACache.get(getContext()).getAsString(
                    "FOOD_SPORT_TENDENCY_3" + settingManager.getUid() + dateType);
            if (!TextUtils.isEmpty(chartCache_3)) {
                try {
                    Gson gs = new Gson();
                    // The cached copy is drawn at once. The request below runs either way, and its
                    // result redraws through the handler.
                    KaloHistoryResult result = gs.fromJson(chartCache_3, KaloHistoryResult.class);
                    if (result != null) {
                        convertData_3(result);
                        initWeightTendency();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uid", settingManager.getUid() + "");
            paramsMap.put("type", dateType + "");
            paramsMap.put("starRow", "0");
            // Rows 0 to 65535 ask the server for the whole history in one page.
            paramsMap.put("endRow", "65535");
            DataTask.getChartData_3(getContext(), CommonData.GET_CHART_DATA_3, paramsMap, handler);
        }
    }

    private void getChartData() {
        // 刷新身体数据曲线图
        String chartCache = ACache.get(getContext()).getAsString("FOOD_SPORT_TENDENCY" + settingManager.getUid() + dateType);
        if (!TextUtils.isEmpty(chartCache)) {
            try {
                Gson g = new Gson();
                ChartDataResult result = g.fromJson(chartCache, ChartDataResult.class);
                if (result != null) {
                    convertData(result);
                    initWeightTendency();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", settingManager.getUid() + "");
        paramMap.put("type", dateType + "");
        paramMap.put("chart", "0");
        DataTask.getChartData(getContext(), CommonData.GET_CHART_DATA_HISTORY, paramMap, handler);
    }

    private void loadChartDataExtra() {
        String uid = settingManager.getUid();
        // With no uid, neither entityList nor the chart changes.
        if (uid != null) {
            List<HistoricalResult.ObjBean.ListBean> list = DataManager.selectAllFatData(uid);
            if (list != null && !list.isEmpty()) {
                // Records are sorted before conversion. An empty database still clears entityList
                // and redraws, so the previous period's curve does not stay on screen.
                init5BodyFatDataExtra(DataUtil.sort(list));
                initWeightTendency();
            } else {
                init5BodyFatDataExtra(null);
                initWeightTendency();
            }
        }
    }

    /**
     * Turns database rows into WeightEntity items. The date text comes from the createTime stamp
     * when present, otherwise from createDate.
     */
    private void init5BodyFatDataExtra(List<HistoricalResult.ObjBean.ListBean> bodyData) {
        entityList.clear();
        WeightEntity entity;
        FatRecord record;

        // A null list leaves entityList empty after the clear above.
        if (bodyData != null) {
            for (int i = 0; i < bodyData.size(); i++) {
                HistoricalResult.ObjBean.ListBean data = bodyData.get(i);
                entity = new WeightEntity();
                entity.setDataType(data.getBodyType());
                String date;
                if (!TextUtils.isEmpty(data.getCreateTime())) {
                    date = DateUtil.stampToDate(data.getCreateTime());
                } else {
                    date = data.getCreateDate();
                }

                // 格式化日期
                Calendar calendar = Calendar.getInstance();
                int count;
                // When the date is missing or does not parse, the entity gets no createDate, and
                // its x-axis label shows whatever WeightEntity holds by default.
                if (date != null) {
                    Date _date = DateUtil.getDate(date);
                    if (_date != null) {
                        calendar.setTime(_date);
                        // count is the Calendar field for the current period: day of month, week
                        // of month, month (Calendar counts January as 0) or year.
                        // MyUtil.convertDate uses it together with the date to build the label.
                        switch (dateType) {
                            case 0:
                                count = calendar.get(Calendar.DATE);
                                break;
                            case 1:
                                count = calendar.get(Calendar.WEEK_OF_MONTH);
                                break;
                            case 2:
                                count = calendar.get(Calendar.MONTH);
                                break;
                            case 3:
                                count = calendar.get(Calendar.YEAR);
                                break;
                            default:
                                count = 0;
                                break;
                        }
                        entity.setCreateDate(MyUtil.convertDate(count, date, dateType));
                    }
                }
                record = new FatRecord();
                record.setRbone((float) data.getBones());
                record.setRmuscle((float) data.getMuscle());
                record.setRvisceralfat(data.getVisceralfat());
                record.setRbodyfat((float) data.getFat());
                record.setRbmi((float) data.getBmi());
                // BMR is computed from the user's settings and the row's weight, not read from the
                // row.
                record.setRbmr(StripedStand.getBmrValue(settingManager, data.getWeightKg()));
                record.setRweight((float) data.getWeightKg());
                record.setRbodywater((float) data.getWatercontent());

                entity.setFatRecord(record);
                // weight holds the value for the metric chosen when the entity was built. The
                // curve itself reads the FatRecord, so a later metric change still plots
                // correctly.
                entity.setWeight(loadChartData(bType, record));
                entityList.add(entity);
            }
        }
    }

    /**
     * 解析5身体数据
     */
    private void convertData(ChartDataResult chartDataResult) {
        List<ChartDataResult.ListBean> data = chartDataResult.getList();
        // In day mode the server chart result is ignored, because the day curve comes from the
        // database.
        if (dateType > 0) {
            init5BodyData(data);
        }
    }


    //饮食运动接口数据
    private void convertData_3(KaloHistoryResult result) {
        // Sorts the server's calorie list, then turns each entry into one column of food intake,
        // sport burn and period label. The diagram is refreshed with the whole list; the line
        // chart is not touched.
        List<KaloHistoryResult.KcallistBean>kcallist=result.getKcallist();
        //先集合排序
        kcallist=DataUtil.sortKaloHistory(kcallist);
        //保存饮食运动数据
        caloricEntityList.clear();
        for (KaloHistoryResult.KcallistBean kcallistBean:kcallist){
            String recordDate =DateUtil.convertDate(kcallistBean.getDate(), kcallistBean.getCreateTime(), dateType);
            CaloricEntity entity = new CaloricEntity(kcallistBean.getFoodKalol(), kcallistBean.getSportKalol(),recordDate);
            caloricEntityList.add(entity);

        }
        // The same refresh call is used when the handler receives a null result, in that case with
        // an empty list.
        if(hotColumnDiagramView!=null){
            hotColumnDiagramView.refreshHotDiagram(caloricEntityList, 5000, Home2Fragment.bmrValue);
            hotColumnDiagramView.setMoveRight();
        }


    }

    /**
     * Unlike the database path, a null list leaves the previous entityList in place, because the
     * clear happens only inside the null check.
     */
    private void init5BodyData(List<ChartDataResult.ListBean> bodyData) {
        if (bodyData != null) {
            entityList.clear();
            WeightEntity entity;
            FatRecord record;
            for (int i = 0; i < bodyData.size(); i++) {
                ChartDataResult.ListBean data = bodyData.get(i);
                LogUtil.e("***bodyData**" + data);
                entity = new WeightEntity();
                entity.setDataType(data.getType());
                // The label comes from the server date and createTime, formatted for the current
                // dateType.
                String date = DateUtil.convertDate(data.getDate(), data.getCreateTime(), dateType);
                LogUtil.e("***dateType***" + dateType + "**date***" + date);
                entity.setCreateDate(date);

                record = new FatRecord();
                record.setRbone(data.getBones());
                record.setRmuscle(data.getMuscle());
                record.setRvisceralfat(data.getVisceralFat());
                record.setRbodyfat(data.getFat());
                record.setRbmi(data.getBmi());
                record.setRbmr(data.getBmr());
                record.setRweight(data.getWeightKg());
                record.setRbodywater(data.getWaterContent());
                LogUtil.e("***刷新曲线图-->" + record.toString());

                entity.setFatRecord(record);
                entity.setWeight(loadChartData(bType, record));
                entityList.add(entity);
            }
        }
    }

    /**
     * 获取饮食运动数据
     *
     * @param foodDatas  饮食列表
     * @param sportDatas 运动列表
     */
    private void initFoodSportData(List<ChartDataResult.ListFoodBean> foodDatas,
                                   List<ChartDataResult.ListSportBean> sportDatas) {
        // Merges separate food and sport lists into one calorie list. It builds one entry per
        // bean, sorts by time when both kinds exist, fills in a missing intake or burn from beans
        // of the same day, and then removes duplicates for each day or period.
        caloricEntityList.clear();
        int foodSize = (foodDatas != null && !foodDatas.isEmpty()) ? foodDatas.size() : 0;
        int sportSize = (sportDatas != null && !sportDatas.isEmpty()) ? sportDatas.size() : 0;
        // Each branch below handles one mix of present lists. The sort runs only when both food
        // and sport entries are present, since each list alone keeps its own order.
        if (foodSize == 0 && sportSize == 0) {
            // No Data, Do Nothing
        } else if (foodSize > 0 && sportSize == 0) {
            // Insert Food Data
            if (foodDatas != null && !foodDatas.isEmpty()) {
                CaloricEntity entity;
                for (int i = 0; i < foodDatas.size(); i++) {
                    ChartDataResult.ListFoodBean bean = foodDatas.get(i);
                    entity = new CaloricEntity();
                    entity.setHotInValue(bean.getFoodKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    entity.setRecordDate(DateUtil.convertDate(
                            bean.getDate(), bean.getCreateTime(), dateType));
                    LogUtil.i("***食物摄入***" + entity);
                    caloricEntityList.add(entity);
                }
            }
        } else if (foodSize == 0 && sportSize > 0) {
            // Insert Sport Data
            if (sportDatas != null && !sportDatas.isEmpty()) {
                CaloricEntity entity;
                for (int i = 0; i < sportDatas.size(); i++) {
                    ChartDataResult.ListSportBean bean = sportDatas.get(i);
                    entity = new CaloricEntity();
                    entity.setHotOutValue(bean.getSportKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    entity.setRecordDate(DateUtil.convertDate(
                            bean.getDate(), bean.getCreateTime(), dateType));
                    LogUtil.i("***运动消耗***" + entity);
                    caloricEntityList.add(entity);
                }
            }
        } else if (sportSize > 0 && foodSize > 0) {
            CaloricEntity entity;
            // Insert Food Data
            if (foodDatas != null && !foodDatas.isEmpty()) {
                for (int i = 0; i < foodDatas.size(); i++) {
                    ChartDataResult.ListFoodBean bean = foodDatas.get(i);
                    entity = new CaloricEntity();
                    entity.setHotInValue(bean.getFoodKalol());
                    entity.setCreateTime(bean.getCreateTime());
                    entity.setRecordDate(DateUtil.convertDate(
                            bean.getDate(), bean.getCreateTime(), dateType));
                    LogUtil.i("***食物摄入***" + entity);
                    caloricEntityList.add(entity);
                }
            }
            // Insert Sport Data
            if (sportDatas != null && !sportDatas.isEmpty()) {
                CaloricEntity entity_;
                for (int i = 0; i < sportDatas.size(); i++) {
                    ChartDataResult.ListSportBean bean = sportDatas.get(i);
                    entity_ = new CaloricEntity();
                    entity_.setHotOutValue(bean.getSportKalol());
                    entity_.setCreateTime(bean.getCreateTime());
                    entity_.setRecordDate(DateUtil.convertDate(
                            bean.getDate(), bean.getCreateTime(), dateType));
                    LogUtil.i("***运动消耗***" + entity_);
                    caloricEntityList.add(entity_);
                }
            }
            // 排序列表内的数据
            Collections.sort(caloricEntityList, new Comparator<CaloricEntity>() {
                @Override
                public int compare(CaloricEntity o1, CaloricEntity o2) {
                    LogUtil.i("***foodDate-->" + String.valueOf(o1.getCreateTime()) + "***sportDate-->" + String.valueOf(o2.getCreateTime()));
                    long foodDate = DateUtil.getUnixTime(o1.getCreateTime());
                    long sportDate = DateUtil.getUnixTime(o2.getCreateTime());
                    LogUtil.i("***foodDate-->" + foodDate + "***sportDate-->" + sportDate);
                    return Long.compare(foodDate, sportDate);
                }
            });
        }
        // 分配摄入热量和运动消耗
        for (int i = 0; i < caloricEntityList.size(); i++) {
            CaloricEntity caloricEntity = caloricEntityList.get(i);
            // Needs createTime to be at least 10 characters long; a shorter value makes substring
            // throw.
            String date01 = caloricEntity.getCreateTime().substring(0, 10);
            double hotInValue = caloricEntity.getHotInValue();
            double hotOutValue = caloricEntity.getHotOutValue();
            LogUtil.i("***摄入*date-->" + date01);
            if (foodDatas != null) {
                for (int j = 0; j < foodDatas.size(); j++) {
                    ChartDataResult.ListFoodBean bean = foodDatas.get(j);
                    String date02 = bean.getCreateTime().substring(0, 10);
                    if (date01.equals(date02) && hotInValue == 0) {
                        caloricEntityList.get(i).setHotInValue(bean.getFoodKalol());
                    }
                }
            }

            if (sportDatas != null) {
                for (int j = 0; j < sportDatas.size(); j++) {
                    ChartDataResult.ListSportBean bean = sportDatas.get(j);
                    String date02 = bean.getCreateTime().substring(0, 10);
                    if (date01.equals(date02) && hotOutValue == 0) {
                        caloricEntityList.get(i).setHotOutValue(bean.getSportKalol());
                    }
                }
            }
        }
        // 按照日期合并重复数据
        if (dateType == 0) {
            // 根据创建日期判断同一天
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtil.i("****Entity-->" + String.valueOf(caloricEntityList.get(i)));
                String date01 = caloricEntityList.get(i).getCreateTime().substring(0, 10);
                for (int j = caloricEntityList.size() - 1; j > i; j--) {
                    String date02 = caloricEntityList.get(j).getCreateTime().substring(0, 10);
                    LogUtil.i("****date01-->" + date01 + "****date02-->" + date02);
                    if (date01.equals(date02)) {
                        caloricEntityList.remove(j);
                    }
                }
            }
        } else {
            // 根据记录日期判断同一时段
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtil.e("****Entity-->" + String.valueOf(caloricEntityList.get(i)));
                String date01 = caloricEntityList.get(i).getRecordDate();
                for (int j = caloricEntityList.size() - 1; j > i; j--) {
                    String date02 = caloricEntityList.get(j).getRecordDate();
                    LogUtil.e("****date01-->" + date01 + "****date02-->" + date02);
                    if (date01.equals(date02)) {
                        caloricEntityList.get(i).setHotInValue(caloricEntityList.get(j).getHotInValue());
                        caloricEntityList.remove(j);
                    }
                }
            }
        }
        // Refresh the hotColumnDiagramView when Datas finish process.
        if (hotColumnDiagramView != null) {
            hotColumnDiagramView.refreshHotDiagram(caloricEntityList, 5000, Home2Fragment.bmrValue);
            hotColumnDiagramView.setMoveRight();
        }
    }

    /**
     * Picks the metric by index: 0 weight, 1 fat, 2 water, 3 muscle, 4 BMI. Any other index gives
     * 0.
     */
    private float loadChartData(int selectIndex, FatRecord record) {
        float value = 0;
        switch (selectIndex) {
            case 0:
                value = record.getRweight();
                break;
            case 1:
                value = record.getRbodyfat();
                break;
            case 2:
                value = record.getRbodywater();
                break;
            case 3:
                value = record.getRmuscle();
                break;
            case 4:
                value = record.getRbmi();
                break;
        }
        LogUtil.e("***计算后的值****" + value);
        return value;
    }

    @OnClick(R.id.iv_right_icon)
    public void onClick(View view) {
        // The history icon opens HistoricalDataActivity with request code 1009 and passes the
        // event name to clickEventCallBack.
        switch (view.getId()) {
            case R.id.iv_right_icon:// 数据详情列表
                ActivityNavigator.startActivityForResultWithIntent(getActivity(), HistoricalDataActivity.class, new Intent(), 1009);
                clickEventCallBack(getString(R.string.ST72_trend_Historicalrecord_TIMES));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
        // Metric buttons only rebuild the chart from the existing entityList. Period buttons
        // reload, since both the data source and the grouping depend on dateType. The day button
        // sends no click event.
        switch (checkId) {
            case R.id.radio_bmi:
                bType = 4;
                initWeightTendency();
                clickEventCallBack("ST35_HISTORY_BMI_TIMES");
                break;
            case R.id.radio_day:
                dateType = 0;
                loadFoodSportTendencyChartData();
                break;
            case R.id.radio_fat:
                bType = 1;
                initWeightTendency();
                clickEventCallBack("ST32_HISTORY_FAT_RATE_TIMES");
                break;
            case R.id.radio_month:
                dateType = 2;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST74_trend_month_TIMES));
                break;
            case R.id.radio_muscle:
                bType = 3;
                initWeightTendency();
                clickEventCallBack("ST34_HISTORY_MULSCEL_TIMES");
                break;
            case R.id.radio_water:
                bType = 2;
                initWeightTendency();
                clickEventCallBack("ST33_HISTORY_WATER_RATE_TIMES");
                break;
            case R.id.radio_week:
                dateType = 1;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST73_trend_week_TIMES));
                break;
            case R.id.radio_weight:
                bType = 0;
                initWeightTendency();
                clickEventCallBack("ST31_HISTORY_WEIGHT_TIMES");
                break;
            case R.id.radio_year:
                dateType = 3;
                loadFoodSportTendencyChartData();
                clickEventCallBack(getString(R.string.ST75_trend_year_TIMES));
                break;
        }
    }

    /**
     * generateData must run first, because resetViewport reads the pointCount, min and max it sets
     * and the maximum viewport of the new chart data.
     */
    private void initWeightTendency() {
        generateData(bType);
        resetViewport();
    }

    private void generateData(int selectIndex) {
        // Reset so the range of the previous metric or period does not carry over.
        minValue = 0;
        maxValue = 0;
        List<PointValue> points = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<AxisValue> dateAxisValues = new ArrayList<>();
        List<AxisValue> yAxisValues = new ArrayList<>();
        initCurveData(selectIndex, dateAxisValues, yAxisValues, points);
        initLineData(lines, points);
        pointCount = points.size();
        chartData = new LineChartData(lines);
        initXYAxis(selectIndex, dateAxisValues);
        // Sets the base value below every data value, so the filled area under the curve reaches
        // the bottom of the chart.
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartData.setValueLabelBackgroundEnabled(true);
        chartData.setValueLabelBackgroundAuto(true);
        chartData.setValueLabelTextSize(10);
        chartData.setValueLabelTypeface(Typeface.MONOSPACE);
        chartData.setValueLabelsTextColor(Color.WHITE);
        // 初始化横向滚动视图
        if (lineChartView == null) {
            return;
        }
        lineChartView.setInteractive(true);/* 设置图表是可以交互的（拖拽，缩放等效果的前提） */
        lineChartView.setZoomEnabled(true);/* 设置是否支持缩放点 */
        lineChartView.setZoomType(ZoomType.HORIZONTAL);/* 缩放类型，水平 */
        // The zoom limit grows with the data. 2500 points allow zooming up to 250; 1000 points or
        // fewer allow up to 100.
        if (pointCount > 1000) {
            lineChartView.setMaxZoom(pointCount / 10);/* 缩放比例 */
        } else {
            lineChartView.setMaxZoom(100);/* 缩放比例 */
        }
        lineChartView.setScrollEnabled(true);/* 设置是否可滚动 */
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setValueSelectionEnabled(true);/* 设置突出点 */
        lineChartView.setValueTouchEnabled(true);/* 设置是否可触摸 */
        lineChartView.setViewportCalculationEnabled(true);/* 设置可视化的图形计算 */
        lineChartView.setLineChartData(chartData);
    }

    private void initXYAxis(int selectIndex, List<AxisValue> dateAxisValues) {
        Axis dateAxis = new Axis();
        dateAxis.setHasTiltedLabels(false);
        dateAxis.setTextColor(Color.GRAY);
        dateAxis.setName("日期");
        dateAxis.setTextSize(8);
        dateAxis.setHasLines(false);
        dateAxis.setMaxLabelChars(3);
        dateAxis.setValues(dateAxisValues);

        Axis axisTop = new Axis();
        // The top axis is given no values.
        axisTop.setValues(null);

        Axis topLeft = new Axis();
        // Weight and muscle names follow weightUnit: 0 is kg, 1 is 斤, 2 is lb. Any other unit
        // value leaves the y-axis without a name.
        if (selectIndex == 0) {
            if (settingManager.getWeightUnit() == 0) {
                topLeft.setName("体重(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                topLeft.setName("体重(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                topLeft.setName("体重(斤)");
            }

        } else if (selectIndex == 1) {
            topLeft.setName("脂肪(%)");
        } else if (selectIndex == 2) {
            topLeft.setName("水分(%)");
        } else if (selectIndex == 3) {
            if (settingManager.getWeightUnit() == 0) {
                topLeft.setName("肌肉(kg)");
            } else if (settingManager.getWeightUnit() == 2) {
                topLeft.setName("肌肉(lb)");
            } else if (settingManager.getWeightUnit() == 1) {
                topLeft.setName("肌肉(斤)");
            }
        } else if (selectIndex == 4) {
            topLeft.setName("BMI");
        }
        topLeft.setTextSize(8);
        topLeft.setTextColor(Color.GRAY);
        topLeft.setHasLines(false);
        topLeft.setAutoGenerated(true);
        topLeft.setMaxLabelChars(2);
        topLeft.setInside(false);
        topLeft.setHasSeparationLine(true);

        chartData.setAxisXTop(axisTop);
        chartData.setAxisXBottom(dateAxis);
        chartData.setAxisYLeft(topLeft);
    }

    /**
     * x positions are a running count of non-zero entries starting at 1, so zero readings leave no
     * gaps. For weights 60, 0 and 62, the points are (1,60) and (2,62), with date labels from the
     * first and third entities.
     */
    private void initCurveData(int selectIndex, List<AxisValue> dateAxisValues, List<AxisValue> axisValues, List<PointValue> points) {
        // An empty list leaves all three lists empty, so the chart is drawn with no points and
        // pointCount becomes 0.
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        LogUtil.e("***entityList**" + entityList);
        FatRecord record;
        int count = 0;
        for (int i = 0; i < entityList.size(); i++) {
            WeightEntity entity = entityList.get(i);
            record = entity.getFatRecord();
            if (selectIndex == 0) {
                // The stored value is converted to the user's display unit before plotting and
                // labelling, and muscle is converted the same way below.
                float weightValue = MyUtil.getWeightValue(settingManager, record.getRweight());
                if (weightValue != 0) {
                    count++;
                    points.add(new PointValue(count, weightValue).setLabel(weightValue + getWeightUnit()));
                    if (weightValue > maxValue) {
                        maxValue = weightValue;
                    }
                    // 获取最小weight
                    if (count == 1)
                        minValue = weightValue;
                    else if (weightValue < minValue)
                        minValue = weightValue;
                    axisValues.add(new AxisValue(count).setLabel(count + ""));
                    dateAxisValues.add(new AxisValue(count).setLabel(entityList.get(i).createDate));
                }
            } else if (selectIndex == 1) {
                if (record.getRbodyfat() != 0) {
                    count++;
                    points.add(new PointValue(count, record.getRbodyfat()).setLabel(record.getRbodyfat() + "%"));
                    if (record.getRbodyfat() > maxValue)
                        maxValue = record.getRbodyfat();
                    axisValues.add(new AxisValue(count).setLabel(i + ""));
                    dateAxisValues.add(new AxisValue(count).setLabel(entityList.get(i).createDate));
                }
            } else if (selectIndex == 2) {
                if (record.getRbodywater() != 0) {
                    count++;
                    points.add(new PointValue(count, record.getRbodywater()).setLabel(record.getRbodywater() + "%"));
                    if (record.getRbodywater() > maxValue)
                        maxValue = record.getRbodywater();
                    axisValues.add(new AxisValue(count).setLabel(count + ""));
                    dateAxisValues.add(new AxisValue(count).setLabel(entityList.get(i).createDate));
                }
            } else if (selectIndex == 3) {
                float muscleValue = MyUtil.getWeightValue(settingManager, record.getRmuscle());
                if (muscleValue != 0) {
                    count++;
                    points.add(new PointValue(count, muscleValue).setLabel(muscleValue + getWeightUnit()));
                    if (muscleValue > maxValue)
                        maxValue = muscleValue;
                    axisValues.add(new AxisValue(count).setLabel(count + ""));
                    dateAxisValues.add(new AxisValue(count).setLabel(entityList.get(i).createDate));
                }
            } else if (selectIndex == 4) {
                if (record.getRbmi() != 0) {
                    count++;
                    points.add(new PointValue(count, record.getRbmi()).setLabel(record.getRbmi() + ""));
                    if (record.getRbmi() > maxValue)
                        maxValue = record.getRbmi();
                    axisValues.add(new AxisValue(count).setLabel(count + ""));
                    dateAxisValues.add(new AxisValue(count).setLabel(entityList.get(i).createDate));
                }
            }
        }
        // Padding applies only to weight and only when there is more than one entity. A range from
        // 58 to 62 becomes 50 to 70.
        if (selectIndex == 0) {
            pointSize = entityList.size();
            if (pointSize > 1) {
                maxValue += SCALE_VALUE;
                minValue -= SCALE_VALUE;
            }
        }
    }

    private String getWeightUnit() {
        // 0 is kg, 1 is 斤, 2 is lb. Any other unit value also falls back to kg.
        switch (settingManager.getWeightUnit()) {
            case 0:
                return "kg";
            case 1:
                return "斤";
            case 2:
                return "lb";
        }
        return "kg";
    }

    /**
     * Builds the single green line: cubic, filled, with circle points. Its labels appear only for
     * the selected point.
     */
    private void initLineData(List<Line> lines, List<PointValue> points) {
        Line line = new Line(points);
        line.setColor(Color.parseColor("#54c27b"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        // 只在选中点时显示标签
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointColor(Color.parseColor("#54c27b"));
        line.setPointRadius(DisplayUtil.dp2px(getActivity(), 2));
        line.setStrokeWidth(2);
        lines.add(line);
    }

    private void resetViewport() {
        if (lineChartView == null) {
            return;
        }
        // Starts from the current maximum viewport so that only the edges set below change.
        final Viewport viewport = new Viewport(lineChartView.getMaximumViewport());
        // Above 7 points, the full width stays scrollable and the current window covers the last
        // 7. With pointCount 10, x runs from 3 to 10. With 7 or fewer points, both the limit and
        // the window are fixed at 0 to 7.
        if (pointCount > 7) {
            // 点数超过7个时只显示最后7个点
            if (bType == 0 && pointSize > 1) {
                viewport.bottom = minValue;
                viewport.top = maxValue;
            } else {
                viewport.bottom = 0;
                viewport.top = maxValue + 10;
            }
            lineChartView.setMaximumViewport(viewport);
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
            lineChartView.setMaximumViewport(viewport);
            lineChartView.setCurrentViewport(viewport);
        }
        if (pointCount > 0)
            lineChartView.selectValue(new SelectedValue(0, pointCount - 1, SelectedValue.SelectedValueType.NONE));/*设置高亮点直接显示值及其颜色*/
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCurveData(String data) {
        LogUtil.e("*****action****" + data);
        if (data.equals("REFRESH_CURVE_DATA")) {
            loadFoodSportTendencyChartData();
            initWeightTendency();
        } else if (data.equals("ADD_OR_DELETE_USER")) {
            loadFoodSportTendencyChartData();
            initWeightTendency();
        }else if (data.equals("REGISTER_SUCCESS")) {
            loadFoodSportTendencyChartData();
            initWeightTendency();
        }
    }

    /**
     * A touch listener for chartView point will let you know about what's going on.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            LogUtil.e("***pointIndex-->" + pointIndex + "***value-->" + value);
        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * Holds the fragment through a weak reference. Messages are dropped once the fragment has been
     * collected or its activity is finishing.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<HistoryCurveFragment> ref;

        PreviewHandler(HistoryCurveFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryCurveFragment fragment = ref.get();
            if (fragment == null) return;
            if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) return;
            switch (msg.what) {
                case 1039:
                    LogUtil.e("###handleMessage(): GET_HIS_BODY_DATA_SUCCESS");
                    // A non-empty result replaces all of this user's stored fat records with the
                    // sorted list. The curve is redrawn only in day mode, since only day mode
                    // reads those records.
                    HistoricalResult result = (HistoricalResult) msg.obj;
                    if (result != null) {
                        HistoricalResult.ObjBean dataObj = result.getObj();
                        if (dataObj != null) {
                            List<HistoricalResult.ObjBean.ListBean> dataList = dataObj.getList();
                            if (dataList != null && !dataList.isEmpty()) {
                                List<HistoricalResult.ObjBean.ListBean> data = DataUtil.sort(dataList);
                                // 清除所有数据
                                DataManager.deleteAllFatDataByUid(fragment.settingManager.getUid());
                                // 增加数据
                                DataManager.saveOrUpdateAllFatData(data);
                                HistoricalResult.ObjBean.ListBean item = dataList.get(0);
                                if (item != null && fragment.dateType == 0) {
                                    fragment.init5BodyFatDataExtra(data);
                                    fragment.initWeightTendency();
                                }
                            }
                        }
                    }
                    break;
                case 1038:
                    LogUtil.e("***（Constant.GET_HIS_BODY_DATA_FAIL）曲线数据获取失败***");
                    break;
                case -1:
                    LogUtil.e("***（Constant.RESPONSE_ERROR）曲线数据获取失败***");
                    break;
                case 1041:// 饮食运动及5项身体信息等曲线数据
                    // A non-null result goes through convertData, which does nothing in day mode.
                    // A null result clears the calorie diagram but leaves the line chart as it is.
                    ChartDataResult chartDataResult = (ChartDataResult) msg.obj;
                    if (chartDataResult != null) {
                        fragment.convertData(chartDataResult);
                        fragment.initWeightTendency();
                    }else {
                        if (fragment.caloricEntityList == null) fragment.caloricEntityList = new ArrayList<>();
                        fragment.caloricEntityList.clear();
                        if (fragment.hotColumnDiagramView != null) {
                            fragment.hotColumnDiagramView.refreshHotDiagram(fragment.caloricEntityList, 5000, Home2Fragment.bmrValue);
                            fragment.hotColumnDiagramView.setMoveRight();
                        }
                    }
                    break;
                case 1040:
                    LogUtil.e("***曲线数据获取失败***");
                    break;
                case 10410:
                    // A non-null result redraws only the calorie diagram. A null result shows an
                    // empty diagram.
                    KaloHistoryResult times=(KaloHistoryResult) msg.obj;
                    if(times!=null){
                        fragment.convertData_3(times);
                    }else {
                        if (fragment.caloricEntityList == null) fragment.caloricEntityList = new ArrayList<>();
                        fragment.caloricEntityList.clear();
                        if (fragment.hotColumnDiagramView != null) {
                            fragment.hotColumnDiagramView.refreshHotDiagram(fragment.caloricEntityList, 5000, Home2Fragment.bmrValue);
                            fragment.hotColumnDiagramView.setMoveRight();
                        }
                    }
                    break;
            }
        }
    }
}
