/*
 * Binds the twelve view fields of BodyFatDetailFragment to views in an inflated layout, and clears
 * them again. bind looks each view up by its resource id in the given source, casts it to the
 * field's type where that type is narrower than View, and stores it on the target. unbind sets
 * every one of those fields back to null. The fragment calls bind from onCreateView and unbind
 * from onDestroyView, so the fields are non-null only between those two callbacks.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

/**
 * The type parameter T lets the same binder fill any subclass of BodyFatDetailFragment, since it
 * writes only fields declared there.
 */
public class BodyFatDetailFragment$$ViewBinder<T extends BodyFatDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored on the target before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout lacking any of these ids cannot be bound; castView then checks the found
    // view against the field type.
    view = finder.findRequiredView(source, R.id.ivBodyIcon, "field 'ivBodyIcon'");
    target.ivBodyIcon = finder.castView(view, R.id.ivBodyIcon, "field 'ivBodyIcon'");
    view = finder.findRequiredView(source, R.id.tvBodyName, "field 'tvBodyName'");
    target.tvBodyName = finder.castView(view, R.id.tvBodyName, "field 'tvBodyName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.slideLineBarView, "field 'slideLineBarView'");
    target.slideLineBarView = finder.castView(view, R.id.slideLineBarView, "field 'slideLineBarView'");
    view = finder.findRequiredView(source, R.id.tv_measure_status, "field 'tv_measure_status'");
    target.tv_measure_status = finder.castView(view, R.id.tv_measure_status, "field 'tv_measure_status'");
    view = finder.findRequiredView(source, R.id.tv_measure_describe, "field 'tv_measure_describe'");
    target.tv_measure_describe = finder.castView(view, R.id.tv_measure_describe, "field 'tv_measure_describe'");
    view = finder.findRequiredView(source, R.id.tv_bestWays, "field 'tv_bestWays'");
    target.tv_bestWays = finder.castView(view, R.id.tv_bestWays, "field 'tv_bestWays'");
    view = finder.findRequiredView(source, R.id.tv_bmi, "field 'tv_bmi'");
    target.tv_bmi = finder.castView(view, R.id.tv_bmi, "field 'tv_bmi'");
    // view_line and view_line_1 are declared as plain View, so the found view is assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.view_line_1 = view;
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the destroyed view hierarchy be collected while the fragment
    // instance itself is kept; any use of these fields after this point sees null.
    target.ivBodyIcon = null;
    target.tvBodyName = null;
    target.tv_describe = null;
    target.slideLineBarView = null;
    target.tv_measure_status = null;
    target.tv_measure_describe = null;
    target.tv_bestWays = null;
    target.tv_bmi = null;
    target.view_line = null;
    target.view_line_1 = null;
    target.ll_layout = null;
    target.ll_layout1 = null;
  }
}
