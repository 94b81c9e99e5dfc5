package com.dornenex.nutritionscale.entity;

/**
 * Answer to deleting a post.
 */
public class DelClockInResponseSuccess {
    public int msg;
    public boolean status;
    public String tips;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }
}
