package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The names a scan accepts.
 */
public class DeviceConfig {

    public static class DeviceNameLists {
        public static List<String> scaleNames = ScaleModels.deviceNames;
        public static List<String> extraScaleNames = ScaleModels.kitchenDeviceNames;
        /** scales whose advertisement flags say whether they can be connected */
        public static List<String> advFlagNames = Arrays.asList("Weight Scale", "FWScale", "LF_SC");
    }
}
