/*
 * Models a response envelope whose obj holds a total, an isPush flag and a list of ClockInEntity
 * items. Every type here has only getters and setters and no toString override, so printing one
 * gives the default Object form.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * 打卡列表用户相关信息
 */
public class FocusOnListEntity {

    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Static nested, so it can be created without an outer FocusOnListEntity instance.
     */
    public static class ObjBean {

        /**
         * Stored as received and never compared with list.size(), so it can differ from the number
         * of entries held.
         */
        public int total;
        /**
         * An int rather than a boolean, so any integer can be stored here and callers decide which
         * values count.
         */
        public int isPush;
        public List<ClockInEntity> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getIsPush() {
            return isPush;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
        }

        public List<ClockInEntity> getList() {
            return list;
        }

        public void setList(List<ClockInEntity> list) {
            this.list = list;
        }


    }
}
