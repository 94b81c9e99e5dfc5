/*
 * ButterKnife binder that finds the required view R.id.tv_wxpay in the source, casts it into
 * tvWxpay, and sets that field back to null in unbind.
 */
package com.dornenex.nutritionscale.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvWxpay = finder.castView((View) finder.findRequiredView(source, R.id.tv_wxpay, "field 'tvWxpay'"), R.id.tv_wxpay, "field 'tvWxpay'");
    }

    @Override
    public void unbind(T target) {
        target.tvWxpay = null;
    }
}
