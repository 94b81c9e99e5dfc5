/*
 * Connects the activity's view fields to their views in the layout, and clears those fields again
 * on teardown. bind looks up each of the seventeen view ids in source through the Finder and casts
 * the result to the field's declared type before assigning it on the target. unbind nulls the same
 * seventeen fields. bind must run before the activity's other code touches any field, and each
 * field added to the activity needs a matching pair of lines here and in unbind.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.AgeRulerView;
import com.zkk.view.rulerview.RulerView;

/**
 * Binder for UserInfoActivity; because T is bounded by that class, the package-private view fields
 * can be assigned directly.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single View holder is reused for every lookup, since each result is cast and stored
        // right after it is found.
        View view;
        // findRequiredView fails, using the quoted field description in its message, when the id
        // is missing from source, so every binding here is mandatory.
        view = (View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
        // castView converts the found View to the field's type, so this assignment would fail if
        // the layout used another widget class for this id.
        target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        view = (View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = (View) finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
        target.titleRightTextview = finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
        view = (View) finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview'");
        target.titleRightImageview = finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
        view = (View) finder.findRequiredView(source, R.id.civ_up_user_icon, "field 'civUpUserIcon'");
        target.civUpUserIcon = finder.castView(view, R.id.civ_up_user_icon, "field 'civUpUserIcon'");
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = (View) finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
        view = (View) finder.findRequiredView(source, R.id.radio_man, "field 'radioMan'");
        target.radioMan = finder.castView(view, R.id.radio_man, "field 'radioMan'");
        view = (View) finder.findRequiredView(source, R.id.radio_woman, "field 'radioWoman'");
        target.radioWoman = finder.castView(view, R.id.radio_woman, "field 'radioWoman'");
        view = (View) finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
        target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_age_value, "field 'tvAgeValue'");
        target.tvAgeValue = finder.castView(view, R.id.tv_age_value, "field 'tvAgeValue'");
        view = (View) finder.findRequiredView(source, R.id.ruler_age, "field 'rulerAge'");
        target.rulerAge = finder.castView(view, R.id.ruler_age, "field 'rulerAge'");
        view = (View) finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
        view = (View) finder.findRequiredView(source, R.id.ruler_height, "field 'rulerHeight'");
        target.rulerHeight = finder.castView(view, R.id.ruler_height, "field 'rulerHeight'");
        view = (View) finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
        view = (View) finder.findRequiredView(source, R.id.ruler_weight, "field 'rulerWeight'");
        target.rulerWeight = finder.castView(view, R.id.ruler_weight, "field 'rulerWeight'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_finish, "field 'tvUserFinish'");
        target.tvUserFinish = finder.castView(view, R.id.tv_user_finish, "field 'tvUserFinish'");
    }

    /**
     * Undoes bind on the same seventeen fields so the target no longer holds its views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound; any field added to bind needs a
        // null assignment here too.
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.titleRightTextview = null;
        target.titleRightImageview = null;
        target.civUpUserIcon = null;
        target.ivSex = null;
        target.etUserName = null;
        target.radioMan = null;
        target.radioWoman = null;
        target.rgSex = null;
        target.tvAgeValue = null;
        target.rulerAge = null;
        target.tvHeight = null;
        target.rulerHeight = null;
        target.tvWeight = null;
        target.rulerWeight = null;
        target.tvUserFinish = null;
    }
}
