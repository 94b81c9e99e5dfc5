package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;

import java.util.UUID;

/**
 * Process-wide Bluetooth modes of the scale layer: direct connect (connect by name and address
 * without reading the advertisement) and OTA (firmware update, where only the OTA channels of a
 * scale are used). Both are off unless set. The OTA device is ready once a client has been given
 * to it.
 */
public class BluetoothState {
    public static volatile BluetoothState instance;

    public boolean directConnect = false;
    public boolean otaMode = false;
    public final OtaDevice device = new OtaDevice();

    public static BluetoothState getInstance() {
        if (instance == null) {
            synchronized (BluetoothState.class) {
                if (instance == null) {
                    instance = new BluetoothState();
                }
            }
        }
        return instance;
    }

    public boolean isDirectConnect() {
        return directConnect;
    }

    public boolean isOtaMode() {
        return otaMode;
    }

    public boolean isReady() {
        return otaMode && device.bleClient != null;
    }

    public OtaDevice getDevice() {
        return device;
    }

    /**
     * The scale whose firmware is being updated and its two OTA characteristics.
     */
    public static class OtaDevice {
        public BleClient bleClient;
        public PPDeviceModel deviceModel;
        public UUID serviceUuid;
        public UUID imageIdentifyUuid;
        public UUID imageBlockUuid;

        public void init(BleClient client) {
            this.bleClient = client;
        }

        public void bind(PPDeviceModel model) {
            this.deviceModel = model;
        }

        public void otaImageIdentify(UUID serviceUUID, UUID charUUID) {
            serviceUuid = serviceUUID;
            imageIdentifyUuid = charUUID;
        }

        public void otaImageBlock(UUID serviceUUID, UUID charUUID) {
            serviceUuid = serviceUUID;
            imageBlockUuid = charUUID;
        }

        public void otaNotify(UUID serviceUUID, UUID charUUID) {
            if (bleClient == null || deviceModel == null) {
                return;
            }
            bleClient.listenNotify(deviceModel.getDeviceMac(), serviceUUID, charUUID, new NotifyCallback() {
                @Override
                public void onResponse(int code) {
                    Logger2.info("ota notify code = " + code);
                }

                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    Logger2.info("ota notify " + HexUtils.toHexString(value));
                }
            });
        }
    }
}
