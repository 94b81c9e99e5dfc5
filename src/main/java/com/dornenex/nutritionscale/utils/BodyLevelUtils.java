/*
 * Builds the cut-point lists that a body-composition report uses to draw each metric's level bar,
 * and turns each metric's level code into what the screen shows. The list builders return an
 * ArrayList of BMIEntity, each built from a boundary value, a Chinese label and a level code, in
 * ascending boundary order. Some boundaries are fixed and some are derived from gender, age,
 * height or weight. Each advice method asks a StripedStand classifier for a level code, sets the
 * SlideLineBarView thumb and the TextView label, and returns an advice string from resources. All
 * methods are static and keep no shared state.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.entity.BMIEntity;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

import java.util.ArrayList;

/**
 * 获取体成分各相关指标状态列表工具类
 */
public class BodyLevelUtils {
    /**
     * 获取体重等级list，身高不在100-220之间时按168计算
     */
    public static ArrayList<BMIEntity> getWeightList(int gender, double height) {
        // The ideal weight w comes from height and gender, and the three boundaries sit at w minus
        // 10%, w plus 10% and w plus 20%. For a male at 175 cm: w = (175 - 80) * 0.7 = 66.5,
        // giving about 59.85, 73.15 and 79.8. The 0.7f-style literals are float, so results carry
        // small float rounding, for example 66.49999... rather than 66.5.
        LogUtil.e("***gender**" + gender + "**height**" + height);
        double h = height;
        double w = 0;
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // A height outside 100..220 cm, including 0 from an unset profile, is replaced by 168. A
        // male then gets w = (168 - 80) * 0.7 = 61.6. NaN fails both comparisons and is not
        // replaced.
        if (h < 100.0 || h > 220.0) {
            h = 168;
        }
        // Only gender 1 takes the first formula; every other value, including 0 or 2, takes the
        // second. For a female at 160 cm: w = (160 - 70) * 0.6 = 54, with boundaries 48.6, 59.4
        // and 64.8.
        if (gender == 1) {
            w = (h - 80) * 0.7f;
        } else {
            w = (h - 70) * 0.6f;
        }

        double s = w * 0.1f;
        double k = w * 0.2f;
        bs.add(new BMIEntity(w - s, "偏低", 1));
        bs.add(new BMIEntity(w + s, "标准", 2));
        bs.add(new BMIEntity(w + k, "偏高", 3));
        LogUtil.e("***bs**" + bs);
        return bs;
    }


    /**
     * 获取BMI等级list
     */
    public static ArrayList<BMIEntity> getBMIList() {
        // The BMI boundaries are fixed and do not depend on the user. The levels are 1..4 up to
        // 18.5, 24, 30 and 60, with 60 acting as the top of the bar.
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        bs.add(new BMIEntity(18.5, "偏瘦", 1));
        bs.add(new BMIEntity(24, "健康", 2));
        bs.add(new BMIEntity(30, "偏胖", 3));
        bs.add(new BMIEntity(60, "胖", 4));
        return bs;
    }

    /**
     * 获取基础代谢list
     */
    public static ArrayList<BMIEntity> getBMRList(int gender, int age, double weight, double height) {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // The single threshold comes from StripedStand from gender, age and weight. Both entries
        // below derive from it, so the bar spans from that threshold to twice it.
        float bmr = StripedStand.bmrThreshold(gender, age, weight);

        // keep0Point's result is parsed back with Float.valueOf, so it must be a numeric string. A
        // non-numeric result would throw NumberFormatException here. The parsed float is widened
        // to double for BMIEntity.
        bs.add(new BMIEntity(Float.valueOf(UtilTooth.keep0Point(bmr)), "偏低", 1));
        // The upper entry is the same formatted threshold doubled and carries level 6, the code
        // the other lists also use for their "excellent" top band. With a threshold of 1400 the
        // list is (1400, low) and (2800, excellent).
        bs.add(new BMIEntity(Float.valueOf(UtilTooth.keep0Point(bmr)) * 2f, "优秀", 6));
        return bs;
    }

    /**
     * 获取水分等级list
     */
    public static ArrayList<BMIEntity> getWaterList(int gender) {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();

        // Gender 1 gets the 55/65 boundaries, and every other value gets 45/60. The percent
        // ceiling of 100 with level 6 is appended for both.
        if (gender == 1) {
            bs.add(new BMIEntity(55, "偏低", 1));
            bs.add(new BMIEntity(65, "标准", 2));
        } else {
            bs.add(new BMIEntity(45, "偏低", 1));
            bs.add(new BMIEntity(60, "标准", 2));
        }
        bs.add(new BMIEntity(100, "优秀", 6));
        return bs;
    }

    /**
     * 获取体脂率等级list
     */
    public static ArrayList<BMIEntity> getFatList(int age, int gender) {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // a, b and c are the upper boundaries of the lean, healthy and overweight bands, and d
        // caps the bar. The age branches below cover every int, so a, b and c are always set
        // before use.
        double a = 0, b = 0, c = 0, d = 0; // a
        // =下线
        if (gender == 1) {
            // The age bands are under 40, 40 to 59, and 60 or more. For example, a male aged 45
            // gets 11, 22 and 27, and a female aged 65 gets 22, 36 and 41.
            if (age < 40) {
                a = 10;
                b = 21;
                c = 26;
            } else if (age >= 40 && age < 60) {
                a = 11;
                b = 22;
                c = 27;
            } else if (age >= 60) {
                a = 13;
                b = 24;
                c = 29;
            }
        } else {
            if (age < 40) {
                a = 20;
                b = 34;
                c = 39;
            } else if (age >= 40 && age < 60) {
                a = 21;
                b = 35;
                c = 40;
            } else if (age >= 60) {
                a = 22;
                b = 36;
                c = 41;
            }
        }
        // The top boundary is 45% for every age and gender.
        d = 45;
        //标准的4个等级
        bs.add(new BMIEntity(a, "偏瘦", 1));
        bs.add(new BMIEntity(b, "健康", 2));
        bs.add(new BMIEntity(c, "偏胖", 3));
        bs.add(new BMIEntity(d, "胖", 4));
        return bs;
    }

    /**
     * 获取脂肪量list，标准的4个等级
     */
    public static ArrayList<BMIEntity> getFatKgList(int age, int gender, double weightKg) {
        // This method repeats the age and gender percent table of getFatList and converts each
        // percent into kilograms for the given weight. The labels differ from getFatList (low,
        // normal, high, severely high), but the levels are the same 1..4.
        LogUtil.e("###getFatKgList():age=" + age + " gender=" + gender + " weightKg=" + weightKg);
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        double a = 0, b = 0, c = 0, d = 0; // a
        // =下线
        if (gender == 1) {
            if (age < 40) {
                a = 10;
                b = 21;
                c = 26;
            } else if (age >= 40 && age < 60) {
                a = 11;
                b = 22;
                c = 27;
            } else if (age >= 60) {
                a = 13;
                b = 24;
                c = 29;
            }
        } else {
            if (age < 40) {
                a = 20;
                b = 34;
                c = 39;
            } else if (age >= 40 && age < 60) {
                a = 21;
                b = 35;
                c = 40;
            } else if (age >= 60) {
                a = 22;
                b = 36;
                c = 41;
            }
        }
        d = 45;

        //脂肪量 = 体脂率 * 体重
        double _aKg = a * (weightKg * 0.01);
        double _bKg = b * (weightKg * 0.01);
        double _cKg = c * (weightKg * 0.01);
        double _dKg = d * (weightKg * 0.01);

        // The raw kilogram values pass through UtilTooth.fomatWeightKg before they become
        // boundaries, so the list holds its formatted values rather than the exact products.
        double aKg = UtilTooth.fomatWeightKg(_aKg);
        double bKg = UtilTooth.fomatWeightKg(_bKg);
        double cKg = UtilTooth.fomatWeightKg(_cKg);
        double dKg = UtilTooth.fomatWeightKg(_dKg);

        bs.add(new BMIEntity(aKg, "偏低", 1));
        bs.add(new BMIEntity(bKg, "正常", 2));
        bs.add(new BMIEntity(cKg, "偏高", 3));
        bs.add(new BMIEntity(dKg, "严重偏高", 4));
        LogUtil.e("###getFatKgList():bs-->" + bs);
        return bs;
    }

    /**
     * 获取肌肉量等级list
     */
    public static ArrayList<BMIEntity> getMuscleList(int gender, double height) {
        // a and b bound the "insufficient" and "standard" muscle bands in kg. They are chosen from
        // a height band per gender, and 100 with level 6 closes the bar.
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        float a = 0, b = 0;

        if (gender == 1) {
            // For gender 1 the bands are under 160, 160 to 170 inclusive, and the rest. A male at
            // 165 cm gets 44.0 and 52.4. A NaN height fails every comparison and lands in the last
            // branch, as does any height over 170.
            if (height < 160) {
                a = 38.5f;
                b = 46.5f;
            } else if (height >= 160 && height <= 170) {
                a = 44.0f;
                b = 52.4f;
            } else {
                a = 49.4f;
                b = 59.4f;
            }
        } else {
            // For every other gender the bands are under 150, 150 to 160 inclusive, and above 160.
            // A female at 155 cm gets 32.9 and 37.5.
            if (height < 150) {
                a = 29.1f;
                b = 34.7f;
            } else if (height >= 150 && height <= 160) {
                a = 32.9f;
                b = 37.5f;
            } else {
                a = 36.5f;
                b = 42.5f;
            }
        }
        // The float constants are widened to double before DoubleUtils.formatDouble1, so the value
        // stored is whatever that formatter returns for the widened float.
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(a), "不足", 1));
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(b), "标准", 2));
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(100F), "优秀", 6));
        return bs;
    }

    /**
     * 获取内脏脂肪等级list
     */
    public static ArrayList<BMIEntity> getVFALList() {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // Only three boundaries are listed, and they start at level 2 (9, then 14 and 16). No
        // entry carries level 1.
        bs.add(new BMIEntity(9, "标准", 2));
        bs.add(new BMIEntity(14, "警惕", 3));
        bs.add(new BMIEntity(16, "危险", 4));
        return bs;
    }


    /**
     * 获取骨量等级list
     */
    public static ArrayList<BMIEntity> getBoneList(int gender, double weight) {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // These defaults are the baseline triple, and each weight branch overrides only the
        // members it changes. A male at 68 kg changes only a, giving 2.8, 3.0 and 3.2.
        float a = 2.4f, b = 3.0f, c = 3.2f;
        if (gender == 1) {//男
            // For gender 1: under 60 kg gives 2.4, 2.6 and 3.2; 60 to 75 kg gives 2.8, 3.0 and
            // 3.2; over 75 kg gives 3.1, 3.3 and 3.4.
            if (weight < 60) {
                b = 2.6f;
            } else if (weight >= 60 && weight <= 75) {
                a = 2.8f;
            } else if (weight > 75) {
                a = 3.1f;
                b = 3.3f;
                c = 3.4f;
            } else {
                // This branch is reached only when weight is NaN, because the three comparisons
                // above cover every other double.
                b = 2.6f;
            }
        } else {
            // For the other gender: under 45 kg gives 1.7, 1.9 and 2.5; 45 to 60 kg gives 2.1, 2.3
            // and 2.5; over 60 kg keeps a = 2.4 and gives 2.6 and 3.0.
            if (weight < 45) {
                a = 1.7f;
                b = 1.9f;
                c = 2.5f;
            } else if (weight >= 45 && weight <= 60) {
                a = 2.1f;
                b = 2.3f;
                c = 2.5f;
            } else if (weight > 60) {
                b = 2.6f;
                c = 3.0f;
            } else {
                // This branch is reached only for a NaN weight and leaves 2.4, 2.6 and 3.2.
                b = 2.6f;
            }
        }
        // The top entry uses level 6, the "excellent" code, instead of 3.
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(a), "不足", 1));
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(b), "标准", 2));
        bs.add(new BMIEntity(DoubleUtils.formatDouble1(c), "优秀", 6));

        return bs;
    }

    /**
     * 获取蛋白质等级list
     */
    public static ArrayList<BMIEntity> getProteinList() {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();
        // Fixed protein boundaries: 16 and below is low, up to 20 is standard, and 60 caps the
        // high band.
        bs.add(new BMIEntity(16, "偏低", 1));
        bs.add(new BMIEntity(20, "标准", 2));
        bs.add(new BMIEntity(60, "偏高", 3));
        return bs;
    }


    /**
     * 获取肥胖度等级list
     */
    public static ArrayList<BMIEntity> getObsLevelList() {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();

        // The obesity boundaries follow the BMI-style cut points 18.5, 24.9 and 29.9, then 35, 40
        // and 90. The level codes run 1..5 and then 7 for the last band.
        bs.add(new BMIEntity(18.5, "偏瘦", 1));
        bs.add(new BMIEntity(24.9, "标准", 2));
        bs.add(new BMIEntity(29.9, "超重", 3));
        bs.add(new BMIEntity(35, "肥胖I级", 4));
        bs.add(new BMIEntity(40, "肥胖II级", 5));
        bs.add(new BMIEntity(90, "肥胖III级", 7));
        return bs;
    }

    /**
     * The subcutaneous-fat boundaries split by sex only. Sex 1 uses the lower male-style set, and
     * any other value uses the second set. Both have four levels.
     */
    public static ArrayList<BMIEntity> getSubFatList(int sex) {
        ArrayList<BMIEntity> bs = new ArrayList<BMIEntity>();

        if (sex == 1) {
            bs.add(new BMIEntity(8.6f, "偏瘦", 1));
            bs.add(new BMIEntity(16.7f, "标准", 2));
            bs.add(new BMIEntity(20.7f, "偏高", 3));
            // The caps differ by branch: 50 for sex 1 and 60 otherwise. That changes the length of
            // the top band on the bar.
            bs.add(new BMIEntity(50, "严重偏高", 4));
        } else {
            bs.add(new BMIEntity(18.5f, "偏瘦", 1));
            bs.add(new BMIEntity(26.7f, "标准", 2));
            bs.add(new BMIEntity(30.8f, "偏高", 3));
            bs.add(new BMIEntity(60, "严重偏高", 4));
        }
        return bs;
    }

    /**
     * The weight level comes from the StripedStand instance obtained with the context. Levels 1
     * and 3 show the Ku thumb, and level 2 or any other code shows the Xiao thumb. No advice text
     * is loaded, so the result is always the empty string.
     */
    @NonNull
    public static String getWeightAdvice(Context context, int sex, double heightCm, double weightKg, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stWeightBestWays1 = "";//体重最优方案
        StripedStand stripedStand = StripedStand.getInstance(context);
        // weightLevel01_new is an instance method, unlike the static classifiers used by the other
        // advice methods, so a StripedStand instance is obtained first.
        int strString = stripedStand.weightLevel01_new(sex, heightCm, weightKg);

        // slideLineBarView and tvIndex are dereferenced on every path, so both must be non-null.
        if (strString == 1) {
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.weight_low));

        } else if (strString == 2) {//体重标准
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.weight_standard));


        } else if (strString == 3) {//体重偏高或超重
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.weight_high));
        } else {//标准值
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.weight_standard));

        }

        return stWeightBestWays1;
    }

    /**
     * Maps StripedStand.bmiString codes 1..4 to low, normal, high and too-high labels and advice.
     * Every code except 2 shows the Ku thumb for 1, 3 and 4. Any unknown code falls back to the
     * normal label, advice and Xiao thumb.
     */
    @NonNull
    public static String getBmiAdvice(Context context, double bmi, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stBmiBestWays1 = "";//bmi最优方案
        int info = StripedStand.bmiString(bmi);
        if (info == 1) {//bmi偏低
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.bmi_low_side));
            stBmiBestWays1 = context.getResources().getString(R.string.bmi_low_side_bestWays);
        } else if (info == 2) {//bmi正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.bmi_normal));
            stBmiBestWays1 = context.getResources().getString(R.string.bmi_normal_bestWays);
        } else if (info == 3) {//bmi偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.bmi_high_side));
            stBmiBestWays1 = context.getResources().getString(R.string.bmi_high_side_bestWays);
        } else if (info == 4) {//bmi过高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.bmi_too_high));
            stBmiBestWays1 = context.getResources().getString(R.string.bmi_too_high_bestWays);
        } else {//bmi正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.bmi_normal));
            stBmiBestWays1 = context.getResources().getString(R.string.bmi_normal_bestWays);
        }

        return stBmiBestWays1;
    }

    /**
     * Only code 1 from StripedStand.bmrInt counts as low. Code 3 and every other code, including
     * 2, show the normal label and advice with the Xiao thumb.
     */
    public static String getBMRAdvice(Context context, int sex, int age, double weightKg, double heightCm, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stBMRBestWays1 = "";//bmr最优方案

        int info = StripedStand.bmrInt(sex, age, weightKg, heightCm);
        if (info == 1) {//基础代谢偏低
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.bmr_low_side));
            stBMRBestWays1 = context.getResources().getString(R.string.bmr_low_side_bestWays);
        } else if (info == 3) {//基础代谢正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.bmr_normal));
            stBMRBestWays1 = context.getResources().getString(R.string.bmr_normal_bestWays);
        } else {//基础代谢正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.bmr_normal));
            stBMRBestWays1 = context.getResources().getString(R.string.bmr_normal_bestWays);
        }

        return stBMRBestWays1;
    }

    public static String getVFALAdvice(Context context, double vfal, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stVfatBestWays1 = "";//内脏脂肪最优方案
        // Here code 1 means normal, not low. Code 2 is high and code 3 is too high.
        int info = StripedStand.visceralFatInt(vfal);

        if (info == 1) {//正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.visceralFat_normal));
            stVfatBestWays1 = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        } else if (info == 2) {//偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.visceralFat_high_side));
            // Codes 2 and 3 both return the too-high advice string and differ only in the label
            // text.
            stVfatBestWays1 = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else if (info == 3) {//超高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.visceralFat_too_high));
            stVfatBestWays1 = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else {//标准值
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.visceralFat_normal));
            stVfatBestWays1 = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        }

        return stVfatBestWays1;
    }

    /**
     * The water level is classified from sex and weight alone. Only code 1 gives the low label,
     * advice and Ku thumb; codes 2, 3 and anything else all give the normal ones.
     */
    public static String getWaterAdvice(Context context, int sex, double weightKg, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stWaterBestWays1 = "";//水分最优方案
        int info = StripedStand.water_new(sex, weightKg);
        if (info == 1) {//水分偏少
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.water_low_side));
            stWaterBestWays1 = context.getResources().getString(R.string.water_low_side_bestWays);
        } else if (info == 2) {//水分正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.water_normal));
            stWaterBestWays1 = context.getResources().getString(R.string.water_normal_bestWays);
        } else if (info == 3) {//水分正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.water_normal));
            stWaterBestWays1 = context.getResources().getString(R.string.water_normal_bestWays);
        } else {//水分正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.water_normal));
            stWaterBestWays1 = context.getResources().getString(R.string.water_normal_bestWays);
        }
        return stWaterBestWays1;
    }

    public static String getFatAdvice(Context context, int age, int sex, double bodyFat, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stFatBestWays = "";//体脂率的最优方案
        // bftInt takes age before sex, in the reverse order from getFatList. Codes 1..5 map to
        // lean, normal, high, overweight and obese, and any other code falls back to normal.
        int fatInt = StripedStand.bftInt(age, sex, bodyFat);
        //体脂=====5个等级
        if (fatInt == 1) {
            //偏瘦
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.fat_low_side));
            stFatBestWays = context.getResources().getString(R.string.fat_low_side_bestWays);
        } else if (fatInt == 2) {//健康正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.fat_normal));
            stFatBestWays = context.getResources().getString(R.string.fat_normal_bestWays);
        } else if (fatInt == 3) {//偏胖肥胖
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.fat_high_side));
            stFatBestWays = context.getResources().getString(R.string.fat_high_side_bestWays);
        } else if (fatInt == 4) {//超重肥胖
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            stFatBestWays = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else if (fatInt == 5) {//肥胖
            // Codes 4 and 5 share the same label string and differ only in the advice,
            // too_high_bestWays versus too_high_bestWays1.
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            stFatBestWays = context.getResources().getString(R.string.fat_too_high_bestWays1);
        } else {//健康正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.fat_normal));
            stFatBestWays = context.getResources().getString(R.string.fat_normal_bestWays);
        }

        return stFatBestWays;
    }

    /**
     * The muscle code comes from sex, height and measured muscle. Code 1 shows the low label with
     * the Ku thumb, while codes 2 and 3 both use the Xiao thumb. Code 3 selects the "you" label
     * and advice.
     */
    public static String getMuscleAdvice(Context context, int sex, double heightCm, double muscle, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stMuscleBestWays1 = "";//肌肉最优方案
        int info = StripedStand.muscleString_new(sex, heightCm, muscle);
        if (info == 1) {//偏少
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.muscle_low_side));
            stMuscleBestWays1 = context.getResources().getString(R.string.muscle_low_side_bestWays);
        } else if (info == 2) {//标准
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.muscle_normal));
            stMuscleBestWays1 = context.getResources().getString(R.string.muscle_normal_bestWays);
        } else if (info == 3) {//优秀
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.muscle_you));
            stMuscleBestWays1 = context.getResources().getString(R.string.muscle_you_bestWays);
        } else {//标准值
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.muscle_normal));
            stMuscleBestWays1 = context.getResources().getString(R.string.muscle_normal_bestWays);
        }
        return stMuscleBestWays1;
    }

    public static String getBoneAdvice(Context context, int sex, double weightKg, double muscleKg, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stBoneBestWays1 = "";//骨量最优方案

        // The bone classifier receives the muscle mass as its third argument, so a change in
        // muscle can move the bone level at a fixed weight.
        int info = StripedStand.boneInt_new(sex, weightKg, muscleKg);
        // Code 1 is the only Ku case. Code 3 picks the optimal texts, and 2 or any unknown code
        // picks the normal ones.
        if (info == 1) {//骨量偏少
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.boneAge_low_side));
            stBoneBestWays1 = context.getResources().getString(R.string.boneAge_low_side_bestWays);
        } else if (info == 2) {//骨量正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.boneAge_normal));
            stBoneBestWays1 = context.getResources().getString(R.string.boneAge_normal_bestWays);
        } else if (info == 3) {//骨量优秀
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.boneAge_optimal));
            stBoneBestWays1 = context.getResources().getString(R.string.boneAge_optimal_bestWays);
        } else {//骨量正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.boneAge_normal));
            stBoneBestWays1 = context.getResources().getString(R.string.boneAge_normal_bestWays);
        }
        return stBoneBestWays1;
    }

    public static String getProteinAdvice(Context context, double protein, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stPartBestWays1 = "";//蛋白质最优方案

        // The local named boneInt holds the protein level code. Code 1 is low, 2 normal and 3
        // high, and any other value shows normal.
        int boneInt = StripedStand.proteinInt(protein);
        LogUtil.e("**protein**" + protein + "**boneInt**" + boneInt);
        if (boneInt == 1) {//偏低
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.protein_tooLow));
            stPartBestWays1 = context.getResources().getString(R.string.protein_BestWays_low);

        } else if (boneInt == 2) {//蛋白质正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.protein_normal));
            stPartBestWays1 = context.getResources().getString(R.string.protein_BestWays_normal);
        } else if (boneInt == 3) {//蛋白质偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.protein_tooHigh));
            stPartBestWays1 = context.getResources().getString(R.string.protein_BestWays_tooHigh);
        } else {//蛋白质正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.protein_normal));
            stPartBestWays1 = context.getResources().getString(R.string.protein_BestWays_normal);
        }


        return stPartBestWays1;
    }

    public static String getObsAdvice(Context context, double bmi, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stObsBestWays1 = "";//肥胖度最优方案

        // obsInt classifies from BMI alone. Codes 1..6 each select their own description string,
        // and only code 2 and unknown codes show the Xiao thumb.
        int obsInt = StripedStand.obsInt(bmi);
        LogUtil.e("**obsInt**" + obsInt);

        if (obsInt == 1) {//偏瘦
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.obs1_describe));
            // Every obesity branch returns the same obs_bestWays advice, so only the label and
            // thumb vary with the level.
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 2) {//适中
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.obs2_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 3) {//超重
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.obs3_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 4) {//肥胖I级
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.obs4_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 5) {//肥胖II级
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.obs5_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 6) {//肥胖III级
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.obs6_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else {//适中
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.obs2_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        }

        return stObsBestWays1;
    }

    /**
     * @param context
     * @param sex
     * @param subFatPercent     皮下脂肪率
     * @param slideLineBarView
     * @param tvIndex
     * @return
     */
    public static String getSubFatAdvice(Context context, int sex, double subFatPercent, SlideLineBarView slideLineBarView, TextView tvIndex) {

        String stObsBestWays1 = "";//皮下脂肪最优方案

        // subFatInt takes sex first, then the subcutaneous-fat percent. Codes 1..4 select low,
        // standard, higher and over-high labels, and only 2 and unknown codes use the Xiao thumb.
        int subFatInt = StripedStand.subFatInt(sex,subFatPercent);

        LogUtil.e("**subFatInt**" + subFatInt);

        if (subFatInt == 1) {//偏低
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.subFat_Low));
            // All branches return obs_bestWays as the advice. For an unknown code, the fallback
            // label is obs2_describe rather than a subcutaneous-fat string.
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 2) {//标准
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.subFat_standard));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 3) {//偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.subFat_higher));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 4) {//严重偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.subFat_overHigh));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        } else {
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.obs2_describe));
            stObsBestWays1 = context.getResources().getString(R.string.obs_bestWays);
        }
        return stObsBestWays1;
    }

    /**
     * The fat-mass code is computed from age, gender, weight and measured fat mass, with the
     * argument order age then gender. Codes 1..4 have distinct labels and advice, and code 5
     * reuses the code 4 texts.
     */
    public static String getFatKgAdvice(Context context, int age, int gender, double weightKg, double bodyFatKg, SlideLineBarView slideLineBarView, TextView tvIndex) {
        String stFatBestWays = "";//脂肪量的最优方案
        //脂肪量5个等级
        int fatKgInt = StripedStand.bfatKgInt(age, gender, weightKg, bodyFatKg);
        //1：偏低	2：正常	3：偏高	4：严重偏高	5：肥胖
        if (fatKgInt == 1) {
            //偏低
            slideLineBarView.setThumbImageKu();
            // The low band uses the Ku thumb, like every level except normal.
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_low));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_low_suggestion);
        } else if (fatKgInt == 2) {//正常
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_normal));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_normal_suggestion);
        } else if (fatKgInt == 3) {//偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_high));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_high_suggestion);
        } else if (fatKgInt == 4) {//严重偏高
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_higher));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_higher_suggestion);
        } else if (fatKgInt == 5) {//肥胖
            // Code 5 is shown the same as code 4 (higher label, higher suggestion and Ku thumb),
            // so the screen cannot tell the two apart.
            slideLineBarView.setThumbImageKu();
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_higher));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_higher_suggestion);
        } else {//正常
            // Any code outside 1..5 is treated as normal, with the normal label, suggestion and
            // Xiao thumb.
            slideLineBarView.setThumbImageXiao();
            tvIndex.setText(context.getResources().getString(R.string.body_fatkg_normal));
            stFatBestWays = context.getResources().getString(R.string.body_fatkg_normal_suggestion);
        }

        return stFatBestWays;
    }
}
