package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of scale names (all from ScaleModels) that decide how a scale is parsed and handled.
 */
public class ScaleModelUtils {

    public static class DeviceNameLists {
        /** weight-only scales (family CA) */
        public static List<String> caDeviceNames = Arrays.asList("Weight Scale", "Weight Scale2", "FWScale");
        /** CA scales with the version 3 advertisement */
        public static List<String> v3DeviceNames = Arrays.asList("Weight Scale2");
        /** CA scales that only advertise their readings and cannot be connected */
        public static List<String> broadcastDeviceNames = Arrays.asList("Weight Scale2");
        /** scales whose body composition is always worked out in the app (LFPeopleGeneral) */
        public static List<String> deviceNames = Arrays.asList("ADORE1-D", "BodyFat Scale1-D");
        /** heart-rate scales: the link is kept after the weight, only the sender is stopped */
        public static List<String> delayedNames = Arrays.asList("HeartRate Scale", "HeartRate Scale3");
        /** names never connected */
        public static List<String> excludedNames = new ArrayList<>();
    }

    /**
     * The model type of ScaleModels.classify: 0 body scale, 1 kitchen scale, 3 smart kitchen scale.
     */
    public static int getModelType(String deviceName) {
        return ScaleModels.classify(deviceName);
    }
}
