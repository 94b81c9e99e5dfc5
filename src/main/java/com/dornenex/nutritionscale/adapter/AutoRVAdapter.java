/*
 * Holds a caller-supplied List and leaves the layout per view type and the binding of each row to
 * subclasses; the adapter inflates the row, attaches the click handler and then calls onBindItem.
 * The three list-replacing methods all go through setData, which swaps the list and refreshes
 * every row. The click listener can be set at any time, because it is checked both when rows are
 * bound and when they are clicked.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoViewHolder;

/**
 * RecyclerView adapter over a plain list: each row is inflated from getLayoutId(viewType) and
 * filled by onBindItem. A click on a row goes to the AdapterView-style item listener.
 */
public abstract class AutoRVAdapter extends RecyclerView.Adapter<AutoViewHolder> {

    public Context context;
    public List dataList;
    public AdapterView.OnItemClickListener onItemClickListener;

    public AutoRVAdapter(Context context, List list) {
        this.context = context;
        // Null becomes an empty ArrayList, so getItemCount and subclasses never see null. The
        // given list is kept as-is rather than copied.
        this.dataList = list != null ? list : new ArrayList();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItem(AutoViewHolder holder, int position);

    @NonNull
    @Override
    public AutoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new AutoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AutoViewHolder holder, int position) {
        // Click handlers are attached only while a listener is set. This is why
        // setOnItemClickListener refreshes the data: rows bound earlier get their handler on
        // rebind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because items may have moved since
                    // binding. NO_POSITION means the row is being removed. The parent AdapterView
                    // argument is passed as null.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                    }
                }
            });
        }
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    /** Shows a new list in place of the current one. */
    public void setData(List list) {
        this.dataList = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }

    public void updateData(List list) {
        setData(list);
    }

    public void replaceData(List list) {
        setData(list);
    }

    /** Empties the list (the caller's list too, which the adapter shares). */
    public void release() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }
}
