/*
 * Connects the follow-list screen's annotated fields to views in its layout: bind looks up four
 * views by id in the source, casts each one to its field's type and assigns it, and unbind sets
 * the same four fields back to null so the screen stops holding those views.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMeFollowActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.community.CommunityMeFollowActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
        // A required lookup fails when the id is not in the source, and the quoted field text
        // names the field in that failure.
        view =finder.findRequiredView(source, R.id.rc_Followee, "field 'rcFollowee'");
        target.rcFollowee = finder.castView(view, R.id.rc_Followee, "field 'rcFollowee'");;

        view =finder.findRequiredView(source, R.id.refresh_men_followee, "field 'refreshMenFollow'");
        target.refreshMenFollow = finder.castView(view, R.id.refresh_men_followee, "field 'refreshMenFollow'");;

        view =finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");;

        view =finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");;
	}

	@Override
	public void unbind(T target) {
        target.rcFollowee = null;
        target.refreshMenFollow = null;
        target.tvNetWorkError = null;
        target.titleMiddleTextview = null;
	}
}
