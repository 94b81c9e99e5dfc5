/*
 * Hosts the app's bottom tabs and the scale-weighing flow. A radio group swaps between the home,
 * history, shop and profile fragments through showFragment, which hides every known tab fragment
 * before showing or adding the chosen one. Tapping the add icon calls checkLocationPermission; the
 * weighing popup is opened from havePermissionCallBack for fine location, only after Bluetooth,
 * location services and a bound device check out, and it starts a BLE scan. Live readings update
 * the popup, and a locked reading goes as message 1101 to the static PreviewHandler, which
 * computes body fat, passes it to the home fragment and closes the popup. EventBus string events,
 * push extras in the launch intent, and popups for contact details and app rating complete the
 * screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.checkUpdate.CheckUpdateUtils;
import com.dornenex.nutritionscale.checkUpdate.DownloadService;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.dbgdao.GDaoManager;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.entity.UserToAppScore;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.netmodule.GetDietitianInfo;
import com.dornenex.nutritionscale.mvp.base.BaseMvpActivity;
import com.dornenex.nutritionscale.nettask.ShoppingApi;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.permissionManager.PermissionManager;
import com.dornenex.nutritionscale.permissionManager.Request;
import com.dornenex.nutritionscale.service.SQLite3Service;
import com.dornenex.nutritionscale.ui.community.CommunityCommentsListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityLikeListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityNewestFollowActivity;
import com.dornenex.nutritionscale.ui.community.CommunityNoticeActivity;
import com.dornenex.nutritionscale.ui.fragment.HistoryCurveFragment;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.ui.fragment.MyFragment;
import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;
import com.dornenex.nutritionscale.ui.home.presenter.MainActivityPresenter;
import com.dornenex.nutritionscale.ui.home.view.IMainActivityView;
import com.dornenex.nutritionscale.ui.shop.ui.ShopHomeFragment;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.BackHandlerHelper;
import com.dornenex.nutritionscale.utils.BleUtil;
import com.dornenex.nutritionscale.utils.HttpUtils;
import com.dornenex.nutritionscale.utils.LocationUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.ResourceUtils;
import com.dornenex.nutritionscale.utils.SoundPoolManager;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.dornenex.nutritionscale.view.GuideDialog;
import com.dornenex.nutritionscale.view.ScalePopupWindow;
import com.norveto.ppscalelibrary.BleManager.Interface.BleDataProtocoInterface;
import com.norveto.ppscalelibrary.BleManager.Manager.BleManager;
import com.norveto.ppscalelibrary.BleManager.Model.BleDeviceModel;
import com.norveto.ppscalelibrary.BleManager.Model.BleEnum;
import com.norveto.ppscalelibrary.BleManager.Model.BleUserModel;
import com.norveto.ppscalelibrary.BleManager.Model.LFPeopleGeneral;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built in creatPresenter; showSlimPlan, getBannerFail and onError have empty
 * bodies here, so presenter results delivered to them change nothing on this screen.
 */
public class MainActivity extends BaseMvpActivity<IMainActivityView, MainActivityPresenter<IMainActivityView>> implements IMainActivityView {
    /**
     * Base context set in findViews and used for network checks, clipboard, markets, sound and
     * services; it is null until findViews has run.
     */
    private Context context;

    /**
     * Bound by the generated view binder; setListeners attaches the tab-switching logic to this
     * group's checked-change event.
     */
    @Bind(R.id.radioGroup1)
    RadioGroup radioGroup;
    @Bind(R.id.radio_history)
    RadioButton radio_history;
    @Bind(R.id.radio_play)
    RadioButton radio_play;
    @Bind(R.id.radio_home)
    RadioButton radio_home;
    @Bind(R.id.radio_mine)
    RadioButton radio_mine;

    @Bind(R.id.iv_add)
    ImageView iv_add;
    /**
     * Overlay made visible once by checkMainLosePlanMask and hidden again when tv_i_know is
     * clicked.
     */
    @Bind(R.id.lay_mask_first_lose)
    View lay_mask_first_lose;
    @Bind(R.id.tv_i_know)
    TextView tv_i_know;
    @Bind(R.id.iv_Chart)
    ImageView ivChart;
    @Bind(R.id.ivMaskTopPart)
    ImageView ivMaskTopPart;

    /**
     * Epoch milliseconds of a weighing session: startTs is set when the popup opens, and endTs
     * when message 1201 is handled, giving stayDuration in whole seconds.
     */
    private long startTs;
    private long endTs;
    /**
     * Set true on start, on resume, on the home tab and while the weighing popup opens, and false
     * on the other tabs and in disPopWindow.
     */
    public boolean isActivityShow = false;
    /**
     * Keeps the bind-device prompt triggered by message 1028 to one showing per activity instance.
     */
    private boolean isDialogShowed = false;
    /**
     * Static so the nested handler can post follow-up messages to itself; findViews replaces it on
     * each creation, and onDestroy clears its queue and nulls it.
     */
    private static PreviewHandler mHandler;
    private BleManager bleManager;
    /**
     * Weak reference to the latest instance, read in onActivityResult to hand the activity to the
     * APK installer.
     */
    public static WeakReference<MainActivity> main2ActivityWeakReference;

    /**
     * Index of the current tab: 0 home, 1 history, 3 profile; selecting the radio_play tab leaves
     * the previous value in place.
     */
    private int showIndex = 0;
    /**
     * Time of the back press that last showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    private long firstTime = 0;
    /**
     * Profile values used for body fat; loaded from settings at creation and re-read each time the
     * weighing popup opens, where a height below 100 becomes 170 and an age below 10 becomes 18.
     */
    private int iHeight = 170;
    private int iSex = 0;
    private int iAge = 18;
    private long stayDuration = 0;
    /**
     * Set when the activity started with request code 1001 returns, so exactly one following back
     * press is swallowed.
     */
    private boolean isFromWeixinBack = false;

    public FragmentManager fragmentManager;
    private HistoryCurveFragment historyCurveFragment;
    private Home2Fragment homeFragment;
    private ShopHomeFragment shopHomeFragment;
    private MyFragment myFragment;
    /**
     * Message code posted by init 300 ms after creation; the handler answers it by starting
     * SQLite3Service.
     */
    public static final int WHAT_GET_ALL_HISTORY = 1000;

    /**
     * Fragment tags used by showFragment when adding a tab and when looking it up after a restore.
     */
    public static final String HISTORY_CURVE_FRAGMENT = "historyCurveFragment";
    public static final String HOME_FRAGMENT = "homeFragment";
    public static final String MY_FRAGMENT = "myFragment";
    public static final String SHOPPING_FRAGMENT = "shoppingFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void findViews() {
        // The reference and handler are replaced on every creation, and the handler must exist
        // before init posts its delayed message.
        main2ActivityWeakReference = new WeakReference<MainActivity>(this);
        context = getBaseContext();
        mHandler = new PreviewHandler(this);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) { 
            EventBus.getDefault().register(this);
        }
        initFragment();
        JPushInterface.resumePush(MainActivity.this);
        String userUid = settingManager.getUid();
        // The uid is parsed as a long and narrowed to int for the sequence argument, while the uid
        // string itself is the alias; an empty or null uid skips this.
        if (userUid != null && userUid.length() > 0) {
            JPushInterface.setAlias(MainActivity.this, (int) Long.parseLong(userUid), userUid);
        }
        initUerInfo();
        initShowCase();
        // The three popups are built once here and later only shown or dismissed; the close
        // methods null them, after which the matching show paths return early.
        initPopWindow();
        initChatPopWindow();
        initScorePopWindow();
        platformInfo();
    }

    @Override
    protected void init() {
        CheckUpdateUtils.checkUpdate(this, false, false);

        // Starts SQLite3Service through the handler's WHAT_GET_ALL_HISTORY branch 300 ms from now
        // instead of directly.
        Message message = mHandler.obtainMessage();
        message.what = WHAT_GET_ALL_HISTORY;
        mHandler.sendMessageDelayed(message, 300);
    }

    @Override
    public void showSlimPlan(SlimPlanAcitivyBean bean) {
    }

    @Override
    public void getBannerFail() {

    }

    /**
     * 提示绑定对话框
     */
    private void showBindDevice() {
        // Confirm opens device search with flag 999 and a bottom slide-in; declining sets the hint
        // flag, which keeps message 1028 from prompting again. Either choice stops any BLE search.
        new CommonDialog(MainActivity.this, R.style.dialog, "当前您还未绑定脂肪秤,是否绑定？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(MainActivity.this, SearchDeviceNewActivity.class);
                    intent.putExtra("flag", 999);
                    startActivity(intent);
                    MainActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                } else {
                    settingManager.setHintBindDevice(true);
                }
                dialog.dismiss();
                if (bleManager != null) {
                    bleManager.stopSearch();
                }
            }
        }).setTitle("提醒").setPositiveButton("是的").setNegativeButton("以后再说").show();
    }

    public void stopBle() {
        if (bleManager != null) {
            bleManager.stopSearch();
        }
    }

    /**
     * 消息提醒检测
     */
    private void messageCheck() {
        // Runs on each window-focus gain, so the push extras are removed once handled; otherwise
        // every return to this screen would repeat the same navigation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 判断code
            int code = bundle.getInt("code", -1);
            boolean jpushFlag = bundle.getBoolean("JpushFlag", false);
            LogUtil.e("MainActivity->messageCheck(): code = " + code);
            // Extras without JpushFlag set to true are left as they are.
            if (jpushFlag) {
                // Codes 0 to 3 open the community notice, comment, like and follow lists; 4 posts
                // the meal-time event and clears the badge count; 5 only clears the count; any
                // other code does nothing but is still removed.
                switch (code) {
                    case 0:
                        // 社区，推送消息通知
                        startActivity(new Intent(MainActivity.this, CommunityNoticeActivity.class));
                        break;
                    case 1:
                        // 社区，推送评论通知
                        startActivity(new Intent(MainActivity.this, CommunityCommentsListActivity.class));
                        break;
                    case 2:
                        // 社区，推送点赞通知
                        startActivity(new Intent(MainActivity.this, CommunityLikeListActivity.class));
                        break;
                    case 3:
                        // 社区，推送关注通知
                        startActivity(new Intent(MainActivity.this, CommunityNewestFollowActivity.class));
                        break;
                    case 4:
                        // 推送饭点通知
                        EventBus.getDefault().post("EVENT_STRING_OF_MEAL_TIME");
                        SystemUtil.applyCount(mContext, 0);
                        break;
                    case 5:
                        // 清除消息计数
                        SystemUtil.applyCount(mContext, 0);
                        break;
                }
                getIntent().removeExtra("code");
                bundle.remove("code");
                getIntent().removeExtra("JpushFlag");
                bundle.remove("JpushFlag");
            }
        }
    }

    /**
     * Runs on the main thread: popup-dismissed clears flagOnScale, guide-finished checks the
     * lose-weight mask, the play-knowledge event switches to the radio_play tab and then posts the
     * knowledge event, and show-tab-shop checks that tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message != null) {
            if (message.equals("EVENT_STRING_POPUP_WINDOW_DISMISSED")) {
                flagOnScale = false;
            } else if (message.equals("EVENT_STRING_OF_RESUME_AFTER_GUIDE_LOSEPLANMASK")) {
                checkMainLosePlanMask();
            } else if (message.equals("EVENT_STRING_OF_CHANGE_TO_PLAY_KNOWLEDGE")) {
                // 切换tab到游乐园--->知识竞赛
                radio_play.performClick();
                // A new Handler here uses the main looper, since this subscriber runs on the main
                // thread; the follow-up event goes out 50 ms after the tab click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE");
                    }
                }, 50);
            } else if (message.equals("EVENT_STRING_SHOW_TAB_SHOP")) {
                showTabShop();
            }
        }
    }

    /**
     * Receives clicks for three views through the binder; lay_mask_first_lose has no case, so
     * tapping the overlay itself does nothing and only tv_i_know hides it.
     */
    @OnClick({R.id.iv_Chart, R.id.lay_mask_first_lose, R.id.tv_i_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Chart:
                showChatPopWindow();
                break;
            case R.id.tv_i_know:
                lay_mask_first_lose.setVisibility(View.GONE);
                break;
        }
    }

    private View contentView;
    private View contentViewChat;
    private View contentViewScore;
    /**
     * Weighing popup; tvWeightKg, tv_dialog_name and iv_weighing_gif live in its content view,
     * while tv_qq and tv_weixin belong to the chat popup.
     */
    private ScalePopupWindow popupWindow;
    private PopupWindow chatPopWindow;
    private PopupWindow scorePopWindow;
    /**
     * Body-fat calculator created per session from the profile values and filled by
     * getBodyfatForPeople when message 1101 arrives.
     */
    private HTPeopleGeneral htPeopleGeneral;
    private TextView tvWeightKg;
    private TextView tv_dialog_name;
    /**
     * Last locked scale reading; cleared when a session starts and read by message 1101.
     */
    private LFPeopleGeneral myBodyDataModel;
    private ImageView iv_weighing_gif;
    private TextView tv_qq;
    private TextView tv_weixin;

    /**
     * Shows only when the weighing popup is closed, the network is up and the chat popup exists
     * but is hidden.
     */
    public void showChatPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) return;
        if (!NetworkUtil.isConnectNet(context)) return;
        if (chatPopWindow == null || chatPopWindow.isShowing()) return;

        //获取本地存储
        String chatPhone = settingManager.getChatPhone();
        String chatQQ = settingManager.getChatQQ();
        if (!TextUtils.isEmpty(chatPhone) && tv_weixin != null) {
            tv_weixin.setText(chatPhone);
        }

        // With no cached QQ value the server is asked, and its callback fills the views later
        // while the popup is already on screen.
        if (TextUtils.isEmpty(chatQQ)) {
            getDietitianInfo();
        } else {
            if (tv_qq != null) {
                tv_qq.setText(chatQQ);
            }
        }
        chatPopWindow.showAtLocation(contentViewChat, Gravity.CENTER, 0, 0);
    }

    /**
     * Yields to an open weighing popup, but closes an open chat popup itself before showing.
     */
    public void showScorePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) return;

        if (chatPopWindow != null && chatPopWindow.isShowing()) disChatPopWindow();

        if (!NetworkUtil.isConnectNet(context)) return;

        if (scorePopWindow == null || scorePopWindow.isShowing()) return;

        scorePopWindow.showAtLocation(contentViewScore, Gravity.CENTER, 0, 0);
    }

    /**
     * Called from onDestroy; unlike disPopWindow it also nulls the field, so
     * havePermissionCallBack cannot open a popup in this instance afterwards.
     */
    public void closePopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            flagOnScale = false;    // 关闭体重测量popupwindow，计时结束flag
        }
    }

    public void closeChatPopWindow() {
        if (chatPopWindow != null) {
            chatPopWindow.dismiss();
            chatPopWindow = null;
        }
    }

    public void closeScorePopWindow() {
        if (scorePopWindow != null) {
            scorePopWindow.dismiss();
            scorePopWindow = null;
        }
    }

    /**
     * Reports the choice made in the rating popup: 1 for praise, 2 for feedback, 3 for later.
     * Success and error results are both ignored.
     */
    public void addUserToAppScore(int appScore) {
        if (!NetworkUtil.isConnectNet(this)) {
            return;
        }
        String mainUid = settingManager.getMainUid();

        LogUtil.d("addUserToAppScore " + "获取用户app评分状态");
        UserTask.addUserToAppScore(mainUid, appScore, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Counts installed packages from APP_MARKERS; with none it stops before any request, since the
     * praise button would have no market to open. Otherwise it asks the server and opens the
     * rating popup when the returned status is true.
     */
    public void getUserToAppScore() {
        ArrayList<String> installMarkets = SystemUtil.getFilterInstallMarkets(context);
        int countInstalled = 0;
        // If APP_MARKERS holds three packages and two of them appear in installMarkets,
        // countInstalled ends at 2 and the request goes ahead.
        for (String c : Constant.APP_MARKET.APP_MARKERS) {
            if (installMarkets.indexOf(c) < 0) continue;
            ++countInstalled;
            LogUtil.e("应用市场 " + c);
        }
        if (countInstalled <= 0) return;

        if (!NetworkUtil.isConnectNet(this)) {
            return;
        }
        String mainUid = settingManager.getMainUid();
        String subUid = settingManager.getUid();

        LogUtil.d("getUserToAppScore " + "获取用户app评分状态");
        UserTask.getUserToAppScore(mainUid, subUid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    LogUtil.d(call.request().toString());
                } catch (Exception ex) { ex.printStackTrace(); }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("getUserToAppScore = " + response);
                UserToAppScore score = HttpUtils.strJsonToObj(UserToAppScore.class, response);
                if (score != null) {
                    UserToAppScore.ContentBean obj = score.getObj();
                    if (obj != null && obj.isStatus()) {
                        //返回true,未评分
                        showScorePopWindow();
                    }
                }
            }
        });
    }

    /**
     * Requires a network; on msg 200 each non-empty number is stored in settings and written to
     * its chat popup view if that view exists, and an empty value leaves the cached one in place.
     */
    private void getDietitianInfo() {
        if (!NetworkUtil.isConnectNet(this)) return;
        
        UserTask.getDietitianInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                GetDietitianInfo info = HttpUtils.strJsonToObj(GetDietitianInfo.class, response);
                if (info != null && info.getMsg() == 200) {
                    String weChatNum = info.getObj().getWeChatNum();
                    String qqGroupNum = info.getObj().getQqGroupNum();

                    if (!TextUtils.isEmpty(weChatNum)) {
                        //本地化存储,微信
                        settingManager.setChatPhone(weChatNum);
                        if (tv_weixin != null) {
                            tv_weixin.setText(weChatNum);
                        }
                    }
                    if (!TextUtils.isEmpty(qqGroupNum)) {
                        //本地化存储,QQ群
                        settingManager.setChatQQ(qqGroupNum);
                        if (tv_qq != null) {
                            tv_qq.setText(qqGroupNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取商城信息
     */
    private void platformInfo() {
        //检测商城状态
        String uid = settingManager.getUid();
        // Skipped when there is no uid.
        if (!TextUtils.isEmpty(uid)) {
            ShoppingApi.getPlatformInfoQuery(uid, new RetCallBack<PlatformInfoQuery>(PlatformInfoQuery.class) {

                @Override
                public void onResponse(PlatformInfoQuery response, int id) {
                    if (response != null) {
                        // An order url of "0" leaves the stored shopping url untouched; otherwise
                        // a goods url of "0" clears it, and any other non-empty goods url replaces
                        // it.
                        if (!TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                            if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                                settingManager.setShoppingUrl(null);
                            } else {
                                String mShopOrderUrl = response.getObj().getShopOrderUrl();

                                //保存商品
                                String mShopGoodsUrl = response.getObj().getShopGoodsUrl();

                                if (!TextUtils.isEmpty(mShopGoodsUrl)) {//保存
                                    settingManager.setShoppingUrl(mShopGoodsUrl);
                                }
                            }
                        }
                        LogUtil.e("商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) { }
            });
        }
    }

    private void initUerInfo() {
        iHeight = settingManager.getHeight();
        iSex = settingManager.getSex();
        iAge = settingManager.getAge();
    }

    /**
     * Creates each tab fragment once and gives the launch extras to the home fragment as arguments
     * before it is first added.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        if (homeFragment == null) {
            homeFragment = new Home2Fragment();
        }
        Bundle bundle = getIntent().getExtras();
        homeFragment.setArguments(bundle);


        if (historyCurveFragment == null) {
            historyCurveFragment = new HistoryCurveFragment();
        }
        if (shopHomeFragment == null) {
            shopHomeFragment = new ShopHomeFragment();
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
        }

        // The chat icon is visible only on the home tab, matching the tab listener.
        ivChart.setVisibility(View.VISIBLE);
        showFragment(homeFragment, HOME_FRAGMENT);
    }

    /**
     * Shows the showcase on iv_add once per app version: for example stored 5 and installed 6
     * shows it, and dismissing stores 6. Skipping stores nothing, so it appears again next launch.
     */
    private void initShowCase() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int currentVersion = packageInfo.versionCode;

            if (currentVersion > settingManager.getIsFirstShow()) {
                new FancyShowCaseView.Builder(this)
                        .dismissListener(new DismissListener() {
                            @Override
                            public void onDismiss(String id) {
                                GuideDialog.showGuide(MainActivity.this);
                                settingManager.setFirstShow(currentVersion);
                            }

                            @Override
                            public void onSkipped(String id) {

                            }
                        })
                        .focusOn(iv_add)
                        .fitSystemWindows(false)
                        .customView(R.layout.show_case, null)
                        .build()
                        .show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the weighing popup once; the back key on lyOnScale and the delete icon both end the
     * session through disPopWindow.
     */
    private void initPopWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.bind_scale_dialog, null);
        contentView.setFocusable(true); // 这个很重要
        contentView.setFocusableInTouchMode(true);
        LinearLayout lyOnScale = contentView.findViewById(R.id.lyOnScale);
        popupWindow = new ScalePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        lyOnScale.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    disPopWindow();
                    return true;
                }
                return false;
            }
        });
        tvWeightKg = (TextView) contentView.findViewById(R.id.tv_weight_kg);
        tv_dialog_name = contentView.findViewById(R.id.tv_dialog_name);
        iv_weighing_gif = contentView.findViewById(R.id.iv_weighing_gif);
        Glide.with(mContext).load(R.mipmap.scalegit).into(iv_weighing_gif);
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/font01.OTF");
        tvWeightKg.setTypeface(mFace);
        ImageView iv_scale_del = (ImageView) contentView.findViewById(R.id.iv_scale_del);
        iv_scale_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disPopWindow();
            }
        });
    }

    /**
     * Builds the chat popup and requests contact numbers at once, so the values are usually cached
     * before the first showing; the copy buttons ignore empty text.
     */
    private void initChatPopWindow() {
        contentViewChat = LayoutInflater.from(this).inflate(R.layout.home_chat_dialog, null);
        chatPopWindow = new PopupWindow(contentViewChat, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chatPopWindow.setOutsideTouchable(false);
        chatPopWindow.setFocusable(true);
        chatPopWindow.setAnimationStyle(R.style.popWindow_anim_style);

        tv_qq = contentViewChat.findViewById(R.id.tv_qq);
        tv_weixin = contentViewChat.findViewById(R.id.tv_weixin);
        TextView tv_copy_qq = contentViewChat.findViewById(R.id.tv_copy_qq);
        TextView tv_copy_weixin = contentViewChat.findViewById(R.id.tv_copy_weixin);

        ImageView iv_scale_del = (ImageView) contentViewChat.findViewById(R.id.iv_scale_del);

        iv_scale_del.setOnClickListener(v -> disChatPopWindow());

        //复制QQ群号到粘贴板
        tv_copy_qq.setOnClickListener(v -> {
            String qq = tv_qq.getText().toString();

            if (!TextUtils.isEmpty(qq)) {
                ResourceUtils.CopyTextToClip(context, qq);
                ToastUtil.showShort(getString(R.string.Copied_to_Clipboard_qq));
            }
        });

        //复制微信号到粘贴板
        tv_copy_weixin.setOnClickListener(v -> {
            String weixin = tv_weixin.getText().toString();

            if (!TextUtils.isEmpty(weixin)) {
                ResourceUtils.CopyTextToClip(context, weixin);
                ToastUtil.showShort(getString(R.string.Copied_to_Clipboard_weixin));

                // 跳转微信
                try {
                    disChatPopWindow();
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")), 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(MainActivity.this, "未安装微信");
                }
            }
        });

        getDietitianInfo();
    }

    /**
     * Builds the rating popup; each of its three buttons reports a score through addUserToAppScore
     * and then dismisses the popup.
     */
    private void initScorePopWindow() {
        contentViewScore = LayoutInflater.from(this).inflate(R.layout.dialog_acore, null);
        scorePopWindow = new PopupWindow(contentViewScore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scorePopWindow.setOutsideTouchable(false);
        scorePopWindow.setFocusable(true);
        scorePopWindow.setAnimationStyle(R.style.popWindow_anim_style);

        TextView tv_like = contentViewScore.findViewById(R.id.tv_like);
        TextView tv_tucao = contentViewScore.findViewById(R.id.tv_tucao);
        TextView tv_next_time = contentViewScore.findViewById(R.id.tv_next_time);

        TextView tv_dialog_name = contentViewScore.findViewById(R.id.tv_dialog_name);

        //字体颜色为appcolor配置的色值
        int themeColorInt = getResources().getColor(R.color.main_color);
        // Turns the theme color into a quoted hex string by deleting "ff" from its hex form;
        // String.format then wraps the five-star phrase in a font tag with that color, and
        // Html.fromHtml renders it.
        String textColor = "\"#" + Integer.toHexString(themeColorInt).replace("ff", "") + "\"";
        LogUtil.d("themeColor = " + textColor);

        //创建一个HTML代码字符串格式，设置Text的颜色
        String sourceString = getResources().getString(R.string.Give_five_stars_a_good_comment);

        //设置Text颜色
        sourceString = String.format(sourceString, "<font color=" + textColor + ">" + getResources().getString(R.string.Give_five_stars_) + "</font>");

        //显示到textview
        tv_dialog_name.setText(Html.fromHtml(sourceString));

        //赞，用户app评分
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addUserToAppScore runs first, so the choice is reported even if the market
                // launch throws; the popup closes either way.
                try {
                    addUserToAppScore(1);
                    gotoMarket();
                } catch (Exception e) {
                    Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    disScorePopWindow();
                }
            }
        });

        //吐槽，跳转到反馈界面
        tv_tucao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUserToAppScore(2);
                feedBack();
                disScorePopWindow();
            }
        });

        //下次再说
        tv_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUserToAppScore(3);
                disScorePopWindow();
            }
        });
    }

    // 去市场评分
    private void gotoMarket() {
        // 查询已经安装的优先顺序的应用市场信息
        ArrayList<String> installMarkets = SystemUtil.getFilterInstallMarkets(context);
        // Opens the detail page in the first APP_MARKERS entry that is installed, keeping the
        // list's order as priority; with no match it shows a toast.
        for (String c : Constant.APP_MARKET.APP_MARKERS) {
            if (installMarkets.indexOf(c) < 0) continue;

            LogUtil.e("market = " + c);
            // 跳转应用市场评价
            SystemUtil.launchAppDetail(context, getPackageName(), c);
            return;
        }

        ToastUtil.showLong(context, "没有匹配到应用市场");
    }

    // 意见反馈
    private void feedBack() {
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * Ends a weighing session from the delete icon, back key, back press or a locked reading. It
     * resets the views for the next session and stops the scan, and it sends 1201 only when the
     * popup was showing, so the duration is reported once.
     */
    public void disPopWindow() {
        tvWeightKg.setVisibility(View.GONE);
        iv_weighing_gif.setVisibility(View.VISIBLE);
        isActivityShow = false;
        stopBle();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            //测量完成，计时结束
            MessageUtils.sendMessage(mHandler, 1, 1201);
        }
        flagOnScale = false;    // 关闭体重测量popupwindow，计时结束flag
    }

    public void disChatPopWindow() {
        if (chatPopWindow != null && chatPopWindow.isShowing()) {
            chatPopWindow.dismiss();
        }
    }

    public void disScorePopWindow() {
        if (scorePopWindow != null && scorePopWindow.isShowing()) {
            scorePopWindow.dismiss();
        }
    }

    /**
     * Takes the shared BleManager and creates deviceService only when it is still null.
     */
    private void initBleManager() {
        bleManager = BleManager.shareInstance(mContext);
        if (deviceService == null) {
            deviceService = new DeviceService(this);
        }
    }

    @Override
    protected void setListeners() {
        // Each tab sets isActivityShow and the chat icon, shows its fragment and counts the visit;
        // the home tab also uploads the step count.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_history:
                        isActivityShow = false;
                        ivChart.setVisibility(View.GONE);
                        showIndex = 1;
                        showFragment(historyCurveFragment, HISTORY_CURVE_FRAGMENT);
                        clickEventCallBack(getString(R.string.ST66_HOMEPAGE_trend_TIMES));
                        break;
                    case R.id.radio_home:
                        isActivityShow = true;
                        showIndex = 0;
                        ivChart.setVisibility(View.VISIBLE);
                        showFragment(homeFragment, HOME_FRAGMENT);

                        //上传步数
                        Context context = MainActivity.this.getBaseContext();
                        PassometerUtil psUtil = PassometerUtil.getInstance(context);
                        psUtil.updateStepCount2Server(context);

                        clickEventCallBack(getString(R.string.ST65_HOMEPAGE_HOMEPAGE_TIMES));
                        break;
                    case R.id.radio_mine:
                        showIndex = 3;
                        isActivityShow = false;
                        ivChart.setVisibility(View.GONE);
                        showFragment(myFragment, MY_FRAGMENT);
                        clickEventCallBack(getString(R.string.ST67_HOMEPAGE_MY_TIMES));
                        break;
                    case R.id.radio_play:
                        isActivityShow = false;
                        ivChart.setVisibility(View.GONE);
                        showFragment(shopHomeFragment, SHOPPING_FRAGMENT);

                        //统计，购物车进入
                        clickEventCallBack("ST56_MY_GOTO_SHOPPING_COUNT");
                        break;
                }
            }
        });
        // Starts the permission path to the weighing popup, counts the tap, and posts 1301 so the
        // handler uploads the step count.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow();

                //统计，上秤次数
                clickEventCallBack("ST36_ON_SCALE_TIMES");

                //上传步数
                Message msg = mHandler.obtainMessage();
                msg.what = 1301;
                msg.obj = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Hides the four tab fragments, then shows the target if the manager already holds it;
     * otherwise it shows it when its tag is found, or removes and adds it to fragment_container
     * under the tag. Every transaction commits with state loss allowed, so a call after the state
     * is saved does not throw.
     */
    private void showFragment(Fragment fragment, String tag) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment mfragment : fragments) {
            // Only the four tab fragments are hidden; other fragments in the manager keep their
            // visibility.
            if (mfragment == homeFragment || mfragment == historyCurveFragment || mfragment == myFragment || mfragment == shopHomeFragment) {
                fragmentManager.beginTransaction().hide(mfragment).commitAllowingStateLoss();
            }
        }
        // A fragment present in the list but not added is left hidden.
        if (fragments.contains(fragment)) {
            if (fragment.isAdded()) {
                fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (fragmentManager.findFragmentByTag(tag) != null) {
                fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
                if (!fragment.isAdded()) {
                    fragmentManager
                            .beginTransaction()
                            .add(R.id.fragment_container, fragment, tag)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 检查蓝牙开关
     */
    public boolean checkBleOpen() {
        //检查蓝牙是否打开,未打开则请求打开
        if (!BleUtil.isBleEnable(mContext)) {
            // Request code 1 is handled in onActivityResult, which retries showPopWindow unless
            // the user cancelled.
            BleUtil.enableBluetooth(this, 1);
            return false;
        }
        return true;
    }

    @Override
    protected void havePermissionCallBack(String permission) {
        // Checks run in order: Bluetooth on, location services on, at least one bound device, chat
        // popup closed, and weighing popup present and hidden; the first failure stops the flow.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {//打开体重测量dialog，开始测量体重
            boolean b = checkBleOpen();   // 检查蓝牙是否打开
            if (!b) {
                return;
            }
            // 检查位置服务是否开启
            if (!LocationUtil.isLocationEnabledS(this)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // Confirm opens location settings; either way the flow ends here, so the user taps
                // the add icon again afterwards.
                showDialog(getString(R.string.turnOnLocationServices), getString(R.string.manuallyTurnOnLocationServices),
                        getString(R.string.setting), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // 跳转location setting
                                    LocationUtil.openLocation(MainActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });
                return;
            }

            List<Device> devices1 = deviceService.getBindDeviceList();
            // With no bound device the user goes to device search with flag 999 instead of
            // weighing.
            if (devices1 == null || devices1.isEmpty()) {
                Intent intent = new Intent(this, SearchDeviceNewActivity.class);
                intent.putExtra("flag", 999);
                startActivity(intent);
                return;
            }
            if (chatPopWindow != null && chatPopWindow.isShowing()) {//客服聊天窗口是否弹出
                return;
            }
            // Opening only a hidden popup keeps repeated taps from starting a second session.
            if (popupWindow != null) {
                if (!popupWindow.isShowing()) {
                    iHeight = settingManager.getHeight();
                    iSex = settingManager.getSex();
                    iAge = settingManager.getAge();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font01.OTF");
                    tvWeightKg.setTypeface(tf);

                    //计时开始
                    stayDuration = 0;
                    // Start of the session timing that disPopWindow closes through message 1201.
                    startTs = System.currentTimeMillis();

                    isActivityShow = true;
                    iv_weighing_gif.setVisibility(View.VISIBLE);
                    tvWeightKg.setVisibility(View.INVISIBLE);
                    popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                    tv_dialog_name.setText("你好," + settingManager.getNickName());
                    LogUtil.d("popupWindow userinfo after before iHeight = " + iHeight + " iAge = " + iAge);
                    // Fallbacks for unset profile values: a stored height of 0 becomes 170 and an
                    // age of 5 becomes 18, while 165 and 30 pass unchanged.
                    iHeight = iHeight < 100 ? 170 : iHeight;
                    iAge = iAge < 10 ? 18 : iAge;
                    LogUtil.d("popupWindow userinfo  after filter iHeight = " + iHeight + " iAge = " + iAge);
                    // 工具类计算
                    htPeopleGeneral = new HTPeopleGeneral(0, iHeight, iSex, iAge, 0);
                    // Must run before startBleSearch, which uses bleManager and deviceService.
                    initBleManager();

                    // Cleared so message 1101 cannot use a reading from a previous session.
                    myBodyDataModel = null;
                    startBleSearch();
                    // Marks the session as active so onBackPressed closes the popup instead of
                    // counting toward exit.
                    flagOnScale = true;     // 打开体重测量popupwindow，计时开始flag
                }
            }
        }
    }

    private void startBleSearch() {
        // Sex 1 maps to Male and any other value to Female; weight unit 0 maps to kg and any other
        // value to BLE_UNIT_JIN.
        BleEnum.BleSex bleSex = settingManager.getSex() == 1 ? BleEnum.BleSex.Male : BleEnum.BleSex.Female;
        BleEnum.BleUnit bleUnit = settingManager.getWeightUnit() == 0 ? BleEnum.BleUnit.BLE_UNIT_KG : BleEnum.BleUnit.BLE_UNIT_JIN;
        LogUtil.e("###startBleSearch(): unit=" + bleUnit);
        List<Device> devices1 = deviceService.getDeviceList();
        List<BleDeviceModel> bleDeviceModels = new ArrayList<>();
        // Every entry from getDeviceList becomes a scan target with its address and name.
        for (Device device : devices1) {
            BleDeviceModel model = new BleDeviceModel(device.getDeviceAddress(), device.getDeviceName());
            bleDeviceModels.add(model);
        }

        List<UserModel> resUser = DataManager.selectAllUserInfo();
        // A null user list aborts the search; an empty list continues with user slot 0, since the
        // loop never runs.
        if(null == resUser) {
            ToastUtil.show(mContext,"未添加用户，请添加用户信息后再上称。");
            return;
        }
        String mainUid = settingManager.getUid();
        UserModel userModelCurrent = null;
        // Stops at the user whose uid matches the stored uid; with no match the loop leaves
        // userModelCurrent on the last entry.
        for (int i = 0; i < resUser.size(); i++) {
            userModelCurrent = resUser.get(i);
            if(null != userModelCurrent && null != mainUid && userModelCurrent.getUid() == Long.valueOf(mainUid).longValue()) break;
        }

        int userNo = 0;
        if (null == userModelCurrent) {
            LogUtil.e("startBleSearch(): userModelCurrent == null");
            userNo = 0;
        } else {
            // 获取用户在resUser中的index
            userNo = resUser.indexOf(userModelCurrent);
            // With 12 users and the match at index 11, div is 11 and userNo becomes 11 % 11 = 0.
            if (userNo > 9) {
                // index不能超过9
                int div = resUser.size() - 1;
                userNo = userNo % div;
            }
        }

        //发送用户数据
        BleUserModel bleUserModel = new BleUserModel(settingManager.getHeight(), settingManager.getAge(), bleSex, bleUnit, userNo);
        // progressData shows live weights, lockedData stores the final reading and hands off to
        // message 1101, and a finished historyData dismisses the loading view.
        bleManager.searchDevice(false, bleDeviceModels, bleUserModel, new BleDataProtocoInterface() {
            @Override
            public void progressData(LFPeopleGeneral model) {
                if (model != null) {
                    // Live readings swap the animation for the weight text, formatted in the
                    // user's unit by MyUtil.getWeight.
                    if (iv_weighing_gif != null && iv_weighing_gif.getVisibility() != View.INVISIBLE) {
                        iv_weighing_gif.setVisibility(View.INVISIBLE);
                    }
                    if (tvWeightKg != null && tvWeightKg.getVisibility() != View.VISIBLE) {
                        tvWeightKg.setVisibility(View.VISIBLE);
                    }
                    String s = MyUtil.getWeight(settingManager, model.getLfWeightKg());
                    if (tvWeightKg != null) {
                        tvWeightKg.setText(s);
                    }
                }
            }

            @Override
            public void lockedData(LFPeopleGeneral model, BleDeviceModel bleDeviceModel) {
                if (model != null) {
                    myBodyDataModel = model;
                    iv_weighing_gif.setVisibility(View.INVISIBLE);
                    tvWeightKg.setVisibility(View.VISIBLE);
                    String s = MyUtil.getWeight(settingManager, model.getLfWeightKg());
                    tvWeightKg.setText(s);
                    // The body-fat work and popup closing happen in the handler's 1101 branch
                    // rather than in this callback.
                    MessageUtils.sendMessage(mHandler, null, 1101);
                }
            }

            @Override
            public void historyData(boolean isFinished, LFPeopleGeneral model, String bleMacAddress) {
                if (isFinished) {
                    dismissLoading();
                }
            }

            @Override
            public void deviceInfo(BleDeviceModel bleDeviceModel) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void noHavePermissionCallBack(String permission) {
        /** 明确定位权限被拒绝  */
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // After a denial, false is taken as permanent denial and leads to the settings dialog,
            // while true means a plain denial and only shows a toast.
            boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!showRequestPermission) {   // 权限禁止
                // 弹框，跳转应用设置界面
                showDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                        getString(R.string.setting), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // 跳转
                                    LocationUtil.gotoPermissionSetting(MainActivity.this);
                                } else {
                                    // toast定位权限被禁止
                                    ToastUtil.showLong(MainActivity.this, R.string.location_permission_is_prohibited);
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                // 拒绝一次，再次申请时给于提示
                ToastUtil.showLong(MainActivity.this, R.string.location_permission_is_prohibited);
            }
        }
    }

    /**
     * Entry point for the weighing popup; the popup itself opens in havePermissionCallBack.
     */
    public void showPopWindow() {
        checkLocationPermission();
    }

    /**
     * Checking the history button fires the group listener, which shows the history fragment.
     */
    public void setRadioHistory(boolean checked) {
        if (radio_history != null) {
            radio_history.setChecked(true);
        }
    }

    @Override
    protected MainActivityPresenter<IMainActivityView> creatPresenter() {
        return new MainActivityPresenter<>(mContext);
    }

    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        // The popups are closed first so none is left attached to the window as it is destroyed.
        closeChatPopWindow();
        closePopWindow();
        closeScorePopWindow();
        EventBus.getDefault().unregister(this);
        // Removes queued messages, such as a pending service start, and nulls the static field so
        // the next instance starts with a new handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Closes the GDaoManager connection before the base class finishes destruction.
        GDaoManager.getInstance().closeConnection();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityShow = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Push extras are read on focus gain, so a notification opened while the screen was
        // already up is still handled.
        if (hasFocus) {
            //消息提醒，解析消息并提示
            messageCheck();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityShow = true;
        // Requests the foreground-service permission on every resume.
        initBaseAuth();

        SystemUtil.clearMinNotice(mContext);
    }

    // 检查第一次减肥引导蒙层
    private void checkMainLosePlanMask() {
        // 如果已开启减肥模式，并且第一次进入减肥模式，蒙层遮罩引导
        LogUtil.d("checkMainLosePlanMask LoseWeightMode = " + settingManager.getLoseWeightMode());
        // Runs once: the first-mask flag is cleared before the overlay shows, so later guide
        // events do nothing.
        if (settingManager.getLoseWeightMode() && settingManager.getFirstLosePlanMask()) {
            homeFragment.scrollToLoseWeight();

            // 得到减肥标识后，设置为false
            settingManager.setFirstLosePlanMask(false);

            lay_mask_first_lose.setVisibility(View.VISIBLE);
        }
    }

    // Android9.0前台服务权限申请
    private void initBaseAuth() {
        // Only on Android 9 and above; a denial only shows a toast and nothing else changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PermissionManager.with(MainActivity.this)
                    .permissions(Manifest.permission.FOREGROUND_SERVICE)
                    .request(new Request() {
                        @Override
                        public void granted() {
                        }

                        @Override
                        public void denied(List<String> deniedPerms, List<String> deniedPermsAndNoPromote) {
                            ToastUtil.showShort("缺少前台服务权限！");
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:    //检测到没打开蓝牙，提示打开再点击称图标
                if (resultCode != RESULT_CANCELED) showPopWindow();
                break;
            case 3002:
                EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
                break;
            case 1001:               // 微信启动activity返回
                isFromWeixinBack = true;
                break;
            case 200:  // 安装apk
                LogUtil.e("###onActivityResult(): INSTALL_APK_REQUESTCODE");
                DownloadService.installAPk(getApplicationContext(), main2ActivityWeakReference.get(), DownloadService.apkFile);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 防止微信返回时，没有实际返回效果
        if (isFromWeixinBack) {
            isFromWeixinBack = false;
            return;
        }
        // Fragments get the back press first; an open weighing session is closed next, and only
        // then does the double-press exit run.
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        }
        // 如果处于开始测量体重状态，按back取消测量弹框
        if (flagOnScale) {
            disPopWindow();
            return;
        }

        long secondTime = System.currentTimeMillis();
        // First press at 10000 ms shows the toast and stores 10000; a second at 11500 gives 1500,
        // not over 2000, so the app exits, while one at 13000 would show the toast again.
        if (secondTime - firstTime > 2000) {
            ToastUtil.showShort(this, R.string.exitApp);
            firstTime = secondTime;
        } else {
            ActivityManagers.getInstance().finishAllActivity();
            // Finishes all tracked activities and the task, then ends the process.
            finishAffinity();
            System.exit(0);
            super.onBackPressed();
        }
    }

    /**
     * True while a weighing session is open; set in havePermissionCallBack and cleared by
     * disPopWindow, closePopWindow and the popup-dismissed event.
     */
    private boolean flagOnScale = false;    // 测量体重标记

    /**
     * Static with a weak reference so queued messages do not keep the activity alive; messages
     * arriving once it is finishing or destroyed are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<MainActivity> mActivity;

        PreviewHandler(MainActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity testActicity = mActivity.get();
            if (null == testActicity || testActicity.isFinishing() || testActicity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Replaces the local device table with the server list; model "cf" gets type 2,
                // "ca" gets type 1, and any other model leaves the type unset.
                case 1029:
                    LogUtil.e("###MainActivity:GET_DEVICE_LIST_SUCCESS");
                    DeviceEntity deviceEntity = (DeviceEntity) msg.obj;
                    if (deviceEntity != null && deviceEntity.getObj() != null) {
                        List<DeviceEntity.ObjBean> obj = deviceEntity.getObj();
                        if (obj == null)
                            return;
                        testActicity.deviceService.deleteAllDevice();
                        for (int i = 0; i < obj.size(); i++) {
                            Device device = new Device();
                            device.setId(obj.get(i).getUid());
                            device.setDeviceAddress(obj.get(i).getMacAddress());
                            if (obj.get(i).getModel().equalsIgnoreCase("cf")) {
                                device.setDeviceType(2);
                            } else if (obj.get(i).getModel().equalsIgnoreCase("ca")) {
                                device.setDeviceType(1);
                            }
                            device.setDeviceName(obj.get(i).getBalanceName());
                            device.setFlagOnline(0);
                            testActicity.deviceService.saveDevice(device);
                        }
                    }
                    break;
                case WHAT_GET_ALL_HISTORY:
                    testActicity.startService(new Intent(testActicity.context, SQLite3Service.class));
                    break;
                // Plays the lock sound, runs getBodyfatForPeople with the locked weight, impedance
                // and profile values, passes the calculator to the home fragment, then closes the
                // popup, which posts 1201, and posts 1202 to count the weighing.
                case 1101:
                    //播放音乐,显示数据
                    SoundPoolManager.getInstance(testActicity.context).playRinging(R.raw.lockdata);
                    if (null != testActicity.homeFragment && testActicity.myBodyDataModel != null) {
                        int impedance = testActicity.myBodyDataModel.getImpedance();
                        testActicity.htPeopleGeneral.getBodyfatForPeople(testActicity.myBodyDataModel.getLfWeightKg(), testActicity.iHeight, testActicity.iSex, testActicity.iAge, impedance);
                        //回调
                        testActicity.homeFragment.measureStable(testActicity.htPeopleGeneral, impedance);
                    } else {
                        if(null == testActicity.htPeopleGeneral ) LogUtil.d("htPeopleGeneral is null");
                    }
                    testActicity.disPopWindow();

                    //统计，上秤体重次数
                    MessageUtils.sendMessage(mHandler, 1, 1202);
                    break;
                case 1201:
                    //上秤计时位置
                    testActicity.endTs = System.currentTimeMillis();
                    // Integer division truncates: start 1000 and end 8500 give 7500 ms, stored as
                    // 7 seconds.
                    testActicity.stayDuration = (testActicity.endTs - testActicity.startTs) / 1000;

                    Map<String, String> map = new HashMap<>();
                    // Locale.US keeps the digits in ASCII form whatever the device language.
                    map.put("duration", String.format(Locale.US, "%d", testActicity.stayDuration));
                    testActicity.clickEventCallBack("ST37_ON_SCALE_PAGE_DURATION", map);
                    break;
                case 1202:
                    //上秤次数
                    testActicity.clickEventCallBack("ST38_ON_SCALE_WEIGHT_TIMES");
                    break;
                case 1301:
                    //上传步数
                    PassometerUtil psUtil = PassometerUtil.getInstance(testActicity.context);
                    psUtil.updateStepCount2Server(testActicity.context);
                    break;
                case 6006:
                    LogUtil.e("### recv EVENT_CODE_HISTORY_LOADED_END");
                    testActicity.dismissLoading();
                    break;
                case 1111:
                    //token有效
                    LogUtil.i("***token有效***");
                    break;
                case 1112:
                    //token失效
                    testActicity.startActivity(new Intent(testActicity.context, LoginActivity.class));
                    LogUtil.i("***token失效***");
                    break;
                // Clears the local devices and prompts for binding only when the hint flag is
                // unset, no prompt has shown yet, and the launch intent lacks FIRST_REGISTER set
                // to true.
                case 1028:
                    boolean isBindDevice = testActicity.getIntent().getBooleanExtra("FIRST_REGISTER", false);
                    testActicity.deviceService.deleteAllDevice();
                    //新用户或未绑定，弹框绑定
                    if (testActicity.settingManager != null && !testActicity.settingManager.isHintBindDevice() && !testActicity.isDialogShowed && !isBindDevice) {
                        testActicity.showBindDevice();
                        testActicity.isDialogShowed = true;
                    }
                    break;
            }
        }
    }

    /**
     * 切换到商城tab
     */
    public void showTabShop() {
        // Checking the radio_play button fires the group listener, which shows the shop fragment.
        if (radio_play != null) {
            radio_play.setChecked(true);
        }
    }
}
