package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of collected knowledge articles with who collected them and when.
 */
public class CommunityCollectionOfKnowledge {
    public ObjBean obj;

    public static class ObjBean {
        public List<ResultsBean> results;

        public static class ResultsBean extends Knowledge {
            public long collectionTime;

            public long getCollectionTime() {
                return collectionTime;
            }
        }
    }
}
