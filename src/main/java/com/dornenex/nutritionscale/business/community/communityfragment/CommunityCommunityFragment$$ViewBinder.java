/*
 * Connects the community fragment to its inflated layout. bind looks up four required views by id
 * and casts each into the matching field on the target. It also sends clicks on the message and
 * weigh-in icons to the target's onViewClicked. unbind clears the same four fields.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.dornenex.nutritionscale.R;

public class CommunityCommunityFragment$$ViewBinder<T extends CommunityCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.slidingTab, "field 'st'");
        target.st = finder.castView(view, R.id.slidingTab, "field 'st'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run, so a fast double tap opens the next screen only once.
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
        // Clearing the fields once the view is torn down stops the fragment from holding on to the
        // old view hierarchy.
        target.st = null;
        target.vp = null;
        target.ivMessage = null;
        target.ivWeightSign = null;
    }
}
