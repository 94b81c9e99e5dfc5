/*
 * Shows knowledge collection entries as rows with an image and a title, and opens
 * CommunityLoseWeightBasisKnowledgeActivity for an entry when its background view is tapped. The
 * constructor builds one set of Glide options that every bind reuses. onCreateViewHolder inflates
 * a row whose views ViewHolder binds through ButterKnife, and onBindViewHolder fills those views
 * from the list entry at the given position. The list and the context are the ones the caller
 * passed in, kept in public fields.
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

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeActivity;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class KnowledgeSelectListAdapter extends RecyclerView.Adapter<KnowledgeSelectListAdapter.ViewHolder> {

    public Context context;
    public List<KnowledgeCollection.ContentBean> contentBeans;

    public KnowledgeSelectListAdapter(List<KnowledgeCollection.ContentBean> contentBeans, Context context) {
        this.contentBeans = contentBeans;
        this.context = context;
        // Built once for all rows. RGB_565 asks for 2 bytes per pixel instead of 4, and the same
        // img_zwt image shows both while loading and when a load fails.
        requestOptions = (RequestOptions) new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt).error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public RequestOptions requestOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new KnowledgeSelectListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.knowledgeselectlist_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final KnowledgeSelectListAdapter.ViewHolder viewHolder, int position) {
        // The bean is captured as final so the click listener below sends the uid of the entry
        // bound here.
        final KnowledgeCollection.ContentBean bean = contentBeans.get(position);
        Glide.with(context)
                .load(bean.getImageUrl()).apply(requestOptions).into(viewHolder.ivLoseWeight);
        viewHolder.tvLoseWeight.setText(bean.getTitle());
        viewHolder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityLoseWeightBasisKnowledgeActivity.class);
                intent.putExtra("uid", bean.getUid());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound.
        return contentBeans == null ? 0 : contentBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivLoseWeight)
        public ImageView ivLoseWeight;
        @Bind(R.id.tvLoseWeight)
        public TextView tvLoseWeight;
        @Bind(R.id.ivBg)
        public ImageView ivBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
