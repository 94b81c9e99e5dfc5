/*
 * Turns one stored body record into the home screen's indicator rows and appends them to the
 * caller's list. Both builders read the same inputs first: age and height from the record, falling
 * back to the user's saved profile when the record holds 0 or less, and a BMI that is stored or
 * worked out. Each row's status text comes from BodyIndexCalculator, and item() builds the row.
 * Each builder ends with fillDetail, which writes this record's shared values onto every row
 * already in the list, not only the rows it just added.
 */
package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.List;
import java.util.Locale;

/**
 * The home screen's indicators of one body record. Values are plain numbers with the unit apart,
 * weights in the user's unit; each indicator carries its status text and status drawable. Ids
 * are those of the body detail screen: 0 weight, 1 BMI, 2 BMR, 3 water, 4 fat, 5 muscle,
 * 6 visceral fat, 7 bone, 8 protein, 9 obesity, 10 subcutaneous fat, 11 fat mass, 12 lean mass,
 * 13 body age, 14 body type, 15 standard weight, 16 body score, 17 heart rate.
 */
public class BodyItemBuilder {

    /**
     * Weight, BMI, body fat and muscle.
     */
    public static void buildBasicItems(Context context, HistoricalResult.ObjBean.ListBean fatData, List<BodyItem> items) {
        // A missing record leaves the list as it was, and fillDetail does not run.
        if (fatData == null) {
            return;
        }
        BodyIndexCalculator calc = BodyIndexCalculator.getInstance(context);
        int sex = fatData.getSex();
        int age = age(fatData);
        double height = height(fatData);
        double weight = fatData.getWeightKg();
        double bmi = bmi(fatData, height);

        // Height is narrowed to float for this status call only; the other calls get the double.
        String status = calc.getStatusLabel(sex, (float) height, weight);
        items.add(item(context, 0, R.string.weight, weightValue(weight), weightUnit(), status, R.mipmap.weight_new));
        status = calc.getBmiCategory(bmi);
        items.add(item(context, 1, R.string.upper_bmi, one(bmi), "", status, R.mipmap.bmi_new));
        status = calc.getFatStatusByAgeSex(sex, age, fatData.getFat());
        items.add(item(context, 4, R.string.fat, one(fatData.getFat()), "%", status, R.mipmap.fat_new));
        status = calc.getStatusByWeightEntity(sex, height, fatData.getMuscle());
        items.add(item(context, 5, R.string.muscle, weightValue(fatData.getMuscle()), weightUnit(), status, R.mipmap.muscle_new));
        // fillDetail walks the whole list, so rows added earlier to the same list are also stamped
        // with this record's values.
        fillDetail(items, fatData, sex, age, height, bmi);
    }

    /**
     * Heart rate (when measured), then the other indicators, body score last.
     */
    public static void buildIndexItems(Context context, HistoricalResult.ObjBean.ListBean fatData, List<BodyItem> items) {
        if (fatData == null) {
            return;
        }
        BodyIndexCalculator calc = BodyIndexCalculator.getInstance(context);
        int sex = fatData.getSex();
        int age = age(fatData);
        double height = height(fatData);
        double weight = fatData.getWeightKg();
        double bmi = bmi(fatData, height);
        String status;

        // A heart rate of 0 or less means none was measured, so row 17 is left out and the list
        // starts with BMR.
        if (fatData.getHeartRate() > 0) {
            status = calc.getScoreText(fatData.getHeartRate());
            items.add(item(context, 17, R.string.heart_name, "" + fatData.getHeartRate(), context.getString(R.string.heart_unit), status, R.mipmap.home_ic_heart));
        }
        status = calc.getIdealWeightStatus(sex, age, weight, fatData.getMetabolize());
        items.add(item(context, 2, R.string.bmr, one(fatData.getMetabolize()), context.getString(R.string.kcal), status, R.mipmap.bmr_new));
        status = calc.getStatusByWeightRange(sex, fatData.getWatercontent());
        items.add(item(context, 3, R.string.water, one(fatData.getWatercontent()), "%", status, R.mipmap.water_new));
        status = calc.getVisceralFatStatus(fatData.getVisceralfat());
        items.add(item(context, 6, R.string.visceral_fat, "" + fatData.getVisceralfat(), "", status, R.mipmap.vfal_new));
        status = calc.getLevelStatusByRange(sex, weight, fatData.getBones());
        items.add(item(context, 7, R.string.bone, weightValue(fatData.getBones()), weightUnit(), status, R.mipmap.bone_new));
        status = calc.getWaistStatus(fatData.getProtein());
        items.add(item(context, 8, R.string.protein, one(fatData.getProtein()), "%", status, R.mipmap.protein_new));
        status = BodyIndexCalculator.getBmiGradeText(context, bmi);
        items.add(item(context, 9, R.string.obeLevel, one(bmi), "", status, R.mipmap.obs_new));
        status = calc.getBmiStatus(sex, fatData.getSubFat());
        items.add(item(context, 10, R.string.subFat, one(fatData.getSubFat()), "%", status, R.mipmap.sub_fat_new));
        // Fat mass is weight times the fat percentage, for example 70 kg at 20.0 % gives 14.0 kg;
        // fillDetail uses the same formula.
        double fatKg = weight * fatData.getFat() * 0.01;
        status = calc.getStatusByFatEntity(sex, age, fatKg, weight);
        items.add(item(context, 11, R.string.body_data_item_fatkg, weightValue(fatKg), weightUnit(), status, R.mipmap.stsj_ic_zfl));
        // Rows 12 to 16 pass an empty status, so item() sets no status drawable for them.
        items.add(item(context, 12, R.string.noFatWeight, weightValue(fatData.getNofatWeight()), weightUnit(), "", R.mipmap.nofat_weight_new));
        items.add(item(context, 13, R.string.bodyAge, "" + fatData.getBodyAge(), "岁", "", R.mipmap.bodyage_new));
        items.add(item(context, 14, R.string.bodyType, calc.getBodyTypeText(fatData.getBodyType()), "", "", R.mipmap.bodytype_new));
        items.add(item(context, 15, R.string.idealWeight, weightValue(fatData.getStandardWeight()), weightUnit(), "", R.mipmap.standard_weight_new));
        items.add(item(context, 16, R.string.bodyGrade, "" + fatData.getBodyScore(), "分", "", R.mipmap.bodyscore_new));
        fillDetail(items, fatData, sex, age, height, bmi);
    }

    /**
     * The values the indicator detail page reads, as MeasureDataDetailsActivity.buildFullBodyItems
     * gives them; subcutaneous fat carries its percentage in the BMI field.
     */
    public static void fillDetail(List<BodyItem> items, HistoricalResult.ObjBean.ListBean fatData, int sex, int age, double height, double bmi) {
        for (BodyItem item : items) {
            item.setHtSex(sex);
            item.setHtAge(age);
            item.setHtHeightCm(height);
            item.setHtWeightKg(fatData.getWeightKg());
            item.setHtBMI(item.getId() == 10 ? fatData.getSubFat() : bmi);
            // The cast truncates rather than rounds, so 1523.8 kcal is stored as 1523.
            item.setHtBMR((int) fatData.getMetabolize());
            item.setHtWaterPercentage(fatData.getWatercontent());
            item.setHtBodyfatPercentage(fatData.getFat());
            item.setHtBodyfatKg(fatData.getWeightKg() * fatData.getFat() * 0.01);
            item.setHtMuscleKg(fatData.getMuscle());
            item.setHtVFAL(fatData.getVisceralfat());
            item.setHtBoneKg(fatData.getBones());
            item.setHtProteinPercentage(fatData.getProtein());
            item.setHtIdealWeightKg(fatData.getNofatWeight());
        }
    }

    public static BodyItem item(Context context, int id, int nameRes, String value, String unit, String status, int imgRes) {
        BodyItem item = new BodyItem();
        item.setId(id);
        item.setName(context.getString(nameRes));
        item.setValue(value);
        item.setUnit(unit);
        item.setBodyIndex(status);
        item.setImgId(imgRes);
        // The status drawable is looked up only for a non-empty status; a null or empty status
        // leaves bodyId at its default.
        if (status != null && !status.isEmpty()) {
            item.setBodyId(BodyIndexCalculator.getStatusDrawable(status, context));
        }
        return item;
    }

    public static int age(HistoricalResult.ObjBean.ListBean fatData) {
        // Any age of 0 or less in the record counts as unknown and is replaced by the profile age.
        return fatData.getAge() > 0 ? fatData.getAge() : UserPrefs.getInstance().getAge();
    }

    public static double height(HistoricalResult.ObjBean.ListBean fatData) {
        return fatData.getHeight() > 0 ? fatData.getHeight() : UserPrefs.getInstance().getHeight();
    }

    /**
     * The stored BMI, or weight over height squared when none is stored.
     */
    public static double bmi(HistoricalResult.ObjBean.ListBean fatData, double height) {
        if (fatData.getBmi() > 0) {
            return fatData.getBmi();
        }
        // Height is in cm, so the factor 10000 turns cm² into m², for example 70 kg at 175 cm
        // gives 70 / 30625 × 10000 ≈ 22.86, shown as "22.9". A height of 0 or less gives 0 instead
        // of dividing by zero.
        return height > 0 ? fatData.getWeightKg() / (height * height) * 10000 : 0;
    }

    public static String one(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device language, and %.1f rounds
        // half up.
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * kg shown in the user's unit: kg, jin (× 2) or lb (× 2.2046).
     */
    public static String weightValue(double kg) {
        int unit = UserPrefs.getInstance().getWeightUnit();
        // Any unit code other than 1 or 2 leaves the value in kg, for example 70 kg is "154.3"
        // with code 2 and "140.0" with code 1.
        double value = unit == 1 ? kg * 2 : unit == 2 ? kg * 2.2046226 : kg;
        return one(value);
    }

    public static String weightUnit() {
        return DeviceMapper.unitName(null, UnitConverter.toUnit(UserPrefs.getInstance().getWeightUnit()));
    }
}
