/*
 * RecyclerView view holder base that keeps the item view through the RecyclerView.ViewHolder
 * constructor and offers setters for click, touch and long-click listeners. The constructor is
 * protected, so instances come from subclasses or this package. Each setter has an empty body, so
 * a listener passed in is neither stored nor attached unless a subclass overrides that setter.
 */
package com.dornenex.nutritionscale.adapter.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.adapter.baseadapter.OnItemClickListener;
import com.dornenex.nutritionscale.adapter.baseadapter.OnItemLongClickListener;
import com.dornenex.nutritionscale.adapter.baseadapter.OnItemTouchListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    }


    public void setOnItemTouchListener(final OnItemTouchListener onItemTouchListener) {

    }

    public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {

    }
}
