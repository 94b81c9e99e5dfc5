package unnamed;

import com.norveto.ppscale.vo.PPBodyBaseModel;

/**
 * Writes a reading with everything derived from it to the scale log.
 */
public class ScaleLogger {
    public static void log(PPBodyBaseModel model) {
        if (model != null && model.getDeviceModel() != null) {
            Logger2.info(model.toString());
        }
    }
}
