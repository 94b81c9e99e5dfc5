/*
 * Shows a collapsible list of nutrient rows that starts folded to three rows and unfolds to all
 * rows when the show/hide area is tapped. The expanded flag is the only state here; refresh pushes
 * it into the adapter's row cap and updates the toggle label and its leading icon to match.
 * setData replaces the rows without touching the flag, so a folded view stays folded after new
 * data arrives.
 */
package com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.diet.nutrient_anlysis.adapter.DietAnlysisNutrientMajorAdapter;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtils;

/**
 * Description:饮食分析其他营养素数量
 */
public class DietAnlysisOtherMajorView extends LinearLayout {
    public DietAnlysisNutrientMajorAdapter adapter;
    public TextView tvShow;
    /**
     * Starts false, so the view opens collapsed.
     */
    public boolean expanded = false;
    public DietAnlysisOtherMajorView(Context context) {
        this(context,null);
    }

    public DietAnlysisOtherMajorView(Context context,@Nullable  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DietAnlysisOtherMajorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.diet_nutrient_major_analysis_other_view,this);
        RecyclerView recyclerView = view.findViewById(R.id.diet_anylysis_other_major_id_recycle_view);
        LinearLayout content = view.findViewById(R.id.diet_nutrient_major_id_show_hide_layout);
        tvShow = view.findViewById(R.id.diet_nutrient_major_id_show_hide_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        adapter = new DietAnlysisNutrientMajorAdapter(new ArrayList<>());
        // Must run after tvShow and adapter are assigned, because refresh reads both; here it
        // applies the collapsed state before the adapter is attached to the list.
        refresh();
        recyclerView.setAdapter(adapter);
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, so two taps return the list to three rows.
                expanded = !expanded;
                refresh();
            }
        });
    }

    public void refresh(){
        adapter.setShowAll(expanded);
        // Needed because the cap lives in getItemCount; without this call the list would keep its
        // old row count.
        adapter.notifyDataSetChanged();

        tvShow.setText(expanded?R.string.today_diet_analysis_other_put_away:R.string.today_diet_analysis_other_unfold);

        int res = expanded?R.mipmap.diet_nutrient_major_ic_put_away:R.mipmap.diet_nutrient_major_ic_unfold;
        Drawable drawable = ColorUtils.getDrawable(getContext(), res);
        // Relative placement puts the icon on the start side, which is the left in left-to-right
        // layouts.
        tvShow.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null, null, null);
    }

    public void setData(List<FoodIntakeBean> list){
        if (adapter != null){
            adapter.setNewData(list);
        }
    }
}
