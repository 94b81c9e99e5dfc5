/*
 * Callback passing an item's holder, view, touch event and position, returning a boolean.
 */
package com.dornenex.nutritionscale.adapter.baseadapter;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchListener {
    boolean onItemTouch(BaseViewHolder holder, View view, MotionEvent event, int position);
}
