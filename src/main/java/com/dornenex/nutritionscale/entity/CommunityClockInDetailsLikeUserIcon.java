/*
 * Holds the like list of one post inside the msg, status and tips envelope: totalRecord gives the
 * count and results the likers, each with avatar, user id and account.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Who liked a post: the count.
 */
public class CommunityClockInDetailsLikeUserIcon {
    public int msg;
    /**
     * There is no isStatus getter, so the success flag is read from the public field.
     */
    public boolean status;
    public String tips;
    public ObjBean obj;

    public int getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * totalRecord is kept apart from results, so the count can be read without walking the
         * list.
         */
        public int totalRecord;

        public int getTotalRecord() {
            return totalRecord;
        }

        public java.util.List<ResultsBean> results;

        public java.util.List<ResultsBean> getResults() {
            return results;
        }

        /**
         * One user who liked the post, shown by avatar.
         */
        public static class ResultsBean {
            public String userImageUrl;
            public long userId;
            public String praiseAccount;

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public long getUserId() {
                return userId;
            }

            public String getPraiseAccount() {
                return praiseAccount;
            }
        }
    }
}
