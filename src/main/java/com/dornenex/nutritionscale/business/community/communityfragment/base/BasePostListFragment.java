/*
 * Shows a paged list of posts with pull-to-refresh and load-more, and handles taps on each row:
 * like, follow, comment, report or delete, the author page and the image view. Subclasses supply
 * checkFollowInfo to fetch a page, and network calls report back through PostListHandler, which
 * switches on msg.what to fill the adapter, update paging state and close the refresh or load-more
 * indicator. pageNo and totalPage are shared by the refresh callbacks and the handler: the handler
 * derives totalPage from the returned total, and load-more steps pageNo up only while it stays
 * within totalPage. onCreateView must bind views and create the handler before initView, because
 * initView sends the first request and wires the adapter and refresh layout.
 */
package com.dornenex.nutritionscale.business.community.communityfragment.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.business.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.business.community.CommunityUserLikeListActivity;
import com.dornenex.nutritionscale.business.community.DynamicActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AttentionBean;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.entity.UserAttentionBean;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import com.mylhyl.circledialog.callback.ConfigButton;
import unnamed.CommunityApi;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.callback.ConfigItems;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * Description:关注界面
 */
public abstract class BasePostListFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Created in initRecyclerView; the handler and every click path read and index its data by
     * adapter position.
     */
    public FindAttentionAdapter mAdapter;
    /**
     * Compared as a string with the logged-in user id in showDialog to decide whether the menu
     * offers delete or report.
     */
    public int uid;
    /**
     * Row of the most recent child tap, read later by focusOnOrCancleFocusOnSuccess when it posts
     * the follow event.
     */
    public int position;
    /**
     * Last page received by the handler's list branch; it is passed to the adapter, either
     * replacing or appending.
     */
    public List<ClockInEntity> clockInEntityList;
    /**
     * Each instance keeps its own handler, made in onCreateView, so every CommunityApi call here
     * reports to the fragment that made it.
     */
    public PostListHandler handler;
    /**
     * Rows per request, also the divisor the handler uses to turn the returned total into
     * totalPage.
     */
    public final int PAGE_SIZE = 10;
    /**
     * One-based page counter; reset to 1 on refresh and on becoming visible, stepped back by the
     * handler when a later page fails.
     */
    public int pageNo = 1;
    /**
     * Stays 0 until a list response arrives; the empty-state branches only show their message
     * while it is 0.
     */
    public int totalPage = 0;

    /**
     * Nullable because the binder looks it up optionally; initRefreshLayout skips setup when it is
     * missing.
     */
    @Nullable
    @Bind(R.id.refreshLayout_attr)
    public SmartRefreshLayout refreshLayout;
    /**
     * Shared by the empty-list, no-data and error branches to show a message in place of the list.
     */
    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;
    //刷新头部
    public ClassicsHeader mClassicsHeader;

    /**
     * Set in onAttach only when the host implements the interface; otherwise single image taps
     * open nothing.
     */
    public OnImgClickedCallback onImgClickedCallback;
    // 判断点击时间的间隔判断是否是双击事件
    public static long firstClickTime;
    public long secondClickTime = 0;
    public boolean isDoubleClick;

    public BasePostListFragment() {
    }

    /**
     * 删除动态
     */
    private void delClockIn(List<ClockInEntity> clockInEntities, int position) {
        // The list and row are handed to the request; the delete-success branch of the handler
        // then redraws the adapter and calls delClockInSuccess.
        CommunityApi.deleteClockIn(ApiUrls.DELETE_CLOCK_IN, clockInEntities, position, handler);
    }

    /**
     * 举报成功处理
     */
    private void getReportUser(ReportResponseSuccess message) {
        // Shows the success toast only for a non-null result; the handler already returns early on
        // null.
        if (message != null) {
            ToastUtils.showToast(getActivity(), getString(R.string.report_success_tip));
        }
    }

    /**
     * The isRegistered check matters because initView runs on every onCreateView, and EventBus
     * rejects registering the same subscriber twice.
     */
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requests page 1 before the adapter exists; the response is delivered later through the
        // handler.
        checkFollowInfo(pageNo, PAGE_SIZE);
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mAdapter = new FindAttentionAdapter(getActivity(), 0);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll callbacks can arrive while the activity is finishing, and Glide rejects
                // requests tied to a destroyed activity.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    if (getContext() != null) {
                        // Image loads are paused during any scroll or fling and resumed once
                        // scrolling is idle, so rows flying past do not start downloads.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //如果滚动停止，加载图片
                            Glide.with(getContext()).resumeRequests();
                        } else {
                            //如果滚动了，禁止加载图片
                            Glide.with(getContext()).pauseRequests();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recycler, int dx, int dy) {
                super.onScrolled(recycler, dx, dy);
            }
        });
        // Routes taps on child views of each row to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 设置刷新下拉的样式
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
            InternalClassics<ClassicsFooter> classicsFooter = new ClassicsFooter(getActivity());
            classicsFooter.setDrawableSize(20f);
            refreshLayout.setRefreshFooter((RefreshFooter) classicsFooter);
            // The header is read back to set its time format; the cast holds because the header
            // set just above is a ClassicsHeader.
            mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
            mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
            // This fragment answers both pull-to-refresh and load-more.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
    }

    /**
     * 点赞动作
     */
    private void praise(ClockInEntity clockInEntity) {
        // Offline, nothing changes locally and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            hideDialog();
            ToastUtils.showToast(getContext(), "亲亲，网络出现问题了");
        } else {
            int praiseCount;
            //点赞 0 取消点赞 1
            int praiseState = clockInEntity.getPraiseState();
            praiseCount = clockInEntity.getPraiseCount();
            List<String> userImageArr = clockInEntity.getPraiseUserImageArr();
            String headImage = settingManager.getImgUrl();
            // The row is updated before the request, so the UI reflects the tap at once. Example:
            // state 0 with count 5 becomes state 1 with count 6, and the user's avatar is inserted
            // at the front.
            if (praiseState == 0) {
                clockInEntity.setPraiseState(1);
                clockInEntity.setPraiseCount(praiseCount + 1);
                userImageArr.add(0, headImage);
                clockInEntity.setPraiseUserImageArr(userImageArr);

            } else {
                praiseCount = clockInEntity.getPraiseCount();
                clockInEntity.setPraiseCount(praiseCount - 1);
                clockInEntity.setPraiseState(0);
                // remove by value drops the first avatar URL equal to the user's own, not
                // necessarily the first entry.
                userImageArr.remove(headImage);
                clockInEntity.setPraiseUserImageArr(userImageArr);
            }
            // The request carries the already updated entity, so it reflects the new like state.
            CommunityApi.praiseResource(ApiUrls.PRAISE_RESOURCE, settingManager.getUserId(), settingManager.getToken(),
                    clockInEntity, handler);
        }
    }

    /**
     * 举报
     */
    private void report(String praiseUser, String praiseUserId, String id, String type) {
        // The outcome is posted to handler; the branch that casts msg.obj to ReportResponseSuccess
        // passes it to getReportUser.
        CommunityApi.reportContent(ApiUrls.REPORT_CONTENT, settingManager.getUserId(), settingManager.getToken(),
                praiseUser, praiseUserId, id, type, handler);
    }

    /**
     * 弹出举报dialog
     */
    private void showDialog(final List<ClockInEntity> data, final int position) {
        // The row's values are read into final strings up front, so the dialog's listeners use the
        // data as it was when the menu opened.
        final ClockInEntity clockInEntity = data.get(position);
        final String userId = clockInEntity.getUserInfoId() + "";
        final String phoneNum = clockInEntity.getPhoneNum();
        final String hitCardId = clockInEntity.getHitCardId() + "";
        final String type = clockInEntity.getType() + "";
        CircleDialog.Builder builder = new CircleDialog.Builder(getActivity());
        String s = uid + "";
        //如果是自己则显示删除
        if (s.equals(settingManager.getUserId())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // The delete listener ignores which item was tapped, since delete is the only
                    // item.
                    delClockIn(data, position);
                }
            });
            builder.setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //举报
                    if (position == 0) {
                        report(phoneNum, userId, hitCardId, type);
                    }
                }
            });
            builder.setNegative("取消", null);
        }

        // Items and the cancel button share one style: dark grey text, 25dp converted to pixels.
        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.dp2px(25f, getActivity());
            }
        });
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.dp2px(25f, getActivity());
            }
        });
        builder.show();
    }

    /**
     * 跳转到评论页
     */
    private void startUserComment(int position, boolean isRequest) {
        // A position outside the current data does nothing, so a stale tap after a reload cannot
        // index past the list.
        if (mAdapter.getData() != null && (mAdapter.getData().size()) > position) {
            int commentCount = mAdapter.getData().get(position).getCommentCount();
            Intent intent = new Intent(getActivity(), CommunityUserCommentsListActivity.class);
            intent.putExtra("id", mAdapter.getData().get(position).getHitCardId() + "");
            intent.putExtra("praiseUser", mAdapter.getData().get(position).getPhoneNum());
            intent.putExtra("type", mAdapter.getData().get(position).getType() + "");
            intent.putExtra("praiseUserId", mAdapter.getData().get(position).getUserInfoId() + "");
            // The comment count and row position travel with the intent alongside the post's
            // identifiers.
            intent.putExtra("total", commentCount);
            intent.putExtra("position", position);
            intent.putExtra("attention", 100);
            // NEW_TASK is set because the intent is started with the activity context obtained
            // through getActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the ll_comments tap passes true; the comment-icon tap sends no find_tag extra.
            if (isRequest) {//是否需要请求评论
                intent.putExtra("find_tag", 0);
            }
            startActivity(intent);
        }
    }

    /**
     * 查询后台是否有关注的人
     */
    public abstract void checkFollowInfo(int pageNo, int pageSize);

    /**
     * Reloads from page 1, so the list is replaced. A followState of 0 in the response counts as
     * unfollowed, anything else as followed. The posted UserAttentionBean uses position from the
     * last onItemChildClick, so that tap must precede the follow request.
     */
    public void focusOnOrCancleFocusOnSuccess(Message msg) {
        pageNo = 1;
        checkFollowInfo(pageNo, PAGE_SIZE);
        CommunityAttention response = (CommunityAttention) msg.obj;
        if (response.getObj().getFollowState() == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.cancel_focus_on));
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.focus_on_success));
        }
        UserAttentionBean userAttentionBean = new UserAttentionBean(response.getObj().getFollowState(), position);
        EventBus.getDefault().post(userAttentionBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 关注
     */
    public void follow(List<ClockInEntity> clockInEntities, ClockInEntity clockInEntity) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            hideDialog();
            ToastUtils.showToast(getContext(), "亲亲，网络出现问题了");
        } else {
            // The row is flipped before the request: 0 becomes 1, while 1 and 2 both become 0. Any
            // other value is left as is, yet the request is still sent.
            int followState = clockInEntity.getFollowState();
            if (followState == 0) {//关注  result
                clockInEntity.setFollowState(1);
            } else if (followState == 1) {//取消关注  result
                clockInEntity.setFollowState(0);
            } else if (followState == 2) {//互相关注，取消关注，后，type改为0
                clockInEntity.setFollowState(0);
            }
            CommunityApi.followUserAndUpdate(ApiUrls.FOLLOW_USER, settingManager.getUserId(), settingManager.getToken(),
                    clockInEntities, clockInEntity, handler);

        }
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Each time the fragment becomes visible, the list is emptied and reloaded from page 1, so
        // returning to it shows fresh data.
        if (visible) {
            if (mAdapter != null && mAdapter.getData() != null) {
                mAdapter.getData().clear();
                mAdapter.setNewData(null);
                recycler.removeAllViews();
            }
            pageNo = 1;
            checkFollowInfo(pageNo, PAGE_SIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout comes from getLayoutId so subclasses can swap it; it must still contain the
        // recycler and error view ids the binder requires.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        // Created before initView, because initView sends the first request with this handler.
        handler = new PostListHandler(this);
        initView();
        return v;
    }

    public int getLayoutId() {
        // Default layout; an override must keep R.id.recycler and R.id.tvNetWork_error, which the
        // binder looks up as required.
        return R.layout.fragment_attention;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionBean attentionBean) {
        if (attentionBean != null) {
            mAdapter.getData().get(attentionBean.getPosition()).setCommentCount(attentionBean.getCount());
        }
        // An empty comment list leaves the row's current comments in place.
        if (!attentionBean.getCommentListBean().isEmpty()) {
            mAdapter.getData().get(attentionBean.getPosition()).setCommentlist(attentionBean.getCommentListBean());
        }
        mAdapter.notifyItemChanged(attentionBean.getPosition());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the check and lowered again when past the last page. With
        // total 25, totalPage is 3, so a load-more at page 3 sends no request and keeps pageNo 3.
        // Offline, pageNo is left unchanged.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            pageNo++;
            LogUtils.debug("****pageNo-->" + pageNo + "****totalPage-->" + totalPage);
            if (pageNo <= totalPage) {
                //加载下一页
                checkFollowInfo(pageNo, PAGE_SIZE);
            } else {
                pageNo--;
                refreshLayout.finishLoadMore(0);
            }
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offline, the refresh is marked failed and the current list is kept.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Online, the adapter is emptied before the request, so page 1 replaces rather than
            // appends.
            if (mAdapter != null && mAdapter.getData() != null) {
                mAdapter.getData().clear();
                mAdapter.setNewData(null);
                recycler.removeAllViews();
            }
            pageNo = 1;
            checkFollowInfo(pageNo, PAGE_SIZE);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in the field for the follow-success event.
        this.position = position;
        switch (view.getId()) {
            case R.id.rl_praise_list://点赞用户列表
                if (mAdapter.getData() != null && (mAdapter.getData().size()) > position) {
                    String id = mAdapter.getData().get(position).getHitCardId() + "";
                    Intent likeIntent = new Intent(getActivity(), CommunityUserLikeListActivity.class);
                    likeIntent.putExtra("id", id);
                    // Opens the like list for this post with type fixed to "0".
                    likeIntent.putExtra("type", "0");
                    startActivity(likeIntent);
                }
                break;
            case R.id.ll_FocusOn:
                // The follow only runs when data exists; the analytics call below runs either way.
                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    follow(mAdapter.getData(), mAdapter.getData().get(position));
                }
                clickEventCallBack(getString(R.string.ST87_play_Focuson_TIMES));
                break;
            //评论
            case R.id.tvKnowledgeComments:
                startUserComment(position, false);
                clickEventCallBack(getString(R.string.ST90_play_comment_TIMES));
                break;
            //点赞
            case R.id.tvKnowledgeLike:
                praise(mAdapter.getData().get(position));
                clickEventCallBack(getString(R.string.ST89_play_applaud_TIMES));
                break;
            case R.id.ll_comments:
                startUserComment(position, true);
                break;
            case R.id.tvKnowledgeMore://举报
                showDialog(mAdapter.getData(), position);
                clickEventCallBack(getString(R.string.ST88_play_Report_TIMES));
                break;
            case R.id.ivDetailsAboutThePicture://详细信息
                // Opens the author's page with the row's user id, account and name.
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("uid", mAdapter.getData().get(position).getUserInfoId());
                intent.putExtra("account", mAdapter.getData().get(position).getPhoneNum());
                intent.putExtra("userName", mAdapter.getData().get(position).getUserName());
                startActivity(intent);
                clickEventCallBack(getString(R.string.ST86_play_Userhead_TIMES));
                break;
            //查看大图
            case R.id.ivShowTheFigure:
                // 如果第一次点击时间距离第二次点击时间小于200毫秒则认为是双击事件
                if (firstClickTime > 0 && (secondClickTime = System.currentTimeMillis()) - firstClickTime < 200) {

                    // A second tap within 200 ms of a pending first tap praises the post and sets
                    // isDoubleClick, so the delayed first tap does not open the image. Because of
                    // short-circuit evaluation, secondClickTime is updated only while
                    // firstClickTime is above 0.
                    praise(mAdapter.getData().get(position));
                    LogUtils.debug("连续点击二次");
                    firstClickTime = 0;
                    isDoubleClick = true;

                } else {
                    // First tap: after 200 ms on the main thread firstClickTime is cleared and,
                    // unless a second tap arrived, the image opens.
                    firstClickTime = System.currentTimeMillis();
                    isDoubleClick = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            firstClickTime = 0;
                            if (!isDoubleClick) {
                                Bundle bundle = new Bundle();
                                // position and view here are the method parameters captured at tap
                                // time, not the field, so a later tap does not change which image
                                // opens.
                                bundle.putString("imgUrl", mAdapter.getData().get(position).getHitCardImageUrl());
                                if (onImgClickedCallback != null && view != null) {
                                    //跳转图片详情
                                    onImgClickedCallback.onImgClicked(view, bundle);
                                    LogUtils.debug("点击1次");
                                }
                            }
                        }
                    }, 200);
                }


                break;
            case R.id.iv_cancel_content:
                // Redraws the whole list without changing any data.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Holds the fragment weakly, so a pending message does not keep it alive; once the fragment is
     * collected, messages are dropped. Created in onCreateView, it runs on the main thread's
     * looper.
     */
    public static class PostListHandler extends Handler {
        public WeakReference<BasePostListFragment> fragmentRef;


        public PostListHandler(BasePostListFragment activity) {
            fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BasePostListFragment postListFragment = fragmentRef.get();
            if (postListFragment != null) {
                // Messages that arrive while the fragment is hidden, or while its activity is gone
                // or finishing, are dropped unprocessed.
                if (postListFragment.isHidden() || null == postListFragment.getActivity() || postListFragment.getActivity().isFinishing()) {
                    return;
                }

                switch (msg.what) {
                    // 列表数据返回
                    case 73:
                        // Without the optional refresh layout, list results are discarded here.
                        if (postListFragment.refreshLayout == null) {
                            return;
                        }
                        postListFragment.clockInEntityList = (List<ClockInEntity>) msg.obj;
                        Bundle bundle = msg.getData();
                        int total = bundle.getInt("total");
                        // totalPage is the ceiling of total / PAGE_SIZE. For example, 25 gives 2 +
                        // 1 = 3, 20 gives 2, and 0 gives 0.
                        int surplus = total % postListFragment.PAGE_SIZE;
                        if (surplus != 0) {
                            postListFragment.totalPage = total / postListFragment.PAGE_SIZE + 1;
                        } else {
                            postListFragment.totalPage = total / postListFragment.PAGE_SIZE;
                        }
                        LogUtils.debug("****pageNo-->" + postListFragment.pageNo + "****totalPage-->" + postListFragment.totalPage);
                        // Passed to the adapter unchanged, or -1 when the bundle lacks the key.
                        int isPush = bundle.getInt("isPush", -1);
                        postListFragment.mAdapter.setRecommendType(isPush);
                        if (postListFragment.clockInEntityList != null && !postListFragment.clockInEntityList.isEmpty()
                                && postListFragment.totalPage > 0) {
                            // Page 1 replaces the data and re-enables load-more. A middle page
                            // appends, and the last page appends and marks no more data.
                            if (postListFragment.pageNo == 1) {
                                postListFragment.mAdapter.setNewData(postListFragment.clockInEntityList);
                                postListFragment.refreshLayout.setNoMoreData(false);
                                postListFragment.refreshLayout.finishRefresh();
                                postListFragment.tvNetWorkError.setVisibility(View.GONE);
                            } else {
                                if (postListFragment.pageNo < postListFragment.totalPage) {
                                    postListFragment.mAdapter.addData(postListFragment.clockInEntityList);
                                    postListFragment.refreshLayout.finishLoadMore();
                                } else if (postListFragment.pageNo == postListFragment.totalPage) {
                                    postListFragment.mAdapter.addData(postListFragment.clockInEntityList);
                                    postListFragment.refreshLayout.finishLoadMoreWithNoMoreData();
                                    postListFragment.refreshLayout.setEnableRefresh(true);
                                }
                            }
                        } else if (postListFragment.pageNo > 1) {
                            postListFragment.refreshLayout.finishLoadMore();
                        } else {
                            // A null or empty list, or a total of 0, clears the list and shows the
                            // error view on page 1.
                            postListFragment.mAdapter.setNewData(null);
                            postListFragment.tvNetWorkError.setVisibility(View.VISIBLE);
                            postListFragment.refreshLayout.finishRefresh(false);//关闭刷新;
                        }
                        break;
                    // 关注或取消关注成功
                    case 22:
                        // Follow result: closes the progress dialog, then reloads and toasts
                        // through focusOnOrCancleFocusOnSuccess.
                        postListFragment.hideDialog();
                        postListFragment.focusOnOrCancleFocusOnSuccess(msg);
                        break;
                    // 删除成功之后的动作
                    case 85:
                        postListFragment.mAdapter.notifyDataSetChanged();
                        // delClockInSuccess is a hook that does nothing here; subclasses can act
                        // after a delete.
                        postListFragment.delClockInSuccess();
                        break;
                    // 举报结果
                    case 38:
                        ReportResponseSuccess result = (ReportResponseSuccess) msg.obj;
                        if (result == null) {
                            return;
                        }
                        postListFragment.getReportUser(result);
                        break;
                    case 81:
                        // Closes the progress dialog and redraws, keeping the locally updated
                        // rows.
                        postListFragment.hideDialog();
                        postListFragment.mAdapter.notifyDataSetChanged();
                        break;
                    // 无关注数据
                    case 80:

                        // On page 1 the refresh is marked failed. On a later page, pageNo steps
                        // back to undo onLoadMore's increment, so 2 returns to 1 and the next
                        // load-more retries page 2.
                        if (postListFragment.tvNetWorkError != null) {
                            if (postListFragment.refreshLayout != null) {
                                if (postListFragment.pageNo == 1) {
                                    postListFragment.refreshLayout.finishRefresh(false);//关闭刷新;
                                } else {
                                    postListFragment.pageNo--;
                                    postListFragment.refreshLayout.finishLoadMore(false);//加载完成
                                }
                            }
                            // The message appears only if no page count is known, the list is on
                            // page 1 and the error view is hidden, so an already visible message
                            // is not replaced.
                            if (postListFragment.totalPage == 0
                                    && postListFragment.tvNetWorkError.getVisibility() == View.GONE && postListFragment.pageNo == 1) {
                                postListFragment.tvNetWorkError.setVisibility(View.VISIBLE);//显示暂无数据
                                postListFragment.tvNetWorkError.setText("暂无关注信息");
                            }
                        }
                        break;
                    // 网络错误
                    case Constant.RESPONSE_ERROR:
                        LogUtils.debug("=======连续点击错误提示======");
                        if (postListFragment.refreshLayout == null) {
                            return;
                        }
                        // Same paging rollback as the no-data branch, with a network error message
                        // in place of the empty-state text.
                        if (postListFragment.tvNetWorkError != null) {
                            if (postListFragment.pageNo == 1) {
                                postListFragment.refreshLayout.finishRefresh(false);//关闭刷新;
                            } else {
                                postListFragment.pageNo--;
                                postListFragment.refreshLayout.finishLoadMore(false);//加载完成
                            }

                            if (postListFragment.totalPage == 0
                                    && postListFragment.tvNetWorkError.getVisibility() == View.GONE && postListFragment.pageNo == 1) {
                                postListFragment.tvNetWorkError.setVisibility(View.VISIBLE);
                                postListFragment.tvNetWorkError.setText("网络异常或连接服务器失败");
                            }

                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns this instance's handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Called by the handler after a delete result; empty by default.
     */
    public void delClockInSuccess() {
    }


    /**
     * Replaces the handler of this instance.
     */
    public void setHandler(PostListHandler handler) {
        this.handler = handler;
    }

    /**
     * Can return null when the layout has no refresh layout.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the callback receives single image taps; any other host
        // leaves the callback null.
        if (context instanceof OnImgClickedCallback) {
            onImgClickedCallback = (OnImgClickedCallback) context;
        }
    }

    /**
     * Receives the tapped view and a bundle whose "imgUrl" holds the post image URL.
     */
    public interface OnImgClickedCallback {
        void onImgClicked(View view, Bundle bundle);
    }
}
