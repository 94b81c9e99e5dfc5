/*
 * Finds the SegmentTabLayout and ViewPager of CommunityFindCollectionActivity in the given source
 * by id, casts them to their field types and assigns them. unbind sets both fields back to null.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.dornenex.nutritionscale.R;

public class CommunityFindCollectionActivity$$ViewBinder<T extends CommunityFindCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.st_c, "field 'stC'");
    target.stC = (SegmentTabLayout) finder.castView(view, R.id.st_c, "field 'stC'");
    view = finder.findRequiredView(source, R.id.vp_c, "field 'vpC'");
    target.vpC = (ViewPager) finder.castView(view, R.id.vp_c, "field 'vpC'");
  }

  @Override
  public void unbind(T target) {
    target.stC = null;
    target.vpC = null;
  }
}
