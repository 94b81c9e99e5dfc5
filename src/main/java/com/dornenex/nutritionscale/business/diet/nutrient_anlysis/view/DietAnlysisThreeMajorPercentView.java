/*
 * Turns the first three intake entries, read as carbohydrate, protein and fat in that order, into
 * their shares of the combined intake weight. Each share is shown as a one-decimal percentage text
 * and passed to a RectPercentageView, which draws the three shares as a segmented bar.
 */
package com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import java.util.List;
import java.util.Locale;

/**
 * Description: 比例分布图
 */
public class DietAnlysisThreeMajorPercentView extends LinearLayout {
    public RectPercentageView percentageView;
    public TextView carbohydrateText;
    public TextView proteinText;
    public TextView fatText;
    public DietAnlysisThreeMajorPercentView(Context context) {
        this(context,null);
    }

    public DietAnlysisThreeMajorPercentView(Context context,@Nullable  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DietAnlysisThreeMajorPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.diet_nutrient_major_analysis_three_percent_view,this);

        percentageView = view.findViewById(R.id.diet_nutrient_major_three_percentage_view);
        carbohydrateText = view.findViewById(R.id.diet_nutrient_major_id_carbohy_num);
        proteinText = view.findViewById(R.id.diet_nutrient_major_id_protein_num);
        fatText = view.findViewById(R.id.diet_nutrient_major_id_fat_num);

        // This calls RectPercentageView's own int overload, which stores a color for the canvas
        // fill; it is not the Drawable-taking View method.
        percentageView.setBackground(getResources().getColor(R.color.white));
        // The 4dp gap is converted to pixels because the bar view works in raw pixels.
        percentageView.setSlashWidth(DisplayUtil.dp2px(getContext(),4.0F));
    }

    public void setData(List<FoodIntakeBean> list){
        // Lists with fewer than three entries return early and leave the texts and the bar
        // unchanged.
        if (list == null || list.size() <=2){
            return;
        }
        FoodIntakeBean carbohydrate = list.get(0);
        FoodIntakeBean protein = list.get(1);
        FoodIntakeBean fat = list.get(2);

        // Entries after the third are ignored. For example, weights 50, 30 and 20 sum to 100,
        // giving 50.0%, 30.0% and 20.0%.
        double sum = carbohydrate.getIntakeWeight() + protein.getIntakeWeight() + fat.getIntakeWeight();
        // A zero total becomes 1 so the divisions cannot produce NaN; all-zero weights then show
        // 0.0% each, and the bar draws no segments.
        if (sum <= 0 ){
            sum = 1;
        }
        double carbohyPercent = (carbohydrate.getIntakeWeight()/sum) * 100;
        double proteinPercent = (protein.getIntakeWeight()/sum) * 100;
        double fatPercent = (fat.getIntakeWeight()/sum) * 100;

        // "%%" prints a literal percent sign, and Locale.UK keeps the dot decimal separator.
        carbohydrateText.setText(String.format(Locale.UK,"%.1f%%", carbohyPercent));
        proteinText.setText(String.format(Locale.UK,"%.1f%%", proteinPercent));
        fatText.setText(String.format(Locale.UK,"%.1f%%", fatPercent));
        percentageView.setPercentages((float) carbohyPercent,(float)proteinPercent,(float)fatPercent);
    }
}
