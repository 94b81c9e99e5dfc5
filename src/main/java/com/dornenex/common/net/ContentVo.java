/*
 * A generic response envelope with a status flag, a typed payload in obj, a tips string, paging
 * totals and an int msg, each with a plain getter and setter. The Api interface returns it from
 * every call, with T chosen per endpoint, such as Double for the account balance.
 */
package com.dornenex.common.net;

/**
 * @ClassName ContentVo
 * @Description 数据处理
 */
public class ContentVo<T> extends BaseVo {
    public boolean status;
    public T obj;
    public String tips;
    public int totalPage;
    public int totalCount;
    public int msg;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

}
