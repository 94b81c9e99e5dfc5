/*
 * Looks up the title-bar back image, the title text and the list view in the source by id, casts
 * each into the matching field of the target activity, and attaches the back image's click to its
 * onViewClicked; unbind later clears all three fields.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class LoseWeightRecordInfoActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightRecordInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent,
        // so a layout without this view cannot bind silently.
        view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftIv' and method 'onViewClicked'");
        target.titleLeftIv = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftIv'");
        // The listener goes on the same view already stored in titleLeftIv, and the debouncing
        // base class drops a click that arrives too soon after the last one, so a double tap does
        // not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTv'");
        target.titleMiddleTv = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTv'");
        view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references held by the activity after unbinding.
        target.titleLeftIv = null;
        target.titleMiddleTv = null;
        target.rcv = null;
    }
}
