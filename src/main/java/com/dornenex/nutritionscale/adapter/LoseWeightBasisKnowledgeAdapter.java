/*
 * Lists knowledge detail entries as rows with an image and a prompt text. Tapping the image opens
 * CommunityLoseWeightBasisKnowledgeDetailActivity with the entry's knowledge id, type and creating
 * account. Glide options are built once in the constructor and shared by every bind.
 * onCreateViewHolder inflates the row, ViewHolder binds its two views with ButterKnife, and
 * onBindViewHolder fills them from the list entry.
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
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.entity.KnowledgeDetailList;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class LoseWeightBasisKnowledgeAdapter extends RecyclerView.Adapter<LoseWeightBasisKnowledgeAdapter.ViewHolder> {

    public Context context;
    public List<KnowledgeDetailList.ContentBean> contentBeans;
    public RequestOptions requestOptions;

    public LoseWeightBasisKnowledgeAdapter(List<KnowledgeDetailList.ContentBean> contentBeans, Context context) {
        this.contentBeans = contentBeans;
        this.context = context;
        // Shared by every row: RGB_565 decoding at 2 bytes per pixel, and img_zwt shown both while
        // loading and on error.
        requestOptions = (RequestOptions) new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt).error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loseweightbasisnnowledge_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        KnowledgeDetailList.ContentBean bean = contentBeans.get(position);
        // A null entry returns early, so the row keeps the image, text and listener from its
        // previous bind.
        if (bean == null) return;
        Glide.with(context).load(bean.getImageUrl())
                .apply(requestOptions).into(viewHolder.ivIcon);
        viewHolder.tvContent.setText(bean.getPrompt());
        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                // The listener re-reads contentBeans at the position captured at bind time, so it
                // sends whatever entry sits at that index when tapped. The id and type become
                // strings by appending an empty string.
                intent.putExtra("kid", contentBeans.get(position).getKnowledgeId() + "");
                intent.putExtra("type", contentBeans.get(position).getType() + "");
                intent.putExtra("account", contentBeans.get(position).getCreateAccount());
                // The new-task flag allows starting the activity from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return contentBeans == null ? 0 : contentBeans.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivIcon)
        public ImageView ivIcon;
        @Bind(R.id.tvContent)
        public TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
