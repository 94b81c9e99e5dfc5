/*
 * Runs the home screen: it shows the latest body measurement, the weight and calorie charts, food,
 * sport and news recommendations, the step count and the weight-loss plan card. A scale reading
 * enters through measureStable and a manual entry returns through onActivityResult; both go
 * through showCommonDialog, which may first ask about a reached target before loadLockData renders
 * the record and saveDataToServerAndLocal stores it. Network and database results come back as
 * Message objects on the static HomeMessageHandler, which picks the rendering method by message
 * code. EventBus string events trigger reloads of charts, plan and food data. The static fields
 * htWeightKg, bmrValue, stepCount and flagUploading hold the current weight, the calorie target,
 * the step count and the upload latch, and the handler and the instance methods share them.
 */
package com.dornenex.nutritionscale.business.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodAdviceAdapter;
import com.dornenex.nutritionscale.adapter.HealthNewsAdapter;
import com.dornenex.nutritionscale.adapter.SportAdviceAdapter;
import com.dornenex.nutritionscale.business.ai.activity.AICameraActivity;
import com.dornenex.nutritionscale.business.ai.activity.AiScanActivity;
import com.dornenex.nutritionscale.business.community.CommunityCommunityActivity;
import com.dornenex.nutritionscale.business.community.CommunityMessageActivity;
import com.dornenex.nutritionscale.business.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.business.community.CommunityVideoStartMotionActivity;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.business.diet.FoodPlanActivity;
import com.dornenex.nutritionscale.business.home.bodydetail.BodyFatDetailsActivity;
import com.dornenex.nutritionscale.business.home.bodydetail.MeasureDataDetailsActivity;
import com.dornenex.nutritionscale.business.home.curve.activity.WeightCurveActivity;
import com.dornenex.nutritionscale.business.home.lossweight.TargetWeightSetActivity;
import com.dornenex.nutritionscale.business.home.view.HomeViewGroupSimple;
import com.dornenex.nutritionscale.business.home.view.HomeWeightAdapter;
import com.dornenex.nutritionscale.business.home.view.PositionLinearLayout;
import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightResultDetailActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightShareActivity;
import com.dornenex.nutritionscale.business.recipe2.list.Recipe2ListActivity;
import com.dornenex.nutritionscale.business.recipe2.plan.Recipe2PlanActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.entity.SportAdviceBean;
import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.dbmodule.WeightCompare;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;
import com.dornenex.nutritionscale.entity.lose.LoseWeighBean;
import com.dornenex.nutritionscale.entity.lose.LoseWeighEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpFragment;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.ViewWeightGroupLayout;
import com.dornenex.nutritionscale.view.WeightEditDialog;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView1;
import com.dornenex.nutritionscale.view.loserule.PlanControlView;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.BmiUtils;
import unnamed.BodyDataParser;
import unnamed.BodyIndexCalculator;
import unnamed.BodyItemBuilder;
import unnamed.CacheManager;
import com.dornenex.nutritionscale.utils.Formulas;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import unnamed.EventTracker;
import unnamed.FatDataMapper;
import unnamed.FatDataRepository;
import unnamed.GuideDialog;
import unnamed.HintDialog;
import unnamed.HistoryUtils;
import unnamed.HomeChartHelper;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.ImageOptions;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import unnamed.LocationSettingsUtils;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.LoseWeightApi;
import unnamed.MathHelper;
import unnamed.MeasureChoiceDialog;
import unnamed.MessageDispatcher;
import unnamed.NetworkUtils;
import unnamed.NumberFormatUtils;
import unnamed.NutritionApi;
import unnamed.ResponseCallback;
import unnamed.ShareManager;
import unnamed.ShopRouter;
import com.dornenex.nutritionscale.view.PopWindowSlimPlanActivity;
import org.greenrobot.eventbus.Subscribe;
import com.dornenex.nutritionscale.utils.MobileCPU;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.TokenManager;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import com.dornenex.nutritionscale.adapter.UserListAdapter;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import okhttp3.Call;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter<HomeView>> implements HomeView, PlanControlView.ShareCallback {
    /**
     * Root content container; initView gives it a 56dp top padding and a 10px bottom padding.
     */
    @Bind(R.id.ll_layout)
    public View ll_layout;

    @Bind(R.id.iv_home_userIcon)
    public ImageView iv_home_userIcon;
    @Bind(R.id.tvWeightTitle)
    public TextView tvWeightTitle;
    @Bind(R.id.tvWeightUnit)
    public TextView tvWeightUnit;

    @Bind(R.id.id_physicalscore_)
    public TextView id_physicalscore_;  //体征

    @Bind(R.id.tvBodyGrade)
    public TextView tvBodyGrade;
    @Bind(R.id.tvFatState)
    public TextView tvFatState;
    @Bind(R.id.tvBMIGrade)
    public TextView tvBMIGrade;
    /**
     * Shows the absolute weight change against the comparison record. The direction is shown
     * separately by the tvWeightComparePoint arrow.
     */
    @Bind(R.id.tvWeightCompare)
    public TextView ivWeightDifferenceValue;
    /**
     * An ImageView despite its name: loadLockData sets an up arrow, a down arrow or no drawable,
     * from the sign of the comparison value.
     */
    @Bind(R.id.tvWeightComparePoint)
    public ImageView tvWeightComparePoint;
    @Bind(R.id.tvBMIState)
    public TextView tvBMIState;
    @Bind(R.id.tvWeightCompareDay)
    public TextView tvWeightCompareDay;
    @Bind(R.id.ivWeightDate)
    public TextView ivWeightDate;
    @Bind(R.id.orvHealthNews)
    public RecyclerView orvHealthNews;
    @Bind(R.id.oRVFood)
    public RecyclerView oRVFood;
    @Bind(R.id.oRVSport)
    public RecyclerView oRVSport;
    @Bind(R.id.lineChartView)
    public LineChartView lineChartView;
    @Bind(R.id.hotColumnDiagramView1)
    public HotColumnDiagramView1 hotColumnDiagramView;

    @Bind(R.id.lyHealthLife)
    public LinearLayout lyHealthLife;
    @Bind(R.id.lyStepModule)
    public RelativeLayout lyStepModule;
    @Bind(R.id.tvStepNum)
    public TextView tvStepNum;
    @Bind(R.id.rlFoodPlan)
    public RelativeLayout rlFoodPlan;
    @Bind(R.id.tvNotData)
    public TextView tvNotData;
    @Bind(R.id.tvNotDataCurve)
    public TextView tvNotDataCurve;
    @Bind(R.id.ivQuestion)
    public ImageView ivQuestion;
    @Bind(R.id.tvAiScan)
    public TextView tvAiScan;
    @Bind(R.id.pbLoad)
    public ProgressBar pbLoad;
    @Bind(R.id.tvMealAdvice)
    public TextView tvMealAdvice;
    @Bind(R.id.pbLoad01)
    public ProgressBar pbLoad01;
    @Bind(R.id.tvNotData01)
    public TextView tvNotData01;
    @Bind(R.id.pbLoad02)
    public ProgressBar pbLoad02;
    @Bind(R.id.tvNotData02)
    public TextView tvNotData02;
    @Bind(R.id.tvKValue)
    public TextView tvKValue;
    @Bind(R.id.ll_body_data)
    public LinearLayout ll_body_data;
    @Bind(R.id.ll_out_weight)
    public LinearLayout ll_out_weight;
    @Bind(R.id.ll_home_id_weight_loss_recipe)
    public LinearLayout ll_home_id_weight_loss_recipe;
    @Bind(R.id.tvAimWeight)
    public TextView tvAimWeight;
    /**
     * Receives the basic body items without the first one. A tap at position p opens the details
     * at mSelect index p + 1, because startToDetailAboutWeight adds one.
     */
    @Bind(R.id.view_weight_group_layout)
    public ViewWeightGroupLayout viewWeightGroupLayout;
    /**
     * Collapsible body-detail list: light() sets its height to 1 pixel and dark() sets it to
     * WRAP_CONTENT.
     */
    @Bind(R.id.weight_detail_layout)
    public LinearLayout weight_detail_layout;
    @Bind(R.id.weight_detail_header)
    public LinearLayout weight_detail_header;
    @Bind(R.id.weight_detail_layout_header)
    public LinearLayout weight_detail_layout_header;
    @Bind(R.id.weight_detail_layout_item_bottom)
    public LinearLayout weight_detail_layout_item_bottom;
    /**
     * Arrow that dark() rotates to 180 degrees and light() rotates back to 0, each over 500 ms.
     */
    @Bind(R.id.weight_detail_expend_cover)
    public ImageView weightDetailExpendCover;
    /**
     * Lists the body-index items that loadLockData hands over. The item click adds 3 to the
     * position before startToDetailAboutWeight adds 1, so position 0 opens mSelect index 4,
     * clamped to the list end.
     */
    public HomeWeightAdapter adapter;
    @Bind(R.id.weight_detail_layout_content)
    public RecyclerView weight_detail_layout_content;
    @Bind(R.id.tv_configTextSup)
    public TextView tv_configTextSup;
    @Bind(R.id.tv_configText)
    public TextView tv_configText;
    @Bind(R.id.home_ic_tips_close)
    public ImageView home_ic_tips_close;
    @Bind(R.id.nsv_home2)
    public NestedScrollView nsv_home2;
    /**
     * Each of these three adapters is created on the first non-empty data and attached to its
     * RecyclerView; later data goes through replaceData so the existing adapter is reused.
     */
    public FoodAdviceAdapter foodAdviceAdapter;
    public SportAdviceAdapter sportAdviceAdapter;
    public HealthNewsAdapter healthNewsAdapter;

    /**
     * Set from getContext() in initView and used later for dialogs, toasts, Glide and adapters, so
     * it stays null until initView has run.
     */
    public Context context;
    /**
     * Holds cached JSON for the food and sport recommendations and the per-user
     * FOOD_SPORT_TENDENCY keys that switchUser removes.
     */
    public CacheManager aCache;
    /**
     * 弹出框
     */
    public PopWindowSlimPlanActivity mSlimPlanPopWindow;
    /**
     * Last known step count, shared with the handler. MsgReceiver compares each new count against
     * it and only updates the display for a rise of more than 10.
     */
    public static int stepCount;
    public MsgReceiver msgReceiver;
    /**
     * Upload progress dialog; closeDataUpLoading dismisses it and sets it to null, so
     * showDataUpLoading builds a fresh one next time.
     */
    public ProgressDialog progressDialog;
    /**
     * Set while the sport video screen is being opened so that repeated detail results do not open
     * it twice; onResume and the EVENT_STRING_ACTIVITY_OPENED event clear it.
     */
    public boolean flagOpening = false;
    /**
     * Static, so the handler created by the latest initView replaces any older one; onDestroy sets
     * it to null. getHistoryData, onEvent(StepNumBean) and the delete paths check for null, but
     * several other senders do not.
     */
    public static HomeMessageHandler mHandler;
    /**
     * Users shown in the switch popup. onResume replaces it only when the repository returns a
     * non-empty list, so an empty result keeps the previous users.
     */
    public List<UserModel> userList = new ArrayList<>();
    public PopupWindow typeSelectPopup;
    /**
     * Points of the weight curve; HomeChartHelper fills it from the local history and
     * drawWeightChart draws it.
     */
    public List<WeightEntity> entityList = new ArrayList<>();
    /**
     * Bars of the calorie chart; the GET_SPORT_DATA_SUCCESS handler case clears it when the result
     * is null.
     */
    public ArrayList<CaloricEntity> caloricEntityList = new ArrayList<>();
    /**
     * Time of the last reading measureStable accepted, used for its 4000 ms throttle.
     */
    public long curDateTime = 0;
    /**
     * Current weight in kilograms, shared statically with the handler. A value of 0 stands for no
     * weight, and the calorie target is then computed from the target weight instead.
     */
    public static double htWeightKg;
    /**
     * Impedance of the current reading; manual entries and EventBus records set it to 0.
     */
    public int impedance = 0;
    public long stayDuration = 0;
    public long startTs, endTs;
    /**
     * lwStartTs is set when TargetWeightSetActivity is opened and lwEnterFlag marks it; the next
     * onResume reports the time spent there in seconds and resets all four fields.
     */
    public long lwStayDuration = 0;
    public long lwStartTs, lwEndTs;
    public boolean lwEnterFlag = false;
    /**
     * Confirmation shown when a reading reaches the plan target; showCommonDialog keeps only one
     * of them visible at a time.
     */
    public ConfirmDialog mCommonDialog;
    /**
     * Meal slot chosen by hour in initFoodPlanCache and sent to NutritionApi.fetchFoodPlan.
     */
    public String mealTime = "1";
    /**
     * Cached food-plan JSON for the current meal slot. When it is empty, loadFoodPlan fetches from
     * the network even if isHttp is false.
     */
    public String asString = "";
    /**
     * Calorie target last used for a food-plan request; switchUser reloads the food and sport
     * plans only when the new user's target differs from it.
     */
    public int totalCalory;
    /**
     * Daily calorie target, shared statically and starting at 2100. loadLockData, initKValue and
     * the plan paths recompute it, and the rlManageKcal tap checks it against the 1400/1200
     * limits.
     */
    public static int bmrValue = 2100;
    /**
     * Time of the last accepted avatar tap; taps within 1000 ms of it do not open the user popup.
     */
    public long userOnClickTime;
    @Bind(R.id.rlCenter)
    public RelativeLayout rlCenter;
    /**
     * Lets initKValue read the fragment arguments only on its first call, whether or not arguments
     * exist.
     */
    public boolean isFirst = true;
    /**
     * Date and time of the shown record. loadLockData takes the text before the first space as the
     * date label.
     */
    public String timeDate;
    /**
     * Basic body items followed by all index items, in that order; passed whole to
     * BodyFatDetailsActivity with the chosen index.
     */
    public ArrayList<BodyItem> mSelect = new ArrayList<>();
    /**
     * 减肥计划
     */
    public SlimPlan mSlimPlan;

    /**
     * configAttr is opened as a shop page with a title when the underlined tip text is tapped;
     * both values come from the notice-board response.
     */
    public String configAttr;
    public int configType;

    /**
     * Floating advert container. Its visibility follows the home float state in UserPrefs, which
     * the close button sets to false and a new advert can set back to true.
     */
    public PositionLinearLayout ivSlimLayout;
    public ImageView ivSlimClose;
    public ImageView iv_slimActivity;
    public boolean isFloatLayout = false;
    public HomeViewGroupSimple mViewGroup;
    /**
     * Static upload latch: saveDataToServerAndLocal sets it, and a save result message or the
     * offline branch releases it. While it is set, further readings are not saved and onResume
     * skips updateOnlineData.
     */
    public static boolean flagUploading = false;

    @Bind(R.id.rlLoseMode)
    public PlanControlView rlLoseMode;
    @Bind(R.id.rlManageKcal)
    public RelativeLayout rlManageKcal;
    public boolean flagStatus = false;

    public static boolean flag2StartSearch;

    /**
     * 首页广告数据
     */
    public GetContentColumnInfoBean.ObjBean contentColumnInfoBean;


    @Override
    public HomePresenter<HomeView> creatPresenter() {
        return new HomePresenter<>(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Single click handler for every bound view, switching on the view id; most branches also send
     * an analytics event through clickEventCallBack.
     */
    @OnClick({R.id.lySearchBar, R.id.iv_home_userIcon, R.id.rlFoodPlan, R.id.rlManageKcal, R.id.ll_out_weight,
            R.id.ivLoseWeightEnter, R.id.ivFoodPlanEnter, R.id.rlDietAdvice, R.id.ivQuestion, R.id.rlCenter,
            R.id.rlWeightAdvice, R.id.rlConsumptionAdvice, R.id.rlSportAdvice, R.id.rlHealthNews,
            R.id.rlLoseMode, R.id.id_home_weight_loss_recipe, R.id.home_id_weight_loss_recipe,
            R.id.ll_body_data, R.id.tvAiScan, R.id.tvWeightUnit, R.id.home_ic_tips_close, R.id.tv_configTextSup,
            R.id.iv_SlimActivity, R.id.weight_detail_expend, R.id.ivWeightEdit, R.id.weight_detail_header, R.id.weight_detail_expend_share})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tvAiScan: {
                // Marks the AI scan entry as used and hides its badge before asking for the camera
                // permission; the granted case continues in havePermissionCallBack.
                super.updateAiScanUsedFlag();
                hideAiScanBadge();
                super.checkCameraPermission();
                break;
            }
            case R.id.lySearchBar: {
                //创建一个空的意图对象
                Intent mIntent = new Intent();
                // The bean only carries the Parcelable extra. Without a plan the extra is an empty
                // ObjBean; with a plan it carries the plan's tspId, cycle, target and start
                // weight.
                LoseWeightBean loseWeightBean = new LoseWeightBean();
                loseWeightBean.setObj(new LoseWeightBean.ObjBean());
                if (mSlimPlan != null) {
                    loseWeightBean.getObj().setTspId(mSlimPlan.getTspId());
                    loseWeightBean.getObj().setCycleDay(mSlimPlan.getCycleDay());
                    loseWeightBean.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
                    loseWeightBean.getObj().setWeightKg(mSlimPlan.getWeightKg());
                }
                mIntent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
                ActivityNavigator.startActivityWithIntent(getActivity(), AddFoodActivity.class, mIntent, false);
                clickEventCallBack("ST60_MAIN_SCAN");
                break;
            }

            case R.id.ivQuestion: {
                //跳转消息列表
                ActivityNavigator.startActivityByClass(getActivity(), CommunityMessageActivity.class, false);
                clickEventCallBack(getString(R.string.ST70_HOMEPAGE_news_TIMES));
                break;
            }
            case R.id.ivWeightEdit:
            case R.id.tvWeightUnit:
            case R.id.ll_out_weight: {
                // Opens the weight editor pre-filled with the current weight. Request code 1403
                // matches the check in onActivityResult, which turns the returned value into a
                // manual record.
                Intent weightEditIntent = new Intent(context, WeightEditDialog.class);
                weightEditIntent.putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", htWeightKg);
                startActivityForResult(weightEditIntent, 1403);
                TokenManager.getInstance(context).getToken(context);
                clickEventCallBack(getString(R.string.ST71_HOMEPAGE_Recordweight_TIMES));
                break;
            }
            case R.id.iv_SlimActivity:

                // With advert data the tap follows its type and link; without it, the tap only
                // starts another advert load.
                if (contentColumnInfoBean != null) {
                    ShopRouter.openByCode(getContext(), contentColumnInfoBean.getType(), contentColumnInfoBean.getLink());
                } else {
                    mPresenter.loadFloatingAdv();
                }
                EventTracker.track("ST199");
                break;
            case R.id.home_ic_tips_close: {
                flagStatus = true;
                break;
            }
            case R.id.tv_configTextSup: {
                ShopRouter.openShopWithTitle(getContext(), configAttr, true);
                break;
            }
            case R.id.iv_home_userIcon:
                // The popup is rebuilt on every accepted tap so it lists the current userList.
                if ((System.currentTimeMillis() - userOnClickTime) > 1000) {
                    initSelectPopup();
                    if (typeSelectPopup != null && !typeSelectPopup.isShowing())
                        typeSelectPopup.showAsDropDown(iv_home_userIcon);
                    userOnClickTime = System.currentTimeMillis();
                }
                clickEventCallBack(getString(R.string.ST68_HOMEPAGE_Switchingusers_TIMES));
                break;
            case R.id.ll_body_data:
            case R.id.rlCenter: {
                // Passes the current weight, impedance and record time to the report screen; the
                // values come from the last reading or from loadLockData.
                Intent intent = new Intent();
                intent.putExtra("WEIGHT_DATA", htWeightKg);
                intent.putExtra("IMPEDANCE_DATA", impedance);
                intent.putExtra("TIME_DATA", timeDate);
                ActivityNavigator.startActivityWithIntent(getActivity(), MeasureDataDetailsActivity.class, intent, false);
                clickEventCallBack("ST06_WEIGHT_REPORT_TIMES");
                break;
            }
            case R.id.rlConsumptionAdvice:
            case R.id.rlWeightAdvice:
                //热量趋势、体重趋势
                Intent intent = new Intent(getContext(), WeightCurveActivity.class);
                startActivity(intent);

                if (view.getId() == R.id.rlWeightAdvice) {
                    clickEventCallBack("ST29_WEIGHT_TREND_TIMES");
                } else {
                    clickEventCallBack("ST30_HOT_TREND_TIMES");
                }
                break;
            case R.id.rlHealthNews: {
                bundle = new Bundle();
                bundle.putInt("TAG", 1);
                ActivityNavigator.startActivityWithBundle(getActivity(), CommunityCommunityActivity.class, bundle, false);
                break;
            }
            case R.id.rlSportAdvice: {

                ActivityNavigator.startActivityByClass(getActivity(), CommunityVideoListActivity.class, false);
                clickEventCallBack("ST28_SPORT_ADVICE_TIMES");
                break;
            }
            // 减肥计划
            case R.id.rlLoseMode: {
                // Three cases. An active plan (target above 0, isFinish 0) recomputes and stores
                // the calorie target and opens the food plan with the plan data. A finished plan
                // (isFinish above 0) opens the result screen with share figures. Without a plan
                // with a target the tap does nothing.
                if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() == 0) {
                    bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
                    settingManager.setIndex(bmrValue);
                    Intent selectIntent = new Intent();
                    LoseWeightBean loseWeightBean = new LoseWeightBean();
                    loseWeightBean.setObj(new LoseWeightBean.ObjBean());
                    loseWeightBean.getObj().setTspId(mSlimPlan.getTspId());
                    loseWeightBean.getObj().setCycleDay(mSlimPlan.getCycleDay());
                    loseWeightBean.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
                    loseWeightBean.getObj().setWeightKg(htWeightKg);
                    selectIntent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
                    ActivityNavigator.startActivityWithIntent(getActivity(), FoodPlanActivity.class, selectIntent, false);
                    // The first-plan mask is cleared once the plan data has been passed on.
                    settingManager.setFirstLosePlanMask(false);
                } else if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() > 0) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("LOSE_WEIGHT_FLAG", 2);
                    intent2.putExtra("LOSE_WEIGHT_TSPID", mSlimPlan.getTspId());
                    intent2.putExtra("share_entity", getShareData());
                    intent2.putExtra("LOSE_WEIGHT_RESULT", mSlimPlan.getSuccessful());
                    ActivityNavigator.startActivityWithIntent(getActivity(), LoseWeightResultDetailActivity.class, intent2, false);
                }
                break;

            }
            // 减肥计划
            case R.id.ivLoseWeightEnter:
            case R.id.rlManageKcal: {
                //BMR 过低：男性<1400 或 女性<1200 时提示
                if (settingManager.getSex() == 1 && bmrValue < 1400) {
                    showHintDialog();
                    return;
                }
                if (settingManager.getSex() == 0 && bmrValue < 1200) {
                    showHintDialog();
                    return;
                }
                // h is the height in metres and the limit is the weight at BMI 18.5. Example: 170
                // cm gives h = 1.7 and a limit of 18.5 × 2.89 = 53.465 kg, so 52 kg gets the
                // too-light dialog and 60 kg opens TargetWeightSetActivity.
                double h = settingManager.getHeight() / 100.0F;
                if (htWeightKg < 18.5d * h * h) {
                    //体重没有了，先去称体重
                    if (htWeightKg == 0.0D) {
                        new MeasureChoiceDialog(getContext(), R.style.dialog, new MeasureChoiceDialog.OnChoiceListener() {
                            @Override
                            public void onChoice(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //点击重新测量
                                    ((MainActivity) getActivity()).startWeighing();
                                } else {
                                    ActivityNavigator.startActivityForResultWithIntent(getActivity(), WeightEditDialog.class, new Intent(), 1403);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        HintDialog hintDialog = new HintDialog(getContext());
                        hintDialog.create();
                        hintDialog.setCancelEnabled(true);
                        hintDialog.setOutsideCancelEnabled(false);
                        hintDialog.setTitleText("温馨提示");
                        hintDialog.setContentText("你的体重太轻了，不需要减肥哦！");
                        hintDialog.setContentGravity(Gravity.LEFT);
                        hintDialog.setButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        hintDialog.showDialog();
                    }
                } else {
                    Intent targetWeightSetIntent = new Intent();
                    targetWeightSetIntent.putExtra("PARAMS_WEIGHT_KG", htWeightKg);
                    targetWeightSetIntent.putExtra("BODY_FAT_BMR", bmrValue);
                    ActivityNavigator.startActivityWithIntent(getActivity(), TargetWeightSetActivity.class, targetWeightSetIntent, false);
                    // Starts the stay timer for the target-weight screen; onResume turns it into
                    // the ST22 duration event.
                    lwStartTs = System.currentTimeMillis();
                    lwEnterFlag = true;
                }
                clickEventCallBack("ST21_LW_PLAN_TIMES");
                break;
            }
            case R.id.home_id_weight_loss_recipe:
                // The member flag decides between the recipe plan screen and the recipe list, and
                // each choice sends its own event.
                if (UserPrefs.getInstance().isFirstMember21Enabled()) {
                    EventTracker.track("ST131");
                    ActivityNavigator.startActivityByClass(getActivity(), Recipe2PlanActivity.class, false);
                } else {
                    EventTracker.track("ST130");
                    ActivityNavigator.startActivityByClass(getActivity(), Recipe2ListActivity.class, false);
                }
                break;
            case R.id.ivFoodPlanEnter:
            case R.id.rlDietAdvice:
            case R.id.rlFoodPlan: {
                Intent selectIntent = new Intent();
                // setIntent puts either the active plan or the weight and calorie target into the
                // intent; with an active plan it also recomputes and stores bmrValue.
                setIntent(selectIntent);
                ActivityNavigator.startActivityWithIntent(getActivity(), FoodPlanActivity.class, selectIntent, false);

                if (view.getId() == R.id.rlDietAdvice) {
                    clickEventCallBack("ST27_DINNER_ADVICE_TIMES");
                } else {
                    clickEventCallBack("FOOD_PLAN");
                    clickEventCallBack("ST08_FOOD_PLAN_TIMES");
                }
                break;
            }
            case R.id.weight_detail_header:
            case R.id.weight_detail_expend: {
                // dark() expands the list and applies the light theme, so a layout reporting
                // isLight is currently expanded and this tap collapses it; the ST127 event is sent
                // only on expand.
                if (viewWeightGroupLayout.isLight()) {
                    light();
                } else {
                    clickEventCallBack("ST127");
                    dark();
                }
                break;
            }
            case R.id.weight_detail_expend_share: {
                // The share title uses the user name, and the link is built from the uid and phone
                // number kept in UserPrefs.
                ShareManager.getInstance().showShareDialogDirect(getActivity(), UserPrefs.getInstance().getUserName() + "的健康信息",
                        ApiUrls.getShareUrl(UserPrefs.getInstance().getUid(), UserPrefs.getInstance().getPhoneNumber()),
                        "新时代营养饮食健康观--倡导者", ApiUrls.SHARE_IMAGE_URL);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 有减肥计划且未完成时带上计划信息，否则带上体重和BMR
     */
    private void setIntent(Intent intent) {
        // Uses the same active-plan test as the rlLoseMode branch (target above 0, isFinish 0), so
        // the food plan screen always gets exactly one of the two extra sets.
        if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0 && mSlimPlan.getIsFinish() == 0) {
            bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
            settingManager.setIndex(bmrValue);
            LoseWeightBean loseWeightBean = new LoseWeightBean();
            loseWeightBean.setObj(new LoseWeightBean.ObjBean());
            loseWeightBean.getObj().setTspId(mSlimPlan.getTspId());
            loseWeightBean.getObj().setCycleDay(mSlimPlan.getCycleDay());
            loseWeightBean.getObj().setTargetWeightKg(mSlimPlan.getTargetWeightKg());
            loseWeightBean.getObj().setWeightKg(htWeightKg);
            intent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
        } else {
            intent.putExtra("PARAMS_WEIGHT_KG", htWeightKg);
            intent.putExtra("BODY_FAT_BMR", bmrValue);
        }
    }

    /**
     * Expands the body-detail list to its content height and turns the arrow to 180 degrees.
     * transition() runs first so the layout change is animated.
     */
    private void dark() {
        transition();
        viewWeightGroupLayout.applyLightTheme();
        ViewGroup.LayoutParams params = weight_detail_layout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        weight_detail_layout.setLayoutParams(params);
        weightDetailExpendCover.animate().rotation(180).setDuration(500).start();
    }

    /**
     * Collapses the body-detail list to a height of 1 pixel and turns the arrow back to 0 degrees;
     * initView calls it so the screen starts collapsed.
     */
    private void light() {
        transition();
        viewWeightGroupLayout.applyDarkTheme();
        ViewGroup.LayoutParams params = weight_detail_layout.getLayoutParams();
        params.height = 1;
        weight_detail_layout.setLayoutParams(params);
        weightDetailExpendCover.animate().rotation(0).setDuration(500).start();
    }


    /**
     * Starts a 500 ms ChangeBounds transition on the header container on API 21 and later. It has
     * to be called before the layout parameters change, or the change jumps without animation.
     */
    private void transition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(weight_detail_layout_header, new ChangeBounds().setDuration(500));
        }
    }

    /**
     * Loads the screen's data in sequence. initFoodPlanCache sets mealTime and asString before
     * httpGetLoseWeighPlan runs, because that request's response calls loadFoodPlan(false), which
     * reads both.
     */
    @Override
    public void initData() {
        loadSportPlan();
        initBadge(ivQuestion,25, 30);

        String totalMemory = MobileCPU.getTotalMemory(getContext());
        LogUtils.debug("运行内存 = " + MobileCPU.getAvailMemory(getContext()) + " 总内存" + totalMemory);

        super.initAiScanBadge(context, tvAiScan, 0, 0);


        loadChartData();
        initFoodPlanCache();
        initKValue();

        //请求后台减肥计划
        httpGetLoseWeighPlan();

        //获取首页tips 广告
        getTipsWindow();

        //悬浮框
        mPresenter.loadFloatingAdv();
    }

    /**
     * Shows the guide over the weight detail header; before the views are bound the header is null
     * and nothing is shown.
     */
    public void initShowCase(Context context) {
        if (weight_detail_header != null) {
            GuideDialog.showGuideDialog(context, weight_detail_header);
        }
    }

    /**
     * 获取首页广告数据
     */
    private void getTipsWindow() {
        LogUtils.debug("更新广告栏");
        mPresenter.loadHomeData(getContext());
    }

    @Override
    public void getIndexNoticeBoardSuccess(IndexNoticeBoardModule homeTopScrollWindowModuleResult) {

        if (null != homeTopScrollWindowModuleResult) {
            if (homeTopScrollWindowModuleResult.getMsg() == 200) {
                if (homeTopScrollWindowModuleResult.getObj() != null) {
                    IndexNoticeBoardModule.ContentBean contentBean = homeTopScrollWindowModuleResult.getObj();

                    String text = contentBean.getConfigText();
                    String sup = contentBean.getConfigTextSup();

                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(sup)) {
                        // Cuts the link text out of the main text so it is not shown twice.
                        // Example: text "Read the weekly tips" with sup "weekly tips" shows "Read
                        // the " next to the underlined "weekly tips".
                        if (text.contains(sup)) {
                            text = text.replace(sup, "");
                        }
                    }
                    tv_configText.setText(text);
                    tv_configTextSup.setText(sup);

                    configAttr = contentBean.getConfigAttr();
                    configType = contentBean.getConfigType();
                }

            }
        }

    }


    /**
     * 已获得权限的回调
     */
    @Override
    public void havePermissionCallBack(String permission) {

        // Only the camera permission is handled here; other granted permissions are ignored.
        if (permission.equals(android.Manifest.permission.CAMERA)) {
            // With at least 3,600,000 KB (about 3.4 GiB) of total memory AiScanActivity opens;
            // otherwise the camera starts directly.
            if (MobileCPU.getTotalMemoryIntKB() >= 3600000) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
                ActivityNavigator.startActivityWithBundle(getActivity(), AiScanActivity.class, bundle, false);
            } else {
                startCamera();
            }
            clickEventCallBack("ST57_MAIN_AI_ENTRY");
        }
    }

    /**
     * 未获得权限的回调
     */
    @Override
    public void noHavePermissionCallBack(String permission) {
        // For location, the settings dialog appears when LocationUtils says so; otherwise a
        // GET_MY_LOCATION_AUTH_FAILED message is posted to the static handler.
        if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (LocationUtils.INSTANCE.shouldShowSettingsDialog(getActivity())) {
                showDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                        getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationSettingsUtils.openAppSettings(getActivity());
                                } else {
                                    ToastUtils.showLongText(getContext(), "您禁止了定位权限，部分功能将无法使用");
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                Message message = mHandler.obtainMessage();
                message.what = Constant.GET_MY_LOCATION_AUTH_FAILED;
                mHandler.sendMessage(message);
            }
        } else if (permission.equals(android.Manifest.permission.CAMERA)) {
            // When the rationale is not to be shown, the dialog sends the user to the app settings
            // page; when it is, only the refusal toast appears.
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                showDialog(getString(R.string.turnOnCameralimit),
                        getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                        getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationSettingsUtils.openAppSettings(context);
                                } else {
                                    ToastUtils.showRes(context, R.string.camera_privileges_are_prohibited);
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                ToastUtils.showRes(context, R.string.camera_privileges_are_prohibited);
            }
        }
    }

    /**
     * Opens the camera directly with the same home-origin code that AiScanActivity receives
     * through its bundle.
     */
    private void startCamera() {
        Intent intent = new Intent(getActivity(), AICameraActivity.class);
        intent.putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
        startActivity(intent);
    }

    /**
     * Binds views, registers for EventBus, creates the handler and sets up the lists, receiver,
     * pedometer and floating advert. The isRegistered check avoids a second registration when the
     * view is rebuilt.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_layout.setPadding(0, DisplayUtil.dp2px(56.0F, getActivity()), 0, 10);
        context = getContext();
        // A new weak-reference handler replaces the static one; requests started later are handed
        // this handler when they are called.
        mHandler = new HomeMessageHandler(this);
        "".concat("cf");

        WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        oRVFood.setLayoutManager(gridLayoutManager);

        WrapContentLinearLayoutManager gridLayoutManager1 = new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        oRVSport.setLayoutManager(gridLayoutManager1);
        LinearLayoutManager gridLayoutManager2 = new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        orvHealthNews.setLayoutManager(gridLayoutManager2);

        aCache = CacheManager.getInstance(getContext());

        //初始化更新用户体重
        if (settingManager != null)
            tvAimWeight.setText("目标体重: " + (UnitFormatter.formatWeight(settingManager, settingManager.getTargetWeight())));

        // Adds the underline flag while keeping the paint's existing flags.
        tv_configTextSup.getPaint().setFlags(tv_configTextSup.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        nsv_home2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                nsv_home2.getHitRect(rect);
                nsv_home2.getLocalVisibleRect(rect);
            }
        });

        initReceiver();
        initPassormeter();
        initFloatingButton(rootView);

        weight_detail_layout_content.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeWeightAdapter();
        weight_detail_layout_content.setAdapter(adapter);
        // Each row of the detail list gets a 1dp top offset that acts as a divider.
        int dividerHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dimens_1dp);
        weight_detail_layout_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                outRect.set(0, dividerHeight, 0, 0);
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startToDetailAboutWeight(position + 3, view.getContext());
        });

        viewWeightGroupLayout.setOnItemClickListener((viewGroup, position, viewWeightItemLayout) -> {
            startToDetailAboutWeight(position, viewGroup.getContext());
        });

        // Passes the last index of mSelect, which the +1 and clamp in startToDetailAboutWeight
        // keep at the last item. Example: 10 items give 9, then 10, clamped back to 9.
        weight_detail_layout_item_bottom.setOnClickListener(v -> startToDetailAboutWeight(Math.max(mSelect.size() - 1, 0), v.getContext()));

        light();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 4000);
    }

    /**
     * Without items there is nothing to show, and the clamp below would yield -1.
     */
    private void startToDetailAboutWeight(int index, Context context) {
        if (mSelect.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, BodyFatDetailsActivity.class);
        intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", mSelect);
        // Shifts the index by one and clamps it into the list. Example: 6 items and index 0 give
        // 1; index 7 gives 8, clamped to 5.
        index = Math.max(0, Math.min(index + 1, mSelect.size() - 1));
        intent.putExtra("BODY_FAT_CURRENT", index);
        startActivity(intent);
        clickEventCallBack("ST129");
    }

    /**
     * Looks up the floating advert views by id, hides them unless the float state is on, and lets
     * the parent group report drags. During a move the layout peeks at the edge, and on release it
     * is clamped horizontally.
     */
    private void initFloatingButton(View parentView) {
        mViewGroup = parentView.findViewById(R.id.home_id_group);
        iv_slimActivity = parentView.findViewById(R.id.iv_SlimActivity);
        ivSlimLayout = parentView.findViewById(R.id.iv_slim_layout);
        ivSlimClose = parentView.findViewById(R.id.iv_slim_close);
        if (!UserPrefs.getInstance().isHomeFloatState())
            ivSlimLayout.setVisibility(View.GONE);
        ivSlimClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSlimLayout.setVisibility(View.GONE);
                // Closing the advert is persisted, so it stays hidden until
                // onGetFloatingAdvSuccess finds a new or changed advert.
                UserPrefs.getInstance().setHomeFloatState(false);

            }
        });

        mViewGroup.setOnMoveOrTouchListener(new HomeViewGroupSimple.MoveOrTouchListener() {
            @Override
            public void onDown(MotionEvent event) {
            }

            @Override
            public void onMove(MotionEvent event) {
                if (ivSlimLayout != null) {
                    ivSlimLayout.peekEdgeX();
                }
            }

            @Override
            public void onUp(MotionEvent event) {
                isFloatLayout = false;
                if (ivSlimLayout != null) {
                    ivSlimLayout.clampX();
                }
            }
        });
    }

    /**
     * Registers MsgReceiver on the host activity for the pedometer action and location provider
     * changes. Failures are printed and ignored, and onPause and onDestroy undo the registration.
     */
    private void initReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dornenex.nutritionscale.db.passometer");
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        try {
            getActivity().registerReceiver(msgReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPassormeter() {
        // Hands the step module view to the pedometer utility, which receives the fragment's
        // context.
        PassometerUtil.getInstance(getContext()).initPassoMeter(getContext(), lyStepModule);
    }


    /**
     * 处理我们的message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String method) {
        //用户切换单位
        if (method.equals("BODY_WEIGHT_UNIT_SWITCH")) {
            // Subscribed as sticky on the main thread, so the last posted string is also delivered
            // at registration and runs its branch once then. Each branch reloads only the parts
            // affected by that event name.
            loadChartData();
        }
        //用户切换 或添加用户
        else if (method.equals("ADD_OR_DELETE_USER")) {
            loadFoodPlan(true);
            loadChartData();
            httpGetLoseWeighPlan();
        }
        //刷新图表数据 切换用户
        else if (method.equals("REFRESH_USER_DATA")) {
            initKValue();
            loadChartData();
            initFoodPlanCache();
            //获取食物计划
            loadFoodPlan(false);
        }
        else if (method.equals("REFRESH_CURVE_DATA")) {
            loadChartData();
            httpGetLoseWeighPlan();
        }
        else if (method.equals("ADD_OR_DELETE_FAT_DATA")) {
            //获取历史数据
            if (NetworkUtils.isConnected(getContext())) {
                // With a connection, the calorie target is recomputed before history is reloaded;
                // offline, only the local chart data is redrawn.
                bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
                getHistoryData(settingManager.getUid());
            } else {
                //加载本地离线数据
                loadChartData();
            }
        }
        //获取最近的2条体重数据
        else if (method.equals("REFRESH_TWO_RECENTLY_DATA")) {
            //获取历史数据
            getHistoryData(settingManager.getUid());
        }//获取定位权限
        else if (method.equals("EVENT_STRING_CHECK_LOCATION")) {
            checkPermission();
        }//activity打开状态
        else if (method.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            flagOpening = false;
        }//根据时间获取对应的食物列表
        else if (method.equals("EVENT_STRING_OF_MEAL_TIME")) {
            // Reuses the rlFoodPlan branch of onClick to open the food plan for the current meal.
            rlFoodPlan.performClick();
        }//clearHome data
        else if (method.equals("EVENT_STRING_OF_CLEAR_HOME_DATA_SHAOW")) {
            clearHomeDataShow();
        }
        else if (method.equals("EVENT_STRING_OF_RESUME_AFTER_GUIDE")) {
            // Calls onResume directly so the user list, uploads and badges refresh after the
            // guide.
            onResume();
        } else if (method.equals("EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW")) {
            getTipsWindow();
        }
    }

    /**
     * Both views are bound together, so the null check on the first also covers the second.
     */
    private void clearHomeDataShow() {

        if (tvWeightTitle != null) {
            tvWeightTitle.setText("0.0");
            tvBMIGrade.setText("0.0");
        }
    }

    /**
     * Runs on a background thread; it only starts the plan request, whose callback then updates
     * the views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateLoseEvent msg) {
        httpGetLoseWeighPlan();

    }

    /**
     * 获取历史数据
     *
     * @param uid
     */
    private void getHistoryData(String uid) {
        // After onDestroy the static handler is null, and no history request is made.
        if (mHandler != null)
            NutritionApi.loadLocalHistory(uid, mHandler);
    }

    @Override
    public void getBannerFail() {

    }

    /**
     * Only one upload runs at a time: readings that arrive while flagUploading is set are dropped,
     * not queued. Online, the record is saved locally and sent to the server, and the handler's
     * SAVE_BODY_DATA result releases the latch and closes the dialog.
     */
    private void saveDataToServerAndLocal(final HistoricalResult.ObjBean.ListBean fatDataInfo) {
        if (!flagUploading) {
            flagUploading = true;
            boolean isConnected = BadgeUtils.isConnected(getContext());

            if (isConnected) {
                showDataUpLoading();
                Map<String, String> params = FatDataMapper.toParams(fatDataInfo);
                // 保存本地数据库并更新本地历史记录
                FatDataRepository.saveFatData(fatDataInfo);
                // 上传至服务器
                NutritionApi.saveOfflineBean(ApiUrls.UPLOAD_BODY_DATA_URL, params, mHandler, fatDataInfo);
            } else {
                // With no connection the record is saved locally and uploaded by a later sync.
                // The latch is released so that the next reading can try again.
                FatDataRepository.saveFatData(fatDataInfo);
                flagUploading = false;
            }
        }
    }

    /**
     * A new non-cancelable dialog is built only when none is showing, so repeated calls do not
     * stack dialogs.
     */
    private void showDataUpLoading() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.data_uploading));
            progressDialog.show();
        }
    }

    /**
     * Dismisses and drops the dialog so the next upload builds a new one.
     */
    private void closeDataUpLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 是否有减肥计划且体重已达到目标体重
     *
     * @param weightKg
     */
    private boolean isHasLosePlanAndReach(float weightKg) {
        // 判断当前用户是否有减肥计划信息和目标体重
        if (mSlimPlan != null) {
            // True only for a plan with a target above 0, a positive weight at or below it and
            // isFinish not 1. Example: target 60 with weight 59.8 is true, and weight 60.2 is
            // false.
            LogUtils.debug("mSlimPlan = " + mSlimPlan.toString());
        }
        if (mSlimPlan != null && (mSlimPlan.getTargetWeightKg() > 0) && weightKg > 0 && (weightKg <= mSlimPlan.getTargetWeightKg()) && mSlimPlan.getIsFinish() != 1) {
            return true;

        } else {
            return false;
        }

    }

    /**
     * 设置是否完成计划
     */
    private void finishPlan() {
        // Sends the current weight as text; "" + 59.8 gives "59.8". Only a successful response
        // reloads the plan, and errors are logged.
        String mSelfWeightKg = "" + htWeightKg;
        LoseWeightApi.submitWeightForTsp(mSelfWeightKg, settingManager.getToken(), new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.error("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.error("***response-->" + response);
                //重新获取减肥计划
                httpGetLoseWeighPlan();
            }
        });
    }

    /**
     * Accepts at most one reading per 4000 ms, and the time is stamped before the checks, so a
     * rejected reading still starts a new window. Example: readings at 0 s and 3 s keep only the
     * first; a reading at 5 s is accepted. Zero weights are ignored, and weights above 230 get a
     * re-weigh toast.
     */
    public synchronized void measureStable(HistoricalResult.ObjBean.ListBean fatDataInfo) {
        if (System.currentTimeMillis() - curDateTime > 4000L) {
            curDateTime = System.currentTimeMillis();
            if (fatDataInfo != null && fatDataInfo.getWeightKg() != 0.0d) {
                if (fatDataInfo.getWeightKg() > 230.0) {
                    ToastUtils.showText(getContext(), "数据测量错误，请重新称重");
                    return;
                }
                htWeightKg = fatDataInfo.getWeightKg();
                impedance = fatDataInfo.getImpedance();
                timeDate = TimeUtils.getCurrentDateTime();
                showCommonDialog(fatDataInfo, true);
            }
        } else {
            LogUtils.error("上称过于频繁");
        }
    }

    /**
     * Routes a new reading: when it reaches the plan target the user must confirm before it is
     * shown and saved; otherwise it is shown at once and saved when isSaveData is true.
     */
    private void showCommonDialog(final HistoricalResult.ObjBean.ListBean fatDataInfo, final boolean isSaveData) {
        final float lastWeightValue = UnitFormatter.toFloatWeight(htWeightKg);
        //判断是否有减肥计划 且 体重达到目标体重
        if (isHasLosePlanAndReach(lastWeightValue)) {
            // The dialog is built again for each reading, and a second call while it is showing
            // does not open another.
            if (mCommonDialog == null || !mCommonDialog.isShowing()) {
                // Declining closes the dialog without rendering or saving the reading.
                mCommonDialog = new ConfirmDialog(getActivity(), R.style.dialog, getString(R.string.lose_succ_tip), new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(final Dialog dialog, final boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // On confirmation the reading is shown, saved if requested, and then
                            // checked again against the plan, which calls finishPlan when the
                            // target is still reached.
                            loadLockData(fatDataInfo);
                            if (isSaveData) {
                                saveDataToServerAndLocal(fatDataInfo);
                            }
                            //是否有减肥计划
                            proLoseModeReach(lastWeightValue);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                mCommonDialog.setTitleText(getString(R.string.hint));
                mCommonDialog.setPositiveText(getString(R.string.yes));
                mCommonDialog.setNegativeText(getString(R.string.no));
            }
            if (!mCommonDialog.isShowing()) {
                mCommonDialog.show();
            }
        } else {
            // Readings below the target or without a plan skip the dialog entirely.
            loadLockData(fatDataInfo);

            if (isSaveData) {
                saveDataToServerAndLocal(fatDataInfo);
            }
        }
    }

    /**
     * 提示：
     * 您当前的身体状况不适合减肥，具体详情可以通过右下角微信入口添加营养师微信进行咨询。
     */
    private void showHintDialog() {
        // A fresh dialog is built on every call. The left-aligned text explains that the current
        // body state does not suit weight loss.
        HintDialog hintDialog = new HintDialog(getContext());
        hintDialog.create();
        hintDialog.setCancelEnabled(true);
        hintDialog.setOutsideCancelEnabled(false);
        hintDialog.setTitleText("温馨提示");
        hintDialog.setContentText("您当前的身体状况不适合减肥，具体详情可以通过右下角微信入口添加营养师微信进行咨询。");
        hintDialog.setContentGravity(Gravity.LEFT);
        hintDialog.setButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        hintDialog.showDialog();
    }

    /**
     * 完成减肥计划
     */
    private void proLoseModeReach(float weightKg) {
        //判断体重是否达到目标体重
        if (isHasLosePlanAndReach(weightKg)) {
            // Reaching the target completes the plan on the server; otherwise the plan is only
            // reloaded, and only when one with a target exists.
            finishPlan();
        } else {
            if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0) {
                httpGetLoseWeighPlan();
            }
        }
    }

    /**
     * 加载缓存的历史数据
     */
    private void loadChartData() {
        // Redraws the weight curve and latest values from local data first, then loads the calorie
        // chart through the handler.
        loadChartDataExtra();
        // 加载热量趋势图
        HomeChartHelper.loadCaloricChart(getContext(), mHandler, caloricEntityList, hotColumnDiagramView);
    }

    /**
     * 加载体重曲线
     */
    private void loadChartDataExtra() {
        // Without a user id nothing is loaded. The newest record is taken as the last element
        // after sortByTime; an empty history makes unitSwitch build a zero-weight record.
        // unitSwitch is called with false, so nothing is saved and the plan is requested again.
        String Uid = UserPrefs.getInstance().getUid();
        if (Uid != null) {
            List<HistoricalResult.ObjBean.ListBean> listInfo = FatDataRepository.getRecentFatDataList(Uid);
            //展示最近一次数据
            if (listInfo != null && !listInfo.isEmpty()) {
                HistoryUtils.sortByTime(listInfo);

                unitSwitch(listInfo.get(listInfo.size() - 1), false);
            } else {
                unitSwitch(null, false);
            }
            // 体重曲线
            HomeChartHelper.convertHistoryData(listInfo, entityList);
            initWeightTendency();
        }
    }

    private void convertData(ChartDataResult result) {
        List<ChartDataResult.ListBean> list = result.getList();
        if (list != null) {
            HomeChartHelper.convertChartData(list, entityList);
        }
    }

    private void initWeightTendency() {
        HomeChartHelper.drawWeightChart(getContext(), lineChartView, entityList);
    }

    /**
     * 显示与对比数据相隔的时间
     *
     * @param weightCompare
     */
    private void invalidateTimeCompareContent(WeightCompare weightCompare) {

        // Returns quietly when the view is not bound. The stored date is a millisecond timestamp
        // in text form, and a parse failure is caught by loadLockData's NumberFormatException
        // handler.
        if (tvWeightCompareDay == null)
            return;
        Date date = new Date(Long.parseLong(weightCompare.getDate()));
        long time = date.getTime();
        long current = new Date().getTime();
        // Integer division picks the largest whole unit. Example: a difference of 5,400,000 ms is
        // 0 days and 1 hour, so the text reads "对比1小时前". Under one minute, or a date in the
        // future, gives the just-now text.
        long diff = current - time;
        //天
        long days = diff / (1000 * 60 * 60 * 24);
        if (days > 0) {

            tvWeightCompareDay.setText("对比" + days + "天前");
            return;
        }


        //小时
        long hour = diff / (1000 * 60 * 60);
        if (hour > 0) {

            tvWeightCompareDay.setText("对比" + hour + "小时前");
            return;
        }

        //分钟
        long mint = diff / (1000 * 60);
        if (mint > 0) {

            tvWeightCompareDay.setText("对比" + mint + "分钟前");
            return;
        }


        tvWeightCompareDay.setText("对比刚刚");


    }

    /**
     * Builds a new popup around a ListView of users. With an empty user list it returns before the
     * adapter, background and listeners are set. The window is dimmed to 40 % while the popup is
     * open, and dismissing it restores full opacity.
     */
    private void initSelectPopup() {
        ListView itemListView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.view_listview, null, false);
        itemListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemListView.setDivider(null);
        itemListView.setVerticalScrollBarEnabled(false);
        typeSelectPopup = new PopupWindow(itemListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (userList.isEmpty()) return;
        BaseAdapter mAdapter = new UserListAdapter(getActivity(), userList, typeSelectPopup);
        itemListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        typeSelectPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_tr));
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setFocusable(true);
        //popupwindow item点击监听
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //  切换用户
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
     * Sets the alpha of the whole host activity window, so every call that dims must be matched by
     * a call with 1f.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Picking the current user only closes the popup. Any other user becomes the active profile in
     * settingManager, the plan is dropped and requested again, and the charts, online data and
     * calorie target are refreshed.
     */
    private void switchUser(int position) {
        UserModel userModel = userList.get(position);
        if (userModel != null) {
            //跟当前相同
            if (settingManager.getUid().equals("" + userModel.getUid())) {
                typeSelectPopup.dismiss();
                Context context = getContext();
                TokenManager.getInstance(context).getToken(context);
                return;
            }

            if (BaseApplication.currentUser != null && !settingManager.getUid().equals("" + userModel.getUid())) {
                // The previous user's four FOOD_SPORT_TENDENCY cache entries, suffixed 0 to 3, are
                // removed so the new user does not see them.
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "0");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "1");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "2");
                aCache.remove("FOOD_SPORT_TENDENCY" + settingManager.getUid() + "3");
            }

            long userId = userModel.getUid();
            settingManager.setUid(String.valueOf(userId));
            settingManager.setUserPhoto(userModel.getPer_photo());
            settingManager.setAge(userModel.getAgeYear());
            settingManager.setUserName(userModel.getUserName());
            // The height is truncated to whole centimetres, and values below 100 fall back to 160.
            // Example: 95.5 becomes 95 and then 160.
            int height = (int) userModel.getBheigth();
            if (height < 100) {
                height = 160;
            }
            settingManager.setHeight(height);
            settingManager.setSex(Integer.parseInt(userModel.getSex()));
            float targetWeight = userModel.getTargetWeight();

            // A missing or non-positive target weight is stored as 50.
            if (targetWeight <= 0) {
                targetWeight = 50;
            }
            settingManager.setTargetWeight(targetWeight);
            settingManager.setUserPhoto(userModel.getPer_photo());
            BaseApplication.currentUser = userModel;
            clearHomeDataShow();
        }
        mSlimPlan = null;
        httpGetLoseWeighPlan();
        ToastUtils.showText(getActivity(), "您切换到" + userModel.getUserName() + "用户使用");
        typeSelectPopup.dismiss();
        setHeadIcon();
        backgroundAlpha(1f);
        loadChartData();
        updateOnlineData();

        HomeChartHelper.refreshData(getContext());

        // With no current weight the calorie target is computed from the target weight. The food
        // and sport plans are reloaded only when the target differs from the last one used.
        int index;
        if (htWeightKg == 0.0D) {
            index = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, settingManager.getTargetWeight());
        } else {
            index = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
        }

        if (index != totalCalory) {
            totalCalory = index;
            loadFoodPlan(true);
            loadSportPlan();
        }
        EventBus.getDefault().post("REFRESH_MINE_DATA");

        TokenManager.getInstance(this.context).getToken(this.context);

        initLossRecipe();
    }

    /**
     * Picks the record to show: the given one, else the user's latest stored one, else a
     * zero-weight manual record. With isHttp the record goes through showCommonDialog without
     * saving; otherwise it is rendered and the plan is requested again.
     */
    private void unitSwitch(HistoricalResult.ObjBean.ListBean fatDataInfo, boolean isHttp) {
        String UserId = settingManager.getUid();
        float aimWeight = settingManager.getTargetWeight();

        if (fatDataInfo == null) {
            fatDataInfo = FatDataRepository.getLatestData(UserId);
        }
        if (tvAimWeight != null)
            tvAimWeight.setText("目标体重: " + (UnitFormatter.formatWeight(settingManager, aimWeight)));
        UserModel per = FatDataRepository.getUser(settingManager.getUid());
        //有历史
        if (fatDataInfo != null) {
            htWeightKg = fatDataInfo.getWeightKg();
            timeDate = fatDataInfo.getCreateDate();
        } else {
            htWeightKg = 0;
            timeDate = TimeUtils.getCurrentDateTime();
            PPDeviceModel deviceModel = new PPDeviceModel("", "Manual");
            fatDataInfo = BodyDataParser.build(htWeightKg, 0, per, deviceModel);
        }
        if (isHttp) {
            showCommonDialog(fatDataInfo, false);
        } else {
            loadLockData(fatDataInfo);
            //请求后台减肥计划
            httpGetLoseWeighPlan();
        }
    }

    /**
     * 展示体重加载
     *
     * @param fatDataInfo
     */
    private void loadLockData(HistoricalResult.ObjBean.ListBean fatDataInfo) {
        // Central rendering step: it rebuilds mSelect, fills the weight, fat, BMI and
        // calorie-target views and updates the comparison and the detail lists. A null record
        // changes nothing.
        if (fatDataInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(timeDate)) {
            this.timeDate = TimeUtils.getCurrentDateTime();
        }
        // Uses the text before the first space of timeDate as the date label, so timeDate is
        // expected in "date time" form.
        String date = timeDate.substring(0, timeDate.indexOf(" "));

        if (ivWeightDate != null)
            ivWeightDate.setText(date);

        mSelect.clear();
        // 基础数据List
        ArrayList<BodyItem> basicBodyItems = new ArrayList<>();
        BodyItemBuilder.buildBasicItems(getContext(), fatDataInfo, basicBodyItems);
        mSelect.addAll(basicBodyItems);
        // 身体指数List
        ArrayList<BodyItem> indexBodyItems = new ArrayList<>();
        BodyItemBuilder.buildIndexItems(getContext(), fatDataInfo, indexBodyItems);
        mSelect.addAll(indexBodyItems);
        try {
            // The last index item is shown as the physical score and removed from indexBodyItems
            // after mSelect has copied the list. mSelect keeps it, but the adapter list set below
            // does not. An empty list is caught and printed.
            BodyItem lastBodyItem = indexBodyItems.remove(indexBodyItems.size() - 1);
            if (id_physicalscore_ != null)
                id_physicalscore_.setText(lastBodyItem.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载体重对比数据
        WeightCompare weightCompare = FatDataRepository.getWeightCompare(settingManager.getUid());
        //体重比较
        try {
            // The sign of the comparison value picks the arrow, and a value of exactly 0 clears
            // it.
            if (weightCompare.getValue() > 0) {
                tvWeightComparePoint.setImageResource(R.mipmap.home_ic_weight_compare_up);
            } else if (weightCompare.getValue() < 0) {
                tvWeightComparePoint.setImageResource(R.mipmap.home_ic_weight_compare_down);
            } else {
                tvWeightComparePoint.setImageDrawable(null);
            }
            //日期对比设置
            invalidateTimeCompareContent(weightCompare);
            // The difference is made positive and formatted with the "0.00" pattern, then parsed
            // back. Example: -0.456 gives "0.46" and 0.46.
            String weightCompareString = NumberFormatUtils.format((float) Math.abs(weightCompare.getValue()), "0.00");
            UnitFormatter.showWeightDifference(getContext(),
                    Double.parseDouble(weightCompareString), ivWeightDifferenceValue, tvWeightUnit, settingManager);

        } catch (NumberFormatException e3) {
            e3.printStackTrace();
        } finally {
            // Runs even when the comparison fails, so the group layout always gets the basic items
            // without the first one.
            ArrayList<BodyItem> groupItems = new ArrayList<>(basicBodyItems);
            groupItems.remove(0);
            viewWeightGroupLayout.setItems(groupItems);
            if (!basicBodyItems.isEmpty()) {
                viewWeightGroupLayout.setBmiValue(BmiUtils.getLevel(weightCompare.getBmi()));
            }
        }

        if (adapter != null) {
            adapter.setNewData(indexBodyItems);
        }

        // This uses htWeightKg as it was before the assignment from the record below, so a record
        // rendered while htWeightKg is 0 gets a target based on the target weight.
        if (htWeightKg == 0.0D) {
            bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, settingManager.getTargetWeight());
        } else {
            bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, fatDataInfo.getWeightKg());
        }
        settingManager.setIndex(bmrValue);
        if (tvKValue != null) {
            tvKValue.setText("");
            tvKValue.append("" + bmrValue + getString(R.string.thusandKcal));
        }

        htWeightKg = fatDataInfo.getWeightKg();
        settingManager.getWeightUnit();
        //体重格式化
        LogUtils.debug("dev_ weightKg = " + fatDataInfo.getWeightKg());
        UnitFormatter.showWeight(getContext(), fatDataInfo, tvWeightTitle, tvWeightUnit, fatDataInfo.getScaleType(), settingManager);
        if (tvBodyGrade != null) {
            // Locale.UK keeps a dot as decimal separator. Example: 23.456 shows "23.5%".
            tvBodyGrade.setText(String.format(Locale.UK, "%.1f", fatDataInfo.getFat()) + "%");
        }
        if (tvFatState != null) {
            tvFatState.setText(BodyIndexCalculator.getInstance(getContext()).getFatStatusByAgeSex(fatDataInfo.getSex(), fatDataInfo.getAge(), fatDataInfo.getFat()));
        }

        String info = MathHelper.formatBmi(fatDataInfo.getBmi());
        // The BMI text is stored in settings only when the formatter returns something, so an
        // empty result keeps the previous value there.
        if (tvBMIGrade != null && !TextUtils.isEmpty(info)) {
            tvBMIGrade.setText(info);
            settingManager.setBmi(info);
        }
        String bmiStatus = BodyIndexCalculator.getInstance(getContext()).getBmiCategory(fatDataInfo.getBmi());
        if (tvBMIState != null && !TextUtils.isEmpty(bmiStatus)) {
            tvBMIState.setText(bmiStatus);
        }
    }

    @Override
    public void onDestroy() {
        //注销Eventbus
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(2008);
            mHandler.removeMessages(2007);
            mHandler.removeMessages(153);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_SUCCESS);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_FAIL);
            mHandler.removeMessages(Constant.RESPONSE_ERROR);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_SUCCESS);
            mHandler.removeMessages(Constant.GET_HIS_BODY_DATA_SUCCESS);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_DETAIL_SUCCESS);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_DETAIL_FAIL);
            mHandler.removeMessages(Constant.GET_CHART_DATA_SUCCESS);
            mHandler.removeMessages(Constant.GET_SPORT_DATA_SUCCESS);
            mHandler.removeMessages(Constant.UPDATA_STEP_NUM_SUCCESS);
            mHandler.removeMessages(Constant.UPDATA_STEP_NUM_FAIL);
            mHandler.removeMessages(Constant.GET_SPORT_DATA_FAIL);
            mHandler.removeMessages(Constant.GET_CHART_DATA_FAIL);
            mHandler.removeMessages(Constant.GET_RECOMMEND_SPORT_FAIL);
            // removeCallbacksAndMessages(null) clears every pending message and callback of this
            // handler, including codes not listed above.
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ButterKnife.unbind(this);
        if (msgReceiver != null) {//解注册
            Activity activity = getActivity();
            // The receiver is unregistered only while the activity is alive; exceptions, for
            // example when it is already unregistered, are printed and ignored.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                try {
                    activity.unregisterReceiver(msgReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        super.onDestroy();
    }

    /**
     * 食物计划初始化
     */
    private void initFoodPlanCache() {
        //获取餐类：早 ：1、午： 2、晚： 3、加餐：4
        mealTime = "1";
        // Hour ranges: 4–9 breakfast, 10–13 lunch, 14–15 snack, and all other hours dinner.
        // Example: 15:59 has hour 15 and selects the snack; 16:00 selects dinner. Each slot also
        // loads its own cached plan into asString.
        int currentTime = TimeUtils.getCurrentHour();
        if (currentTime >= 4 && currentTime <= 9) {//早上
            mealTime = "1";
            tvMealAdvice.setText(R.string.breakfastAdvice);
            asString = aCache.getString("FOOD_RECOMMEND_BREAKFAST");
        } else if (currentTime >= 10 && currentTime <= 13) {//中午
            mealTime = "2";
            tvMealAdvice.setText(R.string.lunchAdvice);
            asString = aCache.getString("FOOD_RECOMMEND_LUNCH");
        } else if (currentTime >= 14 && currentTime <= 15) {//加餐
            mealTime = "4";
            tvMealAdvice.setText(R.string.mealAdvice);
            asString = aCache.getString("FOOD_RECOMMEND_MEAL");
        } else {//晚上
            mealTime = "3";
            tvMealAdvice.setText(R.string.dinnerAdvice);
            asString = aCache.getString("FOOD_RECOMMEND_DINNER");
        }
    }

    /**
     * 数据初始化
     */
    private void initKValue() {
        // On the first call only, a record from the arguments is rendered, falling back to the
        // latest stored record and then to a manual record built from recentlyWeight. Every call
        // then recomputes the calorie target and shows it together with the target weight.
        if (isFirst) {
            isFirst = !isFirst;
            Bundle resultBundle = getArguments();
            if (resultBundle != null) {
                HistoricalResult.ObjBean.ListBean fatDataInfo = resultBundle.getParcelable("fatDataInfo");
                if (fatDataInfo == null) {
                    fatDataInfo = FatDataRepository.getLatestData(settingManager.getUid());
                }
                UserModel per = FatDataRepository.getUser(settingManager.getUid());
                //有数据
                if (fatDataInfo != null) {
                    htWeightKg = fatDataInfo.getWeightKg();
                    loadLockData(fatDataInfo);
                } else {//没有数据
                    htWeightKg = resultBundle.getDouble("recentlyWeight");
                    PPDeviceModel deviceModel = new PPDeviceModel("", "Manual");
                    fatDataInfo = BodyDataParser.build(htWeightKg, 0, per, deviceModel);
                    loadLockData(fatDataInfo);
                }
            }
        }
        if (htWeightKg == 0.0D) {
            bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, settingManager.getTargetWeight());
        } else {
            bmrValue = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
        }

        tvKValue.setText("");
        tvKValue.append(bmrValue + getString(R.string.thusandKcal));
        //初始化index值
        settingManager.setIndex(bmrValue);

        tvAimWeight.setText("目标体重: " + (UnitFormatter.formatWeight(settingManager, settingManager.getTargetWeight())));
    }

    /**
     * Shows the cached sport advice at once when it parses, then requests fresh advice, which
     * returns through the handler's GET_RECOMMEND_SPORT_SUCCESS case.
     */
    private void loadSportPlan() {
        //同步加载缓存
        String sportCache = aCache.getString("SPORT_RECOMMEND");

        if (!TextUtils.isEmpty(sportCache)) {
            try {
                sportRecommend(new Gson().fromJson(sportCache, SportAdviceBean.class), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NutritionApi.getSportAdvice(settingManager, mHandler);
    }

    /**
     * 运动建议展示
     *
     * @param sportAdviceBean sportAdviceBean
     * @param fragment        fragment
     */
    private void sportRecommend(SportAdviceBean sportAdviceBean, HomeFragment fragment) {
        // Hides the spinner and the empty text before checking the data, so a null response leaves
        // the section empty. Videos fill the sport list, the single knowledge entry becomes the
        // news list, and the slim plan part is only logged.
        if (fragment.pbLoad01 == null || fragment.tvNotData01 == null) return;
        fragment.pbLoad01.setVisibility(View.GONE);
        fragment.tvNotData01.setVisibility(View.GONE);
        if (sportAdviceBean == null)
            return;
        SportAdviceBean.ObjBean obj = sportAdviceBean.getObj();
        if (obj == null)
            return;
        List<SportAdviceBean.ObjBean.VideoBean> videoList = obj.getVideo();
        if (videoList != null) {
            if (fragment.sportAdviceAdapter == null) {
                fragment.sportAdviceAdapter = new SportAdviceAdapter(fragment.context, videoList, mHandler);
                fragment.oRVSport.setAdapter(fragment.sportAdviceAdapter);
            } else {
                fragment.sportAdviceAdapter.replaceData(videoList);
            }
        }
        //运动健康资讯
        ArrayList<IKnowledge> news = new ArrayList<>();
        IKnowledge knowledge = obj.getKnowledge();
        if (knowledge != null) {
            news.add(knowledge);
            LogUtils.debug("knowledge = " + knowledge.toString());
            fragment.newsDisplay(news, fragment);
        }
        SportAdviceBean.ObjBean.SlimPlanBean slimPlan = obj.getSlimPlan();
        if (slimPlan != null) {
            LogUtils.debug("slimPlan = " + slimPlan.toString());
        }
    }

    /**
     * The video item is posted as a sticky event for the next screen to read, and flagOpening
     * blocks repeated opens until onResume or the opened event clears it. Request code 3002 is
     * used for the screen's result.
     */
    private void sportAdviceShowDetail(CommunityVideoDetail.ObjBean.VideoItemsBean videoInfo, HomeFragment fragment) {
        if (videoInfo != null && fragment != null && !flagOpening && !fragment.getActivity().isDestroyed()) {
            EventBus.getDefault().postSticky(videoInfo);
            fragment.flagOpening = true;
            ActivityNavigator.startActivityForResultWithIntent(fragment.getActivity(), CommunityVideoStartMotionActivity.class, new Intent(), 3002);
        }
    }

    /**
     * 食物计划加载
     *
     * @param isHttp isHttp
     */
    private void loadFoodPlan(boolean isHttp) {
        //获取食物计划
        if (TextUtils.isEmpty(asString) || isHttp) {
            // Fetches from the network when there is no cache or isHttp is set, sending the same
            // calorie target as both limits; otherwise the cached JSON is parsed, and a parse
            // error leaves the list as it was.
            if (htWeightKg == 0.0D) {
                totalCalory = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, settingManager.getTargetWeight());
            } else {
                totalCalory = BodyIndexCalculator.getPlanCalorieTarget(settingManager, mSlimPlan, htWeightKg);
            }
            //请求接口
            NutritionApi.fetchFoodPlan(getContext(), mealTime, settingManager,
                    "" + totalCalory, "" + totalCalory, true, mHandler);
        } else {
            //解析数据
            Gson gson = new Gson();
            try {
                FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
                loadFoodData(foodPlanBean, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 膳食数据展示
     *
     * @param foodPlanBean foodPlanBean
     * @param fragment     fragment
     */
    private void loadFoodData(FoodPlanBean foodPlanBean, final HomeFragment fragment) {
        // Returns when the activity is gone or the views are unbound. An empty food list hides the
        // spinner but keeps the previous items.
        if (fragment == null || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || fragment.pbLoad == null) {
            return;
        }
        fragment.pbLoad.setVisibility(View.GONE);
        fragment.tvNotData.setVisibility(View.GONE);
        if (foodPlanBean != null) {
            FoodPlanBean.ObjBean obj = foodPlanBean.getObj();
            if (obj != null && obj.getBooheeFoods() != null && !obj.getBooheeFoods().isEmpty()) {
                List<FoodPlanBean.ObjBean.BooheeFoodsBean> booheeFoods = obj.getBooheeFoods();
                if (fragment.foodAdviceAdapter == null) {
                    fragment.foodAdviceAdapter = new FoodAdviceAdapter(getContext(), booheeFoods);
                    fragment.oRVFood.setAdapter(fragment.foodAdviceAdapter);
                } else {
                    fragment.foodAdviceAdapter.replaceData(booheeFoods);
                }
            }
        }
    }

    /**
     * 首页数据显示
     *
     * @param news     news
     * @param fragment fragment
     */
    private void newsDisplay(List<IKnowledge> news, final HomeFragment fragment) {
        // Needs a list with at least one entry; a null first entry leaves the previous news in
        // place.
        if (fragment.pbLoad02 == null || fragment.tvNotData02 == null) return;
        fragment.pbLoad02.setVisibility(View.GONE);
        fragment.tvNotData02.setVisibility(View.GONE);
        if (news == null)
            return;
        if (news.get(0) == null)
            return;
        if (fragment.healthNewsAdapter == null) {
            fragment.healthNewsAdapter = new HealthNewsAdapter(fragment.context, news);
            fragment.orvHealthNews.setAdapter(fragment.healthNewsAdapter);
        } else {
            fragment.healthNewsAdapter.replaceData(news);
        }
    }

    /**
     * Nothing happens while the window is showing. An existing hidden window is shown again;
     * otherwise one is created with a listener that opens the linked page or, without a link, sets
     * the show flag and reloads the plan activity.
     */
    private void showSlimPopWindow(SlimPlanAcitivyBean obj) {
        if (mSlimPlanPopWindow != null && !mSlimPlanPopWindow.isShowing()) {
            if (getContext() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                return;
            mSlimPlanPopWindow.showPopWindow(mSlimPlanPopWindow.getRootLayout(), obj);
        } else if (mSlimPlanPopWindow == null) {
            mSlimPlanPopWindow = new PopWindowSlimPlanActivity(mContext);
            mSlimPlanPopWindow.setListener(new PopWindowSlimPlanActivity.OnPlanSelectListener() {
                @Override
                public void onPlanSelected(SlimPlanAcitivyBean.ObjBean obj) {
                    if (obj != null && !TextUtils.isEmpty(obj.getConfigAttr())) {
                        ShopRouter.openByCode(getContext(), obj.getWebType(), obj.getConfigAttr());
                    } else {
                        settingManager.setShowSlimPopup(true);
                        //重载数据
                        mPresenter.loadSlimPlan();
                    }
                }
            });
            if (mSlimPlanPopWindow == null) {
                return;
            }
            if (getContext() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                return;
            mSlimPlanPopWindow.showPopWindow(mSlimPlanPopWindow.getRootLayout(), obj);
        }
    }

    /**
     * On the first call after an app version change, the version is stored and the popup is only
     * flagged, not shown. Otherwise, when the activity flag is set, the show flag is cleared and
     * the popup opens 500 ms later through the SHOW_SLIM_PLAN_ACTIVITY message.
     */
    public void showChatPopWindow(SlimPlanAcitivyBean obj) {
        int versionCode = ActivityNavigator.getVersioncode(mContext);
        if (versionCode > settingManager.getVersionCodeSlimPlan()) {
            settingManager.setShowSlimPopup(true);
            settingManager.setVersionCodeSlimPlan(versionCode);
            return;
        }
        if (settingManager.isFlagSlimPlanActivity()) {
            settingManager.setShowSlimPopup(false);
            Message message = mHandler.obtainMessage();
            message.obj = obj;
            message.what = Constant.SHOW_SLIM_PLAN_ACTIVITY;
            mHandler.sendMessageDelayed(message, 500L);
        }
    }

    /**
     * Stores the advert for later taps and decides whether the floating button reappears, then
     * loads the image.
     */
    @Override
    public void onGetFloatingAdvSuccess(GetContentColumnInfoBean.ObjBean contentColumnInfoBean) {
        if (contentColumnInfoBean == null) {
            return;
        }
        this.contentColumnInfoBean = contentColumnInfoBean;
        String link = contentColumnInfoBean.getLink();
        String imagesUrl = contentColumnInfoBean.getImagesUrl();
        String savedUrl = UserPrefs.getInstance().getHomeFloatStateUrl();
        boolean floatState = UserPrefs.getInstance().isHomeFloatState();
        // 广告有更新或仍未关闭时显示悬浮框
        if (!TextUtils.isEmpty(link) && (floatState || TextUtils.isEmpty(savedUrl) || !savedUrl.equals(link + imagesUrl))) {
            UserPrefs.getInstance().setHomeFloatState(true);
            UserPrefs.getInstance().setHomeFloatStateUrl(link + imagesUrl);
            if (ivSlimLayout != null) {
                ivSlimLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(imagesUrl) && getActivity() != null && !getActivity().isDestroyed()
                && !getActivity().isFinishing()) {
            // Loads the image as a Bitmap through the application context and sizes the view to
            // the bitmap's pixel dimensions, so the image drives the button size.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext.getApplicationContext()).asBitmap();
            requestBuilder.load(imagesUrl);
            ((RequestBuilder<Bitmap>) requestBuilder.skipMemoryCache(false)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (iv_slimActivity != null) {
                        ViewGroup.LayoutParams layoutParams = iv_slimActivity.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        iv_slimActivity.setLayoutParams(layoutParams);
                        iv_slimActivity.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void onError() {

    }

    /**
     * 定义广播接收者
     */
    public class MsgReceiver extends BroadcastReceiver {
        /**
         * Reads the step count from the intent, where a missing extra keeps the stored count, and
         * checks the location permission again when providers change.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early when the view or settings are not ready, and logs which part was
            // missing.
            if (context == null || intent == null || tvStepNum == null ||
                    settingManager == null) {
                LogUtils.error("context = " + context + ", intent = " + intent + ", tvStepNum = " + tvStepNum
                        + ", settingManager = " + String.valueOf(settingManager));
                return;
            }
            int tempStepCount = intent.getIntExtra("STEP_COUNT", stepCount);//步数
            LogUtils.debug("stepCount = " + tempStepCount);
            // Only a rise of more than 10 steps refreshes the tips and, when offline, stores and
            // shows the count; smaller changes only update stepCount. Example: a stored 100 with
            // an intent of 105 updates silently, while 112 updates the display.
            if (tempStepCount - stepCount > 10) {
                stepCount = tempStepCount;
                String step = String.format(Locale.US, "%d", stepCount);
                // 如果没有网络，显示手机步数
                if (mContext != null) {
                    getTipsWindow();
                }
                if (step != null && step.length() > 0) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        settingManager.setStepCount(step);
                        tvStepNum.setText(step);
                    }
                }
            } else {
                stepCount = tempStepCount;
            }

            String action = intent.getAction();
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    checkPermission();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getContext();
        if (requestCode == 1403 && resultCode == Activity.RESULT_OK) {
            float weight = data.getFloatExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 0.0F);
            if (weight <= 0.0F) {
                return;
            }
            htWeightKg = weight;
            impedance = 0;
            UserModel per = FatDataRepository.getUser(settingManager.getUid());
            PPDeviceModel deviceModel = new PPDeviceModel("", "Manual");
            showCommonDialog(BodyDataParser.build(htWeightKg, impedance, per, deviceModel), true);
        }
    }

    /**
     * Fragments shown again after being hidden do not get onResume from the framework, so it is
     * called here to refresh the screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug(" hidden = " + hidden);
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Refreshes the avatar each time the fragment starts, because switchUser or another screen may
     * have changed the photo.
     */
    @Override
    public void onStart() {
        super.onStart();
        setHeadIcon();
    }

    /**
     * Loads the photo URL with the avatar options; without one, the default icon is chosen by sex
     * (1 picks the first icon). Any exception, such as unbound views, is printed and ignored.
     */
    private void setHeadIcon() {
        try {
            String photo = settingManager.getImgUrl();
            if (!TextUtils.isEmpty(photo)) {
                Glide.with(context).load(photo).apply(ImageOptions.getAvatarOptions(settingManager)).into(iv_home_userIcon);
            } else {
                iv_home_userIcon.setImageResource(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is unregistered and set to null, so onResume registers a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            getActivity().unregisterReceiver(msgReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        msgReceiver = null;
    }

    /**
     * 最新数据改变刷新
     *
     * @param message message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoricalResult.ObjBean.ListBean message) {
        // A record posted from elsewhere is rendered directly, without a dialog or saving, and
        // then checked against the plan. A weight of 0 is still accepted.
        LogUtils.error("###fatDataInfoFromBind");
        if (message != null) {
            LogUtils.error("###fatDataInfoFromBind != null");
            double weightKg = message.getWeightKg();
            if (weightKg >= 0) {
                htWeightKg = weightKg;
                impedance = 0;
                loadLockData(message);
                // 完成计划弹框
                proLoseModeReach((float) weightKg);
            }
        }
    }

    /**
     * 监听步数变化
     *
     * @param stepNumBean stepNumBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepNumBean stepNumBean) {
        // Forwards the step result to the handler, marking a missing bean or list as failure so
        // the stored count is shown instead.
        if (stepNumBean == null || stepNumBean.getObj() == null) {
            if (mHandler != null) {
                MessageDispatcher.send(mHandler, stepNumBean, Constant.UPDATA_STEP_NUM_FAIL);

            }
            return;
        }
        LogUtils.debug("StepNumBean = " + stepNumBean.toString());
        if (mHandler != null) {
            MessageDispatcher.send(mHandler, stepNumBean, Constant.UPDATA_STEP_NUM_SUCCESS);

        }
    }

    /**
     * Refreshes the user list, reports the target-weight screen duration, re-registers the
     * receiver, uploads pending data unless an upload is running, and refreshes charts, badges and
     * the recipe entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        //set UserList
        List<UserModel> userList = FatDataRepository.getSortedUsers();
        if (userList != null && !userList.isEmpty()) {
            this.userList = userList;
        }
        stayDuration = 0;
        startTs = System.currentTimeMillis();

        if (lwEnterFlag) {
            lwEndTs = System.currentTimeMillis();
            // Converts the stay into whole seconds. Example: 95,400 ms gives 95 and the parameter
            // "95".
            lwStayDuration = (lwEndTs - lwStartTs) / 1000;
            Map<String, String> parameter = new HashMap<>();
            parameter.put("duration", String.format(Locale.US, "%d", lwStayDuration));
            clickEventCallBack("ST22_LW_PLAN_DURATION", parameter);
        }
        lwStayDuration = 0;
        lwStartTs = 0;
        lwEndTs = 0;
        lwEnterFlag = false;

        if (msgReceiver == null) {
            initReceiver();
        }
        flagOpening = false;
        if (!flagUploading) {
            updateOnlineData();
        }

        HomeChartHelper.refreshData(getContext());

        getBadgeCount();

        initLossRecipe();
    }

    /**
     * The loss-recipe entry is shown only while the active user is the main account.
     */
    private void initLossRecipe() {
        if (ll_home_id_weight_loss_recipe != null) {
            ll_home_id_weight_loss_recipe.setVisibility(settingManager.getUid().equals(settingManager.getMainUserId()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scrolls to 2.5 times the measured height of the health section. Example: 400 px gives 1000.
     * Before layout the height is 0 and the scroll goes to the top.
     */
    public void scrollToLoseWeight() {
        if (lyHealthLife != null) {
            int measuredHeight = lyHealthLife.getMeasuredHeight();
            nsv_home2.scrollTo(0, (int) (measuredHeight * 2.5));
        }
    }

    /**
     * 更新在线数据
     */
    private synchronized void updateOnlineData() {
        // When getOnlineFatDataList returns records they are uploaded through HomeChartHelper;
        // otherwise the history is reloaded.
        List<HistoricalResult.ObjBean.ListBean> listInfo = FatDataRepository.getOnlineFatDataList();
        if (listInfo != null && !listInfo.isEmpty())
            HomeChartHelper.uploadLocalData(getContext(), listInfo, mHandler);
        else
        //获取历史数据
        {
            getHistoryData(settingManager.getUid());
        }
    }

    /**
     * 请求减肥计划
     */
    private void httpGetLoseWeighPlan() {
        // Requests the current user's plan. A response is parsed and then triggers
        // loadFoodPlan(false), so the food section follows the plan; an error is only logged and
        // leaves mSlimPlan unchanged.
        LoseWeightApi.getUserByUid(settingManager.getUid(), new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.error("***e-->" + e.getMessage() + "***id-->" + id + "***Thread-->" + Thread.currentThread());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.debug("httpGetLoseWeighPlan response = " + response);
                //解析数据
                proHttpLoseWeighPlan(response);
                loadFoodPlan(false);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param result result
     */
    private void proHttpLoseWeighPlan(String result) {
        // Any non-200 code, empty body or parse exception marks the user as having no plan in
        // settings but leaves mSlimPlan as it was.
        try {
            String t = Thread.currentThread().getName();
            System.out.println(t);
            LoseWeighEntity loseWeighEntity = new Gson().fromJson(result, LoseWeighEntity.class);
            if (loseWeighEntity != null) {
                if (200 == loseWeighEntity.getMsg()) {
                    if (loseWeighEntity.getObj() != null) {
                        LoseWeighBean loseWeighBean = loseWeighEntity.getObj();
                        //处理数据
                        proPlan(loseWeighBean);
                    } else {
                        settingManager.setHasSlimPlan(false);

                        LogUtils.error("proHttpLoseWeighPlan-获取减肥计划空数据");
                    }
                } else {
                    settingManager.setHasSlimPlan(false);
                    LogUtils.error("proHttpLoseWeighPlan-获取减肥计划失败");
                }
            } else {
                settingManager.setHasSlimPlan(false);
                LogUtils.error("proHttpLoseWeighPlan-获取减肥计划失败");
            }
        } catch (Exception e) {
            settingManager.setHasSlimPlan(false);
            e.printStackTrace();
            LogUtils.error("proHttpLoseWeighPlan-" + e.getMessage());
        }
    }

    /**
     * 处理减肥计划
     *
     * @param loseWeighBean loseWeighBean
     */
    private void proPlan(LoseWeighBean loseWeighBean) {
        // A plan with a target above 0 stores its id, marks the plan as present and fills the plan
        // card. When the plan has no end weight, the latest stored weight is used. proLoseUI runs
        // in every case to switch the visible cards.
        if (loseWeighBean.getSlimPlan() != null) {
            mSlimPlan = loseWeighBean.getSlimPlan();
            if (mSlimPlan != null && mSlimPlan.getTargetWeightKg() > 0) {
                settingManager.setTspId(mSlimPlan.getTspId());
                settingManager.setHasSlimPlan(true);
                float startWeight = mSlimPlan.getWeightKg();
                float endWeight = mSlimPlan.getTargetWeightKg();
                float lastWeight = mSlimPlan.getEndWeightKg();
                int mDay = mSlimPlan.getCycleDay();
                if (lastWeight <= 0) {
                    HistoricalResult.ObjBean.ListBean fatDataInfo = FatDataRepository.getLatestData(settingManager.getUid());
                    if (fatDataInfo != null) {
                        lastWeight = (float) fatDataInfo.getWeightKg();
                    }
                }

                LogUtils.error("proPlan-减肥计划 mSlimPlan = " + mSlimPlan.toString() + " lastWeigh = " + lastWeight);
                rlLoseMode.updateData(lastWeight, startWeight, endWeight, mDay,
                        mSlimPlan.getIsFinish(), mSlimPlan.getSuccessful());
                rlLoseMode.setShareClickCallBack(this);

            } else {
                settingManager.setHasSlimPlan(false);
                LogUtils.error("proPlan-无减肥计划");
            }

        } else {
            settingManager.setHasSlimPlan(false);
            LogUtils.error("proPlan-无减肥数据");
        }

        proLoseUI();
    }

    /**
     * 有减肥计划时显示计划，否则显示食物计划和热量管理
     */
    private void proLoseUI() {
        // The plan card replaces the food-plan and calorie cards only when lose-weight mode is on
        // and a plan with a target exists.
        if (rlLoseMode == null) return;
        if (settingManager.isLoseWeightMode() && mSlimPlan != null && (mSlimPlan.getTargetWeightKg() > 0)) {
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
     * Needs a non-null mSlimPlan. The lost weight is the start minus the end weight, and Formulas
     * turns it into calories and then a rice amount. Example: 70 kg to 65 kg gives 5 kg.
     */
    private ShareEntity getShareData() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.lwDays = mSlimPlan.getDurationDay();
        float lwStartWeightKg = mSlimPlan.getWeightKg();
        float lwEndWeightKg = mSlimPlan.getEndWeightKg();
        float lwLostWeight = lwStartWeightKg - lwEndWeightKg;
        float lwKcal = Formulas.weight2Calorie(lwLostWeight);
        float lwRiceWeight = Formulas.calorie2Rice(lwKcal);
        shareEntity.lwLostWeight = lwLostWeight;
        shareEntity.lwKcal = lwKcal;
        shareEntity.lwRiceWeight = lwRiceWeight;
        return shareEntity;
    }

    /**
     * Called by the plan card; without a plan nothing opens.
     */
    @Override
    public void share(View view) {
        if (mSlimPlan != null) {
            Intent intent2 = new Intent();

            intent2.putExtra("share_entity", getShareData());

            ActivityNavigator.startActivityWithIntent(getActivity(), LoseWeightShareActivity.class, intent2, false);
        }
    }

    /**
     * Static and holding the fragment only through a WeakReference, so pending messages do not
     * keep a destroyed fragment alive.
     */
    public static class HomeMessageHandler extends Handler {
        public WeakReference<HomeFragment> fragmentRef;

        public HomeMessageHandler(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Drops messages once the fragment is collected or its activity is finishing; otherwise it
         * dispatches on msg.what to the fragment's rendering methods.
         */
        @Override
        public void handleMessage(Message msg) {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null || (fragment.getActivity() != null &&
                    fragment.getActivity().isFinishing()))
                return;
            switch (msg.what) {
                // On a network error all three spinners and the food empty text are hidden.
                case Constant.RESPONSE_ERROR:
                    // 网络错误
                    if (fragment.tvNotData != null) {
                        fragment.tvNotData.setVisibility(View.GONE);
                    }
                    if (fragment.pbLoad != null) {
                        fragment.pbLoad.setVisibility(View.GONE);
                    }
                    if (fragment.pbLoad01 != null) {
                        fragment.pbLoad01.setVisibility(View.GONE);
                    }
                    if (fragment.pbLoad02 != null) {
                        fragment.pbLoad02.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    // 健康资讯无数据
                    if (fragment.pbLoad02 != null && fragment.tvNotData02 != null) {
                        fragment.pbLoad02.setVisibility(View.GONE);
                        fragment.tvNotData02.setVisibility(View.VISIBLE);
                    }
                    break;
                case 32:
                    // 健康资讯展示
                    fragment.newsDisplay((List<IKnowledge>) msg.obj, fragment);
                    break;
                case Constant.SAVE_BODY_DATA_FAIL_EXTRA:
                    // 保存体重数据失败
                    if (flagUploading) {
                        //关闭提示dialog
                        fragment.closeDataUpLoading();
                        //重置标示位
                        flagUploading = false;
                    }
                    break;
                case Constant.SAVE_BODY_DATA_SUCCESS_EXTRA:
                    // 保存体重数据成功
                    LogUtils.debug("###SAVE_BODY_DATA_SUCCESS_EXTRA" + " flagUploading=" + flagUploading);
                    // For an upload started here, the history curve is told to refresh, the newest
                    // record is checked against the plan, and charts and food plan reload. The
                    // dialog and latch are then cleared and the tips reloaded in every case.
                    if (flagUploading) {
                        //update history corve
                        EventBus.getDefault().post("EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT");
                        HistoricalResult.ObjBean.ListBean fatDataInfo = FatDataRepository.getLatestData(UserPrefs.getInstance().getUid());
                        if (fatDataInfo != null) {
                            double weightKg = fatDataInfo.getWeightKg();
                            LogUtils.debug("tempWeightKg = " + weightKg);
                            fragment.proLoseModeReach((float) weightKg);
                        }
                        fragment.loadChartData();
                        fragment.loadFoodPlan(false);
                    }
                    //关闭提示dialog
                    fragment.closeDataUpLoading();
                    //重置标示位
                    flagUploading = false;
                    fragment.getTipsWindow();
                    break;
                case Constant.GET_HIS_BODY_DATA_FAIL: {
                    // 没有体重数据
                    htWeightKg = 0.0;
                    fragment.impedance = 0;
                    PPDeviceModel deviceModel = new PPDeviceModel("", "Manual");
                    UserModel per = FatDataRepository.getUser(fragment.settingManager.getUid());
                    fragment.loadLockData(BodyDataParser.build(htWeightKg, fragment.impedance, per, deviceModel));
                    break;
                }
                case Constant.GET_HIS_BODY_DATA_SUCCESS:
                    // 历史数据
                    if (msg.obj == null) {
                        return;
                    }

                    HistoricalResult his = (HistoricalResult) msg.obj;
                    if (his != null) {
                        HistoricalResult.ObjBean objBean = his.getObj();
                        if (objBean != null) {
                            List<HistoricalResult.ObjBean.ListBean> listInfo = objBean.getList();
                            //展示最近一次数据
                            if (listInfo != null && !listInfo.isEmpty()) {
                                HistoryUtils.sortByTime(listInfo);
                                // The newest record goes through unitSwitch with true, so a
                                // reached target can raise the dialog, but the record is not saved
                                // again.
                                fragment.unitSwitch(listInfo.get(listInfo.size() - 1), true);
                            }
                        }
                    }
                    break;
                case Constant.GET_CHART_DATA_FAIL: {
                    // 曲线无数据
                    if (fragment.pbLoad01 != null) {
                        fragment.pbLoad01.setVisibility(View.GONE);
                    }
                    if (fragment.pbLoad02 != null) {
                        fragment.pbLoad02.setVisibility(View.GONE);
                    }
                    if (fragment.tvNotDataCurve != null) {
                        fragment.tvNotDataCurve.setVisibility(View.VISIBLE);
                        fragment.tvNotDataCurve.setText(R.string.noData);
                    }
                    break;
                }
                case Constant.GET_FOOD_PLAN_SUCCESS:
                    // 推荐食物
                    if (msg.obj != null) {
                        FoodPlanBean foodPlanBean = (FoodPlanBean) msg.obj;
                        if (foodPlanBean != null)
                            fragment.loadFoodData(foodPlanBean, fragment);
                    }
                    break;
                case Constant.GET_FOOD_PLAN_FAIL: {
                    // 推荐食物无数据
                    if (fragment.pbLoad != null) {
                        fragment.pbLoad.setVisibility(View.GONE);
                    }
                    if (fragment.tvNotData != null) {
                        fragment.tvNotData.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case Constant.GET_SPORT_DATA_SUCCESS:
                    // 热量趋势
                    KaloHistoryResult kaloResult = (KaloHistoryResult) msg.obj;
                    if (kaloResult != null) {
                        // A null result clears the bars and redraws the chart with bmrValue as the
                        // target.
                        HomeChartHelper.showCaloricChart(kaloResult, fragment.caloricEntityList, fragment.hotColumnDiagramView);
                    } else {
                        if (fragment.caloricEntityList == null) {
                            fragment.caloricEntityList = new ArrayList<>();
                        }
                        fragment.caloricEntityList.clear();
                        fragment.hotColumnDiagramView.setData(fragment.caloricEntityList, 5000, bmrValue);
                        fragment.hotColumnDiagramView.scrollToLatest();
                    }
                    break;
                case Constant.SAVE_BODYLIST_DATA_SUCCESS:
                    // Posts a string event that this fragment also receives, which reloads the
                    // calorie value, charts and food plan.
                    EventBus.getDefault().post("REFRESH_USER_DATA");
                    break;
                case Constant.GET_CHART_DATA_SUCCESS:
                    fragment.initWeightTendency();
                    break;
                case Constant.SHOW_SLIM_PLAN_ACTIVITY:
                    // 减肥活动弹框
                    fragment.showSlimPopWindow((SlimPlanAcitivyBean) msg.obj);
                    break;
                case Constant.UPDATA_STEP_NUM_SUCCESS: {// 运动记录
                    RelativeLayout lyStepModule = fragment.lyStepModule;
                    StepNumBean stepNumBean = (StepNumBean) msg.obj;
                    // The first element's step count becomes the shared count and is stored in
                    // settings before the view shows it.
                    List<StepNumBean.ObjBean> dataListTemp = stepNumBean.getObj();
                    if (dataListTemp != null && dataListTemp.size() > 0) {
                        String step = dataListTemp.get(0).getStep_num() + "";
                        stepCount = dataListTemp.get(0).getStep_num();
                        // 将同步的步数保存在本地
                        fragment.settingManager.setStepCount(step);
                        if (step != null && step.length() > 0) {
                            if (fragment.tvStepNum != null) {
                                fragment.tvStepNum.setText(step);
                            }
                        }
                    }
                    break;
                }
                case Constant.UPDATA_STEP_NUM_FAIL: {
                    // 使用本地保存的步数
                    String step = fragment.settingManager.getStepCount();
                    if (step != null && step.length() > 0) {
                        stepCount = Integer.valueOf(step);
                        fragment.tvStepNum.setText(step);
                    }
                    break;
                }
                case Constant.GET_RECOMMEND_SPORT_DETAIL_SUCCESS:
                    // 运动视频详情
                    if (msg.obj == null)
                        return;
                    // Sends the video item on to sportAdviceShowDetail, where flagOpening stops a
                    // second open.
                    CommunityVideoDetail.ObjBean.VideoItemsBean videoInfo = (CommunityVideoDetail.ObjBean.VideoItemsBean) msg.obj;
                    fragment.sportAdviceShowDetail(videoInfo, fragment);
                    break;
                case Constant.GET_RECOMMEND_SPORT_SUCCESS:
                    //运动建议展示
                    if (msg.obj == null)
                        return;
                    SportAdviceBean sportAdviceInfo = (SportAdviceBean) msg.obj;
                    if (sportAdviceInfo != null)
                        fragment.sportRecommend(sportAdviceInfo, fragment);
                    break;
                default:
                    break;
            }
        }

    }

}
