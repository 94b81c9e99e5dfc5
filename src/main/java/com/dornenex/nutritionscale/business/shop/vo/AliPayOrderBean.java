/*
 * Serializable envelope around an AliPayBean: status and msg carry the outcome, tips a message
 * string, webError an untyped value and obj the payment details. Fields are public with plain
 * accessors.
 */
package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

public class AliPayOrderBean implements Serializable {

    public int msg;
    public boolean status;
    public String tips;
    public Object webError;
    /**
     * AliPayBean is Serializable too, so the details are written along with this envelope; obj
     * stays null until set.
     */
    public AliPayBean obj;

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

    public AliPayBean getObj() {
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

    public void setObj(AliPayBean obj) {
        this.obj = obj;
    }
}
