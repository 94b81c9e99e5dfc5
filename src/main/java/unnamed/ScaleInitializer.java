package unnamed;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.List;

/**
 * What the scan side is set up with.
 */
public class ScaleInitializer {

    public static class ScaleInitParams {
        /** addresses a scan is limited to; null or empty: any scale */
        public List<String> macList;
        public BleOptions bleOptions;
        public SdkConfig listeners;
        public SwitchListener stateListener;
        /** the person whose body composition is worked out */
        public PPUserModel settings;
    }
}
