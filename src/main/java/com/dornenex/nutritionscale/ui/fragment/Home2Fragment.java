/*
 * Drives the home screen of a body-scale app: it shows the latest weight, body-fat, BMI and BMR
 * figures, a weight trend line chart, a calorie bar diagram, food, sport and news recommendations,
 * a step counter and a weight-loss plan panel. Most data takes a cache-then-network path: initData
 * and the event handlers first render ACache or local DataManager records, then DataTask or
 * LoseWeightApi requests report back through the static PreviewHandler, whose message code picks
 * the method that renders the reply. Scale readings, the weight editor and bind events all set the
 * shared static htWeightKg before calling showCommonDialog. That method checks plan completion,
 * redraws the figures through loadLockData and may save and upload a new record. The static
 * flagUploading and fatDataInfo tie one upload to its handler reply, and EventBus string events
 * let other screens trigger refreshes here.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodAdviceAdapter;
import com.dornenex.nutritionscale.adapter.HealthNewsAdapter;
import com.dornenex.nutritionscale.adapter.SportAdviceAdapter;
import com.dornenex.nutritionscale.adapter.UserListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.entity.SportAdviceBean;
import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.lose.LoseWeighBean;
import com.dornenex.nutritionscale.entity.lose.LoseWeighEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.dornenex.nutritionscale.mvp.base.BaseMvpFragment;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.service.HomeService;
import com.dornenex.nutritionscale.service.SQLite3Service;
import com.dornenex.nutritionscale.ui.activity.AICameraActivity;
import com.dornenex.nutritionscale.ui.activity.AddFoodActivity;
import com.dornenex.nutritionscale.ui.activity.AiScanActivity;
import com.dornenex.nutritionscale.ui.activity.FoodPlanActivity;
import com.dornenex.nutritionscale.ui.activity.LoseWeightResultDetailActivity;
import com.dornenex.nutritionscale.ui.activity.LoseWeightShareActivity;
import com.dornenex.nutritionscale.ui.activity.MainActivity;
import com.dornenex.nutritionscale.ui.activity.ManageHeatLoseWeightPlanActivity;
import com.dornenex.nutritionscale.ui.activity.MeasureDataDetailsActivity;
import com.dornenex.nutritionscale.ui.activity.ShoppingActivity;
import com.dornenex.nutritionscale.ui.community.CommunityCommunityActivity;
import com.dornenex.nutritionscale.ui.community.CommunityMessageActivity;
import com.dornenex.nutritionscale.ui.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityVideoStartMotionActivity;
import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;
import com.dornenex.nutritionscale.ui.home.presenter.HomeFragmentPresenter;
import com.dornenex.nutritionscale.ui.home.view.IHomeFragmentView;
import com.dornenex.nutritionscale.ui.shop.ui.ShopHomeActivity;
import com.dornenex.nutritionscale.utils.ACache;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import com.dornenex.nutritionscale.utils.Formulas;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LocationUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.MobileCPU;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.SizeUtils;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.dornenex.nutritionscale.view.HomeDialog;
import com.dornenex.nutritionscale.view.IOSAlertDialog;
import com.dornenex.nutritionscale.view.PopWindowSlimPlanActivity;
import com.dornenex.nutritionscale.view.WeightEditDialog;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView1;
import com.dornenex.nutritionscale.view.loserule.PlanControlView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseMvpFragment with HomeFragmentPresenter, which reports the slim-plan activity back
 * through showSlimPlan. Implements PlanControlView.ShareClickCallBack so that proPlan can register
 * this fragment on rlLoseMode for share(). settingManager, mContext, mPresenter,
 * clickEventCallBack, checkPermission and the badge helpers are inherited, since this class does
 * not declare them.
 */
public class Home2Fragment extends BaseMvpFragment<IHomeFragmentView, HomeFragmentPresenter<IHomeFragmentView>> implements IHomeFragmentView, PlanControlView.ShareClickCallBack {

    /**
     * Public and static, so any class can reach it. initView sets it only when getContext() is
     * non-null at that point.
     */
    public static Context appContext;
    /**
     * Record that creatFatData builds for the measurement being uploaded. saveServiceData reads
     * its infoId, and the 1111 handler branch marks it online and stores it again. proPlan also
     * overwrites it with the newest local record when the plan has no end weight. Because it is
     * static, it outlives a single fragment instance.
     */
    private static HistoricalResult.ObjBean.ListBean fatDataInfo;
    /**
     * saveDataToServerAndLocal sets it to true. Handler codes 1110 and 1111 clear it, as does a
     * missing network. While it is true, further saves are skipped and onResume skips
     * updateOnlineData, so only one upload runs at a time.
     */
    private static boolean flagUploading;
    /**
     * Current weight in kilograms shown on the card. Zero means no weight is known; BMR and
     * calorie targets then fall back to the target weight from settings. Callers of
     * showCommonDialog must set it first, because that method reads this field instead of its
     * target argument.
     */
    public static double htWeightKg;
    public static boolean flag2StartSearch;
    /**
     * Padding in display units added above the maximum and below the minimum of the trend chart,
     * but only when there is more than one point. For example, weights from 60 to 65 give a
     * viewport of 56 to 69.
     */
    private static final int SCALE_VALUE = 4;

    /**
     * Daily basal metabolic value in kcal. It is shown in tvKValue, sent to the plan screens and
     * read by the onClick threshold check and by the calorie diagram. It starts at 2100 and is
     * recomputed from htWeightKg, or from the target weight when htWeightKg is zero.
     */
    public static int bmrValue = 2100;
    /**
     * Static so that network tasks can post to it, while PreviewHandler keeps only a weak
     * reference to the fragment. onDestroy empties its queue and sets it to null. getHistoryData
     * and the StepNumBean event check for null before using it.
     */
    public static PreviewHandler mHandler;//处理器
    private ACache aCache;//缓存模块
    /**
     * sportAdviceShowDetail sets it before opening the video screen, so a second tap is ignored.
     * onResume and the EVENT_STRING_ACTIVITY_OPENED event clear it.
     */
    private boolean flagOpening = false;//人体数据界面与训练视频界面是否已经打开标志
    private List<UserModel> userList = new ArrayList<>();

    private FoodAdviceAdapter foodAdviceAdapter;
    private SportAdviceAdapter sportAdviceAdapter;
    private LineChartData chartData;
    /**
     * onResume records startTs and onPause records endTs, so that the time on screen can be
     * reported in seconds. userOnClickTime limits the avatar popup to one opening per second.
     */
    private long endTs, startTs, userOnClickTime;//时间戳
    private PopupWindow typeSelectPopup;

    private int totalCalory;
    private HealthNewsAdapter healthNewsAdapter;

    @Bind({R.id.lineChartView})
    LineChartView lineChartView;//体重变化曲线控件
    @Bind({R.id.oRVFood})
    RecyclerView oRVFood;
    @Bind({R.id.oRVSport})
    RecyclerView oRVSport;
    @Bind({R.id.orvHealthNews})
    RecyclerView orvHealthNews;
    @Bind({R.id.hotColumnDiagramView1})
    HotColumnDiagramView1 hotColumnDiagramView;//热量柱状图
    @Bind(R.id.iv_home_userIcon)
    ImageView iv_home_userIcon;//用户头像
    @Bind(R.id.tvWeightUnit)
    TextView tvWeightUnit;//重量单位显示
    @Bind(R.id.tvWeightTitle)
    TextView tvWeightTitle;//体重数据显示
    @Bind(R.id.tvBMIGrade)
    TextView tvBMIGrade;//BMI 分数等级
    @Bind(R.id.tvBMIState)
    TextView tvBMIState;//BMI 状态显示
    @Bind(R.id.tvKValue)
    TextView tvKValue;//基础代谢
    @Bind(R.id.tvAimWeight)
    TextView tvAimWeight;//目标体重
    @Bind(R.id.tvBodyGrade)
    TextView tvBodyGrade;//体脂率
    @Bind(R.id.tvFatState)
    TextView tvFatState;//脂肪等级
    @Bind(R.id.rlFoodPlan)
    RelativeLayout rlFoodPlan;//食物计划建议标题栏 - 查看详情
    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;//控件状态显示 - 正在加载画圈
    @Bind(R.id.tvNotData)
    TextView tvNotData;//控件状态显示 - 目前还无数据显示
    @Bind(R.id.pbLoad01)
    ProgressBar pbLoad01;//控件状态显示 - 正在加载画圈
    @Bind(R.id.tvNotData01)
    TextView tvNotData01;//控件状态显示 - 目前还无数据显示
    @Bind(R.id.pbLoad02)
    ProgressBar pbLoad02;//控件状态显示 - 正在加载画圈
    @Bind(R.id.tvNotData02)
    TextView tvNotData02;//控件状态显示 - 推荐视频 - 目前还无数据显示
    @Bind(R.id.tvAiScan)
    TextView tvAiScan;
    @Bind({R.id.tvStepNum})
    TextView tvStepNum;
    @Bind({R.id.lyStepModule})
    RelativeLayout lyStepModule;
    @Bind({R.id.rlLoseMode})
    PlanControlView rlLoseMode;
    @Bind({R.id.ll_out_weight})
    LinearLayout ll_out_weight;
    @Bind({R.id.tvMealAdvice})
    TextView tvMealAdvice;
    @Bind(R.id.ll_configText)
    LinearLayout ll_configText;
    @Bind(R.id.ll_body_data)
    LinearLayout ll_body_data;
    @Bind(R.id.rlManageKcal)
    RelativeLayout rlManageKcal;
    @Bind(R.id.ivQuestion)
    ImageView ivQuestion;
    @Bind(R.id.lyHealthLife)
    LinearLayout lyHealthLife;
    @Bind(R.id.nsv_home2)
    NestedScrollView nsv_home2;
    @Bind(R.id.tv_configText)
    TextView tv_configText;
    @Bind(R.id.tv_configTextSup)
    TextView tv_configTextSup;
    @Bind(R.id.iv_SlimActivity)
    ImageView iv_SlimActivity;
    @Bind(R.id.rlCenter)
    RelativeLayout rlCenter;
    /**
     * initFoodPlanCache chooses the cache key by hour of day. When the cached value is non-empty,
     * loadFoodPlan renders it instead of calling the server.
     */
    private String asString = "";//缓存食物推荐信息字符串

    private List<WeightEntity> entityList = new ArrayList<>();

    private ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();
    private String mealTime = "1";//餐饮时间类型：1为早餐，2为中餐，3为晚餐，4为加餐，默认为1
    /**
     * Lets initKValue read the fragment arguments only on its first call. Later calls, such as the
     * one from REFRESH_USER_DATA, only recompute the BMR.
     */
    private boolean isFirst = true;

    /**
     * Bounds and point count from the last chart built by generateData. initWeightTendency passes
     * them to MyUtil.resetViewport.
     */
    private float minValue = 0f;
    private float maxValue = 0f;
    private int pointSize = 0;

    /**
     * Index and copy of the newest chart point. generateData passes them to the chart's
     * value-touch listener so that the label of the latest weight appears as soon as the chart
     * loads.
     */
    private int pointIndex = 0;
    private PointValue lastPointValue;

    private ProgressDialog progressDialog;

    private DeviceService deviceService;

    private Context context;

    /**
     * Time of the last accepted scale reading. measureStable drops any reading that arrives within
     * 4000 ms of it.
     */
    private long curDateTime = 0;

    /**
     * Impedance of the current reading. unitSwitch takes it from the record, while manual and
     * bound weights set it to 0. It is sent with uploads and passed to MeasureDataDetailsActivity.
     */
    private int impedance = 0;

    private String timeDate;

    /**
     * uid of the last record loaded by unitSwitch. creatFatData pre-increments it to give the new
     * local record the next value; for example, 41 becomes 42 and stays 42 afterwards.
     */
    private long lastUID = 0;

    private long stayDuration = 0;

    /**
     * Timing for the weight-loss plan screen. onClick stores lwStartTs and sets lwEnterFlag when
     * it opens ManageHeatLoseWeightPlanActivity. The next onResume reports the difference in
     * seconds and resets all four fields.
     */
    private long lwEndTs, lwStartTs;
    private long lwStayDuration = 0;
    private boolean lwEnterFlag = false;

    /**
     * Last step count seen, shared statically. The receiver compares each new broadcast against it
     * to decide whether to refresh.
     */
    public static int stepCount;

    /**
     * Weight-loss plan from the last successful plan request. When it is null or its target is not
     * positive, plan mode is off. switchUser clears it before requesting the new user's plan.
     */
    private SlimPlan mSlimPlan;

    private CommonDialog mCommonDialog;

    private MsgReceiver msgReceiver;

    /**
     * Action string from the last successful IndexNoticeBoardModule event, paired with configType
     * below. The ll_configText branch of onClick reads both.
     */
    private String configAttr;

    private int configType;

    /**
     * Kept only when the activity has a big image, so a tap on the floating icon reopens that
     * popup instead of asking the presenter again.
     */
    private SlimPlanAcitivyBean slimPlanAcitivyBean;

    private PopWindowSlimPlanActivity mSlimPlanPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }


    @Override
    protected HomeFragmentPresenter<IHomeFragmentView> creatPresenter() {
        return new HomeFragmentPresenter<IHomeFragmentView>(mContext);
    }

    /**
     * Runs once the views are bound. The isRegistered check prevents a second registration, which
     * EventBus rejects with an exception. The handler is created here, before initData starts any
     * request that posts to it, and the receiver is registered last.
     */
    @Override
    protected void initView() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context=getContext();
        if(context!=null){
            appContext=context.getApplicationContext();
        }
        mHandler = new PreviewHandler(this);

        // Each of the three recommendation lists scrolls horizontally and gets its own layout
        // manager, because a RecyclerView layout manager can be attached to only one RecyclerView.
        WrapContentLinearLayoutManager foodLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        oRVFood.setLayoutManager(foodLinearLayoutManager);

        WrapContentLinearLayoutManager sportLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        oRVSport.setLayoutManager(sportLinearLayoutManager);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        orvHealthNews.setLayoutManager(linearLayoutManager);
        aCache = ACache.get(getContext());

        deviceService = new DeviceService(context);

        // Shows the target weight at once. initKValue and unitSwitch later rewrite the same text
        // in the same format.
        if(settingManager!=null) {
            tvAimWeight.setText("目标体重: " + MyUtil.getWeight(settingManager, settingManager.getTargetWeight()));
        }
        /**
         * 为了减肥活动右侧设置下划线
         */
        tv_configTextSup.getPaint().setFlags(tv_configTextSup.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);


        nsv_home2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                nestedScrollView.getChildAt(0).getMeasuredHeight();
                nestedScrollView.getMeasuredHeight();
                Rect scrollBounds = new Rect();
                nsv_home2.getHitRect(scrollBounds);

                nsv_home2.getLocalVisibleRect(scrollBounds);
            }
        });
        // While a finger drags the scroll view, the floating slim-activity icon gets -110 as the
        // third argument of StatusBarUtil.setMargins; on lift it gets 0. The last argument stays
        // 70 dp in both cases. Returning false leaves the event to NestedScrollView, so scrolling
        // still works.
        nsv_home2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        if (iv_SlimActivity != null) {
                            StatusBarUtil.setMargins(iv_SlimActivity, 0, 0, -110, SizeUtils.dp2px(mContext, 70));
                        }
                        break;
                    case MotionEvent.ACTION_UP://抬起
                        if (iv_SlimActivity != null) {
                            StatusBarUtil.setMargins(iv_SlimActivity, 0, 0, 0, SizeUtils.dp2px(mContext, 70));
                        }
                        break;
                }
                return false;
            }
        });
        initReceiver();
    }

    /**
     * A single receiver handles both the step broadcast and location provider changes. It is
     * registered on the host activity, so onDestroy must unregister it from that same activity.
     */
    private void initReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.dornenex.nutritionscale.passometer");

        intentFilter.addAction("android.location.PROVIDERS_CHANGED");

        getActivity().registerReceiver(msgReceiver, intentFilter);

    }

    /**
     * Runs in this order: the cached sport and food plans render immediately and chart data loads
     * from the local database and cache. Then permissions are checked (a BODY_SENSORS grant starts
     * step counting), the weight-loss plan is requested, the notice service starts and the
     * presenter is asked for the slim-plan activity. The memory figures are only logged.
     */
    @Override
    protected void initData() {
        loadSportPlan();
        initBadge(ivQuestion,30,30);

        String mTotalMemory = MobileCPU.getTotalMemory(context);
        String mAvailMemory = MobileCPU.getAvailMemory(context);

        LogUtil.d("运行内存 = "+ mAvailMemory+" 总内存"+mTotalMemory);
        initAiScanBadge(context,tvAiScan,0,0);
        loadChartData();
        // Must run before loadFoodPlan(false). It sets mealTime and fills asString, and asString
        // decides whether loadFoodPlan renders the cache or calls the network.
        initFoodPlanCache();
        loadFoodPlan(false);

        initKValue();

        checkPermission();
        httpGetLoseWeighPlan();
        getTipsWindow();
        mPresenter.showSlimPlan();
    }

    /**
     * Starts HomeService each time. It is called again whenever the notice bar has nothing to act
     * on, after an upload completes and after a jump in the step count.
     */
    private void getTipsWindow() {
        LogUtil.d("更新广告栏");
        getActivity().startService(new Intent(getContext(), HomeService.class));
    }

    /**
     * Called by the base class for a granted permission. Location and storage grants need no
     * action here, and a sensor grant starts step counting.
     */
    @Override
    public void havePermissionCallBack(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
        } else if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            LogUtil.d("有记步权限");
            initPassormeter();
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            // AiScanActivity is chosen only on Lollipop or newer when
            // MobileCPU.getTotalMemoryIntKB() is at least 3600000. A device reporting 3500000 goes
            // to startCamera instead. Both routes carry KEY_STRING_CODE_FROM_AI_SCAN_HOME = 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && MobileCPU.getTotalMemoryIntKB() >= 3600000) {
                Bundle extras = new Bundle();
                extras.putInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
                ActivityNavigator.startActivityWithBundle(getActivity(), AiScanActivity.class, extras, false);
            } else {
                startCamera();
            }
            clickEventCallBack("ST57_MAIN_AI_ENTRY");
        }
    }

    /**
     * Called by the base class for a refused permission. shouldShowRequestPermissionRationale
     * returns true when the user refused without choosing never-ask-again. The settings dialog is
     * therefore reserved for the other case, where the system will not prompt again.
     */
    @Override
    protected void noHavePermissionCallBack(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Only a refused fine-location permission with rationale posts 1109 to mHandler. A
            // refused coarse-location permission always takes the dialog branch.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    && permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Message message = mHandler.obtainMessage();
                message.what = 1109;
                mHandler.sendMessage(message);
            } else {
                showDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                        getString(R.string.setting),
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationUtil.gotoPermissionSetting(getActivity());
                                } else {
                                    ToastUtil.showLong(getContext(), "您禁止了定位权限，部分功能将无法使用");
                                }
                                dialog.dismiss();
                            }
                        });
            }
        } else if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            // Both branches hide lyStepModule, because without the sensor permission there is
            // nothing to count.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.BODY_SENSORS)) {
                showDialog(getString(R.string.turnOnSensorlimit),
                        getString(R.string.openSensorPermmission),
                        getString(R.string.setting),
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationUtil.gotoPermissionSetting(getActivity());
                                } else {
                                    ToastUtil.showLong(getContext(), "您禁止了传感器权限，计步功能将无法使用");
                                }
                                lyStepModule.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
            } else {
                lyStepModule.setVisibility(View.GONE);
                ToastUtil.showLong(getContext(), "您禁止了传感器权限，计步功能将无法使用");
            }

        } else if (permission.equals(Manifest.permission.CAMERA)) {
            // Camera handling runs only on Marshmallow or newer; on older versions a refused
            // camera permission gets no feedback here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showDialog(getString(R.string.turnOnCameralimit),
                        getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                        getString(R.string.setting),
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationUtil.gotoPermissionSetting(context);
                                } else {
                                    ToastUtil.showLong(context, R.string.camera_privileges_are_prohibited);
                                }
                                dialog.dismiss();
                            }
                        });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ToastUtil.showLong(context, R.string.camera_privileges_are_prohibited);
            }
        }
    }

    /**
     * 新闻资讯
     */
    private void newsDisplay(List<IKnowledge> news, Home2Fragment thisObj) {
        if(thisObj.pbLoad02 == null || thisObj.tvNotData02 == null){
            return ;
        }
        thisObj.pbLoad02.setVisibility(View.GONE);          //正在获取新闻资讯界面标识
        thisObj.tvNotData02.setVisibility(View.GONE);       //获取不到新闻资讯界面标识

        if (news != null) {
            if(news.get(0) == null){
                return ;
            }
            if (thisObj.healthNewsAdapter == null) {
                thisObj.healthNewsAdapter = new HealthNewsAdapter(thisObj.context, news);
                thisObj.orvHealthNews.setAdapter(thisObj.healthNewsAdapter);
            } else {
                thisObj.healthNewsAdapter.setData(news);
            }
        }
    }



    /**
     * Renders the cached SPORT_RECOMMEND JSON first, then always asks the server. The handler
     * renders a SportAdviceBean under code 1096 and shows the video no-data label under 1040. A
     * corrupt cache entry is printed and skipped, so the spinner stays until a reply arrives.
     */
    private void loadSportPlan() {
        String sportRecommend = aCache.getAsString("SPORT_RECOMMEND");
        if (!TextUtils.isEmpty(sportRecommend)) {
            try {
                Gson gson = new Gson();
                SportAdviceBean sportAdviceBean = gson.fromJson(sportRecommend, SportAdviceBean.class);
                sportRecommend(sportAdviceBean, Home2Fragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DataTask.getSportRecommend(settingManager, mHandler);

    }


    /**
     * Two independent parts: the weight trend comes from the local database, while the calorie
     * diagram shows cached tendency data and requests fresh data.
     */
    private void loadChartData() {

        loadChartDataExtra();

        loadFoodSportTendencyChartData();

    }

    /**
     * Local records still flagged as not uploaded are sent in one batch. Only when none are
     * pending does it fetch the seven newest server records, whose HistoricalResult the handler
     * renders under code 1039. After a successful batch, the 10351 branch marks the records and
     * calls this again, which then takes the history path.
     */
    private synchronized void updateOnlineData() {

        List<HistoricalResult.ObjBean.ListBean> isOnlineFatList = DataManager.selectIsOnLineFatData(settingManager.getUid());

        if (isOnlineFatList != null && !isOnlineFatList.isEmpty()) {
            updateOnLineData(isOnlineFatList);
        } else {
            getHistoryData(settingManager.getUid());
        }
    }

    /**
     * Replays bind requests for devices that were bound while offline.
     */
    private synchronized void updateOfflineDevice() {
        List<Device> deviceListOffline = deviceService.getDeviceListOffline();
        if (deviceListOffline != null && !deviceListOffline.isEmpty()) {
            updateOfflineDevice(deviceListOffline);
        }
    }

    /**
     * Sends one bind request per device. deviceType maps to scaleType as 1→ca, 2→cf, 3→ce and
     * 4→cb; any other type sends no scaleType. Without a network it returns early, so the offline
     * flag stays set for the next onResume.
     */
    private synchronized void updateOfflineDevice(List<Device> bindDeviceList) {

        if (!SystemUtil.isNetworkAvailable(context)) {
            LogUtil.e("network is not available");
            return;
        }

        if (bindDeviceList != null && !bindDeviceList.isEmpty()) {

            int bindSize = bindDeviceList.size();

            for (int i = 0; i < bindSize; i++) {
                final Device deviceItem = bindDeviceList.get(i);
                Map<String, String> params = new HashMap<>();
                params.put("phoneNum", settingManager.getPhoneNumber());
                params.put("name", deviceItem.getDeviceName());
                int deviceType = deviceItem.getDeviceType();
                if (deviceType == 1) {
                    params.put("scaleType", "ca");
                } else if (deviceType == 2) {
                    params.put("scaleType", "cf");
                } else if (deviceType == 3) {
                    params.put("scaleType", "ce");
                } else if (deviceType == 4) {
                    params.put("scaleType", "cb");
                }
                params.put("address", deviceItem.getDeviceAddress());
                params.put("timeStamp", "" + TimeUtils.getCurTimeLong());

                DeviceTask.uploadOfflineDevice(CommonData.BIND_DEVICE, params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String bindResponse, int i) {
                        JSONObject jsonObjectItem = JSON.parseObject(bindResponse);
                        if (jsonObjectItem.getBoolean("status")) {

                            deviceService.modifyDeviceFlagOnline(deviceItem, 0);

                        } else {

                            int bindCode = jsonObjectItem.getInteger("msg");

                            switch (bindCode) {
                                case 200:

                                    deviceService.modifyDeviceFlagOnline(deviceItem, 0);
                                    break;

                                case 5005:
                                    deviceService.deleteDeviceByMac(deviceItem.getDeviceAddress());
                                    break;

                                default:
                                    deviceService.deleteDeviceByMac(deviceItem.getDeviceAddress());
                                    ToastUtil.showShort(context.getResources().getString(R.string.bind_fail));
                                    break;
                            }

                        }

                    }
                });

            }
        }

    }

    /**
     * Maps the current hour to a meal code and its cache key: 4–9 is breakfast ("1"), 10–13 lunch
     * ("2"), 14–15 snack ("4") and anything else dinner ("3"). For example, hour 15 selects
     * FOOD_RECOMMEND_MEAL and hour 2 selects FOOD_RECOMMEND_DINNER. The meal code is also sent
     * with the food-plan request.
     */
    private void initFoodPlanCache() {
        mealTime = "1";
        int hourOfDay = TimeUtils.getCurrentHourOfDay();
        if (hourOfDay >= 4 && hourOfDay <= 9) {//早餐4点-10点
            mealTime = "1";
            tvMealAdvice.setText(R.string.breakfastAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_BREAKFAST");
        } else if (hourOfDay >= 10 && hourOfDay <= 13) {//午餐10点-14点
            mealTime = "2";
            tvMealAdvice.setText(R.string.lunchAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_LUNCH");
        } else if (hourOfDay >= 14 && hourOfDay <= 15) {//加餐14点-16点
            mealTime = "4";
            tvMealAdvice.setText(R.string.mealAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_MEAL");
        } else {//晚餐16点-次日4点
            mealTime = "3";
            tvMealAdvice.setText(R.string.dinnerAdvice);
            asString = aCache.getAsString("FOOD_RECOMMEND_DINNER");
        }
    }

    /**
     * With isReload false and a cached plan, only the cache is rendered and no request is made, so
     * totalCalory keeps its previous value (0 at first). Otherwise the calorie target is the BMR
     * for htWeightKg, or for the target weight when no weight is known, and it is sent as both
     * calorie arguments. The handler renders the reply under 1088 or shows the no-data label under
     * 1089.
     */
    private void loadFoodPlan(boolean isReload) {
        if (!TextUtils.isEmpty(asString) && !isReload) {
            Gson gson = new Gson();
            try {
                FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
                loadFoodData(foodPlanBean, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (htWeightKg == 0) {
                totalCalory = StripedStand.getBmrValue(settingManager, settingManager.getTargetWeight());
            } else {
                totalCalory = StripedStand.getBmrValue(settingManager, htWeightKg);
            }

            DataTask.getFoodPlan(getContext(), mealTime, settingManager, "" + totalCalory, "" + totalCalory, true, mHandler);
        }
    }

    /**
     * A settings height below 100 becomes 160 and an age below 10 becomes 18 before
     * HTPeopleGeneral is built; an unset height of 0, for instance, counts as 160 cm. On the first
     * call only, a fatDataInfo argument takes precedence over a bare recentlyWeight.
     * Bundle.getDouble returns 0.0 for an absent key, which passes the >= 0 check and sets
     * htWeightKg to 0.
     */
    private void initKValue() {

        int height = settingManager.getHeight();
        int sex = settingManager.getSex();
        int age = settingManager.getAge();
        height = height < 100 ? 160 : height;
        age = age < 10 ? 18 : age;

        if (isFirst) {
            isFirst = !isFirst;
            Bundle bundle = getArguments();
            // This local variable shadows the static fatDataInfo, so the record passed in the
            // arguments is not kept for uploads.
            HistoricalResult.ObjBean.ListBean fatDataInfo;
            if (bundle != null) {
                fatDataInfo = bundle.getParcelable("fatDataInfo");
                if (fatDataInfo != null) {
                    double stdWeightKg = fatDataInfo.getWeightKg();
                    if (stdWeightKg >= 0) {
                        htWeightKg = stdWeightKg;
                        HTPeopleGeneral bodyFat = new HTPeopleGeneral(stdWeightKg, height, sex, age, 0);
                        loadLockData(bodyFat);
                    }
                } else {
                    double weightKg = bundle.getDouble("recentlyWeight");
                    if (weightKg >= 0) {
                        htWeightKg = weightKg;
                        HTPeopleGeneral bodyFat = new HTPeopleGeneral(weightKg, height, sex, age, 0);
                        loadLockData(bodyFat);
                    }
                }
            }
        }

        // Recomputed after reading the arguments, so the displayed BMR matches whatever weight
        // loadLockData has just stored.
        if (htWeightKg == 0) {
            bmrValue = StripedStand.getBmrValue(settingManager, settingManager.getTargetWeight());

        } else {
            bmrValue = StripedStand.getBmrValue(settingManager, htWeightKg);
        }

        tvKValue.setText(bmrValue + getString(R.string.thusandKcal));
        tvAimWeight.setText("目标体重: " + MyUtil.getWeight(settingManager, settingManager.getTargetWeight()));

    }

    /**
     * Hides the video placeholders, then creates or refreshes the video adapter, which also
     * receives mHandler. The single knowledge item is wrapped in a one-element list and passed to
     * newsDisplay. The slim plan is only logged. An empty or null response leaves both sections
     * blank.
     */
    private void sportRecommend(SportAdviceBean sportAdviceBean, Home2Fragment thisObj) {
        if(thisObj.pbLoad01 == null || thisObj.tvNotData01 == null){
            return ;
        }
        thisObj.pbLoad01.setVisibility(View.GONE);          //正在加载视频界面标识
        thisObj.tvNotData01.setVisibility(View.GONE);       //获取不到视频界面标识

        if (sportAdviceBean == null) {
            return ;
        }
        SportAdviceBean.ObjBean content = sportAdviceBean.getObj();
        if(content == null){
            return;
        }
        List<SportAdviceBean.ObjBean.VideoBean> video = content.getVideo();
        if (video != null) {
            if (thisObj.sportAdviceAdapter == null) {
                thisObj.sportAdviceAdapter = new SportAdviceAdapter(thisObj.context, video, mHandler);
                thisObj.oRVSport.setAdapter(thisObj.sportAdviceAdapter);
            } else {
                thisObj.sportAdviceAdapter.setData(video);
            }
        }

        List<IKnowledge> news = new ArrayList<>();
        IKnowledge knowledge = content.getKnowledge();
        if (knowledge != null) {
            news.add(knowledge);
            LogUtil.d("knowledge = " + knowledge.toString());
            thisObj.newsDisplay(news, thisObj);
        }
        SportAdviceBean.ObjBean.SlimPlanBean slimPlan = content.getSlimPlan();
        if (slimPlan != null) {
            LogUtil.d("slimPlan = " + slimPlan.toString());
        }

    }

    /**
     * Reads the user's seven newest local records, sorts them with DataUtil.sort and passes the
     * last element to unitSwitch with isPost false, which only redraws. With no records,
     * unitSwitch(null) falls back to settings and the newest local record, and the chart is
     * cleared.
     */
    private void loadChartDataExtra() {
        String strUid = settingManager.getUid();
        if (strUid != null) {

            List<HistoricalResult.ObjBean.ListBean> tempList = DataManager.get7NewlyWeightByUid(strUid);
            if (tempList != null && !tempList.isEmpty()) {
                List<HistoricalResult.ObjBean.ListBean> fatDataList = DataUtil.sort(tempList);

                unitSwitch(fatDataList.get(fatDataList.size() - 1), false);

                init5BodyFatDataExtra(fatDataList, this);
                initWeightTendency(this);


            } else {
                List<HistoricalResult.ObjBean.ListBean> list = null;

                unitSwitch(null, false);
                init5BodyFatDataExtra(list, this);

                initWeightTendency(this);

            }
        }
    }

    /**
     * The unit is fixed to "0" for both the cache key and the request type. Cached data that
     * parses is drawn immediately. The request for rows 0 to 100 is sent either way, and the
     * handler draws its KaloHistoryResult in the 10410 branch.
     */
    private void loadFoodSportTendencyChartData() {

        if (settingManager != null) {
            String strUid = settingManager.getUid();
            if (strUid == null) {
                LogUtil.e("strUid == null");
                return;
            }
            String weightUnit = "0";
            String foodSportCache = ACache.get(getContext()).getAsString("FOOD_SPORT_TENDENCY_3" + strUid + weightUnit);//曲线图数据3.0
            if (!TextUtils.isEmpty(foodSportCache)) {
                try {
                    KaloHistoryResult kaloHistoryResult = new Gson().fromJson(foodSportCache, KaloHistoryResult.class);
                    if (kaloHistoryResult != null) {
                        convertData_3(kaloHistoryResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Map<String, String> params1 = new HashMap<>();
            params1.put("uid", settingManager.getUid() + "");
            params1.put("type", weightUnit);
            params1.put("starRow", "0");
            params1.put("endRow", "100");
            DataTask.getChartData_3(getContext(), CommonData.GET_CHART_DATA_3, params1, mHandler);
        } else {
            LogUtil.e("settingManager == null");
        }
    }

    /**
     * Builds one map per pending record through saveServiceListData, after sorting the records
     * with DataUtil.sort. Each map is serialised with Gson, and the list is posted as weightlist.
     * Without a network nothing is sent and the records stay pending.
     */
    private synchronized void updateOnLineData(List<HistoricalResult.ObjBean.ListBean> bodyFatInfoList) {

        if (!SystemUtil.isNetworkAvailable(getContext())) {
            return;
        }

        JSONArray json = new JSONArray();

        if (null == bodyFatInfoList || bodyFatInfoList.isEmpty()) return;

        List<HistoricalResult.ObjBean.ListBean> tempList = DataUtil.sort(bodyFatInfoList);

        for (int i = 0; i < tempList.size(); i++) {
            HistoricalResult.ObjBean.ListBean bodyFatInfo = tempList.get(i);
            LogUtil.d("离线数据 listBean = " + bodyFatInfo);
            Map<String, Object> hashMap = saveServiceListData(bodyFatInfo);
            String data = new Gson().toJson(hashMap);

            if (!TextUtils.isEmpty(data)) {
                json.add(data);
            }

        }
        // The JSONArray holds JSON strings, so toJSONString quotes and escapes them; the
        // replacements turn the result into an array of objects. Example: an element {"uid":"5"}
        // is emitted as ["{\"uid\":\"5\"}"]. Dropping the backslashes gives ["{"uid":"5"}"], and
        // the two brace replacements give [{"uid":"5"}].
        if (!json.isEmpty()) {
            String bodyData = json.toJSONString().replace("\\", "").trim();
            bodyData = bodyData.replace("\"{", "{");
            bodyData = bodyData.replace("}\"", "}");
            Map<String, String> params = new HashMap<>();
            params.put("weightlist", bodyData);
            params.put("phoneNum", settingManager.getPhoneNumber());

            DataTask.saveBodyListData(CommonData.UPLOAD_WEIGHTS, params, mHandler);
        }
    }

    /**
     * Asks for rows 0 to 7 of the user's server history. It is skipped once onDestroy has set
     * mHandler to null, because the reply could not be delivered.
     */
    private void getHistoryData(String strUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", strUid);
        params.put("starRow", "0");
        params.put("endRow", "7");
        if (null != mHandler) {
            DataTask.getHistoricalData(CommonData.SELECT_HISTORICAL_DATA, params, mHandler);
        }
    }

    /**
     * Ignores replies that arrive after the activity is gone or before the views are bound. The
     * placeholders are hidden even when the plan is null or has no foods, which leaves the list
     * showing its previous items.
     */
    private void loadFoodData(FoodPlanBean foodPlanBean, Home2Fragment thisObj) {
        if(thisObj ==null || thisObj.getActivity() ==null || thisObj.getActivity().isDestroyed() || thisObj.getActivity().isFinishing() || thisObj.pbLoad == null){
            return;
        }
        thisObj.pbLoad.setVisibility(View.GONE);            //正在加载食物计划推荐界面标识
        thisObj.tvNotData.setVisibility(View.GONE);         //获取不到食物计划推荐界面标识

        if (foodPlanBean != null) {
            FoodPlanBean.ObjBean content = foodPlanBean.getObj();
            if(content == null){
                return ;
            }
            List<FoodPlanBean.ObjBean.BooheeFoodsBean> foods = content.getBooheeFoods();
            if (foods != null && !foods.isEmpty()) {

                if (foodAdviceAdapter == null) {
                    foodAdviceAdapter = new FoodAdviceAdapter(getContext(), foods);
                    thisObj.oRVFood.setAdapter(foodAdviceAdapter);
                } else {
                    foodAdviceAdapter.setData(foods);
                }
            }
        }

    }

    /**
     * 显示体重、体脂率、BMI 及基础代谢数据
     *
     * @param bodyFat 人体数据
     */
    private void loadLockData(HTPeopleGeneral bodyFat) {
        if (bodyFat == null) {
            return;
        }
        bodyFat.getBodyfatParameters();
        // The zero check reads htWeightKg as it was before this call, while the BMR itself uses
        // the new reading. The static field is updated just afterwards.
        if (htWeightKg == 0) {
            bmrValue = StripedStand.getBmrValue(settingManager, settingManager.getTargetWeight());

        } else {
            bmrValue = StripedStand.getBmrValue(settingManager, bodyFat.htWeightKg);
        }

        if (tvKValue != null) {
            tvKValue.setText(bmrValue + getString(R.string.thusandKcal));
        }

        htWeightKg = bodyFat.htWeightKg;

        //体重数据转换
        settingManager.getWeightUnit();
        MyUtil.setHomeWeightData(getContext(), bodyFat.htWeightKg, tvWeightTitle, tvWeightUnit, settingManager);

        if (tvBodyGrade != null) {
            String bodyfatString = String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage) + "%";
            tvBodyGrade.setText(bodyfatString);
        }

        if (tvFatState != null) {
            String string = StripedStand.getInstance(getContext()).bftLevel_new(bodyFat.htSex, bodyFat.htAge, bodyFat.htBodyfatPercentage);
            tvFatState.setText(string);
        }

        // When the library reports no BMI, it is computed from the settings height as kg / cm² ×
        // 10000; for example, 70 kg at 175 cm gives 70 / 30625 × 10000 ≈ 22.86. If htWeightKg is
        // not positive, the number already shown in tvWeightTitle is used as the weight.
        double bmiNum = bodyFat.htBMI;
        if (bmiNum <= 0) {
            int htHeightCm = settingManager.getHeight();
            if (htWeightKg <= 0 && Double.valueOf(tvWeightTitle.getText().toString()) > 0) {
                htWeightKg = Double.valueOf(tvWeightTitle.getText().toString());
            }
            bmiNum = htWeightKg / (htHeightCm * htHeightCm) * 10000;
        }
        String bmiString = UtilTooth.fomatBMI(bmiNum);
        // The formatted BMI is also written to settings, so other readers of the setting see the
        // value shown here.
        if (tvBMIGrade != null && !TextUtils.isEmpty(bmiString)) {
            tvBMIGrade.setText(bmiString);
            //更新当前bmi数据
            settingManager.setBMI(bmiString);
        }

        String bmiStateString = StripedStand.getInstance(getContext()).bmiLevel(bmiNum);
        if (tvBMIState != null && !TextUtils.isEmpty(bmiStateString)) {
            tvBMIState.setText(bmiStateString);
        }
    }

    /**
     * Chooses the figures for the card. Body data comes from the given record or from settings,
     * with the same height and age defaults as initKValue. Weight, impedance, time and uid come
     * from that record or from the newest local one. With no record at all, weight and impedance
     * become 0, the time is now and lastUID keeps its value. isPost true goes through
     * showCommonDialog, which can save and upload; false only redraws via loadLockData.
     */
    private void unitSwitch(HistoricalResult.ObjBean.ListBean model, boolean isPost) {
        HTPeopleGeneral bodyFat = null;
        String uid = settingManager.getUid();
        float targetWeight = settingManager.getTargetWeight();
        int height, sex, age;
        if (model == null) {
            height = settingManager.getHeight();
            sex = settingManager.getSex();
            age = settingManager.getAge();
        } else {
            height = (int) Math.round(model.getHeight());
            sex = model.getSex();
            age = model.getAge();
        }
        height = height < 100 ? 160 : height;
        age = age < 10 ? 18 : age;
        if (model == null) {
            model = DataManager.getOneFatData(uid);
        }

        if (model != null) {
            impedance = model.getImpedance();
            htWeightKg = model.getWeightKg();
            timeDate = model.getCreateDate();
            lastUID = model.getUid();
        } else {
            impedance = 0;
            htWeightKg = 0;
            timeDate = TimeUtils.getCurrentDateTime();
        }

        if (tvAimWeight != null) {
            tvAimWeight.setText("目标体重: " + MyUtil.getWeight(settingManager, targetWeight));
        }

        bodyFat = new HTPeopleGeneral(htWeightKg, height, sex, age, impedance);

        if (isPost) {
            showCommonDialog(bodyFat, false);
        } else {
            loadLockData(bodyFat);
        }

    }

    /**
     * Rebuilds entityList from local records; a null list leaves it empty, so the chart is
     * cleared. The date comes from the millisecond createTime when present, otherwise from
     * createDate. BMR is recomputed for each record from its weight. cid is the two characters at
     * positions 8 and 9 of the formatted date, parsed as an integer.
     */
    private void init5BodyFatDataExtra(List<HistoricalResult.ObjBean.ListBean> data, Home2Fragment thisObj) {
        thisObj.entityList.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); ++i) {
            HistoricalResult.ObjBean.ListBean chartData = data.get(i);
            WeightEntity weightEntity = new WeightEntity();
            weightEntity.setDataType(chartData.getBodyType());
            String createTime = null;
            if (chartData.getCreateTime() != null) {
                createTime = DateUtil.stampToDate(chartData.getCreateTime());
            } else {
                createTime = chartData.getCreateDate();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.getDate(createTime));

            weightEntity.setCreateDate(MyUtil.convertDate(calendar.get(Calendar.DATE), createTime, 0));

            FatRecord fatRecord = new FatRecord();
            fatRecord.setRbone((float) chartData.getBones());
            fatRecord.setRmuscle((float) chartData.getMuscle());
            fatRecord.setRvisceralfat(chartData.getVisceralfat());
            fatRecord.setRbodyfat((float) chartData.getFat());
            fatRecord.setRbmi((float) chartData.getBmi());
            fatRecord.setRbmr(StripedStand.getBmrValue(settingManager, chartData.getWeightKg()));
            fatRecord.setRweight((float) chartData.getWeightKg());
            fatRecord.setRbodywater((float) chartData.getWatercontent());
            fatRecord.setCid(Integer.valueOf(createTime.substring(8, 10)));

            weightEntity.setFatRecord(fatRecord);
            weightEntity.setWeight(MyUtil.getChartData(2, fatRecord));
            thisObj.entityList.add(weightEntity);
        }
    }

    /**
     * generateData must run first, because it sets minValue, maxValue and pointSize, which
     * resetViewport then reads.
     */
    private void initWeightTendency(Home2Fragment thisObj) {

        generateData(thisObj);

        MyUtil.resetViewport(lineChartView, maxValue, minValue, pointSize);

    }

    /**
     * Replaces the diagram entries with one CaloricEntity per day of sorted history, holding food
     * and sport kcal. It then redraws with the fixed 5000 and the current bmrValue and calls
     * setMoveRight.
     */
    private void convertData_3(KaloHistoryResult kaloHistoryResult) {
        List<KaloHistoryResult.KcallistBean> kcallist0 = DataUtil.sortKaloHistory(kaloHistoryResult.getKcallist());
        caloricEntityList.clear();
        for (KaloHistoryResult.KcallistBean data : kcallist0) {
            String dateTime = DateUtil.convertDate(data.getDate(), data.getCreateTime(), 0);
            CaloricEntity caloricEntity = new CaloricEntity(data.getFoodKalol(), data.getSportKalol(), dateTime);
            caloricEntityList.add(caloricEntity);
        }
        if (hotColumnDiagramView != null) {
            hotColumnDiagramView.refreshHotDiagram(caloricEntityList, 5000, bmrValue);
            hotColumnDiagramView.setMoveRight();
        }

    }

    /**
     * Uses the same field names as saveServiceData, so batch and single uploads share one format.
     * Every value is sent as a string except timeStamp. Each call generates a fresh 32-character
     * infoId without dashes.
     */
    private Map<String, Object> saveServiceListData(HistoricalResult.ObjBean.ListBean model) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", model.getAccountUid() + "");
        hashMap.put("phoneNum", settingManager.getPhoneNumber());
        hashMap.put("timeStamp", model.getCreateTime());
        hashMap.put("weightKg", model.getWeightKg() + "");
        hashMap.put("fat", model.getFat() + "");
        hashMap.put("muscleKg", model.getMuscle() + "");
        hashMap.put("visceralfat", model.getVisceralfat() + "");
        hashMap.put("metabolize", model.getMetabolize() + "");
        hashMap.put("watercontent", model.getWatercontent() + "");
        hashMap.put("boneKg", model.getBones() + "");
        hashMap.put("bmi", model.getBmi() + "");
        hashMap.put("protein", model.getProtein() + "");
        hashMap.put("nofatWeightKg", model.getNofatWeight() + "");
        hashMap.put("obsLevel", model.getObsLevel() + "");
        hashMap.put("subFat", model.getSubFat() + "");
        hashMap.put("bodyAge", model.getBodyAge() + "");
        hashMap.put("bodyScore", model.getBodyScore() + "");
        hashMap.put("bodyType", model.getBodyType() + "");
        hashMap.put("standardWeightKg", model.getStandardWeight() + "");
        hashMap.put("impedance", model.getImpedance() + "");
        hashMap.put("infoId", UUID.randomUUID().toString().replace("-", ""));
        hashMap.put("age", model.getAge() + "");
        hashMap.put("sex", model.getSex() + "");
        hashMap.put("height", model.getHeight() + "");

        return hashMap;
    }

    /**
     * Converts each entity's weight into the display unit, adds a labelled point plus X and Y axis
     * labels, and tracks the minimum and maximum. Example: weights 62, 60 and 61 give min 60 and
     * max 62, widened to 56 and 66 by SCALE_VALUE. A single point keeps min and max at that one
     * weight.
     */
    private void generateData(Home2Fragment thisObj) {

        if (thisObj == null) {
            return;
        }

        minValue = 0f;
        maxValue = 0f;
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        List<PointValue> pointValues2 = new ArrayList<>();

        float weightItem = 0f;

        if (thisObj.entityList != null && !thisObj.entityList.isEmpty()) {

            for (int i = 0; i < thisObj.entityList.size(); ++i) {
                WeightEntity item = thisObj.entityList.get(i);

                FatRecord fatRecord = item.getFatRecord();

                weightItem = MyUtil.getWeightValue(thisObj.settingManager, fatRecord.getRweight());

                pointValues2.add(new PointValue(i, weightItem).setLabel(weightItem + MyUtil.getWeightUnit(settingManager)));

                if ((thisObj.entityList.size() - 1) == i) {
                    pointIndex = i;

                    lastPointValue = new PointValue(i, weightItem).setLabel(weightItem + MyUtil.getWeightUnit(settingManager));

                }

                axisXValues.add(new AxisValue(i).setLabel(thisObj.entityList.get(i).createDate));
                axisYValues.add(new AxisValue(i).setLabel(weightItem + ""));

                if (weightItem > maxValue) {
                    maxValue = weightItem;
                }

                // The first point seeds minValue, because its starting value of 0 would sit below
                // every positive weight.
                if (i == 0){
                    minValue = weightItem;
                }else if (weightItem < minValue){
                    minValue = weightItem;
                }
            }

            pointSize = thisObj.entityList.size();

            if (pointSize > 1) {
                thisObj.maxValue = maxValue + SCALE_VALUE;
                thisObj.minValue = minValue - SCALE_VALUE;
            }
        }

        Line line = new Line(pointValues2);
        //设置折线颜色
        line.setColor(Color.parseColor("#54c27b"));
        //设置折点的形状
        line.setShape(ValueShape.CIRCLE);
        //折线是否平滑
        line.setCubic(true);
        //设置面积是否填充
        line.setFilled(true);
        //只在选中的折点上显示标签
        line.setHasLabelsOnlyForSelected(true);
        //是否显示折线
        line.setHasLines(true);
        //是否显示折点
        line.setHasPoints(true);
        line.setStrokeWidth(2);//线条的宽度
        //设置折点的大小
        line.setPointRadius(DisplayUtil.dp2px(getActivity(), 2));
        lines.add(line);

        chartData = new LineChartData(lines);

        Axis axisX = new Axis();
        axisX.setHasSeparationLine(true);
        axisX.setHasTiltedLabels(false);//设置标签是否倾斜
        axisX.setTextColor(Color.GRAY);//设置坐标文字颜色
        axisX.setName("日期");//设置轴名
        axisX.setTextSize(10);//设置标签字体大小
        axisX.setHasLines(false);
        axisX.setMaxLabelChars(1);//设置标签最多字符数
        axisX.setValues(axisXValues);//表格x轴数字赋值

        Axis axisX2 = new Axis(); //顶部X轴
        axisX2.setValues(null);

        Axis axisY = new Axis();
        if (thisObj.settingManager.getWeightUnit() == 0) {
            axisY.setName("体重(kg)");//设置轴名
        } else if (thisObj.settingManager.getWeightUnit() == 1) {
            axisY.setName("体重(斤)");//设置轴名
        } else if (thisObj.settingManager.getWeightUnit() == 2) {
            axisY.setName("");//设置轴名
        }
        axisY.setTextSize(10);//设置标签字体大小
        axisY.setHasLines(false);
        axisY.setMaxLabelChars(3);
        axisY.setAutoGenerated(true);

        if (thisObj.chartData == null) {
            return;
        }
        thisObj.chartData.setAxisXBottom(axisX);
        thisObj.chartData.setAxisXTop(axisX2);
        //设置不显示y轴
        thisObj.chartData.setAxisYLeft(null);
        //baseValue为基线值
        thisObj.chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        //设置值以气泡的形式显示
        thisObj.chartData.setValueLabelBackgroundEnabled(true);
        //气泡的颜色自动设置为折线点的颜色
        thisObj.chartData.setValueLabelBackgroundAuto(true);
        //设置气泡下的字的大小
        thisObj.chartData.setValueLabelTextSize(12);
        //设置气泡的字的颜色
        thisObj.chartData.setValueLabelsTextColor(Color.parseColor("#ffffff"));

        if (thisObj.lineChartView == null) {
            return;
        }
        thisObj.lineChartView.setLineChartData(chartData);
        // Automatic viewport calculation is off, so the range that MyUtil.resetViewport sets in
        // initWeightTendency is kept.
        thisObj.lineChartView.setViewportCalculationEnabled(false);
        thisObj.lineChartView.setZoomEnabled(false);

        if (!pointValues2.isEmpty()) {
            // The newest point is selected and its touch listener is fired by hand, so its label
            // bubble shows without a tap. setHasLabelsOnlyForSelected limits labels to that one
            // point.
            SelectedValue selectedValue = new SelectedValue(0, pointValues2.size() - 1, SelectedValue.SelectedValueType.NONE);
            thisObj.lineChartView.selectValue(selectedValue);
        }
        thisObj.lineChartView.setValueSelectionEnabled(true);
        thisObj.lineChartView.setValueTouchEnabled(true);
        thisObj.lineChartView.getOnValueTouchListener().onValueSelected(0, pointIndex, lastPointValue);
        thisObj.lineChartView.setPressed(false);
        thisObj.lineChartView.setClickable(false);

    }

    /**
     * Also called from onHiddenChanged and from the resume-after-guide event, so repeated calls
     * must be harmless. It reloads the user list, restarts timing and reports the stay on the plan
     * screen. It then resends pending records unless an upload is running, replays offline device
     * binds and refreshes the badge.
     */
    @Override
    public void onResume() {

        super.onResume();
        List<UserModel> allUserInfoList = DataManager.selectAllUserInfo();
        if (allUserInfoList != null && !allUserInfoList.isEmpty()) {
            this.userList = allUserInfoList;
        }

        stayDuration = 0;
        startTs = System.currentTimeMillis();

        if (lwEnterFlag) {
            lwEndTs = System.currentTimeMillis();
            // Seconds spent on the plan screen; for example, 95400 ms gives 95.
            lwStayDuration = (lwEndTs - lwStartTs) / 1000;
            Map<String, String> map = new HashMap<>();
            map.put("duration", String.format(Locale.US, "%d", lwStayDuration));
            clickEventCallBack("ST22_LW_PLAN_DURATION", map);
        }

        lwStayDuration = 0;
        lwStartTs = 0;
        lwEndTs = 0;
        lwEnterFlag = false;
        flagOpening = false;     //在人体数据界面或训练视频界面 清除打开标志

        if (!flagUploading) {
            updateOnlineData();
        }

        updateOfflineDevice();

        getBadgeCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        // Integer division drops the fraction, so 125900 ms on screen is reported as 125.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("duration", String.format(Locale.US, "%d", stayDuration));

        clickEventCallBack("ST05_HOMEPAGE_DURATION", map);

    }

    /**
     * The plan panel replaces the food-plan header and the calorie-manager row only when plan mode
     * is on in settings and the plan has a positive target. In every other case the reverse holds.
     */
    private void proLoseUI() {
        if (settingManager.getLoseWeightMode() && mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0) {
            rlLoseMode.setVisibility(View.VISIBLE);
            rlFoodPlan.setVisibility(View.GONE);
            rlManageKcal.setVisibility(View.GONE);
        } else {
            rlLoseMode.setVisibility(View.GONE);
            rlFoodPlan.setVisibility(View.VISIBLE);
            rlManageKcal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The server's step count is fetched only when PassometerUtil accepts the device. The first
     * entry's step_num is saved to settings, shown, and then pushed back through
     * updateStepCount2Server. Request errors are ignored.
     */
    private void initPassormeter() {
        Context context = getContext();
        if (PassometerUtil.getInstance(context).initPassoMeter(context, lyStepModule)) {
            if (lyStepModule == null || tvStepNum == null || settingManager == null) {
                LogUtil.e("lyStepModule = " + lyStepModule + ", tvStepNum = " + tvStepNum + ", settingManager = " + settingManager);
                return;
            }
            LoseWeightApi.getStepCountDetail(settingManager.getMainUid(), new RetCallBack<StepNumBean>(StepNumBean.class) {
                @Override
                public void onResponse(StepNumBean response, int id) {
                    if (response != null && response.getObj() != null) {
                        LogUtil.d("StepNumBean = " + response.toString());
                        List<StepNumBean.ObjBean> obj = response.getObj();
                        if (obj != null && obj.size() > 0) {
                            StepNumBean.ObjBean objBean = obj.get(0);
                            if (objBean != null) {
                                String stepCountString = String.valueOf(objBean.getStep_num());
                                settingManager.setStepCount(stepCountString);
                                if (lyStepModule != null) {
                                    lyStepModule.setVisibility(View.VISIBLE);
                                }
                                stepCount = objBean.getStep_num();

                                if (stepCountString != null && stepCountString.length() > 0) {
                                    tvStepNum.setText(stepCountString);
                                }
                                PassometerUtil.getInstance(context).updateStepCount2Server(context);
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } else {
            lyStepModule.setVisibility(View.GONE);
        }
    }


    /**
     * Requests the user's plan and parses it in proHttpLoseWeighPlan. Runs at start, after a user
     * switch, on plan-related events and after a plan is finished.
     */
    private void httpGetLoseWeighPlan() {
        LoseWeightApi.getSportVideoAndMeal(settingManager.getUid(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage() + "***id-->" + id + "***Thread-->" + Thread.currentThread());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("httpGetLoseWeighPlan response = " + response);
                proHttpLoseWeighPlan(response);
            }
        });
    }

    /**
     * Any outcome other than msg 200 with a non-null obj, including a parse exception, turns plan
     * mode off in settings. The panel visibility is updated only on the success path, through
     * proPlan.
     */
    private void proHttpLoseWeighPlan(String data) {
        try {
            String name = Thread.currentThread().getName();
            System.out.println(name);
            LoseWeighEntity mLoseWeighEntity = new Gson().fromJson(data, LoseWeighEntity.class);

            if (mLoseWeighEntity != null) {
                if (200 == mLoseWeighEntity.getMsg()) {
                    if (mLoseWeighEntity.getObj() != null) {
                        proPlan(mLoseWeighEntity.getObj());
                    } else {
                        settingManager.setLoseWeightMode(false);
                        LogUtil.e("proHttpLoseWeighPlan-获取减肥计划空数据");
                    }
                } else {
                    settingManager.setLoseWeightMode(false);
                    LogUtil.e("proHttpLoseWeighPlan-获取减肥计划失败");
                }
            } else {
                settingManager.setLoseWeightMode(false);
                LogUtil.e("proHttpLoseWeighPlan-获取减肥计划失败");
            }
        } catch (Exception e) {
            settingManager.setLoseWeightMode(false);
            e.printStackTrace();
            LogUtil.e("proHttpLoseWeighPlan-" + e.getMessage());
        }
    }

    /**
     * A plan with a positive target turns plan mode on and stores its tspId for finishPlan. When
     * the plan has no end weight, the newest local record's weight is used, and that lookup writes
     * into the static fatDataInfo. updateLoseRule receives lastWeigh, the plan's weightKg,
     * targetWeightKg, cycleDay, isFinish and successful, in that order.
     */
    private void proPlan(LoseWeighBean obj) {
        if (obj.getSlimPlan() != null) {
            mSlimPlan = obj.getSlimPlan();
            if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0) {
                settingManager.setCurrentLoseTspId(mSlimPlan.getTspId());
                settingManager.setLoseWeightMode(true);
                float nowWeight = mSlimPlan.getWeightKg();
                float targetWeight = mSlimPlan.getTargetWeightKg();
                float lastWeigh = mSlimPlan.getEndWeightKg();
                int cycleDay = mSlimPlan.getCycleDay();

                if (lastWeigh <= 0) {
                    fatDataInfo = DataManager.getOneFatData(settingManager.getUid());
                    if (fatDataInfo != null) {
                        lastWeigh = (float) fatDataInfo.getWeightKg();
                    }
                }

                LogUtil.e("proPlan-减肥计划 mSlimPlan = " + mSlimPlan.toString() +
                        " lastWeigh = " + lastWeigh);

                rlLoseMode.updateLoseRule(lastWeigh, nowWeight, targetWeight, cycleDay,
                        mSlimPlan.getIsFinish(), mSlimPlan.getSuccessful());

                rlLoseMode.setShareClickCallBack(this);

            } else {
                settingManager.setLoseWeightMode(false);
                LogUtil.e("proPlan-无减肥计划");
            }
        } else {
            settingManager.setLoseWeightMode(false);
            LogUtil.e("proPlan-无减肥数据");
        }
        proLoseUI();
    }

    /**
     * Fragments switched with show/hide get no onResume from the system, so becoming visible runs
     * it manually.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(" hidden = " + hidden);
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Request 1403 is the weight editor started from onClick. A positive weight becomes
     * htWeightKg, with impedance 0 and body data from settings, and goes through showCommonDialog
     * with uploading enabled. An absent extra reads as 0 and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1403:
                if (resultCode == Activity.RESULT_OK) {
                    float weight = data.getFloatExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 0f);
                    if (weight <= 0) return;

                    htWeightKg = weight;
                    impedance = 0;

                    HTPeopleGeneral bodyFat = new HTPeopleGeneral(htWeightKg,
                            settingManager.getHeight(), settingManager.getSex(),
                            settingManager.getAge(), impedance);

                    showCommonDialog(bodyFat, true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onStart() {
        super.onStart();
        setHeadIcon();
    }

    /**
     * Undoes what initView set up: the EventBus registration, queued handler messages, view
     * bindings and the receiver. removeCallbacksAndMessages(null) empties the queue of every
     * remaining message and runnable, including codes not listed. Setting the static handler to
     * null stops later code that checks it from posting.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(2008);
            mHandler.removeMessages(2007);
            mHandler.removeMessages(153);
            mHandler.removeMessages(1088);
            mHandler.removeMessages(1089);
            mHandler.removeMessages(-1);
            mHandler.removeMessages(1096);
            mHandler.removeMessages(1039);
            mHandler.removeMessages(1102);
            mHandler.removeMessages(1103);
            mHandler.removeMessages(1041);
            mHandler.removeMessages(10410);
            mHandler.removeMessages(10413);
            mHandler.removeMessages(10412);
            mHandler.removeMessages(10411);
            mHandler.removeMessages(1040);
            mHandler.removeMessages(1097);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ButterKnife.unbind(this);
        if(msgReceiver != null) {
            getActivity().unregisterReceiver(msgReceiver);
        }
        super.onDestroy();
    }

    /**
     * Runs on each onStart and after a user switch. A non-empty image URL is loaded with Glide
     * using the head options. Otherwise a bundled picture is chosen by whether the sex code is 1.
     * Exceptions are printed and ignored.
     */
    private void setHeadIcon() {
        try {
            String imageUrl = settingManager.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).apply(GlideUtil.getHeadOptions(settingManager)).into(iv_home_userIcon);
                return;
            } else {
                iv_home_userIcon.setImageResource(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the video item as a sticky event before starting the activity, so the new screen can
     * receive it when it registers. flagOpening blocks repeat taps until it is cleared. Request
     * code 3002 is passed to ActivityNavigator.
     */
    private void sportAdviceShowDetail(CommunityVideoDetail.ObjBean.VideoItemsBean bean, Home2Fragment thisObj) {
        if (bean == null || thisObj == null || flagOpening || thisObj.getActivity().isDestroyed()) return;

        EventBus.getDefault().postSticky(bean);
        thisObj.flagOpening = true;
        ActivityNavigator.startActivityForResultWithIntent(thisObj.getActivity(),
                CommunityVideoStartMotionActivity.class, new Intent(), 3002);
    }

    /**
     * Used by handler code 1041. It rebuilds entityList from the server chart rows only when the
     * list is non-null.
     */
    private void convertData(ChartDataResult result, Home2Fragment thisObj) {
        List<ChartDataResult.ListBean> list = result.getList();
        if (list != null) {
            init5BodyFatData(list, thisObj);
        }
    }

    /**
     * Server-row counterpart of init5BodyFatDataExtra: values, including BMR, are taken straight
     * from each row, and cid is the row's date. A null list leaves entityList unchanged rather
     * than clearing it.
     */
    private void init5BodyFatData(List<ChartDataResult.ListBean> dataList, Home2Fragment thisObj) {

        if (dataList != null) {

            thisObj.entityList.clear();

            for (int i = 0; i < dataList.size(); ++i) {
                ChartDataResult.ListBean chartData = dataList.get(i);

                WeightEntity weightEntity = new WeightEntity();
                weightEntity.setDataType(chartData.getType());
                weightEntity.setCreateDate(MyUtil.convertDate(chartData.getDate(), chartData.getCreateTime(), 0));

                FatRecord fatRecord = new FatRecord();
                fatRecord.setRbone(chartData.getBones());
                fatRecord.setRmuscle(chartData.getMuscle());
                fatRecord.setRvisceralfat(chartData.getVisceralFat());
                fatRecord.setRbodyfat(chartData.getFat());
                fatRecord.setRbmi(chartData.getBmi());
                fatRecord.setRbmr(chartData.getBmr());
                fatRecord.setRweight(chartData.getWeightKg());
                fatRecord.setRbodywater(chartData.getWaterContent());
                fatRecord.setCid(chartData.getDate());

                weightEntity.setFatRecord(fatRecord);
                weightEntity.setWeight(MyUtil.getChartData(2, fatRecord));

                thisObj.entityList.add(weightEntity);
            }
        }
    }

    /**
     * Called from rlLoseMode through ShareClickCallBack. Without a plan, the tap does nothing.
     */
    @Override
    public void share(View view) {
        if (mSlimPlan != null) {
            Intent intent = new Intent();
            ShareEntity shareEntity = getShareData();
            intent.putExtra("share_entity", shareEntity);
            ActivityNavigator.startActivityWithIntent(getActivity(), LoseWeightShareActivity.class, intent, false);
        }
    }

    /**
     * Weight lost is the plan's weightKg minus endWeightKg; for example, 70 − 65.5 = 4.5 kg.
     * Formulas converts that to kcal, and the kcal to a rice amount. durationDay becomes lwDays.
     * Callers must make sure mSlimPlan is set.
     */
    private ShareEntity getShareData() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.lwDays = mSlimPlan.getDurationDay();
        float loseWeightKg = mSlimPlan.getWeightKg() - mSlimPlan.getEndWeightKg();
        shareEntity.lwLostWeight = loseWeightKg;
        shareEntity.lwKcal = Formulas.weight2Calorie(loseWeightKg);
        shareEntity.lwRiceWeight = Formulas.calorie2Rice(Formulas.weight2Calorie(loseWeightKg));
        return shareEntity;
    }

    //==========================设备上秤称重模块===============================

    /**
     * 测量人体数据
     */
    public synchronized void measureStable(HTPeopleGeneral target, int impedance) {
        // curDateTime is updated before the reading is validated, so even a rejected reading
        // starts a new 4000 ms window; of two readings 3 s apart, only the first is handled. A
        // weight of 0 is ignored, and one above 230 kg shows a retake toast. An accepted reading
        // sets the fields and is saved through showCommonDialog.
        long nowTime = System.currentTimeMillis();
        if (nowTime - curDateTime > 4000) {

            curDateTime = System.currentTimeMillis();

            if (target == null || target.htWeightKg == 0) {
                return;
            } else if (target.htWeightKg > 230) {
                ToastUtil.show(getContext(), "数据测量错误，请重新称重");
                return;
            }

            htWeightKg = target.htWeightKg;
            this.impedance = impedance;
            timeDate = TimeUtils.getCurrentDateTime();
            showCommonDialog(target,true);

        } else {
            LogUtil.e("上秤过于频繁");
        }
    }


    /**
     * Decides using htWeightKg, not target.htWeightKg, so callers must set the static field first.
     * When a plan exists and this weight reaches its target, a confirm dialog appears. Yes redraws
     * the figures, saves if isPost and finishes the plan through proLoseModeReach; no discards the
     * reading. Example: with target 55, a weight of 54.8 asks, while 55.2 redraws and saves at
     * once. A dialog that is already visible is left unchanged.
     */
    private void showCommonDialog(HTPeopleGeneral target, boolean isPost) {
        final float tempWeightKg2 = MyUtil.retain2Float(htWeightKg);
        final boolean isHasAndReach = isHasLosePlanAndReach(tempWeightKg2);
        if (isHasAndReach) {
            if (mCommonDialog == null || !mCommonDialog.isShowing()) {
                mCommonDialog = new CommonDialog(getActivity(), R.style.dialog, getString(R.string.lose_succ_tip), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            loadLockData(target);
                            if (isPost) {
                                saveDataToServerAndLocal(target);
                            }
                            proLoseModeReach(tempWeightKg2);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.hint)).setPositiveButton(getString(R.string.yes)).setNegativeButton(getString(R.string.no));
            }
            if (!mCommonDialog.isShowing()) {
                mCommonDialog.show();
            }
        } else {
            loadLockData(target);
            if (isPost) {
                saveDataToServerAndLocal(target);
            }
        }
    }


    /**
     * Guarded by flagUploading, so one save runs at a time. Lean weight is weight × (1 − fat% /
     * 100); 70 kg at 25% gives 52.5. Standard weight is height² × 21.75 / 10000; 170 cm gives
     * 62.86. Subcutaneous fat is fat% × 2/3, giving 16.67 at 25%. The record is stored locally as
     * not uploaded (isOnline 1) before the request, so updateOnlineData resends it later when
     * there is no network.
     */
    private void saveDataToServerAndLocal(HTPeopleGeneral target) {
        if (!flagUploading) {
            flagUploading = true;
            if(target != null && !(target.htWeightKg <= 0)) {

                double nofatWeightKg = 0;
                if (target.htBodyfatPercentage > 0) {
                    nofatWeightKg = target.htWeightKg * (1 - target.htBodyfatPercentage / 100.0);
                }
                double standardWeightKg = target.htHeightCm * 21.75 * target.htHeightCm / 10000.0;  // 理想体重
                int obsLevel = StripedStand.obsInt(target.htBMI);
                float subFat = (float) (target.htBodyfatPercentage * 2.0 / 3.0);  // 皮下脂肪

                long currentTimeMillis = System.currentTimeMillis();
                String createDate = DateUtil.formatDate(currentTimeMillis);
                // createTime holds epoch milliseconds as text. It is both stored and sent as
                // timeStamp, so the local and server records carry the same time.
                String createTime = String.format(Locale.US, "%d", currentTimeMillis);

                String id_ = UUID.randomUUID().toString();

                LogUtil.d("id_ uuid = " + id_);


                creatFatData(target, nofatWeightKg, standardWeightKg, obsLevel, subFat, createDate, createTime, 1, id_);
                DataManager.saveOrUpdateOneFatData(fatDataInfo);

                if (SystemUtil.isNetworkAvailable(getContext())) {
                    showDataUpLoading();
                    saveServiceData(target, nofatWeightKg, standardWeightKg, obsLevel, subFat, createTime);
                } else {
                    flagUploading = false;
                }

            }
        }
    }

    /**
     * A non-cancelable dialog blocks input until the handler's 1110 or 1111 branch closes it.
     */
    private void showDataUpLoading() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.data_uploading));
            progressDialog.show();
        }
    }

    private void closeDataUpLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Depends on creatFatData having set the static fatDataInfo; its infoId is sent so the server
     * record matches the local one. BMI is sent with four decimals, while the local record keeps
     * one. The request is skipped when context is null. The handler's 1110 and 1111 branches close
     * the dialog and clear flagUploading.
     */
    private void saveServiceData(HTPeopleGeneral target, double nofatWeightKg,
                                 double standardWeightKg, int obsLevel, float subFat, String createTime) {
        Map<String, String> params = new HashMap<>();
        LogUtil.d("id_  setting MainUid =  " + settingManager.getMainUid());
        LogUtil.d("id_  setting uid =  " + settingManager.getUid());
        LogUtil.d("id_  fatDataInfo AccountUid() =  " + fatDataInfo.getAccountUid());
        LogUtil.d("id_  fatDataInfo uid =  " + fatDataInfo.getUid());
        LogUtil.d("id_  fatDataInfo InfoId =  " + fatDataInfo.getInfoId());

        params.put("uid", String.valueOf(settingManager.getUid()));
        params.put("phoneNum", settingManager.getPhoneNumber());
        params.put("timeStamp", createTime);
        params.put("weightKg", target.htWeightKg + "");
        params.put("fat", target.htBodyfatPercentage + "");
        params.put("muscleKg", target.htMuscleKg + "");
        params.put("visceralfat", target.htVFAL + "");
        params.put("metabolize", target.htBMR + "");
        params.put("watercontent", target.htWaterPercentage + "");
        params.put("boneKg", target.htBoneKg + "");
        params.put("bmi", DoubleUtils.doubleTo4Decimals(target.htBMI) + "");
        params.put("protein", target.htProteinPercentage + "");
        params.put("nofatWeightKg", nofatWeightKg + "");
        params.put("obsLevel", obsLevel + "");
        params.put("subFat", subFat + "");
        params.put("bodyAge", target.htBodyAge + "");
        params.put("bodyScore", target.htBodyScore + "");
        params.put("bodyType", target.htBodyType + "");
        params.put("standardWeightKg", standardWeightKg + "");
        params.put("impedance", impedance + "");
        params.put("infoId", fatDataInfo.getInfoId());
        params.put("age", target.htAge + "");
        params.put("sex", target.htSex + "");
        params.put("height", target.htHeightCm + "");
        if (context != null) {
            DataTask.saveBodyDataExtra(CommonData.UPLOAD_WEIGHT, params, mHandler);
        }
    }

    /**
     * Replaces the static fatDataInfo with a new record for the reading. accountUid is set only
     * when the settings uid is numeric. uid is lastUID + 1, and lastUID keeps that new value.
     * Impedance comes from the impedance field, not from target.
     */
    private synchronized void creatFatData(HTPeopleGeneral target, double nofatWeightKg, double standardWeightKg, int obsLevel, float subFat, String createDate, String createTime, int isOnline, String id_) {
        fatDataInfo = new HistoricalResult.ObjBean.ListBean();
        fatDataInfo.setCreateDate(createDate);//测量日期
        fatDataInfo.setCreateTime(createTime);//测量日期(服务器在用)
        fatDataInfo.setWeightKg(DoubleUtils.formatDouble(target.htWeightKg));//体重
        String mUID = settingManager.getUid();
        if (DataUtil.isNumeric(mUID)) {
            long uid = Long.parseLong(mUID);
            fatDataInfo.setAccountUid(uid);
        }

        fatDataInfo.setImpedance(impedance);//阻抗
        fatDataInfo.setBmi(DoubleUtils.doubleTo1DecimalsDouble(target.htBMI));//BMI
        fatDataInfo.setBodyAge(target.htBodyAge);//身体年龄
        fatDataInfo.setUid(++lastUID);
        fatDataInfo.setBodyScore(target.htBodyScore);//身体得分
        fatDataInfo.setBodyType(target.htBodyType);//身体类型
        fatDataInfo.setBones(target.htBoneKg);//骨骼含量
        fatDataInfo.setCreateAccount(settingManager.getPhoneNumber());//创建账号
        fatDataInfo.setWatercontent(target.htWaterPercentage);//水分含量
        fatDataInfo.setNofatWeight(nofatWeightKg);// 去脂体重
        fatDataInfo.setStandardWeight(standardWeightKg);//标准体重
        fatDataInfo.setObsLevel(obsLevel);// 肥胖等级
        fatDataInfo.setProtein(target.htProteinPercentage);// 蛋白质比例
        fatDataInfo.setSubFat(subFat);// 皮下脂肪
        fatDataInfo.setFat(target.htBodyfatPercentage);//脂肪(体脂率)
        fatDataInfo.setVisceralfat(target.htVFAL);//内脏脂肪
        fatDataInfo.setMetabolize(target.htBMR);//基础代谢
        fatDataInfo.setMuscle(target.htMuscleKg);//肌肉含量
        //  性别和年龄
        fatDataInfo.setAge(target.htAge);
        fatDataInfo.setSex(target.htSex);
        //  身高
        fatDataInfo.setHeight(target.htHeightCm);
        fatDataInfo.setIsOnline(isOnline);// 已上传为 0, 否则为 1
        fatDataInfo.setInfoId(id_);// 主键，使用 UUID
    }

    /**
     * Fallback AI camera screen; it carries the same home-origin extra as the AiScanActivity
     * route.
     */
    private void startCamera() {
        Intent intent = new Intent(getActivity(), AICameraActivity.class);
        intent.putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
        startActivity(intent);
    }

    /**
     * Dispatches every bound tap. Most branches open a screen and report a click event. The
     * avatar, weight and plan branches also change the fragment's state.
     */
    @OnClick({R.id.iv_home_userIcon, R.id.ivWeightEdit, R.id.ll_out_weight, R.id.tvWeightUnit, R.id.ll_body_data, R.id.rlFoodPlan, R.id.tvAiScan, R.id.ivFoodPlanEnter, R.id.lySearchBar, R.id.rlManageKcal, R.id.ivLoseWeightEnter, R.id.rlCenter, R.id.rlDietAdvice, R.id.ivQuestion, R.id.rlWeightAdvice, R.id.rlConsumptionAdvice, R.id.rlSportAdvice, R.id.rlHealthNews, R.id.rlLoseMode, R.id.iv_SlimActivity,R.id.ll_configText})

    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        LoseWeightBean loseWeightBean;
        switch (view.getId()) {

            case R.id.iv_home_userIcon://用户切换
                // A tap within 1000 ms of the last opening does not open the popup again, but the
                // click event is still reported.
                if (System.currentTimeMillis() - userOnClickTime > 1000) {
                    initSelectPopup();
                    if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                        typeSelectPopup.showAsDropDown(iv_home_userIcon);
                    }
                    userOnClickTime = System.currentTimeMillis();
                }
                clickEventCallBack(getString(R.string.ST68_HOMEPAGE_Switchingusers_TIMES));
                break;
            case R.id.rlFoodPlan:
            case R.id.rlDietAdvice:
            case R.id.ivFoodPlanEnter:
                intent = new Intent();
                setIntent(intent);
                ActivityNavigator.startActivityWithIntent(getActivity(), FoodPlanActivity.class, intent, false);
                if (view.getId() == R.id.rlDietAdvice) {
                    clickEventCallBack("ST27_DINNER_ADVICE_TIMES");
                } else {
                    clickEventCallBack("FOOD_PLAN");
                    clickEventCallBack("ST08_FOOD_PLAN_TIMES");
                }

                break;

            // Opens the weight editor with the current weight; the result returns to
            // onActivityResult as request 1403. The same tap also pushes steps to the server.
            case R.id.ll_out_weight:
            case R.id.ivWeightEdit:

            case R.id.tvWeightUnit:
                Intent intent2 = new Intent(context, WeightEditDialog.class);
                intent2.putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", htWeightKg);
                startActivityForResult(intent2, 1403);

                PassometerUtil.getInstance(context).updateStepCount2Server(context);
                clickEventCallBack(getString(R.string.ST71_HOMEPAGE_Recordweight_TIMES));

                break;

            // With no stored activity bean, the flag is set and the presenter is asked again. If
            // the reply has a big image, showChatPopWindow then posts the popup, unless the app
            // version has just changed.
            case R.id.iv_SlimActivity:
                if (slimPlanAcitivyBean != null) {
                    showSlimPopWindow(slimPlanAcitivyBean);
                } else {
                    settingManager.setFlagSlimPlanActivtity(true);
                    mPresenter.showSlimPlan();
                }
                break;
            case R.id.rlManageKcal:
            case R.id.ivLoseWeightEnter:

                // A BMR below 1400 for sex code 1, or below 1200 for sex code 0, blocks plan
                // management with a hint. Other sex codes always pass this check.
                if ((settingManager.getSex() == 1
                        && bmrValue < 1400) || (settingManager.getSex() == 0
                        && bmrValue < 1200)) {
                    showHintDialog();
                    return;
                }

                // A weight below BMI 18.5 for the settings height is too light for a plan; at 170
                // cm the limit is 18.5 × 1.7 × 1.7 ≈ 53.47 kg. A weight of 0 means none is
                // recorded, so the user is offered a measurement or manual entry instead of the
                // warning.
                double bmi = 18.5;

                double h = settingManager.getHeight() / 100f;

                if (htWeightKg < bmi * h * h) {
                    //bmi 18.5
                    if (htWeightKg == 0) {
                        new HomeDialog(getContext(), R.style.dialog, new HomeDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    ((MainActivity) getActivity()).showPopWindow();
                                } else {
                                    ActivityNavigator.startActivityForResultWithIntent(getActivity(), WeightEditDialog.class, new Intent(), 1403);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        final IOSAlertDialog builder = new IOSAlertDialog(getContext()).builder();
                        builder.setCancelable(true).setCanceledOnTouchOutside(false).setTitle("温馨提示").setMsg("你的体重太轻了，不需要减肥哦！").setMsgGravity(Gravity.LEFT);
                        builder.setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }
                } else {
                    // Opening the plan screen starts the stay timer that the next onResume
                    // reports.
                    intent = new Intent();
                    intent.putExtra("PARAMS_WEIGHT_KG", htWeightKg);
                    intent.putExtra("BODY_FAT_BMR", bmrValue);
                    ActivityNavigator.startActivityWithIntent(getActivity(), ManageHeatLoseWeightPlanActivity.class, intent, false);
                    lwStartTs = System.currentTimeMillis();
                    lwEnterFlag = true;
                }
                clickEventCallBack("ST21_LW_PLAN_TIMES");
                break;
            case R.id.ll_configText://滚动公告栏
                // Type 1 passes configAttr to SystemUtil.startSerial and type 2 opens the shop. An
                // empty configAttr starts HomeService again instead. Any other type does nothing.
                switch (configType) {
                    case 1://内部跳转
                        if (!TextUtils.isEmpty(configAttr)) {
                            SystemUtil.startSerial(context,configAttr);
                        } else {
                            getTipsWindow();
                        }

                        break;
                    case 2://商城
                        if (!TextUtils.isEmpty(configAttr)) {
                            startActivity(new Intent(getActivity(), ShopHomeActivity.class));
                            clickEventCallBack("ST56_MY_GOTO_SHOPPING_COUNT");
                        } else {
                            getTipsWindow();
                        }

                        break;
                    default:
                        break;
                }
                break;
            case R.id.ivQuestion:
                ActivityNavigator.startActivityByClass(getActivity(), CommunityMessageActivity.class, false);
                clickEventCallBack(getString(R.string.ST70_HOMEPAGE_news_TIMES));
                break;
            // AddFoodActivity always receives a plan object, which stays empty when there is no
            // plan.
            case R.id.lySearchBar://添加扫一扫按钮
                intent = new Intent();
                loseWeightBean = new LoseWeightBean();
                loseWeightBean.setObj(new LoseWeightBean.ObjBean());
                if (mSlimPlan != null) {
                    loseWeightBean.getObj().setTspId(mSlimPlan.getTspId());
                    loseWeightBean.getObj().setCycleDay(mSlimPlan.getCycleDay());
                    loseWeightBean.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
                    loseWeightBean.getObj().setWeightKg(mSlimPlan.getWeightKg());
                }
                intent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
                ActivityNavigator.startActivityWithIntent(getActivity(), AddFoodActivity.class, intent, false);
                clickEventCallBack("ST60_MAIN_SCAN");
                break;

            case R.id.rlWeightAdvice://体重趋势-详情
            // Both trend links call MainActivity.setRadioHistory(true); only the reported event
            // differs.
            case R.id.rlConsumptionAdvice: //热量趋势-详情
                ((MainActivity) getActivity()).setRadioHistory(true);
                if (view.getId() == R.id.rlWeightAdvice) {
                    clickEventCallBack("ST29_WEIGHT_TREND_TIMES");
                } else {
                    clickEventCallBack("ST30_HOT_TREND_TIMES");
                }
                break;
            case R.id.rlSportAdvice://推荐视频显示
                ActivityNavigator.startActivityByClass(getActivity(), CommunityVideoListActivity.class, false);
                clickEventCallBack("ST28_SPORT_ADVICE_TIMES");
                break;
            case R.id.rlHealthNews://新闻资讯显示
                bundle = new Bundle();
                bundle.putInt("TAG", 1);
                ActivityNavigator.startActivityWithBundle(getActivity(), CommunityCommunityActivity.class, bundle, false);
                break;

            // An unfinished plan (isFinish 0) opens the food plan with the plan details and the
            // current weight, and clears the first-plan mask. A finished plan (isFinish above 0)
            // opens the result screen with share data. Without a plan or a positive target, the
            // tap does nothing.
            case R.id.rlLoseMode:

                if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() == 0) {

                    bmrValue = StripedStand.getBmrValue(settingManager, mSlimPlan, htWeightKg);

                    intent = new Intent();
                    loseWeightBean = new LoseWeightBean();
                    loseWeightBean.setObj(new LoseWeightBean.ObjBean());
                    loseWeightBean.getObj().setTspId(mSlimPlan.getTspId());
                    loseWeightBean.getObj().setCycleDay(mSlimPlan.getCycleDay());
                    loseWeightBean.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
                    loseWeightBean.getObj().setWeightKg(htWeightKg);
                    intent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
                    ActivityNavigator.startActivityWithIntent(getActivity(), FoodPlanActivity.class, intent, false);

                    settingManager.setFirstLosePlanMask(false);

                } else if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() > 0) {
                    intent = new Intent();
                    intent.putExtra("LOSE_WEIGHT_FLAG", 2);
                    intent.putExtra("LOSE_WEIGHT_TSPID", mSlimPlan.getTspId());
                    ShareEntity shareEntity = getShareData();
                    intent.putExtra("share_entity", shareEntity);
                    intent.putExtra("LOSE_WEIGHT_RESULT", mSlimPlan.getSuccessful());
                    ActivityNavigator.startActivityWithIntent(getActivity(), LoseWeightResultDetailActivity.class, intent, false);
                }

                break;
            case R.id.rlCenter:
            // Passes the current weight, impedance and time, so the details screen shows the same
            // reading as the card.
            case R.id.ll_body_data:

                intent = new Intent();
                intent.putExtra("WEIGHT_DATA", htWeightKg);
                intent.putExtra("IMPEDANCE_DATA", impedance);
                intent.putExtra("TIME_DATA", timeDate);
                ActivityNavigator.startActivityWithIntent(getActivity(), MeasureDataDetailsActivity.class, intent, false);
                clickEventCallBack("ST06_WEIGHT_REPORT_TIMES");
                break;

            // Marks the AI scan as used and hides its badge before the camera permission check. A
            // grant continues in havePermissionCallBack.
            case R.id.tvAiScan:
                updateAiScanUsedFlag();
                hideAiScanBadge();
                checkCameraPermission();
                break;

        }
    }

    /**
     * Shared by the food-plan entries. With an unfinished plan, it recomputes bmrValue from the
     * plan and weight and sends the plan details. Otherwise it sends the weight and the current
     * BMR.
     */
    private void setIntent(Intent intent) {

        if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() == 0) {
            bmrValue = StripedStand.getBmrValue(settingManager, mSlimPlan, htWeightKg);
            LoseWeightBean loseWeightBean1 = new LoseWeightBean();
            loseWeightBean1.setObj(new LoseWeightBean.ObjBean());
            loseWeightBean1.getObj().setTspId(mSlimPlan.getTspId());
            loseWeightBean1.getObj().setCycleDay(mSlimPlan.getCycleDay());
            loseWeightBean1.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
            loseWeightBean1.getObj().setWeightKg(htWeightKg);
            intent.putExtra("PARAMS_LOSE_INFO", loseWeightBean1.getObj());
        } else {
            intent.putExtra("PARAMS_WEIGHT_KG", htWeightKg);
            intent.putExtra("BODY_FAT_BMR", bmrValue);
        }

    }

    /**
     * Builds a new popup on every call. With no users, it returns before attaching an adapter or
     * dimming the window. Otherwise it dims the window to 0.4, and dismissal restores 1.
     */
    private void initSelectPopup() {

        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        typeSelectPopup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        if (userList.isEmpty())
            return;

        UserListAdapter typeSelectAdapter = new UserListAdapter(getActivity(), userList,
                typeSelectPopup);
        listView.setAdapter(typeSelectAdapter);
        typeSelectAdapter.notifyDataSetChanged();
        //点击外部清除PopupWindow
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_tr));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchUser(position);
            }
        });
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }

    /**
     * Picking the current user only closes the popup and syncs steps. Otherwise the old user's
     * tendency caches are removed, the push alias moves to the new uid, and the profile is copied
     * to settings with defaults: a height below 100 becomes 160 and a non-positive target becomes
     * 50 kg. The plan is reset and requested again, and the charts and pending uploads refresh.
     */
    private void switchUser(int position) {
        UserModel model = userList.get(position);
        if (model != null) {
            String uidStr = settingManager.getUid();
            if (uidStr.equals(model.getUid() + "")) {

                typeSelectPopup.dismiss();
                Context context = getContext();
                PassometerUtil.getInstance(context).updateStepCount2Server(context);
                return;
            }

            if (BaseApplication.userModel != null && !settingManager.getUid().equals(model.getUid() + "")) {
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "0");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "1");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "2");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "3");
            }

            JPushInterface.setAlias(getContext(), 0, "");
            JPushInterface.deleteAlias(getContext(), (int) Long.parseLong(uidStr));

            long uid = model.getUid();
            settingManager.setUid(String.valueOf(uid));


            JPushInterface.setAlias(getContext(), (int) uid, String.valueOf(uid));

            settingManager.setImageUrl(model.getPer_photo());
            settingManager.setAge(model.getAgeYear());
            settingManager.setNickName(model.getUserName());
            int bHeight = (int) model.getBheigth();
            bHeight = bHeight < 100 ? 160 : bHeight;
            settingManager.setHeight(bHeight);
            settingManager.setSex(Integer.parseInt(model.getSex()));
            float targetWeight = model.getTargetWeight();
            targetWeight = targetWeight <= 0 ? 50.0f : targetWeight;
            settingManager.setTargetWeight(targetWeight);

            settingManager.setImageUrl(model.getPer_photo());
            BaseApplication.userModel = model;

            clearHomeDataShow();
        }
        mSlimPlan = null;
        httpGetLoseWeighPlan();
        ToastUtil.show(getActivity(), "您切换到" + model.getUserName() + "用户使用");
        typeSelectPopup.dismiss();
        setHeadIcon();
        backgroundAlpha(1f);


        loadChartData();

        updateOnlineData();
        updateOfflineDevice();


        // Food and sport plans reload only when this BMR differs from totalCalory. If loadFoodPlan
        // last used the cache, totalCalory is still 0, so any positive BMR triggers the reload.
        int tempBmr = htWeightKg == 0 ? StripedStand.getBmrValue(settingManager, settingManager.getTargetWeight())
                : StripedStand.getBmrValue(settingManager, htWeightKg);

        if (tempBmr != totalCalory) {
            totalCalory = tempBmr;
            loadFoodPlan(true);
            loadSportPlan();
        }
        EventBus.getDefault().post("REFRESH_MINE_DATA");
        getActivity().startService(new Intent(getContext(), SQLite3Service.class));

        PassometerUtil.getInstance(context).updateStepCount2Server(context);
    }


    /**
     * Resets only the weight and BMI texts; the other figures keep their old values until the next
     * loadLockData.
     */
    private void clearHomeDataShow() {

        tvWeightTitle.setText("0.0");
        tvBMIGrade.setText("0.0");

    }

    private void showHintDialog() {

        final IOSAlertDialog builder = new IOSAlertDialog(getContext()).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(false).setTitle("温馨提示")
                .setMsg("您当前的身体状况不适合减肥，具体详情可以通过右下角微信入口添加营养师微信进行咨询。")
                .setMsgGravity(Gravity.LEFT);
        builder.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    /**
     * Dims the whole activity window: 0.4 while the user popup is open and 1 once it closes.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Handles both registered actions in one pass: every broadcast runs the step logic, then a
     * location change rechecks permissions. A missing STEP_COUNT extra defaults to the current
     * count and changes nothing.
     */
    private class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && tvStepNum != null && settingManager != null) {
                int stepCountTemp = intent.getIntExtra("STEP_COUNT", stepCount);
                LogUtil.d("stepCount = " + stepCountTemp);
                // Only a rise of more than 10 steps refreshes the notice bar and, when offline,
                // the displayed count. From 100, a broadcast of 115 updates the display, while 105
                // just moves stepCount to 105, so small increases are absorbed without a refresh.
                if (stepCountTemp - stepCount > 10) {
                    stepCount = stepCountTemp;
                    String stepCountString = String.format(Locale.US, "%d", stepCountTemp);

                    if (mContext != null) {
                        // 步数增加超过10步时刷新公告栏
                        getTipsWindow();
                    }
                    if (stepCountString != null && stepCountString.length() > 0 && !NetworkUtil.isConnectNet(context)) {
                        settingManager.setStepCount(stepCountString);
                        tvStepNum.setText(stepCountString);
                    }
                } else {
                    stepCount = stepCountTemp;
                }

                String action = intent.getAction();

                switch (action) {
                    case "android.location.PROVIDERS_CHANGED":
                        checkPermission();
                        break;
                    default:
                        break;
                }
            } else {
                LogUtil.e("context = " + context + ", intent = " + intent + ", tvStepNum = " + tvStepNum + ", settingManager = " + settingManager);
            }
        }

    }

    /**
     * Runs on the looper of the thread that created it in initView. The weak reference lets the
     * fragment be collected while replies are still pending. Messages for a collected fragment or
     * a finishing activity are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<Home2Fragment> ref;

        PreviewHandler(Home2Fragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Home2Fragment homeFragment = ref.get();
            if (homeFragment == null) return;
            if (homeFragment.getActivity() != null && homeFragment.getActivity().isFinishing()) return;

            switch (msg.what) {
                // Hides all three spinners and the food no-data label.
                case -1:
                    if (homeFragment.tvNotData != null) {
                        homeFragment.tvNotData.setVisibility(View.GONE);
                    }
                    if (homeFragment.pbLoad != null) {
                        homeFragment.pbLoad.setVisibility(View.GONE);
                    }
                    if (homeFragment.pbLoad01 != null) {
                        homeFragment.pbLoad01.setVisibility(View.GONE);
                    }
                    if (homeFragment.pbLoad02 != null) {
                        homeFragment.pbLoad02.setVisibility(View.GONE);
                    }

                    break;

                // Replaces the news spinner with its no-data label.
                case 0:

                    if (homeFragment.pbLoad02 != null && homeFragment.tvNotData02 != null) {
                        homeFragment.pbLoad02.setVisibility(View.GONE);
                        homeFragment.tvNotData02.setVisibility(View.VISIBLE);
                    }

                    break;

                case 32:
                    homeFragment.newsDisplay((List<IKnowledge>) msg.obj, homeFragment);
                    break;

                // Resets the card to zero weight and impedance, using body data from settings.
                case 1038: {
                    htWeightKg = 0;
                    homeFragment.impedance = 0;
                    HTPeopleGeneral bodyFat1 = new HTPeopleGeneral(0, homeFragment.settingManager.getHeight(),
                            homeFragment.settingManager.getSex(), homeFragment.settingManager.getAge(), 0);
                    homeFragment.loadLockData(bodyFat1);
                    break;
                }

                // History reply from getHistoryData. A non-empty list is sorted and its last
                // record shown through unitSwitch with isPost true, which can save and upload it
                // through showCommonDialog. An empty list clears the chart.
                case 1039: {
                    HistoricalResult historyData = (HistoricalResult) msg.obj;
                    if (historyData != null) {
                        HistoricalResult.ObjBean bodyInfoData = historyData.getObj();

                        if (bodyInfoData != null) {
                            List<HistoricalResult.ObjBean.ListBean> tempList = bodyInfoData.getList();
                            if (tempList != null && !tempList.isEmpty()) {

                                List<HistoricalResult.ObjBean.ListBean> fatInfo = DataUtil.sort(tempList);

                                homeFragment.unitSwitch(fatInfo.get(fatInfo.size() - 1), true);
                                homeFragment.init5BodyFatDataExtra(fatInfo, homeFragment);
                                homeFragment.initWeightTendency(homeFragment);
                            } else {
                                homeFragment.init5BodyFatDataExtra(tempList, homeFragment);
                                homeFragment.initWeightTendency(homeFragment);
                            }
                        }
                    }
                    break;
                }

                case 1040:
                    if (homeFragment.pbLoad01 != null) {
                        homeFragment.pbLoad01.setVisibility(View.GONE);          //正在加载视频界面标识
                    }
                    if (homeFragment.pbLoad02 != null) {
                        homeFragment.pbLoad02.setVisibility(View.GONE);
                    }
                    if (homeFragment.tvNotData01 != null) {
                        homeFragment.tvNotData01.setVisibility(View.VISIBLE);       //获取不到视频界面标识
                        homeFragment.tvNotData01.setText(R.string.noData);
                    }
                    break;

                // A null chart result clears the calorie diagram and redraws it with a locally
                // computed BMR, which defaults to 2100 when settingManager is null.
                case 1041: {
                    ChartDataResult chartDataResult = (ChartDataResult) msg.obj;
                    if (chartDataResult != null) {
                        homeFragment.convertData(chartDataResult, homeFragment);
                        homeFragment.initWeightTendency(homeFragment);
                    } else {
                        if (homeFragment.caloricEntityList != null) {
                            homeFragment.caloricEntityList = new ArrayList<>();
                        }
                        homeFragment.caloricEntityList.clear();
                        int tempBmr = 2100;
                        if (htWeightKg == 0) {
                            if (homeFragment.settingManager != null) {
                                tempBmr = StripedStand.getBmrValue(homeFragment.settingManager,
                                        homeFragment.settingManager.getTargetWeight());
                            }
                        } else if (homeFragment.settingManager != null) {
                            tempBmr = StripedStand.getBmrValue(homeFragment.settingManager, htWeightKg);
                        }
                        if (homeFragment.hotColumnDiagramView != null) {
                            homeFragment.hotColumnDiagramView.refreshHotDiagram(homeFragment.caloricEntityList, 5000, tempBmr);
                            homeFragment.hotColumnDiagramView.setMoveRight();
                        }
                    }
                    break;
                }

                case 1088:
                    if (msg.obj != null) {
                        FoodPlanBean foodPlanBean = (FoodPlanBean) msg.obj;
                        if (foodPlanBean != null) {
                            homeFragment.loadFoodData(foodPlanBean, homeFragment);
                        }
                    }
                    break;

                case 1089:
                    if (homeFragment.pbLoad != null) {
                        homeFragment.pbLoad.setVisibility(View.GONE);            //正在加载食物计划推荐界面标识
                    }
                    if (homeFragment.tvNotData != null) {
                        homeFragment.tvNotData.setVisibility(View.VISIBLE);         //获取不到食物计划推荐界面标识
                    }
                    break;

                // Sport advice, video opening and the slim popup are each handed to the matching
                // fragment method.
                case 1096: {
                    SportAdviceBean sportAdviceBean = (SportAdviceBean) msg.obj;
                    if (sportAdviceBean != null) {
                        homeFragment.sportRecommend(sportAdviceBean, homeFragment);
                    }
                    break;
                }

                case 1102:
                    if (msg.obj != null) {
                        homeFragment.sportAdviceShowDetail((CommunityVideoDetail.ObjBean.VideoItemsBean) msg.obj, homeFragment);
                    }
                    break;

                case 1104: {
                    SlimPlanAcitivyBean slimPlanAcitivyBeanR = (SlimPlanAcitivyBean) msg.obj;
                    homeFragment.showSlimPopWindow(slimPlanAcitivyBeanR);
                    break;
                }

                // Closes the upload dialog and allows the next save.
                case 1110:
                    if (flagUploading) {

                        homeFragment.closeDataUpLoading();
                        flagUploading = false;
                    }

                    break;

                // Upload confirmed: the record is marked uploaded (isOnline 0), history listeners
                // are notified, plan completion is checked, an app-score prompt is requested, and
                // the chart and food plan reload. The whole branch runs only while flagUploading
                // is true, so a reply arriving after the flag is cleared is ignored.
                case 1111:
                    LogUtil.d("###SAVE_BODY_DATA_SUCCESS_EXTRA flagUploading=" + flagUploading);

                    if (flagUploading) {

                        if (fatDataInfo != null) {

                            fatDataInfo.setIsOnline(0);
                            DataManager.saveOrUpdateOneFatData(fatDataInfo);

                            EventBus.getDefault().post("EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT");
                            double tempWeightKg = fatDataInfo.getWeightKg();
                            LogUtil.d("tempWeightKg = " + tempWeightKg);

                            homeFragment.proLoseModeReach((float) tempWeightKg);

                            MainActivity mainActivity = ((MainActivity) homeFragment.getActivity());
                            if (mainActivity != null) {
                                LogUtil.d("mainActivity 获取用户评分");
                                mainActivity.getUserToAppScore();
                            }

                            //画曲线图
                            homeFragment.loadChartData();
                            //获取新的饮食计划
                            homeFragment.loadFoodPlan(false);

                        }


                        homeFragment.closeDataUpLoading();
                        flagUploading = false;

                        homeFragment.getTipsWindow();
                    }
                    break;

                case 10351: {//服务器批量保存数据成功
                    // Every pending record is marked uploaded and saved. The chart and food plan
                    // then reload, and updateOnlineData runs again, now fetching history because
                    // nothing is pending.
                    List<HistoricalResult.ObjBean.ListBean> isOnlineFatList = DataManager.selectIsOnLineFatData(
                            homeFragment.settingManager.getUid());
                    LogUtil.e("SAVE_BODYLIST_DATA_SUCCESS  " + "批量添加身体数据成功");
                    for (HistoricalResult.ObjBean.ListBean bodyFatInfo : isOnlineFatList) {
                        bodyFatInfo.setIsOnline(0);
                        DataManager.saveOrUpdateOneFatData(bodyFatInfo);
                    }
                    homeFragment.loadChartData();
                    homeFragment.updateOnlineData();
                    homeFragment.loadFoodPlan(false);
                    break;
                }

                // Calorie history reply. A null result empties the diagram, which is redrawn with
                // the current bmrValue.
                case 10410: {
                    KaloHistoryResult kaloHistoryResult = (KaloHistoryResult) msg.obj;
                    if (kaloHistoryResult != null) {
                        homeFragment.convertData_3(kaloHistoryResult);
                    } else {
                        if (homeFragment.caloricEntityList == null) {
                            homeFragment.caloricEntityList = new ArrayList<>();
                        }
                        homeFragment.caloricEntityList.clear();
                        homeFragment.hotColumnDiagramView.refreshHotDiagram(homeFragment.caloricEntityList, 5000, bmrValue);
                        homeFragment.hotColumnDiagramView.setMoveRight();
                    }

                    break;
                }

                // No fresh data: shows the step module with the count saved in settings.
                case 10412: {
                    if (homeFragment.lyStepModule != null) {
                        homeFragment.lyStepModule.setVisibility(View.VISIBLE);
                    }
                    String stepCountString = homeFragment.settingManager.getStepCount();

                    if (stepCountString != null && stepCountString.length() > 0) {
                        stepCount = Integer.valueOf(stepCountString);
                        homeFragment.tvStepNum.setText(stepCountString);
                    }
                    break;
                }

                // Fresh data: the first entry's step_num becomes stepCount, is saved and is shown.
                case 10413: {

                    if (homeFragment.lyStepModule != null) {
                        homeFragment.lyStepModule.setVisibility(View.VISIBLE);
                    }

                    StepNumBean stepNumBean = (StepNumBean) msg.obj;
                    List<StepNumBean.ObjBean> objBeans = stepNumBean.getObj();

                    if (objBeans != null && objBeans.size() > 0) {
                        stepCount = objBeans.get(0).getStep_num();
                        String stepCountString = String.valueOf(stepCount);
                        homeFragment.settingManager.setStepCount(stepCountString);
                        if (stepCountString != null && stepCountString.length() > 0 && homeFragment.tvStepNum != null) {
                            homeFragment.tvStepNum.setText(stepCountString);
                        }
                    }

                    break;
                }

                default:
                    break;

            }
        }
    }

    /**
     * Creates the popup lazily, with a listener that opens ShoppingActivity using the activity's
     * configAttr, and shows it only while the activity is alive. A popup that is already visible
     * is left alone.
     */
    private void showSlimPopWindow(SlimPlanAcitivyBean slimPlanAcitivyBeanR) {
        if (mSlimPlanPopWindow != null && !mSlimPlanPopWindow.isShowing()) {
            if (getContext() != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                mSlimPlanPopWindow.showPopWindow(mSlimPlanPopWindow.getConentView(), slimPlanAcitivyBeanR);
            }
        } else if (mSlimPlanPopWindow == null) {
            mSlimPlanPopWindow = new PopWindowSlimPlanActivity(mContext);
            mSlimPlanPopWindow.setOnChatIntelligentReport(new PopWindowSlimPlanActivity.OnChatIntelligentReport() {
                @Override
                public void onCaht(SlimPlanAcitivyBean.ObjBean mObjBean) {
                    Intent intent = new Intent();
                    intent.putExtra("shop", mObjBean.getConfigAttr());
                    ActivityNavigator.startActivityWithIntent(getActivity(), ShoppingActivity.class, intent, false);
                }
            });

            if (mSlimPlanPopWindow != null && getContext() != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                mSlimPlanPopWindow.showPopWindow(mSlimPlanPopWindow.getConentView(), slimPlanAcitivyBeanR);
            }
        }
    }

    /**
     * Main-thread router for refresh strings posted by other screens. Every String post also
     * reaches the sticky onEvent(String) below, because EventBus delivers by event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBodyFatData(String event) {
        if (event.equals("BODY_WEIGHT_UNIT_SWITCH")) {
            loadChartData();
        } else if (event.equals("ADD_OR_DELETE_USER")) {
            loadFoodPlan(true);
            loadChartData();
            httpGetLoseWeighPlan();
        } else if (event.equals("REFRESH_USER_DATA")) {
            initKValue();
            loadChartData();
            initFoodPlanCache();
            loadFoodPlan(false);
        } else if (event.equals("REFRESH_CURVE_DATA")) {
            loadChartData();
            httpGetLoseWeighPlan();
        } else if (event.equals("ADD_OR_DELETE_FAT_DATA")) {
            // With a normal connection, the new history is fetched from the server and handled as
            // 1039. Offline, the chart is redrawn from the local database.
            if (NetworkUtil.isConnectIsNormal(getContext())) {
                bmrValue = StripedStand.getBmrValue(settingManager, htWeightKg);
                getHistoryData(settingManager.getUid());
            } else {
                loadChartData();
            }
        } else if (event.equals("REFRESH_TWO_RECENTLY_DATA")) {//7天两条数据刷新历史数据
            getHistoryData(settingManager.getUid());
        } else if (event.equals("EVENT_STRING_CHECK_LOCATION")) {
            checkPermission();
        } else if (event.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            flagOpening = false;
        } else if (event.equals("EVENT_STRING_OF_MEAL_TIME")) {
            // performClick goes through onClick, so the food plan opens with the same extras as a
            // real tap.
            rlFoodPlan.performClick();//测量完成之后跳转到饮食计划的界面
        } else if (event.equals("EVENT_STRING_OF_CLEAR_HOME_DATA_SHAOW")) {
            clearHomeDataShow();
        } else if (event.equals("EVENT_STRING_OF_RESUME_AFTER_GUIDE")) {
            onResume();
        } else if (event.equals("EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW")) {
            getTipsWindow();
        }
    }

    //===============================================获取减肥信息===========================================================

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMoonEvent(UpdateLoseEvent event) {
        httpGetLoseWeighPlan();
    }

    /**
     * True when a plan with a positive target exists, the weight is positive and at or below the
     * target, and the plan's isFinish is not 1. With target 55, a weight of 55.0 gives true and
     * 55.1 gives false.
     */
    private boolean isHasLosePlanAndReach(float tempWeightKg2) {
        if (mSlimPlan != null) {
            LogUtil.d("mSlimPlan = " + mSlimPlan.toString());
        }
        return mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && tempWeightKg2 > 0
                && tempWeightKg2 <= mSlimPlan.getTargetWeightKg() && mSlimPlan.getIsFinish() != 1;
    }

    /**
     * A reached target ends the plan on the server. An unreached plan with a target is simply
     * requested again to refresh the panel.
     */
    private void proLoseModeReach(float tempWeightKg) {
        if (isHasLosePlanAndReach(tempWeightKg)) {
            finishPlan();
        } else if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0) {
            httpGetLoseWeighPlan();
        }
    }

    /**
     * Sends the current htWeightKg as text and the tspId stored by proPlan. On a response, the
     * plan is requested again so the panel reflects the server's state. Errors are only logged.
     */
    private void finishPlan() {
        String htWeightKg1 = htWeightKg + "";
        String currentLoseTspId = settingManager.getCurrentLoseTspId();
        LoseWeightApi.endLoseWeightPlan(htWeightKg1, currentLoseTspId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("***response-->" + response);
                httpGetLoseWeighPlan();
            }
        });
    }

    /**
     * Fills the notice bar. When the main text contains the supplement, that part is removed,
     * because tv_configTextSup shows it separately and underlined. For example, text "Read more
     * now" with supplement "now" shows "Read more " plus "now". An empty main text, or a msg other
     * than 200, hides the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexNoticeBoardModule indexNoticeBoardModule) {
        if (indexNoticeBoardModule != null) {
            int msg = indexNoticeBoardModule.getMsg();
            if(msg == 200) {
                if(indexNoticeBoardModule.getObj() != null) {
                    IndexNoticeBoardModule.ContentBean content = indexNoticeBoardModule.getObj();
                    String configText = content.getConfigText();
                    String configTextSup = content.getConfigTextSup();
                    if(!TextUtils.isEmpty(configText) && !TextUtils.isEmpty(configTextSup)) {
                        if(configText.contains(configTextSup)) {
                            configText = configText.replace(configTextSup,"");
                        }
                    }

                    configAttr = content.getConfigAttr();
                    configType = content.getConfigType();
                    if(!TextUtils.isEmpty(configText) && tv_configText != null) {
                        tv_configText.setText(configText);
                        ll_configText.setVisibility(View.VISIBLE);
                    } else {
                        ll_configText.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(configTextSup) && tv_configTextSup != null) {
                        tv_configTextSup.setText(configTextSup);
                    }
                }
            } else {
                ll_configText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes step data to the handler: a bean with a non-null list goes to 10413, and anything
     * else goes to 10412, which falls back to the stored count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepNumBean stepNumBean) {

        if (stepNumBean != null && stepNumBean.getObj() != null) {
            LogUtil.d("StepNumBean = " + stepNumBean.toString());

            if (mHandler != null) {
                MessageUtils.sendMessage(mHandler, stepNumBean, 10413);
            }
        } else {
            if (mHandler != null) {
                MessageUtils.sendMessage(mHandler, stepNumBean, 10412);
            }
        }

    }

    /**
     * Estimates the offset as two and a half times the height of lyHealthLife; 400 px gives 1000
     * px, and integer division truncates odd results.
     */
    public void scrollToLoseWeight() {
        int y = lyHealthLife.getMeasuredHeight()*5/2;
        nsv_home2.scrollTo(0,y);
    }

    /**
     * Sticky: a "0002" string posted before registration is delivered when initView registers, so
     * the badge count is refreshed at start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event != null && event.equals("0002")) {
            getBadgeCount();
        }
    }

    /**
     * A record delivered after binding updates the card with its weight and settings body data
     * (impedance 0) and checks plan completion. It is not uploaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoricalResult.ObjBean.ListBean fatDataInfoFromBind) {
        LogUtil.e("###fatDataInfoFromBind");
        if (fatDataInfoFromBind != null) {
            LogUtil.e("###fatDataInfoFromBind != null");


            double stdWeightKg = fatDataInfoFromBind.getWeightKg();
            if (stdWeightKg >= 0) {
                htWeightKg = stdWeightKg;
                impedance = 0;
                HTPeopleGeneral bodyFat = new HTPeopleGeneral(stdWeightKg,
                        settingManager.getHeight(), settingManager.getSex(),
                        settingManager.getAge(), impedance);
                loadLockData(bodyFat);

                proLoseModeReach((float) stdWeightKg);

            }
        }
    }

    /**
     * Presenter callback. A small image shows the floating icon. A big image keeps the bean for
     * later taps and may schedule the popup through showChatPopWindow.
     */
    @Override
    public void showSlimPlan(SlimPlanAcitivyBean slimPlanAcitivyBean) {
        if (slimPlanAcitivyBean != null) {
            SlimPlanAcitivyBean.ObjBean obj = slimPlanAcitivyBean.getObj();
            if (obj != null) {
                String smallImageUrl = obj.getSmallImageUrl();
                String bigImageUrl = obj.getBigImageUrl();

                if (!TextUtils.isEmpty(smallImageUrl)) {
                    iv_SlimActivity.setVisibility(View.VISIBLE);
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        Glide.with(this).load(smallImageUrl).into(iv_SlimActivity);
                    }

                } else {
                    iv_SlimActivity.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bigImageUrl)) {
                    this.slimPlanAcitivyBean = slimPlanAcitivyBean;
                    showChatPopWindow(slimPlanAcitivyBean);
                }
            } else {
                iv_SlimActivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Limits the popup by app version. The first call after a version code increase only stores
     * the new code and sets the flag. A later call with the same code and the flag set clears the
     * flag and posts code 1104 after 500 ms. So after an upgrade the popup appears on the next
     * request, then not again until a tap on the icon sets the flag again.
     */
    public void showChatPopWindow(SlimPlanAcitivyBean slimPlanAcitivyBean) {
        int versionCode = ActivityNavigator.getVersioncode(mContext);
        if (versionCode > settingManager.getVersionCodeSlimPlanActivity()) {
            settingManager.setFlagSlimPlanActivtity(true);

            settingManager.setVersionCodeSlimPlanActivity(versionCode);
        } else {
            if (settingManager.getFlagSlimPlanActivtity()) {
                settingManager.setFlagSlimPlanActivtity(false);

                Message message = mHandler.obtainMessage();
                message.obj = slimPlanAcitivyBean;
                message.what = 1104;
                mHandler.sendMessageDelayed(message, 500);
            }
        }
    }

    @Override
    public void getBannerFail() {

    }

    @Override
    public void onError() {

    }
}
