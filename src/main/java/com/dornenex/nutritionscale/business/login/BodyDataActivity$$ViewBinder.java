/*
 * Wires BodyDataActivity to its layout for ButterKnife: bind looks up each view by id in source,
 * stores it in the activity's public fields, and hooks the back and confirm views to the
 * activity's single onClick, while unbind clears the same fields. bind needs the layout already in
 * place, because every lookup is required. The ids and field names here have to agree with the
 * @Bind and @OnClick declarations in the activity.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

/***
 *
 *              用于适配BodyDataActivity 的{@link butterknife.ButterKnife}
 *
 */
public class BodyDataActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.login.BodyDataActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView throws if the id is absent from source, so one missing view aborts
   * binding and leaves the later fields null; the string names the field or method in that error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level1 = view;

    view = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level2 = view;

    view = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level3 = view;

    view = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level4 = view;

    view = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    target.level5 = view;

    view = finder.findRequiredView(source, R.id.level6, "field 'level6'");
    target.level6 = view;

    view = finder.findRequiredView(source, R.id.ruler_height, "field 'rulerHeight'");
    // castView converts the found View to the declared field type, RulerView here, so a layout
    // view of another type fails at this point rather than later inside the activity.
    target.rulerHeight = finder.castView(view, R.id.ruler_height, "field 'rulerHeight'");

    view = finder.findRequiredView(source, R.id.ruler_weight, "field 'rulerWeight'");
    target.rulerWeight = finder.castView(view, R.id.ruler_weight, "field 'rulerWeight'");

    view = finder.findRequiredView(source, R.id.ruler_target_weight, "field 'ruler_target_weight'");
    target.ruler_target_weight = finder.castView(view, R.id.ruler_target_weight, "field 'ruler_target_weight'");

    view = finder.findRequiredView(source, R.id.body_data_id_target_weight_txt_number, "field 'body_data_id_target_weight_txt_number'");
    target.body_data_id_target_weight_txt_number = finder.castView(view, R.id.body_data_id_target_weight_txt_number, "field 'body_data_id_target_weight_txt_number'");

    view = finder.findRequiredView(source, R.id.body_data_id_weight_txt_number, "field 'body_data_id_weight_txt_number'");
    target.body_data_id_weight_txt_number = finder.castView(view, R.id.body_data_id_weight_txt_number, "field 'body_data_id_weight_txt_number'");

    view = finder.findRequiredView(source, R.id.body_data_id_height_txt_number, "field 'body_data_id_height_txt_number'");
    target.body_data_id_height_txt_number = finder.castView(view, R.id.body_data_id_height_txt_number, "field 'body_data_id_height_txt_number'");

    // The back and confirm views get no field, only a listener; DebouncingOnClickListener drops a
    // click that comes right after another, which keeps a double tap from running onClick twice.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every field bound above so the activity stops holding its views; listeners set on the
   * views stay attached.
   */
  @Override
  public void unbind(T target) {

    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.level6 = null;
    target.rulerHeight = null;
    target.rulerWeight = null;
    target.ruler_target_weight = null;
    target.body_data_id_target_weight_txt_number = null;
    target.body_data_id_weight_txt_number = null;
    target.body_data_id_height_txt_number = null;
  }
}
