/*
 * A generic adapter that inflates the same layout for every row and leaves filling it to the
 * subclass's onBindItem. Items sit in a list the adapter owns; setItems replaces it, appendItems
 * extends it and release empties it. Each of these calls notifyDataSetChanged, so every change
 * rebinds all rows. Row taps are forwarded to an AdapterView.OnItemClickListener.
 */
package com.dornenex.nutritionscale.adapter.smartRefresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter for the refresh-and-load-more lists: one row layout, items of type T that
 * can be replaced (setItems), appended (appendItems) or emptied (release).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int layoutId;
    /**
     * Elements are copied in by addAll, so later changes to a caller's collection do not show
     * here.
     */
    private final List<T> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Called on every bind, after the row's click listener has been set, with the item found at
     * position.
     */
    public abstract void onBindItem(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SmartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SmartViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The parent argument is null because there is no AdapterView here. The id
                    // comes from getItemId, which this class does not override.
                    onItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
        onBindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        // Returns the live internal list. Editing it directly changes the data without notifying
        // the view.
        return items;
    }

    public BaseRecyclerAdapter<T> setItems(Collection<T> collection) {
        items.clear();
        // A null collection leaves the list empty, so setItems(null) behaves like release.
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> appendItems(Collection<T> collection) {
        if (collection != null) {
            // Appending null adds nothing but still triggers a full rebind.
            items.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
