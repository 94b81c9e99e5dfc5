/*
 * Binds the three view fields of the data-display settings screen to their layout views. bind
 * finds each id in source as a required view, reporting the quoted field name if one is missing,
 * and casts it to the field's type; unbind sets the same three fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityWeighingSettingsDataShowActivity$$ViewBinder<T extends CommunityWeighingSettingsDataShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override
  public void unbind(T target) {
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
  }
}
