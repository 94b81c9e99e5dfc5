/*
 * Binds four views of the follow-list screen into the activity's public fields and clears them
 * again. bind looks up each view id in source through the finder, casts it to the field's type and
 * assigns it; unbind sets the same four fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMeFollowActivity$$ViewBinder<T extends CommunityMeFollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view_rc_Followee;
        // findRequiredView is the required lookup, and the quoted text names the target field, so
        // a failed lookup or cast can report which field was being bound.
        view_rc_Followee =  finder.findRequiredView(source, R.id.rc_Followee, "field 'rcFollowee'");
        target.rcFollowee = (RecyclerView) finder.castView(view_rc_Followee, R.id.rc_Followee, "field 'rcFollowee'");

        View view_refresh_men_followee;
        view_refresh_men_followee = finder.findRequiredView(source, R.id.refresh_men_followee, "field 'refreshMenFollow'");
        target.refreshMenFollow = (SmartRefreshLayout) finder.castView(view_refresh_men_followee, R.id.refresh_men_followee, "field 'refreshMenFollow'");

        View view_tvNetWork_error;
        view_tvNetWork_error = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = (TextView) finder.castView(view_tvNetWork_error, R.id.tvNetWork_error, "field 'tvNetWorkError'");

        View title_middle_textview;
        title_middle_textview = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = (TextView) finder.castView(title_middle_textview, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    }

    @Override public void unbind(T target) {
        // Nulls every field that bind set, so the activity keeps no view references after
        // unbinding; a field added to bind needs a matching line here.
        target.rcFollowee = null;
        target.refreshMenFollow = null;
        target.tvNetWorkError = null;
        target.titleMiddleTextview = null;
    }
}
