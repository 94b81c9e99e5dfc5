/*
 * Holds the collected articles as a bare list under content, with an int status and tips but no
 * page count or total, so the list itself is the only measure of how many there are.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * The user's collected articles in the old {status: 200, content} form.
 */
public class KnowledgeCollection {
    public int status;
    public String tips;
    public List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * knowledgeId is an int while uid is a long; the two are separate ids.
         */
        public int knowledgeId;
        public long uid;
        public String title;
        public String imageUrl;

        public int getKnowledgeId() {
            return knowledgeId;
        }

        public long getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
