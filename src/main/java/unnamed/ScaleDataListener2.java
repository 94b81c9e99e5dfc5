package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

/**
 * What a screen hears while someone stands on the scale: the weight as it settles, then the
 * record of the reading (isLocked true while the scale still measures heart rate). The Bluetooth
 * switch and device updates are optional.
 */
public interface ScaleDataListener2 {
    void onScanStart();

    void onDeviceDetected(Device device);

    void onScanStop();

    void onWeightChanged(float weightKg);

    void onStableData(HistoricalResult.ObjBean.ListBean bean, Device device, boolean isLocked);

    default void onBluetoothOff() {
    }

    default void onBluetoothOn() {
    }

    default void onDeviceUpdate(Device device) {
    }
}
