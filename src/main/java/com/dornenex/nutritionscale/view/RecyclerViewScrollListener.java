package com.dornenex.nutritionscale.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onScrolledToEnd when a list that was scrolled comes to rest and cannot scroll further down.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onScrolledToEnd();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onScrolledToEnd();
        }
    }
}
