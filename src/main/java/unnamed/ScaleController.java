package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * What the SDK asks of the part that scans for scales and connects them.
 */
public interface ScaleController {
    void setup(ScaleInitializer.ScaleInitParams params);

    void searchDevice(boolean isAutoAdd);

    void stopSearch();

    void connectDevice(PPDeviceModel device);

    void disconnect();

    void resetState();

    void setSendStateListener(ScaleSendStateListener settingStateListener);

    void sendUnit(PPUnitType unit);

    void changeUnit(PPUnitType unit);
}
