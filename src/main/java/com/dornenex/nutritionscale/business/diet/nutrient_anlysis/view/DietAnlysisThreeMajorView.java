/*
 * Combines a proportion bar and a nutrient list for the three main nutrients, and forwards one
 * click to a listener supplied by the caller. setData hands the same list to both parts: the
 * percent view reads only its first three entries, while the adapter, left at its default showAll,
 * shows every entry.
 */
package com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view;

import android.content.Context;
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

/**
 * Description:饮食分析三大营养素
 */
public class DietAnlysisThreeMajorView extends LinearLayout {

    public DietAnlysisThreeMajorPercentView percentView;
    public DietAnlysisNutrientMajorAdapter adapter;
    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    public OnItemClickListener listener;
    public DietAnlysisThreeMajorView(Context context) {
        this(context,null);
    }

    public DietAnlysisThreeMajorView(Context context,@Nullable  AttributeSet attrs) {
       this(context, attrs,0);
    }

    public DietAnlysisThreeMajorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.diet_nutrient_major_analysis_three_view,this);
        percentView = view.findViewById(R.id.diet_anylysis_three_major_percent_view);
        RecyclerView recyclerView = view.findViewById(R.id.diet_anylysis_three_major_id_recycle_view);
        TextView textView = view.findViewById(R.id.diet_nutrient_major_id_food_intake);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The adapter starts with an empty list, so no rows show until setData is called.
        adapter =  new DietAnlysisNutrientMajorAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Only the food intake text reacts to taps; the rows and the bar have no click handler
        // here.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick();
                }
            }
        });
    }

    public void setData(List<FoodIntakeBean> list){
        // Both checks pass once the constructor has run, since init assigns both fields;
        // percentView is null only if the inflated layout lacks that id.
        if (percentView != null){
            percentView.setData(list);
        }
        if (adapter != null){
            adapter.setNewData(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.listener = clickListener;
    }

    /**
     * A callback with no arguments; the receiver decides what the tap opens.
     */
    public interface OnItemClickListener{
        void onItemClick();
    }
}
