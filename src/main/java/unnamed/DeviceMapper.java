/*
 * Turns a scanned PPDeviceModel into the app's Device record, copying only name, address and the
 * numeric type and accuracy codes, and renders a kitchen-scale reading as signed text.
 */
package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.util.Locale;

/**
 * A scanned scale as the app's Device record, and kitchen-scale readings as text.
 */
public class DeviceMapper {

    /**
     * A null model gives a null Device rather than an empty one.
     */
    public static Device toDevice(PPDeviceModel model) {
        if (model == null) {
            return null;
        }
        Device device = new Device();
        device.setDeviceName(model.getDeviceName());
        device.setDeviceAddress(model.getDeviceMac());
        device.setDeviceType(model.deviceType.getType());
        device.setDeviceAccuracyType(model.deviceAccuracyType.getType());
        return device;
    }

    public static String unitName(Context context, PPUnitType unit) {
        if (unit == null) {
            return "kg";
        }
        // A null unit or any unit without its own case falls back to "kg".
        switch (unit) {
            case Unit_LB:
                return "lb";
            case Unit_ST:
                return "st";
            case Unit_JIN:
                return "斤";
            case Unit_G:
                return "g";
            default:
                return "kg";
        }
    }

    /**
     * The reading with its sign, one decimal and the unit, e.g. "-12.5g".
     */
    public static String formatWeightText(Context context, LFFoodScaleGeneral food, PPDeviceModel deviceModel) {
        // thanZero 1 keeps the sign and anything else negates it, so lfWeightKg 12.5 with thanZero
        // 0 gives -12.5; Locale.US keeps the decimal point a dot.
        double value = food.getLfWeightKg() * (food.getThanZero() == 1 ? 1 : -1);
        return String.format(Locale.US, "%.1f", value) + unitName(context, food.getUnit());
    }
}
