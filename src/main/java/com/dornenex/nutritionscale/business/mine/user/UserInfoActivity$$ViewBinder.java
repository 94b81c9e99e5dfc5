/*
 * Looks up each view of the user-info screen in a source by resource id and stores it in the
 * matching public field of a UserInfoActivity, then clears those fields again on unbind. bind and
 * unbind cover the same seventeen fields. A view field added to the activity therefore needs both
 * a lookup here and a null assignment in unbind, or it stays null, or it keeps holding its view
 * after unbinding.
 */
package com.dornenex.nutritionscale.business.mine.user;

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
 * Typed on T extends UserInfoActivity, so the same binder serves the activity and any subclass of
 * it. It writes the fields directly, which is why they are public in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity>
		implements ButterKnife.ViewBinder<T>
{

	/**
	 * Each lookup first calls findRequiredView, which fails with the quoted field description when
	 * the id is missing from the source. It then calls castView, which checks that the view has
	 * the field's type. The description string is passed to both so that either failure names the
	 * field.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target,
			Object source)
	{
		target.titleLeftImageview = (ImageView) finder.castView((View) finder
				.findRequiredView(source,
						R.id.title_left_imageview,
						"field 'titleLeftImageview'"),
				R.id.title_left_imageview,
				"field 'titleLeftImageview'");

		target.titleMiddleTextview = (TextView) finder.castView((View) finder
				.findRequiredView(source,
						R.id.title_middle_textview,
						"field 'titleMiddleTextview'"),
				R.id.title_middle_textview,
				"field 'titleMiddleTextview'");

		target.titleRightTextview = (TextView) finder.castView((View) finder
				.findRequiredView(source,
						R.id.title_right_textview,
						"field 'titleRightTextview'"),
				R.id.title_right_textview,
				"field 'titleRightTextview'");

		target.titleRightImageview = (ImageView) finder.castView((View) finder
				.findRequiredView(source,
						R.id.title_right_imageview,
						"field 'titleRightImageview'"),
				R.id.title_right_imageview,
				"field 'titleRightImageview'");

		target.civUpUserIcon = (ImageView) finder.castView((View) finder
				.findRequiredView(source,
						R.id.civ_up_user_icon,
						"field 'civUpUserIcon'"),
				R.id.civ_up_user_icon, "field 'civUpUserIcon'");

		target.ivSex = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"),
				R.id.iv_sex, "field 'ivSex'");

		target.etUserName = (EditText) finder.castView((View) finder.findRequiredView(
				source, R.id.et_user_name, "field 'etUserName'"),
				R.id.et_user_name, "field 'etUserName'");

		target.radioMan = (RadioButton) finder.castView((View) finder.findRequiredView(
				source, R.id.radio_man, "field 'radioMan'"),
				R.id.radio_man, "field 'radioMan'");

		target.radioWoman = (RadioButton) finder.castView((View) finder.findRequiredView(
				source, R.id.radio_woman, "field 'radioWoman'"),
				R.id.radio_woman, "field 'radioWoman'");

		target.rgSex = (RadioGroup) finder.castView((View) finder
				.findRequiredView(source, R.id.rg_sex, "field 'rgSex'"),
				R.id.rg_sex, "field 'rgSex'");

		target.tvAgeValue = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_age_value, "field 'tvAgeValue'"),
				R.id.tv_age_value, "field 'tvAgeValue'");

		// The age ruler is an AgeRulerView while the height and weight rulers are RulerView, so
		// the cast type in each lookup must follow the field type declared in the activity.
		target.rulerAge = (AgeRulerView) finder.castView((View) finder.findRequiredView(
				source, R.id.ruler_age, "field 'rulerAge'"),
				R.id.ruler_age, "field 'rulerAge'");

		target.tvHeight = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_height, "field 'tvHeight'"),
				R.id.tv_height, "field 'tvHeight'");

		target.rulerHeight = (RulerView) finder.castView((View) finder.findRequiredView(
				source, R.id.ruler_height, "field 'rulerHeight'"),
				R.id.ruler_height, "field 'rulerHeight'");

		target.tvWeight = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_weight, "field 'tvWeight'"),
				R.id.tv_weight, "field 'tvWeight'");

		target.rulerWeight = (RulerView) finder.castView((View) finder.findRequiredView(
				source, R.id.ruler_weight, "field 'rulerWeight'"),
				R.id.ruler_weight, "field 'rulerWeight'");

		target.tvUserFinish = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_user_finish, "field 'tvUserFinish'"),
				R.id.tv_user_finish, "field 'tvUserFinish'");

	}

	/**
	 * Sets every field that bind filled back to null, so the target no longer references the views
	 * of the layout it was bound to.
	 */
	@Override
	public void unbind(T target)
	{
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
