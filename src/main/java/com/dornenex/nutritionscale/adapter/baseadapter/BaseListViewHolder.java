/*
 * Plain list view holder that only passes its item view to BaseViewHolder.
 */
package com.dornenex.nutritionscale.adapter.baseadapter;

import android.view.View;

public class BaseListViewHolder extends BaseViewHolder {

    public BaseListViewHolder(View itemView) {
        super(itemView);
    }
}
