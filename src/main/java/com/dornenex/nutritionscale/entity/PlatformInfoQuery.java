/*
 * Holds a platform-info reply that extends the shared envelope, with obj carrying four link
 * addresses. Because obj extends GetDietitianInfo.ContentBean, it also inherits that class's
 * fields, so one object carries both sets of data.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;
import com.dornenex.nutritionscale.entity.netmodule.GetDietitianInfo;

/**
 * The platform's links for the account: shop goods and orders, dietitian service, and the
 * customer-service WeChat and QQ group.
 */
public class PlatformInfoQuery extends BaseModule {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Because of this inheritance, an ObjBean can be passed wherever a
     * GetDietitianInfo.ContentBean is expected.
     */
    public static class ObjBean extends GetDietitianInfo.ContentBean {
        public String shopGoodsUrl;
        public String shopOrderUrl;
        public String dieticianServiceUrl;
        public String lossTeamUrl;

        public String getShopGoodsUrl() {
            return shopGoodsUrl;
        }

        public String getShopOrderUrl() {
            return shopOrderUrl;
        }

        public String getDieticianServiceUrl() {
            return dieticianServiceUrl;
        }

        /**
         * dieticianServiceUrl is the only link with a setter, so callers can replace it after the
         * reply is read; the other links change only through their public fields.
         */
        public void setDieticianServiceUrl(String dieticianServiceUrl) {
            this.dieticianServiceUrl = dieticianServiceUrl;
        }

        public String getLossTeamUrl() {
            return lossTeamUrl;
        }
    }
}
