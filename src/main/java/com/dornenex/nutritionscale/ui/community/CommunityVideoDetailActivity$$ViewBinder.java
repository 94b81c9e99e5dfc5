/*
 * Binds the video detail activity's eight views by id: the header image, the grid, the scroll
 * view, the title bar, the measured layout, the background strip and the two text views. Each
 * lookup fails with the quoted field name if the view is missing from the layout. unbind clears
 * every field, and onDestroy reaches it through ButterKnife.unbind.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityVideoDetailActivity$$ViewBinder<T extends CommunityVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivVideoDetail, "field 'ivVideoDetail'");
    target.ivVideoDetail = finder.castView(view, R.id.ivVideoDetail, "field 'ivVideoDetail'");
    view = finder.findRequiredView(source, R.id.recycler_video_detail, "field 'recyclerVideoDetail'");
    target.recyclerVideoDetail = finder.castView(view, R.id.recycler_video_detail, "field 'recyclerVideoDetail'");
    view = finder.findRequiredView(source, R.id.nsScrollView, "field 'nsScrollView'");
    target.nsScrollView = finder.castView(view, R.id.nsScrollView, "field 'nsScrollView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_getHeight, "field 'llGetHeight'");
    target.llGetHeight = finder.castView(view, R.id.ll_getHeight, "field 'llGetHeight'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    // vBg is declared as a plain View, so the view found is assigned directly, without a cast.
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.tv_videoName, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_videoName, "field 'tvVideoName'");
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'");
    target.tvConsume = finder.castView(view, R.id.tv_consume, "field 'tvConsume'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, PreviewHandler and onScrollChanged must not touch these fields, since each one
    // is null.
    target.ivVideoDetail = null;
    target.recyclerVideoDetail = null;
    target.nsScrollView = null;
    target.titleBar = null;
    target.llGetHeight = null;
    target.vBg = null;
    target.tvVideoName = null;
    target.tvConsume = null;
  }
}
