/*
 * Holds fixed and formula-driven bands for body measurements and turns a measured value into
 * on-screen feedback. Each range method builds a new ArrayList of BMIEntity entries made of a
 * bound, a label and a level code, with bounds added in rising order for positive inputs. Each
 * evaluate method asks BodyIndexCalculator for a level number, sets the thumb icon on the given
 * SlideLineBarView, writes a string resource into the given TextView and returns a suggestion
 * string; a level no branch tests falls to a final else. The class keeps no state, but the
 * evaluate methods change views, so they belong on the Android UI thread.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BMIEntity;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

import java.util.ArrayList;

/**
 * 获取各项身体指标的范围
 */
public class HealthIndexHelper {

    /**
     * BMI
     */
    public static ArrayList<BMIEntity> getBmiRanges() {
        // A fresh list is built on every call, so a caller may change it without affecting later
        // calls; the four bounds carry codes 1 to 4.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(18.5, "偏瘦", 1));
        bmiList.add(new BMIEntity(24, "标准", 2));
        bmiList.add(new BMIEntity(30, "偏胖", 3));
        bmiList.add(new BMIEntity(60, "胖", 4));
        return bmiList;
    }

    /**
     * 评估BMR
     */
    public static String evaluateBmr(Context context,
                                   int sex,
                                   int age,
                                   double height,
                                   double value,
                                   SlideLineBarView lineBarView,
                                   TextView tvIndexLevel) {
        String wx = "";
        // getIdealWeightGrade receives sex, age, height and the BMR value; only levels 1 and 3 are
        // tested, so level 2 or any other number reaches the else branch, which gives the same
        // icon, label and suggestion as level 3.
        int bmrInt = BodyIndexCalculator.getIdealWeightGrade(sex, age, height, value);
        if (bmrInt == 1) {
            lineBarView.setThumbIconKu();
            tvIndexLevel.setText(context.getResources().getString(R.string.bmr_low_side));
            wx = context.getResources().getString(R.string.bmr_low_side_bestWays);
        } else if (bmrInt == 3) {
            lineBarView.setThumbIconXiaolian();
            tvIndexLevel.setText(context.getResources().getString(R.string.bmr_normal));
            wx = context.getResources().getString(R.string.bmr_normal_bestWays);
        } else {
            lineBarView.setThumbIconXiaolian();
            tvIndexLevel.setText(context.getResources().getString(R.string.bmr_normal));
            wx = context.getResources().getString(R.string.bmr_normal_bestWays);
        }
        return wx;
    }

    /**
     * Builds two bands from BodyIndexCalculator's threshold for sex, age and height: the threshold
     * itself with code 1 and twice it with code 6. The threshold passes through
     * MathHelper.formatValue and Float.valueOf before use, so both bounds carry that formatting; a
     * threshold that formats to 2.5 gives bounds 2.5 and 5.0.
     */
    public static ArrayList<BMIEntity> getBoneMassRanges(int sex, int age, double height, double weight) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        float idealWeightValue = BodyIndexCalculator.getIdealWeightThreshold(sex, age, height);
        bmiList.add(new BMIEntity(Float.valueOf(MathHelper.formatValue(idealWeightValue)).floatValue(), "偏低", 1));
        bmiList.add(new BMIEntity(Float.valueOf(MathHelper.formatValue(idealWeightValue)).floatValue() * 2, "优秀", 6));
        return bmiList;
    }

    /**
     * 获取BMI描述信息
     */
    @NonNull
    public static String evaluateBmi(Context context, double bmi, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        // getBmiRangeLevel maps the BMI to a level; levels 1, 3 and 4 show the Ku icon with the
        // low, high and too-high texts, level 2 shows the Xiaolian icon, and any other level
        // reuses level 2's icon and texts.
        int bmiLevel = BodyIndexCalculator.getBmiRangeLevel(bmi);
        if (bmiLevel == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.bmi_low_side));
            wx = context.getResources().getString(R.string.bmi_low_side_bestWays);
        } else if (bmiLevel == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.bmi_normal));
            wx = context.getResources().getString(R.string.bmi_normal_bestWays);
        } else if (bmiLevel == 3) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.bmi_high_side));
            wx = context.getResources().getString(R.string.bmi_high_side_bestWays);
        } else if (bmiLevel == 4) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.bmi_too_high));
            wx = context.getResources().getString(R.string.bmi_too_high_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.bmi_normal));
            wx = context.getResources().getString(R.string.bmi_normal_bestWays);
        }
        return wx;
    }

    /**
     * 获取骨年龄描述信息
     */
    public static String evaluateBoneAge(Context context, int sex, double age, double boneAge, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        // getWeightLevelByRange receives sex, age and boneAge; levels 2, 3 and the fallback all
        // use setThumbIconXiaolian, so only level 1 shows the Ku icon, and unmatched levels reuse
        // the level 2 texts.
        int boneInt = BodyIndexCalculator.getWeightLevelByRange(sex, age, boneAge);
        if (boneInt == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.boneAge_low_side));
            wx = context.getResources().getString(R.string.boneAge_low_side_bestWays);
        } else if (boneInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.boneAge_normal));
            wx = context.getResources().getString(R.string.boneAge_normal_bestWays);
        } else if(boneInt==3){
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.boneAge_optimal));
            wx = context.getResources().getString(R.string.boneAge_optimal_bestWays);
        }else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.boneAge_normal));
            wx = context.getResources().getString(R.string.boneAge_normal_bestWays);
        }
        return wx;
    }

    /**
     * 骨矿物质
     */
    public static ArrayList<BMIEntity> getBoneMineralRanges(int sex, double weight) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // The defaults equal the first sex 1 band, so if no weight test matches, which only
        // happens when weight is NaN, the under-60 values for sex 1 are used even when sex is not
        // 1.
        float gray=3.2f;
        float gray1=2.6f;
        float gray2=2.4f;
        // Any sex other than 1 uses the second table. Within each table the weight bands leave no
        // gap: under 60, 60 to 75 inclusive and over 75 for sex 1; under 45, 45 to 60 inclusive
        // and over 60 otherwise. Example: sex 1 at 70 kg gives 2.8, 3.0 and 3.2.
        if(sex==1){
            if(weight<60){
                //适合这个体重段的标准灰
                gray=3.2f;
                //适合这个体重段的标准灰
                gray1=2.6f;
                //适合这个体重段的标准灰
                gray2=2.4f;
            }else if(weight>=60&&weight<=75){
                //适合这个体重段的标准灰
                gray=3.2f;
                //适合这个体重段的标准灰
                gray1=3.0f;
                //适合这个体重段的标准灰
                gray2=2.8f;
            }else if(weight>75){
                //适合这个体重段的标准灰
                gray=3.4f;
                //适合这个体重段的标准灰
                gray1=3.3f;
                //适合这个体重段的标准灰
                gray2=3.1f;
            }
        }else{
            if(weight<45){
                //适合这个体重段的标准灰
                gray=2.5f;
                //适合这个体重段的标准灰
                gray1=1.9f;
                //适合这个体重段的标准灰
                gray2=1.7f;
            }else if(weight>=45&&weight<=60){
                //适合这个体重段的标准灰
                gray=2.5f;
                //适合这个体重段的标准灰
                gray1=2.3f;
                //适合这个体重段的标准灰
                gray2=2.1f;
            }else if(weight>60){
                //适合这个体重段的标准灰
                gray=3.0f;
                //适合这个体重段的标准灰
                gray1=2.6f;
                //适合这个体重段的标准灰
                gray2=2.4f;
            }
        }
        bmiList.add(new BMIEntity(NumberHelper.toDouble(gray2), "不足", 1));
        bmiList.add(new BMIEntity(NumberHelper.toDouble(gray1),  "标准", 2));
        bmiList.add(new BMIEntity(NumberHelper.toDouble(gray), "优秀", 6));
        return bmiList;
    }

    /**
     * 脂肪率
     */
    public static String evaluateBodyFat(Context context,
                                       int sex, int age, double fatInt,
                                       SlideLineBarView slideLineBarView,
                                       TextView fatTextView) {
        String wx = "";
        // getBodyFatLevelByAge takes sex, age and the value passed as fatInt; levels 4 and 5 show
        // the same fat_too_chaozhong label and differ only in the suggestion string, and unmatched
        // levels fall back to level 2.
        int fatLevel = BodyIndexCalculator.getBodyFatLevelByAge(sex, age, fatInt);

        if (fatLevel == 1) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.fat_low_side));
            wx = context.getResources().getString(R.string.fat_low_side_bestWays);
        } else if (fatLevel == 2) {
            slideLineBarView.setThumbIconXiaolian();
            fatTextView.setText(context.getResources().getString(R.string.fat_normal));
            wx = context.getResources().getString(R.string.fat_normal_bestWays);
        } else if (fatLevel == 3) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.fat_high_side));
            wx = context.getResources().getString(R.string.fat_high_side_bestWays);
        } else if (fatLevel == 4) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            wx = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else if (fatLevel == 5) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            wx = context.getResources().getString(R.string.fat_too_high_bestWays1);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            fatTextView.setText(context.getResources().getString(R.string.fat_normal));
            wx = context.getResources().getString(R.string.fat_normal_bestWays);
        }
        return wx;
    }

    /**
     * 体重体脂率
     */
    public static String evaluateBodyFatKg(Context context, int sex, int age, double fatInt, double height, SlideLineBarView slideLineBarView, TextView fatTextView) {
        String wx = "";
        // getFatKgLevel receives sex, age, fatInt and height; levels 4 and 5 produce an identical
        // icon, label and suggestion, and unmatched levels reuse level 2.
        int fatKg = BodyIndexCalculator.getFatKgLevel(sex, age, fatInt, height);
        if (fatKg == 1) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_low));
            wx = context.getResources().getString(R.string.body_fatkg_low_suggestion);
        } else if (fatKg == 2) {
            slideLineBarView.setThumbIconXiaolian();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_normal));
            wx = context.getResources().getString(R.string.body_fatkg_normal_suggestion);
        } else if (fatKg == 3) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_high));
            wx = context.getResources().getString(R.string.body_fatkg_high_suggestion);
        } else if (fatKg == 4) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_higher));
            wx = context.getResources().getString(R.string.body_fatkg_higher_suggestion);
        } else if (fatKg == 5) {
            slideLineBarView.setThumbIconKu();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_higher));
            wx = context.getResources().getString(R.string.body_fatkg_higher_suggestion);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            fatTextView.setText(context.getResources().getString(R.string.body_fatkg_normal));
            wx = context.getResources().getString(R.string.body_fatkg_normal_suggestion);
        }
        return wx;
    }

    /**
     * Converts the fat-percentage table for the given gender and age into kilograms for the given
     * weight. Parameters arrive as age, gender, weight, unlike the sex-first order of most methods
     * here, so swapped arguments compile without error.
     */
    public static ArrayList<BMIEntity> getFatKgRanges(int age, int gender, double weight) {
        LogUtil.log("###getFatKgList():age=" + age + " gender=" + gender + " weightKg=" + weight);
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        double a = 0.0,b=0,c=0,d=0;
        // Only gender 1 selects the first table. Each table has three age bands, under 40, 40 to
        // 59 and 60 or more, which between them cover every int, so the zero initial values are
        // always replaced.
        if(gender==1){
            if (age < 40) {
                a = 21.00;
                b = 26.00;
                c = 45.00;
                d = 10.00;
            }else if(age >= 40&&age<60){
                a = 22.00;
                b = 27.00;
                c = 45.00;
                d = 11.00;
            } else if (age >= 60) {
                a = 24.00;
                b = 29.00;
                c = 45.00;
                d = 13.00;
            }
        }else {
            if (age < 40) {
                a = 34.00;
                b = 39.00;
                c = 45.00;
                d = 20.00;
            }else if(age >= 40&&age<60){
                a = 35.00;
                b = 40.00;
                c = 45.00;
                d = 21.00;
            } else if (age >= 60) {
                a = 36.00;
                b = 41.00;
                c = 45.00;
                d = 22.00;
            }
        }

        //偏瘦
        double thinValue = MathHelper.roundValue(d * (weight * 0.01));
        //标准
        double normalValue = MathHelper.roundValue(a * (weight * 0.01));
        //偏胖
        double fatValue = MathHelper.roundValue(b * (weight * 0.01));
        //严重偏胖
        double heavyFatValue = MathHelper.roundValue(c * (weight * 0.01));
        // Each bound is percent times weight divided by 100, then rounded by
        // MathHelper.roundValue. Gender 1, age 30, weight 70 takes 10, 21, 26 and 45 percent and
        // gives about 7.0, 14.7, 18.2 and 31.5 kg. The entries run d, a, b, c, so the bounds rise
        // whenever weight is positive.
        bmiList.add(new BMIEntity(thinValue,"偏低",1));
        bmiList.add(new BMIEntity(normalValue, "正常", 2));
        bmiList.add(new BMIEntity(fatValue, "偏高", 3));
        bmiList.add(new BMIEntity(heavyFatValue, "严重偏高", 4));
        LogUtil.log("###getFatKgList():bs-->" + bmiList);
        return bmiList;
    }

    /**
     * Returns the same sex and age percentages as getFatKgRanges without scaling by weight, but b
     * and d swap roles: here b is the lowest value and d the third, so the order b, a, d, c again
     * rises. The labels also differ from the kilogram list. Example: gender 2, age 45 gives 21,
     * 35, 40 and 45.
     */
    public static ArrayList<BMIEntity> getFatPercentRanges(int age, int gender) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        double a = 0.0,b=0,c=0,d=0;
        if(gender==1){
            if (age < 40) {
                //标准
                a = 21.00;
                //偏瘦
                b = 10.00;
                // c is 45 in all six cases, so the top band ends at 45 percent whatever the age or
                // gender.
                c = 45.00;
                d = 26.00;
            }else if(age >= 40&&age<60){
                //标准
                a = 22.00;
                //偏瘦
                b = 11.00;
                c = 45.00;
                d = 27.00;
            } else if (age >= 60) {
                //标准
                a = 24.00;
                //偏瘦
                b = 13.00;
                c = 45.00;
                d = 29.00;
            }
        }else {
            if (age < 40) {
                //标准
                a = 34.00;
                //偏瘦
                b = 20.00;
                c = 45.00;
                d = 39.00;
            }else if(age >= 40&&age<60){
                //标准
                a = 35.00;
                //偏瘦
                b = 21.00;
                c = 45.00;
                d = 40.00;
            } else if (age >= 60) {
                //标准
                a = 36.00;
                //偏瘦
                b = 22.00;
                c = 45.00;
                d = 41.00;
            }
        }

        //偏瘦
        bmiList.add(new BMIEntity(b, "偏瘦", 1));
        //标准
        bmiList.add(new BMIEntity(a, "健康", 2));
        //偏胖
        bmiList.add(new BMIEntity(d, "偏胖", 3));
        //严重偏胖
        bmiList.add(new BMIEntity(c,"肥胖", 4));
        return bmiList;
    }


    /**
     * 获取心脏年龄评价
     */
    @NonNull
    public static String evaluateHeartLevel(Context context, int heartLevel, SlideLineBarView slideLineBarView, TextView textView) {
        String infoBottem = "";
        // This calls getScoreLevel on the object from BodyIndexCalculator.getInstance(context)
        // rather than a static method. Levels 1, 2, 4 and 5 show the Ku icon and level 3 the
        // Xiaolian icon; an unknown score shows the level 1 texts paired with the Xiaolian icon.
        // Context.getString reads the same resource as getResources().getString.
        BodyIndexCalculator doctor = BodyIndexCalculator.getInstance(context);
        int score = doctor.getScoreLevel(heartLevel);
        if (score == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.heart_leve1_evaluation));
            infoBottem = context.getString(R.string.heart_leve1_suggestion);
        } else if (score == 2) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.heart_leve2_evaluation));
            infoBottem = context.getString(R.string.heart_leve2_suggestion);
        } else if (score == 3) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.heart_leve3_evaluation));
            infoBottem = context.getString(R.string.heart_leve3_suggestion);
        } else if (score == 4) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.heart_leve4_evaluation));
            infoBottem = context.getString(R.string.heart_leve4_suggestion);
        } else if (score == 5) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.heart_leve5_evaluation));
            infoBottem = context.getString(R.string.heart_leve5_suggestion);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.heart_leve1_evaluation));
            infoBottem = context.getString(R.string.heart_leve1_suggestion);
        }
        return infoBottem;
    }

    /**
     * 获取体重范围
     */
    public static ArrayList<BMIEntity> getWeightRanges(Context context) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // Fixed kilogram bounds from 40 to 180, with labels taken from string resources so they
        // follow the device locale. The codes run 4, 1, 2, 3, 4, so code 4 marks both the first
        // and the last entry and codes do not rise with the bound.
        bmiList.add(new BMIEntity(40, context.getString(R.string.tooLow), 4));
        bmiList.add(new BMIEntity(60, context.getString(R.string.lower), 1));
        bmiList.add(new BMIEntity(100, context.getString(R.string.normal), 2));
        bmiList.add(new BMIEntity(160, context.getString(R.string.overHeight), 3));
        bmiList.add(new BMIEntity(180, context.getString(R.string.tooHigh), 4));
        return bmiList;
    }

    /**
     * 获取肌肉评价信息
     */
    public static String evaluateMuscle(Context context, int sex, double height, double muscle, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        //总肌肉区间
        int muscleInt = BodyIndexCalculator.getWeightGradeByBmi(sex, height, muscle);
        if (muscleInt == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.muscle_low_side));
            wx = context.getResources().getString(R.string.muscle_low_side_bestWays);
        } else if (muscleInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.muscle_normal));
            wx = context.getResources().getString(R.string.muscle_normal_bestWays);
        } else if (muscleInt == 3) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.muscle_you));
            wx = context.getResources().getString(R.string.muscle_you_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.muscle_normal));
            wx = context.getResources().getString(R.string.muscle_normal_bestWays);
        }
        return wx;
    }

    /**
     * 肌肉
     */
    public static ArrayList<BMIEntity> getMuscleMassRanges(int sex, double height) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        float L = 0;
        float H = 0;
        // Sex 1 splits height at 160 and 170, other values at 150 and 160; each middle band
        // includes both of its ends, so sex 1 at exactly 170 gets 44.0 and 52.4. A NaN height
        // fails every test and lands in the top band through the final else.
        if (sex == 1) {
            if (height < 160) {//<160
                L = 38.5f;
                H = 46.5f;
            } else if (height >= 160 && height <= 170) {//160-170
                L = 44.0f;
                H = 52.4f;
            } else {//>170
                L = 49.4f;
                H = 59.4f;
            }
        } else {
            if (height < 150) {//<150
                L = 29.1f;
                H = 34.7f;
            } else if (height >= 150 && height <= 160) {//150-160
                L = 32.9f;
                H = 37.5f;
            } else {
                L = 36.5f;
                H = 42.5f;
            }

        }
        // L and H become the first two entries and a fixed 100 closes the list, with codes 1, 2
        // and 6, the same pattern as the water and bone mineral lists.
        bmiList.add(new BMIEntity(NumberHelper.toDouble(L), "不足", 1));
        bmiList.add(new BMIEntity(NumberHelper.toDouble(H), "标准", 2));
        bmiList.add(new BMIEntity(NumberHelper.toDouble(100), "优秀", 6));
        return bmiList;
    }

    /**
     * 肥胖评价
     */
    public static String evaluateObesityLevel(Context context, double bmi, SlideLineBarView slideLineBarView, TextView textView) {

        String wx = "";
        // getBmiGrade's level is logged, and six levels are handled; every branch, the fallback
        // included, returns the same obs_bestWays suggestion, so only the label and icon vary.
        // Level 2 and the fallback share the obs2_describe label and the Xiaolian icon.
        int obsInt = BodyIndexCalculator.getBmiGrade(bmi);
        LogUtil.log("**obsInt**" + obsInt);
        if (obsInt == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.obs1_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.obs2_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 3) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.obs3_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 4) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.obs4_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 5) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.obs5_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (obsInt == 6) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.obs6_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.obs2_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);

        }

        return wx;
    }

    /**
     * 肥胖理想体重范围
     */
    public static ArrayList<BMIEntity> getObesityRanges() {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // BMI bounds from 18.5 up to a top of 90; the codes run 1 to 5 and then 7 on the last
        // entry, with no entry coded 6.
        bmiList.add(new BMIEntity(18.5, "偏瘦", 1));
        bmiList.add(new BMIEntity(24.9, "标准",  2));
        bmiList.add(new BMIEntity(29.9, "超重", 3));
        bmiList.add(new BMIEntity(35, "肥胖I级", 4));
        bmiList.add(new BMIEntity(40, "肥胖II级", 5));
        bmiList.add(new BMIEntity(90, "肥胖III级", 7));
        return bmiList;
    }

    /**
     * 蛋白质
     */
    public static String evaluateProtein(Context context, double boneInt, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        // getRatioLevel classifies the value passed as boneInt, and both are logged; levels 1 and
        // 3 show the Ku icon with the low and high texts, while level 2 and any other level share
        // the normal texts and the Xiaolian icon.
        int protenInt = BodyIndexCalculator.getRatioLevel(boneInt);
        LogUtil.log("**protein**" + boneInt + "**boneInt**" + protenInt);
        if (protenInt == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.protein_tooLow));
            wx = context.getResources().getString(R.string.protein_BestWays_low);
        } else if (protenInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.protein_normal));
            wx = context.getResources().getString(R.string.protein_BestWays_normal);
        } else if (protenInt == 3) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.protein_tooHigh));
            wx = context.getResources().getString(R.string.protein_BestWays_tooHigh);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.protein_normal));
            wx = context.getResources().getString(R.string.protein_BestWays_normal);
        }
        return wx;
    }

    /**
     * 皮下脂肪
     */
    public static ArrayList<BMIEntity> getSubFatRanges() {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // Three fixed bounds, 16, 20 and 60, coded 1 to 3; the list does not depend on sex,
        // although evaluateSubFat does.
        bmiList.add(new BMIEntity(16, "偏低", 1));
        bmiList.add(new BMIEntity(20, "标准",  2));
        bmiList.add(new BMIEntity(60, "偏高", 3));
        return bmiList;
    }

    /**
     *  评估皮下脂肪
     */
    public static String evaluateSubFat(Context context, int sex, double boneInt, SlideLineBarView slideLineBarView, TextView subFatTextView) {
        String wx = "";
        // getBodyFatLevelBySex takes sex and the value passed as boneInt; every branch returns
        // obs_bestWays, and an unmatched level shows obs2_describe, a label from the obesity set
        // rather than one of the subFat labels.
        int subFatInt = BodyIndexCalculator.getBodyFatLevelBySex(sex, boneInt);
        LogUtil.log("**subFatInt**" + subFatInt);
        if (subFatInt == 1) {
            slideLineBarView.setThumbIconKu();
            subFatTextView.setText(context.getResources().getString(R.string.subFat_Low));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            subFatTextView.setText(context.getResources().getString(R.string.subFat_standard));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 3) {
            slideLineBarView.setThumbIconKu();
            subFatTextView.setText(context.getResources().getString(R.string.subFat_higher));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 4) {
            slideLineBarView.setThumbIconKu();
            subFatTextView.setText(context.getResources().getString(R.string.subFat_overHigh));
            wx = context.getResources().getString(R.string.obs_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            subFatTextView.setText(context.getResources().getString(R.string.obs2_describe));
            wx = context.getResources().getString(R.string.obs_bestWays);
        }
        return wx;
    }

    /**
     * 获取体质评分数据
     */
    public static ArrayList<BMIEntity> getBodyFatRatioRanges(int sex) {

        ArrayList<BMIEntity> bodyFatRatioRanges = new ArrayList<>();
        // Only sex 1 takes the first set; every other value takes the second, which is higher at
        // each of the four steps. Both lists carry codes 1 to 4.
        if (sex == 1) {
            bodyFatRatioRanges.add(new BMIEntity(8.6f, "偏瘦", 1));
            bodyFatRatioRanges.add(new BMIEntity(16.7f, "标准",  2));
            bodyFatRatioRanges.add(new BMIEntity(20.7f, "偏高", 3));
            bodyFatRatioRanges.add(new BMIEntity(50, "严重偏高", 4));
        } else {
            bodyFatRatioRanges.add(new BMIEntity(18.5f, "偏瘦", 1));
            bodyFatRatioRanges.add(new BMIEntity(26.7f, "标准",  2));
            bodyFatRatioRanges.add(new BMIEntity(30.8f, "偏高", 3));
            bodyFatRatioRanges.add(new BMIEntity(60, "严重偏高", 4));
        }

        return bodyFatRatioRanges;
    }

    /**
     *  内脏脂肪评价
     */
    public static String evaluateVisceralFat(Context context, double value, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        // Here getVisceralFatLevel's level 1 is the normal case; levels 2 and 3 show different
        // labels but the same too-high suggestion, and unmatched levels fall back to the normal
        // texts.
        int visceralFatInt = BodyIndexCalculator.getVisceralFatLevel(value);
        if (visceralFatInt == 1) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.visceralFat_normal));
            wx = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        } else if (visceralFatInt == 2) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.visceralFat_high_side));
            wx = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else if (visceralFatInt == 3) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.visceralFat_too_high));
            wx = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.visceralFat_normal));
            wx = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        }
        return wx;
    }

    /**
     * 内脏脂肪
     */
    public static ArrayList<BMIEntity> getVisceralFatRanges() {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // Codes start at 2, so no entry carries code 1; the bounds are 9, 14 and 16.
        bmiList.add(new BMIEntity(9, "标准",  2));
        bmiList.add(new BMIEntity(14, "警惕", 3));
        bmiList.add(new BMIEntity(16, "危险", 4));
        return bmiList;
    }

    /**
     * 水分评估
     */
    public static String evaluateWater(Context context, int sex, double boneInt, SlideLineBarView slideLineBarView, TextView textView) {
        String wx = "";
        // getWeightGradeByHeight takes sex and the water value passed as boneInt; only level 1
        // changes the output, since levels 2, 3 and the fallback set the same icon and normal
        // texts.
        int waterInt = BodyIndexCalculator.getWeightGradeByHeight(sex, boneInt);
        if (waterInt == 1) {
            slideLineBarView.setThumbIconKu();
            textView.setText(context.getResources().getString(R.string.water_low_side));
            wx = context.getResources().getString(R.string.water_low_side_bestWays);
        } else if (waterInt == 2) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.water_normal));
            wx = context.getResources().getString(R.string.water_normal_bestWays);
        } else if (waterInt == 3) {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.water_normal));
            wx = context.getResources().getString(R.string.water_normal_bestWays);
        } else {
            slideLineBarView.setThumbIconXiaolian();
            textView.setText(context.getResources().getString(R.string.water_normal));
            wx = context.getResources().getString(R.string.water_normal_bestWays);
        }
        return wx;
    }

    /**
     * 水含量
     */
    public static ArrayList<BMIEntity> getWaterRanges(int sex) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // Sex 1 gets 55 and 65 and any other sex 45 and 60; the shared 100 entry is added after
        // the branch. Example: sex 2 gives 45, 60 and 100.
        if (sex == 1) {
            bmiList.add(new BMIEntity(55, "偏低", 1));
            bmiList.add(new BMIEntity(65, "标准",  2));
        } else {
            bmiList.add(new BMIEntity(45, "偏低", 1));
            bmiList.add(new BMIEntity(60, "标准", 2));
        }
        bmiList.add(new BMIEntity(100, "优秀",  6));
        return bmiList;
    }

    /**
     * 体重评估
     */
    @NonNull
    public static String evaluateWeight(Context context, int userSex, double height, double weight, SlideLineBarView slideLineBarView, TextView tvWeightEvaluation) {
        String infoBottem = "";
        // getIdealWeightLevel runs on the object from getInstance(context); level 2 and the
        // fallback behave alike. Only the icon and the TextView change here; infoBottem is never
        // reassigned, so every path returns its initial value.
        BodyIndexCalculator doctor = BodyIndexCalculator.getInstance(context);
        int pesoInt = doctor.getIdealWeightLevel(userSex, height, weight);
        if (pesoInt == 1) {
            /*设置滑动view图标*/
            slideLineBarView.setThumbIconKu();
            tvWeightEvaluation.setText(context.getResources().getString(R.string.weight_low));
        } else if (pesoInt == 2) {
            /*设置滑动view图标*/
            slideLineBarView.setThumbIconXiaolian();
            tvWeightEvaluation.setText(context.getResources().getString(R.string.weight_standard));
        } else if (pesoInt == 3) {
            /*设置滑动view图标*/
            slideLineBarView.setThumbIconKu();
            tvWeightEvaluation.setText(context.getResources().getString(R.string.weight_high));
        } else {
            /*设置滑动view图标*/
            slideLineBarView.setThumbIconXiaolian();
            tvWeightEvaluation.setText(context.getResources().getString(R.string.weight_standard));
        }
        return infoBottem;
    }

    /**
     * 体重范围
     */
    public static ArrayList<BMIEntity> getIdealWeightRanges(int sex, double height) {
        LogUtil.log("***gender**" + sex + "**height**" + height);
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // Heights outside 100 to 220, ends counted as valid, are replaced by 168 before any
        // formula, so a zero height still yields a list. NaN fails both comparisons and is not
        // replaced.
        if (height < 100 || height > 220) {
            height = 168;
        }
        double idealW = 0;
        double lowValue = 0;
        double highValue = 0;
        // Sex 1 uses (height minus 80) times 0.7 and any other sex (height minus 70) times 0.6;
        // the three bounds are 90, 110 and 120 percent of that ideal. Example: sex 1 at 180 gives
        // an ideal of about 70 and bounds of about 63, 77 and 84; sex 2 at 160 gives 54, then
        // about 48.6, 59.4 and 64.8. The factors are float literals widened to double, so results
        // sit close to, not exactly on, these values.
        if (sex == 1) {
            idealW = (height - 80) * (float) 0.7;
            lowValue = idealW - idealW * 0.1f;
            highValue = idealW + idealW * 0.2f;
        } else {
            idealW = (height - 70) * (float) 0.6;
            lowValue = idealW - idealW * 0.1f;
            highValue = idealW + idealW * 0.2f;
        }
        bmiList.add(new BMIEntity(lowValue, "偏低",  1));
        bmiList.add(new BMIEntity(idealW + idealW * 0.1f, "标准",  2));
        bmiList.add(new BMIEntity(highValue, "偏高",  3));
        LogUtil.log("***bs**" + bmiList);
        return bmiList;
    }
}
