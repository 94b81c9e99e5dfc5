/*
 * Binds the activity's recyclerVideo field to the view with id recycler_video, and unbind clears
 * that field back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityVideoListActivity$$ViewBinder<T extends CommunityVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when no view with this id is found; castView then casts the
        // found view to RecyclerView.
        target.recyclerVideo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_video, "field 'recyclerVideo'"), R.id.recycler_video, "field 'recyclerVideo'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerVideo = null;
    }
}
