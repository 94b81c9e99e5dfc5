// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie:recyclerview-swipe), whose old package the app's older
// screens use.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
