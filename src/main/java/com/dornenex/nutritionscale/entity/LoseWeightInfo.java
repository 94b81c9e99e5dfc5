/*
 * Holds a result with an int msg, a boolean status, an untyped webError and one ObjBean payload.
 * The payload carries text fields plus two lists: one of per-entry intake, expenditure and
 * subWeihtKg values, and one of per-entry body measurements. Both list element types order
 * themselves by comparing their createTime strings, so sorting either list with its natural order
 * arranges entries by that text. Every field is public and also has a getter and setter, so
 * callers may read or write either way. Only two getters add null handling, and reading the fields
 * directly skips it.
 */
package com.dornenex.nutritionscale.entity;

import androidx.annotation.NonNull;

import java.util.List;

public class LoseWeightInfo {

    public int msg;
    public ObjBean obj;
    public boolean status;
    /**
     * Declared as Object, so any value or null fits here; toString prints it through that value's
     * own toString.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public Object getWebError() {
        return webError;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Prints obj through ObjBean.toString, so one call shows the whole nested payload including
     * both lists.
     */
    @Override
    public String toString() {
        return "LoseWeightInfo{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * The weight and day values in this class are Strings, not numbers, so callers must parse them
     * before doing arithmetic.
     */
    public static class ObjBean {

        public String central;
        public String diffWeightKg;
        public String durationDay;
        public String foot;
        public String subWeightKg;
        /**
         * An int rather than a boolean, so no code here limits it to 0 or 1.
         */
        public int successful;
        public String title;
        public List<IntakeAndExpendListBean> intakeAndExpendList;
        public List<WeightAvgListBean> weightAvgList;

        public String getCentral() {
            return central;
        }

        /**
         * Returns "" in place of null, so callers can display or test the value without a null
         * check; reading the public field diffWeightKg directly can still yield null.
         */
        public String getDiffWeightKg() {
            return diffWeightKg == null ? "" : diffWeightKg;
        }

        /**
         * Follows the same null-to-empty rule as getDiffWeightKg, so an unset durationDay reads as
         * "".
         */
        public String getDurationDay() {
            return durationDay == null ? "" : durationDay;
        }

        public String getFoot() {
            return foot;
        }

        /**
         * Returns the stored list itself, or null if it was never set, so changes made through the
         * result show up in this object.
         */
        public List<IntakeAndExpendListBean> getIntakeAndExpendList() {
            return intakeAndExpendList;
        }

        /**
         * Unlike getDiffWeightKg, returns the field as it is, so null passes through to the
         * caller.
         */
        public String getSubWeightKg() {
            return subWeightKg;
        }

        public int getSuccessful() {
            return successful;
        }

        public String getTitle() {
            return title;
        }

        public List<WeightAvgListBean> getWeightAvgList() {
            return weightAvgList;
        }

        public void setCentral(String central) {
            this.central = central;
        }

        public void setDiffWeightKg(String diffWeightKg) {
            this.diffWeightKg = diffWeightKg;
        }

        public void setDurationDay(String durationDay) {
            this.durationDay = durationDay;
        }

        public void setFoot(String foot) {
            this.foot = foot;
        }

        public void setIntakeAndExpendList(List<IntakeAndExpendListBean> intakeAndExpendList) {
            this.intakeAndExpendList = intakeAndExpendList;
        }

        public void setSubWeightKg(String subWeightKg) {
            this.subWeightKg = subWeightKg;
        }

        public void setSuccessful(int successful) {
            this.successful = successful;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeightAvgList(List<WeightAvgListBean> weightAvgList) {
            this.weightAvgList = weightAvgList;
        }

        /**
         * Builds the text from the raw fields rather than the getters, so a null durationDay
         * prints as 'null', not the "" that getDurationDay returns.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "title='" + title + '\'' +
                    ", central='" + central + '\'' +
                    ", foot='" + foot + '\'' +
                    ", durationDay='" + durationDay + '\'' +
                    ", subWeightKg='" + subWeightKg + '\'' +
                    ", successful=" + successful +
                    ", weightAvgList=" + weightAvgList +
                    ", intakeAndExpendList=" + intakeAndExpendList +
                    '}';
        }


        /**
         * Each value is a primitive double, so one that is never set reads 0.0 rather than null;
         * the natural order comes from createTime alone.
         */
        public static class IntakeAndExpendListBean implements Comparable<IntakeAndExpendListBean> {

            public String createTime;
            public double expendCalory;
            public double intakeCalory;
            public double subWeihtKg;

            public String getCreateTime() {
                return createTime;
            }

            public double getExpendCalory() {
                return expendCalory;
            }

            public double getIntakeCalory() {
                return intakeCalory;
            }

            public double getSubWeihtKg() {
                return subWeihtKg;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExpendCalory(double expendCalory) {
                this.expendCalory = expendCalory;
            }

            public void setIntakeCalory(double intakeCalory) {
                this.intakeCalory = intakeCalory;
            }

            public void setSubWeihtKg(double subWeihtKg) {
                this.subWeihtKg = subWeihtKg;
            }

            @Override
            public String toString() {
                return "IntakeAndExpendListBean{" +
                        "createTime='" + createTime + '\'' +
                        ", intakeCalory=" + intakeCalory +
                        ", expendCalory=" + expendCalory +
                        ", subWeihtKg=" + subWeihtKg +
                        '}';
            }

            /**
             * Compares createTime strings character by character, so the order is textual: "09"
             * sorts before "10", but "9" sorts after "10". If createTime is null on either side,
             * the comparison throws NullPointerException.
             */
            @Override
            public int compareTo(@NonNull IntakeAndExpendListBean o) {
                //升序排列
                return getCreateTime().compareTo(o.getCreateTime());
            }
        }

        /**
         * Like IntakeAndExpendListBean, it sorts by createTime; every measurement is a primitive
         * double, so a value that is never set reads 0.0.
         */
        public static class WeightAvgListBean implements Comparable<WeightAvgListBean> {

            public String createTime;  //创建时间
            public double weightKg;       //体重
            public double fat;            //脂肪
            public double waterContent;   //水分
            public double muscle;          //肌肉
            /**
             * Stored as it is given; nothing in this class computes it from weightKg.
             */
            public double bmi;

            public double getBmi() {
                return bmi;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getFat() {
                return fat;
            }

            public double getMuscle() {
                return muscle;
            }

            public double getWaterContent() {
                return waterContent;
            }

            public double getWeightKg() {
                return weightKg;
            }

            public void setBmi(double bmi) {
                this.bmi = bmi;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFat(double fat) {
                this.fat = fat;
            }

            public void setMuscle(double muscle) {
                this.muscle = muscle;
            }

            public void setWaterContent(double waterContent) {
                this.waterContent = waterContent;
            }

            public void setWeightKg(double weightKg) {
                this.weightKg = weightKg;
            }

            @Override
            public String toString() {
                return "WeightAvgListBean{" +
                        "createTime='" + createTime + '\'' +
                        ", weightKg=" + weightKg +
                        ", fat=" + fat +
                        ", waterContent=" + waterContent +
                        ", muscle=" + muscle +
                        ", bmi=" + bmi +
                        '}';
            }

            /**
             * Uses the same textual createTime comparison as IntakeAndExpendListBean.compareTo,
             * and throws NullPointerException if either createTime is null.
             */
            @Override
            public int compareTo(@NonNull WeightAvgListBean o) {
                //升序排列
                return getCreateTime().compareTo(o.getCreateTime());
            }
        }
    }
}
