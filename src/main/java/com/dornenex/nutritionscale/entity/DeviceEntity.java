/*
 * Holds the bound-device list in private fields with getter and setter pairs, unlike the
 * public-field replies nearby. Both this class and ObjBean implement Serializable, so an instance
 * can be passed where a Serializable is needed; under Java serialization the List object held in
 * obj must itself be serializable for that to succeed.
 */
package com.dornenex.nutritionscale.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the bound-device list (ApiUrls.DEVICE_LIST): one entry per scale bound to the account.
 */
public class DeviceEntity implements Serializable {

    private boolean status;
    private int msg;
    private String tips;
    /**
     * A plain list of devices, not a page wrapper, so there is no total or page count.
     */
    private List<ObjBean> obj;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean implements Serializable {

        private long uid;
        /**
         * Stored as a string; the setter makes no format check.
         */
        private String macAddress;
        private String model;
        private String balanceName;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getBalanceName() {
            return balanceName;
        }

        public void setBalanceName(String balanceName) {
            this.balanceName = balanceName;
        }
    }
}
