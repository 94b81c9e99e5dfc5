/*
 * Manages one Bluetooth LE scale connection, from the connect request to decoding measurement
 * notifications. connectDevice checks the device, records it in currentDevice and pendingDevice,
 * and starts a connection through bleClient, registering this object for connection-status and
 * BLE-state callbacks. When a GATT profile arrives, handleGattProfile passes it to
 * BleProfileParser. The overridden characteristic hooks then build a ScaleCommandSender, subscribe
 * to notifications and read battery, model number and software revision. Notifications are decoded
 * on one background thread and handed to the shared ScaleDataHandler. Commands go to
 * TorreProtocolManager for Torre-protocol devices and to the command sender otherwise, and all
 * paths check currentDevice and the connecting flag.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPScaleSendState;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleScaleController extends BaseBleDevice implements BleStateCallback, BleEventCallback, ScaleConnectCallback {
    /**
     * Device from the latest accepted connectDevice call; onConnectStatus copies it into
     * currentDevice when status 16 arrives.
     */
    public PPDeviceModel pendingDevice;

    /**
     * Null means no device; almost every command and callback returns early or reports
     * PP_DEVICE_NO_CONNECT on null, and disconnect statuses reset it to null.
     */
    public PPDeviceModel currentDevice;

    /**
     * Null until onWritableCharacteristic, or enableNotify for a BMDJ scale, builds it; each of
     * those calls replaces the previous sender.
     */
    public ScaleCommandSender commandSender;
    public ConnectionManager.ConnectCallback connectTask;
    public SwitchListener workStateListener;
    public ScaleSendStateListener sendStateListener;
    public PPUserModel userModel;
    public BleClient bleClient;
    public ScaleDataHandler scaleDataHandler;
    public BleOptions bleOptions;
    public UUID serviceUuid;
    public UUID characteristicUuid;

    public PPUnitType unit = PPUnitType.Unit_KG;
    /**
     * Re-entry guard for connectDevice; set just before bleClient.connect and cleared by the
     * writable, notify, GATT-profile and most status callbacks, and on invalid or
     * already-connected MACs.
     */
    public boolean connecting = false;

    public String modelNumber;
    /**
     * onMtuChanged forwards the reported value only while this is false.
     */
    public boolean mtuRequested = false;
    /**
     * Together with serialNumberCache, selects the notification decoder: when both are empty,
     * packets take the hex-text path. clearConnection empties both.
     */
    public String payload = "";
    /**
     * A single thread keeps notification packets decoded in arrival order and off the Bluetooth
     * callback thread.
     */
    public final ExecutorService notifyExecutor = Executors.newSingleThreadExecutor();


    public final BleConnectOptions connectOptions;


    public String serialNumberCache;


    /**
     * Connect and service discovery each get 5 retries with a 7000 ms timeout. The controller also
     * registers itself as the ScaleDataHandler singleton's callback.
     */
    public BleScaleController() {
        BleConnectOptions.Builder builder = new BleConnectOptions.Builder();
        builder.setConnectRetry(5);
        builder.setConnectTimeout(7000);
        builder.setServiceDiscoverRetry(5);
        builder.setServiceDiscoverTimeout(7000);
        connectOptions = builder.build();
        scaleDataHandler = ScaleDataHandler.getInstance();
        scaleDataHandler.setCallback(this);
    }


    /**
     * Kept in the field so later senders built in onWritableCharacteristic get it; an existing
     * sender and the Torre manager are updated at once.
     */
    public void setSendStateListener(ScaleSendStateListener listener) {
        this.sendStateListener = listener;
        if (commandSender != null) {
            commandSender.setSendStateListener(listener);
        }

        TorreProtocolManager.getInstance().setSendStateListener(listener);
    }


    public void setWorkStateListener(SwitchListener listener) {
        this.workStateListener = listener;
        TorreProtocolManager.getInstance().setWorkStateListener(listener);
    }


    /**
     * The unit is stored even when nothing is sent, because readModelNumber later sends the stored
     * unit to Health Scale5 devices, which get no immediate command here.
     */
    public void setUnit(PPUnitType newUnit) {
        unit = newUnit;
        if (currentDevice != null) {
            if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
                TorreProtocolManager.getInstance().setUnit(newUnit);
            } else if (!currentDevice.getDeviceName().equals("Health Scale5")) {
                // clearConnection stops the sender, so each command turns it back on before
                // sending.
                commandSender.setStopped(false);
                commandSender.sendUnit(newUnit);
            }
        } else if (sendStateListener != null) {
            sendStateListener.onSendState(PPScaleSendState.PP_DEVICE_NO_CONNECT);
        }
    }


    /**
     * For Torre devices targetUnit is not used; only a timestamp is sent.
     */
    public void applyUnit(PPUnitType targetUnit) {
        if (currentDevice != null) {
            if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
                TorreProtocolManager.getInstance().sendTimestamp(System.currentTimeMillis());
            } else {
                commandSender.setStopped(false);
                commandSender.sendUnitChange(targetUnit);
            }
        } else if (sendStateListener != null) {
            sendStateListener.onSendState(PPScaleSendState.PP_DEVICE_NO_CONNECT);
        }
    }


    /**
     * Needs currentDevice and bleOptions to be set; true only when the device has the wifi
     * function type and the options report BMDJ features.
     */
    public boolean isBmdjScale() {
        return FeatureUtils.isWifiFunc(currentDevice.deviceFuncType) && bleOptions.getFeatures() == BleOptions.ScaleFeatures.FEATURES_BMDJ;
    }


    /**
     * V3-protocol CA devices use the CA query. Health Scale5 is skipped here because
     * readModelNumber sends its query after the model number is known.
     */
    public void queryScale() {
        if (currentDevice != null) {
            if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
                TorreProtocolManager.getInstance().sendTimestamp(System.currentTimeMillis());
            } else if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeV3 && currentDevice.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeCA) {
                commandSender.setStopped(false);
                commandSender.queryCaScale();
            } else if (!currentDevice.getDeviceName().equals("Health Scale5")) {
                commandSender.setStopped(false);
                commandSender.queryScale();
            }
        } else if (sendStateListener != null) {
            sendStateListener.onSendState(PPScaleSendState.PP_DEVICE_NO_CONNECT);
        }
    }

    /**
     * Unlike the other commands, this does nothing and reports nothing when no device is set.
     */
    public void requestInfo() {
        if (currentDevice != null) {
            commandSender.setStopped(false);
            commandSender.requestInfo();
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs one. The device is
     * re-checked after the 100 ms delay because a disconnect status may have cleared it in the
     * meantime.
     */
    public void disconnectDelayed() {
        if (currentDevice != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentDevice != null && bleClient != null) {
                        bleClient.disconnect(currentDevice.getDeviceMac());
                    }
                }
            }, 100);
        } else {
            connecting = false;
        }
    }

    /**
     * Any exception from the status query is logged and treated as not connected.
     */
    public boolean isConnected() {
        try {
            if (bleClient == null || currentDevice == null) {
                return false;
            }

            // status 2 means connected
            int connectState = bleClient.getConnectStatus(currentDevice.getDeviceMac());
            boolean isConnected = connectState == 2;
            Logger2.info(" address =  " + currentDevice.getDeviceMac() + " connect state = " + isConnected);
            return isConnected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * If bleClient is null or the query throws, the result is false and the connecting flag is
     * also cleared.
     */
    public final boolean isMacConnected(String mac) {
        boolean isConnected = false;
        try {
            int connectState = bleClient.getConnectStatus(mac);
            isConnected = connectState == 2;
        } catch (Exception e) {
            e.printStackTrace();
            connecting = false;
        }
        return isConnected;
    }

    /**
     * The MTU value is stored through setTimeoutSeconds, and later reads of getTimeoutSeconds
     * (sender timeout, disconnect and profile routing) see it.
     */
    @Override
    public void onMtuChanged(final int value) {
        if (!mtuRequested) {
            if (bleOptions != null) {
                bleOptions.setTimeoutSeconds(value);
            }
        }
    }

    @Override
    public void cancelConnectTask() {
        if (connectTask != null) {
            connectTask.cancel();
        }
    }


    /**
     * Requests with a null device, an empty name or an excluded name are dropped silently, and so
     * is any request made while another connect is still pending.
     */
    public void connectDevice(final PPDeviceModel device, ConnectionManager.ConnectCallback task) {
        if (device == null) return;
        if (device != null && (TextUtils.isEmpty(device.getDeviceName()) || ScaleModelUtils.DeviceNameLists.excludedNames.contains(device.getDeviceName())))
            return;
        Logger2.info("isConnecting = " + connecting);
        if (connecting) return;
        if (BluetoothState.getInstance().isReady()) {
            BluetoothState.getInstance().getDevice().init(bleClient);
        }
        // Devices named CF568 or FUTULA get the Torre manager initialised before connecting.
        if (device.getDeviceName().equals("CF568") || device.getDeviceName().equals("FUTULA")) {
            TorreProtocolManager.getInstance().init(bleClient, scaleDataHandler);
        }
        // The MAC must be a valid Android Bluetooth address, meaning six colon-separated
        // upper-case hex pairs; otherwise the request ends with only a log line.
        boolean isValidate = BluetoothAdapter.checkBluetoothAddress(device.getDeviceMac());
        if (isValidate) {
            boolean isConnected = isMacConnected(device.getDeviceMac());
            Logger2.info("连接状态 " + isConnected);
            // An already-connected MAC gets no new connection and no state events; only the
            // connecting flag is cleared.
            if (!isConnected) {
                if (workStateListener != null) {
                    // The Connecting state is delivered on the main thread, so it may arrive after
                    // the fields below have changed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateConnecting, device);
                        }
                    });
                }
                // Both device fields and the flag are set before connect so that the status and
                // profile callbacks see this device.
                connecting = true;
                currentDevice = device;
                pendingDevice = device;
                if (BluetoothState.getInstance().isReady()) {
                    BluetoothState.getInstance().getDevice().bind(currentDevice);
                }
                Logger2.info("TorreDelegate  bindDevice Device = " + currentDevice.toString());
                if (device.getDeviceName().equals("CF568") || device.getDeviceName().equals("FUTULA")) {
                    TorreProtocolManager.getInstance().setDevice(currentDevice);
                }

                // Connect first, then register for connection-status and BLE-state events on the
                // same MAC, with this object as the receiver of all three.
                bleClient.connect(device.getDeviceMac(), connectOptions, this);
                bleClient.registerConnectStatus(device.getDeviceMac(), this);
                bleClient.registerBleState(device.getDeviceMac(), this);
            } else {
                connecting = false;
            }
        } else {
            connecting = false;
            Logger2.info("无效的mac地址： mac = " + device.getDeviceMac() + " isValidate =   " + isValidate);
        }
    }


    /**
     * Torre devices disconnect through their manager. Devices on the delayed-name list, Kitchen
     * Scale, CC-type devices, or a timeout value that FeatureUtils reports as special only get
     * clearConnection, which stops the sender without calling bleClient.disconnect. All other
     * devices are disconnected 100 ms later.
     */
    @Override
    public void disconnectDevice() {
        if (currentDevice != null) {
            Logger2.info("disconnect device start");
            if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
                TorreProtocolManager.getInstance().disconnect();
            } else {
                if (ScaleModelUtils.DeviceNameLists.delayedNames.contains(currentDevice.getDeviceName()) || FeatureUtils.isSpecialFunc(bleOptions.getTimeoutSeconds()) || currentDevice.getDeviceName().equals("Kitchen Scale") || currentDevice.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeCC) {
                    clearConnection();
                } else {
                    disconnectDelayed();
                }
            }
        } else {
            connecting = false;
        }
    }


    /**
     * Emptying payload and serialNumberCache sends later notifications down the hex-text path. The
     * sender is stopped and cleared only while a device is set.
     */
    public void clearConnection() {
        payload = "";
        serialNumberCache = "";
        if (currentDevice != null) {
            Logger2.info("disconnect wifi device start");
            if (commandSender != null) {
                commandSender.setStopped(true);
                commandSender.clearAll();
            }
        }
    }


    public void setBleClient(BleClient client) {
        this.bleClient = client;
    }


    public void setBleOptions(BleOptions options) {
        this.bleOptions = options;
    }


    public void setUserModel(PPUserModel userModel) {
        this.userModel = userModel;
    }


    public void setConnectTask(ConnectionManager.ConnectCallback connectTask) {
        this.connectTask = connectTask;
    }

    /**
     * Saves the write UUIDs and ends the connecting phase, then builds a fresh sender with the
     * current user model and timeout. The builder takes no listener, so the send-state listener is
     * attached afterwards before Writable is reported.
     */
    @Override
    public void onWritableCharacteristic(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;
        Logger2.info("发现可写特征值 curentDevice " + (currentDevice == null ? " is null " : currentDevice.getDeviceMac()));
        if (currentDevice == null) {
            return;
        }
        serviceUuid = serviceUUID;
        characteristicUuid = charUUID;
        connecting = false;

        ScaleCommandSender.Builder builder = new ScaleCommandSender.Builder();
        builder.setDevice(currentDevice);
        builder.setServiceUuid(serviceUUID);
        builder.setCharacteristicUuid(charUUID);
        builder.setBleClient(bleClient);
        builder.setUserModel(userModel);
        builder.setTimeout(bleOptions.getTimeoutSeconds());
        commandSender = builder.build();
        commandSender.setSendStateListener(sendStateListener);
        if (workStateListener != null) {
            workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateWritable, currentDevice);
        }
    }

    /**
     * Only solar-powered devices with more than four hex characters are used; the two hex
     * characters at index 2–3 are parsed as a decimal number, so "0164A0" gives battery level 64.
     */
    public final void onBatteryRead(byte[] value) {
        if (currentDevice == null) return;
        String txtValue = HexUtils.toHexString(value);
        Logger2.info("batteryRead = " + txtValue);

        if (txtValue != null && txtValue.length() > 4 && currentDevice.getDevicePowerType() == PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeSolar) {
            String data = txtValue.substring(2, 4);
            int power = Integer.parseInt(data);
            scaleDataHandler.setBatteryLevel(power);
        }
    }

    /**
     * Battery is read once and also subscribed for notifications; both routes feed onBatteryRead.
     */
    @Override
    public void readBattery(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;

        bleClient.readCharacteristic(currentDevice.getDeviceMac(), serviceUUID, charUUID, new ReadCallback() {
            public void onResult(int code, byte[] data) {
                if (currentDevice == null) return;
                onBatteryRead(data);
            }

            @Override
            public void onResponse(int code, Object data) {
                onResult(code, (byte[]) data);
            }
        });

        bleClient.listenNotify(currentDevice.getDeviceMac(), serviceUUID, charUUID, new NotifyCallback() {
            @Override
            public void onResponse(int code) {
                Logger2.info("batteryRead notify onResponse  code = " + code);
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] bytes) {
                Logger2.info("batteryRead onNotify1  mac = " + currentDevice.getDeviceMac() + " value = " + HexUtils.toHexString(bytes));
                onBatteryRead(bytes);
            }
        });
    }

    /**
     * Subscribing ends the connecting phase; each packet is queued to notifyExecutor, where
     * currentDevice is checked again because it may have been cleared before the task runs.
     */
    @Override
    public void enableNotify(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;
        connecting = false;

        bleClient.listenNotify(currentDevice.getDeviceMac(), serviceUUID, charUUID, new NotifyCallback() {
            @Override
            public void onResponse(int code) {
                Logger2.info("reciveDataCode--------- " + code);
            }

            @Override
            public void onNotify(UUID service, UUID character, final byte[] value) {
                notifyExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (currentDevice == null) return;

                        Logger2.info("onNotify  mac = " + currentDevice.getDeviceMac() + " value = " + HexUtils.toHexString(value));
                        // The function type here comes from the device name, while the BMDJ check
                        // uses the device's own function type.
                        int funcType = ScaleModelUtils.getModelType(currentDevice.getDeviceName());
                        if (isBmdjScale()) {
                            scaleDataHandler.handleBmdjData(value);
                        } else if (!FeatureUtils.isSpecialFunc(funcType) && currentDevice.deviceType != PPScaleDefine.PPDeviceType.PPDeviceTypeCC
                                || TextUtils.isEmpty(payload) && TextUtils.isEmpty(serialNumberCache)) {
                            String scaleData = HexUtils.toHexString(value);
                            // A packet whose hex text starts with CA marks the device as CA type,
                            // which later makes queryScale use the CA query for V3 devices.
                            if (scaleData.startsWith("CA")) {
                                currentDevice.setDeviceType(PPScaleDefine.PPDeviceType.PPDeviceTypeCA);
                            }
                            scaleDataHandler.handleScaleText(scaleData, currentDevice);
                        } else {
                            scaleDataHandler.handleScaleBytes(value, currentDevice);
                        }


                    }
                });
            }


        });


        // BMDJ scales get a sender built here, with no user model, and started immediately on the
        // notify characteristic's UUIDs.
        if (isBmdjScale()) {
            ScaleCommandSender.Builder builder = new ScaleCommandSender.Builder();
            builder.setDevice(currentDevice);
            builder.setServiceUuid(serviceUUID);
            builder.setCharacteristicUuid(charUUID);
            builder.setBleClient(bleClient);
            builder.setTimeout(bleOptions.getTimeoutSeconds());
            commandSender = builder.build();
            serviceUuid = serviceUUID;
            characteristicUuid = charUUID;
            commandSender.setStopped(false);
            commandSender.start();
        }
    }

    @Override
    public void onDescriptorWritten(UUID serviceUUID, UUID charUUID) {
    }

    /**
     * The model number is hex-decoded into a string, stored on the device and reported. For Health
     * Scale5, the model UTC-0 gets an info request and any other model gets a scale query. Fifty
     * ms later the device is initialised on the sender and the unit last given to setUnit is sent.
     */
    @Override
    public void readModelNumber(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;
        bleClient.readCharacteristic(this.currentDevice.getDeviceMac(), serviceUUID, charUUID, new ReadCallback() {
            public void onResult(int sateCode, byte[] value) {
                if (currentDevice != null) {
                    String modelNumberRead = HexUtils.toHexString(value);
                    modelNumber = DataDecoder.decodeString(modelNumberRead);
                    Logger2.info("modelNumberRead = " + modelNumber);
                    currentDevice.setModelNumber(modelNumber);
                    scaleDataHandler.notifyModelNumber(currentDevice);
                    if (currentDevice != null && currentDevice.getDeviceName().equals("Health Scale5")) {
                        if (modelNumber != null && modelNumber.equals("UTC-0")) {
                            requestInfo();
                        } else {
                            commandSender.setStopped(false);
                            commandSender.queryScale();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commandSender.initDevice(currentDevice);
                                commandSender.setStopped(false);
                                commandSender.sendUnit(unit);
                            }
                        }, 50);
                    }
                }
            }

            @Override
            public void onResponse(int code, Object data) {
                onResult(code, (byte[]) data);
            }
        });
    }

    /**
     * The decoded software-revision string is stored as the device's serial number, and only when
     * a device is set and decoding gives a non-null value.
     */
    @Override
    public void readSoftwareRevision(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;

        bleClient.readCharacteristic(currentDevice.getDeviceMac(), serviceUUID, charUUID, new ReadCallback() {
            public void onResult(int code, byte[] data) {
                String softWareRevisionRead = HexUtils.toHexString(data);
                String serialNumber = DataDecoder.decodeString(softWareRevisionRead);
                Logger2.info("softWareRevisionRead = " + softWareRevisionRead + " serialNumber = " + serialNumber);
                if (currentDevice != null && serialNumber != null) {
                    currentDevice.setSerialNumber(serialNumber);
                    scaleDataHandler.notifySerialNumber(currentDevice);
                }
            }

            @Override
            public void onResponse(int code, Object data) {
                onResult(code, (byte[]) data);
            }
        });
    }

    /**
     * The OTA hooks only forward their UUIDs to the BluetoothState device, provided a device is
     * set.
     */
    @Override
    public void onOtaImageIdentify(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) {
            Logger2.warn("targetResponseOTA1 currentDevice is null");
            return;
        }
        BluetoothState.getInstance().getDevice().otaImageIdentify(serviceUUID, charUUID);
    }

    @Override
    public void onOtaImageBlock(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) {
            Logger2.warn("targetResponseOTA2 currentDevice is null");
            return;
        }
        BluetoothState.getInstance().getDevice().otaImageBlock(serviceUUID, charUUID);
    }

    @Override
    public void onOtaNotify(UUID serviceUUID, UUID charUUID) {
        if (currentDevice == null) return;
        BluetoothState.getInstance().getDevice().otaNotify(serviceUUID, charUUID);
    }

    // status 16: connected, 32: disconnected
    public void onConnectStatus(String address, int status) {
        // On 16 the pending device becomes current. If there is none, the method returns before
        // the connecting flag is cleared. Otherwise the connect task is told of success, the
        // client's pending task is cancelled and Connected is reported.
        if (status == 16) {
            currentDevice = pendingDevice;
            if (currentDevice == null) return;
            if (connectTask != null) {
                connectTask.onSuccess();
            }
            if (bleClient != null) {
                bleClient.cancelTask();
            }
            connecting = false;
            if (workStateListener != null) {
                Logger2.info("connect device success deviceMac = " + currentDevice.getDeviceMac());
                workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateConnected, currentDevice);
            }
        } else if (status == 32) {
            if (workStateListener == null || currentDevice == null) {
                return;
            }
            Logger2.info("disconnect device end status = " + status + " deviceMac = " + currentDevice.getDeviceMac());
            workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateDisconnected, currentDevice);
            currentDevice = null;
        } else {
            connecting = false;
            if (workStateListener == null) {
                return;
            }

            Logger2.info("disconnect device end status = " + status);
            if (currentDevice == null) return;
            workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateDisconnected, currentDevice);
            currentDevice = null;
        }

    }

    /**
     * The profile arrives untyped and is cast before routing.
     */
    @Override
    public void onGattProfile(int code, Object profile) {
        handleGattProfile(code, (BleGattProfile) profile);
    }

    /**
     * Code 0 means discovery succeeded. Profiles are routed to the BMDJ parser when the timeout
     * value is a wifi function, to the Torre manager for Torre devices, and to the default parser
     * otherwise. The connecting flag is cleared even on failure.
     */
    public void handleGattProfile(int code, BleGattProfile profile) {
        Logger2.warn("ble_ code = " + code);
        if (code == 0 && currentDevice != null) {
            if (FeatureUtils.isWifiFunc(bleOptions.getTimeoutSeconds())) {
                BleProfileParser.dispatchBmdjProfile(profile, this);
            } else {
                if (currentDevice.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
                    BleProfileParser.dispatchProfileCallback(profile, TorreProtocolManager.getInstance());
                } else {
                    BleProfileParser.dispatchProfile(profile, this);
                }
            }
        }
        connecting = false;
    }
}
