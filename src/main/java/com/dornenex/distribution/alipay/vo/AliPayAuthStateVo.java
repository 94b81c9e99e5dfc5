package com.dornenex.distribution.alipay.vo;

import java.io.Serializable;

/**
 * 支付宝认证状态
 */


public class AliPayAuthStateVo implements Serializable {

    /**
     * 支付宝认证地址
     */
    public String oauthUrl;

    /**
     * 是否认证
     */
    public Boolean authorize;

    /**
     * 关联id
     */
    public Integer relationId;
}
