/*
 * Converts calories to an equivalent weight of rice at 232 kcal per kilogram, and kilograms of fat
 * to calories at 7700 kcal per kilogram; for example, 1160 kcal gives 5, and 0.5 kg gives 3850.
 */
package com.dornenex.nutritionscale.utils;

public class Formulas {
    /**
     * 每千克大米 卡力路热量
     */
    private static final int CALORIE_VALUE_OF_RICE_PER_KILOGRAM = 232;
    /**
     * 每公斤脂肪=7700kcal
     */
    private static final float CALORIE_VALUE_OF_FAT_PER_KILOGRAM = 7700;

    /**
     * calorie to rice
     */
    public static float calorie2Rice(float calorie) {
        return calorie / CALORIE_VALUE_OF_RICE_PER_KILOGRAM;
    }

    /**
     * weight to calorie
     */
    public static float weight2Calorie(float weight) {
        return weight * CALORIE_VALUE_OF_FAT_PER_KILOGRAM;
    }
}
