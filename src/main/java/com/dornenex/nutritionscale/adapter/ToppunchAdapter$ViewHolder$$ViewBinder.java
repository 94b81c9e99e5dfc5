/*
 * Connects the seven view fields of a ToppunchAdapter row holder to the views in its inflated
 * layout, and releases them again. ButterKnife.bind in the holder's constructor runs bind. unbind
 * clears the same seven fields, so both lists must stay in step with the holder's @Bind fields.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class ToppunchAdapter$ViewHolder$$ViewBinder<T extends ToppunchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches source for the id. findRequiredView fails with the quoted field name if
   * the layout lacks that view, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivZuixindaka = finder.castView((View) finder.findRequiredView(source, R.id.iv_zuixindaka, "field 'ivZuixindaka'"), R.id.iv_zuixindaka, "field 'ivZuixindaka'");
    target.tvDakatianshu = finder.castView((View) finder.findRequiredView(source, R.id.tv_dakatianshu, "field 'tvDakatianshu'"), R.id.tv_dakatianshu, "field 'tvDakatianshu'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvJust = finder.castView((View) finder.findRequiredView(source, R.id.tvJust, "field 'tvJust'"), R.id.tvJust, "field 'tvJust'");
    target.tvDianzan = finder.castView((View) finder.findRequiredView(source, R.id.tv_dianzan, "field 'tvDianzan'"), R.id.tv_dianzan, "field 'tvDianzan'");
    target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'");
    target.ivtoxiang = finder.castView((View) finder.findRequiredView(source, R.id.ivtoxiang, "field 'ivtoxiang'"), R.id.ivtoxiang, "field 'ivtoxiang'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer keeps the row views reachable.
   */
  @Override public void unbind(T target) {
    target.ivZuixindaka = null;
    target.tvDakatianshu = null;
    target.tvName = null;
    target.tvJust = null;
    target.tvDianzan = null;
    target.tvMsg = null;
    target.ivtoxiang = null;
  }
}
