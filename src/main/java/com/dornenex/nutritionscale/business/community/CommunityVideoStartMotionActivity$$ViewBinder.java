/*
 * Binds the video-course screen's views into its public fields and wires one click. bind looks up
 * each view by id in source, casts it to the field's type and assigns it. The quoted description
 * names the field in the error raised when a view is missing or has the wrong type. The
 * start-movement frame's click goes through a debouncing listener to the screen's onViewClicked.
 * unbind clears all twelve view fields but leaves the click listener on the frame.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.video.JZVstartVideo;

/**
 * ButterKnife.bind(this) in the screen finds this class by its name; the type bound T lets a
 * subclass of the screen reuse the same bindings.
 */
public class CommunityVideoStartMotionActivity$$ViewBinder<T extends CommunityVideoStartMotionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required, so a layout lacking one of these ids fails inside bind
        // instead of leaving a field null.
        target.iv_back = (ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.iv_back,
                        "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tvVideoCourseName = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoCourseName,
                        "field 'tvVideoCourseName'"), R.id.tvVideoCourseName, "field 'tvVideoCourseName'");
        target.tvVideoCourseGist = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoCourseGist,
                        "field 'tvVideoCourseGist'"), R.id.tvVideoCourseGist, "field 'tvVideoCourseGist'");
        target.tvVideoPart = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoPart,
                        "field 'tvVideoPart'"), R.id.tvVideoPart, "field 'tvVideoPart'");
        target.tvVideoConsume = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoConsume,
                        "field 'tvVideoConsume'"), R.id.tvVideoConsume, "field 'tvVideoConsume'");
        target.tvVideoDuration = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoDuration,
                        "field 'tvVideoDuration'"), R.id.tvVideoDuration, "field 'tvVideoDuration'");
        target.tvVideoIntroduce = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoIntroduce,
                        "field 'tvVideoIntroduce'"), R.id.tvVideoIntroduce, "field 'tvVideoIntroduce'");
        target.tvVideoAction = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoAction,
                        "field 'tvVideoAction'"), R.id.tvVideoAction, "field 'tvVideoAction'");
        target.tvVideoActionCount = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvVideoActionCount,
                        "field 'tvVideoActionCount'"), R.id.tvVideoActionCount, "field 'tvVideoActionCount'");
        target.recyclerVideoList = (RecyclerView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.recyclerVideoList,
                        "field 'recyclerVideoList'"), R.id.recyclerVideoList, "field 'recyclerVideoList'");
        target.jzvVideo = (JZVstartVideo) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.jzvVideo,
                        "field 'jzvVideo'"), R.id.jzvVideo, "field 'jzvVideo'");
        // The frame's view is held in a local because it is used twice: cast into flStartMovement,
        // then given the click listener.
        android.view.View view;
        view = (android.view.View) finder.findRequiredView(source, R.id.fl_start_movement,
                "field 'flStartMovement' and method 'onViewClicked'");
        target.flStartMovement = (FrameLayout) finder.castView(view, R.id.fl_start_movement,
                "field 'flStartMovement'");
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a quick double tap starts the course video only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so screen code that can still run later must check for
        // null, as onViewClicked does for jzvVideo.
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
