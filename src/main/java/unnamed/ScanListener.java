package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.Device;

/**
 * Hears the course of a scan and connection, and the scale each reading came from.
 */
public interface ScanListener {
    void onConnecting();

    void onDisconnected();

    void onScanCanceled();

    void onScanTimeout();

    void onDeviceReceived(Device device);
}
