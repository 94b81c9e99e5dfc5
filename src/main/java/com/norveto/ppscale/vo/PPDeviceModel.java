/*
 * A mutable record of one scanned scale. The constructor fills only the address and name.
 * Everything else keeps its default until a setter or a direct field write changes it. The enum
 * fields start at their Unknow constants. The protocol, calculation and accuracy types have no
 * setter, so they can only be changed through their public fields.
 */
package com.norveto.ppscale.vo;

/**
 * A scale seen in a scan: its address and name, and what its advertisement says it is.
 */
public class PPDeviceModel {
    public String deviceMac;
    public String deviceName;
    /**
     * rssi has a setter but no getter; it is read through the field or in toString.
     */
    public int rssi;
    public String modelNumber;
    public String serialNumber;
    public String scaleType;
    /**
     * -1 marks a battery level that has not been set.
     */
    public int batteryPower = -1;
    /**
     * A bit mask built from PPScaleDefine.PPDeviceFuncType. For example, weight plus fat is 0x01 |
     * 0x02 = 3. Test a single function with & against its getType().
     */
    public int deviceFuncType;
    /**
     * deviceConnectAbled has no accessor and stays false unless the field is written directly.
     */
    public boolean deviceConnectAbled;

    public PPScaleDefine.PPDeviceType deviceType = PPScaleDefine.PPDeviceType.PPDeviceTypeUnknow;
    public PPScaleDefine.PPDeviceProtocolType deviceProtocolType = PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeUnknow;
    public PPScaleDefine.PPDeviceConnectType deviceConnectType = PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeUnknow;
    public PPScaleDefine.PPDeviceCalcuteType deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeUnknow;
    public PPScaleDefine.PPDeviceAccuracyType deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypeUnknow;
    public PPScaleDefine.PPDevicePowerType devicePowerType = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeUnknow;

    public PPDeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
    }

    public int getDeviceFuncType() {
        return deviceFuncType;
    }

    public void setDeviceFuncType(int deviceFuncType) {
        this.deviceFuncType = deviceFuncType;
    }

    public void setDeviceType(PPScaleDefine.PPDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public PPScaleDefine.PPDeviceConnectType getDeviceConnectType() {
        return deviceConnectType;
    }

    public void setDeviceConnectType(PPScaleDefine.PPDeviceConnectType deviceConnectType) {
        this.deviceConnectType = deviceConnectType;
    }

    public PPScaleDefine.PPDevicePowerType getDevicePowerType() {
        return devicePowerType;
    }

    public PPScaleDefine.PPDeviceAccuracyType getDeviceAccuracyType() {
        return deviceAccuracyType;
    }

    @Override
    public String toString() {
        // The log string leaves out modelNumber, serialNumber and scaleType, so those never show
        // in output built from toString.
        return "PPDeviceModel{" +
                "deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType=" + deviceType +
                ", deviceProtocolType=" + deviceProtocolType +
                ", deviceConnectType=" + deviceConnectType +
                ", deviceCalcuteType=" + deviceCalcuteType +
                ", deviceAccuracyType=" + deviceAccuracyType +
                ", devicePowerType=" + devicePowerType +
                ", deviceFuncType=" + deviceFuncType +
                ", deviceConnectAbled=" + deviceConnectAbled +
                ", batteryPower=" + batteryPower +
                ", rssi=" + rssi +
                '}';
    }
}
