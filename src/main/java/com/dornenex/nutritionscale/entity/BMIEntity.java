/*
 * Pairs a weight value and a BMI category name with a category code from the constants 1 to 7, and
 * derives a display color from that code once, in the constructor.
 */
package com.dornenex.nutritionscale.entity;

import android.graphics.Color;

public class BMIEntity {
    public static final int Thin = 1;
    public static final int Normal = 2;
    public static final int Fat1 = 3;
    public static final int Fat2 = 4;
    public static final int Fat3 = 5;
    public static final int Fat4 = 6;
    public static final int Fat5 = 7;
    public double wight;
    /**
     * The Thin default is always overwritten, because the only constructor assigns bmiType from
     * assessType.
     */
    public int bmiType = Thin;
    public String bmiName;
    public int bmiColor;

    public BMIEntity(double wight, String bmiName, int assessType) {
        this.wight = wight;
        this.bmiName = bmiName;
        this.bmiType = assessType;
        this.bmiColor = getBmiColor(assessType);
    }

    /**
     * Maps each code to a fixed color; any code outside 1 to 7, for example 0 or 8, falls out of
     * the switch and gets the same color as Thin.
     */
    private int getBmiColor(int assessType) {
        switch (assessType) {
            case Thin:
                return Color.parseColor("#59A6FD");
            case Normal:
                return Color.parseColor("#57D693");
            case Fat1:
                return Color.parseColor("#FFD83A");
            case Fat2:
                return Color.parseColor("#F66F6C");
            case Fat3:
                return Color.parseColor("#F5523E");
            case Fat4:
                return Color.parseColor("#12B05C");
            case Fat5:
                return Color.parseColor("#ff0000");
        }
        return Color.parseColor("#59A6FD");
    }

    @Override
    public String toString() {
        return "BMIEntity{" +
                "wight=" + wight +
                ", bmiType=" + bmiType +
                ", bmiName='" + bmiName + '\'' +
                ", bmiColor=" + bmiColor +
                '}';
    }
}
