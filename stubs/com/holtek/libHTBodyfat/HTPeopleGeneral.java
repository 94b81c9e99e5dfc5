// Stands in for the Holtek body-fat library (com.holtek.libHTBodyfat), which no public Maven
// repository serves. The vendor algorithm is replaced by a small one: fat-free mass from the
// published BIA equation of Deurenberg et al. (1991),
// FFM = 0.340 H²/R + 15.34 H(m) + 0.273 W - 0.127 age + 4.56 sex - 12.44, the other values derived
// from it, BMI, age and sex, and the rating thresholds from common reference ranges.
package com.holtek.libHTBodyfat;

import java.util.Hashtable;

public class HTPeopleGeneral {
    public double htWeightKg;
    public double htHeightCm;
    /** 1 male, 0 female */
    public int htSex;
    public int htAge;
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
    public int htBodyScore;
    public int htBodyType;

    public Hashtable<String, String> htBMIRatingList = new Hashtable<>();
    public Hashtable<String, String> htBodyfatRatingList = new Hashtable<>();
    public Hashtable<String, String> htMuscleRatingList = new Hashtable<>();
    public Hashtable<String, String> htWaterRatingList = new Hashtable<>();
    public Hashtable<String, String> htBoneRatingList = new Hashtable<>();
    public Hashtable<String, String> htProteinRatingList = new Hashtable<>();
    public Hashtable<String, String> htVFALRatingList = new Hashtable<>();
    public Hashtable<String, String> htBMRRatingList = new Hashtable<>();

    public HTPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance) {
        this.htWeightKg = weightKg;
        this.htHeightCm = heightCm;
        this.htSex = sex;
        this.htAge = age;
        this.htZTwoLegs = impedance;
    }

    /**
     * 0 when every value is filled. Without impedance (outside 200..1200 ohm) only BMI, ideal
     * weight and the BMI ratings are filled and 1 is returned; 2 age outside 6..99, 3 weight
     * outside 10..200 kg, 4 height outside 90..220 cm.
     */
    public int getBodyfatParameters() {
        if (htAge < 6 || htAge > 99) {
            return 2;
        }
        if (htWeightKg < 10 || htWeightKg > 200) {
            return 3;
        }
        if (htHeightCm < 90 || htHeightCm > 220) {
            return 4;
        }
        boolean male = htSex == 1;
        double h = htHeightCm / 100.0;
        htBMI = r1(htWeightKg / (h * h));
        htIdealWeightKg = r1(22 * h * h);
        htBMIRatingList.put("瘦-普通", "18.5");
        htBMIRatingList.put("普通-偏胖", "24.0");
        htBMIRatingList.put("偏胖-肥胖", "28.0");
        if (htZTwoLegs < 200 || htZTwoLegs > 1200) {
            return 1;
        }
        double ffm = 0.340 * htHeightCm * htHeightCm / htZTwoLegs + 15.34 * h + 0.273 * htWeightKg
                - 0.127 * htAge + 4.56 * (male ? 1 : 0) - 12.44;
        double fat = Math.max(5, Math.min(75, (htWeightKg - ffm) / htWeightKg * 100));
        ffm = htWeightKg * (1 - fat / 100);
        htBodyfatPercentage = r1(fat);
        htBoneKg = r1(ffm * 0.05);
        htMuscleKg = r1(ffm - htBoneKg);
        htWaterPercentage = r1(ffm * 0.73 / htWeightKg * 100);
        htProteinPercentage = r1((ffm * 0.27 - htBoneKg) / htWeightKg * 100);
        htBMR = (int) Math.round(370 + 21.6 * ffm);
        double standardFat = male ? 15 : 22;
        htVFAL = (int) Math.max(1, Math.min(30, Math.round((fat - (male ? 10 : 18)) / 2 + (htAge - 20) / 10.0)));
        htBodyAge = (int) Math.max(htAge - 10, Math.min(htAge + 10, Math.round(htAge + (fat - standardFat) / 2)));
        htBodyScore = (int) Math.max(50, Math.min(100, Math.round(100 - Math.abs(fat - standardFat) * 1.5 - Math.abs(htBMI - 22) * 2)));
        double low = male ? 11 : 21;
        double high = male ? 21 : 31;
        int band = htBMI < 18.5 ? 0 : (htBMI <= 25 ? 1 : 2);
        if (fat > high) {
            htBodyType = band == 0 ? 3 : (band == 1 ? 8 : 6);
        } else if (fat >= low) {
            htBodyType = band == 0 ? 0 : (band == 1 ? 4 : 7);
        } else {
            htBodyType = band == 0 ? 1 : (band == 1 ? 5 : 2);
        }

        htBodyfatRatingList.put("偏瘦-标准", male ? "11.0" : "21.0");
        htBodyfatRatingList.put("标准-警惕", male ? "21.0" : "31.0");
        htBodyfatRatingList.put("警惕-偏胖", male ? "26.0" : "36.0");
        htBodyfatRatingList.put("偏胖-肥胖", male ? "31.0" : "41.0");
        // muscle mass bands follow height (kg)
        double muscleLow = male ? (htHeightCm < 160 ? 38.5 : htHeightCm <= 170 ? 44.0 : 49.4)
                : (htHeightCm < 150 ? 29.1 : htHeightCm <= 160 ? 32.9 : 36.5);
        double muscleHigh = male ? (htHeightCm < 160 ? 46.5 : htHeightCm <= 170 ? 52.4 : 59.4)
                : (htHeightCm < 150 ? 34.7 : htHeightCm <= 160 ? 37.5 : 42.5);
        htMuscleRatingList.put("不足-标准", String.valueOf(muscleLow));
        htMuscleRatingList.put("标准-优秀", String.valueOf(muscleHigh));
        htWaterRatingList.put("不足-标准", male ? "55.0" : "45.0");
        htWaterRatingList.put("标准-优秀", male ? "65.0" : "60.0");
        double boneLow = male ? (htWeightKg < 60 ? 2.5 : htWeightKg <= 75 ? 2.9 : 3.2)
                : (htWeightKg < 45 ? 1.8 : htWeightKg <= 60 ? 2.2 : 2.5);
        htBoneRatingList.put("不足-标准", String.valueOf(boneLow));
        htBoneRatingList.put("标准-优秀", String.valueOf(r1(boneLow + 0.4)));
        htProteinRatingList.put("不足-标准", "16.0");
        htProteinRatingList.put("标准-优秀", "20.0");
        htVFALRatingList.put("标准-警惕", "9");
        htVFALRatingList.put("警惕-危险", "14");
        // Mifflin-St Jeor resting energy as the lower end of a normal BMR
        long bmrLow = Math.round(10 * htWeightKg + 6.25 * htHeightCm - 5 * htAge + (male ? 5 : -161));
        htBMRRatingList.put("偏低-达标", String.valueOf(bmrLow));
        return 0;
    }

    private static double r1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
