package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the user's collected knowledge articles.
 */
public class GetKnowledgeCollectionResponseSuccess {
    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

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
        public int total;
        public List<CollectListBean> collectList;

        public int getTotal() {
            return total;
        }

        public List<CollectListBean> getCollectList() {
            return collectList;
        }

        /**
         * A collected article; its collection id is what a cancel sends.
         */
        public static class CollectListBean extends Knowledge {
            public int collectionId;

            public int getCollectionId() {
                return collectionId;
            }
        }
    }
}
