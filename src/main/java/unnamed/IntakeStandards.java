package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.entity.Intake;

/**
 * Recommended daily intake of one nutrient for a user, from the bundled table of FoodDbHelper.
 * Nutrient ids: 7 vitamin A, 8 calcium, 16 vitamin E, 20 phosphorus, 21 potassium, 22 sodium,
 * 23 magnesium, 24 iron, 25 zinc, 26 selenium, 27 copper, 28 manganese.
 */
public class IntakeStandards {

    /**
     * @param sex 1 male, 0 female (UserPrefs.getSex)
     * @return the standard (its getKcal is the amount, in getUnit), or null when none applies
     */
    public static Intake getStandardIntake(FoodDbHelper helper, int ingreId, int sex, int age, Context context) {
        return helper.findIntake(ingreId, age, sex, context);
    }
}
