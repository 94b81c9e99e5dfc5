/*
 * Models a response envelope that holds a count and a list of food entries. The outer object
 * carries msg, status, tips and webError beside obj; obj carries count and foodList; each
 * FoodListBean describes one food. All three classes only store and return values. toString on the
 * outer object prints obj, which in turn prints foodList and so every entry in it.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class FavoriteBean {

    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Typed as Object, so any value can be held here and a caller must check its runtime type
     * before using it.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        return "FavoriteBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer FavoriteBean instance. count is stored
     * independently of foodList and is never derived from its size.
     */
    public static class ObjBean {

        public int count;
        /**
         * Left null until set; getFoodList returns it as is, and toString then prints "null"
         * instead of a bracketed list of FoodListBean.toString results.
         */
        public List<FoodListBean> foodList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public void setFoodList(List<FoodListBean> foodList) {
            this.foodList = foodList;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "count=" + count +
                    ", foodList=" + foodList +
                    '}';
        }

        /**
         * Has the same fields as FavoriteFood except its local id, but no code here converts
         * between the two classes.
         */
        public static class FoodListBean {

            public int foodId;
            public String name;
            public String code;
            public int weight;
            /**
             * Held as text while weight is an int, so any calorie arithmetic has to parse this
             * value first.
             */
            public String calory;
            public String thumbImageUrl;
            public int healthLight;
            public int collectionStatus;

            public int getFoodId() {
                return foodId;
            }

            public void setFoodId(int foodId) {
                this.foodId = foodId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getThumbImageUrl() {
                return thumbImageUrl;
            }

            public void setThumbImageUrl(String thumbImageUrl) {
                this.thumbImageUrl = thumbImageUrl;
            }

            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            public int getCollectionStatus() {
                return collectionStatus;
            }

            public void setCollectionStatus(int collectionStatus) {
                this.collectionStatus = collectionStatus;
            }

            @Override
            public String toString() {
                // Each String field is quoted, and null prints as 'null', so an entry with no
                // image shows thumbImageUrl='null'.
                return "FoodListBean{" +
                        "foodId=" + foodId +
                        ", name='" + name + '\'' +
                        ", code='" + code + '\'' +
                        ", weight=" + weight +
                        ", calory='" + calory + '\'' +
                        ", thumbImageUrl='" + thumbImageUrl + '\'' +
                        ", healthLight=" + healthLight +
                        ", collectionStatus=" + collectionStatus +
                        '}';
            }
        }
    }
}
