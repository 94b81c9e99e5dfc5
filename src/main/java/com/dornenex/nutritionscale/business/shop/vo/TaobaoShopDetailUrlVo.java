/*
 * Serializable holder for a single itemDetailUrl string, public and with a plain getter and
 * setter.
 */
package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

public class TaobaoShopDetailUrlVo implements Serializable {
    public String itemDetailUrl;

    public String getItemDetailUrl() {
        return itemDetailUrl;
    }

    public void setItemDetailUrl(String itemDetailUrl) {
        this.itemDetailUrl = itemDetailUrl;
    }
}
