/*
 * Binds the activity's layout views to its fields and routes their clicks to the activity. bind
 * looks up each required view by id and casts it into its field. For tvSend and etContent, the
 * view from that lookup is reused to attach a click listener that calls onViewClicked. unbind
 * nulls the same four fields so the activity keeps no references to the views after unbinding.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded to the activity type so the fields it fills and onViewClicked can be reached
 * directly on target.
 */
public class CommunityLoseWeightBasisKnowledgeDetailActivity$$ViewBinder<T extends CommunityLoseWeightBasisKnowledgeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerLoseWeightKonwledgeDateil = finder.castView(finder.findRequiredView(source, R.id.recycler_Lose_Weight_konwledge_Dateil, "field 'recyclerLoseWeightKonwledgeDateil'"), R.id.recycler_Lose_Weight_konwledge_Dateil, "field 'recyclerLoseWeightKonwledgeDateil'");
        View view;
        // One lookup serves both the field and the click listener, which is why its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshKnowledgeDetails = finder.castView(finder.findRequiredView(source, R.id.refresh_KnowledgeDetails, "field 'refreshKnowledgeDetails'"), R.id.refresh_KnowledgeDetails, "field 'refreshKnowledgeDetails'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onViewClicked'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        // etContent gets the same handler as tvSend; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the fields bind filled; the listeners stay on the views themselves.
        target.recyclerLoseWeightKonwledgeDateil = null;
        target.tvSend = null;
        target.refreshKnowledgeDetails = null;
        target.etContent = null;
    }
}
