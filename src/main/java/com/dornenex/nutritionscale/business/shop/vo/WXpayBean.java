package com.dornenex.nutritionscale.business.shop.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A WeChat Pay order as the shop page (bridge type 3) and the order service hand it over: the
 * fields of the WeChat PayReq, plus the order number and a code (0 = the order may be paid).
 */
public class WXpayBean implements Serializable {

    public int code;
    public String orderNo;
    public String appid;
    public String partnerid;
    public String prepayid;
    @JSONField(name = "package")
    @SerializedName(value = "package", alternate = {"packageX"})
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
