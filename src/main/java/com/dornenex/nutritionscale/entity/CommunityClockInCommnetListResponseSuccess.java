/*
 * Wraps one page of CommunityComment entries and a total count in the msg, status and tips
 * envelope; the getters hand back the public fields unchanged, so an unset obj or list comes back
 * as null.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the comments of a post or an article.
 */
public class CommunityClockInCommnetListResponseSuccess {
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
        public List<CommunityComment> list;

        public int getTotal() {
            return total;
        }

        public List<CommunityComment> getList() {
            return list;
        }
    }
}
