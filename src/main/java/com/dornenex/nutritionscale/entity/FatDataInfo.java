/*
 * Holds a result with an int msg, a boolean status, an untyped webError and a single ObjBean
 * record. That record has account ids, a creation date as text, doubles for weight, fat, muscle,
 * water, bones, BMI, protein and fat-free weight, and several int scores. Unlike HistoricalResult,
 * obj is one object rather than a page of entries. Each field is set and read on its own; nothing
 * is validated, converted or derived from another field. A value read back is exactly what was
 * last set, or the Java default 0, 0.0, false or null.
 */
package com.dornenex.nutritionscale.entity;

public class FatDataInfo {

    /**
     * obj is appended through ObjBean.toString, so the whole record appears inline; a null obj
     * prints as null.
     */
    @Override
    public String toString() {
        return "FatDataInfo{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    private int msg;
    private boolean status;
    /**
     * One record, not a list; getObj() is null until setObj runs, so getObj().getWeightKg() on a
     * fresh instance throws NullPointerException.
     */
    private ObjBean obj;
    private Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public static class ObjBean {
        /**
         * createAccount and createDate are wrapped in single quotes because they are Strings.
         * Doubles print via Double.toString, so a weight of 65 shows as weightKg=65.0.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "uid=" + uid +
                    ", accountUid=" + accountUid +
                    ", createAccount='" + createAccount + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", weightKg=" + weightKg +
                    ", isnewblood=" + isnewblood +
                    ", fat=" + fat +
                    ", muscle=" + muscle +
                    ", visceralfat=" + visceralfat +
                    ", metabolize=" + metabolize +
                    ", watercontent=" + watercontent +
                    ", bones=" + bones +
                    ", bmi=" + bmi +
                    ", healthId=" + healthId +
                    ", protein=" + protein +
                    ", nofatWeight=" + nofatWeight +
                    ", obsLevel=" + obsLevel +
                    ", subFat=" + subFat +
                    ", bodyAge=" + bodyAge +
                    ", bodyScore=" + bodyScore +
                    ", bodyType=" + bodyType +
                    ", standardWeight=" + standardWeight +
                    ", impedance=" + impedance +
                    '}';
        }

        private int uid;
        private int accountUid;
        private String createAccount;
        /**
         * Held as text, so date arithmetic needs parsing first. String comparison matches time
         * order only if every value uses the same fixed-width layout.
         */
        private String createDate;
        private double weightKg;
        /**
         * Declared as Object here but as int in HistoricalResult's ListBean, so copying a record
         * there needs a type check and cast. For example, an Integer 1 unboxes to 1, while any
         * other type throws ClassCastException.
         */
        private Object isnewblood;
        private double fat;
        private double muscle;
        /**
         * A double here but an int in HistoricalResult's ListBean; casting 9.5 into that int keeps
         * 9.
         */
        private double visceralfat;
        private double metabolize;
        private double watercontent;
        private double bones;
        private double bmi;
        /**
         * Only the int id is kept; unlike HistoricalResult's ListBean, this class has no
         * healthModel slot beside it.
         */
        private int healthId;
        private double protein;
        private double nofatWeight;
        /**
         * obsLevel, bodyAge, bodyScore and bodyType are ints with no range check, so negative or
         * out-of-range codes are stored as given.
         */
        private int obsLevel;
        private double subFat;
        private int bodyAge;
        private int bodyScore;
        private int bodyType;
        private double standardWeight;
        /**
         * impedance is an int while most other measures are doubles, so a fractional reading must
         * be rounded or cast by the caller before setImpedance.
         */
        private int impedance;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAccountUid() {
            return accountUid;
        }

        public void setAccountUid(int accountUid) {
            this.accountUid = accountUid;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getWeightKg() {
            return weightKg;
        }

        public void setWeightKg(double weightKg) {
            this.weightKg = weightKg;
        }

        public Object getIsnewblood() {
            return isnewblood;
        }

        public void setIsnewblood(Object isnewblood) {
            this.isnewblood = isnewblood;
        }

        public double getFat() {
            return fat;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public double getMuscle() {
            return muscle;
        }

        public void setMuscle(double muscle) {
            this.muscle = muscle;
        }

        public double getVisceralfat() {
            return visceralfat;
        }

        public void setVisceralfat(double visceralfat) {
            this.visceralfat = visceralfat;
        }

        public double getMetabolize() {
            return metabolize;
        }

        public void setMetabolize(double metabolize) {
            this.metabolize = metabolize;
        }

        public double getWatercontent() {
            return watercontent;
        }

        public void setWatercontent(double watercontent) {
            this.watercontent = watercontent;
        }

        public double getBones() {
            return bones;
        }

        public void setBones(double bones) {
            this.bones = bones;
        }

        public double getBmi() {
            return bmi;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public int getHealthId() {
            return healthId;
        }

        public void setHealthId(int healthId) {
            this.healthId = healthId;
        }

        public double getProtein() {
            return protein;
        }

        public void setProtein(double protein) {
            this.protein = protein;
        }

        public double getNofatWeight() {
            return nofatWeight;
        }

        public void setNofatWeight(double nofatWeight) {
            this.nofatWeight = nofatWeight;
        }

        public int getObsLevel() {
            return obsLevel;
        }

        public void setObsLevel(int obsLevel) {
            this.obsLevel = obsLevel;
        }

        public double getSubFat() {
            return subFat;
        }

        public void setSubFat(double subFat) {
            this.subFat = subFat;
        }

        public int getBodyAge() {
            return bodyAge;
        }

        public void setBodyAge(int bodyAge) {
            this.bodyAge = bodyAge;
        }

        public int getBodyScore() {
            return bodyScore;
        }

        public void setBodyScore(int bodyScore) {
            this.bodyScore = bodyScore;
        }

        public int getBodyType() {
            return bodyType;
        }

        public void setBodyType(int bodyType) {
            this.bodyType = bodyType;
        }

        public double getStandardWeight() {
            return standardWeight;
        }

        public void setStandardWeight(double standardWeight) {
            this.standardWeight = standardWeight;
        }

        public int getImpedance() {
            return impedance;
        }

        public void setImpedance(int impedance) {
            this.impedance = impedance;
        }
    }
}
