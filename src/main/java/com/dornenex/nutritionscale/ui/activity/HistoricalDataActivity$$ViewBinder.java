/*
 * Generated-style ButterKnife binder that fills five view fields of HistoricalDataActivity from
 * the inflated layout and clears them again. bind runs each lookup in the same way: find the view
 * by id, cast it to the field's type, and assign it. unbind sets the same five fields back to
 * null.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class HistoricalDataActivity$$ViewBinder<T extends HistoricalDataActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error that names the field if the id is missing, so a layout
    // without any of these ids cannot bind.
    target.title_left_imageview = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview'"), R.id.title_left_imageview, "field 'title_left_imageview'"));
    target.title_right_imageview = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_right_imageview, "field 'title_right_imageview'"), R.id.title_right_imageview, "field 'title_right_imageview'"));
    target.ivPk = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivPk, "field 'ivPk'"), R.id.ivPk, "field 'ivPk'"));
    target.lyCompareData = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.lyCompareData, "field 'lyCompareData'"), R.id.lyCompareData, "field 'lyCompareData'"));
    target.tvStartCompare = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartCompare, "field 'tvStartCompare'"), R.id.tvStartCompare, "field 'tvStartCompare'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling the fields drops the activity's references to the views.
    target.title_left_imageview = null;
    target.title_right_imageview = null;
    target.ivPk = null;
    target.lyCompareData = null;
    target.tvStartCompare = null;
  }
}
