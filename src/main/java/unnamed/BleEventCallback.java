package unnamed;

import java.util.UUID;

/**
 * Receives the characteristics of a scale's GATT profile as BleProfileParser sorts them: the
 * notify and write channels, battery and device-information reads, and the OTA channels.
 */
public interface BleEventCallback {
    void enableNotify(UUID serviceUUID, UUID charUUID);

    void onWritableCharacteristic(UUID serviceUUID, UUID charUUID);

    void readBattery(UUID serviceUUID, UUID charUUID);

    void readModelNumber(UUID serviceUUID, UUID charUUID);

    void readSoftwareRevision(UUID serviceUUID, UUID charUUID);

    /**
     * The serial-number characteristic; the default ignores it.
     */
    default void onSerialNumber(UUID serviceUUID, UUID charUUID) {
    }

    void onDescriptorWritten(UUID serviceUUID, UUID charUUID);

    void onOtaImageIdentify(UUID serviceUUID, UUID charUUID);

    void onOtaImageBlock(UUID serviceUUID, UUID charUUID);

    void onOtaNotify(UUID serviceUUID, UUID charUUID);
}
