package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears every recognised scale of a scan that is not limited to bound addresses.
 */
public interface DeviceListener {
    void onDeviceFound(PPDeviceModel deviceModel);
}
