/*
 * Classifies a scale from its name and advertising bytes and fills a PPDeviceModel with protocol,
 * connection, power, type and battery settings. getCachedModel supplies one model per device name,
 * and parseAdvertisement then changes that model in place. Two fixed names get a Torre/CC profile
 * and names in the CA list get a CA profile. All other names are classified by the hex length of
 * the advertisement, and the extracted payload, left in advPayload, goes to
 * ProtocolHandler.parseV2 or ProtocolV3Parser.parse according to the chosen protocol.
 */
package unnamed;

import android.text.TextUtils;

import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceCalcuteType;
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceConnectType;
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceFuncType;
import com.norveto.ppscale.vo.PPScaleDefine.PPDevicePowerType;
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceProtocolType;
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceType;

import java.util.HashMap;
import java.util.Map;

public class DeviceModelParser {
    /**
     * Keyed by device name only, so two devices sharing a name share one model object.
     */
    public static Map<String, PPDeviceModel> modelCache = new HashMap();
    /**
     * Hex payload taken by the latest parseAdvertisement call; it stays empty when no branch sets
     * it, as in the Torre branch or a CA V3 advert under 19 bytes.
     */
    public static String advPayload = "";
    /**
     * Returns the cached model for devName; devMac is used only when the model is first created,
     * so a later call with another MAC gets the earlier model.
     */
    public static PPDeviceModel getCachedModel(String devName, String devMac) {
        PPDeviceModel model;
        if (modelCache.containsKey(devName)) {
            model = modelCache.get(devName);
        } else {
            model = new PPDeviceModel(devName, devMac);
            modelCache.put(devName, model);
        }
        return model;
    }

    public static PPDeviceModel parseAdvertisement(byte[] advByte, PPDeviceModel deviceModel) {
        // Cleared first so a payload from the previous advertisement never carries into this one.
        advPayload = "";
        PPScaleDefine.PPDeviceCalcuteType calcuType;
        // CF568 and FUTULA skip payload parsing and get a fixed charge-powered CC profile.
        if (!deviceModel.getDeviceName().equals("CF568") && !deviceModel.getDeviceName().equals("FUTULA")) {
            if (ScaleModelUtils.DeviceNameLists.caDeviceNames.contains(deviceModel.getDeviceName())) {
                if (ScaleModelUtils.DeviceNameLists.v3DeviceNames.contains(deviceModel.getDeviceName())) {
                    deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV3;
                    String advDataStr = HexUtils.bytesToHex(advByte);
                    // Hex text has two characters per byte, so 38 characters means at least 19
                    // bytes; the payload is everything after the first 8 bytes.
                    if (advDataStr.length() >= 38) {
                        advPayload = advDataStr.substring(16);
                    }
                } else {
                    deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV2;
                }

                // Names in the broadcast list are marked not connectable and get the broadcast
                // connect type; other CA names connect directly.
                deviceModel.deviceConnectAbled = !ScaleModelUtils.DeviceNameLists.broadcastDeviceNames.contains(deviceModel.getDeviceName());
                deviceModel.setDeviceConnectType(!ScaleModelUtils.DeviceNameLists.broadcastDeviceNames.contains(deviceModel.getDeviceName()) ? PPDeviceConnectType.PPDeviceConnectTypeDirect : PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeBroadcast);
                deviceModel.devicePowerType = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeBattery;
                deviceModel.deviceType = PPScaleDefine.PPDeviceType.PPDeviceTypeCA;
                deviceModel.setScaleType("ca");
                deviceModel.setBatteryPower(-1);
                deviceModel.deviceAccuracyType = ProtocolHandler.getCaAccuracyType(deviceModel);
                calcuType = PPDeviceCalcuteType.PPDeviceCalcuteTypeNeedNot;
            } else {
                String advDataStr = HexUtils.bytesToHex(advByte);
                Logger2.log("advDataStr = " + advDataStr);
                int power;
                String wlanMac;
                PPDeviceProtocolType protocolType;
                // Under 40 hex chars (20 bytes) the exact length picks the payload window and
                // protocol, checked from longest to shortest; under 8 bytes the protocol is
                // unknown.
                if (advDataStr.length() < 40) {
                    if (advDataStr.length() >= 38) {
                        advPayload = advDataStr.substring(16);
                        deviceModel.setBatteryPower(-1);
                        deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV2;
                    } else if (advDataStr.length() >= 36) {
                        // An 18-byte advert gives 36 hex chars: bytes 6 to 16 become the payload
                        // and the final byte is read as the battery level.
                        String power1 = advDataStr.substring(34);
                        advPayload = advDataStr.substring(12, 34);
                        power = DataDecoder.hexToInt(power1);
                        deviceModel.setBatteryPower(power);
                        protocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV3;
                        deviceModel.deviceProtocolType = protocolType;
                    } else if (advDataStr.length() >= 34) {
                        advPayload = advDataStr.substring(12);
                        deviceModel.setBatteryPower(-1);
                        deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV2;
                    } else if (advDataStr.length() >= 16) {
                        advPayload = advDataStr.substring(0);
                        deviceModel.setBatteryPower(-1);
                        deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV2;
                    } else {
                        deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeUnknow;
                    }
                } else if (!TextUtils.isEmpty(deviceModel.getDeviceName())) {
                    if (deviceModel.getDeviceName().equals("Health Scale")) {
                        advPayload = advDataStr.substring(12, 34);
                        deviceModel.setBatteryPower(-1);
                        deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV2;
                        deviceModel.setDeviceFuncType(PPDeviceFuncType.PPDeviceFuncTypeHistory.getType());
                    } else {
                        // For a 20-byte advert, byte 19 is the battery and bytes 8 to 18 the
                        // payload; 0x5A gives 90, while 0x65 (101) is outside 0-100 and becomes
                        // -1.
                        wlanMac = advDataStr.substring(38, 40);
                        advPayload = advDataStr.substring(16, 38);
                        power = DataDecoder.hexToInt(wlanMac);
                        if (power > 100 || power < 0) {
                            power = -1;
                        }

                        deviceModel.setBatteryPower(power);
                        protocolType = PPDeviceProtocolType.PPDeviceProtocolTypeV3;
                        deviceModel.deviceProtocolType = protocolType;
                    }
                }

                // Only this generic path hands the payload to a protocol parser; any other
                // protocol marks the device type unknown.
                protocolType = deviceModel.deviceProtocolType;
                if (protocolType == PPDeviceProtocolType.PPDeviceProtocolTypeV2) {
                    ProtocolHandler.parseV2(advPayload, deviceModel);
                } else if (protocolType == PPDeviceProtocolType.PPDeviceProtocolTypeV3) {
                    ProtocolV3Parser.parse(advPayload, deviceModel);
                } else {
                    deviceModel.deviceType = PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow;
                }
                // Returns before the assignment below, so this path never sets deviceCalcuteType
                // itself.
                return deviceModel;
            }
        } else {
            deviceModel.deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeTorre;
            deviceModel.deviceConnectAbled = true;
            deviceModel.setDeviceConnectType(PPDeviceConnectType.PPDeviceConnectTypeDirect);
            deviceModel.devicePowerType = PPDevicePowerType.PPDevicePowerTypeCharge;
            deviceModel.deviceType = PPDeviceType.PPDeviceTypeCC;
            deviceModel.setScaleType("cc");
            deviceModel.setDeviceFuncType(15);
            deviceModel.setBatteryPower(-1);
            deviceModel.deviceAccuracyType = ProtocolHandler.getCcAccuracyType(deviceModel);
            calcuType = PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate;
        }

        // Reached only by the Torre and CA branches, each of which picked its calculation type
        // above.
        deviceModel.deviceCalcuteType = calcuType;
        return deviceModel;
    }
}
