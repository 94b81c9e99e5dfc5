/*
 * Binds the hot-label screen's seven views into the activity's fields by id, wires the photo-post
 * button's click, and sets every field back to null on unbind, which the activity's reply handler
 * relies on when it checks a view for null.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityHotLabelsActivity$$ViewBinder<T extends CommunityHotLabelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivHotLabelBigPicture = finder.castView(finder.findRequiredView(source, R.id.ivHotLabelBigPicture, "field 'ivHotLabelBigPicture'"), R.id.ivHotLabelBigPicture, "field 'ivHotLabelBigPicture'");
    target.tvhotTagText = finder.castView(finder.findRequiredView(source, R.id.tvhotTagText, "field 'tvhotTagText'"), R.id.tvhotTagText, "field 'tvhotTagText'");
    target.recyclerHotLabels = finder.castView(finder.findRequiredView(source, R.id.recycler_hotLabels, "field 'recyclerHotLabels'"), R.id.recycler_hotLabels, "field 'recyclerHotLabels'");
    View view;
    // The photo-post button is found once and used both for its field and for its click listener.
    view = finder.findRequiredView(source, R.id.tvtakePhotosIn, "field 'tvtakePhotosIn' and method 'onViewClicked'");
    target.tvtakePhotosIn = finder.castView(view, R.id.tvtakePhotosIn, "field 'tvtakePhotosIn'");
    // Debounced, so taps landing too close together are ignored; the tapped view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tvContext field is filled from the view whose id is wvContext.
    target.tvContext = finder.castView(finder.findRequiredView(source, R.id.wvContext, "field 'tvContext'"), R.id.wvContext, "field 'tvContext'");
    target.tvSum = finder.castView(finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'"), R.id.tvSum, "field 'tvSum'");
    target.ivBg = finder.castView(finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'");
  }

  @Override public void unbind(T target) {
    target.ivHotLabelBigPicture = null;
    target.tvhotTagText = null;
    target.recyclerHotLabels = null;
    target.tvtakePhotosIn = null;
    target.tvContext = null;
    target.tvSum = null;
    target.ivBg = null;
  }
}
