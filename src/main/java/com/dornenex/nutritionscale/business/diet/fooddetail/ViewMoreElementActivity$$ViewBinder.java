/*
 * Connects ViewMoreElementActivity to its layout for ButterKnife. bind looks up five views by
 * resource id, casts them into the activity's public fields, and routes taps on the back and right
 * containers to the activity's onClick. unbind clears those fields again, so the fields hold views
 * only between the two calls.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ViewMoreElementActivity$$ViewBinder<T extends ViewMoreElementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.oRVNutElement, "field 'oRVNutElement'");
    target.oRVNutElement = finder.castView(view, R.id.oRVNutElement, "field 'oRVNutElement'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // Both debouncing wrappers forward to the same onClick method, which tells the two containers
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.oRVNutElement = null;
  }
}
