/*
 * Binds the activity's view fields to layout views by id, and sends clicks on the three count
 * layouts and on tv_PersoFocusOn to the activity's onViewClicked. bind looks up each view with
 * findRequiredView, which fails with the given description text when the id is missing from the
 * inflated layout, and then casts the view to the field's type. unbind sets the same twelve fields
 * back to null but leaves the click listeners attached to the views.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityPersonDataActivity$$ViewBinder<T extends CommunityPersonDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the listener goes
        // on exactly the view that was assigned to the field.
        View view;
        target.ivPersonData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPersonData, "field 'ivPersonData'"), R.id.ivPersonData, "field 'ivPersonData'");
        target.tvPersonDataName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPersonDataName, "field 'tvPersonDataName'"), R.id.tvPersonDataName, "field 'tvPersonDataName'");
        target.tvPersonDataLikeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPersonDataLikeCount, "field 'tvPersonDataLikeCount'"), R.id.tvPersonDataLikeCount, "field 'tvPersonDataLikeCount'");
        target.tvPersonDataFocusOnCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'"), R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
        target.refreshPd = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_pd, "field 'refreshPd'"), R.id.refresh_pd, "field 'refreshPd'");
        target.tvNetWorkError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'"), R.id.tvNetWork_error, "field 'tvNetWorkError'");
        // The description names both the field and onViewClicked, so a missing view reports both
        // bindings in its error.
        view = (View) finder.findRequiredView(source, R.id.ll_PersonDataLikeCount, "field 'llPersonDataLikeCount' and method 'onViewClicked'");
        target.llPersonDataLikeCount = (LinearLayout) finder.castView(view, R.id.ll_PersonDataLikeCount, "field 'llPersonDataLikeCount'");
        // ButterKnife's DebouncingOnClickListener lets one click through and ignores further
        // clicks on views using it until its reset, posted to the main thread, has run. A quick
        // double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount' and method 'onViewClicked'");
        target.llPersonDataFocusOnCount = (LinearLayout) finder.castView(view, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount'");
        // All four listeners forward to the same method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount' and method 'onViewClicked'");
        target.llPersonDataFansCount = (LinearLayout) finder.castView(view, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPersonDataFansCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'"), R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
        target.rcPersonData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_PersonData, "field 'rcPersonData'"), R.id.rc_PersonData, "field 'rcPersonData'");
        view = (View) finder.findRequiredView(source, R.id.tv_PersoFocusOn, "field 'tvPersoFocusOn' and method 'onViewClicked'");
        target.tvPersoFocusOn = (TextView) finder.castView(view, R.id.tv_PersoFocusOn, "field 'tvPersoFocusOn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy. The activity's reply handler
     * checks these nulled fields, so replies that arrive after destruction stop before they touch
     * any view.
     */
    public void unbind(T target) {
        target.ivPersonData = null;
        target.tvPersonDataName = null;
        target.tvPersonDataLikeCount = null;
        target.tvPersonDataFocusOnCount = null;
        target.refreshPd = null;
        target.tvNetWorkError = null;
        target.llPersonDataLikeCount = null;
        target.llPersonDataFocusOnCount = null;
        target.llPersonDataFansCount = null;
        target.tvPersonDataFansCount = null;
        target.rcPersonData = null;
        target.tvPersoFocusOn = null;
    }
}
