package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * The platform's links for the account: shop goods and orders, dietitian service, and the
 * customer-service WeChat and QQ group.
 */
public class PlatformInfoQuery extends BaseModule {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        public String shopGoodsUrl;
        public String shopOrderUrl;
        public String dieticianServiceUrl;
        public String weChatNum;
        public String qqGroupNum;
        public String lossTeamUrl;

        public String getShopGoodsUrl() {
            return shopGoodsUrl;
        }

        public void setShopGoodsUrl(String shopGoodsUrl) {
            this.shopGoodsUrl = shopGoodsUrl;
        }

        public String getShopOrderUrl() {
            return shopOrderUrl;
        }

        public void setShopOrderUrl(String shopOrderUrl) {
            this.shopOrderUrl = shopOrderUrl;
        }

        public String getDieticianServiceUrl() {
            return dieticianServiceUrl;
        }

        public void setDieticianServiceUrl(String dieticianServiceUrl) {
            this.dieticianServiceUrl = dieticianServiceUrl;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public void setWeChatNum(String weChatNum) {
            this.weChatNum = weChatNum;
        }

        public String getQqGroupNum() {
            return qqGroupNum;
        }

        public void setQqGroupNum(String qqGroupNum) {
            this.qqGroupNum = qqGroupNum;
        }

        public String getLossTeamUrl() {
            return lossTeamUrl;
        }
    }
}
