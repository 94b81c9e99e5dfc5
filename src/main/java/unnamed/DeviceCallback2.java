package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * When set, takes the scales a scan finds instead of having them connected.
 */
public interface DeviceCallback2 {
    void onDeviceFound(PPDeviceModel deviceModel);
}
