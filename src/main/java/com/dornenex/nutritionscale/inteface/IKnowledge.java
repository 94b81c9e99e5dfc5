/*
 * Read access to a knowledge item's ids, title, image, author details, counters, prompt, time and
 * type. Only the comment, praise and reading counts have setters, so callers can change just those
 * three.
 */
package com.dornenex.nutritionscale.inteface;

public interface IKnowledge {
    int getCollectionId();

    int getPraiseState();

    int getKnowledgeId();

    String getKnowledgeTitle();

    String getKnowledgeImageUrl();

    long getUserId();

    String getUserName();

    String getUserAccount();

    String getUserImageUrl();

    int getPraiseCount();

    int getCommentCount();

    String getPrompt();

    long getCreateTime();

    int getReadingQuantity();

    int getType();

    void setCommentCount(int commentCount);

    void setPraiseCount(int praiseCount);

    void setReadingQuantity(int readingQuantity);

}
