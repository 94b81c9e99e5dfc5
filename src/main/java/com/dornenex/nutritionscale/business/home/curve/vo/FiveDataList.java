/*
 * Serializable holder for a response with a numeric msg code, a status flag, a tips string, three
 * loosely typed Object fields and a nested ObjBean payload. It has no logic: each getter returns
 * the stored reference and each setter stores its argument as given. ObjBean carries Double lists
 * for several body measurements, each next to a String list named for its times, plus an Integer
 * list of weight accuracy types.
 */
package com.dornenex.nutritionscale.business.home.curve.vo;

import java.io.Serializable;
import java.util.List;

public class FiveDataList implements Serializable {

    public int msg;
    /**
     * Null until it is set, so callers reading obj must handle a missing payload.
     */
    public ObjBean obj;
    public boolean status;
    public String tips;
    /**
     * These three are typed as Object, so they accept whatever value a deserializer or caller
     * assigns, and readers must check the runtime type before using one.
     */
    public Object totalCount;
    public Object totalPage;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public Object getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Object totalPage) {
        this.totalPage = totalPage;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * A static nested class, so it can be built and serialized without an outer FiveDataList
     * instance.
     */
    public static class ObjBean implements Serializable {

        /**
         * Every list starts null and none is copied on get or set, so a caller that changes a
         * returned list changes this object's contents.
         */
        public List<Double> bmi;
        public List<String> bmiTime;
        public List<Double> fat;
        public List<String> fatTime;
        public List<Double> muscle;
        public List<String> muscleTime;
        public List<Double> waterContent;
        public List<String> waterContentTime;
        /**
         * An Integer list that has no matching time list in this class.
         */
        public List<Integer> weightAccuracyTypes;
        public List<Double> weightDouble;
        public List<String> weightTime;

        public List<Double> getBmi() {
            return bmi;
        }

        public void setBmi(List<Double> bmi) {
            this.bmi = bmi;
        }

        public List<String> getBmiTime() {
            return bmiTime;
        }

        public void setBmiTime(List<String> bmiTime) {
            this.bmiTime = bmiTime;
        }

        public List<Double> getFat() {
            return fat;
        }

        public void setFat(List<Double> fat) {
            this.fat = fat;
        }

        public List<String> getFatTime() {
            return fatTime;
        }

        public void setFatTime(List<String> fatTime) {
            this.fatTime = fatTime;
        }

        public List<Double> getMuscle() {
            return muscle;
        }

        public void setMuscle(List<Double> muscle) {
            this.muscle = muscle;
        }

        public List<String> getMuscleTime() {
            return muscleTime;
        }

        public void setMuscleTime(List<String> muscleTime) {
            this.muscleTime = muscleTime;
        }

        public List<Double> getWaterContent() {
            return waterContent;
        }

        public void setWaterContent(List<Double> waterContent) {
            this.waterContent = waterContent;
        }

        public List<String> getWaterContentTime() {
            return waterContentTime;
        }

        public void setWaterContentTime(List<String> waterContentTime) {
            this.waterContentTime = waterContentTime;
        }

        public List<Integer> getWeightAccuracyTypes() {
            return weightAccuracyTypes;
        }

        public void setWeightAccuracyTypes(List<Integer> weightAccuracyTypes) {
            this.weightAccuracyTypes = weightAccuracyTypes;
        }

        public List<Double> getWeightDouble() {
            return weightDouble;
        }

        public void setWeightDouble(List<Double> weightDouble) {
            this.weightDouble = weightDouble;
        }

        public List<String> getWeightTime() {
            return weightTime;
        }

        public void setWeightTime(List<String> weightTime) {
            this.weightTime = weightTime;
        }

    }
}
