/*
 * Assigns FindTwoAdapter.ViewHolder's tvTime and ivNotice from the row view by id when the
 * holder's ButterKnife.bind call runs. It fails, naming the quoted field, if either view is
 * missing or mistyped; unbind clears both fields.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FindTwoAdapter$ViewHolder$$ViewBinder<T extends FindTwoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'");
    target.ivNotice = (ImageView) finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivNotice = null;
    target.tvTime = null;
  }
}
