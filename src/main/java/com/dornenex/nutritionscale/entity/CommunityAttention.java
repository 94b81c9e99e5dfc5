package com.dornenex.nutritionscale.entity;

/**
 * Answer to a follow or unfollow: followState 0 not following, 1 following, 2 or 3 mutual.
 */
public class CommunityAttention {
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
        public int followState;

        public int getFollowState() {
            return followState;
        }
    }
}
