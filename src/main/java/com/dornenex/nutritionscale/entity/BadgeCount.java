/*
 * A response envelope with an int msg code, a status flag, tips text and an untyped webError,
 * wrapping an ObjBean of four badge counters. Fields are public and mirrored by getters and
 * setters, and nothing is validated or defaulted, so unset counters read 0 and unset objects read
 * null. Printing the outer bean also prints the nested ObjBean through its own toString.
 */
package com.dornenex.nutritionscale.entity;

public class BadgeCount {

    /**
     * An int code rather than a message string; it is kept and printed as given.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Typed as Object, so any assigned value is stored as is and printed with its own toString.
     */
    public Object webError;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // A null obj, tips or webError prints as the text "null" rather than throwing.
        return "BadgeCount{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * Holds the four counters; a missing counter is indistinguishable from a real count of 0,
     * since ints default to 0.
     */
    public static class ObjBean {

        public int noticeBadgeCount;
        public int followBadgeCount;
        public int commentBadgeCount;
        public int praiseBadgeCount;

        public int getNoticeBadgeCount() {
            return noticeBadgeCount;
        }

        public void setNoticeBadgeCount(int noticeBadgeCount) {
            this.noticeBadgeCount = noticeBadgeCount;
        }

        public int getFollowBadgeCount() {
            return followBadgeCount;
        }

        public void setFollowBadgeCount(int followBadgeCount) {
            this.followBadgeCount = followBadgeCount;
        }

        public int getCommentBadgeCount() {
            return commentBadgeCount;
        }

        public void setCommentBadgeCount(int commentBadgeCount) {
            this.commentBadgeCount = commentBadgeCount;
        }

        public int getPraiseBadgeCount() {
            return praiseBadgeCount;
        }

        public void setPraiseBadgeCount(int praiseBadgeCount) {
            this.praiseBadgeCount = praiseBadgeCount;
        }

        @Override
        public String toString() {
            // Lists the four counters in declaration order, as unquoted ints.
            return "ObjBean{" +
                    "noticeBadgeCount=" + noticeBadgeCount +
                    ", followBadgeCount=" + followBadgeCount +
                    ", commentBadgeCount=" + commentBadgeCount +
                    ", praiseBadgeCount=" + praiseBadgeCount +
                    '}';
        }
    }
}
