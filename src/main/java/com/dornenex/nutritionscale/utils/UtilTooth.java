package com.dornenex.nutritionscale.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rounding and unit conversions of the scale readings (half up): 1 kg = 2 jin = 2.2046226 lb.
 */
public class UtilTooth {

    private static BigDecimal scale(double value, int digits) {
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP);
    }

    /** One decimal: 21.75 gives 21.8. */
    public static float keep1Point3(double value) {
        return scale(value, 1).floatValue();
    }

    /** One decimal, as text: 12.34 gives "12.3". */
    public static String keep1Point(double value) {
        return scale(value, 1).toPlainString();
    }

    /** No decimals, as text: 1523.5 gives "1524". */
    public static String keep0Point(double value) {
        return scale(value, 0).toPlainString();
    }

    /** One decimal, as text. */
    public static String onePoint(double value) {
        return scale(value, 1).toPlainString();
    }

    /** Kilograms with one decimal. */
    public static double fomatWeightKg(double kg) {
        return scale(kg, 1).doubleValue();
    }

    /** Two decimals. */
    public static double myround(double value) {
        return scale(value, 2).doubleValue();
    }

    /** Weight over the square of the height in metres. */
    public static double countBMI(double weightKg, double heightM) {
        return weightKg / (heightM * heightM);
    }

    public static float kgToJin(double kg) {
        return scale(kg * 2, 1).floatValue();
    }

    public static float kgToLB_ForFatScale(double kg) {
        return scale(kg * 2.2046226, 1).floatValue();
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String dateTimeChange(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
