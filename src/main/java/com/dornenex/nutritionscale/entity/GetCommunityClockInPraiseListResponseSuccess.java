/*
 * Holds a reply envelope carrying a list of user records: msg, status, a tips text, an untyped
 * webError and an ObjBean with a total count and a list of users. Each user entry has a name,
 * phone number, long id and head-image string. All are plain data holders with public fields plus
 * getters and setters. None defines toString, so printing one shows only the default type-and-hash
 * form.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class GetCommunityClockInPraiseListResponseSuccess {

    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;
    public Object webError;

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

    public Object getWebError() {
        return webError;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public static class ObjBean {

        /**
         * total is stored apart from list, and nothing here ties it to list.size(), so a caller
         * must not assume the two agree. The list may also be null.
         */
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            public String userName;
            public String phoneNum;
            /**
             * userInfoId is a primitive long, so it can never be null and reads 0 when unset.
             */
            public long userInfoId;
            public String userHeadImage;

            public String getUserName() {
                return userName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public long getUserInfoId() {
                return userInfoId;
            }

            public String getUserHeadImage() {
                return userHeadImage;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setUserInfoId(long userInfoId) {
                this.userInfoId = userInfoId;
            }

            public void setUserHeadImage(String userHeadImage) {
                this.userHeadImage = userHeadImage;
            }
        }
    }
}
