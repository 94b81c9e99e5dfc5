package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;

/**
 * Version 2 advertisements and the fixed properties of the CA and CC families. A version 2 scale
 * sends only family, status, weight, impedance, unit and heart rate (see DataDecoder); it is
 * connected directly, its body composition is worked out in the app by the alternate algorithm and
 * it weighs in steps of 0.1 kg.
 */
public class ProtocolHandler {

    public static void parseV2(String advPayload, PPDeviceModel deviceModel) {
        DataDecoder.Frame frame = DataDecoder.decodeFrame(advPayload);
        if (frame == null) {
            deviceModel.deviceType = PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow;
            return;
        }
        deviceModel.deviceType = familyOf(frame.familyCode);
        if (deviceModel.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow) {
            return;
        }
        deviceModel.setScaleType(Integer.toHexString(frame.familyCode));
        int func = PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWeight.getType();
        if (deviceModel.deviceType != PPScaleDefine.PPDeviceType.PPDeviceTypeCA) {
            func |= PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeFat.getType();
        }
        if (deviceModel.getDeviceFuncType() == 0) {
            deviceModel.setDeviceFuncType(func);
        }
        deviceModel.setDeviceConnectType(PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect);
        deviceModel.deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate;
        deviceModel.deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint1;
        deviceModel.devicePowerType = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeBattery;
    }

    /**
     * Weight-only scales show steps of 0.05 kg.
     */
    public static PPScaleDefine.PPDeviceAccuracyType getCaAccuracyType(PPDeviceModel deviceModel) {
        return PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005;
    }

    /**
     * Torre scales show steps of 0.01 kg.
     */
    public static PPScaleDefine.PPDeviceAccuracyType getCcAccuracyType(PPDeviceModel deviceModel) {
        return PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01;
    }

    /**
     * Family from the first frame byte: 0xCA, 0xCB, 0xCC, 0xCE or 0xCF; anything else is unknown.
     */
    public static PPScaleDefine.PPDeviceType familyOf(int code) {
        switch (code) {
            case 0xCA:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeCA;
            case 0xCB:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeCB;
            case 0xCC:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeCC;
            case 0xCE:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeCE;
            case 0xCF:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeCF;
            default:
                return PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow;
        }
    }
}
