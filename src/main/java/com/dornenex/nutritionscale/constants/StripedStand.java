/*
 * Grades scale readings (weight, BMI, body fat, water, bone, muscle, visceral and subcutaneous
 * fat, protein, basal metabolism) into levels, and computes daily energy targets and weight-loss
 * durations in days. Most measures come in pairs: an instance method returns a localized label
 * through the Context kept by the singleton, and a static method returns a matching integer grade,
 * mostly 1 to 3 or 1 to 4. Some variants hard-code their cut-offs, while the `_new` variants read
 * them from lists returned by BodyLevelUtils. getBackgroundByDetail turns a returned label back
 * into a drawable. getBmrValue computes a daily energy figure, and its plan overload subtracts a
 * weight-loss deficit from that result.
 */
package com.dornenex.nutritionscale.constants;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BMIEntity;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.utils.BodyLevelUtils;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.UtilTooth;

import java.util.ArrayList;

public class StripedStand {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static StripedStand instance;
    /**
     * Static and written only by the constructor during the first getInstance call; every instance
     * method resolves its label strings through it, so a Context passed on later calls is ignored.
     */
    private static Context mContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private StripedStand() {

    }

    private StripedStand(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking: the outer null test skips the class lock once the instance exists,
     * and the inner test stops two threads that both saw null from constructing it twice.
     */
    public static StripedStand getInstance(Context context) {
        if (instance == null) {
            synchronized (StripedStand.class) {
                if (instance == null) {
                    instance = new StripedStand(context);
                }
            }
        }
        return instance;
    }

    /**
     * Standard weight comes from height: 0.7 × (height − 80) when sex is 1, otherwise 0.6 ×
     * (height − 70), with a ±10% band around it. Example: sex 1 at 170 cm gives 63 kg and a band
     * of 56.7 to 69.3, so 60 kg is standard; a weight equal to the top of the band already gets
     * the high label.
     */
    public String weightLevel(int sex, float height_cm, double weight_kg) {
        float standardW = 0;
        if (sex == 1) {
            standardW = 0.7f * (height_cm - 80);
        } else {
            standardW = 0.6f * (height_cm - 70);
        }
        float minYN = standardW - standardW * 0.1f;
        float maxYN = standardW + standardW * 0.1f;

        if (weight_kg < minYN) {
            return mContext.getString(R.string.lower);
        } else if (weight_kg < maxYN) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.overHeight);
        }
    }

    /**
     * 新体重分级
     */
    public String weightLevel_new(int sex, float height, double weight) {
        // Uses entries 0 and 1 of BodyLevelUtils.getWeightList as lower and upper cut-offs, so the
        // list needs at least two entries. The lower bound is exclusive and the upper inclusive,
        // so a weight equal to entry 1 is still standard. The labels are fixed Chinese text for
        // low, standard and high, not resource strings, so they do not follow the device language.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getWeightList(sex, height);

        if (weight < arrayList.get(0).wight) {
            return "偏低";
        } else if (weight <= arrayList.get(1).wight) {
            return "标准";
        } else {
            return "偏高";
        }
    }

    /**
     * Same list as weightLevel_new, but here the upper comparison is strict, so a weight equal to
     * entry 1 grades as 3 while weightLevel_new labels it standard.
     */
    public int weightLevel01_new(int sex, double height, double weight) {
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getWeightList(sex, height);

        if (weight < arrayList.get(0).wight) {
            return 1;
        } else if (weight < arrayList.get(1).wight) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * Integer form of weightLevel with the same formula and ±10% band: 1 below the band, 2 inside,
     * 3 at or above its top. The float factors are widened into double arithmetic here, so results
     * right at a boundary can differ slightly from the float version.
     */
    public int weightLevel01(int sex, double height_cm, double weight_kg) {
        double standardW = 0;
        if (sex == 1) {
            standardW = 0.7f * (height_cm - 80);
        } else {
            standardW = 0.6f * (height_cm - 70);
        }
        double minYN = standardW - standardW * 0.1f;
        double maxYN = standardW + standardW * 0.1f;

        if (weight_kg < minYN) {
            return 1;
        } else if (weight_kg < maxYN) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Upper bounds are inclusive: 18.5 itself is slim, 24 healthy, 30 overweight, and anything
     * above 30 gets the highest label. Example: 27.3 gives overWeight. bmiString applies the same
     * bands as 1 to 4.
     */
    public String bmiLevel(double bmi) {
        if (bmi <= 18.5) {
            return mContext.getString(R.string.slim);
        } else if (bmi > 18.5 && bmi <= 24) {
            return mContext.getString(R.string.health);
        } else if (bmi > 24 && bmi <= 30) {
            return mContext.getString(R.string.overWeight);
        } else {
            return mContext.getString(R.string.overOverWeight);
        }
    }

    /**
     * Threshold is weight times a factor chosen by sex and age band (up to 29, 30 to 49, 50 and
     * over), passed through UtilTooth.keep1Point3. Example: sex 1, age 25, 70 kg gives 70 × 24.0 =
     * 1680 before keep1Point3; a bmr at or below it is lower, anything above is superior. bmrInt
     * and bmrThreshold repeat this factor table, so the three must change together.
     */
    public String bmrLevel(int sex, int age, double weight, double bmr) {
        float beginF = 0;
        if (age <= 29) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weight * 24.0f);
            } else {
                beginF = UtilTooth.keep1Point3(weight * 23.6f);
            }
        } else if (age >= 30 && age <= 49) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weight * 22.3f);
            } else {
                beginF = UtilTooth.keep1Point3(weight * 21.7f);
            }
        } else {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weight * 21.5f);
            } else {
                beginF = UtilTooth.keep1Point3(weight * 20.7f);
            }
        }

        if (bmr <= beginF) {
            return mContext.getString(R.string.lower);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    /**
     * Three cut-offs chosen by sex and age band (under 40, 40 to 59, 60 and over), each inclusive
     * on its upper side. Example: sex 1, age 35, body fat 22 passes 10 and 21 but not 26, so it is
     * overWeight. Every value above the third cut-off gets the same top label. bftInt holds the
     * same table.
     */
    public String bftLevel(int sex, int age, double bft) {
        double bmin;
        double bmax;
        double bcmax;

        if (sex == 1) {
            if (age < 40) {
                bmin = 10;
                bmax = 21;
                bcmax = 26;
            } else if (age < 60) {
                bmin = 11;
                bmax = 22;
                bcmax = 27;
            } else {
                bmin = 13;
                bmax = 24;
                bcmax = 29;
            }
        } else {
            if (age < 40) {
                bmin = 20;
                bmax = 34;
                bcmax = 39;
            } else if (age < 60) {
                bmin = 21;
                bmax = 35;
                bcmax = 40;
            } else {
                bmin = 22;
                bmax = 36;
                bcmax = 41;
            }
        }


        if (bft <= bmin) {
            return mContext.getString(R.string.slim);
        } else if (bft <= bmax) {
            return mContext.getString(R.string.health);
        } else if (bft <= bcmax) {
            return mContext.getString(R.string.overWeight);
        } else if (bft <= 45) {
            return mContext.getString(R.string.overOverWeight);
        } else {
            return mContext.getString(R.string.overOverWeight);
        }
    }

    public String bftLevel_new(int sex, int age, double bft) {

        // Note the argument order age then sex for BodyLevelUtils.getFatList. Four entries are
        // read, so the list needs at least four; values above the fourth get the same label as
        // those between the third and fourth.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getFatList(age, sex);

        if (bft <= arrayList.get(0).wight) {
            return mContext.getString(R.string.slim);
        } else if (bft <= arrayList.get(1).wight) {
            return mContext.getString(R.string.health);
        } else if (bft <= arrayList.get(2).wight) {
            return mContext.getString(R.string.overWeight);
        } else if (bft <= arrayList.get(3).wight) {
            return mContext.getString(R.string.overOverWeight);
        } else {
            return mContext.getString(R.string.overOverWeight);
        }
    }

    /**
     * 老的体脂率分级
     */
    public String bftLevelOld(int sex, int age, double bft) {
        // Four cut-offs per sex and age band give five labels, and only this variant maps the
        // range above the fourth cut-off to overLoad. Example: sex other than 1, age 45, body fat
        // 30 passes 21 and 28 but not 35, so it is overWeight.
        double bmin;
        double bmax;
        double bcmin;
        double bcmax;

        if (sex == 1) {
            if (age < 40) {
                bmin = 10;
                bmax = 16;
                bcmin = 21;
                bcmax = 26;
            } else if (age < 60) {
                bmin = 11;
                bmax = 17;
                bcmin = 22;
                bcmax = 27;
            } else {
                bmin = 13;
                bmax = 19;
                bcmin = 24;
                bcmax = 29;
            }
        } else {
            if (age < 40) {
                bmin = 20;
                bmax = 27;
                bcmin = 34;
                bcmax = 39;
            } else if (age < 60) {
                bmin = 21;
                bmax = 28;
                bcmin = 35;
                bcmax = 40;
            } else {
                bmin = 22;
                bmax = 29;
                bcmin = 36;
                bcmax = 41;
            }
        }

        if (bft <= bmin) {
            return mContext.getString(R.string.slim);
        } else if (bft <= bmax) {
            return mContext.getString(R.string.health);
        } else if (bft <= bcmin) {
            return mContext.getString(R.string.overWeight);
        } else if (bft <= bcmax) {
            return mContext.getString(R.string.overOverWeight);
        } else {
            return mContext.getString(R.string.overLoad);
        }
    }

    public String bfatKgLevel(int sex, int age, double bfatKg, double weight) {

        // Cut-offs come from BodyLevelUtils.getFatKgList, which also takes body weight, so the
        // bands move with weight. Four entries are read, and values above the fourth share the top
        // label with the band below.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getFatKgList(age, sex, weight);


        if (bfatKg <= arrayList.get(0).wight) {
            return mContext.getString(R.string.lower);
        } else if (bfatKg <= arrayList.get(1).wight) {
            return mContext.getString(R.string.normal);
        } else if (bfatKg <= arrayList.get(2).wight) {
            return mContext.getString(R.string.overHeight);
        } else if (bfatKg <= arrayList.get(3).wight) {
            return mContext.getString(R.string.overOverHeight);
        } else {
            return mContext.getString(R.string.overOverHeight);
        }
    }

    /**
     * Static integer form of bfatKgLevel with the same list and comparisons; values beyond the
     * fourth cut-off also return 4.
     */
    public static int bfatKgInt(int sex, int age, double bfatKg, double weight) {

        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getFatKgList(age, sex, weight);


        if (bfatKg <= arrayList.get(0).wight) {
            return 1;
        } else if (bfatKg <= arrayList.get(1).wight) {
            return 2;
        } else if (bfatKg <= arrayList.get(2).wight) {
            return 3;
        } else if (bfatKg <= arrayList.get(3).wight) {
            return 4;
        } else {
            return 4;
        }
    }


    /**
     * Fixed bands of 55 to 65 for sex 1 and 45 to 60 otherwise, exclusive at the bottom and
     * inclusive at the top. Example: sex 1, water 55 is lower, 60 standard, 65.1 overHeight. water
     * returns 1 to 3 for the same bands.
     */
    public String waterLevel(int sex, double water) {
        double min = 0, max = 0;
        if (sex == 1) {
            min = 55;
            max = 65;
        } else {
            min = 45;
            max = 60;
        }
        if (water <= min) {
            return mContext.getString(R.string.lower);
        } else if (water > min && water <= max) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.overHeight);
        }
    }

    public String waterLevel_new(int sex, double water) {

        // Uses the same comparisons as waterLevel, with entries 0 and 1 of
        // BodyLevelUtils.getWaterList(sex), so the list needs two entries. The top label here is
        // superior rather than overHeight, and getBackgroundByDetail gives superior a different
        // drawable, round_color_6 instead of round_color_3.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getWaterList(sex);

        if (water <= arrayList.get(0).wight) {
            return mContext.getString(R.string.lower);
        } else if (water > arrayList.get(0).wight && water <= arrayList.get(1).wight) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    /**
     * 骨质分级
     */
    public String boneLevel(int sex, double weight, double bone) {
        // The band depends on sex and body weight. min and max start at 2.4 and 2.6 and stay there
        // if no male weight branch matches, which only a NaN weight can cause. Example: sex 1, 65
        // kg selects 2.8 to 3.0, so bone 2.9 is standard and 3.1 superior; both bounds count as
        // standard. boneInt repeats this table.
        float min = 2.4f, max = 2.6f;
        if (sex == 1) {
            if (weight < 60) {
                min = 2.4f;
                max = 2.6f;
            } else if (weight >= 60 && weight <= 75) {
                min = 2.8f;
                max = 3.0f;
            } else if (weight > 75) {
                min = 3.1f;
                max = 3.3f;
            }
        } else {
            if (weight < 45) {
                min = 1.7f;
                max = 1.9f;
            } else if (weight >= 45 && weight <= 60) {
                min = 2.1f;
                max = 2.3f;
            } else {
                min = 2.4f;
                max = 2.6f;
            }
        }
        if (bone < min)
            return mContext.getString(R.string.insufficient);
        else if (bone >= min && bone <= max) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    public String boneLevel_new(int sex, double weight, double bone) {

        // Both comparisons are strict, so a bone value equal to entry 1 counts as superior here,
        // whereas boneLevel keeps its max inclusive.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getBoneList(sex, weight);

        if (bone < arrayList.get(0).wight) {
            return mContext.getString(R.string.insufficient);
        } else if (bone < arrayList.get(1).wight) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    /**
     * Static integer form of boneLevel_new with identical comparisons, returning 1, 2 or 3.
     */
    public static int boneInt_new(int sex, double weight, double bone) {


        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getBoneList(sex, weight);

        if (bone < arrayList.get(0).wight) {
            return 1;
        } else if (bone < arrayList.get(1).wight) {
            return 2;
        } else {
            return 3;
        }
    }


    /**
     * @param weightKg 体重
     * @param bone     骨质
     */
    public static int boneInt(int sex, double weightKg, double bone) {
        // Integer twin of boneLevel. The female branch tests weightKg > 60 explicitly where
        // boneLevel uses a plain else, and both give the same bands for any weight.
        float min = 2.4f, max = 2.6f;
        if (sex == 1) {
            if (weightKg < 60) {
                min = 2.4f;
                max = 2.6f;
            } else if (weightKg >= 60 && weightKg <= 75) {
                min = 2.8f;
                max = 3.0f;
            } else if (weightKg > 75) {
                min = 3.1f;
                max = 3.3f;
            }
        } else {
            if (weightKg < 45) {
                min = 1.7f;
                max = 1.9f;
            } else if (weightKg >= 45 && weightKg <= 60) {
                min = 2.1f;
                max = 2.3f;
            } else if (weightKg > 60) {
                min = 2.4f;
                max = 2.6f;
            }
        }
        if (bone < min)
            return 1;
        else if (bone >= min && bone <= max) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Bands are chosen by sex and height in cm, and the middle height band includes both of its
     * ends. Example: sex 1 at 165 cm uses 44.0 to 52.4, so 44.0 itself is insufficient, 50
     * standard and 53 superior.
     */
    public String muscleLevel(int sex, double height_cm, double musFat) {
        float min = 0f, max = 0f;
        if (sex == 1) {
            if (height_cm < 160) {
                min = 38.5f;
                max = 46.5f;
            } else if (height_cm >= 160 && height_cm <= 170) {
                min = 44.0f;
                max = 52.4f;
            } else {
                min = 49.4f;
                max = 59.4f;
            }
        } else {
            if (height_cm < 150) {
                min = 29.1f;
                max = 34.7f;
            } else if (height_cm >= 150 && height_cm <= 160) {
                min = 32.9f;
                max = 37.5f;
            } else {
                min = 36.5f;
                max = 42.5f;
            }
        }
        if (musFat <= min) {
            return mContext.getString(R.string.insufficient);
        } else if (musFat > min && musFat <= max) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    /**
     * 新加肌肉分级
     */
    public String muscleLevel_new(int sex, double height, double muscle) {

        // Uses entries 0 and 1 of BodyLevelUtils.getMuscleList(sex, height): at or below entry 0
        // is insufficient, up to and including entry 1 standard, above that superior.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getMuscleList(sex, height);

        if (muscle <= arrayList.get(0).wight) {
            return mContext.getString(R.string.insufficient);
        } else if (muscle > arrayList.get(0).wight && muscle <= arrayList.get(1).wight) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.superior);
        }
    }

    /**
     * 新肌肉分级
     */
    public static int muscleString_new(int sex, double height, double muscle) {

        // Returns 1, 2 or 3 using the same list and comparisons as muscleLevel_new.
        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getMuscleList(sex, height);

        if (muscle <= arrayList.get(0).wight) {
            return 1;
        } else if (muscle > arrayList.get(0).wight && muscle <= arrayList.get(1).wight) {
            return 2;
        } else {
            return 3;
        }
    }


    /**
     * Integer form of muscleLevel with the same hard-coded table; the two must be kept in step.
     */
    public static int muscleString(int sex, double height_cm, double musFat) {
        float min = 0f, max = 0f;
        if (sex == 1) {
            if (height_cm < 160) {
                min = 38.5f;
                max = 46.5f;
            } else if (height_cm >= 160 && height_cm <= 170) {
                min = 44.0f;
                max = 52.4f;
            } else {
                min = 49.4f;
                max = 59.4f;
            }
        } else {
            if (height_cm < 150) {
                min = 29.1f;
                max = 34.7f;
            } else if (height_cm >= 150 && height_cm <= 160) {
                min = 32.9f;
                max = 37.5f;
            } else {
                min = 36.5f;
                max = 42.5f;
            }
        }
        if (musFat <= min) {
            return 1;
        } else if (musFat > min && musFat <= max) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Cut-offs 18.5, 24.9, 29.9, 35, 40 and 90, each exclusive on the upper side. Example: 24.9
     * gives 3 and 34.9 gives 4. getObsLevelDetail labels the same bands.
     */
    public static int obsInt(double bmi) {
        if (bmi >= 0 && bmi < 18.5) {
            return 1;
        } else if (bmi < 24.9) {
            return 2;
        } else if (bmi < 29.9) {
            return 3;
        } else if (bmi < 35) {
            return 4;
        } else if (bmi < 40) {
            return 5;
        } else if (bmi < 90) {
            return 6;
        } else {
            return 2;
        }
    }

    /**
     * Same first three bands as obsInt; every value from 29.9 upward returns 4.
     */
    public static int obsInt02(double bmi) {
        if (bmi >= 0 && bmi < 18.5) {
            return 1;
        } else if (bmi < 24.9) {
            return 2;
        } else if (bmi < 29.9) {
            return 3;
        }
        return 4;
    }

    /**
     * Up to 9 is standard, above 9 up to 14 alter, above 14 danger. visceralFatInt returns 1, 2
     * and 3 for the same ranges.
     */
    public String visceralLevel(float vatt) {
        if (vatt <= 9) {
            return mContext.getString(R.string.standard);
        } else if (vatt > 9 && vatt <= 14) {
            return mContext.getString(R.string.alter);
        } else {
            return mContext.getString(R.string.danger);
        }
    }

    public static int visceralFatInt(double vatt) {
        if (vatt <= 9) {
            return 1;
        } else if (vatt > 9 && vatt <= 14) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Static and takes its own Context, so it works without the singleton; its cut-offs match
     * obsInt band for band.
     */
    public static String getObsLevelDetail(Context mContext, double bmi) {
        if (bmi >= 0 && bmi < 18.5) {
            return mContext.getString(R.string.slim);
        } else if (bmi < 24.9) {
            return mContext.getString(R.string.standard);
        } else if (bmi < 29.9) {
            return mContext.getString(R.string.overLoad);
        } else if (bmi < 35) {
            return mContext.getString(R.string.obesity1);
        } else if (bmi < 40) {
            return mContext.getString(R.string.obesity2);
        } else if (bmi < 90) {
            return mContext.getString(R.string.obesity3);
        } else {
            return mContext.getString(R.string.obesity1);
        }
    }

    /**
     * Separate cut-off sets for sex 1 and for any other value, each exclusive on the upper side.
     * Example: sex other than 1 with 28.0 lies between 26.7 and 30.8, so it is overHeight. The
     * float literals are widened to double before comparing, so the effective cut-offs are their
     * float-rounded values.
     */
    public String subFatLevel(int sex, double sub) {
        if (sex == 1) {
            if (sub < 8.6f) {
                return mContext.getString(R.string.slim);
            } else if (sub < 16.7f) {
                return mContext.getString(R.string.standard);
            } else if (sub < 20.7f) {
                return mContext.getString(R.string.overHeight);
            } else {
                return mContext.getString(R.string.overOverHeight);
            }
        } else {
            if (sub < 18.5f) {
                return mContext.getString(R.string.slim);
            } else if (sub < 26.7f) {
                return mContext.getString(R.string.standard);
            } else if (sub < 30.8f) {
                return mContext.getString(R.string.overHeight);
            } else {
                return mContext.getString(R.string.overOverHeight);
            }
        }
    }

    /**
     * Integer twin of subFatLevel; the added >= tests only restate what the earlier branches
     * already ensure, so the grades match.
     */
    public static int subFatInt(int sex, double sub) {
        if (sex == 1) {
            if (sub < 8.6f) {
                return 1;
            } else if (sub >= 8.6f && sub < 16.7f) {
                return 2;
            } else if (sub >= 16.7f && sub < 20.7f) {
                return 3;
            } else {
                return 4;
            }
        } else {
            if (sub < 18.5f) {
                return 1;
            } else if (sub >= 18.5f && sub < 26.7f) {
                return 2;
            } else if (sub >= 26.7f && sub < 30.8f) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    /**
     * Codes 0 to 8 each map to one body-type label; any other value, including negatives, gives
     * bodyUndefine.
     */
    public String getBodyFatType(int bft) {
        switch (bft) {
            case 0:
                return mContext.getString(R.string.bodySlim);
            case 1:
                return mContext.getString(R.string.bodySlimMuscle);
            case 2:
                return mContext.getString(R.string.bodyMoreMuscle);
            case 3:
                return mContext.getString(R.string.bodyLittleExercise);
            case 4:
                return mContext.getString(R.string.bodyStandard);
            case 5:
                return mContext.getString(R.string.bodyStandardMuscle);
            case 6:
                return mContext.getString(R.string.bodyMoreObsity);
            case 7:
                return mContext.getString(R.string.bodyLittleMuscle);
            case 8:
                return mContext.getString(R.string.bodyFatMuscle);
            default:
                return mContext.getString(R.string.bodyUndefine);
        }
    }

    /**
     * Under 16 is lower, 16 to 20 inclusive standard, above 20 overHeight. proteinInt returns 1, 2
     * and 3 for the same ranges.
     */
    public String getProtein(double promin) {
        if (promin < 16) {
            return mContext.getString(R.string.lower);
        } else if (promin <= 20) {
            return mContext.getString(R.string.standard);
        } else {
            return mContext.getString(R.string.overHeight);
        }
    }

    public static int proteinInt(double promin) {
        if (promin < 16) {
            return 1;
        } else if (promin <= 20) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Compares the label with localized resource strings and a few fixed Chinese labels, and the
     * first match wins. Low-side labels give round_color_1, normal ones round_color_2, superior
     * round_color_6, mildly high ones round_color_3 and the highest ones round_color_4. Any text
     * that matches nothing also gets round_color_4. detail must not be null, because equals is
     * called on it.
     */
    public static int getBackgroundByDetail(String detail, Context mContext) {
        if (detail.equals(mContext.getString(R.string.moreSlim))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.insufficient))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.slim))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.lower))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.slim))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.tooLow))) {
            return R.drawable.round_color_1;
        } else if (detail.equals(mContext.getString(R.string.normal))) {
            return R.drawable.round_color_2;
        } else if (detail.equals(mContext.getString(R.string.standard))) {
            return R.drawable.round_color_2;
        } else if (detail.equals(mContext.getString(R.string.ordinary))) {
            return R.drawable.round_color_2;
        } else if (detail.equals(mContext.getString(R.string.health))) {
            return R.drawable.round_color_2;
        } else if (detail.equals(mContext.getString(R.string.attained))) {
            return R.drawable.round_color_2;
        } else if (detail.equals(mContext.getString(R.string.superior))) {
            return R.drawable.round_color_6;
        } else if (detail.equals(mContext.getString(R.string.overWeight))) {
            return R.drawable.round_color_3;
        } else if (detail.equals(mContext.getString(R.string.alter))) {
            return R.drawable.round_color_3;
        } else if (detail.equals(mContext.getString(R.string.overHeight))) {
            return R.drawable.round_color_3;
        } else if (detail.equals(mContext.getString(R.string.alter))) {
            return R.drawable.round_color_3;
        } else if (detail.equals(mContext.getString(R.string.tooHigh))) {
            return R.drawable.round_color_3;
        } else if (detail.equals("超重")) {
            return R.drawable.round_color_3;
        } else if (detail.equals("轻度脂肪堆积")) {
            return R.drawable.round_color_3;
        } else if (detail.equals(mContext.getString(R.string.obesity))) {
            return R.drawable.round_color_4;
        } else if (detail.equals(mContext.getString(R.string.overOverWeight))) {
            return R.drawable.round_color_4;
        } else if (detail.equals("肥胖I级")) {
            return R.drawable.round_color_4;
        } else if (detail.equals("肥胖II级")) {
            return R.drawable.round_color_4;
        } else if (detail.equals("肥胖III级")) {
            return R.drawable.round_color_4;
        } else if (detail.equals("严重脂肪堆积")) {
            return R.drawable.round_color_4;
        }
        return R.drawable.round_color_4;
    }

    /**
     * Static integer form of bftLevel with the same table; every value above the third cut-off
     * returns 4.
     */
    public static int bftInt(int sex, int age, double bft) {
        double bmin;
        double bmax;
        double bcmax;
        if (sex == 1) {
            if (age < 40) {
                bmin = 10;
                bmax = 21;
                bcmax = 26;
            } else if (age < 60) {
                bmin = 11;
                bmax = 22;
                bcmax = 27;
            } else {
                bmin = 13;
                bmax = 24;
                bcmax = 29;
            }
        } else {
            if (age < 40) {
                bmin = 20;
                bmax = 34;
                bcmax = 39;
            } else if (age < 60) {
                bmin = 21;
                bmax = 35;
                bcmax = 40;
            } else {
                bmin = 22;
                bmax = 36;
                bcmax = 41;
            }
        }
        if (bft <= bmin) {
            return 1;
        } else if (bft <= bmax) {
            return 2;
        } else if (bft <= bcmax) {
            return 3;
        } else if (bft <= 45) {
            return 4;
        } else {
            return 4;
        }
    }

    /**
     * Same inclusive upper bounds as bmiLevel: up to 18.5 gives 1, up to 24 gives 2, up to 30
     * gives 3, and anything else 4.
     */
    public static int bmiString(double bmi) {
        if (bmi <= 18.5) {
            return 1;
        } else if (bmi > 18.5 && bmi <= 24) {
            return 2;
        } else if (bmi > 24 && bmi <= 30) {
            return 3;
        }
        return 4;
    }


    /**
     * @param sex 1男
     */
    public static int bmrInt(int sex, int age, double weightKg, double bmr) {
        // Same threshold as bmrLevel; returns only 1 (at or below the threshold) or 3 (above it),
        // never 2.
        float beginF = 0;
        if (age <= 29) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 24.0f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 23.6f);
            }
        } else if (age >= 30 && age <= 49) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 22.3f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 21.7f);
            }
        } else {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 21.5f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 20.7f);
            }
        }

        if (bmr <= beginF) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Returns the threshold that bmrLevel and bmrInt compare against, without grading.
     */
    public static float bmrThreshold(int sex, int age, double weightKg) {
        float beginF = 0;
        if (age <= 29) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 24.0f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 23.6f);
            }
        } else if (age >= 30 && age <= 49) {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 22.3f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 21.7f);
            }
        } else {
            if (sex == 1) {
                beginF = UtilTooth.keep1Point3(weightKg * 21.5f);
            } else {
                beginF = UtilTooth.keep1Point3(weightKg * 20.7f);
            }
        }
        return beginF;
    }

    /**
     * @return 基础代谢
     */
    public static int getBmrValue(SettingManager sm, double weight) {
        // Activity multiplier, 1.3 unless changed. When the current uid equals the main uid, the
        // stored sport type selects it: 1 gives 1.375, 2 gives 1.55, 3 gives 1.725, 4 keeps 1.3
        // and any other value 1.2. For other users, sex 1 gets 1.2 and all others keep 1.3.
        double sportValue = 1.3;
        if (sm.getUid().equals(sm.getMainUid())) {
            switch (sm.getSportType()) {
                case 1:
                    sportValue = 1.375;
                    break;
                case 2:

                    sportValue = 1.55;
                    break;
                case 3:
                    sportValue = 1.725;
                    break;
                case 4:
                    // 保持默认系数 1.3
                    break;
                default:
                    sportValue = 1.2;
                    break;
            }
        } else {
            if (sm.getSex() == 1) {
                sportValue = 1.2;
            }
        }
        // Under 15 the result is a fixed value per age and sex from the tables below, and the
        // activity multiplier is not applied. An age of 0 or less matches no case, so base stays 0
        // and the method returns 0.
        if (sm.getAge() < 15) {
            double base = 0.0;
            if (sm.getSex() == 1) {
                switch (sm.getAge()) {
                    case 1:
                        base = 900.0;
                        break;
                    case 2:
                        base = 1100.0;
                        break;
                    case 3:
                        base = 1250.0;
                        break;
                    case 4:
                        base = 1300.0;
                        break;
                    case 5:
                    case 6:
                        base = 1400.0;
                        break;
                    case 7:
                        base = 1500.0;
                        break;
                    case 8:
                        base = 1650.0;
                        break;
                    case 9:
                        base = 1750.0;
                        break;
                    case 10:
                        base = 1800.0;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        base = 2050.0;
                        break;
                    case 14:
                        base = 2500.0;
                        break;

                }
            } else {
                switch (sm.getAge()) {
                    case 1:
                        base = 800.0;
                        break;
                    case 2:
                        base = 1000.0;
                        break;
                    case 3:
                        base = 1200.0;
                        break;
                    case 4:
                    case 6:
                        base = 1250.0;
                        break;
                    case 5:
                        base = 1300.0;
                        break;
                    case 7:
                        base = 1350.0;
                        break;
                    case 8:
                        base = 1450.0;
                        break;
                    case 9:
                        base = 1550.0;
                        break;
                    case 10:
                        base = 1650.0;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        base = 1800.0;
                        break;
                    case 14:
                        base = 2000.0;
                        break;
                }
            }
            return (int) base;
        } else {
            // From age 15 the Mifflin–St Jeor equation is used with weight in kg and the height
            // stored in SettingManager, then scaled by the multiplier and truncated. Example: sex
            // 1, 70 kg, 175 cm, age 30 gives 700 + 1093.75 − 150 + 5 = 1648.75; times 1.3 that is
            // 2143.375, returned as 2143.
            double bmrBase = 0;
            if (sm.getSex() == 1) {
                bmrBase = (10.0 * weight) + (6.25 * sm.getHeight()) - (5.0 * sm.getAge()) + 5;
            } else {
                bmrBase = (10.0 * weight) + (6.25 * sm.getHeight()) - (5.0 * sm.getAge()) - 161;
            }
            bmrBase *= sportValue;
            return (int) bmrBase;

        }

    }


    /**
     * @return 基础代谢
     */
    public static int getBmrValue(SettingManager sm, SlimPlan slimPlan, double weight) {
        // Subtracts the daily deficit needed to reach the plan target within its cycle, then
        // raises the result to a floor of 1400 for sex 1 or 1200 otherwise. Example: losing 80 to
        // 70 kg over 100 days costs 10 × 7700 / 100 = 770 a day, so 2143 becomes 1373 and is
        // raised to 1400 for sex 1.
        int bmrValue = getBmrValue(sm, weight);
        // With a null plan both the subtraction and the floor are skipped, so the returned value
        // can lie below 1400 or 1200.
        if (slimPlan != null) {
            // The 7700f factor makes this a floating-point division, so a cycle of 0 days throws
            // no exception. When the target is below the weight, it gives infinity, which the int
            // cast turns into Integer.MAX_VALUE, so bmrValue ends at the floor. If the target
            // equals the weight, it gives NaN and the cast gives 0. A target above the weight
            // makes surplusValue negative, which raises bmrValue.
            int surplusValue = (int) ((slimPlan.getWeightKg() - slimPlan.getTargetWeightKg()) * 7700f / slimPlan.getCycleDay());
            bmrValue -= surplusValue;
            if (sm.getSex() == 1) {
                if (bmrValue < 1400) {
                    bmrValue = 1400;
                }
            } else {
                if (bmrValue < 1200) {
                    bmrValue = 1200;
                }
            }

        }
        return bmrValue;
    }

    /**
     * Days are the kilogram difference times 7700 divided by a daily deficit. If bmr minus the
     * 4%-based deficit stays at or above the floor (1400 for sex 1, 1200 otherwise), that deficit
     * is used; otherwise bmr minus the floor is used, which gives a positive count only while bmr
     * exceeds the floor. Example: 80 kg gives 80 × 0.04 × 7700 / 30 ≈ 821.3; for sex 1 with bmr
     * 2400 and 10 kg to lose, 77000 / 821.3 ≈ 93.8 is returned as 93.
     */
    public static int getMinLoseWeightCircle(int sex, double bmr, double weight, double diffWeight) {
        // 30天减去体重4%对应的每日热量差
        double minWeightDiffValue = weight * 0.04 * 7700 / 30;
        if (sex == 1) {
            if (bmr - minWeightDiffValue >= 1400) {
                //用减肥差额的话 至少要减肥的周期
                return (int) (diffWeight * 7700 / minWeightDiffValue);
            } else {
                //用基础代谢作为微小差额值 获取最长减肥的周期
                return (int) (diffWeight * 7700 / (bmr - 1400));
            }
        } else {
            if (bmr - minWeightDiffValue >= 1200) {
                //用减肥差额的话 至少要减肥的周期
                return (int) (diffWeight * 7700 / minWeightDiffValue);
            } else {
                //用基础代谢作为微小差额值 获取周期的最大值
                return (int) (diffWeight * 7700 / (bmr - 1200));
            }
        }
    }


    /**
     * 得到减肥的 极限时长 天数
     *
     * @param sex     性别
     * @param bmr     基础代谢
     * @param diffKg  减肥差额
     * @return 返回周期 单位是天
     */
    public static int getMaxLoseWeightCircle(int sex, double bmr, double diffKg) {
        // 30天减去2.5公斤对应的每日热量差
        double minWeightDiffValue = 2.5 * 7700 / 30;
        // Uses the same branches as getMinLoseWeightCircle, but the deficit is fixed at about
        // 641.7 regardless of body weight. Example: sex 1 with bmr 2100 leaves 1458.3, above 1400,
        // so 3.3 kg takes 3.3 × 7700 / 641.7 = 39.6, returned as 39. With bmr 2000 only 1358.3
        // remains, so the divisor becomes 2000 − 1400 = 600.
        if (sex == 1) {
            if (bmr - minWeightDiffValue >= 1400) {
                //用减肥差额的话 至少要减肥的周期
                return (int) (diffKg * 7700 / minWeightDiffValue);
            } else {
                //用基础代谢作为微小差额值 获取最长减肥的周期
                return (int) (diffKg * 7700 / (bmr - 1400));
            }
        } else {
            if (bmr - minWeightDiffValue >= 1200) {
                //用减肥差额的话 至少要减肥的周期
                return (int) (diffKg * 7700 / minWeightDiffValue);
            } else {
                //用基础代谢作为微小差额值 获取周期的最大值
                return (int) (diffKg * 7700 / (bmr - 1200));
            }
        }
    }


    /**
     * Integer twin of waterLevel_new with the same two list cut-offs: 1 at or below entry 0, 2 up
     * to entry 1, 3 above.
     */
    public static int water_new(int sex, double waterRate) {

        ArrayList<BMIEntity> arrayList = BodyLevelUtils.getWaterList(sex);

        if (waterRate <= arrayList.get(0).wight) {

            return 1;
        } else if (waterRate > arrayList.get(0).wight && waterRate <= arrayList.get(1).wight) {
            return 2;
        } else {
            return 3;

        }


    }

    /**
     * @param sex 1男
     */
    public static int water(int sex, double waterRate) {
        // Integer twin of waterLevel with the same fixed bands, 55 to 65 for sex 1 and 45 to 60
        // otherwise.
        double min = 0, max = 0;
        if (sex == 1) {
            min = 55;
            max = 65;
        } else {
            min = 45;
            max = 60;
        }
        if (waterRate <= min) {
            return 1;
        } else if (waterRate > min && waterRate <= max) {
            return 2;
        } else {
            return 3;
        }
    }


}
