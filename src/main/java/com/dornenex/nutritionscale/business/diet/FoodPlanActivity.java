/*
 * Runs one day's diet-and-exercise screen: it loads the food and sport record for a date, shows
 * calories left against bmrValue, lists meals and sport entries, and summarizes nutrient totals.
 * loadFoodSportPlan first draws any cached copy for the date, then asks the server; the reply
 * arrives through the static MealHandler, which calls applyConsumeAndIngestion, which in turn
 * calls loadFoodPairing to rebuild the list and the nutrient views. Four meal fragments share one
 * container and are switched by the radio group, while the static mealType records which meal is
 * current for adding food and for change-one requests. Nutrient totals and per-meal kcal are
 * instance fields zeroed and refilled on each load.
 */
package com.dornenex.nutritionscale.business.diet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodSportPlanAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.diet.foodplan.BudgetEnergyActivity;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanBreakfastFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanDinnerFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanLunchFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanMealFragment;
import com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view.DietAnlysisOtherMajorView;
import com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view.DietAnlysisThreeMajorView;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.home.curve.activity.WeightCurveActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.entity.Intake;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.NutrientSolutionBean;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.view.CanContrlScrollSpeedNestedScrollView;
import com.dornenex.nutritionscale.view.ColorArcProgressBar;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionRecorder;
import unnamed.ApiUrls;
import unnamed.CacheManager;
import unnamed.ConfirmDialog;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.dornenex.nutritionscale.utils.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FatDataRepository;
import unnamed.FoodDbHelper;
import com.dornenex.nutritionscale.events.ShowLoseMaskEvent;
import unnamed.HttpCall;
import unnamed.IntakeStandards;
import unnamed.LogUtils;
import unnamed.LoseWeightApi;
import unnamed.NetworkUtils;
import unnamed.NumberUtils;
import unnamed.NutritionApi;
import unnamed.ResponseCallback;
import unnamed.ShopRouter;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import okhttp3.Call;

/**
 * 饮食计划
 */
public class FoodPlanActivity extends BaseActivity implements OnDateSelectedListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @Bind(R.id.colorArcProgressBar)
    public ColorArcProgressBar colorArcProgressBar;
    @Bind(R.id.ll_today_diet_exercise_plan)
    public LinearLayout llTodayDietExercisePlan;
    @Bind(R.id.tvEatFood)
    public TextView tvEatFood;
    @Bind(R.id.tvBudget)
    public TextView tvBudget;
    @Bind(R.id.tvIngestion)
    public TextView tvIngestion;
    @Bind(R.id.tvBSport)
    public TextView tvBSport;
    @Bind(R.id.tv_day)
    public TextView tv_day;
    @Bind(R.id.tvCanEat)
    public TextView tvCanEat;
    @Bind(R.id.radioGroup1)
    public RadioGroup mRadioGroup;//餐次单选按钮
    @Bind(R.id.radio_breakfast)
    public RadioButton radio_breakfast;
    @Bind(R.id.radio_lunch)
    public RadioButton radio_lunch;
    @Bind(R.id.radio_meal)
    public RadioButton radio_meal;
    @Bind(R.id.radio_dinner)
    public RadioButton radio_dinner;
    @Bind(R.id.rlFoodBg)
    public RelativeLayout rlFoodBg;
    @Bind(R.id.oRVFoodPlan)
    public RecyclerView oRVFoodPlan;
    @Bind(R.id.ivFoodPlan)
    public ImageView ivFoodPlan;
    @Bind(R.id.llBoard)
    public LinearLayout llBoard;
    @Bind(R.id.nested_Scroll)
    public CanContrlScrollSpeedNestedScrollView nestedScroll;
    @Bind(R.id.tv_food_sport_num)
    public TextView tvFoodSportNum;
    @Bind(R.id.ll_track_your_diet_and_exercise)
    public LinearLayout llTrackYourDietAndExercise;
    @Bind(R.id.tv_i_know)
    public TextView tv_i_know;
    @Bind(R.id.layout_guide_food_plan)
    public LinearLayout layoutGuideFoodPlan;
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
    @Bind(R.id.view_bar)
    public View view_bar;
    @Bind(R.id.diet_anlysis_id_three_major_view)
    public DietAnlysisThreeMajorView threeMajorView;//三大营养素分析
    @Bind(R.id.diet_anlysis_id_other_major_view)
    public DietAnlysisOtherMajorView otherMajorView;//其他营养素分析
    @Bind(R.id.diet_element_layout)
    public LinearLayout diet_element_layout;
    /**
     * Replaced by a new adapter on every loadFoodPairing call rather than updated in place.
     */
    public FoodSportPlanAdapter adapter;
    /**
     * Set to this in initViews; loadFoodSportPlan passes it to NutritionApi, so a load before
     * initViews passes null.
     */
    public Context mContext;
    public FragmentManager fragmentManager;
    /**
     * Created in initFragments; applySuggests and addFoodToMeal dereference these without null
     * checks, so initFragments must run before either.
     */
    public FoodPlanBreakfastFragment breakfastFragment;
    public FoodPlanLunchFragment lunchFragment;
    public FoodPlanMealFragment mealFragment;
    public FoodPlanDinnerFragment dinnerFragment;
    /**
     * Replaced from the server reply in loadFoodPairing; only keys "1", "2" and "3" are read, and
     * applySuggests ignores the map unless it holds at least three entries.
     */
    public Map<String, String> suggestMap;//早中晚餐推荐热量
    /**
     * Equals (bmrValue + sport kcal) - food kcal from the last applied record; its sign picks the
     * green or red colours, every excess flag, and it scales the change-one targets.
     */
    public int canEatKcal = 0;
    /**
     * The static fields here are shared by every instance of the activity and outlive it;
     * onDestroy clears only mealHandler.
     */
    public static String currentTime;//添加食物时使用的时间
    public static String selectedDate;
    /**
     * Set by initFragments and onCheckedChanged; read by addFoodToMeal and the change-one branch
     * of onClick.
     */
    public static String mealType = "1";//1表示早餐，2表示午餐，3表示晚餐，4表示加餐
    /**
     * Created in initData and set to null in onDestroy; both the plan request and the add-food
     * request are given it as their reply target.
     */
    public static FoodPlanActivity.MealHandler mealHandler;
    /**
     * Copied from HomeFragment.bmrValue in initData and used for canEatKcal, while the intake
     * builders read HomeFragment.bmrValue directly.
     */
    public int bmrValue;
    /**
     * Used as the cache key suffix and request parameter, and copied into each section header's
     * imageUrl.
     */
    public String currentDate;//当前选择的日期
    /**
     * Read from the intent only in lose-weight mode and may be null; the quit flow then falls back
     * to the first stored fat record's weight.
     */
    public LoseWeightBean.ObjBean objBean;
    /**
     * Set in initData; holds one cached plan per date under "FOOD_SPORT_PLAN" plus the date.
     */
    public CacheManager dataManager;

    /**
     * Static nesting avoids an implicit outer reference, and the WeakReference lets the activity
     * be collected while messages are still queued.
     */
    public static class MealHandler extends Handler {
        public WeakReference<FoodPlanActivity> activityRef;

        public MealHandler(FoodPlanActivity activity) {
            activityRef = new WeakReference<FoodPlanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanActivity mealActivity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped
            // without touching views.
            if (null == mealActivity || mealActivity.isFinishing()) {
                return;
            }
            // Only these three what values are acted on; any other message, including a failed
            // plan query, is ignored here.
            switch (msg.what) {
                case Constant.QUERY_FOOD_CONSUME_INGESTION_SUCCESS:
                    //获取早中晚餐数据成功
                    if (msg.obj != null) {
                        ConsumeAndIngestion consumeAndIngestion = (ConsumeAndIngestion) msg.obj;
                        // false means this is final data, so applyConsumeAndIngestion also sets
                        // the arc angle.
                        applyConsumeData(mealActivity, consumeAndIngestion, false);
                    }
                    break;
                case Constant.ADD_FOOD_PAIRING_SUCCESS:
                    //添加成功
                    hideAddingDialogOnSuccess(mealActivity);
                    ToastUtils.show(mealActivity.getBaseContext(), R.string.addSuccess);
                    // 刷新当前页数据
                    loadPlanForDate(mealActivity, getCurrentDate(mealActivity));
                    break;
                case Constant.ADD_FOOD_PAIRING_FAIL:
                    //添加失败
                    hideAddingDialog(mealActivity);
                    ToastUtils.show(mealActivity.getBaseContext(), R.string.addFail);

                    break;
            }

        }
    }

    /**
     * These static helpers only read a field or forward to an instance method, and are called from
     * the handler and the anonymous listeners with an explicit activity.
     */
    public static void loadPlanForDate(FoodPlanActivity activity, String date) {
        activity.loadFoodSportPlan(date);
    }

    public static void hideAddingDialog(FoodPlanActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static Context getActivityContext(FoodPlanActivity activity) {
        return activity.mContext;
    }

    public static String getCurrentDate(FoodPlanActivity activity) {
        return activity.currentDate;
    }

    public static UserPrefs getUserManager(FoodPlanActivity activity) {
        return activity.settingManager;
    }

    public static LoseWeightBean.ObjBean getLoseWeightObj(FoodPlanActivity activity) {
        return activity.objBean;
    }

    public static UserPrefs getUserManagerForQuit(FoodPlanActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getUserManagerForSlim(FoodPlanActivity activity) {
        return activity.settingManager;
    }

    public static void applyConsumeData(FoodPlanActivity activity, ConsumeAndIngestion consumeAndIngestion, boolean pendingNetwork) {
        activity.applyConsumeAndIngestion(consumeAndIngestion, pendingNetwork);
    }

    public static void hideAddingDialogOnSuccess(FoodPlanActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Breakfast, lunch and dinner fragments get keys "1", "2" and "3"; the extra-meal fragment
     * gets no suggestion, and a null or short map changes nothing.
     */
    public final void applySuggests() {
        if (suggestMap == null || suggestMap.size() < 3) {
            return;
        }
        breakfastFragment.setSuggest(suggestMap.get("1"));
        lunchFragment.setSuggest(suggestMap.get("2"));
        dinnerFragment.setSuggest(suggestMap.get("3"));
    }

    /**
     * Hides each of the four meal fragments found in the manager, then shows the target if it is
     * already attached, otherwise adds it to the container.
     */
    public void switchFragment(Fragment fragment) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment itemFragment : fragmentList) {
            if (itemFragment == breakfastFragment || itemFragment == lunchFragment || itemFragment == mealFragment || itemFragment == dinnerFragment) {
                // Each hide is its own transaction, and commitAllowingStateLoss lets it proceed
                // even after state has been saved.
                fragmentManager.beginTransaction().hide(itemFragment).commitAllowingStateLoss();
            }
        }
        // getFragments lists only fragments already added, so a fragment never shown before takes
        // the add branch.
        if (fragmentList.contains(fragment)) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            // The isAdded check keeps a fragment that already reports itself added from being
            // added a second time.
            if (!fragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 设置圆弧角度
     *
     * @param angle 圆弧角度
     */
    public final void setArcAngle(int angle) {
        // Sweep, maximum and current value are all set to the same angle and the start is 0, so
        // the bar is drawn full across that sweep; for example 120 gives a filled 120-degree arc.
        colorArcProgressBar.setSweepAngle(angle);//圆弧角度
        colorArcProgressBar.setCurrentAngle(0);//进度开始的角度
        colorArcProgressBar.setMaxValues(angle);//进度
        colorArcProgressBar.setCurrentValues(angle);//进度
    }

    @Override
    public void initViews() {
        // Must be set before any load, because loadFoodSportPlan passes mContext to the request.
        mContext = this;
        // The check prevents a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) { // 注册事件总线
            EventBus.getDefault().register(this);
        }
        //动态设置 view_bar 的高度
        ViewGroup.LayoutParams layoutParams = view_bar.getLayoutParams();
        // Sizes the spacer to the status bar height so the coloured title bar starts below it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        view_bar.setLayoutParams(layoutParams);

        // fl_FoodBg has no bound field, so it is looked up here; onWindowFocusChanged reads its
        // measured height.
        foodBgLayout = findViewById(R.id.fl_FoodBg);
        titleLeftImageview.setVisibility(View.VISIBLE);
        vBg.setVisibility(View.GONE);

        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the refresh string, lets refreshCurveData post again during the first
                // lose-weight plan, then closes the screen.
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                refreshCurveData(FoodPlanActivity.this);
                finish();
            }
        });
        titleRightImageview.setVisibility(View.VISIBLE);

        //退出减肥计划或查看体重趋势
        titleRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either confirms ending the lose-weight plan or opens the weight trend, depending
                // on the mode.
                onQuitPlanClick(FoodPlanActivity.this);
            }
        });
        // Nested scrolling is turned off so the list moves with the surrounding scroll view
        // instead of scrolling on its own.
        oRVFoodPlan.setHasFixedSize(true);
        oRVFoodPlan.setNestedScrollingEnabled(false);
        // The fragments must exist before initData loads data, because a load reaches
        // applySuggests and sets suggestions on them.
        initFragments();//初始化三餐
    }

    @Override
    public void initData() {
        // The handler has to exist before loadFoodSportPlan, since the request is given it as its
        // reply target.
        mealHandler = new MealHandler(this);
        bmrValue = HomeFragment.bmrValue;
        tvBudget.setText(getString(R.string.bmr_budget) + HomeFragment.bmrValue);
        tvEatFood.setText(HomeFragment.bmrValue + "");
        // Today's date string becomes both the static selectedDate and the instance currentDate
        // used for cache and request.
        selectedDate = currentDate = TimeUtils.getCurrentDate();
        tv_day.setText(TimeUtils.getDisplayDate());
        // dataManager must be set before the load on the next lines reads the per-date cache.
        dataManager = CacheManager.getInstance(this);
        currentTime = TimeUtils.getCurrentDateTime();
        loadFoodSportPlan(currentDate);

        titleLeftImageview.setImageResource(R.mipmap.yyys_btn_back);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setTextColor(getResources().getColor(android.R.color.white));

        // Lose-weight mode shows a close icon and plan title and reads objBean from the intent;
        // otherwise the right icon opens the weight trend.
        if (settingManager.isLoseWeightMode()) {
            objBean = this.getIntent().getParcelableExtra("PARAMS_LOSE_INFO");
            if (objBean != null) {
                LogUtils.info("***objBean-->" + objBean.getWeightKg());
            }
            titleRightImageview.setImageResource(R.mipmap.glrljf_btn_close);
            titleMiddleTextview.setText("科学控制热量减肥计划");
        } else {
            titleRightImageview.setImageResource(R.mipmap.yinshi3);
            titleMiddleTextview.setText(R.string.title_activity_food_plan);
        }
        // During the first plan this posts ShowLoseMaskEvent, which this registered activity
        // receives and uses to show the guide.
        refreshCurveIfNeeded();
    }

    @Override
    public void initEvents() {
        //初始化日历
        initCalendarDialog();
        // The listener is attached here, so any setChecked made earlier in initFragments reaches
        // onCheckedChanged only if this has already run.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The dialog is closed first so the reload below happens with the calendar out of the way.
        calendarDialog.dismiss();

        // getMonth is treated as zero-based: month index 2 with day 5 becomes "03" and "05",
        // giving display text Y/03/05 and date key Y-03-05.
        String month = (date.getMonth() + 1) + "";
        if (month.length() == 1) {
            month = "0" + month;
        }

        String day = date.getDay() + "";
        if (day.length() == 1) {
            day = "0" + day;
        }

        tv_day.setText(date.getYear() + "/" + month + "/" + day);
        // The dashed form matches the format used for cache keys and the request time parameter.
        selectedDate = currentDate = date.getYear() + "-" + month + "-" + day;
        //用于拼接添加的食物的时间
        currentTime = currentDate + " " + TimeUtils.getCurrentTime();

        //每次刷新食物和运动的时候，关闭键盘
        llBoard.setVisibility(View.GONE);
        loadFoodSportPlan(currentDate);
    }

    /**
     * Sends the current meal's prepared AddFoodBean to the server, stamped with the meal type and
     * the current time; when that bean is null nothing happens and no dialog appears.
     */
    public final void addFoodToMeal() {
        // currentTime is reset to now here, so added food is stamped with today's date-time
        // whichever date is selected.
        currentTime = TimeUtils.getCurrentDateTime();
        //早餐的情况
        if (mealType.equals("1")) {

            // The loading dialog is shown only when a request will be sent; the handler's
            // add-success or add-failure case dismisses it.
            if (breakfastFragment.addFoodBean != null) {
                showLoadingDialog(getString(R.string.adding));
                breakfastFragment.addFoodBean.setType(1);
                breakfastFragment.addFoodBean.setCreateTime(currentTime);
                //添加所有早餐数据
                postAddFood(breakfastFragment.addFoodBean);
            }
        }
        //午餐的情况
        else if (mealType.equals("2")) {
            if (lunchFragment.addFoodBean != null) {
                showLoadingDialog(getString(R.string.adding));
                lunchFragment.addFoodBean.setType(2);
                lunchFragment.addFoodBean.setCreateTime(currentTime);
                //添加所有午餐数据
                postAddFood(lunchFragment.addFoodBean);
            }
        }
        //晚餐的情况
        else if (mealType.equals("3")) {
            if (dinnerFragment.addFoodBean != null) {
                showLoadingDialog(getString(R.string.adding));
                dinnerFragment.addFoodBean.setType(3);
                dinnerFragment.addFoodBean.setCreateTime(currentTime);
                //添加所有晚餐数据
                postAddFood(dinnerFragment.addFoodBean);
            }
        }
        //加餐的情况
        else if (mealType.equals("4")) {
            if (mealFragment.addFoodBean != null) {
                showLoadingDialog(getString(R.string.adding));
                // The extra meal is sent with type 0, although mealType calls it "4".
                mealFragment.addFoodBean.setType(0);
                mealFragment.addFoodBean.setCreateTime(currentTime);
                //添加所有加餐数据
                postAddFood(mealFragment.addFoodBean);
            }
        }
    }

    /**
     * Serializes the bean with Gson and hands the JSON and the static handler to the add request;
     * after onDestroy that handler is null.
     */
    public final void postAddFood(AddFoodBean addFoodBean) {
        Gson gson = new Gson();
        String jsonObject = gson.toJson(addFoodBean);
        LogUtils.debug("addFoodsPairing addFoodBean = " + jsonObject);
        NutritionApi.addFoodsPairing(jsonObject, mealHandler);
    }
//计算营养成分总和

    public double seleniumTotal = 0;//硒总和
    /**
     * These totals are only added to by the build*FoodList methods; loadFoodPairing zeroes them
     * first, so calling a builder outside it adds on top of old sums.
     */
    public double zincTotal = 0;//锌总和
    public double caroteneTotal = 0;//碳水化合物总和
    public double magnesiumTotal = 0;//镁总和
    public double potassiumTotal = 0;//钾总和
    public double vitaminATotal = 0;//维生素A总和
    public double vitaminETotal = 0;//维生素E总和
    public double calciumTotal = 0;//钙总和
    public double energyTotal = 0;//总热量
    public double copperTotal = 0;//铜
    public double proteinTotal = 0;//蛋白质
    public double ironTotal = 0;//铁
    public double manganeseTotal = 0;//锰
    public double sodiumTotal = 0;//钠
    public double phosphorusTotal = 0;//磷
    public double fatTotal = 0;//脂肪

    /**
     * Per-section kcal sums filled while building each list; loadFoodPairing compares them with
     * each meal's suggested upper bound.
     */
    public float breakfastSportKcal = 0;//早餐热量总和
    public float lunchSportKcal = 0;//午餐热量总和
    public float addFoodSportKcal = 0;//加餐热量总和
    public float dinnerSportKcal = 0;//晚餐热量总和

    /**
     * 三大营养素摄入值
     */
    public final List<FoodIntakeBean> buildMajorIntakeList() {
        // One flag, true once canEatKcal is zero or below, marks all three rows as over,
        // regardless of each nutrient's own total.
        boolean higher = canEatKcal > 0 ? false : true;

        List<FoodIntakeBean> list = new ArrayList<>();
        new FoodDbHelper();
        // 0 碳水化合物
        FoodIntakeBean mFoodIntakeBean = new FoodIntakeBean();
        mFoodIntakeBean.setIntakeName(getString(R.string.carbohydrate_));// 碳水化合物
        mFoodIntakeBean.setWeightUnit("");// 单位
        mFoodIntakeBean.setFoodAdvice(formatNutrientValue(caroteneTotal));// 食物量：小数点后一位
        mFoodIntakeBean.setIntakeWeight(caroteneTotal); // 摄入量
        mFoodIntakeBean.setLoadMore(true); // 是否显示加载
        // The advice is 45% of bmrValue in kcal divided by 4 kcal per gram; bmrValue 1600 gives
        // 1600 × 0.1125 = 180 before rounding.
        mFoodIntakeBean.setAdviceIntakeWeight(NumberUtils.round(HomeFragment.bmrValue * (0.45 / 4)));
        mFoodIntakeBean.setMoreThan(higher);
        list.add(mFoodIntakeBean);

        // 1 蛋白质
        mFoodIntakeBean = new FoodIntakeBean();
        mFoodIntakeBean.setIntakeName(getString(R.string.protein01));// 蛋白质
        mFoodIntakeBean.setWeightUnit("");
        mFoodIntakeBean.setFoodAdvice(formatNutrientValue(proteinTotal));
        mFoodIntakeBean.setIntakeWeight(proteinTotal);
        // 30% of energy at 4 kcal per gram; bmrValue 1600 gives 120 before rounding.
        mFoodIntakeBean.setAdviceIntakeWeight(NumberUtils.round(HomeFragment.bmrValue * (0.3 / 4)));//推荐值
        mFoodIntakeBean.setMoreThan(higher);

        list.add(mFoodIntakeBean);

        // 2 脂肪
        mFoodIntakeBean = new FoodIntakeBean();
        mFoodIntakeBean.setIntakeName(getString(R.string.fat01));// 脂肪
        mFoodIntakeBean.setIntakeWeight(fatTotal);
        mFoodIntakeBean.setWeightUnit("");
        mFoodIntakeBean.setFoodAdvice(formatNutrientValue(fatTotal));
        mFoodIntakeBean.setMoreThan(higher);
        // 25% of energy at 9 kcal per gram; bmrValue 1600 gives about 44.4 before rounding.
        mFoodIntakeBean.setAdviceIntakeWeight(NumberUtils.round(HomeFragment.bmrValue * (0.25 / 9)));//推荐值

        list.add(mFoodIntakeBean);
        return list;
    }

    /**
     * 保留小数点后一位
     */
    public final String formatNutrientValue(double doubleValue) {
        // Locale.UK fixes the decimal point as "." whatever the device locale, so 12.36 becomes
        // "12.4".
        return String.format(Locale.UK, "%.1f", doubleValue);
    }

    /**
     * 其他营养素
     */
    public final List<FoodIntakeBean> buildOtherNutrientList() {
        //其他营养素
        List<FoodIntakeBean> list = new ArrayList<>();
        // As in the major list, the single over-budget flag from canEatKcal is copied to every
        // row.
        boolean higher = canEatKcal > 0 ? false : true;
        FoodDbHelper foodAdmin = new FoodDbHelper();

        //0 食物能量
        FoodIntakeBean foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.calory));// 食物能量
        foodIntakeBean.setIntakeWeight(energyTotal);
        foodIntakeBean.setWeightUnit("千卡"); // 食物能量
        foodIntakeBean.setFoodAdvice(formatNutrientValue(energyTotal));
        foodIntakeBean.setMoreThan(higher);
        // The energy row's advice is bmrValue itself in kcal, not a looked-up standard.
        foodIntakeBean.setAdviceIntakeWeight(HomeFragment.bmrValue);

        list.add(foodIntakeBean);

        //1 维生素A
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.vitamin_a));
        foodIntakeBean.setWeightUnit("ug");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(vitaminATotal));
        foodIntakeBean.setIntakeWeight(vitaminATotal);
        // Standards are looked up by a numeric id together with the user's sex and age, and the
        // advice is read through getKcal for every nutrient; a null result gives advice 0.
        Intake intake = IntakeStandards.getStandardIntake(foodAdmin, 7, settingManager.getSex(), settingManager.getAge(), this);
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);
        //2 维生素E
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.vitamin_e));// Vitamin E
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(vitaminETotal));
        foodIntakeBean.setIntakeWeight(vitaminETotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 16, settingManager.getSex(), settingManager.getAge(), this); // 维生素E 标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);
        //3 Ca
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_ca));
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(calciumTotal));
        foodIntakeBean.setIntakeWeight(calciumTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 8, settingManager.getSex(),
                settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        //5 Phosphorus  磷
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_p));// 磷
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(phosphorusTotal));
        foodIntakeBean.setIntakeWeight(phosphorusTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 20, settingManager.getSex(),
                settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        //6 K 钾
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_k));// 钾
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(potassiumTotal));
        foodIntakeBean.setIntakeWeight(potassiumTotal);

        intake = IntakeStandards.getStandardIntake(foodAdmin, 21, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        //7 Na  钠
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_na));// 钠
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(sodiumTotal));
        foodIntakeBean.setIntakeWeight(sodiumTotal);

        intake = IntakeStandards.getStandardIntake(foodAdmin, 22, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        //8  Mg 镁
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_mg));// 镁
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(magnesiumTotal));
        foodIntakeBean.setIntakeWeight(magnesiumTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 23, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);
        //9  Fe 铁
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_fe));
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(ironTotal));
        foodIntakeBean.setIntakeWeight(ironTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 24, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);
        //10 Zn
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_zn));// 锌
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(zincTotal));
        foodIntakeBean.setIntakeWeight(zincTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 25, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        //11  Se
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_si));
        foodIntakeBean.setWeightUnit("ug");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(seleniumTotal));
        foodIntakeBean.setIntakeWeight(seleniumTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 26, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);
        // Cu
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_cu));// 铜
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(copperTotal));
        foodIntakeBean.setIntakeWeight(copperTotal);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 27, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        } else {
            foodIntakeBean.setAdviceIntakeWeight(0);
        }
        foodIntakeBean.setMoreThan(higher);
        list.add(foodIntakeBean);

        // Mn
        foodIntakeBean = new FoodIntakeBean();
        foodIntakeBean.setIntakeName(getString(R.string.element_mn));// 锰
        foodIntakeBean.setWeightUnit("mg");
        foodIntakeBean.setFoodAdvice(formatNutrientValue(manganeseTotal));
        foodIntakeBean.setIntakeWeight(manganeseTotal);
        foodIntakeBean.setMoreThan(higher);
        intake = IntakeStandards.getStandardIntake(foodAdmin, 28, settingManager.getSex(), settingManager.getAge(), this); //标准摄入量
        if (intake != null) {
            foodIntakeBean.setAdviceIntakeWeight(intake.getKcal());
        }
        list.add(foodIntakeBean);
        return list;
    }

    /**
     * 膳食摄入建议
     * 取 "~" 与 "千卡" 之间的数字
     */
    public final float parseRecommendKcal(String recommend) {
        // Returns the number between "~" and "千卡": for "300~400千卡", start is 3 and until is 7, so
        // substring(4, 7) yields 400.
        if (!TextUtils.isEmpty(recommend)) {
            int start = recommend.indexOf("~");
            int until = recommend.indexOf("千卡");
            // A missing "~" makes start -1 and the text is read from index 0; a missing "千卡" or
            // non-numeric text makes this line or parseFloat throw.
            String numberKcal = recommend.substring(start + 1, until);
            return Float.parseFloat(numberKcal);
        }
        return 0;
    }

    /**
     * Turns the breakfast items into list rows and adds each item's nutrients to the running
     * totals; getMorningFoodList must not return null, since isEmpty is called on it.
     */
    public final List<NutrientSolutionBean> buildMorningFoodList(ConsumeAndIngestion.ObjBean objBean) {
        List<ConsumeAndIngestion.ObjBean.MorningFoodListBean> itemList = objBean.getMorningFoodList();
        List<NutrientSolutionBean> list = new ArrayList<>();
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                ConsumeAndIngestion.ObjBean.MorningFoodListBean item = itemList.get(i);
                // A null nutrient counts as 0, so a partial item still adds its known values.
                this.seleniumTotal += item.getSe() != null ? item.getSe() : 0;//硒
                this.zincTotal += item.getZn() != null ? item.getZn() : 0;//锌
                this.caroteneTotal += item.getCho() != null ? item.getCho() : 0;//碳水化合物
                this.magnesiumTotal += item.getMg() != null ? item.getMg() : 0;//镁
                this.potassiumTotal += item.getK() != null ? item.getK() : 0;//钾
                this.vitaminATotal += item.getVitamin_a() != null ? item.getVitamin_a() : 0;//维生素A
                this.vitaminETotal += item.getVitamin_e() != null ? item.getVitamin_e() : 0;//维生素E
                this.calciumTotal += item.getCa() != null ? item.getCa() : 0;//钙
                this.energyTotal += item.getKcal() != null ? item.getKcal() : 0;//热量
                this.fatTotal += item.getFat() != null ? item.getFat() : 0;//脂肪
                this.copperTotal += item.getCu() != null ? item.getCu() : 0;//铜
                this.proteinTotal += item.getProtein() != null ? item.getProtein() : 0;//蛋白质
                this.ironTotal += item.getFe() != null ? item.getFe() : 0;//铁
                this.manganeseTotal += item.getMn() != null ? item.getMn() : 0;//锰
                this.sodiumTotal += item.getNa() != null ? item.getNa() : 0;//钠
                this.phosphorusTotal += item.getP() != null ? item.getP() : 0;//磷
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(item.getKcal() != null ? item.getKcal() : 0);
                nutrientSolutionBean.setName(item.getName());
                nutrientSolutionBean.setCode(item.getCode());
                nutrientSolutionBean.setDietWeight(item.getWeight() + "");
                nutrientSolutionBean.setImageUrl(item.getLarge_image_url());
                // The last row gets index 2 and the others 1, letting the adapter tell a section's
                // final row from the rest.
                if (i == itemList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(item.getTfcId() != null ? item.getTfcId() : 0);
                nutrientSolutionBean.setTseId(item.getTfpId() != null ? item.getTfpId() : 0);
                // Breakfast kcal is summed separately so loadFoodPairing can compare it with the
                // breakfast suggestion.
                breakfastSportKcal += item.getKcal() != null ? item.getKcal() : 0;
                // Type 0 marks breakfast; lunch, extra meal, dinner and sport use 1, 2, 3 and 4.
                nutrientSolutionBean.setFoodSportType(0);
                nutrientSolutionBean.setDietNumber(item.getDietNumber());
                nutrientSolutionBean.setiSexcess(canEatKcal > 0 ? false : true);
                nutrientSolutionBean.setUnit(item.getUnit());
                nutrientSolutionBean.setHealthLight(item.getHealthLight());
                list.add(nutrientSolutionBean);
            }
            LogUtils.info("**se->" + seleniumTotal + "**zn->" + zincTotal + "**carotene->" + caroteneTotal + "**mg->" + magnesiumTotal + "**k->" + potassiumTotal
                    + "**vitamin_a->" + vitaminATotal + "**ca->" + calciumTotal + "**vitamin_e->" + vitaminETotal + "**energy->" + energyTotal + "**cu->" + copperTotal
                    + "**protein->" + proteinTotal + "**fe->" + ironTotal + "**mn->" + manganeseTotal + "**na->" + sodiumTotal + "**p->" + phosphorusTotal + "fat->" + fatTotal);
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen; the refresh posts follow it.
        super.onBackPressed();
        EventBus.getDefault().post("REFRESH_CURVE_DATA");
        refreshCurveIfNeeded();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // Radio buttons map to mealType as breakfast "1", lunch "2", extra meal "4" and dinner
        // "3", then the matching fragment is shown and the choice tracked.
        switch (id) {
            case R.id.radio_breakfast:
                mealType = "1";
                switchFragment(breakfastFragment);
                trackEvent("ST10_FOOD_PLAN_BREAKFAST_TIMES");
                break;
            case R.id.radio_lunch:
                mealType = "2";
                switchFragment(lunchFragment);
                trackEvent("ST11_FOOD_PLAN_LAUNCH_TIMES");
                break;
            case R.id.radio_meal:
                mealType = "4";
                switchFragment(mealFragment);
                trackEvent("ST13_FOOD_PLAN_MEAL_TIMES");
                break;
            case R.id.radio_dinner:
                mealType = "3";
                switchFragment(dinnerFragment);
                trackEvent("ST12_FOOD_PLAN_DINNER_TIMES");
                break;
        }
    }

    @OnClick({R.id.layout_top_date, R.id.btnAddFoodPlan,// 添加饮食内容
            R.id.btnChangeOne,//换一批
            R.id.rlCenter, // 跳转到预算热量
            R.id.rlSport, //添加运动
            R.id.tv_i_know, // i know
            R.id.rlFood,
            R.id.ll_track_your_diet_and_exercise
    })
    public void onClick(View v) {
        switch (v.getId()) {
            //换一批
            case R.id.btnChangeOne:
                // Target kcal is canEatKcal times 0.3, 0.3, 0.25 or 0.15 by meal; with 1000 left
                // that is 300, 300, 250 and 150. A negative balance gives a negative target,
                // truncated toward zero.
                if (mealType.equals("1")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (canEatKcal * 0.3), mealType, "FOOD_PLAN_BREAKFAST"));
                } else if (mealType.equals("2")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (canEatKcal * 0.3), mealType, "FOOD_PLAN_LUNCH"));
                } else if (mealType.equals("3")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (canEatKcal * 0.25), mealType, "FOOD_PLAN_DINNER"));
                } else if (mealType.equals("4")) {
                    EventBus.getDefault().post(new FoodRecommendBean((int) (canEatKcal * 0.15), mealType, "FOOD_PLAN_MEAL"));
                }
                trackEvent("ST17_FOOD_PLAN_CHANGE_TIMES");
                break;
            //添加所有为一餐
            case R.id.btnAddFoodPlan:
                // Adds the current meal's prepared food, then records the action.
                addFoodToMeal();
                trackEvent("ST16_FOOD_PLAN_ONEKEY_ADD_TIMES");
                ActionRecorder.getInstance(this).record(this);
                break;
            case R.id.layout_top_date:
                // Shown only when the dialog was built and is not already open.
                if (calendarDialog != null && !calendarDialog.isShowing()) {
                    calendarDialog.show();
                    trackEvent(getString(R.string.ST100_FOOD_Switchingdate_TIMES));
                }
                break;

            //跳转到预算热量界面
            case R.id.rlCenter:
                startActivity(new Intent(this, BudgetEnergyActivity.class));
                break;
            case R.id.rlSport:
                startActivity(new Intent(this, AddSportActivity.class));
                ActionRecorder.getInstance(this).record(this);
                break;
            case R.id.tv_i_know:
                // Hides the guide that the first-plan event made visible.
                layoutGuideFoodPlan.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops reload events from reaching a screen being torn down.
        EventBus.getDefault().unregister(this);
        if (fragmentManager != null) {
            // All four fragments are removed in one transaction, committed allowing state loss
            // because this runs after state may have been saved.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (breakfastFragment != null) {
                transaction.remove(breakfastFragment);
            }
            if (lunchFragment != null) {
                transaction.remove(lunchFragment);
            }
            if (mealFragment != null) {
                transaction.remove(mealFragment);
            }
            if (dinnerFragment != null) {
                transaction.remove(dinnerFragment);
            }
            transaction.commitAllowingStateLoss();
        }
        if (mealHandler != null) {
            mealHandler.removeMessages(Constant.QUERY_FOOD_CONSUME_INGESTION_SUCCESS);
            mealHandler.removeMessages(Constant.QUERY_FOOD_CONSUME_INGESTION_FAIL);
            mealHandler.removeMessages(Constant.ADD_FOOD_PAIRING_SUCCESS);
            mealHandler.removeMessages(Constant.ADD_FOOD_PAIRING_FAIL);
            // removeCallbacksAndMessages(null) clears every remaining message and callback,
            // covering what the calls above already removed.
            mealHandler.removeCallbacksAndMessages(null);
            // The static field is cleared last, so later requests cannot be handed this destroyed
            // activity's handler through it.
            mealHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Same steps as the breakfast builder, applied to the lunch list, with sums in lunchSportKcal
     * and type 1.
     */
    public final List<NutrientSolutionBean> buildAfternoonFoodList(ConsumeAndIngestion.ObjBean objBean) {

        List<ConsumeAndIngestion.ObjBean.AffernonFoodListBean> itemList = objBean.getAffernonFoodList();
        List<NutrientSolutionBean> list = new ArrayList<>();
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                ConsumeAndIngestion.ObjBean.AffernonFoodListBean item = itemList.get(i);
                this.seleniumTotal += item.getSe() != null ? item.getSe() : 0;//硒
                this.zincTotal += item.getZn() != null ? item.getZn() : 0;//锌
                this.caroteneTotal += item.getCho() != null ? item.getCho() : 0;//碳水化合物
                this.magnesiumTotal += item.getMg() != null ? item.getMg() : 0;//镁
                this.potassiumTotal += item.getK() != null ? item.getK() : 0;//钾
                this.vitaminATotal += item.getVitamin_a() != null ? item.getVitamin_a() : 0;//维生素A
                this.vitaminETotal += item.getVitamin_e() != null ? item.getVitamin_e() : 0;//维生素E
                this.calciumTotal += item.getCa() != null ? item.getCa() : 0;//钙
                this.energyTotal += item.getKcal() != null ? item.getKcal() : 0;//热量
                this.fatTotal += item.getFat() != null ? item.getFat() : 0;//脂肪
                this.copperTotal += item.getCu() != null ? item.getCu() : 0;//铜
                this.proteinTotal += item.getProtein() != null ? item.getProtein() : 0;//蛋白质
                this.ironTotal += item.getFe() != null ? item.getFe() : 0;//铁
                this.manganeseTotal += item.getMn() != null ? item.getMn() : 0;//锰
                this.sodiumTotal += item.getNa() != null ? item.getNa() : 0;//钠
                this.phosphorusTotal += item.getP() != null ? item.getP() : 0;//磷

                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(item.getKcal() != null ? item.getKcal() : 0);
                nutrientSolutionBean.setName(item.getName());
                nutrientSolutionBean.setCode(item.getCode());
                nutrientSolutionBean.setDietWeight(item.getWeight() + "");
                nutrientSolutionBean.setImageUrl(item.getLarge_image_url());
                if (i == itemList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(item.getTfcId() != null ? item.getTfcId() : 0);
                nutrientSolutionBean.setTseId(item.getTfpId() != null ? item.getTfpId() : 0);
                lunchSportKcal += item.getKcal() != null ? item.getKcal() : 0;
                nutrientSolutionBean.setFoodSportType(1);
                nutrientSolutionBean.setDietNumber(item.getDietNumber());
                nutrientSolutionBean.setiSexcess(canEatKcal > 0 ? false : true);
                nutrientSolutionBean.setUnit(item.getUnit());
                nutrientSolutionBean.setHealthLight(item.getHealthLight());
                list.add(nutrientSolutionBean);
            }
            LogUtils.info("**se->" + seleniumTotal + "**zn->" + zincTotal + "**carotene->" + caroteneTotal + "**mg->" + magnesiumTotal + "**k->" + potassiumTotal
                    + "**vitamin_e->" + vitaminETotal + "**ca->" + calciumTotal + "**energy->" + energyTotal + "**cu->" + copperTotal
                    + "**protein->" + proteinTotal + "**fe->" + ironTotal + "**mn->" + manganeseTotal + "**na->" + sodiumTotal + "**p->" + phosphorusTotal);
        }
        return list;
    }

    /**
     * Same steps as the breakfast builder, for extra-meal items, with sums in addFoodSportKcal and
     * type 2.
     */
    public final List<NutrientSolutionBean> buildAddFoodList(ConsumeAndIngestion.ObjBean objBean) {
        List<ConsumeAndIngestion.ObjBean.AddFoodListBean> itemList = objBean.getAddFoodList();
        List<NutrientSolutionBean> list = new ArrayList<>();
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                ConsumeAndIngestion.ObjBean.AddFoodListBean item = itemList.get(i);
                this.seleniumTotal += item.getSe() != null ? item.getSe() : 0;//硒
                this.zincTotal += item.getZn() != null ? item.getZn() : 0;//锌
                this.caroteneTotal += item.getCho() != null ? item.getCho() : 0;//碳水化合物
                this.magnesiumTotal += item.getMg() != null ? item.getMg() : 0;//镁
                this.potassiumTotal += item.getK() != null ? item.getK() : 0;//钾
                this.vitaminATotal += item.getVitamin_a() != null ? item.getVitamin_a() : 0;//维生素A
                this.vitaminETotal += item.getVitamin_e() != null ? item.getVitamin_e() : 0;//维生素E
                this.calciumTotal += item.getCa() != null ? item.getCa() : 0;//钙
                this.energyTotal += item.getKcal() != null ? item.getKcal() : 0;//热量
                this.fatTotal += item.getFat() != null ? item.getFat() : 0;//脂肪
                this.copperTotal += item.getCu() != null ? item.getCu() : 0;//铜
                this.proteinTotal += item.getProtein() != null ? item.getProtein() : 0;//蛋白质
                this.ironTotal += item.getFe() != null ? item.getFe() : 0;//铁
                this.manganeseTotal += item.getMn() != null ? item.getMn() : 0;//锰
                this.sodiumTotal += item.getNa() != null ? item.getNa() : 0;//钠
                this.phosphorusTotal += item.getP() != null ? item.getP() : 0;//磷
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(item.getKcal() != null ? item.getKcal() : 0);
                nutrientSolutionBean.setName(item.getName());
                nutrientSolutionBean.setCode(item.getCode());
                nutrientSolutionBean.setDietWeight(item.getWeight() + "");
                nutrientSolutionBean.setImageUrl(item.getLarge_image_url());
                if (i == itemList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(item.getTfcId() != null ? item.getTfcId() : 0);
                nutrientSolutionBean.setTseId(item.getTfpId() != null ? item.getTfpId() : 0);
                addFoodSportKcal += item.getKcal() != null ? item.getKcal() : 0;
                nutrientSolutionBean.setFoodSportType(2);
                nutrientSolutionBean.setDietNumber(item.getDietNumber());
                nutrientSolutionBean.setiSexcess(canEatKcal > 0 ? false : true);
                nutrientSolutionBean.setUnit(item.getUnit());
                nutrientSolutionBean.setHealthLight(item.getHealthLight());
                list.add(nutrientSolutionBean);
            }
            LogUtils.info("**se->" + seleniumTotal + "**zn->" + zincTotal + "**carotene->" + caroteneTotal + "**mg->" + magnesiumTotal + "**k->" + potassiumTotal
                    + "**vitamin_e->" + vitaminETotal + "**ca->" + calciumTotal + "**energy->" + energyTotal + "**cu->" + copperTotal
                    + "**protein->" + proteinTotal + "**fe->" + ironTotal + "**mn->" + manganeseTotal + "**na->" + sodiumTotal + "**p->" + phosphorusTotal);
        }
        return list;
    }

    /**
     * Same steps as the breakfast builder, for dinner items, with sums in dinnerSportKcal and type
     * 3.
     */
    public final List<NutrientSolutionBean> buildNightFoodList(ConsumeAndIngestion.ObjBean objBean) {
        List<ConsumeAndIngestion.ObjBean.NightFoodListBean> itemList = objBean.getNightFoodList();
        List<NutrientSolutionBean> list = new ArrayList<>();
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                ConsumeAndIngestion.ObjBean.NightFoodListBean item = itemList.get(i);
                this.seleniumTotal += item.getSe() != null ? item.getSe() : 0;//硒
                this.zincTotal += item.getZn() != null ? item.getZn() : 0;//锌
                this.caroteneTotal += item.getCho() != null ? item.getCho() : 0;//碳水化合物
                this.magnesiumTotal += item.getMg() != null ? item.getMg() : 0;//镁
                this.potassiumTotal += item.getK() != null ? item.getK() : 0;//钾
                this.vitaminATotal += item.getVitamin_a() != null ? item.getVitamin_a() : 0;//维生素A
                this.vitaminETotal += item.getVitamin_e() != null ? item.getVitamin_e() : 0;//维生素E
                this.calciumTotal += item.getCa() != null ? item.getCa() : 0;//钙
                this.energyTotal += item.getKcal() != null ? item.getKcal() : 0;//热量
                this.fatTotal += item.getFat() != null ? item.getFat() : 0;//脂肪
                this.copperTotal += item.getCu() != null ? item.getCu() : 0;//铜
                this.proteinTotal += item.getProtein() != null ? item.getProtein() : 0;//蛋白质
                this.ironTotal += item.getFe() != null ? item.getFe() : 0;//铁
                this.manganeseTotal += item.getMn() != null ? item.getMn() : 0;//锰
                this.sodiumTotal += item.getNa() != null ? item.getNa() : 0;//钠
                this.phosphorusTotal += item.getP() != null ? item.getP() : 0;//磷
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(item.getKcal() != null ? item.getKcal() : 0);
                nutrientSolutionBean.setName(item.getName());
                nutrientSolutionBean.setCode(item.getCode());
                nutrientSolutionBean.setDietWeight(item.getWeight() + "");
                nutrientSolutionBean.setImageUrl(item.getLarge_image_url());
                if (i == itemList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(item.getTfcId() != null ? item.getTfcId() : 0);
                nutrientSolutionBean.setTseId(item.getTfpId() != null ? item.getTfpId() : 0);
                nutrientSolutionBean.setDietNumber(item.getDietNumber());
                dinnerSportKcal += item.getKcal() != null ? item.getKcal() : 0;
                nutrientSolutionBean.setFoodSportType(3);
                nutrientSolutionBean.setiSexcess(canEatKcal > 0 ? false : true);
                nutrientSolutionBean.setUnit(item.getUnit());
                nutrientSolutionBean.setHealthLight(item.getHealthLight());
                list.add(nutrientSolutionBean);
            }
            LogUtils.info("**se->" + seleniumTotal + "**zn->" + zincTotal + "**carotene->" + caroteneTotal + "**mg->" + magnesiumTotal + "**k->" + potassiumTotal
                    + "**vitamin_e->" + vitaminETotal + "**ca->" + calciumTotal + "**energy->" + energyTotal + "**cu->" + copperTotal
                    + "**protein->" + proteinTotal + "**fe->" + ironTotal + "**mn->" + manganeseTotal + "**na->" + sodiumTotal + "**p->" + phosphorusTotal);
        }
        return list;
    }

    /**
     * Builds rows for sport entries only; unlike the meal builders it adds nothing to the nutrient
     * totals.
     */
    public final List<NutrientSolutionBean> buildSportList(ConsumeAndIngestion.ObjBean objBean) {
        List<ConsumeAndIngestion.ObjBean.SprotExpendListBean> itemList = objBean.getSprotExpendList();
        List<NutrientSolutionBean> list = new ArrayList<>();
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                ConsumeAndIngestion.ObjBean.SprotExpendListBean item = itemList.get(i);
                NutrientSolutionBean nutrientSolutionBean = new NutrientSolutionBean();
                nutrientSolutionBean.setCalorie(item.getKcal());
                nutrientSolutionBean.setName(item.getName());
                // The sport id doubles as the row code, and the used time is carried in
                // dietWeight.
                nutrientSolutionBean.setCode(item.getSscId() + "");
                if (item.getSscId() != 0) {
                    nutrientSolutionBean.setDietWeight(item.getUsedTime() + "");
                } else {
                    nutrientSolutionBean.setDietWeight(item.getUsedTime() + "");
                }
                if (i == itemList.size() - 1) {
                    nutrientSolutionBean.setIndex(2);
                } else {
                    nutrientSolutionBean.setIndex(1);
                }
                nutrientSolutionBean.setSscId(item.getSscId());
                nutrientSolutionBean.setTseId(item.getTseId());
                // Step count is copied through for the adapter; meal rows never set it.
                nutrientSolutionBean.setStepNum(item.getStepNum());
                nutrientSolutionBean.setFoodSportType(4);
                nutrientSolutionBean.setiSexcess(canEatKcal > 0 ? false : true);
                list.add(nutrientSolutionBean);
            }
        }
        return list;
    }

    public final void initFragments() {
        // Each call creates four new fragments tagged "1" to "4"; only one is added now and the
        // rest are added on first switch.
        fragmentManager = getSupportFragmentManager();
        breakfastFragment = FoodPlanBreakfastFragment.newInstance("1");
        lunchFragment = FoodPlanLunchFragment.newInstance("2");
        dinnerFragment = FoodPlanDinnerFragment.newInstance("3");
        mealFragment = FoodPlanMealFragment.newInstance("4");
        // On a fresh instance suggestMap is still null, so this returns at once; suggestions
        // arrive with the first load.
        applySuggests();

        // 按当前小时显示对应的餐次
        int timer = TimeUtils.getCurrentHour();
        if (timer >= 4 && timer <= 9) {
            mealType = "1";
            // The first fragment is added with a plain commit; later switches use
            // commitAllowingStateLoss.
            fragmentManager.beginTransaction().add(R.id.fragment_container, breakfastFragment).commit();
            radio_breakfast.setChecked(true);
        } else if (timer >= 10 && timer <= 13) {
            mealType = "2";
            fragmentManager.beginTransaction().add(R.id.fragment_container, lunchFragment).commit();
            radio_lunch.setChecked(true);
        } else if (timer >= 14 && timer <= 15) {
            mealType = "4";
            fragmentManager.beginTransaction().add(R.id.fragment_container, mealFragment).commit();
            radio_meal.setChecked(true);
        } else {
            mealType = "3";
            fragmentManager.beginTransaction().add(R.id.fragment_container, dinnerFragment).commit();
            radio_dinner.setChecked(true);
        }
    }

    /**
     * 日期选择器
     */
    public MaterialCalendarView calendarView;
    public Dialog calendarDialog;

    public void initCalendarDialog() {
        // Any exception is only printed, which can leave calendarView and calendarDialog null.
        try {
            //常规
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_calendar, null);
            calendarView = view.findViewById(R.id.calendarView);
            calendarDialog = new DialogUtils.Builder(this).create(view, R.style.myDialogStyle);
            //设置初始选中日期
            Calendar calendar = Calendar.getInstance();
            // The calendar opens on today, matching the date initData loads.
            calendarView.setSelectedDate(calendar.getTime());
            calendarView.setOnDateChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void loadFoodSportPlan(String currentDate) {
        // Without settingManager neither the cache nor the network is read.
        if (settingManager == null) {
            return;
        }
        // The cache is kept per date, so the contents cached for this date are drawn first. The
        // network request below always follows, and its reply reaches mealHandler.
        String cacheValue = dataManager.getString("FOOD_SPORT_PLAN" + currentDate);
        if (!TextUtils.isEmpty(cacheValue)) {
            try {
                ConsumeAndIngestion consumeAndIngestion = new Gson().fromJson(cacheValue, ConsumeAndIngestion.class);
                // Offline, the cached copy is applied as final, arc included; online it is applied
                // as pending and the arc waits for the server reply.
                if (!NetworkUtils.isConnected(this)) {
                    applyConsumeAndIngestion(consumeAndIngestion, false);
                } else {
                    applyConsumeAndIngestion(consumeAndIngestion, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The request carries the user id and the date in the same dashed format as the cache key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountUid", settingManager.getUid());
        params.put("time", currentDate);
        NutritionApi.getConsumeAndIngestion(mContext, ApiUrls.FOOD_SPORT_PLAN_URL, params, mealHandler);
    }

    public final void applyConsumeAndIngestion(ConsumeAndIngestion consumeAndIngestion, boolean pendingNetwork) {
        // A null view field means views are unbound, so nothing is drawn.
        if (tvBSport == null) {
            return;
        }
        if (consumeAndIngestion == null) {
            return;
        }
        ConsumeAndIngestion.ObjBean objBean = consumeAndIngestion.getObj();
        if (objBean == null) {
            return;
        }
        LogUtils.debug("loadMainData ConsumeAndIngestion.ObjBean = " + objBean.toString());
        // Null kcal values count as 0, and the cast to int drops any fraction.
        int sportKcal = (int) (objBean.getSportKalol() != null ? objBean.getSportKalol() : 0);
        int foodKcal = (int) (objBean.getFoodKalol() != null ? objBean.getFoodKalol() : 0);
        // Sport kcal is shown as its absolute value, while the formula below uses the signed
        // number.
        tvBSport.setText(Math.abs(sportKcal) + "");
        tvIngestion.setText(foodKcal + "");
        // With bmrValue 1500, sport 300 and food 1200, canEatKcal is 600 and the green "can still
        // eat" state is chosen.
        canEatKcal = (bmrValue + sportKcal) - foodKcal;
        if (canEatKcal > 0) {
            tvCanEat.setText(R.string.can_also_intake);
            rlFoodBg.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
            view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
            titleBar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        } else {
            tvCanEat.setText(R.string.intake_more);
            rlFoodBg.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
            view_bar.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
            titleBar.setBackgroundColor(getResources().getColor(R.color.col_eb5a5a));
        }
        // The division is done in double, so a zero denominator does not throw; 600 / 1800 gives
        // per ≈ 0.333.
        double per = (canEatKcal * 1.0) / (bmrValue + sportKcal);
        if (per <= 0) {
            // At or over budget the arc is drawn at its full 180 degrees, even for pending cached
            // data.
            setArcAngle(180);
        } else {
            // Continuing the example, 180 − 0.333 × 180 gives 120 degrees, so the arc grows as
            // more of the budget is used.
            int angle = (int) (180 - (per * 180));
            if (!pendingNetwork) {
                setArcAngle(angle);  // 获取网络数据再设置弧度
            }
        }

        // The label chosen above says whether this absolute number is left or over.
        tvEatFood.setText(Math.abs(canEatKcal) + "");
        loadFoodPairing(objBean);
    }

    /**
     * Rebuilds the whole list from one server record: header and items for breakfast, lunch, extra
     * meal, dinner and sport, in that order. It also refills the nutrient totals and pushes them
     * to the two analysis views.
     */
    public final void loadFoodPairing(ConsumeAndIngestion.ObjBean objBean) {
        if (objBean == null) {
            LogUtils.info("loadFoodPairing(): objBean == null");
            return;
        }
        LogUtils.debug("ConsumeAndIngestion.ObjBean =  " + objBean.toString());
        // A null suggestions map returns before any totals are reset, leaving the previous list
        // and analysis on screen.
        suggestMap = objBean.getSuggests();
        if (suggestMap == null) {
            LogUtils.info("loadFoodPairing(): mSuggestMap == null");
            return;
        }
        applySuggests();

        // Every total must be zeroed before the builders run, because they only add.
        seleniumTotal = 0;//硒总和
        zincTotal = 0;//锌总和
        caroteneTotal = 0;//碳水化合物总和
        magnesiumTotal = 0;//镁总和
        potassiumTotal = 0;//钾总和
        vitaminETotal = 0;//维生素E总和
        calciumTotal = 0;//钙总和
        energyTotal = 0;
        fatTotal = 0;
        copperTotal = 0;
        proteinTotal = 0;
        ironTotal = 0;
        manganeseTotal = 0;
        sodiumTotal = 0;
        phosphorusTotal = 0;

        breakfastSportKcal = 0;
        lunchSportKcal = 0;
        vitaminATotal = 0;
        dinnerSportKcal = 0;
        addFoodSportKcal = 0;

        List<NutrientSolutionBean> morningFoodList = buildMorningFoodList(objBean);//早餐数据
        List<NutrientSolutionBean> itemList = new ArrayList<>();
        NutrientSolutionBean mNutrientSolutionBean = new NutrientSolutionBean();
        // A header gets index 0 when its section has items and 3 when it is empty, so the adapter
        // can draw the empty form.
        if (!morningFoodList.isEmpty()) {
            mNutrientSolutionBean.setIndex(0);
        } else {
            mNutrientSolutionBean.setIndex(3);
        }
        if (suggestMap == null) {
            return;
        }
        LogUtils.debug("mSuggestMap len = " + suggestMap.size());
        String strBreakfast = suggestMap.get("1");//早餐热量提醒
        if (strBreakfast == null) {
            LogUtils.info("loadFoodPairing(): strBreakfast == null");
            mNutrientSolutionBean.setRecommendValue("");
        } else {
            LogUtils.debug("loadFoodPairing(): strBreakfast = " + strBreakfast);

            // The header is over when section kcal reach the suggested upper bound; "300~400千卡"
            // with 450 kcal eaten gives −50, so over.
            float value = (parseRecommendKcal(strBreakfast) - breakfastSportKcal);
            mNutrientSolutionBean.setiSexcess(value > 0 ? false : true);
            // The recommendation text is set only when all three suggestions are present;
            // otherwise it is left at the bean's default.
            if (suggestMap != null && suggestMap.size() >= 3) {
                mNutrientSolutionBean.setRecommendValue(strBreakfast);
            }
        }
        mNutrientSolutionBean.setFoodSportType(0);
        mNutrientSolutionBean.setFoodSportTotal((int) breakfastSportKcal);
        // Headers carry the current date in the imageUrl field, since they have no image.
        mNutrientSolutionBean.setImageUrl(currentDate);
        itemList.add(mNutrientSolutionBean);
        itemList.addAll(morningFoodList);

        List<NutrientSolutionBean> afternoonFoodList = buildAfternoonFoodList(objBean);//午餐数据
        NutrientSolutionBean tempBean = new NutrientSolutionBean();
        if (!afternoonFoodList.isEmpty()) {
            tempBean.setIndex(0);//显示安排午餐标题
        } else {
            tempBean.setIndex(3);
        }
        String strLunch = suggestMap.get("2");//午餐热量提醒
        if (strLunch == null) {
            LogUtils.info("loadFoodPairing(): strLunch == null");
            tempBean.setRecommendValue("");
        } else {
            float value = (parseRecommendKcal(strLunch) - lunchSportKcal);
            tempBean.setiSexcess(value > 0 ? false : true);
            if (suggestMap != null && suggestMap.size() >= 3) {
                tempBean.setRecommendValue(strLunch);
            }
        }
        tempBean.setFoodSportType(1);
        tempBean.setFoodSportTotal((int) lunchSportKcal);
        tempBean.setImageUrl(currentDate);
        itemList.add(tempBean);
        itemList.addAll(afternoonFoodList);

        List<NutrientSolutionBean> addFoodList = buildAddFoodList(objBean);//加餐数据
        NutrientSolutionBean planItemBeanAddFood = new NutrientSolutionBean();
        if (!addFoodList.isEmpty()) {
            planItemBeanAddFood.setIndex(0);//显示安排加餐标题
        } else {
            planItemBeanAddFood.setIndex(3);
        }
        planItemBeanAddFood.setFoodSportType(2);
        planItemBeanAddFood.setImageUrl(currentDate);
        planItemBeanAddFood.setFoodSportTotal((int) addFoodSportKcal);
        // The extra-meal header has no suggestion, so its over flag comes from the day's overall
        // canEatKcal.
        planItemBeanAddFood.setRecommendValue("");
        planItemBeanAddFood.setiSexcess(canEatKcal > 0 ? false : true);
        itemList.add(planItemBeanAddFood);
        itemList.addAll(addFoodList);

        List<NutrientSolutionBean> nightFoodList = buildNightFoodList(objBean);//晚餐数据
        NutrientSolutionBean planItemBeanFoodNight = new NutrientSolutionBean();
        if (!nightFoodList.isEmpty()) {
            planItemBeanFoodNight.setIndex(0);//显示安排晚餐标题
        } else {
            planItemBeanFoodNight.setIndex(3);
        }
        String strNight = suggestMap.get("3");//晚餐热量提醒
        if (strNight == null) {
            LogUtils.info("loadFoodPairing(): strDinner == null");
            planItemBeanFoodNight.setRecommendValue("");
        } else {
            float value = (parseRecommendKcal(strNight) - dinnerSportKcal);
            planItemBeanFoodNight.setiSexcess(value > 0 ? false : true);
            if (suggestMap != null && suggestMap.size() >= 3) {
                planItemBeanFoodNight.setRecommendValue(strNight);
            }
        }

        planItemBeanFoodNight.setFoodSportType(3);
        planItemBeanFoodNight.setImageUrl(currentDate);
        planItemBeanFoodNight.setFoodSportTotal((int) dinnerSportKcal);
        itemList.add(planItemBeanFoodNight);
        itemList.addAll(nightFoodList);

        List<NutrientSolutionBean> sportList = buildSportList(objBean);
        NutrientSolutionBean planItemBeanSport = new NutrientSolutionBean();

        if (!sportList.isEmpty()) {
            planItemBeanSport.setIndex(0);//显示安排运动标题
        } else {
            planItemBeanSport.setIndex(3);
        }
        planItemBeanSport.setFoodSportType(4);
        // The sport header total is the server's day total, not a sum of the rows built above.
        planItemBeanSport.setFoodSportTotal(objBean.getSportKalol() != null ? objBean.getSportKalol() : 0);
        planItemBeanSport.setiSexcess(canEatKcal > 0 ? false : true);
        planItemBeanSport.setImageUrl(currentDate);
        itemList.add(planItemBeanSport);
        itemList.addAll(sportList);

        // The count covers item rows only; the five headers are not included.
        int totalNum = morningFoodList.size() + afternoonFoodList.size() + nightFoodList.size()
                + addFoodList.size() + sportList.size();
        tvFoodSportNum.setText("" + totalNum);
        // A new layout manager and adapter are set on each load, so scroll position inside the
        // list is not kept.
        oRVFoodPlan.setLayoutManager(new WrapContentLinearLayoutManager(FoodPlanActivity.this, OrientationHelper.VERTICAL, false));
        adapter = new FoodSportPlanAdapter(FoodPlanActivity.this, itemList);
        oRVFoodPlan.setAdapter(adapter);

        int heat = (int) (objBean.getFoodKalol() != null ? objBean.getFoodKalol() : 0);
        // The nutrient section is hidden when the day has no food kcal.
        diet_element_layout.setVisibility(heat <= 0 ? View.GONE : View.VISIBLE);
        //三大营养素分析
        List<FoodIntakeBean> majorIntakeList = buildMajorIntakeList();
        threeMajorView.setData(majorIntakeList);
        //其他营养素
        List<FoodIntakeBean> otherNutrientList = buildOtherNutrientList();
        otherMajorView.setData(otherNutrientList);
        // The listener is set again on every load and opens the diet analysis page formatted with
        // the current date.
        threeMajorView.setOnItemClickListener(new DietAnlysisThreeMajorView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                ShopRouter.openShop(getActivityContext(FoodPlanActivity.this), String.format(ApiUrls.DIET_ANALYSIS_URL, FoodPlanActivity.getCurrentDate(FoodPlanActivity.this)));
                trackEvent("ST128");
            }
        });
    }

    /**
     * In lose-weight mode this asks for confirmation, then aborts the plan on the server. Only a
     * successful reply switches the mode off locally, posts an empty SlimPlan and closes the
     * screen; onError tells the user and leaves the mode on and the screen open. Outside that mode
     * the button opens the weight trend.
     */
    public final void onQuitPlanClickDialog() {
        if (settingManager.isLoseWeightMode()) {
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.dialog,
                    "您是否确定要结束减肥计划？", new ConfirmDialog.CommonDialogCloseListener() {
                @Override
                public void onClose(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The submitted weight is objBean's when present, otherwise the first
                        // stored fat record's for this user.
                        LoseWeightApi.submitWeightForTsp("" + (getLoseWeightObj(FoodPlanActivity.this) != null ?
                                getLoseWeightObj(FoodPlanActivity.this).getWeightKg() :
                                FatDataRepository.getFirstFatData(getUserManagerForQuit(FoodPlanActivity.this).getUid()).getWeightKg()), getUserManagerForSlim(FoodPlanActivity.this).getTspId(), new ResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.info("***e-->" + e.getMessage());
                                Toast.makeText(FoodPlanActivity.this, "结束减肥计划失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String json, int id) {
                                getUserManager(FoodPlanActivity.this).setLoseWeightMode(false);
                                EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));
                                finish();
                                trackEvent("ST52_LW_PLAN_ABORT_COUNT");
                            }
                        });
                    }
                    // The dialog closes right away whether or not the user confirmed; the request
                    // finishes later through the callback.
                    dialog.dismiss();
                }
            });
            dialog.setTitleText("提醒");
            dialog.setConfirmText("确定结束");
            dialog.setCancelText("取消");
            dialog.show();
        } else {
            Intent intent = new Intent(this, WeightCurveActivity.class);
            startActivity(intent);
            trackEvent(getString(R.string.ST99_FOOD_trend_TIMES));
        }
    }

    /**
     * Static forward so anonymous listeners can reach the instance method through an explicit
     * activity.
     */
    public static void onQuitPlanClick(FoodPlanActivity activity) {
        activity.onQuitPlanClickDialog();
    }

    /**
     * Static forward used by the back icon's listener.
     */
    public static void refreshCurveData(FoodPlanActivity activity) {
        activity.refreshCurveIfNeeded();
    }

    /**
     * Acts only during the first lose-weight plan. This activity receives ShowLoseMaskEvent only
     * if it is already registered with EventBus, as initViews does.
     */
    public final void refreshCurveIfNeeded() {
        // Both checks must pass, so after the first plan's guide clears the flag this posts
        // nothing.
        if (settingManager.isLoseWeightMode()) {
            if (settingManager.isFirstLosePlan()) {
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post(new ShowLoseMaskEvent());
            }
        }
    }

    @Override
    public int getLayoutId2() {
        // The layout whose ids the view binder looks up.
        return R.layout.activity_food_plan;
    }

    public void initOther() {
    }

    public FrameLayout foodBgLayout;
    /**
     * Timestamps in milliseconds and the derived seconds used to report how long the screen was in
     * front.
     */
    public long pauseTime;
    public long resumeTime;
    public long durationSeconds;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoseMaskEvent mEvent) {
        // The flag is cleared as soon as the guide is shown, so the guide appears once; the scroll
        // view is first moved to the top.
        if (settingManager.isFirstLosePlan()) {
            nestedScroll.scrollTo(0, 0);
            settingManager.setFirstLosePlan(false);
            layoutGuideFoodPlan.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this string reloads the current date; other strings, including the refresh string
        // this class posts itself, are ignored.
        if (!TextUtils.isEmpty(event) && event.equals("DELETE_ONE_FOOD_SPORT_DATA")) {
            loadFoodSportPlan(currentDate);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Integer division truncates: resumed for 65,400 ms reports 65 seconds.
        durationSeconds = (pauseTime - resumeTime) / 1000;
        Map<String, String> map = new HashMap();
        map.put("duration", String.format(Locale.US, "%d", durationSeconds));
        trackEventWithParams("ST09_FOOD_PLAN_DURATION", map);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts the timing, so every pause reports only the last visible stretch.
        durationSeconds = 0;
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain and repositions the track view each time.
        if (hasFocus) {
            int foodBgHeight = foodBgLayout.getMeasuredHeight();
            int[] location = new int[2];
            foodBgLayout.getLocationOnScreen(location);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int scWidth = dm.widthPixels;
            int scHeight = dm.heightPixels;
            RelativeLayout.LayoutParams v3LayoutParams = new RelativeLayout.LayoutParams(llTrackYourDietAndExercise.getLayoutParams());
            // Width and height come from the layout params, so MATCH_PARENT or WRAP_CONTENT would
            // enter the arithmetic as their negative constants.
            int width = v3LayoutParams.width;
            int height = v3LayoutParams.height;
            // 居中
            int left = (scWidth / 2) - (width / 2);
            // 设置在上底部
            int top = foodBgHeight - (height / 2);
            // margin
            v3LayoutParams.setMargins(left, top, left, scHeight - top - height);
            llTrackYourDietAndExercise.setLayoutParams(v3LayoutParams);
        }
    }
}
