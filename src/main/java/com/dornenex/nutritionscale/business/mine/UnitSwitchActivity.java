/*
 * Lets the user choose the weight unit from three radio buttons. The current value from
 * settingManager picks the starting button. Each change is stored locally, sent to the server
 * through UserApi and announced on the default EventBus as a string event. rb_kg stands for 0,
 * rb_jin for 1 and rb_lb for 2. The most recent request is held in currentCall so onStop can
 * cancel it.
 */
package com.dornenex.nutritionscale.business.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

import unnamed.UserApi;
import unnamed.ResponseCallback;
import unnamed.HttpCall;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import okhttp3.Call;

public class UnitSwitchActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;

    @Bind(R.id.rgUnit)
    public RadioGroup rgUnit;

    @Bind(R.id.rb_kg)
    public RadioButton rb_kg;
    @Bind(R.id.rb_jin)
    public RadioButton rb_jin;
    @Bind(R.id.rb_lb)
    public RadioButton rb_lb;

    /**
     * Only the latest request is kept; a new selection replaces the reference, so onStop cancels
     * at most that one.
     */
    public HttpCall currentCall;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_unit_switch;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.unitSwitch);

        titleLeftImageview.setVisibility(View.VISIBLE);
        // A stored 0 checks rb_kg, 2 checks rb_lb, and every other value, including 1, checks
        // rb_jin.
        if (settingManager.getWeightUnit() == 0) {
            rb_kg.setChecked(true);
        } else if (settingManager.getWeightUnit() == 2) {
            rb_lb.setChecked(true);
        } else {
            rb_jin.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so showing the stored unit does
        // not write it back or send a request.
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                switch (checkedId) {
                    case R.id.rb_kg:
                        // The local setting is written first, then the server request is sent,
                        // then BODY_WEIGHT_UNIT_SWITCH is passed to EventBus.getDefault().post.
                        settingManager.setWeightUnit(0);
                        saveUnitToServer(0);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_jin:
                        settingManager.setWeightUnit(1);
                        saveUnitToServer(1);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_lb:
                        settingManager.setWeightUnit(2);
                        saveUnitToServer(2);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;

                }
            }
        });
    }

    /**
     * The error and the success result are both only logged, and the local setting is not rolled
     * back when the request fails.
     */
    public final void saveUnitToServer(int value) {
        // 1 when the current user is not the main account
        int isSlave = settingManager.getMainUserId().equals(settingManager.getUid()) ? 0 : 1;
        currentCall = UserApi.createUnitRequest(settingManager.getUid(), value, isSlave);
        currentCall.execute(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.debug("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String result, int id) {
                LogUtils.debug("***response-->" + result);
            }
        });
    }

    @OnClick({R.id.title_left_imageview})
    public void onClick(View v) {
        // Only the back image is routed here, and it closes the screen.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // unbind runs before super.onDestroy and clears the bound fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A request still pending when the screen stops is dropped, so its result is never logged.
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

}
