package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;

import java.util.Locale;

/**
 * A weight in kg as text in the given unit with its label. In kg the scale's accuracy decides the
 * decimals (WeightDisplayFormatter); jin (kg × 2) and lb (kg × 2.2046) show one decimal.
 */
public class AccuracyConverter {

    public static String convert(PPUnitType unit, double weightKg, int accuracyType) {
        if (unit == PPUnitType.Unit_JIN) {
            return String.format(Locale.US, "%.1f", weightKg * 2) + DeviceMapper.unitName(null, unit);
        } else if (unit == PPUnitType.Unit_LB) {
            return String.format(Locale.US, "%.1f", weightKg * 2.2046226) + DeviceMapper.unitName(null, unit);
        }
        return WeightDisplayFormatter.format(weightKg, accuracyType);
    }

    public static String convertWithAccuracy(PPUnitType unit, double weightKg, int accuracyType) {
        return convert(unit, weightKg, accuracyType);
    }

    public static String format(PPUnitType unit, double weightKg, int accuracyType) {
        return convert(unit, weightKg, accuracyType);
    }
}
