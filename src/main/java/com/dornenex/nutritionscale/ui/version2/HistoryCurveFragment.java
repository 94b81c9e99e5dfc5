/*
 * Shows a user's history as two charts: a column diagram of calories taken in from food and burned
 * by sport, and a line chart of one body measure over time. Each load first draws any cached
 * server result for the current user and period, then requests fresh data through DataTask; the
 * reply reaches PreviewHandler, which runs the same convertData and initWeightTendency path.
 * convertData fills caloricEntityList and entityList, and the line chart is rebuilt from
 * entityList whenever bType changes. A change of dateType, or one of three EventBus string events,
 * triggers a full reload instead.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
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
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.HistoricalDataActivity;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * The fragment listens to both radio groups itself; onCheckedChanged sorts their ids into measure
 * choices and period choices.
 */
public class HistoryCurveFragment extends Fragment implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.layout_back)
	LinearLayout iv_back;
	@Bind(R.id.iv_right_icon)
	ImageView iv_right_icon;
	@Bind(R.id.iv_back)
	ImageView iv_back1;
	@Bind(R.id.hotColumnDiagramView)
	HotColumnDiagramView hotColumnDiagramView;
	@Bind(R.id.radioGroup1)
	RadioGroup mRadioGroup;
	@Bind(R.id.radioGroup0)
	RadioGroup mRadioGroup0;
	@Bind(R.id.lineChartView)
	LineChartView lineChartView;

	/**
	 * One WeightEntity per body record of the last converted result; init5BodyData clears and
	 * refills it, and initCurveData reads it.
	 */
	private ArrayList<WeightEntity> entityList = new ArrayList<>();// 暂时存储EntityList
	/**
	 * One CaloricEntity per food or sport entry, merged per day or per period before it is handed
	 * to the column diagram.
	 */
	private ArrayList<CaloricEntity> caloricEntityList=new ArrayList<>();

	/**
	 * Also part of the cache key and the "type" request parameter, so each period keeps its own
	 * cached result.
	 */
	private int dateType = 0;// 日,周,月,年:0,1,2,3
	private LineChartData chartData;
	/**
	 * onDestroy clears this handler's queue and then nulls the field.
	 */
	private PreviewHandler handler = new PreviewHandler(this);
	private SettingManager settingManager;
	/**
	 * Largest plotted value from the last generateData run; resetViewport sets the chart top from
	 * it.
	 */
	private float maxValue = 0;
	/**
	 * Number of points actually plotted, which decides the viewport shape and which point is
	 * selected by default.
	 */
	private int pointCount = 0;
	/**
	 * Updated by ValueTouchListener when the user taps a point on the curve.
	 */
	private int selectedPointIndex = 0;
	private PointValue selectValue;
	private int bType = 0;// 体重,脂肪,水份,肌肉,BMI:0,1,2,3,4

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history_curve,
				container, false);
		// Binding has to come before initView, which dereferences the bound views.
		ButterKnife.bind(this, view);
		// Subscribes onRefreshCurveData to string events on the default bus; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this);
		// Created before any load, since every load reads the user id, token, age, sex and weight
		// unit from it.
		settingManager=new SettingManager(getContext());
		initView();
		return view;
	}

	private void initView() {
		// Both back controls are hidden, so this screen offers no back navigation in its title
		// bar.
		iv_back1.setVisibility(View.GONE);
		iv_back.setVisibility(View.GONE);
		tv_title.setText(R.string.curve);
		iv_right_icon.setImageResource(R.mipmap.body_7);

		mRadioGroup0.setOnCheckedChangeListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
		// Taps on the curve go to ValueTouchListener, which records the tapped point.
		lineChartView.setOnValueTouchListener(new ValueTouchListener());
	}



	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back from HistoricalDataActivity or another screen
		// reloads the charts.
		loadFoodSportTendencyChartData();
	}

	/**
	 * 加载走势曲线图数据
	 */
	private void loadFoodSportTendencyChartData() {
		// 加载摄入/消耗能量数据
		String foodSportCache = ACache.get(getContext()).getAsString(
				"FOOD_SPORT_TENDENCY" + settingManager.getUid()
						+ dateType);
		// The cache key joins uid and dateType, e.g. uid 12 in week view gives
		// "FOOD_SPORT_TENDENCY121"; an empty or missing entry skips straight to the network
		// request.
		if (!TextUtils.isEmpty(foodSportCache)) {
			LogUtil.e("***foodSportCache***" + foodSportCache);
			Gson gson = new Gson();
			// 加载用户曲线历史信息
			ChartDataResult chartDataResult = gson.fromJson(foodSportCache,
					ChartDataResult.class);
			// Cached data is drawn at once so the charts are not blank while the request is in
			// flight; the reply redraws them later.
			if (chartDataResult != null) {
				LogUtil.e("***曲线数据***" + chartDataResult);
				convertData(chartDataResult);

				// 初始化BMI体重走势
				initWeightTendency();
			}
		}

		// The request is sent whether or not the cache was used, with "chart" fixed at 0.
		Map<String, String> map = new HashMap<>();
		map.put("uid", settingManager.getUid() + "");
		map.put("type", dateType + "");
		map.put("chart", 0 + "");
		map.put("token", settingManager.getToken());
		LogUtil.e("***获取摄入/消耗能量值***" + map);
		// The result comes back later as a message on handler and is processed in
		// PreviewHandler.handleMessage.
		DataTask.getInstance(getContext()).getChartData(CommonData.GET_CHART_DATA_HISTORY, map,
				handler);

	}

	/**
	 * 将服务器返回的历史数据转换成本地一致的业务数据
	 *
	 * @param chartData
	 */
	private void convertData(ChartDataResult chartData) {
		// Splits one server result into food, sport and body lists and rebuilds both stored lists
		// from them.
		List<ChartDataResult.ListFoodBean> foodBeanList = chartData
				.getListFood();
		List<ChartDataResult.ListSportBean> sportBeanList = chartData
				.getListSport();
		List<ChartDataResult.ListBean> bodyDataList = chartData.getList();

		// Column data is rebuilt and drawn here; the body data only fills entityList, and callers
		// then draw it with initWeightTendency.
		initFoodSportData(foodBeanList, sportBeanList);

		init5BodyData(bodyDataList);
	}

	/**
	 * 从服务器历史数据初始化 BMI, 脂肪,水分等体重数据
	 *
	 * @param bodyDataList
	 */
	private void init5BodyData(List<ChartDataResult.ListBean> bodyDataList) {
		// A null list leaves the previous entityList and its curve in place, while an empty list
		// clears it.
		if (bodyDataList != null) {
			entityList.clear();
			WeightEntity weightEntity;
			for (int i = 0; i < bodyDataList.size(); i++) {
				ChartDataResult.ListBean bodyData = bodyDataList.get(i);
				LogUtil.e("***bodyData**" + bodyData);
				weightEntity = new WeightEntity();
				weightEntity.setDataType(bodyData.getType());

				// The label follows dateType, e.g. month and day joined by a slash in day view, or
				// "第12周" in week view.
				String date = convertDate(bodyData.getDate(),
						bodyData.getCreateTime(), dateType);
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
				// weight stores the measure picked by bType at conversion time, but the curve
				// reads the FatRecord directly, so a later bType change needs no reconversion.
				weightEntity.setWeight(loadChartData(bType, record));
				entityList.add(weightEntity);
			}
		}
	}

	/**
	 * 初始化摄入/消耗能量值 数据
	 *
	 * @param foodBeanList
	 * @param sportBeanList
	 */
	private void initFoodSportData(
			List<ChartDataResult.ListFoodBean> foodBeanList,
			List<ChartDataResult.ListSportBean> sportBeanList) {
		// The list is rebuilt from scratch on every conversion; when both source lists are null or
		// empty it stays empty and the diagram is redrawn with no columns.
		caloricEntityList.clear();
		int foodSum = 0, sportSum = 0;
		if (foodBeanList != null && !foodBeanList.isEmpty()) {
			foodSum = foodBeanList.size();
		}
		if (sportBeanList != null && !sportBeanList.isEmpty()) {
			sportSum = sportBeanList.size();
		}

		// Each entry starts with only one side set: food entries set hotInValue and sport entries
		// set hotOutValue. Only the branch with both kinds present sorts the list.
		if (foodSum != 0 || sportSum != 0) {
			if (foodSum > 0 && sportSum == 0) {
				CaloricEntity caloricEntity;
				if (foodBeanList != null && !foodBeanList.isEmpty()) {
					for (int i = 0; i < foodBeanList.size(); i++) {
						ChartDataResult.ListFoodBean foodBean = foodBeanList
								.get(i);
						caloricEntity = new CaloricEntity();

						caloricEntity.setHotInValue(foodBean.getFoodKalol());
						caloricEntity.setCreateTime(foodBean.getCreateTime());
						caloricEntity.setRecordDate(convertDate(
								foodBean.getDate(), foodBean.getCreateTime(),
								dateType));
						LogUtil.i("***食物摄入***" + caloricEntity);
						caloricEntityList.add(caloricEntity);
					}
				}
			} else if (foodSum == 0 && sportSum > 0) {
				CaloricEntity caloricEntity;
				if (sportBeanList != null && !sportBeanList.isEmpty()) {
					for (int i = 0; i < sportBeanList.size(); i++) {
						ChartDataResult.ListSportBean sportBean = sportBeanList
								.get(i);

						caloricEntity = new CaloricEntity();

						caloricEntity.setHotOutValue(sportBean.getSportKalol());
						caloricEntity.setCreateTime(sportBean.getCreateTime());
						caloricEntity.setRecordDate(convertDate(
								sportBean.getDate(), sportBean.getCreateTime(),
								dateType));
						LogUtil.i("***运动消耗***" + caloricEntity);
						caloricEntityList.add(caloricEntity);
					}
				}
			} else if (sportSum > 0 && foodSum > 0) {
				// Food entries are added first, then sport entries; the sort below interleaves
				// them by createTime in ascending order.
				CaloricEntity caloricEntity;
				if (foodBeanList != null && !foodBeanList.isEmpty()) {
					for (int i = 0; i < foodBeanList.size(); i++) {
						ChartDataResult.ListFoodBean foodBean = foodBeanList
								.get(i);
						caloricEntity = new CaloricEntity();

						caloricEntity.setHotInValue(foodBean.getFoodKalol());
						caloricEntity.setCreateTime(foodBean.getCreateTime());
						caloricEntity.setRecordDate(convertDate(
								foodBean.getDate(), foodBean.getCreateTime(),
								dateType));
						LogUtil.i("***食物摄入***" + caloricEntity);
						caloricEntityList.add(caloricEntity);
					}
				}

				if (sportBeanList != null && !sportBeanList.isEmpty()) {
					for (int i = 0; i < sportBeanList.size(); i++) {
						ChartDataResult.ListSportBean sportBean = sportBeanList
								.get(i);

						caloricEntity = new CaloricEntity();
						caloricEntity.setHotOutValue(sportBean.getSportKalol());
						caloricEntity.setCreateTime(sportBean.getCreateTime());
						caloricEntity.setRecordDate(convertDate(
								sportBean.getDate(), sportBean.getCreateTime(),
								dateType));
						LogUtil.i("***运动消耗***" + caloricEntity);
						caloricEntityList.add(caloricEntity);
					}
				}

				// 食物摄入和运动消耗,根据时间排序
				Collections.sort(caloricEntityList,
						new Comparator<CaloricEntity>() {
							@Override
							public int compare(CaloricEntity o1,
											   CaloricEntity o2) {
								LogUtil.i("***foodDate-->"
										+ o1.getCreateTime() + "***sportDate-->"
										+ o2.getCreateTime());
								// Both createTimes are converted to unix time and their difference
								// decides the order, earlier entries first.
								long foodDate = DateUtil.getUnixTime(o1
										.getCreateTime());
								long sportDate = DateUtil.getUnixTime(o2
										.getCreateTime());
								LogUtil.i("***foodDate-->" + foodDate
										+ "***sportDate-->" + sportDate);
								return (int) (foodDate - sportDate);
							}
						});

			}
		}

		// Fills the missing side of each entry from the raw lists by matching day. A food entry of
		// 300 on a day that also has a 200 sport record ends with in 300 and out 200. When several
		// records share a day, the last matching one wins.
		String date;
		double hotInValue, hotOutValue;
		for (int i = 0; i < caloricEntityList.size(); i++) {
			CaloricEntity caloricEntity = caloricEntityList.get(i);
			// Days are compared on the first ten characters of createTime, so every createTime
			// must be at least ten characters long.
			date = caloricEntity.getCreateTime().substring(0, 10);

			hotInValue = caloricEntity.getHotInValue();
			hotOutValue = caloricEntity.getHotOutValue();
			LogUtil.i("***摄入*date-->" + date);

			if (foodBeanList != null) {
				for (int j = 0; j < foodBeanList.size(); j++) {
					ChartDataResult.ListFoodBean foodBean = foodBeanList.get(j);
					String fDate = foodBean.getCreateTime().substring(0, 10);
					if (date.equals(fDate) && hotInValue == 0) {
						caloricEntityList.get(i).setHotInValue(
								foodBean.getFoodKalol());
					}
				}
			}

			if (sportBeanList != null) {
				for (int k = 0; k < sportBeanList.size(); k++) {
					ChartDataResult.ListSportBean sportBean = sportBeanList.get(k);
					String sDate = sportBean.getCreateTime().substring(0, 10);
					if (date.equals(sDate) && hotOutValue == 0) {
						caloricEntityList.get(i).setHotOutValue(
								sportBean.getSportKalol());
					}
				}
			}
		}

		// Day view keeps the first entry of each day and removes the later ones. Because the fill
		// pass already copied both sides, the survivor carries that day's intake and burn. j runs
		// downward so a removal never shifts an index still to be visited. Example: food 3/15,
		// sport 3/15, food 3/16 become food 3/15 (with out filled) and food 3/16.
		if (dateType == 0) {
			// 同一天只存一份数据
			String date01, date02;
			for (int i = 0; i < caloricEntityList.size() - 1; i++) {
				LogUtil.i("****Entity-->"
						+ String.valueOf(caloricEntityList.get(i)));
				date01 = caloricEntityList.get(i).getCreateTime()
						.substring(0, 10);
				for (int j = caloricEntityList.size() - 1; j > i; j--) {
					date02 = caloricEntityList.get(j).getCreateTime()
							.substring(0, 10);
					LogUtil.i("****date01-->" + date01 + "****date02-->"
							+ date02);
					if (date01.equals(date02)) {
						caloricEntityList.remove(j);
					}
				}
			}
		} else {
			// 同一周期只存一份数据
			String date01, date02;
			// Other views compare the recordDate label, so all entries labelled with the same
			// week, month or year collapse to the first one in list order, keeping only that
			// entry's values.
			for (int i = 0; i < caloricEntityList.size() - 1; i++) {
				LogUtil.e("****Entity-->"
						+ String.valueOf(caloricEntityList.get(i)));
				date01 = caloricEntityList.get(i).getRecordDate();
				for (int j = caloricEntityList.size() - 1; j > i; j--) {
					date02 = caloricEntityList.get(j).getRecordDate();
					LogUtil.e("****date01-->" + date01 + "****date02-->"
							+ date02);
					if (date01.equals(date02)) {
						caloricEntityList.remove(j);
					}
				}
			}
		}

		// The diagram gets the basal value from age and sex, along with the fixed value 5000.
		float bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(),
				settingManager.getSex());
		// The null check covers a reply that arrives after the views were unbound.
		if (hotColumnDiagramView != null) {
			hotColumnDiagramView.refreshHotDiagram(caloricEntityList,5000, bmr);
			hotColumnDiagramView.setMoveRight();
		}
	}

	/**
	 * 转换日期格式显示,根据不同的周期
	 *
	 * @param dateInt
	 * @param dateString
	 * @param dateType
	 */
	private String convertDate(int dateInt, String dateString, int dateType) {
		// Day view reads characters 5 to 9 of dateString and swaps the dash for a slash, so a
		// yyyy-MM-dd... string gives "MM/dd" and dateInt is ignored. Week, month and year views
		// use only dateInt. Any other dateType returns an empty string.
		String date = "";
		switch (dateType) {
			case 0:
				// 按天显示
				date = dateString.substring(5, 10);
				date = date.substring(0, 2) + "/" + date.substring(3, 5);
				LogUtil.e("****date****" + date);
				break;
			case 1:
				// 按周显示
				date = "第" + dateInt + "周";
				break;
			case 2:
				// 按月
				date = dateInt + "月";
				break;
			case 3:
				// 按年
				date = dateInt + "年";
				break;
		}
		return date;
	}

	/**
	 * 用户选择哪个数据字段的曲线图
	 *
	 * @param type
	 * @return
	 */
	private float loadChartData(int type, FatRecord record) {
		// An unknown type returns 0.
		float data = 0;
		switch (type) {
			case 0:
				// 体重
				data = record.getRweight();
				break;

			case 1:
				// 脂肪
				data = record.getRbodyfat();
				break;

			case 2:
				// 水分
				data = record.getRbodywater();
				break;

			case 3:
				// 肌肉
				data = record.getRmuscle();
				break;

			case 4:
				// BMI
				data = record.getRbmi();
				break;

			default:
				break;
		}
		LogUtil.e("***计算后的值****" + data);
		return data;
	}


	@OnClick({R.id.iv_right_icon})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_right_icon:
				// 跳转到历史数据界面
				Intent intent = new Intent(getContext(),
						HistoricalDataActivity.class);
				startActivityForResult(intent, 1009);
				break;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// Every pending message and callback is dropped, then the field is nulled so nothing
		// queued later is processed through it.
		if (handler != null) {
			handler.removeMessages(1041);
			handler.removeMessages(1040);
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Measure ids only set bType and redraw the line chart from entityList. Period ids change
		// dateType and reload, because each period has different server data and a different cache
		// entry.
		switch (checkedId) {
			case R.id.radio_weight:
				// 体重
				bType = 0;
				initWeightTendency();
				break;

			case R.id.radio_fat:
				// 脂肪
				bType = 1;
				initWeightTendency();
				break;

			case R.id.radio_water:
				// 水分
				bType = 2;
				initWeightTendency();
				break;

			case R.id.radio_muscle:
				// 肌肉
				bType = 3;
				initWeightTendency();
				break;

			case R.id.radio_bmi:
				// BMI
				bType = 4;
				initWeightTendency();
				break;

			case R.id.radio_day:
				// 日
				dateType = 0;
				loadFoodSportTendencyChartData();
				break;

			case R.id.radio_week:
				// 周
				dateType = 1;
				loadFoodSportTendencyChartData();
				break;

			case R.id.radio_month:
				// 月
				dateType = 2;
				loadFoodSportTendencyChartData();
				break;

			case R.id.radio_year:
				// 年
				dateType = 3;
				loadFoodSportTendencyChartData();
				break;
		}
	}

	/**
	 * 初始化体重走势图
	 */
	private void initWeightTendency() {
		// The order matters: generateData sets pointCount and maxValue, and resetViewport reads
		// both.
		generateData(bType);
		resetViewport();
	}

	/**
	 * 响应LineChart的点击事件
	 */
	private class ValueTouchListener implements LineChartOnValueSelectListener {

		@Override
		public void onValueSelected(int lineIndex, int pointIndex,
                                    PointValue value) {
			LogUtil.e("***pointIndex-->" + pointIndex + "***value-->"
					+ String.valueOf(value));
			// Only the last tapped point is kept; deselection leaves these values unchanged.
			selectedPointIndex = pointIndex;
			selectValue = value;
		}

		@Override
		public void onValueDeselected() {

		}

	}

	/**
	 * 生成曲线图数据
	 */
	private void generateData(int index) {
		// Resetting here stops a previous measure's peak from raising the chart top for the new
		// one.
		maxValue = 0;
		List<PointValue> pointValues = new ArrayList<>();
		List<Line> lines = new ArrayList<>();

		List<AxisValue> mAxisXValues = new ArrayList<>();
		List<AxisValue> mAxisYValues = new ArrayList<>();

		initCurveData(index, mAxisXValues, mAxisYValues, pointValues);
		initLineData(lines, pointValues);

		// Records whose chosen value is 0 are skipped, so pointCount can be smaller than
		// entityList.
		pointCount = pointValues.size();

		chartData = new LineChartData(lines);
		initXYAxis(index, mAxisXValues);

		chartData.setBaseValue(Float.NEGATIVE_INFINITY);

		// 在每个点的上方绘图点值(...)
		chartData.setValueLabelBackgroundEnabled(true);
		chartData.setValueLabelBackgroundAuto(true);
		chartData.setValueLabelTextSize(10);
		chartData.setValueLabelTypeface(Typeface.MONOSPACE);
		chartData.setValueLabelsTextColor(Color.WHITE);

		if (lineChartView != null) {
			lineChartView.setInteractive(true);
			// 设置拉伸类型
			lineChartView.setZoomType(ZoomType.HORIZONTAL);
			// 设置最大拉伸比例
			lineChartView.setMaxZoom(4f);
			lineChartView.setScrollEnabled(true);
			lineChartView.setContainerScrollEnabled(true,
					ContainerScrollType.HORIZONTAL);
			lineChartView.setHorizontalScrollBarEnabled(true);
			lineChartView.setValueSelectionEnabled(true);
			lineChartView.setValueTouchEnabled(true);
			lineChartView.setViewportCalculationEnabled(true);
			lineChartView.setLineChartData(chartData);
		}
	}

	/**
	 * 初始化XY轴
	 *
	 * @param index
	 * @param mAxisXValues
	 */
	private void initXYAxis(int index, List<AxisValue> mAxisXValues) {
		// 初始化X坐标轴
		Axis axisX = new Axis();
		// The x axis shows the date labels collected by initCurveData, one at each plotted x
		// position.
		axisX.setHasTiltedLabels(false);
		axisX.setTextColor(Color.GRAY);
		axisX.setName("日期");
		axisX.setTextSize(8);
		axisX.setHasLines(true);
		axisX.setMaxLabelChars(2);
		axisX.setValues(mAxisXValues);

		// 初始化Y坐标轴
		Axis axisY = new Axis();
		if (index == 0) {
			// 体重计算单位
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
		axisY.setTextSize(8);
		axisY.setTextColor(Color.GRAY);
		axisY.setHasLines(true);
		axisY.setAutoGenerated(true);
		axisY.setMaxLabelChars(2);
		axisY.setInside(false);
		axisY.setHasSeparationLine(true); // 设置y轴分割线

		chartData.setAxisXBottom(axisX);
		chartData.setAxisYLeft(axisY);

	}

	/**
	 * 初始化曲线数据
	 *
	 * @param index
	 * @param mAxisXValues
	 * @param mAxisYValues
	 * @param values
	 */
	private void initCurveData(int index, List<AxisValue> mAxisXValues,
							   List<AxisValue> mAxisYValues, List<PointValue> values) {
		// x is the record's index in entityList, so a skipped record leaves a gap rather than
		// shifting later points. If record 2 of 0..4 has fat 0, fat points sit at x 0, 1, 3 and 4,
		// and x 2 has no label.
		if (entityList != null && !entityList.isEmpty()) {
			LogUtil.e("***entityList**" + entityList);
			float weightValue, muscleValue;
			for (int i = 0; i < entityList.size(); i++) {
				FatRecord fatRecord = entityList.get(i).getFatRecord();
				if (index == 0) {
					// Weight and muscle are converted to the user's unit with
					// MyUtil.getWeightValue; fat, water and BMI are plotted as stored.
					weightValue = MyUtil.getWeightValue(settingManager,
							fatRecord.getRweight());

					if (weightValue != 0) {
						values.add(new PointValue(i, weightValue)
								.setLabel(weightValue + getWeightUnit()));
						mAxisYValues.add(new AxisValue(i).setLabel(i + ""));
						if (weightValue > maxValue) {
							maxValue = weightValue;
						}
						mAxisXValues.add(new AxisValue(i)
								.setLabel(entityList.get(i).createDate));
					}
				} else if (index == 1) {
					// 脂肪
					if (fatRecord.getRbodyfat() != 0) {
						values.add(new PointValue(i, fatRecord.getRbodyfat())
								.setLabel(fatRecord.getRbodyfat() + "%"));
						mAxisYValues.add(new AxisValue(i).setLabel(i + ""));
						if (fatRecord.getRbodyfat() > maxValue) {
							maxValue = fatRecord.getRbodyfat();
						}
						mAxisXValues.add(new AxisValue(i)
								.setLabel(entityList.get(i).createDate));
					}
				} else if (index == 2) {
					// 水份
					if (fatRecord.getRbodywater() != 0) {
						values.add(new PointValue(i, fatRecord.getRbodywater())
								.setLabel(fatRecord.getRbodywater() + "%"));
						mAxisYValues.add(new AxisValue(i).setLabel(i + ""));
						if (fatRecord.getRbodywater() > maxValue) {
							maxValue = fatRecord.getRbodywater();
						}
						mAxisXValues.add(new AxisValue(i)
								.setLabel(entityList.get(i).createDate));
					}
				} else if (index == 3) {
					// 肌肉
					muscleValue = MyUtil.getWeightValue(settingManager,
							fatRecord.getRmuscle());

					if (muscleValue != 0) {
						values.add(new PointValue(i, muscleValue)
								.setLabel(muscleValue + getWeightUnit()));
						mAxisYValues.add(new AxisValue(i).setLabel(i + ""));
						if (muscleValue > maxValue) {
							maxValue = muscleValue;
						}
						mAxisXValues.add(new AxisValue(i)
								.setLabel(entityList.get(i).createDate));
					}
				} else if (index == 4) {
					// BMI
					if (fatRecord.getRbmi() != 0) {
						values.add(new PointValue(i, fatRecord.getRbmi())
								.setLabel(fatRecord.getRbmi() + ""));
						mAxisYValues.add(new AxisValue(i).setLabel(i + ""));
						if (fatRecord.getRbmi() > maxValue) {
							maxValue = fatRecord.getRbmi();
						}
						mAxisXValues.add(new AxisValue(i)
								.setLabel(entityList.get(i).createDate));
					}
				}

			}
		}
	}

	/**
	 * 获取重量单位
	 *
	 * @return
	 */
	private String getWeightUnit() {
		// Any unit other than 0 to 2 falls back to "kg".
		int unit = settingManager.getWeightUnit();
		String s = "";
		switch (unit) {
			case 0:
				// kg
				s = "kg";
				break;
			case 1:
				// lb
				s = "lb";
				break;
			case 2:
				// 斤
				s = "斤";
				break;
			default:
				s = "kg";
				break;
		}
		return s;
	}

	/**
	 * 初始化曲线样式
	 *
	 * @param lines
	 * @param values
	 */
	private void initLineData(List<Line> lines, List<PointValue> values) {
		// A single line is built. It labels only the selected point, which is why resetViewport
		// selects the newest point so its value shows.
		Line line = new Line(values);
		// 曲线的颜色
		line.setColor(Color.parseColor("#3FCECD"));
		line.setShape(ValueShape.CIRCLE);
		// 平滑效果
		line.setCubic(true);
		line.setFilled(true);
		// 点击点的值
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
	 * 恢复曲线位置，以最后一个点为准，向左偏移7个点
	 */
	private void resetViewport() {
		if (lineChartView != null) {
			// 设置最高点和当前view能放置的最底点和最顶点（都是不可拉动，可显示的范围）
			final Viewport v = new Viewport(lineChartView.getMaximumViewport());
			// Shows the last 7 x units up to the newest point and lets the user scroll left. For
			// 10 points: left 3, right 9. Top is maxValue + 10, so for a peak of 70.5 the top is
			// 80.5. With 7 or fewer points the window runs from 0 to at least 7.
			if (pointCount > 7) {
				v.bottom = 0;
				v.top = maxValue + 10;
				// The maximum viewport keeps its computed left edge, so the user can still scroll
				// back to the first point.
				lineChartView.setMaximumViewport(v);
				float lastX = v.right;
				v.left = lastX - 6;
				v.right = lastX;
				lineChartView.setCurrentViewport(v);
			} else {
				v.bottom = 0;
				v.top = maxValue + 10;
				v.left = 0;
				// v.right comes from the chart's calculated maximum viewport and is raised to 7 so
				// a few points do not stretch across the full width.
				v.right = Math.max(7, v.right);
				lineChartView.setMaximumViewport(v);
				lineChartView.setCurrentViewport(v);
			}
			// 默认选中最新点（最后一个点）
			if (pointCount > 0) {
				lineChartView.selectValue(new SelectedValue(0, pointCount - 1,
						SelectedValue.SelectedValueType.NONE));
			}
		}
	}

	/**
	 * Runs on the main thread, and any other string is ignored. The redraw right after the load
	 * draws from the current entityList (cached data), and the network reply redraws it again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshCurveData(String action) {
		LogUtil.e("*****action****" + action);
		if (action.equals("REFRESH_CURVE_DATA")
				|| action.equals("ADD_OR_DELETE_USER")
				|| action.equals("REGISTER_SUCCESS")) {
			loadFoodSportTendencyChartData();

			initWeightTendency();
		}
	}

	/**
	 * Carries the network reply back to the fragment and draws it through the same conversion path
	 * as the cache.
	 */
	private class PreviewHandler extends Handler {
		private WeakReference<HistoryCurveFragment> ref;

		PreviewHandler(HistoryCurveFragment activity) {
			ref = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			HistoryCurveFragment activity = ref.get();
			// Messages are dropped when the fragment is gone or hidden, or its activity is
			// finishing.
			if (activity == null || activity.isHidden()
					|| (activity.getActivity() != null && activity.getActivity().isFinishing())) {
				return;
			}
			switch (msg.what) {
				case 1041:
					// A null result clears only the calorie columns and redraws an empty diagram;
					// the body curve keeps what it last showed.
					if (msg.obj != null) {
						ChartDataResult chartData = (ChartDataResult) msg.obj;
						if (chartData != null) {
							LogUtil.e("***曲线数据***" + chartData);

							convertData(chartData);

							// 更新体重走势图
							initWeightTendency();
						}

					} else {
						// 摄入消耗能量数据为空
						if (caloricEntityList == null) {
							caloricEntityList = new ArrayList<>();
						}
						caloricEntityList.clear();
						float bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(),settingManager.getSex());

						if (hotColumnDiagramView != null) {
							hotColumnDiagramView.refreshHotDiagram(caloricEntityList,5000, bmr);
							hotColumnDiagramView.setMoveRight();
						}
					}
					break;

				// A failed request is only logged, so the charts keep whatever was drawn from the
				// cache.
				case 1040:
					// 数据获取失败
					LogUtil.e("***曲线数据获取失败***");

					break;
			}
		}
	}
}
