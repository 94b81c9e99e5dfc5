/*
 * Holds one category's page of fitness check-ins, nested as content, then pageBean, then results.
 * The ResultsBean here is also the base of CommunityHotClochIn's entry type, so a field added or
 * changed here reaches the hot list too. Only content and results have getters; category and
 * totalPage are read as public fields.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the fitness list of a category on the find page.
 */
public class CommunityList {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Names the category the page belongs to; it has no getter.
         */
        public String category;
        public PageBeanBean pageBean;

        public static class PageBeanBean {
            public int totalPage;
            public List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            /**
             * A check-in: sort 0 has a still image, any other sort a video thumbnail.
             */
            public static class ResultsBean {
                public long uid;
                public String createAccount;
                /**
                 * type and sort are separate ints, and only the meaning of sort is set down here.
                 */
                public int type;
                public int hitCardDays;
                public int sort;
                public String imageUrl;
                public String videoImageUrl;

                public long getUid() {
                    return uid;
                }

                public String getCreateAccount() {
                    return createAccount;
                }

                public int getType() {
                    return type;
                }

                public int getHitCardDays() {
                    return hitCardDays;
                }

                public int getSort() {
                    return sort;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getVideoImageUrl() {
                    return videoImageUrl;
                }
            }
        }
    }
}
