/*
 * Binds each label from a list of strings into item_keyboard_key and routes a click to onKeyClick
 * or onDeleteClick depending on whether the label is empty. The listener may be set after binding,
 * because it is read only when a key is pressed.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;

import java.util.List;

/**
 * Keys of the amount keypad: one cell per label; the cell with an empty label is the delete key.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyHolder> {

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position);

        void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    private final Context context;
    private final List<String> keys;
    private OnKeyboardClickListener listener;

    public KeyboardAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeyHolder(LayoutInflater.from(context).inflate(R.layout.item_keyboard_key, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final KeyHolder holder, int position) {
        // TextUtils.isEmpty treats both null and "" as the delete key. For example, in ["1", "",
        // "0"], position 1 is the delete key.
        final boolean delete = TextUtils.isEmpty(keys.get(position));
        holder.keyText.setText(keys.get(position));
        // The icon is set either way, because holders are recycled between delete and normal keys.
        holder.deleteIcon.setVisibility(delete ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and the listener are read at click time. A listener set later
                // therefore works without rebinding, and a row being removed is ignored.
                int pos = holder.getAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (delete) {
                    listener.onDeleteClick(v, holder, pos);
                } else {
                    listener.onKeyClick(v, holder, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys == null ? 0 : keys.size();
    }

    public static class KeyHolder extends RecyclerView.ViewHolder {
        final TextView keyText;
        final ImageView deleteIcon;

        /**
         * Both views are looked up once per holder, not on each bind.
         */
        KeyHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_keyboard_key);
            deleteIcon = itemView.findViewById(R.id.iv_keyboard_delete);
        }
    }
}
