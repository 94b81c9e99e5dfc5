/*
 * Connects the detail fragment's twelve widget fields to views in an inflated layout, and later
 * clears them. bind looks up each id in the source view, casts the view to the field's declared
 * type and writes it straight into the target's field, so those fields must stay non-private and
 * in this package. unbind sets the same twelve fields back to null, so both methods must list the
 * same fields or a reference would outlive its view.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

public class BodyFatDetailFragment$$ViewBinder<T extends BodyFatDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. ButterKnife's findRequiredView fails with an error naming the field
    // when an id is absent from source, so a layout missing any of these ids stops binding at that
    // point and leaves the later fields unset.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivBodyIcon, "field 'ivBodyIcon'");
    target.ivBodyIcon = (ImageView) finder.castView(view, R.id.ivBodyIcon, "field 'ivBodyIcon'");
    view = (View) finder.findRequiredView(source, R.id.tvBodyName, "field 'tvBodyName'");
    target.tvBodyName = (TextView) finder.castView(view, R.id.tvBodyName, "field 'tvBodyName'");
    view = (View) finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = (TextView) finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = (View) finder.findRequiredView(source, R.id.slideLineBarView, "field 'slideLineBarView'");
    target.slideLineBarView = (SlideLineBarView) finder.castView(view, R.id.slideLineBarView, "field 'slideLineBarView'");
    view = (View) finder.findRequiredView(source, R.id.tv_measure_status, "field 'tv_measure_status'");
    target.tv_measure_status = (TextView) finder.castView(view, R.id.tv_measure_status, "field 'tv_measure_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_measure_describe, "field 'tv_measure_describe'");
    target.tv_measure_describe = (TextView) finder.castView(view, R.id.tv_measure_describe, "field 'tv_measure_describe'");
    view = (View) finder.findRequiredView(source, R.id.tv_bestWays, "field 'tv_bestWays'");
    target.tv_bestWays = (TextView) finder.castView(view, R.id.tv_bestWays, "field 'tv_bestWays'");
    view = (View) finder.findRequiredView(source, R.id.tv_bmi, "field 'tv_bmi'");
    target.tv_bmi = (TextView) finder.castView(view, R.id.tv_bmi, "field 'tv_bmi'");
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The two divider fields are declared as plain View, so the view found is stored without a
    // cast.
    target.view_line = view;
    view = (View) finder.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.view_line_1 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = (View) finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = (LinearLayout) finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
  }

  @Override
  public void unbind(T target) {
    // Clearing runs once the view hierarchy is torn down, so the fragment keeps no widget from a
    // destroyed layout. Any field read after this is null until bind runs again.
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
