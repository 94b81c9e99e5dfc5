/*
 * Connects the share screen's ten view fields to their layout views and clears them again. bind
 * looks up each id in source through the finder and casts it to the field's declared type, and
 * unbind sets the same ten fields back to null so the activity stops holding the views.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class LoseWeightShareActivity$$ViewBinder<T extends LoseWeightShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The quoted string names the field in the
    // error ButterKnife raises when a required view is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
    target.tvBackTitle = finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'");
    target.ivTitleRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivTitleRightIcon'");
    view = finder.findRequiredView(source, R.id.tvWechatPyq, "field 'tvWechatPyq'");
    target.tvWechatPyq = finder.castView(view, R.id.tvWechatPyq, "field 'tvWechatPyq'");
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tvQq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tvQq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tvSinaWb, "field 'tvSinaWb'");
    target.tvSinaWb = finder.castView(view, R.id.tvSinaWb, "field 'tvSinaWb'");
    view = finder.findRequiredView(source, R.id.ivSharePic, "field 'ivSharePic'");
    target.ivSharePic = finder.castView(view, R.id.ivSharePic, "field 'ivSharePic'");
  }

  /**
   * This must clear exactly the fields bind assigned. The activity reaches it through
   * ButterKnife.unbind in onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.layout_back = null;
    target.ivBack = null;
    target.tvBackTitle = null;
    target.tvTitle = null;
    target.ivTitleRightIcon = null;
    target.tvWechatPyq = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvSinaWb = null;
    target.ivSharePic = null;
  }
}
