package com.dornenex.nutritionscale.utils;

/**
 * Text helpers for the scale protocol.
 */
public class StringUtils {

    /**
     * A hexadecimal text as a number, e.g. "fd" gives 253.
     */
    public static int hexToTen(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }
}
