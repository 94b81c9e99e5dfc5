package com.dornenex.nutritionscale.business.shop.vo;

import java.io.Serializable;

/**
 * A link the shop page asks the app to open (bridge type 1012): the ShopRouter code of the target
 * and the link itself.
 */
public class H5LinkVo implements Serializable {

    public int type;
    public String link;

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
