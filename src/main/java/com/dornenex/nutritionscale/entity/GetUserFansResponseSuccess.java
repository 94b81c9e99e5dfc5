/*
 * Wraps one page of users inside the msg, status and tips envelope, with a total count; each user
 * has an id, name, head image and followState. GetUserFollowResponseSuccess extends this class
 * without change, so the fan and follow pages share one shape and any change here alters both.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of a user's fans.
 */
public class GetUserFansResponseSuccess {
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
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public long userInfoId;
            public String userName;
            public String userHeadImage;
            /**
             * The same int field that CommunityAttention returns after a follow or unfollow.
             */
            public int followState;

            public long getUserInfoId() {
                return userInfoId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeadImage() {
                return userHeadImage;
            }

            public int getFollowState() {
                return followState;
            }
        }
    }
}
