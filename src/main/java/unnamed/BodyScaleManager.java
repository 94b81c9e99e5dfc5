/*
 * Wraps a Bluetooth scale SDK in a lazily created singleton that turns SDK callbacks into calls on
 * the app's own listeners. init stores the context and builds the SDK from the data listeners of
 * buildSdkConfig, the options of buildBleOptions and bleCallback. bindUser and startBinding then
 * set the user and address list on the kept builder, apply it and start searching. Each callback
 * reads the listener fields when it fires and skips any that are null, so the setters may be
 * called at any time. Two shared fields steer the flow: userBound decides whether a writable
 * device is sent user data and whether a connectable non-direct device is connected, and
 * connectState keeps stopBle from tearing down an unbound session while it is STATE_ACTIVE.
 */
package unnamed;

import android.content.Context;

import com.dornenex.device.R;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;
import com.norveto.ppscale.vo.PPBodyBaseModel;
import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPScaleSendState;

import java.util.ArrayList;
import java.util.List;

public class BodyScaleManager {
    public Context appContext;
    public UserModel user;
    /**
     * Set true by bindUser and false by startBinding. While it is false, a Writable work state
     * sends user data and a Connectable state connects a device of any connect type.
     */
    public boolean userBound = false;//是否是绑定状态（有没有绑定用户）

    public ScaleSdk.ScaleInitParams sdkBuilder;
    public ScaleSdk sdk;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    public static volatile BodyScaleManager instance;
    public ScanListener scanListener;
    public DeviceCallback bindingListener;
    public ScaleDataListener2 scaleDataListener;
    public ScaleDataListener foodScaleListener;
    public DeviceInfoListener deviceInfoListener;//设备信息

    /**
     * connectState takes one of these two values. STATE_ACTIVE is set just before handleBodyFat
     * connects a device and while sendScaleData waits for a send result; every other path that
     * touches connectState resets it to STATE_IDLE.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_ACTIVE = 1;
    public int connectState = STATE_IDLE;

    public static BodyScaleManager getInstance() {

        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BodyScaleManager.class) {
                if (instance == null) {
                    instance = new BodyScaleManager();
                }
            }
        }
        return instance;
    }



    /**
     * 蓝牙监听
     */
    public SwitchListener bleCallback = new SwitchListener() {
        @Override
        public void onSwitchState(PPBleSwitchState state) {
            // 系统蓝牙开关监听回调
            if (state == PPBleSwitchState.PPBleSwitchStateOff) {
                // Bluetooth turning off is logged, shown as a toast and passed to
                // scaleDataListener; turning on mirrors this, and any other switch state is only
                // logged.
                Logger2.warn(appContext.getString(R.string.system_bluetooth_disconnect));
                ToastUtils.show(appContext, appContext.getString(R.string.system_bluetooth_disconnect));
                if (scaleDataListener != null) {
                    scaleDataListener.onBluetoothOff();
                }

            } else if (state == PPBleSwitchState.PPBleSwitchStateOn) {
                Logger2.info(appContext.getString(R.string.system_blutooth_on));
                ToastUtils.show(appContext, appContext.getString(R.string.system_blutooth_on));
                if (scaleDataListener != null) {
                    scaleDataListener.onBluetoothOn();
                }

            } else {
                Logger2.warn(appContext.getString(R.string.system_bluetooth_abnormal));
            }

        }

        // For Connecting, Disconnected and SearchCanceled, the listener call and log come after
        // the scanListener null check. With no scanListener nothing is logged; on Disconnected
        // connectState is reset to STATE_IDLE before that check.
        @Override
        public void onWorkState(PPBleWorkState state, final PPDeviceModel model) {
            /**
             * 连接状态回调
             */
            if (state == PPBleWorkState.PPBleWorkStateConnected) {
                // A completed connection is only logged; no listener is told of it.
                Logger2.info(appContext.getString(R.string.device_connected));

            } else if (state == PPBleWorkState.PPBleWorkStateConnecting) {
                if (scanListener == null) return;
                scanListener.onConnecting();
                Logger2.info(appContext.getString(R.string.device_connecting));

            } else if (state == PPBleWorkState.PPBleWorkStateDisconnected) {
                connectState = STATE_IDLE;
                if (scanListener == null) return;
                scanListener.onDisconnected();
                Logger2.info(appContext.getString(R.string.device_disconnected));
            } else if (state == PPBleWorkState.PPBleStateSearchCanceled) {
                if (scanListener == null) return;
                scanListener.onScanCanceled();
                Logger2.info(appContext.getString(R.string.stop_scanning));

            } else if (state == PPBleWorkState.PPBleWorkSearchTimeOut) {
                Logger2.info(appContext.getString(R.string.scan_timeout));
                if (scanListener == null) return;
                scanListener.onScanTimeout();

            } else if (state == PPBleWorkState.PPBleWorkStateSearching) {
                Logger2.info(appContext.getString(R.string.scanning));

            } else if (state == PPBleWorkState.PPBleWorkStateWritable) {
                Logger2.info(appContext.getString(R.string.writable));

                // Only an unbound session pushes user data through sendScaleData once the device
                // is writable.
                if (!userBound) {
                    sendScaleData(model);
                }
            } else if (state == PPBleWorkState.PPBleWorkStateConnectable) {
                Logger2.info(appContext.getString(R.string.Connectable));
                // Direct-connect devices are connected whether or not a user is bound; other
                // connect types are connected only while userBound is false.
                if (model.getDeviceConnectType() == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect || !userBound) {
                    sdk.connectDevice(model);
                }

            } else {
                Logger2.warn(appContext.getString(R.string.bluetooth_status_is_abnormal));

            }

        }
    };

    /**
     * ble通用配置
     */
    public final BleOptions buildBleOptions() {
        // A fresh options object is built on each call, and init passes it to the SDK builder.
        BleOptions.Builder builder = new BleOptions.Builder();
        builder.setFlags(0);
        return builder.build();

    }

    /**
     * sdk针对不同设备和数据处理监听
     */
    public final SdkConfig buildSdkConfig() {

        // The anonymous listeners below read the manager's fields when the SDK calls them, not
        // when the config is built, so listeners registered after init still receive data.
        SdkConfig config = new SdkConfig();
        //体重数据
        config.setBodyBaseListener(new BodyBaseListener() {
            @Override
            public void onBodyBaseData(PPBodyBaseModel bodyModel, PPDeviceModel deviceInfo) {
                ScaleLogger.log(bodyModel);
                if (bodyModel != null) {
                    boolean isShowWeight = DeviceDao.getInstance(appContext).hasDevice(deviceInfo.getDeviceMac());
                    if (isShowWeight) {
                        ScanListener listener = scanListener;
                    }

                    // The weight is formatted according to the device's accuracy type and sent to
                    // scaleDataListener whether or not the MAC is already stored.
                    float weight = WeightDisplayFormatter.formatWeight(bodyModel.getPpWeightKg(), deviceInfo.deviceAccuracyType.getType());
                    if (scaleDataListener != null) {
                        scaleDataListener.onWeightChanged(weight);
                    }
                }
            }

        });

        //身体数据
        config.setBodyFatListener(new BodyFatListener() {
            @Override
            public void onBodyFatData(PPBodyFatModel bodyFatModel, PPDeviceModel deviceModel) {
                // Body-fat results go through handleBodyFat, which applies the range check and
                // decides what happens to the connection.
                handleBodyFat(bodyFatModel, deviceModel);
            }

            @Override
            public void onComplete() {

            }
        });

        //身体数据错误信息
        config.setBodyFatErrorListener(new BodyFatErrorListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onBodyFatError(PPBodyFatModel ppLfBodyFatModel, String s) {
            }

            @Override
            public void onDeviceError(PPDeviceModel deviceModel) {
            }
        });

        //食物秤数据
        config.setFoodScaleListener(new FoodScaleListener() {
            //称重过程监听
            @Override
            public void onProcessData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel) {
                if (foodScaleListener == null) return;
                // Readings whose absolute weight is 5199 or more are reported as out of range
                // instead of as a weight: 5198.9 passes, 5199 does not.
                if (Math.abs(foodScaleGeneral.getLfWeightKg()) < 5199) {
                    // A getThanZero of 1 keeps the sign and any other value negates it, so 12.5
                    // with getThanZero 0 becomes -12.5.
                    double weight = foodScaleGeneral.getLfWeightKg() * (foodScaleGeneral.getThanZero() == 1 ? 1 : -1);
                    String price = DeviceMapper.formatWeightText(appContext, foodScaleGeneral, deviceModel);
                    String unitDefine = DeviceMapper.unitName(appContext, foodScaleGeneral.getUnit());
                    // Only devices of Point01 accuracy have the weight passed through
                    // DecimalUtil.round; the text and unit strings are sent the same way in both
                    // branches.
                    if (deviceModel.deviceAccuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01) {
                        foodScaleListener.onHoldingWeight(DecimalUtil.round(weight), price, unitDefine, foodScaleGeneral.getUnit());
                    } else {
                        foodScaleListener.onHoldingWeight(weight, price, unitDefine, foodScaleGeneral.getUnit());
                    }
                } else {
                    foodScaleListener.onWeightOutOfRange();
                }
            }

            //稳定后的称重数据
            @Override
            public void onLockedData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel) {
                if (foodScaleListener == null) return;
                // Same range check and sign rule as onProcessData, but the stable reading also
                // carries the stored Device looked up by MAC.
                if (Math.abs(foodScaleGeneral.getLfWeightKg()) < 5199) {
                    double weight = foodScaleGeneral.getLfWeightKg() * (foodScaleGeneral.getThanZero() == 1 ? 1 : -1);
                    String price = DeviceMapper.formatWeightText(appContext, foodScaleGeneral, deviceModel);
                    String unitDefine = DeviceMapper.unitName(appContext, foodScaleGeneral.getUnit());
                    // The lookup can give null for a MAC that is not stored, the case
                    // onDeviceDetected tests for; here that null goes to onStableWeight unchanged.
                    Device device = DeviceDao.getInstance(appContext)
                            .findByMac(deviceModel.getDeviceMac());
                    if (deviceModel.deviceAccuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01) {
                        foodScaleListener.onStableWeight(DecimalUtil.round(weight), price, unitDefine, foodScaleGeneral.getUnit(), device);
                    } else {
                        foodScaleListener.onStableWeight(weight, price, unitDefine, foodScaleGeneral.getUnit(), device);
                    }
                } else {
                    foodScaleListener.onWeightOutOfRange();
                }
            }

            @Override
            public void onListData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel, String listJson, boolean listJsonEncry) {

            }
        });

        //设备信息、光照强度
        config.setDeviceStateListener(new DeviceStateListener() {
            @Override
            public void onLightIntensity(int brightness) {
                Logger2.info("光照强度  " + brightness);
                if (deviceInfoListener != null) {
                    deviceInfoListener.onLightIntensity(brightness);
                }
            }

            @Override
            public void onDeviceInfo(PPDeviceModel deviceModel) {
                // Three conditions must all hold: a solar power type, the heart-rate bit set in
                // deviceFuncType (masked and compared with the bit), and a serial number equal to
                // the fixed string. Only then is the BLE session stopped and the device reported
                // online to scaleDataListener.
                if (deviceModel.devicePowerType
                        == PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeSolar
                        && (deviceModel.deviceFuncType
                        & PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHeartRate.getType()) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHeartRate.getType()
                        && deviceModel.getSerialNumber().equals("20220212")) {
                    stopBle();
                    if (scaleDataListener != null) {
                        Device device = DeviceMapper.toDevice(deviceModel);
                        device.setFlagOnline(1);
                        scaleDataListener.onDeviceUpdate(device);
                    }
                } else {
                    // Any other device only has its serial number logged.
                    Logger2.info("getSerialNumber  " + deviceModel.getSerialNumber());
                }
            }

            @Override
            public void onDeviceDetected(PPDeviceModel deviceModel) {
                // Direct-connect devices not yet stored are offered here, while other types go
                // through onDeviceFound below. Nothing is reported while bindingListener is null.
                if (bindingListener == null) return;
                if (deviceModel.getDeviceConnectType() == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect) {
                    Device dbDevice = DeviceDao.getInstance(appContext).findByMac(deviceModel.getDeviceMac());
                    if (dbDevice == null) {
                        Device device = DeviceMapper.toDevice(deviceModel);
                        bindingListener.onDevice(device);
                    }
                }
            }
        });

        //秤数据
        config.setDeviceListener(new DeviceListener() {
            @Override
            public void onDeviceFound(PPDeviceModel deviceModel) {
                if (bindingListener == null) return;
                // No stored-device check is made here, so non-direct scales already in the
                // database are offered to bindingListener again.
                if (deviceModel.getDeviceConnectType() != PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect) {
                    Device device = DeviceMapper.toDevice(deviceModel);
                    bindingListener.onDevice(device);
                }
            }
        });
        return config;
    }

    /**
     * 初始化sdk
     */
    public void init(Context context) {
        this.appContext = context;
        ScaleSdk.setDebugMode(true);
        sdkBuilder = new ScaleSdk.ScaleInitParams(context);
        sdkBuilder.setConfig(buildSdkConfig());
        sdkBuilder.setBleOptions(buildBleOptions());
        sdkBuilder.setBleStateListener(bleCallback);
        // sdkBuilder is kept after build because bindUser and startBinding change its user and
        // address list and reapply it with applyParams.
        sdk = sdkBuilder.build();
    }

    /**
     * Converts the reading for the current user and reports the device to scanListener, then
     * branches on isHeartRateEnd. An unfinished reading is forwarded with the in-progress flag
     * true. A finished one is range-checked, stops the search and is forwarded with the flag
     * false; the device is then either connected or dropped.
     */
    public final void handleBodyFat(PPBodyFatModel bodyFatModel, final PPDeviceModel deviceInfo) {
        if (bodyFatModel != null) {
            HistoricalResult.ObjBean.ListBean bodyData = BodyDataParser.toListBean(user, bodyFatModel, deviceInfo);

            Device device = DeviceMapper.toDevice(deviceInfo);
            if (device != null)
                if (scanListener != null) {
                    scanListener.onDeviceReceived(device);
                }

            if (bodyFatModel.isHeartRateEnd()) {
                Logger2.info("monitorLockData  bodyFatModel weightKg = " + bodyFatModel.toString());
                // A finished weight must be above 0 and at most 230.0. A weight of 0 or 230.1
                // shows an error toast and returns before the search stops or any listener hears
                // of it, while 230.0 passes.
                if (bodyFatModel.getPpWeightKg() <= 0 || bodyFatModel.getPpWeightKg() > 230.0) {
                    ToastUtils.show(appContext, appContext.getString(R.string.data_error1));
                    return;
                }

                // The search stops only after a valid finished reading; a rejected reading returns
                // before stopSearch is called.
                if (sdk != null) {
                    sdk.stopSearch();
                }

                float weight = WeightDisplayFormatter.formatWeight(bodyFatModel.getPpWeightKg(), deviceInfo.deviceAccuracyType.getType());
                if (scaleDataListener != null) {
                    scaleDataListener.onWeightChanged(weight);

                    ScaleLogger.log(bodyFatModel);

                    if (deviceInfo.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeCC) {
                        scaleDataListener.onStableData(bodyData, device, false);
                    } else {
                        scaleDataListener.onStableData(bodyData, device, false);
                    }
                }

                // CA-type devices keep their connection as it is here.
                if (sdk != null && deviceInfo.deviceType != PPScaleDefine.PPDeviceType.PPDeviceTypeCA) {


                    // Connectable devices that are neither direct nor broadcast are connected.
                    // connectState is set to STATE_ACTIVE first, so an unbound stopBle during the
                    // connect leaves it alone.
                    if (deviceInfo.deviceConnectAbled && deviceInfo.getDeviceConnectType() != PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect && deviceInfo.getDeviceConnectType() != PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeBroadcast) {
                        connectState = STATE_ACTIVE;
                        sdk.connectDevice(deviceInfo);
                    } else if (deviceInfo.deviceConnectAbled && (deviceInfo.getDeviceFuncType() & PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.getType()) != PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.getType()
                    ) {
                        // This branch is reached only for connectable devices whose type is direct
                        // or broadcast; those lacking the history bit in their function type are
                        // disconnected at once.
                        forceDisconnect();
                    }
                }
            } else {
                if (scaleDataListener != null) {
                    // While heart rate is still being measured, each reading goes out with the
                    // in-progress flag true and without the weight range check.
                    scaleDataListener.onStableData(bodyData, device, true);
                }
                Logger2.info("正在测量心率");
            }
        }
    }

    /**
     * 绑定秤用户
     */
    public void bindUser(UserModel scaleUser) {
        // Marks the session bound, so a Writable state no longer triggers sendScaleData and a
        // Connectable state only connects direct-connect devices.
        connectState = STATE_IDLE;
        this.user = scaleUser;
        userBound = true;

        if (this.sdkBuilder != null) {
            // The address list set by startBinding is replaced with null before the new user is
            // applied.
            this.sdkBuilder.setDeviceAddressList(null);
            this.sdkBuilder.setUser(BodyDataParser.toScaleUser(scaleUser));
            // applyParams runs before startSearch so that the search uses the new user and address
            // list.
            sdk.applyParams(sdkBuilder);
            sdk.startSearch();
        }
    }

    /**
     * 开始扫描用户绑定的秤
     *
     * @param bindScales 绑定的秤
     * @param scaleUser  绑定的用户
     */
    public void startBinding(List<Device> bindScales, UserModel scaleUser) {
        // Unlike bindUser, this leaves the session unbound, so a writable device is sent user data
        // and a connectable device of any type is connected.
        this.user = scaleUser;
        userBound = false;
        connectState = STATE_IDLE;
        if (this.sdkBuilder != null) {
            List<String> macAddresses = new ArrayList<>();
            // A null list and an empty list both set the address list to null; otherwise each
            // device's address is added in order, duplicates included.
            if (bindScales != null && !bindScales.isEmpty()) {
                for (Device s : bindScales) {
                    macAddresses.add(s.getDeviceAddress());
                }
                this.sdkBuilder.setDeviceAddressList(macAddresses);
            } else {
                this.sdkBuilder.setDeviceAddressList(null);
            }
            this.sdkBuilder.setUser(BodyDataParser.toScaleUser(scaleUser));
            sdk.applyParams(sdkBuilder);
            sdk.startSearch();
        }

    }

    /**
     * 强制断开蓝牙
     */
    public void forceDisconnect() {
        // Does nothing when init has not built the SDK. connectState is reset before the search
        // stops and the device disconnects, unlike the bound path of stopBle, which leaves it as
        // it is.
        if (sdk != null) {
            Logger2.info("App 强制主动断开");
            connectState = STATE_IDLE;
            sdk.stopSearch();
            sdk.disconnect();
        }
    }

    /**
     * 参数发送给秤完毕
     *
     * @param deviceModel 当前的秤的类型，根据不同的秤类型区分
     */
    public final void sendScaleData(final PPDeviceModel deviceModel) {
        // CA-type devices get no user data: the state goes idle and, for direct-connect ones, the
        // scan stops. Other types are marked STATE_ACTIVE and sent user data, and the listener set
        // below handles the result.
        if (sdk != null) {
            if (deviceModel.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeCA) {
                connectState = STATE_IDLE;
                if (deviceModel.getDeviceConnectType() == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect) {
                    getInstance().stopScan();
                }
            } else {
                connectState = STATE_ACTIVE;
                // The listener is set before sending so that the result of this send is caught.
                // Each known result, success or failure, calls resetDevice, which removes the
                // listener and resets the state; an unknown state is only logged and leaves both
                // in place.
                sdk.setSendStateListener(new ScaleSendStateListener() {
                    @Override
                    public void onSendState(PPScaleSendState state) {
                        if (state == PPScaleSendState.PP_SEND_FAIL) {
                            Logger2.info("发送失败");
                            resetDevice(deviceModel);
                        } else if (state == PPScaleSendState.PP_SEND_SUCCESS) {

                            Logger2.info("发送成功");

                            resetDevice(deviceModel);
                        } else if (state == PPScaleSendState.PP_DEVICE_ERROR) {
                            Logger2.info("设备错误");
                            resetDevice(deviceModel);
                        } else if (state == PPScaleSendState.PP_DEVICE_NO_CONNECT) {
                            Logger2.info("设备未连接");
                            resetDevice(deviceModel);
                        } else if (state == PPScaleSendState.PP_SEND_LIST_END) {
                            Logger2.info("发送列表数据成功");
                            resetDevice(deviceModel);
                        } else {
                            Logger2.info("发送数据未知");
                        }
                    }
                });

                //这个是指定你的计算方式（秤内计算和秤外计算）
                if (deviceModel.deviceCalcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeInScale) {
                    // The user data comes from UserPrefs.getCurrentUser, not from the user field
                    // set by bindUser or startBinding.
                    sdk.sendInScaleUserData(UnitConverter.convert(WeightDisplayFormatter.toUserInfo(UserPrefs.getCurrentUser())));
                } else {
                    sdk.sendUserData(UnitConverter.convert(WeightDisplayFormatter.toUserInfo(UserPrefs.getCurrentUser())));
                }

            }
        }
    }

    public final void resetDevice(PPDeviceModel deviceModel) {
        sdk.setSendStateListener(null);
        connectState = STATE_IDLE;
        // BroadcastOrDirect devices then end the session. For an unbound session, stopBle sees the
        // STATE_IDLE just set and calls forceDisconnect.
        if (deviceModel != null && deviceModel.deviceConnectType == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeBroadcastOrDirect) {
            stopBle();
        }
    }

    /**
     * 停止蓝牙的连接
     */
    public void stopBle() {
        Logger2.info("App stopBle");
        if (sdk != null) {
            // A bound session is always stopped, and connectState is left untouched. An unbound
            // session is stopped through forceDisconnect only when connectState is not
            // STATE_ACTIVE, so a connect or send in progress keeps going.
            if (userBound) {
                Logger2.info("App 主动断开");
                sdk.stopSearch();
                sdk.disconnect();
            } else if (connectState != STATE_ACTIVE) {
                forceDisconnect();
            }
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Does nothing before init has built the SDK.
        if (sdk != null) {
            sdk.stopScan();
        }
    }

    /**
     * The setters only store the listener. Because the callbacks read these fields when they fire,
     * passing null stops that kind of event from being forwarded.
     */
    public void setFoodScaleDataListener(ScaleDataListener foodScaleDataListener) {
        this.foodScaleListener = foodScaleDataListener;
    }

    /**
     * 设备信息监听
     */
    public void setOnDeviceInfoListener(DeviceInfoListener scanListener) {
        this.deviceInfoListener = scanListener;
    }

    /**
     * 秤的绑定监听
     */
    public void setOnScaleBindingListener(DeviceCallback scanListener) {
        this.bindingListener = scanListener;
    }

    /**
     * 秤数据监听
     */
    public void setOnScaleDataListener(ScaleDataListener2 scaleDataListener) {
        this.scaleDataListener = scaleDataListener;
    }
}
