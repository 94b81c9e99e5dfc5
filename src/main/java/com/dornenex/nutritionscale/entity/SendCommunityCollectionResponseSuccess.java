/*
 * Result envelope with a code, a success flag, tips text, an untyped error and a nested object
 * that carries a single integer collectState.
 */
package com.dornenex.nutritionscale.entity;

public class SendCommunityCollectionResponseSuccess {

    public int msg;
    public boolean status;
    public String tips;
    /**
     * This is a nested object rather than a primitive, so obj can be null and callers must check
     * it before calling getCollectState.
     */
    public ObjBean obj;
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Neither this class nor the outer one overrides toString, so printing either one shows only
     * the default class name and hash.
     */
    public static class ObjBean {

        public int collectState;

        public int getCollectState() {
            return collectState;
        }

        public void setCollectState(int collectState) {
            this.collectState = collectState;
        }
    }
}
