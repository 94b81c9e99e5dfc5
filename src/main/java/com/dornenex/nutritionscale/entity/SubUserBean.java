/*
 * Holds the reply to adding a sub-user, extending the shared envelope, with obj giving the stored
 * member's id, name, sex, age, height, avatar, target weight and creation time. The fields are
 * public and the getters return them unchanged.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply of adding a family member: the member as the server stored it.
 */
public class SubUserBean extends BaseModule {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * uid is text here, while the device rows in ThirdPartyEntity use a long uid, so compare
         * ids with care.
         */
        public String uid;
        public String userName;
        public int sex;
        public int age;
        public int heightCm;
        public String headImage;
        public double targetWeightKg;
        /**
         * createTime is a long here but a String in ThirdPartyEntity.UserInfoBean.
         */
        public long createTime;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public int getHeightCm() {
            return heightCm;
        }

        public String getHeadImage() {
            return headImage;
        }

        public double getTargetWeightKg() {
            return targetWeightKg;
        }

        public long getCreateTime() {
            return createTime;
        }

        @Override
        public String toString() {
            // This leaves out headImage and createTime, so logs show only the profile numbers and
            // name.
            return "ObjBean{uid='" + uid + "', userName='" + userName + "', sex=" + sex + ", age=" + age
                    + ", heightCm=" + heightCm + ", targetWeightKg=" + targetWeightKg + '}';
        }
    }
}
