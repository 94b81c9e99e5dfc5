/*
 * Holds one page of notice rows in the msg/status/tips envelope. Each row implements MessageItem
 * and has only an id, the pushed text and a time. Unlike the other message pages, this class has
 * no getMsg, so msg is read from the field.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

import unnamed.MessageItem;

/**
 * One page of the user's notices (message centre).
 */
public class MessageCenterNoticeResponseSuccess {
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
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A notice row has no uid or user fields, so nothing here links it to another user.
         */
        public static class ListBean implements MessageItem {
            public long id;
            public String pushContent;
            public long createTime;

            public long getId() {
                return id;
            }

            public String getPushContent() {
                return pushContent;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
