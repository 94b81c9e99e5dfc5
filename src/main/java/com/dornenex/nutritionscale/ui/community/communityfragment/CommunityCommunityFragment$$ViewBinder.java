/*
 * Connects CommunityCommunityFragment to its inflated layout. bind looks up each required view in
 * source by id and casts it into the matching field of target. It also gives the two image buttons
 * click listeners that both call onViewClicked, which tells them apart by view id. unbind nulls
 * the same four fields, so they must not be used after it runs.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.dornenex.nutritionscale.R;

public class CommunityCommunityFragment$$ViewBinder<T extends CommunityCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when the id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.slidingTab, "field 'st'");
        target.st = finder.castView(view, R.id.slidingTab, "field 'st'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
        // The debouncing listener drops taps that arrive before the main thread has handled the
        // previous one, so a quick double tap opens the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weight_sign, "field 'ivWeightSign' and method 'onViewClicked'");
        target.ivWeightSign = finder.castView(view, R.id.iv_weight_sign, "field 'ivWeightSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.st = null;
        target.vp = null;
        target.ivMessage = null;
        target.ivWeightSign = null;
    }
}
