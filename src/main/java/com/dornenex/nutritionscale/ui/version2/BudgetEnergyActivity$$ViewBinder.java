/*
 * Connects BudgetEnergyActivity to its views. bind looks up the title text, back arrow and right
 * icon by id, casts each to its field's type and stores it, then sends taps on the back area to
 * the activity's onClick. unbind clears the three fields.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class BudgetEnergyActivity$$ViewBinder<T extends BudgetEnergyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing
        // from the layout, so every id here must be present.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        // The debouncing listener filters rapid repeated taps before it forwards one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.iv_right_icon = null;
    }
}
