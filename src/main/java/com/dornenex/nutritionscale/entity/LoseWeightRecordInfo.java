/*
 * Holds a result with an int msg, a boolean status, an untyped webError and a list of ObjBean
 * records. Each record has an id, numeric weight, target weight, duration and success values, plus
 * createTime and endTime strings. Unlike LoseWeightInfo.ObjBean, the weights and duration here are
 * numbers, not strings, so no parsing is needed.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class LoseWeightRecordInfo {

    public int msg;
    public boolean status;
    public Object webError;
    /**
     * Stays null until it is set, so callers must handle both a null list and an empty one.
     */
    public List<ObjBean> obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public Object getWebError() {
        return webError;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "LoseWeightRecordInfo{" +
                "msg=" + msg +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public static class ObjBean {

        /**
         * A long, so ids beyond the int range still fit.
         */
        public long tspId;
        public double subWeightKg;
        public double weightKg;
        public double targetWeightKg;
        public int durationDay;
        /**
         * Starts as "", so a record built without a value returns an empty string rather than
         * null; setCreateTime(null) can still make it null.
         */
        public String createTime = "";
        /**
         * An int with no range enforced here.
         */
        public int successful;
        /**
         * Follows the same rule as createTime: it defaults to "" but a setter can still store
         * null.
         */
        public String endTime = "";

        public String getCreateTime() {
            return createTime;
        }

        public int getDurationDay() {
            return durationDay;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getSubWeightKg() {
            return subWeightKg;
        }

        public int getSuccessful() {
            return successful;
        }

        public double getTargetWeightKg() {
            return targetWeightKg;
        }

        public long getTspId() {
            return tspId;
        }

        public double getWeightKg() {
            return weightKg;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDurationDay(int durationDay) {
            this.durationDay = durationDay;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSubWeightKg(double subWeightKg) {
            this.subWeightKg = subWeightKg;
        }

        public void setSuccessful(int successful) {
            this.successful = successful;
        }

        public void setTargetWeightKg(double targetWeightKg) {
            this.targetWeightKg = targetWeightKg;
        }

        public void setTspId(long tspId) {
            this.tspId = tspId;
        }

        public void setWeightKg(double weightKg) {
            this.weightKg = weightKg;
        }

        /**
         * Prints every field and quotes only the two string values.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "tspId=" + tspId +
                    ", subWeightKg=" + subWeightKg +
                    ", weightKg=" + weightKg +
                    ", targetWeightKg=" + targetWeightKg +
                    ", durationDay=" + durationDay +
                    ", createTime='" + createTime + '\'' +
                    ", successful=" + successful +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }
}
