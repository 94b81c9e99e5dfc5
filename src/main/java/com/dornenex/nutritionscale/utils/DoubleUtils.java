package com.dornenex.nutritionscale.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Rounding half up to a fixed number of decimals.
 */
public class DoubleUtils {

    private static double scale(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double formatDouble1(double value) {
        return scale(value, 1);
    }

    public static double doubleTo1DecimalsDouble(double value) {
        return scale(value, 1);
    }

    public static double formatDouble(double value) {
        return scale(value, 2);
    }

    /**
     * As text with four decimals, e.g. 22.5 gives "22.5000".
     */
    public static String doubleTo4Decimals(double value) {
        return String.format(Locale.US, "%.4f", scale(value, 4));
    }
}
