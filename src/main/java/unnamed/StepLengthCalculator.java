package unnamed;

import android.content.Context;

/**
 * The factor the step service turns walking minutes into kcal with: kcal burnt per minute of easy
 * walking, MET x 3.5 x weight (kg) / 200. A weight of 0 or less is replaced by the config's weight
 * for the sex (1 man, otherwise woman). For 60 kg and 3 MET this is 3.15.
 */
public class StepLengthCalculator {

    public static float calculate(StepLengthConfig config, float weightKg, int sex, Context context) {
        float weight = weightKg;
        if (weight <= 0) {
            weight = sex == 1 ? config.defaultMaleWeightKg : config.defaultFemaleWeightKg;
        }
        return config.walkingMet * 3.5f * weight / 200f;
    }
}
