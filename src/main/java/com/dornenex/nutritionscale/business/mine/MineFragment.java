/*
 * Runs the user's profile page inside the main activity. initView binds the views, registers for
 * sticky EventBus string events and creates the static MineHandler. onStart fills the avatar and
 * name from UserPrefs. onResume starts a stay timer and asks for platform URLs, community counts
 * (answered as handler messages) and home page data (answered through OnGetMyHomePageDataSuccess).
 * Taps pass through onClick for the views wired by hand in initView, and through onClik for the
 * views wired by the binder, and many of them need data from those earlier responses. A logout
 * event clears local user state and swaps to the login screen.
 */
package com.dornenex.nutritionscale.business.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.distribution.invite.InviteActivity;
import com.dornenex.distribution.mine.view.DistributionMineMoneyItemParentView;
import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityCommunityActivity;
import com.dornenex.nutritionscale.business.community.CommunityFindCollectionActivity;
import com.dornenex.nutritionscale.business.community.CommunityMeFollowActivity;
import com.dornenex.nutritionscale.business.community.CommunityMeUserFansActivity;
import com.dornenex.nutritionscale.business.community.DynamicActivity;
import com.dornenex.nutritionscale.business.device.binddevice.DeviceBindActivity;
import com.dornenex.nutritionscale.business.login.NoSecretLoginActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.mine.commonissure.CommonIssueActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightRecordInfoActivity;
import com.dornenex.nutritionscale.business.mine.setting.SettingActivity;
import com.dornenex.nutritionscale.business.mine.user.FamilyActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CommunityPersonData;
import com.dornenex.nutritionscale.entity.GetPersonInfoResponseSuccess;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.CacheManager;
import unnamed.ColorUtils;
import unnamed.CommunityApi;
import unnamed.DeviceDao;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventBusHelper;
import unnamed.EventTracker;
import unnamed.FatDataRepository;
import unnamed.FamilyManager;
import unnamed.HomePagePresenter;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.MineView;
import com.dornenex.nutritionscale.utils.LoadingDialog;
import com.dornenex.nutritionscale.utils.SPUtil;
import unnamed.PlatformInfoApi;
import unnamed.ApiUrls;
import unnamed.ShopRouter;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.WebCacheCleaner;
import okhttp3.Call;

public class MineFragment extends BaseMvpFragment<MineView, HomePagePresenter> implements View.OnClickListener, MineView {
    /**
     * Static and replaced on every initView call; CommunityApi is handed this instance and sends
     * its results to it as messages.
     */
    public static MineHandler handler;
    /**
     * Created lazily by showLoadingDialog and reused afterwards; null until the first logout.
     */
    public Dialog loadingDialog;
    public CommunityPersonData personData;
    public GetPersonInfoResponseSuccess.ObjBean.UserDetailBean userDetail;
    public UserPrefs settingManager;
    public ImageView civ_user_photo;
    public TextView tv_user_name;
    /**
     * Null until platformInfo gets a response whose order URL is not "0", so an
     * early tap on layout_order passes null to ShopRouter.
     */
    public String order;
    /**
     * Filled by handler messages; until one arrives, the follow and fans screens receive 0 and a
     * null account.
     */
    public long userId;
    public String account;
    public LinearLayout llFansValue;
    public LinearLayout llAttentionValue;
    public LinearLayout llDynamicValue;
    @Bind(R.id.tvDynamicValue)
    public TextView tvDynamicValue;
    @Bind(R.id.tvAttentionValue)
    public TextView tvAttentionValue;
    @Bind(R.id.tvFansValue)
    public TextView tvFansValue;
    @Bind(R.id.llPlayUserInfo)
    public LinearLayout llPlayUserInfo;
    @Bind(R.id.tvFamilyCount)
    public TextView tvFamilyCount;
    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    public ImageView titleRightImageview;
    @Bind(R.id.title_left_textview)
    public TextView titleLeftTextview;
    @Bind(R.id.title_right_textview)
    public TextView titleRightTextview;
    @Bind(R.id.v_bg)
    public View v_bg;
    @Bind(R.id.title_bar)
    public RelativeLayout title_bar;
    @Bind(R.id.ll_layout)
    public View ll_layout;
    /**
     * These views are looked up by hand in initView and have no binder entry, so they stay set
     * after ButterKnife.unbind.
     */
    public LinearLayout layoutShoppingOrder;
    public RelativeLayout layout_Community;
    public RelativeLayout layoutKnowledgeCollection;
    /**
     * Stays null until a platformInfo response has neither the order URL nor the goods URL equal
     * to "0".
     */
    public String lossTeamUrl;
    /**
     * 分销相关
     */
    @Bind(R.id.mine_id_item_parentview)
    public DistributionMineMoneyItemParentView itemParentView;
    @Bind(R.id.tv_invite_code)
    public TextView tv_invite_code;
    @Bind(R.id.mine_id_user_level)
    public TextView mine_id_user_level;
    @Bind(R.id.mine_id_copy_clipboard)
    public TextView mine_id_copy_clipboard;

    /**
     * Static, so it is shared by every instance and outlives the view; it stays null until the
     * first successful home page load.
     */
    public static MinePagerDataVo minePagerDataVo;


    /**
     * getMyHomePageData reaches this presenter through mPresenter.
     */
    @Override
    public HomePagePresenter creatPresenter() {
        return new HomePagePresenter();
    }

    /**
     * ButterKnife.bind must come first, because the title views used below are bound fields.
     * Registration is guarded because EventBus throws when the same subscriber registers twice,
     * and initView can run again for the same fragment.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each call replaces the static handler, so later community responses are delivered
        // against the newest fragment.
        handler = new MineHandler(this);
        settingManager = UserPrefs.getInstance(getContext());
        llFansValue = (LinearLayout) view.findViewById(R.id.llFansValue);
        llAttentionValue = (LinearLayout) view.findViewById(R.id.llAttentionValue);
        llDynamicValue = (LinearLayout) view.findViewById(R.id.llDynamicValue);
        civ_user_photo = (ImageView) view.findViewById(R.id.civ_user_photo);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        layout_Community = (RelativeLayout) view.findViewById(R.id.layout_Community);
        layoutShoppingOrder = (LinearLayout) view.findViewById(R.id.layout_order);
        layoutKnowledgeCollection = (RelativeLayout) view.findViewById(R.id.layout_knowledge_collection);
        titleLeftImageview.setVisibility(View.GONE);
        titleLeftTextview.setVisibility(View.GONE);
        titleRightTextview.setVisibility(View.GONE);
        titleRightImageview.setVisibility(View.VISIBLE);
        titleRightImageview.setImageResource(R.mipmap.personal_ic_set);
        // These five views route to onClick(View), not to the binder's onClik.
        llFansValue.setOnClickListener(this);
        llAttentionValue.setOnClickListener(this);
        llDynamicValue.setOnClickListener(this);
        layout_Community.setOnClickListener(this);
        layoutKnowledgeCollection.setOnClickListener(this);
        // Top padding equal to the status bar height keeps the content below the system bar.
        ll_layout.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        v_bg.setVisibility(View.GONE);
        title_bar.setBackgroundResource(R.color.comm_bg);

    }

    @Override
    public void initView() {
        // OR-ing with the current flags adds underlining and keeps any flag already set on the
        // paint.
        mine_id_copy_clipboard.getPaint().setFlags(mine_id_copy_clipboard.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Does nothing when no dialog was created yet or it is already hidden.
     */
    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Reads only cached values from UserPrefs and does no network work; it runs on every onStart
     * and on the refresh event.
     */
    @Override
    public void initData() {
        String imgUrl = settingManager.getImgUrl();
        Glide.with(getActivity()).load(imgUrl).apply(ImageOptions.forUser(settingManager)).into(civ_user_photo);
        tv_user_name.setText(settingManager.getUserName());
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }


    /**
     * The three community counters open their screens only when the current uid equals the main
     * uid; otherwise a toast is shown. In every case the click is still tracked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llDynamicValue:  //点击跳转个人圈
                String uid = settingManager.getCurrentUid();
                Intent intent;
                if (settingManager.getCurrentUid().equals(settingManager.getMainUid())) {
                    try {
                        intent = new Intent(getActivity(), DynamicActivity.class);
                        // The uid string is parsed here; for "1024" the extra is 1024L. A value
                        // that is not a number throws, the catch swallows it, and no screen opens.
                        intent.putExtra("uid", Long.parseLong(uid));
                        intent.putExtra("account", account);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getContext(), "当前是子用户不能查看社区");
                }

                clickEventCallBack(getString(R.string.ST93_MY_dynamic_TIMES));
                break;
            case R.id.llAttentionValue://点击跳转我的关注界面
                if (settingManager.getCurrentUid().equals(settingManager.getMainUid())) {
                    intent = new Intent(getActivity(), CommunityMeFollowActivity.class);
                    // userId and account come from the last community or personal-info message,
                    // not from settingManager.
                    intent.putExtra("userId", userId);
                    intent.putExtra("userAccount", account);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getContext(), "当前是子用户不能查看社区");
                }
                clickEventCallBack(getString(R.string.ST94_MY_follow_TIMES));
                break;
            case R.id.llFansValue://点击跳转粉丝界面
                if (settingManager.getCurrentUid().equals(settingManager.getMainUid())) {
                    intent = new Intent(getActivity(), CommunityMeUserFansActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userAccount", account);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getContext(), "当前是子用户不能查看社区");
                }
                clickEventCallBack(getString(R.string.ST95_MY_FANS_TIMES));
                break;
            case R.id.layout_Community:
                ActivityNavigator.startActivityByClass(getActivity(), CommunityCommunityActivity.class, false);
                clickEventCallBack("ST39_PLAY_TIMES");
                break;
            case R.id.layout_knowledge_collection: //收藏
                startActivity(new Intent(getActivity(), CommunityFindCollectionActivity.class));
                clickEventCallBack(getString(R.string.ST98_MY_Collection_TIMES));
                break;
        }
    }

    @OnClick({R.id.layout_inviteFriends, R.id.layout_mineOrder, R.id.layout_mineCollection, R.id.layout_lossTeam, R.id.layout_help, R.id.mine_id_copy_clipboard, R.id.layout_mineTeam, R.id.layout_bind_set,
            R.id.layout_weightLossRecord, R.id.title_right_imageview, R.id.layout_order, R.id.layout_family, R.id.layout_common_problem})
    public void onClik(View view) {

        switch (view.getId()) {

            case R.id.layout_bind_set: //绑定设置
                ((MainActivity) getActivity()).stopScaling();
                ActivityNavigator.startActivityByClass(getActivity(), DeviceBindActivity.class, false);
                clickEventCallBack("ST44_MY_BIND_SET_TIMES");
                break;
            case R.id.layout_order:
                EventTracker.track("ST156");
                ShopRouter.openShop(getContext(), order);
                break;
            case R.id.layout_family:    //家庭照护
                ActivityNavigator.startActivityWithBundle(getActivity(), FamilyActivity.class, null, false);
                // Family data is refreshed at the same moment the family screen is launched.
                FamilyManager.getInstance(getContext()).refresh(getContext());
                clickEventCallBack("ST46_MY_FAMILY_TIMES");
                break;
            case R.id.layout_weightLossRecord:
                startActivity(new Intent(getActivity(), LoseWeightRecordInfoActivity.class));
                clickEventCallBack("ST45_MY_LW_RECORD_TIMES");
                break;
            case R.id.layout_common_problem:
                startActivity(new Intent(getActivity(), CommonIssueActivity.class));
                clickEventCallBack("ST48_MY_FAQ_TIMES");
                break;
            case R.id.title_right_imageview:
                ActivityNavigator.startActivityByClass(getActivity(), SettingActivity.class, false);
                clickEventCallBack(getString(R.string.ST92_MY_Setup_TIMES));
                break;
            /*
            *  分销**/
            case R.id.layout_mineTeam: //我的团队
                if (minePagerDataVo != null) {
                    ShopRouter.openShop(getContext(), minePagerDataVo.getGeneralUrl().getTeamUrl());
                }
                EventTracker.track("ST227");
                break;
            case R.id.layout_mineOrder: //我的订单
                if (minePagerDataVo != null) {
                    ShopRouter.openShop(getContext(), minePagerDataVo.getGeneralUrl().getOrderUrl());
                }
                EventTracker.track("ST225");
                break;
            case R.id.layout_mineCollection: //我的收藏
                if (minePagerDataVo != null) {
                    ShopRouter.openShop(getContext(), minePagerDataVo.getGeneralUrl().getCollectionUrl());
                }
                EventTracker.track("ST226");
                break;
            case R.id.layout_inviteFriends: //邀请好友
                Intent intent = new Intent();
                ActivityNavigator.startActivityWithIntent(getActivity(), InviteActivity.class, intent, false);
                EventTracker.track("ST228");
                break;
            case R.id.layout_help: // 帮助中心
                if (minePagerDataVo != null) {
                    ShopRouter.openShop(getContext(), minePagerDataVo.getGeneralUrl().getHelpUrl());
                }
                EventTracker.track("ST229");
                break;
            case R.id.mine_id_copy_clipboard: //复制到剪切板
                // Copies only a non-empty invitation code; with no data or an empty code, only the
                // tracking event fires.
                if (minePagerDataVo != null && !TextUtils.isEmpty(minePagerDataVo.getInvitationCode())) {
                    ColorUtils.copyToClipboard(getContext(), minePagerDataVo.getInvitationCode());
                    ToastUtils.showSuccess(getContext(), "邀请码已复制到剪切板，快去粘贴吧~");
                }
                EventTracker.track("ST223");
                break;
            case R.id.layout_lossTeam: //我的减脂团队
                EventTracker.track("ST158");
                // lossTeamUrl may still be null here if platformInfo has not filled it.
                ShopRouter.openShop(getContext(), lossTeamUrl);
                break;

        }
    }

    /**
     * Sticky delivery means the last posted String event reaches this method even if it was posted
     * before registration, and MAIN mode runs it on the UI thread. Only the two strings below have
     * an effect; any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event != null) {
            if (event.equals("EVENT_STRING_LOG_OUT")) {
                logout();
            } else if (event.equals("REFRESH_MINE_DATA")) {
                initData();
                setPlayViewShowOrHide();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initView; the views are unbound earlier, in onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so code running after this, such as handler
        // messages, must check them for null.
        ButterKnife.unbind(this);
    }

    /**
     * exitLogin runs on the calling thread, so the dialog is shown and closed around it and event
     * helper state is cleared last.
     */
    private void logout() {
        showLoadingDialog("退出登录中...");
        // 退出登录
        exitLogin();
        closeLoadingDialog();
        EventBusHelper.getInstance().clear();
    }

    /**
     * The message is used only when the dialog is first created; later calls show the same dialog
     * with its original text.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(getContext(), msg);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Order matters: local caches, preferences and device records are wiped before the activity
     * finishes and the login screen starts. Failures in the reset and device clearing are printed
     * and skipped, so the remaining steps still run.
     */
    private void exitLogin() {
        WebCacheCleaner.clear(getContext());
        SPUtil.clear(getContext());
        UserPrefs loginSession = UserPrefs.getInstance(getContext());
        DeviceDao db = DeviceDao.getInstance(getContext());
        try {
            loginSession.resetToDefaults();
            db.clearDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseApplication.isReleaseBuild = false;
        settingManager.resetToDefaults();
        FatDataRepository.dropAllTables();
        CacheManager.getInstance(getContext()).clear();
        // Needs the fragment to be attached, because getActivity() is dereferenced.
        getActivity().finish();
        startActivity(new Intent(getContext(), NoSecretLoginActivity.class));
    }

    /**
     * Showing the fragment again through hide/show does not trigger the lifecycle onResume, so it
     * is called by hand to restart the timer and fetch fresh data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPlayViewShowOrHide();
            onResume();
        }
    }

    private void getCommunityUserInfo() {
        // The main uid is passed twice; the result comes back as a message on the static handler.
        CommunityApi.getPersonInfo(ApiUrls.COMMUNITY_USER_INFO, settingManager.getMainUid(), settingManager.getMainUid(), "-1", "-1", "0", handler);
    }

    /**
     * startTs is set in onResume and endTs in onPause; stayDuration is their difference in whole
     * seconds.
     */
    public long startTs;
    public long endTs;
    public long stayDuration = 0;

    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        // Integer division truncates: startTs 10000 and endTs 75500 give 65 seconds.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> map = new HashMap<>();
        // Locale.US keeps the number in ASCII digits whatever the device language is.
        map.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST42_MY_PAGE_DURATION", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        stayDuration = 0;
        startTs = System.currentTimeMillis();
        setPlayViewShowOrHide();
        // Platform info and the community counts are requested only when a main uid exists; home
        // page data is requested regardless.
        if (!TextUtils.isEmpty(settingManager.getMainUid())) {
            platformInfo(settingManager.getMainUid());
            getCommunityUserInfo();
        }
        getMyHomePageData();
    }

    /**
     * Runs asynchronously; onError only shows a global toast and leaves the views and URLs as they
     * were.
     */
    private void platformInfo(String addUid) {
        PlatformInfoApi.fetchPlatformInfo(addUid, new JsonResponseCallback<PlatformInfoQuery>(PlatformInfoQuery.class) {
            @Override
            public void onError(Call request, Exception error, int requestId) {
                ToastUtils.showGlobal("请求服务器错误。。。");
            }

            @Override
            public void onResponse(PlatformInfoQuery response, int requestId) {
                // A null response or a null obj leaves visibility, order and lossTeamUrl
                // unchanged.
                if (response != null) {
                    if (response.getObj() != null) {
                        // The checks are exclusive: "0" for the order URL hides orders; otherwise
                        // "0" for the goods URL hides the community entry. order is updated whenever
                        // its URL is not "0", lossTeamUrl only when neither is "0".
                        if (TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                            layoutShoppingOrder.setVisibility(View.GONE);
                        } else if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                            layout_Community.setVisibility(View.GONE);
                            order = response.getObj().getShopOrderUrl();
                        } else {
                            order = response.getObj().getShopOrderUrl();
                            lossTeamUrl = response.getObj().getLossTeamUrl();
                        }
                        LogUtils.debug("商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                    }
                }
            }
        });
    }

    /**
     * Called from onResume, onHiddenChanged and the refresh event; it compares the current and
     * main uid and sets llPlayUserInfo to GONE.
     */
    private void setPlayViewShowOrHide() {
        if (!settingManager.getCurrentUid().equals(settingManager.getMainUid())) {
            llPlayUserInfo.setVisibility(View.GONE);
        } else {
            llPlayUserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 主线程的handler
     */
    public static class MineHandler extends Handler {
        /**
         * A weak reference lets a destroyed fragment be collected even while messages for it are
         * still queued.
         */
        public WeakReference<MineFragment> fragmentRef;

        public MineHandler(MineFragment fragment) {
            fragmentRef = new WeakReference<MineFragment>(fragment);
        }

        /**
         * Messages are dropped when the fragment has been collected or its activity is finishing.
         * The view fields are null-checked because onDestroyView unbinds them while the fragment
         * object lives on.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineFragment fragment = fragmentRef.get();
            if (fragment == null || (fragment.getActivity() != null && fragment.getActivity().isFinishing())) {
                return;
            } else {
                switch (msg.what) {
                    case 69: // 社区用户信息获取失败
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
                    case 54: // 社区用户信息
                        // Stored even when null, which replaces any earlier community data.
                        fragment.personData = (CommunityPersonData) msg.obj;
                        if (fragment.personData != null) {
                            if (fragment.personData.getObj() != null) {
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
                        }
                        break;
                    case Constant.LOGOUT_SUCCESS: // 退出成功
                        LogUtils.debug("****成功退出***");
                        break;
                    case Constant.LOGOUT_FAIL: // 退出失败
                        ToastUtils.show(fragment.getContext(), "退出失败,请稍候重试!");
                        fragment.closeLoadingDialog();
                        break;
                    case 83: // 个人信息
                        GetPersonInfoResponseSuccess personInfoResponseSuccess = (GetPersonInfoResponseSuccess) msg.obj;
                        if (personInfoResponseSuccess != null) {
                            if (personInfoResponseSuccess.getObj() != null) {
                                //保存信息
                                fragment.userDetail = personInfoResponseSuccess.getObj().getUserDetail();
                                // These two messages update the same three counters, userId and
                                // account, so whichever arrives last wins.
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
                }
            }
        }
    }

    /**
     * Does nothing when the presenter does not exist yet; the result arrives in
     * OnGetMyHomePageDataSuccess.
     */
    public void getMyHomePageData() {
        if (mPresenter != null) {
            mPresenter.loadHomePageData();
        }
    }

    @Override
    public void OnGetMyHomePageDataSuccess(MinePagerDataVo pagerDataVo) {
        // The static is set before the view checks, so menu taps can use the data even if the
        // views are already unbound.
        minePagerDataVo = pagerDataVo;
        if (itemParentView != null) {
            itemParentView.setData(pagerDataVo);
        }

        if (tv_invite_code != null) {
            tv_invite_code.setText(pagerDataVo.getInvitationCode());
        }

        if (mine_id_user_level != null) {
            // Level 1 and level 2 have their own labels; any other value, such as 0 or 3, falls to
            // the last label.
            if (pagerDataVo.getLevel() == 1) {
                mine_id_user_level.setText("代理");
            } else if (pagerDataVo.getLevel() == 2) {
                mine_id_user_level.setText("高级代理");
            } else {
                mine_id_user_level.setText("运营商");
            }
        }
    }
}
