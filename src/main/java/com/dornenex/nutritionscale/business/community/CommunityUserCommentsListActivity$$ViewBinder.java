/*
 * Connects the activity's view fields to its inflated layout and releases them again. bind looks
 * up each view by resource id as a required view, casts it to the field's type and stores it on
 * the target. The send icon also gets a click listener that forwards to the activity's
 * onViewClicked. unbind clears the same five fields, so bind must run before the fields are used
 * and unbind after their last use.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityUserCommentsListActivity$$ViewBinder<T extends CommunityUserCommentsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
        view = (View) finder.findRequiredView(source, R.id.recycler_comments, "field 'recyclerComments'");
        target.recyclerComments = (RecyclerView) finder.castView(view, R.id.recycler_comments, "field 'recyclerComments'");
        view = (View) finder.findRequiredView(source, R.id.refrshClockInDetails, "field 'refrshClockInDetails'");
        target.refrshClockInDetails = (SmartRefreshLayout) finder.castView(view, R.id.refrshClockInDetails, "field 'refrshClockInDetails'");
        view = (View) finder.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
        target.ivSend = (ImageView) finder.castView(view, R.id.ivSend, "field 'ivSend'");
        // Taps on the send icon go through the debouncing listener, which collapses repeated taps
        // in quick succession before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_comments, "field 'flComments'");
        target.flComments = (FrameLayout) finder.castView(view, R.id.fl_comments, "field 'flComments'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments any access to the views through the activity fields sees null.
        target.etContent = null;
        target.recyclerComments = null;
        target.refrshClockInDetails = null;
        target.ivSend = null;
        target.flComments = null;
    }
}
