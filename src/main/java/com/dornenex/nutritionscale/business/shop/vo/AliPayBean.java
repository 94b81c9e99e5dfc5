/*
 * Serializable holder for five string fields of a payment result: code, orderNo, orderResult,
 * paymentPlatform and tradeNo. Each field is public and also has a plain getter and setter, so it
 * can be set either way; nothing is validated and every field starts as null.
 */
package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

public class AliPayBean implements Serializable {

    public String code;
    public String orderNo;
    public String orderResult;
    public String paymentPlatform;
    public String tradeNo;

    public String getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderResult() {
        return orderResult;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderResult(String orderResult) {
        this.orderResult = orderResult;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
