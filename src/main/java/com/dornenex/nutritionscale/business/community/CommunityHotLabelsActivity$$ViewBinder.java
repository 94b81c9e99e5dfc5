/*
 * Connects CommunityHotLabelsActivity to its layout. bind finds seven views by id, casts each one
 * to the type of the matching activity field and stores it; unbind sets all seven fields back to
 * null. The photo button also gets a click listener that forwards to the activity's onViewClicked,
 * so the activity's click handling works only after bind has run.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityHotLabelsActivity$$ViewBinder<T extends CommunityHotLabelsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivHotLabelBigPicture, "field 'ivHotLabelBigPicture'");
        target.ivHotLabelBigPicture = ((ImageView) finder.castView(view, R.id.ivHotLabelBigPicture, "field 'ivHotLabelBigPicture'"));
        view = (View) finder.findRequiredView(source, R.id.tvhotTagText, "field 'tvhotTagText'");
        target.tvhotTagText = ((TextView) finder.castView(view, R.id.tvhotTagText, "field 'tvhotTagText'"));
        view = (View) finder.findRequiredView(source, R.id.recycler_hotLabels, "field 'recyclerHotLabels'");
        target.recyclerHotLabels = ((RecyclerView) finder.castView(view, R.id.recycler_hotLabels, "field 'recyclerHotLabels'"));
        // This lookup's description names both the field and the method, because a missing
        // tvtakePhotosIn view breaks both of them.
        view = (View) finder.findRequiredView(source, R.id.tvtakePhotosIn, "field 'tvtakePhotosIn' and method 'onViewClicked'");
        target.tvtakePhotosIn = ((TextView) finder.castView(view, R.id.tvtakePhotosIn, "field 'tvtakePhotosIn'"));
        // DebouncingOnClickListener ignores a second click that arrives in the same frame as the
        // first, so rapid taps open the pick dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The wvContext id is stored in the tvContext field and cast to TextView, so that view
        // must be a TextView in the layout.
        view = (View) finder.findRequiredView(source, R.id.wvContext, "field 'tvContext'");
        target.tvContext = ((TextView) finder.castView(view, R.id.wvContext, "field 'tvContext'"));
        view = (View) finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
        target.tvSum = ((TextView) finder.castView(view, R.id.tvSum, "field 'tvSum'"));
        view = (View) finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
        target.ivBg = ((ImageView) finder.castView(view, R.id.ivBg, "field 'ivBg'"));
    }

    @Override
    public void unbind(T target) {
        target.ivHotLabelBigPicture = null;
        target.tvhotTagText = null;
        target.recyclerHotLabels = null;
        target.tvtakePhotosIn = null;
        target.tvContext = null;
        target.tvSum = null;
        target.ivBg = null;
    }
}
