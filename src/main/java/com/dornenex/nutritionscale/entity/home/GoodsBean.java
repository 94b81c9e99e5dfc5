/*
 * Holds a status envelope (code, msg, status, token, totalPage, tips) around a list of item
 * records, each carrying a name, price, image URL, sales volume, sort value, delete flag and
 * create/update timestamps. GoodsBean owns the list and ObjBean describes one entry. Both classes
 * keep all state in public fields that the getters and setters read and write directly, with no
 * checks. GoodsBean.toString appends the list, so printing the envelope also prints every entry.
 */
package com.dornenex.nutritionscale.entity.home;

import java.util.List;

public class GoodsBean {

    /**
     * Every field is public, so callers can bypass the setters entirely; both routes change the
     * same state, and nothing is validated on either path.
     */
    public Object token;
    public int code;
    public Object msg;
    public boolean status;
    /**
     * token, msg, totalPage and tips are typed as Object, so any value can be stored; callers must
     * check the runtime type before casting, or a wrong cast fails with ClassCastException.
     */
    public Object totalPage;
    public Object tips;
    /**
     * May be null if never set; getObj hands back this same list reference, so edits made through
     * it show up in this bean.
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

    /**
     * status defaults to false and code to 0 until set, so a fresh bean cannot be told apart from
     * one explicitly set to those values.
     */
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

    @Override
    public String toString() {
        // Fields are joined with plain concatenation, so null Object fields print as "null", and
        // the list is appended through its own toString, which for standard lists renders each
        // entry via ObjBean.toString.
        return "GoodsBean{" +
                "token=" + token +
                ", code=" + code +
                ", msg=" + msg +
                ", status=" + status +
                ", totalPage=" + totalPage +
                ", tips=" + tips +
                ", obj=" + obj +
                '}';
    }

    /**
     * Static nested, so entries can be created without a GoodsBean instance.
     */
    public static class ObjBean {

        public int sgpId;
        public int sgdId;
        public String name;
        /**
         * Held as a binary double, so a decimal amount such as 19.9 is stored as the nearest
         * representable value and may show small rounding differences in arithmetic.
         */
        public double price;
        public int salesVolume;
        public String imageUrl;
        public int isDelete;
        public Object isPutWay;
        public int sort;
        public int sipId;
        /**
         * createTime and updateTime are longs that default to 0 when never set.
         */
        public long createTime;
        public Object shelfUser;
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

        public Object getIsPutWay() {
            return isPutWay;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public int getSgdId() {
            return sgdId;
        }

        public int getSgpId() {
            return sgpId;
        }

        public Object getShelfUser() {
            return shelfUser;
        }

        public int getSipId() {
            return sipId;
        }

        public int getSort() {
            return sort;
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

        public void setIsPutWay(Object isPutWay) {
            this.isPutWay = isPutWay;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setSgdId(int sgdId) {
            this.sgdId = sgdId;
        }

        public void setSgpId(int sgpId) {
            this.sgpId = sgpId;
        }

        public void setShelfUser(Object shelfUser) {
            this.shelfUser = shelfUser;
        }

        public void setSipId(int sipId) {
            this.sipId = sipId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null name prints as name='null'
            // rather than name=null.
            return "ObjBean{" +
                    "sgpId=" + sgpId +
                    ", sgdId=" + sgdId +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", salesVolume=" + salesVolume +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", isDelete=" + isDelete +
                    ", isPutWay=" + isPutWay +
                    ", sort=" + sort +
                    ", sipId=" + sipId +
                    ", createTime=" + createTime +
                    ", shelfUser=" + shelfUser +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
