package com.norveto.ppscale.vo.direct;

import com.norveto.ppscale.vo.PPBodyType;

/**
 * Body composition worked out in the app from weight, height, age, sex and the two-leg impedance.
 * Fat-free mass follows the published BIA equation of Deurenberg et al. (1991):
 * FFM = 0.340 H²/R + 15.34 H(m) + 0.273 W - 0.127 age + 4.56 sex - 12.44; everything else is
 * derived from fat-free mass, BMI and age.
 */
public class LFPeopleGeneral {
    public double htWeightKg;
    public int htHeightCm;
    public int htAge;
    /** 1 male, 0 female */
    public int htSex;
    /** 1 athlete */
    public int htPeopleType;
    public int htZTwoLegs;

    public double htBMI;
    public double htBodyfatPercentage;
    public double htWaterPercentage;
    public double htMuscleKg;
    public double htBoneKg;
    public double htProteinPercentage;
    public double htIdealWeightKg;
    public int htBMR;
    public int htVFAL;
    public int htBodyAge;
    public double ppLoseFatWeightKg;
    public double ppVFPercentage;
    public double ppBonePercentage;

    public LFPeopleGeneral(double weightKg, int heightCm, int age, int sex, int peopleType, int impedance) {
        this.htWeightKg = weightKg;
        this.htHeightCm = heightCm;
        this.htAge = age;
        this.htSex = sex;
        this.htPeopleType = peopleType;
        this.htZTwoLegs = impedance;
    }

    /**
     * Returns 0 and fills the ht/pp fields, or an error code with the fields left as they were:
     * 1 impedance outside 200..1200 ohm, 2 age outside 6..99, 3 weight outside 10..200 kg,
     * 4 height outside 90..220 cm.
     */
    public int getBodyfatParameters() {
        if (htZTwoLegs < 200 || htZTwoLegs > 1200) {
            return 1;
        }
        if (htAge < 6 || htAge > 99) {
            return 2;
        }
        if (htWeightKg < 10 || htWeightKg > 200) {
            return 3;
        }
        if (htHeightCm < 90 || htHeightCm > 220) {
            return 4;
        }
        double heightM = htHeightCm / 100.0;
        double ffm = 0.340 * htHeightCm * htHeightCm / htZTwoLegs + 15.34 * heightM + 0.273 * htWeightKg
                - 0.127 * htAge + 4.56 * (htSex == 1 ? 1 : 0) - 12.44;
        if (htPeopleType == 1) {
            // Trained people carry more lean mass at the same impedance.
            ffm *= 1.03;
        }
        double fat = (htWeightKg - ffm) / htWeightKg * 100;
        fat = Math.max(5, Math.min(75, fat));
        ffm = htWeightKg * (1 - fat / 100);

        htBMI = htWeightKg / (heightM * heightM);
        htBodyfatPercentage = round1(fat);
        htBoneKg = round1(ffm * 0.05);
        htMuscleKg = round1(ffm - htBoneKg);
        htWaterPercentage = round1(ffm * 0.73 / htWeightKg * 100);
        htProteinPercentage = round1((ffm * 0.27 - htBoneKg) / htWeightKg * 100);
        htIdealWeightKg = round1(22 * heightM * heightM);
        // Katch-McArdle
        htBMR = (int) Math.round(370 + 21.6 * ffm);
        double standardFat = htSex == 1 ? 15 : 22;
        int vfal = (int) Math.round((fat - (htSex == 1 ? 10 : 18)) / 2 + (htAge - 20) / 10.0);
        htVFAL = Math.max(1, Math.min(30, vfal));
        int bodyAge = (int) Math.round(htAge + (fat - standardFat) / 2);
        htBodyAge = Math.max(htAge - 10, Math.min(htAge + 10, bodyAge));
        ppLoseFatWeightKg = round1(ffm);
        ppVFPercentage = round1(fat * (2.0 / 3));
        ppBonePercentage = round1(htBoneKg / htWeightKg * 100);
        return 0;
    }

    /**
     * Sorts by BMI (below 18.5, up to 25, above) and by body fat (below, within or above the
     * healthy band for the sex) into the nine body types.
     */
    public PPBodyType countBodyType(double bmi, double bodyfat) {
        double low = htSex == 1 ? 11 : 21;
        double high = htSex == 1 ? 21 : 31;
        int bmiBand = bmi < 18.5 ? 0 : (bmi <= 25 ? 1 : 2);
        if (bodyfat > high) {
            return bmiBand == 0 ? PPBodyType.LF_BODY_TYPE_LACK_EXERCISE
                    : (bmiBand == 1 ? PPBodyType.LF_BODY_TYPE_MUSCLE_FAT : PPBodyType.LF_BODY_TYPE_OBESE_FAT);
        } else if (bodyfat >= low) {
            return bmiBand == 0 ? PPBodyType.LF_BODY_TYPE_THIN
                    : (bmiBand == 1 ? PPBodyType.LF_BODY_TYPE_STANDARD : PPBodyType.LF_BODY_TYPE_FAT_MUSCLE);
        } else {
            return bmiBand == 0 ? PPBodyType.LF_BODY_TYPE_THIN_MUSCLE
                    : (bmiBand == 1 ? PPBodyType.LF_BODY_TYPE_STANDARD_MUSCLE : PPBodyType.LF_BODY_TYPE_MUSCULAR);
        }
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
