/*
 * Base binding for a sport row; its constructor receives four views but passes only the component,
 * root and local field count to ViewDataBinding and stores none of them.
 */
package com.dornenex.nutritionscale.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemYundongListBinding extends ViewDataBinding {

    public ItemYundongListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlYunD, TextView tvSportKcal, TextView tvSportName, TextView tvSportTime) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
