/*
 * Fills the two view fields of a LoseWeightBasisKnowledgeAdapter row holder from its item view,
 * looking up each as a required view, and sets them back to null on unbind.
 */
package com.dornenex.nutritionscale.adapter;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class LoseWeightBasisKnowledgeAdapter$ViewHolder$$ViewBinder<T extends LoseWeightBasisKnowledgeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvContent = null;
    }
}
