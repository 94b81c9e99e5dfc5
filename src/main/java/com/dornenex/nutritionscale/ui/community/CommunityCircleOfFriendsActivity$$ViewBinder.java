/*
 * Connects the community post screen's view fields and its click handler to the inflated layout.
 * bind finds each required view by id, casts it into the matching activity field, and gives the
 * four tappable views a listener that forwards to onViewClicked. unbind nulls the same eight
 * fields.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * T is the activity type, so subclasses of the post screen can reuse this binder for the inherited
 * fields.
 */
public class CommunityCircleOfFriendsActivity$$ViewBinder<T extends CommunityCircleOfFriendsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout, so
   * every listed view must exist in the layout that is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap runs
    // onViewClicked once; all four listeners share the one method, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTextNum, "field 'tvTextNum'");
    target.tvTextNum = finder.castView(view, R.id.tvTextNum, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.iv_clock_in_add_img_or_video, "field 'ivClockInAddImgOrVideo' and method 'onViewClicked'");
    target.ivClockInAddImgOrVideo = finder.castView(view, R.id.iv_clock_in_add_img_or_video, "field 'ivClockInAddImgOrVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_published_clock_in_del, "field 'ivPublishedClockInDel' and method 'onViewClicked'");
    target.ivPublishedClockInDel = finder.castView(view, R.id.iv_published_clock_in_del, "field 'ivPublishedClockInDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_img_or_video, "field 'rlImgOrVideo'");
    target.rlImgOrVideo = finder.castView(view, R.id.rl_img_or_video, "field 'rlImgOrVideo'");
  }

  /**
   * Clears exactly the fields that bind set; listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.ivPhoto = null;
    target.progress = null;
    target.ivVideo = null;
    target.tvTextNum = null;
    target.ivClockInAddImgOrVideo = null;
    target.ivPublishedClockInDel = null;
    target.rlImgOrVideo = null;
  }
}
