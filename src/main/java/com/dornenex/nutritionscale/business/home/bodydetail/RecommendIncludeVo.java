/*
 * A serializable data holder with public fields and plain getters: a list of recommended goods
 * plus three string links, each good carrying its own names, links and an integer platform code.
 * Nothing is checked or derived, and any field may be null when absent.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import java.io.Serializable;
import java.util.List;

/**
 * Goods recommended under a body-composition entry (obj of ApiService.getRecommendInclude).
 */
public class RecommendIncludeVo implements Serializable {

    public List<Item> recommendGoodsList;
    public String homeBack;
    public String nutritionService;
    public String byScaleUrl;

    public List<Item> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public String getHomeBack() {
        return homeBack;
    }

    public String getNutritionService() {
        return nutritionService;
    }

    public String getByScaleUrl() {
        return byScaleUrl;
    }

    /**
     * Holds one recommended good. Its fields are set directly, since there are no setters or
     * constructor arguments.
     */
    public static class Item implements Serializable {

        public String itemName;
        public String shopTitle;
        public String itemUrl;
        public String itemDetailUrl;
        public int platform;

        public String getItemName() {
            return itemName;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getItemDetailUrl() {
            return itemDetailUrl;
        }

        public int getPlatform() {
            return platform;
        }
    }
}
