package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of collected knowledge articles with who collected them and when.
 */
public class CommunityCollectionOfKnowledge {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            public String userImageUrl;
            public String userName;
            public String knowledgeImageUrl;
            public String knowledgeTitle;
            public long collectionTime;

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public String getUserName() {
                return userName;
            }

            public String getKnowledgeImageUrl() {
                return knowledgeImageUrl;
            }

            public String getKnowledgeTitle() {
                return knowledgeTitle;
            }

            public long getCollectionTime() {
                return collectionTime;
            }
        }
    }
}
