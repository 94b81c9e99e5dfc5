/*
 * Shows the outcome of a finished weight-loss plan. The title and icon reflect success or failure,
 * the header shows the user, and the body shows elapsed days, weight change, a tip, a timeline of
 * intake and expenditure records and a trend chart of body measurements. init reads the plan id
 * and result from the intent and asks LoseWeightApi for the plan details, handing it the static
 * PreviewHandler created in findViews, so findViews must have run first. When message 1002
 * arrives, the handler fills the texts, loads the timeline through initLoseWeight and converts the
 * averaged records through convertData, which fills entityList and draws the chart. Radio button
 * changes only switch bType and redraw the chart from the stored entityList.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.TimeLineAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.LoseWeightInfo;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 减肥结果详细信息页面
 */
public class LoseWeightResultDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.radioGroup0)
    RadioGroup mRadioGroup0;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    private TimeLineAdapter adapter;

    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    @Bind(R.id.ivSuccessAndFailure)
    ImageView ivSuccessAndFailure;
    @Bind(R.id.userHeadIcon)
    ImageView userHeadIcon;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvDayCount)
    TextView tvDayCount;
    @Bind(R.id.wvContext)
    TextView tvContext;
    @Bind(R.id.tvWeightCount)
    TextView tvWeightCount;
    @Bind(R.id.tvFool)
    TextView tvFool;

    @Bind(R.id.radio_weight)
    RadioButton radioWeight;
    @Bind(R.id.radio_fat)
    RadioButton radioFat;
    @Bind(R.id.radio_water)
    RadioButton radioWater;
    @Bind(R.id.radio_muscle)
    RadioButton radioMuscle;
    @Bind(R.id.radio_bmi)
    RadioButton radioBmi;
    @Bind(R.id.view_line)
    View viewLine;

    /**
     * Static, so it outlives a single instance. It holds the activity only weakly, and onDestroy
     * clears it only when it still points to the instance being destroyed.
     */
    private static PreviewHandler handler;

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    ImageView titleRightImageview;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.tv_weight_unit)
    TextView tvWeightUnit;

    private String tspid;
    /**
     * Read from the LOSE_WEIGHT_FLAG extra; a value of 2 makes init also call updatePlan.
     */
    private int loseWeightFlag;
    /**
     * Plan result from the LOSE_WEIGHT_RESULT extra: 0 is failure and 1 is success. The default of
     * -1, used when the extra is absent, leaves the title and icon untouched and shows no tip.
     */
    private int loseMode;
    //数据
    private ArrayList<WeightEntity> entityList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every generateData call and then handed to the chart view.
     */
    private LineChartData chartData;       //所有数据

    //时间维度
    private int dateType = 0;/*0日期,1周,2月,3年*/
    /**
     * Set by the radio buttons; it picks which FatRecord value convertData stores and which one
     * initCurveData plots.
     */
    private int bType = 0;/*0体重,1脂肪,2水分,3肌肉,4bmi*/

    /**
     * Largest plotted value of the current metric. It is reset to 0 in generateData, raised in
     * initCurveData and used by resetViewport to put the chart top 10 units above it.
     */
    private float maxValue = 0;//设置最大值

    /**
     * Number of points in the current chart. generateData sets it, and resetViewport uses it to
     * place the window and to select the last point.
     */
    private int pointCount = 0; //点个数

    /**
     * Backing list shared with the timeline adapter. initLoseWeight refills it in place, so the
     * adapter keeps working on the same list object.
     */
    private ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> arrayList = new ArrayList<>();

    @Bind(R.id.view_bar)
    View view_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder; findViews and init then read those
        // views.
        ButterKnife.bind(this);
    }

    /**
     * 转换数据
     *
     * @param obj
     */
    private void convertData(LoseWeightInfo.ObjBean obj) {
        // Without averaged records, entityList keeps what it held before, yet the chart is still
        // redrawn below. With records, they are sorted by the bean's own natural order, so the
        // chart's x order follows that ordering.
        List<LoseWeightInfo.ObjBean.WeightAvgListBean> weightAvgList = obj.getWeightAvgList();
        if (weightAvgList != null && !weightAvgList.isEmpty()) {
            entityList.clear();
            Collections.sort(weightAvgList);
            for (int i = 0; i < weightAvgList.size(); i++) {
                LoseWeightInfo.ObjBean.WeightAvgListBean weightAvgListBean = weightAvgList.get(i);
                WeightEntity entity = new WeightEntity();
                entity.setDataType(0);
                // Both date arguments are 0 here, so the label is built from the date part of
                // createTime.
                entity.setCreateDate(convertDate(entity.getDataType(), weightAvgListBean.getCreateTime(), dateType));
                FatRecord fatRecord = new FatRecord();
                fatRecord.setRmuscle((float) weightAvgListBean.getMuscle());
                fatRecord.setRbodyfat((float) weightAvgListBean.getFat());
                fatRecord.setRbmi((float) weightAvgListBean.getBmi());
                fatRecord.setRweight((float) weightAvgListBean.getWeightKg());
                fatRecord.setRbodywater((float) weightAvgListBean.getWaterContent());
                entity.setFatRecord(fatRecord);
                // The stored weight is the metric selected at conversion time. The chart itself
                // reads fatRecord, so a later metric switch needs no new conversion.
                entity.setWeight(loadChartData(bType, fatRecord));
                entityList.add(entity);
            }
        }
        initWeightTendency();
    }

    /**
     * 根据时间维类型来转换日期格式
     *
     * @param dateType
     * @param createTime
     * @param dType      0-日期，1-周，2-月，3-年
     */
    private String convertDate(int dateType, String createTime, int dType) {
        // With dType 0, createTime must have a YYYY-MM-DD shape of at least ten characters.
        // Dropping the first five characters leaves MM-DD, and characters 0-2 and 3-5 of that give
        // MM/DD; a shorter string throws StringIndexOutOfBoundsException. Other dType values build
        // week, month or year labels from the numeric first argument, and an unknown dType returns
        // an empty label.
        String keyTitle = "";
        switch (dType) {
            case 0:
                keyTitle = createTime.substring(5);
                keyTitle = keyTitle.substring(0, 2) + "/" + keyTitle.substring(3, 5);
                break;
            case 1:
                keyTitle = "第" + dateType + "周";
                break;
            case 2:
                keyTitle = dateType + "月";
                break;
            case 3:
                keyTitle = dateType + "年";
                break;
            default:
                break;
        }
        return keyTitle;
    }

    /**
     * 获取Chart对应的数据
     *
     * @param bType 数据类型
     * @param v     体脂记录
     */
    private float loadChartData(int bType, FatRecord v) {
        // Returns 0 for a bType outside 0 to 4. Weight and muscle are returned as stored, with no
        // unit conversion, unlike the plotted values in initCurveData.
        float data = 0;
        switch (bType) {
            case 0://体重
                data = v.getRweight();
                break;
            case 1://脂肪
                data = v.getRbodyfat();
                break;
            case 2://水分
                data = v.getRbodywater();
                break;
            case 3:
                data = v.getRmuscle();//肌肉
                break;
            case 4:
                data = v.getRbmi();//bmi
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * The chart data is rebuilt first because resetViewport depends on the pointCount and maxValue
     * that generateData sets.
     */
    private void initWeightTendency() {
        generateData(bType);
        resetViewport();
    }

    private void generateData(int bType) {
        // Resetting maxValue keeps the previous metric's maximum from lifting the new chart.
        maxValue = 0;
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> valuesX = new ArrayList<AxisValue>();
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        List<PointValue> points = new ArrayList<>();
        // The arguments are ordered so that valuesX receives the date labels that become the X
        // axis, while axisXValues collects index labels.
        initCurveData(bType, valuesX, axisXValues, points);
        initLineData(lines, points);
        pointCount = points.size();
        chartData = new LineChartData(lines);
        initXYAxis(bType, valuesX);
        // A base value of negative infinity extends the filled area under the curve down to the
        // bottom edge of the chart instead of stopping at 0.
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);

        //设置底部信息背景显示
        chartData.setValueLabelBackgroundEnabled(true);
        chartData.setValueLabelBackgroundAuto(true);
        //设置文字大小
        chartData.setValueLabelTextSize(12);

        chartData.setValueLabelsTextColor(Color.WHITE);

        // If the chart view is not bound, the method stops before configuring it.
        if (chartData == null || lineChartView == null) {
            return;
        }
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        // Horizontal zoom up to four times, together with scrolling, lets long histories be
        // browsed. Value selection is enabled so a tapped point shows its label, because the line
        // only labels selected points.
        lineChartView.setMaxZoom((float) 4);
        lineChartView.setScrollEnabled(true);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setViewportCalculationEnabled(true);
        lineChartView.setLineChartData(chartData);
    }

    private void resetViewport() {
        if (lineChartView == null) {
            return;
        }
        // Starts from the chart's computed maximum viewport and changes only the bounds set below.
        // The y range is always 0 to maxValue + 10; for example, a maximum of 65.2 gives a top of
        // 75.2.
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        // With more than seven points, the full range stays scrollable and the current window
        // shows the last seven indexes; for example, 10 points give left 3 and right 9. Otherwise
        // both viewports are fixed to x 0 to 7, so a few points are not stretched across the whole
        // width.
        if (pointCount > 7) {
            v.bottom = 0;
            v.top = maxValue + 10;
            lineChartView.setMaximumViewport(v);
            v.left = pointCount - 7;
            v.right = pointCount - 1;
            lineChartView.setCurrentViewport(v);
        } else {
            v.bottom = 0;
            v.top = maxValue + 10;
            v.left = 0;
            v.right = 7;
            lineChartView.setMaximumViewport(v);
            lineChartView.setCurrentViewport(v);
        }

        // Selecting the last point makes its label visible, since labels are shown only for the
        // selected value. This step is skipped for an empty chart.
        if (pointCount > 0) {
            lineChartView.selectValue(new SelectedValue(0, pointCount - 1, SelectedValue.SelectedValueType.NONE));
        }
    }

    /**
     * Fills the three lists with one entry per record in entityList order, using the index as x.
     * Weight and muscle go through MyUtil.getWeightValue with the user's settings and get their
     * unit suffix from getWeightUnit; fat and water are labelled with %, and BMI has no suffix.
     * maxValue ends as the largest plotted value, or stays 0 if none is positive. An unknown bType
     * adds no points but still adds the date label.
     */
    private void initCurveData(int bType, List<AxisValue> axisXValues, List<AxisValue> axisYValues, List<PointValue> values) {
        // An empty list leaves all three lists empty. The chart is then drawn with no points, and
        // resetViewport uses the 0 to 7 window.
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        for (int i = 0; i < entityList.size(); i++) {
            FatRecord fatRecord = entityList.get(i).getFatRecord();
            switch (bType) {
                case 0:
                    float weight = MyUtil.getWeightValue(settingManager, fatRecord.getRweight());//体重
                    values.add(new PointValue(i, weight).setLabel(weight + getWeightUnit()));
                    axisYValues.add(new AxisValue(i).setLabel(i + ""));
                    if (weight > maxValue) {
                        maxValue = weight;
                    }
                    break;
                case 1:
                    values.add(new PointValue(i, fatRecord.getRbodyfat()).setLabel(fatRecord.getRbodyfat() + "%"));//脂肪
                    axisYValues.add(new AxisValue(i).setLabel(i + ""));
                    if (fatRecord.getRbodyfat() > maxValue) {
                        maxValue = fatRecord.getRbodyfat();
                    }
                    break;
                case 2:
                    values.add(new PointValue(i, fatRecord.getRbodywater()).setLabel(fatRecord.getRbodywater() + "%"));//水分
                    axisYValues.add(new AxisValue(i).setLabel(i + ""));
                    if (fatRecord.getRbodywater() > maxValue) {
                        maxValue = fatRecord.getRbodywater();
                    }
                    break;
                case 3:
                    weight = MyUtil.getWeightValue(settingManager, fatRecord.getRmuscle());//肌肉
                    values.add(new PointValue(i, weight).setLabel(weight + getWeightUnit()));

                    axisYValues.add(new AxisValue(i).setLabel(i + ""));
                    if (weight > maxValue) {
                        maxValue = weight;
                    }
                    break;
                case 4:
                    values.add(new PointValue(i, fatRecord.getRbmi()).setLabel(fatRecord.getRbmi() + ""));//bmi
                    axisYValues.add(new AxisValue(i).setLabel(i + ""));
                    if (fatRecord.getRbmi() > maxValue) {
                        maxValue = fatRecord.getRbmi();
                    }
                    break;
                default:
                    break;
            }
            axisXValues.add(new AxisValue(i).setLabel(entityList.get(i).createDate));
        }
    }

    /**
     * Builds the single cubic, filled line. Labels appear only for the selected point, which
     * resetViewport sets to the newest one.
     */
    private void initLineData(List<Line> lines, List<PointValue> values) {
        Line line = new Line(values);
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
     * X labels come only from the supplied date labels and are cut to five characters, which fits
     * MM/DD. The Y axis generates its own values, with labels limited to two characters.
     */
    private void initXYAxis(int bType, List<AxisValue> axisXValues) {
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setName("");
        axisX.setTextSize(10);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(5); //X轴标签最多字符数
        axisX.setAutoGenerated(false);
        axisX.setValues(axisXValues);
        axisX.setHasSeparationLine(false);
        Axis axisY = new Axis();
        // Build.MANUFACTURER is compared in lower case, so one manufacturer's devices get the
        // larger Y label size whatever the casing of the name.
        if (Build.MANUFACTURER.toLowerCase().contains("smartisan")) {
            axisY.setTextSize(12);
        } else {
            axisY.setTextSize(10);
        }
        axisY.setHasLines(false);
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(2); //Y轴标签最多字符数
        axisY.setHasSeparationLine(false);

        chartData.setAxisXBottom(axisX);
        chartData.setAxisYLeft(axisY);
    }

    /**
     * Maps the user's weight unit setting to the suffix used in chart labels; any value other than
     * 0, 1 or 2 falls back to kg.
     */
    private String getWeightUnit() {
        String label = "";
        switch (settingManager.getWeightUnit()) {
            case 0:
                label = "kg";
                break;
            case 1:
                label = "斤";
                break;
            case 2:
                label = "lb";
                break;
            default:
                label = "kg";
                break;

        }
        return label;
    }

    /**
     * Sets the Y axis title for a metric. Weight and muscle both use the weight title with the
     * user's unit, and fat and water use percent. For BMI, for any other bType, or for a weight
     * unit outside 0 to 2, the axis name is left as it was.
     */
    private void setBodyUnitInfo(Axis axisY, int bType) {
        switch (bType) {
            case 0:
                switch (settingManager.getWeightUnit()) {
                    case 0:
                        axisY.setName("体重(kg)");
                        break;
                    case 1:
                        axisY.setName("体重(斤)");
                        break;
                    case 2:
                        axisY.setName("体重(lb)");
                        break;
                }
                break;
            case 1://脂肪
                axisY.setName("脂肪(%)");
                break;
            case 2://水分
                axisY.setName("水分(%)");
                break;
            case 3:
                switch (settingManager.getWeightUnit()) {
                    case 0:
                        axisY.setName("体重(kg)");
                        break;
                    case 1:
                        axisY.setName("体重(斤)");
                        break;
                    case 2:
                        axisY.setName("体重(lb)");
                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * An id that is not listed keeps the current bType. Either way, the chart is redrawn from
     * entityList without a new request, and the viewport and selection are reset.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_weight:
                bType = 0;
                break;
            case R.id.radio_fat:
                bType = 1;
                break;
            case R.id.radio_water:
                bType = 2;
                break;
            case R.id.radio_muscle:
                bType = 3;
                break;
            case R.id.radio_bmi:
                bType = 4;
                break;
        }
        initWeightTendency();
    }

    /**
     * The list must not be null. An empty list returns at once, so the timeline keeps showing
     * earlier records. Otherwise the caller's list is sorted in place in reverse natural order and
     * copied into arrayList, the list the adapter was created with, before setNewData refreshes
     * the adapter.
     */
    private void initLoseWeight(ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> intakeAndExpendList) {
        if (intakeAndExpendList.isEmpty()) {
            return;
        }
        if (!arrayList.isEmpty()) {
            arrayList.clear();
        }
        Collections.sort(intakeAndExpendList, Collections.reverseOrder());
        for (int i = 0; i < intakeAndExpendList.size(); i++) {
            arrayList.add(intakeAndExpendList.get(i));
        }
        adapter.setNewData(arrayList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lose_result;
    }

    @Override
    protected void findViews() {
        // The handler is created here, before init passes it to the request; a handler left by
        // another instance is replaced.
        handler = new PreviewHandler(this);
        vBg.setVisibility(View.GONE);
        //==========================状态栏
        ViewGroup.LayoutParams params = view_bar.getLayoutParams();
        // The spacer takes the status bar's height, so the title bar sits below it in the same
        // colour.
        params.height = StatusBarUtil.getStateBarHeight(this);
        view_bar.setLayoutParams(params);
        view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        titleBar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setTextColor(getResources().getColor(R.color.white));
        titleRightImageview.setVisibility(View.VISIBLE);
        titleLeftImageview.setImageResource(R.drawable.jfcg_btn_back);
        titleRightImageview.setImageResource(R.drawable.jfcg_btn_share);
        titleRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoseWeightResultDetailActivity.this, LoseWeightShareActivity.class);
                // The share extra received by this screen is passed on unchanged; if it is absent,
                // the next screen receives null.
                ShareEntity shareEntity = (ShareEntity) getIntent().getSerializableExtra("share_entity");
                intent.putExtra("share_entity", shareEntity);
                startActivity(intent);
            }
        });
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself handles metric switches through onCheckedChanged.
        mRadioGroup0.setOnCheckedChangeListener(this);

        tvUserName.setText(settingManager.getNickName());
        Glide.with(mContext).load(settingManager.getImageUrl()).apply(GlideUtil.getHeadOptions(settingManager)).into(userHeadIcon);

        // The adapter holds arrayList, which initLoseWeight later refills.
        adapter = new TimeLineAdapter(arrayList);
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void init() {
        loseWeightFlag = getIntent().getIntExtra("LOSE_WEIGHT_FLAG", 0);
        tspid = getIntent().getStringExtra("LOSE_WEIGHT_TSPID");
        loseMode = getIntent().getIntExtra("LOSE_WEIGHT_RESULT", -1);
        // loseMode sets the title text and the icon's selected state; the selected state draws the
        // success variant of the icon.
        if (loseMode == 0) {
            titleMiddleTextview.setText(getString(R.string.lose_faile));
            ivSuccessAndFailure.setSelected(false);
        } else if (loseMode == 1) {
            ivSuccessAndFailure.setSelected(true);
            titleMiddleTextview.setText(getString(R.string.lose_succ));
            titleRightImageview.setVisibility(View.VISIBLE);
        }

        // The result of the request comes back as a message to the static handler and is processed
        // in PreviewHandler.handleMessage.
        LoseWeightApi.getLoseWeightInfo(tspid, handler);
        tspid = getIntent().getStringExtra("LOSE_WEIGHT_TSPID");
        // A flag of 2 also sends a plan update, whose success is broadcast as an UpdateLoseEvent.
        if (loseWeightFlag == 2) {
            updatePlan();
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setupStatusBar() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears every pending message so none reaches a destroyed activity. The shared static
        // field is nulled as well, if it still belongs to this instance.
        if (handler != null && handler.ref.get() == this) {
            handler.removeMessages(1041);
            handler.removeMessages(1040);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Passes request results to the activity through a weak reference, so a pending message does
     * not keep a closed screen in memory. Messages are dropped when the activity is gone or
     * finishing.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<LoseWeightResultDetailActivity> ref;

        PreviewHandler(LoseWeightResultDetailActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoseWeightResultDetailActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Message 1002 carries a LoseWeightInfo.ObjBean in obj.
                case 1002:
                    LoseWeightInfo.ObjBean obj = (LoseWeightInfo.ObjBean) msg.obj;
                    LogUtil.e("****obj-->" + obj.toString());
                    activity.tvDayCount.setText(obj.getDurationDay());

                    // getSubWeightKg must return a numeric string, because Double.parseDouble
                    // throws on null or on other text.
                    MyUtil.setHomeWeightData(activity.getBaseContext(), Double.parseDouble(obj.getSubWeightKg()), activity.tvWeightCount, activity.tvWeightUnit, activity.settingManager);
                    //设置一些数据
                    if (activity.loseMode == 0) {//减肥失败
                        // On failure, the remaining difference is shown in the user's unit. A
                        // negative difference such as -1.5 is written as a minus sign followed by
                        // MyUtil.getWeight of 1.5. An empty or missing difference leaves tvFool
                        // unchanged.
                        String subWeightKg = obj.getDiffWeightKg();
                        if (!TextUtils.isEmpty(subWeightKg)) {
                            float desWeghKg = Float.valueOf(subWeightKg);
                            if (desWeghKg >= 0) {
                                String resultTips = "距离目标体重还差" + MyUtil.getWeight(activity.settingManager, desWeghKg) + ",很遗憾没有达到目标，目标未达成不代表失败，您收获的是健康~";
                                activity.tvFool.setText(resultTips);
                            } else {
                                String resultTips = "距离目标体重还差-" + MyUtil.getWeight(activity.settingManager, Math.abs(desWeghKg)) + ",很遗憾没有达到目标，目标未达成不代表失败，您收获的是健康~";
                                activity.tvFool.setText(resultTips);
                            }
                        }
                    } else if (activity.loseMode == 1) {
                        activity.tvFool.setText("恭喜您减肥成功~");
                    }

                    // The timeline is loaded before the chart, and both read from the same obj.
                    activity.initLoseWeight((ArrayList<LoseWeightInfo.ObjBean.IntakeAndExpendListBean>) obj.getIntakeAndExpendList());//初始化饮食记录
                    activity.convertData(obj);//初始化减重过程中的数据
                    break;
                // Message 1040 is only logged; the screen keeps its earlier content.
                case 1040:
                    LogUtil.i("***曲线数据获取失败***");
                    break;
            }
        }
    }


    /**
     * Sends the plan update for the plan id held in settings, not for the tspid from the intent.
     * Success posts an UpdateLoseEvent carrying a new SlimPlan for other subscribers, and failure
     * is only logged.
     */
    private void updatePlan() {
        LoseWeightApi.updateWeightPlan(settingManager.getCurrentLoseTspId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));
            }
        });
    }
}
