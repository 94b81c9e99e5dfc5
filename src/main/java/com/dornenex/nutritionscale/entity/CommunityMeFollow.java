/*
 * Wraps a list of follow-relation records together with a numeric msg code, a boolean status flag
 * and an untyped webError. Each of these is exposed through public fields plus getters and
 * setters. ObjBean describes one relation: the accounts on both sides of the follow, a user id, a
 * display name, an image URL and an int followState. Nothing is validated or derived, and obj
 * stays null until set.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CommunityMeFollow {


    public int msg;
    public boolean status;
    /**
     * Declared as Object, so any value type can be stored here, and callers must check its runtime
     * type before casting.
     */
    public Object webError;
    public List<ObjBean> obj;

    public int getMsg() {
        return msg;
    }

    /**
     * The printed label is CommunityMeFolloweeActivity rather than this class's name, so log
     * searches for this object must use that label; obj prints each ObjBean through its own
     * toString.
     */
    @Override
    public String toString() {
        return "CommunityMeFolloweeActivity{" +
                "msg=" + msg +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One follow relation: followId and userID are ints while both account fields are strings, and
     * no check ties userAccount or followAccount to userID.
     */
    public static class ObjBean {

        public int followId;
        public String userAccount;
        public String followAccount;
        public int userID;
        public String userName;
        public String userImageUrl;
        public int followState;

        public int getFollowId() {
            return followId;
        }

        public void setFollowId(int followId) {
            this.followId = followId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getFollowAccount() {
            return followAccount;
        }

        public void setFollowAccount(String followAccount) {
            this.followAccount = followAccount;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public void setUserImageUrl(String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        @Override
        public String toString() {
            // String fields are quoted, so a null userName prints as userName='null' and an empty
            // one as userName=''.
            return "ObjBean{" +
                    "followId=" + followId +
                    ", userAccount='" + userAccount + '\'' +
                    ", followAccount='" + followAccount + '\'' +
                    ", userID=" + userID +
                    ", userName='" + userName + '\'' +
                    ", userImageUrl='" + userImageUrl + '\'' +
                    ", followState=" + followState +
                    '}';
        }
    }
}
