/*
 * Decodes a version 3 advertisement frame through DataDecoder and copies its codes onto the given
 * PPDeviceModel. The connect and calculation codes are turned into enum values by searching each
 * enum's constants. An undecodable frame, a short-form frame or an unknown family code marks the
 * model unknown and returns before any other field is written.
 */
package unnamed;

import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;

/**
 * Fills a device model from the measurement frame in a version 3 advertisement (see
 * DataDecoder): family, functions, connect and calculation type and accuracy come from the frame;
 * the power type is battery.
 */
public class ProtocolV3Parser {

    public static void parse(String advPayload, PPDeviceModel deviceModel) {
        DataDecoder.Frame frame = DataDecoder.decodeFrame(advPayload);
        // A short-form frame is handled like an undecodable one: only the device type is set, to
        // unknown.
        if (frame == null || frame.shortForm) {
            deviceModel.deviceType = PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow;
            return;
        }
        deviceModel.deviceType = ProtocolHandler.familyOf(frame.familyCode);
        if (deviceModel.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow) {
            return;
        }
        // The scale type is the family code in lowercase hex with no leading zeros; for example,
        // family code 0x2A gives "2a".
        deviceModel.setScaleType(Integer.toHexString(frame.familyCode));
        deviceModel.setDeviceFuncType(frame.funcMask);
        deviceModel.setDeviceConnectType(connectTypeOf(frame.connectCode()));
        deviceModel.deviceCalcuteType = calcuteTypeOf(frame.calcCode());
        deviceModel.deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.fromType(frame.accuracyCode());
        deviceModel.devicePowerType = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeBattery;
    }

    /**
     * Returns the first constant whose getType equals the code, or the unknown constant when none
     * matches. If two constants shared a type value, the one declared first would win.
     */
    public static PPScaleDefine.PPDeviceConnectType connectTypeOf(int code) {
        for (PPScaleDefine.PPDeviceConnectType t : PPScaleDefine.PPDeviceConnectType.values()) {
            if (t.getType() == code) {
                return t;
            }
        }
        return PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeUnknow;
    }

    /**
     * Same search as connectTypeOf, run over the calculation types.
     */
    public static PPScaleDefine.PPDeviceCalcuteType calcuteTypeOf(int code) {
        for (PPScaleDefine.PPDeviceCalcuteType t : PPScaleDefine.PPDeviceCalcuteType.values()) {
            if (t.getType() == code) {
                return t;
            }
        }
        return PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeUnknow;
    }
}
