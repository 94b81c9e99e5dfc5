/*
 * Shows and edits three weighing sign-in settings for the user whose uid arrives in the intent: a
 * sign-in switch, a compare switch and a two-option radio choice. initData copies the intent
 * extras into the widgets. Each user change sends one setting to CommunityApi.weighingDataShow,
 * with postType "1", "2" or "3" choosing which value slot is filled. A failed or rejected request
 * calls initData again, resetting the widgets to the intent values. A radio change also posts the
 * button's text on EventBus, and this activity's own String subscriber shows that text in
 * tvMessage.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityweighingDataShow;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.WeighingSignInSettingUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunitySettingActivity extends CommunityBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.sv_kaiguan)
    SwitchView svKaiguan;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.svCompared)
    SwitchView svCompared;
    @Bind(R.id.ll_WeighingData)
    LinearLayout llWeighingData;

    /**
     * Last text received through Event; initView puts it into tvMessage.
     */
    private String msg;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rg)
    RadioGroup rg;

    /**
     * These fields serve as defaults for getBooleanExtra, so a missing extra keeps the current
     * value: false on first load, the previous value on a reload.
     */
    private boolean signButton, compareButton;
    private int dataButton;
    private String uid;
    /**
     * True only while initData checks a radio button itself, so that onCheckedChanged skips the
     * request for that change but still posts the button text.
     */
    private boolean restoring;

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus no longer delivers to this activity once
        // it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    private void initEvent() {
        // EventBus refuses a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        rg.setOnCheckedChangeListener(this);
    }

    /**
     * Runs at start and again after any failed request, so a rejected change is undone by
     * re-reading the original intent values; settingSwitch re-attaches the switch listeners each
     * time.
     */
    private void initData() {
        settingSwitch();
        uid = getIntent().getExtras().getString("uid");
        // 0 selects rb2 and any other value selects rb1; for example 2 selects rb1, the same value
        // rb1 sends in onCheckedChanged.
        dataButton = getIntent().getIntExtra("dataButton", 0);
        signButton = getIntent().getBooleanExtra("signButton", signButton);
        compareButton = getIntent().getBooleanExtra("compareButton", compareButton);
        if (signButton)
            svKaiguan.toggleSwitch(true);
        else
            svKaiguan.toggleSwitch(false);

        if (compareButton)
            svCompared.toggleSwitch(true);
        else
            svCompared.toggleSwitch(false);
        restoring = true;
        if (dataButton==0)
            rb2.setChecked(true);
        else {
            rb1.setChecked(true);
        }
        restoring = false;

    }

    private void settingSwitch() {
        // Sign-in switch: postType "1", with the state only in the sign slot and the other slots
        // empty.
        svKaiguan.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                // The listener moves the switch to its new state itself before sending that state.
                view.toggleSwitch(true);
                weighingDataShow("1", "" + WeighingSignInSettingUtils.boolean2IntForSignInOrCompare(true),"","");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                weighingDataShow("1", "" + WeighingSignInSettingUtils.boolean2IntForSignInOrCompare(false),"","");

            }
        });
        // Compare switch: postType "2", with the state only in the compare slot.
        svCompared.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                weighingDataShow("2","", "" + WeighingSignInSettingUtils.boolean2IntForSignInOrCompare(true),"");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                weighingDataShow("2","", "" + WeighingSignInSettingUtils.boolean2IntForSignInOrCompare(false),"");

            }
        });

    }

    private void weighingDataShow(String postType, String signState, String compareState, String dataState) {

        // Only the slot matching postType carries a value; the other two are sent as empty
        // strings.
        CommunityApi.weighingDataShow(CommonData.WEIGHING_SIGN_IN_SETTING, uid, postType, signState, compareState, dataState, new RetCallBack<CommunityweighingDataShow>(CommunityweighingDataShow.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(CommunitySettingActivity.this, "亲，网络好像出问题了～");
                // Resets the widgets so they do not show a setting the server never received.
                initData();

            }

            @Override
            public void onResponse(CommunityweighingDataShow response, int id) {

                if (null != response) {
                    // Only a msg of exactly "200" counts as success; any other reply, or no reply
                    // at all, shows the failure text and resets the widgets.
                    if (response.getMsg().equals("200"))
                        ToastUtil.show(CommunitySettingActivity.this, getResources().getString(R.string.settingSucceed));
                    else {
                        ToastUtil.show(CommunitySettingActivity.this, getResources().getString(R.string.settingFaild));
                        initData();
                    }
                } else {
                    ToastUtil.show(CommunitySettingActivity.this, getResources().getString(R.string.settingFaild));
                    initData();
                }
            }
        });

    }


    private void initView() {
        // Sets the title bar with a back image that closes this screen.
        new TitleBuilder(this).setMiddleTitleText("签到设置").setLeftImageRes(R.mipmap.back_writ)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tvMessage.setText(msg);
    }


    /**
     * Receives every String posted on the bus, on the main thread, including the radio texts this
     * activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String clientSendData) {
        msg = clientSendData;
        tvMessage.setText(clientSendData);
    }

    @OnClick({R.id.tvMessage, R.id.ll_WeighingData})
    public void onViewClicked(View view) {
        // Both views open the same data-display screen.
        switch (view.getId()) {
            case R.id.tvMessage:
                startActivity(new Intent(getApplication(), CommunityWeighingSettingsDataShowActivity.class));
                break;

            case R.id.ll_WeighingData:
                startActivity(new Intent(getApplication(), CommunityWeighingSettingsDataShowActivity.class));

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1 sends data state "2" and rb2 sends "0", which matches initData mapping 0 to rb2.
        switch (checkedId) {

            case R.id.rb1:
                if (!restoring)
                    weighingDataShow("3", "", "", "2");
                EventBus.getDefault().post(rb1.getText().toString());
                break;
            case R.id.rb2:
                if (!restoring)
                    weighingDataShow("3", "", "", "0");
                EventBus.getDefault().post(rb2.getText().toString());
                break;
        }
    }

}
