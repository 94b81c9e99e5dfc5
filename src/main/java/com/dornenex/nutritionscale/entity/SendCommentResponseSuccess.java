/*
 * Holds the reply to posting a comment in the msg/status/tips envelope, with obj holding the
 * stored CommunityComment.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Answer to a comment: the comment as stored.
 */
public class SendCommentResponseSuccess {
    public int msg;
    public boolean status;
    public String tips;
    /**
     * If the reply carries no comment, obj stays null.
     */
    public CommunityComment obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public CommunityComment getObj() {
        return obj;
    }
}
