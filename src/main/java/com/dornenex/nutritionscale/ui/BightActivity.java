/*
 * Shows intake and burned energy per period as a column diagram, and one body measure as a curve,
 * with two radio groups choosing the measure and the period. Loading starts in init:
 * loadFoodSportTendencyChartData draws any cached JSON at once, then asks DataTask for fresh data,
 * which PreviewHandler passes back through the same convertData and initWeightTendency steps.
 * convertData fills caloricEntityList for the diagram and entityList for the curve. The curve is
 * rebuilt from entityList using bType, while dateType picks the period for both the request and
 * the date labels. A bottom sheet offers sharing, and the share outcome callbacks end in a toast.
 */
package com.dornenex.nutritionscale.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.Tool;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import org.xutils.common.util.LogUtil;

import unnamed.CacheManager;

/**
 * 数据曲线图页面(含饮食运动和身体数据)
 */
public class BightActivity extends BaseActivity implements PlatformActionListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_title)                //标题
            TextView tv_title;
    @Bind(R.id.layout_back)             //返回按钮
            LinearLayout iv_back;
    @Bind(R.id.iv_right_icon)           //右边按钮
            ImageView iv_right_icon;
    @Bind(R.id.iv_back)
    ImageView iv_back1;
    @Bind(R.id.tv_right)                //分享按钮
            TextView tv_right;

    /**
     * One entry per body record from the last load, read by initCurveData; it is replaced only
     * when a load brings a non-null body list.
     */
    private ArrayList<WeightEntity> entityList = new ArrayList<>();
    /**
     * Cleared and refilled by initFoodSportData on every load, then handed to
     * hotColumnDiagramView.
     */
    private ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();

    @Bind(R.id.hotColumnDiagramView)                //热量图
            HotColumnDiagramView hotColumnDiagramView;
    /**
     * 图标方式  0：日，1：周，2：月，3：年
     */
    private int dateType = 0;
    /**
     * 身体数据类型
     */
    private int bType = 0;
    /**
     * Receives DataTask results on the main thread; onDestroy clears its queue and sets it to
     * null.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    @Bind(R.id.radioGroup1)         //第二行按钮
            RadioGroup mRadioGroup;
    @Bind(R.id.radioGroup0)
    RadioGroup mRadioGroup0;

    /**
     * 分享的弹出框
     */
    private BottomSheetDialog bottomSheet;

    @Bind(R.id.lineChartView)
    LineChartView lineChartView;

    /**
     * Rebuilt from scratch by generateData each time the curve is redrawn.
     */
    private LineChartData chartData;
    /**
     * Largest plotted value of the current curve; resetViewport sets the viewport top to this plus
     * 10.
     */
    private float maxValue = 0;
    /**
     * Number of points on the current curve, set by generateData and read by resetViewport to
     * choose the visible window.
     */
    private int pointCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bight;
    }

    @Override
    protected void findViews() {

        // Must run before the lines below, because ButterKnife is what assigns these fields.
        ButterKnife.bind(this);
        iv_back1.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.curve);
        iv_right_icon.setVisibility(View.GONE);

        tv_right.setText(R.string.share);
        // The share entry stays hidden, and nothing in this class shows it again, so
        // showPopupWindow is only reached if tv_right becomes visible.
        tv_right.setVisibility(View.GONE);

        // Both groups share one listener; onCheckedChanged tells their buttons apart by the
        // checked id alone, not by the group.
        mRadioGroup0.setOnCheckedChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        lineChartView.setOnValueTouchListener(new ValueTouchListener());

    }

    @OnClick({R.id.tv_right, R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_back:
                this.finish();
                break;

            case R.id.tv_right:

                showPopupWindow();

                break;
        }
    }

    @Override
    protected void init() {
        // The same response also carries the body records, so this one call feeds both the diagram
        // and the curve.
        loadFoodSportTendencyChartData();       //加载饮食运动的数据
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 弹出分享的pop框
     */
    private void showPopupWindow() {
        // A new sheet is built on each call; the field keeps the latest one so onDestroy can
        // dismiss it.
        bottomSheet = new BottomSheetDialog(BightActivity.this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.share_pop_window);

        // The buttons are looked up in the sheet's content after it is set and shown; each share
        // button shares and then dismisses the sheet.
        bottomSheet.show();
        TextView mWeixin = (TextView) bottomSheet.findViewById(R.id.tvWeixihaoyou);
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is the user's nick name plus a fixed suffix. This activity, which
                // implements the share callbacks at the bottom of the class, is passed along to
                // ShareUtil.
                ShareUtil.shareWechat(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, BightActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mPengyou = (TextView) bottomSheet.findViewById(R.id.tvPengyouquan);
        mPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.sharepyq(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, BightActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mQQ = (TextView) bottomSheet.findViewById(R.id.tvQQ);
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareQQ(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, BightActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mweibo = (TextView) bottomSheet.findViewById(R.id.tvWeibo);
        mweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other three targets, Weibo gets a different description text.
                ShareUtil.shareWeibo(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "分享人体各项数据信息", CommonData.SHARE_URL, BightActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mCancel = (TextView) bottomSheet.findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });

    }

    private void loadFoodSportTendencyChartData() {
        // The cache key joins a fixed prefix, the uid and the period. For example, uid 42 in week
        // view gives "FOOD_SPORT_TENDENCY421", so each period is cached separately.
        String foodSportCache = CacheManager.get(this).getAsString("FOOD_SPORT_TENDENCY" + settingManager.getUid() + dateType);
        // Drawing the cached copy first fills the screen before the network reply; an empty or
        // missing cache just skips to the request.
        if (!TextUtils.isEmpty(foodSportCache)) {
            LogUtil.e("***foodSportCache***" + foodSportCache);

            Gson gson = new Gson();
            ChartDataResult chartDataResult = gson.fromJson(foodSportCache, ChartDataResult.class);

            if (chartDataResult != null) {
                LogUtil.e("***曲线数据***" + chartDataResult);
                convertData(chartDataResult);
                initWeightTendency();
            }
        }
        // The request always runs, even after a cache hit. The chart parameter is fixed at 0, and
        // type carries the current dateType.
        Map<String, String> map = new HashMap<>();
        map.put("uid", settingManager.getUid() + "");
        map.put("type", dateType + "");
        map.put("chart", 0 + "");
        map.put("token", settingManager.getToken());
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.e("***获取摄入/消耗能量值***" + logMap);
        // The reply arrives later at handler as GET_CHART_DATA_SUCCESS or GET_CHART_DATA_FAIL.
        DataTask.getChartData(this, CommonData.GET_CHART_DATA_HISTORY, map, handler);
    }

    /**
     * 数据的转换
     *
     * @param chartData 曲线数据
     */
    private void convertData(ChartDataResult chartData) {
        // Splits one response into its food, sport and body lists. The diagram list is built
        // first, then the body list is built from the same dateType.
        List<ChartDataResult.ListFoodBean> foodBeanList = chartData.getListFood();
        List<ChartDataResult.ListSportBean> sportBeanList = chartData.getListSport();
        List<ChartDataResult.ListBean> bodyDataList = chartData.getList();
        caloricEntityList.clear();
        initFoodSportData(foodBeanList, sportBeanList);

        init5BodyData(bodyDataList);

    }

    //初始化5组体征数据
    private void init5BodyData(List<ChartDataResult.ListBean> bodyDataList) {
        // A null body list leaves the previous entries in place, so the curve keeps showing the
        // last loaded data.
        if (bodyDataList != null) {
            entityList.clear();
            for (int i = 0; i < bodyDataList.size(); i++) {
                ChartDataResult.ListBean bodyData = bodyDataList.get(i);
                LogUtil.e("***bodyData**" + bodyData);
                WeightEntity weightEntity = new WeightEntity();
                weightEntity.setDataType(bodyData.getType());
                // The x label depends on the period: "MM/DD" from createTime for days, otherwise a
                // week, month or year label from the numeric date.
                String date = convertDate(bodyData.getDate(), bodyData.getCreateTime(), dateType);
                LogUtil.e("***dateType***" + dateType + "**date***" + date);
                weightEntity.setCreateDate(date);
                FatRecord record = new FatRecord();
                record.setRbone(bodyData.getBones());
                record.setRmuscle(bodyData.getMuscle());
                record.setRvisceralfat(bodyData.getVisceralFat());
                record.setRbodyfat(bodyData.getFat());
                record.setRbmi(bodyData.getBmi());
                record.setRbmr(bodyData.getBmr());
                record.setRweight(bodyData.getWeightKg());
                record.setRbodywater(bodyData.getWaterContent());
                LogUtil.e("***刷新曲线图-->" + record.toString());
                weightEntity.setFatRecord(record);
                // weight takes the measure picked by bType at conversion time. The curve itself
                // reads from fatRecord, so switching bType later needs no new conversion.
                weightEntity.setWeight(loadChartData(bType, record));
                entityList.add(weightEntity);

            }
        }
    }

    /**
     * 加载饮食和运动的数据
     *
     * @param foodBeanList  摄入数据
     * @param sportBeanList 消耗数据
     */
    private void initFoodSportData(List<ChartDataResult.ListFoodBean> foodBeanList, List<ChartDataResult.ListSportBean> sportBeanList) {
        // Builds one CaloricEntity per food record (intake only) and one per sport record (burn
        // only), then merges the entries that fall on the same day.
        caloricEntityList.clear();
        int foodSum = 0;//摄入数量
        int sportSum = 0;//消耗数量
        if (foodBeanList != null && !foodBeanList.isEmpty()) {
            foodSum = foodBeanList.size();
        }
        if (sportBeanList != null && !sportBeanList.isEmpty()) {
            sportSum = sportBeanList.size();
        }
        // When both lists are null or empty, no entries are added and the diagram receives an
        // empty list.
        if (foodSum != 0 || sportSum != 0) {
            if (foodSum > 0 && sportSum == 0) {
                if (foodBeanList != null && !foodBeanList.isEmpty()) {
                    for (int i = 0; i < foodBeanList.size(); i++) {
                        ChartDataResult.ListFoodBean foodBean = foodBeanList.get(i);
                        CaloricEntity caloricEntity = new CaloricEntity();
                        caloricEntity.setHotInValue(foodBean.getFoodKalol());
                        caloricEntity.setCreateTime(foodBean.getCreateTime());
                        caloricEntity.setRecordDate(convertDate(foodBean.getDate(), foodBean.getCreateTime(), dateType));
                        LogUtil.e("***食物摄入***" + caloricEntity);
                        caloricEntityList.add(caloricEntity);
                    }
                }

            } else if (foodSum == 0 && sportSum > 0) {
                if (sportBeanList != null && !sportBeanList.isEmpty()) {
                    for (int i = 0; i < sportBeanList.size(); i++) {
                        ChartDataResult.ListSportBean sportBean = sportBeanList.get(i);
                        CaloricEntity caloricEntity = new CaloricEntity();
                        caloricEntity.setHotOutValue(sportBean.getSportKalol());
                        caloricEntity.setCreateTime(sportBean.getCreateTime());
                        caloricEntity.setRecordDate(convertDate(sportBean.getDate(), sportBean.getCreateTime(), dateType));
                        LogUtil.e("***运动消耗***" + caloricEntity);
                        caloricEntityList.add(caloricEntity);
                    }
                }

            } else if (sportSum > 0 && foodSum > 0) {
                if (foodBeanList != null && !foodBeanList.isEmpty()) {
                    for (int i = 0; i < foodBeanList.size(); i++) {
                        ChartDataResult.ListFoodBean foodBean = foodBeanList.get(i);
                        CaloricEntity caloricEntity = new CaloricEntity();
                        caloricEntity.setHotInValue(foodBean.getFoodKalol());
                        caloricEntity.setCreateTime(foodBean.getCreateTime());
                        caloricEntity.setRecordDate(convertDate(foodBean.getDate(), foodBean.getCreateTime(), dateType));
                        LogUtil.e("***食物摄入***" + caloricEntity);
                        caloricEntityList.add(caloricEntity);
                    }
                }
                if (sportBeanList != null && !sportBeanList.isEmpty()) {
                    for (int i = 0; i < sportBeanList.size(); i++) {
                        ChartDataResult.ListSportBean sportBean = sportBeanList.get(i);
                        CaloricEntity caloricEntity = new CaloricEntity();
                        caloricEntity.setHotOutValue(sportBean.getSportKalol());
                        caloricEntity.setCreateTime(sportBean.getCreateTime());
                        caloricEntity.setRecordDate(convertDate(sportBean.getDate(), sportBean.getCreateTime(), dateType));
                        LogUtil.e("***运动消耗***" + caloricEntity);
                        caloricEntityList.add(caloricEntity);
                    }
                }
                //排序
                Collections.sort(caloricEntityList, new Comparator<CaloricEntity>() {
                    @Override
                    public int compare(CaloricEntity caloricEntity1, CaloricEntity caloricEntity2) {
                        LogUtil.e("***foodDate-->" + caloricEntity1.getCreateTime() + "***sportDate-->" + caloricEntity2.getCreateTime());
                        long foodDate = DateUtil.getUnixTime(caloricEntity1.getCreateTime());
                        long sportDate = DateUtil.getUnixTime(caloricEntity2.getCreateTime());
                        LogUtil.e("***foodDate-->" + foodDate + "***sportDate-->" + sportDate);
                        return Long.compare(foodDate, sportDate);
                    }
                });


            }
        }
        //按同一天(createTime前10位)补齐摄入和消耗值
        for (int i = 0; i < caloricEntityList.size(); i++) {
            CaloricEntity caloricEntity = caloricEntityList.get(i);

            // createTime must have at least 10 characters here and in the loops below, or
            // substring throws.
            String date = caloricEntity.getCreateTime().substring(0, 10);

            double hotInValue=caloricEntity.getHotInValue();
            double hotOutValue=caloricEntity.getHotOutValue();

            LogUtil.e("***摄入*date-->" + date);
            for (int j=0;foodBeanList != null && j<foodBeanList.size();j++) {

                ChartDataResult.ListFoodBean foodBean= foodBeanList.get(j);
                String fDate = foodBean.getCreateTime().substring(0, 10);

                if(date.equals(fDate)&&hotInValue==0){
                    caloricEntityList.get(i).setHotInValue(foodBean.getFoodKalol());
                }
            }
            for (int k=0;sportBeanList != null && k<sportBeanList.size();k++) {

                ChartDataResult.ListSportBean sportBean=sportBeanList.get(k);
                String sDate = sportBean.getCreateTime().substring(0, 10);
                if(date.equals(sDate)&&hotOutValue==0){
                    caloricEntityList.get(i).setHotOutValue(sportBean.getSportKalol());
                }
            }

        }
        //去掉重复的数据
        if (dateType == 0) {
            // size() is read again on each pass, so the outer loop stops at the list's length
            // after removals.
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtil.i("****Entity-->" + caloricEntityList.get(i));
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
            for (int i = 0; i < caloricEntityList.size() - 1; i++) {
                LogUtil.e("****Entity-->" + caloricEntityList.get(i));
                String date01 = caloricEntityList.get(i).getRecordDate();
                for (int j = caloricEntityList.size() - 1; j > i; j--) {
                    String date02 = caloricEntityList.get(j).getRecordDate();
                    LogUtil.e("****date01-->" + date01 + "****date02-->" + date02);
                    if (date01.equals(date02)) {
                        caloricEntityList.remove(j);
                    }
                }

            }
        }
        // bmr is derived from the user's age and sex and passed with a fixed 5000. Scrolling comes
        // after setData so it targets the new columns.
        float bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        hotColumnDiagramView.setData(caloricEntityList, 5000, bmr);
        hotColumnDiagramView.scrollToLatest();

    }

    /**
     * Builds the x label for one record. Only day view reads dateString; the other views read only
     * dateInt, and any dateType outside 0 to 3 gives "".
     */
    private String convertDate(int dateInt, String dateString, int dateType) {
        String date = "";
        switch (dateType) {
            case 0:
                // Takes characters 5 to 9 of createTime and puts a slash at their third character,
                // giving "MM/DD" from a "yyyy-MM-dd…" string. The input must be at least 10
                // characters long.
                date = dateString.substring(5, 10);
                date = date.substring(0, 2) + "/" + date.substring(3, 5);
                LogUtil.e("****date****" + date);
                break;
            case 1:
                // For example, a dateInt of 12 gives "第12周"; month and year views append 月 and 年
                // the same way.
                date = "第" + dateInt + "周";
                break;
            case 2:
                date = dateInt + "月";
                break;
            case 3:
                date = dateInt + "年";
                break;
        }
        return date;
    }


    /**
     * Types 0 to 4 give weight, body fat, body water, muscle and BMI, in the same order as the
     * body radio buttons; any other type gives 0.
     */
    private float loadChartData(int type, FatRecord record) {
        float data = 0;
        switch (type) {
            case 0:
                data = record.getRweight();
                break;
            case 1:
                data = record.getRbodyfat();
                break;
            case 2:
                data = record.getRbodywater();
                break;
            case 3:
                data = record.getRmuscle();
                break;
            case 4:
                data = record.getRbmi();
                break;
        }
        LogUtil.e("***计算后的值****" + data);
        return data;
    }


    @Override
    public void onDestroy() {
        // The sheet is dismissed before super.onDestroy, because a dialog still showing when its
        // activity is destroyed is reported as a leaked window.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        super.onDestroy();

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Dropping every pending message here means handleMessage cannot redraw views that
        // ButterKnife.unbind has just cleared; removeCallbacksAndMessages(null) also clears any
        // other queued work.
        if (handler != null) {
            handler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            handler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 单选框的选中监听
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {

        // The body-measure ids only redraw the curve from the current entityList, with no request.
        // The period ids change dateType and reload everything, so the cache and network path runs
        // again. Any other id is ignored.
        switch (checkId) {
            //我的体重
            case R.id.radio_weight:
                bType = 0;
                initWeightTendency();
                break;
            //我的脂肪
            case R.id.radio_fat:
                bType = 1;
                initWeightTendency();
                break;
            //我的体水
            case R.id.radio_water:
                bType = 2;
                initWeightTendency();
                break;
            //我的肌肉
            case R.id.radio_muscle:
                bType = 3;
                initWeightTendency();
                break;
            //我的BMI
            case R.id.radio_bmi:
                bType = 4;
                initWeightTendency();
                break;
            //按照日显示
            case R.id.radio_day:
                dateType = 0; //0：日
                loadFoodSportTendencyChartData();
                break;
            //按照周显示
            case R.id.radio_week:
                dateType = 1; //1：周
                loadFoodSportTendencyChartData();
                break;
            //按照月显示
            case R.id.radio_month:
                dateType = 2; //2：月
                loadFoodSportTendencyChartData();
                break;
            //按照年显示
            case R.id.radio_year:
                dateType = 3; //3：年
                loadFoodSportTendencyChartData();
                break;
            default:
                break;
        }
    }

    private void initWeightTendency() {
        // The order matters: generateData sets pointCount and maxValue, which resetViewport then
        // reads.
        generateData(bType);
        resetViewport();
    }

    private void generateData(int index) {
        // Reset so the viewport height comes from the current measure only. If every value is 0 or
        // below, the top ends at 10.
        maxValue = 0;
        List<Line> lines = new ArrayList<>();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        List<AxisValue> mAxisYValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        initCurveData(index, mAxisXValues, mAxisYValues, pointValues);
        initLineData(lines, pointValues);
        // The single line holds every point, so pointCount equals the entity count whenever index
        // is 0 to 4.
        pointCount = pointValues.size();
        chartData = new LineChartData(lines);
        initXYAxis(index, mAxisXValues);

        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartData.setValueLabelBackgroundEnabled(true);
        chartData.setValueLabelBackgroundAuto(true);
        chartData.setValueLabelTextSize(12);

        chartData.setValueLabelsTextColor(Color.WHITE);

        if (chartData != null && lineChartView != null) {


            lineChartView.setInteractive(true);
            lineChartView.setInteractive(true);
            // Horizontal-only zoom up to 4 times, plus scrolling, lets the user pan across more
            // points than the seven that resetViewport first shows.
            lineChartView.setZoomType(ZoomType.HORIZONTAL);
            lineChartView.setMaxZoom(4);
            lineChartView.setScrollEnabled(true);
            lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            lineChartView.setHorizontalScrollBarEnabled(true);
            lineChartView.setValueSelectionEnabled(true);
            lineChartView.setViewportCalculationEnabled(true);

            lineChartView.setLineChartData(chartData);

        }
    }

    /**
     * 设置X和Y的坐标轴
     */
    private void initXYAxis(int index, List<AxisValue> mAxisXValues) {
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setName("日期");
        axisX.setTextSize(10);
        axisX.setHasLines(true);
        // Five characters fit a day label such as "MM/DD" or a week label such as "第12周".
        axisX.setMaxLabelChars(5);
        axisX.setAutoGenerated(false);
        axisX.setValues(mAxisXValues);
        axisX.setHasSeparationLine(false);

        Axis axisY = new Axis();
        // The Y name matches the measure plotted by initCurveData. Weight and muscle follow the
        // unit setting 0, 1 or 2, and any other unit leaves the name unset.
        if (index == 0) {
            if (settingManager.getWeightUnit() == 0) {
                axisY.setName("体重(kg)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY.setName("体重(lb)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY.setName("体重(斤)");
            }

        } else if (index == 1) {
            axisY.setName("脂肪(%)");

        } else if (index == 2) {
            axisY.setName("水分(%)");

        } else if (index == 3) {
            if (settingManager.getWeightUnit() == 0) {
                axisY.setName("肌肉(kg)");
            } else if (settingManager.getWeightUnit() == 1) {
                axisY.setName("肌肉(lb)");
            } else if (settingManager.getWeightUnit() == 2) {
                axisY.setName("肌肉(斤)");
            }

        } else if (index == 4) {
            axisY.setName("BMI");
        }

        axisY.setTextSize(10);
        axisY.setHasLines(false);
        // The Y labels are generated from the data range rather than taken from a list.
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(2);

        axisY.setHasSeparationLine(false);


        chartData.setAxisXBottom(axisX);
        chartData.setAxisYLeft(axisY);
    }

    private void initCurveData(int index, List<AxisValue> mAxisXValues, List<AxisValue> mAxisYValues, List<PointValue> values) {

        // Adds one point per entity, with x equal to its list index. Weight and muscle pass
        // through MyUtil.getWeightValue and carry the getWeightUnit suffix, fat and water carry
        // "%", and BMI is bare. An index outside 0 to 4 adds no points but still adds the x
        // labels.
        if (entityList != null && !entityList.isEmpty()) {

            LogUtil.e("***entityList**" + entityList);

            for (int xPoint = 0; xPoint < entityList.size(); xPoint++) {

                FatRecord fatRecord = entityList.get(xPoint).getFatRecord();
                if (index == 0) {

                    float weightValue = MyUtil.getWeightValue(settingManager, fatRecord.getRweight());
                    values.add(new PointValue(xPoint, weightValue).setLabel(weightValue + getWeightUnit()));
                    mAxisYValues.add(new AxisValue(xPoint).setLabel(xPoint + ""));
                    if(weightValue>maxValue){
                        maxValue = weightValue;
                    }
                } else if (index == 1) {
                    values.add(new PointValue(xPoint, fatRecord.getRbodyfat()).setLabel(fatRecord.getRbodyfat() + "%"));
                    mAxisYValues.add(new AxisValue(xPoint).setLabel(xPoint + ""));
                    if(fatRecord.getRbodyfat()>maxValue){
                        maxValue = fatRecord.getRbodyfat();
                    }
                } else if (index == 2) {
                    values.add(new PointValue(xPoint, fatRecord.getRbodywater()).setLabel(fatRecord.getRbodywater() + "%"));
                    mAxisYValues.add(new AxisValue(xPoint).setLabel(xPoint + ""));
                    if(fatRecord.getRbodywater()>maxValue){
                        maxValue = fatRecord.getRbodywater();
                    }
                } else if (index == 3) {
                    float muscleValue = MyUtil.getWeightValue(settingManager, fatRecord.getRmuscle());
                    values.add(new PointValue(xPoint, muscleValue).setLabel(muscleValue + getWeightUnit()));
                    mAxisYValues.add(new AxisValue(xPoint).setLabel(xPoint + ""));
                    if(muscleValue>maxValue){
                        maxValue = muscleValue;
                    }
                } else if (index == 4) {
                    values.add(new PointValue(xPoint, fatRecord.getRbmi()).setLabel(fatRecord.getRbmi() + ""));
                    mAxisYValues.add(new AxisValue(xPoint).setLabel(xPoint + ""));
                    if(fatRecord.getRbmi()>maxValue){
                        maxValue = fatRecord.getRbmi();
                    }
                }
                // The x label is the createDate that convertDate built during init5BodyData.
                mAxisXValues.add(new AxisValue(xPoint).setLabel(entityList.get(xPoint).createDate));

            }

        }

    }

    /**
     * Any unit code other than 0, 1 or 2 falls back to "kg", the same as 0.
     */
    private String getWeightUnit() {
        String unit = "kg";
        switch (settingManager.getWeightUnit()) {
            case 0:
                //单位：0：kg，1：lb，2：斤
                unit = "kg";
                break;
            case 1:
                unit = "lb";
                break;
            case 2:
                unit = "斤";
                break;
        }

        return unit;
    }


    /**
     * 设置曲线数据
     */
    private void initLineData(List<Line> lines, List<PointValue> values) {

        // Labels show only for the selected point; resetViewport selects the last one so its value
        // is visible at once.
        Line line = new Line(values);
        line.setColor(Color.parseColor("#3FCECD"));
        //设置点的形状。
        line.setShape(ValueShape.CIRCLE);
        //是否是圆滑的曲线
        line.setCubic(true);
        //是否填充折现图
        line.setFilled(true);
        //显示每个点的值。
        line.setHasLabels(true);
        //只在选中时显示点的值
        line.setHasLabelsOnlyForSelected(true);
        //是否有折线。
        line.setHasLines(true);
        //是否显示点
        line.setHasPoints(true);

        //设置点的颜色。
        line.setPointColor(Color.parseColor("#1DB6C4"));
        //点的大小
        line.setPointRadius(2);
        //折现的宽度
        line.setStrokeWidth(2);

        lines.add(line);
    }

    private void resetViewport() {
        if (lineChartView != null) {
            // The chart's maximum viewport is copied, so the edits below apply only once it is
            // passed back through the setters.
            final Viewport v = new Viewport(lineChartView.getMaximumViewport());
            // Example: with pointCount 10 and maxValue 62.5, the maximum viewport gets bottom 0
            // and top 72.5, and the current window spans x from 3 to 9, which is the last seven
            // points.
            if (pointCount > 7) {
                //滚动到最后
                v.bottom = 0;
                v.top = this.maxValue + 10;
                lineChartView.setMaximumViewport(v);
                v.left = pointCount - 7;
                v.right = pointCount - 1;
                lineChartView.setCurrentViewport(v);

            } else {

                // With seven points or fewer, both viewports are fixed to x from 0 to 7, so three
                // points sit at x 0, 1 and 2 instead of stretching across the full width.
                v.bottom = 0;
                v.top = this.maxValue + 10;
                v.left = 0;
                v.right = 7;
                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            }
            if (pointCount > 0) {
                lineChartView.selectValue(new SelectedValue(0, pointCount - 1, SelectedValue.SelectedValueType.NONE));
            }
        }
    }

    /**
     * 图表的每个点的显示
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {


        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // Selection is only logged; the label display comes from setHasLabelsOnlyForSelected.
            LogUtil.e("***lineIndex-->" + lineIndex + "***pointIndex-->" + pointIndex + "***value-->" + value);

        }

        @Override
        public void onValueDeselected() {
        }
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        LogUtil.e("***platform**" + platform.getName() + "**i**" + action + "***hashMap***" + hashMap);
        ToastUtil.show(this, "分享成功");

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil.e("***platform**" + platform.getName() + "**i**" + action);
        ToastUtil.show(this, "分享失败");

    }

    @Override
    public void onCancel(Platform platform, int action) {
        LogUtil.e("***platform**" + platform.getName() + "**i**");
        ToastUtil.show(this, "取消分享");
    }

    /**
     * 句柄
     */
    private class PreviewHandler extends Handler {

        /**
         * A weak reference lets the activity be collected even while a DataTask message is still
         * queued.
         */
        private WeakReference<BightActivity> ref;

        PreviewHandler(BightActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BightActivity activity = ref.get();
            // Replies that arrive after the activity is gone or finishing are dropped, so no views
            // are touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                //曲线数据获取成功
                case Constant.GET_CHART_DATA_SUCCESS:

                    // On success, msg.obj is expected to be a ChartDataResult; a null result
                    // leaves both charts unchanged.
                    ChartDataResult chartData = (ChartDataResult) msg.obj;
                    if (chartData != null) {
                        LogUtil.e("***曲线数据***" + chartData);
                        // This is the same path as the cached draw, so a fresh reply replaces what
                        // the cache showed.
                        convertData(chartData);
                        initWeightTendency();
                    }
                    break;
                //曲线数据获取失败
                case Constant.GET_CHART_DATA_FAIL:
                    // On failure, only a log entry is written, and whatever the cache drew stays
                    // on screen.
                    LogUtil.e("***曲线数据获取失败***");
                    break;
            }
        }
    }
}
