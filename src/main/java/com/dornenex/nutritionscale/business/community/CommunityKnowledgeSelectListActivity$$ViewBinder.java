/*
 * Binds the single list view of CommunityKnowledgeSelectListActivity: bind looks up the recycler
 * id and stores the view in the activity's recycler field, and unbind sets that field back to
 * null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityKnowledgeSelectListActivity$$ViewBinder<T extends CommunityKnowledgeSelectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = ((RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'"));
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
    }
}
