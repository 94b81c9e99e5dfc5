/*
 * Connects AliPayBindActivity to its layout. bind looks up five views by resource id, casts each
 * to the field's type and stores it in the matching public field of the target; unbind sets those
 * same fields back to null. ButterKnife.bind in the activity runs bind and ButterKnife.unbind runs
 * unbind, so the fields hold views only between those two calls.
 */
package com.dornenex.distribution.alipay;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class AliPayBindActivity$$ViewBinder<T extends AliPayBindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the field when the id is absent from source, instead
   * of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alipay_bind_id_input_username, "field 'alipay_bind_id_input_username'");
    target.alipay_bind_id_input_username = finder.castView(view, R.id.alipay_bind_id_input_username, "field 'alipay_bind_id_input_username'");
    view = finder.findRequiredView(source, R.id.alipay_bind_id_input_account, "field 'alipay_bind_id_input_account'");
    target.alipay_bind_id_input_account = finder.castView(view, R.id.alipay_bind_id_input_account, "field 'alipay_bind_id_input_account'");
    view = finder.findRequiredView(source, R.id.alipay_bind_id_phone, "field 'alipay_bind_id_phone'");
    target.alipay_bind_id_phone = finder.castView(view, R.id.alipay_bind_id_phone, "field 'alipay_bind_id_phone'");
    view = finder.findRequiredView(source, R.id.alipay_bind_id_verification_code, "field 'alipay_bind_id_verification_code'");
    target.alipay_bind_id_verification_code = finder.castView(view, R.id.alipay_bind_id_verification_code, "field 'alipay_bind_id_verification_code'");
    view = finder.findRequiredView(source, R.id.alipay_bind_id_confirm, "field 'alipay_bind_id_confirm'");
    target.alipay_bind_id_confirm = finder.castView(view, R.id.alipay_bind_id_confirm, "field 'alipay_bind_id_confirm'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity holds no views after teardown.
   */
  @Override public void unbind(T target) {
    target.alipay_bind_id_input_username = null;
    target.alipay_bind_id_input_account = null;
    target.alipay_bind_id_phone = null;
    target.alipay_bind_id_verification_code = null;
    target.alipay_bind_id_confirm = null;
  }
}
