package unnamed;

import java.util.UUID;

/**
 * Receives the characteristics of a Torre-protocol scale's GATT profile, one call per
 * characteristic: data (fff1), commands (fff2), settings (fff3), battery level and device
 * information.
 */
public interface ProfileCallback {
    void onFff1Characteristic(UUID serviceUuid, UUID characterUuid);

    void onFff2Characteristic(UUID serviceUuid, UUID characterUuid);

    void onFff3Characteristic(UUID serviceUuid, UUID characterUuid);

    void onBatteryCharacteristic(UUID serviceUuid, UUID characterUuid);

    void onDeviceInfoCharacteristic(UUID serviceUuid, UUID characterUuid);
}
