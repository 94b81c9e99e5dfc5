/*
 * Scans for Bluetooth scales, shows their live readings and lets the user bind a scale to their
 * account. Frames arrive in receiveBleData while the screen is visible. Nutrition-scale frames
 * ("ca") raise a bind prompt at once. Fat-scale frames ("cf"/"ce") show live weight through
 * PreviewHandler, and once a locked weight arrives the user is asked to confirm it before binding.
 * Binding goes to the server through DeviceTask, and ProHandler acts on the codes that reach it,
 * saving the device and uploading measurements computed with HTPeopleGeneral. The isBind flag,
 * shared by both handlers and both dialogs, keeps a second prompt from opening while one is
 * showing.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.common.StripedStand;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.RecordDao;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.Device;
import com.dornenex.nutritionscale.entity.FatDataInfo;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.HistoricalResult;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.ui.BaseBleActivity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.CommomDialog1;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.vise.baseble.ViseBluetooth;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class SearchDeviceNewActivity extends BaseBleActivity implements View.OnClickListener {

    private ImageView iv_back;
    /**
     * Set true in onResume and false only in onDestroy. While it is false, receiveBleData drops
     * every frame and help message 0 shows nothing.
     */
    private boolean activityShow = false;
    /**
     * Read from the "flag" intent extra, with 0 as the default. The value 999 makes the screen
     * return to its caller instead of restarting at Main2Activity, both on back and after a bind.
     */
    private int flag1 = 0;
    private TextView tv_scan_data;
    private DeviceService deviceService;
    /**
     * MAC of the scale whose locked weight was last accepted. The fat-scale confirm dialog binds
     * this address.
     */
    private String curMac;
    /**
     * Set once any process frame has been shown, and never cleared. After that, message 0 no
     * longer opens the help dialog.
     */
    private boolean isData;
    private Device device;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private ProHandler handler = new ProHandler(this);
    /**
     * Parsed from the last accepted locked frame. It is uploaded on code 1025 and receives the
     * user and server ids on code 1035.
     */
    private FatRecord record;
    /**
     * True while a bind dialog is open. It blocks new lock handling and new prompts, and each
     * dialog resets it when closed, whichever button was pressed.
     */
    private boolean isBind;
    /**
     * Built by saveLocalData when measurements are uploaded. It gets the server uid and is stored
     * on message 1035.
     */
    private HistoricalResult.ObjBean.ListBean fatDataInfo;

    /**
     * Flipped by each message 136 to alternate between the two hint texts.
     */
    private boolean isChange = false;
    private TextView tvContent;
    private TextView tvUnit;
    private SettingManager settingManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device_new;
    }

    @Override
    protected void findViews() {
        tv_scan_data = (TextView) findViewById(R.id.tv_scan_data);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvUnit = (TextView) findViewById(R.id.textView);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        // Starts the hint loop. Each message 136 swaps the hint text and re-posts itself after
        // 2000 ms until onDestroy removes it.
        mHandler.sendEmptyMessageDelayed(136, 2000);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void init() {
        flag1 = getIntent().getIntExtra("flag", 0);
        //初始化蓝牙
        if(ViseBluetooth.getInstance().getBluetoothManager() == null) {
            ViseBluetooth.getInstance().init(this);
        }
        // Scanning starts here, before the Bluetooth permission check that onResume schedules 500
        // ms later.
        startScanBleDevice();
        deviceService = new DeviceService(this);

        settingManager = new SettingManager(this);

        List<Device> deviceList = deviceService.getDeviceList();
        if(deviceList != null && deviceList.size() > 0 ) {
            LogUtil.e("***从数据库中获取设备列表***" + deviceList.get(0).toString());
        }

        if(BaseApplication.userModel != null) {
            LogUtil.e("***BaseApplication.userModel***" + BaseApplication.userModel.toString());
        }
        ActivityManagers.getInstance().pushActivity(this);

        // Unit code 0 shows kg, 1 shows lb and any other value shows 斤. bindShow uses the same
        // mapping for its dialog text.
        if(settingManager.getWeightUnit() == 0) {
            tvUnit.setText("kg");
        }else if( settingManager.getWeightUnit()==1) {
            tvUnit.setText("lb");
        }else {
            tvUnit.setText("斤");
        }
    }

    @Override
    public void updateConnectStatus(int status) {
    }

    @Override
    public void receiveBleData(String readMessage, String macAddress) {
        // Frames arriving before onResume or after onDestroy are ignored.
        if (activityShow) {
            LogUtil.e("***receiveBleData***" + readMessage + "***macAddress***" + macAddress);

            // Only frames of exactly 22 characters with a known sender address are parsed.
            if (macAddress == null || readMessage == null || readMessage.length() != 22) return;
            LogUtil.e("***receiveBleData***" + readMessage);
            if (!TextUtils.isEmpty(readMessage)) {
                if (readMessage.startsWith("ca")) {//收到的是营养秤数据
                    LogUtil.e("***收到的是营养秤数据***"+readMessage);
                    LogUtil.e("***收到的是营养秤数据开始绑定设备***" + macAddress);

                    // While a dialog is open, further "ca" frames are dropped, so repeated
                    // broadcasts from a scale raise only one prompt.
                    if (!isBind) {//弹窗提示是否绑定设备

                        bindCAShow(macAddress);
                    }


                } else if (readMessage.startsWith("cf") || readMessage.startsWith("ce")) {//收到的是脂肪秤数据
                    LogUtil.e("***收到的是脂肪秤数据***");
                    try {
                        if (readMessage.equals(AppConstants.ERROR_CODE)) {
                            //***收到的是的错误数据***
                            if (BaseApplication.userModel.getWeightUnit().equals(AppConstants.UNIT_LB)) {
                            }
                        }else if(readMessage.equals(AppConstants.ERROR_CODE_TEST)) {
                            // 复测错误数据，不处理
                        } else {
                            // Frames equal to neither error constant reach here. If the
                            // lower-cased frame matches neither scale prefix, the shared
                            // CURRENT_SCALE becomes the empty string.
                            String choice_scale = "";
                            if (readMessage.toLowerCase().startsWith(AppConstants.BODY_SCALE)) {
                                choice_scale = AppConstants.BODY_SCALE;
                            } else if (readMessage.toLowerCase().startsWith(AppConstants.BATHROOM_SCALE)) {
                                choice_scale = AppConstants.BATHROOM_SCALE;
                            }
                            AppConstants.CURRENT_SCALE = choice_scale;
                            //判断收到是否是锁定数据
                            if (DataUtil.isLockData(readMessage)) {
                                // AppConstants.receiveDataTime is static, so the gap is measured
                                // from the last lock accepted anywhere. Example: a lock 3000 ms
                                // after the previous accepted one is skipped, while one 5000 ms
                                // after is accepted and resets the clock. Locks that arrive during
                                // an open dialog are skipped without touching the clock.
                                long time = System.currentTimeMillis() - AppConstants.receiveDataTime;
                                LogUtil.e("***time***" + time);
                                if (time > 4000 && !isBind) {//距离上一次结果锁定超过4秒
                                    AppConstants.receiveDataTime = System.currentTimeMillis();
                                    // The scale type is set on the shared user model first, so the
                                    // model that dueDate hands to the parser already carries it.
                                    BaseApplication.userModel.setScaleType(AppConstants.CURRENT_SCALE);
                                    curMac = macAddress;
                                    LogUtil.e("****dueDate(readMessage, 3)***");
                                    dueDate(readMessage, 3);
                                }

                            } else {//过程数据
                                LogUtil.e("过程数据："+readMessage);
                                // Non-lock frames have no time gate; every one is displayed.
                                dueDate(readMessage, 2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("解析数据异常" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 处理数据
     */
    public void dueDate(String readMessage, int dataType) {
        // Both cases post to PreviewHandler, so view updates and dialogs run on the main-thread
        // queue that handler was created on.
        switch (dataType) {
            case 2://只显示过程数据
                LogUtil.e("****显示过程数据****");
                isData=true;
                Message message = new Message();
                message.what = 0x1;
                message.obj = readMessage;
                mHandler.sendMessage(message);
                break;
            case 3:
                // Each accepted lock replaces the earlier record. The weight for the dialog is
                // read separately from the raw frame.
                record = RecordDao.parseDLScaleNewMessage(readMessage, BaseApplication.userModel);
                //显示锁定数据
                LogUtil.e("***显示锁定数据record***" + record.toString());
                float weight = MyUtil.getLockWeightData(readMessage);

                Message message1 = new Message();
                message1.what = 0x2;
                message1.obj = weight;
                mHandler.sendMessage(message1);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                BaseApplication.isNotBindShow = true;
                // With flag 999, the screen returns result 9991 and closes only itself. Otherwise
                // it opens Main2Activity with FIRST_REGISTER and finishes every activity tracked
                // by ActivityManagers.
                if (flag1 == 999) {
                    setResult(9991);
                    ActivityManagers.getInstance().endActivity(SearchDeviceNewActivity.this);
                    overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                } else {
                    Intent intent = new Intent(this, Main2Activity.class);
                    intent.putExtra("FIRST_REGISTER", true);
                    startActivity(intent);
                    ActivityManagers.getInstance().finishAllActivity();
                    overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks whether the scale shows this weight, converted to the stored unit. Confirming binds
     * curMac as type 2 with the CF_SCALE name. isBind is set first so locked frames arriving
     * meanwhile raise no second dialog.
     */
    public void bindShow(final float weightKg) {

        isBind = true;
        String weight;
        if (settingManager.getWeightUnit() == 0) {
            weight = UtilTooth.keep1Point3(weightKg) + "kg";
        } else if (settingManager.getWeightUnit() == 1) {
            weight = UtilTooth.kgToLB_ForFatScale(weightKg) + "lb";
        } else {
            weight = UtilTooth.kgToJin(weightKg) + "斤";
        }

        LogUtil.e("***weight**" + weight);

        String content = "设备上显示的是" + weight + "吗？";
        new CommonDialog(this, R.style.dialog, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    bindDevice(curMac, 2, AppConstants.CF_SCALE);
                }

                // Reset on both answers so that the next accepted lock can prompt again.
                isBind = false;
                dialog.dismiss();
            }
        }).setTitle("提醒").setPositiveButton("是").setNegativeButton("不是").show();

    }

    /**
     * Prompts to bind a nutrition scale. The mac is copied into a final local for the listener,
     * and confirming binds it as type 1.
     */
    public void bindCAShow(String mac) {
        isBind = true;
        String content = "是否绑定";
        final String address = mac;
        new CommonDialog(this, R.style.dialog, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    LogUtil.e("点了是。。。");
                    bindDevice(address, 1, AppConstants.CA_SCAlE);
                }

                isBind = false;
                dialog.dismiss();
            }
        }).setTitle("发现营养秤").setPositiveButton("是").setNegativeButton("不是").show();
    }

    /**
     * 绑定设备
     */
    public void bindDevice(String macAddress, int scaleType, String deviceName) {
        // The Device stays in a field so that code 1025 saves exactly what was sent to the server.
        // Nothing is stored locally at this step.
        device = new Device();
        device.setDeviceName(deviceName);
        device.setDeviceAddress(macAddress);
        device.setDeviceType(scaleType);
        LogUtil.e("***绑定设备***" + device.toString());
        // The numeric type is sent as text, so type 2 becomes "2".
        bindDeviceToServer(deviceName, scaleType + "", macAddress);
    }

    /**
     * 帮助弹框及绑定结果处理
     */
    private class ProHandler extends Handler {
        /**
         * The weak reference and the isFinishing check make messages that arrive after the screen
         * has closed do nothing.
         */
        private WeakReference<SearchDeviceNewActivity> ref;

        ProHandler(SearchDeviceNewActivity activity) {
            ref = new WeakReference<SearchDeviceNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchDeviceNewActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 0:
                    // The help dialog opens only if no process data has been shown yet and the
                    // screen is visible.
                    if (!activity.isData && activity.activityShow) {
                        helpShow();//帮助界面
                    }
                    break;
                case 1024:
                    stopScan();
                    break;

                case 1025:
                    // Code 1025 stops scanning, clears the Bluetooth state and saves the device
                    // built in bindDevice. An upload follows only when a record exists and its
                    // scale type is "cf".
                    stopScan();
                    ViseBluetooth.getInstance().clear();
                    activity.deviceService.saveDevice(activity.device);

                    if (activity.record != null && activity.record.getScaleType().equals("cf")) {
                        saveDataToServer(activity.record);
                    }
                   break;
                case 1034:
                    // Code 1034 closes the screen after a toast, with no retry.
                    ToastUtil.show(SearchDeviceNewActivity.this, "设备绑定失败");
                    finish();
                    break;
                case 1035:
                    ToastUtil.show(SearchDeviceNewActivity.this, "绑定成功");
                    // Code 1035 carries the server reply in msg.obj. Its account uid and uid are
                    // written to the record, and the uid goes into the local row before it is
                    // saved and ADD_OR_DELETE_FAT_DATA is posted to EventBus.
                    FatDataInfo fatData = (FatDataInfo) msg.obj;
                    if (fatData != null) {
                        FatDataInfo.ObjBean objBean = fatData.getObj();
                        if (objBean != null) {
                            activity.record.setUseId(objBean.getAccountUid());
                            activity.record.setCid(objBean.getUid());
                            activity.fatDataInfo.setUid(objBean.getUid());
                            LogUtil.e("***fatDataInfo-->" + String.valueOf(activity.fatDataInfo));
                            DataManager.saveOrUpdateOneFatData(activity.fatDataInfo);
                            EventBus.getDefault().post("ADD_OR_DELETE_FAT_DATA");
                        }
                    }

                    // Same 999 rule as the back button, but no result is set here.
                    if (activity.flag1 == 999) {
                        ActivityManagers.getInstance().endActivity(SearchDeviceNewActivity.this);
                    } else {
                        startActivity(new Intent(SearchDeviceNewActivity.this,
                                Main2Activity.class));
                        finish();

                    }
                    break;
                case 1019:
                    // Code 1019 (device already bound) stops the scan and closes the screen.
                    ToastUtil.show(SearchDeviceNewActivity.this, "该设备已绑定");
                    stopScan();
                    finish();
                    break;
            }
        }
    }

    /**
     * 过程数据、锁定数据显示及提示文字切换
     */
    private class PreviewHandler extends Handler {
        private WeakReference<SearchDeviceNewActivity> ref;

        /**
         * Holds the activity weakly, like ProHandler, so that late messages are dropped once the
         * screen is gone.
         */
        PreviewHandler(SearchDeviceNewActivity activity) {
            ref = new WeakReference<SearchDeviceNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchDeviceNewActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    LogUtil.e("****显示过程数据data-->" + data);
                    // Formatting is left to MyUtil, which receives the raw frame, the unit code
                    // and the stored height.
                    if (tv_scan_data != null) {
                        MyUtil.setProcessWeightData(data, tv_scan_data, tvUnit, settingManager.getWeightUnit(),settingManager.getHeight());
                    }
                    break;
                case 2:
                    LogUtil.e("****显示锁定数据1data-->" + activity.record.getRweight());
                    // The current user's id is written on each locked record; code 1035 later
                    // overwrites it with the server account uid.
                    activity.record.setUseId(BaseApplication.userModel.getId());
                    float weight = (float) msg.obj;
                    // A zero or negative weight, or an open dialog, skips the prompt; the parsed
                    // record is still kept.
                    if (!isBind && weight > 0) {

                        bindShow(weight);
                    }
                    break;
                case 136:
                    isChange =!isChange;
                    if(isChange) {
                        tvContent.setText(R.string.warn_hint_content);
                    }else {
                        tvContent.setText(R.string.warn_hint_content01);
                    }

                    mHandler.sendEmptyMessageDelayed(136, 2000);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityShow = true;
        //延迟检查蓝牙权限
        handler.postDelayed(new Runnable() {
            @RequiresApi(api = 21)
            @Override
            public void run() {
                checkBluetoothPermission();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning stops, and every queued message and runnable on both handlers is removed. This
        // way no hint swap, weight display, help dialog or bind result is handled after
        // destruction.
        activityShow = false;
        stopScan();
        stopScanKeepingCallback();
        ActivityManagers.getInstance().endActivity(this);
        if (mHandler != null) {
            mHandler.removeMessages(1);//显示过程数据
            mHandler.removeMessages(2);//显示锁定数据结果
            mHandler.removeMessages(136);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (handler != null) {
            handler.removeMessages(0);//帮助
            handler.removeMessages(1024);
            handler.removeMessages(1034);
            handler.removeMessages(1025);
            handler.removeMessages(1035);
            handler.removeMessages(1019);
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 帮助弹框显示
     */
    public void helpShow() {
        // Shows the ble_tishi text; either button only dismisses it.
        String content = getResources().getString(R.string.ble_tishi);
        new CommomDialog1(this, R.style.dialog, content, new CommomDialog1.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    LogUtil.e("点了是。。。");
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 绑定设备到用户
     */
    public void bindDeviceToServer(String deviceName, String type, String macAddress) {
        // Without a stored phone number no request is made, so nothing reaches ProHandler and the
        // closed dialog gives no feedback.
        String phone = settingManager.getPhoneNumber();
        LogUtil.e("=========bindDeviceToServer=========="+phone);
        if(!TextUtils.isEmpty(phone)) {
            Map<String, String> map = new HashMap<>();
            map.put("createAccount", phone);
            map.put("balanceName", deviceName);
            map.put("model", type);
            map.put("macAddress", macAddress);
            map.put("token", settingManager.getToken());
            // ProHandler is passed to the task to receive the outcome of the bind request.
            new DeviceTask(this).bindDevice(CommonData.BIND_DEVICE, map, handler);
        }
    }

    /**
     * 保存数据到服务器
     */
    private void saveDataToServer(FatRecord fatRecord) {
        if(fatRecord != null) {
            String phone = settingManager.getPhoneNumber();
            // One timestamp is shared by the upload and the local row, so both carry the same
            // createDate.
            String createDate = DateUtil.formatDate(System.currentTimeMillis());
            Map<String, String> map = new HashMap<>();
            map.put("accountUid", settingManager.getUid());
            map.put("createAccount", phone);
            map.put("weightKg", fatRecord.getRweight() + "");
            map.put("fat", fatRecord.getRbodyfat() + "");
            map.put("muscle", fatRecord.getRmuscle() + "");
            map.put("visceralfat", fatRecord.getRvisceralfat() + "");
            map.put("metabolize", fatRecord.getRbmr() + "");
            map.put("watercontent", fatRecord.getRbodywater() + "");
            map.put("bones", fatRecord.getRbone() + "");
            map.put("bmi", fatRecord.getRbmi() + "");
            map.put("token", settingManager.getToken());
            map.put("createDate", createDate);
            // The model is built from the record's weight and impedance plus the stored height,
            // sex and age. Its ht* fields supply the extra values sent below.
            HTPeopleGeneral model = new HTPeopleGeneral(fatRecord.getRweight(),settingManager.getHeight(), settingManager.getSex(),settingManager.getAge(), fatRecord.getImpedance());
            if (model.getBodyfatParameters() == 0) {

            }
            // 无脂肪体重
            double noW = model.htWeightKg * (1 - (model.htBodyfatPercentage / (double) 100));
            // 标准体重
            double stdW = (double) 21.75 * model.htHeightCm * model.htHeightCm / 10000;
            // 肥胖等级
            int obsBMI = StripedStand.obsInt(model.htBMI);
            // 皮下脂肪
            float subFAT = (float) (model.htBodyfatPercentage * 2 / (double) 3);

            // Derived values, worked for 70 kg, 20 % fat and 170 cm. Fat-free weight is 70 × (1 −
            // 20/100) = 56. Standard weight is 21.75 × 170 × 170 / 10000 = 62.8575. Subcutaneous
            // fat is 20 × 2 / 3 ≈ 13.33. Each value is sent as its Java string form.
            map.put("protein", model.htProteinPercentage + "");
            map.put("nofatWeight", noW + "");
            map.put("obsLevel", obsBMI + "");
            map.put("subFat", subFAT + "");
            map.put("bodyAge", model.htBodyAge + "");
            map.put("bodyScore", model.htBodyScore + "");
            map.put("bodyType", model.htBodyType + "");
            map.put("standardWeight", stdW + "");
            map.put("impedance", fatRecord.getImpedance() + "");
            LogUtil.e("***map***" + map);

            //发送请求，保存数据
            DataTask.getInstance(this).saveBodyData(CommonData.ADD_WEIGHT, map, handler);
            // saveLocalData only builds the row. It is persisted on message 1035, once the server
            // uid has been set.
            saveLocalData(model, noW, stdW, obsBMI, subFAT, createDate, fatRecord.getImpedance());


        }
    }

    /**
     * Fills a new fatDataInfo from the model's ht* fields and the derived values. Integer.parseInt
     * throws NumberFormatException if the stored main uid is not numeric.
     */
    private void saveLocalData(HTPeopleGeneral model, double noW, double stdW, int obsBMI, float subFAT, String createDate, int impedance) {

        fatDataInfo = new HistoricalResult.ObjBean.ListBean();
        fatDataInfo.setCreateDate(createDate);
        fatDataInfo.setWeightKg(model.htWeightKg);
        fatDataInfo.setAccountUid(Integer.parseInt(settingManager.getMainUid()));
        fatDataInfo.setImpedance(impedance);
        fatDataInfo.setBmi(model.htBMI);
        fatDataInfo.setBodyAge(model.htBodyAge);
        fatDataInfo.setBodyScore(model.htBodyScore);
        fatDataInfo.setBodyType(model.htBodyType);
        fatDataInfo.setBones(model.htBoneKg);
        fatDataInfo.setCreateAccount(settingManager.getPhoneNumber());
        fatDataInfo.setWatercontent(model.htWaterPercentage);
        fatDataInfo.setNofatWeight(noW);
        fatDataInfo.setStandardWeight(stdW);
        fatDataInfo.setObsLevel(obsBMI);
        fatDataInfo.setProtein(model.htProteinPercentage);
        fatDataInfo.setSubFat(subFAT);
        fatDataInfo.setFat(model.htBodyfatPercentage);
        fatDataInfo.setVisceralfat(model.htVFAL);
        fatDataInfo.setMetabolize(model.htBMR);
        fatDataInfo.setMuscle(model.htMuscleKg);

        LogUtil.e("**DataTask**fatDataInfo***" + fatDataInfo);

    }

}
