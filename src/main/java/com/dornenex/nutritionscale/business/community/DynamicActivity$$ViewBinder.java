/*
 * Connects the fields of a DynamicActivity to the views in its inflated layout and routes clicks
 * back into it. bind runs through the layout ids one by one: it looks up each required view,
 * checks its type, and assigns it to the matching public field on the target. Five of those views
 * also get a debouncing click listener, and every one of these forwards the tapped View to the
 * same onViewClicked method. unbind later sets the same fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter allows subclasses of DynamicActivity, since bind only needs the public view
 * fields and onViewClicked.
 */
public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView call replaces it before castView
    // or setOnClickListener reads it.
    View view;
    // A required lookup fails at bind time if the id is absent from the inflated layout. The
    // quoted description is the text that ends up in that error.
    view = finder.findRequiredView(source, R.id.ivUserHeadImg, "field 'ivUserHeadImg'");
    // castView checks that the found view really is an ImageView before the field is set, so a
    // layout that swaps the widget type fails here and not at first use.
    target.ivUserHeadImg = (ImageView) finder.castView(view, R.id.ivUserHeadImg, "field 'ivUserHeadImg'");
    view = finder.findRequiredView(source, R.id.tvPersonDataName, "field 'tvPersonDataName'");
    target.tvPersonDataName = (TextView) finder.castView(view, R.id.tvPersonDataName, "field 'tvPersonDataName'");
    // The description names both the field and the method because this view is also a click
    // target, so a missing id breaks both.
    view = finder.findRequiredView(source, R.id.tvPersonCenterFocusOn, "field 'tvPersonCenterFocusOn' and method 'onViewClicked'");
    target.tvPersonCenterFocusOn = (TextView) finder.castView(view, R.id.tvPersonCenterFocusOn, "field 'tvPersonCenterFocusOn'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, which
    // stops one double tap from starting a follow request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked View is passed on unchanged, so onViewClicked can tell the five targets
        // apart by their ids.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
    target.tvDynamicCount = (TextView) finder.castView(view, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
    // This and the next two LinearLayout rows are clickable wrappers around the count text views
    // bound just before them.
    view = finder.findRequiredView(source, R.id.ll_dynamic_count, "field 'llDynamicCount' and method 'onViewClicked'");
    target.llDynamicCount = (LinearLayout) finder.castView(view, R.id.ll_dynamic_count, "field 'llDynamicCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
    target.tvPersonDataFocusOnCount = (TextView) finder.castView(view, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
    view = finder.findRequiredView(source, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount' and method 'onViewClicked'");
    target.llPersonDataFocusOnCount = (LinearLayout) finder.castView(view, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
    target.tvPersonDataFansCount = (TextView) finder.castView(view, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
    view = finder.findRequiredView(source, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount' and method 'onViewClicked'");
    target.llPersonDataFansCount = (LinearLayout) finder.castView(view, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the refresh layout that wraps it are bound without listeners; the activity
    // attaches its own adapter and refresh callbacks once the views are set up.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout_attr, "field 'refreshLayoutAttr'");
    target.refreshLayoutAttr = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout_attr, "field 'refreshLayoutAttr'");
    // The left title image works as the back button and shares the single onViewClicked entry
    // point.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onViewClicked'");
    target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = (TextView) finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.tv_type_name_praise_or_dynamic, "field 'tvTypeNamePraiseOrDynamic'");
    target.tvTypeNamePraiseOrDynamic = (TextView) finder.castView(view, R.id.tv_type_name_praise_or_dynamic, "field 'tvTypeNamePraiseOrDynamic'");
    view = finder.findRequiredView(source, R.id.ll_dynamic_bar, "field 'llDynamicBar'");
    target.llDynamicBar = (LinearLayout) finder.castView(view, R.id.ll_dynamic_bar, "field 'llDynamicBar'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = (TextView) finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so the activity stops holding views after
    // unbinding. Any field added to bind has to be cleared in this method as well.
    target.ivUserHeadImg = null;
    target.tvPersonDataName = null;
    target.tvPersonCenterFocusOn = null;
    target.tvDynamicCount = null;
    target.llDynamicCount = null;
    target.tvPersonDataFocusOnCount = null;
    target.llPersonDataFocusOnCount = null;
    target.tvPersonDataFansCount = null;
    target.llPersonDataFansCount = null;
    target.recycler = null;
    target.refreshLayoutAttr = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.tvTypeNamePraiseOrDynamic = null;
    target.llDynamicBar = null;
    target.tvNetWorkError = null;
  }
}
