package unnamed;

import com.norveto.ppscale.business.ble.BleOptions;

/**
 * Reads function masks and model types.
 */
public class FeatureUtils {
    /**
     * True when the mask has the Wi-Fi configuration bit (0x40).
     */
    public static boolean isWifiFunc(int funcType) {
        int wifi = BleOptions.ScaleFeatures.FEATURES_CONFIG_WIFI.getType();
        return (funcType & wifi) == wifi;
    }

    /**
     * True for the model types of ScaleModels.classify that are not plain body scales (1 kitchen
     * scales, 3 the listed smart kitchen scales).
     */
    public static boolean isSpecialFunc(int modelType) {
        return modelType == 1 || modelType == 3;
    }
}
