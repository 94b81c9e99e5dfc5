/*
 * Holds the settings for scanning for and connecting to a BLE scale. A Builder starts with
 * defaults (normal features, flags 0, a 15-second timeout, an empty names list, and an empty mac
 * and name), and build() passes the builder to the constructor, which copies those six fields.
 */
package com.norveto.ppscale.business.ble;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE参数Options
 */
public class BleOptions {

    /**
     * 设备支持的功能
     * 建议使用Builder方式进行配置
     */
    public ScaleFeatures features;
    public int flags;
    public int timeoutSeconds = 15;
    public List<String> names;
    public String mac;
    public String name;
    /**
     * The constructor does not copy this field, so every built instance starts disabled until
     * setEnabled is called.
     */
    public boolean enabled = false;

    /**
     * The names list is assigned by reference, so the built options and the builder share one list
     * object.
     */
    public BleOptions(Builder builder) {
        this.features = builder.features;
        this.names = builder.names;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.mac = builder.mac;
        this.name = builder.name;
        this.flags =  builder.flags;
    }

    public static class Builder {
        public ScaleFeatures features = ScaleFeatures.FEATURES_NORMAL;
        public int flags = 0;
        public int timeoutSeconds = 15;
        public List<String> names = new ArrayList<>();
        public String mac = "";
        public String name = "";

        public BleOptions build() {
            return new BleOptions(this);
        }

        /**
         * Flags
         */
        public BleOptions.Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }
    }

    public enum ScaleFeatures {
        FEATURES_WEIGHT(0x0001),
        FEATURES_FAT(0x0002),
        FEATURES_HEART_RATE(0x0004),
        FEATURES_HISTORY(0x0008),
        /*骨密度&肌肉*/
        FEATURES_BMDJ(0x0010),
        /*定制脂肪率*/
        FEATURES_CALCUTE_IN_SCALE(0x0020),
        /*配网*/
        FEATURES_CONFIG_WIFI(0x0040),
        FEATURES_FOOD_SCALE(0x0080),
        /**
         * Bits 0x01 through 0x20 OR'd together: weight, fat, heart rate, history, BMDJ and
         * in-scale calculation.
         */
        FEATURES_NORMAL(0x003f),
        /**
         * This is NORMAL plus 0x40 (Wi-Fi config); 0x80 (food scale) is not included.
         */
        FEATURES_ALL(0x007f),
        /**
         * 定制设备, 自定义options, 用上面的枚举值相加获得;
         */
        FEATURES_CUSTORM(0x0000);

        public int type;

        private ScaleFeatures(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Enum constants are single shared instances, so this changes the value that every holder
         * of the constant sees.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    public List<String> getNames() {
        return names;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public ScaleFeatures getFeatures() {
        return features;
    }

    public int getFlags() {
        return flags;
    }

    public String getMac() {
        return mac;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
