/*
 * Shows a calorie figure with its unit and, for carbohydrate, protein and fat, a percentage and a
 * sum, all in text views from one inflated layout. The constructors end in initViews, which looks
 * up the eight views once; the setters then only write text into these cached views.
 */
package com.dornenex.nutritionscale.business.recipe2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

public class DietDetailFoodKcalThreeView extends FrameLayout {

    public TextView kcalNumView;
    public TextView kcalUnitView;
    public TextView carboPercentView;
    public TextView proteinPercentView;
    public TextView fatPercentView;
    public TextView carboSumView;
    public TextView proteinSumView;
    public TextView fatSumView;

    public DietDetailFoodKcalThreeView(@NonNull Context context) {
        this(context, null);
    }

    public DietDetailFoodKcalThreeView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DietDetailFoodKcalThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this as root attaches the layout to this FrameLayout, so findViewById below
     * finds its views. The setters rely on these fields being filled.
     */
    public final void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.diet_detail_food_kcal_three_view,this);
        kcalNumView = findViewById(R.id.diet_detail_id_food_kcal_num);
        kcalUnitView = findViewById(R.id.diet_detail_id_food_kcal_unit);
        carboPercentView = findViewById(R.id.tv_carbo_percentum);
        proteinPercentView = findViewById(R.id.tv_protein_percentum);
        fatPercentView = findViewById(R.id.tv_fat_percentum);
        carboSumView = findViewById(R.id.tvCarboSum);
        proteinSumView = findViewById(R.id.tvProteinSum);
        fatSumView = findViewById(R.id.tvFatSum);
    }

    /**
     * Float concatenation keeps the decimal: 30f shows as "30.0%" and 33.5f as "33.5%".
     */
    public void setPercentages(float carbopercent, float proteinpercent, float fatpercent) {
        carboPercentView.setText(carbopercent + "%");
        proteinPercentView.setText(proteinpercent + "%");
        fatPercentView.setText(fatpercent + "%");
    }

    /**
     * String.valueOf on a float also keeps at least one decimal: 12f becomes "12.0".
     */
    public void setSums(float carbo, float protein, float fat) {
        carboSumView.setText(String.valueOf(carbo));
        proteinSumView.setText(String.valueOf(protein));
        fatSumView.setText(String.valueOf(fat));
    }

    /**
     * Math.round on a float yields an int and rounds halves up: 512.5 shows as 513 and 512.4 as
     * 512.
     */
    public void setCalorie(float calorie) {
        kcalNumView.setText(String.valueOf(Math.round(calorie)));
    }

    public void setCalorieUnit(String unit) {
        kcalUnitView.setText(unit);
    }
}
