package com.norveto.ppscale.vo;

/**
 * The kinds a scale is sorted into when its advertisement is parsed. Each getType() is the code
 * used in the scale protocol and in stored records.
 */
public class PPScaleDefine {

    /**
     * Scale families. CA weighs only; CB, CE and CF also measure impedance; CC speaks the Torre
     * protocol. The codes are the device types sent when a scale is bound (1 ca, 2 cf, 3 ce, 4 cb).
     */
    public enum PPDeviceType {
        PPDeviceTypeUnknow(0),
        PPDeviceTypeCA(1),
        PPDeviceTypeCF(2),
        PPDeviceTypeCE(3),
        PPDeviceTypeCB(4),
        PPDeviceTypeCC(5);

        public int type;

        PPDeviceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Direct: results come over a connection. Broadcast: results come in the advertisement.
     */
    public enum PPDeviceConnectType {
        PPDeviceConnectTypeUnknow(0),
        PPDeviceConnectTypeDirect(1),
        PPDeviceConnectTypeBroadcast(2),
        PPDeviceConnectTypeBroadcastOrDirect(3);

        public int type;

        PPDeviceConnectType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Where body composition is worked out: in the scale, in the app directly, by the alternate
     * algorithm, or not at all (weight-only scales).
     */
    public enum PPDeviceCalcuteType {
        PPDeviceCalcuteTypeUnknow(0),
        PPDeviceCalcuteTypeInScale(1),
        PPDeviceCalcuteTypeDirect(2),
        PPDeviceCalcuteTypeAlternate(3),
        PPDeviceCalcuteTypeNeedNot(4);

        public int type;

        PPDeviceCalcuteType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Weight resolution: Point01 shows steps of 0.01 kg, Point005 steps of 0.05 kg, Point1 steps
     * of 0.1 kg.
     */
    public enum PPDeviceAccuracyType {
        PPDeviceAccuracyTypeUnknow(0),
        PPDeviceAccuracyTypePoint01(1),
        PPDeviceAccuracyTypePoint005(2),
        PPDeviceAccuracyTypePoint1(3);

        public int type;

        PPDeviceAccuracyType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static PPDeviceAccuracyType fromType(int type) {
            for (PPDeviceAccuracyType t : values()) {
                if (t.type == type) {
                    return t;
                }
            }
            return PPDeviceAccuracyTypeUnknow;
        }
    }

    /**
     * Functions as bits of one mask; a scale's deviceFuncType is the sum of the bits it has.
     */
    public enum PPDeviceFuncType {
        PPDeviceFuncTypeWeight(0x01),
        PPDeviceFuncTypeFat(0x02),
        PPDeviceFuncTypeHeartRate(0x04),
        PPDeviceFuncTypeHistory(0x08),
        PPDeviceFuncTypeBMDJ(0x10),
        PPDeviceFuncTypeWifi(0x40);

        public int type;

        PPDeviceFuncType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum PPDevicePowerType {
        PPDevicePowerTypeUnknow(0),
        PPDevicePowerTypeBattery(1),
        PPDevicePowerTypeSolar(2),
        PPDevicePowerTypeCharge(3);

        public int type;

        PPDevicePowerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum PPDeviceProtocolType {
        PPDeviceProtocolTypeUnknow(0),
        PPDeviceProtocolTypeV2(2),
        PPDeviceProtocolTypeV3(3),
        PPDeviceProtocolTypeTorre(4);

        public int type;

        PPDeviceProtocolType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
