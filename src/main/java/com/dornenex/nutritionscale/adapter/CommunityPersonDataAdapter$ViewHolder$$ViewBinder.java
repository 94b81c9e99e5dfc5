/*
 * ButterKnife binder for CommunityPersonDataAdapter.ViewHolder. bind finds iv_notice and tvTime in
 * the source view and casts each to its field's type, and unbind sets both fields back to null.
 * findRequiredView throws when an id is missing, so the row layout must contain both views.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityPersonDataAdapter$ViewHolder$$ViewBinder<T extends CommunityPersonDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(final T target) {
    target.ivNotice = null;
    target.tvTime = null;
  }
}
