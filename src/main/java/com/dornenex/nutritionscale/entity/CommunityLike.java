/*
 * Carries a like result as praiseState and praiseCount under the old int status and msg string;
 * CommunityPraiseResponse carries the same two values in the newer envelope and adds the likers'
 * images.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Answer to a like in the old {status: 200, content} form.
 */
public class CommunityLike {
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
        public int praiseState;
        public int praiseCount;

        public int getPraiseState() {
            return praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }
    }
}
