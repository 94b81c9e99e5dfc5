package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears what a scale tells about itself: light level (solar scales), its device information once
 * read, and each time a known scale is seen in a scan.
 */
public interface DeviceStateListener {
    void onLightIntensity(int brightness);

    void onDeviceInfo(PPDeviceModel deviceModel);

    void onDeviceDetected(PPDeviceModel deviceModel);
}
