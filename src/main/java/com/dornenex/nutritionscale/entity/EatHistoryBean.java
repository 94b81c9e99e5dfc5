/*
 * Models a wrapped result: an int msg, a status flag, tips text, an untyped webError and an obj
 * payload. The payload holds a count and a list of FoodListBean entries. Each entry is a food
 * record with the same fields as EatHistory except id. All three levels are plain mutable holders.
 * No getter replaces a null, so obj, foodList, tips and each entry's strings may be null when
 * read.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class EatHistoryBean {

    /**
     * Held as an int despite its name; the string text sits in tips.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Typed Object, so its content has no fixed shape here. Check its runtime type before using it
     * as anything more specific.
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

    /**
     * May return null, so check it before reaching into foodList or count.
     */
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
        return "EatHistoryBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * count is stored separately from foodList, so it need not equal foodList.size(). For example,
     * count 40 can arrive with a list of 10 entries. Code that loops should use the list's own
     * size.
     */
    public static class ObjBean {

        public int count;
        public List<FoodListBean> foodList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored reference or null. Unlike the getters in CountBean, there is no
         * empty-list fallback.
         */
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
         * One food entry. Its eleven fields match EatHistory's fields after id one to one, in the
         * same order and with the same types.
         */
        public static class FoodListBean {

            public int tfpId;
            public int foodId;
            public String name;
            public String code;
            public int weight;
            /**
             * As in EatHistory, calorie figures are strings and weights are ints.
             */
            public String calory;
            public String thumbImageUrl;
            public int healthLight;
            public int eatWeight;
            public String eatCalory;
            public String unit;

            public int getTfpId() {
                return tfpId;
            }

            public void setTfpId(int tfpId) {
                this.tfpId = tfpId;
            }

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

            public int getEatWeight() {
                return eatWeight;
            }

            public void setEatWeight(int eatWeight) {
                this.eatWeight = eatWeight;
            }

            public String getEatCalory() {
                return eatCalory;
            }

            public void setEatCalory(String eatCalory) {
                this.eatCalory = eatCalory;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            @Override
            public String toString() {
                // Prints every field and quotes the string ones, so a null name appears as 'null'.
                return "FoodListBean{" +
                        "tfpId=" + tfpId +
                        ", foodId=" + foodId +
                        ", name='" + name + '\'' +
                        ", code='" + code + '\'' +
                        ", weight=" + weight +
                        ", calory='" + calory + '\'' +
                        ", thumbImageUrl='" + thumbImageUrl + '\'' +
                        ", healthLight=" + healthLight +
                        ", eatWeight=" + eatWeight +
                        ", eatCalory='" + eatCalory + '\'' +
                        ", unit='" + unit + '\'' +
                        '}';
            }
        }
    }
}
