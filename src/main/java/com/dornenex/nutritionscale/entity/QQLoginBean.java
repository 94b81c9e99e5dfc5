package com.dornenex.nutritionscale.entity;

/**
 * Reply to a QQ sign-in whose account already exists (content.hasAccount == 1): the account's profile.
 */
public class QQLoginBean {
    public ContentBean content;

    public static class ContentBean {
        public String id;
        public String token;
        public String phone;
        public String password;
        public String userHeadImg;
        public String birthday;
        public String height;
        public int sex;
        public double targetWeight;
        public int hasAccount;

        public String getToken() {
            return token;
        }
    }
}
