/*
 * Carries a page of comments in the older paged shape: totalPage and totalRecord sit beside a
 * results list of ResultsBean, inside the int msg, boolean status and tips envelope. Unlike
 * CommunityComment, each entry holds userAccount and uid rather than userInfoId and id, so the two
 * entry types are not interchangeable.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * A page of comments in the old paged form.
 */
public class CommunityHitCardCommentMessage {
    public int msg;
    /**
     * There is no isStatus getter; the flag can be read only through the public field.
     */
    public boolean status;
    public String tips;
    public ObjBean obj;

    public int getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public int totalPage;
        public int totalRecord;
        public List<ResultsBean> results;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * A long, so ids beyond the int range keep their value.
             */
            public long uid;
            public String userAccount;
            public String userName;
            public String imageUrl;
            public String content;
            public long createTime;

            public long getUid() {
                return uid;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public String getUserName() {
                return userName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
