/*
 * Turns body-composition readings into localized rating labels, background drawables and derived
 * control amounts. Most rating methods read threshold strings from a rating map on the
 * body-composition object, parse them as floats and test the reading against them in rising order,
 * keeping a default label when the map lacks the first key. Other methods rate a BMI or a score
 * against fixed cutoffs. getBackgroundByDetail and getBackgroundByDetailFat match the returned
 * labels by their text to pick a drawable, so a label's resource text and its background mapping
 * must stay in step. The control methods compute kilograms from sex-specific factors or regression
 * coefficients.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;

import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;

/**
 * function:常用的处理
 */

public class DataStandardIndex {
    /**
     * 脂肪等级的返回
     */
    public static String getFatDetail(HTPeopleGeneral bodyfat, float fat, Context mContext) {
        // Returned unchanged when the map has no 偏瘦-标准 key; this default is the normal resource,
        // not the standard one that a branch below returns.
        String index = mContext.getString(R.string.normal);
        float low, normal, overHigh, moreFat;
        // Only the first key is checked, but all four are parsed, so the other three must be
        // present whenever it is, or parseFloat throws on null.
        if (bodyfat.htBodyfatRatingList.get("偏瘦-标准") != null) {
            low = Float.parseFloat(bodyfat.htBodyfatRatingList.get("偏瘦-标准"));
            normal = Float.parseFloat(bodyfat.htBodyfatRatingList.get("标准-警惕"));
            overHigh = Float.parseFloat(bodyfat.htBodyfatRatingList.get("警惕-偏胖"));
            moreFat = Float.parseFloat(bodyfat.htBodyfatRatingList.get("偏胖-肥胖"));
            // The bounds are expected to rise, and the first test that passes wins; the lowest
            // bound is exclusive and the others inclusive. Example: bounds 10, 20, 25 and 30 with
            // fat 25 give alter, while 25.1 gives overWeight.
            if (fat < low) {
                index = mContext.getString(R.string.slim);
            } else if (fat <= normal) {
                index = mContext.getString(R.string.standard);
            } else if (fat <= overHigh) {
                index = mContext.getString(R.string.alter);
            } else if (fat <= moreFat) {
                index = mContext.getString(R.string.overWeight);
            } else {
                index = mContext.getString(R.string.obesity);
            }
        }
        return index;
    }

    /**
     * 体重等级(由BMI分级和身高换算成体重)
     */
    public static String getWeightDetail(HTPeopleGeneral bodyfat, double weight, Context mContext) {
        // Default label kept when the map lacks the 瘦-普通 key.
        String index = mContext.getString(R.string.standard);
        if (bodyfat.htBMIRatingList.get("瘦-普通") != null) {
            // Each BMI bound becomes a weight bound by multiplying it by the height in metres
            // squared. Example: 170 cm and a bound of 18.5 give 18.5 × 1.7 × 1.7 = 53.465 kg, so a
            // weight of 53 rates slim.
            float low = (float) (Float.parseFloat(bodyfat.htBMIRatingList.get("瘦-普通")) * (bodyfat.htHeightCm / 100.0) * (bodyfat.htHeightCm / 100.0)),
                    normal = (float) (Float.parseFloat(bodyfat.htBMIRatingList.get("普通-偏胖")) * (bodyfat.htHeightCm / 100.0) * (bodyfat.htHeightCm / 100.0)),
                    moreFat = (float) (Float.parseFloat(bodyfat.htBMIRatingList.get("偏胖-肥胖")) * (bodyfat.htHeightCm / 100.0) * (bodyfat.htHeightCm / 100.0));
            if (weight < low) {
                index = mContext.getString(R.string.slim);
            } else if (weight <= normal) {
                index = mContext.getString(R.string.standard);
            } else if (weight <= moreFat) {
                index = mContext.getString(R.string.overWeight);
            } else {
                index = mContext.getString(R.string.obesity);
            }
        }

        return index;
    }

    /**
     * Maps a type code from 0 to 8 to a body-type label; any other code, negative ones included,
     * gives the bodyUndefine label.
     */
    public static String getBodyfatType(Context mContext, int type) {
        String bodyType;
        switch (type) {
            case 0:
                bodyType = mContext.getString(R.string.bodySlim);
            break;
            case 1:
                bodyType = mContext.getString(R.string.bodySlimMuscle);
            break;
            case 2:
                bodyType = mContext.getString(R.string.bodyMoreMuscle);
            break;
            case 3:
                bodyType = mContext.getString(R.string.bodyLittleExercise);
            break;
            case 4:
                bodyType = mContext.getString(R.string.bodyStandard);
            break;
            case 5:
                bodyType = mContext.getString(R.string.bodyStandardMuscle);
            break;
            case 6:
                bodyType = mContext.getString(R.string.bodyMoreObsity);
            break;
            case 7:
                bodyType = mContext.getString(R.string.bodyLittleMuscle);
            break;
            case 8:
                bodyType = mContext.getString(R.string.bodyMoreMuscle);
            break;
            default:
                bodyType = mContext.getString(R.string.bodyUndefine);
            break;
        }

        return bodyType;
    }

    public static String getHealthLevelDetail(Context mContext, double bmi) {
        // Fixed cutoffs with exclusive upper bounds, so a BMI of exactly 18.5 rates standard and
        // exactly 24.9 rates overLoad.
        return bmi >= 0 && bmi < 18.5 ? mContext.getString(R.string.slim) :
                bmi < 24.9 ? mContext.getString(R.string.standard) :
                        bmi < 29.9 ? mContext.getString(R.string.overLoad) :
                                bmi < 90 ? mContext.getString(R.string.obesity) :
                                        mContext.getString(R.string.slim);

    }

    public static String getHealthAccess(Context mContext, int bodyScore) {
        // Scores from 60 up fall into ten-point bands. Example: 75 fails the test against 70 and
        // passes the one against 80, giving general; 90 or more gives veryWell.
        return bodyScore >= 0 && bodyScore < 60 ? mContext.getString(R.string.HealthRisks) :
                bodyScore < 70 ? mContext.getString(R.string.subHealth) :
                        bodyScore < 80 ? mContext.getString(R.string.general):
                                bodyScore < 90 ? mContext.getString(R.string.well) :
                                        mContext.getString(R.string.veryWell);

    }
    // 0~18.5 偏瘦, 18.5~24.9 标准, 24.9~29.9 超重, 29.9~35 一级肥胖, 35~40 二级肥胖, 40~90 三级肥胖
    public static String getObsLevelDetail(Context mContext, double bmi) {
        // Matches getHealthLevelDetail up to 29.9, then splits obesity into three grades. Example:
        // 36 fails the test against 35 and passes the one against 40, giving obesity2.
        return bmi >= 0 && bmi < 18.5 ? mContext.getString(R.string.slim) :
                bmi < 24.9 ? mContext.getString(R.string.standard) :
                        bmi < 29.9 ? mContext.getString(R.string.overLoad) :
                                bmi < 35 ? mContext.getString(R.string.obesity1) :
                                        bmi < 40 ? mContext.getString(R.string.obesity2) :
                                                bmi < 90 ? mContext.getString(R.string.obesity3) :
                                                        mContext.getString(R.string.obesity1);
    }
    /**
     * 获取标准肌肉
     */
    public static double getStandardMuscle(double standardWeight, SettingManager settingManager) {
        // Sex code 0x01 selects the 0.797 factor and any other code 0.724. Example: a standard
        // weight of 60 kg gives 47.82 kg for 0x01.
        return settingManager.getSex() == 0x01 ? standardWeight * 0.797 : standardWeight * 0.724;
    }

    /**
     * 肌肉率(去脂体重按性别乘以系数后除以体重)
     */
    public static double getMuscleRate(double noFatWeight, double htWeight, SettingManager settingManager) {
        // Returns a fraction, not a percentage. Example: sex 0x01, a fat-free weight of 50 and a
        // body weight of 70 give 0.56 × 50 / 70 = 0.4. A zero htWeight yields Infinity or NaN,
        // because the division is in double and does not throw.
        return settingManager.getSex() == 0x01 ? 0.56 * noFatWeight / htWeight : 0.54 * noFatWeight / htWeight;
    }

    /**
     * 体脂控制
     */
    public static double getBodyFatControl(HTPeopleGeneral bodyFat) {
        // Unlike getStandardMuscle, the sex comes from the body-composition object. The fat-weight
        // argument is the product of htBodyfatPercentage and htWeightKg.
        return bodyFat.htSex == 0x01 ? calMaleBodyFatControl(bodyFat.htBMI, bodyFat.htBodyfatPercentage * bodyFat.htWeightKg, bodyFat.htAge) : calFemaleBodyFatControl(bodyFat.htBMI, bodyFat.htBodyfatPercentage * bodyFat.htWeightKg, bodyFat.htAge);
    }

    private static double calMaleBodyFatControl(double BMI, double FatWeight, int Age) {
        float B0 = 24.1589f;
        float B1 = -0.6282f;
        float B2 = -0.5865f;
        float B3 = 9.8772f;
        float B4 = -0.368f;

        // At a BMI of 22.5 or below, a fat weight under 8.5 returns 9 minus it (6 gives 3) and
        // anything else returns 0. Above 22.5 a regression on age and BMI applies; an Age of 0
        // makes its last term divide by zero in double arithmetic, so the result is not finite.
        return BMI <= 22.5 ? FatWeight < 8.5 ? 9 - FatWeight : 0
                : (Age * B1 + B0 + B2 * BMI + (Age * B3 / BMI) + (B4 * BMI * BMI / Age));
    }

    private static double calFemaleBodyFatControl(double BMI, double FatWeight, int Age) {
        float B0 = 67.2037f;
        float B1 = 0.6351f;
        float B2 = -2.6706f;
        float B3 = -18.1146f;
        float B4 = -0.2374f;

        // Female variant with a BMI cutoff of 21 and a fat-weight cutoff of 10.5. Math.max matters
        // between 10.2 and 10.5, where the difference would be negative: a fat weight of 10.4
        // gives 0, not -0.2.
        return BMI <= 21 ? FatWeight < 10.5 ? Math.max(10.2 - FatWeight, 0) : 0
                : (Age * B1 + B0 + B2 * BMI + (Age * B3 / BMI) + (B4 * BMI * BMI / Age));

    }

    /**
     * 体肌控制
     *
     * @param gender           性别(1为男)
     * @param standardWeightKg 标准体重
     * @param muscleKg         肌肉重量
     * @return 体肌控制
     */
    public static double getBodyMuscleControl(int gender, double standardWeightKg, double muscleKg) {
        // Unlike getStandardMuscle, the sex comes from the gender argument; 0x01 selects the male
        // factor.
        return gender == 0x01 ? calMaleBodyMuscleControl(standardWeightKg, muscleKg) : calFemaleBodyMuscleControl(standardWeightKg, muscleKg);
    }

    private static double calMaleBodyMuscleControl(double standardWeightKg, double muscleKg) {
        double StandMuscle = standardWeightKg * 0.797;
        // Kilograms of muscle still short of the standard, with any surplus clamped to 0. Example:
        // a standard weight of 65 kg and 45 kg of muscle give 51.805 − 45 = 6.805.
        double BodyMuscleControl = StandMuscle - muscleKg;
        if (BodyMuscleControl < 0)
            BodyMuscleControl = 0d;

        return BodyMuscleControl;
    }

    private static double calFemaleBodyMuscleControl(double standardWeightKg, double muscleKg) {
        // Same steps with the 0.724 factor. Example: a standard weight of 60 kg and 50 kg of
        // muscle give 43.44 − 50, which is below zero, so 0.
        double StandMuscle = standardWeightKg * 0.724;
        double BodyMuscleControl = StandMuscle - muscleKg;
        if (BodyMuscleControl < 0)
            BodyMuscleControl = 0d;

        return BodyMuscleControl;
    }

    /**
     * Picks a drawable by comparing the label text with localized strings, so it works on labels
     * from the rating methods; detail must be non-null. Groups are tested in order, so if two
     * resources share the same text the earlier group wins, and any unmatched label falls through
     * to red_rect.
     */
    public static int getBackgroundByDetail(String detail, Context mContext) {
        int backID;
        if (detail.equals(mContext.getString(R.string.moreSlim)) || detail.equals(mContext.getString(R.string.slim))
                || detail.equals(mContext.getString(R.string.lower))
                || detail.equals(mContext.getString(R.string.slim))) {
            backID = R.drawable.deep_blue_rect;
        } else if (detail.equals(mContext.getString(R.string.normal)) || detail.equals(mContext.getString(R.string.standard))
                || detail.equals(mContext.getString(R.string.ordinary))
                || detail.equals(mContext.getString(R.string.health))
                || detail.equals(mContext.getString(R.string.superior))
                || detail.equals(mContext.getString(R.string.attained))) {
            backID = R.drawable.green_rect;
        } else if (detail.equals(mContext.getString(R.string.insufficient)) || detail.equals(mContext.getString(R.string.overWeight))
                || detail.equals(mContext.getString(R.string.alter))
                || detail.equals(mContext.getString(R.string.overHeight))
                || detail.equals(mContext.getString(R.string.alter))) {
            backID = R.drawable.yellow_rect;
        } else if (detail.equals(mContext.getString(R.string.obesity))
                || detail.equals(mContext.getString(R.string.overLoad))) {
            backID = R.drawable.deep_red_rect;
        } else {
            backID = R.drawable.red_rect;
        }
        return backID;
    }

    /**
     * Narrower mapping for the five getFatDetail labels. Here overWeight maps to red_rect, whereas
     * getBackgroundByDetail puts it in the yellow group; any other text, including the normal
     * default, gives green_rect.
     */
    public static int getBackgroundByDetailFat(String detail, Context mContext) {
        int backID;
        if (detail.equals(mContext.getString(R.string.slim))) {
            backID = R.drawable.deep_blue_rect;
        } else if (detail.equals(mContext.getString(R.string.standard))) {
            backID = R.drawable.green_rect;
        } else if (detail.equals(mContext.getString(R.string.alter))) {
            backID = R.drawable.yellow_rect;
        } else if (detail.equals(mContext.getString(R.string.overWeight))) {
            backID = R.drawable.red_rect;
        } else if (detail.equals(mContext.getString(R.string.obesity))) {
            backID = R.drawable.deep_red_rect;
        } else {
            backID = R.drawable.green_rect;
        }
        return backID;
    }

    /**
     * 获取肌肉
     */
    public static String getMuscleDetail(HTPeopleGeneral bodyfat, float muscle, float water, Context mContext) {
        String index = mContext.getString(R.string.normal);

        // Only a value below the 不足-标准 bound changes the label, to lower; every other value, and a
        // map without that key, yields normal.
        if (bodyfat.htMuscleRatingList.get("不足-标准") != null) {

            float muscle_real = muscle;
            float littleLow=Float.parseFloat(bodyfat.htMuscleRatingList.get("不足-标准"));
            float normal=Float.parseFloat(bodyfat.htMuscleRatingList.get("标准-优秀"));

            if (muscle_real < littleLow) {
                index = mContext.getString(R.string.lower);
            } else if (muscle_real <= normal) {
                index = mContext.getString(R.string.normal);
            } else  {
                index = mContext.getString(R.string.normal);
            }
        }


        return index;
    }


    /**
     * 获取内脏脂肪等级
     */
    public static String getVisceralFatDetail(HTPeopleGeneral bodyfat, float visceralFat, Context mContext) {
        String index = mContext.getString(R.string.normal);
        float normal, littleHigh;
        if (bodyfat.htVFALRatingList.get("标准-警惕") != null) {
            normal = Float.parseFloat(bodyfat.htVFALRatingList.get("标准-警惕"));
            littleHigh = Float.parseFloat(bodyfat.htVFALRatingList.get("警惕-危险"));
            // With bounds 10 and 15, readings of 10 and 15 both give overHeight and 15.5 gives
            // high, so the band includes both ends.
            if (visceralFat < normal) {
                index = mContext.getString(R.string.normal);
            } else if (visceralFat >= normal && visceralFat <= littleHigh) {
                index = mContext.getString(R.string.overHeight);
            } else {
                index = mContext.getString(R.string.high);
            }
        }
        return index;
    }

    /**
     * 基础代谢的等级
     */
    public static String getBmrDetail(HTPeopleGeneral bodyfat, float bmr, Context mContext) {
        String index = mContext.getString(R.string.normal);
        float little;
        // One bound only: a BMR below the 偏低-达标 value rates lower and anything else rates normal.
        if (bodyfat.htBMRRatingList.get("偏低-达标") != null) {
            little = Float.parseFloat(bodyfat.htBMRRatingList.get("偏低-达标"));
            if (bmr < little) {
                index = mContext.getString(R.string.lower);
            } else
                index = mContext.getString(R.string.normal);
        }
        return index;
    }

    public static String getWaterDetail(HTPeopleGeneral bodyfat, float water, Context mContext) {
        String index = mContext.getString(R.string.normal);

        if (bodyfat.htWaterRatingList.get("不足-标准") != null) {
            float littleLow=Float.parseFloat(bodyfat.htWaterRatingList.get("不足-标准"));
            float normal=Float.parseFloat(bodyfat.htWaterRatingList.get("标准-优秀"));

            // Only the lower bound decides, so a reading above the 标准-优秀 value still rates normal.
            if (water < littleLow) {
                index = mContext.getString(R.string.lower);
            }else{
                index = mContext.getString(R.string.normal);
            }
        }

        return index;
    }

    /**
     * 骨骼的判断等级
     */
    public static String getBoneDetail(HTPeopleGeneral bodyfat, float bone, Context mContext) {
        String index = mContext.getString(R.string.normal);
        float sex1Little, sex1Normal;

        if (bodyfat.htBoneRatingList.get("不足-标准") != null) {
            // Values are trimmed before parsing. As in the other methods, the 标准-优秀 key must be
            // present whenever the first key is.
            sex1Little = Float.parseFloat(bodyfat.htBoneRatingList.get("不足-标准").trim());
            sex1Normal = Float.parseFloat(bodyfat.htBoneRatingList.get("标准-优秀").trim());
            if (bone < sex1Little) {
                index = mContext.getString(R.string.lower);
            } else {
                index = mContext.getString(R.string.normal);
            }
        }

        return index;
    }


    /**
     * 获取BMI
     */
    public static String getBMIDetail(HTPeopleGeneral bodyfat, float bmi, Context mContext) {
        String index = mContext.getString(R.string.standard);
        if (bodyfat.htBMIRatingList.get("瘦-普通") != null) {
            float low = Float.parseFloat(bodyfat.htBMIRatingList.get("瘦-普通").trim());
            float normal = Float.parseFloat(bodyfat.htBMIRatingList.get("普通-偏胖").trim());
            float high = Float.parseFloat(bodyfat.htBMIRatingList.get("偏胖-肥胖").trim());
            // Same bands as getWeightDetail, applied to the BMI directly without the height
            // conversion. Example: bounds 18.5, 24 and 28 with a BMI of 26 give overWeight.
            if (bmi < low) {
                index = mContext.getString(R.string.slim);
            } else if (bmi <= normal) {
                index = mContext.getString(R.string.standard);
            } else if (bmi <= high) {
                index = mContext.getString(R.string.overWeight);
            } else {
                index = mContext.getString(R.string.obesity);
            }
        }
        return index;
    }

    /**
     * 蛋白质的获取
     */
    public static String getProtein(HTPeopleGeneral bodyfat, float bmi, Context mContext) {
        String index = mContext.getString(R.string.standard);
        // The bmi argument is compared with the protein bounds: below 不足-标准 rates lower and
        // anything else rates normal, while a missing key keeps the standard default.
        if (bodyfat.htProteinRatingList.get("不足-标准") != null) {
            float little = Float.parseFloat(bodyfat.htProteinRatingList.get("不足-标准").trim());
            float normal = Float.parseFloat(bodyfat.htProteinRatingList.get("标准-优秀").trim());

            if (bmi < little) {
                index = mContext.getString(R.string.lower);
            } else {
                index = mContext.getString(R.string.normal);
            }
        }
        return index;
    }



}
