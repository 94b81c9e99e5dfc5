/*
 * Shows one user's profile header and a pageable list of that user's clock-in posts, with follow,
 * like, comment, delete and report actions. initData reads the user from the intent and sends the
 * first page request. Every network call gets the static ActivityHandler, and the replies come
 * back as Messages that its handleMessage dispatches on msg.what to update the header, the adapter
 * and the refresh layout. Pull-to-refresh and load-more change pageNo before a request is sent,
 * and the reply reads that same field to decide whether to replace the rows or append to them.
 * Follow changes are kept in followEntity and posted on EventBus when the screen closes, and
 * comment-count changes arrive back through onEvent.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.GetPersonInfoResponseSuccess;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import com.mylhyl.circledialog.callback.ConfigButton;
import unnamed.ClickUtils;
import com.dornenex.nutritionscale.nettask.ApiManger;
import unnamed.CommunityApi;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import com.mylhyl.circledialog.callback.ConfigItems;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The activity is its own refresh listener, load-more listener and adapter child-click listener,
 * so initRefreshLayout and initViews register it directly.
 */
public class DynamicActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.ivUserHeadImg)
    public ImageView ivUserHeadImg;
    @Bind(R.id.tvPersonDataName)
    public TextView tvPersonDataName;
    @Bind(R.id.tvPersonCenterFocusOn)
    public TextView tvPersonCenterFocusOn;
    @Bind(R.id.tv_dynamic_count)
    public TextView tvDynamicCount;
    @Bind(R.id.ll_dynamic_count)
    public LinearLayout llDynamicCount;
    @Bind(R.id.tvPersonDataFocusOnCount)
    public TextView tvPersonDataFocusOnCount;
    @Bind(R.id.ll_PersonDataFocusOnCount)
    public LinearLayout llPersonDataFocusOnCount;
    @Bind(R.id.tvPersonDataFansCount)
    public TextView tvPersonDataFansCount;
    @Bind(R.id.ll_PersonDataFansCount)
    public LinearLayout llPersonDataFansCount;
    @Bind(R.id.recycler)
    public RecyclerView recycler;
    @Bind(R.id.refreshLayout_attr)
    public SmartRefreshLayout refreshLayoutAttr;
    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.tv_type_name_praise_or_dynamic)
    public TextView tvTypeNamePraiseOrDynamic;
    @Bind(R.id.ll_dynamic_bar)
    public LinearLayout llDynamicBar;
    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;

    public String userName;
    /**
     * The profile owner's id comes from the intent and is 0 when the extra is missing. It is
     * compared as a string with the logged-in user id to choose between the own-profile and
     * other-profile behaviour.
     */
    public long uid;

    /**
     * Timestamp in milliseconds of a picture tap that is still waiting to become either a single
     * or a double tap. A value of 0 means no tap is pending.
     */
    public long lastClickTime;
    public long currentClickTime;
    /**
     * Set when the second tap of a double tap has fired a like, so a delayed single-tap runnable
     * that is still queued does not open the preview as well.
     */
    public boolean doubleClicked;

    /**
     * Static, so each instance sets it in initViews and again in onResume, and replies to later
     * requests reach the screen in front. The weak reference inside keeps it from holding a closed
     * activity.
     */
    public static ActivityHandler handler;
    /**
     * Holds the rows on screen. Child clicks, onEvent and the handler all index into its data list
     * using adapter positions.
     */
    public FindAttentionAdapter adapter;
    /**
     * Starts as the intent's account and is overwritten by each profile reply. Following is
     * refused while it is null.
     */
    public String account;
    public ClassicsHeader classicsHeader;
    /**
     * The list from the most recent page reply only, not every row loaded so far; the adapter
     * keeps the accumulated rows.
     */
    public List<ClockInEntity> clockInList;
    /**
     * A 1-based page index. Refresh resets it to 1 and load-more increments it before the request
     * is sent, so a reply that arrives while it is 1 replaces the rows and any later page appends
     * them.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public int total;
    public String type;
    public String id;
    public int position;
    /**
     * Stays null until a follow reply comes in. After that it carries the new follow state and the
     * user id, and it is posted on EventBus when the screen closes.
     */
    public ClockInEntity followEntity;


    /**
     * The follow result is posted only when a follow reply came in during this visit; without one,
     * nothing is sent on the way out.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (followEntity != null)
            EventBus.getDefault().post(followEntity);
        finish();
    }

    /**
     * The five ids here must match the views given click listeners in the generated binder, and
     * the switch tells them apart with the same ids.
     */
    @OnClick({R.id.ll_dynamic_count, R.id.ll_PersonDataFocusOnCount, R.id.ll_PersonDataFansCount, R.id.tvPersonCenterFocusOn, R.id.title_left_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_PersonDataFocusOnCount:
                Intent intent1 = new Intent(this, CommunityMeFollowActivity.class);
                intent1.putExtra("userId", uid);
                intent1.putExtra("userAccount", account);
                startActivity(intent1);
                break;
            case R.id.ll_PersonDataFansCount:
                Intent intent2 = new Intent(this, CommunityMeUserFansActivity.class);
                intent2.putExtra("userId", uid);
                intent2.putExtra("userAccount", account);
                startActivity(intent2);
                break;
            case R.id.tvPersonCenterFocusOn:
                // Following needs the phone number, which comes from the intent or from the
                // profile reply; until one of those supplies it, the tap ends with a toast.
                if (account == null) {
                    ToastUtils.showToast(this, "电话号码为空！");
                    return;
                }
                ClockInEntity entity = new ClockInEntity();
                // Any exception from setting the user id is printed and ignored, so the request is
                // still built with the phone number set.
                try {
                    entity.setUserInfoId(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                entity.setPhoneNum(account);

                // A global click throttle; a tap that comes in too soon after an earlier one gets
                // a toast and sends no request.
                if (ClickUtils.isClickAllowed()) {
                    toggleFollow(null, entity);

                } else {
                    ToastUtils.showToast(this, "点击过快请稍后再试");
                }
                break;
            // The title back button posts the same follow result as onBackPressed so both ways out
            // behave alike.
            case R.id.title_left_imageview:
                if (followEntity != null)
                    EventBus.getDefault().post(followEntity);
                finish();
                break;
        }
    }


    /**
     * Sends a follow toggle for entity and then flips its local followState at once, without
     * waiting for the reply. State 0 becomes 1, and 1 or 2 become 0; any other value is left as it
     * is. With no network, nothing is sent and nothing changes.
     */
    public void toggleFollow(List<ClockInEntity> clockInList, ClockInEntity entity) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The static handler is passed so the reply, which handleFollowResult processes,
            // reaches whichever DynamicActivity is currently in front.
            CommunityApi.followUserAndUpdate(ApiUrls.CHANGE_FOLLOW, settingManager.getMainUserId(), settingManager.getPhoneNumber(), clockInList, entity, handler);
            if (entity.getFollowState() == 0) {
                entity.setFollowState(1);
            } else if (entity.getFollowState() == 1) {
                entity.setFollowState(0);
            } else if (entity.getFollowState() == 2) {
                entity.setFollowState(0);
            }

        } else {
            ToastUtils.showToast(this, "亲亲，网络出现问题了");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A second DynamicActivity opened on top replaces the static handler. Coming back to this
        // one points it here again, so replies to this screen's requests are not handled by the
        // other instance.
        if (handler == null || handler.activityRef.get() != this) {
            handler = new ActivityHandler(this);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        // The handler has to exist before initRefreshLayout, because refresh and load-more
        // callbacks hand it to requestPersonInfo.
        handler = new ActivityHandler(this);
        titleMiddleTextview.setText(R.string.personal_center);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        tvPersonDataName.setText(userName);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new FindAttentionAdapter(this, 0);
        recycler.setAdapter(adapter);
        // With nested scrolling off, the refresh layout handles the scroll gestures, so its pull
        // and load-more triggers stay in charge.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setShowFocusOn(true);
        initRefreshLayout();

    }

    @Override
    public void initData() {
        // EventBus throws when the same subscriber registers twice, so the check protects against
        // initData running more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.type = getIntent().getStringExtra("type");
        this.account = getIntent().getStringExtra("account");
        this.userName = getIntent().getStringExtra("userName");
        this.uid = getIntent().getLongExtra("uid", 0);
        // On your own profile the counter label reads as likes; on anyone else's it reads as
        // posts. The header's count text chooses its value by the same comparison.
        if ((uid + "").equals(settingManager.getMainUserId())) {
            tvTypeNamePraiseOrDynamic.setText(R.string.praise);
        } else {
            tvTypeNamePraiseOrDynamic.setText(R.string.dynamic);
        }
        this.id = getIntent().getStringExtra("id");
        // Passing the field's current value as the default leaves it unchanged, at 0 the first
        // time, when the intent has no position extra.
        this.position = getIntent().getIntExtra("position", position);
        // Reset here so that the first reply replaces the adapter's rows and does not append to
        // them.
        pageNo = 1;
        requestPersonInfo(pageNo, pageSize);
    }


    // 关注状态：0 未关注，1 已关注，其他为相互关注
    public void handleFollowResult(Message msg) {
        // Takes a follow reply from the handler and redraws the follow button in one of three
        // looks: 0 shows the unfollowed style, 1 the followed style, and any other value the
        // mutual style. It then stores the state in a fresh followEntity so that closing the
        // screen can report it.
        followEntity = new ClockInEntity();
        CommunityAttention item = (CommunityAttention) msg.obj;
        int followState = item.getObj().getFollowState();
        // The same three-way mapping is used in the profile reply branch of the handler, so a
        // change to the button look has to be made in both places.
        tvPersonCenterFocusOn.setBackgroundResource(followState == 0 ? R.drawable.details_tvtime_bg_color : R.drawable.guanzhu_bg);
        tvPersonCenterFocusOn.setTextColor(followState == 0 ? getResources().getColor(R.color.module_hot_immediatelyToParticipateIn) : getResources().getColor(R.color.white));
        tvPersonCenterFocusOn.setText(followState == 0 ? "+关注" : followState == 1 ? "已关注" : "相互关注");
        followEntity.setFollowState(followState);
        try {
            // The user id goes through an int parse, and any exception from it is only printed,
            // which leaves followEntity without a user id.
            int parseInt = Integer.parseInt(uid + "");
            followEntity.setUserInfoId(parseInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only state 0 counts as unfollowed; 1, 2 and any other value get the success toast.
        if (followState == 0) {
            ToastUtils.showToast(this, getString(R.string.cancel_focus_on));
        } else {
            ToastUtils.showToast(this, getString(R.string.focus_on_success));
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //先判断列表里面是否有数据，如果没有的话，return
        if (this.adapter.getData().isEmpty()) {
            return;
        }
        // The empty check above guards every case here, but only the comment and praise-list cases
        // also check that position is within range.
        switch (view.getId()) {
            case R.id.ivShowTheFigure:
                // A second tap within 200 ms of a pending first tap counts as a double tap. For
                // example, taps at 1000 and 1150 send a like; resetting lastClickTime to 0 then
                // makes the runnable from the first tap, which runs at 1200, find 0 instead of
                // 1000 and exit.
                if (lastClickTime > 0) {
                    currentClickTime = System.currentTimeMillis();
                    if (currentClickTime - lastClickTime < 200L) {
                        ApiManger.praise(getBaseContext(), this.adapter.getData().get(position), handler);//双击点赞
                        LogUtils.info("连续点击二次");
                        lastClickTime = 0;
                        doubleClicked = true;
                        return;
                    }
                }
                // This is a first tap, or a tap that came too late to pair. It records the time
                // and schedules the single-tap action to run 200 ms later.
                lastClickTime = System.currentTimeMillis();
                doubleClicked = false;
                // Each runnable remembers the tap that created it, so only the latest tap's
                // runnable can act; older ones see a different lastClickTime and stop.
                final long clickTime = lastClickTime;
                // 单击：等待 200ms，没有第二次点击则打开大图
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The timestamp no longer matches, so a double tap consumed this tap or a
                        // newer tap replaced it.
                        if (lastClickTime != clickTime) {
                            return;
                        }
                        // Clearing it here means a tap at 1250 after a single tap at 1000 starts a
                        // fresh cycle instead of pairing with the finished one.
                        lastClickTime = 0;
                        if (!doubleClicked && DynamicActivity.this.adapter != null) {
                            Intent intent = new Intent(DynamicActivity.this.getApplication(), PicturePreviewActivity.class);
                            intent.putExtra("KEY_PICTURE_PATH_NAME", DynamicActivity.this.adapter.getData().get(position).getHitCardImageUrl());
                            ActivityNavigator.startActivityWithIntent(DynamicActivity.this, PicturePreviewActivity.class, intent, false);
                            LogUtils.info("点击1次");
                        }
                    }
                }, 200);
                break;
            case R.id.tvKnowledgeLike:
                //点赞
                ApiManger.praise(getBaseContext(), this.adapter.getData().get(position), handler);
                // Analytics events are tracked after the action is started, whatever the request's
                // outcome.
                trackEvent(getString(R.string.ST89_play_applaud_TIMES));

                break;
            case R.id.tvKnowledgeComments:
                openComments(position, false);
                trackEvent(getString(R.string.ST90_play_comment_TIMES));
                break;

            case R.id.tvKnowledgeMore:
                // Passes the adapter's full list together with the adapter position.
                showOperationDialog(this.adapter.getData(), position);
                trackEvent(getString(R.string.ST88_play_Report_TIMES));
                break;

            case R.id.ll_comments:
                //跳转到评论列表界面
                openComments(position, true);

                break;
            case R.id.rl_praise_list:
                //跳转到点赞列表界面
                if (this.adapter.getData() != null && this.adapter.getData().size() > position) {
                    String id = this.adapter.getData().get(position).getHitCardId() + "";
                    Intent intent = new Intent(this, CommunityUserLikeListActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * Opens the comment list for the row at position, passing its id, author phone, type, author
     * id, current comment count and position; the position lets a later CountBean event update the
     * same row. A position beyond the data does nothing.
     */
    public final void openComments(int position, boolean b) {

        if (this.adapter.getData() == null || this.adapter.getData().size() <= position) {
            return;
        }
        int count = this.adapter.getData().get(position).getCommentCount();
        Intent intent = new Intent(this, CommunityUserCommentsListActivity.class);
        intent.putExtra("id", this.adapter.getData().get(position).getHitCardId() + "");
        intent.putExtra("praiseUser", this.adapter.getData().get(position).getPhoneNum());
        intent.putExtra("type", this.adapter.getData().get(position).getType() + "");
        intent.putExtra("praiseUserId", this.adapter.getData().get(position).getUserInfoId() + "");
        intent.putExtra("total", count);
        intent.putExtra("position", position);
        // NEW_TASK is set on an Intent started from an Activity; the comment screen is still
        // started in all cases.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the comment-area click sets this extra; the comment button leaves it out.
        if (b)
            intent.putExtra("find_tag", 0);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so that no CountBean event is delivered to a
        // screen being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches one page of the profile and its posts. The reply comes back on the handler, which
     * reads activity.pageNo to choose between replacing and appending rows, so callers must set
     * pageNo before calling this.
     */
    public final void requestPersonInfo(int pageNo, int pageSize) {

        LogUtils.debug("getUserPersonInfo pageNo = " + pageNo);
        CommunityApi.getPersonInfo(ApiUrls.USER_PERSON_INFO, uid + "", settingManager.getMainUserId(), pageNo + "", pageSize + "", "1", handler);

    }

    /**
     * Puts a header and footer on the refresh layout and registers this activity for both refresh
     * and load-more callbacks.
     */
    public final void initRefreshLayout() {
        refreshLayoutAttr.setRefreshHeader(new ClassicsHeader(this));
        refreshLayoutAttr.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        classicsHeader = (ClassicsHeader) refreshLayoutAttr.getRefreshHeader();
        // The header's last-updated text is formatted as month-day hour:minute using Chinese
        // locale rules.
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshLayoutAttr.setOnRefreshListener(this);
        this.refreshLayoutAttr.setOnLoadMoreListener(this);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // pageNo goes up only when a request is actually sent, so a load-more tried while offline
        // does not skip a page later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ++pageNo;
            requestPersonInfo(pageNo, pageSize);
        } else {
            // Without this the footer would keep spinning, because no reply will come to finish
            // it.
            refreshLayoutAttr.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply replace the adapter's rows.
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.pageNo = 1;
            requestPersonInfo(pageNo, pageSize);
        } else {
            refreshLayoutAttr.finishRefresh();
        }

    }

    /**
     * Opens a bottom action dialog for the row at position: delete on your own profile, report on
     * anyone else's. Both versions have a cancel button and the same item and button styling.
     */
    public final void showOperationDialog(List<ClockInEntity> clockInList, int position) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        //先判断uid是不是当前登录的id
        if (TextUtils.equals(uid + "", settingManager.getMainUserId())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // The whole list and the position are handed to the delete call; the handler
                    // then recomputes visibility and redraws from the adapter's data.
                    ApiManger.delClockIn(clockInList, position, handler);
                }
            });

            builder.setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // The report list has a single entry, so index 0 is the only item that sends a
                    // request. The outer position chooses the row, not the clicked item index.
                    if (position1 == 0)
                        ApiManger.report(getBaseContext(), clockInList.get(position).getUserInfoId() + "", clockInList.get(position).getPhoneNum(), clockInList.get(position).getHitCardId() + "", clockInList.get(position).getType() + "", handler);
                }
            });

            builder.setNegative("取消", null);
        }


        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = Color.parseColor("#333333");
                // dp2px turns 25 dp into pixels for this activity's display density.
                params.textSize = DisplayUtil.dp2px(25, DynamicActivity.this);
            }
        });
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.dp2px(25, DynamicActivity.this);
            }
        });
        builder.show();


    }

    //评论数和评论列表刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountBean object) {
        // Applies a comment count, and possibly a new comment list, sent from the comment screen
        // to the row at the event's position, then redraws only that row.
        ClockInEntity hitCard = null;
        try {

            if (object != null) {
                // Negative positions are ignored, and so is an empty adapter, because there would
                // be no row to update.
                if (object.getPosition() < 0) {
                    return;
                }
                if (adapter.getData().isEmpty()) {
                    return;
                }
                // A position past the end of the data throws here; the catch below prints it and
                // the row stays unchanged.
                hitCard = adapter.getData().get(object.getPosition());
                hitCard.setCommentCount(object.getCount());
                // An empty comment list leaves the row's existing comments as they are, while the
                // count is always updated.
                if (!object.getCommentListBean().isEmpty()) {
                    hitCard.setCommentlist(object.getCommentListBean());
                }

                adapter.notifyItemChanged(object.getPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the replies to every request this screen makes. Its weak reference lets a reply
     * arrive after the activity has closed without keeping that activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<DynamicActivity> activityRef;

        public ActivityHandler(DynamicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DynamicActivity activity = activityRef.get();
            // Replies that arrive after the activity was collected, finished or destroyed are
            // dropped before any view is touched.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            // msg.what picks the reply kind; any code not listed is ignored.
            switch (msg.what) {

                case 22:
                    // 关注结果
                    activity.handleFollowResult(msg);
                    break;
                case 38:
                    // 举报成功
                    activity.recycler.setVisibility(activity.adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    activity.tvNetWorkError.setVisibility(activity.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    ToastUtils.showText("举报成功");
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 83:
                    // 个人信息及动态列表
                    GetPersonInfoResponseSuccess success = (GetPersonInfoResponseSuccess) msg.obj;
                    GetPersonInfoResponseSuccess.ObjBean.UserDetailBean userDetail = success.getObj().getUserDetail();
                    // The reply's list must be non-null. An empty page means there is no more
                    // data and ends the refresh; an empty first page clears the rows, a later one
                    // leaves them.
                    activity.clockInList = success.getObj().getList();

                    if (!activity.clockInList.isEmpty()) {
                        // On page 1 the rows are replaced; on later pages they are appended. Both
                        // the refresh and load-more indicators are finished, whichever of the two
                        // started this request.
                        if (activity.pageNo == 1) {
                            activity.adapter.setNewData(activity.clockInList);
                        } else {
                            activity.adapter.addData(activity.clockInList);
                        }
                        activity.refreshLayoutAttr.finishRefresh();
                        activity.refreshLayoutAttr.finishLoadMore();
                    } else {
                        if (activity.pageNo == 1) {
                            activity.adapter.setNewData(activity.clockInList);
                        }
                        activity.refreshLayoutAttr.finishRefresh();
                        // An empty page ends loading and marks the footer as having no more data,
                        // so further load-more attempts stop until a refresh.
                        activity.refreshLayoutAttr.finishLoadMoreWithNoMoreData();

                    }

                    // The account from the reply replaces the one from the intent, so a later
                    // follow tap can work even when the intent did not supply it.
                    activity.account = userDetail.getAccount();
                    activity.total = success.getObj().getTotal();
                    // 加载用户头像
                    Glide.with(activity).load(userDetail.getUserImageUrl())
                            .apply(ImageOptions.headImageOptions(activity.settingManager))
                            .into(activity.ivUserHeadImg);
                    // The follow button is hidden when the profile shown belongs to the logged-in
                    // user.
                    activity.tvPersonCenterFocusOn.setVisibility(TextUtils.equals(activity.settingManager.getMainUserId(), userDetail.getUserId() + "") ? View.GONE : View.VISIBLE);
                    activity.tvPersonDataName.setText(userDetail.getUserName());
                    // As with the label set in initData, your own profile shows the like count and
                    // other profiles show the post count.
                    activity.tvDynamicCount.setText(TextUtils.equals(activity.uid + "", activity.settingManager.getMainUserId()) ? userDetail.getPraiseCount() + "" : userDetail.getDynamic() + "");
                    activity.tvPersonDataFocusOnCount.setText(userDetail.getFollowCount() + "");
                    activity.tvPersonDataFansCount.setText(userDetail.getFansCount() + "");
                    activity.tvPersonCenterFocusOn.setBackgroundResource(userDetail.getFollowState() == 0 ? R.drawable.details_tvtime_bg_color : R.drawable.guanzhu_bg);
                    activity.tvPersonCenterFocusOn.setTextColor(activity.getResources().getColor(userDetail.getFollowState() == 0 ? R.color.module_hot_immediatelyToParticipateIn : R.color.white));
                    activity.tvPersonCenterFocusOn.setText(userDetail.getFollowState() == 0 ? "+关注" : userDetail.getFollowState() == 1 ? "已关注" : "相互关注");
                    // These let the list scroll to show newly loaded content once loading or
                    // refreshing ends.
                    activity.refreshLayoutAttr.setEnableScrollContentWhenLoaded(true);
                    activity.refreshLayoutAttr.setEnableScrollContentWhenRefreshed(true);
                    activity.recycler.setVisibility(activity.adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    activity.tvNetWorkError.setVisibility(activity.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);


                    break;
                case 85:
                    // 删除成功
                    ToastUtils.showText("删除成功");
                    // This runs after the delete, and visibility is based on how many rows the
                    // adapter holds now; deleting the last row shows the empty or error view.
                    activity.recycler.setVisibility(activity.adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    activity.tvNetWorkError.setVisibility(activity.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);

                    activity.adapter.notifyDataSetChanged();

                    break;
                case 69:
                    // 请求失败
                    activity.tvPersonCenterFocusOn.setBackgroundResource(R.drawable.details_tvtime_bg_color);
                    activity.tvPersonCenterFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                    activity.tvPersonCenterFocusOn.setText("+关注");
                    ToastUtils.showToast(activity.context, activity.getString(R.string.requestError));


                    break;
                case 81:
                    // 点赞状态变化
                    boolean isDianZan = (Integer) msg.obj == 1;
                    ToastUtils.showText(isDianZan ? "点赞成功" : "取消点赞");
                    activity.adapter.notifyDataSetChanged();
                    break;

            }
        }
    }
}
