/*
 * Connects the start-motion activity's fields to its layout: each id is looked up as a required
 * view, cast to the field's type and stored on the target. The start-movement frame also gets a
 * debouncing click listener that forwards to onViewClicked. unbind nulls all twelve fields so the
 * activity stops holding the views.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.video.JZVstartVideo;

public class CommunityVideoStartMotionActivity$$ViewBinder<T extends CommunityVideoStartMotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so a layout lacking any of
    // these views fails here rather than later through a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tvVideoCourseName, "field 'tvVideoCourseName'");
    target.tvVideoCourseName = finder.castView(view, R.id.tvVideoCourseName, "field 'tvVideoCourseName'");
    view = finder.findRequiredView(source, R.id.tvVideoCourseGist, "field 'tvVideoCourseGist'");
    target.tvVideoCourseGist = finder.castView(view, R.id.tvVideoCourseGist, "field 'tvVideoCourseGist'");
    view = finder.findRequiredView(source, R.id.tvVideoPart, "field 'tvVideoPart'");
    target.tvVideoPart = finder.castView(view, R.id.tvVideoPart, "field 'tvVideoPart'");
    view = finder.findRequiredView(source, R.id.tvVideoConsume, "field 'tvVideoConsume'");
    target.tvVideoConsume = finder.castView(view, R.id.tvVideoConsume, "field 'tvVideoConsume'");
    view = finder.findRequiredView(source, R.id.tvVideoDuration, "field 'tvVideoDuration'");
    target.tvVideoDuration = finder.castView(view, R.id.tvVideoDuration, "field 'tvVideoDuration'");
    view = finder.findRequiredView(source, R.id.tvVideoIntroduce, "field 'tvVideoIntroduce'");
    target.tvVideoIntroduce = finder.castView(view, R.id.tvVideoIntroduce, "field 'tvVideoIntroduce'");
    view = finder.findRequiredView(source, R.id.tvVideoAction, "field 'tvVideoAction'");
    target.tvVideoAction = finder.castView(view, R.id.tvVideoAction, "field 'tvVideoAction'");
    view = finder.findRequiredView(source, R.id.tvVideoActionCount, "field 'tvVideoActionCount'");
    target.tvVideoActionCount = finder.castView(view, R.id.tvVideoActionCount, "field 'tvVideoActionCount'");
    view = finder.findRequiredView(source, R.id.recyclerVideoList, "field 'recyclerVideoList'");
    target.recyclerVideoList = finder.castView(view, R.id.recyclerVideoList, "field 'recyclerVideoList'");
    view = finder.findRequiredView(source, R.id.jzvVideo, "field 'jzvVideo'");
    target.jzvVideo = finder.castView(view, R.id.jzvVideo, "field 'jzvVideo'");
    // This id both fills a field and drives a method, so the description mentions both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.fl_start_movement, "field 'flStartMovement' and method 'onViewClicked'");
    target.flStartMovement = finder.castView(view, R.id.fl_start_movement, "field 'flStartMovement'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this call none of these fields may be used until bind runs again.
    target.iv_back = null;
    target.tvVideoCourseName = null;
    target.tvVideoCourseGist = null;
    target.tvVideoPart = null;
    target.tvVideoConsume = null;
    target.tvVideoDuration = null;
    target.tvVideoIntroduce = null;
    target.tvVideoAction = null;
    target.tvVideoActionCount = null;
    target.recyclerVideoList = null;
    target.jzvVideo = null;
    target.flStartMovement = null;
  }
}
