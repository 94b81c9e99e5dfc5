/*
 * Looks up each view DynamicActivity uses by resource id, casts it to the type of the matching
 * field and stores it in that field of the activity. Five of these views also get a click listener
 * that forwards to the activity's onViewClicked, which tells them apart by view id. bind has to
 * run once the layout holding these ids is in place, and unbind later clears the same sixteen
 * fields it filled.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound T extends DynamicActivity lets the binder assign the activity's fields directly, so
 * those fields must stay visible to this class and must not be private.
 */
public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the description text when the id is absent, so a layout
        // missing any of these ids stops binding at that view. castView fails the same way when
        // the view's class does not match the field's type.
        view = finder.findRequiredView(source, R.id.ivUserHeadImg, "field 'ivUserHeadImg'");
        target.ivUserHeadImg = finder.castView(view, R.id.ivUserHeadImg, "field 'ivUserHeadImg'");
        view = finder.findRequiredView(source, R.id.tvPersonDataName, "field 'tvPersonDataName'");
        target.tvPersonDataName = finder.castView(view, R.id.tvPersonDataName, "field 'tvPersonDataName'");
        // The description names both the field and onViewClicked because this view also gets a
        // click listener; the text only appears in an error message.
        view = finder.findRequiredView(source, R.id.tvPersonCenterFocusOn, "field 'tvPersonCenterFocusOn' and method 'onViewClicked'");
        target.tvPersonCenterFocusOn = finder.castView(view, R.id.tvPersonCenterFocusOn, "field 'tvPersonCenterFocusOn'");
        // Each listener uses the final target and passes the clicked view on, so one onViewClicked
        // method serves all five views by switching on the view id. DebouncingOnClickListener
        // filters rapid repeat clicks before doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
        target.tvDynamicCount = finder.castView(view, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
        view = finder.findRequiredView(source, R.id.ll_dynamic_count, "field 'llDynamicCount' and method 'onViewClicked'");
        target.llDynamicCount = finder.castView(view, R.id.ll_dynamic_count, "field 'llDynamicCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
        target.tvPersonDataFocusOnCount = finder.castView(view, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
        view = finder.findRequiredView(source, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount' and method 'onViewClicked'");
        target.llPersonDataFocusOnCount = finder.castView(view, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
        target.tvPersonDataFansCount = finder.castView(view, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
        view = finder.findRequiredView(source, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount' and method 'onViewClicked'");
        target.llPersonDataFansCount = finder.castView(view, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        // The activity later installs the refresh header, footer and paging listeners on this
        // layout, so it must be a SmartRefreshLayout.
        view = finder.findRequiredView(source, R.id.refreshLayout_attr, "field 'refreshLayoutAttr'");
        target.refreshLayoutAttr = finder.castView(view, R.id.refreshLayout_attr, "field 'refreshLayoutAttr'");
        view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onViewClicked'");
        target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = finder.findRequiredView(source, R.id.tv_type_name_praise_or_dynamic, "field 'tvTypeNamePraiseOrDynamic'");
        target.tvTypeNamePraiseOrDynamic = finder.castView(view, R.id.tv_type_name_praise_or_dynamic, "field 'tvTypeNamePraiseOrDynamic'");
        view = finder.findRequiredView(source, R.id.ll_dynamic_bar, "field 'llDynamicBar'");
        target.llDynamicBar = finder.castView(view, R.id.ll_dynamic_bar, "field 'llDynamicBar'");
        view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind filled is set back to null, so the activity stops referencing
        // these views. The click listeners set in bind are not removed here and still refer to the
        // target for as long as the views exist.
        target.ivUserHeadImg = null;
        target.tvPersonDataName = null;
        target.tvPersonCenterFocusOn = null;
        target.tvDynamicCount = null;
        target.llDynamicCount = null;
        target.tvPersonDataFocusOnCount = null;
        target.llPersonDataFocusOnCount = null;
        target.tvPersonDataFansCount = null;
        target.llPersonDataFansCount = null;
        target.recycler = null;
        target.refreshLayoutAttr = null;
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.tvTypeNamePraiseOrDynamic = null;
        target.llDynamicBar = null;
        target.tvNetWorkError = null;
    }
}
