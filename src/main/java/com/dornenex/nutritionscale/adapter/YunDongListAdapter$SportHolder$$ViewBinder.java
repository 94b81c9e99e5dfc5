/*
 * Connects the four view fields of a YunDongListAdapter sport row holder to their layout views,
 * and clears them again. bind runs from ButterKnife.bind in the holder's constructor, and unbind
 * must list the same fields.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class YunDongListAdapter$SportHolder$$ViewBinder<T extends YunDongListAdapter.SportHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A view missing from the row layout makes findRequiredView fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvSportName = finder.castView((View) finder.findRequiredView(source, R.id.tv_sport_name, "field 'tvSportName'"), R.id.tv_sport_name, "field 'tvSportName'");
    target.tvSportTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_sport_time, "field 'tvSportTime'"), R.id.tv_sport_time, "field 'tvSportTime'");
    target.tvSportKcal = finder.castView((View) finder.findRequiredView(source, R.id.tv_sport_kcal, "field 'tvSportKcal'"), R.id.tv_sport_kcal, "field 'tvSportKcal'");
    target.rlYunD = finder.castView((View) finder.findRequiredView(source, R.id.rlYunD, "field 'rlYunD'"), R.id.rlYunD, "field 'rlYunD'");
  }

  /**
   * Releases all four row views held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvSportName = null;
    target.tvSportTime = null;
    target.tvSportKcal = null;
    target.rlYunD = null;
  }
}
