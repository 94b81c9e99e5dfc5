package com.dornenex.nutritionscale.entity;

/**
 * Reply to a QQ sign-in that registered a new account: the new user's profile.
 */
public class QQLoginSuccessBean {
    public ContentBean content;

    public static class ContentBean {
        public String id;
        public String userHeadImg;
        public String height;
        public int sex;
        public double targetWeight;
    }
}
