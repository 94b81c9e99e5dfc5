// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie:recyclerview-swipe), whose old package the app's older
// screens use: which menu button of which row was clicked, and a way to close that row's menu.
package com.yanzhenjie.recyclerview.swipe;

public final class SwipeMenuBridge {
    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mDirection;
    private final int mPosition;
    private final int mAdapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int position, int adapterPosition) {
        mRecyclerView = recyclerView;
        mDirection = direction;
        mPosition = position;
        mAdapterPosition = adapterPosition;
    }

    public void closeMenu() {
        mRecyclerView.smoothCloseMenu();
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
