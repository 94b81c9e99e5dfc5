package unnamed;

import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears readings that could not be used: a bad packet (onError), body composition that could not
 * be worked out (onBodyFatError, with the reason) or a scale reporting a fault (onDeviceError).
 */
public interface BodyFatErrorListener {
    void onError();

    void onBodyFatError(PPBodyFatModel bodyFatModel, String reason);

    void onDeviceError(PPDeviceModel deviceModel);
}
