/*
 * Lets the user pick one of two display options for weighing data and keeps the choice in the
 * ACache entry "key". intiData reads the entry and checks the matching button. Each later change
 * of selection writes "2" or "0" back and posts the chosen button's label on the default EventBus.
 * PreviewHandler looks up the activity through a weak reference and shows a toast with a message
 * object's text for what 64.
 */
package com.dornenex.nutritionscale.ui.community;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityweighingDataShow;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class CommunityWeighingSettingsDataShowActivity extends CommunityBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Created with the owning activity; a no-argument Handler handles messages on the looper of
     * the thread that constructs the activity.
     */
    private PreviewHandler handler = new PreviewHandler(this);
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rg)
    RadioGroup rg;

    /**
     * Holds the cached value as read in intiData; it is not updated when the selection changes.
     */
    private String key;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_weighing_setting_data;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.back_writ)
                .setMiddleTitleText("称重数据显示")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    protected void init() {
        intiData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initEvent() {
        rg.setOnCheckedChangeListener(this);
    }

    private void intiData() {
        key = ACache.get(this).getAsString("key");
        // Only the exact value "0" picks rb2. An empty value, a missing value or any other value
        // such as "2" picks rb1. The isEmpty test also keeps equals from being called on null.
        if (!TextUtils.isEmpty(key) && key.equals("0")) {
            rb2.setChecked(true);
        } else {
            rb1.setChecked(true);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1 stores "2" and rb2 stores "0". Example: selecting rb2 stores "0", so the next
        // intiData checks rb2 again. The posted String is the button's visible text, not the
        // stored code.
        switch (checkedId) {
            case R.id.rb1:
                ACache.get(this).put("key", "2");
                EventBus.getDefault().post(rb1.getText().toString());
                break;
            case R.id.rb2:
                ACache.get(this).put("key", "0");
                EventBus.getDefault().post(rb2.getText().toString());
                break;
        }
    }

    private class PreviewHandler extends Handler {
        private WeakReference<CommunityWeighingSettingsDataShowActivity> ref;

        PreviewHandler(CommunityWeighingSettingsDataShowActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityWeighingSettingsDataShowActivity activity = ref.get();
            // A message that arrives after the activity has been collected or has started
            // finishing is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 64:
                    CommunityweighingDataShow obj = (CommunityweighingDataShow) msg.obj;
                    if (obj != null && obj.getContent().getExhibition()==0) {
                        ToastUtil.show(getBaseContext(), obj.getMsg());
                    } else {
                        ToastUtil.show(getBaseContext(), obj.getMsg());
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
