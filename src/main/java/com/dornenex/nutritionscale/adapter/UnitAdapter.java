/*
 * Fills a horizontal selector with a food's units, one text row per unit. The adapter keeps no
 * selection of its own. Each bind reads the selector's selected position and styles the row from
 * it, and a tap hands the tapped row's position back to the selector. So a row's look changes only
 * when that row is bound again.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.view.AutoLocateHorizontalView;

import java.util.List;

/**
 * The units of a food (克, 碗, 个 ...) in the keypad's horizontal selector; a tap selects the unit,
 * the selected one is highlighted.
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitHolder> {

    private final Context context;
    /**
     * Kept as passed in. A null list gives zero rows instead of failing.
     */
    private final List<FoodDetailBean.ObjBean.UnitsBean> units;
    /**
     * May be null. Then no row is ever marked selected and taps are ignored.
     */
    private final AutoLocateHorizontalView selector;

    public UnitAdapter(Context context, List<FoodDetailBean.ObjBean.UnitsBean> units, AutoLocateHorizontalView selector) {
        this.context = context;
        this.units = units;
        this.selector = selector;
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnitHolder(LayoutInflater.from(context).inflate(R.layout.item_unit_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final UnitHolder holder, int position) {
        holder.unitText.setText(units.get(position).getUnit());
        // One flag drives both the selected state and the text colour. For example, with the
        // selector at position 2, only row 2 gets the first colour and every other row gets the
        // second.
        boolean selected = selector != null && selector.getSelectedPosition() == position;
        holder.unitText.setSelected(selected);
        holder.unitText.setTextColor(selected ? Color.parseColor("#54C27B") : Color.parseColor("#999999"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bound position,
                // because rows can shift after binding. NO_POSITION, for a row no longer in the
                // adapter, is skipped.
                int pos = holder.getAdapterPosition();
                if (selector != null && pos != RecyclerView.NO_POSITION) {
                    selector.moveToPosition(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return units == null ? 0 : units.size();
    }

    public static class UnitHolder extends RecyclerView.ViewHolder {
        final TextView unitText;

        UnitHolder(View itemView) {
            super(itemView);
            unitText = itemView.findViewById(R.id.tv_unit_name);
        }
    }
}
