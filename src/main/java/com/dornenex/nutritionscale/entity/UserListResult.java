/*
 * Holds one reply listing an account's users: a status flag, a numeric msg code and tips text,
 * plus one FatherBean and a list of SonBean built on the shared UserBean fields. The two
 * subclasses differ only in the type of grade: an int for the father and a String for each son.
 * The classes hold no logic beyond getters and setters, so whoever maps the reply onto them fills
 * every field.
 */
package com.dornenex.nutritionscale.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The account's users as the server lists them: the main user (father) and the family members
 * (son).
 */
public class UserListResult implements Serializable {

    /**
     * Nothing here ties a msg value to success or failure; status and msg are kept exactly as set.
     */
    private boolean status;
    private int msg;
    private String tips;
    private FatherBean father;
    /**
     * Stays null until set, and getSon returns this same list, so changes made through it change
     * this object.
     */
    private List<SonBean> son;

    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
    public int getMsg() { return msg; }
    public void setMsg(int msg) { this.msg = msg; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public FatherBean getFather() { return father; }
    public void setFather(FatherBean father) { this.father = father; }
    public List<SonBean> getSon() { return son; }
    public void setSon(List<SonBean> son) { this.son = son; }

    @Override
    public String toString() {
        // tips is left out, and father and son print through UserBean.toString, so grade never
        // appears.
        return "UserListResult{status=" + status + ", msg=" + msg + ", father=" + father + ", son=" + son + "}";
    }

    /** A user of the list; birthday is a timestamp in milliseconds. */
    public static class UserBean implements Serializable {
        /**
         * unit and sex are plain int codes whose values this class does not define.
         */
        private long uid;
        private String name;
        private float height;
        private int unit;
        private long birthday;
        private float targetWeightKg;
        private String imageUrl;
        private int sex;

        public long getUid() { return uid; }
        public void setUid(long uid) { this.uid = uid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public float getHeight() { return height; }
        public void setHeight(float height) { this.height = height; }
        public int getUnit() { return unit; }
        public void setUnit(int unit) { this.unit = unit; }
        public long getBirthday() { return birthday; }
        public void setBirthday(long birthday) { this.birthday = birthday; }
        public float getTargetWeightKg() { return targetWeightKg; }
        public void setTargetWeightKg(float targetWeightKg) { this.targetWeightKg = targetWeightKg; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }

        @Override
        public String toString() {
            // Only uid, name, height and sex are printed; birthday, target weight, unit and image
            // are left out.
            return "{uid=" + uid + ", name=" + name + ", height=" + height + ", sex=" + sex + "}";
        }
    }

    /**
     * grade is an int here but a String in SonBean, so code reading grade must know which subclass
     * it holds.
     */
    public static class FatherBean extends UserBean {
        private int grade;

        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
    }

    public static class SonBean extends UserBean {
        private String grade;

        public String getGrade() { return grade; }
        public void setGrade(String grade) { this.grade = grade; }
    }
}
