/*
 * Combines a user's profile and a page of posts in one reply. userDetail reuses
 * CommunityPersonData.ObjBean through an empty subclass, and list holds ClockInEntity entries with
 * total beside them.
 */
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

        /**
         * An empty subclass, so every field and getter comes from CommunityPersonData.ObjBean.
         */
        public static class UserDetailBean extends CommunityPersonData.ObjBean {
        }
    }
}
