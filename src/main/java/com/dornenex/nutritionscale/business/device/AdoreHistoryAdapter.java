/*
 * RecyclerView adapter for the record rows, each showing the formatted weight as the checkbox
 * label, the unit name and the creation date. It shares the activity's items list by reference and
 * reports date taps and checkbox changes through OnShowItemClickListener. The checkbox writes its
 * state back into the ItemBean before the listener is notified, so the bean stays the source of
 * truth for the checked state.
 */
package com.dornenex.nutritionscale.business.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.device.vo.ItemBean;

import java.util.ArrayList;

import unnamed.UnitFormatter;
import unnamed.UserPrefs;

/**
 * Rows are bound from items at each position; the activity must call a notify method after
 * changing that list.
 */
public class AdoreHistoryAdapter extends RecyclerView.Adapter<AdoreHistoryAdapter.RcvViewHolder> {
    public Context context;
    public ArrayList<ItemBean> items;
    public OnShowItemClickListener itemClickListener;

    public AdoreHistoryAdapter(Context context, ArrayList<ItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public static OnShowItemClickListener getItemClickListener(AdoreHistoryAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RcvViewHolder holder, int position) {
        ItemBean bean = this.items.get(position);
        // The weight is formatted from the record's kilogram value and scale type according to the
        // user's preferences.
        RcvViewHolder.getCheckBox(holder).setText(String.valueOf(UnitFormatter.formatWeight(UserPrefs.getInstance(), bean.getBodyFat().getWeightKg(), bean.getBodyFat().getScaleType())));
        RcvViewHolder.getUnitView(holder).setText(UnitFormatter.getUnitName(UserPrefs.getInstance(context).getWeightUnit()));
        String time = bean.getBodyFat().getCreateDate();
        RcvViewHolder.getDateView(holder).setText(time);
        // Passes the position captured at bind time; the activity uses it to index items.
        RcvViewHolder.getDateView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemClickListener(AdoreHistoryAdapter.this) != null) {
                    getItemClickListener(AdoreHistoryAdapter.this).onItemClick(v, position);
                }
            }
        });
        // This listener is replaced before setChecked below; otherwise restoring the state on a
        // recycled view would fire the previous row's listener and overwrite that row's bean.
        RcvViewHolder.getCheckBox(holder).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                if (getItemClickListener(AdoreHistoryAdapter.this) != null) {
                    getItemClickListener(AdoreHistoryAdapter.this).onItemCheckChanged(bean);
                }
            }
        });
        // This may fire the listener just set, which writes the same value back into the bean and
        // lets the activity update selectedItems.
        RcvViewHolder.getCheckBox(holder).setChecked(bean.isChecked());
    }

    @NonNull
    @Override
    public RcvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adore_rcv2, parent, false);
        return new RcvViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Both branches give items.size(), so an empty list shows no rows.
        return items.size() == 0 ? 0 : items.size();
    }

    /**
     * 设置点击监听
     */
    public void setOnShowItemClickListener(OnShowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnShowItemClickListener {
        void onItemClick(View v, int pos);

        void onItemCheckChanged(ItemBean itemBean);
    }

    /**
     * 列表视图
     */
    public static class RcvViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView dateView;
        public TextView unitView;

        public RcvViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_adore);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            TextView weightView = (TextView) itemView.findViewById(R.id.tv_weight);
            unitView = (TextView) itemView.findViewById(R.id.tvUnit);
        }

        /**
         * Static accessors used by onBindViewHolder to reach the cached views.
         */
        public static CheckBox getCheckBox(RcvViewHolder holder) {
            return holder.checkBox;
        }

        public static TextView getUnitView(RcvViewHolder holder) {
            return holder.unitView;
        }

        public static TextView getDateView(RcvViewHolder holder) {
            return holder.dateView;
        }

    }
}
