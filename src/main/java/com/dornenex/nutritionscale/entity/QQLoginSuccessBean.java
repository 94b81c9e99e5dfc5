package com.dornenex.nutritionscale.entity;

/**
 * Reply to a QQ sign-in that registered a new account: the new user's profile.
 */
public class QQLoginSuccessBean {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public String id;
        public String userHeadImg;
        public String height;
        public int sex;
        public double targetWeight;

        public String getId() {
            return id;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getHeight() {
            return height;
        }

        public int getSex() {
            return sex;
        }

        public double getTargetWeight() {
            return targetWeight;
        }
    }
}
