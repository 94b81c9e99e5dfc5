/*
 * Attaches ContactActivity's six annotated fields and its onClick method to views found in a
 * source. bind throws through findRequiredView if any id is missing, and unbind nulls the same six
 * fields.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // layout_back both fills layoutBack and receives the click listener, which forwards the tapped
    // view so onClick can check its id.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    // Drops repeat clicks until a posted reset has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etQQ, "field 'etQQ'");
    target.etQQ = finder.castView(view, R.id.etQQ, "field 'etQQ'");
    view = finder.findRequiredView(source, R.id.etWeChat, "field 'etWeChat'");
    target.etWeChat = finder.castView(view, R.id.etWeChat, "field 'etWeChat'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.etQQ = null;
    target.etWeChat = null;
    target.layoutRight = null;
  }
}
