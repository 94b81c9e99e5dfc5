/*
 * Holds a reply with an int status, a tips text and a list of ContentBean articles, each with an
 * id, a type, a creator account, an image address and a prompt. Every field is public and read
 * through plain getters; there are no setters and no logic.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * The articles of one category in the old {status: 200, content} form.
 */
public class KnowledgeDetailList {
    public int status;
    public String tips;
    /**
     * If this field is never set, it stays null and getContent returns null, so check it before
     * iterating.
     */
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
        public int knowledgeId;
        public int type;
        public String createAccount;
        public String imageUrl;
        public String prompt;

        public int getKnowledgeId() {
            return knowledgeId;
        }

        public int getType() {
            return type;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrompt() {
            return prompt;
        }
    }
}
