/*
 * Connects six views in the activity's layout to the matching public fields of
 * UpdateUserInfoActivity and clears them again. bind looks up each id in the given source and
 * stores the cast view in the target. unbind sets the same fields to null, so both lists must
 * change together when a binding is added or removed. The activity finds its other views itself
 * with findViewById.
 */
package com.dornenex.nutritionscale.business.mine.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = (View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
        target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        view = (View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = (TextView) finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = (View) finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
        target.titleRightTextview = (TextView) finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'title_bar'");
        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        // Stored without a cast since the field is a plain View.
        target.v_bg = view;

    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the target's hold on the view tree.
        target.ivSex = null;
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.titleRightTextview = null;
        target.title_bar = null;
        target.v_bg = null;
    }
}
