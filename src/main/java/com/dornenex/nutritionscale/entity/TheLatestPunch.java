/*
 * Holds a page of posts with an int status, tips and content carrying totalPage, total and the
 * results rows. Each row gives the poster, the times, the post day count, sort, the images and the
 * like and comment counts. Every field is public, and the getters return the fields as they are.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * The latest posts in the old {status: 200, content} form.
 */
public class TheLatestPunch {
    public int status;
    public String tips;
    public ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * totalPage and total are two separate values, and this class neither works one out from
         * the other nor checks either against results.size().
         */
        public int totalPage;
        public int total;
        public List<ResultsBean> results;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * hid is the row's id and is a long; createAccount is the poster's account as text.
             */
            public long hid;
            public int type;
            public String createAccount;
            public String userName;
            public String userImageUrl;
            public long createTime;
            /**
             * hitCardDays and sort are plain ints with no range check.
             */
            public int hitCardDays;
            public int sort;
            /**
             * It is spelled hitcardImageUrl here, with a lower-case c, unlike hitCardImageUrl in
             * the message-centre rows, so code that reads both must call each class's own getter.
             */
            public String hitcardImageUrl;
            public String videoImageUrl;
            /**
             * The counts are ints that start at 0, so a row where they are never set reads as no
             * likes and no comments.
             */
            public int praiseCount;
            public int commentCount;

            public long getHid() {
                return hid;
            }

            public int getType() {
                return type;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserImageUrl() {
                return userImageUrl;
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

            public String getHitcardImageUrl() {
                return hitcardImageUrl;
            }

            public String getVideoImageUrl() {
                return videoImageUrl;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public int getCommentCount() {
                return commentCount;
            }
        }
    }
}
