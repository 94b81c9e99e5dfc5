/*
 * Holds one page of a user's post cards inside the msg, status and tips envelope, with totalPage
 * and total beside the results list. Each ResultsBean carries a sort value plus both an image URL
 * and a video thumbnail URL, like the entries of CommunityList, but uses hitCardImageUrl in place
 * of imageUrl and account in place of createAccount.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * A user's posts as cards, one page.
 */
public class CommunityPersonalDataCardList {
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
        /**
         * totalPage and total are both given, so paging can stop without counting the results.
         */
        public int totalPage;
        public int total;
        public List<ResultsBean> results;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * A long, so ids beyond the int range keep their value.
             */
            public long hitCardId;
            public String account;
            public int type;
            public int sort;
            public String hitCardImageUrl;
            public String videoImageUrl;
            public int hitCardDays;

            public long getHitCardId() {
                return hitCardId;
            }

            public String getAccount() {
                return account;
            }

            public int getType() {
                return type;
            }

            public int getSort() {
                return sort;
            }

            public String getHitCardImageUrl() {
                return hitCardImageUrl;
            }

            public String getVideoImageUrl() {
                return videoImageUrl;
            }

            public int getHitCardDays() {
                return hitCardDays;
            }
        }
    }
}
