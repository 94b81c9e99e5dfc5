/*
 * Binds the comment screen's views by id onto the activity's fields, and clears them again on
 * unbind. bind looks up each view as required, casts it to the field's type, and routes clicks on
 * the send icon to onViewClicked. unbind nulls the same five fields.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityUserCommentsListActivity$$ViewBinder<T extends CommunityUserCommentsListActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.etContent = ((EditText) finder.castView(
				(View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent,
				"field 'etContent'"));
		target.recyclerComments = ((RecyclerView) finder
				.castView(
						(View) finder.findRequiredView(source, R.id.recycler_comments, "field 'recyclerComments'"),
						R.id.recycler_comments, "field 'recyclerComments'"));
		target.refrshClockInDetails = (SmartRefreshLayout) finder
				.castView((View) finder.findRequiredView(source, R.id.refrshClockInDetails, "field 'refrshClockInDetails'"),
						R.id.refrshClockInDetails, "field 'refrshClockInDetails'");
		// The send icon is looked up once and used both for the field and for the click listener,
		// so the description names both uses in case the lookup fails.
		View view = (View) finder.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
		target.ivSend = ((ImageView) finder.castView(view, R.id.ivSend, "field 'ivSend'"));
		// DebouncingOnClickListener drops rapid repeat clicks, and doClick passes the clicked view
		// on to the activity's handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.flComments = ((FrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.fl_comments, "field 'flComments'"), R.id.fl_comments,
				"field 'flComments'"));
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listener set in bind stays on the view.
		target.etContent = null;
		target.recyclerComments = null;
		target.refrshClockInDetails = null;
		target.ivSend = null;
		target.flComments = null;
	}
}
