/*
 * Scans for a body scale, asks the user to confirm a stable reading, binds the scale locally and
 * on the server, then uploads the reading and opens MainActivity. initData registers a receiver
 * and starts a permission check; onPermissionGranted starts scale listening once location
 * permission and service allow it. onStableData stores the reading and shows the confirm dialog,
 * whose OK button calls bindDevice. bindDevice and bindDeviceToServer report through ScanHandler
 * messages, and every bind outcome goes on to uploadFatData or finishWithResult. A static flag
 * keeps uploads to one at a time across instances.
 */
package com.dornenex.nutritionscale.business.device.binddevice;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CommonResultEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BadgeUtils;
import unnamed.BodyScaleManager;
import unnamed.ConfirmDialog;
import unnamed.DefaultNames;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventBusHelper;
import unnamed.FatDataMapper;
import unnamed.FatDataRepository;
import unnamed.HttpClient;
import unnamed.JsonResponseCallback;
import unnamed.LocationPermissions;
import unnamed.LocationSettingsUtils;
import unnamed.LocationUtils;
import unnamed.LogUtil;
import unnamed.MessageDispatcher;
import unnamed.NutritionApi;
import unnamed.ApiUrls;
import unnamed.ScaleDataListener2;
import unnamed.ShopRouter;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import unnamed.WeightDisplayFormatter;
import okhttp3.Call;

public class SearchDeviceNewActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    public TextView titleRightTextview;
    /**
     * When 1, the title shows a skip button instead of back, and onBackPressed opens MainActivity
     * before leaving.
     */
    public int fromLogin = 0;//1表示从登录页跳转过来
    public TextView scanDataText;
    public ImageView scanAnimeImage;
    /**
     * Holds this activity; the bind callbacks use it to read string resources.
     */
    public Context appContext;
    public UserModel currentUser;
    /**
     * Set together with currentBean in onStableData; the confirm dialog reads its address when the
     * user accepts.
     */
    public Device currentDevice;
    public ConfirmDialog confirmDialog;
    /**
     * currentBean is the latest reading from the scale, set in onStableData. fatDataInfo is
     * the record handed to uploadFatData, which finishWithResult marks, saves and passes to
     * MainActivity.
     */
    public HistoricalResult.ObjBean.ListBean fatDataInfo, currentBean;
    /**
     * The Device created in bindDevice; ScanHandler later changes its online flag and writes it
     * back through activityHelper.
     */
    public Device device;
    public MsgReceiver msgReceiver;
    /**
     * Posted to from network callbacks and the bind path; onDestroy empties and nulls it.
     */
    public ScanHandler handler = new ScanHandler(this);
    /**
     * Static, so every instance shares it. It blocks a second upload while one is running and
     * gates the 1110/1111 results in ScanHandler. onResume resets it unless this screen uploaded.
     */
    public static boolean flagUploading = false;
    public ProgressDialog progressDialog;
    /**
     * Set when the user goes to the permission settings, so onResume runs the permission check
     * again on return.
     */
    public boolean retryLocation = false;
    @Bind(R.id.tv_Shopping)
    public TextView tv_Shopping;

    @Override
    public void initViews() {
        // Must be set before any bind request, since the HTTP callbacks read resources through it.
        appContext = this;

        // A missing extra falls back to 0, the non-login layout.
        fromLogin = getIntent().getIntExtra("from_login", 0);
        scanDataText = (TextView) findViewById(R.id.tv_scan_data);
        scanAnimeImage = (ImageView) findViewById(R.id.iv_scan_anime);
        //setAnimation
        scanAnimeImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //旋转动画效果
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // 设置插入器
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            scanAnimeImage.startAnimation(animation);
        } else {
            scanAnimeImage.setAnimation(animation);
            scanAnimeImage.startAnimation(animation);
        }

        //文字下划线
        tv_Shopping.getPaint().setFlags(tv_Shopping.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线


        // Created before any scale data can arrive, because onStableData only shows the dialog
        // when it is non-null.
        initConfirmDialog();
        // Coming from login, skip replaces back, so the user can reach MainActivity without
        // binding.
        if (fromLogin == 1) {
            titleRightTextview.setText(getString(R.string.skip));
            titleRightTextview.setVisibility(View.VISIBLE);
            titleLeftImageview.setVisibility(View.GONE);
        } else {
            titleLeftImageview.setVisibility(View.VISIBLE);
            titleRightTextview.setVisibility(View.GONE);
        }
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText("绑定设备");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_search_device_new;
    }

    @Override
    public void initData() {
        // settingManager must be ready before startScaleListening and bindDeviceToServer read the
        // uid and phone number from it.
        settingManager = UserPrefs.getInstance(this);
        registerMsgReceiver();

        // Starts the permission chain whose granted branch ends in startScaleListening.
        checkBluetoothPermission();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPermissionDenied(String permission) {
        // Only a denied fine-location permission is handled, and only when the checker reports it
        // as restricted; any other denial shows nothing.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //位置限制，需要跳转到设置页
            if (LocationUtils.checker.isPermissionRestricted(this)) {
                showCommonDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally), getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean isConfirm) {
                        // On confirm, retryLocation makes onResume re-check permissions after the
                        // settings screen closes; on cancel the flag is cleared and a toast
                        // explains that Bluetooth will not work.
                        if (isConfirm) {
                            // 跳转到设置权限页
                            retryLocation = true;
                            LocationSettingsUtils.openPermissionSettings(SearchDeviceNewActivity.this);

                        } else {
                            retryLocation = false;
                            ToastUtils.showLongToast(SearchDeviceNewActivity.this, "您禁止了定位权限，蓝牙功能将无法使用");
                        }
                        dialog.dismiss();
                    }
                });

            }
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Still lacking permission, it asks again with request code 20000, which
            // onActivityResult watches for.
            if (!LocationPermissions.hasPermission(this)) {
                LocationPermissions.requestPermission(this, 20000);
                return;
            }

            // When isServiceOff returns true, the user is offered the location settings screen;
            // listening then waits until a PROVIDERS_CHANGED broadcast re-runs the check.
            boolean isEnable = LocationUtils.checker.isServiceOff(this);
            if (isEnable) {
                showCommonDialog(getString(R.string.turnOnLocationServices), getString(R.string.manuallyTurnOnLocationServices), getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            //跳转定位开关页面
                            LocationSettingsUtils.openLocationSettings(SearchDeviceNewActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // Scale listening starts only on this branch, once permission is held and
                // isServiceOff returns false.
                startScaleListening();
            }
        }
    }

    @Override
    public void initEvents() {
        // Back first closes an open confirm dialog; only a second press, with no dialog open,
        // finishes the screen.
        titleLeftImageview.setOnClickListener(v -> {
            if (null != confirmDialog && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                return;
            }

            finish();

        });

        // Skip leaves without binding or uploading anything.
        titleRightTextview.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();

        });

        //商城跳转
        tv_Shopping.setOnClickListener(v -> {
            // Opens the shop page from the stored URL and logs a tracking event.
            ShopRouter.openShopWithTitle(SearchDeviceNewActivity.this, UserPrefs.getInstance().getShoppingUrl(), true);

            trackEvent("ST56_MY_GOTO_SHOPPING_COUNT");
        });
    }

    /**
     * 绑定设备
     */
    public void bindDevice(String address, int deviceType, String deviceName) {
        // A known address skips both the local save and the server call and goes straight to the
        // repeat branch of ScanHandler.
        boolean isCountData = activityHelper.hasDevice(address);
        if (!isCountData) {
            device = new Device();
            device.setDeviceName(deviceName);
            device.setDeviceAddress(address);
            device.setDeviceType(deviceType);
            // A new device starts with flag 1; only BIND_DEVICE_SUCCESS switches it to 0.
            device.setFlagOnline(1);
            activityHelper.saveDevice(device);
            // Saved locally first, so a failed server bind must remove it again, which
            // BIND_DEVICE_FAIL does.
            bindDeviceToServer(deviceName, deviceType, address);
        } else {
            //设备已绑定过
            MessageDispatcher.sendMessage(handler, null, Constant.BIND_DEVICE_REPEAT);


        }
    }

    /**
     * The receiver lives until onDestroy unregisters it; location and Bluetooth changes both
     * re-run the permission check.
     */
    public final void registerMsgReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dornenex.nutritionscale.db.passometer");
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);//监听位置开关状态
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//监听蓝牙开关状态
        registerReceiver(msgReceiver, intentFilter);

    }

    //绑定设备服务器
    public void bindDeviceToServer(String deviceName, int deviceType, String deviceAddress) {
        // Sends the stored phone number, device name, address, scale type and a timestamp.
        Map<String, String> parmsMap = new HashMap<String, String>();
        parmsMap.put("phoneNum", settingManager.getPhoneNumber());
        parmsMap.put("name", deviceName);

        // Maps type to a code, e.g. the confirm dialog passes 2, so scaleType is "cf"; any value
        // outside 1 to 4 leaves scaleType out of the request.
        if (deviceType == 1) {
            parmsMap.put("scaleType", "ca");
        } else if (deviceType == 2) {
            parmsMap.put("scaleType", "cf");
        } else if (deviceType == 3) {
            parmsMap.put("scaleType", "ce");
        } else if (deviceType == 4) {
            parmsMap.put("scaleType", "cb");
        }
        parmsMap.put("address", deviceAddress);
        parmsMap.put("timeStamp", "" + TimeUtils.getCurrentTimestamp());
        // Each outcome posts exactly one of three messages: error or null response gives FAIL,
        // status false with msg 5005 gives REPEAT, other false gives FAIL, and true gives SUCCESS
        // with the response attached.
        HttpClient.post(ApiUrls.bindDeviceUrl,
                parmsMap,
                new JsonResponseCallback<CommonResultEntity>(CommonResultEntity.class) {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(appContext.getResources().getString(R.string.bind_fail));

                        MessageDispatcher.sendMessage(handler, null, Constant.BIND_DEVICE_FAIL);
                    }

                    @Override
                    public void onResponse(CommonResultEntity response, int id) {
                        if (null != response) {
                            if (!response.isStatus()) {
                                // Code 5005 from the server is treated the same as a locally known
                                // device.
                                if (response.getMsg() == 5005) {
                                    //设备已绑定过
                                    MessageDispatcher.sendMessage(handler, null, Constant.BIND_DEVICE_REPEAT);
                                } else {
                                    ToastUtils.showShortToast(appContext.getResources().getString(R.string.bind_fail));
                                    MessageDispatcher.sendMessage(handler, null, Constant.BIND_DEVICE_FAIL);
                                }
                            } else {

                                ToastUtils.showShortToast(appContext.getResources().getString(R.string.bind_success));//绑定成功

                                MessageDispatcher.sendMessage(handler, response, Constant.BIND_DEVICE_SUCCESS);

                            }
                        } else {

                            ToastUtils.showShortToast(appContext.getResources().getString(R.string.bind_fail));
                            MessageDispatcher.sendMessage(handler, null, Constant.BIND_DEVICE_FAIL);

                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Code 20000 comes from the permission request in onPermissionGranted; result 0 is a
        // refusal and does nothing, any other result re-runs the check.
        if (requestCode == 20000) {
            if (resultCode == 0) {//表示拒绝

            } else {//表示同意
                //重新请求权限
                checkBluetoothPermission();
            }
        } else if (requestCode == 1) {//打开蓝牙,不管结果如何都尝试去获取权限
            //重新请求权限
            checkBluetoothPermission();
        }


    }


    @Override
    public void onBackPressed() {
        // From login, back opens MainActivity first so the user does not return to the login
        // screen.
        if (1 == fromLogin) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // Tears down in order: listeners and receiver, the scale connection, dialogs, then the
        // handler.
        EventBusHelper.getInstance().unregister(this);
        scanAnimeImage.clearAnimation();
        if (null != msgReceiver) {
            unregisterReceiver(msgReceiver);
        }
        // Drops the scale link so the listener set in startScaleListening stops delivering to this
        // screen.
        BodyScaleManager.getInstance().forceDisconnect();
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dismissLoadingDialog();
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every queued bind or save message, and
            // nulling the field keeps later callbacks from posting to it.
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static flag so a value left by another instance cannot block uploads here.
        // An upload started by this screen keeps it, so its reply is still handled.
        if (fatDataInfo == null) {
            flagUploading = false;
        }

        //判断一下处于哪里
        if (retryLocation) {
            checkBluetoothPermission();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects whenever the screen is hidden; coming back needs a fresh permission check or
        // retry to listen again.
        BodyScaleManager.getInstance().forceDisconnect();
    }

    /**
     * Static with a weak reference, so queued messages do not keep a closed activity alive;
     * messages for a finishing activity are dropped.
     */
    public static class ScanHandler extends Handler {
        public WeakReference<SearchDeviceNewActivity> activityRef;

        public ScanHandler(
                SearchDeviceNewActivity appCompatActivity) {
            activityRef = new WeakReference<>(appCompatActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchDeviceNewActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Marks the device as online 0, saves it, then uploads the pending reading or
                // leaves with result 1 when there is none.
                case Constant.BIND_DEVICE_SUCCESS://绑定成功
                    LogUtil.i("###BIND_DEVICE_SUCCESS");
                    BodyScaleManager.getInstance().forceDisconnect();
                    activity.device.setFlagOnline(0);
                    activity.activityHelper.updateDevice(activity.device);
                    if (null != activity.currentBean) {
                        activity.uploadFatData(activity.currentBean);
                    } else {
                        activity.finishWithResult(1);
                    }
                    EventBus.getDefault().post("EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW");
                    break;
                // The device record is left as it is; only the pending reading is uploaded, or the
                // screen is left.
                case Constant.BIND_DEVICE_REPEAT://设备已绑定过
                    BodyScaleManager.getInstance().forceDisconnect();
                    LogUtil.i("###BIND_DEVICE_REPEAT");
                    if (null != activity.currentBean) {
                        activity.uploadFatData(activity.currentBean);
                    } else {
                        activity.finishWithResult(1);
                    }

                    ToastUtils.showShortToast(activity.appContext.getResources().getString(R.string.hasBind));//该设备已绑定

                    return;

                case Constant.BIND_DEVICE_FAIL://绑定失败
                    // Removes the local device record added by bindDevice, then still uploads the
                    // reading so it is not lost.
                    activity.activityHelper.deleteDevice(activity.device.getDeviceAddress());
                    LogUtil.i("###BIND_DEVICE_FAIL");
                    BodyScaleManager.getInstance().forceDisconnect();
                    activity.device.setFlagOnline(1);
                    activity.activityHelper.updateDevice(activity.device);
                    if (null != activity.currentBean) {
                        activity.uploadFatData(activity.currentBean);
                    } else {
                        activity.finishWithResult(1);
                    }
                    break;

                case Constant.SAVE_BODY_DATA_FAIL_EXTRA://保存数据失败
                    // Save results are acted on only while flagUploading is true, so a reply for
                    // an upload this screen did not start is ignored.
                    if (flagUploading) {
                        ToastUtils.showShortToast("保存数据失败");
                        activity.dismissProgress();
                        flagUploading = false;
                        activity.finishWithResult(1);
                    }
                    break;
                case Constant.SAVE_BODY_DATA_SUCCESS_EXTRA://保存数据成功
                    LogUtil.i("###SAVE_BODY_DATA_SUCCESS_EXTRA flagUploading=" + flagUploading);
                    if (flagUploading) {
                        activity.dismissProgress();
                        flagUploading = false;
                        // Result 0 after a successful save, against 1 for every failure or missing
                        // reading.
                        activity.finishWithResult(0);
                    }
                    break;
            }
        }
    }

    /**
     * Stamps the pending record with isOnLine, stores its weight as the user's weight, saves it
     * and broadcasts the change; e.g. after a successful upload of a 62.5 kg reading, isOnline
     * becomes 0 and 62.5 is stored.
     */
    public final void finishWithResult(int isOnLine) {
        if (null != fatDataInfo) {
            fatDataInfo.setIsOnline(isOnLine);
            settingManager.setWeight((float) fatDataInfo.getWeightKg());
            FatDataRepository.saveFatData(fatDataInfo);
            EventBus.getDefault().post("ADD_OR_DELETE_FAT_DATA");
        }
        Intent intent = new Intent(this, MainActivity.class);

        if (fatDataInfo != null) {
            LogUtil.i("###fatDataInfo != null");
            // The record reaches MainActivity both as an intent extra and as an EventBus event.
            intent.putExtra("fatDataInfo", fatDataInfo);
            EventBus.getDefault().post(fatDataInfo);
        }

        startActivity(intent);
        LogUtil.i("***进入Main2界面***");
        finish();
    }

    /**
     * An inner class, so it can call checkBluetoothPermission directly; intents without an action
     * are ignored.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if (null == action) return;
                switch (action) {
                    case LocationManager.PROVIDERS_CHANGED_ACTION://监听位置开关
                        //位置变化，重新检查
                        LogUtil.d("监听到定位开关开启");
                        checkBluetoothPermission();
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED://监听蓝牙开关开启
                        // ERROR is the default when the extra is missing; only STATE_ON triggers a
                        // new check, every other state does nothing.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        switch (state) {
                            case BluetoothAdapter.STATE_ON:
                                //重新检查
                                checkBluetoothPermission();
                                break;
                            case BluetoothAdapter.STATE_OFF:

                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:

                                break;
                            default:
                                break;
                        }
                        break;

                }
            }
        }
    }

    /**
     * Entered only from ScanHandler's bind cases. A null bean or an upload already running returns
     * at once.
     */
    public final void uploadFatData(final HistoricalResult.ObjBean.ListBean bean) {
        if (bean == null) return;
        if (flagUploading) {
            return;
        }
        flagUploading = true;

        // Setting fatDataInfo here makes onResume keep the flag, so the reply to this upload is
        // still handled.
        fatDataInfo = bean;


        Map<String, String> params = FatDataMapper.toMap(fatDataInfo);

        // Saved locally before any network use, so the reading is kept even if the upload never
        // happens.
        FatDataRepository.saveFatData(fatDataInfo);

        LogUtil.d("fatDataInfo = " + fatDataInfo.toString());

        if (BadgeUtils.isNetworkConnected(getBaseContext())) {
            showLoadingDialog(null);
            // ScanHandler's SAVE_BODY_DATA cases are what clear the flag and leave the screen.
            NutritionApi.saveOfflineBean(ApiUrls.saveBodyDataUrl, params, handler, fatDataInfo);
        } else {
            // Offline, the flag is cleared and no finish follows, so the screen stays open with
            // the record saved locally.
            flagUploading = false;
        }
    }

    /**
     * Dismisses only a progressDialog that exists and is showing; a null one is skipped.
     */
    public final void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * One dialog is reused for every reading; OK binds the scale that gave it, and cancel resumes
     * listening.
     */
    public final void initConfirmDialog() {
        confirmDialog = new ConfirmDialog(this, R.style.dialog, "", new ConfirmDialog.CommonDialogCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean isOkClick) {
                if (isOkClick) {
                    // The dialog is only shown from onStableData after currentDevice and
                    // currentBean are set, so both are non-null here.
                    bindDevice(currentDevice.getDeviceAddress(), 2, DefaultNames.defaultName);
                    LogUtil.d("mbodyDataModel = " + currentBean.toString());
                } else {
                    //继续称重
                    startScaleListening();
                }
                dialog.dismiss();
            }
        });
    }

    public final void startScaleListening() {
        // A null list stops with a toast; an empty list passes and leaves currentUser null.
        List<UserModel> userModels = FatDataRepository.getSortedUsers();
        if (userModels == null) {
            ToastUtils.showToast(context, "未添加用户，请添加用户信息后再上称。");
            return;
        }

        String uid = settingManager.getUid();
        currentUser = null;
        // Picks the user whose uid matches the stored uid; with no match currentUser stays the
        // last list entry, and an unparsable uid is logged and skipped.
        for (int i = 0; i < userModels.size(); i++) {
            currentUser = userModels.get(i);
            if (currentUser != null && uid != null) {
                long userUid = currentUser.getUid();
                try {
                    if (userUid == Long.valueOf(uid).longValue()) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scale is bound to the user found by the stored uid itself, not to currentUser.
        UserModel user = FatDataRepository.getUserByUid(settingManager.getUid());

        BodyScaleManager.getInstance().bindUser(user);

        // Each call replaces the listener, so rescans after a rejected or zero reading do not add
        // callbacks.
        BodyScaleManager.getInstance().setOnScaleDataListener(new ScaleDataListener2() {
            // Shows live weight as the raw float plus the unit suffix, e.g. 62.5 with a unit of
            // "kg" gives "62.5kg".
            @Override
            public void onWeightChanged(float weightKg) {
                //显示实时体重数据
                String tmp = weightKg +
                             UnitFormatter.formatUnit(UserPrefs.getInstance(context).getWeightUnit());
                if (null != scanDataText) {
                    scanDataText.setText(tmp);
                }
            }

            // Stores the reading and device for the confirm dialog and shows the weight formatted
            // by the device's accuracy type.
            @Override
            public void onStableData(HistoricalResult.ObjBean.ListBean bodyDataModel,
                                           Device device,
                                           boolean isHistory) {
                LogUtil.d("tester_ b =  bodyDataModel = " + bodyDataModel.toString());
                currentBean = bodyDataModel;
                currentDevice = device;

                String tmp = WeightDisplayFormatter.format(bodyDataModel.getWeightKg(),
                        device.getDeviceAccuracyType());

                if (null != scanDataText) {
                    scanDataText.setText(tmp);
                }


                // A positive weight asks the user to confirm it; zero or below starts listening
                // again.
                if (bodyDataModel.getWeightKg() > 0) {
                    // 用户称重了 -》显示数据
                    String msg = "设备上显示的是" + tmp + "吗？";
                    // The message is updated only when no dialog is open, so a newer reading never
                    // replaces one the user is answering.
                    if (null != confirmDialog && !confirmDialog.isShowing()) {

                        confirmDialog.setMessage(msg);

                        if (!isFinishing()) {
                            confirmDialog.show();
                        }
                    }
                } else {
                    //继续监听
                    startScaleListening();
                }
            }

            // Detection and scan start or stop events are not used on this screen.
            @Override
            public void onDeviceDetected(Device device) {
            }

            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanStop() {
            }

        });
    }

}
