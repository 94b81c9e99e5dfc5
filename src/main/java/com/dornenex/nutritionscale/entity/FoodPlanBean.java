/*
 * Holds one food-plan reply. An envelope with a numeric msg, a status flag and an untyped webError
 * wraps an ObjBean payload, which pairs a suggest text with a list of food entries. All classes
 * are plain data holders with public fields plus getters and setters, so both routes reach the
 * same state. None is Parcelable, and nothing validates values. Unset references stay null, so a
 * reader walking from the envelope to the list and its entries needs a null check at each step.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class FoodPlanBean {

    public int msg;
    public boolean status;
    public ObjBean obj;
    /**
     * webError is typed Object, so a reader must check its runtime type before casting it; msg and
     * status read 0 and false when unset.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        return "FoodPlanBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    public static class ObjBean {

        @Override
        public String toString() {
            return "ObjBean{" +
                    "suggest='" + suggest + '\'' +
                    ", booheeFoods=" + booheeFoods +
                    '}';
        }

        public String suggest;
        /**
         * The list is stored and returned by reference, so changes made through any holder of that
         * reference show up here, and null and empty are different states.
         */
        public List<BooheeFoodsBean> booheeFoods;

        public String getSuggest() {
            return suggest;
        }

        public List<BooheeFoodsBean> getBooheeFoods() {
            return booheeFoods;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setBooheeFoods(List<BooheeFoodsBean> booheeFoods) {
            this.booheeFoods = booheeFoods;
        }

        /**
         * One food entry. calorie is its only numeric field. Every other field, dietNumber,
         * dietWeight and parentId included, is a String, so any arithmetic on them needs parsing
         * first and must cope with null.
         */
        public static class BooheeFoodsBean {

            public double calorie;
            public String code;
            public String dietNumber;
            public String dietWeight;
            public String imageUrl;
            public String mealTimes;
            public String name;
            public String parentId;
            public String unit;

            public double getCalorie() {
                return calorie;
            }

            public String getCode() {
                return code;
            }

            public String getDietNumber() {
                return dietNumber;
            }

            public String getDietWeight() {
                return dietWeight;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getMealTimes() {
                return mealTimes;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public String getUnit() {
                return unit;
            }

            public void setCalorie(double calorie) {
                this.calorie = calorie;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDietNumber(String dietNumber) {
                this.dietNumber = dietNumber;
            }

            public void setDietWeight(String dietWeight) {
                this.dietWeight = dietWeight;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setMealTimes(String mealTimes) {
                this.mealTimes = mealTimes;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Prints the fields in an order unlike their declaration, starting with name. An unset
             * String prints as null and an unset calorie as 0.0.
             */
            @Override
            public String toString() {
                return "BooheeFoodsBean{" +
                        "name='" + name + '\'' +
                        ", dietWeight='" + dietWeight + '\'' +
                        ", calorie=" + calorie +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", code='" + code + '\'' +
                        ", dietNumber='" + dietNumber + '\'' +
                        ", unit='" + unit + '\'' +
                        ", mealTimes='" + mealTimes + '\'' +
                        ", parentId='" + parentId + '\'' +
                        '}';
            }
        }
    }
}
