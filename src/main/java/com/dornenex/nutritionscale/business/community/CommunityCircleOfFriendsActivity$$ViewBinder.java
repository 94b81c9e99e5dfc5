/*
 * Connects eight views from the activity's layout to its public fields, and sends taps on four of
 * them (ivPhoto, ivVideo, ivClockInAddImgOrVideo and ivPublishedClockInDel) to the single
 * onViewClicked method. Each lookup goes through findRequiredView, which throws when the id is
 * absent from the source, and the quoted strings name the field in that error. unbind only nulls
 * the eight fields again; it does not detach the click listeners.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityCircleOfFriendsActivity$$ViewBinder<T extends CommunityCircleOfFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        // One View is fetched once and used twice: it is cast into the field and it also gets the
        // click listener, so the listener sits on the very view the field holds.
        View view = (View) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = (ImageView) finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
        // DebouncingOnClickListener drops a second tap that arrives while the first is still being
        // handled, so a double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = (ImageView) finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTextNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTextNum, "field 'tvTextNum'"), R.id.tvTextNum, "field 'tvTextNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_clock_in_add_img_or_video, "field 'ivClockInAddImgOrVideo' and method 'onViewClicked'");
        target.ivClockInAddImgOrVideo = (ImageView) finder.castView(view, R.id.iv_clock_in_add_img_or_video, "field 'ivClockInAddImgOrVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_published_clock_in_del, "field 'ivPublishedClockInDel' and method 'onViewClicked'");
        target.ivPublishedClockInDel = (ImageView) finder.castView(view, R.id.iv_published_clock_in_del, "field 'ivPublishedClockInDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlImgOrVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_img_or_video, "field 'rlImgOrVideo'"), R.id.rl_img_or_video, "field 'rlImgOrVideo'");
    }

    /**
     * After unbind the fields are null, so any later code in the activity that touches them will
     * see null rather than a stale view.
     */
    @Override
    public void unbind(T target) {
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
