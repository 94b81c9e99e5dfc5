/*
 * Connects CommunityMessageActivity to its layout. bind looks up sixteen views by resource id,
 * casts each one and stores it in the matching public field of the activity. It also attaches a
 * click listener to each of eight row containers, and every one of those listeners forwards to the
 * activity's onViewClicked. unbind later clears the sixteen fields. bind must run before the
 * activity reads any of those fields, and unbind leaves the click listeners on the views.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity, with T fixing which
 * field types are visible here.
 */
public class CommunityMessageActivity$$ViewBinder <T extends com.dornenex.nutritionscale.business.community.CommunityMessageActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the Activity or View that the Finder searches for ids; the finder decides how that
     * lookup is done for the given kind of source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout. castView throws with the same description when the found view is not of the
        // field's type. So a layout change that drops or retypes a view fails here, at bind time,
        // instead of later as a null field.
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
        // These four icons use underscore ids while their fields use camel case; the id-to-field
        // pairing is fixed only by these lines. They are the anchors the activity later attaches
        // its badges to.
        target.ivComments = finder.castView((View) finder.findRequiredView(source, R.id.iv_comments, "field 'ivComments'"), R.id.iv_comments, "field 'ivComments'");
        target.ivPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'"), R.id.iv_praise, "field 'ivPraise'");
        target.ivFans = finder.castView((View) finder.findRequiredView(source, R.id.iv_fans, "field 'ivFans'"), R.id.iv_fans, "field 'ivFans'");
        target.ivNotice = finder.castView((View) finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'");
        // One local is reused for all eight clickable containers; each gets its own listener
        // object, and the listeners differ only in the view they are attached to.
        View view;
        view = (View) finder.findRequiredView(source, R.id.llComment, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                // The clicked view is passed through so that onViewClicked can switch on its id to
                // tell the eight rows apart.
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llLike, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llFans, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llNotice, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llBreakfast, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llLunch, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llDinner, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llMeal, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the sixteen fields that bind set. After this, null checks on these fields in the
     * activity, such as the one in its meal-time response handler, treat the views as gone.
     */
    @Override
    public void unbind(final T target) {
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
