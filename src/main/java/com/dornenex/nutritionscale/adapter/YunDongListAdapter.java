/*
 * Lists sport entries with their name and calorie count and remembers which row was last tapped.
 * The adapter keeps the list passed to its constructor, so addItems and clearItems change the
 * caller's list too. Each row's click stores its position and forwards the view to the
 * OnSportClickListener, and getSelectedItem then returns the entry at that position. Taps only
 * count after a listener is set. Without one, a tap resets the selection to -1.
 */
package com.dornenex.nutritionscale.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.SportBean;

import java.util.List;

/**
 * 运动列表
 */
public class YunDongListAdapter extends RecyclerView.Adapter<YunDongListAdapter.SportHolder> {

    public YunDongListAdapter(List<SportBean.ObjBean> objBeansList) {
        super();
        this.sportList = objBeansList;
    }

    public List<SportBean.ObjBean> sportList;
    /**
     * -1 means nothing is selected. Row clicks set it, and getSelectedItem uses it as a list
     * index.
     */
    public int selectedPosition = -1;

    public class SportHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_sport_name)
        public TextView tvSportName;
        @Bind(R.id.tv_sport_time)
        public TextView tvSportTime;
        @Bind(R.id.tv_sport_kcal)
        public TextView tvSportKcal;
        @Bind(R.id.rlYunD)
        public RelativeLayout rlYunD;

        public SportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public SportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SportHolder holder = new SportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yundong_list, parent, false));
        return holder;
    }

    /**
     * 添加item
     *
     * @param sportItems
     */
    public void addItems(List<SportBean.ObjBean> sportItems) {
        // The list given to the constructor must not be null, since addAll is called on it
        // directly. The whole list is redrawn after appending.
        sportList.addAll(sportItems);
        notifyDataSetChanged();
    }

    /**
     * 清空item
     */
    public void clearItems() {
        // Clearing a null or already empty list is skipped, so no redraw is triggered.
        if (sportList != null && !sportList.isEmpty()) {
            sportList.clear();
            notifyDataSetChanged();
        }
    }

    public SportBean.ObjBean getSelectedItem() {
        // With selectedPosition still at -1, or past the end after the list was cleared, get
        // throws. The exception is caught and null is returned, the same as for an empty list.
        try {
            if (sportList != null && !sportList.isEmpty()) {
                return sportList.get(selectedPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final SportHolder holder, final int position) {
        if (sportList != null && !sportList.isEmpty()) {
            SportBean.ObjBean item = sportList.get(position);
            // Returns early when the item or its sport model is missing, leaving the row's views
            // as they were.
            if (holder.tvSportName == null || item == null || item.getSportEventsModel() == null) {
                return;
            }
            String sportName = item.getSportEventsModel().getSportName();
            holder.tvSportName.setText(TextUtils.isEmpty(sportName) ? "" : sportName);
            // A kcal value of 120 shows as 120千卡.
            holder.tvSportKcal.setText(item.getKcal() + "千卡");
            // The click handler captures the position as it was when the row was bound and stores
            // it on tap.
            holder.rlYunD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        selectedPosition = position;
                        listener.onItemClick(v);
                    } else {
                        selectedPosition = -1;
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return sportList != null && !sportList.isEmpty() ? sportList.size() : 0;
    }


    /**
     * Receives the tapped row view. Call getSelectedItem to get the matching entry.
     */
    public interface OnSportClickListener {
        void onItemClick(View v);
    }

    public void setListener(OnSportClickListener listener) {
        this.listener = listener;
    }

    public OnSportClickListener listener;
}
