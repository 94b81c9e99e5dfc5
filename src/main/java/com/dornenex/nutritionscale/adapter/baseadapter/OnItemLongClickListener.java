/*
 * Callback for a long click on an adapter item, returning a boolean to its caller.
 */
package com.dornenex.nutritionscale.adapter.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseViewHolder holder, ViewGroup parent, View view, int position);
}
