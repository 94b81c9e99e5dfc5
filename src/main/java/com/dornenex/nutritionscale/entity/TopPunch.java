/*
 * Holds a hot-label reply with an int status, tips and content carrying results rows, each with a
 * uid, a name and an image address. Only the nested beans have getters.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Hot labels in the old {status: 200, content} form.
 */
public class TopPunch {
    /**
     * status, tips and content have no getters, so they are read from the public fields.
     */
    public int status;
    public String tips;
    public ContentBean content;

    public static class ContentBean {
        public List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            public int uid;
            public String name;
            public String imageUrl;

            public int getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
