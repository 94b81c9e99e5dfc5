/*
 * Holds one page of like rows in the msg/status/tips envelope. Each row names the user who liked a
 * post and gives that post's picture or video image. Rows implement SelectableItem rather than
 * MessageItem or CommentItem, so they go only to code that works with that interface.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

import unnamed.SelectableItem;

/**
 * One page of the likes of the user's posts (message centre).
 */
public class MessageCenterPraiseResponseSuccess {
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
        public int total;
        /**
         * The list stays null if it is never set, and getList returns it unchanged, so check for
         * null before looping.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The fields match the comment row except commentContent, so the rows cannot be used in
         * place of comment entries. Either image address may be null when it is never set.
         */
        public static class ListBean implements SelectableItem {
            public long id;
            public long uid;
            public String userName;
            public String userImageUrl;
            public long createTime;
            public String hitCardImageUrl;
            public String videoImageUrl;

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

            public String getHitCardImageUrl() {
                return hitCardImageUrl;
            }

            public String getVideoImageUrl() {
                return videoImageUrl;
            }
        }
    }
}
