/*
 * Shows the signed-in user's profile page: avatar and nickname, community counts, shop links and a
 * menu of rows that open other screens. onCreateView binds the views and registers the fragment
 * for EventBus strings and click callbacks; onStart and onResume then fill the page from
 * SettingManager and two network calls. The community counts come back as Messages on a static
 * PreviewHandler, which writes into the fragment's fields. The shop links arrive through a
 * RetCallBack that stores them in order and shopping. Logging out, from the confirm dialog or from
 * an EventBus string, clears push registration, stored data and services and returns to the login
 * screen.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.db.service.UserService;
import com.dornenex.nutritionscale.entity.CommunityPersonData;
import com.dornenex.nutritionscale.entity.GetPersonInfoResponseSuccess;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.nettask.ShoppingApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.service.StepService;
import com.dornenex.nutritionscale.business.mine.about.AboutActivity;
import com.dornenex.nutritionscale.business.mine.commonissure.CommonIssueActivity;
import com.dornenex.nutritionscale.business.device.binddevice.DeviceBindActivity;
import com.dornenex.nutritionscale.business.mine.user.FamilyActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightRecordInfoActivity;
import com.dornenex.nutritionscale.ui.version2.Main2Activity;
import com.dornenex.nutritionscale.business.login.NoSecretLoginActivity;
import com.dornenex.nutritionscale.ui.activity.PolicyActivity;
import com.dornenex.nutritionscale.business.mine.setting.SettingActivity;
import com.dornenex.nutritionscale.ui.activity.ShoppingActivity;
import com.dornenex.nutritionscale.business.mine.user.UpdateUserInfoActivity;
import com.dornenex.nutritionscale.business.community.CommunityCommunityActivity;
import com.dornenex.nutritionscale.business.community.CommunityFindCollectionActivity;
import com.dornenex.nutritionscale.business.community.CommunityMeFollowActivity;
import com.dornenex.nutritionscale.business.community.CommunityMeUserFansActivity;
import com.dornenex.nutritionscale.business.community.DynamicActivity;
import com.dornenex.nutritionscale.constants.Constant;
import unnamed.CacheManager;
import unnamed.CommunityApi;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.AppUtils;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LoadingDialog;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views bound by ButterKnife through MyFragment$$ViewBinder; they are null before onCreateView
     * binds them and after onDestroyView unbinds them.
     */
    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    ImageView titleRightImageview;
    @Bind(R.id.title_left_textview)
    TextView titleLeftTextview;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextview;
    @Bind(R.id.tvDynamicValue)
    TextView tvDynamicValue;
    @Bind(R.id.tvAttentionValue)
    TextView tvAttentionValue;
    @Bind(R.id.tvFansValue)
    TextView tvFansValue;
    @Bind(R.id.llPlayUserInfo)
    LinearLayout llPlayUserInfo;
    @Bind(R.id.tvLoseWeightCount)
    TextView tvLoseWeightCount;
    @Bind(R.id.tvFamilyCount)
    TextView tvFamilyCount;
    @Bind(R.id.tv_aboutDev)
    TextView tv_aboutDev;
    /**
     * 头像
     */
    private ImageView civ_user_photo;
    /**
     * 昵称
     */
    private TextView tv_user_name;

    private TextView update_user_info;
    /**
     * 购物
     */
    private RelativeLayout layout_shop;
    /**
     * 购物订单
     */
    private RelativeLayout layoutShoppingOrder;
    /**
     * 隐私政策
     */
    private RelativeLayout layout_privacy;
    /**
     * 绑定设置
     */
    private RelativeLayout layout_bind_set;
    /**
     * 家庭成员
     */
    private RelativeLayout layout_family;
    /**
     * 联系客服
     */
    private RelativeLayout layout_contact_developers;
    /**
     * 常见问题
     */
    private RelativeLayout layout_common_problem;
    /**
     * 关于我们
     */
    private RelativeLayout layout_about;

    private RelativeLayout layoutLoseWeight;

    private RelativeLayout layoutKnowledgeCollection;

    private LinearLayout rlHead;

    private TextView tvLogout;

    /**
     * Containers for the three community counts. Tapping one opens a community screen only when
     * the current user is the main account.
     */
    private LinearLayout llDynamicValue, llAttentionValue, llFansValue;
    /**
     * Taken from getContext() in onCreateView and used by dialogs, toasts and the logout steps.
     */
    private Context context;
    private SettingManager settingManager;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private Dialog loadingDialog;
    /**
     * Divider that platformInfo makes visible once it gets any non-null response.
     */
    private View mline;

    private CommunityPersonData personData;

    private GetPersonInfoResponseSuccess.ObjBean.UserDetailBean userDetail;

    /**
     * Filled only by PreviewHandler from message 54 or 83. Until one arrives they are 0 and null,
     * and the fans and follow screens receive those values.
     */
    private long userId;
    private String account;

    /**
     * Static, so it is shared by every instance. Each onCreateView replaces it with a handler that
     * weakly holds the new fragment, and getCommunityUserInfo passes whichever handler is current
     * to the request.
     */
    private static PreviewHandler handler;

    //页面停留时间
    private long startTs;
    /**
     * startTs is set on each onResume and endTs on onPause. Their difference gives the stay
     * duration in whole seconds.
     */
    private long endTs;
    private long stayDuration = 0;

    /**
     * Shop URLs filled by platformInfo; order is passed to ShoppingActivity when the order row is
     * tapped.
     */
    private String shopping, order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Must run before any @Bind field is used; tv_aboutDev is set a few lines below.
        ButterKnife.bind(this, view);
        //register EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created here, before onResume starts the first request that posts messages to it.
        handler = new PreviewHandler(this);
        context = getContext();
        settingManager = SettingManager.getInstance(context);
        tv_aboutDev.setText(getString(R.string.aboutUs) + getString(R.string.app_name));
        layout_bind_set = (RelativeLayout) view.findViewById(R.id.layout_bind_set);
        layout_bind_set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DeviceBindActivity.class);
                startActivity(intent);
                ((Main2Activity) getActivity()).stopBle();
                clickEventCallBack("ST44_MY_BIND_SET_TIMES");
            }
        });
        mline = view.findViewById(R.id.v_line);
        llFansValue = (LinearLayout) view.findViewById(R.id.llFansValue);
        llAttentionValue = (LinearLayout) view.findViewById(R.id.llAttentionValue);
        llDynamicValue = (LinearLayout) view.findViewById(R.id.llDynamicValue);
        update_user_info = (TextView) view.findViewById(R.id.update_user_info);
        civ_user_photo = (ImageView) view.findViewById(R.id.civ_user_photo);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        layout_shop = (RelativeLayout) view.findViewById(R.id.layout_Community);
        layoutShoppingOrder = (RelativeLayout) view.findViewById(R.id.layout_order);
        layout_privacy = (RelativeLayout) view.findViewById(R.id.layout_privacy);
        layout_contact_developers = (RelativeLayout) view.findViewById(R.id.layout_contact_developers);
        layout_common_problem = (RelativeLayout) view.findViewById(R.id.layout_common_problem);
        layout_family = (RelativeLayout) view.findViewById(R.id.layout_family);
        layout_about = (RelativeLayout) view.findViewById(R.id.layout_about);
        layoutLoseWeight = (RelativeLayout) view.findViewById(R.id.layout_LoseWeight);
        layoutKnowledgeCollection = (RelativeLayout) view.findViewById(R.id.layout_knowledge_collection);
        rlHead = (LinearLayout) view.findViewById(R.id.rlHead);
        tvLogout = (TextView) view.findViewById(R.id.tvLogout);

        // The title bar comes from a shared layout; only the right settings icon and the middle
        // title are shown on this page.
        titleLeftImageview.setVisibility(View.GONE);
        titleLeftTextview.setVisibility(View.GONE);
        titleRightTextview.setVisibility(View.GONE);
        titleRightImageview.setVisibility(View.VISIBLE);
        titleRightImageview.setImageResource(R.mipmap.personal_ic_set);
        titleRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                clickEventCallBack(getString(R.string.ST92_MY_Setup_TIMES));
            }
        });
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.tab_mine);

        // The fragment itself handles clicks on these rows, and onClick switches on the view id.
        layoutShoppingOrder.setOnClickListener(this);

        llFansValue.setOnClickListener(this);
        llAttentionValue.setOnClickListener(this);
        llDynamicValue.setOnClickListener(this);
        update_user_info.setOnClickListener(this);
        layout_shop.setOnClickListener(this);
        layout_privacy.setOnClickListener(this);
        layout_contact_developers.setOnClickListener(this);
        layout_common_problem.setOnClickListener(this);
        layout_family.setOnClickListener(this);
        layout_about.setOnClickListener(this);
        layoutLoseWeight.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        layoutKnowledgeCollection.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the timer that onPause reports, so each visible period is measured on its own.
        stayDuration = 0;
        startTs = System.currentTimeMillis();
        // Community counts are only for the main account. When the current uid differs from the
        // main uid, the row is hidden and no request is made.
        if (!settingManager.getMainUid().equals(settingManager.getUid())) {
            llPlayUserInfo.setVisibility(View.GONE);
        } else {
            getCommunityUserInfo();
            llPlayUserInfo.setVisibility(View.VISIBLE);
        }
        // Shop links need a uid, so nothing is requested when it is empty, and the rows keep their
        // layout visibility.
        if (!TextUtils.isEmpty(settingManager.getUid())) {
            platformInfo(settingManager.getUid());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        // Integer division turns milliseconds into whole seconds; for example, 65,432 ms becomes
        // 65.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> map = new HashMap<>();
        // Locale.US keeps ASCII digits in the reported value whatever the device locale.
        map.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST42_MY_PAGE_DURATION", map);
    }

    private void getCommunityUserInfo() {
        // Sends the current uid in both user positions. The reply is posted as a Message to
        // handler and read in PreviewHandler.handleMessage.
        CommunityApi.getPersonInfo(CommonData.GET_COMMUNITY_PERSONAL_DATA, settingManager.getUid(), settingManager.getUid(), "-1", "-1", "0", handler);
    }

    /**
     * 初始化商品和订单的链接
     *
     * @param uid
     */
    private void platformInfo(String uid) {
        ShoppingApi.getPlatformInfoQuery(uid, new RetCallBack<PlatformInfoQuery>(PlatformInfoQuery.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast. order and shopping keep their earlier
                // values, and the rows stay as they are.
                ToastUtil.showShort("请求服务器错误。。。");
            }

            @Override
            public void onResponse(PlatformInfoQuery response, int id) {
                if (response != null) {
                    // At most one row is hidden per response: if the order URL is "0", the goods
                    // URL is not checked. order is stored whenever its URL is not "0", and
                    // shopping only when neither URL is "0", so they may stay null.
                    if (TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                        layoutShoppingOrder.setVisibility(View.GONE);
                    } else if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                        layout_shop.setVisibility(View.GONE);
                        order = response.getObj().getShopOrderUrl();
                    } else {
                        order = response.getObj().getShopOrderUrl();
                        shopping = response.getObj().getShopGoodsUrl();
                    }

                    // The divider is shown for any non-null response, whichever row was hidden.
                    mline.setVisibility(View.VISIBLE);
                    LogUtil.e("商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                }
            }
        });
    }

    /**
     * A static nested class holding the fragment through a WeakReference, so a pending message
     * does not keep the fragment alive.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<MyFragment> ref;

        PreviewHandler(MyFragment fragment) {
            ref = new WeakReference<MyFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyFragment fragment = ref.get();
            // Messages are handled only while the fragment exists and its activity is either null
            // or not finishing. With a null activity the code still runs, which is why each view
            // is null-checked below.
            if (fragment != null && (fragment.getActivity() == null || !fragment.getActivity().isFinishing())) {
            } else {
                return;
            }
            switch (msg.what) {
                // msg.obj carries a CommunityPersonData. Each count is turned into text with + "",
                // and userId and account are saved for the fans, follow and dynamic screens.
                case 54://个人信息
                    fragment.personData = (CommunityPersonData) msg.obj;
                    if (fragment.personData != null && fragment.personData.getObj() != null) {
                        fragment.userId = fragment.personData.getObj().getUserId();
                        fragment.account = fragment.personData.getObj().getAccount();
                        if (fragment.tvDynamicValue != null) {
                            fragment.tvDynamicValue.setText(fragment.personData.getObj().getDynamic() + "");
                        }
                        if (fragment.tvAttentionValue != null) {
                            fragment.tvAttentionValue.setText(fragment.personData.getObj().getFollowCount() + "");
                        }
                        if (fragment.tvFansValue != null) {
                            fragment.tvFansValue.setText(fragment.personData.getObj().getFansCount() + "");
                        }
                        fragment.userId = fragment.personData.getObj().getUserId();
                        fragment.account = fragment.personData.getObj().getAccount();
                    }
                    break;
                // An error response leaves the shown counts unchanged.
                case Constant.RESPONSE_ERROR:
                    break;

                // Resets all three counts to zero.
                case 69:
                    if (fragment.tvDynamicValue != null) {
                        fragment.tvDynamicValue.setText("0");
                    }
                    if (fragment.tvAttentionValue != null) {
                        fragment.tvAttentionValue.setText("0");
                    }
                    if (fragment.tvFansValue != null) {
                        fragment.tvFansValue.setText("0");
                    }
                    break;
                // Shows a toast and closes the loading dialog if it is showing.
                case Constant.LOGOUT_FAIL:
                    ToastUtil.show(fragment.context, "退出失败,请稍候重试!");
                    fragment.closeLoadingDialog();
                    break;
                case Constant.LOGOUT_SUCCESS:
                    LogUtil.e("****成功退出***");
                    break;
                // msg.obj carries a GetPersonInfoResponseSuccess. Its user detail supplies the
                // same counts, userId and account as case 54.
                case 83:
                    GetPersonInfoResponseSuccess responseSuccess = (GetPersonInfoResponseSuccess) msg.obj;
                    if (responseSuccess != null) {
                        if (responseSuccess.getObj() != null) {
                            fragment.userDetail = responseSuccess.getObj().getUserDetail();
                            fragment.userId = fragment.userDetail.getUserId();
                            fragment.account = fragment.userDetail.getAccount();
                            if (fragment.tvDynamicValue != null) {
                                fragment.tvDynamicValue.setText(fragment.userDetail.getDynamic() + "");
                            }
                            if (fragment.tvAttentionValue != null) {
                                fragment.tvAttentionValue.setText(fragment.userDetail.getFollowCount() + "");
                            }
                            if (fragment.tvFansValue != null) {
                                fragment.tvFansValue.setText(fragment.userDetail.getFansCount() + "");
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again and repeats the account check from onResume. The
        // shop links and the duration timer are not refreshed on this path.
        if (!hidden) {
            if (!settingManager.getMainUid().equals(settingManager.getUid())) {//主账号才显示
                llPlayUserInfo.setVisibility(View.GONE);
            } else {
                getCommunityUserInfo();
                llPlayUserInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the avatar and nickname on every start, so edits made on other screens show on
        // return.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder. Handler messages that arrive later find
        // null views and skip them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView. Between onDestroyView and this call, the
        // fragment still receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initData() {
        // Uses only values saved in SettingManager; no server request is made here beyond Glide
        // loading the image URL.
        String imageUrl = settingManager.getImageUrl();
        Glide.with(getActivity())
                .load(imageUrl)
                .apply(GlideUtil.getHeadOptions(settingManager))
                .into(civ_user_photo);
        tv_user_name.setText(settingManager.getNickName());
    }

    protected void closeLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐私
     */
    private void privacy() {
        startActivity(new Intent(getActivity(), PolicyActivity.class));
    }


    /**
     * 更新用户信息
     * * REFRESH_MINE_DATA  刷新自己的数据
     *
     * @param tag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBodyFatData(String tag) {
        // Every String posted on EventBus reaches all three String subscribers in this class, so
        // each one filters by value. This one reloads the header and the row visibility but does
        // not fetch the counts again.
        if (tag.equals("REFRESH_MINE_DATA")) {
            initData();
            if (!settingManager.getMainUid().equals(settingManager.getUid())) {//主账号才显示
                llPlayUserInfo.setVisibility(View.GONE);
            } else {
                llPlayUserInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 联系开发者
     */
    private void feedBack() {
        FeedbackAPI.openFeedbackActivity();
    }


    /**
     * 帮助
     */
    private void help() {
        startActivity(new Intent(getActivity(), CommonIssueActivity.class));
    }

    /**
     * 关于
     */
    private void about() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    private void showLogoutDialog() {
        // Only a confirmed choice logs out; the dialog is dismissed in both cases.
        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "退出登录后将不再接受测脂数据和推送消息,确定要退出登录?", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    logout();
                }
                dialog.dismiss();
            }
        });
        commonDialog.setTitle("提醒").setPositiveButton("是").setNegativeButton("不是").show();
    }


    /**
     * Because the subscription is sticky, the last sticky String posted is delivered as soon as
     * the fragment registers. A stored "0002" therefore triggers getBadgeCount right away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event != null && event.equals("0002")) {
            getBadgeCount();
        }
    }

    /**
     * 退出登录
     *
     * @param post
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_(String post) {
        // Logs out at once, without the confirm dialog used by the logout button.
        if (post != null && post.equals("EVENT_STRING_LOG_OUT")) {
            logout();
        }
    }

    private void logout() {
        // All three steps run synchronously on the main thread, so the dialog is shown and closed
        // within the same call.
        showLoadingDialog("退出登录中...");
        exitLogin();
        closeLoadingDialog();
    }

    /**
     * 退出账户,回到登录界面
     */
    private void exitLogin() {
        JPushInterface.clearAllNotifications(context);
        JPushInterface.stopPush(context);
        JPushInterface.setAlias(context, 0, "");
        // The uid must be read before settingManager.clean below. Long.parseLong throws
        // NumberFormatException if the uid is empty or not numeric, and the result is cast to int
        // for this call.
        JPushInterface.deleteAlias(context, (int) Long.parseLong(settingManager.getUid()));
        JPushInterface.onKillProcess(context);

        // Local data is cleared in layers: shared preferences, the user and device tables,
        // settings, in-memory data and the cache.
        SPUtil.clear(context);
        AppUtils.cleanSharedPreference(context);
        UserService userService = new UserService(context);
        DeviceService deviceService = new DeviceService(context);
        // A database failure is only printed, so the rest of the cleanup and the move to the login
        // screen still happen.
        try {
            userService.deleteAll();
            deviceService.deleteAllDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseApplication.isBind = false;
        settingManager.clean();
        DataManager.clearAllData();
        CacheManager.get(context).clear();
        context.stopService(new Intent(context, StepService.class));
        startActivity(new Intent(context, NoSecretLoginActivity.class));
        ActivityManagers.getInstance().finishAllActivity();
    }

    /**
     * 显示加载对话框
     *
     * @param msg
     */
    private void showLoadingDialog(String msg) {
        // msg is used only when the dialog is first created. Later calls show the existing dialog
        // with its first text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(context, msg);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every row registered with setOnClickListener(this). Most branches open a screen
        // and then log a click event name.
        switch (v.getId()) {
            case R.id.layout_Community://社区
                ActivityNavigator.startActivityByClass(getActivity(), CommunityCommunityActivity.class, false);
                clickEventCallBack("ST39_PLAY_TIMES");
                break;
            case R.id.layout_order: {//商城订单

                Intent intent = new Intent(getActivity(), ShoppingActivity.class);
                // order is null until platformInfo has stored the order URL, so the extra may be
                // missing.
                intent.putExtra("shop", order);
                startActivity(intent);
                clickEventCallBack(getString(R.string.ST97_MY_Order_TIMES));
            }
            break;
            case R.id.update_user_info://更改用户信息
            // The edit link and the header area open the same profile editor.
            case R.id.rlHead:
                startActivity(new Intent(context, UpdateUserInfoActivity.class));
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                clickEventCallBack("ST43_MY_INFO_TIMES");
                break;
            case R.id.tvLogout:
                showLogoutDialog();
                break;
            case R.id.layout_privacy:    //隐私政策
                privacy();
                break;

            case R.id.layout_common_problem:  //  常见问题
                help();
                clickEventCallBack("ST48_MY_FAQ_TIMES");
                break;
            case R.id.layout_contact_developers: // 联系开发者
                feedBack();
                clickEventCallBack("ST47_MY_LINK_DEVELOPER_TIMES");
                break;
            case R.id.layout_family:// 家庭成员
                ActivityNavigator.startActivityWithBundle(getActivity(), FamilyActivity.class, null, false);
                // Also uploads the current step count when the family screen is opened.
                PassometerUtil.getInstance(context).updateStepCount2Server(context);
                clickEventCallBack("ST46_MY_FAMILY_TIMES");
                break;
            case R.id.layout_about://关于我们
                about();
                clickEventCallBack("ST49_MY_ABOUT_TIMES");
                break;
            case R.id.layout_LoseWeight://我的减脂记录
                Intent intent = new Intent(getActivity(), LoseWeightRecordInfoActivity.class);
                startActivity(intent);
                clickEventCallBack("ST45_MY_LW_RECORD_TIMES");
                break;
            case R.id.llFansValue:
                // A sub-account gets a toast instead of the community screen, but the click event
                // is still logged.
                if (!settingManager.getMainUid().equals(settingManager.getUid())) {
                    ToastUtil.show(context, "当前是子用户不能查看社区");
                } else {
                    Intent fansIntent = new Intent(getActivity(), CommunityMeUserFansActivity.class);
                    // userId and account come from the last handler response; they are 0 and null
                    // if none has arrived.
                    fansIntent.putExtra("userId", userId);
                    fansIntent.putExtra("userAccount", account);
                    startActivity(fansIntent);
                }
                clickEventCallBack(getString(R.string.ST95_MY_FANS_TIMES));
                break;
            case R.id.llAttentionValue: {
                if (!settingManager.getMainUid().equals(settingManager.getUid())) {
                    ToastUtil.show(context, "当前是子用户不能查看社区");
                } else {
                    Intent followIntent = new Intent(getActivity(), CommunityMeFollowActivity.class);
                    followIntent.putExtra("userId", userId);
                    followIntent.putExtra("userAccount", account);
                    startActivity(followIntent);
                }

                clickEventCallBack(getString(R.string.ST94_MY_follow_TIMES));
            }
            break;
            case R.id.llDynamicValue: {
                // Unlike the fans and follow screens, this screen gets the main uid parsed as a
                // long instead of the userId from the response.
                String mUid2 = settingManager.getMainUid();
                if (!settingManager.getMainUid().equals(settingManager.getUid())) {
                    ToastUtil.show(context, "当前是子用户不能查看社区");
                } else {
                    // A uid that is not a number makes parseLong throw. The exception is printed
                    // and no screen opens.
                    try {
                        Intent mineIntent = new Intent(getActivity(), DynamicActivity.class);
                        mineIntent.putExtra("uid", Long.parseLong(mUid2));
                        mineIntent.putExtra("account", account);
                        startActivity(mineIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                clickEventCallBack(getString(R.string.ST93_MY_dynamic_TIMES));
            }
            break;

            case R.id.layout_knowledge_collection://我的知识库收藏
                startActivity(new Intent(getActivity(), CommunityFindCollectionActivity.class));
                clickEventCallBack(getString(R.string.ST98_MY_Collection_TIMES));
                break;
            default:
                break;
        }
    }

}
