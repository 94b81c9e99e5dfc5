/*
 * Keeps four meal switches in step with a meal list passed in the "PARAMS_MEAL" intent extra.
 * initData closes each switch whose entry has isOpen 0, and initListener makes this activity the
 * listener of all four switches. Each toggle flips the switch view and sends the matching entry's
 * getTmrId and getTimeSlot values with the new state to LoseWeightApi.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.MealEntity;

import java.util.ArrayList;

import unnamed.LogUtil;
import unnamed.LoseWeightApi;
import unnamed.TitleBar;

public class MessageSetActivity extends CommunityBaseActivity implements SwitchView.OnStateChangedListener {

    @Bind(R.id.svBreakfast)
    public SwitchView svBreakfast;
    @Bind(R.id.svDinner)
    public SwitchView svDinner;
    @Bind(R.id.svLunch)
    public SwitchView svLunch;
    @Bind(R.id.svMeal)
    public SwitchView svMeal;
    /**
     * Set only from a non-empty intent extra. While it is null, toggles change the switches but
     * send nothing.
     */
    public ArrayList<MealEntity.ObjBean> mealList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_set;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData() {
        loadMealStates();
    }

    @Override
    public void initListener() {
        bindSwitchListeners();
    }

    /**
     * Switch ids map to list positions breakfast 0, lunch 1, dinner 2 and svMeal 3, the same order
     * loadMealStates reads. toggleSwitch sets the view before the request, so the new state shows
     * even when nothing is sent.
     */
    @Override
    public void toggleToOn(SwitchView switchView) {
        switchView.toggleSwitch(true);
        switch (switchView.getId()) {
            case R.id.svBreakfast:
                //早餐
                updateMealStatus(0, 1);
                break;
            case R.id.svDinner:
                updateMealStatus(2, 1);
                break;
            case R.id.svLunch:
                updateMealStatus(1, 1);
                break;
            case R.id.svMeal:
                updateMealStatus(3, 1);
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView switchView) {
        // Same index mapping as toggleToOn, but sends isOpen = 0.
        switchView.toggleSwitch(false);
        switch (switchView.getId()) {
            case R.id.svBreakfast:
                //早餐
                updateMealStatus(0, 0);
                break;
            case R.id.svDinner:
                updateMealStatus(2, 0);
                break;
            case R.id.svLunch:
                updateMealStatus(1, 0);
                break;
            case R.id.svMeal:
                updateMealStatus(3, 0);
                break;
        }
    }

    public final void loadMealStates() {
        //change view status
        Intent intent = getIntent();
        ArrayList<MealEntity.ObjBean> parcelables = intent.getParcelableArrayListExtra("PARAMS_MEAL");
        // Returns with the switches at their layout defaults when no list was passed. Otherwise
        // the list needs at least four entries, or get(3) throws.
        if (parcelables == null || parcelables.isEmpty()) {
            return;
        }
        mealList = parcelables;
        // Only a state of 0 changes a switch; any other value leaves it as the layout set it.
        if (parcelables.get(0).getIsOpen() == 0) {
            svBreakfast.setOpened(false);
        }
        if (parcelables.get(1).getIsOpen() == 0) {
            svLunch.setOpened(false);
        }
        if (parcelables.get(2).getIsOpen() == 0) {
            svDinner.setOpened(false);
        }
        if (parcelables.get(3).getIsOpen() == 0) {
            svMeal.setOpened(false);
        }
        LogUtil.debug("***parcelables-->" + parcelables);
    }

    public final void bindSwitchListeners() {
        svBreakfast.setOnStateChangedListener(this);
        svLunch.setOnStateChangedListener(this);
        svDinner.setOnStateChangedListener(this);
        svMeal.setOnStateChangedListener(this);
    }

    public final void initToolbar() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("消息设置");
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports result code 1302 to the caller before finishing; the transition call
                // after finish sets the exit animation.
                setResult(1302);
                finish();
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);//左出 下出
            }
        });
    }

    public final void updateMealStatus(int position, int isOpen) {
        if (mealList != null && !mealList.isEmpty()) {
            // Turning dinner off calls this with (2, 0), so the entry at position 2 supplies the
            // id and time slot sent with isOpen 0.
            MealEntity.ObjBean meal = mealList.get(position);
            LoseWeightApi.updateTmrSwitch(meal.getTmrId(), meal.getTimeSlot(), isOpen);
        }
    }
}
