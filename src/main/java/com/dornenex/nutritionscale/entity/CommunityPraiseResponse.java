/*
 * Carries the result of a like in the msg, status and tips envelope. It holds the same state and
 * count as CommunityLike, and adds the likers' images as bare URL strings, like praiseUserImageArr
 * in CommunityKnowledgeDetailsResponseSuccess.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Answer to a like: the new state, count and the likers' head images.
 */
public class CommunityPraiseResponse {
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
        public int praiseState;
        public int praiseCount;
        public List<String> praiseImageArr;

        public int getPraiseState() {
            return praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public List<String> getPraiseImageArr() {
            return praiseImageArr;
        }
    }
}
