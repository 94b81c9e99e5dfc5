/*
 * Scans for Bluetooth LE scales, decides per screen whether an advertisement matters, and for some
 * screens connects to the scale to exchange data. Subclasses supply the layout hooks plus
 * receiveBleData and updateConnectStatus. Data flows from the delayed timer task through the
 * permission check and scanBluetooth into startScan. Scan hits go through onDeviceFound,
 * getBindDeviceData and dataShowToUI, which may call connectBleDevice. On connection, the callback
 * enables notifications on the "fff4" characteristic and writes to "fff1" through a packet queue
 * drained on notifyHandler. The screen is identified by the class name of the task's top activity,
 * and macAddress, mac, isConnection and the queue are shared across these paths.
 */
package com.dornenex.nutritionscale.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.ble.CommBle;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.BleUtil;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

/**
 * Every scan, connect and write goes through the object returned by ViseBluetooth.getInstance(),
 * so the state of one screen built on this class is visible to the next.
 */
public abstract class BaseBleActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Set in onDeviceFound to the address of the latest accepted advertisement. Notification and
     * read data are tagged with this value, not with the address of the connected GATT.
     */
    public String macAddress;
    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void setListeners();

    protected abstract void init();
    /**
     * Assigned in onCreate only after findViews(), init() and setListeners() have run, so it is
     * still null inside those hooks; the same holds for sm.
     */
    public DeviceService deviceService;
    private SettingManager sm;
  /**
   * Cached top-activity class name, overwritten by the timer task, onDeviceFound and
   * getBindDeviceData; dataShowToUI reads both a fresh name and this field.
   */
  private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hooks run in a fixed order: views are found before init(), and listeners
        // are attached last, so listeners can rely on state set up in init().
        setContentView(getLayoutId());
        LogUtil.e("*****BaseBleActivity--onCreate*****");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViews();
        init();
        setListeners();
        ViseLog.getLogConfig().configAllowLog(false);//配置日志信息
        ViseLog.plant(new LogcatTree());//添加Logcat打印信息
        deviceService = new DeviceService(this);
        sm = new SettingManager(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only marks the flag; scanning, queued writes and the connection are not stopped here.
        isOnDestroy = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*************************************************************/
    //延时1.5秒后检查权限并开始扫描
    public void startScanBleDevice() {

        // A new Timer is made per call and the task cancels it when it fires, so each call yields
        // exactly one run 1500 ms later on the timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new SynchronizedTimerTask(timer), 1500);
    }

    /**
     * Runs on the Timer thread, not the main thread, so checkBluetoothPermission and everything it
     * starts are entered from that background thread.
     */
    private class SynchronizedTimerTask extends TimerTask {
        private final Timer timer;

        SynchronizedTimerTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            timer.cancel();
            LogUtil.e("***1秒后执行任务***");

            activityName = getRunningActivityName();
            // Names are matched with contains on the fully qualified class name; on any other top
            // screen the task does nothing and no scan starts.
            if (activityName.contains("BodyTestActivity") || activityName.contains("MainActivity")
                    || activityName.contains("SearchDeviceActivity") || activityName.contains("CoffeeActivity") || activityName.contains("Main2Activity") || activityName.contains("UnitSwitchActivity") || activityName.contains("SearchDeviceNewActivity")) {
                checkBluetoothPermission();
            }
        }
    }

    /**
     * Scanning starts only when the result belongs to request code 100 and the first entry is
     * granted; a denial or an empty result (cancelled dialog) ends the flow with no retry.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanBluetooth();
            }
        }
    }

    /**
     * An existing connection is dropped before scanning so the scale can advertise again.
     */
    private void scanBluetooth() {
        //判断是否打开了蓝牙
        LogUtil.e("***scanBluetooth***");
        if (BleUtil.isBleEnable(BaseBleActivity.this)) {
            //已连接时先断开，再开始扫描
            boolean isConnect = ViseBluetooth.getInstance().isConnected();
            if (isConnect) {
                ViseBluetooth.getInstance().disconnect();
            }
            LogUtil.e("***开始扫描,当前连接状态-->" + isConnect);
            startScan();
        } else {
            //弹出对话框询问用户是否去打开蓝牙
            LogUtil.e("***打开ble***");
            // isCheckedBle limits the enable-Bluetooth prompt to once per activity instance; after
            // that, with Bluetooth off, this method does nothing.
            if (!isCheckedBle) {
                BleUtil.enableBluetooth(BaseBleActivity.this, 1);
                isCheckedBle = true;
            }


        }

    }


    /**
     * 开始扫描
     */
    public void startScan() {

        // On SDK 20 and above one scan runs with timeout -1 through a callback kept across calls.
        // Below that, scanThread emulates scanning by repeating short scans.
        if (Build.VERSION.SDK_INT >= 20) {
            LogUtil.e("**api20*开始扫描periodScanCallback***");
            // The callback is built lazily, so a callback kept by stopScanKeepingCallback is
            // reused here rather than replaced.
            if (periodScanCallback == null) {
                getPeriodScanCallback();
                ViseBluetooth.getInstance().setScanTimeout(-1).startScan(periodScanCallback);
            } else {
                ViseBluetooth.getInstance().setScanTimeout(-1).startScan(periodScanCallback);
            }
        } else {
            LogUtil.e("***5.0系统以下的扫描方式***");
            // notifyHandler belongs to the thread that constructed the activity, so the scan loop
            // runs there even when startScan is entered from the timer thread.
            notifyHandler.post(scanThread);
        }
    }

    /**
     * 开始扫描，超时时间300毫秒
     */
    public void startShortScan() {
        if (periodScanCallback == null) {
            getPeriodScanCallback();
        }
        ViseBluetooth.getInstance().setScanTimeout(300).startScan(periodScanCallback);
    }

    /**
     * 5.0系统以下的扫描方式
     */
    private Runnable scanThread = new Runnable() {
        @Override
        public void run() {

            startShortScan();
            notifyHandler.postDelayed(scanThread, 250);
        }
    };

    /**
     * Extra keys under which broadcastUpdate attaches payload and address.
     */
    public final String EXTRA_DATA = "com.huagu.lefu.EXTRA_DATA";
    public final String EXTRA_MAC = "com.huagu.lefu.EXTRA_MAC";
    /**
     * Shared by the pre-20 scan loop, the 50 ms connect delay and write pacing; stopScan clears
     * both scanThread and runnable from it.
     */
    public Handler notifyHandler = new Handler();
    /**
     * Drains one packet of dataInfoQueue per run through the no-argument sendData().
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendData();
        }
    };
    /**
     * Timestamp of the last accepted connect request; starting at 0 lets the first call through.
     */
    private long firstDateTime = 0;
    /**
     * isConnection becomes true even when the request is skipped. A call within 1000 ms of the
     * last accepted one is ignored: accepted at t=10000 ms, ignored at 10500, accepted at 11001.
     * The connect runs 50 ms later on notifyHandler, building connectCallback if needed.
     */
    public void connectBleDevice(final BluetoothLeDevice device) {

        isConnection = true;
        if ((System.currentTimeMillis() - firstDateTime) > 1000) {
            LogUtil.e("*****当前未连接=正在进行设备连接****");
            firstDateTime = System.currentTimeMillis();

            if (device != null) {
                notifyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("***开始连接设备****");
                        if (connectCallback != null) {
                            ViseBluetooth.getInstance().connect(device, false, connectCallback);
                        } else {
                            getConnectCallBack();
                            ViseBluetooth.getInstance().connect(device, false, connectCallback);
                        }
                    }
                }, 50);
            }
        }
    }

    /**
     * 蓝牙回调
     */
    private final ICharacteristicCallback bleCallback = new ICharacteristicCallback() {
        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic) {

            if (characteristic != null && characteristic.getValue() != null) {

                String data = HexUtil.encodeHexStr(characteristic.getValue());
                LogUtil.e("****连接上蓝牙收到的数据***" + data);
                // Payloads that are exactly "00" or begin with "cfca" are dropped; all others
                // reach receiveBleData tagged with macAddress, and both branches below make the
                // same call.
                if (data != null && !"00".equals(data) && !data.startsWith("cfca")) {

                    if (data.startsWith("ca")) {
                        receiveBleData(data, macAddress);
                    } else {
                        receiveBleData(data, macAddress);
                    }
                }
            }
        }

        @Override
        public void onFailure(final BleException exception) {
            // A notification failure is reported to the subclass as not connected, but the link
            // itself is left as is.
            updateConnectStatus(AppConstants.BLE_NO_CONNECT);
            if (exception != null) {
                LogUtil.e("***通知失败****" + exception.getDescription());
            }

        }
    };

    /**
     * mCharacteristic is the "fff1" write target used by the queue; mCharacteristic1 is the "fff4"
     * characteristic whose notifications are enabled.
     */
    private BluetoothGattCharacteristic mCharacteristic, mCharacteristic1;
    /**
     * Holds the packets of the command being written; sendData(byte[]) replaces it each time.
     */
    private Queue<byte[]> dataInfoQueue = new LinkedList<>();

    /**
     * 发送数据
     *
     * @param data 待发送的数据，按20字节分包
     */
    private void sendData(final byte[] data) {
        // The old queue is cleared before being replaced, so packets of a previous command not yet
        // written are discarded when a new command arrives.
        if (data != null && dataInfoQueue != null) {
            LogUtil.e("下发数据到设备11：" + HexUtil.encodeHexStr(data));
            dataInfoQueue.clear();
            dataInfoQueue = CommBle.splitPacketFor20Byte(data);
            notifyHandler.post(runnable);
        }
    }

    /**
     * Gets hex strings from notifications, characteristic reads and scan payloads alike, possibly
     * on callback threads rather than the main thread.
     */
    public abstract void receiveBleData(String data, String mac);

    /**
     * Called with AppConstants.BLE_CONNECT_OK after a connection and BLE_NO_CONNECT on failure or
     * disconnect.
     */
    public abstract void updateConnectStatus(int status);

    /**
     * 扫描回调
     */
    private PeriodScanCallback periodScanCallback;

    /**
     * Request code sent with the location permission request and checked in doNext.
     */
    private final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 100;

    private void getPeriodScanCallback() {
        periodScanCallback = new PeriodScanCallback() {
            @Override
            public void scanTimeout() {
                LogUtil.e("****扫描超时****");

            }

            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                if (bluetoothLeDevice != null) {
                    activityName = getRunningActivityName();
                    LogUtil.w("**activityName**"+activityName);
                if (activityName.contains("MainActivity") || activityName.contains("CoffeeActivity")) {
                    String scanData = HexUtil.encodeHexStr(bluetoothLeDevice.getScanRecord());
                        LogUtil.e("**scanData**"+scanData);
                    // The hex scan record is reduced by CommBle.getScaleData; the all-zero result
                    // checked below is skipped, so such an advertisement never changes macAddress.
                    String scanData1 = CommBle.getScaleData(scanData);
                        if (bluetoothLeDevice.getName() != null && bluetoothLeDevice.getName().equals(CA_DEVICE)) {
                        LogUtil.e("扫描到的设备1：" + bluetoothLeDevice.getName() + " MAC:" + bluetoothLeDevice.getAddress() + " 广播数据：" + scanData1);
                        if (!"0000000000000000000000".equals(scanData1)) {
                            macAddress = bluetoothLeDevice.getAddress();
                            getBindDeviceData(macAddress, bluetoothLeDevice, scanData1);
                        }
                    }
                } else if (activityName.contains( "BodyTestActivity")|| activityName.contains("Main2Activity") || activityName.contains("UnitSwitchActivity")) {
                        String scanData = HexUtil.encodeHexStr(bluetoothLeDevice.getScanRecord());
                        String scanData1 = CommBle.getScaleData(scanData);
                        if (bluetoothLeDevice.getName() != null && bluetoothLeDevice.getName().equals(CF_DEVICE)) {
                            // Given the enclosing name check, the name clauses here are false, so
                            // only the all-zero payload test decides.
                            if (!"0000000000000000000000".equals(scanData1) || bluetoothLeDevice.getName() == null || !bluetoothLeDevice.getName().equals(CF_DEVICE)) {
                                LogUtil.e("扫描到的设备2：" + bluetoothLeDevice.getName() + " MAC:" + bluetoothLeDevice.getAddress() + " 广播数据：" + scanData1);
                                macAddress = bluetoothLeDevice.getAddress();
                            getBindDeviceData(macAddress, bluetoothLeDevice, scanData1);
                            }
                        }
                    } else if (activityName.contains("SearchDeviceActivity") || activityName.contains("SearchDeviceNewActivity")) {
                        String scanData = HexUtil.encodeHexStr(bluetoothLeDevice.getScanRecord());
                        String scanData1 = CommBle.getScaleData(scanData);
                        if (!"0000000000000000000000".equals(scanData1) && (bluetoothLeDevice.getName() != null && bluetoothLeDevice.getName().equals(CF_DEVICE) || (bluetoothLeDevice.getName() != null && bluetoothLeDevice.getName().equals(CA_DEVICE)))) {
                            LogUtil.e("扫描到的设备3：" + bluetoothLeDevice.getName() + " MAC:" + bluetoothLeDevice.getAddress() + " 广播数据：" + scanData1);
                            macAddress = bluetoothLeDevice.getAddress();
                            getBindDeviceData(macAddress, bluetoothLeDevice, scanData1);
                        }
                    }

                }
            }
        };
    }

    /**
     * Re-reads the top screen, then filters by binding. The body-test group needs a device bound
     * under type 2, MainActivity and CoffeeActivity need type 1, and the search screens skip the
     * check. CoffeeActivity hands the payload straight to receiveBleData, so no connection is ever
     * made from that screen.
     */
    public void getBindDeviceData(String mac, BluetoothLeDevice bluetoothLeDevice, String scanData1) {
        activityName = getRunningActivityName();
        if (activityName.contains("BodyTestActivity") || activityName.contains("Main2Activity") || activityName.contains("UnitSwitchActivity")) {


            if (CommBle.isBindDevice(deviceService, 2, mac)) {//判断脂肪秤是否在绑定列表里
                LogUtil.e("***activityName*mac**" + mac);
                dataShowToUI(scanData1, mac, bluetoothLeDevice);
            }
        } else if (activityName.contains("MainActivity")) {


            if (CommBle.isBindDevice(deviceService, 1, mac)) {//判断营养秤是否在绑定列表里
                LogUtil.e("***activityName*mac**在营养秤页面发现绑定过的设备了***" + mac);
                dataShowToUI(scanData1, mac, bluetoothLeDevice);
            } else {
                LogUtil.e("在营养秤没有发现绑定过的设备：" + mac);
            }


        } else if (activityName.contains("SearchDeviceActivity") || activityName.contains("SearchDeviceNewActivity")) {


            LogUtil.e("在雷达界面不进行蓝牙连接。");
            dataShowToUI(scanData1, mac, bluetoothLeDevice);


        } else if (activityName.contains("CoffeeActivity")) {

            if (CommBle.isBindDevice(deviceService, 1, mac)) {//判断营养秤是否在绑定列表里

                receiveBleData(scanData1, mac);
            }
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (periodScanCallback != null) {
            ViseBluetooth.getInstance().stopScan(periodScanCallback);
            periodScanCallback = null;

        }
        if (notifyHandler != null) {
            notifyHandler.removeCallbacks(scanThread);
            notifyHandler.removeCallbacks(runnable);
        }
        // On SDK 20 and above the pre-20 loop is not used, so the Runnable is released; startScan
        // only posts it below SDK 20.
        if (scanThread != null && Build.VERSION.SDK_INT >= 20) {
            scanThread = null;
        }
    }

    /**
     * 停止扫描
     */
    public void stopScanKeepingCallback() {

          if (periodScanCallback != null) {
            LogUtil.e("***停止扫描***");
            ViseBluetooth.getInstance().stopScan(periodScanCallback);

        }


    }

    /**
     * Built lazily by connectBleDevice and reused for later connections.
     */
    public IConnectCallback connectCallback;

    private void getConnectCallBack() {
        connectCallback = new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {

                ViseLog.i("Connect Success!");
                updateConnectStatus(AppConstants.BLE_CONNECT_OK);
                LogUtil.e("***连接成功-->" + Thread.currentThread().getName());
                if (gatt != null) {
                    mCharacteristic1 = CommBle.getCharacteristic(gatt.getServices(), "fff4");
                    if (gatt.getDevice() != null && mCharacteristic1 != null) {
                        // Unlike macAddress, which comes from scanning, mac records the address of
                        // the device that actually connected.
                        mac = gatt.getDevice().getAddress();
                        LogUtil.e("==connectCallback-mac:" + mac);
                        setNotify(mac, mCharacteristic1);
                    }

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                /*
                 * 获取写入用的特征值，并下发重量单位
                 * */
                    mCharacteristic = CommBle.getCharacteristic(gatt.getServices(), "fff1");
                    String data = "";
                    String deviceName = gatt.getDevice().getName();
                    // A device named AppConstants.CA_SCAlE gets the unit held in
                    // BaseApplication.CurCAUnit; any other device gets the unit stored through
                    // SettingManager.
                    if (deviceName != null && deviceName.equals(AppConstants.CA_SCAlE)) {
                        //下单重量单位给营养秤
                        LogUtil.e("当前营养秤的单位：" + BaseApplication.CurCAUnit);
                        data = CommBle.getSendData(BaseApplication.CurCAUnit);
                    } else {
                        //下发重量单位给脂肪秤
                        LogUtil.e("当前脂肪秤的单位：" + sm.getWeightUnit());
                        data = CommBle.getSendData(sm.getWeightUnit());
                    }

                    if (!TextUtils.isEmpty(data)) {

                        sendData(HexUtil.decodeHex(data.toCharArray()));
                    }

                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(data)) {
                        LogUtil.e("****data-->" + data);
                        sendData(HexUtil.decodeHex(data.toCharArray()));
                    }


                }
            }

            @Override
            public void onConnectFailure(BleException exception) {
                LogUtil.e("******Connect Failure!*****");
                LogUtil.e(exception.getDescription());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopScan();
                ViseBluetooth.getInstance().removeBleCallback(bleCallback);
                //重新开始扫描
                startScan();
                updateConnectStatus(AppConstants.BLE_NO_CONNECT);
                isConnection = false;
            }

            @Override
            public void onDisconnect() {
                LogUtil.e("****未连接***");
                updateConnectStatus(AppConstants.BLE_NO_CONNECT);
                stopScan();
                ViseBluetooth.getInstance().removeBleCallback(bleCallback);
                startScan();
                isConnection = false;
            }
        };
    }

    /**
     * Set by connectBleDevice and cleared only by connect failure or disconnect, so it stays true
     * during a live connection and blocks further connects from dataShowToUI.
     */
    public boolean isConnection = false;
    /**
     * Written only in onDestroy; subclasses may read it to skip work after teardown.
     */
    public boolean isOnDestroy = false;

    /**
     * Writes one packet per run and reposts itself after 100 ms while packets remain. With three
     * packets, writes happen at about t=0, 100 and 200 ms, and then the chain stops. A packet is
     * removed only when mCharacteristic is set.
     */
    private void sendData() {
        if (dataInfoQueue != null && !dataInfoQueue.isEmpty()) {
            if (dataInfoQueue.peek() != null) {
                if (mCharacteristic != null) {
                    ViseBluetooth.getInstance()
                            .writeCharacteristic(mCharacteristic, dataInfoQueue.poll(), new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(final BluetoothGattCharacteristic characteristic) {

                                    LogUtil.e("***数据下发成功***");

                                }

                                @Override
                                public void onFailure(final BleException exception) {
                                    LogUtil.e("***数据下发失败ex-->" + exception.toString());

                                    // On a write failure the library's state is cleared, but the
                                    // queue keeps draining on the next run.
                                    ViseBluetooth.getInstance().clear();
                                }
                            });
                }

            }

            if (dataInfoQueue.peek() != null) {
                notifyHandler.postDelayed(runnable, 100);
            }
        }
    }

    /**
     * 读取特征值并开启通知
     */
    private void setNotify(String mac, final BluetoothGattCharacteristic characteristic) {

        LogUtil.e("mac:" + mac);
        final int charaProp = characteristic.getProperties();
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            ViseBluetooth.getInstance().readCharacteristic(characteristic, new ICharacteristicCallback() {
                @Override
                public void onSuccess(final BluetoothGattCharacteristic characteristic) {
                    // 读取到Characteristic数据
                    if (characteristic != null) {
                        String data = HexUtil.encodeHexStr(characteristic.getValue());
                        LogUtil.e("setTongZhi-data:" + data);
                        receiveBleData(data, macAddress);
                        ViseLog.i("readCharacteristic onSuccess:" + data);
                    }
                }

                @Override
                public void onFailure(final BleException exception) {
                    // 读取数据失败
                    if (exception != null) {
                        ViseLog.i("readCharacteristic onFailure:" + exception.getDescription());
                    }
                }
            });
        }
        // Notify is preferred when both are supported; the final argument is true only for the
        // indicate case.
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            LogUtil.e("===characteristic.getUuid().toString():" + characteristic.getUuid().toString());
            ViseBluetooth.getInstance().enableCharacteristicNotification(characteristic, bleCallback, false);
        } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            LogUtil.e("===characteristic.getUuid().toString()1:" + characteristic.getUuid().toString());
            ViseBluetooth.getInstance().enableCharacteristicNotification(characteristic, bleCallback, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to doNext, which restarts the scan flow only on a grant.
        doNext(requestCode, grantResults);
    }

    /**
     * Entered from the timer thread. On Android 6.0 and above a missing coarse-location permission
     * triggers an asynchronous request answered in onRequestPermissionsResult; otherwise scanning
     * starts at once.
     */
    public void checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);

            } else {
                scanBluetooth();
            }
        } else {
            //系统不高于6.0直接执行
            LogUtil.e("***系统不高于6.0直接执行***");
            scanBluetooth();
        }
    }

    /**
     * The two device-name constants are compared with equals against advertised names; the
     * activity constants are matched with contains against the top class name.
     */
    private final String CF_DEVICE = "Energy Scale";
    private final String CA_DEVICE = "Lefu Scale";
    private final String MAIN_ACTIVITY = "MainActivity";
    private final String MAIN2_ACTIVITY = "Main2Activity";
    private final String BODYTEST_ACTIVITY = "BodyTestActivity";
    private final String SEARCH_DEVICE_ACTIVITY = "SearchDeviceActivity";
    private final String SEARCH_DEVICE_NEW_ACTIVITY = "SearchDeviceNewActivity";
    private final String COFFEE_ACTIVITY = "CoffeeActivity";
    private final String UNIT_SWITCH_ACTIVITY = "UnitSwitchActivity";
    /**
     * Address of the currently connected device, set only in onConnectSuccess.
     */
    public String mac = "";

    /**
     * 获取当前Activity名称
     *
     * @return
     */
    protected String getRunningActivityName() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String runningActivity = am.getRunningTasks(1).get(0).topActivity.getClassName();
        if (TextUtils.isEmpty(runningActivity)) {
            runningActivity = "";
        }
        return runningActivity;
    }

    private boolean isCheckedBle = false;

    /**
     * 根据当前界面分发扫描到的数据
     */
    public void dataShowToUI(String data, String macAddress, BluetoothLeDevice bluetoothLeDevice) {


        // The search screens forward everything. The body-test group forwards only "cf" or "ce"
        // payloads, and MainActivity only "ca" payloads. The Main2 and unit-switch tests read the
        // activityName field, which getBindDeviceData has just refreshed.
        String curActivityName2 = getRunningActivityName();

            if (curActivityName2.contains(SEARCH_DEVICE_ACTIVITY) || curActivityName2.contains(SEARCH_DEVICE_NEW_ACTIVITY)) {
                receiveBleData(data, macAddress);
            }else if (curActivityName2.contains(BODYTEST_ACTIVITY) || activityName.contains(MAIN2_ACTIVITY) || activityName.contains(UNIT_SWITCH_ACTIVITY)) {
            if ((null != data && data.startsWith("cf")) || (null != data && data.startsWith("ce"))) {
                //判断是否为锁定的数据，重量相同
                if (CommBle.isLockData(data)) {
                    receiveBleData(data, macAddress);
                    LogUtil.e("======接收到脂肪秤的锁定数据=======");
                    LogUtil.e("======bluetoothLeDevice:" + bluetoothLeDevice);
                    if (bluetoothLeDevice != null) {
                        // Throttles connect attempts app-wide through BaseApplication.currentTime.
                        // With the last attempt at t=5000 ms, lock data at 5600 is forwarded
                        // without connecting, while lock data at 6001 connects if isConnection is
                        // false.
                        if ((System.currentTimeMillis() - BaseApplication.currentTime) > 1000) {
                            if (!this.isConnection) {
                                LogUtil.e("停止扫描,data:" + data + " 开始连接蓝牙11111");
                                BaseApplication.currentTime = System.currentTimeMillis();
                                // Scanning stops before connecting but keeps its callback, so the
                                // restart after a disconnect reuses it.
                                stopScanKeepingCallback();
                                connectBleDevice(bluetoothLeDevice);
                            }
                        }
                    }
                } else {

                    receiveBleData(data, macAddress);
                }
            }
        }else if (curActivityName2.contains(MAIN_ACTIVITY)) {
            if (data != null && data.startsWith("ca")) {
                LogUtil.e("对测试出来的数据进行处理,data2:" + data + " macAddress:" + macAddress);
                receiveBleData(data, macAddress);
            }

        }



    }

    /**
     * 切换重量单位
     */
    public void unitConvert(int unitType) {
        boolean isConnect = ViseBluetooth.getInstance().isConnected();
        LogUtil.e("***当前连接状态-->" + isConnect);
        stopScan();
        BluetoothGatt gatt = ViseBluetooth.getInstance().getBluetoothGatt();
        if (gatt != null) {

            mCharacteristic = CommBle.getCharacteristic(gatt.getServices(), "fff1");


            String data = CommBle.getSendData(unitType);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(data)) {

                sendData(HexUtil.decodeHex(data.toCharArray()));
            }

            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(data)) {
                LogUtil.e("***下发数据-->" + data);
                sendData(HexUtil.decodeHex(data.toCharArray()));
            }

        }
    }

    /**
     * 清零
     */
    public void clearZero() {
        LogUtil.e("下发归零指令到秤");

        boolean isConnect = ViseBluetooth.getInstance().isConnected();
        LogUtil.e("当前连接状态：" + isConnect);

        stopScan();
        if (ViseBluetooth.getInstance().getBluetoothGatt() != null) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mCharacteristic = CommBle.getCharacteristic(ViseBluetooth.getInstance().getBluetoothGatt().getServices(), "fff1");

            String data = "FD32000000000000000000";

            if (!TextUtils.isEmpty(data)) {
                sendData(HexUtil.decodeHex(data.toCharArray()));

            }
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(data)) {
                sendData(HexUtil.decodeHex(data.toCharArray()));
            }

        }
    }

    /**
     * 发送断开指令
     */
    public void sendCloseBle() {
        LogUtil.e("下发断开指令到秤");

        boolean isConnect = ViseBluetooth.getInstance().isConnected();
        LogUtil.e("当前连接状态：" + isConnect);

        if (ViseBluetooth.getInstance().getBluetoothGatt() != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mCharacteristic = CommBle.getCharacteristic(ViseBluetooth.getInstance().getBluetoothGatt().getServices(), "fff1");

            String data = "AAAAAAAAAA";

            if (!TextUtils.isEmpty(data)) {
                sendData(HexUtil.decodeHex(data.toCharArray()));

            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(data)) {
                LogUtil.e("下发数据：" + data);
                sendData(HexUtil.decodeHex(data.toCharArray()));
            }

        }
    }

    /**
     * Sends an extra-less intent through LocalBroadcastManager, so only receivers registered
     * within this app process get it.
     */
    private void broadcastUpdate(final String action) {
        LogUtil.e("===发送有序广播==");
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Variant that attaches the payload and device address under EXTRA_DATA and EXTRA_MAC.
     */
    private void broadcastUpdate(final String action, String data, String mac) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_MAC, mac);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
