/*
 * Shows a paged list of clock-in posts and handles follow, praise, comment, report, delete,
 * profile and image taps on each row. Subclasses load a page through checkFollowInfo, and the
 * PreviewHandler handed to each CommunityApi call handles the reply messages on the main thread,
 * updating the adapter and ending the refresh or load-more. Paging state lives in pageNo and
 * totalPage: refresh, becoming visible and a follow change reset to page 1, load-more advances it,
 * and the handler reads it to replace or append rows. Follow and praise change the row entity
 * before their request is sent.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.AttentionBean;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.entity.UserAttentionBean;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityUserLikeListActivity;
import com.dornenex.nutritionscale.ui.community.DynamicActivity;
import com.dornenex.nutritionscale.utils.DisplayUtil;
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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Community 基类打卡列表布局
 *
 */
public abstract class BasePostListFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Compared as a string with the main uid in showDialog. When they are equal, the row menu
     * offers delete; otherwise it offers report.
     */
    protected int uid;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Optional binding, so it may be null. The handler's list and failure cases return early when
     * it is null.
     */
    @Nullable
    @Bind(R.id.refreshLayout_attr)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    private ClassicsHeader mClassicsHeader;
    private FindAttentionAdapter mAdapter;
    /**
     * Holds only the latest page received by the handler; the adapter keeps the accumulated rows.
     */
    private List<ClockInEntity> clockInEntityList;
    private final int PAGE_SIZE = 10;
    /**
     * 1-based index of the page last requested or being requested.
     */
    private int pageNo = 1;
    /**
     * Derived from the reply's total by rounding up total / PAGE_SIZE; it stays 0 until a
     * non-empty reply arrives.
     */
    private int totalPage = 0;

    /**
     * Index of the last clicked row, later sent in the UserAttentionBean event after a follow
     * change.
     */
    private int position;
    private PreviewHandler handler;
    /**
     * Set only when the host context implements the interface; it stays null otherwise.
     */
    private OnImgClickedCallback onImgClickedCallback;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses may override getLayoutId, but the layout must contain the recycler and
        // tvNetWork_error ids, which ButterKnife binds as required.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Each instance keeps its own handler, so requests report to the fragment that made
        // them. It holds the fragment only
        // weakly.
        handler = new PreviewHandler(BasePostListFragment.this);
        // The handler is set before initView runs, so getHandler() already returns it when the
        // first checkFollowInfo call is made.
        initView();
        return view;
    }

    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onResume() {
        super.onResume();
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
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Each time the fragment becomes visible, the rows are dropped and page 1 is requested again,
     * so the list is rebuilt rather than kept from before.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (mAdapter != null) {
                if (mAdapter.getData() != null) {
                    // Clears the backing list, resets the adapter and removes the recycler's child
                    // views, so no stale rows show while page 1 loads.
                    mAdapter.getData().clear();
                    mAdapter.setNewData(null);
                    recycler.removeAllViews();
                }
            }
            pageNo = 1;
            checkFollowInfo(pageNo, PAGE_SIZE);
        }
    }

    /**
     * Registers for EventBus only once, because EventBus rejects a second registration of the same
     * subscriber; then starts the first page load and sets up the list and pull-to-refresh.
     */
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        checkFollowInfo(pageNo, PAGE_SIZE);
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * Creates the adapter, divider and layout manager, and pauses Glide image requests while the
     * list scrolls. This fragment receives the row child clicks.
     */
    private void initRecyclerView() {
        mAdapter = new FindAttentionAdapter(getActivity(), 0);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with refuses a destroyed activity, so image requests are only paused or
                // resumed while the host activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()
                        && !getActivity().isDestroyed()) {
                    if (getContext() != null) {
                        // Image loads resume once scrolling stops and pause while the list is
                        // dragged or settling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(getContext()).resumeRequests();
                        } else {
                            Glide.with(getContext()).pauseRequests();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Does nothing when the layout has no refresh layout. In that case pull-to-refresh and
     * load-more are never wired to this fragment.
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
            // Reads the header back to set its last-update time format, shown with the Chinese
            // locale.
            mClassicsHeader = (ClassicsHeader) this.refreshLayout.getRefreshHeader();
            mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }

    }


    /**
     * Implemented by the host activity to receive a single tap on a post image, with a bundle
     * holding "imgUrl".
     */
    public interface OnImgClickedCallback {
        void onImgClicked(View view, Bundle bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnImgClickedCallback) {
            this.onImgClickedCallback = (OnImgClickedCallback) context;
        }
    }

    /**
     * May return null when the layout has no refresh layout.
     */
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        this.position = position;
        switch (view.getId()) {
            case R.id.ll_FocusOn:
                if (mAdapter != null) {
                    if (mAdapter.getData() != null) {
                        if (!mAdapter.getData().isEmpty()) {
                            // Follow is sent only when the adapter has rows. It receives the whole
                            // list together with the tapped entity.
                            follow(mAdapter.getData(), mAdapter.getData().get(position));
                        }
                    }
                }
                clickEventCallBack(getString(R.string.ST87_play_Focuson_TIMES));
                break;
            // Two taps under 200 ms apart count as a double tap and praise the post. Example: a
            // tap at t=1000 sets firstClickTime and posts a check for 1200; a tap at 1150 gives
            // 150 < 200, so it praises, sets isDoubleClick and returns; the check at 1200 then
            // skips the preview.
            case R.id.ivShowTheFigure:
                if (firstClickTime > 0) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 200L) {
                        praise(mAdapter.getData().get(position));
                        LogUtil.e("连续点击二次");
                        firstClickTime = 0;
                        isDoubleClick = true;
                        return;
                    }
                }
                // Starts a new pair. A tap at 1250 in the example above also lands here, because
                // the delayed check has already reset firstClickTime to 0.
                firstClickTime = System.currentTimeMillis();
                isDoubleClick = false;
                // The single-tap path waits 200 ms on the main thread. It opens the preview only
                // if no second tap arrived.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset here, so a tap after the window cannot pair with this one.
                        firstClickTime = 0;
                        if (!isDoubleClick) {
                            Bundle bundle = new Bundle();
                            // Uses the captured tap index, so the URL comes from whatever row is
                            // at that index when the check runs.
                            bundle.putString("imgUrl", mAdapter.getData().get(position).getHitCardImageUrl());
                            if (onImgClickedCallback != null && view != null) {
                                onImgClickedCallback.onImgClicked(view, bundle);
                                LogUtil.e("点击1次");
                            }
                        }
                    }
                }, 200);

                break;
            case R.id.ll_comments:
                startUserComment(position, true);
                break;
            // Opens the delete or report menu for this row.
            case R.id.tvKnowledgeMore:
                showDialog(mAdapter.getData(), position);
                clickEventCallBack(getString(R.string.ST88_play_Report_TIMES));
                break;
            case R.id.tvKnowledgeLike:
                praise(mAdapter.getData().get(position));
                clickEventCallBack(getString(R.string.ST89_play_applaud_TIMES));
                break;
            case R.id.tvKnowledgeComments:
                startUserComment(position, false);
                clickEventCallBack(getString(R.string.ST90_play_comment_TIMES));
                break;
            case R.id.ivDetailsAboutThePicture:
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("uid", mAdapter.getData().get(position).getUserInfoId());
                intent.putExtra("account", mAdapter.getData().get(position).getPhoneNum());
                intent.putExtra("userName", mAdapter.getData().get(position).getUserName());
                startActivity(intent);
                clickEventCallBack(getString(R.string.ST86_play_Userhead_TIMES));
                break;
            // Refreshes every row, not only the clicked one.
            case R.id.notifyItemChanged:
                mAdapter.notifyDataSetChanged();
                break;
            // Opens the list of users who praised the post, passing the post id and type "0".
            // Out-of-range indexes are ignored.
            case R.id.rl_praise_list:
                if (mAdapter.getData() != null) {
                    if (mAdapter.getData().size() > position) {
                        String hitCardId = mAdapter.getData().get(position).getHitCardId() + "";
                        Intent commentIntent = new Intent(getActivity(), CommunityUserLikeListActivity.class);
                        commentIntent.putExtra("id", hitCardId);
                        commentIntent.putExtra("type", "0");
                        startActivity(commentIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment list for the row, only when the index is within the data. The post id,
     * type and owner id are sent as strings, and isComment adds find_tag 0.
     */
    private void startUserComment(int position, boolean isComment) {
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > position) {
                int total = mAdapter.getData().get(position).getCommentCount();
                Intent commentIntent = new Intent(getActivity(), CommunityUserCommentsListActivity.class);
                commentIntent.putExtra("id", mAdapter.getData().get(position).getHitCardId() + "");
                commentIntent.putExtra("praiseUser", mAdapter.getData().get(position).getPhoneNum());
                commentIntent.putExtra("type", "" + mAdapter.getData().get(position).getType());
                commentIntent.putExtra("praiseUserId", "" + mAdapter.getData().get(position).getUserInfoId());
                commentIntent.putExtra("total", total);
                commentIntent.putExtra("position", position);
                commentIntent.putExtra("attention", 100);
                commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isComment) {
                    commentIntent.putExtra("find_tag", 0);
                }
                startActivity(commentIntent);
            }
        }
    }

    /**
     * 关注
     */
    protected void follow(List<ClockInEntity> clockInEntityList, ClockInEntity clockInEntity) {
        // Offline, it hides the dialog and shows a toast without changing the entity.
        if (!NetworkUtil.isConnectNet(getContext())) {
            hideDialog();
            ToastUtil.show(getContext(), "亲亲，网络出现问题了");
            return;
        }
        // Toggles the follow state before the request: 0 becomes 1, while 1 and 2 become 0. Any
        // other value is left as is and is still sent.
        int followState = clockInEntity.getFollowState();
        if (followState == 0) {
            clockInEntity.setFollowState(1);
        } else if (followState == 1) {
            clockInEntity.setFollowState(0);
        } else if (followState == 2) {
            clockInEntity.setFollowState(0);
        }
        CommunityApi.follow(CommonData.COMMUNITY_FOCUS_ON, settingManager.getMainUid(), settingManager.getPhoneNumber(), clockInEntityList, clockInEntity, handler);
    }

    /**
     * Builds a one-item menu from values read from the row up front. The delete listener ignores
     * the item index, because the menu has a single entry.
     */
    private void showDialog(final List<ClockInEntity> clockInEntityList, final int position) {
        final ClockInEntity clockInEntity = clockInEntityList.get(position);
        final String userAccount = clockInEntity.getUserInfoId() + "";
        final String userPhone = clockInEntity.getPhoneNum();
        final String hId = clockInEntity.getHitCardId() + "";
        final String type = clockInEntity.getType() + "";
        CircleDialog.Builder builder = new CircleDialog.Builder(getActivity());
        // uid is turned into a string to compare with the main uid string.
        if ((uid + "").equals(settingManager.getMainUid())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positons, long id) {
                    delClockIn(clockInEntityList, position);
                }
            }).setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    if (positions == 0) {
                        report(userPhone, userAccount, hId, type);
                    }
                }
            }).setNegative("取消", null);

        }
        // Items and the cancel button share the colour #333333 and a 25sp text size, converted to
        // pixels.
        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.sp2px(25, getActivity());
            }
        });
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = Color.parseColor("#333333");
                params.textSize = DisplayUtil.sp2px(25, getActivity());
            }

        });
        builder.show();
    }

    /**
     * Updates the row before the request, with the same offline toast and early return as follow.
     */
    private void praise(ClockInEntity clockInEntity) {
        if (!NetworkUtil.isConnectNet(getContext())) {
            hideDialog();
            ToastUtil.show(getContext(), "亲亲，网络出现问题了");
            return;
        }
        int praiseCount = clockInEntity.getPraiseCount();
        int praiseState = clockInEntity.getPraiseState();
        List<String> praiseUserImageArr = clockInEntity.getPraiseUserImageArr();
        String imageUrl = settingManager.getImageUrl();
        // Example: state 0 with count 5 becomes state 1 with count 6, and the user's image is
        // inserted at the front of the praise avatars. Otherwise the count drops by one and
        // List.remove drops the first matching image URL.
        if (praiseState == 0) {
            clockInEntity.setPraiseState(1);
            clockInEntity.setPraiseCount(praiseCount + 1);

            praiseUserImageArr.add(0, imageUrl);
            clockInEntity.setPraiseUserImageArr(praiseUserImageArr);
        } else {
            clockInEntity.setPraiseCount(praiseCount - 1);
            clockInEntity.setPraiseState(0);

            praiseUserImageArr.remove(imageUrl);
            clockInEntity.setPraiseUserImageArr(praiseUserImageArr);
        }
        CommunityApi.praise(CommonData.COMMUNITY_PRAISE, settingManager.getMainUid(), settingManager.getPhoneNumber(), clockInEntity, handler);
    }

    /**
     * Passes the list and index, so the request can act on that row.
     */
    private void delClockIn(List<ClockInEntity> list, int position) {
        CommunityApi.delClockIn(CommonData.COMMUNITY_DEL_CLOCK_IN, list, position, handler);
    }

    private void report(String userPhone, String userAccount, String hId, String type) {
        CommunityApi.report(CommonData.COMMUNITY_CLOCK_IN_REPORT, settingManager.getMainUid(), settingManager.getPhoneNumber(), userPhone, userAccount, hId, type, handler);
    }

    /**
     * Runs on the main thread via EventBus. It copies the comment count and comments from the
     * event into the row at the event's position, then redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAttentionList(AttentionBean attentionBean) {
        if (attentionBean != null) {
            mAdapter.getData().get(attentionBean.getPosition()).setCommentCount(attentionBean.getCount());
        }
        if (!attentionBean.getCommentListBean().isEmpty()) {
            // The comment list is replaced only when the event carries comments.
            mAdapter.getData().get(attentionBean.getPosition()).setCommentlist(attentionBean.getCommentListBean());
        }
        mAdapter.notifyItemChanged(attentionBean.getPosition());
    }

    /**
     * After a follow change the list is reloaded from page 1. The new state is broadcast with
     * the index of the last clicked item.
     */
    protected void focusOnOrCancleFocusOnSuccess(Message msg) {
        pageNo = 1;
        checkFollowInfo(pageNo, PAGE_SIZE);
        CommunityAttention communityAttention = (CommunityAttention) msg.obj;
        // The toast follows the follow state returned in the message; 0 means the follow was
        // cancelled.
        if (communityAttention.getObj().getFollowState() == 0) {
            //取消关注
            ToastUtil.show(getActivity(), getString(R.string.cancel_focus_on));
        } else {
            ToastUtil.show(getActivity(), getString(R.string.focus_on_success));
        }
        EventBus.getDefault().post(new UserAttentionBean(communityAttention.getObj().getFollowState(), position));
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the report success toast only when a response object is present.
     */
    private void getReportUser(ReportResponseSuccess list) {
        if (list != null) {
            ToastUtil.show(getActivity(), getString(R.string.report_success_tip));
        }
    }

    /**
     * Gives subclasses the handler to pass to their own requests.
     */
    protected Handler getHandler() {
        return handler;
    }

    /**
     * Replaces the handler of this instance.
     */
    protected void setHandler(PreviewHandler handler) {
        this.handler = handler;
    }

    /**
     * Created on the main thread with the no-argument Handler constructor, so it uses that
     * thread's looper and handles messages there.
     */
    protected static class PreviewHandler extends Handler {
        private WeakReference<BasePostListFragment> ref;

        public PreviewHandler(BasePostListFragment basePostListFragment) {
            ref = new WeakReference<>(basePostListFragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final BasePostListFragment basePostListFragment = ref.get();
            // Messages are dropped when the fragment is gone or hidden, or its activity is null or
            // finishing. A list reply lost while hidden is reloaded on the next visibility change.
            if (basePostListFragment == null || basePostListFragment.isHidden() || basePostListFragment.getActivity() == null || basePostListFragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // follow list page loaded
                case 73:
                    if (basePostListFragment.refreshLayout == null) {
                        return;
                    }
                    basePostListFragment.clockInEntityList = (List<ClockInEntity>) msg.obj;
                    Bundle data = msg.getData();
                    int total = data.getInt("total");

                    // Rounds up. Example: total 25 gives 25 / 10 = 2 with remainder 5, so 3 pages;
                    // total 30 gives 3; total 0 gives 0.
                    basePostListFragment.totalPage = total % basePostListFragment.PAGE_SIZE == 0 ? total / basePostListFragment.PAGE_SIZE : total / basePostListFragment.PAGE_SIZE + 1;

                    LogUtil.e("****pageNo-->" + basePostListFragment.pageNo + "****totalPage-->" + basePostListFragment.totalPage);
                    // -1 when the reply carries no isPush value.
                    int isPush = data.getInt("isPush", -1);
                    basePostListFragment.mAdapter.setIsPush(isPush);
                    // A null or empty page, or a total of zero, clears the list, shows the error
                    // text and ends the refresh as failed. On a later page the list is kept and
                    // load-more ends with no more data.
                    if (basePostListFragment.clockInEntityList == null || basePostListFragment.clockInEntityList.isEmpty() || basePostListFragment.totalPage <= 0) {
                        if (basePostListFragment.pageNo > 1) {
                            basePostListFragment.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            basePostListFragment.mAdapter.setNewData(null);
                            basePostListFragment.tvNetWorkError.setVisibility(View.VISIBLE);
                            basePostListFragment.refreshLayout.finishRefresh(false);
                        }
                    } else {
                        // Page 1 replaces all rows, re-enables load-more after an earlier
                        // no-more-data state, ends the refresh and hides the error text.
                        if (basePostListFragment.pageNo == 1) {
                            basePostListFragment.mAdapter.setNewData(basePostListFragment.clockInEntityList);
                            basePostListFragment.refreshLayout.setNoMoreData(false);
                            basePostListFragment.refreshLayout.finishRefresh();
                            basePostListFragment.tvNetWorkError.setVisibility(View.GONE);
                        } else if (basePostListFragment.pageNo < basePostListFragment.totalPage) {
                            basePostListFragment.mAdapter.addData(basePostListFragment.clockInEntityList);
                            basePostListFragment.refreshLayout.finishLoadMore();
                        } else if (basePostListFragment.pageNo == basePostListFragment.totalPage) {
                            basePostListFragment.mAdapter.addData(basePostListFragment.clockInEntityList);
                            basePostListFragment.refreshLayout.finishLoadMoreWithNoMoreData();
                            basePostListFragment.refreshLayout.setEnableRefresh(true);
                        }
                    }
                    break;
                // follow state changed
                case 22:
                    basePostListFragment.hideDialog();
                    basePostListFragment.focusOnOrCancleFocusOnSuccess(msg);
                    break;
                // praise done
                case 81:
                    basePostListFragment.hideDialog();
                    basePostListFragment.mAdapter.notifyDataSetChanged();
                    break;
                // clock-in deleted
                case 85:
                    basePostListFragment.mAdapter.notifyDataSetChanged();
                    basePostListFragment.delClockInSuccess();

                    break;
                // report sent
                case 38:
                    ReportResponseSuccess list = (ReportResponseSuccess) msg.obj;
                    if (list == null) {
                        return;
                    }
                    basePostListFragment.getReportUser(list);
                    break;
                // request failed
                case -1:
                    LogUtil.e("=======连续点击错误提示======");
                    // Without a refresh layout, nothing is finished and no error text is shown.
                    if (basePostListFragment.refreshLayout == null) {
                        return;
                    } else {
                        if (basePostListFragment.tvNetWorkError != null) {
                            if (basePostListFragment.pageNo == 1) {
                                basePostListFragment.refreshLayout.finishRefresh(false);
                            } else {
                                // When a later page fails while loading, pageNo is stepped back so
                                // the next load-more asks for the same page again. Example: a
                                // failed page 3 sets pageNo to 2, and the next onLoadMore raises
                                // it back to 3.
                                if (basePostListFragment.refreshLayout.getState() == RefreshState.Loading) {
                                    basePostListFragment.pageNo--;
                                }
                                basePostListFragment.refreshLayout.finishLoadMore(false);
                            }
                            // The error text appears only on page 1 when no page has ever counted
                            // any rows and the text is hidden.
                            if (basePostListFragment.totalPage == 0 && basePostListFragment.tvNetWorkError.getVisibility() == View.GONE && basePostListFragment.pageNo == 1) {
                                basePostListFragment.tvNetWorkError.setVisibility(View.VISIBLE);
                                basePostListFragment.tvNetWorkError.setText("网络异常或连接服务器失败");
                            }
                        }
                    }
                    break;
                // nothing followed yet
                case 80:
                    // Ends the refresh or load-more as failed like the failure case, but shows a
                    // different message and does not step pageNo back.
                    if (basePostListFragment.tvNetWorkError != null) {
                        if (basePostListFragment.refreshLayout != null) {
                            if (basePostListFragment.pageNo == 1) {
                                basePostListFragment.refreshLayout.finishRefresh(false);
                            } else {
                                basePostListFragment.refreshLayout.finishLoadMore(false);
                            }
                        }
                        if (basePostListFragment.totalPage == 0 && basePostListFragment.tvNetWorkError.getVisibility() == View.GONE && basePostListFragment.pageNo == 1) {
                            basePostListFragment.tvNetWorkError.setVisibility(View.VISIBLE);
                            basePostListFragment.tvNetWorkError.setText("暂无关注信息");
                        }
                    }
                    break;
            }
        }
    }


    /**
     * pageNo is raised before the check. Example: with totalPage 3 and pageNo 3, it becomes 4 > 3,
     * so load-more finishes at once without a request, and pageNo stays 4 until a refresh resets
     * it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (NetworkUtil.isConnectNet(getActivity())) {
            pageNo++;
            LogUtil.e("****pageNo-->" + pageNo + "****totalPage-->" + totalPage);
            if (pageNo <= totalPage) {
                checkFollowInfo(pageNo, PAGE_SIZE);
            } else {
                refreshlayout.finishLoadMore(0);
            }
        } else {

            // Offline, load-more ends as failed and pageNo is left unchanged.
            refreshlayout.finishLoadMore(false);
        }
    }

    /**
     * Online, it clears the rows and requests page 1. Offline, it ends the refresh as failed and
     * keeps the current rows and page.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (NetworkUtil.isConnectNet(getActivity())) {
            if (mAdapter != null) {
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(null);
                    recycler.removeAllViews();
                }
            }
            pageNo = 1;
            checkFollowInfo(pageNo, PAGE_SIZE);
        } else {
            refreshlayout.finishRefresh(false);
        }
    }

    /**
     * Static, so one first-tap time is shared by every instance of this class and its subclasses.
     * The other two click fields belong to each instance.
     */
    private static long firstClickTime = 0; //首次点击的时间
    private long secondClickTime = 0; //再次点击的时间
    private boolean isDoubleClick;


    /**
     * Requests page pageNo of pageSize rows. It is called with page 1 from initView, visibility
     * changes, refresh and follow success, and with higher pages from onLoadMore. The handler's
     * list case reads pageNo to choose between replacing and appending rows.
     */
    protected abstract void checkFollowInfo(int pageNo, int pageSize);

    /**
     * Hook called after a delete reply, once the adapter has been refreshed. It does nothing by
     * default.
     */
    protected void delClockInSuccess() {

    }
}
