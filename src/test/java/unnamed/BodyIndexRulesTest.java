/*
 * Pins the thresholds of BodyIndexCalculator and HealthIndexHelper, and the body composition that
 * PPBodyFatModel works out from one reading. Robolectric provides a context, so grade texts can be
 * compared with the app's string resources and not with literals. Each test feeds values on either
 * side of a boundary and reads back a category text, a numbered level or a computed figure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPBodyEnum;
import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPUserGender;
import com.norveto.ppscale.vo.PPUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The body-index rules behind Home's indicators and the body composition of a reading.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyIndexRulesTest {

    /**
     * One Application serves both the getInstance lookup and every getString used as an expected
     * text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bmiBandsAndGrades() {
        BodyIndexCalculator calc = BodyIndexCalculator.getInstance(context);
        // getBmiCategory: upper bounds inclusive
        assertEquals(context.getString(R.string.slim), calc.getBmiCategory(18.5));
        // 24 is still standard and 30 still overweight; only values above them move up a band.
        assertEquals(context.getString(R.string.standard), calc.getBmiCategory(24));
        assertEquals(context.getString(R.string.overWeight), calc.getBmiCategory(30));
        assertEquals(context.getString(R.string.overOverWeight), calc.getBmiCategory(30.1));
        // getBmiRangeLevel numbers the same bands, so 24 gives level 2 and 30.1 gives level 4.
        assertEquals(2, BodyIndexCalculator.getBmiRangeLevel(24));
        assertEquals(4, BodyIndexCalculator.getBmiRangeLevel(30.1));
        // getBmiGrade / getBmiGradeText: lower bounds inclusive
        assertEquals(1, BodyIndexCalculator.getBmiGrade(18.4));
        // 18.5 already moves up to grade 2, 25 to grade 3, 32 to grade 4 and 45 to grade 6. The
        // text for 32 is the obesity1 string, which belongs with grade 4.
        assertEquals(2, BodyIndexCalculator.getBmiGrade(18.5));
        assertEquals(3, BodyIndexCalculator.getBmiGrade(25));
        assertEquals(4, BodyIndexCalculator.getBmiGrade(32));
        assertEquals(6, BodyIndexCalculator.getBmiGrade(45));
        assertEquals(context.getString(R.string.obesity1), BodyIndexCalculator.getBmiGradeText(context, 32));
    }

    @Test
    public void aBmiJustBelowThirtyIsObesityOne() {
        // 86.5 kg at 170 cm
        assertEquals(4, BodyIndexCalculator.getBmiGrade(29.93));
        assertEquals(context.getString(R.string.obesity1), BodyIndexCalculator.getBmiGradeText(context, 29.93));
    }

    @Test
    public void visceralFatWaterAndFatLevels() {
        BodyIndexCalculator calc = BodyIndexCalculator.getInstance(context);
        // The visceral-fat bands end at 9 and 14 inclusive, so 14 is "alter" and 14.1 is "danger".
        assertEquals(context.getString(R.string.standard), calc.getVisceralFatStatus(9));
        assertEquals(context.getString(R.string.alter), calc.getVisceralFatStatus(14));
        assertEquals(context.getString(R.string.danger), calc.getVisceralFatStatus(14.1f));
        assertEquals(2, BodyIndexCalculator.getVisceralFatLevel(14));
        // The first water range of group 1 starts at 55, and the second range of group 0 at 60.
        assertEquals(55, HealthIndexHelper.getWaterRanges(1).get(0).wight, 0.001);
        assertEquals(60, HealthIndexHelper.getWaterRanges(0).get(1).wight, 0.001);
        // With the first argument 1, the grade moves from 1 to 2 by a weight of 60 and to 3 by 66.
        assertEquals(1, BodyIndexCalculator.getWeightGradeByHeight(1, 55));
        assertEquals(2, BodyIndexCalculator.getWeightGradeByHeight(1, 60));
        assertEquals(3, BodyIndexCalculator.getWeightGradeByHeight(1, 66));
        // body fat by age band: a man under 40 is standard up to 21 %, one over 60 up to 24 %
        assertEquals(2, BodyIndexCalculator.getBodyFatLevelByAge(1, 30, 21));
        assertEquals(3, BodyIndexCalculator.getBodyFatLevelByAge(1, 30, 22));
        assertEquals(2, BodyIndexCalculator.getBodyFatLevelByAge(1, 65, 24));
        // With the first argument 0 at age 30, 20 % already gives level 1.
        assertEquals(1, BodyIndexCalculator.getBodyFatLevelByAge(0, 30, 20));
    }

    @Test
    public void bodyCompositionOfAReading() {
        PPUserModel man = new PPUserModel.Builder().setAge(30).setUserHeight(175)
                .setSex(PPUserGender.PPUserGenderMale).build();
        PPDeviceModel scale = new PPDeviceModel("C8:47:8C:00:00:01", "BodyFat Scale1");
        // The calculation type is set before the PPBodyFatModel that receives this device is
        // built.
        scale.deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate;
        // The model gets 70 kg, an impedance of 500, the man and the scale. The expected BMI is 70
        // / 1.75² = 70 / 3.0625 ≈ 22.86, and the standard weight 21.75 × 3.0625 ≈ 66.61.
        PPBodyFatModel fat = new PPBodyFatModel(70, 500, man, scale, PPUnitType.Unit_KG);
        assertEquals(PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeNone, fat.getPpBodyfatErrorType());
        assertEquals(22.86, fat.getPpBMI(), 0.01);
        assertEquals(66.61, fat.getPpBodystandard(), 0.01);
        // without impedance only BMI and standard weight are worked out
        PPBodyFatModel weightOnly = new PPBodyFatModel(70, 0, man, scale, PPUnitType.Unit_KG);
        // An impedance of 0 gives the impedance error and a body-fat percentage of 0, while the
        // BMI still comes out as 22.86.
        assertEquals(PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeImpedance, weightOnly.getPpBodyfatErrorType());
        assertEquals(0, weightOnly.getPpBodyfatPercentage(), 0.0);
        assertEquals(22.86, weightOnly.getPpBMI(), 0.01);
        // age outside 6..99 is reported before weight and height
        PPUserModel child = new PPUserModel.Builder().setAge(5).setUserHeight(110).build();
        // The 5-year-old with a valid weight and height gets the age error.
        assertEquals(PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeAge,
                new PPBodyFatModel(20, 500, child, scale, PPUnitType.Unit_KG).getPpBodyfatErrorType());
    }
}
