/*
 * Shows a horizontal row of three ViewWeightItemLayout cells, in bmi, fat and muscle order,
 * separated by two divider views, and forwards theme changes and data to them. setItems turns each
 * BodyItem into a WeightItemData and binds it to the cell at the same position. It also installs a
 * click handler that reports the cell, the position and the item to the registered
 * OnItemClickListener. The light flag guards the two theme methods so each acts only when it
 * changes the current theme.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BodyItem;

import java.util.List;

public class ViewWeightGroupLayout extends LinearLayout {
    public ViewWeightItemLayout bmiItem;
    public ViewWeightItemLayout fatItem;
    public boolean light;
    public ViewWeightItemLayout muscleItem;
    public OnItemClickListener onItemClickListener;
    public View topLine;
    public View bottomLine;

    public interface OnItemClickListener {
        void onItemClick(ViewWeightItemLayout viewWeightItemLayout, int position, BodyItem bodyItem);
    }

    public ViewWeightGroupLayout(Context context) {
        this(context, null);
    }

    public ViewWeightGroupLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ViewWeightGroupLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet, defStyleAttr, 0);
    }

    public final void initView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_weight_group, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        this.topLine = findViewById(R.id.view_weight_group_id_line1);
        this.bottomLine = findViewById(R.id.view_weight_group_id_line2);
        this.bmiItem = (ViewWeightItemLayout) findViewById(R.id.view_weight_group_id_bmi);
        this.fatItem = (ViewWeightItemLayout) findViewById(R.id.view_weight_group_id_fat);
        this.muscleItem = (ViewWeightItemLayout) findViewById(R.id.view_weight_group_id_muscle);
        // Setting light to true just before applyDarkTheme lets that call pass its guard, so every
        // new group starts with the dark theme and with light false.
        this.light = true;
        applyDarkTheme();
    }

    public boolean isLight() {
        return this.light;
    }

    /**
     * Does nothing when already dark; otherwise it recolours the dividers and background, switches
     * each cell to dark and flips light to false.
     */
    public void applyDarkTheme() {
        if (this.light) {
            this.topLine.setBackgroundResource(R.color.col_57F8F8F8);
            this.bottomLine.setBackgroundResource(R.color.col_57F8F8F8);
            this.bmiItem.applyDarkTheme();
            this.fatItem.applyDarkTheme();
            this.muscleItem.applyDarkTheme();
            setBackgroundResource(R.drawable.bg_round_10_tlr_27ffffff);
            this.light = !this.light;
        }
    }

    /**
     * Mirror of applyDarkTheme: acts only while dark and leaves light true.
     */
    public void applyLightTheme() {
        if (!this.light) {
            this.topLine.setBackgroundResource(R.color.col_57D5D5D5);
            this.bottomLine.setBackgroundResource(R.color.col_57D5D5D5);
            this.bmiItem.applyLightTheme();
            this.fatItem.applyLightTheme();
            this.muscleItem.applyLightTheme();
            setBackgroundResource(R.drawable.bg_round_10_tlr_ffffff);
            this.light = !this.light;
        }
    }

    /**
     * Has an effect on the bmi cell only once it has been bound as the first item; before that the
     * cell just clears its compare text.
     */
    public void setBmiValue(double compareValue) {
        this.bmiItem.setCompareValue(compareValue);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<BodyItem> list) {
        // List positions map onto cells in this order. Items past the third are ignored, and with
        // fewer than three items the remaining cells keep their previous content.
        ViewWeightItemLayout[] itemLayouts = {this.bmiItem, this.fatItem, this.muscleItem};
        for (int i = 0; i < list.size(); i++) {
            if (i >= itemLayouts.length) {
                return;
            }
            final BodyItem bodyItem = list.get(i);
            ViewWeightItemLayout.WeightItemData weightItemData = new ViewWeightItemLayout.WeightItemData();
            weightItemData.setName(bodyItem.getName());
            weightItemData.setValue(bodyItem.getValue());
            weightItemData.setUnit(bodyItem.getUnit());
            // Only the first item is marked first, which makes its cell show the compare amount
            // and arrow. WeightItemData.compare is not set here, so that cell shows 0.0 with an up
            // arrow until setBmiValue supplies a value.
            boolean first = true;
            if (i != 0) {
                first = false;
            }
            weightItemData.setFirst(first);
            weightItemData.setBodyIndex(bodyItem.getBodyIndex());
            itemLayouts[i].bindData(weightItemData);
            final int position = i;
            itemLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, so one registered after setItems
                    // still receives clicks.
                    OnItemClickListener listener = ViewWeightGroupLayout.this.onItemClickListener;
                    if (listener != null) {
                        listener.onItemClick((ViewWeightItemLayout) view, position, bodyItem);
                    }
                }
            });
        }
    }
}
