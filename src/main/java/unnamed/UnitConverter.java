package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPUserModel;

/**
 * The app's weight-unit setting (0 kg, 1 jin, 2 lb) as a scale unit, and the person as the scale
 * accepts it.
 */
public class UnitConverter {

    public static PPUnitType toUnit(int weightUnit) {
        switch (weightUnit) {
            case 1:
                return PPUnitType.Unit_JIN;
            case 2:
                return PPUnitType.Unit_LB;
            default:
                return PPUnitType.Unit_KG;
        }
    }

    public static PPUnitType toWeightUnit(int weightUnit) {
        return toUnit(weightUnit);
    }

    public static PPUnitType getUnitLabel(int weightUnit) {
        return toUnit(weightUnit);
    }

    /**
     * The scale takes heights of 90 to 220 cm and ages of 6 to 99; values outside are brought to
     * the nearest end.
     */
    public static PPUserModel convert(PPUserModel user) {
        PPUserModel.Builder builder = new PPUserModel.Builder();
        if (user != null) {
            builder.setUserHeight(Math.max(90, Math.min(220, user.userHeight)))
                    .setAge(Math.max(6, Math.min(99, user.age)))
                    .setSex(user.sex)
                    .setAthleteMode(user.isAthleteMode);
        }
        return builder.build();
    }
}
