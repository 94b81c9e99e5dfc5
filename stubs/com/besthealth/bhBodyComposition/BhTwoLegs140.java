// Stands in for the BestHealth body-composition SDK (com.besthealth.bhBodyComposition), which is
// not served by any public Maven repository. The vendor algorithm is replaced by a small one:
// fat-free mass from the published BIA equation of Sun et al. (2003), men
// -10.68 + 0.65 H²/R + 0.26 W + 0.02 R, women -9.53 + 0.69 H²/R + 0.17 W + 0.02 R, and the other
// values derived from it, BMI, age and sex.
package com.besthealth.bhBodyComposition;

public class BhTwoLegs140 {
    public int bhAge;
    public float bhHeightCm;
    public float bhWeightKg;
    public int bhSex;
    public int bhPeopleType;
    /** impedance as the scale reports it, in ohm */
    public int bhZTwoLegsEnCode;

    public float bhZTwoLegsDeCode;
    public float bhBMI;
    public float bhBodyFatRate;
    public float bhBodyFatKg;
    public float bhProteinRate;
    public int bhBodyAge;
    public int bhBodyScore;
    public int bhBodyType;
    public float bhIdealWeightKg;
    public int bhBMR;
    public int bhVFAL;
    public float bhBoneKg;
    public float bhWaterRate;
    public float bhMuscleRate;
    public float bhMuscleKg;
    public int bhBMILevel;
    public float bhBMIListUnderOrNormal = 18.5f;
    public float bhBMIListNormalOrOver = 24f;
    public float bhBMIListOverOrObese = 28f;
    public int bhVFALListStandardOrAlert = 9;
    public int bhVFALListAlertOrDanger = 14;

    public String getSDKVersion() {
        return "stand-in 1.0";
    }

    /**
     * Returns the BhErrorType ordinal: 0 when every input is in range and the outputs are filled.
     */
    public int getBodyComposition() {
        if (bhAge < 6 || bhAge > 99) {
            return BhErrorType.AGE.ordinal();
        }
        if (bhHeightCm < 90 || bhHeightCm > 220) {
            return BhErrorType.HEIGHT.ordinal();
        }
        if (bhWeightKg < 10 || bhWeightKg > 200) {
            return BhErrorType.WEIGHT.ordinal();
        }
        if (bhSex != BhSex.MALE.ordinal() && bhSex != BhSex.FEMALE.ordinal()) {
            return BhErrorType.SEX.ordinal();
        }
        if (bhPeopleType != BhPeopleType.NORMAL.ordinal() && bhPeopleType != BhPeopleType.ATHLETE.ordinal()) {
            return BhErrorType.PEOPLE_TYPE.ordinal();
        }
        bhZTwoLegsDeCode = bhZTwoLegsEnCode;
        if (bhZTwoLegsDeCode < 200 || bhZTwoLegsDeCode > 1200) {
            return BhErrorType.IMPEDANCE_TWO_LEGS.ordinal();
        }
        boolean male = bhSex == BhSex.MALE.ordinal();
        double h = bhHeightCm;
        double w = bhWeightKg;
        double r = bhZTwoLegsDeCode;
        double ffm = male ? -10.68 + 0.65 * h * h / r + 0.26 * w + 0.02 * r
                : -9.53 + 0.69 * h * h / r + 0.17 * w + 0.02 * r;
        if (bhPeopleType == BhPeopleType.ATHLETE.ordinal()) {
            ffm *= 1.03;
        }
        double fatRate = Math.max(5, Math.min(75, (w - ffm) / w * 100));
        ffm = w * (1 - fatRate / 100);
        double heightM = h / 100;
        double bmi = w / (heightM * heightM);

        bhBMI = r1(bmi);
        bhBodyFatRate = r1(fatRate);
        bhBodyFatKg = r1(w - ffm);
        bhBoneKg = r1(ffm * 0.05);
        bhMuscleKg = r1(ffm - bhBoneKg);
        bhMuscleRate = r1(bhMuscleKg / w * 100);
        bhWaterRate = r1(ffm * 0.73 / w * 100);
        bhProteinRate = r1((ffm * 0.27 - bhBoneKg) / w * 100);
        bhIdealWeightKg = r1(22 * heightM * heightM);
        // Mifflin-St Jeor
        bhBMR = (int) Math.round(10 * w + 6.25 * h - 5 * bhAge + (male ? 5 : -161));
        int vfal = (int) Math.round((fatRate - (male ? 10 : 18)) / 2 + (bhAge - 20) / 10.0);
        bhVFAL = Math.max(1, Math.min(30, vfal));
        double standardFat = male ? 15 : 22;
        bhBodyAge = (int) Math.max(bhAge - 10, Math.min(bhAge + 10, Math.round(bhAge + (fatRate - standardFat) / 2)));
        int score = (int) Math.round(100 - Math.abs(fatRate - standardFat) * 1.5 - Math.abs(bmi - 22) * 2);
        bhBodyScore = Math.max(50, Math.min(100, score));
        bhBMILevel = bmi < bhBMIListUnderOrNormal ? 0 : bmi < bhBMIListNormalOrOver ? 1 : bmi < bhBMIListOverOrObese ? 2 : 3;
        double low = male ? 11 : 21;
        double high = male ? 21 : 31;
        int bmiBand = bmi < 18.5 ? 0 : (bmi <= 25 ? 1 : 2);
        // body type codes: 0 thin, 1 thin-muscle, 2 muscular, 3 lack of exercise, 4 standard,
        // 5 standard-muscle, 6 obese, 7 fat-muscle, 8 thin-fat
        if (fatRate > high) {
            bhBodyType = bmiBand == 0 ? 3 : (bmiBand == 1 ? 8 : 6);
        } else if (fatRate >= low) {
            bhBodyType = bmiBand == 0 ? 0 : (bmiBand == 1 ? 4 : 7);
        } else {
            bhBodyType = bmiBand == 0 ? 1 : (bmiBand == 1 ? 5 : 2);
        }
        return BhErrorType.NONE.ordinal();
    }

    private static float r1(double value) {
        return (float) (Math.round(value * 10) / 10.0);
    }
}
