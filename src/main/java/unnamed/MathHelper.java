package unnamed;

import java.util.Locale;

/**
 * Rounding to one decimal and the weight unit conversions (1 jin = 0.5 kg, 1 kg = 2.2046226 lb).
 */
public class MathHelper {

    /**
     * One decimal, half up: 18.25 gives 18.3.
     */
    public static float round(double value) {
        return UnitFormatter.round1(value);
    }

    public static double roundValue(double value) {
        return round(value);
    }

    public static float toFloat(double value) {
        return round(value);
    }

    public static String formatValue(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String formatBmi(double bmi) {
        return formatValue(bmi);
    }

    public static float kgToJin(double kg) {
        return round(UnitFormatter.fromKg(UnitFormatter.UNIT_JIN, kg));
    }

    public static float kgToLb(double kg) {
        return round(UnitFormatter.fromKg(UnitFormatter.UNIT_LB, kg));
    }

    public static float jinToKg(double jin) {
        return (float) UnitFormatter.toKg(UnitFormatter.UNIT_JIN, jin);
    }

    public static float toKilograms(double jin) {
        return jinToKg(jin);
    }

    /**
     * A weight in the user's unit back in kg.
     */
    public static float normalizeWeight(double value) {
        return (float) UnitFormatter.toKg(UserPrefs.getInstance().getWeightUnit(), value);
    }
}
