/*
 * Data holder for one check-in post: author identity, text and media, like and comment counters
 * with likers' pictures and comments, and the viewer's follow state. The last three getters reuse
 * hitCardId, userInfoId and phoneNum, so a like always targets this post and its author. Setters
 * exist only for the author identity and the like, comment and follow fields.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

import com.dornenex.nutritionscale.inteface.IPraiseInfo;

/**
 * A check-in post as the feeds show it. sort 0 is a picture (hitCardImageUrl), 1 a video with its cover
 * (videoImageUrl). A like request sends the post (resource) and its author.
 */
public class ClockInEntity implements IPraiseInfo {
    public long hitCardId;
    public long userInfoId;
    public String phoneNum;
    public String userName;
    public String userHeadImage;
    public String content;
    public String hitCardImageUrl;
    public String videoImageUrl;
    public long createTime;
    public int hitCardDays;
    public int type;
    public int sort;
    public int width;
    public int height;
    /**
     * praiseCount and praiseState are separate fields, so setting one leaves the other unchanged.
     */
    public int praiseCount;
    public int praiseState;
    public List<String> praiseUserImageArr;
    /**
     * commentCount is kept apart from commentlist, so it need not equal the list's size.
     */
    public int commentCount;
    public List<CommentListBean> commentlist;
    /**
     * followState is independent of the like fields and has its own setter.
     */
    public int followState;

    public long getHitCardId() {
        return hitCardId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public String getContent() {
        return content;
    }

    public String getHitCardImageUrl() {
        return hitCardImageUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHitCardDays() {
        return hitCardDays;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public List<String> getPraiseUserImageArr() {
        return praiseUserImageArr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentListBean> getCommentlist() {
        return commentlist;
    }

    public int getFollowState() {
        return followState;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public void setPraiseUserImageArr(List<String> praiseUserImageArr) {
        this.praiseUserImageArr = praiseUserImageArr;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentlist(List<CommentListBean> commentlist) {
        this.commentlist = commentlist;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    /**
     * Like target id, the same value as getHitCardId.
     */
    public long getResourceId() {
        return hitCardId;
    }

    /**
     * Author of the liked post, read from userInfoId; setUserInfoId therefore also changes who a
     * like is sent to.
     */
    public long getToUserInfoId() {
        return userInfoId;
    }

    /**
     * Author's phone, read from phoneNum; setPhoneNum changes it for likes too.
     */
    public String getToPhoneNum() {
        return phoneNum;
    }

    /**
     * One comment shown under the post, holding only the commenter's name and the text.
     */
    public static class CommentListBean {
        public String userName;
        public String content;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
