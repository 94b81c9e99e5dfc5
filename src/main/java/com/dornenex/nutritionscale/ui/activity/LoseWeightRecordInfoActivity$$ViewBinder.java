/*
 * Binds the weight-loss record screen's views onto an activity. bind looks up the back image, the
 * title text and the list by id and casts each into the matching target field. It also attaches a
 * click listener to the back image that calls onViewClicked. unbind nulls the same three fields so
 * the target stops holding those views.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class LoseWeightRecordInfoActivity$$ViewBinder<T extends LoseWeightRecordInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftIv'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps on
    // the back image calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTv'");
    target.titleMiddleTv = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTv'");
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
  }

  @Override
  public void unbind(T target) {
    target.titleLeftIv = null;
    target.titleMiddleTv = null;
    target.rcv = null;
  }
}
