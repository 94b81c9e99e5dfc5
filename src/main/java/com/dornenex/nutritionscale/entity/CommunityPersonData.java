/*
 * Holds a user's profile card inside the msg, status and tips envelope: identity, followState, and
 * the praise, follow, fans and dynamic counts. GetPersonInfoResponseSuccess.UserDetailBean extends
 * this ObjBean, so these fields also make up the user part of that page.
 */
package com.dornenex.nutritionscale.entity;

/**
 * A user's profile card: counts and whether the viewer follows the user.
 */
public class CommunityPersonData {
    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public long userId;
        public String account;
        public String userName;
        public String userImageUrl;
        /**
         * The same int field that CommunityAttention returns after a follow or unfollow, so the
         * two can be compared directly.
         */
        public int followState;
        public int praiseCount;
        public int followCount;
        public int fansCount;
        public int dynamic;

        public long getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public int getFollowState() {
            return followState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getDynamic() {
            return dynamic;
        }
    }
}
