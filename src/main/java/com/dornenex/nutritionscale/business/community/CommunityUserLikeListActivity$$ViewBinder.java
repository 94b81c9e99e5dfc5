/*
 * Looks up the like list's recycler view, refresh layout and error text by resource id and assigns
 * them to the activity's fields. A missing id makes findRequiredView fail with the quoted field
 * name in its message.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityUserLikeListActivity$$ViewBinder<T extends CommunityUserLikeListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rcv_user_like, "field 'rcvUserLike'");
		target.rcvUserLike = finder.castView(view, R.id.rcv_user_like, "field 'rcvUserLike'");
		view = finder.findRequiredView(source, R.id.refresh_like, "field 'refreshLike'");
		target.refreshLike = finder.castView(view, R.id.refresh_like, "field 'refreshLike'");
		view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
		target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
	}

	@Override
	public void unbind(T target) {
		// After this runs, refreshLike is null, which the activity's handler checks so that late
		// results are dropped.
		target.rcvUserLike = null;
		target.refreshLike = null;
		target.tvNetWorkError = null;
	}
}
