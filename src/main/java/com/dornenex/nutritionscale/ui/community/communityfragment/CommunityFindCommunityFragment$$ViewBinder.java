/*
 * Binds the fragment's clock-in image view for ButterKnife. bind stores the required view in
 * ivClockIn and sends its clicks to onViewClicked. unbind clears the field again.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityFindCommunityFragment$$ViewBinder<T extends CommunityFindCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_clock_in, "field 'ivClockIn' and method 'onViewClicked'");
        target.ivClockIn = finder.castView(view, R.id.iv_clock_in, "field 'ivClockIn'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivClockIn = null;
    }
}
