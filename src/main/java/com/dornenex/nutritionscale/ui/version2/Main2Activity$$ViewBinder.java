/*
 * Binds the five bottom-tab views of Main2Activity from its layout and clears them again. bind
 * looks up each view by resource id and casts it into the matching field of the target, and unbind
 * sets those same fields back to null.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class Main2Activity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.version2.Main2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: the finder gets the id and the quoted field text, which it uses in
    // its error when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup1, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_history, "field 'radio_history'");
    target.radio_history = finder.castView(view, R.id.radio_history, "field 'radio_history'");
    view = finder.findRequiredView(source, R.id.radio_play, "field 'radioPlay'");
    target.radioPlay = finder.castView(view, R.id.radio_play, "field 'radioPlay'");
    view = finder.findRequiredView(source, R.id.radio_home, "field 'radioHome'");
    target.radioHome = finder.castView(view, R.id.radio_home, "field 'radioHome'");
    view = finder.findRequiredView(source, R.id.radio_mine, "field 'radio_mine'");
    target.radio_mine = finder.castView(view, R.id.radio_mine, "field 'radio_mine'");
  }

  /**
   * Main2Activity.onDestroy reaches this through ButterKnife.unbind, so the activity stops holding
   * its views.
   */
  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radio_history = null;
    target.radioPlay = null;
    target.radioHome = null;
    target.radio_mine = null;
  }
}
