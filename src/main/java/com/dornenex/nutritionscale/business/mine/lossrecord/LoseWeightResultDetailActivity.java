/*
 * Shows the outcome of one weight-loss plan: a success or failure title and icon state, the user's
 * name and avatar, server totals, an intake timeline and a line chart of averaged body
 * measurements. initData reads the intent extras and asks LoseWeightApi for the plan, passing the
 * static ActivityHandler. The handler's GET_LOSE_WEIGHT_INFO case fills the text views, then calls
 * setIntakeList and updateWeightAvgList. updateWeightAvgList rebuilds weightList and calls
 * refreshChart, where drawChart sets maxValue and pointCount and updateViewport then reads them.
 * Checking a radio button changes chartType and redraws from the stored records without a new
 * request.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.TimeLineAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.LoseWeightInfo;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import unnamed.ImageOptions;
import unnamed.LogUtils;
import unnamed.LoseWeightApi;
import unnamed.StatusBarUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import unnamed.ResponseCallback;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import org.greenrobot.eventbus.EventBus;
import lecho.lib.hellocharts.model.PointValue;
import com.bumptech.glide.Glide;
import okhttp3.Call;

/**
 * desc: 减脂结果展示页面
 */
public class LoseWeightResultDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Every field annotated with Bind is filled by the generated ViewBinder when ButterKnife.bind
     * runs in onCreate, and is nulled again by that binder's unbind.
     */
    @Bind(R.id.rcv)
    public RecyclerView rcv;
    @Bind(R.id.radioGroup0)
    public RadioGroup mRadioGroup0;
    @Bind(R.id.lineChartView)
    public LineChartView lineChartView;
    @Bind(R.id.ivSuccessAndFailure)
    public ImageView ivSuccessAndFailure;
    @Bind(R.id.userHeadIcon)
    public ImageView userHeadIcon;
    @Bind(R.id.tvUserName)
    public TextView tvUserName;
    @Bind(R.id.tvDayCount)
    public TextView tvDayCount;
    @Bind(R.id.wvContext)
    public TextView tvContext; //content
    @Bind(R.id.tvWeightCount)
    public TextView tvWeightCount;
    @Bind(R.id.tvFool)
    public TextView tvFool;

    @Bind(R.id.radio_weight)
    public RadioButton radioWeight;
    @Bind(R.id.radio_fat)
    public RadioButton radioFat;
    @Bind(R.id.radio_water)
    public RadioButton radioWater;
    @Bind(R.id.radio_muscle)
    public RadioButton radioMuscle;
    @Bind(R.id.radio_bmi)
    public RadioButton radioBmi;
    @Bind(R.id.view_line)
    public View viewLine;
    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    public ImageView titleRightImageview;
    @Bind(R.id.title_bar)
    public RelativeLayout titleBar;
    @Bind(R.id.v_bg)
    public View vBg;
    @Bind(R.id.tv_weight_unit)
    public TextView tvWeightUnit;
    /**
     * Created in initViews around the intakeList field itself, so refilling intakeList changes
     * what the adapter holds.
     */
    public TimeLineAdapter adapter;
    /**
     * Rebuilt from scratch on every drawChart call; setupAxes writes its axes into whichever
     * instance is current.
     */
    public LineChartData lineChartData;
    @Bind(R.id.view_bar)
    public View view_bar;

    /**
     * Read from the LOSE_WEIGHT_FLAG extra with default 0; only the value 2 triggers
     * requestLoseWeightData.
     */
    public int loseWeightFlag; //減肥標識
    /**
     * Comes from the LOSE_WEIGHT_RESULT extra, or -1 when absent. The values 0 and 1 select the
     * failure and success texts, and any other value leaves the title and summary text untouched.
     */
    public int loseWeightResult; // 結果（成功還是失敗）

    /**
     * Plan id from the LOSE_WEIGHT_TSPID extra, sent with the info request; it is null if the
     * extra is missing.
     */
    public String tspId;

    /**
     * Chart source records in plotting order, one per averaged measurement. The list is replaced
     * only when the server returns a non-empty average list.
     */
    public ArrayList<WeightEntity> weightList = new ArrayList<>();
    // 0 日, 1 周, 2 月, 3 年
    public int dateType = 0;
    // 0 体重, 1 体脂率, 2 水分, 3 肌肉, 4 BMI
    public int chartType = 0;
    /**
     * Largest value plotted for the current metric, in displayed units. drawChart resets it to 0
     * and fillChartPoints raises it, so a series of all-negative values still leaves 0 here and
     * updateViewport puts the chart top at 10.
     */
    public float maxValue = 0.0f;
    /**
     * Number of points in the current line. drawChart sets it and updateViewport reads it to
     * choose the visible window and the point to select.
     */
    public int pointCount = 0;
    /**
     * Same list instance the adapter displays; setIntakeList refills it in place rather than
     * replacing it.
     */
    public ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> intakeList = new ArrayList<>();
    /**
     * Static, so it holds the handler of the most recently created instance; onDestroy clears its
     * queue and sets it to null only when it belongs to the instance being destroyed.
     */
    public static ActivityHandler handler;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_lose_result;
    }

    @Override
    public void initStatusBarStyle() {
    }

    @Override
    public void initViews() {
        // Overwrites the static handler with one that weakly references this instance. initData
        // passes this object to the API, so initViews must have run before initData.
        handler = new ActivityHandler(this);

        vBg.setVisibility(View.GONE);
        // Gives the top spacer the height of the system status bar, so the green title bar sits
        // below it.
        ViewGroup.LayoutParams layoutParams = view_bar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        view_bar.setLayoutParams(layoutParams);
        view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        titleBar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setTextColor(getResources().getColor(R.color.white));
        titleRightImageview.setVisibility(View.VISIBLE);

        titleLeftImageview.setImageResource(R.drawable.jfcg_btn_back);
        titleRightImageview.setImageResource(R.drawable.jfcg_btn_share);

        // Share opens LoseWeightShareActivity and forwards the share_entity extra this screen was
        // started with; if that extra is absent, null is forwarded.
        titleRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEntity entity = (ShareEntity) LoseWeightResultDetailActivity.this.getIntent().getSerializableExtra("share_entity");

                Intent intent = new Intent(LoseWeightResultDetailActivity.this, LoseWeightShareActivity.class);
                intent.putExtra("share_entity", entity);
                startActivity(intent);
            }
        });
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checking a metric button routes to onCheckedChanged, which redraws the chart.
        mRadioGroup0.setOnCheckedChangeListener(this);

        tvUserName.setText(settingManager.getNickname());
        Glide.with(context).load(settingManager.getImgUrl()).apply(ImageOptions.getAvatarOptions(settingManager)).into(userHeadIcon);

        // The adapter wraps intakeList, which is empty at this point and is filled later from the
        // handler.
        adapter = new TimeLineAdapter(intakeList);
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {

        // Missing extras give flag 0 and result -1, which skip the TSP request and both result
        // branches.
        loseWeightFlag = getIntent().getIntExtra("LOSE_WEIGHT_FLAG", 0);
        tspId = getIntent().getStringExtra("LOSE_WEIGHT_TSPID");
        loseWeightResult = getIntent().getIntExtra("LOSE_WEIGHT_RESULT", -1);

        if (loseWeightResult == 0) {
            titleMiddleTextview.setText(getString(R.string.lose_faile));
            ivSuccessAndFailure.setSelected(false);
        } else if (loseWeightResult == 1) {
            ivSuccessAndFailure.setSelected(true);
            titleMiddleTextview.setText(getString(R.string.lose_succ));
            titleRightImageview.setVisibility(View.VISIBLE);
        }
        // The reply arrives later as a message on the handler, whose GET_LOSE_WEIGHT_INFO case
        // fills the screen.
        LoseWeightApi.getLoseWeightInfo(tspId, handler);

        tspId = getIntent().getStringExtra("LOSE_WEIGHT_TSPID");
        // Only flag 2 also requests the TSP info, whose reply posts an update event.
        if (loseWeightFlag == 2) {
            requestLoseWeightData();
        }
    }

    @Override
    public void initEvents() {

    }

    // 更新数据列表
    public final void updateWeightAvgList(LoseWeightInfo.ObjBean obj) {
        List<LoseWeightInfo.ObjBean.WeightAvgListBean> weightAvgList = obj.getWeightAvgList();
        // A null or empty list leaves the previous weightList in place, and the chart is still
        // redrawn.
        if (null != weightAvgList && !weightAvgList.isEmpty()) {
            weightList.clear();
            // Sorts the server list in place by the bean's natural ordering, which fixes each
            // point's x index.
            Collections.sort(weightAvgList);
            for (int i = 0; i < weightAvgList.size(); i++) {
                LoseWeightInfo.ObjBean.WeightAvgListBean weightAvg = weightAvgList.get(i);
                WeightEntity entity = new WeightEntity();

                entity.setDataType(0);
                // With dateType 0, which this class never reassigns, the label is the month and
                // day cut from the create time.
                entity.setCreateDate(formatDateLabel(entity.getDataType(), weightAvg.getCreateTime(), dateType));

                FatRecord fatRecord = new FatRecord();
                // Each measurement is narrowed from double to float when copied into the record.
                fatRecord.setRmuscle((float) weightAvg.getMuscle());
                fatRecord.setRbodyfat((float) weightAvg.getFat());
                fatRecord.setRbmi((float) weightAvg.getBmi());
                fatRecord.setRweight((float) weightAvg.getWeightKg());
                fatRecord.setRbodywater((float) weightAvg.getWaterContent());
                entity.setFatRecord(fatRecord);

                // Stores the raw value of the metric that was selected when the list arrived. The
                // chart reads the FatRecord instead, so switching metrics later needs no rebuild.
                entity.setWeight(getRecordValue(chartType, fatRecord));
                weightList.add(entity);

            }
        }

        refreshChart();
    }

    /**
     * Builds one x-axis label. For dateType 0 it drops the first five characters, then takes the
     * month from the next two and the day from the two after a separator, so a yyyy-MM-dd time
     * gives MM/dd; shorter strings throw StringIndexOutOfBoundsException. Types 1 to 3 put the
     * dataType number into week, month or year text. Any other type gives an empty label.
     */
    public final String formatDateLabel(int dataType, String createTime, int dateType) {
        String label = "";
        switch (dateType) {
            case 0:
                createTime = createTime.substring(5);
                String month = createTime.substring(0, 2);
                String day = createTime.substring(3, 5);
                label = month + "/" + day;
                break;
            case 1:
                label = "第" + dataType + "周";
                break;
            case 2:
                label = dataType + "月";
                break;
            case 3:
                label = dataType + "年";
                break;
        }
        return label;
    }

    /**
     * Builds the whole chart for one metric: points and labels from weightList, one styled line,
     * fresh LineChartData and axes, and then hands the data to the view. lineChartData must exist
     * before setupAxes because that method writes into it. pointCount and maxValue are left for
     * updateViewport to read.
     */
    public final void drawChart(int chartType) {
        maxValue = 0.0f; // 确保每次进入后maxValue都为0

        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();

        //x轴标签+point标签+数据点坐标
        fillChartPoints(chartType, axisXValues, axisYValues, pointValues);

        //创建曲线
        createLine(lines, pointValues);
        pointCount = pointValues.size();

        lineChartData = new LineChartData(lines);

        //创建坐标轴
        setupAxes(chartType, axisXValues);

        // With the base value at negative infinity, the filled area under the line reaches the
        // bottom of the chart instead of stopping at zero.
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChartData.setValueLabelBackgroundEnabled(true);
        lineChartData.setValueLabelBackgroundAuto(true);
        lineChartData.setValueLabelTextSize(12);
        lineChartData.setValueLabelsTextColor(Color.WHITE);

        // The view is null after unbind; the data is then built but not shown.
        if (lineChartData != null && lineChartView != null) {
            lineChartView.setInteractive(true);
            // Horizontal zoom up to four times plus horizontal scrolling let the user reach points
            // outside the seven-point window that updateViewport shows.
            lineChartView.setZoomType(ZoomType.HORIZONTAL);
            lineChartView.setMaxZoom(4);
            lineChartView.setScrollEnabled(true);
            lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

            lineChartView.setHorizontalScrollBarEnabled(true);
            lineChartView.setValueSelectionEnabled(true);
            lineChartView.setViewportCalculationEnabled(true);
            //设置Chart Data
            lineChartView.setLineChartData(lineChartData);
        }
    }

    /**
     * Adds one point and one x label per weightList entry, at x equal to the entry index. Weight
     * and muscle are converted to the user's display unit and labelled with getWeightUnit, body
     * fat and water get a percent sign, and BMI shows its bare value. For example, weights of 60,
     * 62 and 61 in kg give points (0,60), (1,62) and (2,61), with maxValue 62. An unknown
     * chartType still adds x labels but no points.
     */
    public final void fillChartPoints(int chartType, List<AxisValue> axisXValues, List<AxisValue> axisYValues,
                                      List<PointValue> pointValues) {
        // A null or empty list adds nothing, so the chart draws with no points and pointCount
        // becomes 0.
        if (weightList == null || weightList.isEmpty()) {
            return;
        }
        for (int i = 0; i < weightList.size(); i++) {
            FatRecord fatRecord = weightList.get(i).getFatRecord();

            switch (chartType) {
                case 0:
                    float weight = UnitFormatter.toDisplayWeight(settingManager, fatRecord.getRweight());
                    PointValue weightValue = new PointValue(i, weight);
                    weightValue.setLabel(weight + getWeightUnit());
                    pointValues.add(weightValue);
                    // The index labels collected in axisYValues are not passed on; setupAxes
                    // builds the Y axis automatically.
                    AxisValue weightAxisValue = new AxisValue(i);
                    weightAxisValue.setLabel(i + "");
                    axisYValues.add(weightAxisValue);
                    if (weight > maxValue) {
                        maxValue = weight;
                    }
                    break;
                case 1:
                    PointValue fatValue = new PointValue(i, fatRecord.getRbodyfat());
                    fatValue.setLabel(fatRecord.getRbodyfat() + "%");
                    pointValues.add(fatValue);
                    AxisValue fatAxisValue = new AxisValue(i);
                    fatAxisValue.setLabel(i + "");
                    axisYValues.add(fatAxisValue);
                    if (fatRecord.getRbodyfat() > maxValue) {
                        maxValue = fatRecord.getRbodyfat();
                    }
                    break;
                case 2:
                    PointValue waterValue = new PointValue(i, fatRecord.getRbodywater());
                    waterValue.setLabel(fatRecord.getRbodywater() + "%");
                    pointValues.add(waterValue);
                    AxisValue waterAxisValue = new AxisValue(i);
                    waterAxisValue.setLabel(i + "");
                    axisYValues.add(waterAxisValue);
                    if (fatRecord.getRbodywater() > maxValue) {
                        maxValue = fatRecord.getRbodywater();
                    }
                    break;
                case 3:
                    float muscleCount = UnitFormatter.toDisplayWeight(settingManager, fatRecord.getRmuscle());
                    PointValue muscleValue = new PointValue(i, muscleCount);
                    muscleValue.setLabel(muscleCount + getWeightUnit());
                    pointValues.add(muscleValue);
                    AxisValue muscleAxisValue = new AxisValue(i);
                    muscleAxisValue.setLabel(i + "");
                    axisYValues.add(muscleAxisValue);
                    if (muscleCount > maxValue) {
                        maxValue = muscleCount;
                    }
                    break;
                case 4:
                    PointValue bmiValue = new PointValue(i, fatRecord.getRbmi());
                    bmiValue.setLabel(fatRecord.getRbmi() + "");
                    pointValues.add(bmiValue);
                    AxisValue bmiAxisValue = new AxisValue(i);
                    bmiAxisValue.setLabel(i + "");
                    axisYValues.add(bmiAxisValue);
                    if (fatRecord.getRbmi() > maxValue) {
                        maxValue = fatRecord.getRbmi();
                    }
                    break;
            }

            // The x label is the date text set in updateWeightAvgList, so labels follow the sorted
            // order.
            AxisValue xValue = new AxisValue(i); // x坐标上的点
            xValue.setLabel(weightList.get(i).getCreateDate());
            axisXValues.add(xValue);
        }
    }

    /**
     * Creates the single series, a filled cubic curve whose value label appears only for the
     * selected point; this is why updateViewport selects the last point.
     */
    public final void createLine(List<Line> lines, List<PointValue> pointValues) {
        Line line = new Line(pointValues);
        line.setColor(Color.parseColor("#3FCECD"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointColor(Color.parseColor("#1DB6C4"));
        line.setPointRadius(2);
        line.setStrokeWidth(2);
        lines.add(line);
    }

    /**
     * Maps the user's unit setting to a label. Settings 1 and 2 have their own text, and anything
     * else falls back to kg.
     */
    public final String getWeightUnit() {
        int mUnitType = settingManager.getWeightUnit();
        switch (mUnitType) {
            case 1:
                return "斤";
            case 2:
                return "lb";
            default:
                return "kg";
        }
    }

    /**
     * Replaces the timeline contents with the given entries in reverse natural order. An empty
     * argument returns early and keeps the old entries, while a null argument throws
     * NullPointerException. The argument list is sorted in place, so the caller's list is
     * reordered too.
     */
    public final void setIntakeList(ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> intakeList) {

        if (intakeList.isEmpty()) {
            return;
        }

        if (!this.intakeList.isEmpty()) {
            this.intakeList.clear();
        }
        Collections.sort(intakeList, Collections.reverseOrder());
        for (int i = 0; i < intakeList.size(); i++) {
            this.intakeList.add(intakeList.get(i));
        }

        // Hands the refilled list to the adapter so it redraws; it is the same instance the
        // adapter already holds.
        adapter.setNewData(this.intakeList);
    }

    /**
     * The order matters: drawChart sets pointCount and maxValue, and updateViewport then reads
     * them.
     */
    public final void refreshChart() {
        drawChart(chartType);
        updateViewport();
    }

    /**
     * Returns the raw stored value of the chosen metric with no unit conversion; an unknown
     * chartType yields 0.
     */
    public final float getRecordValue(int chartType, FatRecord fatRecord) {
        float result = 0f;
        switch (chartType) {
            case 0:
                result = fatRecord.getRweight();
                break;
            case 1:
                result = fatRecord.getRbodyfat();
                break;
            case 2:
                result = fatRecord.getRbodywater();
                break;
            case 3:
                result = fatRecord.getRmuscle();
                break;
            case 4:
                result = fatRecord.getRbmi();
                break;
        }

        return result;
    }

    /**
     * Attaches to lineChartData a bottom axis built from the given x labels and a left axis
     * generated automatically, so drawChart must create that object first. Label widths are set to
     * 5 characters on the x axis and 2 on the y axis.
     */
    public final void setupAxes(int chartType, List<AxisValue> axisXValues) {
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setName("");
        axisX.setTextSize(10);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(5);
        axisX.setAutoGenerated(false);
        axisX.setValues(axisXValues);
        axisX.setHasSeparationLine(false);

        Axis axisY = new Axis();
        String brandName = Build.MANUFACTURER;
        // Devices whose manufacturer name contains smartisan, in any letter case, get y labels of
        // size 12; all others get 10.
        if (brandName.toLowerCase().contains("smartisan")) {//锤子手机
            axisY.setTextSize(12);
        } else {
            axisY.setTextSize(10);
        }
        axisY.setHasLines(false);
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(2);
        axisY.setHasSeparationLine(false);
        lineChartData.setAxisXBottom(axisX);

        lineChartData.setAxisYLeft(axisY);
    }

    /**
     * Unregisters from the default EventBus. The static handler is cleared only if it still refers
     * to this instance, so destroying an older instance after a newer one was created keeps the
     * newer handler. removeCallbacksAndMessages with null drops every pending message, including
     * the two removed by name.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null && handler.activityRef.get() == this) {
            handler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            handler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Delivers API results on the Looper it was created on and forwards them to the activity
     * through a weak reference, so a pending message does not keep a destroyed activity reachable.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<LoseWeightResultDetailActivity> activityRef;

        public ActivityHandler(LoseWeightResultDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            LoseWeightResultDetailActivity activity = activityRef.get();

            // Drops the message when the activity has been collected or is finishing, since its
            // views may no longer be usable.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {

                // 获取成功
                case Constant.GET_LOSE_WEIGHT_INFO:
                    // The payload is cast without a check, so any message with this code must
                    // carry a LoseWeightInfo.ObjBean.
                    LoseWeightInfo.ObjBean obj = (LoseWeightInfo.ObjBean) msg.obj;
                    LogUtils.logInfo("****obj-->" + obj.toString());
                    //总天数
                    activity.tvDayCount.setText(obj.getDurationDay());
                    // Parses the lost weight as a double. A null or non-numeric value throws here,
                    // and the rest of the update is skipped.
                    UnitFormatter.showWeight(activity.getBaseContext(), Double.parseDouble(obj.getSubWeightKg()),
                            activity.tvWeightCount, activity.tvWeightUnit, getUserInfo(activity));
                    //判断成功失败
                    if (getLoseWeightResult(activity) == 0) {
                        // In the failure case the gap text is set only when diffWeightKg is
                        // non-empty; results other than 0 and 1 leave the text unchanged.
                        String diffWeightKg = obj.getDiffWeightKg();

                        if (!TextUtils.isEmpty(diffWeightKg)) {
                            float weight = Float.valueOf(diffWeightKg);

                            // A negative gap is shown as a literal minus followed by the formatted
                            // absolute value, so -1.5 is formatted as 1.5 after the minus.
                            if (weight >= 0) {
                                activity.tvFool.setText("距离目标体重还差" +
                                        UnitFormatter.formatWeight(getUserInfoForWeight(activity), weight) +
                                        ",很遗憾没有达到目标，目标未达成不代表失败，您收获的是健康~");
                            } else {
                                activity.tvFool.setText("距离目标体重还差-" +
                                        UnitFormatter.formatWeight(getUserInfoForDiff(activity), Math.abs(weight)) +
                                        ",很遗憾没有达到目标，目标未达成不代表失败，您收获的是健康~");
                            }
                        }
                    } else if (getLoseWeightResult(activity) == 1) {
                        activity.tvFool.setText("恭喜您减肥成功~");
                    }

                    // The timeline is updated first, then the averaged list, whose update ends by
                    // redrawing the chart.
                    updateIntakeList(activity, (ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean>) obj.getIntakeAndExpendList());
                    updateWeightAvgList(activity, obj); // 请求成功，更新界面
                    break;

                // 获取失败
                case Constant.GET_CHART_DATA_FAIL:
                    // A failure is only logged, and the chart keeps whatever it showed before.
                    LogUtils.logError("***曲线数据获取失败***");
                    break;

                default:
                    break;
            }
        }

        /**
         * Each static helper below only reads a field or calls a method on the given activity.
         */
        private static UserPrefs getUserInfoForDiff(LoseWeightResultDetailActivity activity) {
            return activity.settingManager;
        }

        private static int getLoseWeightResult(LoseWeightResultDetailActivity activity) {
            return activity.loseWeightResult;
        }

        private static void updateWeightAvgList(LoseWeightResultDetailActivity activity, LoseWeightInfo.ObjBean obj) {
            activity.updateWeightAvgList(obj);
        }

        private static void updateIntakeList(LoseWeightResultDetailActivity activity, ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> intakeAndExpendList) {
            activity.setIntakeList(intakeAndExpendList);
        }

        private static UserPrefs getUserInfo(LoseWeightResultDetailActivity activity) {
            return activity.settingManager;
        }

        private static UserPrefs getUserInfoForWeight(LoseWeightResultDetailActivity activity) {
            return activity.settingManager;
        }
    }

    /**
     * Sets the chart window: y runs from 0 to maxValue plus 10, and x shows at most seven points.
     * With more than seven points, the maximum viewport keeps the full x range and the visible
     * window covers the last seven indices, so 10 points show x 3 to 9. With seven or fewer
     * points, the range is fixed at 0 to 7. Finally the last point is selected so its label
     * appears.
     */
    public final void updateViewport() {// Viewport  设置窗体
        if (lineChartView == null) {
            return;
        }
        // Copying the view's computed maximum viewport keeps its x range in the more-than-seven
        // case, where only top and bottom are overridden.
        final Viewport maxViewport = new Viewport(lineChartView.getMaximumViewport());
        if (pointCount > 7) {
            maxViewport.bottom = 0;
            maxViewport.top = maxValue + 10;
            lineChartView.setMaximumViewport(maxViewport);
            final Viewport currentViewport = new Viewport(maxViewport);
            currentViewport.left = pointCount - 7;
            currentViewport.right = pointCount - 1;
            lineChartView.setCurrentViewport(currentViewport);
        } else {
            maxViewport.bottom = 0;
            maxViewport.top = maxValue + 10;
            maxViewport.left = 0;
            maxViewport.right = 7;
            lineChartView.setMaximumViewport(maxViewport);
            lineChartView.setCurrentViewport(maxViewport);
        }

        if (pointCount > 0) {
            lineChartView.selectValue(new SelectedValue(0, pointCount - 1, SelectedValue.SelectedValueType.NONE));
        }
    }

    /**
     * Fetches the TSP info for the id stored in settings, not the tspId from the intent. On any
     * response it posts an UpdateLoseEvent wrapping a newly constructed SlimPlan without reading
     * the response text. Errors are only logged.
     */
    public final void requestLoseWeightData() {

        LoseWeightApi.getTspInfo(settingManager.getTspId(), new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {

                SlimPlan slimPlan = new SlimPlan();
                UpdateLoseEvent eventMessage2 = new UpdateLoseEvent(slimPlan);
                EventBus.getDefault().post(eventMessage2);
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.logInfo("***e-->" + e.getMessage());
            }
        });
    }

    /**
     * Maps the checked button to chartType 0 to 4. An unknown id keeps the current type, and the
     * chart is redrawn either way.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_weight:
                chartType = 0;
                break;
            case R.id.radio_fat:
                chartType = 1;
                break;
            case R.id.radio_water:
                chartType = 2;
                break;
            case R.id.radio_muscle:
                chartType = 3;
                break;
            case R.id.radio_bmi:
                chartType = 4;
                break;
        }

        refreshChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the Bind-annotated fields through the generated ViewBinder once the base class's
        // onCreate has returned.
        ButterKnife.bind(this);
    }



}
