/*
 * Binds this activity's four view fields to their layout views and sends clicks on tvSend and
 * etContent to the activity's onViewClicked. bind looks up each required view and casts it to the
 * field's type before storing it; unbind sets the same four fields back to null. Both click
 * listeners are DebouncingOnClickListener instances, which ignore rapid repeated clicks.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunityLoseWeightBasisKnowledgeDetailActivity$$ViewBinder<T extends CommunityLoseWeightBasisKnowledgeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_Lose_Weight_konwledge_Dateil, "field 'recyclerLoseWeightKonwledgeDateil'");
    target.recyclerLoseWeightKonwledgeDateil = finder.castView(view, R.id.recycler_Lose_Weight_konwledge_Dateil, "field 'recyclerLoseWeightKonwledgeDateil'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    // The same listener shape is attached again to etContent below, so both views end up in one
    // onViewClicked method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_KnowledgeDetails, "field 'refreshKnowledgeDetails'");
    target.refreshKnowledgeDetails = finder.castView(view, R.id.refresh_KnowledgeDetails, "field 'refreshKnowledgeDetails'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onViewClicked'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the target holds no view references, so any code that runs later must not touch
    // these fields.
    target.recyclerLoseWeightKonwledgeDateil = null;
    target.tvSend = null;
    target.refreshKnowledgeDetails = null;
    target.etContent = null;
  }
}
