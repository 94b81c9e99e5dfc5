/*
 * Wires FindNewActivityAdapter.ViewHolder's three fields to its row views. ButterKnife.bind in the
 * holder's constructor finds this binder by its class name. bind looks up each id and fails,
 * naming the quoted field, when a view is missing or has another type. unbind nulls the same three
 * fields so the holder drops its references to the row views.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindNewActivityAdapter$ViewHolder$$ViewBinder<T extends FindNewActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_biaoqian, "field 'ivBiaoqian'");
    target.ivBiaoqian = (CircleImageView) finder.castView(view, R.id.iv_biaoqian, "field 'ivBiaoqian'");
    view = finder.findRequiredView(source, R.id.tvHot, "field 'tvHot'");
    target.tvHot = (TextView) finder.castView(view, R.id.tvHot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.ivBg, "field 'ivBg'");
  }

  @Override
  public void unbind(T target) {
    target.ivBiaoqian = null;
    target.tvHot = null;
    target.ivBg = null;
  }
}
