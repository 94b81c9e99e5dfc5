/*
 * Wraps the basket's total count as one long value with a getter and a setter; it is 0 until set.
 */
package com.dornenex.nutritionscale.business.recipe2.detail;

import java.io.Serializable;

/**
 * 购物车算总数
 */
public class Recipe2DetailBasketVo implements Serializable {

    /** "totalNum": 0*/
    public long totalNum;

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }
}
