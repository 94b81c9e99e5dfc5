/*
 * Lets the user pick the weight unit: kg, lb or jin. findViews binds the views, checks the radio
 * button that matches the stored unit, then listens to the group. Each change saves the new unit
 * code, calls unitConvert with it, and posts the string event BODY_WEIGHT_UNIT_SWITCH on the
 * default EventBus. The Bluetooth callbacks from BaseBleActivity are left empty.
 */
package com.dornenex.nutritionscale.ui.version2;

import androidx.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.BaseBleActivity;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;

public class UnitSwitchActivity extends BaseBleActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.rgUnit)
    RadioGroup rgUnit;
    @Bind(R.id.rb_kg)
    RadioButton rb_kg;
    @Bind(R.id.rb_jin)
    RadioButton rb_jin;
    @Bind(R.id.rb_lb)
    RadioButton rb_lb;

    private SettingManager settingManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_switch;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        settingManager = new SettingManager(this);
        tvTitle.setText(R.string.unitSwitch);
        ivBack.setVisibility(View.VISIBLE);
        ivRightIcon.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
        // Weight units: 0 = kg, 1 = lb, 2 = jin
        if(settingManager.getWeightUnit() == 0) {
            // This runs before the listener is registered, so the first selection does not save
            // the unit again or post an event.
            rb_kg.setChecked(true);
        } else if (settingManager.getWeightUnit() == 1){
            rb_lb.setChecked(true);
        } else {
            rb_jin.setChecked(true);
        }
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The button order differs from the codes: jin stores 2 and lb stores 1. In each
                // case the setting is saved before the event is posted, so a handler that reads
                // SettingManager sees the new code.
                switch (checkedId){
                    case R.id.rb_kg :
                        //点击按钮后的触发事件
                        settingManager.setWeightUnit(0);
                        unitConvert(0);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_jin :
                        //点击按钮后的触发事件
                        settingManager.setWeightUnit(2);
                        unitConvert(2);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_lb:
                        //点击按钮后的触发事件
                        settingManager.setWeightUnit(1);
                        unitConvert(1);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;

                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Empty on purpose, because this screen ignores connection status and scale data.
     */
    @Override
    public void updateConnectStatus(int status) {

    }

    @Override
    public void receiveBleData(String data, String mac) {

    }

    /**
     * Only the back layout is bound here. It closes the screen through ActivityNavigator.finishWithTransition.
     */
    @OnClick({R.id.layout_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_back:
                ActivityNavigator.finishWithTransition(UnitSwitchActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind then nulls the bound view fields through the generated binder.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
