/*
 * Rounds a double half up to one or two decimals by way of BigDecimal.
 */
package com.dornenex.nutritionscale.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding half up to a fixed number of decimals.
 */
public class DoubleUtils {

    private static double scale(double value, int decimals) {
        // valueOf starts from the double's decimal text, so 2.675 with two decimals gives 2.68,
        // not 2.67.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double formatDouble1(double value) {
        return scale(value, 1);
    }

    public static double formatDouble(double value) {
        return scale(value, 2);
    }
}
