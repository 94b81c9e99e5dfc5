/*
 * Holds a status envelope (code, msg, status, token, totalPage, tips) around a list of ObjBean
 * entries, each carrying an image URL, a type, sort values, a delete flag and create/update
 * timestamps. All state lives in public fields that the getters and setters access directly, with
 * no checks, and neither class overrides toString.
 */
package com.dornenex.nutritionscale.entity.home;

import java.util.List;

public class ShopBannerBean {

    public Object token;
    public int code;
    public Object msg;
    public boolean status;
    public Object totalPage;
    public Object tips;
    /**
     * May be null when never set; getObj returns this same reference, so changes to the list are
     * visible here.
     */
    public List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public Object getTips() {
        return tips;
    }

    public Object getToken() {
        return token;
    }

    public Object getTotalPage() {
        return totalPage;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTips(Object tips) {
        this.tips = tips;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setTotalPage(Object totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Without a toString override, concatenating an entry yields only the class name and hash
     * code, not its field values.
     */
    public static class ObjBean {

        public long createTime;
        public String imageUrl;
        public int isDelete;
        /**
         * sgdId is an Object here but an int in GoodsBean.ObjBean, so moving a value between the
         * two needs a cast or conversion.
         */
        public Object sgdId;
        public int sipId;
        public int sort;
        /**
         * sort is an int, while sorted is an untyped Object whose runtime type must be checked
         * before use.
         */
        public Object sorted;
        public int type;
        public long updateTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public Object getSgdId() {
            return sgdId;
        }

        public int getSipId() {
            return sipId;
        }

        public int getSort() {
            return sort;
        }

        public Object getSorted() {
            return sorted;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setSgdId(Object sgdId) {
            this.sgdId = sgdId;
        }

        public void setSipId(int sipId) {
            this.sipId = sipId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSorted(Object sorted) {
            this.sorted = sorted;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
