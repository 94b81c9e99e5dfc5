/*
 * Binds CommonIssueActivity's layout to its fields and its click handler. bind looks up each view
 * by id in source, stores the title back arrow and the title text in the target's fields, then
 * gives each of the twelve question views its own listener that forwards the tap to
 * target.onViewClicked. unbind reverses only the field part. Binding must run before any code
 * reads those two fields.
 */
package com.dornenex.nutritionscale.business.mine.commonissure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type bound lets a subclass of CommonIssueActivity reuse this binder, since bind only needs
 * the two fields and onViewClicked.
 */
public class CommonIssueActivity$$ViewBinder<T extends CommonIssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id. The quoted text names the
    // field that could not be filled in that error.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    // castView converts the found View to the field's declared type, ImageView here. A view of
    // another type fails with the same field name in the message.
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    // The local view is reused for every lookup. Each listener captures only the final target, so
    // reassigning view later does not change which handler runs.
    view = finder.findRequiredView(source, R.id.tv_issue_1, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that comes before the main thread posts
    // again. A quick double tap therefore starts only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The clicked view is passed through unchanged, so onViewClicked can tell the twelve
        // questions apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // The same lookup and listener pattern repeats for questions 2 to 12, and only the id changes.
    // A new question needs both a block here and a case in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_issue_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_10, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_11, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_12, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    // After this, target code that reads either field gets null.
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
  }
}
