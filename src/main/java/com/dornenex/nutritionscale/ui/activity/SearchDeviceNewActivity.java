/*
 * Runs the screen that pairs a Bluetooth body-fat scale and saves its first reading. init
 * registers a state receiver and checks location permission, and the permission callbacks make
 * sure Bluetooth and location services are on before startBleSearch. A locked weight from the
 * scale opens a confirmation dialog, and confirming stores the device locally and sends a bind
 * request to the server. The server outcome comes back as message codes to PreviewHandler, which
 * stores the device and uploads the locked reading; the upload reply saves the record and opens
 * MainActivity. The static flagUploading is shared by every instance and guards against a second
 * upload.
 */
package com.dornenex.nutritionscale.ui.activity;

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
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.CommonResultEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.shop.ui.ShopHomeActivity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.BleUtil;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import com.dornenex.nutritionscale.utils.LocationUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.norveto.ppscalelibrary.BleManager.Interface.BleDataProtocoInterface;
import com.norveto.ppscalelibrary.BleManager.Manager.BleManager;
import com.norveto.ppscalelibrary.BleManager.Model.BleDeviceModel;
import com.norveto.ppscalelibrary.BleManager.Model.BleEnum;
import com.norveto.ppscalelibrary.BleManager.Model.BleUserModel;
import com.norveto.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SearchDeviceNewActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextview;
    @Bind(R.id.tv_Shopping)
    TextView tv_Shopping;

    /**
     * Measurement record built by saveLocalData. It stays null until an upload starts;
     * closeActivity and onResume both test it.
     */
    private HistoricalResult.ObjBean.ListBean fatDataInfo;
    private ImageView ivScanAnim;
    private Device device;
    private UserModel userModelCurrent;
    private TextView tv_scan_data;
    private BleDeviceModel curBleDeviceModel;
    private Context context;
    private CommonDialog commonDialog;
    private BleManager bleManager;
    /**
     * 1 when the intent extra from_login is 1. It turns the title bar into a skip button and makes
     * back open MainActivity.
     */
    private int flag1 = 0;
    /**
     * Receives the bind and upload result codes. onDestroy sets it to null after clearing its
     * queue.
     */
    private PreviewHandler myHandler = new PreviewHandler(this);
    private int iUnit = 0;//0 : kg。 1：斤
    /**
     * Set to true only when the user is sent to the permission settings, so that onResume runs the
     * check again on return.
     */
    private boolean isRequestPermission = false;//是否请求蓝牙定位权限权限
    /**
     * Static, so it is shared by every instance of this screen. It is set when an upload starts
     * and cleared on its reply, when there is no network, and in onResume unless this screen
     * uploaded.
     */
    private static boolean flagUploading = false;
    private MsgReceiver msgReceiver;
    /**
     * Local record id of the last saved measurement. saveLocalData adds one to it for each new
     * record.
     */
    private long lastUID = 0;

    private ProgressDialog progressDialog;

    /**
     * Last locked scale reading. lockedData sets it together with curBleDeviceModel, and the bind
     * result cases upload it when it is present.
     */
    private LFPeopleGeneral mbodyDataModel;
    /**
     * Holds the activity through a weak reference, so queued bind or upload messages don't keep a
     * closed screen in memory.
     */
    private static class PreviewHandler extends Handler{
        //弱引用
        private WeakReference<SearchDeviceNewActivity> ref;
        PreviewHandler(SearchDeviceNewActivity activity){
            ref = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            // Drops the message once the screen is gone or finishing, since every case touches its
            // views, dialogs or services.
            final SearchDeviceNewActivity activity = ref.get();
            if(activity==null || activity.isFinishing()){
                return;
            }
            switch (msg.what) {
                // Acts only while an upload is in flight. A reply that arrives after flagUploading
                // was reset is ignored.
                case 1111://数据上传成功
                    LogUtil.e("###SAVE_BODY_DATA_SUCCESS_EXTRA flagUploading=" + flagUploading);
                    if (flagUploading) {
                        activity.closeDataUpLoading();
                        flagUploading = false;
                        activity.closeActivity(0);
                    }

                    break;

                case 1110://数据上传失败
                    if (flagUploading) {
                        ToastUtil.showShort("保存数据失败");
                        activity.closeDataUpLoading();
                        flagUploading = false;
                        activity.closeActivity(1);
                    }
                    break;

                // Device already bound, either found locally by bindDevice or reported by the
                // server as code 5005. The device field is not read here, so it may be null on
                // this path.
                case 1019://设备已绑定
                    activity.bleManager.disconnectDevice();
                    LogUtil.e("###BIND_DEVICE_REPEAT");

                    if (activity.mbodyDataModel != null) {
                        activity.saveDataToServer(activity.mbodyDataModel);
                    } else {
                        activity.closeActivity(1);
                    }

                    ToastUtil.showShort(activity.context.getResources().getString(R.string.hasBind));

                    break;

                // Reached on a successful server bind. The device is stored with flagOnline 0.
                case 1025://绑定成功
                    LogUtil.e("###BIND_DEVICE_SUCCESS");
                    activity.bleManager.disconnectDevice();
                    activity.device.setFlagOnline(0);
                    activity.deviceService.saveDevice(activity.device);
                    if (activity.mbodyDataModel != null) {
                        activity.saveDataToServer(activity.mbodyDataModel);
                    } else {
                        activity.closeActivity(1);
                    }
                    EventBus.getDefault().post("EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW");//刷新用户小贴士

                    break;

                // Deletes any stored row for this address, then saves the device again with
                // flagOnline 1, so it is kept as an offline device. bindDevice has already stored
                // it once with saveDeviceFlag.
                case 1024://服务器绑定失败，按离线设备保存
                    activity.deviceService.deleteDeviceByMac(activity.device.getDeviceAddress());
                    LogUtil.e("###BIND_DEVICE_SUCCESS");
                    activity.bleManager.disconnectDevice();
                    activity.device.setFlagOnline(1);
                    activity.deviceService.saveDevice(activity.device);
                    if (activity.mbodyDataModel != null) {
                        activity.saveDataToServer(activity.mbodyDataModel);
                    } else {
                        activity.closeActivity(1);
                    }
                    break;
            }
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device_new;
    }

    @Override
    protected void findViews() {
        context = this;
        flag1 = getIntent().getIntExtra("from_login", 0);//这个值在登录时设置为1；默认时为0

        tv_scan_data = findViewById(R.id.tv_scan_data);
        ivScanAnim = findViewById(R.id.iv_scan_anime);

        //硬件加速
        ivScanAnim.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            ivScanAnim.startAnimation(operatingAnim);
        } else {
            ivScanAnim.setAnimation(operatingAnim);
            ivScanAnim.startAnimation(operatingAnim);
        }
        tv_Shopping.getPaint().setFlags(tv_Shopping.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        initDialog();

        if (flag1 == 1) {//首次登陆，跳转到此页面，显示右上角的“跳过” 和隐藏左上角的“返回”箭头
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
    protected void init() {
        iUnit = settingManager.getWeightUnit();//0 : kg。 1：斤
        initReceiver();
        //检查定位权限
        checkLocationPermission();
    }

    /**
     * Bluetooth turning on and location provider changes both rerun checkLocationPermission, so
     * the search can start once a missing service is enabled. onDestroy unregisters the receiver.
     */
    private void initReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dornenex.nutritionscale.passometer");
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);//定位模式变化广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态变化
        registerReceiver(msgReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20000 is the request code passed to BleUtil.enableBluetooth in havePermissionCallBack.
        // Result 0 is Activity.RESULT_CANCELED.
        if (requestCode == 20000) {
            if (resultCode == 0) {//点击了取消，直接返回
                return;
            }
            //如果点击了确定，刷新页面数据
            checkLocationPermission();

        }
    }

    /**
     * 没有通过定位权限回调
     *
     * @param permission
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void noHavePermissionCallBack(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //如果用户选择了禁止询问，就跳转到设置中开启
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Records that the app left for the settings screen, so
                                    // onResume calls checkLocationPermission again on return.
                                    isRequestPermission = true;
                                    LocationUtil.gotoPermissionSetting(SearchDeviceNewActivity.this);
                                } else {
                                    isRequestPermission = false;
                                    ToastUtil.showLong(SearchDeviceNewActivity.this, "您禁止了定位权限，蓝牙功能将无法使用");
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                ToastUtil.showLong(this, "您禁止了定位权限，蓝牙功能将无法使用");
            }
        }
    }

    /**
     * 拥有定位权限回调
     *
     * @param permission
     */
    @Override
    protected void havePermissionCallBack(String permission) {
        // Checks the prerequisites in order: Bluetooth first, then location services, then it
        // starts the search. A missing one prompts the user and returns. The flow resumes through
        // onActivityResult, the state receiver or onResume. Below SDK 19, location services being
        // off does not block the search.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //如果蓝牙没打开
            if (!BleUtil.isBleEnable(this)) {
                BleUtil.enableBluetooth(this, 20000);
                return;
            }

            //如果定位服务没开
            if (!LocationUtil.isLocationEnabledS(this)) {
                //如果系统版本在Android 4.4以上
                if (Build.VERSION.SDK_INT>=19) {
                    showDialog(getString(R.string.turnOnLocationServices),
                            getString(R.string.manuallyTurnOnLocationServices), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        LocationUtil.openLocation(SearchDeviceNewActivity.this);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
            }
            startBleSearch();

        }
    }

    /**
     * 蓝牙功能开启搜索设备
     */
    private void startBleSearch() {
        // This also runs again after a zero-weight lock or a declined dialog, so it rebuilds the
        // user model each time from the current settings. The bound-device list it passes is
        // always empty.
        bleManager = BleManager.shareInstance(this);

        // Sex 1 maps to Male and any other value to Female. Unit 0 maps to kg and any other value
        // to jin.
        BleEnum.BleSex currentSex = settingManager.getSex() == 1 ? BleEnum.BleSex.Male : BleEnum.BleSex.Female;
        BleEnum.BleUnit currentUint = settingManager.getWeightUnit() == 0 ? BleEnum.BleUnit.BLE_UNIT_KG : BleEnum.BleUnit.BLE_UNIT_JIN;
        ArrayList<BleDeviceModel> bindedDevices = new ArrayList<>();

        //----------获取用户数据----------
        List<UserModel> list = DataManager.selectAllUserInfo();
        if (list == null) {
            ToastUtil.show(mContext,"未添加用户，请添加用户信息后再上称。");
            return;
        }
        String uid = settingManager.getUid();
        userModelCurrent = null;
        int index = 0;
        // Stops at the entry whose uid matches the one in settings. With no match the loop ends on
        // the last entry, so index becomes the last position.
        for (int i = 0; i < list.size(); i++) {
            userModelCurrent = list.get(i);
            if (userModelCurrent != null && null != uid) {
                if (userModelCurrent.getUid() == Long.valueOf(uid))
                    break;
            }
        }
        if (userModelCurrent == null) {
            LogUtil.e("startBleSearch(): userModelCurrent == null");
        } else {
            index = list.indexOf(userModelCurrent);
        }
        // Example: with 11 users and the current one at index 10, 10 % 10 gives 0. Index can
        // exceed 9 only with at least 11 users, so the divisor is at least 10 and never zero.
        if(index > 9){
            //用户序号大于9时，按用户数减一取余
            index = index % (list.size() - 1);
        }

        BleUserModel curUserModel = new BleUserModel(settingManager.getHeight(), settingManager.getAge(), currentSex, currentUint,index);

        bleManager.searchDevice(true, bindedDevices, curUserModel, new BleDataProtocoInterface() {
            //接受到称返回的数据
            @Override
            public void progressData(LFPeopleGeneral bodyDataModel) {
                // Shows the weight while the reading is still settling. Nothing is stored here.
                if (bodyDataModel != null) {
                    double weight = bodyDataModel.getLfWeightKg();
                    String strTip = MyUtil.getWeight(settingManager, weight);
                    if (tv_scan_data != null) {
                        tv_scan_data.setText(strTip);
                    }
                }
            }

            //锁定称给的数据
            @Override
            public void lockedData(LFPeopleGeneral bodyDataModel, BleDeviceModel bleDeviceModel) {
                // Both models are stored before the dialog opens, because the dialog's confirm
                // handler reads curBleDeviceModel and mbodyDataModel.
                if (bodyDataModel != null && bleDeviceModel != null) {

                    mbodyDataModel = bodyDataModel;
                    curBleDeviceModel = bleDeviceModel;

                    double weight = bodyDataModel.getLfWeightKg();
                    String strTip = MyUtil.getWeight(settingManager, weight);
                    if (tv_scan_data != null) {
                        tv_scan_data.setText(strTip);
                    }

                    // A locked weight of 0 or less restarts the search instead of asking the user.
                    if ((float)bodyDataModel.getLfWeightKg()>0) {
                        //显示绑定设备的确认信息
                        bindShow((float)bodyDataModel.getLfWeightKg());
                    } else {
                        startBleSearch();
                    }
                }
            }

            //称的基本信息
            @Override
            public void deviceInfo(BleDeviceModel bleDeviceModel) {

            }

            //称的历史数据
            @Override
            public void historyData(boolean isHistory, LFPeopleGeneral bodyDataModel, String hist) {

            }
        });


    }

    /**
     * 显示绑定设备的确认弹窗
     */
    public void bindShow(float weightKg) {
        // iUnit 0 formats the weight with keep1Point3 and adds kg, and iUnit 1 converts it with
        // kgToJin. The text only changes while the dialog is closed, so readings that lock while
        // it is open leave it as it is.
        String showUnit = "";
        if(iUnit == 0){
            showUnit = UtilTooth.keep1Point3(weightKg) + "kg";
        }else if(iUnit == 1){
            showUnit = UtilTooth.kgToJin(weightKg) + "斤";
        }else{
            showUnit = null;
        }
        String str = "设备上显示的是" +  showUnit + "吗？";
        if (commonDialog != null) {
            if (!commonDialog.isShowing()) {
                commonDialog.setContent(str);
                if (!isFinishing()) {
                    commonDialog.show();
                }
            }
        }
    }

    private void closeDataUpLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * 保存测量数据到本地并上传服务器
     */
    private void saveDataToServer(LFPeopleGeneral body) {
        // Called from the bind result cases. flagUploading makes a second call return at once
        // until the reply or the no-network branch clears it.
        if (body != null) {
            if (flagUploading) {//防止重复提交
                return;
            } else {
                flagUploading = true;
            }
            String phoneNum = settingManager.getPhoneNumber();
            String strCreataDate = DateUtil.formatDate(System.currentTimeMillis());
            String uid = settingManager.getUid();
            int height = settingManager.getHeight();
            int sex = settingManager.getSex();
            int age = settingManager.getAge();
            // Height below 100 becomes 160 cm and age below 10 becomes 30. These defaults apply
            // only to the HTPeopleGeneral calculation. The map's height and age come from the
            // scale reading.
            height = height < 100 ? 160 : height;
            age = age < 10 ? 30 : age;
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", uid);
            map.put("phoneNum", phoneNum);
            String curDate = String.valueOf(System.currentTimeMillis());
            map.put("timeStamp", curDate);
            map.put("weightKg", "" + body.getLfWeightKg());
            map.put("fat", "" + body.getLfBodyfatPercentage());
            map.put("muscleKg", "" + body.getLfMuscleKg());
            map.put("visceralfat", "" + body.getLfVFAL());
            map.put("metabolize", "" + body.getLfBMR());
            map.put("watercontent", "" + body.getLfWaterPercentage());
            map.put("boneKg", "" + body.getLfBoneKg());
            map.put("bmi", DoubleUtils.doubleTo4Decimals(body.getLfBMI()));
            // saveLocalData reads the ht fields of this object after getBodyfatParameters. The
            // local record therefore holds these computed values, while the upload map holds the
            // scale's Lf values.
            HTPeopleGeneral data = new HTPeopleGeneral(body.getLfWeightKg(), height, sex, age, body.getImpedance());
            //参数依次是：体重kg 身高cm 性别 年龄 阻抗值
            data.getBodyfatParameters();
            // Lean mass. Example: 70 kg at 20 % fat gives 70 × 0.8 = 56 kg.
            double nofatWeightKg = body.getLfWeightKg() * (1 - (body.getLfBodyfatPercentage() / 100.0));

            // Weight at a BMI of 21.75. Example: 170 cm gives 170 × 21.75 × 170 / 10000 = 62.8575
            // kg.
            double standardWeightKg = body.getLfHeightCm() * 21.75 * body.getLfHeightCm() / 10000.0;

            int obsLevel = StripedStand.obsInt(body.getLfBMI());//肥胖等级
            // Two thirds of the body-fat percentage. Example: 20 % gives 13.33.
            float subFat = (float) (body.getLfBodyfatPercentage() * 2.0 / 3.0);
            map.put("protein", "" + body.getLfProteinPercentage());
            map.put("nofatWeightKg", "" + nofatWeightKg);

            map.put("obsLevel", "" + obsLevel);
            map.put("subFat", "" + subFat);
            map.put("bodyAge", "" + body.getLfBodyAge());
            map.put("bodyScore", "" + body.getLfBodyScore());
            map.put("bodyType", "" + body.getLfBodyType());
            map.put("standardWeightKg", "" + standardWeightKg);
            map.put("impedance", "" + body.getImpedance());

            //产生随机的UUID，用来保持infoId为唯一值
            String strInfoId = UUID.randomUUID().toString();
            // The same infoId goes to the upload map and to the local record, so both can be
            // matched.
            map.put("infoId", strInfoId);

            map.put("age", "" + body.getLfAge());
            map.put("sex", "" + body.getLfSex());
            map.put("height", "" + body.getLfHeightCm());
            LogUtil.d("tag_ strInfoId = " + strInfoId);
            //保存数据到本地
            saveLocalData(data, uid, nofatWeightKg, standardWeightKg, obsLevel, subFat, strCreataDate, curDate, body.getImpedance(), 1, strInfoId);//1 代表没有网络
            DataManager.saveOrUpdateOneFatData(fatDataInfo);
            LogUtil.d("fatDataInfo = " + fatDataInfo.toString());
            // The upload passes myHandler, whose 1111 and 1110 cases end the flow. Without a
            // network the flag is only cleared: no loading dialog, no navigation, and the record
            // keeps isOnline 1.
            if (SystemUtil.isNetworkAvailable(getBaseContext())) {
                showLoading(null);
                //上传数据到服务器
                DataTask.saveBodyDataExtra(CommonData.UPLOAD_WEIGHT, map, myHandler);
            } else {
                flagUploading = false;
            }
        }
    }

    /**
     * Replaces fatDataInfo with a new record. The impedance, ids and flag come from the arguments,
     * and the body values come from the HTPeopleGeneral result.
     */
    private void saveLocalData(HTPeopleGeneral body, String uid, double nofatWeightKg, double standardWeightKg, int obsLevel, float subFat, String createDate, String createTime, int impedance, int isOnline, String strInfoId) {
        fatDataInfo = new HistoricalResult.ObjBean.ListBean();
        fatDataInfo.setCreateDate(createDate);

        fatDataInfo.setCreateTime(createTime);
        fatDataInfo.setWeightKg(body.htWeightKg);

        String accountUid = settingManager.getUid();
        if (DataUtil.isNumeric(accountUid)) {
            long uidLong = Long.parseLong(accountUid);
            fatDataInfo.setAccountUid(uidLong);
        }
        fatDataInfo.setImpedance(impedance);//阻抗（新增）
        fatDataInfo.setBmi(DoubleUtils.doubleTo1DecimalsDouble(body.htBMI));
        fatDataInfo.setBodyAge(body.htBodyAge);
        HistoricalResult.ObjBean.ListBean listBean = DataManager.getOneFatData(accountUid);
        if (listBean != null) {
            lastUID = listBean.getUid();
            LogUtil.d("lastUID = " + lastUID);
        }
        // Continues from the newest stored record for this account. Example: last uid 41 gives 42.
        // If none is found, the field's previous value is used, starting from 0, so the first
        // record gets 1.
        fatDataInfo.setUid(lastUID += 1);
        fatDataInfo.setBodyScore(body.htBodyScore);
        fatDataInfo.setBodyType(body.htBodyType);
        fatDataInfo.setBones(body.htBoneKg);
        fatDataInfo.setCreateAccount(settingManager.getPhoneNumber());
        fatDataInfo.setWatercontent(body.htWaterPercentage);
        fatDataInfo.setNofatWeight(nofatWeightKg);
        fatDataInfo.setStandardWeight(standardWeightKg);
        fatDataInfo.setObsLevel(obsLevel);
        fatDataInfo.setProtein(body.htProteinPercentage);
        fatDataInfo.setSubFat(subFat);
        fatDataInfo.setFat(body.htBodyfatPercentage);
        fatDataInfo.setVisceralfat(body.htVFAL);
        fatDataInfo.setMetabolize(body.htBMR);
        fatDataInfo.setMuscle(body.htMuscleKg);
        fatDataInfo.setAge(body.htAge);
        fatDataInfo.setSex(body.htSex);
        fatDataInfo.setHeight(body.htHeightCm);
        fatDataInfo.setIsOnline(isOnline);//0 代表服务器返回上传成功  1代表没有联网
        fatDataInfo.setInfoId(strInfoId);
    }

    @Override
    protected void setListeners() {
        // Back in the title bar closes an open confirmation dialog first and finishes only when
        // none is showing.
        titleLeftImageview.setOnClickListener(v -> {
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            } else {
                finish();
            }
        });
        // The skip button, shown only after login, goes straight to MainActivity without binding.
        titleRightTextview.setOnClickListener(v -> {
            startActivity(new Intent(SearchDeviceNewActivity.this, MainActivity.class));
            finish();
        });

        tv_Shopping.setOnClickListener(v -> {
                    // The shop link does nothing while no shopping URL is stored in settings.
                    if (!TextUtils.isEmpty(settingManager.getShoppingUrl())) {
                        startActivity(new Intent(context, ShopHomeActivity.class));
                        clickEventCallBack("ST56_MY_GOTO_SHOPPING_COUNT");
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // After login, back also opens MainActivity before the default back handling runs.
        if (flag1 == 1) {
            startActivity(new Intent(SearchDeviceNewActivity.this, MainActivity.class));
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // The search stops whenever the screen leaves the foreground. onResume does not restart it
        // unless isRequestPermission is set.
        super.onStop();
        if (bleManager != null) {
            bleManager.stopSearch();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManagers.getInstance().popActivity(this);
        ivScanAnim.clearAnimation();
        if (msgReceiver != null)
            unregisterReceiver(msgReceiver);
        if (bleManager != null) {
            bleManager.stopSearch();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dismissLoading();
        // Clearing the queue drops pending bind and upload messages, so no handler case runs
        // against the destroyed screen.
        if (myHandler != null){
            myHandler.removeCallbacks(null);
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears an upload flag left by another instance. An upload started by this screen keeps it.
        if (fatDataInfo == null) {
            flagUploading = false;
        }
        //如果刚才是由于请求蓝牙权限被打断了APP，现在继续执行后面的绑定流程
        if (isRequestPermission) {
            checkLocationPermission();
        }
    }

    /**
     * 弹出框初始化
     */
    private void initDialog() {
        // A single dialog is reused for every confirmation. bindShow only changes its text and
        // shows it.
        commonDialog = new CommonDialog(this, R.style.dialog, "",
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Reached only after lockedData has set curBleDeviceModel and
                        // mbodyDataModel, since bindShow is only called from there. Declining
                        // restarts the search.
                        if (confirm) {
                            // 绑定设备
                            bindDevice(curBleDeviceModel.getDeviceMac(), 2, AppConstants.CF_SCALE);
                            LogUtil.d("mbodyDataModel = " + mbodyDataModel.toString());
                        } else {
                            startBleSearch();
                        }
                        dialog.dismiss();
                    }
                });
    }

    public void bindDevice(String address, int deviceType, final String deviceName) {
        //初始化
        if (!deviceService.findDeviceByMac(address)) {
            device = new Device();
            device.setDeviceName(deviceName);
            device.setDeviceAddress(address);
            device.setDeviceType(deviceType);
            device.setFlagOnline(1);//1：离线

            deviceService.saveDeviceFlag(device);

            bindDeviceToServer(deviceName, deviceType, address);

        } else {
            MessageUtils.sendMessage(myHandler, null, 1019);
        }

    }

    /**
     * 绑定设备到服务器
     *
     * @param deviceName
     * @param deviceType
     * @param address
     */
    public void bindDeviceToServer(String deviceName, final int deviceType, String address) {
        //上传服务器与绑定服务器
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNum", settingManager.getPhoneNumber());
        map.put("name", deviceName);
        // Type 1 maps to ca, 2 to cf, 3 to ce and 4 to cb. Any other type sends no scaleType.
        if (deviceType == 1) {
            map.put("scaleType", "ca");
        } else if (deviceType == 2) {//新设备的协议号
            map.put("scaleType", "cf");
        } else if (deviceType == 3) {
            map.put("scaleType", "ce");
        } else if (deviceType == 4) {
            map.put("scaleType", "cb");
        }
        map.put("address", address);
        map.put("timeStamp", "" + TimeUtils.getCurTimeLong());
        DeviceTask.bindDevice(CommonData.BIND_DEVICE, map, new RetCallBack<CommonResultEntity>(CommonResultEntity.class) {
            // A request error is handled like a refused bind: same toast and code 1024.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.showShort(context.getResources().getString(R.string.bind_fail));
                MessageUtils.sendMessage(myHandler, null, 1024);
            }

            @Override
            public void onResponse(CommonResultEntity model, int id) {
                // A success reply leads to 1025, error code 5005 means already bound and leads to
                // 1019, and any other reply or a null body leads to 1024.
                if (model != null) {
                    if (model.isStatus()) {
                        //绑定成功
                        ToastUtil.showShort(context.getResources().getString(R.string.bind_success));
                        MessageUtils.sendMessage(myHandler, model, 1025);

                    } else {
                        //如果绑定设备存在
                        if (model.getMsg() == 5005) {
                            MessageUtils.sendMessage(myHandler, null, 1019);

                        } else { //如果绑定设备失败

                            ToastUtil.showShort(context.getResources().getString(R.string.bind_fail));
                            MessageUtils.sendMessage(myHandler, null, 1024);
                        }

                    }

                } else {
                    ToastUtil.showShort(context.getResources().getString(R.string.bind_fail));
                    MessageUtils.sendMessage(myHandler, null, 1024);
                }

            }
        });
    }

    /**
     * 保存本地数据并跳转到主界面
     */
    private void closeActivity(int isOnline) {
        // isOnline 0 follows a successful upload and 1 a failed one or the bind path without a
        // reading. The latest weight is also stored in settings. With no record the method only
        // opens MainActivity.
        if (fatDataInfo != null) {
            fatDataInfo.setIsOnline(isOnline);//0 代表服务器返回上传成功  1代表没有联网
            settingManager.setWeight((float) fatDataInfo.getWeightKg());
            DataManager.saveOrUpdateOneFatData(fatDataInfo);
            EventBus.getDefault().post("ADD_OR_DELETE_FAT_DATA");//体脂仪有变化的数据更新刷新
        }
        Intent intent = new Intent(SearchDeviceNewActivity.this, MainActivity.class);
        if (fatDataInfo != null) {
            LogUtil.e("###fatDataInfo != null");
            intent.putExtra("fatDataInfo", fatDataInfo);
            // The record is both posted on EventBus and passed as the fatDataInfo extra to
            // MainActivity.
            EventBus.getDefault().post(fatDataInfo);
        }
        startActivity(intent);
        LogUtil.e("***进入Main2界面***");
        finish();
    }

    /**
     * Inner class, so it can call checkLocationPermission directly. Any other action, or a missing
     * intent or action, is ignored.
     */
    private class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String send = intent.getAction();
                if (send != null) {
                    switch (send) {
                        case BluetoothAdapter.ACTION_STATE_CHANGED: {//蓝牙状态变化
                            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                            switch (bluetoothState) {
                                // Only the on state acts. It falls into the default break, and
                                // other Bluetooth states do nothing.
                                case BluetoothAdapter.STATE_ON://打开状态
                                    //检查定位权限
                                    checkLocationPermission();
                                default:
                                    break;
                            }
                        }
                        break;
                        case LocationManager.PROVIDERS_CHANGED_ACTION: {//定位模式变化广播
                            LogUtil.d("监听到定位开关开启");
                            //检查定位权限
                            checkLocationPermission();
                        }
                        break;
                    }
                }
            }
        }
    }

}
