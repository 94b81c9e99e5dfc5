/*
 * Holds a result made of an int msg, a boolean status, an untyped webError and a list of ObjBean
 * records, each naming two accounts plus a user id, name, image URL and an int follow state. All
 * state is plain mutable fields set one at a time through setters. Nothing is checked or derived,
 * and toString chains down into each ObjBean's toString.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CommunityMeUserFans {

    /**
     * obj prints through the list's own toString, which calls ObjBean.toString for each element. A
     * null list prints as null and an empty one as [].
     */
    @Override
    public String toString() {
        return "CommunityMeUserFans{" +
                "msg=" + msg +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    private int msg;
    private boolean status;
    /**
     * Typed as Object so any value, including null, fits; callers must test its runtime type
     * before using it.
     */
    private Object webError;
    /**
     * Null until setObj runs, so a loop over getObj() must guard against null as well as an empty
     * list.
     */
    private List<ObjBean> obj;

    public int getMsg() {
        return msg;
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

    public static class ObjBean {
        @Override
        public String toString() {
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

        private int followId;
        private String userAccount;
        private String followAccount;
        private int userID;
        private String userName;
        private String userImageUrl;
        /**
         * An int code whose meaning is not fixed here; it starts at 0, so an unset value reads the
         * same as an explicit 0.
         */
        private int followState;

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
    }
}
