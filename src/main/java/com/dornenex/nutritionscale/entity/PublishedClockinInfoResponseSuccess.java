package com.dornenex.nutritionscale.entity;

/**
 * Answer to publishing a post.
 */
public class PublishedClockinInfoResponseSuccess {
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
