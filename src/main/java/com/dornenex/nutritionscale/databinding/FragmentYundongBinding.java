package com.dornenex.nutritionscale.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.dornenex.nutritionscale.view.swiperefreshlayout.SwipeRefreshLayout;

/**
 * Binding of the sport list layout (fragment_yundong): the search field, the list, its refresh
 * layout and the "nothing found" hint. The layout has no variables.
 */
public abstract class FragmentYundongBinding extends ViewDataBinding {

    @NonNull
    public final IconCenterSearchEditText edtSearch;

    @NonNull
    public final RecyclerView lvSportList1;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvHintNone;

    public FragmentYundongBinding(Object _bindingComponent, View _root, int _localFieldCount, IconCenterSearchEditText edtSearch,
                                  RecyclerView lvSportList1, SwipeRefreshLayout swipeRefreshLayout, TextView tvHintNone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.lvSportList1 = lvSportList1;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvHintNone = tvHintNone;
    }
}
