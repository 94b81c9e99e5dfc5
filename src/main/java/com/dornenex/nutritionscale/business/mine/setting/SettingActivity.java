/*
 * Runs the settings screen, which shows the Alipay binding status, version, weight unit and a
 * product-recommendation toggle, and opens the unit, profile, Alipay, about, account-deletion,
 * feedback, agreement and policy pages. initView binds the views, applies the cached
 * recommendation flag and requests the user's settings. The reply is handed to MessageHandler,
 * which updates the toggle or shows an error tip on its looper. Tapping the toggle sends the
 * inverted flag to the server and sets the icon only from the reply, cancelling the previous
 * request first. onResume refreshes logout visibility and unit text from UserPrefs and asks the
 * presenter to load channel data.
 */
package com.dornenex.nutritionscale.business.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.gson.Gson;
import com.dornenex.common.net.ContentVo;
import com.dornenex.distribution.alipay.AliPayBindActivity;
import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.business.mine.UnitSwitchActivity;
import com.dornenex.nutritionscale.business.mine.about.AboutActivity;
import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.mine.user.UpdateUserInfoActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.GetThirdResponseSuccess;
import com.dornenex.nutritionscale.entity.HttpRequestResponseFail;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import unnamed.HttpClientUtils;
import unnamed.LogUtils;
import unnamed.PostRequestBuilder;
import unnamed.ResponseCallback;
import unnamed.SettingPresenter;
import unnamed.SettingView;
import unnamed.ShopRouter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserPrefs;
import unnamed.HttpCall;
import okhttp3.Call;

/**
 * 设置页面
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {

    /**
     * Holds the chosen weight unit's label; updateUnitText rewrites it on every resume.
     */
    @Bind(R.id.tvUnitSwitch)
    TextView tvUnitSwitch;
    /**
     * 单位
     */
    @Bind(R.id.llUnit)
    LinearLayout llUnit;
    /**
     * Visible only while UserPrefs reports a login; tapping it asks for confirmation before
     * logging out.
     */
    @Bind(R.id.tvLogOut)
    TextView tvLogOut;
    /**
     * 软件当前的版本
     */
    @Bind(R.id.tv_version)
    TextView tv_version;

    /**
     * 支付宝绑定状态
     */
    @Bind(R.id.tv_alipay_bind_status)
    TextView tv_alipay_bind_status;

    /**
     * Created in initView and used by both response callbacks to parse replies.
     */
    private Gson gson;

    /**
     * The no-argument Handler constructor ties it to the looper of the thread running initView,
     * and both message results and toggle updates are run there.
     */
    private MessageHandler messageHandler;

    /**
     * Latest individuation request, kept so that a new tap can cancel it before sending another.
     */
    private HttpCall requestCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Uses page data held statically by MineFragment; when it is null the status text keeps
        // its layout value, otherwise an empty Alipay account shows "not bound" and any other
        // value "bound".
        MinePagerDataVo minePagerDataVo = MineFragment.minePagerDataVo;
        if (minePagerDataVo != null) {
            tv_alipay_bind_status.setText(TextUtils.isEmpty(minePagerDataVo.getZfbAccount()) ? "未绑定" : "已绑定");
        }
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    TbkQuDaoVo quDaoVo;

    @Override
    public void setQuDaoVo(TbkQuDaoVo quDaoVo) {
        this.quDaoVo = quDaoVo;
    }

    /**
     * One handler for every annotated click view, chosen by id; each branch except account
     * deletion and the recommendation toggle records a tracking event after acting.
     */
    @OnClick({R.id.recommendation,R.id.update_user_info, R.id.ll_aliPay, R.id.tvLogOut, R.id.llUnit, R.id.layout_about, R.id.delete_account})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.llUnit:
                Intent intent = new Intent(this, UnitSwitchActivity.class);
                startActivity(intent);
                EventTracker.onEvent(getString(R.string.ST106_MY_Setup_Company_TIMES));
                break;
            case R.id.tvLogOut://退出登录
                showLogoutDialog();
                EventTracker.onEvent(getString(R.string.ST110_MY_Setup_Logout_TIMES));
                break;
            case R.id.update_user_info:
                ActivityNavigator.startActivityByClass(this, UpdateUserInfoActivity.class, false);
                EventTracker.onEvent("ST43_MY_INFO_TIMES");
                break;
            case R.id.ll_aliPay:
                ActivityNavigator.startActivityByClass(this, AliPayBindActivity.class, false);
                EventTracker.onEvent("ST230");
                break;
            case R.id.layout_about:
                startActivity(new Intent(this, AboutActivity.class));

                EventTracker.onEvent("ST49_MY_ABOUT_TIMES");
                break;
            case R.id.delete_account:
                // Account deletion is a web page: the web base URL with "logout" appended.
                ShopRouter.openShop(this, ApiUrls.getWebBaseUrl() + "logout");
                break;

            case R.id.recommendation:

                // The icon does not change here; it changes only when the server's reply arrives.
                submitIndividuation();

                break;

        }
    }

    /**
     * Serves the three views that initView wires by hand, which the annotated handler does not
     * list; the agreement and policy entries record the same privacy event.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_contact_developers:
                openFeedback();
                EventTracker.onEvent("ST47_MY_LINK_DEVELOPER_TIMES");
                break;
            case R.id.setting_userAgreement:
                ShopRouter.openShop(this, ApiUrls.USER_AGREEMENT_URL);
                EventTracker.onEvent(getString(R.string.ST107_MY_Setup_Privacy_TIMES));
                break;
            case R.id.setting_AppPolicy:
                ShopRouter.openShop(this, ApiUrls.PRIVACY_POLICY_URL);
                EventTracker.onEvent(getString(R.string.ST107_MY_Setup_Privacy_TIMES));
                break;
        }
    }

    public void openFeedback() {
        FeedbackAPI.openFeedbackActivity();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.settings_);
        gson = new Gson();
        // Shows the cached flag first, so the toggle has the last known value before the fresh
        // request answers.
        applyRecommendation(UserPrefs.getInstance().getObjBean());
        loadThirdInfo(UserPrefs.getInstance().getMainUserId());
        tv_version.setText("3.9.1");
        messageHandler = new MessageHandler(this);
        // Each of these three gets a method-reference listener to onClick.
        findViewById(R.id.layout_contact_developers).setOnClickListener(this::onClick);
        findViewById(R.id.setting_userAgreement).setOnClickListener(this::onClick);
        findViewById(R.id.setting_AppPolicy).setOnClickListener(this::onClick);
    }

    /**
     * 获取个人信息设置
     */
    private void loadThirdInfo(String mainUserId) {
        UserApi.fetchUserSettings(mainUserId, new ResponseCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                // A failed request is only logged; the toggle keeps the cached value.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // A "msg" of 200 means success: the body is parsed as GetThirdResponseSuccess,
                    // cached, and sent as GET_THIRD_BIND_SUCCESS. Any other code is parsed as a
                    // failure, and its tips travel in the message Bundle under "tips".
                    int msgID = jsonObject.getInt("msg");
                    Message message = messageHandler.obtainMessage();
                    if (msgID == 200) {
                        GetThirdResponseSuccess success = gson.fromJson(s, GetThirdResponseSuccess.class);

                        GetThirdResponseSuccess.ObjBean objBean = success.getObj();

                        // Caching lets the next opening of this screen show the value at once
                        // through applyRecommendation in initView.
                        UserPrefs.getInstance().setObjBean(objBean);

                        message.obj = objBean;
                        message.what = Constant.GET_THIRD_BIND_SUCCESS;
                    } else {

                        HttpRequestResponseFail fail = gson.fromJson(s, HttpRequestResponseFail.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("tips", fail.getTips());
                        message.setData(bundle);
                        message.what = Constant.GET_THIRD_BIND_FAIL;
                    }
                    // Going through the handler runs the view update on its looper and lets it
                    // drop the result if the activity is gone or finishing.
                    messageHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Static, with a weak reference, so queued messages do not keep a closed activity alive.
     */
    private static class MessageHandler extends Handler {

        private WeakReference<SettingActivity> activityRef;

        public MessageHandler(SettingActivity activity) {
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case Constant.GET_THIRD_BIND_SUCCESS:
                    GetThirdResponseSuccess.ObjBean objBean = (GetThirdResponseSuccess.ObjBean) msg.obj;
                    activity.applyRecommendation(objBean);
                    break;
                case Constant.GET_THIRD_BIND_FAIL:
                    Bundle bundle = msg.getData();
                    String tips = bundle.getString("tips");
                    ToastUtils.show(activity.context, tips);
                    break;
            }

        }
    }


    /**
     * 提交至服务器 是否接收产品推介
     */
    private void submitIndividuation() {

        if (requestCall != null) {
            requestCall.cancel();
        }

        // Sends the opposite of what the icon shows: a selected icon sends 0 and an unselected one
        // sends 1.
        final int state = !recommendation.isSelected() ? 1 : 0;

        PostRequestBuilder builder = HttpClientUtils.post();

        builder.url(ApiUrls.getApiBaseUrl() + "/lefu/user/updateIndividuation");

        builder.addParams("individuation", "" + state);

        requestCall = builder.build();

        requestCall.execute(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                // On error, 1 - state puts the icon back as it was before the tap; for example,
                // state 0 posts 1 and the icon stays selected.
                postRecommendationState(1 - state);
            }

            @Override
            public void onResponse(String result, int id) {
                // ContentVo.isStatus decides the outcome: true applies the requested state, while
                // false shows the server's tips (wrapped by StringUtils.safeString) and restores
                // the previous state.
                ContentVo vo = gson.fromJson(result, ContentVo.class);
                if (vo.isStatus()) {
                    postRecommendationState(state);
                } else {
                    ToastUtils.show(SettingActivity.this, StringUtils.safeString(vo.getTips()));
                    postRecommendationState(1 - state);
                }
            }
        });

    }

    @Bind(R.id.recommendation)
    ImageView recommendation;

    private void postRecommendationState(final int state) {


        // Posting to messageHandler runs the update on its looper whatever thread the callback
        // uses; the null check skips the update once unbind has cleared the field.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recommendation != null) {
                    recommendation.setSelected(state == 1);
                }
            }
        });

    }

    /**
     * Selected exactly when the server's individuation flag is 1, the same 1/0 encoding that
     * submitIndividuation sends.
     */
    private void applyRecommendation(GetThirdResponseSuccess.ObjBean objBean) {
        if (recommendation != null) {
            recommendation.setSelected(objBean.getIndividuation() == 1);
        }
    }


    /**
     * 更新单位文字
     *
     * @param index 单位类型
     */
    private void updateUnitText(int index) {

        // Stored index 0 is kg, 1 is jin and 2 is lb; any other value leaves the previous text
        // unchanged.
        switch (index) {
            case 0://kg
                tvUnitSwitch.setText(R.string.unit_kg);
                break;
            case 1://斤
                tvUnitSwitch.setText(R.string.jin_ch);
                break;
            case 2://lb
                tvUnitSwitch.setText(R.string.unit_lb);
                break;
        }

    }

    /**
     * 显示退出的dialog
     */
    private void showLogoutDialog() {
        // Only a confirmed close finishes the screen and posts the logout string on the default
        // EventBus for its subscribers; either choice dismisses the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog, "您是否确定要退出?", new ConfirmDialog.CommonDialogCloseListener() {

            @Override
            public void onClose(Dialog dialog, boolean confirm) {
                if (confirm) {//确定
                    SettingActivity.this.finish();
                    EventBus.getDefault().post("EVENT_STRING_LOG_OUT");
                }
                dialog.dismiss();
            }
        });
        confirmDialog.setTitleText("提示");
        confirmDialog.setConfirmText("确定退出");
        confirmDialog.setCancelText("取消");
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.log("devlog_ ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so changes made on the unit screen or to login state show on
        // return.
        if (UserPrefs.getInstance().isLoginStatus()) {
            tvLogOut.setVisibility(View.VISIBLE);
        } else {
            tvLogOut.setVisibility(View.GONE);
        }
        updateUnitText(UserPrefs.getInstance().getWeightUnit());

        presenter.loadQuDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; later posted updates then meet the null checks in
        // postRecommendationState and applyRecommendation.
        ButterKnife.unbind(this);

    }
}
