/*
 * Carries one clock-in post as a ContentBean under an int status and a msg string, the reverse of
 * the newer envelope, where msg is an int and status a boolean. Getters return the fields as they
 * stand. An unset sort, followState or praiseState reads as 0, and an unset string reads as null.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Answer to the details of one clock-in in the old {status: 200, content} form.
 */
public class CommunityClockInDetails {
    public int status;
    public String msg;
    public ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Held as a long, so ids beyond the int range keep their value.
         */
        public long uid;
        public String account;
        public String userName;
        public String userImageUrl;
        /**
         * The picture, or for a video (sort 1) the video's address.
         */
        public String imageUrl;
        /**
         * Sits beside imageUrl, which for sort 1 holds the video's address rather than a picture.
         */
        public String videoImageUrl;
        public String content;
        public long createTime;
        public int hitCardDays;
        public int sort;
        /**
         * followState and praiseState are plain ints with no constants here; followState is the
         * same field that CommunityAttention returns after a follow or unfollow.
         */
        public int followState;
        public int praiseState;
        /**
         * 1 when the post is the signed-in user's own.
         */
        public int isCurrentUser;

        public long getUid() {
            return uid;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoImageUrl() {
            return videoImageUrl;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getHitCardDays() {
            return hitCardDays;
        }

        public int getSort() {
            return sort;
        }

        public int getFollowState() {
            return followState;
        }

        public int getPraiseState() {
            return praiseState;
        }

        public int getIsCurrentUser() {
            return isCurrentUser;
        }
    }
}
