/*
 * Shows a settings screen with two switches and a two-option radio group, sets them from Intent
 * extras, and sends each change to a server. requestIntentData reads uid and the three starting
 * values, sets the controls and installs the switch listeners. Each switch flip or radio change
 * calls uploadNetwork with a code "1", "2" or "3" that names the setting. A failed or rejected
 * upload calls requestIntentData again, which puts the controls back to the Intent values. A radio
 * change also posts the chosen button's text on EventBus; this activity receives it in onEvent to
 * update tvMessage, registering in initListener and unregistering in onDestroy.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.CommunityweighingDataShow;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.JsonResponseCallback;
import unnamed.SwitchValues;
import unnamed.TitleBar;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.Call;

public class CommunitySettingActivity extends CommunityBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.sv_kaiguan)
    public SwitchView svKaiguan;
    @Bind(R.id.tvMessage)
    public TextView tvMessage;
    @Bind(R.id.svCompared)
    public SwitchView svCompared;
    @Bind(R.id.ll_WeighingData)
    public LinearLayout llWeighingData;
    @Bind(R.id.rb1)
    public RadioButton rb1;
    @Bind(R.id.rb2)
    public RadioButton rb2;
    @Bind(R.id.rg)
    public RadioGroup rg;

    /**
     * Sent with every upload; it stays null until requestIntentData reads "uid".
     */
    public String userId;
    public boolean signButton = false;
    public boolean compareButton = false;
    /**
     * 0 checks rb2; any other value checks rb1.
     */
    public int dataButton = 0;
    /**
     * Holds the last text received in onEvent; initToolbar shows it, and it is null before any
     * event.
     */
    public String message;

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData() {
        requestIntentData();
    }

    @Override
    public void initListener() {
        addEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Without unregistering, EventBus would keep the finished activity and deliver events to
        // its destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 接收事件总线发来的文字并显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Stored so that initToolbar can show the same text. For example, checking rb1 posts rb1's
        // label, which arrives here on the main thread.
        this.message = message;
        tvMessage.setText(message);//显示
    }

    public final void requestIntentData() {
        // The listeners are set before the switches are toggled, and this method also runs after
        // failed uploads, so they are installed again each time.
        setCheckListener();
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("uid");
        dataButton = getIntent().getIntExtra("dataButton", 0);
        // The field's current value is the default, so a missing extra keeps whatever value the
        // field already holds.
        signButton = getIntent().getBooleanExtra("signButton", signButton);
        compareButton = getIntent().getBooleanExtra("compareButton", compareButton);
        //开关是否按下
        if (signButton) {
            svKaiguan.toggleSwitch(true);
        } else {
            svKaiguan.toggleSwitch(false);
        }
        //对比开关
        if (compareButton) {
            svCompared.toggleSwitch(true);
        } else {
            svCompared.toggleSwitch(false);
        }
        // rg's listener is detached while the checked button is restored, so no upload is sent here.
        rg.setOnCheckedChangeListener(null);
        if (dataButton == 0) {
            rb2.setChecked(true);
        } else {
            rb1.setChecked(true);
        }
        rg.setOnCheckedChangeListener(this);


    }

    public final void addEventBus() {
        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rg.setOnCheckedChangeListener(this);
    }

    public final void setCheckListener() {
        svKaiguan.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                v.toggleSwitch(true);
                // Code "1" fills only the option argument and leaves the other setting arguments
                // empty.
                uploadNetwork("1", SwitchValues.toFlag(true) + "", "", "");
            }

            @Override
            public void toggleToOff(SwitchView v) {
                v.toggleSwitch(false);
                uploadNetwork("1", SwitchValues.toFlag(false) + "", "", "");
            }
        });

        svCompared.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                v.toggleSwitch(true);
                // Code "2" sends its flag in be_ranked instead.
                uploadNetwork("2", "", SwitchValues.toFlag(true) + "", "");
            }

            @Override
            public void toggleToOff(SwitchView v) {
                v.toggleSwitch(false);
                uploadNetwork("2", "", SwitchValues.toFlag(false) + "", "");
            }
        });
    }

    private void initToolbar() {
        TitleBar tbTitlebar = new TitleBar(this);
        tbTitlebar.setTitle("签到设置");
        tbTitlebar.setLeftIcon(R.mipmap.back_writ);
        tbTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the stored message, which is null unless onEvent has already run.
        tvMessage.setText(message);
    }


    @OnClick({R.id.ll_WeighingData, R.id.tvMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_WeighingData:
                //跳转
                startActivity(new Intent(getApplication(), CommunityWeighingSettingsDataShowActivity.class));
                break;
            case R.id.tvMessage:
                startActivity(new Intent(getApplication(),CommunityWeighingSettingsDataShowActivity.class));
                break;
        }
    }


    // 上传设置，失败时按 Intent 中的原值恢复界面
    public final void uploadNetwork(String data, String option, String be_ranked, String rankdata) {
        // Results are reported by toast. Only a response whose msg equals "200" counts as success;
        // a null response, another msg or a network error restores the Intent values.
        CommunityApi.fetchSignData(ApiUrls.SETTINGS_URL, userId, data, option, be_ranked, rankdata, new JsonResponseCallback<CommunityweighingDataShow>(CommunityweighingDataShow.class) {
            @Override
            public void onError(Call request, Exception e, int responseCode) {
                ToastUtils.show(CommunitySettingActivity.this, "亲，网络好像出问题了～");
                requestIntentData();
            }

            @Override
            public void onResponse(CommunityweighingDataShow response, int responseCode) {
                if (response != null) {
                    if (response.getMsg().equals("200")) {
                        ToastUtils.show(CommunitySettingActivity.this, getResources().getString(R.string.settingSucceed));
                    } else {
                        ToastUtils.show(CommunitySettingActivity.this, getResources().getString(R.string.settingFaild));
                        requestIntentData();
                    }
                } else {
                    ToastUtils.show(CommunitySettingActivity.this, getResources().getString(R.string.settingFaild));
                    requestIntentData();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                // Under code "3", rb1 uploads rankdata "2" and rb2 uploads "0". The posted label
                // then comes back through onEvent into tvMessage.
                uploadNetwork("3", "", "", 2 + "");
                EventBus.getDefault().post(rb1.getText().toString());
                break;
            case R.id.rb2:
                uploadNetwork("3", "", "", 0 + "");
                EventBus.getDefault().post(rb2.getText().toString());
                break;
        }
    }
}
