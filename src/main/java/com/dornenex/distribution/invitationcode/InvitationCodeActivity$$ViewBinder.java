package com.dornenex.distribution.invitationcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Butter Knife binder for InvitationCodeActivity. bind looks up each required view by id in the
 * source and assigns it to the activity's fields, casting where the field is typed. It routes
 * clicks on four views to target.OnClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind nulls the bound fields again; ButterKnife.bind and unbind in the activity
 * drive the two calls.
 */
public class InvitationCodeActivity$$ViewBinder<T extends InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each description string names the field for the error findRequiredView raises when the
        // id is not in the layout.
        target.level1 = finder.findRequiredView(source, R.id.level1, "field 'level1'");
        target.level2 = finder.findRequiredView(source, R.id.level2, "field 'level2'");
        target.level3 = finder.findRequiredView(source, R.id.level3, "field 'level3'");
        target.level4 = finder.findRequiredView(source, R.id.level4, "field 'level4'");
        target.level5 = finder.findRequiredView(source, R.id.level5, "field 'level5'");
        target.level6 = finder.findRequiredView(source, R.id.level6, "field 'level6'");
        target.et_invitateCode = finder.castView(finder.findRequiredView(source, R.id.et_invitateCode, "field 'et_invitateCode'"), R.id.et_invitateCode, "field 'et_invitateCode'");
        View tv_confirm;
        // tv_confirm is both a bound field and a click source, so it is looked up once and reused
        // for the cast and the listener.
        tv_confirm = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = finder.castView(tv_confirm, R.id.tv_confirm, "field 'tv_confirm'");
        tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The next three views only deliver clicks and are not stored in any field.
        finder.<View>findRequiredView(source, R.id.title_left_imageview, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        finder.<View>findRequiredView(source, R.id.invitate_code_id_start_scan, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        finder.<View>findRequiredView(source, R.id.distribution_invitation_code_id_jump, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Clears only the fields set in bind; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.level1 = null;
        target.level2 = null;
        target.level3 = null;
        target.level4 = null;
        target.level5 = null;
        target.level6 = null;
        target.et_invitateCode = null;
        target.tv_confirm = null;
    }
}
