package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class NoSecretLoginActivity$$ViewBinder<T extends NoSecretLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field or
        // method in that failure, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
        target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
        view = finder.findRequiredView(source, R.id.tv_UserProtocol, "field 'tv_UserProtocol'");
        target.tv_UserProtocol = finder.castView(view, R.id.tv_UserProtocol, "field 'tv_UserProtocol'");
        view = finder.findRequiredView(source, R.id.tv_password_landing, "method 'onClick'");
        // DebouncingOnClickListener suppresses repeated taps in quick succession, so a fast double
        // tap does not start two requests or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_getAuthenticationCode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Protocol, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are released; the listeners stay on the views and still hold
        // the target.
        target.et_count = null;
        target.tv_UserProtocol = null;
    }
}
