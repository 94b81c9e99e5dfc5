package com.dornenex.nutritionscale.adapter.baseadapter;

/**
 * List-specific holder type that adds nothing to BaseViewHolder.
 */
public class BaseListViewHolder extends BaseViewHolder {
}
