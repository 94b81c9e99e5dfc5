/*
 * An Activity shown as a bottom sheet, where the user picks a weight on a RulerView and confirms
 * it. onCreate runs initViews, which looks up the views and the settings, before initValues, which
 * reads the start weight from the intent, converts it to the user's unit and positions the ruler;
 * bindListeners runs last. The ruler listener keeps initWeight and the shown text in step with the
 * ruler. The select button returns initWeight as the result, and cancel finishes without setting a
 * result.
 */
package com.dornenex.nutritionscale.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.zkk.view.rulerview.RulerView;

import unnamed.MathHelper;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;

public class WeightEditDialog extends Activity {
    public long lastClickTime;
    public float maxWeight;
    public float minWeight;
    public float initWeight = 55.0f;
    public float currentWeight;
    public TextView cancelView;
    public TextView currentWeightView;
    public UserPrefs settings;
    public TextView selectView;
    public RulerView rulerView;
    public TextView unitView;

    /**
     * These static accessors give the anonymous listeners below access to the dialog's fields.
     */
    public static long getLastClickTime(WeightEditDialog weightEditDialog) {
        return weightEditDialog.lastClickTime;
    }

    public static long setLastClickTime(WeightEditDialog weightEditDialog, long time) {
        weightEditDialog.lastClickTime = time;
        return time;
    }

    public static float getInitWeight(WeightEditDialog weightEditDialog) {
        return weightEditDialog.initWeight;
    }

    public static float setInitWeight(WeightEditDialog weightEditDialog, float weight) {
        weightEditDialog.initWeight = weight;
        return weight;
    }

    public static UserPrefs getSettings(WeightEditDialog weightEditDialog) {
        return weightEditDialog.settings;
    }

    public static TextView getCurrentWeightView(WeightEditDialog weightEditDialog) {
        return weightEditDialog.currentWeightView;
    }

    public final void initValues() {
        // Ruler range, converted to the user's unit
        this.minWeight = UnitFormatter.toDisplayWeight(this.settings, 30.0d);
        this.maxWeight = UnitFormatter.toDisplayWeight(this.settings, 220.0d);
        // The extra holds a weight before conversion to the display unit. Any value under 30 is
        // replaced by 55, so an extra of 20.0 starts the ruler at 55 converted to the display
        // unit.
        float initValue = (float) getIntent().getDoubleExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 55.0d);
        this.initWeight = initValue;
        if (initValue < 30.0f) {
            this.initWeight = 55.0f;
        }
        float displayWeight = UnitFormatter.toDisplayWeight(this.settings, this.initWeight);
        this.currentWeight = displayWeight;
        RulerView rulerView = this.rulerView;
        float f = this.minWeight;
        // The ruler's start value is raised to minWeight when it falls below it, matching the
        // clamp on the text below.
        rulerView.setValue(displayWeight < f ? f : displayWeight, f, this.maxWeight, 0.1f);
        if (this.currentWeight <= this.minWeight) {
            this.currentWeightView.setText("" + this.minWeight);
            this.currentWeight = this.minWeight;
        } else {
            this.currentWeightView.setText("" + this.currentWeight);
        }
        // From here on, initWeight holds a display-unit value, which the ruler listener and the
        // select button keep using.
        this.initWeight = this.currentWeight;
        this.unitView.setText("单位: " + UnitFormatter.getWeightUnitText(UserPrefs.getInstance(this)));
    }

    public final void bindListeners() {
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeightEditDialog.this.finish();
            }
        });
        this.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore taps within 500 ms of the previous one
                if (System.currentTimeMillis() - WeightEditDialog.getLastClickTime(WeightEditDialog.this) > 500) {
                    // A weight of 0 or less is never returned; such a tap is ignored without
                    // updating lastClickTime.
                    if (WeightEditDialog.getInitWeight(WeightEditDialog.this) > 0.0f) {
                        WeightEditDialog.setLastClickTime(WeightEditDialog.this, System.currentTimeMillis());
                        // For weight units 1 and 2 the value passes through
                        // MathHelper.normalizeWeight before it is returned; for other units the
                        // ruler value is returned unchanged.
                        if (WeightEditDialog.getSettings(WeightEditDialog.this).getWeightUnit() == 1 || WeightEditDialog.getSettings(WeightEditDialog.this).getWeightUnit() == 2) {
                            WeightEditDialog weightEditDialog = WeightEditDialog.this;
                            WeightEditDialog.setInitWeight(weightEditDialog, MathHelper.normalizeWeight(WeightEditDialog.getInitWeight(weightEditDialog)));
                        }
                        Intent intent = new Intent();
                        // The result uses the same key as the input but is put as a float in the
                        // display unit, so the caller reads it with getFloatExtra rather than
                        // getDoubleExtra; -1 is Activity.RESULT_OK.
                        intent.putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", WeightEditDialog.getInitWeight(WeightEditDialog.this));
                        WeightEditDialog.this.setResult(-1, intent);
                        WeightEditDialog.this.finish();
                    }
                }
            }
        });
        this.rulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Each ruler move updates both the shown text and initWeight, so confirming
                // returns the last value the ruler reported.
                WeightEditDialog.getCurrentWeightView(WeightEditDialog.this).setText("" + value);
                WeightEditDialog.setInitWeight(WeightEditDialog.this, value);
            }
        });
    }

    public final void initViews() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full width and at the bottom, which makes the window a bottom sheet.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        this.cancelView = (TextView) findViewById(R.id.tv_cancel);
        this.selectView = (TextView) findViewById(R.id.tv_select);
        this.unitView = (TextView) findViewById(R.id.tv_unit);
        this.rulerView = (RulerView) findViewById(R.id.ruler_weight);
        this.currentWeightView = (TextView) findViewById(R.id.tv_curr_weight);
        this.settings = UserPrefs.getInstance(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.weight_edit_dialog);
        // Stamping the click time at creation makes the select button ignore taps in the first 500
        // ms after the dialog opens.
        this.lastClickTime = System.currentTimeMillis();
        initViews();
        initValues();
        bindListeners();
    }
}
