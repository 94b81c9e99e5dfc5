/*
 * Base binding for a list row that keeps only the foodName TextView plus a bindable Sport, mSport;
 * the other views passed to the constructor are not stored as fields.
 */
package com.dornenex.nutritionscale.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornenex.nutritionscale.entity.Sport;

public abstract class ItemFoodListBinding extends ViewDataBinding {

    @NonNull
    public final TextView foodName;

    @Bindable
    public Sport mSport;

    public ItemFoodListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFood, TextView tvHealthLightType, TextView tvSportKcal, TextView foodName, TextView tvSportTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foodName = foodName;
    }
}
