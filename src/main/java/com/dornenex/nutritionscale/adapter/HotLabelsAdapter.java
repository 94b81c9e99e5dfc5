/*
 * Builds each cell in code rather than from a layout file; the holder keeps that ImageView, and
 * binding loads the item's image URL into it. The list and context are the caller's and are used
 * as given.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.HotLabels;

import java.util.List;

/**
 * The posts of a hot label as square pictures in a grid: a video post shows its cover.
 */
public class HotLabelsAdapter extends RecyclerView.Adapter<HotLabelsAdapter.ViewHolder> {
    public List<HotLabels.ContentBean.PageBeanBean.ResultsBean> list;
    public Context context;

    public HotLabelsAdapter(List<HotLabels.ContentBean.PageBeanBean.ResultsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The cell height is a third of the parent's width, so 1080 px gives 360 px. If the parent
        // is not measured yet (width 0), the height wraps its content.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so binding is never reached with one.
        HotLabels.ContentBean.PageBeanBean.ResultsBean item = list.get(position);
        // The placeholder shows until the image loads.
        Glide.with(context).load(item.getImageUrl()).placeholder(R.mipmap.img_zwt).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
