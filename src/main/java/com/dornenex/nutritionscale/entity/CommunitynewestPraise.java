/*
 * Holds a page of the newest likes under content, with no status fields and no getters above
 * ResultsBean, so entries are reached as content.results. Each entry pairs the liker's name and
 * image with a message and the image of the liked check-in.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the newest likes of the user's check-ins.
 */
public class CommunitynewestPraise {
    public ContentBean content;

    public static class ContentBean {
        public List<ResultsBean> results;

        public static class ResultsBean {
            public String userName;
            public String userImageUrl;
            public String message;
            public String hitCardImageUrl;

            public String getUserName() {
                return userName;
            }

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public String getMessage() {
                return message;
            }

            public String getHitCardImageUrl() {
                return hitCardImageUrl;
            }
        }
    }
}
