/*
 * Wires AddSportActivity's views for ButterKnife. bind finds each required view by id in the
 * source, casts it to the field's type and stores it in the activity's package-visible field. For
 * the left and right title icons, it also installs click listeners that forward to target.onClick.
 * unbind clears the same eight fields, so any callback that reads them afterwards sees null.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSportActivity$$ViewBinder<T extends AddSportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing id using the description string, so every id bound
        // here must exist in the activity layout. The description names the field so that error
        // points at it.
        view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.edtSearch = (IconCenterSearchEditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
        view = finder.findRequiredView(source, R.id.tv_hint_none, "field 'tvHintNone'");
        target.tvHintNone = (TextView) finder.castView(view, R.id.tv_hint_none, "field 'tvHintNone'");
        view = finder.findRequiredView(source, R.id.rcySport, "field 'rcySport'");
        target.rcySport = (RecyclerView) finder.castView(view, R.id.rcySport, "field 'rcySport'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
        target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = (TextView) finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
        target.titleRightImageview = (ImageView) finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'tvCartNum'");
        target.tvCartNum = (TextView) finder.castView(view, R.id.tv_cart_num, "field 'tvCartNum'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be collected. Callbacks that may run after
        // this, such as loadSportData and the cart animation's end listener, check tvHintNone or
        // tvCartNum for null before touching views.
        target.edtSearch = null;
        target.tvHintNone = null;
        target.rcySport = null;
        target.swipeRefreshLayout = null;
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.titleRightImageview = null;
        target.tvCartNum = null;
    }
}
