/*
 * Binds three title-bar views of a BudgetEnergyActivity to its public fields and sends clicks on
 * the back layout to its onClick, while unbind sets those fields back to null. ButterKnife.bind on
 * the activity reaches this class, so the fields hold views only after that call.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class BudgetEnergyActivity$$ViewBinder<T extends BudgetEnergyActivity> implements ButterKnife.ViewBinder<T> {
  public BudgetEnergyActivity$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
    target.tv_title = (TextView)finder.castView(view, R.id.tv_title, "field \'tv_title\'");
    view = (View)finder.findRequiredView(source, R.id.iv_back, "field \'iv_back\'");
    target.iv_back = (ImageView)finder.castView(view, R.id.iv_back, "field \'iv_back\'");
    view = (View)finder.findRequiredView(source, R.id.iv_right_icon, "field \'iv_right_icon\'");
    target.iv_right_icon = (ImageView)finder.castView(view, R.id.iv_right_icon, "field \'iv_right_icon\'");
    // The back layout is looked up only to attach the listener and is not stored, so unbind has
    // nothing to clear for it. The debouncing listener drops rapid repeated clicks.
    view = (View)finder.findRequiredView(source, R.id.layout_back, "method \'onClick\'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  public void unbind(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
  }
}
