/*
 * Shows one day's eating and exercise plan: calories eaten and burned against a budget from age
 * and sex, the foods logged per meal, and nutrient totals against advised amounts. getFoodAndSport
 * asks DataTask for the day, and PreviewHandler passes the reply to loadMainData. loadMainData
 * sets dValue and the colour theme, then calls loadFoodPairing to rebuild both lists from shared
 * running totals. The radio group swaps four meal fragments and sets mealTime, which the add and
 * swap buttons read. Picking a date, a successful add and a delete event each reload selectedDate.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodSportPlanAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.BaseRecyclerAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.SmartViewHolder;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.IntakeDao;
import com.dornenex.nutritionscale.db.service.IntakeService;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.entity.Intake;
import com.dornenex.nutritionscale.entity.NutrientSolutionBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.ui.BightActivity;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.DialogUtils;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.StatusBarCompat;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.Tool;
import com.dornenex.nutritionscale.view.TextProgressBar;
import com.dornenex.nutritionscale.view.WaveHelper;
import com.dornenex.nutritionscale.view.WaveView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 饮食计划
 */
public class FoodPlanActivity extends BaseActivity implements
        OnDateSelectedListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.top_layout)
    Toolbar top_layout;

    @Bind(R.id.rlFoodBg)
    RelativeLayout rlFoodBg;

    @Bind(R.id.oRVFoodPlan)
    ObservableRecyclerView oRVFoodPlan;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Bind(R.id.ivFoodHint)
    ImageView ivFoodHint;

    @Bind(R.id.tvEatFood)
    TextView tvEatFood;
    @Bind(R.id.tvBudget)
    TextView tvBudget;
    @Bind(R.id.tvIngestion)
    TextView tvIngestion;


    @Bind(R.id.tvBSport)
    TextView tvBSport;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tvCanEat)
    TextView tvCanEat;


    @Bind(R.id.radio_breakfast)
    RadioButton radio_breakfast;

    @Bind(R.id.radio_lunch)
    RadioButton radio_lunch;

    @Bind(R.id.radio_meal)
    RadioButton radio_meal;

    @Bind(R.id.radio_dinner)
    RadioButton radio_dinner;

    /**
     * Timestamp put on an AddFoodBean before it is sent. init sets it to the current date and
     * time. After a date is picked it becomes the chosen date plus the current time of day, so
     * added foods land on the day being viewed. Being static, it is shared by every instance of
     * this activity.
     */
    public static String createTime;

    @Bind(R.id.radioGroup1)
    RadioGroup mRadioGroup;

    /**
     * Meal code of the visible fragment: 1 breakfast, 2 lunch, 3 dinner, 4 snack, as set by
     * initFragment and onCheckedChanged. onClick maps this code both to the AddFoodBean type and
     * to the share of calories used for a FoodRecommendBean.
     */
    private String mealTime ="1"; // 早餐
    /**
     * Created once in initFragment. When a fragment's addFoodBean is non-null, the add button
     * sends it for that meal.
     */
    private FoodPlanBreakfastFragment foodPlanFrBreakfast;
    private FoodPlanLunchFragment foodPlanFrLunch;
    private FoodPlanMealFragment foodPlanFrMeal;
    private FoodPlanDinnerFragment foodPlanFrDinner;

    /**
     * Support fragment manager used for every add, hide and show in initFragment and showFrag.
     */
    private FragmentManager fragmentManager;

    @Bind(R.id.ivFoodPlan)
    ImageView ivFoodPlan;
    @Bind(R.id.rlBoard)
    RelativeLayout rlBoard;

    /**
     * Both are built in initCalendarDialog; calendarDialog is shown by the date row and dismissed
     * as soon as a date is chosen.
     */
    private MaterialCalendarView calendarView;
    private Dialog calendarDialog;

    /**
     * Day being shown, written year-month-day with dashes: today's short date at start, then
     * whatever onDateSelected builds. It is sent as the time parameter of each request and
     * compared with today to decide whether the cache and the today-only views apply.
     */
    private String selectedDate;

    /**
     * Taken from Tool.findKcalByAgeOrSex for the stored age and sex. It is the daily budget in
     * dValue and the base for each meal's share in loadFoodPairing.
     */
    private int bmr;// 基础代谢率
    /**
     * Calories still allowed for the day, bmr + sport − food, recomputed by loadMainData. Positive
     * means more may be eaten; zero or below switches the theme, flags rows as excess and blocks
     * the swap button. It is 0 until loadMainData first runs, so a swap before then only shows a
     * toast.
     */
    private int dValue = 0;

    @Bind(R.id.waveView)
    WaveView waveView;
    /**
     * Drives the wave animation; started in onResume and cancelled in onPause.
     */
    private WaveHelper mWaveHelper;
    /**
     * Becomes true once the user has pulled to load the rare nutrients, so later reloads rebuild
     * the long list instead of only the first three rows. Nothing here resets it to false.
     */
    private boolean isLoaded = false;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshNuElementData)
    SmartRefreshLayout refreshNuElementData;

    /**
     * Nutrient rows for recycler: three main rows first, then the rare rows once they are loaded.
     */
    private BaseRecyclerAdapter baseQuickAdapter;
    /**
     * Replaced with a new adapter on every loadFoodPairing, so it never holds rows from an earlier
     * load.
     */
    private FoodSportPlanAdapter foodSportPlanAdapter;
    /**
     * Set in init before the first getFoodAndSport, which reads the cached plan from it.
     */
    private ACache aCache;
    /**
     * Receives DataTask replies and the delayed load-more message; created with the activity and
     * cleared in onDestroy.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    @Override
    protected int getLayoutId() {
        // Layout for this screen; every id looked up by the view binder must exist in it, or
        // binding fails.
        return R.layout.activity_food_plan;
    }

    @Override
    protected void findViews() {
        // Binding has to come first, because every line below touches a bound field. Registering
        // with EventBus lets onDeleteFoodSportData receive String events until onDestroy
        // unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        tv_title.setText(R.string.title_activity_food_plan);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.yinshi3);

        // Nested scrolling is off for the meal list. The nutrient list keeps it on until all of
        // its rows are loaded.
        oRVFoodPlan.setHasFixedSize(true);
        oRVFoodPlan.setNestedScrollingEnabled(false);
        initRefreshRecyclerView();

        // initFragment checks one radio button, so it needs the views bound above.
        initFragment();

    }

    private void initRefreshRecyclerView() {
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(true);
        refreshNuElementData.setRefreshHeader(new ClassicsHeader(this));
        refreshNuElementData.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // Binds one FoodIntakeBean per row: two amounts with one decimal, a progress bar, a
        // load-more hint and a coloured dot.
        baseQuickAdapter = new BaseRecyclerAdapter<FoodIntakeBean>(R.layout.item_nutrition_element_layout) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodIntakeBean intakeBean, int position) {
                LogUtil.e("*****显示的数据-->"+intakeBean);
                holder.text(R.id.tv_cur_intake, intakeBean.getFoodAdvice());
                holder.text(R.id.tv_energy_name, intakeBean.getIntakeName());
                // Locale.UK keeps a dot as the decimal separator on any device locale, so 45.64 g
                // prints as "45.6 g".
                holder.text(R.id.tv_kcal9,
                        String.format(Locale.UK,"%.1f",intakeBean.getIntakeWeight()) +" "+ intakeBean.getWeightUnit());

                holder.text(R.id.tv_advice_kcal,
                        String.format(Locale.UK,"%.1f",intakeBean.getAdviceIntakeWeight()) +" "+ intakeBean.getWeightUnit());

                TextProgressBar textProgressBar = (TextProgressBar) holder.get(R.id.progressbar_line);
                // Progress is intake as a whole percent of the advised amount, cut toward zero:
                // 45.6 g of 60 g gives 4560 / 60 = 76.
                int progress = (int) ((intakeBean.getIntakeWeight()  * 100 )/ intakeBean.getAdviceIntakeWeight());
                textProgressBar.setMax(100);
                textProgressBar.setProgress(progress);

                // Only the third main row is built with loadMore set, so the hint shows under it
                // until message 257 clears the flag.
                if (intakeBean.isLoadMore()) {
                    holder.getView(R.id.tvLoadMore).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.tvLoadMore).setVisibility(View.GONE);
                }

                // isMoreThan comes from the day's dValue, not from this nutrient, so every row
                // shares one colour: red when the day is over budget, green otherwise.
                if (intakeBean.isMoreThan()) {
                    holder.getView(R.id.view_circle)
                            .setBackgroundResource(R.drawable.bg_red_circle_color);
                }else {
                    holder.getView(R.id.view_circle)
                            .setBackgroundResource(R.drawable.bg_green_circle_color);
                }

            }
        };
        recycler.setAdapter(baseQuickAdapter);
        // Pull-to-refresh is off and load-more needs a manual pull; that pull adds the rare
        // nutrient rows through message 257.
        refreshNuElementData.setEnableAutoLoadMore(false);
        refreshNuElementData.setEnableRefresh(false);
        refreshNuElementData.setEnableLoadMore(true);
    }


    @Override
    protected void init() {

        // bmr must be set before any load, since loadMainData and loadFoodPairing read it.
        bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        tvBudget.setText(getString(R.string.bmr_budget) + bmr);

        // Until the first reply, the remaining-calories figure shows the whole budget.
        tvEatFood.setText(""+bmr);

        selectedDate = TimeUtils.getStringDateShort();
        tv_day.setText(TimeUtils.getDateLine());

        aCache = ACache.get(this);
        // createTime starts as now, so foods added before any date is picked are stamped for
        // today.
        createTime = TimeUtils.getCurrentDateTime();
        // The wave helper is made here and then used by onResume and onPause.
        initWaveView();
        // First load, for today.
        getFoodAndSport(selectedDate);

    }

    private void initWaveView() {
        mWaveHelper = new WaveHelper(waveView);
        // Circle shape with a border width of 0, and the same colour on both wave layers.
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setBorder(0, Color.parseColor("#FFFFFFFF"));
        waveView.setWaveColor(Color.parseColor("#0D000000"), Color.parseColor("#0D000000"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the wave animation while the screen is not in front; onResume starts it again.
        mWaveHelper.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWaveHelper.start();
    }

    @Override
    protected void setListeners() {
        // The date dialog is built once here and reused for every pick.
        initCalendarDialog();
        // From here on, a radio change switches the meal fragment and mealTime.
        mRadioGroup.setOnCheckedChangeListener(this);

        refreshNuElementData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A pull only posts message 257 after 400 ms. PreviewHandler then appends the rare
                // rows and ends loading, so the footer stays up for that time.
                mHandler.sendEmptyMessageDelayed(257, 400);
            }
        });
    }

    /**
     * 初始化日期选择对话框
     */
    public void initCalendarDialog() {
        // The calendar starts on today's date and reports picks to onDateSelected. If any step
        // throws, the exception is printed and the fields not yet set keep their earlier values.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.dialog_calendar, null);
            calendarView = (MaterialCalendarView) customView.findViewById(R.id.calendarView);
            //显示对话框
            DialogUtils.Builder diyBuilder = new DialogUtils.Builder(this);
            // The dialog wraps the inflated calendar layout using myDialogStyle.
            calendarDialog = diyBuilder.create(customView, R.style.myDialogStyle);
            Calendar calendar = Calendar.getInstance();
            calendarView.setSelectedDate(calendar.getTime());
            calendarView.setOnDateChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for every clickable id, reached through the debouncing listeners that the
     * view binder installs.
     */
    @OnClick({R.id.layout_top_date, R.id.btnAddFoodPlan, R.id.btnChangeOne,
            R.id.layout_back, R.id.iv_right_icon, R.id.rlCenter, R.id.ivFoodHint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_date:
                // Opens the dialog built in initCalendarDialog; the chosen date comes back through
                // onDateSelected.
                calendarDialog.show();
                break;
            case R.id.rlCenter:
                startActivity(new Intent(this, BudgetEnergyActivity.class));
                break;
            case R.id.ivFoodHint:
               startActivity(new Intent(this,FoodPhaseActivity.class));
                break;

            case R.id.btnAddFoodPlan: // 一键添加
                LogUtil.e("*****一键添加食物***mealTime*" + mealTime);
                LogUtil.e("*****添加食物的时间***createTime*" + createTime);
                // Sends the visible meal's prepared AddFoodBean, stamped with the meal type and
                // createTime. A null addFoodBean means that fragment has nothing ready, so no
                // loading is shown and nothing is sent. Otherwise the loading started here is
                // ended by the 1094 or 1095 branch of PreviewHandler.
                if (mealTime.equals("1")) {//早餐
                    if (foodPlanFrBreakfast.addFoodBean != null) {
                        showLoading(getString(R.string.adding));

                        foodPlanFrBreakfast.addFoodBean.setType(1);
                        foodPlanFrBreakfast.addFoodBean.setCreateTime(createTime);
                        addFoodsPairing(foodPlanFrBreakfast.addFoodBean);
                    }
                }else if (mealTime.equals("2")) { // 午餐
                    if (foodPlanFrLunch.addFoodBean != null) {
                        showLoading(getString(R.string.adding));
                        foodPlanFrLunch.addFoodBean.setType(2);
                        foodPlanFrLunch.addFoodBean.setCreateTime(createTime);
                        addFoodsPairing(foodPlanFrLunch.addFoodBean);
                    }
                } else if (mealTime.equals("3")) { // 晚餐
                    if (foodPlanFrDinner.addFoodBean != null) {
                        showLoading(getString(R.string.adding));
                        foodPlanFrDinner.addFoodBean.setType(3);
                        foodPlanFrDinner.addFoodBean.setCreateTime(createTime);
                        addFoodsPairing(foodPlanFrDinner.addFoodBean);
                    }
                } else   if (mealTime.equals("4")) { //加餐
                    if (foodPlanFrMeal.addFoodBean != null) {
                        showLoading(getString(R.string.adding));
                        // The snack is sent as type 0, while breakfast, lunch and dinner keep 1, 2
                        // and 3.
                        foodPlanFrMeal.addFoodBean.setType(0);
                        foodPlanFrMeal.addFoodBean.setCreateTime(createTime);
                        addFoodsPairing(foodPlanFrMeal.addFoodBean);
                    }
                }

                break;
            case R.id.btnChangeOne://换一换

                // Asks the visible fragment, through an EventBus FoodRecommendBean, for foods
                // sized to a share of the calories left, cut to int. The shares are 30% for
                // breakfast and lunch, 25% for dinner and 15% for the snack. With dValue 1000,
                // breakfast asks for 300 and the snack for 150. The tag string names the target
                // meal.
                if (dValue > 0) {
                    if (mealTime.equals("1")) {//早餐
                        EventBus.getDefault().post(new FoodRecommendBean((int) (0.3 * dValue),
                                mealTime, "FOOD_PLAN_BREAKFAST"));
                    }else if (mealTime.equals("2")) { //午餐
                        EventBus.getDefault().post(new FoodRecommendBean((int) (0.3 * dValue),
                                mealTime, "FOOD_PLAN_LUNCH"));
                    } else if (mealTime.equals("3")) { //晚餐
                        EventBus.getDefault().post(new FoodRecommendBean((int) (0.25 * dValue),
                                mealTime, "FOOD_PLAN_DINNER"));
                    } else   if (mealTime.equals("4")) { //加餐
                        EventBus.getDefault().post(new FoodRecommendBean((int) (0.15 * dValue),
                                mealTime, "FOOD_PLAN_MEAL"));
                    }

                }else {
                    // With nothing left to eat for the day, no recommendation is requested.
                    Toast.makeText(this,R.string.moreFoodAdvice,Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.layout_back: // 返回
                //更新曲线图数据
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                // The event is posted before finishing. onDeleteFoodSportData, also subscribed to
                // String events, receives it but ignores it.
                ActivityNavigator.finishWithTransition(this);
                break;

            case R.id.iv_right_icon:

                // The right-hand toolbar icon opens BightActivity.
                Intent intent = new Intent(this, BightActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields, and unregistering stops String events from reaching
        // this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Pending replies and the delayed load-more message are dropped, and
        // removeCallbacksAndMessages(null) clears anything else left in the queue. Messages that
        // DataTask posts afterwards still reach PreviewHandler, which drops them once the activity
        // is finishing or collected.
        if (mHandler != null) {
            mHandler.removeMessages(1043);
            mHandler.removeMessages(1042);
            mHandler.removeMessages(1094);
            mHandler.removeMessages(1095);
            mHandler.removeMessages(257);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The dialog closes as soon as any date is picked.
        calendarDialog.dismiss();
        // The month is treated as zero-based, hence the +1. Month and day are padded to two
        // digits, so month index 2 and day 7 give "03" and "07".
        String strMonth = "" + (date.getMonth() + 1);
        if (strMonth.length() == 1) {
            strMonth = "0" + strMonth;
        }
        String strDay = "" + date.getDay();
        if (strDay.length() == 1) {
            strDay = "0" + strDay;
        }
        // The label uses slashes and selectedDate uses dashes; only the dashed form is sent in
        // requests and compared with today.
        tv_day.setText(date.getYear() + "/" + strMonth + "/" + strDay);

        selectedDate = date.getYear() + "-" + strMonth + "-" + strDay;
        // Added foods take the picked date with the current time of day.
        createTime = selectedDate + " " + TimeUtils.getHMS();
        // The plan image and the board show only for today.
        if (!selectedDate.equals(TimeUtils.getStringDateShort())) {
            ivFoodPlan.setVisibility(View.GONE);
            rlBoard.setVisibility(View.GONE);
        } else {
            ivFoodPlan.setVisibility(View.VISIBLE);
            rlBoard.setVisibility(View.VISIBLE);
        }

        // Reloads for the picked day. For any day but today the cache is skipped, so the old
        // figures stay on screen until the reply arrives.
        getFoodAndSport(selectedDate);
        LogUtil.e("***选择的日期***" + date.getYear() + "-" + strMonth + "-" + strDay);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Only the four meal buttons change anything; other ids leave mealTime and the fragment as
        // they were.
        switch (checkedId) {
            case R.id.radio_breakfast:
                mealTime = "1";
                showFrag(foodPlanFrBreakfast);
                break;

            case R.id.radio_lunch:
                mealTime = "2";
                showFrag(foodPlanFrLunch);
                break;
            case R.id.radio_meal:
                // The snack is code 4, matching FoodPlanMealFragment.newInstance("4").
                mealTime = "4";
                showFrag(foodPlanFrMeal);
                break;
            case R.id.radio_dinner:
                mealTime = "3";
                showFrag(foodPlanFrDinner);
                break;
            default:
                break;
        }
    }


    private void getFoodAndSport(String selectedDate) {

        // The cached plan is shown first so the screen is not empty while the request runs. The
        // cache key does not include the date, so the cache is shown only for today. The reply
        // for selectedDate then replaces what is shown through loadMainData.
        String getFoodSportPlan = aCache.getAsString("FOOD_SPORT_PLAN");
        if (!TextUtils.isEmpty(getFoodSportPlan) && selectedDate.equals(TimeUtils.getStringDateShort())) {
            Gson gson = new Gson();
            ConsumeAndIngestion consumeAndIngestion = gson.fromJson(getFoodSportPlan, ConsumeAndIngestion.class);
            loadMainData(consumeAndIngestion);
        }

        LogUtil.e("***根据日期查询数据***" + selectedDate);
        // The request sends the account id, the day and the stored token. The reply comes back to
        // mHandler, where the 1043 branch passes a ConsumeAndIngestion to loadMainData.
        Map<String, String> map = new HashMap<>();
        map.put("accountUid", settingManager.getUid());
        map.put("time", selectedDate);
        map.put("token", settingManager.getToken());

        DataTask.getInstance(this).
                getOneDayConsumeAndIngestion(CommonData.SPORT_EXPEND_AND_FOOD_PAIRING,
                        map, mHandler);
    }

    private void addFoodsPairing(AddFoodBean addFoodBean) {
        Gson gson = new Gson();
        // The bean travels as JSON. The result comes back to mHandler, where 1094 reloads the day
        // and 1095 shows a failure toast; both close the loading dialog.
        String toJson = gson.toJson(addFoodBean);
        LogUtil.e("****toJson***" + toJson);
        DataTask.getInstance(this).addFoodsPairing(toJson, mHandler);
    }

    /**
     * 加载主要数据 包括运动和食物摄入量的统计
     */

    private void loadMainData(ConsumeAndIngestion consumeAndIngestion) {
        // A null reply, or a reply without obj, leaves the screen unchanged.
        if (consumeAndIngestion != null) {
            ConsumeAndIngestion.ObjBean objBean = consumeAndIngestion.getObj();
            if (objBean != null) {
                LogUtil.e("***loadMainData**" + objBean);

                // Null totals count as 0, and both totals are cut to whole calories before the
                // arithmetic.
                int sport = (int) (objBean.getSportKalol() != null ?
                        objBean.getSportKalol().doubleValue() : 0.0); // 消耗运动量
                int food = (int) (objBean.getFoodKalol() != null ?
                        objBean.getFoodKalol().doubleValue() : 0.0); // 饮食摄入量

                tvBSport.setText("" + sport);
                tvIngestion.setText("" + food);

                // Example: bmr 1600, sport 200 and food 1500 give 300, so the first branch below
                // is taken and 300 is shown. With food 2000 the result is −200, the over-budget
                // look is used and 200 is shown.
                dValue = (bmr + sport - food);

                // Both branches set the same views: text, hint button, background, toolbar colour
                // and, from Lollipop on, the status bar colour. So all of them match the sign of
                // dValue.
                if (dValue > 0) {
                    tvCanEat.setText(R.string.can_also_eat);
                    ivFoodHint.setImageResource(R.drawable.btn_food_plan2_selector);
                    rlFoodBg.setBackgroundResource(R.drawable.bg_food_plan);

                    top_layout.setBackgroundColor(getResources().getColor(R.color.bg_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarCompat.compat(this,
                                getResources().getColor(R.color.bg_color));
                    }
                } else {
                    tvCanEat.setText(R.string.more_also_eat);
                    ivFoodHint.setImageResource(R.drawable.btn_food_plan1_selector);
                    rlFoodBg.setBackgroundResource(R.drawable.bg_food_plan1);

                    top_layout.setBackgroundColor(getResources().getColor(R.color.bg_color1));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarCompat.compat(this,
                                getResources().getColor(R.color.bg_color1));
                    }
                }

                // Only the size is shown, and tvCanEat tells whether it is left or exceeded.
                // dValue is already set before loadFoodPairing, which copies its sign into every
                // row.
                tvEatFood.setText("" + Math.abs(dValue));

                //  当你的基础代谢值＋你运动消耗热量一起也不足以
                //  供给现在饮食热量的时候，这个数值就会出现，告诉你食用的
                //  热量已经超出负荷了。

                loadFoodPairing(objBean);
            }
        }
    }

    /**
     * Running nutrient totals for the whole day, summed over all four meals by the init*Element
     * methods and read by get3FoodIntake and getRareFoodIntake. carotene holds the summed getCho
     * values and vitamin_e the summed getVitamin_a values; energy adds each item's kcal cut to
     * int.
     */
    private double se = 0.0;    // 硒
    private double zn = 0.0;    // 锌
    private double carotene = 0.0;  // 碳水化合物
    private double mg = 0.0;    //  镁
    private double k = 0.0;    //  钾
    private double vitamin_e = 0.0;   // 维生素A
    private double ca = 0.0;   // 钙
    private double energy = 0.0;    //  能量
    private double cu = 0.0;    //  铜
    private double protein = 0.0;    //  蛋白质
    private double fe = 0.0;    //  铁
    private double mn = 0.0;    //  锰
    private double na = 0.0;    //  钠
    private double p = 0.0;    //  磷

    /**
     * Calories per meal, filled while each meal list is walked and used for that meal's header
     * row.
     */
    private float breakfastTotal = 0f;
    private float lunchTotal = 0f;
    private float mealTotal = 0f;
    private float dinnerTotal = 0f;

    /**
     * Rebuilds the meal list and the nutrient rows from one reply. It resets all totals, walks
     * each meal list in turn and adds a header row ahead of each meal's items. It then swaps in
     * new adapters.
     */
    private void loadFoodPairing(ConsumeAndIngestion.ObjBean objBean) {
        // Every total is reset first, since the init*Element methods only add to them; without
        // this, a reload would count the previous load again.
        se = 0.0;    // 硒
        zn = 0.0;    // 锌
        carotene = 0.0;  // 碳水化合物
        mg = 0.0;    //  镁
        k = 0.0;    //  钾
        vitamin_e = 0.0;   // 维生素A
        ca = 0.0;   // 钙
        energy = 0.0;    //  能量
        cu = 0.0;    //  铜
        protein = 0.0;    //  蛋白质
        fe = 0.0;    //  铁
        mn = 0.0;    //  锰
        na = 0.0;    //  钠
        p = 0.0;    //  磷
        breakfastTotal = 0f;
        lunchTotal = 0f;
        dinnerTotal = 0f;
        mealTotal = 0f;

        LogUtil.e("***loadFoodPairing****" + objBean);
//        早餐食物
        List<NutrientSolutionBean> breakfastList = initBreakfastElement(objBean);
//        为了使用同一的adapter，需要构建一个新的list，并且传入该list给adapter
        List<NutrientSolutionBean>  nutrients = new ArrayList<>();
//        添加第一部分的早餐数据
        NutrientSolutionBean nutrientSolutionBean =new NutrientSolutionBean();
        // The meal list is flat: a header row with index 0 and the meal type, followed by that
        // meal's item rows with index 1. The order is breakfast, lunch, snack, dinner, sport. Each
        // init*Element call has to run before its header reads the meal total, because that call
        // is what fills the total.
        nutrientSolutionBean.setIndex(0);
//        类型：0表示早餐，1表示午餐，2表示加餐，3表示晚餐，4表示运动
        nutrientSolutionBean.setFoodSportType(0);
//        摄入的早餐
        nutrientSolutionBean.setFoodSportTotal((int)breakfastTotal);
//         正常人早餐的摄入量占每日摄入量的30%
        double breakfast = 0.3*bmr-breakfastTotal;
        // The header text says how far the meal is from its share of bmr, printed as a double.
        // With bmr 1000 and 350 kcal at breakfast, 300.0 − 350 = −50.0 gives "多摄入了50.0千卡". With
        // 250 kcal it reads "还可摄入50.0千卡".
        if(breakfast>=0){
            nutrientSolutionBean.setRecommendValue("还可摄入"+breakfast+"千卡");
        }else{
            nutrientSolutionBean.setRecommendValue("多摄入了"+Math.abs(breakfast)+"千卡");
        }
//        表示是否是负数
        nutrientSolutionBean.setiSexcess(dValue <= 0);
        // The excess flag follows the whole day's dValue, not this meal's own balance, so a meal
        // under its share still shows as excess on an over-budget day.
        nutrients.add(nutrientSolutionBean);
        nutrients.addAll(breakfastList);

        /**
         * 中餐食物
         */
        List<NutrientSolutionBean> lunchList = initLunchElement(objBean);

        // Lunch header, built the same way with type 1 and a 30% share.
        NutrientSolutionBean nutrientSolutionBean1 =new NutrientSolutionBean();
        nutrientSolutionBean1.setIndex(0);
//        类型：0表示早餐，1表示午餐，2表示加餐，3表示晚餐，4表示运动
        nutrientSolutionBean1.setFoodSportType(1);
//        摄入的午餐
        nutrientSolutionBean1.setFoodSportTotal((int)lunchTotal);
//         正常人午餐的摄入量占每日摄入量的30%
        double lunch = 0.3*bmr-lunchTotal;
        if(lunch>=0){
            nutrientSolutionBean1.setRecommendValue("还可摄入"+lunch+"千卡");
        }else{
            nutrientSolutionBean1.setRecommendValue("多摄入了"+Math.abs(lunch)+"千卡");
        }
//        表示是否是负数
        nutrientSolutionBean1.setiSexcess(dValue <= 0);
        nutrients.add(nutrientSolutionBean1);
        nutrients.addAll(lunchList);

        List<NutrientSolutionBean> mealList = initMealElement(objBean);

        // Snack header. It is type 2 in this list even though mealTime uses 4 for the snack, and
        // its share is 15% of bmr.
        NutrientSolutionBean nutrientSolutionBean2 =new NutrientSolutionBean();
        nutrientSolutionBean2.setIndex(0);
//        类型：0表示早餐，1表示午餐，2表示加餐，3表示晚餐，4表示运动
        nutrientSolutionBean2.setFoodSportType(2);
//        摄入的加餐
        LogUtil.e("**mealTotal**"+mealTotal);
        nutrientSolutionBean2.setFoodSportTotal((int)mealTotal);
//         正常人加餐的摄入量占每日摄入量的15%
        double meal = 0.15*bmr-mealTotal;
        if(meal>=0){
            nutrientSolutionBean2.setRecommendValue("还可摄入"+meal+"千卡");
        }else{
            nutrientSolutionBean2.setRecommendValue("多摄入了"+Math.abs(meal)+"千卡");
        }
//        表示是否是负数
        nutrientSolutionBean2.setiSexcess(dValue <= 0);
        nutrients.add(nutrientSolutionBean2);
        nutrients.addAll(mealList);

        /**
         * 晚餐
         */
       List<NutrientSolutionBean> dinnerList = initDinnerElement(objBean);
        // Dinner header, type 3 with a 25% share.
        NutrientSolutionBean nutrientSolutionBean3 =new NutrientSolutionBean();
        nutrientSolutionBean3.setIndex(0);
//        类型：0表示早餐，1表示午餐，2表示加餐，3表示晚餐，4表示运动
        nutrientSolutionBean3.setFoodSportType(3);
//        摄入的晚餐
        LogUtil.e("**dinnerTotal**"+dinnerTotal);
        nutrientSolutionBean3.setFoodSportTotal((int)dinnerTotal);
//         正常人晚餐的摄入量占每日摄入量的25%
        double dinner = 0.25*bmr-dinnerTotal;
        if(dinner>=0){
            nutrientSolutionBean3.setRecommendValue("还可摄入"+dinner+"千卡");
        }else{
            nutrientSolutionBean3.setRecommendValue("多摄入了"+Math.abs(dinner)+"千卡");
        }
//        表示是否是负数
        nutrientSolutionBean3.setiSexcess(dValue <= 0);
        nutrients.add(nutrientSolutionBean3);
        nutrients.addAll(dinnerList);

        /**
         * 运动消耗的
         */
        NutrientSolutionBean nutrientSolutionBean4 =new NutrientSolutionBean();
        // Sport header, type 4. Its total is the day's sportKalol as reported rather than a sum of
        // the items below, and it gets no recommendation text.
        nutrientSolutionBean4.setIndex(0);
//        类型：0表示早餐，1表示午餐，2表示加餐，3表示晚餐，4表示运动
        nutrientSolutionBean4.setFoodSportType(4);
        nutrientSolutionBean4.setFoodSportTotal(objBean.getSportKalol() != null ?
                objBean.getSportKalol().doubleValue() : 0.0);
        nutrientSolutionBean4.setiSexcess(dValue <= 0);
        nutrients.add(nutrientSolutionBean4);
        List<NutrientSolutionBean> sportList = initSportConsume(objBean);
        nutrients.addAll(sportList);

            // A new adapter is made for each load and set on oRVFoodPlan.
            foodSportPlanAdapter = new FoodSportPlanAdapter(this, nutrients);

        oRVFoodPlan.setAdapter(foodSportPlanAdapter);
        // get3FoodIntake always returns three rows, so this first refresh always runs.
        List<FoodIntakeBean>  beanList = get3FoodIntake();
        if (beanList != null && !beanList.isEmpty()) {
            baseQuickAdapter.refresh(beanList);
        }

        // Once load more has happened, a reload would otherwise drop the rare rows. This branch
        // rebuilds the list as the three main rows, with the hint removed from the third, followed
        // by the rare rows.
        if (isLoaded) {
            baseQuickAdapter.clearData();
            beanList.get(2).setLoadMore(false);
            List<FoodIntakeBean> rareFoodIntake = getRareFoodIntake();
            beanList.addAll(rareFoodIntake);
            baseQuickAdapter.refresh(beanList);
        }

    }

    /**
     * 主要营养元素摄入量
     */
    private List<FoodIntakeBean> get3FoodIntake(){
        // Every row's colour flag is dValue ≤ 0, the same test used for the excess flags.
        boolean isMoreThan = false;
        if (dValue > 0) {
            isMoreThan = false;
        }else {
            isMoreThan = true;
        }

        // Rows in fixed order: energy, protein, carbohydrate.
        List<FoodIntakeBean> beanList = new ArrayList<>();
        IntakeService intakeService = new IntakeService();
        //热量摄入
        FoodIntakeBean elementBean1 = new FoodIntakeBean();
        elementBean1.setIntakeName(getString(R.string.energy));
        elementBean1.setIntakeWeight(energy);
        elementBean1.setWeightUnit("kcal");
        elementBean1.setFoodAdvice(getIntakeAdvice(energy));
        elementBean1.setMoreThan(isMoreThan);

        // The energy advice is the same budget as bmr, recomputed from age and sex. So 800 kcal
        // eaten against a 1600 budget shows 50% progress.
        elementBean1.setAdviceIntakeWeight(
                Tool.findKcalByAgeOrSex(settingManager.getAge(),settingManager.getSex()));

        beanList.add(elementBean1);

        FoodIntakeBean elementBean2 = new FoodIntakeBean(); //蛋白质摄入
        elementBean2.setIntakeName(getString(R.string.protein01));
        elementBean2.setWeightUnit("g");
        elementBean2.setFoodAdvice(getIntakeAdvice(protein));
        elementBean2.setIntakeWeight(protein);
        // Protein advice is the getKcal value of the Intake record found for key 2 with the user's
        // age and sex, shown in grams. Without a record the advice is 0.
        Intake record2 = IntakeDao.findSportRecord(intakeService,
                2, settingManager.getAge(), settingManager.getSex());
        if (record2 != null) {
            elementBean2.setAdviceIntakeWeight(record2.getKcal());
        } else {
            elementBean2.setAdviceIntakeWeight(0.000);
        }

        elementBean2.setMoreThan(isMoreThan);
        beanList.add(elementBean2);

        FoodIntakeBean elementBean3 = new FoodIntakeBean(); //碳水摄入
        elementBean3.setIntakeName(getString(R.string.carbohydrate));
        elementBean3.setWeightUnit("g");
        elementBean3.setFoodAdvice(getIntakeAdvice(carotene));
        elementBean3.setIntakeWeight(carotene);
        // Only this third row carries the load-more flag, which shows the hint under it until the
        // rare rows are loaded.
        elementBean3.setLoadMore(true);

        // Carbohydrate advice uses key 4 in the same way.
        Intake record3 = IntakeDao.findSportRecord(intakeService,
                4, settingManager.getAge(), settingManager.getSex());
        if (record3 != null) {
            elementBean3.setAdviceIntakeWeight(record3.getKcal());
        } else {
            elementBean3.setAdviceIntakeWeight(0.000);
        }
        elementBean3.setMoreThan(isMoreThan);
        beanList.add(elementBean3);

        return beanList;
    }

    /**
     * 稀缺的营养元素
     */

    private List<FoodIntakeBean> getRareFoodIntake() {

        // Same colour flag as in get3FoodIntake.
        boolean isMoreThan = false;
        if (dValue > 0) {
            isMoreThan = false;
        }else {
            isMoreThan = true;
        }

        // Ten rows, each pairing a running total with the advice from the Intake record for its
        // key (7, 8, then 20 to 27) and the user's age and sex. A missing record gives an advice
        // of 0.
        List<FoodIntakeBean> beanList = new ArrayList<>();
        IntakeService intakeService = new IntakeService();
        // The vitamin A row shows the vitamin_e total, which holds the summed getVitamin_a values.
        FoodIntakeBean elementBean4 = new FoodIntakeBean();//维生素A摄入
        elementBean4.setIntakeName(getString(R.string.vitamin_a));
        elementBean4.setWeightUnit("ug");
        elementBean4.setFoodAdvice(getIntakeAdvice(vitamin_e));
        elementBean4.setIntakeWeight(vitamin_e);

        Intake record7 = IntakeDao.findSportRecord(intakeService,
                7, settingManager.getAge(), settingManager.getSex());
        if (record7 != null) {
            elementBean4.setAdviceIntakeWeight(record7.getKcal());
        } else {
            elementBean4.setAdviceIntakeWeight(0.000);
        }
        elementBean4.setMoreThan(isMoreThan);
        beanList.add(elementBean4);

        FoodIntakeBean elementBean5 = new FoodIntakeBean();//钙摄入
        elementBean5.setIntakeName(getString(R.string.element_ca));
        elementBean5.setWeightUnit("mg");
        elementBean5.setFoodAdvice(getIntakeAdvice(ca));
        elementBean5.setIntakeWeight(ca);

        Intake record8 = IntakeDao.findSportRecord(intakeService,
                8, settingManager.getAge(), settingManager.getSex());
        if (record8 != null) {
            elementBean5.setAdviceIntakeWeight(record8.getKcal());
        } else {
            elementBean5.setAdviceIntakeWeight(0.000);
        }
        elementBean5.setMoreThan(isMoreThan);
        beanList.add(elementBean5);

        FoodIntakeBean elementBean6 = new FoodIntakeBean();//磷
        elementBean6.setIntakeName(getString(R.string.element_p));
        elementBean6.setWeightUnit("mg");
        elementBean6.setFoodAdvice(getIntakeAdvice(p));
        elementBean6.setIntakeWeight(p);

        Intake record20 = IntakeDao.findSportRecord(intakeService,
                20, settingManager.getAge(), settingManager.getSex());
        if (record20 != null) {
            elementBean6.setAdviceIntakeWeight(record20.getKcal());
        } else {
            elementBean6.setAdviceIntakeWeight(0.000);
        }
        elementBean6.setMoreThan(isMoreThan);
        beanList.add(elementBean6);

        FoodIntakeBean elementBean7 = new FoodIntakeBean();//钾
        elementBean7.setIntakeName(getString(R.string.element_k));
        elementBean7.setWeightUnit("mg");
        elementBean7.setFoodAdvice(getIntakeAdvice(k));
        elementBean7.setIntakeWeight(k);

        Intake record21 = IntakeDao.findSportRecord(intakeService,
                21, settingManager.getAge(), settingManager.getSex());
        if (record21 != null) {
            elementBean7.setAdviceIntakeWeight(record21.getKcal());
        } else {
            elementBean7.setAdviceIntakeWeight(0.000);
        }

        elementBean7.setMoreThan(isMoreThan);
        beanList.add(elementBean7);

        FoodIntakeBean elementBean8 = new FoodIntakeBean();//钠
        elementBean8.setIntakeName(getString(R.string.element_na));
        elementBean8.setWeightUnit("mg");
        elementBean8.setFoodAdvice(getIntakeAdvice(na));
        elementBean8.setIntakeWeight(na);

        Intake record22 = IntakeDao.findSportRecord(intakeService,
                22, settingManager.getAge(), settingManager.getSex());
        if (record22 != null) {
            elementBean8.setAdviceIntakeWeight(record22.getKcal());
        } else {
            elementBean8.setAdviceIntakeWeight(0.000);
        }
        elementBean8.setMoreThan(isMoreThan);
        beanList.add(elementBean8);

        // The rows labelled element_mg, element_fe, element_zn, element_si and element_cu follow
        // the same pattern, showing mg, fe, zn, se and cu.
        FoodIntakeBean elementBean9 = new FoodIntakeBean();
        elementBean9.setIntakeName(getString(R.string.element_mg));
        elementBean9.setWeightUnit("mg");
        elementBean9.setFoodAdvice(getIntakeAdvice(mg));
        elementBean9.setIntakeWeight(mg);

        Intake record23 = IntakeDao.findSportRecord(intakeService,
                23, settingManager.getAge(), settingManager.getSex());

        if (record23 != null) {
            elementBean9.setAdviceIntakeWeight(record23.getKcal());
        } else {
            elementBean9.setAdviceIntakeWeight(0.000);
        }

        elementBean9.setMoreThan(isMoreThan);
        beanList.add(elementBean9);

        FoodIntakeBean elementBean10 = new FoodIntakeBean();
        elementBean10.setIntakeName(getString(R.string.element_fe));
        elementBean10.setWeightUnit("mg");
        elementBean10.setFoodAdvice(getIntakeAdvice(fe));
        elementBean10.setIntakeWeight(fe);

        Intake record24 = IntakeDao.findSportRecord(intakeService,
                24, settingManager.getAge(), settingManager.getSex());

        if (record24 != null) {
            elementBean10.setAdviceIntakeWeight(record24.getKcal());
        } else {
            elementBean10.setAdviceIntakeWeight(0.000);
        }
        elementBean10.setMoreThan(isMoreThan);
        beanList.add(elementBean10);

        FoodIntakeBean elementBean12 = new FoodIntakeBean();
        elementBean12.setIntakeName(getString(R.string.element_zn));
        elementBean12.setWeightUnit("mg");
        elementBean12.setFoodAdvice(getIntakeAdvice(zn));
        elementBean12.setIntakeWeight(zn);

        Intake record25 = IntakeDao.findSportRecord(intakeService,
                25, settingManager.getAge(), settingManager.getSex());
        if (record25 != null) {
            elementBean12.setAdviceIntakeWeight(record25.getKcal());
        } else {
            elementBean12.setAdviceIntakeWeight(0.000);
        }
        elementBean12.setMoreThan(isMoreThan);
        beanList.add(elementBean12);

        FoodIntakeBean elementBean13 = new FoodIntakeBean();
        elementBean13.setIntakeName(getString(R.string.element_si));
        elementBean13.setWeightUnit("ug");
        elementBean13.setFoodAdvice(getIntakeAdvice(se));
        elementBean13.setIntakeWeight(se);

        Intake record26 = IntakeDao.findSportRecord(intakeService,
                26, settingManager.getAge(), settingManager.getSex());
        if (record26 != null) {
            elementBean13.setAdviceIntakeWeight(record26.getKcal());
        } else {
            elementBean13.setAdviceIntakeWeight(0.000);
        }

        elementBean13.setMoreThan(isMoreThan);
        beanList.add(elementBean13);

        FoodIntakeBean elementBean14 = new FoodIntakeBean();
        elementBean14.setIntakeName(getString(R.string.element_cu));
        elementBean14.setWeightUnit("mg");
        elementBean14.setFoodAdvice(getIntakeAdvice(cu));
        elementBean14.setIntakeWeight(cu);

        Intake record27 = IntakeDao.findSportRecord(intakeService,
                27, settingManager.getAge(), settingManager.getSex());
        if (record27 != null) {
            elementBean14.setAdviceIntakeWeight(record27.getKcal());
        } else {
            elementBean14.setAdviceIntakeWeight(0.000);
        }
        elementBean14.setMoreThan(isMoreThan);
        beanList.add(elementBean14);

        // Appended after the three main rows by the 257 branch of PreviewHandler, or by
        // loadFoodPairing once isLoaded is set.
        return beanList;
    }

    //早餐
    private List<NutrientSolutionBean> initBreakfastElement(ConsumeAndIngestion.ObjBean objBean) {
        // Walks the breakfast list once. Every nutrient of each item is added to the day totals,
        // with null values counting as 0, and the item becomes a row with index 1 and type 0. Its
        // kcal, cut to int, also goes into breakfastTotal. An empty list returns an empty list and
        // adds nothing.
        List<ConsumeAndIngestion.ObjBean.MorningFoodListBean>             morningFoodListBean=
                objBean.getMorningFoodList();
        List<NutrientSolutionBean> nutrients = new ArrayList<>();
        if (!morningFoodListBean.isEmpty()) {
            for (int i = 0; i < morningFoodListBean.size(); i++) {
                ConsumeAndIngestion.ObjBean.MorningFoodListBean mFoodListBean =
                        morningFoodListBean.get(i);
                se =se+ (mFoodListBean.getSe() != null ? mFoodListBean.getSe().doubleValue():0.0);
                zn =zn+ (mFoodListBean.getZn() != null ? mFoodListBean.getZn().doubleValue():0.0);
                carotene =carotene+
                        (mFoodListBean.getCho() != null ? mFoodListBean.getCho().doubleValue():0.0);
                mg =mg+ (mFoodListBean.getMg() != null ? mFoodListBean.getMg().doubleValue():0.0);
                k =k+ (mFoodListBean.getK() != null ? mFoodListBean.getK().doubleValue():0.0);
                vitamin_e =vitamin_e+
                        (mFoodListBean.getVitamin_a() != null ?
                                mFoodListBean.getVitamin_a().doubleValue():0.0);
                ca =ca+ (mFoodListBean.getCa() != null ? mFoodListBean.getCa().doubleValue():0.0);
                energy =energy+
                        (mFoodListBean.getKcal() != null ? mFoodListBean.getKcal().intValue():0);
                cu =cu+ (mFoodListBean.getCu() != null ? mFoodListBean.getCu().doubleValue():0.0);
                protein =protein+
                        (mFoodListBean.getProtein() != null ?
                                mFoodListBean.getProtein().doubleValue():0.0);
                fe =fe+ (mFoodListBean.getFe() != null ? mFoodListBean.getFe().doubleValue():0.0);
                mn =mn+ (mFoodListBean.getMn() != null ? mFoodListBean.getMn().doubleValue():0.0);
                na =na+ (mFoodListBean.getNa() != null ? mFoodListBean.getNa().doubleValue():0.0);
                p =p+ (mFoodListBean.getP() != null ? mFoodListBean.getP().doubleValue():0.0);
                // 设置数据
                NutrientSolutionBean elementBean = new NutrientSolutionBean();
                // Calories are cut to int here and in the totals, so 120.7 kcal counts as 120.
                elementBean.setCalorie(
                        mFoodListBean.getKcal() != null ? mFoodListBean.getKcal().intValue():0.0);
                elementBean.setName(mFoodListBean.getName());
                elementBean.setCode(mFoodListBean.getCode());
                // The weight is stored as its text form.
                elementBean.setDietWeight(""+mFoodListBean.getWeight());
                elementBean.setImageUrl(mFoodListBean.getLarge_image_url());
                elementBean.setIndex(1);
                // Missing ids default to 0.
                elementBean.setSscId(
                        mFoodListBean.getTfcId() != null ? mFoodListBean.getTfcId().longValue():0L);
                elementBean.setTseId(mFoodListBean.getTfpId() != null ? mFoodListBean.getTfpId().intValue():0);
                breakfastTotal+= (mFoodListBean.getKcal() != null ?mFoodListBean.getKcal().intValue():0);//加和

                elementBean.setFoodSportType(0);
                elementBean.setDietNumber(mFoodListBean.getDietNumber());
                // Each item row carries the day-level excess flag.
                elementBean.setiSexcess(dValue <= 0);
                LogUtil.e("****早餐数据****"+elementBean);
                nutrients.add(elementBean);
            }

            // Logs the running totals after this meal; they also include the meals already walked
            // in the same load.
            LogUtil.e("**se->" + se +
                    "**zn->" + zn +
                    "**carotene->" + carotene +
                    "**mg->" + mg +
                    "**k->" + k +
                    "**vitamin_e->" + vitamin_e +
                    "**ca->" + ca +
                    "**energy->" + energy +
                    "**cu->" + cu +
                    "**protein->" + protein +
                    "**fe->" + fe +
                    "**mn->" + mn +
                    "**na->" + na +
                    "**p->" + p);
        }

        return nutrients;
    }
    //中午
    private List<NutrientSolutionBean> initLunchElement(ConsumeAndIngestion.ObjBean objBean) {
        // Same walk as for breakfast, over the lunch list, with type 1 and lunchTotal.
        List<ConsumeAndIngestion.ObjBean.AffernonFoodListBean> afterNonFoodListBean =
                objBean.getAffernonFoodList();
        List<NutrientSolutionBean>  nutrients = new ArrayList<>();
        if (!afterNonFoodListBean.isEmpty()) {
            for (int i = 0; i < afterNonFoodListBean.size(); i++) {
                ConsumeAndIngestion.ObjBean.AffernonFoodListBean mFoodListBeen =
                        afterNonFoodListBean.get(i);
                se =se+ (mFoodListBeen.getSe() != null ? mFoodListBeen.getSe().doubleValue():0.0);
                zn =zn+ (mFoodListBeen.getZn() != null ? mFoodListBeen.getZn().doubleValue():0.0);
                carotene =carotene+
                        (mFoodListBeen.getCho() != null ? mFoodListBeen.getCho().doubleValue():0.0);
                mg =mg+ (mFoodListBeen.getMg() != null ? mFoodListBeen.getMg().doubleValue():0.0);
                k =k+ (mFoodListBeen.getK() != null ? mFoodListBeen.getK().doubleValue():0.0);
                vitamin_e =vitamin_e+
                        (mFoodListBeen.getVitamin_a() != null ?
                                mFoodListBeen.getVitamin_a().doubleValue():0.0);
                ca =ca+ (mFoodListBeen.getCa() != null ? mFoodListBeen.getCa().doubleValue():0.0);
                energy =energy+
                        (mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0);
                cu =cu+ (mFoodListBeen.getCu() != null ? mFoodListBeen.getCu().doubleValue():0.0);
                protein =protein+
                        (mFoodListBeen.getProtein() != null ?
                                mFoodListBeen.getProtein().doubleValue():0.0);
                fe =fe+ (mFoodListBeen.getFe() != null ? mFoodListBeen.getFe().doubleValue():0.0);
                mn =mn+ (mFoodListBeen.getMn() != null ? mFoodListBeen.getMn().doubleValue():0.0);
                na =na+ (mFoodListBeen.getNa() != null ? mFoodListBeen.getNa().doubleValue():0.0);
                p =p+ (mFoodListBeen.getP() != null ? mFoodListBeen.getP().doubleValue():0.0);
                // 设置数据
                NutrientSolutionBean elementBean = new NutrientSolutionBean();
                elementBean.setCalorie(
                        mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0.0);
                elementBean.setName(mFoodListBeen.getName());
                elementBean.setCode(mFoodListBeen.getCode());
                elementBean.setDietWeight(""+mFoodListBeen.getWeight());
                elementBean.setImageUrl(mFoodListBeen.getLarge_image_url());
                elementBean.setIndex(1);
                elementBean.setSscId(
                        mFoodListBeen.getTfcId() != null ? mFoodListBeen.getTfcId().longValue():0L);
                elementBean.setTseId(mFoodListBeen.getTfpId() != null ? mFoodListBeen.getTfpId().intValue():0);
                lunchTotal+= (mFoodListBeen.getKcal() != null ?mFoodListBeen.getKcal().intValue():0);//加和
                elementBean.setFoodSportType(1);
                elementBean.setDietNumber(mFoodListBeen.getDietNumber());
                elementBean.setiSexcess(dValue <= 0);
                nutrients.add(elementBean);
            }

            LogUtil.e("**se->" + se +
                    "**zn->" + zn +
                    "**carotene->" + carotene +
                    "**mg->" + mg +
                    "**k->" + k +
                    "**vitamin_e->" + vitamin_e +
                    "**ca->" + ca +
                    "**energy->" + energy +
                    "**cu->" + cu +
                    "**protein->" + protein +
                    "**fe->" + fe +
                    "**mn->" + mn +
                    "**na->" + na +
                    "**p->" + p);
        }

        return nutrients;
    }
    //加餐
    private List<NutrientSolutionBean> initMealElement(ConsumeAndIngestion.ObjBean objBean) {
        // Same walk over the snack list, with type 2 and mealTotal.
        List<ConsumeAndIngestion.ObjBean.AddFoodListBean> addFoodListBean = objBean.getAddFoodList();
        List<NutrientSolutionBean> nutrients = new ArrayList<>();
        if (!addFoodListBean.isEmpty()) {
            for (int i = 0; i < addFoodListBean.size(); i++) {
                ConsumeAndIngestion.ObjBean.AddFoodListBean mFoodListBeen = addFoodListBean.get(i);
                se =se+ (mFoodListBeen.getSe() != null ? mFoodListBeen.getSe().doubleValue():0.0);
                zn =zn+ (mFoodListBeen.getZn() != null ? mFoodListBeen.getZn().doubleValue():0.0);
                carotene =carotene+
                        (mFoodListBeen.getCho() != null ? mFoodListBeen.getCho().doubleValue():0.0);
                mg =mg+ (mFoodListBeen.getMg() != null ? mFoodListBeen.getMg().doubleValue():0.0);
                k =k+ (mFoodListBeen.getK() != null ? mFoodListBeen.getK().doubleValue():0.0);
                vitamin_e =vitamin_e+
                        (mFoodListBeen.getVitamin_a() != null ?
                                mFoodListBeen.getVitamin_a().doubleValue():0.0);
                ca =ca+ (mFoodListBeen.getCa() != null ? mFoodListBeen.getCa().doubleValue():0.0);
                energy =energy+
                        (mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0);
                cu =cu+ (mFoodListBeen.getCu() != null ? mFoodListBeen.getCu().doubleValue():0.0);
                protein =protein+
                        (mFoodListBeen.getProtein() != null ?
                                mFoodListBeen.getProtein().doubleValue():0.0);
                fe =fe+ (mFoodListBeen.getFe() != null ? mFoodListBeen.getFe().doubleValue():0.0);
                mn =mn+ (mFoodListBeen.getMn() != null ? mFoodListBeen.getMn().doubleValue():0.0);
                na =na+ (mFoodListBeen.getNa() != null ? mFoodListBeen.getNa().doubleValue():0.0);
                p =p+ (mFoodListBeen.getP() != null ? mFoodListBeen.getP().doubleValue():0.0);
                // 设置数据
                NutrientSolutionBean elementBean = new NutrientSolutionBean();
                elementBean.setCalorie(
                        mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0.0);
                elementBean.setName(mFoodListBeen.getName());
                elementBean.setCode(mFoodListBeen.getCode());
                elementBean.setDietWeight(""+mFoodListBeen.getWeight());
                elementBean.setImageUrl(mFoodListBeen.getLarge_image_url());
                elementBean.setIndex(1);
                elementBean.setSscId(
                        mFoodListBeen.getTfcId() != null ? mFoodListBeen.getTfcId().longValue():0L);
                elementBean.setTseId(mFoodListBeen.getTfpId() != null ? mFoodListBeen.getTfpId().intValue():0);
                mealTotal+= (mFoodListBeen.getKcal() != null ?mFoodListBeen.getKcal().intValue():0);//加和
                elementBean.setFoodSportType(2);
                elementBean.setDietNumber(mFoodListBeen.getDietNumber());
                elementBean.setiSexcess(dValue <= 0);
                nutrients.add(elementBean);
            }

            LogUtil.e("**se->" + se +
                    "**zn->" + zn +
                    "**carotene->" + carotene +
                    "**mg->" + mg +
                    "**k->" + k +
                    "**vitamin_e->" + vitamin_e +
                    "**ca->" + ca +
                    "**energy->" + energy +
                    "**cu->" + cu +
                    "**protein->" + protein +
                    "**fe->" + fe +
                    "**mn->" + mn +
                    "**na->" + na +
                    "**p->" + p);
        }

        return nutrients;
    }
    //晚餐
    private List<NutrientSolutionBean> initDinnerElement(ConsumeAndIngestion.ObjBean objBean) {
        // Same walk over the dinner list, with type 3 and dinnerTotal.
        List<ConsumeAndIngestion.ObjBean.NightFoodListBean> nightFoodListBean =
                objBean.getNightFoodList();
        List<NutrientSolutionBean> nutrients = new ArrayList<>();
        if (!nightFoodListBean.isEmpty()) {
            for (int i = 0; i < nightFoodListBean.size(); i++) {
                ConsumeAndIngestion.ObjBean.NightFoodListBean mFoodListBeen =
                        nightFoodListBean.get(i);
                se =se+ (mFoodListBeen.getSe() != null ? mFoodListBeen.getSe().doubleValue():0.0);
                zn =zn+ (mFoodListBeen.getZn() != null ? mFoodListBeen.getZn().doubleValue():0.0);
                carotene =carotene+
                        (mFoodListBeen.getCho() != null ? mFoodListBeen.getCho().doubleValue():0.0);
                mg =mg+ (mFoodListBeen.getMg() != null ? mFoodListBeen.getMg().doubleValue():0.0);
                k =k+ (mFoodListBeen.getK() != null ? mFoodListBeen.getK().doubleValue():0.0);
                vitamin_e =vitamin_e+
                        (mFoodListBeen.getVitamin_a() != null ?
                                mFoodListBeen.getVitamin_a().doubleValue():0.0);
                ca =ca+ (mFoodListBeen.getCa() != null ? mFoodListBeen.getCa().doubleValue():0.0);
                energy =energy+
                        (mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0);
                cu =cu+ (mFoodListBeen.getCu() != null ? mFoodListBeen.getCu().doubleValue():0.0);
                protein =protein+
                        (mFoodListBeen.getProtein() != null ?
                                mFoodListBeen.getProtein().doubleValue():0.0);
                fe =fe+ (mFoodListBeen.getFe() != null ? mFoodListBeen.getFe().doubleValue():0.0);
                mn =mn+ (mFoodListBeen.getMn() != null ? mFoodListBeen.getMn().doubleValue():0.0);
                na =na+ (mFoodListBeen.getNa() != null ? mFoodListBeen.getNa().doubleValue():0.0);
                p =p+ (mFoodListBeen.getP() != null ? mFoodListBeen.getP().doubleValue():0.0);
                // 设置数据
                NutrientSolutionBean elementBean = new NutrientSolutionBean();
                elementBean.setCalorie(
                        mFoodListBeen.getKcal() != null ? mFoodListBeen.getKcal().intValue():0.0);
                elementBean.setName(mFoodListBeen.getName());
                elementBean.setCode(mFoodListBeen.getCode());
                elementBean.setDietWeight(""+mFoodListBeen.getWeight());
                elementBean.setImageUrl(mFoodListBeen.getLarge_image_url());
                elementBean.setIndex(1);
                elementBean.setSscId(
                        mFoodListBeen.getTfcId() != null ? mFoodListBeen.getTfcId().longValue():0L);
                elementBean.setTseId(mFoodListBeen.getTfpId() != null ? mFoodListBeen.getTfpId().intValue():0);
                elementBean.setDietNumber(mFoodListBeen.getDietNumber());
                dinnerTotal+= (mFoodListBeen.getKcal() != null ?mFoodListBeen.getKcal().intValue():0);//加和
                LogUtil.e("****morningBean.getKcal()**"+lunchTotal);
                elementBean.setFoodSportType(3);
                elementBean.setiSexcess(dValue <= 0);

                nutrients.add(elementBean);
            }

            LogUtil.e("**se->" + se +
                    "**zn->" + zn +
                    "**carotene->" + carotene +
                    "**mg->" + mg +
                    "**k->" + k +
                    "**vitamin_e->" + vitamin_e +
                    "**ca->" + ca +
                    "**energy->" + energy +
                    "**cu->" + cu +
                    "**protein->" + protein +
                    "**fe->" + fe +
                    "**mn->" + mn +
                    "**na->" + na +
                    "**p->" + p);
        }

        return nutrients;
    }

    private List<NutrientSolutionBean> initSportConsume(ConsumeAndIngestion.ObjBean objBean) {
        // Turns each sport entry into a row of type 4 with index 1. Sport adds nothing to the
        // nutrient totals. Its code is the sscId as text, and its weight field holds the used
        // time.
        List<ConsumeAndIngestion.ObjBean.SprotExpendListBean> nightFoodListBean =
                objBean.getSprotExpendList();
        List<NutrientSolutionBean> nutrients = new ArrayList<>();
        if (!nightFoodListBean.isEmpty()) {
            for (int i = 0; i < nightFoodListBean.size(); i++) {
                ConsumeAndIngestion.ObjBean.SprotExpendListBean mFoodListBeen =
                        nightFoodListBean.get(i);

                // 设置数据
                NutrientSolutionBean elementBean = new NutrientSolutionBean();
                elementBean.setCalorie(mFoodListBeen.getKcal());
                elementBean.setName(mFoodListBeen.getName());
                elementBean.setCode(mFoodListBeen.getSscId()+"");
                elementBean.setDietWeight(mFoodListBeen.getUsedTime()+"");
                elementBean.setIndex(1);
                elementBean.setSscId(mFoodListBeen.getSscId());
                elementBean.setTseId(mFoodListBeen.getTseId());

                elementBean.setFoodSportType(4);
                elementBean.setiSexcess(dValue <= 0);
                nutrients.add(elementBean);
            }

        }

        return nutrients;
    }

    /**
     * Fills the todayIntake string resource with the value; Locale.UK keeps the decimal point a
     * dot on every device.
     */
    private String getIntakeAdvice(double value) {
        return String.format(Locale.UK, getString(R.string.todayIntake), value);
    }

    /**
     * The four fragments get the meal codes 1 to 4 that mealTime uses. Only the one for the
     * current hour is added now; showFrag adds each of the others the first time it is chosen.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();

        foodPlanFrBreakfast = FoodPlanBreakfastFragment.newInstance("1");
        foodPlanFrLunch = FoodPlanLunchFragment.newInstance("2");
        foodPlanFrDinner = FoodPlanDinnerFragment.newInstance("3");
        foodPlanFrMeal = FoodPlanMealFragment.newInstance("4");

        // Hour ranges: 4–9 breakfast, 10–13 lunch, 14–15 snack, anything else dinner. So hour 15
        // opens the snack, while hours 16 and 3 both open dinner.
        int hour = TimeUtils.getCurrentHourOfDay();
        LogUtil.e("**hour**"+hour);
        //早餐（4:00-9:59）
        if (hour >= 4 && hour <= 9) {
            mealTime = "1";
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, foodPlanFrBreakfast)
                    .commit();
            radio_breakfast.setChecked(true);
            //午餐（10:00-13:59）
        } else if (hour >= 10 && hour <= 13) {
            mealTime = "2";
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, foodPlanFrLunch)
                    .commit();
            radio_lunch.setChecked(true);
            //加餐（14:00-15:59）
        } else if(hour >= 14 && hour <= 15) {
            mealTime = "4";
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, foodPlanFrMeal)
                    .commit();
            radio_meal.setChecked(true);
        } else{//其它晚餐
            mealTime = "3";
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, foodPlanFrDinner)
                    .commit();
            radio_dinner.setChecked(true);
        }
    }

    /**
     * Hides every meal fragment the manager currently holds, then shows frg if it is already among
     * them or adds it to the container if not. commitAllowingStateLoss lets a switch go through
     * even after the activity state has been saved, though such a change is not kept on restore.
     */
    public void showFrag(Fragment frg) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fg : fragments) {
            //隐藏所有餐次页面
            if (fg == foodPlanFrBreakfast || fg == foodPlanFrLunch ||
                    fg == foodPlanFrMeal || fg == foodPlanFrDinner) {
                fragmentManager.beginTransaction().hide(fg).commitAllowingStateLoss();
            }

        }

        // The contains check uses the list read before the hides, so a fragment added earlier is
        // shown again rather than added twice, and isAdded guards the add.
        if (fragments.contains(frg)) {
            fragmentManager.beginTransaction().show(frg).commitAllowingStateLoss();
        }else {
            if (!frg.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.fragment_container, frg).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus while this activity
     * is registered. Only the delete action reloads the current day; other strings, such as
     * REFRESH_CURVE_DATA, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFoodSportData(String action) {
        LogUtil.e("****刷新饮食计划****action-->" +
                action);
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("DELETE_ONE_FOOD_SPORT_DATA")) {
                getFoodAndSport(selectedDate);
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages and pending DataTask replies do
     * not keep a destroyed activity alive. It is created while the activity is constructed, so it
     * handles messages on that thread's looper.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<FoodPlanActivity> ref;

        PreviewHandler(FoodPlanActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            FoodPlanActivity activity = ref.get();
            // Replies that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // A reply carrying a ConsumeAndIngestion refreshes the whole screen; a null obj
                // changes nothing.
                case 1043:

                    if (msg.obj != null) {
                        ConsumeAndIngestion consumeAndIngestion = (ConsumeAndIngestion) msg.obj;
                        activity.loadMainData(consumeAndIngestion);
                    }

                    break;

                // Only logged; the screen keeps whatever it showed before, cached or from an
                // earlier load.
                case 1042:
                    LogUtil.e("****获取食物信息失败***");

                    break;

                // After a successful add, the loading dialog from onClick closes and the current
                // day is reloaded so the new foods appear.
                case 1094:
                    LogUtil.e("***");
                    activity.dismissLoading();
                    Toast.makeText(activity,R.string.addSuccess,Toast.LENGTH_SHORT).show();
                    activity.getFoodAndSport(activity.selectedDate);
                    break;

                // A failed add only closes the loading dialog and shows a toast.
                case 1095:
                    activity.dismissLoading();
                    Toast.makeText(activity,R.string.addFail,Toast.LENGTH_SHORT).show();
                    break;

                // Posted 400 ms after the pull in setListeners. The hint on the third row is
                // cleared, and isLoaded records the expansion for later reloads. The rare rows are
                // appended, and load more is finished, marked as having no more data and switched
                // off, so no further pull posts it.
                case 257://更多加载完毕

                    Toast.makeText(activity.getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                    List<FoodIntakeBean> data = activity.baseQuickAdapter.getData();

                    // The size check keeps get(2) in range when the adapter holds fewer than three
                    // rows.
                    if (data != null && data.size() > 2) {
                        FoodIntakeBean foodIntakeBean = data.get(2);
                        foodIntakeBean.setLoadMore(false);
                    }
                    activity.isLoaded = true;
                    activity.baseQuickAdapter.loadMore(activity.getRareFoodIntake());
                    // Nested scrolling is turned off for the nutrient list once all its rows are
                    // in.
                    activity.recycler.setNestedScrollingEnabled(false);
                    activity.refreshNuElementData.finishLoadMore();
                    activity.refreshNuElementData.finishLoadMoreWithNoMoreData();
                    activity.refreshNuElementData.setEnableLoadMore(false);

                    break;
            }
        }
    }

}
