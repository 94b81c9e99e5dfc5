// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie:recyclerview-swipe), whose old package the app's older
// screens use: the items of the menu on one side of a row.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int mViewType;
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>(2);

    public SwipeMenu(int viewType) {
        mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    public boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    /** Total width of the items, in pixels. */
    public int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mSwipeMenuItems) {
            width += Math.max(0, item.getWidth());
        }
        return width;
    }
}
