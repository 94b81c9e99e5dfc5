/*
 * Wires the share screen's views into LoseWeightShareActivity's fields and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each id in source through the finder
 * and casts it to the field's declared type. unbind sets the same ten fields back to null, so the
 * two methods must stay in step when a bound view is added or removed.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class LoseWeightShareActivity$$ViewBinder<T extends LoseWeightShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view is required: findRequiredView fails when the id is missing from source, and
        // the quoted field text names the field in that error. castView then converts the view to
        // the target field's type, so a layout view of the wrong class fails at binding time
        // rather than at first use.
        View view;
        view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
        target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
        target.tvBackTitle = finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'");
        target.ivTitleRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivTitleRightIcon'");
        view = finder.findRequiredView(source, R.id.tvWechatPyq, "field 'tvWechatPyq'");
        target.tvWechatPyq = finder.castView(view, R.id.tvWechatPyq, "field 'tvWechatPyq'");
        view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
        target.tvWechat = finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
        view = finder.findRequiredView(source, R.id.tvQq, "field 'tvQq'");
        target.tvQq = finder.castView(view, R.id.tvQq, "field 'tvQq'");
        view = finder.findRequiredView(source, R.id.tvSinaWb, "field 'tvSinaWb'");
        target.tvSinaWb = finder.castView(view, R.id.tvSinaWb, "field 'tvSinaWb'");
        view = finder.findRequiredView(source, R.id.ivSharePic, "field 'ivSharePic'");
        target.ivSharePic = finder.castView(view, R.id.ivSharePic, "field 'ivSharePic'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind, so the activity holds none of its views after
        // ButterKnife.unbind and any later use of them sees null.
        target.layout_back = null;
        target.ivBack = null;
        target.tvBackTitle = null;
        target.tvTitle = null;
        target.ivTitleRightIcon = null;
        target.tvWechatPyq = null;
        target.tvWechat = null;
        target.tvQq = null;
        target.tvSinaWb = null;
        target.ivSharePic = null;
    }
}
