/*
 * Holds one page of new-fan rows in the msg/status/tips envelope. Each ListBean implements
 * MessageItem and carries only the follower's ids, name, avatar address and time. The fields are
 * public, and the getters return them unchanged.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

import unnamed.MessageItem;

/**
 * One page of the user's new fans (message centre).
 */
public class MessageCenterFansResponseSuccess {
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
         * total is a separate number from the list, and nothing here checks one against the other.
         */
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A fan row has no content or image fields, unlike the comment and praise rows, so code
         * that takes a MessageItem must not expect them.
         */
        public static class ListBean implements MessageItem {
            public long id;
            public long uid;
            public String userName;
            public String userImageUrl;
            public long createTime;

            public long getId() {
                return id;
            }

            public long getUid() {
                return uid;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
