/*
 * Displays one body measurement as a cell: a name, the value with its unit, a body-index badge
 * and, for the first cell only, a change amount with an up or down arrow. bindData fills the views
 * from a WeightItemData and records hasCompare and compareAmount. setCompareValue and the two
 * theme methods change the amount or the colours and then call updateArrow, which reads
 * hasCompare, light and compareAmount to pick the arrow icon. Missing or non-positive values show
 * a placeholder text instead.
 */
package com.dornenex.nutritionscale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

import unnamed.BodyIndexCalculator;

public class ViewWeightItemLayout extends LinearLayout {
    public TextView compareValueView;
    public TextView compareView;
    public TextView nameView;
    public TextView valueView;
    /**
     * Signed change shown by the first cell; its sign selects the arrow and its absolute value is
     * the text.
     */
    public double compareAmount = 0.0d;
    /**
     * True only after bindData received an item marked first; it gates the arrow and
     * setCompareValue.
     */
    public boolean hasCompare = false;
    public boolean light = false;

    /**
     * Plain holder filled by ViewWeightGroupLayout.setItems; value is kept as a string and parsed
     * as a double in bindData.
     */
    public static class WeightItemData {
        public String bodyIndex;
        public double compare;
        public boolean first;
        public String name;
        public String unit;
        public String value;

        public static String getValue(WeightItemData data) {
            return data.value;
        }

        public static String getUnit(WeightItemData data) {
            return data.unit;
        }

        public static String getBodyIndex(WeightItemData data) {
            return data.bodyIndex;
        }

        public static boolean isFirst(WeightItemData data) {
            return data.first;
        }

        public static double getCompare(WeightItemData data) {
            return data.compare;
        }

        public static String getName(WeightItemData data) {
            return data.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setBodyIndex(String bodyIndex) {
            this.bodyIndex = bodyIndex;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }

    public ViewWeightItemLayout(Context context) {
        this(context, null);
    }

    public ViewWeightItemLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ViewWeightItemLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * Switches to the dark text colours used on a light background and sets light before
     * updateArrow, since the arrow icon depends on that flag.
     */
    public void applyLightTheme() {
        this.light = true;
        int color = getResources().getColor(R.color.col_5B5E72);
        int compareValueColor = getResources().getColor(R.color.col_575B5E72);
        this.nameView.setTextColor(color);
        this.compareView.setTextColor(color);
        this.valueView.setTextColor(color);
        this.compareValueView.setTextColor(compareValueColor);
        updateArrow();
    }

    public final void setPlaceholder(TextView textView) {
        textView.setText("-·-");
    }

    public final void initView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_weight_item, this, true);
        setGravity(Gravity.CENTER);
        this.nameView = (TextView) findViewById(R.id.view_weight_item_id_name);
        this.compareView = (TextView) findViewById(R.id.view_weight_item_id_compare);
        this.valueView = (TextView) findViewById(R.id.view_weight_item_id_value);
        this.compareValueView = (TextView) findViewById(R.id.view_weight_item_id_compare_value);
        // The value and the badge start with the placeholder text, so an unbound cell does not
        // show empty text views.
        setPlaceholder(this.valueView);
        setPlaceholder(this.compareView);
    }

    /**
     * With no compare, the current icon is left as it is. The light theme gets the dark arrow
     * icons and the dark theme the light ones. Zero counts as an increase, so a compareAmount of
     * 0.0 shows an up arrow.
     */
    public final void updateArrow() {
        if (this.hasCompare) {
            if (this.light) {
                if (this.compareAmount >= 0.0d) {
                    this.compareValueView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_weight_arrow_up_dark, 0, 0, 0);
                    return;
                } else {
                    this.compareValueView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_weight_arrow_down_dark, 0, 0, 0);
                    return;
                }
            }
            if (this.compareAmount >= 0.0d) {
                this.compareValueView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_weight_arrow_up_light, 0, 0, 0);
            } else {
                this.compareValueView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_weight_arrow_down_light, 0, 0, 0);
            }
        }
    }

    /**
     * Mirror of applyLightTheme with light text colours; it clears light first for the same
     * reason.
     */
    public void applyDarkTheme() {
        this.light = false;
        int color = getResources().getColor(R.color.col_F8F8F8);
        int compareValueColor = getResources().getColor(R.color.col_57F8F8F8);
        this.nameView.setTextColor(color);
        this.compareView.setTextColor(color);
        this.valueView.setTextColor(color);
        this.compareValueView.setTextColor(compareValueColor);
        updateArrow();
    }

    /**
     * The text drops the sign, so -1.5 shows as 1.5 with a down arrow. On a cell without compare,
     * the call only clears the text and does not store the amount.
     */
    public void setCompareValue(double compareAmount) {
        if (this.hasCompare) {
            this.compareAmount = compareAmount;
            this.compareValueView.setText(String.valueOf(Math.abs(compareAmount)));
            updateArrow();
            return;
        }
        this.compareValueView.setText("");
    }

    @SuppressLint({"SetTextI18n"})
    public void bindData(WeightItemData weightItemData) {
        // The value must be a non-empty number greater than zero. "0" or an empty string shows the
        // placeholder, and a non-numeric string makes Double.parseDouble throw
        // NumberFormatException out of bindData.
        if (!TextUtils.isEmpty(weightItemData.value) && Double.parseDouble(weightItemData.value) > 0.0d) {
            this.valueView.setText(weightItemData.value + weightItemData.unit);
        } else {
            setPlaceholder(this.valueView);
        }
        // The badge repeats the value test, so a body index is shown only alongside a real value.
        // Otherwise the badge background is looked up with an empty string and the text reverts to
        // the placeholder.
        if (!TextUtils.isEmpty(weightItemData.bodyIndex) && !TextUtils.isEmpty(weightItemData.value) && Double.parseDouble(weightItemData.value) > 0.0d) {
            this.compareView.setBackgroundResource(BodyIndexCalculator.getStatusDrawableOrDefault(weightItemData.bodyIndex, getContext()));
            this.compareView.setText(weightItemData.bodyIndex);
        } else {
            this.compareView.setBackgroundResource(BodyIndexCalculator.getStatusDrawableOrDefault("", getContext()));
            setPlaceholder(this.compareView);
        }
        // hasCompare must be set before updateArrow runs below, since updateArrow does nothing
        // while it is false.
        this.hasCompare = weightItemData.first;
        boolean first = weightItemData.first;
        if (first) {
            double compare = weightItemData.compare;
            this.compareAmount = compare;
            this.compareValueView.setText(String.valueOf(Math.abs(compare)));
            updateArrow();
        } else {
            this.compareValueView.setText("");
        }
        this.nameView.setText(weightItemData.name);
    }
}
