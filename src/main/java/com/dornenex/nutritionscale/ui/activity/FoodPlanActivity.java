/*
 * Shows one day's calorie budget, logged food and sport entries and nutrient totals, and hosts
 * four meal-recommendation fragments. init stores the day in selectedDate and calls
 * loadFoodAndSport. That method renders any cached ConsumeAndIngestion JSON at once and then asks
 * DataTask for fresh data, with PreviewHandler as the reply channel. loadMainData works out the
 * remaining budget (dValue), colours the header and sets the arc. loadFoodPairing then builds the
 * food/sport rows and sums nutrients into the shared double fields, which get3FoodIntake and
 * getRareFoodIntake turn into progress rows. The static fields selDate, createTime and mealTime
 * are public, so other classes can read the chosen day, the timestamp and the meal whose fragment
 * the buttons act on.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodSportPlanAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.BaseRecyclerAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.SmartViewHolder;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.IntakeDao;
import com.dornenex.nutritionscale.db.service.IntakeService;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.entity.Intake;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.NutrientSolutionBean;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.ShowLoseMaskEvent;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.ui.fragment.FoodPlanBreakfastFragment;
import com.dornenex.nutritionscale.ui.fragment.FoodPlanDinnerFragment;
import com.dornenex.nutritionscale.ui.fragment.FoodPlanLunchFragment;
import com.dornenex.nutritionscale.ui.fragment.FoodPlanMealFragment;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.DialogUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.Tool;
import com.dornenex.nutritionscale.view.CanContrlScrollSpeedNestedScrollView;
import com.dornenex.nutritionscale.view.ColorArcProgressBar;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.dornenex.nutritionscale.view.TextProgressBar;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodPlanActivity extends BaseActivity implements OnDateSelectedListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Views below are bound by ButterKnife from R.layout.activity_food_plan; loadMainData checks
     * tvBSport for null before touching any of them.
     */
    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    ImageView titleRightImageview;
    @Bind(R.id.oRVFoodPlan)
    RecyclerView oRVFoodPlan;
    @Bind(R.id.radioGroup1)
    RadioGroup mRadioGroup;
    @Bind(R.id.colorArcProgressBar)
    ColorArcProgressBar colorArcProgressBar;

    /**
     * Meal keys serve three purposes: keys into mSuggestMap, arguments for the fragments, and
     * values of mealTime. The snack meal has no constant; it uses the literal "4" and has no
     * suggestion entry.
     */
    private static final String BREAKFAST_KEY = "1";
    private static final String LUNCH_KEY = "2";
    private static final String DINNER_KEY = "3";
    @Bind(R.id.radio_breakfast)
    RadioButton radio_breakfast;
    @Bind(R.id.radio_lunch)
    RadioButton radio_lunch;
    @Bind(R.id.radio_meal)
    RadioButton radio_meal;
    @Bind(R.id.radio_dinner)
    RadioButton radio_dinner;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tvBudget)
    TextView tvBudget;
    @Bind(R.id.tvEatFood)
    TextView tvEatFood;
    @Bind(R.id.tvCanEat)
    TextView tvCanEat;
    @Bind(R.id.ivFoodPlan)
    ImageView ivFoodPlan;
    @Bind(R.id.tvBSport)
    TextView tvBSport;
    @Bind(R.id.tvIngestion)
    TextView tvIngestion;
    @Bind(R.id.nested_Scroll)
    CanContrlScrollSpeedNestedScrollView nestedScroll;
    @Bind(R.id.tv_food_sport_num)
    TextView tvFoodSportNum;
    @Bind(R.id.tv_i_know)
    TextView tv_i_know;
    @Bind(R.id.layout_guide_food_plan)
    LinearLayout layoutGuideFoodPlan;
    @Bind(R.id.llBoard)
    LinearLayout llBoard;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshNuElementData)
    SmartRefreshLayout refreshNuElementData;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.view_bar)
    View view_bar;
    @Bind(R.id.ll_today_diet_exercise_plan)
    LinearLayout llTodayDietExercisePlan;

    @Bind(R.id.ll_track_your_diet_and_exercise)
    LinearLayout llTrackYourDietAndExercise;

    @Bind(R.id.rlFoodBg)
    RelativeLayout rlFoodBg;


    /**
     * Basal value copied from Home2Fragment.bmrValue in init; every budget computation in
     * loadMainData starts from it.
     */
    private int bmr;
    /**
     * Public static, so other classes can read them. selDate is the chosen day as the short date
     * string. createTime is reset in init, in onDateSelected (chosen day plus the current time of
     * day) and in addFoodPlan.
     */
    public static String selDate, createTime; // selDate：String类型
    /**
     * Holds "1", "2", "3" or "4" for breakfast, lunch, dinner or snack. It is set by initFragment
     * and onCheckedChanged, and it picks which fragment btnChangeOne and btnAddFoodPlan act on.
     */
    public static String mealTime = "1";
    /**
     * Calories still available: bmr plus sport burn minus food intake. It is computed in
     * loadMainData. Zero or less counts as over budget in every isSexcess/isPurple flag, and
     * btnChangeOne hands out fixed shares of it.
     */
    private int dValue = 0;
    private FragmentManager fragmentManager;
    private FoodPlanBreakfastFragment foodPlanFrBreakfast;
    private FoodPlanLunchFragment foodPlanFrLunch;
    private FoodPlanMealFragment foodPlanFrMeal;
    private FoodPlanDinnerFragment foodPlanFrDinner;
    private String selectedDate;
    private MaterialCalendarView calendarView;
    private Dialog calendarDialog;
    private BaseRecyclerAdapter baseQuickAdapter;
    private ACache aCache;
    /**
     * Becomes true once the handler has appended the rarer nutrient rows after a load-more. Later
     * calls to loadFoodPairing then rebuild the full list instead of only the first three rows.
     */
    private boolean isLoaded = false;

    //营养元素
    private double se = 0d;
    private double zn = 0d;
    /**
     * carotene accumulates each food row's getCho() value; get3FoodIntake shows it under
     * R.string.carbohydrate.
     */
    private double carotene = 0d;
    private double mg = 0d;
    private double k = 0d;
    private double vitamin_e = 0d;
    private double vitamin_a = 0d;
    private double ca = 0d;
    /**
     * energy adds each food's kcal truncated with intValue(), so fractional calories are dropped
     * before summing.
     */
    private double energy = 0d;
    private double cu = 0d;
    private double protein = 0d;
    private double fe = 0d;
    private double mn = 0d;
    private double na = 0d;
    private double p = 0d;
    private FoodSportPlanAdapter foodSportPlanAdapter;
    /**
     * Per-meal calorie sums, filled while the init*Element methods run. They are read afterwards
     * for each header's total and for its over-suggestion check.
     */
    private float breakfastTotal = 0;
    private float lunchTotal = 0;
    private float mealTotal = 0;
    private float dinnerTotal = 0;
    /**
     * Static so the nested static PreviewHandler class can be used with it. The handler keeps only
     * a weak reference to the activity; init replaces the field and onDestroy clears it.
     */
    private static PreviewHandler mHandler;
    private LoseWeightBean.ObjBean objBean;
    /**
     * Meal suggestion texts keyed "1", "2", "3", taken from the server data. Each text is expected
     * to hold a range that getSuggestMax can read, such as "400~600千卡".
     */
    private Map<String, String> mSuggestMap;
    private Context context;
    /**
     * Timestamps in milliseconds; onResume sets startTs and onPause uses both to report the
     * visible time in seconds.
     */
    private long startTs, endTs;
    private long stayDuration = 0;
    /**
     * Not bound by ButterKnife; findViews looks it up by id. onWindowFocusChanged measures it to
     * position llTrackYourDietAndExercise.
     */
    FrameLayout fl_FoodBg;

    /**
     * Writes nothing into outState and does not call super, so no view or fragment state is saved.
     * The SuppressLint annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Supplies the content layout that the base class inflates and that ButterKnife binds the
     * fields above from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_plan;
    }

    /**
     * Builds the view side before data arrives. It registers with EventBus, sizes the status-bar
     * spacer, wires the title buttons, and creates the nutrient adapter and the meal fragments
     * that later data callbacks rely on.
     */
    @Override
    protected void findViews() {
        context = this;
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ViewGroup.LayoutParams params = view_bar.getLayoutParams();
        // Gives the spacer view the status bar's height so the coloured title bar starts below the
        // system bar.
        params.height = StatusBarUtil.getStateBarHeight(this);
        view_bar.setLayoutParams(params);
        fl_FoodBg = (FrameLayout) findViewById(R.id.fl_FoodBg);

        titleLeftImageview.setVisibility(View.VISIBLE);
        vBg.setVisibility(View.GONE);
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title back arrow posts the same refresh string and runs the
                // same lose-weight check as onBackPressed, so both exits notify listeners the same
                // way.
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                isFreshSetPlan();
                finish();
            }
        });

        titleRightImageview.setVisibility(View.VISIBLE);

        titleRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title icon either ends the lose-weight plan or opens the history
                // screen, depending on the mode.
                loseWeightOrHistoryData();
            }
        });

        oRVFoodPlan.setHasFixedSize(true);
        // Nested scrolling is off so the outer CanContrlScrollSpeedNestedScrollView does all the
        // scrolling and the list grows to its full height.
        oRVFoodPlan.setNestedScrollingEnabled(false);

        // Must run before any data load: loadFoodPairing calls baseQuickAdapter.refresh, and
        // setSuggest dereferences the breakfast, lunch and dinner fragments without null checks.
        initRefreshRecyclerView();
        initFragment();
    }


    /**
     * Fills the initial state for today: budget labels, date, cache, data load and title. The
     * title and right icon depend on whether lose-weight mode is on.
     */
    @Override
    protected void init() {
        // Created before loadFoodAndSport, because DataTask receives mHandler as the target for
        // its reply.
        mHandler = new PreviewHandler(this);
        bmr = Home2Fragment.bmrValue;
        // The budget label and the large number start at the plain basal value. loadMainData
        // overwrites the large number with |dValue| once data is known.
        tvBudget.setText(getString(R.string.bmr_budget) + Home2Fragment.bmrValue);
        tvEatFood.setText("" + Home2Fragment.bmrValue);
        //day
        selectedDate = TimeUtils.getStringDateShort();
        selDate = selectedDate;
        tv_day.setText(TimeUtils.getDateLine());
        aCache = ACache.get(this);
        createTime = TimeUtils.getCurrentDateTime();
        loadFoodAndSport(selectedDate);
        titleLeftImageview.setImageResource(R.mipmap.yyys_btn_back);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setTextColor(getResources().getColor(android.R.color.white));
        // In lose-weight mode the plan data may come from the launching intent. When
        // "PARAMS_LOSE_INFO" is absent, objBean stays null and ending the plan falls back to the
        // stored fat record.
        if (settingManager.getLoseWeightMode()) {//减肥模式
            objBean = getIntent().getParcelableExtra("PARAMS_LOSE_INFO");
            if (objBean != null) {
                LogUtil.e("***objBean-->" + objBean.getWeightKg());
            }
            titleRightImageview.setImageResource(R.mipmap.glrljf_btn_close);
            titleMiddleTextview.setText("科学控制热量减肥计划");
        } else {//正常模式
            titleRightImageview.setImageResource(R.mipmap.yinshi3);
            titleMiddleTextview.setText(R.string.title_activity_food_plan);
        }
        // Offers the first-plan mask as soon as the screen opens in lose-weight mode.
        isFreshSetPlan();
    }

    /**
     * Two-stage load for one day. Cached JSON is rendered immediately if present, then a network
     * request is always sent, and its reply reaches loadMainData through the handler. Each call
     * rebuilds the lists from scratch.
     */
    private void loadFoodAndSport(String selectedDate) {
        // settingManager comes from the base class; without it there is no uid for the request, so
        // nothing is loaded.
        if (settingManager == null) {
            return;
        }
        // Cache entries are keyed "FOOD_SPORT_PLAN" plus the date, so each day has its own
        // snapshot.
        String oneDayFoodSport = aCache.getAsString("FOOD_SPORT_PLAN" + selectedDate);
        if (!TextUtils.isEmpty(oneDayFoodSport)) {
            try {
                ConsumeAndIngestion consumeAndIngestion = new Gson().fromJson(oneDayFoodSport, ConsumeAndIngestion.class);
                // The flag passed is true when online. That tells loadMainData to leave the arc
                // alone for in-budget days, so the arc is drawn from the fresh reply rather than
                // from stale cache; offline, the cached data draws it.
                if (!NetworkUtil.isConnectNet(this)) {
                    loadMainData(consumeAndIngestion, false);
                } else {
                    loadMainData(consumeAndIngestion, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> map2 = new HashMap<>();
        map2.put("accountUid", settingManager.getUid());
        map2.put("time", selectedDate);
        // The reply is handled by PreviewHandler; its 1043 case passes the ConsumeAndIngestion
        // object to loadMainData with isOnline false.
        DataTask.getOneDayConsumeAndIngestion(context, CommonData.SPORT_EXPEND_AND_FOOD_PAIRING, map2, mHandler);
    }

    //	mainData
    @SuppressLint("SetTextI18n")
    private void loadMainData(ConsumeAndIngestion consumeAndIngestion, boolean isOnline) {
        // ButterKnife fields are null once views are unbound, so a reply arriving after teardown
        // is ignored here.
        if (tvBSport == null) return;
        if (consumeAndIngestion != null) {
            ConsumeAndIngestion.ObjBean data1 = consumeAndIngestion.getObj();
            if (data1 != null) {
                LogUtil.d("loadMainData ConsumeAndIngestion.ObjBean = " + data1.toString());
                int outKcal, inKcal;
                // Null kcal sums count as zero, and the (int) casts below drop any fraction before
                // the budget arithmetic.
                double dSportKalol = data1.getSportKalol() != null ? data1.getSportKalol().doubleValue() : 0.0;
                double dFoodKalol = data1.getFoodKalol() != null ? data1.getFoodKalol().doubleValue() : 0.0;
                outKcal = (int) dSportKalol;
                inKcal = (int) dFoodKalol;
                // Sport burn is displayed as an absolute value, so a burn stored as a negative
                // number still shows positive.
                tvBSport.setText("" + Math.abs(outKcal));
                tvIngestion.setText(inKcal + "");
                // Example: bmr 1500, sport 300, food 1200 gives dValue 1500 + 300 − 1200 = 600,
                // which takes the green branch. A dValue of exactly 0 takes the red branch.
                dValue = bmr + outKcal - inKcal;
                if (dValue > 0) {
                    tvCanEat.setText(R.string.can_also_intake);
                    // The header, the status-bar spacer and the title bar are recoloured together
                    // so the whole top area shows the same state.
                    rlFoodBg.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
                    view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
                } else {
                    tvCanEat.setText(R.string.intake_more);
                    rlFoodBg.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
                    view_bar.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
                }
                // Share of the day's allowance (bmr plus burn) still unused. With the numbers
                // above, 600 / 1800 ≈ 0.333.
                double percent = (double) dValue / (double) (bmr + outKcal);
                if (percent <= 0) {
                    // Over budget (or exactly on it) always fills the arc to its full 180 degrees,
                    // whether the data came from cache or network.
                    startProgressBar(180);
                } else {
                    // Continuing the example: 180 − 180 × 0.333 = 120 degrees. The more budget is
                    // left, the smaller the arc.
                    int sweepAngle = (int) (180 - (180 * percent));
                    if (!isOnline) {
                        startProgressBar(sweepAngle);
                    }
                }
                // Shows the size of the gap either way; tvCanEat above tells whether it is still
                // available or exceeded.
                tvEatFood.setText("" + Math.abs(dValue));

                // Runs only after dValue is set, because every row's excess flag and the nutrient
                // rows' colour flag read it.
                loadFoodPairing(data1);
            }
        }
    }

    /**
     * Sets sweep, maximum and current value to the same number, so the arc is drawn completely
     * filled up to that sweep angle, starting from angle 0.
     */
    private void startProgressBar(int sweepAngle) {
        colorArcProgressBar.setSweepAngle(sweepAngle);
        colorArcProgressBar.setCurrentAngle(0);
        colorArcProgressBar.setMaxValues((float) sweepAngle);
        colorArcProgressBar.setCurrentValues((float) sweepAngle);
    }

    /**
     * Builds the adapter rows for the day in a fixed order: breakfast, lunch, snack, dinner,
     * sport. Each section is a header bean followed by its item beans. The same pass also rebuilds
     * the nutrient totals and the nutrient progress list.
     */
    private void loadFoodPairing(ConsumeAndIngestion.ObjBean data) {
        if (data == null) {
            LogUtil.e("loadFoodPairing(): objBean == null");
            return;
        }
        LogUtil.d("ConsumeAndIngestion.ObjBean =  " + data.toString());
        // Without the suggestion map the method stops here, so neither the plan list nor the
        // nutrient list is rebuilt for this data.
        mSuggestMap = data.getSuggests();
        if (mSuggestMap == null) {
            LogUtil.e("loadFoodPairing(): mSuggestMap == null");
            return;
        }

        // Passes the fresh suggestions to the meal fragments before the rows are built.
        setSuggest();

        //营养元素
        se = 0d;
        zn = 0d;
        carotene = 0d;
        mg = 0d;
        k = 0d;
        vitamin_e = 0d;
        ca = 0d;
        energy = 0d;
        cu = 0d;
        protein = 0d;
        fe = 0d;
        mn = 0d;
        na = 0d;
        p = 0d;

        // These resets, with the nutrient resets just above, stop a second load (another date, a
        // deletion, a successful add) from adding onto the previous day's sums. The init*Element
        // calls below refill them.
        breakfastTotal = 0;
        lunchTotal = 0;
        vitamin_a = 0d;
        dinnerTotal = 0;
        mealTotal = 0;

        //早餐
        List<NutrientSolutionBean> breakfasts = initBreakfastElement(data);
        // A header's index is 0 when item rows follow it and 3 when the section is empty. Item
        // rows use 1, except the last row of a section, which uses 2.
        List<NutrientSolutionBean> adapterDataSource = new ArrayList<>();
        NutrientSolutionBean titleBreakfastBean = new NutrientSolutionBean();
        if (!breakfasts.isEmpty()) {
            titleBreakfastBean.setIndex(0);
        } else {
            titleBreakfastBean.setIndex(3);
        }
        if (mSuggestMap == null) return;
        LogUtil.d("mSuggestMap len = " + mSuggestMap.size());
        String strBreakfast = mSuggestMap.get(BREAKFAST_KEY);
        if (strBreakfast == null) {
            LogUtil.e("loadFoodPairing(): strBreakfast == null");
            titleBreakfastBean.setRecommendValue("");
        } else {
            LogUtil.d("loadFoodPairing(): strBreakfast = " + strBreakfast);
            // Header is flagged as excess when the meal's calories reach the suggested maximum.
            // Example: "400~600千卡" with breakfastTotal 650 gives 600 − 650 = −50, which is not
            // above 0, so the flag is true.
            float dTmp = getSuggestMax(strBreakfast) - breakfastTotal;
            boolean iSexcess = !(dTmp > 0);
            titleBreakfastBean.setiSexcess(iSexcess);
            // The recommendation text is attached only when the map has at least three entries,
            // the same condition setSuggest uses. Otherwise the header keeps the bean's default.
            if (mSuggestMap != null && mSuggestMap.size() >= 3) {
                titleBreakfastBean.setRecommendValue(strBreakfast);
            }
        }
        titleBreakfastBean.setFoodSportType(0);
        titleBreakfastBean.setFoodSportTotal((int) breakfastTotal);
        // On header beans the imageUrl field carries the selected date instead of an image
        // address.
        titleBreakfastBean.setImageUrl(selectedDate);

        adapterDataSource.add(titleBreakfastBean);
        adapterDataSource.addAll(breakfasts);

        //午餐
        List<NutrientSolutionBean> lunchs = initLunchElement(data);
        // Lunch section, built the same way as breakfast but from LUNCH_KEY and lunchTotal, with
        // foodSportType 1.
        NutrientSolutionBean titleLunchBean = new NutrientSolutionBean();
        if (!lunchs.isEmpty()) {
            titleLunchBean.setIndex(0);
        } else {
            titleLunchBean.setIndex(3);
        }
        String strLunch = mSuggestMap.get(LUNCH_KEY);
        if (strLunch == null) {
            LogUtil.e("loadFoodPairing(): strLunch == null");
            titleLunchBean.setRecommendValue("");
        } else {
            float dTmp = getSuggestMax(strLunch) - lunchTotal;
            boolean iSexcess = !(dTmp > 0);
            titleLunchBean.setiSexcess(iSexcess);
            if (mSuggestMap != null && mSuggestMap.size() >= 3) {
                titleLunchBean.setRecommendValue(strLunch);
            }

        }
        titleLunchBean.setFoodSportType(1);
        titleLunchBean.setFoodSportTotal((int) lunchTotal);
        titleLunchBean.setImageUrl(selectedDate);
        adapterDataSource.add(titleLunchBean);
        adapterDataSource.addAll(lunchs);

        //加餐
        List<NutrientSolutionBean> meals = initMealElement(data);
        // Snack section: there is no suggestion key for it, so the recommendation text is empty
        // and the excess flag follows the whole-day budget.
        NutrientSolutionBean titleMealBean = new NutrientSolutionBean();
        if (!meals.isEmpty()) {
            titleMealBean.setIndex(0);
        } else {
            titleMealBean.setIndex(3);
        }
        titleMealBean.setFoodSportType(2);
        titleMealBean.setImageUrl(selectedDate);
        titleMealBean.setFoodSportTotal((int) mealTotal);
        titleMealBean.setRecommendValue("");
        boolean iSexcess = (dValue <= 0);
        titleMealBean.setiSexcess(iSexcess);
        adapterDataSource.add(titleMealBean);
        adapterDataSource.addAll(meals);

        //晚餐
        List<NutrientSolutionBean> dinners = initDinnerElement(data);
        // Dinner section, built the same way as breakfast but from DINNER_KEY and dinnerTotal,
        // with foodSportType 3.
        NutrientSolutionBean titleDinnerBean = new NutrientSolutionBean();
        if (!dinners.isEmpty()) {
            titleDinnerBean.setIndex(0);
        } else {
            titleDinnerBean.setIndex(3);
        }
        String strDinner = mSuggestMap.get(DINNER_KEY);
        if (strDinner == null) {
            LogUtil.e("loadFoodPairing(): strDinner == null");
            titleDinnerBean.setRecommendValue("");
        } else {
            float dTmp = getSuggestMax(strDinner) - dinnerTotal;
            boolean iSexcess1 = !(dTmp > 0);
            titleDinnerBean.setiSexcess(iSexcess1);
            if (mSuggestMap != null && mSuggestMap.size() >= 3) {
                titleDinnerBean.setRecommendValue(strDinner);
            }
        }
        titleDinnerBean.setFoodSportType(3);
        titleDinnerBean.setImageUrl(selectedDate);
        titleDinnerBean.setFoodSportTotal((int) dinnerTotal);
        adapterDataSource.add(titleDinnerBean);
        adapterDataSource.addAll(dinners);

        //运动消耗
        List<NutrientSolutionBean> sports = initSportConsume(data);
        // Sport header: its total is the day's sport calories as a double, and its excess flag
        // also follows the whole-day budget.
        NutrientSolutionBean titleSportBean = new NutrientSolutionBean();
        if (!sports.isEmpty()) {
            titleSportBean.setIndex(0);
        } else {
            titleSportBean.setIndex(3);
        }
        titleSportBean.setFoodSportType(4);
        titleSportBean.setFoodSportTotal(data.getSportKalol() != null ? data.getSportKalol().doubleValue() : 0.0);
        boolean exces = (dValue <= 0);
        titleSportBean.setiSexcess(exces);
        titleSportBean.setImageUrl(selectedDate);

        adapterDataSource.add(titleSportBean);
        adapterDataSource.addAll(sports);

        // The counter shows item rows only; the five section headers are not counted.
        int size1 = breakfasts.size();
        int size2 = dinners.size();
        int size3 = meals.size();
        int size4 = lunchs.size();
        int size5 = sports.size();
        int tNum = size1 + size2 + size3 + size4 + size5;
        tvFoodSportNum.setText("" + tNum);

        // A new layout manager and a new FoodSportPlanAdapter are attached on each load, replacing
        // the previous list.
        oRVFoodPlan.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        foodSportPlanAdapter = new FoodSportPlanAdapter(this, adapterDataSource);
        oRVFoodPlan.setAdapter(foodSportPlanAdapter);

        // Energy, protein and carbohydrate rows; the third one carries the load-more hint until
        // the user loads the rest.
        List<FoodIntakeBean> list = get3FoodIntake();
        if (list != null && !list.isEmpty()) {
            baseQuickAdapter.refresh(list);
        }
        // Once the rare nutrients have been loaded, the rebuilt list keeps all fifteen rows: three
        // from get3FoodIntake and twelve from getRareFoodIntake. The load-more hint on row 2 is
        // switched off again.
        if (isLoaded) {
            baseQuickAdapter.clearData();
            list.get(2).setLoadMore(false);
            list.addAll(getRareFoodIntake());
            baseQuickAdapter.refresh(list);
        }
    }

    //早餐dataModel
    private List<NutrientSolutionBean> initBreakfastElement(ConsumeAndIngestion.ObjBean data) {
        // Turns breakfast foods into item beans and adds each food's nutrients to the shared
        // fields and its kcal to breakfastTotal. The list from getMorningFoodList must be
        // non-null; an empty list yields no rows and leaves the sums unchanged.
        List<ConsumeAndIngestion.ObjBean.MorningFoodListBean> morningFoodList = data.getMorningFoodList();
        List<NutrientSolutionBean> breakFasts = new ArrayList<>();
        if (!morningFoodList.isEmpty()) {
            for (int i = 0; i < morningFoodList.size(); i++) {
                ConsumeAndIngestion.ObjBean.MorningFoodListBean morningFoodListBean = morningFoodList.get(i);
                se += morningFoodListBean.getSe() != null ? morningFoodListBean.getSe().doubleValue() : 0.0;
                zn += morningFoodListBean.getZn() != null ? morningFoodListBean.getZn().doubleValue() : 0.0;
                carotene += morningFoodListBean.getCho() != null ? morningFoodListBean.getCho().doubleValue() : 0.0;
                mg += morningFoodListBean.getMg() != null ? morningFoodListBean.getMg().doubleValue() : 0.0;
                k += morningFoodListBean.getK() != null ? morningFoodListBean.getK().doubleValue() : 0.0;
                vitamin_a += morningFoodListBean.getVitamin_a() != null ? morningFoodListBean.getVitamin_a().doubleValue() : 0.0;
                vitamin_e += morningFoodListBean.getVitamin_e() != null ? morningFoodListBean.getVitamin_e().doubleValue() : 0.0;
                ca += morningFoodListBean.getCa() != null ? morningFoodListBean.getCa().doubleValue() : 0.0;
                energy += morningFoodListBean.getKcal() != null ? morningFoodListBean.getKcal().intValue() : 0;
                cu += morningFoodListBean.getCu() != null ? morningFoodListBean.getCu().doubleValue() : 0.0;
                protein += morningFoodListBean.getProtein() != null ? morningFoodListBean.getProtein().doubleValue() : 0.0;
                fe += morningFoodListBean.getFe() != null ? morningFoodListBean.getFe().doubleValue() : 0.0;
                mn += morningFoodListBean.getMn() != null ? morningFoodListBean.getMn().doubleValue() : 0.0;
                na += morningFoodListBean.getNa() != null ? morningFoodListBean.getNa().doubleValue() : 0.0;
                p += morningFoodListBean.getP() != null ? morningFoodListBean.getP().doubleValue() : 0.0;
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                // Calorie, like the totals below, uses the kcal truncated to an int; a missing
                // kcal counts as 0.
                nutrientSolutionBean.setCalorie(morningFoodListBean.getKcal() != null ? morningFoodListBean.getKcal().intValue() : 0.0);
                nutrientSolutionBean.setName(morningFoodListBean.getName());
                nutrientSolutionBean.setCode(morningFoodListBean.getCode());
                nutrientSolutionBean.setDietWeight("" + morningFoodListBean.getWeight());
                nutrientSolutionBean.setImageUrl(morningFoodListBean.getLarge_image_url());
                // The last food gets index 2 and the others 1, matching the header/item index
                // scheme in loadFoodPairing.
                if (i == morningFoodList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(morningFoodListBean.getTfcId() != null ? morningFoodListBean.getTfcId().longValue() : 0L);//保存的是tfc_id
                // The food's tfcId and tfpId are stored in the bean's SscId and TseId slots, with
                // 0 when absent; sport rows use the same slots for their own ids.
                nutrientSolutionBean.setTseId(morningFoodListBean.getTfpId() != null ? morningFoodListBean.getTfpId().intValue() : 0);
                float i1 = morningFoodListBean.getKcal() != null ? morningFoodListBean.getKcal().intValue() : 0;
                breakfastTotal += i1;
                nutrientSolutionBean.setFoodSportType(0);
                nutrientSolutionBean.setDietNumber(morningFoodListBean.getDietNumber());
                // Item rows carry the whole-day excess flag, not a per-meal one.
                boolean iSexcess = (dValue <= 0);
                nutrientSolutionBean.setiSexcess(iSexcess);
                //设置单位
                nutrientSolutionBean.setUnit(morningFoodListBean.getUnit());
                nutrientSolutionBean.setHealthLight(morningFoodListBean.getHealthLight());
                breakFasts.add(nutrientSolutionBean);
            }
            //营养元素
            LogUtil.e("**se->" + se + "**zn->" + zn + "**carotene->" + carotene +
                    "**mg->" + mg + "**k->" + k + "**vitamin_a->" + vitamin_a + "**ca->" + ca +
                    "**vitamin_e->" + vitamin_e + "**energy->" + energy + "**cu->" + cu +
                    "**protein->" + protein + "**fe->" + fe + "**mn->" + mn + "**na->" + na + "**p->" + p);
        }
        return breakFasts;
    }

    /**
     * Returns the upper bound of a suggestion range: the text between the first "~" and "千卡".
     * Example: "400~600千卡" gives substring "600" and returns 600.0. An empty text returns 0. A
     * text without "千卡", or with a non-numeric bound, makes substring or parseFloat throw.
     */
    private float getSuggestMax(String strBreakfast) {
        float dMax = 0;
        if (!TextUtils.isEmpty(strBreakfast)) {
            int begin = strBreakfast.indexOf("~");
            int end = strBreakfast.indexOf("千卡");
            String sMax = strBreakfast.substring(begin + 1, end);
            dMax = Float.parseFloat(sMax);
        }
        return dMax;
    }

    //午餐dataModel
    private List<NutrientSolutionBean> initLunchElement(ConsumeAndIngestion.ObjBean data) {
        // Same accumulation as initBreakfastElement for lunch foods from getAffernonFoodList,
        // adding calories to lunchTotal and tagging rows with foodSportType 1.
        List<ConsumeAndIngestion.ObjBean.AffernonFoodListBean> affernonFoodList = data.getAffernonFoodList();
        List<NutrientSolutionBean> lunchs = new ArrayList<>();
        if (!affernonFoodList.isEmpty()) {
            for (int i = 0; i < affernonFoodList.size(); i++) {
                ConsumeAndIngestion.ObjBean.AffernonFoodListBean affernonFoodListBean = affernonFoodList.get(i);
                se += affernonFoodListBean.getSe() != null ? affernonFoodListBean.getSe().doubleValue() : 0.0;
                zn += affernonFoodListBean.getZn() != null ? affernonFoodListBean.getZn().doubleValue() : 0.0;
                carotene += affernonFoodListBean.getCho() != null ? affernonFoodListBean.getCho().doubleValue() : 0.0;
                mg += affernonFoodListBean.getMg() != null ? affernonFoodListBean.getMg().doubleValue() : 0.0;
                k += affernonFoodListBean.getK() != null ? affernonFoodListBean.getK().doubleValue() : 0.0;
                vitamin_a += affernonFoodListBean.getVitamin_a() != null ? affernonFoodListBean.getVitamin_a().doubleValue() : 0.0;
                vitamin_e += affernonFoodListBean.getVitamin_e() != null ? affernonFoodListBean.getVitamin_e().doubleValue() : 0.0;
                ca += affernonFoodListBean.getCa() != null ? affernonFoodListBean.getCa().doubleValue() : 0.0;
                energy += affernonFoodListBean.getKcal() != null ? affernonFoodListBean.getKcal().intValue() : 0;
                cu += affernonFoodListBean.getCu() != null ? affernonFoodListBean.getCu().doubleValue() : 0.0;
                protein += affernonFoodListBean.getProtein() != null ? affernonFoodListBean.getProtein().doubleValue() : 0.0;
                fe += affernonFoodListBean.getFe() != null ? affernonFoodListBean.getFe().doubleValue() : 0.0;
                mn += affernonFoodListBean.getMn() != null ? affernonFoodListBean.getMn().doubleValue() : 0.0;
                na += affernonFoodListBean.getNa() != null ? affernonFoodListBean.getNa().doubleValue() : 0.0;
                p += affernonFoodListBean.getP() != null ? affernonFoodListBean.getP().doubleValue() : 0.0;
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(affernonFoodListBean.getKcal() != null ? affernonFoodListBean.getKcal().intValue() : 0.0);
                nutrientSolutionBean.setName(affernonFoodListBean.getName());
                nutrientSolutionBean.setCode(affernonFoodListBean.getCode());
                nutrientSolutionBean.setDietWeight("" + affernonFoodListBean.getWeight());
                nutrientSolutionBean.setImageUrl(affernonFoodListBean.getLarge_image_url());
                if (i == affernonFoodList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(affernonFoodListBean.getTfcId() != null ? affernonFoodListBean.getTfcId().longValue() : 0L);
                nutrientSolutionBean.setTseId(affernonFoodListBean.getTfpId() != null ? affernonFoodListBean.getTfpId().intValue() : 0);
                float i1 = affernonFoodListBean.getKcal() != null ? affernonFoodListBean.getKcal().intValue() : 0;
                lunchTotal += i1;
                nutrientSolutionBean.setFoodSportType(1);
                //设置序号
                nutrientSolutionBean.setDietNumber(affernonFoodListBean.getDietNumber());
                boolean iSexcess = (dValue <= 0);
                nutrientSolutionBean.setiSexcess(iSexcess);
                //设置单位
                nutrientSolutionBean.setUnit(affernonFoodListBean.getUnit());
                nutrientSolutionBean.setHealthLight(affernonFoodListBean.getHealthLight());
                lunchs.add(nutrientSolutionBean);
            }
            //营养元素 se,zn,carotene,mg,k,vitamin_a,vitamin_e,ca,energy,cu,protein,fe,mn,na,p
            LogUtil.e("**se->" + se + "**zn->" + zn + "**carotene->" + carotene +
                    "**mg->" + mg + "**k->" + k + "**vitamin_e->" + vitamin_e + "**ca->" + ca + "**energy->" + energy + "**cu->" + cu +
                    "**protein->" + protein + "**fe->" + fe + "**mn->" + mn + "**na->" + na + "**p->" + p);
        }
        return lunchs;
    }

    //加餐dataModel
    private List<NutrientSolutionBean> initMealElement(ConsumeAndIngestion.ObjBean data) {
        // Same accumulation for snack foods from getAddFoodList; calories go to mealTotal and rows
        // get foodSportType 2.
        List<ConsumeAndIngestion.ObjBean.AddFoodListBean> addFoodList = data.getAddFoodList();
        List<NutrientSolutionBean> meals = new ArrayList<>();
        if (!addFoodList.isEmpty()) {
            for (int i = 0; i < addFoodList.size(); i++) {
                ConsumeAndIngestion.ObjBean.AddFoodListBean addFoodListBean = addFoodList.get(i);
                se += addFoodListBean.getSe() != null ? addFoodListBean.getSe().doubleValue() : 0.0;
                zn += addFoodListBean.getZn() != null ? addFoodListBean.getZn().doubleValue() : 0.0;
                carotene += addFoodListBean.getCho() != null ? addFoodListBean.getCho().doubleValue() : 0.0;
                mg += addFoodListBean.getMg() != null ? addFoodListBean.getMg().doubleValue() : 0.0;
                k += addFoodListBean.getK() != null ? addFoodListBean.getK().doubleValue() : 0.0;
                vitamin_a += addFoodListBean.getVitamin_a() != null ? addFoodListBean.getVitamin_a().doubleValue() : 0.0;
                vitamin_e += addFoodListBean.getVitamin_e() != null ? addFoodListBean.getVitamin_e().doubleValue() : 0.0;
                ca += addFoodListBean.getCa() != null ? addFoodListBean.getCa().doubleValue() : 0.0;
                energy += addFoodListBean.getKcal() != null ? addFoodListBean.getKcal().intValue() : 0;
                cu += addFoodListBean.getCu() != null ? addFoodListBean.getCu().doubleValue() : 0.0;
                protein += addFoodListBean.getProtein() != null ? addFoodListBean.getProtein().doubleValue() : 0.0;
                fe += addFoodListBean.getFe() != null ? addFoodListBean.getFe().doubleValue() : 0.0;
                mn += addFoodListBean.getMn() != null ? addFoodListBean.getMn().doubleValue() : 0.0;
                na += addFoodListBean.getNa() != null ? addFoodListBean.getNa().doubleValue() : 0.0;
                p += addFoodListBean.getP() != null ? addFoodListBean.getP().doubleValue() : 0.0;
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(addFoodListBean.getKcal() != null ? addFoodListBean.getKcal().intValue() : 0.0);
                nutrientSolutionBean.setName(addFoodListBean.getName());
                nutrientSolutionBean.setCode(addFoodListBean.getCode());
                nutrientSolutionBean.setDietWeight("" + addFoodListBean.getWeight());
                nutrientSolutionBean.setImageUrl(addFoodListBean.getLarge_image_url());
                if (i == addFoodList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(addFoodListBean.getTfcId() != null ? addFoodListBean.getTfcId().longValue() : 0L);
                nutrientSolutionBean.setTseId(addFoodListBean.getTfpId() != null ? addFoodListBean.getTfpId().intValue() : 0);
                float i1 = addFoodListBean.getKcal() != null ? addFoodListBean.getKcal().intValue() : 0;
                mealTotal += i1;
                nutrientSolutionBean.setFoodSportType(2);
                //设置序号
                nutrientSolutionBean.setDietNumber(addFoodListBean.getDietNumber());
                boolean iSexcess = (dValue <= 0);
                nutrientSolutionBean.setiSexcess(iSexcess);
                //设置单位
                nutrientSolutionBean.setUnit(addFoodListBean.getUnit());
                nutrientSolutionBean.setHealthLight(addFoodListBean.getHealthLight());
                meals.add(nutrientSolutionBean);
            }
            //营养元素 se,zn,carotene,mg,k,vitamin_a,vitamin_e,ca,energy,cu,protein,fe,mn,na,p
            LogUtil.e("**se->" + se + "**zn->" + zn + "**carotene->" + carotene +
                    "**mg->" + mg + "**k->" + k + "**vitamin_e->" + vitamin_e + "**ca->" + ca + "**energy->" + energy + "**cu->" + cu +
                    "**protein->" + protein + "**fe->" + fe + "**mn->" + mn + "**na->" + na + "**p->" + p);
        }
        return meals;
    }

    //晚餐dataModel
    private List<NutrientSolutionBean> initDinnerElement(ConsumeAndIngestion.ObjBean data) {
        // Same accumulation for dinner foods from getNightFoodList; calories go to dinnerTotal and
        // rows get foodSportType 3.
        List<ConsumeAndIngestion.ObjBean.NightFoodListBean> nightFoodList = data.getNightFoodList();
        List<NutrientSolutionBean> dinners = new ArrayList<>();
        if (!nightFoodList.isEmpty()) {
            for (int i = 0; i < nightFoodList.size(); i++) {
                ConsumeAndIngestion.ObjBean.NightFoodListBean nightFoodListBean = nightFoodList.get(i);
                se += nightFoodListBean.getSe() != null ? nightFoodListBean.getSe().doubleValue() : 0.0;
                zn += nightFoodListBean.getZn() != null ? nightFoodListBean.getZn().doubleValue() : 0.0;
                carotene += nightFoodListBean.getCho() != null ? nightFoodListBean.getCho().doubleValue() : 0.0;
                mg += nightFoodListBean.getMg() != null ? nightFoodListBean.getMg().doubleValue() : 0.0;
                k += nightFoodListBean.getK() != null ? nightFoodListBean.getK().doubleValue() : 0.0;
                vitamin_a += nightFoodListBean.getVitamin_a() != null ? nightFoodListBean.getVitamin_a().doubleValue() : 0.0;
                vitamin_e += nightFoodListBean.getVitamin_e() != null ? nightFoodListBean.getVitamin_e().doubleValue() : 0.0;
                ca += nightFoodListBean.getCa() != null ? nightFoodListBean.getCa().doubleValue() : 0.0;
                energy += nightFoodListBean.getKcal() != null ? nightFoodListBean.getKcal().intValue() : 0;
                cu += nightFoodListBean.getCu() != null ? nightFoodListBean.getCu().doubleValue() : 0.0;
                protein += nightFoodListBean.getProtein() != null ? nightFoodListBean.getProtein().doubleValue() : 0.0;
                fe += nightFoodListBean.getFe() != null ? nightFoodListBean.getFe().doubleValue() : 0.0;
                mn += nightFoodListBean.getMn() != null ? nightFoodListBean.getMn().doubleValue() : 0.0;
                na += nightFoodListBean.getNa() != null ? nightFoodListBean.getNa().doubleValue() : 0.0;
                p += nightFoodListBean.getP() != null ? nightFoodListBean.getP().doubleValue() : 0.0;
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(nightFoodListBean.getKcal() != null ? nightFoodListBean.getKcal().intValue() : 0.0);
                nutrientSolutionBean.setName(nightFoodListBean.getName());
                nutrientSolutionBean.setCode(nightFoodListBean.getCode());
                nutrientSolutionBean.setDietWeight("" + nightFoodListBean.getWeight());
                nutrientSolutionBean.setImageUrl(nightFoodListBean.getLarge_image_url());
                if (i == nightFoodList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(nightFoodListBean.getTfcId() != null ? nightFoodListBean.getTfcId().longValue() : 0L);
                nutrientSolutionBean.setTseId(nightFoodListBean.getTfpId() != null ? nightFoodListBean.getTfpId().intValue() : 0);
                //设置序号
                nutrientSolutionBean.setDietNumber(nightFoodListBean.getDietNumber());
                float i1 = nightFoodListBean.getKcal() != null ? nightFoodListBean.getKcal().intValue() : 0;
                dinnerTotal += i1;
                nutrientSolutionBean.setFoodSportType(3);
                boolean iSexcess = (dValue <= 0);
                nutrientSolutionBean.setiSexcess(iSexcess);
                //设置单位
                nutrientSolutionBean.setUnit(nightFoodListBean.getUnit());
                nutrientSolutionBean.setHealthLight(nightFoodListBean.getHealthLight());
                dinners.add(nutrientSolutionBean);
            }
            //营养元素 se,zn,carotene,mg,k,vitamin_a,vitamin_e,ca,energy,cu,protein,fe,mn,na,p
            LogUtil.e("**se->" + se + "**zn->" + zn + "**carotene->" + carotene +
                    "**mg->" + mg + "**k->" + k + "**vitamin_e->" + vitamin_e + "**ca->" + ca + "**energy->" + energy + "**cu->" + cu +
                    "**protein->" + protein + "**fe->" + fe + "**mn->" + mn + "**na->" + na + "**p->" + p);
        }
        return dinners;
    }

    //	运动消耗dataModel
    private List<NutrientSolutionBean> initSportConsume(ConsumeAndIngestion.ObjBean objBean) {
        // Turns sport entries into rows without touching the nutrient sums. The used time is
        // stored as the row's weight text, the sscId doubles as its code, and the step count is
        // kept for the adapter.
        List<ConsumeAndIngestion.ObjBean.SprotExpendListBean> sprotExpendList = objBean.getSprotExpendList();
        List<NutrientSolutionBean> sportExpends = new ArrayList<>();
        if (!sprotExpendList.isEmpty()) {
            for (int i = 0; i < sprotExpendList.size(); i++) {
                ConsumeAndIngestion.ObjBean.SprotExpendListBean sprotExpendListBean = sprotExpendList.get(i);
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(sprotExpendListBean.getKcal());
                nutrientSolutionBean.setName(sprotExpendListBean.getName());
                nutrientSolutionBean.setCode(sprotExpendListBean.getSscId() + "");
                if (sprotExpendListBean.getSscId() != 0) {
                    nutrientSolutionBean.setDietWeight(sprotExpendListBean.getUsedTime() + "");
                } else {
                    nutrientSolutionBean.setDietWeight(sprotExpendListBean.getUsedTime() + "");
                }
                if (i == sprotExpendList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                // A zero sscId is kept as-is.
                nutrientSolutionBean.setSscId(sprotExpendListBean.getSscId());
                nutrientSolutionBean.setTseId(sprotExpendListBean.getTseId());
                nutrientSolutionBean.setStepNum(sprotExpendListBean.getStepNum());
                nutrientSolutionBean.setFoodSportType(4);
                boolean iSexcess = (dValue <= 0);
                nutrientSolutionBean.setiSexcess(iSexcess);
                sportExpends.add(nutrientSolutionBean);
            }
        }

        return sportExpends;
    }

    /**
     * Builds the three always-visible nutrient rows from the sums left by loadFoodPairing, so it
     * is only meaningful after that pass. isPurple is the whole-day over-budget flag every row
     * receives.
     */
    private List<FoodIntakeBean> get3FoodIntake() {
        boolean isPurple = (dValue <= 0);
        List<FoodIntakeBean> list = new ArrayList<>();
        IntakeService intakeService = new IntakeService();
        //energy
        FoodIntakeBean calBean = new FoodIntakeBean();
        calBean.setIntakeName(getString(R.string.energy));
        calBean.setIntakeWeight(energy);
        calBean.setWeightUnit("千卡");
        String adviceInTakeStr0 = getIntakeAdvice(energy);
        calBean.setFoodAdvice(adviceInTakeStr0);
        calBean.setMoreThan(isPurple);
        // Two advised values are set in turn. The second call leaves the energy row advising
        // Home2Fragment.bmrValue.
        calBean.setAdviceIntakeWeight(Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()));
        calBean.setAdviceIntakeWeight(Home2Fragment.bmrValue);
        list.add(calBean);
        //protein
        FoodIntakeBean proteinBean = new FoodIntakeBean();
        proteinBean.setIntakeName(getString(R.string.protein01));
        proteinBean.setWeightUnit("g");
        String adviceProtein = getIntakeAdvice(protein);
        proteinBean.setFoodAdvice(adviceProtein);
        proteinBean.setIntakeWeight(protein);
        // Advised protein comes from the record IntakeDao returns for id 2 and the user's age and
        // sex; its kcal field holds the amount. With no record the advice is 0.0.
        Intake proteinItakeSql = IntakeDao.findSportRecord(intakeService, 2, settingManager.getAge(), settingManager.getSex(), this);
        if (proteinItakeSql != null) {
            proteinBean.setAdviceIntakeWeight(proteinItakeSql.getKcal());
        } else {
            proteinBean.setAdviceIntakeWeight(0.0);
        }
        proteinBean.setMoreThan(isPurple);
        list.add(proteinBean);
        //carotene
        FoodIntakeBean carotenBean = new FoodIntakeBean();
        carotenBean.setIntakeName(getString(R.string.carbohydrate));
        carotenBean.setWeightUnit("g");
        String adviceCarotene = getIntakeAdvice(carotene);
        carotenBean.setFoodAdvice(adviceCarotene);
        carotenBean.setIntakeWeight(carotene);
        // Marks this third row to show the load-more hint. The handler's 257 case and the isLoaded
        // branch in loadFoodPairing both switch it off at position 2.
        carotenBean.setLoadMore(true);
        Intake carotenItakeSql = IntakeDao.findSportRecord(intakeService, 4, settingManager.getAge(), settingManager.getSex(), this);
        if (carotenItakeSql != null) {
            // Carbohydrate advice falls back to 120.0 both when no record exists and when the
            // stored value is zero or negative.
            carotenBean.setAdviceIntakeWeight(!(carotenItakeSql.getKcal() <= 0.0) ? carotenItakeSql.getKcal() : 120.0);
        } else {
            carotenBean.setAdviceIntakeWeight(120.0);
        }
        carotenBean.setMoreThan(isPurple);
        list.add(carotenBean);
        return list;
    }

    /**
     * Builds the twelve rows shown only after load-more, in a fixed order ending with manganese.
     * Each row's advised amount comes from the IntakeDao record for its own id and the user's age
     * and sex, and is 0.0 when the record is missing.
     */
    private List<FoodIntakeBean> getRareFoodIntake() {
        boolean isPurple = (dValue <= 0);
        List<FoodIntakeBean> list = new ArrayList<>();
        IntakeService intakeService = new IntakeService();
        //vitamin_a
        FoodIntakeBean vitamin_a_Bean = new FoodIntakeBean();
        vitamin_a_Bean.setIntakeName(getString(R.string.vitamin_a)); //name
        vitamin_a_Bean.setWeightUnit("ug"); //单位
        String adviceAStr = getIntakeAdvice(vitamin_a);
        vitamin_a_Bean.setFoodAdvice(adviceAStr);
        vitamin_a_Bean.setIntakeWeight(vitamin_a);
        Intake vitaminAItakeSql = IntakeDao.findSportRecord(intakeService, 7, settingManager.getAge(), settingManager.getSex(), this);
        if (vitaminAItakeSql != null) {
            vitamin_a_Bean.setAdviceIntakeWeight(vitaminAItakeSql.getKcal());
        } else {
            vitamin_a_Bean.setAdviceIntakeWeight(0.0);
        }
        vitamin_a_Bean.setMoreThan(isPurple);
        list.add(vitamin_a_Bean);
        //vitamin_e
        FoodIntakeBean vitamin_e_Bean = new FoodIntakeBean();
        vitamin_e_Bean.setIntakeName(getString(R.string.vitamin_e)); //name
        vitamin_e_Bean.setWeightUnit("mg"); //单位
        String adviceEStr = getIntakeAdvice(vitamin_e);
        vitamin_e_Bean.setFoodAdvice(adviceEStr);
        vitamin_e_Bean.setIntakeWeight(vitamin_e);
        Intake vitaminEItakeSql = IntakeDao.findSportRecord(intakeService, 16, settingManager.getAge(), settingManager.getSex(), this);
        if (vitaminEItakeSql != null) {
            vitamin_e_Bean.setAdviceIntakeWeight(vitaminEItakeSql.getKcal());
        } else {
            vitamin_e_Bean.setAdviceIntakeWeight(0.0);
        }
        vitamin_e_Bean.setMoreThan(isPurple);
        list.add(vitamin_e_Bean);
        //ca 钙
        FoodIntakeBean caBean = new FoodIntakeBean();
        caBean.setIntakeName(getString(R.string.element_ca));
        caBean.setWeightUnit("mg");

        String ca_Str = getIntakeAdvice(ca);
        caBean.setFoodAdvice(ca_Str);
        caBean.setIntakeWeight(ca);
        Intake caItakeSql = IntakeDao.findSportRecord(intakeService, 8, settingManager.getAge(), settingManager.getSex(), this);
        if (caItakeSql != null) {
            caBean.setAdviceIntakeWeight(caItakeSql.getKcal());
        } else {
            caBean.setAdviceIntakeWeight(0.0);
        }
        caBean.setMoreThan(isPurple);
        list.add(caBean);
        //p 磷
        FoodIntakeBean pBean = new FoodIntakeBean();
        pBean.setIntakeName(getString(R.string.element_p));
        pBean.setWeightUnit("mg");
        String adviceP = getIntakeAdvice(p);
        pBean.setFoodAdvice(adviceP);
        pBean.setIntakeWeight(p);
        Intake pItake = IntakeDao.findSportRecord(intakeService, 20, settingManager.getAge(), settingManager.getSex(), this);
        if (pItake != null) {
            pBean.setAdviceIntakeWeight(pItake.getKcal());
        } else {
            pBean.setAdviceIntakeWeight(0.0);
        }
        pBean.setMoreThan(isPurple);
        list.add(pBean);
        //k 钾
        FoodIntakeBean kBean = new FoodIntakeBean();
        kBean.setIntakeName(getString(R.string.element_k));
        kBean.setWeightUnit("mg");
        String adviceK = getIntakeAdvice(k);
        kBean.setFoodAdvice(adviceK);
        kBean.setIntakeWeight(k);
        Intake kItake = IntakeDao.findSportRecord(intakeService, 21, settingManager.getAge(), settingManager.getSex(), this);
        if (kItake != null) {
            kBean.setAdviceIntakeWeight(kItake.getKcal());
        } else {
            kBean.setAdviceIntakeWeight(0.0);
        }
        kBean.setMoreThan(isPurple);
        list.add(kBean);
        //na 钠
        FoodIntakeBean naBean = new FoodIntakeBean();
        naBean.setIntakeName(getString(R.string.element_na));
        naBean.setWeightUnit("mg");
        String adviceNa = getIntakeAdvice(na);
        naBean.setFoodAdvice(adviceNa);
        naBean.setIntakeWeight(na);
        Intake naItakeSql = IntakeDao.findSportRecord(intakeService, 22, settingManager.getAge(), settingManager.getSex(), this);
        if (naItakeSql != null) {
            naBean.setAdviceIntakeWeight(naItakeSql.getKcal());
        } else {
            naBean.setAdviceIntakeWeight(0.0);
        }
        naBean.setMoreThan(isPurple);
        list.add(naBean);
        //mg 镁
        FoodIntakeBean mgBean = new FoodIntakeBean();
        mgBean.setIntakeName(getString(R.string.element_mg));
        mgBean.setWeightUnit("mg");
        String adviceMg = getIntakeAdvice(mg);
        mgBean.setFoodAdvice(adviceMg);
        mgBean.setIntakeWeight(mg);
        Intake mgItakeSql = IntakeDao.findSportRecord(intakeService, 23, settingManager.getAge(), settingManager.getSex(), this);
        if (mgItakeSql != null) {
            mgBean.setAdviceIntakeWeight(mgItakeSql.getKcal());
        } else {
            mgBean.setAdviceIntakeWeight(0.0);
        }
        mgBean.setMoreThan(isPurple);
        list.add(mgBean);
        //fe 铁
        FoodIntakeBean feBean = new FoodIntakeBean();
        feBean.setIntakeName(getString(R.string.element_fe));
        feBean.setWeightUnit("mg");
        String adviceFe = getIntakeAdvice(fe);
        feBean.setFoodAdvice(adviceFe);
        feBean.setIntakeWeight(fe);
        Intake feItakeSql = IntakeDao.findSportRecord(intakeService, 24, settingManager.getAge(), settingManager.getSex(), this);
        if (feItakeSql != null) {
            feBean.setAdviceIntakeWeight(feItakeSql.getKcal());
        } else {
            feBean.setAdviceIntakeWeight(0.0);
        }
        feBean.setMoreThan(isPurple);
        list.add(feBean);
        // zn 锌
        FoodIntakeBean znBean = new FoodIntakeBean();
        znBean.setIntakeName(getString(R.string.element_zn));
        znBean.setWeightUnit("mg");
        String adviceZn = getIntakeAdvice(zn);
        znBean.setFoodAdvice(adviceZn);
        znBean.setIntakeWeight(zn);
        Intake znItakeSql = IntakeDao.findSportRecord(intakeService, 25, settingManager.getAge(), settingManager.getSex(), this);
        if (znItakeSql != null) {
            znBean.setAdviceIntakeWeight(znItakeSql.getKcal());
        } else {
            znBean.setAdviceIntakeWeight(0.0);
        }
        znBean.setMoreThan(isPurple);
        list.add(znBean);
        //se 硒
        FoodIntakeBean seBean = new FoodIntakeBean();
        seBean.setIntakeName(getString(R.string.element_si));
        seBean.setWeightUnit("ug");
        String adviceSe = getIntakeAdvice(se);
        seBean.setFoodAdvice(adviceSe);
        seBean.setIntakeWeight(se);
        Intake seItakeSql = IntakeDao.findSportRecord(intakeService, 26, settingManager.getAge(), settingManager.getSex(), this);
        if (seItakeSql != null) {
            seBean.setAdviceIntakeWeight(seItakeSql.getKcal());
        } else {
            seBean.setAdviceIntakeWeight(0.0);
        }
        seBean.setMoreThan(isPurple);
        list.add(seBean);
        // cu 铜
        FoodIntakeBean cuBean = new FoodIntakeBean();
        cuBean.setIntakeName(getString(R.string.element_cu));
        cuBean.setWeightUnit("mg");
        String adviceCu = getIntakeAdvice(cu);
        cuBean.setFoodAdvice(adviceCu);
        cuBean.setIntakeWeight(cu);
        Intake cuItakeSql = IntakeDao.findSportRecord(intakeService, 27, settingManager.getAge(), settingManager.getSex(), this);
        if (cuItakeSql != null) {
            cuBean.setAdviceIntakeWeight(cuItakeSql.getKcal());
        } else {
            cuBean.setAdviceIntakeWeight(0.0);
        }
        cuBean.setMoreThan(isPurple);
        list.add(cuBean);
        //mn 锰
        FoodIntakeBean mnBean = new FoodIntakeBean();
        mnBean.setIntakeName(getString(R.string.element_mn));
        mnBean.setWeightUnit("mg");
        String adviceMn = getIntakeAdvice(mn);
        mnBean.setFoodAdvice(adviceMn);
        mnBean.setIntakeWeight(mn);
        mnBean.setMoreThan(isPurple);

        // The manganese row sets its advice only when a record is found; otherwise the bean keeps
        // its default value.
        Intake mnItakeSql = IntakeDao.findSportRecord(intakeService, 28, settingManager.getAge(), settingManager.getSex(), this);
        if (mnItakeSql != null) {
            mnBean.setAdviceIntakeWeight(mnItakeSql.getKcal());
        }
        list.add(mnBean);
        return list;
    }

    /**
     * Locale.UK keeps the decimal separator a dot whatever the device language; the
     * R.string.todayIntake pattern receives the amount as a double.
     */
    private String getIntakeAdvice(double value) {
        return String.format(Locale.UK, getString(R.string.todayIntake), value);
    }

    @Override
    public void setupStatusBar() {
    }

    /**
     * Prepares the calendar dialog, routes meal switches to onCheckedChanged, and turns a
     * load-more pull into handler message 257 after 400 ms. The 257 case appends the rare
     * nutrients and then disables further loading.
     */
    @Override
    protected void setListeners() {
        initCalendarDialog();
        mRadioGroup.setOnCheckedChangeListener(this);
        refreshNuElementData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mHandler.sendEmptyMessageDelayed(257, 400);
            }
        });
    }

    /**
     * Unregisters from EventBus, removes the four meal fragments in one transaction and clears all
     * pending handler messages before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (foodPlanFrBreakfast != null) {
                transaction.remove(foodPlanFrBreakfast);
            }
            if (foodPlanFrLunch != null) {
                transaction.remove(foodPlanFrLunch);
            }
            if (foodPlanFrMeal != null) {
                transaction.remove(foodPlanFrMeal);
            }
            if (foodPlanFrDinner != null) {
                transaction.remove(foodPlanFrDinner);
            }
            // commitAllowingStateLoss is used because state may already have been saved at this
            // point, when a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
        if (mHandler != null) {
            mHandler.removeMessages(1043);
            mHandler.removeMessages(1042);
            mHandler.removeMessages(1094);
            mHandler.removeMessages(1095);
            mHandler.removeMessages(257);
            // removeCallbacksAndMessages(null) drops everything queued, which covers the
            // individually named codes as well. Nulling the static field stops later code from
            // posting through it.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Reports how long the screen was visible, in whole seconds, as "ST09_FOOD_PLAN_DURATION".
     * Example: paused 45,800 ms after onResume sends "45".
     */
    @Override
    protected void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST09_FOOD_PLAN_DURATION", map);
    }

    /**
     * Restarts the visibility timer on every return to the screen, so each pause reports only its
     * own visible stretch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        stayDuration = 0;
        startTs = System.currentTimeMillis();
    }


    /**
     * Inflates the calendar once and preselects today. If anything here throws, calendarDialog may
     * stay null, and the date click checks for that before showing it.
     */
    public void initCalendarDialog() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_calendar, null);
            calendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
            calendarDialog = new DialogUtils.Builder(this).create(view, R.style.myDialogStyle);
            Calendar mCalendar = Calendar.getInstance();
            calendarView.setSelectedDate(mCalendar.getTime());
            calendarView.setOnDateChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only in lose-weight mode and only while the first-plan flag is set. It posts the refresh
     * string and a ShowLoseMaskEvent; this activity's own showLoseMask clears the flag, so the
     * mask appears once.
     */
    private void isFreshSetPlan() {
        if (settingManager.getLoseWeightMode()) {//减肥模式
            if (settingManager.getFirstLosePlan()) {
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post(new ShowLoseMaskEvent());//显示遮罩层
            }
        }
    }

    /**
     * In lose-weight mode it asks for confirmation and ends the plan on the server; in normal mode
     * it opens BightActivity and counts the click.
     */
    private void loseWeightOrHistoryData() {
        if (settingManager.getLoseWeightMode()) {//减肥模式
            new CommonDialog(this, R.style.dialog, "您是否确定要结束减肥计划？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {//确定结束减肥计划
                        // The body weight sent is taken from the intent's plan data if present,
                        // otherwise from the latest stored fat record. Lose-weight mode is
                        // switched off locally only after a successful response, and the activity
                        // then finishes. The dialog closes in every case.
                        LoseWeightApi.endLoseWeightPlan("" + (objBean != null ? objBean.getWeightKg() : DataManager.getOneFatData(settingManager.getUid()).getWeightKg()),
                                settingManager.getCurrentLoseTspId(), new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure the mode stays on and the user is asked to
                                        // retry later.
                                        LogUtil.e("***e-->" + e.getMessage());
                                        ToastUtil.show(FoodPlanActivity.this, "结束减肥计划失败，请稍后重试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Any response body is treated as success: the local mode
                                        // switches to normal, an UpdateLoseEvent with an empty
                                        // SlimPlan goes out, and the screen closes.
                                        settingManager.setLoseWeightMode(false);//设置为正常模式
                                        EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));
                                        finish();
                                        clickEventCallBack("ST52_LW_PLAN_ABORT_COUNT");
                                    }
                                });
                    }
                    dialog.dismiss();
                }
            }).setTitle("提醒").setPositiveButton("确定结束").setNegativeButton("取消").show();
        } else {//正常模式
            startActivity(new Intent(this, BightActivity.class));
            clickEventCallBack(getString(R.string.ST99_FOOD_trend_TIMES));
        }
    }

    /**
     * Sets up the nutrient list inside the SmartRefreshLayout. Pull-to-refresh is off and
     * load-more is on, with no auto-trigger, so only a manual pull at the end starts loading the
     * rare nutrients.
     */
    private void initRefreshRecyclerView() {
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(true);
        refreshNuElementData.setRefreshHeader(new ClassicsHeader(this));
        refreshNuElementData.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        baseQuickAdapter = new BaseRecyclerAdapter<FoodIntakeBean>(R.layout.item_nutrition_element_layout) {//绑定item布局
            // Binds one nutrient row: the current amount from the formatted advice text plus unit,
            // the advised amount to one decimal, and a bar on a 0–100 scale.
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodIntakeBean bean, int position) {
                String tvStrIntake = bean.getFoodAdvice();
                holder.text(R.id.tv_cur_intake, tvStrIntake + bean.getWeightUnit());
                holder.text(R.id.tv_energy_name, bean.getIntakeName());


                holder.text(R.id.tv_advice_kcal, String.format(Locale.UK, "%.1f", bean.getAdviceIntakeWeight()) + bean.getWeightUnit());

                TextProgressBar textProgressBar = (TextProgressBar) holder.get(R.id.progressbar_line);
                // Percent of the advised amount, truncated. Example: protein 30 g against 60 g
                // advice gives 50. Intake above advice goes past the 100 maximum. With 0.0 advice
                // the double division gives Infinity (or NaN for 0/0), which the int cast turns
                // into Integer.MAX_VALUE (or 0).
                int progress = (int) (bean.getIntakeWeight() * 100 / bean.getAdviceIntakeWeight());
                textProgressBar.setMax(100);
                textProgressBar.setProgress(progress);
                if (bean.isLoadMore()) {
                    holder.getView(R.id.tvLoadMore).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvLoadMore).setVisibility(View.GONE);
                }
                holder.getView(R.id.view_circle).setBackgroundResource(R.drawable.bg_green_circle_color);
            }
        };
        recycler.setAdapter(baseQuickAdapter);
        // Auto load-more off means the rare nutrients appear only after an explicit pull; refresh
        // is disabled because a reload comes only from date or data changes.
        refreshNuElementData.setEnableAutoLoadMore(false);
        refreshNuElementData.setEnableRefresh(false);
        refreshNuElementData.setEnableLoadMore(true);
    }

    /**
     * Creates all four meal fragments once but adds only the one for the current hour. The others
     * are added later by showFrag when the user switches meals.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        foodPlanFrBreakfast = FoodPlanBreakfastFragment.newInstance(BREAKFAST_KEY);
        foodPlanFrLunch = FoodPlanLunchFragment.newInstance(LUNCH_KEY);
        foodPlanFrDinner = FoodPlanDinnerFragment.newInstance(DINNER_KEY);
        foodPlanFrMeal = FoodPlanMealFragment.newInstance("4");
        // mSuggestMap is still null the first time this runs, so the fragments receive suggestions
        // only after loadFoodPairing stores the map and calls setSuggest again.
        setSuggest();
        int curHour = TimeUtils.getCurrentHourOfDay();
        // Hour bands: 4–9 breakfast, 10–13 lunch, 14–15 snack; every other hour (16 to 3) falls to
        // dinner.
        if (curHour >= 4 && curHour <= 9) {//早餐【4，9】
            mealTime = BREAKFAST_KEY;
            fragmentManager.beginTransaction().add(R.id.fragment_container, foodPlanFrBreakfast).commit();
            radio_breakfast.setChecked(true);
        } else if (curHour >= 10 && curHour <= 13) {//午餐【10，13】
            mealTime = LUNCH_KEY;
            fragmentManager.beginTransaction().add(R.id.fragment_container, foodPlanFrLunch).commit();
            radio_lunch.setChecked(true);
        } else if (curHour >= 14 && curHour <= 15) {//加餐【14，15】
            mealTime = "4";
            fragmentManager.beginTransaction().add(R.id.fragment_container, foodPlanFrMeal).commit();
            radio_meal.setChecked(true);
        } else {//晚餐
            mealTime = DINNER_KEY;
            fragmentManager.beginTransaction().add(R.id.fragment_container, foodPlanFrDinner).commit();
            radio_dinner.setChecked(true);
        }
    }

    /**
     * Requires at least three entries and passes each meal its own text. The snack fragment never
     * gets a suggestion.
     */
    private void setSuggest() {
        if (mSuggestMap != null && mSuggestMap.size() >= 3) {
            foodPlanFrBreakfast.setSuggest(mSuggestMap.get(BREAKFAST_KEY));
            foodPlanFrLunch.setSuggest(mSuggestMap.get(LUNCH_KEY));
            foodPlanFrDinner.setSuggest(mSuggestMap.get(DINNER_KEY));
        }
    }


    /**
     * The base call runs first and starts finishing the activity; the refresh post and the
     * lose-weight check still run afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post("REFRESH_CURVE_DATA");
        isFreshSetPlan();
    }

    /**
     * One handler for the ButterKnife-bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.rlFood, R.id.rlSport, R.id.rlCenter, R.id.tv_i_know, R.id.layout_top_date,
            R.id.btnChangeOne, R.id.btnAddFoodPlan, R.id.ll_track_your_diet_and_exercise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFood: {
                // Scrolls to a fixed offset of 2160 pixels rather than to a measured view
                // position.
                nestedScroll.scrollTo(0, 2160);
                break;
            }
            case R.id.rlSport: {
                startActivity(new Intent(this, AddSportActivity.class));
                // Sends the step count when opening the sport screen, so the sport entries there
                // can include it.
                PassometerUtil.getInstance(this).updateStepCount2Server(this);
                break;
            }
            case R.id.rlCenter: {
                startActivity(new Intent(this, BudgetEnergyActivity.class));
                break;
            }
            case R.id.tv_i_know: {//我知道了菜谱
                layoutGuideFoodPlan.setVisibility(View.GONE);
                break;
            }
            case R.id.layout_top_date: {//选择日期
                // Skips a null dialog (when initCalendarDialog failed) and avoids showing it
                // twice.
                if (calendarDialog != null && !calendarDialog.isShowing()) {
                    calendarDialog.show();
                    clickEventCallBack(getString(R.string.ST100_FOOD_Switchingdate_TIMES));
                }
                break;
            }
            case R.id.btnChangeOne: {//更换一次
                // Asks the current meal's fragment for a new recommendation sized as a share of
                // the remaining budget: 30% breakfast, 30% lunch, 25% dinner, 15% snack. With
                // dValue 800 that is 240, 240, 200 and 120. Over budget, the share is zero or
                // negative.
                if (FoodPlanActivity.mealTime.equals("1")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (dValue * 0.30),
                            FoodPlanActivity.mealTime, "FOOD_PLAN_BREAKFAST"));
                } else if (FoodPlanActivity.mealTime.equals("2")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (dValue * 0.30),
                            FoodPlanActivity.mealTime, "FOOD_PLAN_LUNCH"));
                } else if (FoodPlanActivity.mealTime.equals("3")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (dValue * 0.25),
                            FoodPlanActivity.mealTime, "FOOD_PLAN_DINNER"));
                } else if (FoodPlanActivity.mealTime.equals("4")) {//如果选中"加餐"
                    EventBus.getDefault().post(new FoodRecommendBean((int) (dValue * 0.15),
                            FoodPlanActivity.mealTime, "FOOD_PLAN_MEAL"));
                }
                clickEventCallBack("ST17_FOOD_PLAN_CHANGE_TIMES");
                break;
            }
            case R.id.btnAddFoodPlan: {//一键添加
                addFoodPlan();
                clickEventCallBack("ST16_FOOD_PLAN_ONEKEY_ADD_TIMES");
                PassometerUtil.getInstance(this).updateStepCount2Server(this);
                break;
            }
            case R.id.ll_track_your_diet_and_exercise: {
                // Unlike the food card, this scrolls to the measured top of the plan section.
                nestedScroll.scrollTo(0, llTodayDietExercisePlan.getTop());
                break;
            }
        }
    }


    /**
     * 一键添加
     */
    private void addFoodPlan() {
        // Adds the recommendation held by the fragment of the current meal, stamped with a fresh
        // createTime. When that fragment has no addFoodBean nothing happens and no loading
        // indicator appears. The snack uses type 0.
        createTime = TimeUtils.getCurrentDateTime();
        if (mealTime.equals("1")) {//如果选中"早餐"
            if (foodPlanFrBreakfast.addFoodBean != null) {
                showLoading(getString(R.string.adding));
                foodPlanFrBreakfast.addFoodBean.setType(1);//类型，0:其他 1:早餐 2:午餐 3:晚餐
                foodPlanFrBreakfast.addFoodBean.setCreateTime(createTime);
                addFoodsPairing(foodPlanFrBreakfast.addFoodBean);
            }
        } else if (mealTime.equals("2")) {//如果选中"午餐"
            if (foodPlanFrLunch.addFoodBean != null) {
                showLoading(getString(R.string.adding));
                foodPlanFrLunch.addFoodBean.setType(2);//类型，0:其他 1:早餐 2:午餐 3:晚餐
                foodPlanFrLunch.addFoodBean.setCreateTime(createTime);
                addFoodsPairing(foodPlanFrLunch.addFoodBean);
            }
        } else if (mealTime.equals("3")) {//如果选中"晚餐"
            if (foodPlanFrDinner.addFoodBean != null) {
                showLoading(getString(R.string.adding));
                foodPlanFrDinner.addFoodBean.setType(3);//类型，0:其他 1:早餐 2:午餐 3:晚餐
                foodPlanFrDinner.addFoodBean.setCreateTime(createTime);
                addFoodsPairing(foodPlanFrDinner.addFoodBean);
            }
        } else if (mealTime.equals("4")) {//如果选中"加餐"
            if (foodPlanFrMeal.addFoodBean != null) {
                showLoading(getString(R.string.adding));
                foodPlanFrMeal.addFoodBean.setType(0);//类型，0:其他 1:早餐 2:午餐 3:晚餐
                foodPlanFrMeal.addFoodBean.setCreateTime(createTime);
                addFoodsPairing(foodPlanFrMeal.addFoodBean);
            }
        }
    }

    /**
     * http添加食物
     *
     * @param addFoodBean addFoodBean
     */
    private void addFoodsPairing(AddFoodBean addFoodBean) {
        // Sends the bean as JSON. PreviewHandler closes the loading indicator in case 1094 (it
        // then reloads the day) or case 1095 (failure toast).
        Gson gson = new Gson();
        String s = gson.toJson(addFoodBean);
        LogUtil.d("addFoodsPairing addFoodBean = " + s);
        DataTask.addFoodsPairing(s, mHandler);
    }

    //显示遮罩层
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoseMask(ShowLoseMaskEvent event) {
        // Shows the guide mask only while the first-plan flag is set and clears the flag at once,
        // so repeat events do nothing. The view scrolls to the top so the mask lines up with the
        // content.
        if (settingManager.getFirstLosePlan()) {
            nestedScroll.scrollTo(0, 0);//滑动到顶端
            settingManager.setFirstLosePlan(false);
            layoutGuideFoodPlan.setVisibility(View.VISIBLE);//显示遮罩层
        }
    }

    /**
     * Closes the dialog, turns the picked day into the display text and the selectedDate string,
     * refreshes createTime and reloads that day's data.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay date, boolean selected) {
        calendarDialog.dismiss();
        // The +1 treats the calendar's month as counted from zero. Single digits are zero-padded
        // so the string matches the short date format, e.g. month value 8 becomes "09".
        String month = "" + (date.getMonth() + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = "" + date.getDay();
        if (day.length() == 1) {
            day = "0" + day;
        }
        tv_day.setText(date.getYear() + "/" + month + "/" + day);
        selectedDate = date.getYear() + "-" + month + "-" + day;
        selDate = selectedDate;
        createTime = selectedDate + " " + TimeUtils.getHMS();
        // The "+"/"-" board is shown only for today; other days are view-only here.
        if (!selectedDate.equals(TimeUtils.getStringDateShort())) {//选择的日期，不是今天，隐藏“+”“-”号
            llBoard.setVisibility(View.GONE);
        } else {
            llBoard.setVisibility(View.VISIBLE);
        }
        loadFoodAndSport(selectedDate);
    }

    /**
     * Keeps mealTime in step with the visible fragment and counts each meal switch.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_breakfast: {//checked
                mealTime = BREAKFAST_KEY;
                showFrag(foodPlanFrBreakfast);
                clickEventCallBack("ST10_FOOD_PLAN_BREAKFAST_TIMES");
                break;
            }
            case R.id.radio_lunch: {//checked
                mealTime = LUNCH_KEY;
                showFrag(foodPlanFrLunch);
                clickEventCallBack("ST11_FOOD_PLAN_LAUNCH_TIMES");
                break;
            }
            case R.id.radio_dinner: {//checked
                mealTime = DINNER_KEY;
                showFrag(foodPlanFrDinner);
                clickEventCallBack("ST12_FOOD_PLAN_DINNER_TIMES");
                break;
            }
            case R.id.radio_meal: {//checked
                mealTime = "4";
                showFrag(foodPlanFrMeal);
                clickEventCallBack("ST13_FOOD_PLAN_MEAL_TIMES");
                break;
            }
        }
    }

    /**
     * Hides each of the four meal fragments that the manager holds, each in its own transaction,
     * then shows the target if it is already held or adds it to the container if not.
     */
    public void showFrag(Fragment frag) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment == foodPlanFrBreakfast || fragment == foodPlanFrLunch || fragment == foodPlanFrMeal || fragment == foodPlanFrDinner) {
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
        // The isAdded check also skips the add when the fragment is attached but not yet listed by
        // getFragments, which would otherwise add it twice.
        if (fragments.contains(frag)) {
            fragmentManager.beginTransaction().show(frag).commitAllowingStateLoss();
        } else if (!frag.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, frag).commitAllowingStateLoss();
        }
    }


    /**
     * This subscriber also receives every other String posted on the bus, including this
     * activity's own "REFRESH_CURVE_DATA", so only the deletion string triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFoodSportData(String event) {
        if (!TextUtils.isEmpty(event) && event.equals("DELETE_ONE_FOOD_SPORT_DATA")) {
            loadFoodAndSport(selectedDate);
        }
    }


    /**
     * Once the window has focus and views are measured, it centres llTrackYourDietAndExercise
     * horizontally and puts its vertical middle on the bottom edge of fl_FoodBg. Width and height
     * come from the view's layout params, so they must be explicit pixel sizes for the centring to
     * work.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int height = fl_FoodBg.getMeasuredHeight();
            int[] location = new int[2];
            fl_FoodBg.getLocationOnScreen(location);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int deviceWidth = dm.widthPixels;
            int deviceHeight = dm.heightPixels;

            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(llTrackYourDietAndExercise.getLayoutParams());
            int mWidth = relativeLayoutParams.width;
            int mHeight = relativeLayoutParams.height;

            // Example: screen width 1080 and view width 400 give side margins of 540 − 200 = 340.
            int sideLength = deviceWidth / 2 - mWidth / 2;

            // Example: background height 600 and view height 100 give a top margin of 550. The
            // bottom margin is whatever screen height remains below the view.
            int sideHeight = height - mHeight / 2;
            relativeLayoutParams.setMargins(sideLength, sideHeight, sideLength, deviceHeight - sideHeight - mHeight);
            llTrackYourDietAndExercise.setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * Static with a WeakReference so queued messages do not keep a closed activity alive. Messages
     * are dropped once the activity is gone or finishing.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<FoodPlanActivity> ref = null;

        /**
         * The activity is reachable only through ref; every case reads it again with get().
         */
        PreviewHandler(FoodPlanActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                // Load-more completion: clears the hint on row 2, sets isLoaded so later rebuilds
                // keep all rows, appends the rare nutrients and then disables further load-more.
                case 257: {
                    if (activity.refreshNuElementData == null) return;
                    ToastUtil.show(activity.getBaseContext(), "数据全部加载完毕");
                    List<FoodIntakeBean> foodIntakeBeans = activity.baseQuickAdapter.getData();
                    if (foodIntakeBeans != null && foodIntakeBeans.size() > 2) {
                        foodIntakeBeans.get(2).setLoadMore(false);
                    }
                    activity.isLoaded = true;
                    activity.baseQuickAdapter.loadMore(activity.getRareFoodIntake());
                    activity.recycler.setNestedScrollingEnabled(false);
                    activity.refreshNuElementData.finishLoadMore();
                    activity.refreshNuElementData.finishLoadMoreWithNoMoreData();
                    activity.refreshNuElementData.setEnableLoadMore(false);
                    break;
                }
                // Fresh day data: isOnline is false so the arc is redrawn from this reply, and the
                // rows and nutrient lists are rebuilt.
                case 1043: {
                    if (msg.obj != null) {
                        activity.loadMainData((ConsumeAndIngestion) msg.obj, false);
                    }
                    break;
                }
                // Add succeeded: reloading the selected day shows the new food in the lists and
                // totals.
                case 1094: {
                    activity.dismissLoading();
                    ToastUtil.show(activity.getBaseContext(), R.string.addSuccess);
                    activity.loadFoodAndSport(activity.selectedDate);
                    break;
                }
                // Add failed: the loading indicator closes and the lists stay as they were.
                case 1095: {
                    activity.dismissLoading();
                    ToastUtil.show(activity.getBaseContext(), R.string.addFail);
                    break;
                }
            }

        }
    }
}
