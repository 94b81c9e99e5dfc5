/*
 * Holds a result with an int status, a text msg and one ContentBean carrying a single weighing
 * entry. That entry has an account, a long createDate, whole-number weight, fat and BMI, a day
 * count and a user id. Fields are only stored and returned; no method checks or computes anything.
 */
package com.dornenex.nutritionscale.entity;

public class CommunityWeighingSignIn {

    /**
     * The status value is printed under the label statu, not status, so a search through logged
     * output has to use that label.
     */
    @Override
    public String toString() {
        return "CommunityWeighingSignIn{" +
                "statu=" + status +
                ", msg='" + msg + '\'' +
                ", content=" + content +
                '}';
    }


    private int status;
    private String msg;
    /**
     * Null until setContent runs, so getContent().getUid() on a fresh instance throws
     * NullPointerException.
     */
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int statu) {
        this.status = statu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        @Override
        public String toString() {
            return "ContentBean{" +
                    "uid=" + uid +
                    ", createAccount='" + createAccount + '\'' +
                    ", createDate=" + createDate +
                    ", weightKg=" + weightKg +
                    ", fat=" + fat +
                    ", bmi=" + bmi +
                    ", weighingdays=" + weighingdays +
                    ", userID=" + userID +
                    '}';
        }

        private int uid;
        private String createAccount;
        /**
         * A long here, unlike the String createDate in FatDataInfo, so moving a value between the
         * two classes needs a conversion.
         */
        private long createDate;
        /**
         * weightKg, fat and bmi are ints here, so a caller holding 65.8 must convert it first, and
         * a plain cast keeps only 65.
         */
        private int weightKg;
        private int fat;
        private int bmi;
        private int weighingdays;
        private int userID;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getWeightKg() {
            return weightKg;
        }

        public void setWeightKg(int weightKg) {
            this.weightKg = weightKg;
        }

        public int getFat() {
            return fat;
        }

        public void setFat(int fat) {
            this.fat = fat;
        }


        public int getBmi() {
            return bmi;
        }

        public void setBmi(int bmi) {
            this.bmi = bmi;
        }

        public int getWeighingdays() {
            return weighingdays;
        }

        public void setWeighingdays(int weighingdays) {
            this.weighingdays = weighingdays;
        }


        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }
    }
}
