/*
 * Hosts the version 2 main screen. A bottom radio group switches among four fragments kept in one
 * container, Bluetooth scale readings are passed to the home fragment, and the account's device
 * list from the server replaces the local device records. findViews binds the views, creates the
 * fragments and requests the device list, and setListeners needs those views and fragments already
 * in place. Network results and the delayed start of the sync service all go through one
 * PreviewHandler, and onDestroy cancels its pending work. Tab state lives in showIndex and
 * isActivityShow, and isActivityShow also gates Bluetooth data.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.itingchunyu.badgeview.BadgeTextView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.checkUpdate.CheckUpdateUtils;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.service.SQLite3Service;
import com.dornenex.nutritionscale.ui.BaseBleActivity;
import com.dornenex.nutritionscale.business.login.LoginActivity;
import com.dornenex.nutritionscale.business.community.CommunityCommentsListActivity;
import com.dornenex.nutritionscale.business.community.CommunityLikeListActivity;
import com.dornenex.nutritionscale.business.community.CommunityNewestFollowActivity;
import com.dornenex.nutritionscale.business.community.CommunityNoticeActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityCommunityFragment;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.home.curve.HistoryCurveFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.ui.fragment.MyFragment;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.vise.baseble.ViseBluetooth;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 版本2主界面
 */
public class Main2Activity extends BaseBleActivity {

    @Bind(R.id.radioGroup1)
    RadioGroup radioGroup;
    @Bind(R.id.radio_history)
    RadioButton radio_history;
    @Bind(R.id.radio_play)
    RadioButton radioPlay;
    @Bind(R.id.radio_home)
    RadioButton radioHome;
    @Bind(R.id.radio_mine)
    RadioButton radio_mine;

    private SettingManager settingManager;

    private HistoryCurveFragment historyCurveFragment;//历史曲线fragment
    private Home2Fragment homeFragment;//主界面fragment
    private CommunityCommunityFragment communityFragment;//社区列表fragment
    private MyFragment myFragment;//个人信息fragment

    /**
     * True while the home tab is chosen, but onStart and onResume also set it true whatever tab is
     * shown. receiveBleData forwards readings only while it is true.
     */
    public boolean isActivityShow = false;

    private BadgeTextView badgeTextView;

    //控制当前所在界面
    public FragmentManager fragmentManager;

    /**
     * Shared by the device-list request, the token check and the delayed service start, so
     * removing its callbacks in onDestroy stops whatever of these is still queued.
     */
    private PreviewHandler mHandler = new PreviewHandler(Main2Activity.this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void findViews() {
        // Fills the @Bind fields before initFragment or setListeners touches radioGroup; without
        // it those fields stay null.
        ButterKnife.bind(this);
        ActivityManagers.getInstance().pushActivity(Main2Activity.this);
        badgeTextView = new BadgeTextView(this);
        settingManager = new SettingManager(this);
        // Sets the stored weight unit to 0 every time this screen builds its views.
        settingManager.setWeightUnit(0);
        // Creates the four fragments and shows home; the tab listener relies on these references
        // being non-null.
        initFragment();
        loadDeviceList();
        // Registers the current uid as this device's push alias, then resumes push delivery in
        // case it had been stopped.
        JPushInterface.setAlias(getApplicationContext(), 10, settingManager.getUid());
        JPushInterface.resumePush(this);
    }

    @Override
    protected void setListeners() {
        //设置RadioButton监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each tab records its position in showIndex (home 0, history 1, mine 3) so that a
                // refused community tap can restore it. Only the home tab sets isActivityShow to
                // true.
                switch (checkedId) {
                    case R.id.radio_mine:
                        //我的
                        showIndex = 3;
                        isActivityShow = false;
                        showFragment(myFragment);

                        break;
                    case R.id.radio_history://历史曲线
                        isActivityShow = false;
                        showIndex = 1;
                        showFragment(historyCurveFragment);
                        break;
                    case R.id.radio_home://主界面
                        isActivityShow = true;
                        showIndex = 0;
                        showFragment(homeFragment);
                        break;
                    case R.id.radio_play: //社区
                        // Community opens only when the signed-in uid equals the main account uid,
                        // and it leaves showIndex at the previous tab.
                        if (settingManager.getMainUid().equals(settingManager.getUid())) {
                            isActivityShow = false;
                            showFragment(communityFragment);
                        } else {
                            // For a sub-user the tap is undone: the tab named by showIndex is
                            // re-checked, which runs this listener again for that tab and re-shows
                            // its fragment, and then a toast says sub-users cannot view the
                            // community.
                            radioPlay.setChecked(false);
                            if (showIndex == 0) {
                                radioHome.setChecked(true);
                            } else if (showIndex == 1) {
                                radio_history.setChecked(true);
                            } else if (showIndex == 3) {
                                radio_mine.setChecked(true);
                            }
                            ToastUtil.show(getApplication(), "当前是子用户不能查看社区");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void init() {
        // The extras choose a community page to open on top, e.g. code 3 opens the comments list.
        // When no code is present, getInt returns 0, no case matches and only this screen shows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int code = bundle.getInt("code");
            LogUtil.e("****code-->" + code);
            switch (code) {
                case 1://通知界面
                    startActivity(new Intent(Main2Activity.this, CommunityNoticeActivity.class));
                    break;
                case 2://点赞界面
                    startActivity(new Intent(Main2Activity.this, CommunityLikeListActivity.class));
                    break;
                case 3://评论界面
                    startActivity(new Intent(Main2Activity.this, CommunityCommentsListActivity.class));
                    break;
                case 4://新关注
                    startActivity(new Intent(Main2Activity.this, CommunityNewestFollowActivity.class));
                    break;

            }
        }

        // Initialises the shared Bluetooth helper only if it has no manager yet, so re-entering
        // this screen does not initialise it twice.
        if (ViseBluetooth.getInstance().getBluetoothManager() == null){
            ViseBluetooth.getInstance().init(this);
        }

        CheckUpdateUtils.checkUpdate(this, false, false);
        // 延时启动数据同步服务
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(Main2Activity.this, SQLite3Service.class));
            }
        }, 3000);
    }

    private void loadDeviceList() {
        // Skipped when no phone number is stored. The phone number and token form the request, and
        // mHandler is passed so the outcome can reach PreviewHandler, which handles
        // GET_DEVICE_LIST_SUCCESS and GET_DEVICE_LIST_FAIL.
        if (settingManager != null && !TextUtils.isEmpty(settingManager.getPhoneNumber())) {
            Map<String, String> mPostMap = new HashMap<String, String>();
            mPostMap.put("createAccount", settingManager.getPhoneNumber());
            mPostMap.put("token", settingManager.getToken());
            DeviceTask.getDeviceList(this, CommonData.GET_DEVICE_LIST, mPostMap, mHandler);

        }
    }

    /**
     * Passes mHandler, whose CHECK_TOKEN_FAIL case opens the login screen.
     */
    private void checkToken() {
        UserTask.checkToken(settingManager.getToken(), mHandler);
    }

    /**
     * Reaches the activity through a WeakReference and drops every message once the activity is
     * gone or finishing.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<Main2Activity> ref;

        PreviewHandler(Main2Activity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Main2Activity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case Constant.GET_DEVICE_LIST_SUCCESS://获取设备列表成功
                    DeviceEntity deviceResult = ((DeviceEntity) msg.obj);
                    // A null result or null list leaves local devices untouched. Otherwise every
                    // local device is deleted first, so the store ends up holding just the server
                    // list, and an empty list simply clears it.
                    if (deviceResult != null && deviceResult.getObj() != null) {
                        if (deviceResult.getObj() != null) {
                            List<DeviceEntity.ObjBean> list = deviceResult.getObj();
                            LogUtil.e("***list***" + list.size());
                            if (list.isEmpty())
                                activity.deviceService.deleteAllDevice();
                            else if (list.size() > 0) {
                                activity.deviceService.deleteAllDevice();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                Device device = new Device();
                                device.setId(list.get(i).getUid());
                                device.setDeviceAddress(list.get(i).getMacAddress());
                                // The model text "ca" in any letter case gives type 1, and any
                                // other model, null included, gives 2: "CA" gives 1, "cb" gives 2.
                                device.setDeviceType("ca".equalsIgnoreCase(list.get(i).getModel()) ? 1 : 2);
                                device.setDeviceName(list.get(i).getBalanceName());

                                LogUtil.e("***device***" + device);
                                activity.deviceService.saveDevice(device);
                            }
                        }
                    }
                    break;
                case Constant.CHECK_TOKEN_FAIL://token失效
                    // An expired token sends the user to the login screen; this screen is not
                    // finished here.
                    startActivity(new Intent(Main2Activity.this, LoginActivity.class));
                    LogUtil.e("***token失效***");
                    break;
                case Constant.CHECK_TOKEN_SUCCESS://token有效
                    LogUtil.e("***token有效***");
                    break;
                case Constant.GET_DEVICE_LIST_FAIL://获取设备列表失败
                    // Local devices are cleared even on failure. The bind prompt appears only when
                    // the user has not declined it before, it has not yet shown in this activity,
                    // and the launching intent lacks a true FIRST_REGISTER extra.
                    boolean flag = getIntent().getBooleanExtra("FIRST_REGISTER", false);
                    LogUtil.e("***获取失败****flag-->" + flag);
                    activity.deviceService.deleteAllDevice();
                    if (settingManager != null && !settingManager.isHintBindDevice()
                            && !isDialogShowed && !flag) {
                        showBindDevice();
                        isDialogShowed = true;
                    }
                    break;
            }
        }
    }

    /**
     * Last tab shown other than community (0 home, 1 history, 3 mine); it starts at 0 to match the
     * home fragment added in initFragment.
     */
    private int showIndex = 0;
    /**
     * Limits the bind-device prompt to once per activity instance.
     */
    private boolean isDialogShowed = false;

    private void showBindDevice() {
        String content = "当前您还未绑定脂肪秤,是否绑定？";
        new CommonDialog(this, R.style.dialog, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming opens device search with extra flag 999, and declining stores the
                // choice so GET_DEVICE_LIST_FAIL no longer prompts. Either way the dialog closes.
                if (confirm) {
                    Intent intent = new Intent(Main2Activity.this, SearchDeviceNewActivity.class);
                    intent.putExtra("flag", 999);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                } else {
                    settingManager.setHintBindDevice(true);
                }
                dialog.dismiss();
            }
        }).setTitle("提醒").setPositiveButton("是的").setNegativeButton("以后再说").show();
    }

    public void stopBle() {
        // Stops scanning before closing the Bluetooth link, both through BaseBleActivity helpers.
        stopScanKeepingCallback();
        sendCloseBle();
    }

    /**
     * 初始化四个Fragment
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        homeFragment = new Home2Fragment();
        historyCurveFragment = new HistoryCurveFragment();
        communityFragment = new CommunityCommunityFragment();
        myFragment = new MyFragment();
        // Only the home fragment is added now; the other three are added the first time
        // showFragment receives them.
        fragmentManager.beginTransaction().add(R.id.fragment_container, homeFragment).commit();
    }

    /**
     * 在显示某个Fragment前，先隐藏其他的Fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            // Hides only the four tab fragments, each in its own transaction, and leaves any other
            // fragment in the manager alone. commitAllowingStateLoss lets this run after state is
            // saved, at the cost of losing the change on restore.
            if (f == homeFragment || f == historyCurveFragment || f == myFragment || f == communityFragment) {
                fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }
        // A fragment already in the manager is shown. A new one is added to the container, which
        // makes it visible, unless isAdded reports it already attached.
        if (fragments.contains(fragment)) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            if (!fragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void updateConnectStatus(int status) {
        LogUtil.e("***蓝牙连接状态***" + status + "**isActivityShow**" + isActivityShow);

    }

    @Override
    public void receiveBleData(String data, String macAddress) {
        LogUtil.i("***receiveBleData***" + data + "***isActivityShow***" + isActivityShow);
        // Raw readings go to the home fragment only while isActivityShow is true.
        if (isActivityShow && homeFragment != null) {
            homeFragment.activityChangeFragment(data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityShow = true;
        LogUtil.e("*****onStart****");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the Bluetooth scan every time the screen returns to the front, and marks the
        // screen as shown.
        startScanBleDevice();
        isActivityShow = true;
        LogUtil.e("*****onResume****");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("*****onPause****");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("*****onStop****");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, then drops queued messages and the pending service start. The
        // handler is nulled so it is not used again.
        ButterKnife.unbind(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //点击两次退出程序
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Back must be pressed twice within 2000 ms to leave. With firstTime at 0, the
                // first press shows the toast and records its time, e.g. 10000. A press at 11500,
                // 1500 ms later, ends the process with System.exit(0), while one at 12500 shows
                // the toast again.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, R.string.exitApp, Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    System.exit(0);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
