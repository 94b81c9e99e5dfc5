/*
 * Classifies a scale by its exact, case-sensitive name: five hard-coded names give 3, names in
 * kitchenDeviceNames give 1, and anything else gives 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ScaleModels {
    public static List<String> deviceNames = Arrays.asList("HeartRate Scale", "Smart scale CF516", "Weight Scale",
            "Weight Scale2", "BodyFat Scale1", "Health Scale2",
            "ADORE1", "Anyloop_SS01", "Health Scale5", "Health Scale6",
            "LF_SC", "FLScale", "FDScale", "260H", "FWScale",
            "HeartRate Scale3", "BodyFat Scale1-D", "ADORE1-D",
            "CF568", "FUTULA", "LEFU_SCALE CF376");
    public static List<String> kitchenDeviceNames = Arrays.asList("KFScale", "Kitchen Scale1");

    public static int classify(String deviceName) {
        // classify never consults deviceNames, so those names fall to 0; a null name throws
        // NullPointerException at the first equals.
        if (deviceName.equals("LFSc") || deviceName.equals("WOLO-KITCHEN") || deviceName.equals("INSMART-589") || deviceName.equals("LFSmart Scale") || deviceName.equals("INSMART-818")) {
            return 3;
        } else if (kitchenDeviceNames.contains(deviceName)) {
            return 1;
        } else {
            return 0;
        }
    }
}
