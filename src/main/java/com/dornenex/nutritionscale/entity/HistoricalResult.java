/*
 * Holds a result with an int msg, a boolean status and an ObjBean that wraps an int total plus a
 * list of ListBean measurement records. ListBean is also mapped to the xUtils table fatInfoData,
 * and each field marked @Column becomes a column. The four Object-typed fields without @Column
 * live only in memory and are lost after a save and reload. Apart from the annotations, every type
 * here only stores and returns values; nothing in this file opens the database or runs queries.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class HistoricalResult {

    private int msg;
    private boolean status;
    private ObjBean obj;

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

    /**
     * toString nests three levels: obj prints through ObjBean.toString, which prints list, which
     * prints each ListBean. One call can therefore produce a very long line for a full page.
     */
    @Override
    public String toString() {
        return "HistoricalResult{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                '}';
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }


    /**
     * total and list are stored separately, and nothing checks total against list.size(). For
     * example, total may be 250 while list holds 10 entries.
     */
    public static class ObjBean {
        @Override
        public String toString() {
            return "ObjBean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }
        private int total;
        /**
         * Null until setList runs, so getObj().getList() may be null even when status is true.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * xUtils uses the table name fatInfoData for this class, so renaming it points reads at a
         * different table and leaves old rows behind. ListBean relies on its implicit no-argument
         * constructor, which xUtils needs to build the rows it loads.
         */
        @Table(name = "fatInfoData")
        public static class ListBean {

        @Override
        public String toString() {
            return "ListBean{" +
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
                    ", userinfoModel=" + userinfoModel +
                    ", newMemberModel=" + newMemberModel +
                    ", healthId=" + healthId +
                    ", healthModel=" + healthModel +
                    ", changeWeightkg=" + changeWeightkg +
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

        /**
         * uid is the primary key, stored in column id, and autoGen is false, so xUtils never
         * assigns it and the caller must set it before saving. An unset uid stays 0, so two unset
         * records share key 0 and collide.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private int uid;
        @Column(name = "accountUid")
        private int accountUid;
        @Column(name = "createAccount")
        private String createAccount;
        /**
         * createDate is stored and compared as text, so date order in queries holds only when
         * every value uses the same fixed-width layout.
         */
        @Column(name = "createDate")
        private String createDate;
        @Column(name = "weightKg")
        private double weightKg;
        /**
         * isnewblood and visceralfat are ints here, whereas FatDataInfo's record holds them as
         * Object and double. Copying from there needs a cast; for example, visceralfat 9.5 cast to
         * int becomes 9.
         */
        @Column(name = "isnewblood")
        private int isnewblood;
        @Column(name = "fat")
        private double fat;
        @Column(name = "muscle")
        private double muscle;
        @Column(name = "visceralfat")
        private int visceralfat;
        @Column(name = "metabolize")
        private double metabolize;
        @Column(name = "watercontent")
        private double watercontent;
        @Column(name = "bones")
        private double bones;
        @Column(name = "bmi")
        private double bmi;
        private Object userinfoModel;
        private Object newMemberModel;
        @Column(name = "healthId")
        private int healthId;
        private Object healthModel;
        private Object changeWeightkg;
        @Column(name = "protein")
        private double protein;
        @Column(name = "nofatWeight")
        private double nofatWeight;
        /**
         * obsLevel, bodyAge, bodyScore and bodyType are stored as given; no range is checked
         * before they reach the table.
         */
        @Column(name = "obsLevel")
        private int obsLevel;
        @Column(name = "subFat")
        private double subFat;
        @Column(name = "bodyAge")
        private int bodyAge;
        @Column(name = "bodyScore")
        private int bodyScore;
        @Column(name = "bodyType")
        private int bodyType;
        @Column(name = "standardWeight")
        private double standardWeight;
        @Column(name = "impedance")
        private int impedance;

        /**
         * Returns the primary-key value; changing it on a loaded record and saving again targets a
         * different row from the one loaded.
         */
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

        public int getIsnewblood() {
            return isnewblood;
        }

        public void setIsnewblood(int isnewblood) {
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

        public int getVisceralfat() {
            return visceralfat;
        }

        public void setVisceralfat(int visceralfat) {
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

        public Object getUserinfoModel() {
            return userinfoModel;
        }

        public void setUserinfoModel(Object userinfoModel) {
            this.userinfoModel = userinfoModel;
        }

        public Object getNewMemberModel() {
            return newMemberModel;
        }

        public void setNewMemberModel(Object newMemberModel) {
            this.newMemberModel = newMemberModel;
        }

        public int getHealthId() {
            return healthId;
        }

        public void setHealthId(int healthId) {
            this.healthId = healthId;
        }

        public Object getHealthModel() {
            return healthModel;
        }

        public void setHealthModel(Object healthModel) {
            this.healthModel = healthModel;
        }

        /**
         * changeWeightkg is typed Object, not double like weightKg, so arithmetic needs a type
         * check and cast. For example, a Double 1.5 unboxes to 1.5, while null throws
         * NullPointerException on unboxing.
         */
        public Object getChangeWeightkg() {
            return changeWeightkg;
        }

        public void setChangeWeightkg(Object changeWeightkg) {
            this.changeWeightkg = changeWeightkg;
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
}
