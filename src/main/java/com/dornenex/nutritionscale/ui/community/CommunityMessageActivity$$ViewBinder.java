/*
 * Connects the message screen's layout to its activity: bind looks up each required view by
 * resource id in source, casts it into the matching field on target, then gives each of the eight
 * row containers a click listener that forwards to the single onViewClicked method. unbind later
 * clears the view fields. The activity's network callback relies on that cleared field to tell
 * that the screen is gone.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Generic over any subclass of CommunityMessageActivity. Fields are assigned directly, so the
 * bound fields in the activity cannot be private.
 */
public class CommunityMessageActivity$$ViewBinder<T extends CommunityMessageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding. Fields are filled first and listeners attached second, so a handler
     * can never see an unbound field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is missing from source.
        // The quoted description names the field in that error, and castView reuses it if the
        // view's type does not match the field.
        target.tvComments = finder.castView((View) finder.findRequiredView(source, R.id.tvComments, "field 'tvComments'"), R.id.tvComments, "field 'tvComments'");
        target.ivBackComments = finder.castView((View) finder.findRequiredView(source, R.id.ivBackComments, "field 'ivBackComments'"), R.id.ivBackComments, "field 'ivBackComments'");
        target.tvLike = finder.castView((View) finder.findRequiredView(source, R.id.tvLike, "field 'tvLike'"), R.id.tvLike, "field 'tvLike'");
        target.ivBackLike = finder.castView((View) finder.findRequiredView(source, R.id.ivBackLike, "field 'ivBackLike'"), R.id.ivBackLike, "field 'ivBackLike'");
        target.tvFans = finder.castView((View) finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'"), R.id.tvFans, "field 'tvFans'");
        target.ivBackFans = finder.castView((View) finder.findRequiredView(source, R.id.ivBackFans, "field 'ivBackFans'"), R.id.ivBackFans, "field 'ivBackFans'");
        target.tvNotice = finder.castView((View) finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'"), R.id.tvNotice, "field 'tvNotice'");
        target.ivBackNotice = finder.castView((View) finder.findRequiredView(source, R.id.ivBackNotice, "field 'ivBackNotice'"), R.id.ivBackNotice, "field 'ivBackNotice'");
        target.tvBreakfastTime = finder.castView((View) finder.findRequiredView(source, R.id.tvBreakfastTime, "field 'tvBreakfastTime'"), R.id.tvBreakfastTime, "field 'tvBreakfastTime'");
        target.tvLunchTime = finder.castView((View) finder.findRequiredView(source, R.id.tvLunchTime, "field 'tvLunchTime'"), R.id.tvLunchTime, "field 'tvLunchTime'");
        target.tvDinnerTime = finder.castView((View) finder.findRequiredView(source, R.id.tvDinnerTime, "field 'tvDinnerTime'"), R.id.tvDinnerTime, "field 'tvDinnerTime'");
        target.tvMealTime = finder.castView((View) finder.findRequiredView(source, R.id.tvMealTime, "field 'tvMealTime'"), R.id.tvMealTime, "field 'tvMealTime'");
        // The four icon fields use underscored ids (iv_comments and so on) that differ from their
        // field names, so renaming either side needs both updated.
        target.ivComments = finder.castView((View) finder.findRequiredView(source, R.id.iv_comments, "field 'ivComments'"), R.id.iv_comments, "field 'ivComments'");
        target.ivPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'"), R.id.iv_praise, "field 'ivPraise'");
        target.ivFans = finder.castView((View) finder.findRequiredView(source, R.id.iv_fans, "field 'ivFans'"), R.id.iv_fans, "field 'ivFans'");
        target.ivNotice = finder.castView((View) finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'");
        View llComment;
        // The description says "method" here because this view is only looked up to attach a click
        // handler and is not stored on target.
        llComment = (View) finder.findRequiredView(source, R.id.llComment, "method 'onViewClicked'");
        // A ButterKnife debouncing listener collapses rapid repeated clicks, so a double tap does
        // not start the same screen twice.
        llComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight rows call the same method, which tells them apart by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        View llLike;
        llLike = (View) finder.findRequiredView(source, R.id.llLike, "method 'onViewClicked'");
        llLike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llFans;
        llFans = (View) finder.findRequiredView(source, R.id.llFans, "method 'onViewClicked'");
        llFans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llNotice;
        llNotice = (View) finder.findRequiredView(source, R.id.llNotice, "method 'onViewClicked'");
        llNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four rows from here on open the meal-time pickers, not message lists.
        View llBreakfast;
        llBreakfast = (View) finder.findRequiredView(source, R.id.llBreakfast, "method 'onViewClicked'");
        llBreakfast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llLunch;
        llLunch = (View) finder.findRequiredView(source, R.id.llLunch, "method 'onViewClicked'");
        llLunch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llDinner;
        llDinner = (View) finder.findRequiredView(source, R.id.llDinner, "method 'onViewClicked'");
        llDinner.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llMeal;
        llMeal = (View) finder.findRequiredView(source, R.id.llMeal, "method 'onViewClicked'");
        llMeal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the sixteen view fields are cleared. The click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        // After this, the activity's tvBreakfastTime is null, which is the check its reminder-list
        // callback uses to skip updating views.
        target.tvComments = null;
        target.ivBackComments = null;
        target.tvLike = null;
        target.ivBackLike = null;
        target.tvFans = null;
        target.ivBackFans = null;
        target.tvNotice = null;
        target.ivBackNotice = null;
        target.tvBreakfastTime = null;
        target.tvLunchTime = null;
        target.tvDinnerTime = null;
        target.tvMealTime = null;
        target.ivComments = null;
        target.ivPraise = null;
        target.ivFans = null;
        target.ivNotice = null;
    }
}
