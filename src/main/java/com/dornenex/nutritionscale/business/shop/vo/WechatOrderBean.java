/*
 * Serializable envelope with the same fields as AliPayOrderBean except that obj is a WXpayBean:
 * msg and status report the outcome, tips carries text and webError an untyped value. Accessors
 * are plain and nothing is checked.
 */
package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

public class WechatOrderBean implements Serializable {

    public int msg;
    public boolean status;
    public String tips;
    public Object webError;
    public WXpayBean obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public Object getWebError() {
        return webError;
    }

    public WXpayBean getObj() {
        return obj;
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

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public void setObj(WXpayBean obj) {
        this.obj = obj;
    }
}
