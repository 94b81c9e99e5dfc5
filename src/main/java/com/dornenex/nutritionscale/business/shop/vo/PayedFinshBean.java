/*
 * Serializable response envelope whose nested ObjBean carries a result flag and a url. The top
 * level holds status, msg, tips and webError plus totalPage and totalCount, all public with plain
 * getters and setters and no checks.
 */
package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

public class PayedFinshBean implements Serializable {

    public boolean status;
    public int msg;
    public String tips;
    public Object webError;
    /**
     * totalPage, totalCount and webError are typed Object, so they accept any value and a reader
     * has to cast or inspect it before use.
     */
    public Object totalPage;
    public Object totalCount;
    public ObjBean obj;

    public boolean isStatus() {
        return status;
    }

    public int getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }

    public Object getWebError() {
        return webError;
    }

    public Object getTotalPage() {
        return totalPage;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public void setTotalPage(Object totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested type, so it can be created and serialized without a PayedFinshBean instance;
     * result defaults to false and url to null.
     */
    public static class ObjBean implements Serializable {

        public boolean result;
        public String url;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
