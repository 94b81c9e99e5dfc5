/*
 * Lets the user pick the body weight unit from three radio buttons, stored as 0 for kg, 1 for jin
 * and 2 for lb. findViews binds the views, checks the button for the stored unit, and only then
 * attaches the change listener. Each change saves the unit locally, sends it to the server through
 * UserTask with a sub-account flag, and posts the string BODY_WEIGHT_UNIT_SWITCH on the default
 * EventBus. The pending request is kept in a field so that onStop can cancel it, and the back
 * image finishes the activity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Bundle;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * desc :设置-单位切换界面
 */
public class UnitSwitchActivity extends BaseActivity {

    @Bind(R.id.rgUnit)
    RadioGroup rgUnit;
    @Bind(R.id.rb_kg)
    RadioButton rb_kg;
    @Bind(R.id.rb_jin)
    RadioButton rb_jin;
    @Bind(R.id.rb_lb)
    RadioButton rb_lb;

    private RequestCall requestCall;

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews binds as well, and each bind reassigns the same fields from the current
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_switch;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        //标题commonTitleLayout
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.unitSwitch);
        titleLeftImageview.setVisibility(View.VISIBLE);
        // Any stored value other than 0 or 2 falls to the else branch and checks jin, both for 1
        // and for an unexpected value such as 5.
        int dataType = settingManager.getWeightUnit();
        if (dataType == 0) {
            rb_kg.setChecked(true);
        } else if (dataType == 2) {
            rb_lb.setChecked(true);
        } else {
            rb_jin.setChecked(true);
        }
        // The listener is attached after the initial check, so preselecting the stored unit does
        // not save it or send it to the server again.
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each case saves locally first, then starts the request, then posts the event,
                // and ids other than the three buttons are ignored.
                switch (checkedId) {
                    case R.id.rb_jin:
                        settingManager.setWeightUnit(1);
                        postUnit2Service(1);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_kg:
                        settingManager.setWeightUnit(0);
                        postUnit2Service(0);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                    case R.id.rb_lb:
                        settingManager.setWeightUnit(2);
                        postUnit2Service(2);
                        EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                        break;
                }
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    /**
     * checkId is the unit code (0 kg, 1 jin, 2 lb), not a view id. The flag is 1 when the stored
     * main uid differs from the current uid, for example a main account viewing a child's profile,
     * and 0 when they match.
     */
    private void postUnit2Service(int checkId) {
        /**是否是子账户*/
        int isbaby = 0;
        if (!settingManager.getMainUid().equals(settingManager.getUid())) {
            isbaby = 1;
        } else {
            isbaby = 0;
        }
        // Only the most recent request is held, so onStop cancels that one.
        requestCall = UserTask.unitSwitch(settingManager.getUid(), checkId, isbaby);
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("***response-->" + response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the base class runs its own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field stays null until the user has changed the unit at least once.
        if (requestCall != null) {
            requestCall.cancel();
        }
    }

    @OnClick(R.id.title_left_imageview)
    public void onClick(View v) {
        // Only the back image is routed to this handler, and a click on it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
