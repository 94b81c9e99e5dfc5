/*
 * Mutable record for one knowledge post together with its author's name, image, account and id,
 * implementing IKnowledge so callers can read it through that interface. Reading, praise and
 * comment counts are plain ints that callers replace through setters; nothing here increments them
 * or keeps them non-negative. Only some accessors override IKnowledge; createTime, praiseState,
 * userName and userImageUrl are reachable only through this class.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.inteface.IKnowledge;

/**
 * 知识-动态
 */
public class Knowledge implements IKnowledge {
    /**
     * userId is a long, matching the long returned by the overriding getUserId.
     */
    public long userId;
    public String userName;
    public String userImageUrl;
    public String userAccount;
    public int knowledgeId;
    public String knowledgeTitle;
    public String prompt;
    public String knowledgeImageUrl;
    public int readingQuantity;
    public int praiseCount;
    public int commentCount;
    /**
     * createTime is a long and has no IKnowledge override, so interface-only callers cannot read
     * it.
     */
    public long createTime;
    public int type;
    /**
     * praiseState is kept apart from praiseCount, and changing one does not change the other.
     */
    public int praiseState;

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getKnowledgeId() {
        return knowledgeId;
    }

    @Override
    public String getKnowledgeImageUrl() {
        return knowledgeImageUrl;
    }

    @Override
    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    @Override
    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    @Override
    public String getPrompt() {
        return prompt;
    }

    @Override
    public int getReadingQuantity() {
        return readingQuantity;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Declared by IKnowledge, so code holding only the interface can replace the comment count.
     */
    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeImageUrl(String knowledgeImageUrl) {
        this.knowledgeImageUrl = knowledgeImageUrl;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    @Override
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public void setReadingQuantity(int readingQuantity) {
        this.readingQuantity = readingQuantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every stored field. The constant from getCollectionId is not included, since no
        // field backs it.
        return "Knowledge{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", knowledgeId=" + knowledgeId +
                ", knowledgeTitle='" + knowledgeTitle + '\'' +
                ", prompt='" + prompt + '\'' +
                ", knowledgeImageUrl='" + knowledgeImageUrl + '\'' +
                ", readingQuantity=" + readingQuantity +
                ", praiseCount=" + praiseCount +
                ", commentCount=" + commentCount +
                ", createTime=" + createTime +
                ", type=" + type +
                ", praiseState=" + praiseState +
                '}';
    }

    /**
     * Always returns 0 because this class stores no collection id. Callers reading through
     * IKnowledge cannot tell this apart from a real id of 0.
     */
    @Override
    public int getCollectionId() {
        return 0;
    }
}
