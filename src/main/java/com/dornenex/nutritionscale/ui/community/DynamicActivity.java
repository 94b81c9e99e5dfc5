/*
 * Shows one community user's profile header and a paged list of that user's posts. init reads the
 * user from the intent and asks for page 1, and the reply reaches DynamicHandler on the main
 * thread. Pull-to-refresh sets pageNo back to 1 and load-more raises it, and the handler then
 * replaces or appends the adapter data to match. Follow, like, delete and report requests are
 * given the same handler, which restyles the follow button or redraws the list. The latest follow
 * result is kept in refreshClockInEntity and posted on EventBus when the page is left, and comment
 * counts come back as CountBean events.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.GetPersonInfoResponseSuccess;
import com.dornenex.nutritionscale.nettask.ApiManger;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.activity.PicturePreviewActivity;
import com.dornenex.nutritionscale.utils.ClickUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页动态
 */

public class DynamicActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These are the intent extra keys read in init. ID, TYPE and POSITION are also reused as keys
     * in the intents this page sends to the like list and comment pages.
     */
    public static final String ACCOUNT = "account";
    public static final String UID = "uid";
    public static final String TYPE = "type";
    public static final String USET_NAME = "userName";
    public static final String ID = "id";
    public static final String POSITION = "position";
    @Bind(R.id.ivUserHeadImg)
    ImageView ivUserHeadImg;
    @Bind(R.id.tvPersonDataName)
    TextView tvPersonDataName;
    @Bind(R.id.tvPersonCenterFocusOn)
    TextView tvPersonCenterFocusOn;
    @Bind(R.id.tv_dynamic_count)
    TextView tvDynamicCount;
    @Bind(R.id.ll_dynamic_count)
    LinearLayout llDynamicCount;
    @Bind(R.id.tvPersonDataFocusOnCount)
    TextView tvPersonDataFocusOnCount;
    @Bind(R.id.ll_PersonDataFocusOnCount)
    LinearLayout llPersonDataFocusOnCount;
    @Bind(R.id.tvPersonDataFansCount)
    TextView tvPersonDataFansCount;
    @Bind(R.id.ll_PersonDataFansCount)
    LinearLayout llPersonDataFansCount;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshLayout_attr)
    SmartRefreshLayout refreshLayoutAttr;
    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.tv_type_name_praise_or_dynamic)
    TextView tvTypeNamePraiseOrDynamic;
    @Bind(R.id.ll_dynamic_bar)
    LinearLayout llDynamicBar;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * phoneNum starts from the ACCOUNT extra and is replaced by the account in each profile reply.
     * The follow button does nothing but show a toast while it is null.
     */
    private String phoneNum;
    /**
     * uid is the id of the user being viewed, or 0 when the extra is missing. Its decimal text is
     * compared with settingManager.getMainUid() to decide whether this is the signed-in user's own
     * profile.
     */
    private long uid;
    private String type;
    /**
     * pageNo is the 1-based page last requested, and pageSize is the row count sent with every
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private int total;
    private String id;
    private int position;
    private FindAttentionAdapter attentionAdapter;
    private DynamicHandler handler;
    private ClassicsHeader mClassicsHeader;
    /**
     * refreshClockInEntity stays null until the first follow reply arrives, and a new one is built
     * for each reply.
     */
    private ClockInEntity refreshClockInEntity;
    private List<ClockInEntity> clockInEntityList;
    private String userName;
    //第一次点击 和 再次点击 的时间差  判断双击
    private long firstClickTime,
            secondClickTime;
    /**
     * The second tap sets isDoubleClick so that the delayed thread started by the first tap skips
     * the picture preview. A firstClickTime of 0 means no first tap is waiting.
     */
    private boolean isDoubleClick;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * The activity is held through a WeakReference, so messages still queued do not keep a closed
     * page in memory. The handler is built on the main thread in findViews, so handleMessage runs
     * there and may touch views.
     */
    private static class DynamicHandler extends Handler {
        private WeakReference<DynamicActivity> ref;

        protected DynamicHandler(DynamicActivity dynamicActivity) {
            ref = new WeakReference<>(dynamicActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DynamicActivity dynamicActivity = ref.get();
            // A message that arrives after the page is destroyed or finishing is dropped, because
            // the views it would change may already be gone.
            if (dynamicActivity == null || dynamicActivity.isDestroyed() || dynamicActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 83:
                    // Messages with what 83 carry a GetPersonInfoResponseSuccess in obj. It holds
                    // the user's details, one page of posts and a total.
                    GetPersonInfoResponseSuccess getPersonInfoResponseSuccess = (GetPersonInfoResponseSuccess) msg.obj;
                    GetPersonInfoResponseSuccess.ObjBean.UserDetailBean userDetailBean = getPersonInfoResponseSuccess.getObj().getUserDetail();
                    // This field gets only the items of the page in this reply; the adapter keeps
                    // the full list built up so far.
                    dynamicActivity.clockInEntityList = getPersonInfoResponseSuccess.getObj().getList();
                    // An empty first page clears the adapter. An empty page ends the refresh and
                    // marks the footer as having no more data. A non-empty page ends both the
                    // refresh and the load-more animation.
                    if (!dynamicActivity.clockInEntityList.isEmpty()) {
                        // For example, right after a refresh pageNo is 1, so 10 returned items
                        // replace the list. After one load-more pageNo is 2, and the same 10 items
                        // would be appended after the first 10.
                        if (dynamicActivity.pageNo == 1) {
                            dynamicActivity.attentionAdapter.setNewData(dynamicActivity.clockInEntityList);
                        } else {
                            dynamicActivity.attentionAdapter.addData(dynamicActivity.clockInEntityList);
                        }
                        dynamicActivity.refreshLayoutAttr.finishRefresh();
                        dynamicActivity.refreshLayoutAttr.finishLoadMore();
                    } else {//无更多数据显示
                        if (dynamicActivity.pageNo == 1) {
                            dynamicActivity.attentionAdapter.setNewData(dynamicActivity.clockInEntityList);
                        }
                        dynamicActivity.refreshLayoutAttr.finishRefresh();
                        dynamicActivity.refreshLayoutAttr.finishLoadMoreWithNoMoreData();
                    }
                    // The account from the reply replaces the intent value. Later follow requests
                    // and the fans and follow list intents use it.
                    dynamicActivity.phoneNum = userDetailBean.getAccount();
                    dynamicActivity.total = getPersonInfoResponseSuccess.getObj().getTotal();
                    Glide.with(dynamicActivity).load(userDetailBean.getUserImageUrl())
                            .apply(GlideUtil.getHeadOptions(dynamicActivity.settingManager))
                            .into(dynamicActivity.ivUserHeadImg);
                    // The follow button is hidden when the profile's user id equals the signed-in
                    // id, so it never appears on one's own profile.
                    dynamicActivity.tvPersonCenterFocusOn.setVisibility(TextUtils.equals
                            (dynamicActivity.settingManager.getMainUid(), "" + userDetailBean.getUserId()) ? View.GONE : View.VISIBLE);
                    dynamicActivity.tvPersonDataName.setText(userDetailBean.getUserName());
                    // On one's own profile this shows the praise count, and on anyone else's it
                    // shows the post count, matching the label init chose.
                    dynamicActivity.tvDynamicCount.setText(TextUtils.equals
                            ("" + dynamicActivity.uid, dynamicActivity.settingManager.getMainUid()) ?
                            "" + userDetailBean.getPraiseCount() : "" + userDetailBean.getDynamic());
                    dynamicActivity.tvPersonDataFocusOnCount.setText("" + userDetailBean.getFollowCount());
                    dynamicActivity.tvPersonDataFansCount.setText("" + userDetailBean.getFansCount());
                    // A followState of 0 gives the unfollowed look: the plain background, the
                    // highlight text colour and the follow label. A value of 1 gives the followed
                    // label, and any other value gives the mutual label; both of those use
                    // guanzhu_bg with white text.
                    dynamicActivity.tvPersonCenterFocusOn.setBackgroundResource(userDetailBean.getFollowState() == 0 ?
                            R.drawable.details_tvtime_bg_color : userDetailBean.getFollowState() == 1 ?
                            R.drawable.guanzhu_bg : R.drawable.guanzhu_bg);
                    dynamicActivity.tvPersonCenterFocusOn.setTextColor(dynamicActivity.getResources().getColor
                            (userDetailBean.getFollowState() == 0 ? R.color.module_hot_immediatelyToParticipateIn : R.color.white));
                    dynamicActivity.tvPersonCenterFocusOn.setText(userDetailBean.getFollowState() == 0
                            ? "+关注" : userDetailBean.getFollowState() == 1 ? "已关注" : "相互关注");
                    dynamicActivity.refreshLayoutAttr.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
                    dynamicActivity.refreshLayoutAttr.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时，滚动列表显示新的内容

                    // The list is shown only when the adapter holds items; otherwise
                    // tvNetWorkError takes its place as the empty view. This covers an empty first
                    // page as well as the delete and report branches below.
                    dynamicActivity.recycler.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    dynamicActivity.tvNetWorkError.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                // This branch does not remove the post itself. It only re-reads the adapter's data
                // to set visibility, shows a toast and redraws every row.
                case 85:
                    ToastUtil.showShort("删除成功");
                    dynamicActivity.recycler.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    dynamicActivity.tvNetWorkError.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    dynamicActivity.attentionAdapter.notifyDataSetChanged();
                    break;
                case 38:
                    dynamicActivity.recycler.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    dynamicActivity.tvNetWorkError.setVisibility(dynamicActivity.attentionAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    ToastUtil.showShort("举报成功");
                    dynamicActivity.attentionAdapter.notifyDataSetChanged();
                    break;
                // obj is an Integer here: 1 selects the liked toast, and any other value selects
                // the unliked one. The whole list is then redrawn.
                case 81:
                    ToastUtil.showShort(((Integer) msg.obj) == 1 ? "点赞成功" : "取消点赞");
                    dynamicActivity.attentionAdapter.notifyDataSetChanged();
                    break;
                case 22:
                    //是否关注成功
                    dynamicActivity.focusOnOrCancleFocusOnSuccess(msg);
                    break;
                // This puts the button back to the unfollowed look and shows the request-error
                // string. A message with any what not listed in this switch has no effect.
                case 69:
                    dynamicActivity.tvPersonCenterFocusOn.setBackgroundResource(R.drawable.details_tvtime_bg_color);
                    dynamicActivity.tvPersonCenterFocusOn.setTextColor(dynamicActivity.getResources().getColor
                            (R.color.module_hot_immediatelyToParticipateIn));
                    dynamicActivity.tvPersonCenterFocusOn.setText("+关注");
                    ToastUtil.show(dynamicActivity.mContext, dynamicActivity.getString(R.string.requestError));
                    break;
            }
        }
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void findViews() {
        // Each page has its own handler. Requests are given this handler, so their replies reach
        // this page.
        handler = new DynamicHandler(this);
        titleMiddleTextview.setText(R.string.personal_center);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        tvPersonDataName.setText(userName);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseContext());
        recycler.setLayoutManager(manager);
        attentionAdapter = new FindAttentionAdapter(this, 0);
        recycler.setAdapter(attentionAdapter);
        recycler.setNestedScrollingEnabled(false);
        // Clicks on child views inside a row go to onItemChildClick, which switches on the child
        // view's id.
        attentionAdapter.setOnItemChildClickListener(this);
        attentionAdapter.setMeDle(true);
        initRefreshLayout();
    }

    @Override
    protected void init() {
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // when the page is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getIntent().getStringExtra(TYPE);
        phoneNum = getIntent().getStringExtra(ACCOUNT);
        userName = getIntent().getStringExtra(USET_NAME);
        uid = getIntent().getLongExtra(UID, 0);
        // The header label uses the same own-profile test as the count shown in the handler, so
        // the label and the number always agree.
        tvTypeNamePraiseOrDynamic.setText(("" + uid).equals(settingManager.getMainUid()) ? R.string.praise :
                R.string.dynamic);
        id = getIntent().getStringExtra(ID);
        // The default argument is the field's current value, which is 0 on a freshly created page.
        position = getIntent().getIntExtra(POSITION, position);
        // The first request passes handler, so it needs findViews to have created the handler
        // already.
        pageNo = 1;
        getUserPersonInfo(pageNo, pageSize);

    }

    /**
     * Every id and number is sent as a string; for example, pageNo 3 and rows 10 go out as "3" and
     * "10". handler receives the reply, and the handler reads the activity's own pageNo, not this
     * parameter, to choose between replacing and appending.
     */
    private void getUserPersonInfo(int pageNo, int rows) {
        LogUtil.d("getUserPersonInfo pageNo = " + pageNo);
        CommunityApi.getCommunityUserInfo(CommonData.GET_COMMUNITY_PERSONAL_DATA, "" + uid, settingManager.getMainUid(), "" + pageNo, "" + rows, "1", handler);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any later CountBean or other event from being
        // delivered to this closed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRefreshLayout() {
        refreshLayoutAttr.setRefreshHeader(new ClassicsHeader(this));
        refreshLayoutAttr.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // The header is read back from the layout so its time format can be set. The cast relies
        // on the ClassicsHeader installed just above.
        mClassicsHeader = (ClassicsHeader) refreshLayoutAttr.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshLayoutAttr.setOnRefreshListener(this);
        // Both listeners are this activity, so onRefresh and onLoadMore below drive all the
        // paging.
        refreshLayoutAttr.setOnLoadMoreListener(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The last follow result, if there is one, is posted to any ClockInEntity subscriber
        // before the page closes. The back arrow in onViewClicked does the same.
        if (refreshClockInEntity != null) {
            EventBus.getDefault().post(refreshClockInEntity);
        }
        finish();
    }
    //评论列表实体刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCommentCount(CountBean bean) {
        // Nothing happens for a null bean, a negative position or an empty adapter. A position
        // past the end of the list, or a null comment list, throws, and the catch below swallows
        // it. The count is always copied, but the comment list is replaced only when the new one
        // is non-empty, and then just that row is redrawn.
        try {
            if (bean != null && bean.getPosition() >= 0) {
                if (!attentionAdapter.getData().isEmpty()) {
                    attentionAdapter.getData().get(bean.getPosition()).setCommentCount(bean.getCount());
                    if (!bean.getCommentListBean().isEmpty()) {
                        attentionAdapter.getData().get(bean.getPosition()).setCommentlist(bean.getCommentListBean());
                    }
                    attentionAdapter.notifyItemChanged(bean.getPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_PersonDataFansCount, R.id.ll_PersonDataFocusOnCount, R.id.ll_dynamic_count,
            R.id.title_left_imageview, R.id.tvPersonCenterFocusOn})
    public void onViewClicked(View view) {
        // ll_dynamic_count is listed in the annotation but has no case of its own, so its click
        // ends in the default branch and does nothing.
        switch (view.getId()) {
            //粉丝数
            case R.id.ll_PersonDataFansCount:
                // The viewed user's uid is sent as a long, together with the current phoneNum; the
                // follow list below gets the same extras.
                Intent fansIntent = new Intent(this, CommunityMeUserFansActivity.class);
                fansIntent.putExtra("userId", uid);
                fansIntent.putExtra("userAccount", phoneNum);
                startActivity(fansIntent);
                break;
            case R.id.ll_PersonDataFocusOnCount:
                Intent focusIntent = new Intent(this, CommunityMeFollowActivity.class);
                focusIntent.putExtra("userId", uid);
                focusIntent.putExtra("userAccount", phoneNum);
                startActivity(focusIntent);
                break;
            case R.id.title_left_imageview:
                if (refreshClockInEntity != null) {
                    EventBus.getDefault().post(refreshClockInEntity);
                }
                finish();
                break;
            case R.id.tvPersonCenterFocusOn:
                // Only null is refused here; an empty account string still goes on to the follow
                // request.
                if (phoneNum == null) {
                    ToastUtil.show(DynamicActivity.this, "电话号码为空！");
                    return;
                }
                // This is a fresh entity carrying only the user id and phone. Its follow state is
                // whatever ClockInEntity starts with, and follow then flips that value.
                ClockInEntity clockInEntity = new ClockInEntity();
                try {
                    clockInEntity.setUserInfoId(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clockInEntity.setPhoneNum(phoneNum);
                // The request is sent only when ClickUtil.isFastClick() returns true; otherwise a
                // toast asks the user to wait.
                if (ClickUtil.isFastClick()) {
                    follow(null, clockInEntity);
                } else {
                    ToastUtil.show(this, "点击过快请稍后再试");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The request carries the signed-in user's id and phone, the optional list, the entity and the
     * handler, and the entity's state is then flipped at once. For example, 0 becomes 1, while 1
     * and 2 both become 0, and any other value is left unchanged. The button itself is restyled
     * later from the state in the reply, not from this entity. With no network, only a toast is
     * shown.
     */
    protected void follow(List<ClockInEntity> entityList, ClockInEntity clockInEntity) {
        if (NetworkUtil.isConnectNet(DynamicActivity.this)) {
            CommunityApi.follow(CommonData.COMMUNITY_FOCUS_ON, settingManager.getMainUid(), settingManager
                    .getPhoneNumber(), entityList, clockInEntity, handler);
            // 客户端调用后立刻切换关注状态，不等访问后台
            if (clockInEntity.getFollowState() == 0) {// 关注
                clockInEntity.setFollowState(1);
            } else if (clockInEntity.getFollowState() == 1) {//取消关注
                clockInEntity.setFollowState(0);
            } else if (clockInEntity.getFollowState() == 2) {//相互关注
                clockInEntity.setFollowState(0);
            }
        } else {
            ToastUtil.show(DynamicActivity.this, "亲亲，网络出现问题了");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isConnectNet(this)) {
            // pageNo is raised before the request, so the reply handler sees the new page. For
            // example, after pages 1 and 2 have loaded, pageNo goes to 3 and the next 10 rows are
            // requested.
            pageNo++;
            getUserPersonInfo(pageNo, pageSize);
        } else {
            // With no network the footer animation is stopped and pageNo stays as it was, so the
            // next attempt asks for the same page again.
            refreshLayoutAttr.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isConnectNet(this)) {
            // A refresh always goes back to page 1, and the reply then replaces the whole adapter
            // list through setNewData.
            pageNo = 1;
            getUserPersonInfo(pageNo, pageSize);
        } else {
            refreshLayoutAttr.finishRefresh();
        }

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // With no data there is no row for position to refer to, so every child click is ignored.
        if (attentionAdapter.getData().isEmpty())
            return;
        switch (view.getId()) {
            case R.id.tvKnowledgeMore:
                showDialog(attentionAdapter.getData(), position);
                clickEventCallBack(getString(R.string.ST88_play_Report_TIMES));

                break;
            case R.id.tvKnowledgeLike:
                // The like request is given the row's entity and the handler; its reply leads to
                // the toast-and-redraw branch.
                ApiManger.praise(getBaseContext(), attentionAdapter.getData().get(position), handler);
                clickEventCallBack(getString(R.string.ST89_play_applaud_TIMES));

                break;
            case R.id.tvKnowledgeComments:
                startUserComment(position, false);
                clickEventCallBack(getString(R.string.ST90_play_comment_TIMES));
                break;
            case R.id.ll_comments:
                // This opens the same comment page as the comments button, but it also sets the
                // find_tag extra.
                startUserComment(position, true);

                break;
            case R.id.ivShowTheFigure:
                //连点操作
                if (firstClickTime > 0) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 200) {
                        //双击操作
                        ApiManger.praise(getBaseContext(), attentionAdapter.getData().get(position), handler);
                        LogUtil.e("连续点击二次");
                        firstClickTime = 0;
                        isDoubleClick = true;
                        return;
                    }
                }
                //第一次点击
                firstClickTime = System.currentTimeMillis();
                isDoubleClick = false;
                // The worker sleeps 200 ms, clears firstClickTime, and opens the picture preview
                // for this row unless a second tap has set isDoubleClick in the meantime. The
                // preview is started from this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            firstClickTime = 0;
                            if (!isDoubleClick) {
                                if (attentionAdapter != null) {
                                    Intent intent = new Intent(getApplication(), PicturePreviewActivity.class);
                                    intent.putExtra("KEY_PICTURE_PATH_NAME", attentionAdapter.getData().get(position).getHitCardImageUrl());
                                    ActivityNavigator.startActivityWithIntent(DynamicActivity.this, PicturePreviewActivity.class, intent, false);
                                    LogUtil.e("点击1次");
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.rl_praise_list:
                // The size check keeps a stale position from reading past the end of the list. The
                // row's hit card id is sent as text, with TYPE fixed to "0".
                if (attentionAdapter.getData() != null && attentionAdapter.getData().size() > position) {
                    String id = attentionAdapter.getData().get(position).getHitCardId() + "";
                    //点赞的用户列表
                    Intent likeIntent = new Intent(DynamicActivity.this, CommunityUserLikeListActivity.class);
                    likeIntent.putExtra(ID, id);
                    likeIntent.putExtra(TYPE, "0");
                    startActivity(likeIntent);
                }

                break;
        }
    }

    //评论列表
    private void startUserComment(int position, boolean isFind) {
        // Nothing opens when the position is past the end of the list. The intent carries the
        // row's card id, owner phone, type, owner id, comment count and position, and it is
        // started with FLAG_ACTIVITY_NEW_TASK.
        if (attentionAdapter.getData() != null && attentionAdapter.getData().size() > position) {
            int commentCount = attentionAdapter.getData().get(position).getCommentCount();
            Intent intent = new Intent(DynamicActivity.this, CommunityUserCommentsListActivity.class);
            intent.putExtra(ID, attentionAdapter.getData().get(position).getHitCardId() + "");
            intent.putExtra("praiseUser", attentionAdapter.getData().get(position).getPhoneNum());
            intent.putExtra(TYPE, attentionAdapter.getData().get(position).getType() + "");
            intent.putExtra("praiseUserId", attentionAdapter.getData().get(position).getUserInfoId() + "");
            intent.putExtra("total", commentCount);
            intent.putExtra(POSITION, position);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isFind) intent.putExtra("find_tag", 0);
            startActivity(intent);
        }
    }

    //点击更多弹出 举报 删除
    private void showDialog(final List<ClockInEntity> clockInEntityList, final int position) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // On one's own profile the menu offers only delete, and on anyone else's only report. Both
        // requests get the handler, whose branches then refresh the list's visibility.
        if (TextUtils.equals("" + uid, settingManager.getMainUid())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    ApiManger.delClockIn(clockInEntityList, position, handler);
                }
            }).setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // The menu has a single item, so which is always 0 here.
                    if (which == 0) {
                        ApiManger.report(getBaseContext(), clockInEntityList.get(position).getUserInfoId() + "",
                                clockInEntityList.get(position).getPhoneNum(), clockInEntityList.get(position)
                                        .getHitCardId() + "", clockInEntityList.get(position).getType() + "", handler);
                    }
                }
            }).setNegative("取消", null);
        }
        // The items and the cancel button share the same dark text and a 25 sp size, converted to
        // pixels for this activity.
        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.sp2px(25, DynamicActivity.this);
            }
        });
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.sp2px(25, DynamicActivity.this);
            }
        });
        builder.show();
    }

    //关注 或者 取消关注成功
    protected void focusOnOrCancleFocusOnSuccess(Message msg) {
        // A new entity is built for each reply, replacing any earlier one, and it is posted when
        // the page is left.
        refreshClockInEntity = new ClockInEntity();
        CommunityAttention attention = (CommunityAttention) msg.obj;
        int followState = attention.getObj().getFollowState();
        tvPersonCenterFocusOn.setBackgroundResource(followState == 0 ? R.drawable
                .details_tvtime_bg_color : followState == 1 ? R.drawable.guanzhu_bg :
                R.drawable.guanzhu_bg);
        tvPersonCenterFocusOn.setTextColor(followState == 0 ? getResources().getColor
                (R.color.module_hot_immediatelyToParticipateIn) : getResources().getColor(R.color
                .white));
        tvPersonCenterFocusOn.setText(followState == 0 ? "+关注" : followState == 1 ? "已关注" :
                "相互关注");
        refreshClockInEntity.setFollowState(followState);
        try {
            // this.uid is a long, so Integer.parseInt throws for any id beyond the int range; for
            // example, 3000000000 is larger than 2147483647. The catch below then leaves the
            // entity's user id unset.
            int uid = Integer.parseInt(this.uid + "");
            refreshClockInEntity.setUserInfoId(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A state of 0 shows the cancel-follow toast, and any other state shows the success toast.
        if (refreshClockInEntity.getFollowState() == 0) {
            ToastUtil.show(DynamicActivity.this, getString(R.string.cancel_focus_on));
        } else {
            ToastUtil.show(DynamicActivity.this, getString(R.string.focus_on_success));
        }
    }

}
