/*
 * Maps one scale user onto a row of the xUtils table "userModel". id is the key, and the caller
 * sets it because autoGen is false. Height, target weight and the age parts are numeric columns,
 * while sex, level, group, birth and weightUnit are stored as text, so readers must parse those
 * themselves. Getters and setters only copy values; nothing here keeps id and uid equal or ties
 * ageYear and ageMonth to birth.
 */
package com.dornenex.nutritionscale.entity.dbmodule;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A user of the scale (the account holder or a family member), kept in the xUtils table
 * "userModel". id and uid carry the same server uid.
 */
@Table(name = "userModel")
public class UserModel {

    /**
     * The key comes from the caller and is not generated.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    @Column(name = "uid")
    private long uid;
    @Column(name = "userName")
    private String userName;
    @Column(name = "group")
    private String group;
    @Column(name = "sex")
    private String sex;
    @Column(name = "level")
    private String level;
    /**
     * The stored column name comes from the annotation, so renaming the field or its accessors
     * alone keeps the column bheigth.
     */
    @Column(name = "bheigth")
    private float bheigth;
    /**
     * birth is text, with ageYear and ageMonth stored beside it; nothing derives one from the
     * others, so all three must be updated together for them to agree.
     */
    @Column(name = "birth")
    private String birth;
    @Column(name = "ageYear")
    private int ageYear;
    @Column(name = "ageMonth")
    private int ageMonth;
    @Column(name = "targetWeight")
    private float targetWeight;
    @Column(name = "weightUnit")
    private String weightUnit;
    /**
     * Kept as plain text; the class does not check its form.
     */
    @Column(name = "per_photo")
    private String per_photo;
    /**
     * A plain int that reads 0 until set; its values are not defined here.
     */
    @Column(name = "userType")
    private int userType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getBheigth() {
        return bheigth;
    }

    public void setBheigth(float bheigth) {
        this.bheigth = bheigth;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getAgeYear() {
        return ageYear;
    }

    public void setAgeYear(int ageYear) {
        this.ageYear = ageYear;
    }

    public int getAgeMonth() {
        return ageMonth;
    }

    public void setAgeMonth(int ageMonth) {
        this.ageMonth = ageMonth;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getPer_photo() {
        return per_photo;
    }

    public void setPer_photo(String per_photo) {
        this.per_photo = per_photo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // Leaves out group, level, ageMonth and weightUnit.
        return "UserModel{" +
                "id=" + id +
                ", uid=" + uid +
                ", userName='" + userName + '\'' +
                ", sex='" + sex + '\'' +
                ", bheigth=" + bheigth +
                ", birth='" + birth + '\'' +
                ", ageYear=" + ageYear +
                ", targetWeight=" + targetWeight +
                ", per_photo='" + per_photo + '\'' +
                ", userType=" + userType +
                '}';
    }
}
