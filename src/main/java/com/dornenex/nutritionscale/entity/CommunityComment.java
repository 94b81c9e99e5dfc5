/*
 * Holds one comment as public fields with getters only; both the comment page and the knowledge
 * detail reply use it as their entry type.
 */
package com.dornenex.nutritionscale.entity;

/**
 * A comment on a post or an article, with its author.
 */
public class CommunityComment {
    public long id;
    /**
     * The author's user id, separate from id.
     */
    public long userInfoId;
    public String userName;
    public String imageUrl;
    public String content;
    public long createTime;

    public long getId() {
        return id;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
