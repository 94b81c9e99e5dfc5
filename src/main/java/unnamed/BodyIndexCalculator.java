/*
 * Turns body-composition readings (BMI, body fat, visceral fat, water, muscle and bone ranges,
 * scores) into status labels, numeric levels, and the badge drawable or text color for a label,
 * and also estimates daily calorie targets and diet durations. Instance methods resolve their
 * labels through the static appContext, so a constructor taking a Context, usually reached through
 * getInstance, must run before any of them. Most checks come in pairs: a label method and a static
 * int-level method that use the same thresholds. getStatusDrawable and getStatusColor map the
 * labels back to visuals by string comparison, and the range-based checks read their thresholds
 * from lists built by HealthIndexHelper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BMIEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.norveto.ppscale.vo.PPBodyType;

import java.util.ArrayList;

public class BodyIndexCalculator {

    /**
     * Lazily created shared instance; within this class it is assigned only in getInstance.
     */
    public static BodyIndexCalculator instance;
    /**
     * Context shared by every instance. Each constructor call that takes a Context overwrites it,
     * while the no-arg constructor leaves it as it was, so instance methods throw
     * NullPointerException if no Context was ever supplied.
     */
    public static Context appContext;

    public BodyIndexCalculator() {
    }

    public BodyIndexCalculator(Context context) {
        appContext = context;
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. Only the first
     * call's context is kept, and later arguments are ignored. It stores the application context
     * so the static field does not pin a short-lived Activity.
     */
    public static BodyIndexCalculator getInstance(Context context) {
        if (instance == null) {
            synchronized (BodyIndexCalculator.class) {
                if (instance == null) {
                    instance = new BodyIndexCalculator(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Bands are [0,18.5) slim, below 24.9 standard, below 29.9 overLoad, below 35 obesity1, below
     * 40 obesity2 and below 90 obesity3. It uses the passed context, so it works without
     * getInstance. Example: 27.3 fails the first two tests and passes below 29.9, giving overLoad.
     * getBmiGrade returns the matching numbers 1 to 6.
     */
    public static String getBmiGradeText(Context context, double bmi) {
        if (bmi >= 0.0 && bmi < 18.5) {
            return context.getString(R.string.slim);
        } else if (bmi < 24.9) {
            return context.getString(R.string.standard);
        } else if (bmi < 29.9) {
            return context.getString(R.string.overLoad);
        } else if (bmi < 35.0) {
            return context.getString(R.string.obesity1);
        } else if (bmi < 40.0) {
            return context.getString(R.string.obesity2);
        } else if (bmi < 90.0) {
            return context.getString(R.string.obesity3);
        } else {
            return context.getString(R.string.obesity1);
        }
    }

    /**
     * Picks a lower and an upper bound from gender and a height band, then labels the value: at or
     * below the lower bound is insufficient, up to and including the upper bound is standard, and
     * above it is superior. Example: gender 1 and height 165 give 44 to 52.4, so 50 is standard
     * and 53 is superior. getBodyFatLevel repeats this table and returns 1, 2 or 3, so change both
     * together.
     */
    public String getBodyFatStatus(int gender, double height, double bodyFat) {
        float standardLower;
        float standardUpper;
        if (gender == 1) {
            if (height < 160) {
                standardLower = 38.5f;
                standardUpper = 46.5f;
            } else if (height <= 170) {
                standardLower = 44f;
                standardUpper = 52.4f;
            } else {
                standardLower = 49.4f;
                standardUpper = 59.4f;
            }
        } else {
            if (height < 150) {
                standardLower = 29.1f;
                standardUpper = 34.7f;
            } else if (height >= 150 && height <= 160) {
                standardLower = 32.9f;
                standardUpper = 37.5f;
            } else {
                standardLower = 36.5f;
                standardUpper = 42.5f;
            }
        }
        if (bodyFat <= standardLower) {
            return appContext.getString(R.string.insufficient);
        } else if (bodyFat > standardLower && bodyFat <= standardUpper) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Uses the same thresholds as getBodyFatLevelBySex. The thresholds are float literals widened
     * to double: 8.6f becomes about 8.6000003815, so an input of exactly 8.6 still counts as below
     * it and returns slim.
     */
    public String getBmiStatus(int gender, double bmi) {
        if (gender == 1) {
            if (bmi < 8.6f) {
                return appContext.getString(R.string.slim);
            } else if (bmi < 16.7f) {
                return appContext.getString(R.string.standard);
            } else if (bmi < 20.7f) {
                return appContext.getString(R.string.overHeight);
            } else {
                return appContext.getString(R.string.overOverHeight);
            }
        } else {
            if (bmi < 18.5f) {
                return appContext.getString(R.string.slim);
            } else if (bmi < 26.7f) {
                return appContext.getString(R.string.standard);
            } else if (bmi < 30.8f) {
                return appContext.getString(R.string.overHeight);
            } else {
                return appContext.getString(R.string.overOverHeight);
            }
        }
    }

    /**
     * At or below 9 is standard, above 9 up to 14 is alter, and above 14 is danger.
     * getVisceralFatLevel returns 1, 2 or 3 for the same bands.
     */
    public String getVisceralFatStatus(float ratio) {
        if (ratio <= 9) {
            return appContext.getString(R.string.standard);
        } else if (ratio > 9 && ratio <= 14) {
            return appContext.getString(R.string.alter);
        } else {
            return appContext.getString(R.string.danger);
        }
    }

    /**
     * Gender 1 uses 55 to 65 and any other gender uses 45 to 60. A value equal to the lower bound
     * is labelled lower, and one equal to the upper bound is standard. Example: gender 2 with 60
     * gives standard, and 60.1 gives superior.
     */
    public String getRangeStatusBySex(int gender, double value) {
        double lowerLimit;
        double upperLimit;
        if (gender == 1) {
            lowerLimit = 55.0;
            upperLimit = 65.0;
        } else {
            lowerLimit = 45.0;
            upperLimit = 60.0;
        }
        if (value <= lowerLimit) {
            return appContext.getString(R.string.lower);
        } else if (value > lowerLimit && value <= upperLimit) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Age bands below 40, 40 to 59, and 60 or more choose three thresholds per gender, and each
     * comparison is inclusive. Example: gender 1 at age 45 gets 11, 22 and 27, so 24 gives
     * overWeight. Anything above the third threshold gives overOverWeight. getBodyFatLevelByAge
     * returns 1 to 4 for the same table.
     */
    public String getBodyFatCategory(int gender, int age, double standard) {
        double divide, middle, standardNum;
        if (gender == 1) {
            if (age < 40) {
                divide = 10;
                middle = 21;
                standardNum = 26;
            } else if (age < 60) {
                divide = 11;
                middle = 22;
                standardNum = 27;
            } else {
                divide = 13;
                middle = 24;
                standardNum = 29;
            }
        } else {
            if (age < 40) {
                divide = 20;
                middle = 34;
                standardNum = 39;
            } else if (age < 60) {
                divide = 21;
                middle = 35;
                standardNum = 40;
            } else {
                divide = 22;
                middle = 36;
                standardNum = 41;
            }
        }

        if (standard <= divide) {
            return appContext.getString(R.string.slim);
        } else if (standard <= middle) {
            return appContext.getString(R.string.health);
        } else if (standard <= standardNum) {
            return appContext.getString(R.string.overWeight);
        } else if (standard <= 45) {
            return appContext.getString(R.string.overOverWeight);
        } else {
            return appContext.getString(R.string.overOverWeight);
        }
    }

    /**
     * At or below 18.5 is slim, up to 24 is standard, up to 30 is overWeight, and above that is
     * overOverWeight. getBmiRangeLevel returns 1 to 4 on the same edges. These edges differ from
     * the ones getBmiGradeText uses (18.5, 24.9, 29.9 and more).
     */
    public String getBmiCategory(double bmi) {
        if (bmi <= 18.5) {
            return appContext.getString(R.string.slim);
        } else if (bmi > 18.5 && bmi <= 24) {
            return appContext.getString(R.string.standard);
        } else if (bmi > 24 && bmi <= 30) {
            return appContext.getString(R.string.overWeight);
        } else {
            return appContext.getString(R.string.overOverWeight);
        }
    }

    /**
     * Below 16 is lower, 16 to 20 inclusive is standard, and above 20 is overHeight. getRatioLevel
     * returns 1 to 3 for the same bands.
     */
    public String getWaistStatus(double waist) {
        if (waist < 16) {
            return appContext.getString(R.string.lower);
        } else if (waist <= 20) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.overHeight);
        }
    }

    /**
     * The threshold is height times a factor chosen by age band (29 or less, 30 to 49, otherwise)
     * and gender, passed through MathHelper.toFloat, and only two labels can result. Example: age
     * 25, gender 1 and height 1.7 give 1.7 × 24 = 40.8 before conversion, so weight 40.8 is lower
     * and 41 is superior. getIdealWeightThreshold holds the same factor table.
     */
    public String getIdealWeightStatus(int gender, int age, double height, double weight) {
        double wetLow;
        if (age <= 29) {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 24);
            } else {
                wetLow = MathHelper.toFloat(height * 23.6f);
            }
        } else if (age >= 30 && age <= 49) {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 22.3f);
            } else {
                wetLow = MathHelper.toFloat(height * 21.7f);
            }
        } else {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 21.5f);
            } else {
                wetLow = MathHelper.toFloat(height * 20.7f);
            }
        }
        if (weight <= wetLow) {
            return appContext.getString(R.string.lower);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * plan.get(0).wight acts as the lower threshold and plan.get(1).wight as the upper, so the
     * list must hold at least two entries or ArrayList.get throws IndexOutOfBoundsException. A
     * weight equal to the first entry is insufficient, and one equal to the second is standard.
     * getWeightGradeByBmi makes the same comparisons and returns 1 to 3.
     */
    public String getStatusByWeightEntity(int gender, double height, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getMuscleMassRanges(gender, height);

        if (weight <= plan.get(0).wight) {
            return appContext.getString(R.string.insufficient);
        } else if (weight > plan.get(0).wight && weight <= plan.get(1).wight) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Follows the same two-threshold pattern, but the list from getWaterRanges depends only on
     * gender. getWeightGradeByHeight is the numeric counterpart.
     */
    public String getStatusByWeightRange(int gender, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getWaterRanges(gender);

        if (weight <= plan.get(0).wight) {
            return appContext.getString(R.string.lower);
        } else if (weight > plan.get(0).wight && weight <= plan.get(1).wight) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Reads four ascending thresholds from getFatKgRanges, which takes age before gender, so the
     * list needs at least four entries. Comparisons are inclusive, and a value above the fourth
     * threshold gets the same label as one in the fourth band. getFatKgLevel returns 1 to 4 from
     * the same list.
     */
    public String getStatusByFatEntity(int gender, int age, double fat, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getFatKgRanges(age, gender, weight);

        if (fat <= plan.get(0).wight) {
            return appContext.getString(R.string.lower);
        } else if (fat <= plan.get(1).wight) {
            return appContext.getString(R.string.normal);
        } else if (fat <= plan.get(2).wight) {
            return appContext.getString(R.string.overHeight);
        } else if (fat <= plan.get(3).wight) {
            return appContext.getString(R.string.overOverHeight);
        } else {
            return appContext.getString(R.string.overOverHeight);
        }
    }

    /**
     * Numeric counterpart of getStatusByFatEntity: anything above the third threshold returns 4.
     */
    public static int getFatKgLevel(int gender, int age, double fat, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getFatKgRanges(age, gender, weight);

        if (fat <= plan.get(0).wight) {
            return 1;
        } else if (fat <= plan.get(1).wight) {
            return 2;
        } else if (fat <= plan.get(2).wight) {
            return 3;
        } else if (fat <= plan.get(3).wight) {
            return 4;
        } else {
            return 4;
        }
    }

    /**
     * Uses percentage thresholds from getFatPercentRanges with the same labels as
     * getBodyFatCategory. The bounds come from the helper instead of the inline table, so the two
     * methods can disagree for the same input.
     */
    public String getFatStatusByAgeSex(int sex, int age, double fat) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getFatPercentRanges(age, sex);

        if (fat <= plan.get(0).wight) {
            return appContext.getString(R.string.slim);
        } else if (fat <= plan.get(1).wight) {
            return appContext.getString(R.string.health);
        } else if (fat <= plan.get(2).wight) {
            return appContext.getString(R.string.overWeight);
        } else if (fat <= plan.get(3).wight) {
            return appContext.getString(R.string.overOverWeight);
        } else {
            return appContext.getString(R.string.overOverWeight);
        }
    }

    /**
     * Uses strict comparisons, unlike the inclusive range checks above. A weight equal to the
     * first threshold is standard, and one equal to the second is superior.
     */
    public String getLevelStatusByRange(int gender, double height, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getBoneMineralRanges(gender, height);

        if (weight < plan.get(0).wight) {
            return appContext.getString(R.string.insufficient);
        } else if (weight < plan.get(1).wight) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Below 70 is notGood, 70 up to 80 is general, 80 up to 90 is well, and 90 or more is
     * veryWell. Example: 85 gives well. It uses the passed context, not appContext.
     */
    public String getHealthScoreStatus(Context context, double score) {
        String status;
        if (score < 70) {
            status = context.getString(R.string.notGood);
        } else if (score < 80) {
            status = context.getString(R.string.general);
        } else if (score < 90) {
            status = context.getString(R.string.well);
        } else {
            status = context.getString(R.string.veryWell);
        }
        return status;
    }

    /**
     * normalRate is cast to float and then widened for the double comparison. A minRate equal to
     * normalRate is not below it, so it gets overHeight.
     */
    public String getHeartRateStatus(Context context, int normalRate, double minRate) {
        String status;
        if (minRate < (float) normalRate) {
            status = context.getString(R.string.superior);
        } else {
            status = context.getString(R.string.overHeight);
        }
        return status;
    }

    /**
     * Starts from the defaults 2.4 and 2.6, which stay in force when no branch matches, such as a
     * gender other than 1 with an age above 60. Example: gender 2, age 70 and water 2.5 give
     * standard. The lower test is strict and the upper test inclusive, so water equal to either
     * bound is standard. For gender 1, age 60 and age 75 both fall in the 2.8 to 3 band.
     */
    public String getBodyWaterStatus(int gender, double age, double water) {
        double lowerStandard = 2.4f;
        double upperStandard = 2.6f;
        if (gender == 1) {
            if (age < 60) {
                lowerStandard = 2.4f;
                upperStandard = 2.6f;
            } else if (age >= 60 && age <= 75) {
                lowerStandard = 2.8f;
                upperStandard = 3f;
            } else if (age > 75) {
                lowerStandard = 3.1f;
                upperStandard = 3.3f;
            }
        } else {
            if (age < 45) {
                lowerStandard = 1.7f;
                upperStandard = 1.9f;
            } else if (age <= 60) {
                lowerStandard = 2.1f;
                upperStandard = 2.3f;
            }
        }
        if (water < lowerStandard) {
            return appContext.getString(R.string.insufficient);
        } else if (water <= upperStandard) {
            return appContext.getString(R.string.standard);
        } else {
            return appContext.getString(R.string.superior);
        }
    }

    /**
     * Compares the code against each body-type constant's type value in order and returns the
     * first match's text. An unmatched code gives the undefined-body text. These strings come from
     * the device module's resource class, not the app's R.
     */
    public String getBodyTypeText(int bodyType) {
        String bodyTypeStr;
        if (bodyType == PPBodyType.LF_BODY_TYPE_THIN.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodySlim);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_THIN_MUSCLE.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodySlimMuscle);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_MUSCULAR.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyMoreMuscle);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_LACK_EXERCISE.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyLittleExercise);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_STANDARD.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyStandard);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_STANDARD_MUSCLE.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyStandardMuscle);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_OBESE_FAT.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyMoreObsity);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_FAT_MUSCLE.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyLittleMuscle);
        } else if (bodyType == PPBodyType.LF_BODY_TYPE_MUSCLE_FAT.getType()) {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyFatMuscle);
        } else {
            bodyTypeStr = appContext.getString(com.dornenex.device.R.string.bodyUndefine);
        }
        return bodyTypeStr;
    }

    /**
     * Uses strict comparisons: below the first threshold gives 1, below the second gives 2, and
     * anything else gives 3.
     */
    public int getIdealWeightLevel(int sex, double age, double weight) {
        ArrayList<BMIEntity> plan =
                HealthIndexHelper.getIdealWeightRanges(sex, age);
        if (weight < plan.get(0).wight) {
            return 1;
        } else if (weight < plan.get(1).wight) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Uses the same ranges as getIdealWeightLevel, but its upper comparison is inclusive. A weight
     * equal to the second threshold therefore gets the middle label here, while
     * getIdealWeightLevel returns 3. It returns fixed literal text instead of resource strings, so
     * the result ignores the device locale.
     */
    public String getStatusLabel(int sex, float age, double weight) {
        ArrayList<BMIEntity> plan =
                HealthIndexHelper.getIdealWeightRanges(sex, age);
        if (weight < plan.get(0).wight) {
            return "偏低";
        } else if (weight <= plan.get(1).wight) {
            return "标准";
        } else {
            return "偏高";
        }

    }

    /**
     * Uses strict comparisons like getLevelStatusByRange: below the first threshold gives 1, below
     * the second gives 2, and anything else gives 3.
     */
    public static int getWeightLevelByRange(int sex, double age, double weight) {
        ArrayList<BMIEntity> plan =
                HealthIndexHelper.getBoneMineralRanges(sex, age);
        if (weight < plan.get(0).wight) {
            return 1;
        } else if (weight < plan.get(1).wight) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * Numeric counterpart of getStatusByWeightEntity, with the same muscle-mass list and inclusive
     * edges.
     */
    public static int getWeightGradeByBmi(int sex, double height, double weight) {
        ArrayList<BMIEntity> plan =
                HealthIndexHelper.getMuscleMassRanges(sex, height);
        if (weight <= plan.get(0).wight) {
            return 1;
        } else if (weight > plan.get(0).wight && weight <= plan.get(1).wight) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * Numeric counterpart of getStatusByWeightRange, using the gender-only water ranges.
     */
    public static int getWeightGradeByHeight(int sex, double weight) {
        ArrayList<BMIEntity> plan = HealthIndexHelper.getWaterRanges(sex);
        if (weight <= plan.get(0).wight) {
            return 1;
        } else if (weight > plan.get(0).wight && weight <= plan.get(1).wight) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Compares the text against localized strings in a fixed order and returns the first match's
     * drawable: low-side labels give round_color_1, normal-side labels give 2, superior gives 6,
     * raised labels give 3, and the highest labels give 4. Unmatched text keeps the default
     * round_color_4. The literal entries match regardless of locale. A null status throws
     * NullPointerException, so use getStatusDrawableOrDefault where it may be missing.
     * getStatusColor uses the same order, so keep the two in step.
     */
    public static int getStatusDrawable(String status, Context context) {
        int drawable = R.drawable.round_color_4;
        if (status.equals(context.getString(R.string.moreSlim))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.insufficient))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.slim))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.lower))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.slim))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.tooLow))) {
            drawable = R.drawable.round_color_1;
        } else if (status.equals(context.getString(R.string.normal))) {
            drawable = R.drawable.round_color_2;
        } else if (status.equals(context.getString(R.string.standard))) {
            drawable = R.drawable.round_color_2;
        } else if (status.equals(context.getString(R.string.ordinary))) {
            drawable = R.drawable.round_color_2;
        } else if (status.equals(context.getString(R.string.health))) {
            drawable = R.drawable.round_color_2;
        } else if (status.equals(context.getString(R.string.attained))) {
            drawable = R.drawable.round_color_2;
        } else if (status.equals(context.getString(R.string.superior))) {
            drawable = R.drawable.round_color_6;
        } else if (status.equals(context.getString(R.string.overWeight))) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals(context.getString(R.string.alter))) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals(context.getString(R.string.overHeight))) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals(context.getString(R.string.alter))) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals(context.getString(R.string.tooHigh))) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals("超重")) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals("轻度脂肪堆积")) {
            drawable = R.drawable.round_color_3;
        } else if (status.equals(context.getString(R.string.obesity))) {
            drawable = R.drawable.round_color_4;
        } else if (status.equals(context.getString(R.string.overOverWeight))) {
            drawable = R.drawable.round_color_4;
        } else if (status.equals("肥胖I级")) {
            drawable = R.drawable.round_color_4;
        } else if (status.equals("肥胖II级")) {
            drawable = R.drawable.round_color_4;
        } else if (status.equals("肥胖III级")) {
            drawable = R.drawable.round_color_4;
        } else if (status.equals("严重脂肪堆积")) {
            drawable = R.drawable.round_color_4;
        }

        return drawable;
    }

    /**
     * Null or empty text gets round_color_2, the normal-side badge, instead of an exception or the
     * round_color_4 fallback.
     */
    public static int getStatusDrawableOrDefault(String status, Context context) {
        if (TextUtils.isEmpty(status)) {
            return R.drawable.round_color_2;
        }
        return getStatusDrawable(status, context);
    }

    /**
     * Uses the same matching order and fallback as getStatusDrawable, returning color resources
     * with matching numbers. Unmatched text gets bg_caitiao_4, and a null status throws.
     */
    public static int getStatusColor(String status, Context context) {
        int tvColor = R.color.bg_caitiao_4;
        if (status.equals(context.getString(R.string.moreSlim))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.insufficient))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.slim))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.lower))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.slim))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.tooLow))) {
            tvColor = R.color.bg_caitiao_1;
        } else if (status.equals(context.getString(R.string.normal))) {
            tvColor = R.color.bg_caitiao_2;
        } else if (status.equals(context.getString(R.string.standard))) {
            tvColor = R.color.bg_caitiao_2;
        } else if (status.equals(context.getString(R.string.ordinary))) {
            tvColor = R.color.bg_caitiao_2;
        } else if (status.equals(context.getString(R.string.health))) {
            tvColor = R.color.bg_caitiao_2;
        } else if (status.equals(context.getString(R.string.attained))) {
            tvColor = R.color.bg_caitiao_2;

        } else if (status.equals(context.getString(R.string.superior))) {
            tvColor = R.color.bg_caitiao_6;
        } else if (status.equals(context.getString(R.string.overWeight))) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals(context.getString(R.string.alter))) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals(context.getString(R.string.overHeight))) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals(context.getString(R.string.alter))) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals(context.getString(R.string.tooHigh))) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals("超重")) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals("轻度脂肪堆积")) {
            tvColor = R.color.bg_caitiao_3;
        } else if (status.equals(context.getString(R.string.obesity))) {
            tvColor = R.color.bg_caitiao_4;
        } else if (status.equals(context.getString(R.string.overOverWeight))) {
            tvColor = R.color.bg_caitiao_4;
        } else if (status.equals("肥胖I级")) {
            tvColor = R.color.bg_caitiao_4;
        } else if (status.equals("肥胖II级")) {
            tvColor = R.color.bg_caitiao_4;
        } else if (status.equals("肥胖III级")) {
            tvColor = R.color.bg_caitiao_4;
        } else if (status.equals("严重脂肪堆积")) {
            tvColor = R.color.bg_caitiao_4;
        }
        return tvColor;

    }

    /**
     * Under age 15 it looks up a fixed value by sex and age 1 to 14, ignoring weight and
     * physicalActivity, and an age of 0 or less gives 0. From 15 on, it computes 10·weight +
     * 6.25·height − 5·age, plus 5 for sex 1 or minus 161 otherwise, times physicalActivity.
     * Example: sex 1, weight 70, height 175, age 30 and factor 1.2 give 1648.75 × 1.2 = 1978.5,
     * which the int cast truncates to 1978.
     */
    public static int calculateBmr(UserPrefs userPrefs, double weight, double physicalActivity) {
        double result;
        if (userPrefs.getAge() < 15) {
            if (userPrefs.getSex() == 1) {
                switch (userPrefs.getAge()) {
                    case 1:
                        result = 900.0;
                        break;
                    case 2:
                        result = 1100.0;
                        break;
                    case 3:
                        result = 1250.0;
                        break;
                    case 4:
                        result = 1300.0;
                        break;
                    case 5:
                        result = 1400.0;
                        break;
                    case 6:
                        result = 1400.0;
                        break;
                    case 7:
                        result = 1500.0;
                        break;
                    case 8:
                        result = 1650.0;
                        break;
                    case 9:
                        result = 1750.0;
                        break;
                    case 10:
                        result = 1800.0;
                        break;
                    case 11:
                        result = 2050.0;
                        break;
                    case 12:
                        result = 2050.0;
                        break;
                    case 13:
                        result = 2050.0;
                        break;
                    case 14:
                        result = 2500.0;
                        break;
                    default:
                        result = 0.0;
                        break;
                }
            } else {
                switch (userPrefs.getAge()) {
                    case 1:
                        result = 800.0;
                        break;
                    case 2:
                        result = 1000.0;
                        break;
                    case 3:
                        result = 1200.0;
                        break;
                    case 4:
                        result = 1250.0;
                        break;
                    case 5:
                        result = 1300.0;
                        break;
                    case 6:
                        result = 1250.0;
                        break;
                    case 7:
                        result = 1350.0;
                        break;
                    case 8:
                        result = 1450.0;
                        break;
                    case 9:
                        result = 1550.0;
                        break;
                    case 10:
                        result = 1650.0;
                        break;
                    case 11:
                        result = 1800.0;
                        break;
                    case 12:
                        result = 1800.0;
                        break;
                    case 13:
                        result = 1800.0;
                        break;
                    case 14:
                        result = 2000.0;
                        break;
                    default:
                        result = 0.0;
                        break;
                }
            }
        } else {
            if (userPrefs.getSex() == 1) {
                result = (10.0 * weight + 6.25 * userPrefs.getHeight() - 5 * userPrefs.getAge() + 5.0) * physicalActivity;
            } else {
                result = (10.0 * weight + 6.25 * userPrefs.getHeight() - 5 * userPrefs.getAge() - 161.0) * physicalActivity;
            }
        }
        return (int) result;
    }

    /**
     * Only the main user, meaning a uid equal to the main user id, gets a factor from sportType: 0
     * is 1.2, 1 is 1.375, 2 is 1.55 and 3 is 1.725. Any other sportType keeps 1.2. Other profiles
     * get the sex-based default. getUid must not return null, because equals is called on it.
     */
    public static double getActivityFactor(UserPrefs userPrefs) {
        double physicalActivity = 1.2;
        if (userPrefs.getUid().equals(userPrefs.getMainUserId())) {
            switch (userPrefs.getSportType()) {
                case 1:
                    physicalActivity = 1.375;
                    break;
                case 2:
                    physicalActivity = 1.55;
                    break;
                case 3:
                    physicalActivity = 1.725;
                    break;
                case 0:
                    physicalActivity = 1.2;
                    break;
                default:
                    break;
            }

        } else {
            physicalActivity = getDefaultActivityFactor(userPrefs);
        }
        return physicalActivity;
    }

    /**
     * Sex 1 gets 1.2 and any other value gets 1.3. getDefaultCalorieTarget and non-main users in
     * getActivityFactor use this.
     */
    public static double getDefaultActivityFactor(UserPrefs userPrefs) {
        double physicalActivity = 1.2;
        if (userPrefs.getSex() == 1) {
            physicalActivity = 1.2;
        } else {
            physicalActivity = 1.3;
        }
        return physicalActivity;
    }

    /**
     * The floor is 1400 for sex 1 and 1200 otherwise. If bmr minus 641.666… still reaches the
     * floor, the result is 7700·weight/641.666…, which is 12 per unit of weight, so weight 5 gives
     * 60. Otherwise it divides by bmr minus the floor: bmr 1500, sex 1 and weight 5 give 38500/100
     * = 385. If bmr equals the floor, the double division gives infinity, which the int cast turns
     * into Integer.MAX_VALUE. A bmr below the floor gives a negative count.
     */
    public static int calculateDaysToLoseWeight(int sex, double bmr, double weight) {
        double calorieStandard = 1400d;
        if (sex == 1) {
            calorieStandard = 1400d;
        } else {
            calorieStandard = 1200d;
        }
        double result;
        if (bmr - 641.6666666666666 >= calorieStandard) {
            result = 7700d * weight / 641.6666666666666;
        } else {
            result = 7700d * weight / (bmr - calorieStandard);
        }
        return (int) result;
    }

    /**
     * Lose-weight mode is read from UserPrefs.getInstance(), not from the passed userPrefs. With a
     * plan in that mode, it subtracts a daily deficit of (weight − target)·7700/cycleDay,
     * truncated, from getTdeeWithActivity, then raises the result to the sex floor. Example: 80 to
     * 70 over 100 days is a deficit of 770, so a TDEE of 2200 gives 1430 for sex 1, while 2000
     * gives 1230, which is raised to 1400.
     */
    public static int getPlanCalorieTarget(UserPrefs userPrefs, SlimPlan slimPlan, double weight) {
        if (slimPlan != null && UserPrefs.getInstance().isLoseWeightMode()) {
            int calories = getTdeeWithActivity(userPrefs, weight)
                    - (int) ((slimPlan.getWeightKg() - slimPlan.getTargetWeightKg()) * 7700f
                    / slimPlan.getCycleDay());
            if (userPrefs.getSex() == 1) {
                return calories < 1400 ? 1400 : calories;
            }
            return calories < 1200 ? 1200 : calories;
        }
        return getDefaultCalorieTarget(userPrefs, weight);
    }

    /**
     * Multiplies by the factor from getActivityFactor, so only the main user's sportType changes
     * the result.
     */
    public static int getTdeeWithActivity(UserPrefs userPrefs, double weight) {
        return calculateBmr(userPrefs, weight, getActivityFactor(userPrefs));
    }

    /**
     * Uses the sex-based default factor and ignores sportType.
     */
    public static int getDefaultCalorieTarget(UserPrefs userPrefs, double weight) {
        return calculateBmr(userPrefs, weight, getDefaultActivityFactor(userPrefs));
    }

    /**
     * Does the same plan arithmetic and floors as getPlanCalorieTarget, but skips the
     * lose-weight-mode check, so any non-null plan is applied.
     */
    public static int getSlimPlanCalories(UserPrefs userPrefs, SlimPlan slimPlan, double weight) {
        if (slimPlan != null) {
            int calories = getTdeeWithActivity(userPrefs, weight)
                    - (int) ((slimPlan.getWeightKg() - slimPlan.getTargetWeightKg()) * 7700f
                    / slimPlan.getCycleDay());
            if (userPrefs.getSex() == 1) {
                return calories < 1400 ? 1400 : calories;
            }
            return calories < 1200 ? 1200 : calories;
        }
        return getDefaultCalorieTarget(userPrefs, weight);
    }

    /**
     * exercise_calorie is weight·0.04·7700/30, so weight 60 gives 616. If bmr minus 616 still
     * reaches the floor, the result is 7700·totalCalories/616, or 12.5 per unit. Otherwise it
     * divides by bmr minus the floor, and an equal or lower bmr behaves as in
     * calculateDaysToLoseWeight.
     */
    public static int calculateDaysWithExercise(int gender, double bmr, double weight, double totalCalories) {
        double exercise_calorie = (weight * 0.04) * 7700 / 30;
        double calorieStandard = 1400f;
        if (gender == 1) {
            calorieStandard = 1400f;
        } else {
            calorieStandard = 1200f;
        }
        double result;
        if (bmr - exercise_calorie >= calorieStandard) {
            result = 7700d * totalCalories / exercise_calorie;
        } else {
            result = 7700d * totalCalories / (bmr - calorieStandard);
        }
        return (int) result;
    }

    /**
     * Numeric counterpart of getBodyFatStatus with the same gender and height table: 1 at or below
     * the lower bound, 2 up to the upper bound, and 3 above it.
     */
    public static int getBodyFatLevel(int gender, double height, double bodyFat) {
        float standardLower;
        float standardUpper;
        if (gender == 1) {
            if (height < 160) {
                standardLower = 38.5f;
                standardUpper = 46.5f;
            } else if (height >= 160 && height <= 170) {
                standardLower = 44f;
                standardUpper = 52.4f;
            } else {
                standardLower = 49.4f;
                standardUpper = 59.4f;
            }
        } else {
            if (height < 150) {
                standardLower = 29.1f;
                standardUpper = 34.7f;
            } else if (height >= 150 && height <= 160) {
                standardLower = 32.9f;
                standardUpper = 37.5f;
            } else {
                standardLower = 36.5f;
                standardUpper = 42.5f;
            }
        }
        if (bodyFat <= standardLower) {
            return 1;
        } else if (bodyFat <= standardUpper) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Uses the same band edges as getBmiGradeText and returns 1 to 6 in that order.
     */
    public static int getBmiGrade(double bmi) {
        if (bmi >= 0.0 && bmi < 18.5) {
            return 1;
        } else if (bmi < 24.9) {
            return 2;
        } else if (bmi < 29.9) {
            return 3;
        } else if (bmi < 35.0) {
            return 4;
        } else if (bmi < 40.0) {
            return 5;
        } else if (bmi < 90.0) {
            return 6;
        } else {
            return 2;
        }
    }

    /**
     * Builds the same age- and gender-based threshold as getIdealWeightThreshold and compares its
     * bmi argument with it. Only 1 (at or below) or 3 (above) can be returned.
     */
    public static int getIdealWeightGrade(int gender, int age, double height, double bmi) {

        double wetLow;
        if (age <= 29) {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 24);
            } else {
                wetLow = MathHelper.toFloat(height * 23.6f);
            }
        } else if (age >= 30 && age <= 49) {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 22.3f);
            } else {
                wetLow = MathHelper.toFloat(height * 21.7f);
            }
        } else {
            if (gender == 1) {
                wetLow = MathHelper.toFloat(height * 21.5f);
            } else {
                wetLow = MathHelper.toFloat(height * 20.7f);
            }
        }
        if (bmi <= wetLow) {
            return 1;
        } else {
            return 3;
        }

    }

    /**
     * Returns the threshold that getIdealWeightStatus and getIdealWeightGrade compute inline. Ages
     * of 29 or less (including 0 or negative) take the first factors, 30 to 49 the second, and
     * everything else the third.
     */
    public static float getIdealWeightThreshold(int gender, int age, double height) {
        if (age <= 29) {
            return gender == 1 ? MathHelper.toFloat(height * 24)
                    : MathHelper.toFloat(height * 23.6f);
        } else if (age >= 30 && age <= 49) {
            return gender == 1 ? MathHelper.toFloat(height * 22.3f)
                    : MathHelper.toFloat(height * 21.7f);
        }
        return gender == 1 ? MathHelper.toFloat(height * 21.5f)
                : MathHelper.toFloat(height * 20.7f);
    }

    /**
     * Numeric counterpart of getWaistStatus: below 16 gives 1, 16 to 20 inclusive gives 2, and
     * above 20 gives 3.
     */
    public static int getRatioLevel(double value) {
        if (value < 16) {
            return 1;
        } else if (value <= 20) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Below 40 gives 1, below 60 gives 2, below 100 gives 3, below 160 gives 4, and 160 or more
     * gives 5. getScoreText labels the same bands.
     */
    public int getScoreLevel(int value) {
        if (value < 40) {
            return 1;
        } else if (value < 60) {
            return 2;
        } else if (value < 100) {
            return 3;
        } else if (value < 160) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Uses the same bands as getScoreLevel: tooLow, lower, normal, overHeight, tooHigh. Example:
     * 120 gives overHeight.
     */
    public String getScoreText(int value) {
        if (value < 40) {
            return appContext.getString(R.string.tooLow);
        } else if (value < 60) {
            return appContext.getString(R.string.lower);
        } else if (value < 100) {
            return appContext.getString(R.string.normal);
        } else if (value < 160) {
            return appContext.getString(R.string.overHeight);
        } else {
            return appContext.getString(R.string.tooHigh);
        }
    }

    /**
     * Level counterpart of getBmiStatus. The float literals widen the same way, and the explicit
     * lower-bound checks only repeat what the earlier branch already ruled out, so they do not
     * change the result.
     */
    public static int getBodyFatLevelBySex(int gender, double bmi) {
        if (gender == 1) {
            if (bmi < 8.6f) {
                return 1;
            } else if (bmi >= 8.6f && bmi < 16.7f) {
                return 2;
            } else if (bmi >= 16.7f && bmi < 20.7f) {
                return 3;
            } else {
                return 4;
            }
        } else {
            if (bmi < 18.5f) {
                return 1;
            } else if (bmi >= 18.5f && bmi < 26.7f) {
                return 2;
            } else if (bmi >= 26.7f && bmi < 30.8f) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    /**
     * Numeric counterpart of getVisceralFatStatus: 9 or less gives 1, above 9 up to 14 gives 2,
     * and above 14 gives 3.
     */
    public static int getVisceralFatLevel(double level) {
        if (level <= 9) {
            return 1;
        } else if (level > 9 && level <= 14) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Numeric counterpart of getBodyFatCategory with the same age and gender table. Anything above
     * the third threshold returns 4.
     */
    public static int getBodyFatLevelByAge(int gender, int age, double bmi) {
        double divide, middle, standardNum;
        if (gender == 1) {
            if (age < 40) {
                divide = 10;
                middle = 21;
                standardNum = 26;
            } else if (age < 60) {
                divide = 11;
                middle = 22;
                standardNum = 27;
            } else {
                divide = 13;
                middle = 24;
                standardNum = 29;
            }
        } else {
            if (age < 40) {
                divide = 20;
                middle = 34;
                standardNum = 39;
            } else if (age < 60) {
                divide = 21;
                middle = 35;
                standardNum = 40;
            } else {
                divide = 22;
                middle = 36;
                standardNum = 41;
            }
        }

        if (bmi <= divide) {
            return 1;
        } else if (bmi <= middle) {
            return 2;
        } else if (bmi <= standardNum) {
            return 3;
        } else if (bmi <= 45) {
            return 4;
        } else {
            return 4;
        }
    }

    /**
     * Numeric counterpart of getBmiCategory with the same inclusive edges at 18.5, 24 and 30.
     */
    public static int getBmiRangeLevel(double bmi) {
        if (bmi <= 18.5) {
            return 1;
        } else if (bmi > 18.5 && bmi <= 24) {
            return 2;
        } else if (bmi > 24 && bmi <= 30) {
            return 3;
        } else {
            return 4;
        }
    }
}
