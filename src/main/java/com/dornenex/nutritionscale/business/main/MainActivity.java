/*
 * Hosts the app's main screen: four fragments stacked in one container and switched by the bottom
 * radio tabs, plus a weighing popup fed by the Bluetooth scale. initViews creates the static
 * MainHandler and adds the fragments. initData builds the popup and requests the bound device
 * list, whose result comes back as a message to MainHandler; the handler saves devices, prompts
 * for binding, and ends a measurement by playing a sound and passing the stable reading to
 * HomeFragment. The popup opens only after onPermissionGranted has checked permissions, the
 * location service and the saved devices. EventBus strings, push intents and the back key all
 * drive the same tab and popup state.
 */
package com.dornenex.nutritionscale.business.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.checkUpdate.DownloadService;
import com.dornenex.nutritionscale.business.community.CommunityCommentsListActivity;
import com.dornenex.nutritionscale.business.community.CommunityLikeListActivity;
import com.dornenex.nutritionscale.business.community.CommunityNewestFollowActivity;
import com.dornenex.nutritionscale.business.community.CommunityNoticeActivity;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.login.LoginActivity;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.business.nutritionist.JHShoppingFragment;
import com.dornenex.nutritionscale.business.nutritionist.Nutritionist1V1ServerFragment;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.entity.WeightOfflineBean;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.netmodule.GetDietitianInfo;
import com.dornenex.nutritionscale.mvp.base.BaseMvpActivity;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.receiver.JPushVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccuracyConverter;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.BadgeUtils;
import unnamed.BodyScaleManager;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.DatabaseManager;
import unnamed.DeviceDao;
import unnamed.DismissAwarePopupWindow;
import unnamed.EventBusHelper;
import unnamed.FatDataRepository;
import unnamed.FragmentBackHelper;
import unnamed.HistoryLoader;
import com.bumptech.glide.Glide;
import unnamed.ImmersiveHelper;
import unnamed.JsonResponseCallback;
import unnamed.JsonUtils;
import unnamed.LocationPermissions;
import unnamed.LocationSettingsUtils;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import com.dornenex.nutritionscale.business.home.presenter.MainActivityPresenter;
import unnamed.MessageDispatcher;
import unnamed.NetworkUtils;
import unnamed.PlatformInfoApi;
import unnamed.ResponseCallback;
import unnamed.ScaleDataListener2;
import unnamed.ShopRouter;
import me.toptas.fancyshowcase.DismissListener;
import com.dornenex.nutritionscale.utils.SoundPoolManager;
import unnamed.TabStats;
import unnamed.ToastUtils;
import unnamed.UnitConverter;
import unnamed.UnitFormatter;
import unnamed.UserApi;
import unnamed.UserPrefs;
import okhttp3.Call;

public class MainActivity extends BaseMvpActivity<Object, MainActivityPresenter<Object>> {
    /**
     * Static weak reference set in initViews; onActivityResult passes its referent to the APK
     * installer.
     */
    public static WeakReference<MainActivity> activityRef;
    @Bind(R.id.radioGroup1)
    public RadioGroup radioGroup;
    @Bind(R.id.radio_nutritionist)
    public RadioButton radio_nutritionist;
    @Bind(R.id.radio_play)
    public RadioButton radio_play;
    @Bind(R.id.radio_home)
    public RadioButton radio_home;
    @Bind(R.id.radio_mine)
    public RadioButton radio_mine;
    @Bind(R.id.iv_add)
    public ImageView iv_add;
    @Bind(R.id.lay_mask_first_lose)
    public View lay_mask_first_lose;
    @Bind(R.id.tv_i_know)
    public TextView tv_i_know;
    @Bind(R.id.iv_Chart)
    public ImageView ivChart;
    @Bind(R.id.main_tab_id_shop_new_icon)
    public ImageView main_tab_id_shop_new_icon;
    @Bind(R.id.layoutFooter)
    public RelativeLayout layoutFooter;
    public HomeFragment homeFragment;
    public Nutritionist1V1ServerFragment nutritionistFragment;
    public ShoppingFragment shoppingFragment;
    public MineFragment mineFragment;
    public FragmentManager fragmentManager;
    /**
     * Created in initViews and nulled in onDestroy, so getHandler returns null once the activity
     * is destroyed. It is static so that helpers and callbacks can post to it without holding the
     * activity.
     */
    public static MainHandler mainHandler;
    /**
     * Keeps the "bind a scale" prompt to one showing per activity instance when the device list
     * request fails.
     */
    public boolean firstPromptShown = false;
    public ConfirmDialog confirmBindDialog;
    /**
     * 0 home, 1 nutritionist, 2 shop, 3 mine. onBackPressed and showShoppingTab read it to decide
     * which fragment handles the key or whether to reload.
     */
    public int currentTab = 0;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits the app.
     */
    public long lastBackPressTime = 0;
    /**
     * Set by the EVENT_CODE_9997 string event and cleared by EVENT_CODE_9996. While true on the
     * nutritionist tab, the back key goes to that fragment's JS handler.
     */
    public boolean footerHidden;

    /**
     * Static nested handler holding the activity only weakly, so messages that are still queued or
     * delayed do not keep a finished activity alive.
     */
    public static class MainHandler extends Handler {
        public WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone are dropped, because every branch
            // below touches its views or fields.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1000:
                    // Posted by initData with a 300 ms delay on the first entry after login; it
                    // loads measurement history for the stored uid.
                    new HistoryLoader().load(getUserPresenter(activity).getUid());
                    break;

                case Constant.GET_DEVICE_LIST_SUCCESS:
                    LogUtils.info("###MainActivity:GET_DEVICE_LIST_SUCCESS");

                    // The success branch rebuilds the local device table from the server list.
                    DeviceEntity entity = (DeviceEntity) msg.obj;
                    if (entity != null && entity.getObj() != null) {
                        List<DeviceEntity.ObjBean> list = entity.getObj(); //得到主体
                        if (list == null) {
                            return;
                        }
                        // Clearing first means scales removed on the server also disappear
                        // locally, and saving the same scale twice cannot pile up duplicates.
                        activity.activityHelper.clearDevices();

                        for (int i = 0; i < list.size(); i++) {
                            Device model = new Device();
                            model.setId(list.get(i).getUid());
                            model.setDeviceAddress(list.get(i).getMacAddress());
                            // Model "cf" maps to device type 2 and "ca" to type 1, matched
                            // case-insensitively; any other model leaves the Device's default
                            // type.
                            if (list.get(i).getModel().equalsIgnoreCase("cf")) {
                                model.setDeviceType(2);
                            } else if (list.get(i).getModel().equalsIgnoreCase("ca")) {
                                model.setDeviceType(1);
                            }
                            model.setDeviceName(list.get(i).getBalanceName());
                            model.setFlagOnline(0); //0离线
                            activity.activityHelper.saveDevice(model);
                        }
                    }
                    break;

                case Constant.GET_DEVICE_LIST_FAIL:
                    boolean isFirstRegister = activity.getIntent().getBooleanExtra("FIRST_REGISTER", false);
                    // A failed list also empties the local table, so the weighing flow later sees
                    // no devices and sends the user to device search.
                    activity.activityHelper.clearDevices();
                    // The prompt is skipped when isBindDevice is already true (choosing "later" in
                    // showBindPrompt sets it), when it was shown already in this instance, or when
                    // the intent carries FIRST_REGISTER.
                    if (getDeviceHelper(activity) != null
                            && !getDevicePresenter(activity).isBindDevice()
                            && !isFirstPromptShown(activity)
                            && !isFirstRegister) {
                        triggerBindPrompt(activity);
                        setFirstPromptShown(activity, true);
                    }
                    // falls through to the locked data handling

                case Constant.MEASURE_STABLE_DATA:
                    //锁定数据
                    if (getHomeFragment(activity) != null && getLastWeightBean(activity) != null) {
                        // Runs only when a stable reading has been stored by onStableData;
                        // onPermissionGranted clears lastWeightBean before each weighing, so a
                        // stale reading is not replayed.
                        SoundPoolManager.getInstance(getAppContext(activity)).loadSound(R.raw.lockdata);
                        getHomeFragment(activity).measureStable(getLastWeightBean(activity));
                    }
                    // Hiding the popup also stops BLE and, if it was showing, posts MOB_STAT_37 so
                    // the time it was open is recorded.
                    activity.hideBindDialog();
                    // Posts MOB_STAT_38 back to this handler to count one on-scale weighing.
                    MessageDispatcher.sendMessage(getHandler(), 1, Constant.MOB_STAT_38);
                    break;

                case Constant.CHECK_TOKEN_SUCCESS:
                    LogUtils.warn("***token有效***");
                    break;

                case Constant.CHECK_TOKEN_FAIL:
                    // The login screen is started on top of this activity; this activity is not
                    // finished here.
                    activity.startActivity(new Intent(getAppContext(activity), LoginActivity.class));
                    LogUtils.warn("***token失效***");
                    break;

                case Constant.EVENT_CODE_HISTORY_LOADED_END:
                    LogUtils.info("### recv EVENT_CODE_HISTORY_LOADED_END");

                    //同步历史数据结束
                    handleHistoryLoaded(activity);
                    break;

                case Constant.MOB_STAT_38:
                    activity.trackEvent("ST38_ON_SCALE_WEIGHT_TIMES");
                    break;

                // Duration in whole seconds by integer division: opened at 10 000 ms and closed at
                // 14 900 ms gives 4900 / 1000 = 4.
                case Constant.MOB_STAT_37:
                    setPopupEndTime(activity, System.currentTimeMillis());
                    setPageDuration(activity, (getPopupEndTime(activity) - getPopupStartTime(activity)) / 1000);
                    Map<String, String> map = new HashMap<>();
                    // Locale.US keeps the digits ASCII whatever the device language.
                    map.put("duration", String.format(Locale.US, "%d", getPageDuration(activity)));
                    trackEvent(activity, "ST37_ON_SCALE_PAGE_DURATION", map);
                    break;

                case 1301:
                    // Posted by the add button and handled here so the badge refresh runs on the
                    // handler's looper.
                    BadgeUtils.refreshBadge(getAppContext(activity));
                    break;
            }
        }
    }

    // 检查定位功能是否开启
    public boolean checkLocationPermission() {
        // Checks the permissions a scale scan needs (location, and from Android 12 also Bluetooth
        // scan and connect), not whether location services are on. When one is missing, they are
        // requested with code 1 and false is returned.
        if(!LocationPermissions.hasPermission(context)) {
            // 没有定位权限,申请定位权限
            LocationPermissions.request(this, 1);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // The order matters: the weak reference, appContext and mainHandler must exist before
        // initData and the fragments post to or read them.
        activityRef = new WeakReference<>(this);
        appContext = context;
        mainHandler = new MainHandler(this);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fragments are added before showGuideCase, whose dismiss callback calls into
        // homeFragment.
        initFragments();
        UserPrefs.getInstance().getUid();
        // Fills heightCm and age from settings; onPermissionGranted reloads them on each weighing.
        loadUserConfig();
        showGuideCase();
    }

    @Override
    public void initData() {
        AppUtils.setup(this);
        // The flag is cleared right away, so the delayed history load runs once after the first
        // entry.
        if (UserPrefs.getInstance().isFirstToMain()) {
            Message message = mainHandler.obtainMessage();
            message.what = 1000;
            mainHandler.sendMessageDelayed(message,300);
            UserPrefs.getInstance().setFirstToMain(false);
        }
        // The bound scales come back to mainHandler as 1029, or 1028 when there are none; 1028 goes
        // on to hide the weighing dialog, which is therefore built first.
        initBindDialog();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("phoneNum", settingManager.getPhoneNumber());
        // The device list is requested by the stored phone number, and mainHandler receives the
        // outcome.
        DeviceTask.getDeviceList(this, ApiUrls.DEVICE_LIST, mapParams, mainHandler);
    }

    @Override
    public MainActivityPresenter<Object> createPresenter() {
        return new MainActivityPresenter<>(context);
    }

    @Override
    public void initStatusBarStyle() {
        statusBarManager.setLightMode(true);
        statusBarManager.apply();
    }

    @Override
    public void initEvents() {
        // A RadioButton that is already checked fires no checked-change event, so the shop tab's
        // switching and reload-on-retap live in this click listener. The radio_play case in the
        // group listener below only counts the event.
        radio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShoppingTab();
            }
        });


        // Maps the checked radio id to a tab index, shows that fragment and records stats. For
        // radio_play, currentTab is left to showShoppingTab, so onTabChanged is called with the
        // previous value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_home:
                    currentTab = 0;
                    TabStats.instance.recordTab(0);
                    showHomeTab();
                    BadgeUtils.refreshBadge(appContext);
                    // The shop "new" icon is shown on every tab except shop, which hides it in
                    // showShoppingTab.
                    main_tab_id_shop_new_icon.setVisibility(View.VISIBLE);
                    trackEvent(getString(R.string.ST65_HOMEPAGE_HOMEPAGE_TIMES));
                    break;

                case R.id.radio_nutritionist:
                    ivChart.setVisibility(View.GONE);
                    currentTab = 1;
                    TabStats.instance.recordTab(1);

                    switchFragment(nutritionistFragment, "nutritionistFragment");
                    main_tab_id_shop_new_icon.setVisibility(View.VISIBLE);
                    trackEvent(getString(R.string.ST66_HOMEPAGE_trend_TIMES));
                    break;

                case R.id.radio_mine:
                    currentTab = 3;
                    TabStats.instance.recordTab(3);
                    ivChart.setVisibility(View.GONE);


                    switchFragment(mineFragment, "myFragment");
                    main_tab_id_shop_new_icon.setVisibility(View.VISIBLE);
                    trackEvent(getString(R.string.ST67_HOMEPAGE_MY_TIMES));
                    break;

                case R.id.radio_play:
                    trackEvent("ST56_MY_GOTO_SHOPPING_COUNT");
                    break;

                default:
                    break;
            }
            onTabChanged(currentTab);
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the permission-checked weighing flow, then posts 1301 to refresh the
                // badge.
                startWeighing();

                trackEvent("ST36_ON_SCALE_TIMES");
                Message msg = getHandler().obtainMessage();
                msg.what = 1301;
                msg.obj = 1;
                getHandler().sendMessage(msg);
            }
        });
    }

    public final void refreshOnResume() {
    }

    public final void onTabChanged(int tab) {

    }

    // sync dialog box for bond scale and logic

    public DismissAwarePopupWindow bindScaleDialog;
    /**
     * True while the weighing popup is up. It is cleared by hideBindDialog, by dismissBindDialog
     * and by the EVENT_STRING_POPUP_WINDOW_DISMISSED event, and onBackPressed reads it to close
     * the popup before anything else.
     */
    public boolean popupShowing = false;

    public TextView weightKgText;
    public TextView dialogNameText;
    public ImageView weighingGif;
    public ImageView heartRateImage;
    public LinearLayout weightLayout;

    public LinearLayout heartRateLayout;

    /**
     * Defaults used until loadUserConfig reads settings; onPermissionGranted falls back to these
     * when stored values are implausible.
     */
    public int heightCm= 170;
    public int age = 18;

    /**
     * Inflates the weighing popup and caches its views in fields that the scale listener,
     * hideBindDialog and the static accessors use later. It runs from initData and again from
     * onPermissionGranted whenever bindScaleDialog is null.
     */
    public final void initBindDialog() {
        // bind dialog box for bond scale
        bindDialogView = LayoutInflater.from(this).inflate(R.layout.bind_scale_dialog, null);
        bindDialogView.setFocusable(true);
        bindDialogView.setFocusableInTouchMode(true);
        LinearLayout ly_on_scale = bindDialogView.findViewById(R.id.lyOnScale);

        bindScaleDialog = new DismissAwarePopupWindow(bindDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-focusable popup does not take key events, so the back key still reaches
        // onBackPressed, which closes it through popupShowing.
        bindScaleDialog.setFocusable(false);
        bindScaleDialog.setOutsideTouchable(false);

        // Closes the popup on back only when this inner view itself holds focus; otherwise
        // onBackPressed handles it.
        ly_on_scale.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideBindDialog();
                    return true;
                }
                return false;
            }
        });

        weightKgText = bindDialogView.findViewById(R.id.tv_weight_kg);
        dialogNameText = bindDialogView.findViewById(R.id.tv_dialog_name);
        weighingGif = bindDialogView.findViewById(R.id.iv_weighing_gif);
        weightLayout = bindDialogView.findViewById(R.id.llWeight);
        heartRateImage = bindDialogView.findViewById(R.id.ivHeartRate);
        heartRateLayout = bindDialogView.findViewById(R.id.llHeartRate);

        // Glide plays the animated weighing image, which shows until the first live weight
        // replaces it.
        Glide.with(context).load(R.mipmap.scalegit).into(weighingGif);
        Glide.with(context).load(R.mipmap.ic_heart_rate).into(heartRateImage);

        // Set the font of estimated weight
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/bebas_neue_regular.OTF");
        weightKgText.setTypeface(typeFace);

        ImageView ivScaleDel = bindDialogView.findViewById(R.id.iv_scale_del);
        // The close icon hides the popup instead of destroying it, so the next weighing reuses the
        // same views.
        ivScaleDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBindDialog();
            }
        });
    }

    /**
     * Inflated popup content; it also serves as the anchor passed to showAtLocation.
     */
    public View bindDialogView;

    /**
     * popupStartTime is stamped when the popup opens, popupEndTime when MOB_STAT_37 is handled,
     * and pageDuration is their difference in seconds.
     */
    public long popupStartTime;
    public long popupEndTime;
    public long pageDuration = 0;

    public static void triggerBindPrompt(MainActivity activity) {
        // Static entry point so MainHandler can show the prompt from its nested class.
        activity.showBindPrompt();
    }

    public final void loadUserConfig() {
        heightCm = settingManager.getHeight();
        settingManager.getSex();
        age = settingManager.getAge();
    }

    /**
     * Fills activityHelper only if it is still null, so an existing DeviceDao instance is kept.
     */
    public final void initDeviceManager() {
        if (activityHelper == null) {
            activityHelper = DeviceDao.getInstance(this);
        }
    }

    /**
     * Spotlights the add button for users whose stored show-case value is below 95. Dismissing it
     * stores 95, so it does not appear again, and starts the home fragment's own guide. Skipping
     * stores nothing, so it shows again on the next entry.
     */
    public final void showGuideCase() {
        try {
            if (95 > settingManager.getShowCaseMain()) {

                FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(this);
                builder.dismissListener((new DismissListener() {
                    @Override
                    public void onDismiss(String tag) {
                        if (getHomeFragment(MainActivity.this) != null) {
                            getHomeFragment(MainActivity.this).initShowCase(MainActivity.this);
                        }
                        getGuidePresenter(MainActivity.this).setShowCaseMain(95);
                    }

                    @Override
                    public void onSkipped(String tag) {
                    }
                }));

                builder.focusOn(iv_add);
                builder.fitSystemWindows(false);
                builder.customView(R.layout.show_case, null);

                FancyShowCaseView f = builder.build();
                f.show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 初始化4个Fragment
     */
    public final void initFragments() {
        // Each fragment is created only when its field is null.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        Bundle bundle = getIntent().getExtras();
        // The launch intent's extras become the home fragment's arguments.
        homeFragment.setArguments(bundle);

        if (nutritionistFragment == null) {
            nutritionistFragment = new Nutritionist1V1ServerFragment();
        }

        if (shoppingFragment == null) {
            shoppingFragment = new JHShoppingFragment();
        }

        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // All four fragments go into one container, and every one except home is hidden.
        // Committing now makes them findable by these tags before switchFragment looks them up;
        // the tags must match the ones passed to switchFragment, including "myFragment" for the
        // mine tab.
        fragmentTransaction.add(R.id.fragment_container, homeFragment, "homeFragment")
                .add(R.id.fragment_container, nutritionistFragment, "nutritionistFragment")
                .add(R.id.fragment_container, shoppingFragment, "shoppingFragment")
                .add(R.id.fragment_container, mineFragment, "myFragment")
                .hide(mineFragment).hide(shoppingFragment).hide(nutritionistFragment)
                .commitNowAllowingStateLoss();
    }

    public void hideConfirmPopupPlaceholder() {
    }

    // confirm popup

    public PopupWindow confirmPopup;

    public void dismissConfirmPopup() {
        if (confirmPopup != null) {
            // Nulling after dismiss makes repeated calls no-ops.
            confirmPopup.dismiss();
            confirmPopup = null;
        }
    }

    /**
     * Builds the bind prompt once and reuses it, and does nothing while the activity is finishing
     * or destroyed. "Yes" opens device search with flag 999. "Later" stores setBindDevice(true),
     * which stops MainHandler from prompting again. Either choice closes the dialog and stops BLE.
     */
    public final void showBindPrompt() {
        if (!isFinishing() && !isDestroyed()) {
            if (confirmBindDialog == null) {
                confirmBindDialog = new ConfirmDialog(this, R.style.dialog, "当前您还未绑定脂肪秤,是否绑定？", new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean decide) {
                        if (decide) {
                            //去绑定
                            Intent intent = new Intent(MainActivity.this, SearchDeviceNewActivity.class);
                            intent.putExtra("flag", 999);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                        } else {
                            //以后再说
                            getBindPresenter(MainActivity.this).setBindDevice(true);
                        }
                        dialog.dismiss();
                        //在线电子秤关闭
                        BodyScaleManager.getInstance().stopBle();
                    }
                });
            }
            confirmBindDialog.setTitle("提醒");
            confirmBindDialog.setPositiveText("是的");
            confirmBindDialog.setNegativeText("以后再说");
            confirmBindDialog.show();
        }
    }

    // online customer service dialog (QQ / WeChat)

    public View chatDialogView;
    public TextView qqText;
    public TextView weixinText;
    public PopupWindow chatPopup;

    public Context appContext;

    /**
     * Builds the customer-service popup lazily on its first showChatPopup. The QQ and WeChat texts
     * come from settings or from loadDietitianInfo.
     */
    public final void initChatDialog() {
        chatDialogView = LayoutInflater.from(this).inflate(R.layout.home_chat_dialog, null);

        chatPopup = new PopupWindow(chatDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chatPopup.setOutsideTouchable(false);
        chatPopup.setFocusable(true);
        chatPopup.setAnimationStyle(R.style.popWindow_anim_style);

        qqText = chatDialogView.findViewById(R.id.tv_qq);
        weixinText = chatDialogView.findViewById(R.id.tv_weixin);

        ImageView ivScaleDel = chatDialogView.findViewById(R.id.iv_scale_del);

        TextView copyQQ = chatDialogView.findViewById(R.id.tv_copy_qq);
        TextView copyWx = chatDialogView.findViewById(R.id.tv_copy_weixin);

        ivScaleDel.setOnClickListener(v -> {
            dismissChatPopupIfShowing();
        });

        copyQQ.setOnClickListener(v -> {
            String qq = qqText.getText().toString();
            // Nothing is copied while the number is still empty, as it is before it has been
            // loaded.
            if (!TextUtils.isEmpty(qq)) {
                ColorUtils.copyText(appContext, qq);
                ToastUtils.showShort(getString(R.string.Copied_to_Clipboard_qq));
            }
        });

        copyWx.setOnClickListener(v -> {
            String wx = weixinText.getText().toString();
            if (!TextUtils.isEmpty(wx)) {
                ColorUtils.copyText(appContext, wx);
                ToastUtils.showShort(getString(R.string.Copied_to_Clipboard_weixin));
                // After copying, WeChat is opened through its URL scheme with request code 1001.
                // When no app handles the scheme the exception is caught and a toast shown, and
                // onActivityResult marks the return so the next back press is swallowed.
                try {
                    dismissChatPopupIfShowing();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("weixin://");
                    intent.setData(content_url);
                    startActivityForResult(intent, 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(this, "未安装微信");
                }
            }
        });

        loadDietitianInfo();
    }

    /**
     * Used on destroy: dismisses and drops the popup. dismissChatPopupIfShowing only hides it so
     * that it can be reused.
     */
    public void dismissChatPopup() {
        if (chatPopup != null) {
            chatPopup.dismiss();
            chatPopup = null;
        }
    }

    public void dismissChatPopupIfShowing() {
        if (chatPopup != null) {
            if (chatPopup.isShowing()) {
                chatPopup.dismiss();
            }
        }
    }

    /**
     * Puts the popup back in its waiting state (number hidden, animation visible) for the next
     * opening and always stops BLE. MOB_STAT_37 is posted only if the popup was showing, so one
     * opening records one duration.
     */
    public void hideBindDialog() {
        weightKgText.setVisibility(View.GONE);
        weighingGif.setVisibility(View.VISIBLE);
        stopScaling();
        if (bindScaleDialog != null) {
            if (bindScaleDialog.isShowing()) {
                bindScaleDialog.dismiss();

                MessageDispatcher.sendMessage(mainHandler, 1, Constant.MOB_STAT_37);
            }
        }
        popupShowing = false;
    }

    /**
     * Used on destroy: dismisses and drops the popup without stopping BLE.
     */
    public void dismissBindDialog() {
        if (bindScaleDialog != null) {
            bindScaleDialog.dismiss();
            bindScaleDialog = null;
            popupShowing = false;
        }
    }

    @Override
    public void onDestroy() {
        // Popups are dismissed before super.onDestroy so that no window stays attached to the
        // finished activity.
        dismissChatPopup();
        dismissBindDialog();
        dismissConfirmPopup();

        EventBus.getDefault().unregister(this);
        // Queued messages are removed and the static handler nulled, so later posts through
        // getHandler find no handler and reach no dead activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        DatabaseManager.getInstance().close();

        // The bind prompt is closed only when it exists and is showing.
        if (confirmBindDialog != null && confirmBindDialog.isShowing()) {
            confirmBindDialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event == null) {
            return;
        }

        if (event.equalsIgnoreCase("JPUSH_TO_MESSAGE_800X")) {
        } else if (event.equalsIgnoreCase("REFRESH_MINE_DATA")) {
            presenter.loadMinePagerData();
            nutritionistFragment.reload();
            shoppingFragment.reload();
        } else if (event.equalsIgnoreCase("EVENT_CODE_9996")) {
            if (layoutFooter != null) {
                footerHidden = false;
                layoutFooter.setVisibility(View.VISIBLE);
            }
        } else if (event.equalsIgnoreCase("EVENT_CODE_9997")) {
            if (layoutFooter != null) {
                footerHidden = true;
                layoutFooter.setVisibility(View.GONE);
            }
        } else if (event.equals("EVENT_STRING_POPUP_WINDOW_DISMISSED")) {
            popupShowing = false;
        } else if (event.equals("EVENT_STRING_OF_RESUME_AFTER_GUIDE_LOSEPLANMASK")) {
            checkLosePlanMask();
        } else if (event.equals("EVENT_STRING_OF_CHANGE_TO_PLAY_KNOWLEDGE")) {
            // The tab switch is committed asynchronously, so the follow-up event is posted 50 ms
            // later, once the shop fragment has been shown.
            checkShopTab();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE");
                }
            }, 50);
        } else if (event.equals("EVENT_STRING_SHOW_TAB_SHOP")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkShopTab();
                }
            });
        }
    }

    // 体重相关
    @Override
    @RequiresApi(api = 23)
    public void onPermissionDenied(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (LocationUtils.helper.isPermissionLimited(this)) {
                showCommonDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                        getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean decide) {
                        if (decide) {
                            LocationSettingsUtils.openAppSettings(MainActivity.this);
                        } else {
                            ToastUtils.showToast(MainActivity.this, R.string.location_permission_is_prohibited);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                ToastUtils.showToast(this, R.string.location_permission_is_prohibited);
            }
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            boolean locationControl = checkLocationPermission();
            if (!locationControl) {
                return;
            }

            if (LocationUtils.helper.isServiceOff(this)) {
                showCommonDialog(getString(R.string.turnOnLocationServices),
                        getString(R.string.manuallyTurnOnLocationServices),
                        getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean decide) {
                                if (decide) {
                                    LocationSettingsUtils.openLocationSettings(MainActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });
                return;
            }

            List<Device> list = activityHelper.getAllDevices();
            if (list != null && !list.isEmpty()) {

                // The weighing popup does not open over the customer-service popup.
                if (chatPopup != null && chatPopup.isShowing()) {
                    return;
                }

                if (bindScaleDialog == null) {
                    initBindDialog();
                }
                // An already open popup returns early, so its start time and BLE session are not
                // reset.
                if (bindScaleDialog == null || bindScaleDialog.isShowing()) {
                    return;
                }

                loadUserConfig();
                Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/bebas_neue_regular.OTF");
                weightKgText.setTypeface(typeFace);
                // Restarts the duration clock that MOB_STAT_37 measures against.
                pageDuration = 0;
                popupStartTime = System.currentTimeMillis();
                weighingGif.setVisibility(View.VISIBLE);
                weightKgText.setVisibility(View.INVISIBLE);
                bindScaleDialog.showAtLocation(bindDialogView, Gravity.CENTER, 0, 0);
                dialogNameText.setText("你好," + settingManager.getNickname());

                LogUtils.debug("popupWindow userinfo after before iHeight = " + heightCm + " iAge = " + age);
                // Implausible settings fall back to the defaults: a height of 95 becomes 170 and
                // an age of 7 becomes 18; values of 100 or more and 10 or more are kept.
                heightCm = heightCm < 100 ? 170 : heightCm;
                age = age < 10 ? 18 : age;
                LogUtils.debug("popupWindow userinfo  after filter iHeight = " + heightCm + " iAge = " + age);

                initDeviceManager();

                // 清空锁定包
                lastWeightBean = null;

                // 清除上次秤数据
                resetOfflineWeights();

                // popupShowing is set only after the scale callback is in place.
                setupScaleCallback();
                popupShowing = true;
            } else {
                Intent intent = new Intent(this, SearchDeviceNewActivity.class);
                intent.putExtra("flag", 999);
                startActivity(intent);
            }
        }
    }

    public ArrayList<WeightOfflineBean> pendingWeights;
    public ArrayList<WeightOfflineBean> offlineWeights;

    /**
     * Reuses the existing lists when present and otherwise creates them, so both are empty and
     * non-null after the call.
     */
    public final void resetOfflineWeights() {
        if(pendingWeights == null) {
            pendingWeights = new ArrayList<>();
        }else {
            pendingWeights.clear();
        }

        if(offlineWeights == null) {
            offlineWeights = new ArrayList<>();
        }else {
            offlineWeights.clear();
        }
    }

    public void stopScaling() {
        BodyScaleManager.getInstance().stopBle();
    }

    /**
     * Latest stable reading from the scale. onStableData sets it, onPermissionGranted clears it,
     * and MEASURE_STABLE_DATA passes it to HomeFragment.
     */
    public HistoricalResult.ObjBean.ListBean lastWeightBean;

    /**
     * 设置测量回传数据
     */
    public final void setupScaleCallback() {
        List<Device> deviceList = activityHelper.getDeviceList2();
        if (FatDataRepository.getSortedUsers() == null) {
            ToastUtils.showMessage(context, "未添加用户，请添加用户信息后再上称。");
            return;
        }

        settingManager.getUid();

        weightLayout.setVisibility(View.VISIBLE);
        heartRateLayout.setVisibility(View.GONE);

        //获取当前用户的信息
        UserModel model = FatDataRepository.getUserByUid(settingManager.getUid());

        //开始绑定设备
        BodyScaleManager.getInstance().startBinding(deviceList, model);

        BodyScaleManager.getInstance().setOnScaleDataListener(new ScaleDataListener2() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onDeviceDetected(Device deviceId) {

            }

            @Override
            public void onScanStop() {
            }

            // The first live weight swaps the animation for the number. The float is shown as
            // received, followed by the unit label; it is not converted the way stable readings
            // are.
            @Override
            public void onWeightChanged(float weight) {
                if (weighingGif != null && weighingGif.getVisibility() != View.INVISIBLE) {
                    weighingGif.setVisibility(View.INVISIBLE);
                }
                if (weightKgText != null && weightKgText.getVisibility() != View.VISIBLE) {
                    weightKgText.setVisibility(View.VISIBLE);
                }
                String wStr = weight + UnitFormatter.format(UserPrefs.getInstance(context).getWeightUnit());

                if (weightKgText != null) {
                    weightKgText.setText(wStr);
                }
            }

            @Override
            public void onStableData(HistoricalResult.ObjBean.ListBean bean, Device deviceId, boolean isLocked) {
                weightLayout.setVisibility(isLocked ? View.GONE : View.VISIBLE);
                heartRateLayout.setVisibility(isLocked ? View.VISIBLE : View.GONE);
                if (!isLocked) {
                    if (bean != null && bean.getWeightKg() > 0) {
                        setLastWeightBean(MainActivity.this, bean);
                        weightKgText.setVisibility(View.VISIBLE);
                        String weightStr = AccuracyConverter.convert(UnitConverter.toUnit(UserPrefs.getInstance().getWeightUnit()), bean.getWeightKg(), deviceId.getDeviceAccuracyType());
                        getWeightKgText(MainActivity.this).setText(weightStr);
                        MessageDispatcher.sendMessage(getHandler(), null, Constant.MEASURE_STABLE_DATA);
                    }
                } else {
                    LogUtils.debug("lockedData() 正在测量心率");
                }
            }
        });

    }

    /**
     * Runs after the guide resumes. In lose-weight mode, and only the first time, it scrolls home
     * to the lose-weight section, clears the one-time flag and shows the mask that tv_i_know
     * closes.
     */
    public final void checkLosePlanMask() {
        LogUtils.debug("checkMainLosePlanMask LoseWeightMode = " + settingManager.isLoseWeightMode());

        // 如果是第一次进入遮罩
        if (settingManager.isLoseWeightMode() && settingManager.isFirstLosePlanMask()) {

            homeFragment.scrollToLoseWeight();

            // 清除第一次减肥勾引标记
            settingManager.setFirstLosePlanMask(false);

            // 显示遮罩
            lay_mask_first_lose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows home without checking radio_home; callers that need the tab button updated check it
     * themselves.
     */
    public final void showHomeTab() {
        currentTab = 0;
        TabStats.instance.recordTab(0);

        switchFragment(homeFragment, "homeFragment");
    }

    public void startWeighing() {
        checkBluetoothPermission();
    }

    public final void showShoppingTab() {
        // Tapping shop while it is already showing reloads it instead of switching.
        if (currentTab == 2 && radio_play.isChecked()) {
            if (shoppingFragment != null) {
                shoppingFragment.reload();
                return;
            }
        }
        if (mineFragment != null) {
            // 检查如果已经获取了则不需要再次获取了
            if (null == MineFragment.minePagerDataVo) {
                mineFragment.getMyHomePageData();
            }
        }

        ivChart.setVisibility(View.GONE);
        currentTab = 2;
        TabStats.instance.recordTab(2);

        switchFragment(shoppingFragment, "shoppingFragment");
        main_tab_id_shop_new_icon.setVisibility(View.GONE);
    }

    /**
     * check() fires the group listener (which only counts the event for radio_play), so the actual
     * switch is done here unless the shop tab is already current.
     */
    public void checkShopTab() {
        if (radioGroup != null) {
            radioGroup.check(radio_play.getId());
            if (currentTab != 2) {
                showShoppingTab();
            }
        }
    }

    /**
     * 防止碎片重复创建重叠的方法
     */
    public final synchronized void switchFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        LogUtils.debug("tag= " + tag);
        LogUtils.debug("class Name = " + fragment.getClass().getName());

        for (Fragment f : fragments) {
            transaction.hide(f);
        }
        Fragment tmpFragment = fragmentManager.findFragmentByTag(tag);
        if (tmpFragment != null) {
            transaction.show(tmpFragment);
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LinearLayout getHeartRateLayout(MainActivity activity) {
        return activity.heartRateLayout;
    }

    public static HistoricalResult.ObjBean.ListBean getLastWeightBean(MainActivity activity) {
        return activity.lastWeightBean;
    }

    public static HistoricalResult.ObjBean.ListBean setLastWeightBean(MainActivity activity,HistoricalResult.ObjBean.ListBean data) {
        activity.lastWeightBean = data;
        return data;
    }

    @Bind(R.id.ivMaskTopPart)
    public ImageView ivMaskTopPart;
    /**
     * Clicks on the mask itself fall to default and do nothing, so the mask closes only through
     * tv_i_know.
     */
    @OnClick({R.id.iv_Chart, R.id.lay_mask_first_lose, R.id.tv_i_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Chart: {
                showChatPopup();
            }
            break;

            case R.id.tv_i_know: {
                lay_mask_first_lose.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens the customer-service popup only when the weighing popup is not up and a network is
     * available. It fills the numbers cached in settings and fetches them again when the QQ number
     * is missing.
     */
    public void showChatPopup() {
        if (bindScaleDialog != null && bindScaleDialog.isShowing()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            return;
        }
        if (chatPopup == null) {
            initChatDialog();
        }
        if (chatPopup == null || chatPopup.isShowing())
            return;

        String wxPhoneText = settingManager.getPhoneChat();

        String qqChatText = settingManager.getQqChat();

        if (!TextUtils.isEmpty(wxPhoneText) && null != weixinText) {
            weixinText.setText(wxPhoneText);
        }
        if (!TextUtils.isEmpty(qqChatText)) {
            if (null != qqText) {
                qqText.setText(qqChatText);
            }
        } else {
            loadDietitianInfo();
        }

        chatPopup.showAtLocation(chatDialogView, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches the WeChat and QQ contact numbers. On msg 200 it stores every non-empty number in
     * settings and writes it into the popup when the popup exists; errors are ignored.
     */
    public final void loadDietitianInfo() {
        boolean network = NetworkUtils.isNetworkAvailable(this);
        if(!network) {
            return;
        }

        UserApi.fetchConfig(new ResponseCallback() {
            @Override
            public void onResponse(String result, int id) {
                GetDietitianInfo vo = JsonUtils.fromJson(GetDietitianInfo.class, result);

                if (vo != null) {
                    if(vo.getMsg() == 200) {
                        String wx_num = vo.getObj().getWeChatNum();
                        String qq_num = vo.getObj().getQqGroupNum();
                        if (!TextUtils.isEmpty(wx_num)) {
                            getWeChatPresenter(MainActivity.this).setPhoneChat(wx_num);
                            if (getWeixinText(MainActivity.this) != null) {
                                getWeixinText(MainActivity.this).setText(wx_num);
                            }
                        }
                        if (!TextUtils.isEmpty(qq_num)) {
                            getQqPresenter(MainActivity.this).setQqChat(qq_num);
                            if (getQqText(MainActivity.this) != null) {
                                getQqText(MainActivity.this).setText(qq_num);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Call request, Exception e, int id) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JPushVo vo) {
        if (vo.isJump()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("code", vo.getType());
            intent.putExtra("code_extra", vo);
            intent.putExtra("JpushFlag", true);
            startActivity(intent);
            EventBusHelper.getInstance().register(this);
            EventBusHelper.getInstance().release();
        } else {
            onEventReceiver(vo);
        }
    }

    /**
     * Push codes 8000 and 8001 open the payload URL through ShopRouter with route 0 or 4 and
     * return when the JSON is missing. Codes 8002 and 8003 select a tab by checking its radio,
     * which runs the group listener. Code 8004 first performs a click, so that showShoppingTab
     * runs, and then checks radio_play.
     */
    private void onEventReceiver(JPushVo vo) {

        JSONObject json = vo.getJsonObject();

        switch (vo.getType()) {

            case 8000: {
                if (json == null) {
                    return;
                }
                String url = json.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    ShopRouter.openByCode(this, 0, url);
                }
                break;
            }

            case 8001: {
                if (json == null) {
                    return;
                }
                String url = json.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    ShopRouter.openByCode(this, 4, url);
                }
                break;
            }

            case 8002: {

                if (radioGroup != null) {
                    radioGroup.check(R.id.radio_home);
                }
                break; // 首页
            }

            case 8003: {
                if (radioGroup != null) {
                    radioGroup.check(R.id.radio_nutritionist);
                }
                break;
            }
            case 8004: {
                if (radioGroup != null) {
                    radio_play.performClick();
                    radioGroup.check(R.id.radio_play);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes handleJPushIntent read the new extras.
        setIntent(intent);
        handleJPushIntent();
    }

    /**
     * Acts on push extras only when JpushFlag is true: codes 0 to 3 open community screens, 4 and
     * 5 clear the badge (4 also prompts a meal-time switch), and 8000 to 8004 go to
     * onEventReceiver. getExtras returns a copy, so the keys are removed from the intent itself,
     * and a later focus gain then finds no flag and does not repeat the action.
     */
    public final void handleJPushIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        int code = bundle.getInt("code", -1);
        boolean JpushFlag = bundle.getBoolean("JpushFlag", false);

        LogUtils.info("MainActivity->messageCheck(): code = " + code);

        if(!JpushFlag){
            return;
        }

        switch (code) {


            case 0: {
                startActivity(new Intent(this, CommunityNoticeActivity.class));
                break;
            }
            case 1: {
                startActivity(new Intent(this, CommunityCommentsListActivity.class));
                break;
            }
            case 2: {
                startActivity(new Intent(this, CommunityLikeListActivity.class));
                break;

            }
            case 3: {
                startActivity(new Intent(this, CommunityNewestFollowActivity.class));
                break;
            }
            case 4: {
                EventBus.getDefault().post("EVENT_STRING_OF_MEAL_TIME");     //提示询问切换饭点
                BadgeUtils.setBadge(context, 0);
                break;
            }
            case 5:
                BadgeUtils.setBadge(context, 0);
                break;

            case 8000:
            case 8001:
            case 8002:
            case 8003:
            case 8004:
                // The JPushVo stored under code_extra by onEvent carries the payload that
                // onEventReceiver needs.
                onEventReceiver((JPushVo) bundle.getSerializable("code_extra"));
                break;

            default:
                break;
        }

        getIntent().removeExtra("code");
        bundle.remove("code");
        getIntent().removeExtra("JpushFlag");
        bundle.remove("JpushFlag");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain rechecks the intent, which also covers a push that launched the activity
        // from scratch.
        if (hasFocus) {
            handleJPushIntent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshOnResume();

        BadgeUtils.refreshBadge(context);

        if (presenter != null) {
            // Mine-page data is reloaded on every resume.
            presenter.loadMinePagerData();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Immersive mode and the remote calls run after onCreate has finished, when presenter and
        // views exist.
        ImmersiveHelper.apply(this, false, false);

        loadShopUrls();
        presenter.loadMemberInfo();
        presenter.loadStringData();
    }

    /**
     * Reads the shop and dietician URLs for the stored uid. An order URL of "0" leaves everything
     * unchanged. Otherwise a goods URL of "0" clears the shopping URL, and any other value stores
     * the non-empty dietician and goods URLs. For example, order "a" with goods "0" ends in
     * setShoppingUrl(null).
     */
    public final void loadShopUrls() {
        String uid = settingManager.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        PlatformInfoApi.fetchPlatformInfo(uid, new JsonResponseCallback<PlatformInfoQuery>(PlatformInfoQuery.class) {
            @Override
            public void onResponse(PlatformInfoQuery vo, int id) {

                if (vo == null || vo.getObj() == null)
                    return;

                if (!TextUtils.equals(vo.getObj().getShopOrderUrl(), "0")) {

                    if (TextUtils.equals(vo.getObj().getShopGoodsUrl(), "0")) {
                        getShopOrderPresenter(MainActivity.this).setShoppingUrl(null);
                    } else {
                        vo.getObj().getShopOrderUrl();
                        String shopGoodsUrl = vo.getObj().getShopGoodsUrl();

                        String dieticianServiceUrl = vo.getObj().getDieticianServiceUrl();
                        if (!TextUtils.isEmpty(dieticianServiceUrl)) {
                            getDieticianPresenter(MainActivity.this).setNutritionistUrl(dieticianServiceUrl);
                        }

                        if (!TextUtils.isEmpty(shopGoodsUrl)) {
                            LogUtils.debug("shopping url = " + shopGoodsUrl);
                            getShopPresenter(MainActivity.this).setShoppingUrl(shopGoodsUrl);
                        }
                    }
                }
                LogUtils.info("商品：" + vo.getObj().getShopGoodsUrl() + "订单：" + vo.getObj().getShopOrderUrl());
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });
    }

    /**
     * Set when WeChat returns with request 1001, so the next back press only clears it.
     */
    public boolean weixinReturned = false;

    /**
     * Each check below either consumes the back key or passes it on, in this order: full-screen
     * nutritionist page, return from WeChat, fragment back handling, weighing popup, shop page,
     * nutritionist page, then press twice to exit.
     */
    @Override
    public void onBackPressed() {
        // FullScreen mode
        if (footerHidden && nutritionistFragment != null && currentTab == 1) { // 0: home, 1: nutritionist, 2: shop
            nutritionistFragment.onBackPressedOnJs();
            return;
        }

        // returned from Wechat
        if (weixinReturned) {
            weixinReturned = false;
            return;
        }

        if (FragmentBackHelper.handleBackPress(getSupportFragmentManager())) {
            return;
        }

        // try to close pair result dialog
        if (popupShowing) {
            hideBindDialog();
            return;
        }

        // 商品页按返回键，如果商品页已处理则返回，否则由MainActivity处理
        if (currentTab == 2
                && shoppingFragment != null) {
            if (shoppingFragment.onBackPressed()) {
                return;
            }
        }

        // 营养师页按返回键，由营养师页处理
        if (currentTab == 1
                && nutritionistFragment != null) {
            if (nutritionistFragment.onBackPressed()) {
                return;
            }
        }

        // 允许直接退app（用点按返回按钮2次来表现）
        long currentTime = System.currentTimeMillis();
        // A press at 10 000 ms shows the toast. A second press at 11 500 ms is within 2000 ms and
        // exits, while one at 12 500 ms shows the toast again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showLongToast(this, R.string.exitApp);
            lastBackPressTime = currentTime;
            return;
        }

        EventBusHelper.getInstance().release();
        this.finishAffinity();
        // System.exit ends the process, so the super call after it does not run.
        System.exit(0);

        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any result code other than RESULT_CANCELED (0) for request 1 restarts the weighing
            // flow.
            if (resultCode != 0) {
                startWeighing();
            }
        }

        switch (requestCode) {
            case 1001:
                weixinReturned = true;
                break;
            case 200: {
                LogUtils.info("###onActivityResult(): INSTALL_APK_REQUESTCODE");
                // Request 200 resumes installing the downloaded APK, passing the activity from
                // activityRef.
                DownloadService.installApk(getApplicationContext(), activityRef.get(), DownloadService.apkFile);
                break;
            }
            case 3002: {
                EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
                break;
            }
            default:
                break;
        }
    }

    public static Context getAppContext(MainActivity activity) {
        return activity.appContext;
    }

    /**
     * Returns settingManager, the shared UserPrefs. Every getter below that returns UserPrefs
     * hands back this same object under another name.
     */
    public static UserPrefs getShopPresenter(MainActivity activity) {
        return activity.settingManager;
    }

    public static HomeFragment getHomeFragment(MainActivity activity) {
        return activity.homeFragment;
    }

    public static UserPrefs getGuidePresenter(MainActivity activity) {
        return activity.settingManager;
    }


    public static UserPrefs getBindPresenter(MainActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getWeChatPresenter(MainActivity activity) {
        return activity.settingManager;
    }


    public static UserPrefs getQqPresenter(MainActivity activity) {
        return activity.settingManager;
    }

    public static void reloadShoppingTab(MainActivity activity) {
        activity.showShoppingTab();
    }

    /**
     * Null after onDestroy, so code that posts through this must run while the activity is alive.
     */
    public static MainHandler getHandler() {
        return mainHandler;
    }

    public static ImageView getWeighingGif(MainActivity activity) {
        return activity.weighingGif;
    }

    public static TextView getWeightKgText(MainActivity activity) {
        return activity.weightKgText;
    }

    public static LinearLayout getWeightLayout(MainActivity activity) {
        return activity.weightLayout;
    }

    public static TextView getWeixinText(MainActivity activity) {
        return activity.weixinText;
    }

    public static TextView getQqText(MainActivity activity) {
        return activity.qqText;
    }

    public static UserPrefs getDeviceHelper(MainActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getDevicePresenter(MainActivity activity) {
        return activity.settingManager;
    }

    public static boolean isFirstPromptShown(MainActivity activity) {
        return activity.firstPromptShown;
    }

    public static boolean setFirstPromptShown(MainActivity activity, boolean data) {
        activity.firstPromptShown = data;
        return data;
    }

    public static long getPopupEndTime(MainActivity activity) {
        return activity.popupEndTime;
    }

    public static long setPopupEndTime(MainActivity activity, long data) {
        activity.popupEndTime = data;
        return data;
    }

    public static long getPageDuration(MainActivity activity) {
        return activity.pageDuration;
    }

    public static long setPageDuration(MainActivity activity, long data) {
        activity.pageDuration = data;
        return data;
    }

    public static long getPopupStartTime(MainActivity activity) {
        return activity.popupStartTime;
    }

    public static UserPrefs getUserPresenter(MainActivity activity) {
        return activity.settingManager;

    }

    @SuppressWarnings("rawtypes")
    public static void trackEvent(MainActivity activity, String eventId, Map eventParams) {
        activity.trackEventWithParams(eventId, eventParams);
    }

    /**
     * Closes the loading dialog once MainHandler receives the end of history sync.
     */
    public static void handleHistoryLoaded(MainActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static UserPrefs getShopOrderPresenter(MainActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getDieticianPresenter(MainActivity activity) {
        return activity.settingManager;
    }

}
