package com.dornenex.nutritionscale.utils;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

/**
 * Helpers of the legacy home and curve screens.
 */
public class Tool {

    /**
     * Recommended daily energy (kcal) for light physical activity by age and sex (1 male, else
     * female), after the Chinese dietary reference intakes (2013).
     */
    public static int findKcalByAgeOrSex(int age, int sex) {
        boolean male = sex == 1;
        if (age < 4) {
            return male ? 1100 : 1050;
        } else if (age < 7) {
            return male ? 1300 : 1250;
        } else if (age < 11) {
            return male ? 1650 : 1500;
        } else if (age < 14) {
            return male ? 2050 : 1800;
        } else if (age < 18) {
            return male ? 2500 : 2000;
        } else if (age < 50) {
            return male ? 2250 : 1800;
        } else if (age < 65) {
            return male ? 2100 : 1750;
        } else if (age < 80) {
            return male ? 2050 : 1700;
        }
        return male ? 1900 : 1500;
    }

    /**
     * Downloads a picture; null when it cannot be loaded. Call it off the main thread.
     */
    public static Drawable loadImageFromNetwork(String imageUrl) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            return Drawable.createFromStream(in, "image.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
