/*
 * Connects WelcomeGuideActivity's public view fields to the inflated layout. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target, while unbind
 * clears the same four fields.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class WelcomeGuideActivity$$ViewBinder<T extends WelcomeGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_outNewVersion, "field 'ivOutNewVersion'");
    target.ivOutNewVersion = finder.castView(view, R.id.iv_outNewVersion, "field 'ivOutNewVersion'");
    view = finder.findRequiredView(source, R.id.point_red, "field 'point_red'");
    // point_red is declared as a plain View, so it is stored without a cast.
    target.point_red = view;
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_point_group, "field 'mLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.ivOutNewVersion = null;
    target.point_red = null;
    target.mLinearLayout = null;
  }
}
