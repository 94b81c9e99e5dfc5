/*
 * Drives a body-scale home screen: it turns 22-character scale frames into a live or locked
 * weight, computes body composition with HTPeopleGeneral, uploads each locked reading and keeps a
 * pending local copy, and shows food, sport, calorie and weight charts for the current member.
 * Scale frames enter through activityChangeFragment and dueDate, which only post messages, so
 * parsing and UI work run later in PreviewHandler. DataTask and UserTask replies come back through
 * the same handler. When a cached JSON string exists in CacheManager it is drawn before the
 * network reply arrives. SettingManager holds the current member's uid, age, sex, height and
 * units, and the loads read it, so a member switch rewrites it before anything reloads.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodAdviceAdapter;
import com.dornenex.nutritionscale.adapter.SportAdviceAdapter;
import com.dornenex.nutritionscale.adapter.UserListAdapter;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.RecordDao;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.FatDataInfo;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.SportAdviceBean;
import com.dornenex.nutritionscale.entity.SportDetailBean;
import com.dornenex.nutritionscale.entity.UserListResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.service.SQLite3Service;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.business.diet.FoodPlanActivity;
import com.dornenex.nutritionscale.business.home.bodydetail.MeasureDataDetailsActivity;
import com.dornenex.nutritionscale.business.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.ScreenUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.StringUtils;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.Tool;
import com.dornenex.nutritionscale.view.FoldTextView;
import com.dornenex.nutritionscale.view.LockDataDialog;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

import pl.droidsonroids.gif.GifImageView;

import unnamed.CacheManager;
import unnamed.ScreenUtils;

public class Home2Fragment extends Fragment implements PlatformActionListener {

    /**
     * Views injected by ButterKnife.bind in onCreateView; they are only usable between that call
     * and ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.iv_home_userIcon)
    CircleImageView iv_home_userIcon;
    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    @Bind(R.id.hotColumnDiagramView1)
    HotColumnDiagramView1 hotColumnDiagramView;
    @Bind(R.id.tvBodyGrade)
    TextView tvBodyGrade;
    @Bind(R.id.tvBMIGrade)
    TextView tvBMIGrade;
    @Bind(R.id.tvCompareLastWeight)
    TextView tvCompareLastWeight;
    @Bind(R.id.fTvContent)
    FoldTextView fTvContent;
    @Bind(R.id.tvKValue)
    TextView tvKValue;
    @Bind(R.id.tvAimWeight)
    TextView tvAimWeight;

    @Bind(R.id.rlCenter)
    RelativeLayout rlCenter;
    @Bind(R.id.tvFatState)
    TextView tvFatState;
    @Bind(R.id.tvBMIState)
    TextView tvBMIState;
    @Bind(R.id.tvBodyScoreValue)
    TextView tvBodyScoreValue;
    @Bind(R.id.gifPeopleRoad)
    GifImageView gifPeopleRoad;
    @Bind(R.id.pbBodyIndex)
    ProgressBar pbBodyIndex;
    @Bind(R.id.tvNotData)
    TextView tvNotData;
    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;
    @Bind(R.id.tvMealAdvice)
    TextView tvMealAdvice;
    @Bind(R.id.tvWeightUnit)
    TextView tvWeightUnit;
    @Bind(R.id.tvWeightDot)
    TextView tvWeightDot;
    @Bind(R.id.tvWeightTitle)
    TextView tvWeightTitle;
    @Bind(R.id.oRVSport)
    ObservableRecyclerView oRVSport;
    @Bind(R.id.oRVFood)
    ObservableRecyclerView oRVFood;
    @Bind(R.id.tvNotData01)
    TextView tvNotData01;
    @Bind(R.id.pbLoad01)
    ProgressBar pbLoad01;
    @Bind(R.id.rlHomeBg)
    RelativeLayout rlHomeBg;
    @Bind(R.id.ivDownOrUp)
    ImageView ivDownOrUp;
    /**
     * Created on the first reply that carries a list and reused afterwards, with later lists
     * passed to setData instead of building a new adapter.
     */
    private SportAdviceAdapter sportAdviceAdapter;
    private FoodAdviceAdapter foodPlanAdapter;
    /**
     * Rebuilt together with the popup and its ListView on every call to initSelectPopup.
     */
    private UserListAdapter testDataAdapter;
    private ListView mTypeLv;
    private PopupWindow typeSelectPopup;
    /**
     * Members offered in the switch popup. initViews fills it from the local user table, and
     * loadUserList rebuilds it with the main member first and then each sub-member. The popup
     * adapter is handed this same list object, so the list is indexed directly by the clicked row
     * position.
     */
    private List<UserModel> userList = new ArrayList<>();
    //A WeakReference Handler
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Body records from the chart reply, one WeightEntity per point; generateData plots them in
     * list order with the list index as the x value.
     */
    private List<WeightEntity> entityList = new ArrayList<>();
    private SettingManager settingManager;
    private CacheManager aCache;
    /**
     * Calorie columns for hotColumnDiagramView, rebuilt by initFoodSportData with at most one
     * entry per day.
     */
    private ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();
    /**
     * Weight in kg shown on the home card. It comes from the newest local record, from the history
     * reply, or from a locked frame. lockData subtracts it from the next locked weight to get
     * compareWeight.
     */
    private double htWeightKg = 0.0;
    /**
     * Time and content of the last locked frame that was processed; lockData skips a frame that
     * repeats lastRevData within 10 seconds.
     */
    private long curDateTime = 0;
    private String lastRevData = "";
    /**
     * Change against the previous weight, in kg. It is read from the local database at start-up
     * and when offline, and recomputed for each locked frame.
     */
    private double compareWeight = 0;
    /**
     * Impedance of the newest reading, from the local record, the history reply or the locked
     * frame; loadLockData feeds it to HTPeopleGeneral.
     */
    private int impedance = 0;
    private int bmr = 0;
    /**
     * Uid of the newest local record; saveLocalData gives the next pending record lastUID + 1
     * until the server uid replaces it.
     */
    private int lastUID = 0;
    /**
     * Chart type sent with the chart request and appended to its cache key; it is fixed at 4 here.
     */
    private int type = 4;
    private int totalCalory;
    private String timeDate;
    private LockDataDialog lockDataDialog;
    private LockDataDialog.Builder builder;
    private FatRecord receiveRecord;
    /**
     * Meal code sent with the food-plan request. initFoodPlan sets it to "1", "2", "4" or "3"
     * according to the hour.
     */
    private String mealTime = "1";
    /**
     * False while the fragment is hidden; the delayed lock dialog in lockData opens only when it
     * is true.
     */
    private boolean showed = true;
    /**
     * Score from the last HTPeopleGeneral result. It sets both the walker's travel and the number
     * of progress-bar steps.
     */
    private int bodyScore = 0;
    private HTPeopleGeneral bodyFat;
    /**
     * Walker travel in pixels and pixels per score point, both computed in setPeopleProgressLoad.
     */
    private float xOffset = 0;
    private float density = 0;
    private BottomSheetDialog bottomSheet;
    /**
     * Runs on the thread started by setPeopleProgressLoad and steps the body-index bar from 1 up
     * to bodyScore. It sends one PROGRESSBAR_LOAD message per step, 30 ms apart. A score of 80
     * fills in about 2.4 s, close to the walker's 80 × 27 = 2160 ms animation.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            for (int i = 1; i <= bodyScore; i++) {
                // mHandler is read again on each step, so once onDestroy sets it to null the
                // remaining steps are skipped. Steps are also skipped while the activity is
                // missing or finishing.
                PreviewHandler handler = mHandler;
                if (handler != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Message msg = handler.obtainMessage();
                        msg.what = Constant.PROGRESSBAR_LOAD;
                        msg.obj = i;
                        try {
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    };
    /**
     * Highest plotted weight in display units; generateData computes it and resetViewport uses it
     * for the top edge of the chart.
     */
    private float maxValue = 0;
    /**
     * Last plotted point and its index; generateData passes them to the chart's touch listener so
     * the newest value starts out highlighted.
     */
    private PointValue lastPointValue;
    private LineChartData chartData;
    private int pointIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        // Binding comes first because initViews and unitSwitch below write to the bound views.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy; string events then arrive in onRefreshBodyFatData
        // on the main thread.
        EventBus.getDefault().register(this);
        settingManager = new SettingManager(getContext());
        aCache = CacheManager.get(getContext());
        // initViews reads settingManager and aCache, so both must be set before it runs.
        initViews();
        // Seeds the weight change from the local database before any scale frame arrives.
        compareWeight = DataManager.getRecentlyCompareWeightByUid(settingManager.getUid());
        LogUtil.e("***compareWeight**" + compareWeight);
        // Fills the weight card, target weight and calorie target from the newest local record,
        // and starts a chart request.
        unitSwitch();
        return view;
    }

    private void initViews() {
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);
        oRVSport.setHasFixedSize(true);
        oRVSport.setNestedScrollingEnabled(false);
        // Kept for setPeopleProgressLoad, which scales the walker's travel to this width.
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        //目标体重：51.0 kg/112.43 lb
        tvAimWeight.setText("目标体重: " + MyUtil.getWeight(settingManager, settingManager.getTargetWeight()));
        // Seeds the popup from the local table so members can be switched before the network list
        // arrives. A null or empty result leaves the empty list.
        List<UserModel> userModels = DataManager.selectAllUserInfo();
        if (userModels != null && !userModels.isEmpty()) {
            userList = userModels;
            LogUtil.e("***用户信息列表**" + userList);
        }
        // Sport advice and the two newest records are requested once per view creation. Chart,
        // food plan and user list are requested again on every onStart through initData.
        loadSportPlan();
        loadHistoricalData();
    }

    /**
     * Runs from every onStart, so returning to the screen re-requests the chart, the food plan
     * and, 3 s later, the user list. The delayed request is posted to mHandler, so onDestroy's
     * removeCallbacksAndMessages drops it if the view goes away first.
     */
    private void initData() {
        loadChartData();
        initFoodPlan();
        loadFoodPlan(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findUserList();
            }
        }, 3000);
    }

    /**
     * Chooses the meal slot from the hour and loads that slot's cached plan into asString. Hours
     * 4–9 give "1", 10–13 give "2", 14–15 give "4", and every other hour, including 0–3, gives
     * "3". For example, 15:30 gives "4" and 16:00 gives "3".
     */
    private void initFoodPlan() {
        mealTime = "1";
        int hour = TimeUtils.getCurrentHourOfDay();
        LogUtil.e("**hour**" + hour);
        if (hour >= 4 && hour <= 9) {
            mealTime = "1";
            tvMealAdvice.setText(R.string.breakfastAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_BREAKFAST");
        } else if (hour >= 10 && hour <= 13) {
            mealTime = "2";
            tvMealAdvice.setText(R.string.lunchAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_LUNCH");
        } else if (hour >= 14 && hour <= 15) {
            mealTime = "4";
            tvMealAdvice.setText(R.string.mealAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_MEAL");
        } else {
            mealTime = "3";
            tvMealAdvice.setText(R.string.dinnerAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_DINNER");
        }
    }

    /**
     * Cached plan JSON for the current meal slot. initFoodPlan sets it, so loadFoodPlan(false)
     * must run after initFoodPlan.
     */
    private String asString;

    /**
     * With isLoad false and cached JSON present, shows the cached plan and sends no request.
     * Otherwise it asks the server using the calorie target for this member's age and sex. For a
     * target of 1800 it sends "540" (30 %, truncated to int) and "1800". The reply arrives as
     * GET_FOOD_PLAN_SUCCESS or GET_FOOD_PLAN_FAIL.
     */
    private void loadFoodPlan(boolean isLoad) {
        if (!TextUtils.isEmpty(asString) && !isLoad) {
            LogUtil.e("*****asString*****" + asString);
            Gson gson = new Gson();
            FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
            loadFoodData(foodPlanBean, this);
        } else {
            // totalCalory is also compared after a member switch, so a changed target forces a
            // fresh request there.
            totalCalory = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
            DataTask.getFoodPlan(getContext(), mealTime, settingManager, "" + (int) (totalCalory * 0.3f),
                    "" + totalCalory, false, mHandler);
        }
    }

    private void loadSportPlan() {
        // The cached reply is drawn first and a fresh request is always sent. The result arrives
        // as GET_RECOMMEND_SPORT_SUCCESS and replaces the adapter data.
        String sportCache = aCache.getAsString("SPORT_RECOMMEND");
        if (!TextUtils.isEmpty(sportCache)) {
            LogUtil.e("***sportCache***" + sportCache);
            Gson gson = new Gson();
            SportAdviceBean sportAdviceBean = gson.fromJson(sportCache, SportAdviceBean.class);
            sportRecommend(sportAdviceBean, this);
        }
        DataTask.getSportRecommend(settingManager, mHandler);
    }

    private void loadChartData() {
        // The cache key joins uid and type with no separator, e.g. uid "12" and type 4 give
        // "FOOD_SPORT_TENDENCY124". A cached copy is drawn straight away, and the request below
        // still runs.
        String foodSportCache = aCache.getAsString("FOOD_SPORT_TENDENCY" + settingManager.getUid() + type);
        if (!TextUtils.isEmpty(foodSportCache)) {
            LogUtil.e("***foodSportCache***" + foodSportCache);
            Gson gson = new Gson();
            ChartDataResult chartDataResult = gson.fromJson(foodSportCache, ChartDataResult.class);
            if (chartDataResult != null) {
                LogUtil.e("***曲线数据***" + chartDataResult);
                convertData(chartDataResult, this);
                initWeightTendency(this);
            }
        }
        // The result arrives as GET_CHART_DATA_SUCCESS or GET_CHART_DATA_FAIL on mHandler.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + settingManager.getUid());
        map.put("type", "" + type);
        map.put("chart", "0");
        map.put("token", settingManager.getToken());
        LogUtil.e("***获取摄入/消耗能量值***" + map);
        DataTask.getChartData(getContext(), CommonData.GET_CHART_DATA, map, mHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
        setHeadIcon();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen awake while this page is visible. onHiddenChanged turns this off when
        // the page is hidden and on again when it is shown.
        ScreenUtil.keepScreenOn(getContext(), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The delayed lock dialog in lockData checks showed, so a reading taken while hidden
        // updates the data without opening the dialog.
        showed = !hidden;
        if (hidden) {
            ScreenUtil.keepScreenOn(getContext(), false);
        } else {
            ScreenUtil.keepScreenOn(getContext(), true);
        }
    }

    /**
     * Uses the main uid rather than the current uid, so the reply lists the whole family whichever
     * member is active. loadUserList handles the reply.
     */
    public void findUserList() {
        Map<String, String> map = new HashMap<>();
        String uid = settingManager.getMainUid();
        map.put("token", settingManager.getToken());
        map.put("uid", uid);
        UserTask.getUserList(CommonData.SEARCH_ALL_USER, map, mHandler);
    }

    /**
     * Builds a new popup, list and adapter on every avatar tap and dims the window. Picking
     * another member rewrites settingManager from that member, reloads the avatar and the units,
     * and broadcasts refresh events. Picking the current member only closes the popup.
     */
    private void initSelectPopup() {
        mTypeLv = new ListView(getActivity());
        mTypeLv.setDivider(null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. The last argument
        // makes the popup focusable.
        typeSelectPopup = new PopupWindow(mTypeLv, -2
                , -2, true);
        testDataAdapter = new UserListAdapter(getActivity(), userList, typeSelectPopup);
        mTypeLv.setAdapter(testDataAdapter);
        testDataAdapter.notifyDataSetChanged();
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_tr));
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes userList directly because the adapter was built on the same
                // list object.
                UserModel user = userList.get(position);
                if (user != null) {
                    LogUtil.e("***被选择的用户信息***user-->" + user);
                    // The stored uid is a String and the model uid is numeric, so the model uid is
                    // prefixed with "" before the string comparison.
                    if (settingManager.getUid().equals("" + user.getUid())) {
                        typeSelectPopup.dismiss();
                        return;
                    } else {
                        if (BaseApplication.currentUser != null) {
                            // The keys are built from the uid still in settingManager, so these
                            // removals must run before setUid below. Otherwise the new member's
                            // cache would be cleared instead of the old one's.
                            if (!settingManager.getUid().equals("" + user.getUid())) {
                                //切换用户的时候，删除缓存的曲线图数据
                                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + 0);
                                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + 1);
                                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + 2);
                                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + 3);
                            }
                        }
                    }
                    // Copies the chosen member's profile into settingManager, which every later
                    // load reads.
                    settingManager.setUid("" + user.getUid());
                    settingManager.setImageUrl(user.getPer_photo());
                    settingManager.setAge(user.getAgeYear());
                    settingManager.setNickName(user.getUserName());
                    settingManager.setHeight((int) user.getBheigth());
                    settingManager.setSex(Integer.parseInt(user.getSex()));
                    float targetWeight = user.getTargetWeight();
                    // A stored target of 0 falls back to 50.0.
                    if (targetWeight == 0) {
                        targetWeight = 50.0f;
                    } else {
                        targetWeight = user.getTargetWeight();
                    }
                    settingManager.setTargetWeight(targetWeight);
                    settingManager.setImageUrl(user.getPer_photo());
                    BaseApplication.currentUser = user;
                }
                LogUtil.e("***被选择的用户信息***user-->" + user.toString());
                ToastUtil.show(getActivity(), "您切换到" + user.getUserName() + "用户使用");
                typeSelectPopup.dismiss();
                setHeadIcon();
                backgroundAlpha(1f);
                // The food plan is fetched again only when the new member's calorie target differs
                // from the one last used.
                int curTotalCalory = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
                if (curTotalCalory != totalCalory) {
                    totalCalory = curTotalCalory;
                    loadFoodPlan(true);
                }
                // unitSwitch re-reads the newest local record for the new uid and redraws the
                // weight card, the target weight and the body-fat results.
                unitSwitch();
                // This fragment subscribes to two of these events itself: REFRESH_CURVE_DATA
                // reloads the chart and REFRESH_TWO_RECENTLY_DATA reloads the two newest records
                // under the new uid. REFRESH_MINE_DATA has no branch in onRefreshBodyFatData.
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post("REFRESH_MINE_DATA");
                EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                getActivity().startService(new Intent(getContext(), SQLite3Service.class));
            }
        });

        // Restores full window opacity however the popup closes, including taps outside it.
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
                backgroundAlpha(1f);
            }
        });
        // Dims the window to 40 % while the popup is open. backgroundAlpha(1f) in the item click
        // and in the dismiss listener undoes it.
        backgroundAlpha(0.4f);
    }

    private void backgroundAlpha(float f) {
        // Changes the alpha of the whole activity window, not only this fragment's view.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Loads the stored avatar URL with Glide. When the URL is empty or the load fails, it shows a
     * placeholder chosen by sex: one image for sex 1 and the other for every other value.
     */
    private void setHeadIcon() {
        try {
            String imgUrl = settingManager.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                if (settingManager.getSex() == 1) {
                    Glide.with(getActivity()).load(imgUrl).error(R.mipmap.nan_select).into(iv_home_userIcon);
                } else {
                    Glide.with(getActivity()).load(imgUrl).error(R.mipmap.nu_select).into(iv_home_userIcon);
                }
            } else {
                if (settingManager.getSex() == 1) {
                    iv_home_userIcon.setImageResource(R.mipmap.nan_select);
                } else {
                    iv_home_userIcon.setImageResource(R.mipmap.nu_select);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收秤数据并分发处理
     *
     * @param revData
     */
    public void activityChangeFragment(String revData) {
        LogUtil.e("***Home2Fragment接收到的数据***" + revData);
        // Both error codes only show a toast. Any other string is treated as a scale frame.
        if (revData.equals(AppConstants.ERROR_CODE)) {
            Toast.makeText(getContext(), "用户参数错误", Toast.LENGTH_LONG).show();
        } else if (revData.equals(AppConstants.ERROR_CODE_TEST)) {
            Toast.makeText(getContext(), "测脂错误", Toast.LENGTH_LONG).show();
        } else {
            try {
                String choice_scale = "";
                // Only the scale-type prefix is matched without regard to case. When neither
                // prefix matches, CURRENT_SCALE becomes an empty string.
                if (revData.toLowerCase().startsWith(AppConstants.BODY_SCALE)) {
                    choice_scale = AppConstants.BODY_SCALE;
                } else if (revData.toLowerCase().startsWith(AppConstants.BATHROOM_SCALE)) {
                    choice_scale = AppConstants.BATHROOM_SCALE;
                }
                AppConstants.CURRENT_SCALE = choice_scale;
                // Only 22-character frames are used; frames of any other length are dropped
                // without notice.
                if (revData.length() == 22) {
                    if (RecordDao.isLockData(revData)) {
                        LogUtil.e("******锁定数据******" + revData);
                        // 是长度为22的锁定测量数据解析
                        if (System.currentTimeMillis() - AppConstants.receiveDataTime > 8000) {
                            AppConstants.receiveDataTime = System.currentTimeMillis();
                            dueDate(revData, 3);
                        }
                    } else {
                        //是长度为22的运行数据解析
                        LogUtil.e("*****过程数据*****" + revData);
                        dueDate(revData, 2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理数据（运行数据，锁定数据）
     */
    public void dueDate(String revData, int dataType) {
        //根据类型 区分 收到的秤 类型为锁定数据还是运行数据
        LogUtil.e("***dataType-->" + dataType + "**revData***" + revData + "**Thread**" + Thread.currentThread().getName());
        if (2 == dataType) {
            Message msg = mHandler.obtainMessage();
            msg.what = 272;
            msg.obj = revData;
            mHandler.sendMessage(msg);
        } else if (3 == dataType) {
            // 锁定数据
            LogUtil.e("****新秤锁定数据****lastRevData*" + lastRevData);
            Message msg = mHandler.obtainMessage();
            msg.what = 273;
            msg.obj = revData;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 解析并处理锁定数据
     */
    private void lockData(String revData, Home2Fragment fragment) {
        // A frame is processed when more than 10 s have passed since the last processed frame, or
        // when it differs from that frame. An identical frame 4 s later is skipped, while a
        // different frame 4 s later is processed.
        if (System.currentTimeMillis() - fragment.curDateTime > 10 * 1000 || !fragment.lastRevData.equals(revData)) {
            fragment.lastRevData = revData;
            fragment.curDateTime = System.currentTimeMillis();
            LogUtil.e("****新秤锁定数据**curDateTime***" + fragment.curDateTime);
            fragment.receiveRecord = MyUtil.parseScaleLockData(revData, fragment.settingManager);
            LogUtil.e("****新秤锁定数据**receiveRecord***" + fragment.receiveRecord.getSweight());
            float curWeight = Float.parseFloat(fragment.receiveRecord.getSweight());
            // A zero weight is ignored, so the home card and the stored data are left as they
            // were.
            if (curWeight != 0) {
                LogUtil.e("****锁定后的数据**体重**" + curWeight);
                if (fragment.receiveRecord != null) {
                    // Readings whose rweight is above 230 are rejected with a toast, and nothing
                    // is saved or shown for them.
                    if (fragment.receiveRecord.getRweight() > 230.f) {
                        ToastUtil.show(getContext(), "数据测量错误，请重新称重");
                    } else {
                        setWeightAnimator();
                        // Must read htWeightKg before the next line overwrites it. A previous
                        // weight of 60.0 and a new weight of 59.4 give -0.6.
                        fragment.compareWeight = (curWeight - fragment.htWeightKg);
                        fragment.receiveRecord.setCompareRecord((float) fragment.compareWeight);
                        fragment.htWeightKg = curWeight;
                        // Characters 10–15 hold three hex byte pairs, which are joined in reverse
                        // order before conversion. For example, "a1b2c3" becomes "c3b2a1".
                        fragment.impedance = StringUtils.hexToTen(revData.substring(14, 16) +
                                revData.substring(12, 14) + revData.substring(10, 12));
                        fragment.timeDate = TimeUtils.getCurrentDateTime();
                        // loadLockData sets fragment.bodyFat, and saveDataToServerAndLocal reads
                        // it, so the order of these two calls matters.
                        loadLockData(fragment.impedance, this);
                        saveDataToServerAndLocal(fragment.bodyFat);
                        // The comparison dialog opens 2 s after the reading and is closed after 5
                        // s if it is still showing. Both runnables go through mHandler, so
                        // onDestroy cancels them.
                        fragment.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment.showed)
                                    showLockDialog(-1, false);
                            }
                        }, 2000);
                        fragment.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fragment.lockDataDialog != null && fragment.lockDataDialog.isShowing()) {
                                            fragment.lockDataDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }, 5000);
                    }
                }
            }
        }
    }

    /**
     * Runs the body-fat calculation for the stored weight and the member's height, sex and age,
     * then fills the body-fat, BMI and score views. It also stores the BMI in settings, sets the
     * advice text and restarts the walker. Results are read from the ht* fields after
     * getBodyfatParameters() has been called.
     */
    private void loadLockData(int impedance, Home2Fragment fragment) {
        LogUtil.e("***impedance***" + impedance);
        HTPeopleGeneral bodyFat = new HTPeopleGeneral(fragment.htWeightKg,
                fragment.settingManager.getHeight(), fragment.settingManager.getSex(),
                fragment.settingManager.getAge(), impedance);
        LogUtil.e("**htWeightKg*" + fragment.htWeightKg + "**height*" + fragment.settingManager.getHeight()
                + "**sex*" + fragment.settingManager.getSex() + "**age*" + fragment.settingManager.getAge()
                + "**impedance*" + impedance + "**parameters*" + bodyFat.getBodyfatParameters());
        if ((bodyFat).getBodyfatParameters() == 0) {

        }
        // The result is kept so saveDataToServerAndLocal and showLockDialog can use it, and
        // bodyScore drives setPeopleProgressLoad below.
        fragment.bodyFat = bodyFat;
        fragment.bodyScore = bodyFat.htBodyScore;
        fragment.bmr = bodyFat.htBMR;
        fragment.tvBodyGrade.setText(String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage) + "%");
        fragment.tvFatState.setText(StripedStand.getInstance(getContext())
                .bftLevel(bodyFat.htSex, bodyFat.htAge, bodyFat.htBodyfatPercentage));
        fragment.tvBMIState.setText(StripedStand.getInstance(getContext()).bmiLevel(bodyFat.htBMI));
        fragment.settingManager.setBMI(String.valueOf(bodyFat.htBMI));
        fragment.tvBodyScoreValue.setText(".(" + bodyScore + ")");
        fragment.tvBMIGrade.setText(String.format(Locale.UK, "%.1f", bodyFat.htBMI));
        setBmiShow(bodyFat.htBMI);
        setPeopleProgressLoad();
    }

    //用于显示对比的弹窗
    private void showLockDialog(int weightCount, boolean showAnim) {
        // Any dialog already on screen is closed first, so at most one comparison dialog is open.
        if (lockDataDialog != null && lockDataDialog.isShowing()) {
            lockDataDialog.dismiss();
        }
        // One builder is reused for every dialog, so each value below must be set again on every
        // call.
        if (this.builder == null) {
            this.builder = new LockDataDialog.Builder(getContext());
        }
        // Before the first calculation, the dialog shows 0 for BMI and score.
        if (this.bodyFat != null) {
            this.builder.setBmiValue(this.bodyFat.htBMI);
            builder.setBodyScore(this.bodyFat.htBodyScore);
        } else {
            this.builder.setBmiValue(0);
            this.builder.setBodyScore(0);
        }
        // lockData passes -1 with no animation. A flag tap passes the number of local records and
        // animates the dialog.
        this.builder.setWeightCount(weightCount);
        this.builder.setWeightCompareValue((float) compareWeight);
        builder.setWeightValue(htWeightKg);
        builder.setAnim(showAnim);
        this.lockDataDialog = this.builder.create();
        this.lockDataDialog.show();
    }

    private void loadHistoricalData() {
        // Asks for rows 0 to 2 of this member's history. The reply arrives as
        // GET_HIS_BODY_DATA_SUCCESS, which stores the rows locally and updates the card if the
        // newest row changed.
        Map<String, String> map = new HashMap<>();
        map.put("uid", settingManager.getUid());
        map.put("starRow", "0");
        map.put("endRow", "2");
        map.put("token", settingManager.getToken());
        DataTask.getHistoricalData(CommonData.SELECT_HISTORICAL_DATA, map, mHandler);
    }

    /**
     * Derives the values that HTPeopleGeneral does not return, then uploads the reading and
     * prepares the local copy with the same timestamp. A 60 kg reading at 25 % fat and 170 cm
     * gives a fat-free mass of 45 kg, a standard weight of 21.75 × 170 × 170 / 10000 ≈ 62.86 kg,
     * and a subFat of 2 × 25 / 3 ≈ 16.67.
     */
    private void saveDataToServerAndLocal(HTPeopleGeneral bodyFat) {
        //无脂肪体重=体重-(体重*(体脂率/100))
        double noFatKg = bodyFat.htWeightKg * (1 - bodyFat.htBodyfatPercentage / 100);
        //    标准体重=(身高*身高)*21.75
        double standardWeight = (21.75 * bodyFat.htHeightCm * bodyFat.htHeightCm) / 10000.0;
        int obsLevel = StripedStand.obsInt(bodyFat.htBMI);
        // subFat = (BFR*2.0)/3.0
        float subFat = (float) (2.0 * bodyFat.htBodyfatPercentage / 3.0);
        String createDate = saveServiceData(bodyFat, noFatKg, standardWeight, obsLevel, subFat);
        saveLocalData(bodyFat, noFatKg, standardWeight, obsLevel, subFat, createDate);
    }

    /**
     * Returns createDate so the local copy built next carries the same timestamp as the uploaded
     * record. The server reply arrives as SAVE_BODY_DATA_SUCCESS or SAVE_BODY_DATA_FAIL.
     */
    private String saveServiceData(HTPeopleGeneral bodyFat, double noFatKg, double standardWeight, int obsLevel, float subFat) {
        Map<String, String> map = new HashMap<>();
        String createDate = DateUtil.formatDate(System.currentTimeMillis());
        map.put("accountUid", settingManager.getUid());
        map.put("createAccount", settingManager.getPhoneNumber());
        map.put("weightKg", "" + bodyFat.htWeightKg);
        map.put("fat", "" + bodyFat.htBodyfatPercentage);
        map.put("muscle", "" + bodyFat.htMuscleKg);
        map.put("visceralfat", "" + bodyFat.htVFAL);
        map.put("metabolize", "" + bodyFat.htBMR);

        map.put("watercontent", "" + bodyFat.htWaterPercentage);
        map.put("bones", "" + bodyFat.htBoneKg);
        map.put("bmi", "" + bodyFat.htBMI);
        map.put("createDate", createDate);
        map.put("protein", "" + bodyFat.htProteinPercentage);
        map.put("nofatWeight", "" + noFatKg);
        // 肥胖度
        map.put("obsLevel", "" + obsLevel);
        //    subFat (皮下脂肪)=(BFR*2.0)/3.0
        map.put("subFat", "" + subFat);
        map.put("bodyAge", "" + bodyFat.htBodyAge);
        map.put("bodyScore", "" + bodyFat.htBodyScore);
        map.put("bodyType", "" + bodyFat.htBodyType);
        map.put("standardWeight", "" + standardWeight);

        map.put("impedance", "" + impedance);
        map.put("token", settingManager.getToken());
        LogUtil.e("***map***" + map);
        DataTask.saveBodyData(CommonData.ADD_WEIGHT, map, mHandler);
        return createDate;
    }

    /**
     * Local copy of the last uploaded reading. It waits for the SAVE_BODY_DATA_SUCCESS reply,
     * which gives it the server uid and writes it to the database.
     */
    private HistoricalResult.ObjBean.ListBean fatDataInfo;

    private void saveLocalData(HTPeopleGeneral bodyFat, double noFatKg, double standardWeight,
                               int obsLevel, float subFat, String createDate) {

        // 保存当前数据到本地
        fatDataInfo = new HistoricalResult.ObjBean.ListBean();
        // Nothing is stored here. The record is written to the database only in the
        // SAVE_BODY_DATA_SUCCESS case, so a failed upload leaves no local row.
        fatDataInfo.setCreateDate(createDate);
        fatDataInfo.setWeightKg(bodyFat.htWeightKg);
        fatDataInfo.setAccountUid(Integer.parseInt(settingManager.getMainUid()));
        fatDataInfo.setImpedance(impedance);
        fatDataInfo.setBmi(bodyFat.htBMI);
        fatDataInfo.setBodyAge(bodyFat.htBodyAge);
        // A provisional uid one above the newest local record; it is replaced by the server uid
        // before the record is saved.
        fatDataInfo.setUid(++lastUID);
        fatDataInfo.setBodyScore(bodyFat.htBodyScore);
        fatDataInfo.setBodyType(bodyFat.htBodyType);
        fatDataInfo.setBones(bodyFat.htBoneKg);
        fatDataInfo.setCreateAccount(settingManager.getPhoneNumber());
        fatDataInfo.setWatercontent(bodyFat.htWaterPercentage);
        fatDataInfo.setNofatWeight(noFatKg);
        fatDataInfo.setStandardWeight(standardWeight);
        fatDataInfo.setObsLevel(obsLevel);
        fatDataInfo.setProtein(bodyFat.htProteinPercentage);
        //    subFat (皮下脂肪)=(BFR*2.0)/3.0
        fatDataInfo.setSubFat(subFat);
        fatDataInfo.setFat(bodyFat.htBodyfatPercentage);
        fatDataInfo.setVisceralfat(bodyFat.htVFAL);
        fatDataInfo.setMetabolize(bodyFat.htBMR);
        fatDataInfo.setMuscle(bodyFat.htMuscleKg);

        LogUtil.e("**DataTask**fatDataInfo***" + fatDataInfo);
    }

    private int screenWidth;

    /**
     * Snaps the walker back to its start with a zero-length animation from -xOffset, using the
     * previous travel. With a score of 0 or below it stops there and empties the bar. Otherwise it
     * computes the new travel and starts both the walk and the progress thread. For a screen 1080
     * px wide with 82 dp = 246 px, the track is 834 px, so a score of 80 gives xOffset = 667.2 and
     * density = 8.34.
     */
    private void setPeopleProgressLoad() {

        if (bodyScore <= 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gifPeopleRoad, "translationX", -xOffset, 0);
            objectAnimator.setDuration(0).start();
            gifPeopleRoad.setImageResource(R.mipmap.people_new);
            pbBodyIndex.setProgress(0);
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gifPeopleRoad, "translationX", -xOffset, 0);
            objectAnimator.setDuration(0).start();
            LogUtil.e("***屏幕宽度**" + screenWidth);
            gifPeopleRoad.setImageResource(R.mipmap.people_anim_new);
            xOffset = ((bodyScore / 100.0f) * (screenWidth - DisplayUtil.dp2px(getContext(), 82)));
            density = (screenWidth - DisplayUtil.dp2px(getContext(), 82)) / 100.0f;
            LogUtil.e("**bodyScore/100**" + (bodyScore / 100.0f) + "**xOffset**" + xOffset + "***time**" + bodyScore * 27
                    + "***density***" + density);

            peopleRoad(xOffset);
            // Each call starts a new thread, so a second reading that arrives while one is still
            // filling makes two threads step the same bar.
            new Thread(mRunnable).start();
        }
    }

    /**
     * Moves the walker linearly from 0 to xOffset over 27 ms per score point. It shares the
     * fragment's monitor with the PROGRESSBAR_LOAD case.
     */
    private synchronized void peopleRoad(float xOffset) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gifPeopleRoad, "translationX", 0, xOffset);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(bodyScore * 27).start();
    }

    /**
     * Picks one of two advice texts at random for the BMI category returned by
     * StripedStand.bmiString. Math.random() * 2.0 truncated gives index 0 or 1, so each of the
     * four string arrays needs at least two entries. Categories other than 1–4 use the standard
     * texts.
     */
    private void setBmiShow(double bmiString) {
        LogUtil.e("****BMI值****" + bmiString);
        String[] slims = getResources().getStringArray(R.array.slim);
        String[] standards = getResources().getStringArray(R.array.standard);
        String[] overWeights = getResources().getStringArray(R.array.overWeight);
        String[] fatWeights = getResources().getStringArray(R.array.fatWeight);
        int index = (int) (Math.random() * 2.0);
        int bmi = StripedStand.bmiString(bmiString);
        if (bmi == 1) {
            fTvContent.setText(slims[index]);
        } else if (bmi == 2) {
            fTvContent.setText(standards[index]);
        } else if (bmi == 3) {
            fTvContent.setText(overWeights[index]);
        } else if (bmi == 4) {
            fTvContent.setText(fatWeights[index]);
        } else {
            fTvContent.setText(standards[index]);
        }
    }

    /**
     * Pulses the centre block twice: its scale and alpha go 0.3 → 1 → 0.3 → 1 together over 2 s.
     */
    private void setWeightAnimator() {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(rlCenter, "scaleX", 0.3f, 1.0f, 0.3f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rlCenter, "scaleY", 0.3f, 1.0f, 0.3f, 1f);
        //透明度在0.3和1之间变化
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlCenter, "alpha", 0.3f, 1.0f, 0.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).with(objectAnimator);
        //动画的持续时间
        animatorSet.setDuration(2000);
        //正式启动动画
        animatorSet.start();
    }

    @OnClick({R.id.iv_home_userIcon, R.id.rlSearch, R.id.ivQuestion, R.id.rlHomeBg,
            R.id.rlFlag, R.id.ivFlag, R.id.rl_food_plan, R.id.rlDietAdvice, R.id.rlSportAdvice
            , R.id.rlWeightAdvice, R.id.rlConsumptionAdvice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_userIcon:
                // Taps on the avatar less than 1 s apart are ignored, so the popup is not rebuilt
                // twice.
                if (System.currentTimeMillis() - userOnClickTime > 1000) {
                    initSelectPopup();
                    if (typeSelectPopup != null) {
                        if (!typeSelectPopup.isShowing()) {
                            typeSelectPopup.showAsDropDown(iv_home_userIcon);
                        }
                    }
                    userOnClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.rlSearch:
                startActivity(new Intent(getActivity(), AddFoodActivity.class));
                break;
            case R.id.ivQuestion:
                // Sharing needs at least one locked reading stored locally for the current uid;
                // otherwise a toast asks the user to weigh first.
                List<HistoricalResult.ObjBean.ListBean> beanList = DataManager.
                        selectAllFatData(settingManager.getUid());
                if (beanList != null && !beanList.isEmpty()) {
                    showPopupWindow();
                } else {
                    Toast.makeText(getContext(), "您当前暂无数据,请先上称称重!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlHomeBg:
                Intent intent = new Intent(getActivity(), MeasureDataDetailsActivity.class);
                // Passes the card's current weight, impedance and time, as set by unitSwitch, the
                // history reply or lockData.
                intent.putExtra("WEIGHT_DATA", htWeightKg);
                intent.putExtra("IMPEDANCE_DATA", impedance);
                intent.putExtra("TIME_DATA", timeDate);
                startActivity(intent);
                break;
            case R.id.rlFlag:
            case R.id.ivFlag:
                List<HistoricalResult.ObjBean.ListBean> objList = DataManager.selectAllFatData(settingManager.getUid());
                if (objList != null && !objList.isEmpty()) {
                    // The number of local records becomes the dialog's weighing count, and the
                    // dialog animates in.
                    showLockDialog(objList.size(), true);
                } else {
                    Toast.makeText(getContext(), "请先上称称重后分享!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_food_plan:
                Intent foodIntent = new Intent(getActivity(), FoodPlanActivity.class);
                // Only this entry passes the BMR from the last calculation; rlDietAdvice opens the
                // same screen without it.
                foodIntent.putExtra("BODY_FAT_BMR", bmr);
                startActivity(foodIntent);
                break;
            case R.id.rlDietAdvice:
                startActivity(new Intent(getActivity(), FoodPlanActivity.class));
                break;
            case R.id.rlSportAdvice:
                startActivity(new Intent(getContext(), CommunityVideoListActivity.class));
                break;
            case R.id.rlWeightAdvice:
            case R.id.rlConsumptionAdvice:
                // 切换到历史数据页
                Main2Activity activity = (Main2Activity) getActivity();
                activity.radio_history.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last accepted avatar tap, used for the 1-second guard.
     */
    private long userOnClickTime;

    /**
     * Shows a bottom sheet with four share targets and a cancel button. Each target sends the same
     * title, body text and link through ShareUtil, passes this fragment as the callback and closes
     * the sheet. onDestroy dismisses the sheet if it is still open.
     */
    private void showPopupWindow() {
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.share_pop_window);
        bottomSheet.show();
        TextView mWeixin = (TextView) bottomSheet.findViewById(R.id.tvWeixihaoyou);
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechat(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(),
                                settingManager.getPhoneNumber()),
                        "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, Home2Fragment.this);
                LogUtil.e("*****Constant.SHARE_URL***" + CommonData.SHARE_URL);
                bottomSheet.dismiss();
            }
        });

        TextView mPengyou = (TextView) bottomSheet.findViewById(R.id.tvPengyouquan);
        mPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.sharepyq(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(),
                                settingManager.getPhoneNumber()),
                        "新时代营养饮食健康观--倡导者",
                        CommonData.SHARE_URL, Home2Fragment.this);
                LogUtil.e("*****Constant.SHARE_URL***" + CommonData.SHARE_URL);
                bottomSheet.dismiss();
            }
        });

        TextView mQQ = (TextView) bottomSheet.findViewById(R.id.tvQQ);
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(),
                                settingManager.getPhoneNumber()),
                        "新时代营养饮食健康观--倡导者",
                        CommonData.SHARE_URL, Home2Fragment.this);

                bottomSheet.dismiss();
            }
        });

        TextView mweibo = (TextView) bottomSheet.findViewById(R.id.tvWeibo);
        mweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWeibo(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(),
                                settingManager.getPhoneNumber()),
                        "新时代营养饮食健康观--倡导者",
                        CommonData.SHARE_URL, Home2Fragment.this);
                bottomSheet.dismiss();
            }
        });

        TextView mCancel = (TextView) bottomSheet.findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        LogUtil.e("***platform**" + platform.getName() + "**i**" + action + "***hashMap***" + hashMap);
        ToastUtil.show(getContext(), "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil.e("***platform**" + platform.getName() + "**i**" + action + throwable.getLocalizedMessage());
        ToastUtil.show(getContext(), "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        //platform->platform.getName()进行打印
        LogUtil.e("***platform**" + platform.getName() + "**i**");
        ToastUtil.show(getContext(), "取消分享");

    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. It is built at field
     * initialisation with no Looper argument, so it runs on the looper of the thread that created
     * the fragment. Network tasks, the frame entry points and the progress thread all deliver
     * their results here.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<Home2Fragment> ref;

        PreviewHandler(Home2Fragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Home2Fragment activity = ref.get();
            if (activity != null) {
                if (activity != null) {
                    // Messages are still handled while the fragment is detached and getActivity()
                    // is null. They are dropped only while the activity is finishing.
                    if (activity.getActivity() == null || !activity.getActivity().isFinishing()) {
                        switch (msg.what) {
                            case Constant.GET_HIS_BODY_DATA_SUCCESS:
                                HistoricalResult historicalResult = (HistoricalResult) msg.obj;
                                if (historicalResult != null) {
                                    HistoricalResult.ObjBean objBean = historicalResult.getObj();
                                    if (objBean != null) {
                                        List<HistoricalResult.ObjBean.ListBean> objBeanList = objBean.getList();
                                        if (objBeanList != null && !objBeanList.isEmpty()) {
                                            //取出最近两条数据，比较体重值
                                            DataManager.saveOrUpdateAllFatData(objBeanList);
                                            if (activity.htWeightKg == objBeanList.get(0).getWeightKg()
                                                    && activity.impedance == objBeanList.get(0).getImpedance()) {
                                                //数据没变
                                            } else {
                                                activity.htWeightKg = objBeanList.get(0).getWeightKg();
                                                activity.impedance = objBeanList.get(0).getImpedance();
                                                MyUtil.setHomeWeightData(getContext(), activity.htWeightKg, activity.tvWeightTitle, activity.tvWeightDot, activity.tvWeightUnit, activity.settingManager);
                                                loadLockData(activity.impedance, activity);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 272:
                                // Live, unlocked frame: only the weight text is updated, and
                                // nothing is parsed for body composition or saved.
                                String revData = (String) msg.obj;
                                if (revData != null) {
                                    float weight = MyUtil.setProcessHomeWeightData(getContext(), revData, activity.tvWeightTitle, activity.tvWeightDot, activity.tvWeightUnit,
                                            activity.settingManager.getWeightUnit());
                                    LogUtil.e("***过程数据*weight***" + weight);
                                }
                                break;
                            case 273:
                                // Locked frame: the reading is parsed, calculated, uploaded and
                                // shown, subject to the 10-second repeat check in lockData.
                                revData = (String) msg.obj;
                                if (revData != null) {
                                    lockData(revData, activity);
                                }
                                break;
                            case Constant.GET_USER_LIST_SUCCESS:
                                loadUserList(msg, activity);
                                break;
                            case Constant.PROGRESSBAR_LOAD:
                                // Locks the same monitor as peopleRoad. The null check skips the
                                // update once ButterKnife has unbound the view.
                                synchronized (Home2Fragment.this) {
                                    if (activity.pbBodyIndex != null)
                                        activity.pbBodyIndex.setProgress((Integer) msg.obj);
                                }
                                break;
                            case Constant.RESPONSE_ERROR:
                                // A generic error hides both loaders and the food empty-state
                                // text.
                                activity.tvNotData.setVisibility(View.GONE);
                                activity.pbLoad.setVisibility(View.GONE);
                                activity.pbLoad01.setVisibility(View.GONE);
                                break;
                            case Constant.GET_RECOMMEND_SPORT_SUCCESS:
                                LogUtil.e("***获取运动推荐成功***");
                                SportAdviceBean sportAdviceBean = (SportAdviceBean) msg.obj;
                                if (sportAdviceBean != null) {
                                    sportRecommend(sportAdviceBean, activity);
                                }
                                break;
                            case Constant.GET_RECOMMEND_SPORT_FAIL:
                                LogUtil.e("***获取运动推荐失败***");
                                break;
                            case Constant.SAVE_BODY_DATA_SUCCESS:
                                LogUtil.e("****成功上传一条数据***");
                                // The fragment also receives this event itself, so a successful
                                // upload reloads its own chart.
                                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                                FatDataInfo fatData = (FatDataInfo) msg.obj;
                                if (fatData != null) {
                                    FatDataInfo.ObjBean objBean = fatData.getObj();
                                    if (objBean != null) {
                                        // receiveRecord was set by the lockData call that started
                                        // this upload. The server's uid replaces the provisional
                                        // one before the local copy is saved.
                                        activity.receiveRecord.setUseId(objBean.getAccountUid());
                                        activity.receiveRecord.setCid(objBean.getUid());
                                        activity.fatDataInfo.setUid(objBean.getUid());
                                        LogUtil.e("***fatDataInfo-->" + activity.fatDataInfo);
                                        DataManager.saveOrUpdateOneFatData(activity.fatDataInfo);
                                    }
                                }
                                break;
                            case Constant.SAVE_BODY_DATA_FAIL:
                                LogUtil.e("****失败上传一条数据***");
                                break;
                            case Constant.GET_CHART_DATA_SUCCESS:
                                ChartDataResult chartData = (ChartDataResult) msg.obj;
                                if (chartData != null) {
                                    LogUtil.e("***曲线数据***" + chartData);
                                    convertData(chartData, activity);
                                    initWeightTendency(activity);
                                } else {
                                    // A null chart reply still clears the calorie diagram and
                                    // redraws it empty, with the member's calorie target.
                                    if (activity.caloricEntityList != null)
                                        activity.caloricEntityList = new ArrayList<>();
                                    activity.caloricEntityList.clear();
                                    float bmr = Tool.findKcalByAgeOrSex
                                            (activity.settingManager.getAge(), activity.settingManager.getSex());
                                    activity.hotColumnDiagramView.setData(activity.caloricEntityList, 5000, bmr);
                                    activity.hotColumnDiagramView.scrollToLatest();
                                }
                                break;
                            case Constant.GET_CHART_DATA_FAIL:
                                LogUtil.e("***曲线数据获取失败***");
                                // On failure, the second loader is replaced with the "no more
                                // data" text.
                                activity.pbLoad01.setVisibility(View.GONE);
                                activity.tvNotData01.setVisibility(View.VISIBLE);
                                activity.tvNotData01.setText(R.string.noMoreData);
                                break;
                            case Constant.GET_FOOD_PLAN_SUCCESS:
                                if (msg.obj != null) {
                                    FoodPlanBean foodPlanBean = (FoodPlanBean) msg.obj;
                                    if (foodPlanBean != null) {
                                        loadFoodData(foodPlanBean, activity);
                                    }
                                }
                                break;
                            case Constant.GET_FOOD_PLAN_FAIL:
                                // The food list is hidden and the empty-state text is shown
                                // instead.
                                activity.pbLoad.setVisibility(View.GONE);
                                activity.oRVFood.setVisibility(View.GONE);
                                activity.tvNotData.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is created once, and later results replace its data.
     */
    private void sportRecommend(SportAdviceBean sportAdviceBean, Home2Fragment activity) {
        // Hides the second loader and its empty-state text before the null checks, so they stay
        // hidden even when the reply has no videos.
        activity.pbLoad01.setVisibility(View.GONE);
        activity.tvNotData01.setVisibility(View.GONE);
        if (sportAdviceBean != null) {
            SportAdviceBean.ObjBean objBean = sportAdviceBean.getObj();
            if (objBean != null) {
                // The reply lists the recommended course videos; a tap on one asks for its detail.
                List<SportAdviceBean.ObjBean.VideoBean> sportEntities = objBean.getVideo();
                if (sportEntities != null) {
                    if (activity.sportAdviceAdapter == null) {
                        activity.sportAdviceAdapter = new SportAdviceAdapter(getContext(), sportEntities, activity.mHandler);
                        activity.oRVSport.setAdapter(activity.sportAdviceAdapter);
                    } else {
                        activity.sportAdviceAdapter.setData(sportEntities);
                    }
                }
            }
        }
    }

    private void loadFoodData(FoodPlanBean foodPlanBean, Home2Fragment fragment) {
        // The food list is made visible before the checks. A reply with no foods therefore leaves
        // the adapter's previous items on screen.
        fragment.pbLoad.setVisibility(View.GONE);
        fragment.oRVFood.setVisibility(View.VISIBLE);
        fragment.tvNotData.setVisibility(View.GONE);
        if (foodPlanBean != null) {
            LogUtil.e("****foodPlanBean***" + foodPlanBean);
            FoodPlanBean.ObjBean obj = foodPlanBean.getObj();
            if (obj != null) {
                if (obj.getBooheeFoods() != null && !obj.getBooheeFoods().isEmpty()) {
                    if (fragment.foodPlanAdapter == null) {
                        fragment.foodPlanAdapter = new FoodAdviceAdapter
                                (getContext(), obj.getBooheeFoods());
                        fragment.oRVFood.setAdapter(fragment.foodPlanAdapter);
                    } else {
                        fragment.foodPlanAdapter.setData(obj.getBooheeFoods());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds userList and the local user table from the server reply and makes one member the
     * current one. The main member becomes current when no current member exists or the current
     * uid is the main uid. After that, any sub-member whose uid matches the stored uid or the
     * loaded member takes over. The avatar is then reloaded.
     */
    private void loadUserList(Message msg, Home2Fragment fragment) {
        UserListResult userListResult = (UserListResult) msg.obj;
        LogUtil.e("****成员列表****" + userListResult);
        if (userListResult != null) {
            if (userListResult.getSon() != null) {
                // The list and table are cleared only when the reply has a sub-member list;
                // otherwise both are left untouched.
                fragment.userList.clear();
                DataManager.deleteAllUserInfo();
                UserListResult.FatherBean fatherBean = userListResult.getFather();
                if (fatherBean != null) {
                    // 解析主用户信息
                    UserModel userModel = new UserModel();
                    userModel.setUserName(fatherBean.getName());
                    userModel.setBheigth(fatherBean.getHeight());
                    userModel.setLevel("" + fatherBean.getGrade());
                    userModel.setWeightUnit("" + fatherBean.getUnit());
                    userModel.setTargetWeight(fatherBean.getTargetWeightKg());
                    userModel.setPer_photo(fatherBean.getImageUrl());
                    userModel.setSex("" + fatherBean.getSex());
                    userModel.setUid(fatherBean.getUid());
                    userModel.setId(fatherBean.getUid());
                    userModel.setUserType(0);

                    // The birthday string is read by position: year from characters 0–3, month
                    // from 5–6 and day from 8–9. A "yyyy-MM-dd" string therefore works. The year -
                    // 1900 and month - 1 offsets are the ones java.util.Date's constructor
                    // expects.
                    String birthday = DateUtil.stampToDate02(fatherBean.getBirthday());
                    userModel.setBirth(birthday);
                    int year = Integer.parseInt(birthday.substring(0, 4));
                    int month = Integer.parseInt(birthday.substring(5, 7));
                    int day = Integer.parseInt(birthday.substring(8, 10));
                    int age = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                    userModel.setAgeYear(age);
                    LogUtil.e("**主用户uid-->" + userModel.getUid() + "**生日-->" + birthday + "****年龄-->" + age);
                    // The main uid is stored before the check below, so that check compares the
                    // current uid against this main member.
                    fragment.settingManager.setMainUid("" + fatherBean.getUid());
                    //如果用户信息不存在、主ID为空或当前ID是主ID的时候，设置主用户信息为当前用户信息
                    if (BaseApplication.currentUser == null || TextUtils.isEmpty
                            (fragment.settingManager.getMainUid()) ||
                            fragment.settingManager.getMainUid().equals(fragment.settingManager.getUid())) {

                        fragment.settingManager.setUid("" + userModel.getUid());
                        fragment.settingManager.setImageUrl(userModel.getPer_photo());
                        fragment.settingManager.setAge(userModel.getAgeYear());
                        fragment.settingManager.setNickName(userModel.getUserName());
                        fragment.settingManager.setHeight((int) userModel.getBheigth());
                        fragment.settingManager.setSex(Integer.parseInt(userModel.getSex()));
                        fragment.settingManager.setTargetWeight(userModel.getTargetWeight());
                        fragment.settingManager.setImageUrl(userModel.getPer_photo());
                        LogUtil.e("****当前为主用户***" + userModel);
                        BaseApplication.currentUser = userModel;
                    }
                    // The main member is added first, so it heads the switch popup.
                    fragment.userList.add(userModel);
                    DataManager.saveOrUpdateUserInfo(userModel);
                }
                UserListResult.SonBean sonBean;
                for (int i = 0; i < userListResult.getSon().size(); i++) {
                    // 解析从用户信息
                    sonBean = (UserListResult.SonBean) userListResult.getSon().get(i);
                    UserModel userModel = new UserModel();
                    userModel.setUid(sonBean.getUid());
                    userModel.setUserName(sonBean.getName());
                    userModel.setBheigth(sonBean.getHeight());
                    userModel.setLevel(sonBean.getGrade());
                    userModel.setWeightUnit("" + sonBean.getUnit());
                    String birthday = DateUtil.stampToDate02(sonBean.getBirthday());
                    userModel.setBirth(birthday);
                    int year = Integer.parseInt(birthday.substring(0, 4));
                    int month = Integer.parseInt(birthday.substring(5, 7));
                    int day = Integer.parseInt(birthday.substring(8, 10));
                    int age = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                    userModel.setAgeYear(age);
                    userModel.setTargetWeight(sonBean.getTargetWeightKg());
                    userModel.setPer_photo(sonBean.getImageUrl());
                    userModel.setSex("" + sonBean.getSex());
                    userModel.setId(sonBean.getUid());
                    userModel.setUserType(1);
                    LogUtil.e("**从用户-->" + userModel.getUid() + "**生日-->" + birthday + "****年龄-->" + age);
                    // A member whose uid matches the current uid, or the loaded user, becomes
                    // BaseApplication.currentUser and overwrites the stored profile.
                    if (fragment.settingManager.getUid().equals("" + userModel.getUid()) ||
                            (BaseApplication.currentUser != null &&
                                    BaseApplication.currentUser.getUid() == userModel.getUid())) {
                        // 若当前用户的id与列表中用户数据ID相同，更新用户信息
                        LogUtil.e("****有相同uid的从用户****" + userModel.getUid());
                        BaseApplication.currentUser = userModel;
                        fragment.settingManager.setUid("" + userModel.getUid());
                        fragment.settingManager.setImageUrl(userModel.getPer_photo());
                        fragment.settingManager.setAge(userModel.getAgeYear());
                        fragment.settingManager.setNickName(userModel.getUserName());
                        fragment.settingManager.setHeight((int) userModel.getBheigth());
                        fragment.settingManager.setSex(Integer.parseInt(userModel.getSex()));
                        fragment.settingManager.setTargetWeight(userModel.getTargetWeight());
                        fragment.settingManager.setImageUrl(userModel.getPer_photo());
                    }
                    fragment.userList.add(userModel);
                    DataManager.saveOrUpdateUserInfo(userModel);
                }
                LogUtil.e("***userModel**" + BaseApplication.currentUser);
                // The avatar is reloaded only once some member has become current.
                if (BaseApplication.currentUser != null) {
                    setHeadIcon();
                }
            }
        }
    }

    // 解析获取的曲线数据
    private void convertData(ChartDataResult chartData, Home2Fragment fragment) {
        // Splits one chart reply into the calorie columns and the weight points. Both outputs are
        // fields that generateData and hotColumnDiagramView read afterwards.
        List<ChartDataResult.ListFoodBean> foodBeanList = chartData.getListFood();
        List<ChartDataResult.ListSportBean> sportBeanList = chartData.getListSport();
        List<ChartDataResult.ListBean> bodyDataList = chartData.getList();
        initFoodSportData(foodBeanList, sportBeanList, fragment);
        init5BodyFatData(bodyDataList, fragment);
    }

    /**
     * Builds one calorie entry per day from the food and sport lists. When only one list has rows,
     * entries keep the reply's order; when both do, entries are sorted by createTime. Each entry
     * missing an intake or burn value is then filled from the other list's row for the same day,
     * and later duplicates of a day are removed. The result goes to the diagram together with the
     * calorie target.
     */
    private void initFoodSportData(List<ChartDataResult.ListFoodBean> foodBeanList,
                                   List<ChartDataResult.ListSportBean> sportBeanList, Home2Fragment fragment) {
        if (fragment.caloricEntityList != null) {
            fragment.caloricEntityList.clear();
            int foodSum = 0;
            int sportSum = 0;
            if (foodBeanList != null && !foodBeanList.isEmpty()) {
                foodSum = foodBeanList.size();
            }
            if (sportBeanList != null && !sportBeanList.isEmpty()) {
                sportSum = sportBeanList.size();
            }
            if (foodSum != 0 || sportSum != 0) {
                if (foodSum > 0 && sportSum == 0) {
                    if (foodBeanList != null && !foodBeanList.isEmpty()) {
                        for (int i = 0; i < foodBeanList.size(); i++) {
                            ChartDataResult.ListFoodBean foodBean = foodBeanList.get(i);
                            CaloricEntity caloricEntity = new CaloricEntity();
                            caloricEntity.setHotInValue(foodBean.getFoodKalol());
                            caloricEntity.setCreateTime(foodBean.getCreateTime());
                            caloricEntity.setRecordDate(convertDate(foodBean.getDate(), foodBean.getCreateTime(), 0));
                            LogUtil.e("***食物摄入***" + caloricEntity);
                            fragment.caloricEntityList.add(caloricEntity);
                        }
                    }
                } else if (foodSum == 0 && sportSum > 0) {
                    if (sportBeanList != null && !sportBeanList.isEmpty()) {
                        for (int i = 0; i < sportBeanList.size(); i++) {
                            ChartDataResult.ListSportBean sportBean = sportBeanList.get(i);
                            CaloricEntity caloricEntity = new CaloricEntity();
                            caloricEntity.setHotOutValue(sportBean.getSportKalol());
                            caloricEntity.setCreateTime(sportBean.getCreateTime());
                            caloricEntity.setRecordDate(convertDate(sportBean.getDate(), sportBean.getCreateTime(), 0));
                            LogUtil.e("***运动消耗***" + caloricEntity);
                            fragment.caloricEntityList.add(caloricEntity);
                        }
                    }
                } else if (sportSum > 0 && foodSum > 0) {
                    if (foodBeanList != null && !foodBeanList.isEmpty()) {
                        for (int i = 0; i < foodBeanList.size(); i++) {
                            ChartDataResult.ListFoodBean foodBean = foodBeanList.get(i);
                            CaloricEntity caloricEntity = new CaloricEntity();
                            caloricEntity.setHotInValue(foodBean.getFoodKalol());
                            caloricEntity.setCreateTime(foodBean.getCreateTime());
                            caloricEntity.setRecordDate(convertDate(foodBean.getDate(), foodBean.getCreateTime(), 0));
                            LogUtil.e("***食物摄入***" + caloricEntity);
                            fragment.caloricEntityList.add(caloricEntity);
                        }
                    }
                    if (sportBeanList != null && !sportBeanList.isEmpty()) {
                        for (int i = 0; i < sportBeanList.size(); i++) {
                            ChartDataResult.ListSportBean sportBean = sportBeanList.get(i);
                            CaloricEntity caloricEntity = new CaloricEntity();
                            caloricEntity.setHotOutValue(sportBean.getSportKalol());
                            caloricEntity.setCreateTime(sportBean.getCreateTime());
                            caloricEntity.setRecordDate(convertDate(sportBean.getDate(), sportBean.getCreateTime(), 0));
                            LogUtil.e("***运动消耗***" + caloricEntity);
                            fragment.caloricEntityList.add(caloricEntity);
                        }
                    }
                    // The two lists are sorted into one only when both are present. The ascending
                    // order comes from the getUnixTime difference of each createTime.
                    Collections.sort(fragment.caloricEntityList, new Comparator<CaloricEntity>() {
                        @Override
                        public int compare(CaloricEntity o1, CaloricEntity o2) {
                            LogUtil.e("***foodDate-->" + o1.getCreateTime() + "***sportDate-->" + o2.getCreateTime());
                            long foodDate = DateUtil.getUnixTime(o1.getCreateTime());
                            long sportDate = DateUtil.getUnixTime(o2.getCreateTime());
                            LogUtil.e("***foodDate-->" + foodDate + "***sportDate-->" + sportDate);
                            return (int) (foodDate - sportDate);
                        }
                    });
                }
            }
            // Days are matched on the first ten characters of createTime. A food entry for day X
            // with no burn value takes the sportKalol of the sport row for day X, and the sport
            // entry for that day is removed in the next loop.
            for (int i = 0; i < fragment.caloricEntityList.size(); i++) {
                CaloricEntity caloricEntity = fragment.caloricEntityList.get(i);
                String date = caloricEntity.getCreateTime().substring(0, 10);
                double hotInValue = caloricEntity.getHotInValue();
                double hotOutValue = caloricEntity.getHotOutValue();
                LogUtil.e("***摄入*date-->" + date);
                for (int j = 0; foodBeanList != null && j < foodBeanList.size(); j++) {
                    ChartDataResult.ListFoodBean foodBean = foodBeanList.get(j);

                    String fDate = foodBean.getCreateTime().substring(0, 10);
                    if (date.equals(fDate)) {
                        if (hotInValue == 0)
                            fragment.caloricEntityList.get(i).setHotInValue(foodBean.getFoodKalol());
                    }
                }
                for (int j = 0; sportBeanList != null && j < sportBeanList.size(); j++) {
                    ChartDataResult.ListSportBean sportBean = sportBeanList.get(j);

                    String sDate = sportBean.getCreateTime().substring(0, 10);
                    if (date.equals(sDate)) {
                        if (hotOutValue == 0)
                            fragment.caloricEntityList.get(i).setHotOutValue(sportBean.getSportKalol());
                    }
                }
            }
            // For each entry, the list is scanned from the end down to the entry after it, and
            // every entry with the same day is removed. The earliest entry of each day therefore
            // survives, carrying the values filled in above.
            for (int j = 0; j < fragment.caloricEntityList.size() - 1; j++) {
                String date01 = fragment.caloricEntityList.get(j).getCreateTime().substring(0, 10);
                for (int k = fragment.caloricEntityList.size() - 1; k > j; k--) {
                    String date02 = fragment.caloricEntityList.get(k).getCreateTime().substring(0, 10);
                    if (date01.equals(date02)) {
                        fragment.caloricEntityList.remove(k);
                    }
                }
            }
            // The calorie target for this member's age and sex is passed to the diagram with each
            // refresh.
            float bmr = Tool.findKcalByAgeOrSex(fragment.settingManager.getAge(), fragment.settingManager.getSex());
            if (fragment.hotColumnDiagramView != null) {
                fragment.hotColumnDiagramView.setData(fragment.caloricEntityList, 5000, bmr);
                fragment.hotColumnDiagramView.scrollToLatest();
            }
        }
    }

    /**
     * A null list leaves the previous points in place; otherwise the points are rebuilt in reply
     * order. Each point's label is the reply createTime reformatted by convertDate type 0, and its
     * weight field is filled with the body-fat value from getChartData(2, ...).
     */
    private void init5BodyFatData(List<ChartDataResult.ListBean> bodyDataList, Home2Fragment fragment) {
        if (bodyDataList != null) {
            fragment.entityList.clear();
            for (int i = 0; i < bodyDataList.size(); i++) {
                ChartDataResult.ListBean bodyData = bodyDataList.get(i);
                WeightEntity weightEntity = new WeightEntity();
                weightEntity.setDataType(bodyData.getType());
                String date = convertDate(bodyData.getDate(), bodyData.getCreateTime(), 0);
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
                record.setCid(bodyData.getDate());
                LogUtil.e("***刷新曲线图-->" + record.toString());
                weightEntity.setFatRecord(record);
                weightEntity.setWeight(getChartData(2, record));
                fragment.entityList.add(weightEntity);
            }
        }
    }

    /**
     * Type 0 turns a "yyyy-MM-dd…" string into "MM/dd" from characters 5–9, ignoring dateInt.
     * Types 1–3 wrap dateInt in a week, month or year label and ignore the string. Any other type
     * returns an empty string.
     */
    private String convertDate(int dateInt, String dateString, int dateType) {
        String date = "";
        switch (dateType) {
            case 0:
                date = dateString.substring(5, 10);
                date = date.substring(0, 2) + "/" + date.substring(3, 5);
                LogUtil.e("****date****" + date);
                break;
            case 1:
                date = "第" + dateInt + "周";
                break;
            case 2:
                date = dateInt + "月";
                break;
            case 3:
                date = dateInt + "年";
                break;
            default:
                break;
        }
        return date;
    }

    /**
     * 根据类型获取对应的曲线数据
     *
     * @param type
     * @param fatRecord
     * @return
     */
    private float getChartData(int type, FatRecord fatRecord) {
        float data = 0;
        switch (type) {
            case 0:
                data = fatRecord.getRweight();
                break;
            case 1:
                data = fatRecord.getRbmi();
                break;
            case 2:
                //体脂率
                data = fatRecord.getRbodyfat();
                break;
            case 3:
                data = fatRecord.getRvisceralfat();
                break;
            case 4:
                data = fatRecord.getRbmr();
                break;
            case 5:
                data = fatRecord.getRbodywater();
                break;
            case 6:
                data = fatRecord.getRbone();
                break;
            case 7:
                data = fatRecord.getRmuscle();
                break;
            default:
                break;
        }
        LogUtil.e("***计算后的值****" + data);
        return data;
    }

    /**
     * generateData must run before resetViewport, because the viewport's top edge comes from the
     * maxValue that generateData sets.
     */
    private void initWeightTendency(Home2Fragment fragment) {
        //生成初始数据
        generateData(fragment);
        //重置画布视图
        resetViewport(fragment);
    }

    /**
     * 生成图表数据，主要是：1.坐标轴；2.数据点
     */
    private void generateData(Home2Fragment fragment) {
        //存放所有线的集合（每条线是一个Line对象）
        List<Line> lines = new ArrayList<>();
        //存放X轴数据的集合（将数据封装成AxisValues类型，否则X轴上无数据）
        List<AxisValue> mAxisXValues = new ArrayList<>();
        //y轴标记的集合
        List<AxisValue> mAxisYValues = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        // Reset on each call so a lighter series after a heavier one still gets a tight top edge.
        fragment.maxValue = 0;
        if (fragment.entityList != null && !fragment.entityList.isEmpty()) {
            for (int xPoint = 0; xPoint < fragment.entityList.size(); xPoint++) {
                //此处用集合注入数据点
                FatRecord fatRecord = fragment.entityList.get(xPoint).getFatRecord();
                float weightValue = MyUtil.getWeightValue(fragment.settingManager, fatRecord.getRweight());
                values.add(new PointValue(xPoint, weightValue).setLabel(weightValue + getWeightUnit()));
                if (fragment.entityList.size() - 1 == xPoint) {
                    fragment.pointIndex = xPoint;
                    fragment.lastPointValue = new PointValue(xPoint, weightValue).setLabel(weightValue + getWeightUnit());
                }
                LogUtil.e("**weight**" + weightValue + "***crateTime**" + fragment.entityList.get(xPoint).createDate);
                mAxisXValues.add(new AxisValue(xPoint).setLabel(fragment.entityList.get(xPoint).createDate));
                mAxisYValues.add(new AxisValue(xPoint).setLabel(weightValue + ""));
                if (weightValue > fragment.maxValue)
                    fragment.maxValue = weightValue;
            }
        }
        Line line = new Line(values);
        line.setColor(Color.parseColor("#0BBCBE"));
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(false);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        line.setStrokeWidth(2);
        line.setPointRadius(2);
        //将折线集合加入线的集合
        lines.add(line);
        //坐标系上添加线的集合
        fragment.chartData = new LineChartData(lines);
        //创建X轴，如果不设置名字默认不显示坐标(这个类包括X轴和Y轴的显示与隐藏，颜色等样式修改)
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);//x轴坐标是否倾斜
        axisX.setTextColor(Color.GRAY);
        axisX.setName("日期");//显示的文本
        axisX.setTextSize(10);//字体大小
        axisX.setHasLines(true);//有无坐标标线
        //x轴标签最大字符数
        axisX.setMaxLabelChars(1);
        axisX.setValues(mAxisXValues);
        Axis axisY = new Axis();
        // Weight units 0, 1 and 2 name the axis kg, lb and jin; any other value leaves the y axis
        // without a name.
        if (fragment.settingManager.getWeightUnit() == 0) {
            axisY.setName("体重(kg)");
        } else if (fragment.settingManager.getWeightUnit() == 1) {
            axisY.setName("体重(lb)");
        } else if (fragment.settingManager.getWeightUnit() == 2) {
            axisY.setName("体重(斤)");
        }
        axisY.setTextSize(10);
        axisY.setHasLines(true);
        //y轴标签最大字符数
        axisY.setMaxLabelChars(3);
        axisY.setAutoGenerated(true);
        //将x轴添加到坐标系上
        fragment.chartData.setAxisXBottom(axisX);
        //将y轴添加到坐标系上
        fragment.chartData.setAxisYLeft(axisY);
        //设置图表的原点在左下角(X轴、Y轴正方向，负方向也可是左上角）:
        fragment.chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        // 设置数值标签的样式
        fragment.chartData.setValueLabelBackgroundEnabled(false);
        fragment.chartData.setValueLabelBackgroundAuto(true);
        fragment.chartData.setValueLabelTextSize(12);
        fragment.chartData.setValueLabelsTextColor(Color.parseColor("#0BBCBE"));
        //将整个图表放在view上
        fragment.lineChartView.setLineChartData(chartData);
        //关闭视口自动计算
        fragment.lineChartView.setViewportCalculationEnabled(false);
        //是否缩放
        fragment.lineChartView.setZoomEnabled(false);
        // Selects the last point so its label stands out, with no selection mode active.
        if (values != null && !values.isEmpty())
            fragment.lineChartView.selectValue(new SelectedValue(0,
                    values.size() - 1, SelectedValue.SelectedValueType.NONE));
        fragment.lineChartView.setValueSelectionEnabled(false);
        fragment.lineChartView.setValueTouchEnabled(false);
        fragment.lineChartView.getOnValueTouchListener().onValueSelected(0,
                fragment.pointIndex, fragment.lastPointValue);
        fragment.lineChartView.setPressed(false);
        fragment.lineChartView.setClickable(false);
    }

    /**
     * Units 0, 1 and 2 map to kg, lb and jin; any other value falls back to kg.
     */
    private String getWeightUnit() {
        int unit = settingManager.getWeightUnit();
        String s;
        switch (unit) {

            case 0:
                s = "kg";
                break;
            case 1:
                s = "lb";
                break;
            case 2:
                s = "斤";
                break;
            default:
                s = "kg";
                break;
        }
        return s;
    }

    /**
     * 重置图表的视图
     */
    private void resetViewport(Home2Fragment fragment) {
        // The view spans from 0 up to the highest weight plus 10 and from x = 0 to 7, so at most
        // eight points are in view. A highest weight of 72.5 puts the top edge at 82.5.
        LogUtil.e("**generateData**maxValue-->" + fragment.maxValue);
        // 设置图表的可视区域窗口
        Viewport v = new Viewport(fragment.lineChartView.getMaximumViewport());
        v.bottom = 0;
        v.top = maxValue + 10;
        v.left = 0;
        v.right = 7;
        fragment.lineChartView.setMaximumViewport(v);

        // 设置当前可视窗口
        fragment.lineChartView.setCurrentViewport(v);
    }

    /**
     * 事件总线接收刷新事件
     *
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBodyFatData(String action) {
        LogUtil.e("*****action****" + action);
        if (action.equals("BODY_FAT_DATA")) {
            loadLockData(impedance, this);
        } else if (action.equals("BODY_WEIGHT_UNIT_SWITCH")) {
            unitSwitch();
        } else if (action.equals("REFRESH_USER_DATA") || action.equals("ADD_OR_DELETE_USER")) {
            findUserList();
            unitSwitch();
        } else if (action.equals("REFRESH_CURVE_DATA")) {
            LogUtil.e("******刷新曲线,柱状图数据*****");
            loadChartData();
        } else if (action.equals("ADD_OR_DELETE_FAT_DATA")) {
            LogUtil.e("*****添加或删除数据后续更新首页****");
            // Online, the two newest records are fetched from the server. Offline, the change and
            // the card are taken from the local database.
            if (NetworkUtil.isConnectIsNormal(getContext())) {
                loadHistoricalData();
            } else {
                compareWeight = DataManager.getRecentlyCompareWeightByUid(settingManager.getUid());
                LogUtil.e("***compareWeight**" + compareWeight);
                unitSwitch();
            }
        } else if (action.equals("REFRESH_TWO_RECENTLY_DATA")) {
            loadHistoricalData();
        }
    }

    private void unitSwitch() {
        // Starts a chart request, then loads the weight, impedance, time and uid from the newest
        // local record for the current uid.
        loadChartData();
        HistoricalResult.ObjBean.ListBean fatDataInfo = DataManager.getOneFatData(settingManager.getUid());
        if (fatDataInfo != null) {
            LogUtil.e("**fatDataInfo***" + fatDataInfo);
            // 从数据库获取最新的阻抗值
            impedance = fatDataInfo.getImpedance();
            htWeightKg = fatDataInfo.getWeightKg();
            timeDate = fatDataInfo.getCreateDate();
            lastUID = (int) fatDataInfo.getUid();
        } else {
            // With no local record, the card shows 0 with the current time. loadLockData below
            // still runs, now with weight and impedance 0.
            impedance = 0;
            htWeightKg = 0;
            timeDate = TimeUtils.getCurrentDateTime();
        }
        MyUtil.setHomeWeightData(getContext(), htWeightKg, tvWeightTitle, tvWeightDot, tvWeightUnit, settingManager);
        tvAimWeight.setText("目标体重: " + MyUtil.getWeight(settingManager, settingManager.getTargetWeight()));
        // The calorie target shown here comes from the same age and sex table used for the food
        // plan.
        tvKValue.setText(Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) + getString(R.string.thusandKcal));
        loadLockData(impedance, this);
    }

    @Override
    public void onDestroy() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        super.onDestroy();
        //解绑当前fragment
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // removeCallbacksAndMessages(null) clears every pending message and runnable, including
        // the delayed dialog and user-list posts. Setting mHandler to null makes the progress
        // thread skip its remaining steps.
        if (mHandler != null) {
            mHandler.removeMessages(Constant.GET_USER_LIST_SUCCESS);
            mHandler.removeMessages(Constant.GET_USER_LIST_FAIL);
            mHandler.removeMessages(Constant.PROGRESSBAR_LOAD);
            mHandler.removeMessages(Constant.SAVE_BODY_DATA_SUCCESS);
            mHandler.removeMessages(Constant.SAVE_BODY_DATA_FAIL);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_SUCCESS);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_FAIL);
            mHandler.removeMessages(-1);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_SUCCESS);
            mHandler.removeMessages(Constant.GET_HIS_BODY_DATA_SUCCESS);
            mHandler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            mHandler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_FAIL);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRunnable != null) {
            mRunnable = null;
        }
    }

    /**
     * Downloads a drawable through Tool.loadImageFromNetwork off the main thread and sets it as
     * the home background in onPostExecute, which runs on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... params) {
            return Tool.loadImageFromNetwork(params[0]);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            rlHomeBg.setBackground(drawable);
        }
    }
}
