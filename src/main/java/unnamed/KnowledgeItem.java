package unnamed;

/**
 * A knowledge article as the lists show it and as a collection cancel reads it.
 */
public interface KnowledgeItem {
    int getCollectionId();

    int getKnowledgeId();

    long getUserId();

    String getUserAccount();

    int getType();

    String getKnowledgeTitle();

    String getPrompt();

    String getKnowledgeImageUrl();

    int getReadingQuantity();

    int getPraiseCount();

    int getCommentCount();

    void setReadingQuantity(int readingQuantity);

    void setPraiseCount(int praiseCount);

    void setCommentCount(int commentCount);
}
