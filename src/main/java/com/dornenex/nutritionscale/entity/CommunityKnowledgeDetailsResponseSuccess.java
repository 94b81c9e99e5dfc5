/*
 * Holds one knowledge article for its detail view inside the msg, status and tips envelope.
 * praiseCount, commentCount and readingQuantity are given apart from the lists, so commentlist
 * holds only the first comments while commentCount gives the full number. Comments reuse
 * CommunityComment, the same entry type as the comment page.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One knowledge article with its author, likes, collection state and first comments.
 */
public class CommunityKnowledgeDetailsResponseSuccess {
    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public String userName;
        public String userHeadImage;
        public String knowledgeImageUrl;
        public String content;
        public long createTime;
        public int readingQuantity;
        public int praiseState;
        public int praiseCount;
        /**
         * Head image URLs of likers as plain strings, with no user id beside them, so an entry
         * cannot be traced back to a user.
         */
        public List<String> praiseUserImageArr;
        public int collectionState;
        public int commentCount;
        public List<CommunityComment> commentlist;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public String getKnowledgeImageUrl() {
            return knowledgeImageUrl;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getReadingQuantity() {
            return readingQuantity;
        }

        public int getPraiseState() {
            return praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public List<String> getPraiseUserImageArr() {
            return praiseUserImageArr;
        }

        public int getCollectionState() {
            return collectionState;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<CommunityComment> getCommentlist() {
            return commentlist;
        }
    }
}
