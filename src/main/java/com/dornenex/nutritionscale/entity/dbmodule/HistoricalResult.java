/*
 * Models a returned result that carries a status flag, a numeric code and a list of
 * body-measurement records, where each record is both a database row and a Parcelable.
 * HistoricalResult wraps one ObjBean, which holds a total count and a list of ListBean records.
 * ListBean maps its primitive and String fields to columns of the fatInfoData table through xUtils
 * annotations. writeToParcel and the Parcel constructor move those same fields in one fixed order
 * so a record can be passed between Android components. Fields typed Object live only in memory,
 * since they are neither columns nor parceled.
 */
package com.dornenex.nutritionscale.entity.dbmodule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 返回的实体
 */
public class HistoricalResult {
    /**
     * msg and status are stored as given, and nothing here checks that a false status comes with a
     * null obj, so callers should test obj before reading its list.
     */
    public int msg;
    public boolean status;
    /**
     * Stays null until setObj is called or the field is filled directly; toString then prints
     * obj=null.
     */
    public ObjBean obj;
 


    public int getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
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

    /**
     * Expands the whole tree: ObjBean.toString prints its list, and the list prints every ListBean
     * field by field, so the output grows with the number of records.
     */
    @Override
    public String toString() {
        return "HistoricalResult{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                '}';
    }

    /**
     * Static nested, so new HistoricalResult.ObjBean() works without an enclosing HistoricalResult
     * instance.
     */
    public static class ObjBean {

        /**
         * Kept apart from list and never compared with list.size(), so total can be 25 while list
         * holds 10 entries; loops over records should use list.size().
         */
        public int total;
        /**
         * May be null or empty, and getList returns this same reference, so changes made through
         * the returned list alter this bean.
         */
        public List<ListBean> list;
     

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }
 

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
 
        @Override
        public String toString() {
            return "ObjBean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        /**
         * Each instance is one measurement row of the fatInfoData table and also a Parcelable.
         * Column names match field names except for uid. A field can be renamed in Java as long as
         * its Column name stays the same, because the column name is what ties it to stored
         * rows.
         */
        @Table(name = "fatInfoData")
        public static class ListBean implements Parcelable {

            /**
             * isId makes this the table key, and autoGen = false leaves its value to the caller,
             * so each record needs its uid set before it is saved; two records with the same uid
             * address the same row.
             */
            @Column(name = "id",autoGen = false,isId = true)
            public long uid;
            /**
             * An ordinary long column, not part of the key, so many rows may share one accountUid.
             */
            @Column(name = "accountUid")
            public long accountUid;
            @Column(name = "createAccount")
            public String createAccount;
            /**
             * Kept as text, so any ordering on this column or on createDate compares characters,
             * not times; "9:05" sorts after "10:00" because '9' is greater than '1'.
             */
            @Column(name = "createTime")
            public String createTime;
            @Column(name = "createDate")
            public String createDate;
            @Column(name = "weightKg")
            public double weightKg;
            /**
             * An int rather than a boolean, like isOnline and the other coded fields, so any whole
             * number is stored and parceled as is, with no range check.
             */
            @Column(name = "isnewblood")
            public int isnewblood;
            @Column(name = "fat")
            public double fat;
            @Column(name = "muscle")
            public double muscle;
            @Column(name = "visceralfat")
            public int visceralfat;
            @Column(name = "metabolize")
            public double metabolize;
            @Column(name = "watercontent")
            public double watercontent;
            @Column(name = "bones")
            public double bones;
            @Column(name = "bmi")
            public double bmi;
            /**
             * This field and the other Object-typed ones (newMemberModel, healthModel,
             * changeWeightkg) have no Column annotation, so they get no column in fatInfoData.
             * They are also left out of the parcel, so they only hold values on objects filled in
             * memory.
             */
            public Object userinfoModel;
            public Object newMemberModel;
            /**
             * healthId is a column and is parceled, while healthModel and changeWeightkg beside it
             * are neither, so after a database read or unparceling only the id is present.
             */
            @Column(name = "healthId")
            public int healthId;
            public Object healthModel;
            public Object changeWeightkg;
            @Column(name = "protein")
            public double protein;
            @Column(name = "nofatWeight")
            public double nofatWeight;
            @Column(name = "obsLevel")
            public int obsLevel;
            @Column(name = "subFat")
            public double subFat;
            @Column(name = "bodyAge")
            public int bodyAge;
            @Column(name = "bodyScore")
            public int bodyScore;
            @Column(name = "bodyType")
            public int bodyType;
            @Column(name = "standardWeight")
            public double standardWeight;
            @Column(name = "impedance")
            public int impedance;
            @Column(name = "isOnline")
            public int isOnline;
            @Column(name = "age")
            public int age;
            @Column(name = "sex")
            public int sex;
            @Column(name = "height")
            public double height;
            @Column(name = "infoId")
            public String infoId;
            @Column(name = "heartRate")
            public int heartRate;
            @Column(name = "scaleType")
            public String scaleType;
            /**
             * The last column, and also the last value written to and read from a Parcel.
             */
            @Column(name = "accuracyType")
            public int accuracyType;


            public long getAccountUid() {
                return accountUid;
            }

            public int getAccuracyType() {
                return accuracyType;
            }

            public int getAge() {
                return age;
            }

            public double getBmi() {
                return bmi;
            }

            public int getBodyAge() {
                return bodyAge;
            }

            public int getBodyScore() {
                return bodyScore;
            }

            public int getBodyType() {
                return bodyType;
            }

            public double getBones() {
                return bones;
            }

            /**
             * Returns null on any ListBean built from a Parcel, since the Parcel constructor never
             * sets this field, and having no Column it is not filled from the table either.
             */
            public Object getChangeWeightkg() {
                return changeWeightkg;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getFat() {
                return fat;
            }

            public int getHealthId() {
                return healthId;
            }

            /**
             * Same as the other Object getters: only a value set in memory on this instance comes
             * back here.
             */
            public Object getHealthModel() {
                return healthModel;
            }

            public int getHeartRate() {
                return heartRate;
            }

            public double getHeight() {
                return height;
            }

            public int getImpedance() {
                return impedance;
            }

            public String getInfoId() {
                return infoId;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public int getIsnewblood() {
                return isnewblood;
            }

            public double getMetabolize() {
                return metabolize;
            }

            public double getMuscle() {
                return muscle;
            }

            /**
             * Returns null after unparceling, because newMemberModel is skipped on both the write
             * and the read side.
             */
            public Object getNewMemberModel() {
                return newMemberModel;
            }

            public double getNofatWeight() {
                return nofatWeight;
            }

            public int getObsLevel() {
                return obsLevel;
            }

            public double getProtein() {
                return protein;
            }

            public String getScaleType() {
                return scaleType;
            }

            public int getSex() {
                return sex;
            }

            public double getStandardWeight() {
                return standardWeight;
            }

            public double getSubFat() {
                return subFat;
            }

            /**
             * Returns the id column's key value; it is 0 if it was never set, since long fields
             * default to 0.
             */
            public long getUid() {
                return uid;
            }

            /**
             * userinfoModel is never restored from a Parcel, so this returns null on unparceled
             * copies.
             */
            public Object getUserinfoModel() {
                return userinfoModel;
            }

            public int getVisceralfat() {
                return visceralfat;
            }

            public double getWatercontent() {
                return watercontent;
            }

            public double getWeightKg() {
                return weightKg;
            }

            public void setAccountUid(long accountUid) {
                this.accountUid = accountUid;
            }

            public void setAccuracyType(int accuracyType) {
                this.accuracyType = accuracyType;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setBmi(double bmi) {
                this.bmi = bmi;
            }

            public void setBodyAge(int bodyAge) {
                this.bodyAge = bodyAge;
            }

            public void setBodyScore(int bodyScore) {
                this.bodyScore = bodyScore;
            }

            public void setBodyType(int bodyType) {
                this.bodyType = bodyType;
            }

            public void setBones(double bones) {
                this.bones = bones;
            }

            /**
             * The value is kept only in memory; saving or parceling this ListBean drops it.
             */
            public void setChangeWeightkg(Object changeWeightkg) {
                this.changeWeightkg = changeWeightkg;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFat(double fat) {
                this.fat = fat;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            public void setHealthModel(Object healthModel) {
                this.healthModel = healthModel;
            }

            public void setHeartRate(int heartRate) {
                this.heartRate = heartRate;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setImpedance(int impedance) {
                this.impedance = impedance;
            }

            public void setInfoId(String infoId) {
                this.infoId = infoId;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public void setIsnewblood(int isnewblood) {
                this.isnewblood = isnewblood;
            }

            public void setMetabolize(double metabolize) {
                this.metabolize = metabolize;
            }

            public void setMuscle(double muscle) {
                this.muscle = muscle;
            }

            public void setNewMemberModel(Object newMemberModel) {
                this.newMemberModel = newMemberModel;
            }

            public void setNofatWeight(double nofatWeight) {
                this.nofatWeight = nofatWeight;
            }

            public void setObsLevel(int obsLevel) {
                this.obsLevel = obsLevel;
            }

            public void setProtein(double protein) {
                this.protein = protein;
            }

            public void setScaleType(String scaleType) {
                this.scaleType = scaleType;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setStandardWeight(double standardWeight) {
                this.standardWeight = standardWeight;
            }

            public void setSubFat(double subFat) {
                this.subFat = subFat;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            /**
             * Like setChangeWeightkg, the value is lost on saving or parceling.
             */
            public void setUserinfoModel(Object userinfoModel) {
                this.userinfoModel = userinfoModel;
            }

            public void setVisceralfat(int visceralfat) {
                this.visceralfat = visceralfat;
            }

            public void setWatercontent(double watercontent) {
                this.watercontent = watercontent;
            }

            public void setWeightKg(double weightKg) {
                this.weightKg = weightKg;
            }

            /**
             * Prints all fields, including the four Object ones, so this text can show values that
             * a saved or parceled copy would lack.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "uid=" + uid +
                        ", accountUid=" + accountUid +
                        ", createAccount='" + createAccount + '\'' +
                        ", createTime='" + createTime + '\'' +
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
                        ", isOnline=" + isOnline +
                        ", age=" + age +
                        ", sex=" + sex +
                        ", height=" + height +
                        ", infoId='" + infoId + '\'' +
                        ", heartRate=" + heartRate +
                        ", scaleType='" + scaleType + '\'' +
                        ", accuracyType=" + accuracyType +
                        '}';
            }

            /**
             * Returns 0 because the parcel holds only numbers and strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 32 values in a fixed order that the Parcel constructor reads back one for
             * one. A Parcel stores no field names, so both sides must keep the same order and
             * types; if weightKg were written after fat, the weight would be read back as fat and
             * the fat as weight.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.uid);
                dest.writeLong(this.accountUid);
                // writeString accepts null and readString returns null for it, so a missing
                // createAccount, createTime, createDate, infoId or scaleType survives the round
                // trip.
                dest.writeString(this.createAccount);
                dest.writeString(this.createTime);
                dest.writeString(this.createDate);
                dest.writeDouble(this.weightKg);
                // An int here is matched by readInt in the constructor; changing only one side to
                // a double would shift every later value, since a double takes eight bytes and an
                // int four.
                dest.writeInt(this.isnewblood);
                dest.writeDouble(this.fat);
                dest.writeDouble(this.muscle);
                dest.writeInt(this.visceralfat);
                dest.writeDouble(this.metabolize);
                dest.writeDouble(this.watercontent);
                dest.writeDouble(this.bones);
                dest.writeDouble(this.bmi);
                // healthId follows bmi directly because userinfoModel and newMemberModel, declared
                // between them, are not written.
                dest.writeInt(this.healthId);
                // protein follows healthId because healthModel and changeWeightkg are skipped as
                // well.
                dest.writeDouble(this.protein);
                dest.writeDouble(this.nofatWeight);
                dest.writeInt(this.obsLevel);
                dest.writeDouble(this.subFat);
                dest.writeInt(this.bodyAge);
                dest.writeInt(this.bodyScore);
                dest.writeInt(this.bodyType);
                dest.writeDouble(this.standardWeight);
                dest.writeInt(this.impedance);
                dest.writeInt(this.isOnline);
                dest.writeInt(this.age);
                dest.writeInt(this.sex);
                dest.writeDouble(this.height);
                dest.writeString(this.infoId);
                dest.writeInt(this.heartRate);
                dest.writeString(this.scaleType);
                // The last value written; a new field must be appended here and read at the same
                // point at the end of the Parcel constructor.
                dest.writeInt(this.accuracyType);
            }

            /**
             * Needed because declaring ListBean(Parcel) removes the implicit no-argument
             * constructor, so without it new ListBean() would not compile, and mappers that create
             * objects by reflection, such as the database layer, need it too.
             */
            public ListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel wrote, and leaves the four Object fields
             * null because they are never read.
             */
            public ListBean(Parcel in) {
                this.uid = in.readLong();
                this.accountUid = in.readLong();
                this.createAccount = in.readString();
                this.createTime = in.readString();
                this.createDate = in.readString();
                this.weightKg = in.readDouble();
                this.isnewblood = in.readInt();
                this.fat = in.readDouble();
                this.muscle = in.readDouble();
                this.visceralfat = in.readInt();
                this.metabolize = in.readDouble();
                this.watercontent = in.readDouble();
                this.bones = in.readDouble();
                this.bmi = in.readDouble();
                // Read right after bmi to mirror writeToParcel, which skips the two Object fields
                // between them.
                this.healthId = in.readInt();
                this.protein = in.readDouble();
                this.nofatWeight = in.readDouble();
                this.obsLevel = in.readInt();
                this.subFat = in.readDouble();
                this.bodyAge = in.readInt();
                this.bodyScore = in.readInt();
                this.bodyType = in.readInt();
                this.standardWeight = in.readDouble();
                this.impedance = in.readInt();
                this.isOnline = in.readInt();
                this.age = in.readInt();
                this.sex = in.readInt();
                this.height = in.readDouble();
                this.infoId = in.readString();
                this.heartRate = in.readInt();
                this.scaleType = in.readString();
                this.accuracyType = in.readInt();
            }

            /**
             * Android finds this public static final field by its exact name when rebuilding
             * ListBean objects from a Parcel, so renaming it or making it non-static breaks
             * unparceling.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, so the ordering rule there governs
                    // every object created here.
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, which Android then
                    // fills when unparceling an array of ListBean.
                    return new ListBean[size];
                }
            };
        }
    }
}
