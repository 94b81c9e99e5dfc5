/*
 * Connects the views of the clock-in details screen to fields of CommunityClockInDetailsActivity
 * and sends their clicks to its onViewClicked. bind looks up each view by resource id in source,
 * casts it to the field's type and assigns it to target. Most views also get a listener that
 * passes the clicked view on, so onViewClicked tells them apart by view id. unbind later clears
 * the same fields. bind has to run after the layout is in place, because every lookup is required
 * and a missing id fails the whole binding.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.bm.library.PhotoView;
import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binder writes target's fields and calls onViewClicked directly, so those fields and that
 * method must not be private in the activity. Because T is bounded by the activity, a subclass can
 * be bound by this same code.
 */
public class CommunityClockInDetailsActivity$$ViewBinder<T extends CommunityClockInDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each found view is cast and stored before the next
    // lookup overwrites the variable, and only the listener attached in between sees that
    // particular view.
    View view;
    // findRequiredView throws when the id is not found in source. The third argument only names
    // the field and method for that error message and plays no part in choosing the view.
    view = finder.findRequiredView(source, R.id.ivDetailsAboutThePicture, "field 'ivDetailsAboutThePicture' and method 'onViewClicked'");
    target.ivDetailsAboutThePicture = finder.castView(view, R.id.ivDetailsAboutThePicture, "field 'ivDetailsAboutThePicture'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, so a fast double tap reaches onViewClicked once. The same wrapper is used for
    // every clickable view in this method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter captured by each anonymous listener, so every click calls
        // back into the one activity instance that was bound.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFocusOn, "field 'tvFocusOn' and method 'onViewClicked'");
    target.tvFocusOn = finder.castView(view, R.id.tvFocusOn, "field 'tvFocusOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClockInTime, "field 'tvClockInTime' and method 'onViewClicked'");
    target.tvClockInTime = finder.castView(view, R.id.tvClockInTime, "field 'tvClockInTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivTheNumberOfThumbUp, "field 'ivTheNumberOfThumbUp' and method 'onViewClicked'");
    target.ivTheNumberOfThumbUp = finder.castView(view, R.id.ivTheNumberOfThumbUp, "field 'ivTheNumberOfThumbUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onViewClicked'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerComments and recycler are assigned but get no listener. The message names only the
    // field, which matches views that have @Bind but no @OnClick entry.
    view = finder.findRequiredView(source, R.id.recycler_comments, "field 'recyclerComments'");
    target.recyclerComments = finder.castView(view, R.id.recycler_comments, "field 'recyclerComments'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = finder.castView(view, R.id.tvLike, "field 'tvLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pinglunshu, "field 'tvPinglunshu' and method 'onViewClicked'");
    target.tvPinglunshu = finder.castView(view, R.id.tv_pinglunshu, "field 'tvPinglunshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flDetail, "field 'flDetail'");
    target.flDetail = finder.castView(view, R.id.flDetail, "field 'flDetail'");
    // The resource id is videoPlayer while the field is videoplayer. The quoted string only
    // appears in error messages, so the different casing does not affect binding.
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoPlayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tvClockInDetailsContent, "field 'tvClockInDetailsContent' and method 'onViewClicked'");
    target.tvClockInDetailsContent = finder.castView(view, R.id.tvClockInDetailsContent, "field 'tvClockInDetailsContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView' and method 'onViewClicked'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tvClockInDetails, "field 'tvClockInDetails' and method 'onViewClicked'");
    target.tvClockInDetails = finder.castView(view, R.id.tvClockInDetails, "field 'tvClockInDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    // castView converts the view to the field's SmartRefreshLayout type. If the layout element
    // were of another type, binding would fail at this step rather than later when the field is
    // used.
    view = finder.findRequiredView(source, R.id.refrshClockInDetails, "field 'refrshClockInDetails'");
    target.refrshClockInDetails = finder.castView(view, R.id.refrshClockInDetails, "field 'refrshClockInDetails'");
    view = finder.findRequiredView(source, R.id.ll_ClockInDetails, "field 'llClockInDetails' and method 'onViewClicked'");
    target.llClockInDetails = finder.castView(view, R.id.ll_ClockInDetails, "field 'llClockInDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = finder.castView(view, R.id.ll_Share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_Title is found only so that a listener can be attached. No field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_Title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets back to null each of the 24 fields that bind assigned, so the activity stops holding the
   * views. The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivDetailsAboutThePicture = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFocusOn = null;
    target.tvClockInTime = null;
    target.ivTheNumberOfThumbUp = null;
    target.etContent = null;
    target.tvSend = null;
    target.recyclerComments = null;
    target.recycler = null;
    target.tvLike = null;
    target.tvPinglunshu = null;
    target.flDetail = null;
    target.videoplayer = null;
    target.tvClockInDetailsContent = null;
    target.photoView = null;
    target.ivImage = null;
    target.ivShare = null;
    target.ll = null;
    target.tvClockInDetails = null;
    target.tvShare = null;
    target.refrshClockInDetails = null;
    target.llClockInDetails = null;
    target.llShare = null;
  }
}
