package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * A user's page: the profile and one page of the user's posts.
 */
public class GetPersonInfoResponseSuccess {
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
        public UserDetailBean userDetail;
        public int total;
        public List<ClockInEntity> list;

        public UserDetailBean getUserDetail() {
            return userDetail;
        }

        public int getTotal() {
            return total;
        }

        public List<ClockInEntity> getList() {
            return list;
        }

        public static class UserDetailBean {
            public long userId;
            public String account;
            public String userName;
            public String userImageUrl;
            public int followState;
            public int praiseCount;
            public int dynamic;
            public int followCount;
            public int fansCount;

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

            public int getDynamic() {
                return dynamic;
            }

            public int getFollowCount() {
                return followCount;
            }

            public int getFansCount() {
                return fansCount;
            }
        }
    }
}
