package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.entity.FatRecord;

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
     * The locked reading of a body scale frame (unnamed.DataDecoder layout) as a record: weight in
     * kg (number and text), impedance, scale type (the frame's first two characters), the user's
     * unit and the time received. A frame that does not decode gives a record with weight 0.
     */
    public static FatRecord parseScaleLockData(String data, SettingManager settingManager) {
        FatRecord record = new FatRecord();
        DataDecoder.Frame frame = DataDecoder.decodeFrame(data);
        double kg = frame == null ? 0 : frame.weightKg;
        record.setRweight((float) kg);
        record.setSweight(String.valueOf(kg));
        record.setImpedance(frame == null ? 0 : frame.impedance);
        record.setScaleType(data == null || data.length() < 2 ? "" : data.substring(0, 2).toLowerCase());
        record.setUnitType(settingManager.getWeightUnit());
        record.setTimeStamp(System.currentTimeMillis());
        return record;
    }

    /**
     * Shows a weight in kg in the user's unit on the home card: the whole part in tvWeight, the
     * decimal part (".5") in tvWeightDot and the unit in tvUnit.
     */
    public static void setHomeWeightData(Context context, double kg, TextView tvWeight, TextView tvWeightDot, TextView tvUnit, SettingManager settingManager) {
        int unit = settingManager.getWeightUnit();
        showSplit(UtilTooth.keep1Point(getWeightValue(settingManager, (float) kg)), tvWeight, tvWeightDot);
        tvUnit.setText(unitText(context, unit));
    }

    /**
     * Shows the reading of a scale frame while it settles on the home card, converted to the
     * given unit (0 kg, 1 lb, 2 jin); returns it in kg, 0 when the frame does not decode.
     */
    public static float setProcessHomeWeightData(Context context, String data, TextView tvWeight, TextView tvWeightDot, TextView tvUnit, int unit) {
        DataDecoder.Frame frame = DataDecoder.decodeFrame(data);
        if (frame == null) {
            return 0;
        }
        double kg = frame.weightKg;
        float value = unit == 1 ? UtilTooth.kgToLB_ForFatScale(kg) : unit == 2 ? UtilTooth.kgToJin(kg) : UtilTooth.keep1Point3(kg);
        showSplit(UtilTooth.keep1Point(value), tvWeight, tvWeightDot);
        tvUnit.setText(unitText(context, unit));
        return (float) kg;
    }

    private static void showSplit(String text, TextView tvWeight, TextView tvWeightDot) {
        int dot = text.indexOf('.');
        tvWeight.setText(dot < 0 ? text : text.substring(0, dot));
        tvWeightDot.setText(dot < 0 ? "" : text.substring(dot));
    }

    private static String unitText(Context context, int unit) {
        return unit == 1 ? "lb" : unit == 2 ? "斤" : "kg";
    }

    /**
     * Shows the reading of a scale frame (unnamed.DataDecoder layout) as it settles: the value
     * with one decimal in tvWeight and the scale's unit in tvUnit. A kitchen-scale frame
     * (AppConstants.CURRENT_SCALE is KITCHEN_SCALE) holds 0.1 g, any other 0.01 kg; a set bit 7 of
     * the status makes it negative. When given, tvWeightDot takes the decimal part (tvWeight then
     * shows the whole part) and lockView is shown only while the reading is locked. A frame that
     * does not decode changes nothing.
     */
    public static void setProcessWeightData(String data, TextView tvWeight, TextView tvUnit, TextView tvWeightDot, View lockView) {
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
