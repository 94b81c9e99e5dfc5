/*
 * Banner list whose status is numeric and whose content holds knowledge entries with an image,
 * title and link.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Knowledge banners in the old {status: 200, content} form.
 */
public class CarouselBanner {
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
        public int knowledgeId;
        public String imageUrl;
        public String title;
        public String link;

        /**
         * knowledgeId is the only field with a getter; the others are read through the public
         * fields.
         */
        public int getKnowledgeId() {
            return knowledgeId;
        }
    }
}
