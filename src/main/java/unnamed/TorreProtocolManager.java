/*
 * Drives one connected Torre scale over BLE: the profile callbacks arrive per discovered
 * characteristic and wire each to its role. fff1 notifications go to the data handler as hex text,
 * fff2 becomes the command sender, fff3 notifications are only logged, and battery and device-info
 * reads update the handler and device model. The shared state is the BLE client and handler from
 * init and the device from setDevice; both must be set before the callbacks run, or those
 * callbacks return early. Command methods work only after fff2 has produced a sender.
 */
package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleSendState;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.UUID;

/**
 * The Torre protocol of the CF568 and FUTULA scales: measurement frames are notified on fff1,
 * commands are written to fff2 and fff3 answers settings. Commands use the framing of
 * ScaleCommandSender.
 */
public class TorreProtocolManager implements ProfileCallback {
    public static volatile TorreProtocolManager instance;

    public BleClient bleClient;
    public ScaleDataHandler dataHandler;
    public PPDeviceModel device;
    public ScaleSendStateListener sendStateListener;
    public SwitchListener workStateListener;
    public ScaleCommandSender sender;

    public static TorreProtocolManager getInstance() {
        if (instance == null) {
            synchronized (TorreProtocolManager.class) {
                if (instance == null) {
                    instance = new TorreProtocolManager();
                }
            }
        }
        return instance;
    }

    public void init(BleClient client, ScaleDataHandler handler) {
        this.bleClient = client;
        this.dataHandler = handler;
    }

    public void setDevice(PPDeviceModel device) {
        this.device = device;
        // The old sender was built for the previous device's characteristic, so it is dropped;
        // until onFff2Characteristic runs again, every command reports no connection.
        this.sender = null;
    }

    public void setSendStateListener(ScaleSendStateListener listener) {
        this.sendStateListener = listener;
        // When no sender exists yet, the listener is kept and handed to the sender when fff2
        // builds it.
        if (sender != null) {
            sender.setSendStateListener(listener);
        }
    }

    public void setWorkStateListener(SwitchListener listener) {
        this.workStateListener = listener;
    }

    public void setUnit(PPUnitType unit) {
        if (sender()) {
            sender.sendUnit(unit);
        }
    }

    /**
     * Sets the scale's clock: seconds since 1970, big-endian.
     */
    public void sendTimestamp(long timeMillis) {
        // Each byte cast keeps the low 8 bits of its shift, most significant first:
        // 1,700,000,000,123 ms gives s = 1,700,000,000 = 0x6553F100, sent as 65 53 F1 00.
        if (sender()) {
            long s = timeMillis / 1000;
            sender.send(ScaleCommandSender.CMD_TIME, new byte[]{(byte) (s >> 24), (byte) (s >> 16), (byte) (s >> 8), (byte) s});
        }
    }

    public void sendUserData(PPUserModel user) {
        if (sender()) {
            sender.sendUserData(user, false);
        }
    }

    public void disconnect() {
        if (bleClient != null && device != null) {
            bleClient.disconnect(device.getDeviceMac());
        }
    }

    /**
     * False, with the listener told there is no connection, until fff2 has been found.
     */
    public final boolean sender() {
        if (sender == null) {
            if (sendStateListener != null) {
                sendStateListener.onSendState(PPScaleSendState.PP_DEVICE_NO_CONNECT);
            }
            return false;
        }
        // Each guarded command clears the sender's stopped flag before it sends.
        sender.setStopped(false);
        return true;
    }

    @Override
    public void onFff1Characteristic(UUID serviceUuid, UUID characterUuid) {
        if (bleClient == null || device == null) {
            return;
        }
        // Captured so notifications on this subscription are reported for the device current at
        // subscription time, even if setDevice changes the field later.
        final PPDeviceModel target = device;
        bleClient.listenNotify(target.getDeviceMac(), serviceUuid, characterUuid, new NotifyCallback() {
            @Override
            public void onResponse(int code) {
                Logger2.info("torre fff1 notify code = " + code);
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (dataHandler != null) {
                    dataHandler.handleScaleText(HexUtils.toHexString(value), target);
                }
            }
        });
    }

    @Override
    public void onFff2Characteristic(UUID serviceUuid, UUID characterUuid) {
        if (device == null) {
            return;
        }
        // The sender is tied to this device, this service and characteristic, and the current BLE
        // client; the listener is attached after build.
        ScaleCommandSender.Builder builder = new ScaleCommandSender.Builder();
        builder.setDevice(device);
        builder.setServiceUuid(serviceUuid);
        builder.setCharacteristicUuid(characterUuid);
        builder.setBleClient(bleClient);
        sender = builder.build();
        sender.setSendStateListener(sendStateListener);
        if (workStateListener != null) {
            // Tells the work-state listener that commands can now be written to the device.
            workStateListener.onWorkState(PPBleWorkState.PPBleWorkStateWritable, device);
        }
    }

    @Override
    public void onFff3Characteristic(UUID serviceUuid, UUID characterUuid) {
        if (bleClient == null || device == null) {
            return;
        }
        bleClient.listenNotify(device.getDeviceMac(), serviceUuid, characterUuid, new NotifyCallback() {
            @Override
            public void onResponse(int code) {
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Logger2.info("torre settings " + HexUtils.toHexString(value));
            }
        });
    }

    @Override
    public void onBatteryCharacteristic(UUID serviceUuid, UUID characterUuid) {
        if (bleClient == null || device == null) {
            return;
        }
        bleClient.readCharacteristic(device.getDeviceMac(), serviceUuid, characterUuid, new ReadCallback() {
            @Override
            public void onResponse(int code, Object data) {
                // The data is cast before the code is checked, so a non-byte[] payload throws here
                // whatever the code.
                byte[] value = (byte[]) data;
                if (code == 0 && value != null && value.length > 0 && dataHandler != null) {
                    // Masking makes the first byte unsigned: a byte of 0xFA (-6) becomes a level
                    // of 250.
                    dataHandler.setBatteryLevel(value[0] & 0xFF);
                }
            }
        });
    }

    @Override
    public void onDeviceInfoCharacteristic(UUID serviceUuid, final UUID characterUuid) {
        if (bleClient == null || device == null) {
            return;
        }
        final PPDeviceModel target = device;
        bleClient.readCharacteristic(target.getDeviceMac(), serviceUuid, characterUuid, new ReadCallback() {
            @Override
            public void onResponse(int code, Object data) {
                // A failed read and a null result from decodeString both end the callback without
                // touching the device.
                String text = code == 0 ? DataDecoder.decodeString(HexUtils.toHexString((byte[]) data)) : null;
                if (text == null) {
                    return;
                }
                // The prefix matches the standard Model Number String characteristic 0x2A24; every
                // other characteristic routed here is stored as the serial number.
                if (characterUuid.toString().startsWith("00002a24")) {
                    target.setModelNumber(text);
                } else {
                    target.setSerialNumber(text);
                }
                if (dataHandler != null) {
                    dataHandler.notifyDeviceInfo(target);
                }
            }
        });
    }
}
