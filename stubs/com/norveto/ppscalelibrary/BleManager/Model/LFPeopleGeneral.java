// Stands in for the body-composition result of the legacy scale library
// (com.norveto.ppscalelibrary), which no public Maven repository serves. Only the members that
// utils.DataUtil uses: the reading is worked out on construction by the Holtek stand-in
// (com.holtek.libHTBodyfat.HTPeopleGeneral) from weight, height, sex, age and impedance; without a
// usable impedance only BMI is filled, as on a scale that measures weight alone.
package com.norveto.ppscalelibrary.BleManager.Model;

import com.holtek.libHTBodyfat.HTPeopleGeneral;

public class LFPeopleGeneral {

    private final double lfHeightCm;
    private final int impedance;
    private final HTPeopleGeneral body;

    /**
     * The two further readings and the two names (the app passes 0.0, 0.0, "Manual", "Manual" for a
     * record typed in by hand) take no part in the computation.
     */
    public LFPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance,
                           double reading2, double reading3, String name, String source) {
        this.lfHeightCm = heightCm;
        this.impedance = impedance;
        this.body = new HTPeopleGeneral(weightKg, heightCm, sex, age, impedance);
        body.getBodyfatParameters();
    }

    public double getLfWeightKg() {
        return body.htWeightKg;
    }

    public double getLfHeightCm() {
        return lfHeightCm;
    }

    public int getLfAge() {
        return body.htAge;
    }

    public int getLfSex() {
        return body.htSex;
    }

    public int getImpedance() {
        return impedance;
    }

    public double getLfBMI() {
        return body.htBMI;
    }

    public double getLfBodyfatPercentage() {
        return body.htBodyfatPercentage;
    }

    public double getLfMuscleKg() {
        return body.htMuscleKg;
    }

    public double getLfWaterPercentage() {
        return body.htWaterPercentage;
    }

    public double getLfBoneKg() {
        return body.htBoneKg;
    }

    public double getLfProteinPercentage() {
        return body.htProteinPercentage;
    }

    public int getLfBMR() {
        return body.htBMR;
    }

    public int getLfVFAL() {
        return body.htVFAL;
    }

    public int getLfBodyAge() {
        return body.htBodyAge;
    }

    public int getLfBodyScore() {
        return body.htBodyScore;
    }

    public int getLfBodyType() {
        return body.htBodyType;
    }

    /** Fat-free weight: weight less the fat share (0 when the fat share is unknown). */
    public double getLfLoseFatWeightKg() {
        return body.htBodyfatPercentage > 0 ? body.htWeightKg * (1 - body.htBodyfatPercentage / 100) : 0;
    }
}
