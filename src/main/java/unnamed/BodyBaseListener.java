package unnamed;

import com.norveto.ppscale.vo.PPBodyBaseModel;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears the weight while it is still settling on the scale.
 */
public interface BodyBaseListener {
    void onBodyBaseData(PPBodyBaseModel bodyModel, PPDeviceModel deviceModel);
}
