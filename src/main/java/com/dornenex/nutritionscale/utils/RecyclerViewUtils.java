/*
 * Sets up a swipe-to-delete menu on a SwipeMenuRecyclerView: every row gets one red delete button
 * on its right side, and tapping it closes the menu and reports the row's adapter position to a
 * caller-supplied callback.
 */
package com.dornenex.nutritionscale.utils;

import android.graphics.Color;
import android.view.ViewGroup;

import com.alibaba.mtl.log.a_2;
import com.dornenex.nutritionscale.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RecyclerViewUtils {
    public static void iniLeftSlideDel(SwipeMenuRecyclerView swipeMenuRecyclerView, OnSwipeMenuItemClickCallback onSwipeMenuItemClickCallback) {
        // 设置菜单创建器。
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            // Called per item view type; adding nothing to leftMenu leaves that side without a
            // menu.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // 注意：哪边不想要菜单，那么不要添加即可。

                int width = swipeMenuRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dimens_70dp);

                //右侧、可以添加多个。高度使用MATCH_PARENT，保持和Item一样高。
                SwipeMenuItem deleteItem = new SwipeMenuItem(a_2.getContext())
                        .setBackgroundColor(Color.RED)
                        .setTextColor(Color.WHITE)
                        .setText("删除")
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // Width is the dimens_70dp resource in pixels, and MATCH_PARENT height keeps the
                // button as tall as the row.
                rightMenu.addMenuItem(deleteItem);
            }
        });

        swipeMenuRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // 获取RecyclerView的ItemPosition。
                int position = menuBridge.getAdapterPosition();

                // With a null callback the menu still closes but nothing is reported.
                if (onSwipeMenuItemClickCallback != null) {
                    onSwipeMenuItemClickCallback.onSwipeMenuItemClick(position);
                }
            }
        });
    }

    /**
     * Receives the adapter position of the row whose delete button was tapped.
     */
    public interface OnSwipeMenuItemClickCallback {
        void onSwipeMenuItemClick(int position);
    }
}
