/*
 * Looks up a row's child views by id, where id 0 means the row view itself. The setters skip a
 * view that is missing or of the wrong type, and they return the holder so calls can be chained.
 */
package com.dornenex.nutritionscale.adapter.smartRefresh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder of BaseRecyclerAdapter with small setters for text and images.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    public SmartViewHolder setText(int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder setImage(Context context, int id, String url) {
        View view = findView(id);
        if (view instanceof ImageView) {
            // Glide loads the image from url into the view asynchronously, bound to the given
            // context.
            Glide.with(context).load(url).into((ImageView) view);
        }
        return this;
    }
}
