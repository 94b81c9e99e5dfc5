/*
 * Fills and clears AiProcessActivity's three title-bar view fields: bind finds each required view
 * by id in the source and casts it to the field's type, and unbind sets the same fields back to
 * null.
 */
package com.dornenex.nutritionscale.business.ai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class AiProcessActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.ai.activity.AiProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  /**
   * Drops the view references taken in bind so the activity no longer holds them.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
  }
}
