/*
 * Binds ivClockIn from the fragment's view by id and sends debounced clicks on it to the
 * fragment's onViewClicked. unbind clears the field.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityFindCommunityFragment$$ViewBinder<T extends CommunityFindCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout. The description string
        // names the field and method that depend on it in that error.
        view = finder.findRequiredView(source, R.id.iv_clock_in, "field 'ivClockIn' and method 'onViewClicked'");
        target.ivClockIn = finder.castView(view, R.id.iv_clock_in, "field 'ivClockIn'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field reference is released here. The listener set in bind stays attached to
        // the view.
        target.ivClockIn = null;
    }
}
