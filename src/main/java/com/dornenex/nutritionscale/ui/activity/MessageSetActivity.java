/*
 * Lets the user turn four meal reminders on or off. initData stores the reminder list from the
 * intent and switches off each switch whose entry is closed. Every later toggle sends that entry's
 * id, time slot and new state to LoseWeightApi.editMealReminder. Switches and list entries are
 * paired by the fixed positions 0 to 3: breakfast, lunch, dinner, then the svMeal switch.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.Bind;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.MealEntity;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;

import java.util.ArrayList;

/**
 * Message Settings
 *
 */
public class MessageSetActivity extends CommunityBaseActivity implements SwitchView.OnStateChangedListener {
    @Bind(R.id.svBreakfast)
    SwitchView svBreakfast;
    @Bind(R.id.svLunch)
    SwitchView svLunch;
    @Bind(R.id.svDinner)
    SwitchView svDinner;
    @Bind(R.id.svMeal)
    SwitchView svMeal;

    private ArrayList<MealEntity.ObjBean> parcelables;

    @Override
    protected void findViews() {
        initViews();

    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initListener();
    }

    private void initListener() {
        svBreakfast.setOnStateChangedListener(this);
        svLunch.setOnStateChangedListener(this);
        svDinner.setOnStateChangedListener(this);
        svMeal.setOnStateChangedListener(this);
    }

    private void initData() {
        // A non-empty list must hold at least four entries in switch order. An empty or missing
        // list leaves every switch at its layout default and makes later toggles send nothing.
        ArrayList<MealEntity.ObjBean> params_meal = getIntent().getParcelableArrayListExtra("PARAMS_MEAL");
        if (params_meal != null && !params_meal.isEmpty()) {
            parcelables = params_meal;
            // Only closed entries (isOpen 0) change a switch; any other value keeps the layout's
            // initial state.
            if (params_meal.get(0).getIsOpen() == 0) {
                svBreakfast.setOpened(false);
            }

            if (params_meal.get(1).getIsOpen() == 0) {
                svLunch.setOpened(false);
            }

            if (params_meal.get(2).getIsOpen() == 0) {
                svDinner.setOpened(false);
            }

            if (params_meal.get(3).getIsOpen() == 0) {
                svMeal.setOpened(false);
            }
            LogUtil.e("***parcelables-->" + params_meal);
        }
    }

    private void initViews() {
        new TitleBuilder(this).setMiddleTitleText("消息设置").setLeftImageRes(R.mipmap.back_writ).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action returns result code 1302 to the caller, then finishes with a
                // custom exit animation.
                setResult(1302);
                finish();
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
            }
        });
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // The switch moves to its new state before the request is sent, so it shows the change
        // whatever the server answers.
        view.toggleSwitch(true);
        switch (view.getId()) {
            case R.id.svBreakfast:
                onOrOff(0, 1);
                break;

            case R.id.svLunch:
                onOrOff(1, 1);
                break;

            case R.id.svDinner:
                onOrOff(2, 1);
                break;

            case R.id.svMeal:
                onOrOff(3, 1);
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.toggleSwitch(false);
        switch (view.getId()) {
            case R.id.svBreakfast:
                onOrOff(0, 0);
                break;

            case R.id.svLunch:
                onOrOff(1, 0);
                break;

            case R.id.svDinner:
                onOrOff(2, 0);
                break;

            case R.id.svMeal:
                onOrOff(3, 0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_set;
    }

    /**
     * The state argument is 1 for on and 0 for off, matching the isOpen values read in initData;
     * the stored entry itself is not updated.
     */
    private void onOrOff(int position, int is) {
        if (parcelables == null || parcelables.isEmpty()) {
            return;
        }
        MealEntity.ObjBean objBean = parcelables.get(position);
        LoseWeightApi.editMealReminder(objBean.getTmrId(), objBean.getTimeSlot(), is);
    }
}
