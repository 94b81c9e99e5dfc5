/*
 * Callback receiving the holder, parent, clicked view and position of an adapter item.
 */
package com.dornenex.nutritionscale.adapter.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(BaseViewHolder holder, ViewGroup parent, View view, int position);
}
