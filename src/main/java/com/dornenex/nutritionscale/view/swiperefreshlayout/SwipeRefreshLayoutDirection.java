/*
 * Maps the integer codes 0, 1 and 2 to the pull directions of a swipe-refresh layout, with a
 * lookup that falls back to BOTH.
 */
package com.dornenex.nutritionscale.view.swiperefreshlayout;

public enum SwipeRefreshLayoutDirection {

    /** 下拉 */
    TOP(0),
    /** 上拉 */
    BOTTOM(1),
    /** 默认两种状态 */
    BOTH(2);

    public int mValue;

    SwipeRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(); an unmatched code such as 7 returns BOTH rather than null.
     */
    public static SwipeRefreshLayoutDirection getFromInt(int value) {
        for (SwipeRefreshLayoutDirection direction : SwipeRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
