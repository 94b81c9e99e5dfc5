/*
 * Shows a chosen body measurement over time as a line chart. The metric is weight, fat, muscle,
 * water rate or BMI (dataType 0 to 4), limited to a date range and an hour window of the day. Any
 * change of range, metric or hour window requests data through presenter.requestCurveData with the
 * current startDate, endDate, startHour, endHour and dataType. Those changes come from the radio
 * groups, the date-range dialog, the time-slot popup, or a return from the history screen. Answers
 * arrive in onGetDataSuccess or onGetDataEmpty, which feed updateChart; it fills the summary texts
 * and chartEntities through populateRecords, then draws them in setupLineChart or shows a
 * per-range empty text. initData reads the bound views and the range that initView sets, so it
 * relies on initView running first.
 */
package com.dornenex.nutritionscale.business.home.curve.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.curve.presenter.WeightCurvePresenter;
import com.dornenex.nutritionscale.business.home.curve.view.CurMarkView;
import com.dornenex.nutritionscale.business.home.curve.view.LineChartInViewPager;
import com.dornenex.nutritionscale.business.home.curve.vo.ChartDataEntity;
import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;
import com.dornenex.nutritionscale.business.home.curve.vo.LineChartEntity;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AxisLabelFormatter;
import unnamed.CurveValueFormatter;
import unnamed.IWeightCurveView;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.HistoryUtils;
import unnamed.LogUtils;
import unnamed.NumberUtils;
import unnamed.TimePickerPopup;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import unnamed.WeightDisplayFormatter;

public class WeightCurveActivity extends BaseMvpActivity<IWeightCurveView, WeightCurvePresenter<IWeightCurveView>> implements RadioGroup.OnCheckedChangeListener, IWeightCurveView {
    /**
     * Points of the current chart, rebuilt by populateRecords and reversed in place by
     * showChartEntries. Index i of this list is chart x = i, which the axis formatter, the marker
     * and the value-selected listener all rely on.
     */
    public List<ChartDataEntity> chartEntities = new ArrayList<>();
    /**
     * Selected metric: 0 weight, 1 fat, 2 muscle, 3 water rate, 4 BMI. Values outside 0 to 4 fall
     * back to weight in populateRecords.
     */
    public int dataType = 0;
    public int timeRange = 1;// 0：全部, 1：周, 2：月, 3：季
    /**
     * Stored range, empty until initView sets it; every request in this class is skipped while
     * either end is empty.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * Hour window sent with each request; selectTimeSlot sets it to one of four fixed pairs.
     */
    public int startHour = 0;  // 起始小时
    public int endHour = 24;   // 结束小时
    /**
     * Filled in initData with two entries each and passed to LineChartEntity and applyFillStyle.
     */
    public int[] lineColors;  // 动态颜色数组
    public Drawable[] lineDrawables;  // 动态渐变数组
    /**
     * One empty label per slot of the two-slot entry array built in setupLineChart.
     */
    public String[] legendLabels = new String[]{"", ""};

    /**
     * Created in initData; showTimePicker does nothing while it is null.
     */
    public TimePickerPopup timePicker;
    /**
     * Created on first use by showRangePicker. While it is showing, data responses update the
     * dialog instead of the chart.
     */
    public DateRangeDialog rangeDialog;
    /**
     * Date of the last tapped point, sent as the "historyDate" extra when chartTapView is clicked;
     * empty until a point is selected.
     */
    public String historyDate = "";
    /**
     * Reused between calls: populateRecords clears it and refills it with the time labels of the
     * selected metric.
     */
    public List<String> timeLabels;
    /**
     * Last response received while the range dialog was not showing.
     */
    public FiveDataList.ObjBean dataBean;

    @Override
    public void setStatusBarStyle() {
        statusBar.setDarkText(true);
        statusBar.setBackgroundColor(R.color.col_54c27b);
        statusBar.setTranslucent(false);
        statusBar.apply();
    }

    @Override
    public void initData() {
        tv_weight_unit.setText("单位：" + UnitFormatter.getUnitLabel(UserPrefs.getInstance()));

        // Both line colours are white; the two drawables are the gradient fills applyFillStyle
        // uses on newer devices.
        lineColors = new int[]{
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white)};
        lineDrawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.chart_thisyear_blue),
                ContextCompat.getDrawable(context, R.drawable.chart_callserice_call_casecount),
        };

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
        }

        // selectTimeSlot reaches setHourRange, which requests again when the range is set. Startup
        // therefore sends up to two requests, the later one with the saved hour window. A saved
        // index outside 0 to 3 sends no second request.
        selectTimeSlot(UserPrefs.getInstance().getCurveTime());
        timePicker = new TimePickerPopup(context);
        // Saving the chosen period before applying it lets the next visit's initData restore it.
        timePicker.setOnTimeSelectListener(new TimePickerPopup.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int period) {
                UserPrefs.getInstance().setCurveTime(period);
                selectTimeSlot(period);
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Weight is the default metric (dataType starts at 0), so its indicator is shown first.
        showOnlySelectedLine(line_weight);
        // 加载今天-7天
        startDate = DateUtils.daysAgo(6);
        // daysAgo(6) through daysAgo(0) is the same span that radio_week loads through
        // loadDateRangeForDays(6).
        endDate = DateUtils.daysAgo(0);
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            String displayStart = DateUtils.formatShortDate(startDate);
            String displayEnd = DateUtils.formatShortDate(endDate);
            tvDateTime.setText(displayStart + "-" + displayEnd);
        }
        // Both radio groups share this listener, and onCheckedChanged tells them apart only by
        // checked id, so ids must be distinct across the two groups.
        mRadioGroup0.setOnCheckedChangeListener(this);
        radioGropTime.setOnCheckedChangeListener(this);

        setupChartStyle();
    }

    /**
     * Redraws from datalist. A null response and a response that yields no plottable point both
     * end in showNoData.
     */
    public final void updateChart(FiveDataList.ObjBean datalist, int dataType) {
        if (lineChart == null) {
            return;
        }
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSets() != null) {
            lineChart.clearValues();
        }
        // clear drops the data and any highlight, so the new set starts from an empty chart.
        lineChart.clear();

        if (datalist != null) {
            populateRecords(datalist, dataType);
            // populateRecords keeps only points with a positive value and non-empty labels, so a
            // response that has records can still show the empty text.
            if (chartEntities != null && chartEntities.size() > 0) {
                showChartEntries(this.chartEntities);
            } else {
                showNoData();
            }
        } else {
            showNoData();
        }
    }

    /**
     * Fills the record count and the three change rows, and rebuilds chartEntities from the list
     * of the selected metric. datalist must be non-null; updateChart checks this first.
     */
    public final void populateRecords(FiveDataList.ObjBean datalist, int dataType) {
        if (timeLabels == null) {
            timeLabels = new ArrayList<>();
        } else {
            timeLabels.clear();
        }
        List<Double> data = new ArrayList<>();
        List<Integer> weightAccuracyTypes = new ArrayList<>();
        // 脂肪变化
        List<Double> fat = datalist.getFat();
        if (fat != null && fat.size() > 1) {
            LogUtils.debug("jdoe_ fatList.get(0) = " + fat.get(0) + "  fatList.get(fatList.size() - 1) = " + fat.get(fat.size() - 1));
            // The change is first minus last after rounding each end, with no leading plus sign,
            // unlike setChangeText. For example, 22.4 first and 21.9 last give 0.5 before the
            // final rounding. Fewer than two values show "--".
            double fatChange = NumberUtils.roundDecimal(fat.get(0)) - NumberUtils.roundDecimal(fat.get(fat.size() - 1));
            tvFatChangeNum.setText(String.valueOf(NumberUtils.roundDecimal(fatChange)));
        } else {
            tvFatChangeNum.setText("--");
        }

        // The weight row is refreshed from the weight list whatever metric is selected, in the
        // user's weight unit.
        tvWeightChange.setText(String.format("体重变化（%s）", UnitFormatter.getUnitLabel(UserPrefs.getInstance())));
        setChangeText(datalist.getWeightDouble(), tvWeightChangeNum, true);

        // Picks the labels, the values and the third change row. Weight, fat, muscle and the
        // fallback fill that row with muscle change; water and BMI fill it with their own change
        // in raw units.
        switch (dataType) {
            case 0:
                timeLabels.addAll(datalist.getWeightTime());
                data = datalist.getWeightDouble();
                // Only weight carries per-record accuracy types; for the other metrics the list
                // stays empty and is not read.
                weightAccuracyTypes = datalist.getWeightAccuracyTypes();
                tvDataRecord.setText("称重记录（天）");
                fillMuscleChange(datalist);
                break;
            case 1:
                timeLabels.addAll(datalist.getFatTime());
                data = datalist.getFat();
                tvDataRecord.setText("脂肪记录（天）");
                fillMuscleChange(datalist);
                break;
            case 2:
                timeLabels.addAll(datalist.getMuscleTime());
                data = datalist.getMuscle();
                tvDataRecord.setText("肌肉记录（天）");
                fillMuscleChange(datalist);
                break;
            case 3:
                timeLabels.addAll(datalist.getWaterContentTime());
                data = datalist.getWaterContent();
                tvDataRecord.setText("体水分率记录（天）");
                tvDataChange.setText("体水分率变化（%）");
                setChangeText(datalist.getWaterContent(), tvDataChangeNum, false);
                break;
            case 4:
                timeLabels.addAll(datalist.getBmiTime());
                data = datalist.getBmi();
                tvDataRecord.setText("BMI记录（天）");
                tvDataChange.setText("BMI变化");
                setChangeText(datalist.getBmi(), tvDataChangeNum, false);
                break;
            default:
                timeLabels.addAll(datalist.getWeightTime());
                data = datalist.getWeightDouble();
                tvDataRecord.setText("称重记录（天）");
                fillMuscleChange(datalist);
                break;
        }
        if (chartEntities != null && chartEntities.size() > 0) {
            chartEntities.clear();
        }
        // The count is the number of time labels, taken before zero values and unlabeled records
        // are filtered out, so it can exceed the number of plotted points.
        if (timeLabels != null && !timeLabels.isEmpty()) {
            tvDataRecordNum.setText(String.valueOf(timeLabels.size()));
            // data is read by the same index j as timeLabels, so the value list must be at least
            // as long as the label list.
            for (int j = 0; j < timeLabels.size(); j++) {
                double decimal = 0.0D;
                // Weight with an accuracy type for this index is formatted by that type, then
                // converted to the display unit. Weight without one, and muscle, are converted
                // directly. Fat, water rate and BMI are only rounded.
                if (dataType == 0) {
                    if (weightAccuracyTypes != null && weightAccuracyTypes.size() > j) {
                        double rawDisplay = data.get(j);
                        int accuracyType = weightAccuracyTypes.get(j);
                        decimal = UnitFormatter.toDisplayWeightFloat(UserPrefs.getInstance(), WeightDisplayFormatter
                                .formatWeight(rawDisplay, accuracyType));
                    } else {
                        float dis = UnitFormatter.toDisplayWeightFloat(UserPrefs.getInstance(), data.get(j));
                        decimal = dis;
                    }
                } else if (dataType == 2) {
                    float dis = UnitFormatter.toDisplayWeightFloat(UserPrefs.getInstance(), data.get(j));
                    decimal = dis;
                } else {
                    decimal = (float) NumberUtils.roundDecimal(data.get(j));
                }
                LogUtils.debug("weightFloat = " + decimal);
                LogUtils.debug("time = " + timeLabels.get(j));

                // Zero and negative values are skipped rather than drawn as points at zero.
                if (decimal > 0.00D) {
                    String currentTime = timeLabels.get(j);
                    // getTimeLabel receives the previous record's time alongside the current one,
                    // or null for the first record.
                    String prevTime = j >= 1 ? timeLabels.get(j - 1) : null;
                    String join = DateUtils.getTimeLabel(prevTime, currentTime);
                    String dateLabel = DateUtils.getDateLabel(currentTime);

                    // A record for which either label comes back empty is dropped from the chart.
                    if (!TextUtils.isEmpty(join) && !TextUtils.isEmpty(dateLabel)) {
                        final ChartDataEntity entity = new ChartDataEntity((float) decimal, join, dateLabel);
                        this.chartEntities.add(entity);
                    }
                }
            }
        } else {
            tvDataRecordNum.setText("--");
        }
    }

    @Override
    public void onGetDataSuccess(FiveDataList.ObjBean data) {
        // While the dialog is open, the response is a preview for a range not yet confirmed. Only
        // the weight-record count goes to the dialog: 5 weight values give updateConfirmState(5),
        // and a null or empty list gives 0. The chart and dataBean are left untouched.
        if (rangeDialog != null && rangeDialog.isShowing()) {
            if (data != null && data.getWeightDouble() != null && !data.getWeightDouble().isEmpty()) {
                rangeDialog.updateConfirmState(data.getWeightDouble().size());
            } else {
                rangeDialog.updateConfirmState(0);
            }
        } else {
            // 保存数据
            dataBean = data;
            // 全部：显示最后一个数据的日期
            if (data != null && timeRange == 0) {
                // For "all", the label starts at the display date of the last weight time, not at
                // the start ten years back. With no weight times, it shows only the formatted
                // start date.
                List<String> weightTime = data.getWeightTime();
                String dateTime = "";
                if (weightTime != null && weightTime.size() > 0) {
                    String lastWeightTime = weightTime.get(weightTime.size() - 1);
                    dateTime = DateUtils.toDisplayDate(lastWeightTime);
                }
                String date = DateUtils.formatShortDate(startDate);
                String date2 = DateUtils.formatShortDate(endDate);

                String time = !TextUtils.isEmpty(dateTime) ? dateTime + "-" + date2 : date;
                tvDateTime.setText(time);
            }

            // Draws with the dataType current at response time.
            updateChart(data, dataType);
        }
    }

    @Override
    public void onGetDataEmpty() {
        // Same routing as a success: the dialog gets a count of 0, otherwise the chart shows its
        // empty text.
        if (rangeDialog != null && rangeDialog.isShowing()) {
            rangeDialog.updateConfirmState(0);
        } else {
            updateChart(null, dataType);
        }
    }

    @Override
    public WeightCurvePresenter<IWeightCurveView> createPresenter() {
        return new WeightCurvePresenter<>(context);
    }

    /**
     * Axis styling, called from initView and again at the end of every setupLineChart. Both y axes
     * are disabled, so only the bottom x axis with its labels is drawn.
     */
    public final void setupChartStyle() {
        // 背景统一
        lineChart.setBackgroundColor(getResources().getColor(R.color.curve_background_color));

        // 无数据文字样式
        lineChart.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.curve_x_grid_color));
        xAxis.setEnabled(true);
        xAxis.setDrawGridLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(getResources().getColor(R.color.curve_x_grid_line_color));
        xAxis.disableGridDashedLine();
        xAxis.disableAxisLineDashedLine();
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Y轴
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setTextColor(Color.TRANSPARENT);
        yAxis.setTextSize(12f);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisLineWidth(1);
        yAxis.disableGridDashedLine();
        yAxis.disableAxisLineDashedLine();
        yAxis.setGranularityEnabled(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setLabelCount(7);
        yAxis.setAxisLineWidth(1f);
        yAxis.setEnabled(false);
        yAxis.setGridColor(getResources().getColor(R.color.curve_x_grid_line_color));
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setAxisLineColor(Color.parseColor("#414750"));
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setSpaceTop(20f);
    }

    /**
     * Reverses the passed list in place before numbering, so [A, B, C] is drawn as x 0 = C, 1 = B,
     * 2 = A. The same reversed list then serves as the label source. Each call reverses
     * chartEntities again, so it must run once per populateRecords.
     */
    public void showChartEntries(List<ChartDataEntity> entries) {
        Collections.reverse(entries);
        List<Entry> scoreEntries = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ChartDataEntity e = entries.get(i);
            Entry entry = new Entry(i, (float) e.getData());
            LogUtils.debug("======entry:" + entry.getX() + " yy:" + entry.getY());
            scoreEntries.add(entry);
        }
        setupLineChart(entries, lineChart, scoreEntries, dataType);
    }

    /**
     * Shows first minus last, rounded. For weight units the difference is converted to the display
     * unit before rounding. A positive result gets "+": [70.0, 68.5] shows "+1.5" before unit
     * conversion. Zero and negative values print as they are. Fewer than two values show "--".
     */
    public final void setChangeText(List<Double> weightList, TextView textView, boolean isWeightUnit) {
        if (weightList != null && weightList.size() > 1) {
            double first = weightList.get(0);
            double last = weightList.get(weightList.size() - 1);
            double diff = first - last;
            double dispDiff;
            if (!isWeightUnit) {
                dispDiff = NumberUtils.roundDecimal(diff);
            } else {
                dispDiff = NumberUtils.roundDecimal(UnitFormatter.toDisplayWeight(UserPrefs.getInstance(), diff));
            }
            if (dispDiff > 0) {
                textView.setText("+" + dispDiff);
            } else {
                textView.setText(String.valueOf(dispDiff));
            }
        } else {
            textView.setText("--");
        }
    }

    /**
     * Picks the empty text for timeRange, with unknown values using the generic one. It then
     * removes the chart data and resets all four number fields to "--".
     */
    public final void showNoData() {
        lineChart.setNoDataTextColor(Color.WHITE);
        if (lineChart != null) {
            switch (timeRange) {
                case 0:
                    lineChart.setNoDataText(getString(R.string.no_data));
                    break;
                case 1:
                    lineChart.setNoDataText(getString(R.string.no_data_week));
                    break;
                case 2:
                    lineChart.setNoDataText(getString(R.string.no_data_month));
                    break;
                case 3:
                    lineChart.setNoDataText(getString(R.string.no_data_season));
                    break;
                default:
                    lineChart.setNoDataText(getString(R.string.no_data));
                    break;
            }
            lineChart.setData(null);
            lineChart.notifyDataSetChanged();
            tvDataRecordNum.setText("--");
            tvWeightChangeNum.setText("--");
            tvFatChangeNum.setText("--");
            tvDataChangeNum.setText("--");
        }
    }

    /**
     * Sets the range from `days` days ago through today: the week button passes 6, month 29,
     * quarter 89 and "all" 3650. It then updates the label and requests with the current metric
     * and hours.
     */
    public final void loadDateRangeForDays(int days) {
        // 加载多少天
        startDate = DateUtils.daysAgo(days);
        endDate = DateUtils.daysAgo(0); // 今天
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            String displayStart = DateUtils.formatShortDate(startDate);
            String displayEnd = DateUtils.formatShortDate(endDate);
            tvDateTime.setText(displayStart + "-" + displayEnd);
            presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
        }
    }

    /**
     * Third change row as muscle change in the user's weight unit; used for weight, fat, muscle
     * and the fallback metric.
     */
    public final void fillMuscleChange(FiveDataList.ObjBean datalist) {
        tvDataChange.setText(String.format("肌肉变化（%s）", UnitFormatter.getUnitLabel(UserPrefs.getInstance())));
        setChangeText(datalist.getMuscle(), tvDataChangeNum, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // The hint's date belongs to the old chart, so any radio change hides it.
        if (chartTapView != null && chartTapView.getVisibility() == View.VISIBLE) {
            chartTapView.setVisibility(View.GONE);
        }
        // onRangeConfirmed calls clearCheck, which reports checked id -1. That matches no case
        // here, so it only hides the hint and sends no preset-range request.
        switch (checkedId) {
            case R.id.radio_allTime:
                timeRange = 0;
                // 全部：请求10年数据 3650
                loadDateRangeForDays(3650);
                EventTracker.trackEvent("ST168");
                break;

            case R.id.radio_week:
                timeRange = 1;
                // 周：加载最近7天
                loadDateRangeForDays(6);
                EventTracker.trackEvent("ST169");
                break;

            case R.id.radio_month:
                timeRange = 2;
                // 月：加载最近30天
                loadDateRangeForDays(29);
                EventTracker.trackEvent("ST170");
                break;

            case R.id.radio_quarter:
                timeRange = 3;
                // 季：加载最近90天
                loadDateRangeForDays(89);
                EventTracker.trackEvent("ST171");
                break;
            // Metric buttons keep the stored range and timeRange. They set the unit label, request
            // again and move the indicator: fat and water show "%", BMI shows no unit.
            case R.id.radio_weight:
                dataType = 0;
                tv_weight_unit.setText("单位：" + UnitFormatter.getUnitLabel(UserPrefs.getInstance()));
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
                }
                showOnlySelectedLine(line_weight);
                break;
            case R.id.radio_fat:
                dataType = 1;
                tv_weight_unit.setText("单位：%");
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
                }
                showOnlySelectedLine(line_fat);
                break;
            case R.id.radio_muscle:
                dataType = 2;
                tv_weight_unit.setText("单位：" + UnitFormatter.getUnitLabel(UserPrefs.getInstance()));
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
                }
                showOnlySelectedLine(line_muscle);
                break;
            case R.id.radio_water:
                dataType = 3;
                tv_weight_unit.setText("单位：%");
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
                }
                showOnlySelectedLine(line_water);
                break;
            case R.id.radio_bmi:
                dataType = 4;
                tv_weight_unit.setText("");
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
                }
                showOnlySelectedLine(line_bmi);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each indicator's space, so the row does not shift when the
     * selection moves.
     */
    public final void showOnlySelectedLine(View view) {
        line_fat.setVisibility(View.INVISIBLE);
        line_water.setVisibility(View.INVISIBLE);
        line_muscle.setVisibility(View.INVISIBLE);
        line_bmi.setVisibility(View.INVISIBLE);
        line_weight.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the stored range again and requests it; used when the dialog is dismissed and when a
     * range is confirmed.
     */
    public final void reloadDateRange() {
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            String displayStart = DateUtils.formatShortDate(startDate);
            String displayEnd = DateUtils.formatShortDate(endDate);
            // onDestroy unbinds the views before dismissing the dialog, so this can run after
            // tvDateTime has been set to null.
            if (tvDateTime != null) {
                tvDateTime.setText(String.format("%s-%s", displayStart, displayEnd));
            }
            presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
        }
    }

    /**
     * Stores the window and shows its text, then requests again when a range is set. It also runs
     * at startup, before timePicker exists.
     */
    public final void setHourRange(int startHour, int endHour, String timeText) {
        this.startHour = startHour;
        this.endHour = endHour;
        tvTime.setText(timeText);

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // 重新加载数据
            presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
        }
    }

    /**
     * 选择时间段
     */
    public final void selectTimeSlot(int index) {
        // The hour pairs go to the request unchanged. Indices outside 0 to 3 keep the previous
        // window and send no request.
        switch (index) {
            case 0: // 全天
                setHourRange(0, 24, "全天");
                break;
            case 1: // 早上
                setHourRange(6, 12, "早上");
                break;
            case 2: // 下午
                setHourRange(13, 17, "下午");
                break;
            case 3: // 晚上
                setHourRange(19, 24, "晚上");
                break;
        }
    }

    @OnClick({R.id.ll_datetime, R.id.ll_time, R.id.chartTapView, R.id.iv_right_icon, R.id.iv_back})
    public void onClick(View view) {
        // The hint is hidden before dispatch on every click, including a click on the hint itself.
        chartTapView.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.ll_datetime:
                showRangePicker();
                EventTracker.trackEvent("ST166");
                break;
            case R.id.iv_right_icon:
                // Both history launches use request code 1009, which onActivityResult matches to
                // reload the chart on return. This one passes no date; the chartTapView case
                // passes the selected point's date.
                ActivityNavigator.startActivityForResultWithIntent(this, HistoricalDataActivity.class, new Intent(), 1009);
                EventTracker.trackEvent("ST167");
                break;
            case R.id.chartTapView: {
                Intent intent = new Intent();
                intent.putExtra("historyDate", historyDate);
                ActivityNavigator.startActivityForResultWithIntent(this,
                        HistoricalDataActivity.class, intent, 1009);
                EventTracker.trackEvent("ST176");
                break;
            }
            case R.id.ll_time:
                showTimePicker();
                break;
        }
    }

    /**
     * The dialog is created once and reused, but the range listener is replaced on every open.
     * onRangeSelected previews a range without storing it, and its result goes to the dialog
     * because the dialog is showing.
     */
    public final void showRangePicker() {
        if (rangeDialog == null) {
            rangeDialog = new DateRangeDialog(this, R.style.dialog);
            // However the dialog closes, the label and the chart go back to the stored range, so a
            // previewed range that was not confirmed does not stay in the label.
            rangeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reloadDateRange();
                }
            });
        }

        // onRangeSelected previews with the stored hours and metric but leaves startDate and
        // endDate as they are.
        rangeDialog.setOnRangeSelectListener(new DateRangeDialog.RangeSelectListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    String dispStart = DateUtils.formatShortDate(start);
                    String dispEnd = DateUtils.formatShortDate(end);
                    if (tvDateTime != null) {
                        tvDateTime.setText(String.format("%s-%s", dispStart, dispEnd));
                    }
                    presenter.requestCurveData(start, end, startHour, endHour, dataType);
                }
            }

            @Override
            public void onRangeConfirmed(String start, String end) {
                // The stored range is replaced before reloadDateRange requests it. timeRange keeps
                // its previous value, which still selects the empty text and the "all" label path.
                radioGropTime.clearCheck();
                startDate = start;
                endDate = end;
                reloadDateRange();
            }
        });
        // show is skipped when the dialog is already open, so a second tap only swaps the
        // listener.
        if (rangeDialog != null && !rangeDialog.isShowing()) {
            rangeDialog.show();
        }
    }

    /**
     * Preselects the saved period and opens the popup next to ll_time.
     */
    public final void showTimePicker() {
        if (timePicker != null) {
            int curveTime = UserPrefs.getInstance().getCurveTime();
            timePicker.setSelectedTime(curveTime);
            timePicker.showNear(ll_time);
        }
    }

    /**
     * On API 18 and later the area under the line is filled with the gradient drawables, on older
     * devices with the plain colours.
     */
    public final void applyFillStyle(LineChartEntity iLineChartEntity, Drawable[] lineDrawables, int[] colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            iLineChartEntity.toggleFilled(lineDrawables, null, true);
        } else {
            iLineChartEntity.toggleFilled(null, colors, true);
        }
    }

    /**
     * 设置line chart
     */
    public final void setupLineChart(final List<ChartDataEntity> labelSource, final LineChart chart, List<Entry> lineEntries, final int dataType) {
        // Only the first slot holds entries; the second is left null.
        List[] entryLists = new ArrayList[2];
        entryLists[0] = lineEntries;
        final LineChartEntity iLineChartEntity = new LineChartEntity(chart, entryLists,
                legendLabels, lineColors, getResources().getColor(R.color.col_D5D5D5), 12f);
        // 设置是否显示小圆点
        iLineChartEntity.drawCircle(true, getResources().getColor(R.color.white), this);
        chart.setLogEnabled(false);

        // Both minimum and maximum visible x range are pinned to max(5, point count). Three points
        // are spread over a 5-unit window instead of filling the width. Twelve points are all
        // shown at once with no scrolling.
        float visibleCount = Math.max(5, labelSource.size());
        chart.setVisibleXRangeMaximum(visibleCount);
        chart.setVisibleXRangeMinimum(visibleCount);

        chart.setAutoScaleMinMaxEnabled(true);

        // The area fill is only applied when there are at least two points.
        if (labelSource.size() > 1) {
            applyFillStyle(iLineChartEntity, lineDrawables, lineColors);
        }

        setupChartStyle();

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // 提示布局 chartTapView 点击事件
                chartTapView.setVisibility(View.VISIBLE);
                // The hint is centred on the touched x, but pushed left to sit flush with the
                // right edge when it would overflow. For example, with chart width 1000, hint
                // width 200 and touch x 950, 950 + 100 > 1000 gives x = 800. A touch at x 500
                // gives 400.
                if (h.getXPx() + chartTapView.getWidth() / 2 > chart.getWidth()) {
                    chartTapView.setX(chart.getWidth() - chartTapView.getWidth());
                } else {
                    chartTapView.setX(h.getXPx() - chartTapView.getWidth() / 2);
                }
                chartTapView.setY(0);
                // e.getX() indexes labelSource because each entry's x was built as its index in
                // this same list.
                ChartDataEntity chartDataEntity = labelSource.get((int) e.getX());
                historyDate = DateUtils.toHistoryDate(chartDataEntity.getDate());
                LogUtils.debug("e = " + e.toString() + " h = " + h.getXPx() + chartDataEntity.toString());
            }

            @Override
            public void onNothingSelected() {
                chartTapView.setVisibility(View.GONE);
                LogUtils.debug("e = 消失");
            }
        });
        // Sorting a copy keeps the value formatter's order from changing the entry list the chart
        // draws.
        List<Entry> copyList = new ArrayList<>();
        copyList.addAll(lineEntries);
        HistoryUtils.sortEntries(copyList);
        iLineChartEntity.setDataValueFormatter(new CurveValueFormatter(copyList, dataType));
        iLineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP,
                Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);

        iLineChartEntity.setAxisFormatter(new AxisLabelFormatter() {
            @Override
            public String format(float value) {
                // The x value is truncated to an index; values at or past the list size, or below
                // zero, give an empty label.
                if (labelSource != null && labelSource.size() > 0 && value < labelSource.size()) {
                    int int_value = (int) value;
                    if (int_value >= 0) {
                        return labelSource.get(int_value).getLable();
                    } else {
                        return "";
                    }
                }
                return "";
            }
        }, new AxisLabelFormatter() {
            @Override
            public String format(float value) {
                if (dataType == 0) {
                    return "" + weightFormat.format(value);
                } else {
                    return "" + defaultFormat.format(value);
                }
            }
        });
        // The marker gets the same list, so its index lookup matches the entries' x values.
        iLineChartEntity.setMarkView(new CurMarkView(context, dataType, labelSource));
        chart.setDrawMarkers(true);

        ((LineData) chart.getData()).setHighlightEnabled(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_curve;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the history screen reloads with the current state, whatever the result
        // code.
        if (requestCode == 1009) {
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                presenter.requestCurveData(startDate, endDate, startHour, endHour, dataType);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound before the dialog is dismissed, so its dismiss listener then runs
        // reloadDateRange with null view fields.
        ButterKnife.unbind(this);
        if (rangeDialog != null && rangeDialog.isShowing()) {
            rangeDialog.dismiss();
        }
    }

    @Bind(R.id.radioGroup0)
    public RadioGroup mRadioGroup0;

    @Bind(R.id.radioGropTime)
    public RadioGroup radioGropTime;

    @Bind(R.id.ll_datetime)
    public LinearLayout llDateTime;

    @Bind(R.id.tv_date_time)
    public TextView tvDateTime;

    @Bind(R.id.line_chart)
    public LineChartInViewPager lineChart;

    @Bind(R.id.tv_time)
    public TextView tvTime;

    @Bind(R.id.tv_weight_unit)
    public TextView tv_weight_unit;

    /**
     * Metric indicators; showOnlySelectedLine keeps exactly one of them visible.
     */
    @Bind(R.id.line_weight)
    public View line_weight;
    @Bind(R.id.line_fat)
    public View line_fat;
    @Bind(R.id.line_muscle)
    public View line_muscle;
    @Bind(R.id.line_water)
    public View line_water;
    @Bind(R.id.line_bmi)
    public View line_bmi;
    @Bind(R.id.ll_time)
    public LinearLayout ll_time;

    @Bind(R.id.tvDataRecord)
    public TextView tvDataRecord;

    @Bind(R.id.tvDataRecordNum)
    public TextView tvDataRecordNum;

    @Bind(R.id.tvWeightChange)
    public TextView tvWeightChange;

    @Bind(R.id.tvWeightChangeNum)
    public TextView tvWeightChangeNum;

    @Bind(R.id.tvFatChange)
    public TextView tvFatChange;

    @Bind(R.id.tvFatChangeNum)
    public TextView tvFatChangeNum;
    @Bind(R.id.tvDataChange)
    public TextView tvDataChange;

    @Bind(R.id.tvDataChangeNum)
    public TextView tvDataChangeNum;

    /**
     * Hint placed over the chart when a point is selected. Clicking it opens the history screen
     * for that point's date, and any click or radio change hides it.
     */
    @Bind(R.id.chartTapView)
    public View chartTapView;
}
