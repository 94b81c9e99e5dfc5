/*
 * Shows TopPunch results as rows with an image and a name, inflated from findnewrecycler_item, and
 * reports taps on the image to an OnItemClickListener. There is no constructor: callers assign the
 * public context and list fields and set the listener with setOnClickListener. getItemCount
 * reports 0 while list is null, and context must be set before any row binds, because Glide loads
 * through it.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.TopPunch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class FindNewActivityAdapter extends RecyclerView.Adapter<FindNewActivityAdapter.ViewHolder> {

    public Context context;
    public List<TopPunch.ContentBean.ResultsBean> list;
    public OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TopPunch.ContentBean.ResultsBean item = list.get(position);

        Glide.with(context).load(item.getImageUrl()).into(holder.ivBiaoqian);
        holder.tvHot.setText(item.getName());

        // The listener captures this position's item, so rebinding a recycled holder replaces it
        // with the new item; taps do nothing while no listener is set.
        holder.ivBiaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    clickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.findnewrecycler_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TopPunch.ContentBean.ResultsBean data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_biaoqian)
        public CircleImageView ivBiaoqian;
        @Bind(R.id.tvHot)
        public TextView tvHot;
        @Bind(R.id.ivBg)
        public ImageView ivBg;

        public ViewHolder(View itemView) {


            super(itemView);

            // Fills the @Bind fields through the matching $$ViewBinder, which fails if any of the
            // three views is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
