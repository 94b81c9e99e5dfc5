package unnamed;

import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears a locked reading with its body composition; onComplete follows once the scale has sent
 * its result.
 */
public interface BodyFatListener {
    void onBodyFatData(PPBodyFatModel bodyFatModel, PPDeviceModel deviceModel);

    void onComplete();
}
