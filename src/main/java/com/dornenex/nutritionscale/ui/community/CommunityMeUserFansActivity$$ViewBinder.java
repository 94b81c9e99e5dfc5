/*
 * Connects the fans screen's annotated fields to views in its layout: bind finds the list, the
 * refresh container and the empty-state text by id and casts each into its field, and unbind
 * clears all three.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMeUserFansActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.community.CommunityMeUserFansActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
        view =finder.findRequiredView(source, R.id.rc_me_fans, "field 'rcMeFans'");
        target.rcMeFans = finder.castView(view, R.id.rc_me_fans, "field 'rcMeFans'");;

        // The refresh_fans view is stored in a field named refreshMenFollow, the same name the
        // follow screen uses for its own container.
        view =finder.findRequiredView(source, R.id.refresh_fans, "field 'refreshMenFollow'");
        target.refreshMenFollow = finder.castView(view, R.id.refresh_fans, "field 'refreshMenFollow'");;

        view =finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");;
	}

	@Override
	public void unbind(T target) {
        target.rcMeFans = null;
        target.refreshMenFollow = null;
        target.tvNetWorkError = null;
	}
}
