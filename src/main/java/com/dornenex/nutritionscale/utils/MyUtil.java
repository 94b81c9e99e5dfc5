package com.dornenex.nutritionscale.utils;

import android.view.View;
import android.widget.TextView;

import com.dornenex.nutritionscale.constants.AppConstants;

import unnamed.DataDecoder;
import unnamed.DeviceMapper;

/**
 * Weight display helpers of the legacy scale screens. Unit codes of SettingManager.getWeightUnit:
 * 0 kg, 1 lb, 2 jin.
 */
public class MyUtil {

    /** The weight in kg shown in the user's unit with one decimal and the unit, e.g. "65.0kg". */
    public static String getWeight(SettingManager settingManager, double kg) {
        switch (settingManager.getWeightUnit()) {
            case 1:
                return UtilTooth.kgToLB_ForFatScale(kg) + "lb";
            case 2:
                return UtilTooth.kgToJin(kg) + "斤";
            default:
                return UtilTooth.keep1Point(kg) + "kg";
        }
    }

    /** The weight in kg as a number in the user's unit (kg, lb or jin), e.g. 65.0 kg gives 143.3 for lb. */
    public static float getWeightValue(SettingManager settingManager, float kg) {
        switch (settingManager.getWeightUnit()) {
            case 1:
                return UtilTooth.kgToLB_ForFatScale(kg);
            case 2:
                return UtilTooth.kgToJin(kg);
            default:
                return UtilTooth.keep1Point3(kg);
        }
    }

    /**
     * Shows the reading of a scale frame (unnamed.DataDecoder layout) as it settles: the value
     * with one decimal in tvWeight and the scale's unit in tvUnit. A kitchen-scale frame
     * (AppConstants.CURRENT_SCALE is KITCHEN_SCALE) holds 0.1 g, any other 0.01 kg; a set bit 7 of
     * the status makes it negative. When given, tvWeightDot takes the decimal part (tvWeight then
     * shows the whole part) and lockView is shown only while the reading is locked. A frame that
     * does not decode changes nothing.
     */
    public static void setProcessWeightData1(String data, TextView tvWeight, TextView tvUnit, TextView tvWeightDot, View lockView) {
        DataDecoder.Frame frame = DataDecoder.decodeFrame(data);
        if (frame == null) {
            return;
        }
        boolean kitchen = AppConstants.KITCHEN_SCALE.equals(AppConstants.CURRENT_SCALE);
        double value = (kitchen ? frame.rawWeight / 10.0 : frame.weightKg) * (frame.isNegative() ? -1 : 1);
        String text = UtilTooth.keep1Point(value);
        if (tvWeightDot != null) {
            int dot = text.indexOf('.');
            tvWeight.setText(text.substring(0, dot));
            tvWeightDot.setText(text.substring(dot));
        } else {
            tvWeight.setText(text);
        }
        tvUnit.setText(DeviceMapper.unitName(tvUnit.getContext(), frame.unit));
        if (lockView != null) {
            lockView.setVisibility(frame.isLocked() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
