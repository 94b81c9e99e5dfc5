/*
 * Process-wide manager for finding and connecting to BLE scales. startSearch starts a scan on
 * BleClient with this object as listener. onDeviceFounded then filters each result on one worker
 * thread and passes it to handleFoundDevice. That step either hands it to callbacks on the main
 * thread, or feeds its advertisement to ScaleDataHandler and starts a connection through
 * ConnectionManager. setup must run before a search to install the address filter, options and
 * listeners, since the null checks skip each callback until then. The flags searching,
 * scanEnabled, connecting and reconnecting are shared between the scan callbacks and the worker
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScaleSearchManager implements ScaleController, BleSearchListener
{
    /**
     * Created in initClient and also handed to connectionManager through setBleClient, so both use
     * the same client.
     */
    public BleClient bleClient;
    public ScaleDataHandler scaleHelper;
    public ConnectionManager connectionManager;
    public BleOptions bleOptions;
    /**
     * Taken from params.macList and matched against device addresses, not names; when non-empty,
     * only listed addresses get through.
     */
    public List<String> nameFilters;
    public DeviceCallback2 deviceCallback;
    public DeviceListener deviceListener;
    /**
     * True from onSearchStarted until the search stops or is cancelled; results handled while it
     * is false are dropped.
     */
    public boolean searching = false;
    public SwitchListener searchListener;
    /**
     * Volatile so the double-checked locking in getInstance never hands out an instance that is
     * only partly built.
     */
    public static volatile ScaleSearchManager instance;
    /**
     * Recomputed for every accepted result: true exactly when nameFilters is non-empty.
     */
    public boolean connecting;
    /**
     * Cleared by searchDevice and connectDevice; the direct-connect branch of handleFoundDevice
     * runs only while it is true.
     */
    public boolean reconnecting = false;
    /**
     * Cleared when a connection starts and set back to true at the start of every onDeviceFounded;
     * handleFoundDevice does nothing while it is false.
     */
    public volatile boolean scanEnabled = true;
    /**
     * A single thread, so scan results are filtered one at a time in the order they arrive.
     */
    public final ExecutorService workExecutor;
    /**
     * 5 * 60 * 1000 = 300000 ms, a five-minute scan.
     */
    public static int searchTimeout = 5*60*1000;
    /**
     * Registered as both the state and the switch listener; each change makes connectionManager
     * inactive, then reports On or Off, but only after setup has supplied searchListener.
     */
    public BleSwitchListener bleSwitchListener = new BleSwitchListener()
    {
        @Override
        public void onSwitchChanged(boolean isOpen) {
            if(searchListener != null) {
                connectionManager.setActive(false);
                searchListener.onSwitchState(isOpen? PPBleSwitchState.PPBleSwitchStateOn :PPBleSwitchState.PPBleSwitchStateOff);
            }
        }
    };

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static ScaleSearchManager getInstance(Context context) {

        if (instance == null) {
            synchronized (ScaleSearchManager.class) {
                if (instance == null) {
                    instance = new ScaleSearchManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * ScaleDataHandler.init must come before getInstance, and connectionManager must exist before
     * initClient, because setBleClient passes the client on to it.
     */
    public ScaleSearchManager(Context context)
    {
        ScaleDataHandler.init(context);
        workExecutor = Executors.newSingleThreadExecutor();
        scaleHelper = ScaleDataHandler.getInstance();
        connectionManager = ConnectionFactory.getConnectionManager();
        //初始化bleClient
        initClient(context);
    }

    //需要重启搜索
    public final void restartSearch(boolean isAutoAdd)
    {
        deviceCallback = null;
        if(bleOptions != null) {
            bleOptions.setEnabled(false);
        }
        if(isBleReady()) {
            startSearch(isAutoAdd);
        }
    }

    /**
     * onSearchStarted runs first so that searching is already true when the first results arrive.
     * When a device is connected, it is disconnected first and the scan waits 800 ms on the main
     * looper.
     */
    public final void startSearch(final boolean isAutoAdd)
    {
        onSearchStarted();
        if(!connectionManager.isConnected()) {
            Logger2.debug("ppScale_ Device is not connected About to search");
            scaleHelper.setAutoAdd(isAutoAdd);
            bleClient.search(buildRequest(searchTimeout),this);
        }else{
            Logger2.info("ppScale_ Device is connected About to disconnect");
            disconnect();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    //设备断开后，800毫秒后在执行searchbluetooth
                    scaleHelper.setAutoAdd(isAutoAdd);
                    bleClient.search(buildRequest(searchTimeout),ScaleSearchManager.this);
                }
            },800);
        }
    }

    public BleClient getClient() {
        return bleClient;
    }

    /**
     * True only when Bluetooth is already on; otherwise it requests opening and returns false, so
     * the caller has to try again later.
     */
    public final boolean isBleReady(){
        if(bleClient != null){
            if(bleClient.isBluetoothOpened()){
                return true;
            }else{
                bleClient.openBluetooth();
            }
        }
        return false;
    }

    @Override
    public void onDeviceFounded(final SearchResult searchResult)
    {

        // Set before the null check and before the work is queued, so any callback at all
        // re-enables handleFoundDevice.
        scanEnabled = true;
        if(searchResult == null) return;
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("bind searchResult deviceName 111 = " + searchResult.getName() + " deviceMac = " + searchResult.getAddress() + " byte = " + HexUtils.toHexString(searchResult.scanRecord));

                // A non-empty filter is matched against searchResult.getAddress(), the value
                // logged as deviceMac above.
                if (nameFilters != null && !nameFilters.isEmpty()) {
                    if (!nameFilters.contains(searchResult.getAddress())) {
                        return;//不在设备列表
                    }
                }

                if (!searching) {
                    return;//未开启搜索
                }

                String deviceName = searchResult.getName();

                // The name "NULL" is treated like an empty name; ScaleInfoParser may supply one
                // from the raw scan record, and if it gives null the result is dropped below.
                if (TextUtils.isEmpty(deviceName) || deviceName.equals("NULL")) {//为空或为NULL

                    ScaleInfo scaleInfoData = ScaleInfoParser.parse(searchResult.scanRecord);

                    if (scaleInfoData != null) {
                        deviceName = scaleInfoData.getDeviceName();
                    }
                }

                if (TextUtils.isEmpty(deviceName)) {
                    return;//没有decive name
                }
                // The name must be in scaleNames or extraScaleNames; otherwise the result is
                // ignored.
                if (!DeviceConfig.DeviceNameLists.scaleNames.contains(deviceName)
                        && !DeviceConfig.DeviceNameLists.extraScaleNames.contains(deviceName))
                {
                    return;
                }

                // In direct-connect mode the advertisement is not parsed: a bare model is built
                // from the address and name and connected right away.
                if (!BluetoothState.getInstance().isDirectConnect()) {

                    AdvertisementParser.AdvertisementData advData = AdvertisementParser.parse(searchResult.scanRecord);

                    byte[] scanRecord = advData.data;
                    int advLen = scanRecord.length;

                    // Only payload lengths of 8, 17, 19 or 20 bytes are accepted; an 18-byte
                    // payload, for example, is dropped here.
                    if (advLen != 19 && advLen != 17 && advLen != 8 && advLen != 20)
                    {
                        return;
                    }

                    //根据广播包来判断设备类型
                    final PPDeviceModel deviceModel = DeviceModelParser.getCachedModel(searchResult.getAddress(), deviceName);
                    deviceModel.setRssi(searchResult.rssi);
                    // A device counts as connectable when the advertisement says so, or whenever
                    // its name is not in advFlagNames, whatever the flag says.
                    deviceModel.deviceConnectAbled = advData.connectable || !DeviceConfig.DeviceNameLists.advFlagNames.contains(deviceName);

                    DeviceModelParser.parseAdvertisement(scanRecord, deviceModel);//解析广播
                    if (deviceModel.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow) {
                        return;
                    }

                    // Read from DeviceModelParser's static field straight after
                    // parseAdvertisement.
                    String advPayload = DeviceModelParser.advPayload;

                    connecting = nameFilters != null && !nameFilters.isEmpty();

                    Logger2.debug("outData = " + advPayload);

                    // Without a filter, deviceListener hears about the device on the main thread
                    // before the bleOptions name list is applied. So a device that list rejects
                    // has already been reported there, but does not reach handleFoundDevice.
                    if (!connecting) {

                        if (deviceListener != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    deviceListener.onDeviceFound(deviceModel);
                                }
                            });
                        }
                        Logger2.debug("bind searchResult  deviceName = " + deviceName + " deviceAdress = " + searchResult.getAddress() + " byte = " + HexUtils.toHexString(searchResult.scanRecord));

                        if (bleOptions != null) {
                            List<String> optionNames = bleOptions.getNames();
                            if (optionNames != null && !optionNames.isEmpty() && !optionNames.contains(deviceName)) {
                                return;
                            }
                        }
                    } else {
                        if (!nameFilters.contains(searchResult.getAddress())) {
                            return;
                        }
                    }

                    handleFoundDevice(advPayload, deviceModel);
                } else {
                    PPDeviceModel deviceModel = new PPDeviceModel(searchResult.getAddress(), deviceName);
                    connect(deviceModel);
                }
            }
        });
    }

    @Override
    public void onSearchStopped() {
        searching = false;
        if(searchListener != null) {
            searchListener.onWorkState(PPBleWorkState.PPBleWorkSearchTimeOut, null);
        }
    }

    @Override
    public void onSearchCanceled() {
        Logger2.debug("收到取消扫描API");
        searching = false;
        if(searchListener != null) {
            searchListener.onWorkState(PPBleWorkState.PPBleStateSearchCanceled, null);
        }
    }

    @Override
    public void searchDevice(boolean isAutoAdd) {
        reconnecting = false;
        restartSearch(isAutoAdd);
    }

    @Override
    public void resetState()
    {
        connectionManager.reset();
    }

    @Override
    public void setSendStateListener(ScaleSendStateListener settingStateListener) {
        connectionManager.setSendStateListener(settingStateListener);
    }

    @Override
    public void connectDevice(PPDeviceModel device)
    {
        reconnecting = false;
        if(device != null
                && device.deviceConnectAbled
                && nameFilters != null
                && !nameFilters.isEmpty()) {
            //直接连接
            connect(device);
        }else if(device != null && BleProfileParser.needsConnection(device, bleOptions)) {
            //符合设备 需要连接
            connect(device);
        }else if(device != null
                && device.deviceConnectAbled
                && searchListener != null) {
            if(!connectionManager.isConnected()) {
                //回调设备 设备可以连接 并且没有连接
                searchListener.onWorkState(PPBleWorkState.PPBleWorkStateConnectable, device);
            }else{
                Logger2.debug("device mac = "+device.getDeviceMac()+" 已连接");
            }
        }
    }

    @Override
    public void stopSearch()
    {
        Logger2.debug("调用BleAPI 取消扫描");
        getClient().stopSearch();
        connectionManager.cancelConnect();
    }

    @Override
    public void sendUnit(PPUnitType unit)
    {
        connectionManager.sendUnit(unit);
    }

    @Override
    public void changeUnit(PPUnitType unit)
    {
        connectionManager.changeUnit(unit);
    }

    @Override
    public void onSearchStarted()
    {
        searching = true;
        if(searchListener != null) {
            searchListener.onWorkState(PPBleWorkState.PPBleWorkStateSearching,null);
        }
    }

    @Override
    public void disconnect() {
        Logger2.debug("disConnect");
        connectionManager.disconnect();
    }

    @Override
    public void setup(ScaleInitializer.ScaleInitParams params)
    {
        nameFilters = params.macList;
        bleOptions = params.bleOptions;
        deviceCallback = params.listeners.getDeviceCallback();
        deviceListener = params.listeners.getDeviceListener();
        searchListener = params.stateListener;
        connectionManager.setStateListener(searchListener);
        scaleHelper.configure(params.listeners, params.settings);
        connectionManager.setSettings(params.settings);
    }

    /**
     * Below Lollipop, searchBluetoothLeDevice(1000, 1000) is used and timeout is ignored;
     * otherwise the given timeout is passed on.
     */
    public final SearchRequest buildRequest(int timeout)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            SearchRequest.Builder builder = new SearchRequest.Builder();
            builder.searchBluetoothLeDevice(1000, 1000);
            return builder.build();
        }
        SearchRequest.Builder builder = new SearchRequest.Builder();
        builder.searchBluetoothLeDevice(timeout);
        return builder.build();
    }

    /**
     * Keeps connectionManager on the same client as this class whenever the client changes.
     */
    public final void setBleClient(BleClient client)
    {
        this.bleClient = client;
        connectionManager.setBleClient(this.bleClient);
    }

    /**
     * Does nothing once a connection has started (scanEnabled false) or when the model is null.
     * With a deviceCallback the device is only forwarded; the callback is checked again on the
     * main thread because restartSearch can clear it in the meantime.
     */
    public final void handleFoundDevice(final String advPayload, final PPDeviceModel deviceModel)
    {

        if(!scanEnabled) return;
        if(deviceModel == null) {
            return;
        }

        if (deviceCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(deviceCallback != null) {
                        deviceCallback.onDeviceFound(deviceModel);
                    }
                }
            });

        }else{
            // Only a payload longer than 8 characters is handed to scaleHelper and gets a connect
            // callback; a 6-character one skips this.
            if(advPayload.length() > 8) {
                scaleHelper.handleAdvData(advPayload,deviceModel);
                connectScale(deviceModel);
            }

            // Automatic connection needs all three: a connectable device, a non-empty filter and
            // reconnecting set. Otherwise a device that BleProfileParser requires is only reported
            // as Connectable on the main thread.
            if(deviceModel.deviceConnectAbled && nameFilters != null && !nameFilters.isEmpty() && reconnecting) {
                //直接连接 对过滤设备直接connect
                connect(deviceModel);
            }else if(BleProfileParser.needsConnection(deviceModel, bleOptions)) {
                //符合设备 需要连接
                if(searchListener != null) {
                    if(!connectionManager.isConnected()){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                searchListener.onWorkState(PPBleWorkState.PPBleWorkStateConnectable, deviceModel);
                            }
                        });
                    }else{
                        Logger2.debug("device mac = "+deviceModel.getDeviceMac()+" 已连接");
                    }
                }
            }
        }

    }

    /**
     * bleOptions is set before connecting so connectionManager uses the current options.
     * connectListener then blocks further found-device handling once the connection starts.
     */
    public final void connect(final PPDeviceModel device)
    {
        connectionManager.setBleOptions(bleOptions);
        connectionManager.connect(device, connectListener);
    }

    /**
     * The client is built from the application context, not the context passed in, and one
     * listener object is registered for both state and switch events.
     */
    public void initClient(Context context) {
        bleClient = new BleClient(context.getApplicationContext());
        setBleClient(bleClient);
        bleClient.registerStateListener(bleSwitchListener);
        bleClient.registerSwitchListener(bleSwitchListener);
    }

    /**
     * Replaces the connect callback on scaleHelper for this model. When connecting starts,
     * deviceType is passed straight to setTimeoutSeconds, and the model is reported as Connectable
     * if nothing is connected yet.
     */
    public final void connectScale(final PPDeviceModel model)
    {
        scaleHelper.setConnectCallback(new ScaleConnectCallback() {

            @Override
            public void onStartConnect(int deviceType)
            {
                if(model != null){
                    Logger2.debug("start connect device mac = "+ model.getDeviceMac()+" deviceType = "+deviceType);
                    if (bleOptions != null) {
                        bleOptions.setTimeoutSeconds(deviceType);
                    }
                    if(searchListener != null) {
                        if(!connectionManager.isConnected()){
                            searchListener.onWorkState(PPBleWorkState.PPBleWorkStateConnectable, model);
                        }else{
                            Logger2.debug("device mac = "+model.getDeviceMac()+" 已连接");
                        }
                    }
                }
            }

            @Override
            public void onDisconnectRequested() {
                // scaleHelper can ask for a disconnect, which goes straight to connectionManager.
                connectionManager.disconnect();
            }

            @Override
            public void onPrepared() {

            }

        });
    }

    /**
     * onConnectStarted clears scanEnabled. The next onDeviceFounded sets it true again, so it
     * blocks only results whose handleFoundDevice runs before that.
     */
    public ConnectionManager.ConnectCallback connectListener = new ConnectionManager.ConnectCallback()
    {
        @Override
        public void onConnectStarted() {
            scanEnabled = false;
        }

        @Override
        public void onConnectFinished() {

        }
    };
}
