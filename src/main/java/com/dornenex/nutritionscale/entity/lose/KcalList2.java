/*
 * Holds one record of an account UID, a count, a create time, an int date, food and sport kalol
 * integers, and a type code. Every field is public and the accessors read and write it directly,
 * with no checks.
 */
package com.dornenex.nutritionscale.entity.lose;

public class KcalList2 {

    public String accountUid;
    public int count;
    /**
     * createTime is a String here, unlike the long createTime in the other records, so it cannot
     * be compared numerically without parsing.
     */
    public String createTime;
    public int date;
    public int foodKalol;
    public int sportKalol;

    public String getAccountUid() {
        return accountUid;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDate() {
        return date;
    }

    public int getFoodKalol() {
        return foodKalol;
    }

    public int getSportKalol() {
        return sportKalol;
    }

    /**
     * Reads the type field declared at the end of the class; Java allows methods to use fields
     * declared later in the body.
     */
    public int getType() {
        return type;
    }

    public void setAccountUid(String accountUid) {
        this.accountUid = accountUid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setFoodKalol(int foodKalol) {
        this.foodKalol = foodKalol;
    }

    public void setSportKalol(int sportKalol) {
        this.sportKalol = sportKalol;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;

}
