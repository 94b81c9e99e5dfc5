package unnamed;

import android.content.Context;

/**
 * kcal of a day's walking, the way the backend books a step upload: a step is 0.415 x height long,
 * and walking burns 1.036 kcal per kg and km. A height of 0 or less counts as 165 cm, a weight of 0
 * or less as 60 kg. The result has one decimal (half up).
 */
public class CalorieCalculator {

    public static double calculateCalories(int steps, int heightCm, int age, double weightKg, Context context) {
        double height = heightCm > 0 ? heightCm : 165;
        double weight = weightKg > 0 ? weightKg : 60;
        double km = steps * height * 0.415 / 100000.0;
        return NumberUtils.roundDecimal(weight * km * 1.036);
    }
}
