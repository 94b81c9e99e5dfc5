/*
 * Fills the three view fields of a KnowledgeSelectListAdapter row holder from its item view, and
 * clears them again on unbind. Bind looks up each id as a required view and casts it to the
 * field's type.
 */
package com.dornenex.nutritionscale.adapter;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class KnowledgeSelectListAdapter$ViewHolder$$ViewBinder<T extends KnowledgeSelectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivLoseWeight = finder.castView(finder.findRequiredView(source, R.id.ivLoseWeight, "field 'ivLoseWeight'"), R.id.ivLoseWeight, "field 'ivLoseWeight'");
        target.tvLoseWeight = finder.castView(finder.findRequiredView(source, R.id.tvLoseWeight, "field 'tvLoseWeight'"), R.id.tvLoseWeight, "field 'tvLoseWeight'");
        target.ivBg = finder.castView(finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the holder's references to the row's views.
        target.ivLoseWeight = null;
        target.tvLoseWeight = null;
        target.ivBg = null;
    }
}
