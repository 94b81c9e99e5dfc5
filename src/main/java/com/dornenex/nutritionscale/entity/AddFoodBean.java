package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * The foodJson of an add-food request: who eats (accountUid, createAccount), when (createTime
 * "yyyy-MM-dd HH:mm:ss"), the meal type (0 extra meal, 1 breakfast, 2 lunch, 3 dinner) and the
 * foods with their amounts.
 */
public class AddFoodBean {

    public long accountUid;
    public String createAccount;
    public String createTime;
    public int type;
    public List<FoodsBean> foods;

    public void setAccountUid(long accountUid) {
        this.accountUid = accountUid;
    }

    public void setCreateAccount(String createAccount) {
        this.createAccount = createAccount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    @Override
    public String toString() {
        return "AddFoodBean{accountUid=" + accountUid + ", createAccount='" + createAccount + "', createTime='"
                + createTime + "', type=" + type + ", foods=" + foods + '}';
    }

    /**
     * One food: its code, the amount in the given unit (grams for "克") and the package number
     * (dietNumber, empty when none).
     */
    public static class FoodsBean {
        public String code;
        public double weight;
        public String unit;
        public String dietNumber;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDietNumber() {
            return dietNumber;
        }

        public void setDietNumber(String dietNumber) {
            this.dietNumber = dietNumber;
        }

        @Override
        public String toString() {
            return "FoodsBean{code='" + code + "', weight=" + weight + ", unit='" + unit + "', dietNumber='" + dietNumber + "'}";
        }
    }
}
