/*
 * Lets the user pick between two display options for weighing data and keeps that choice in a
 * cache under "key". loadSetting reads the cached value to check one radio button. Once the
 * listener is attached, each change writes "2" or "0" back and posts the chosen button's label on
 * the default EventBus. A nested Handler shows a toast with a response message when it receives
 * what 64, and ignores messages once the activity is gone or finishing.
 */
package com.dornenex.nutritionscale.business.community;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.CommunityweighingDataShow;

import java.lang.ref.WeakReference;

import unnamed.CacheManager;
import unnamed.TitleBar;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class CommunityWeighingSettingsDataShowActivity extends CommunityBaseActivity implements RadioGroup.OnCheckedChangeListener {

    public CommunityWeighingSettingsDataShowActivity() {
        // Creates a handler without keeping a reference to it
        new SettingsMessageHandler(this);
    }

    /**
     * Last value read from the cache by loadSetting; onCheckedChanged writes the cache but does
     * not update this field.
     */
    public String settingValue;

    @Bind(R.id.rg)
    public RadioGroup rg;
    @Bind(R.id.rb1)
    public RadioButton rb1;
    @Bind(R.id.rb2)
    public RadioButton rb2;




    @Override
    public void initView() {

       setupTitleBar();

    }

    @Override
    public void initData() {
        loadSetting();
    }

    @Override
    public void initListener() {
        setListener();
    }

    /**
     * setChecked calls made before this listener is attached, such as those in loadSetting if it
     * runs first, neither write the cache nor post an event.
     */
    public final void setListener() {
        rg.setOnCheckedChangeListener(this);
    }


    public final void loadSetting() {
        settingValue = CacheManager.getInstance(this).getString("key");
        // Only the exact string "0" selects rb2, while null, empty, "2" or any other value falls
        // to rb1. isEmpty is checked first, so equals never runs on null.
        if (!TextUtils.isEmpty(settingValue) && settingValue.equals("0")) {
            rb2.setChecked(true);
        } else {
            rb1.setChecked(true);
        }

    }

    /**
     * rb1 stores "2" and rb2 stores "0", matching what loadSetting reads back. The checked
     * button's label is also passed to EventBus.getDefault().post.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb1:
                CacheManager.getInstance(this).putString("key", "2");
                EventBus.getDefault().post(rb1.getText().toString());
                break;
            case R.id.rb2:
                CacheManager.getInstance(this).putString("key", "0");
                EventBus.getDefault().post(rb2.getText().toString());
                break;
            // Ids other than the two buttons change nothing.
            default:
                break;
        }

    }

    /**
     * 设置标题栏信息
     *
     * Set information on title bar
     */

    private void setupTitleBar() {

        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftImage(R.mipmap.back_writ);
        titleBar.setTitle("称重数据显示");

        // The back image only closes this screen; the selection has already been saved on each
        // change.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_weighing_setting_data;
    }


    public class SettingsMessageHandler extends Handler {

        public WeakReference<CommunityWeighingSettingsDataShowActivity> activityRef;

        public SettingsMessageHandler(CommunityWeighingSettingsDataShowActivity activity) {
            this.activityRef = new WeakReference<CommunityWeighingSettingsDataShowActivity>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // A collected or finishing activity drops the message before any UI work.
            CommunityWeighingSettingsDataShowActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }


            switch (msg.what) {
                // what 64 carries a CommunityweighingDataShow in obj; both branches show its
                // message as a toast, whatever getExhibition returns.
                case 64:

                    CommunityweighingDataShow info = (CommunityweighingDataShow) msg.obj;

                    if (info != null && info.getContent().getExhibition() == 0) {
                        // The toast context is taken from the enclosing activity instance rather
                        // than from the one read through activityRef.
                        ToastUtils.show(CommunityWeighingSettingsDataShowActivity.this.getBaseContext(), info.getMsg());
                    } else {
                        ToastUtils.show(CommunityWeighingSettingsDataShowActivity.this.getBaseContext(), info.getMsg());
                    }


                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }


    }
}
