/*
 * Callback that receives one Device through onDevice.
 */
package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.Device;

public interface DeviceCallback {
    void onDevice(Device devInfo);
}
