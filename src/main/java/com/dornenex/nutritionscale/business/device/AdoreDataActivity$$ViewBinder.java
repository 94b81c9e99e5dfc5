/*
 * Finds the two record lists and the select-all box in the activity's layout and assigns them to
 * its fields, and unbind sets them back to null. No listeners are attached here; the activity
 * wires its own in initData.
 */
package com.dornenex.nutritionscale.business.device;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class AdoreDataActivity$$ViewBinder<T extends AdoreDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is absent, so a layout missing any
    // of the three fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.rcv_offline_1, "field 'rcvOffline1'");
    target.rcvOffline1 = (RecyclerView) finder.castView(view, R.id.rcv_offline_1, "field 'rcvOffline1'");
    view = (View) finder.findRequiredView(source, R.id.rcv_offline_2, "field 'rcvOffline2'");
    target.rcvOffline2 = (RecyclerView) finder.castView(view, R.id.rcv_offline_2, "field 'rcvOffline2'");
    view = (View) finder.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll'");
    target.cbSelectAll = (CheckBox) finder.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'");
  }

  @Override
  public void unbind(T target) {
    target.rcvOffline1 = null;
    target.rcvOffline2 = null;
    target.cbSelectAll = null;
  }
}
