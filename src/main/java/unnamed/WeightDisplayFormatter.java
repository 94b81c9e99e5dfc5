package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.Locale;

/**
 * A weight in kg as the scale shows it: steps of 0.01 kg, 0.05 kg or (by default) 0.1 kg, by the
 * scale's accuracy code (PPScaleDefine.PPDeviceAccuracyType).
 */
public class WeightDisplayFormatter {

    public static float formatWeight(double weightKg, int accuracyType) {
        if (accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01.getType()) {
            return (float) (Math.round(weightKg * 100) / 100.0);
        } else if (accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.getType()) {
            return (float) (Math.round(weightKg * 20) / 20.0);
        }
        return (float) (Math.round(weightKg * 10) / 10.0);
    }

    /**
     * The shown value with two decimals for 0.01 and 0.05 kg scales, one otherwise, and "kg".
     */
    public static String format(double weightKg, int accuracyType) {
        boolean two = accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01.getType()
                || accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.getType();
        return String.format(Locale.US, two ? "%.2f" : "%.1f", formatWeight(weightKg, accuracyType)) + "kg";
    }

    /**
     * The app's user as the scale's user (height, age, sex).
     */
    public static PPUserModel toUserInfo(UserModel user) {
        return BodyDataParser.toScaleUser(user);
    }
}
