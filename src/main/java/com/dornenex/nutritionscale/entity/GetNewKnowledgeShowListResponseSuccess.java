/*
 * Wraps one page of Knowledge entries and a total count in the msg, status and tips envelope; the
 * shape matches the comment page, with Knowledge in place of CommunityComment.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the knowledge list.
 */
public class GetNewKnowledgeShowListResponseSuccess {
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
        public List<Knowledge> list;

        public int getTotal() {
            return total;
        }

        public List<Knowledge> getList() {
            return list;
        }
    }
}
