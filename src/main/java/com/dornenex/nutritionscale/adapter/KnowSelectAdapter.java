/*
 * Shows a list of knowledge collections, each as a picture and a title; tapping the background
 * view opens the collection's article list by its uid and title. items, context and requestOptions
 * are public fields assigned from outside after the no-argument constructor. context must be set
 * before the first bind, because both Glide and the started activity use it. Row views are
 * inflated from select_item1 and bound in the holder through ButterKnife.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeActivity;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class KnowSelectAdapter extends RecyclerView.Adapter<KnowSelectAdapter.ViewHolder> {


    public Context context;
    public RequestOptions requestOptions;

    /**
     * A null list counts as zero items, so RecyclerView binds nothing until a list is assigned,
     * and the adapter must be notified after the assignment.
     */
    public List<KnowledgeCollection.ContentBean> items;


    public KnowSelectAdapter() {


    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivSelect)
        public ImageView ivSelect;
        @Bind(R.id.tvSelect)
        public TextView tvSelect;
        @Bind(R.id.ivBg)
        public ImageView ivBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing or empty list skips the bind entirely instead of indexing into it.
        if (items == null || items.isEmpty()) {
            return;
        }

        final KnowledgeCollection.ContentBean content = items.get(position);
        Glide.with(context)
                .load(content.getImageUrl())
                .apply(requestOptions != null ? requestOptions : new RequestOptions())
                .into(holder.ivSelect);
        holder.tvSelect.setText(content.getTitle());

        holder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityLoseWeightBasisKnowledgeActivity.class);
                intent.putExtra("uid", content.getUid());
                intent.putExtra("title", content.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
