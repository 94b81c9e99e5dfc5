/*
 * Pairs one weight value with its date text and BMI; all three are set in the constructor and
 * exposed through getters, though the public fields can still be changed directly.
 */
package com.dornenex.nutritionscale.entity.dbmodule;

public class WeightCompare {
    public double value;
    public String date;
    public double bmi;

    public WeightCompare(double value, String date, double bmi) {
        this.value = value;
        this.date = date;
        this.bmi = bmi;
    }

    public double getBmi() {
        return bmi;
    }

    public String getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }
}
