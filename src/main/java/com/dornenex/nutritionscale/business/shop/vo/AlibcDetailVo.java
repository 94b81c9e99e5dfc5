package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

/**
 * A Taobao item the shop page names (bridge type 1010): its id and detail page.
 */
public class AlibcDetailVo implements Serializable {

    public String itemId;
    public String itemDetailUrl;

    public String getItemDetailUrl() {
        return itemDetailUrl;
    }
}
