/*
 * Shows the paged list of followed users' check-ins, with pull-to-refresh, load-more, follow,
 * detail and report actions. Every API call passes the shared PreviewHandler, and the replies come
 * back as messages that update the adapter, the paging state or a toast. onRefresh resets pageNo
 * to 1 and clears the list. onLoadMore advances pageNo until it passes totalPage, and totalPage is
 * updated from each list reply. onResume triggers a refresh, so the list reloads whenever the
 * fragment returns to the foreground.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.FindAttention;
import com.dornenex.nutritionscale.entity.Report;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityClockInDetailsActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseFragment;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

public class CommunityAttentionFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshLayout_attr)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    private FindAttentionAdapter mAdapter;
    private ClassicsHeader mClassicsHeader; //经典头布局
    /**
     * pageNo is 1-based and is reset to 1 on each refresh. totalPage is 0 until the first list
     * reply arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalPage;
    /**
     * Created with the field initialisers, so it exists before any request is sent.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        mAdapter = new FindAttentionAdapter();
        recycler.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recycler.setLayoutManager(layoutManager);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        // The header is read back after being set so the fragment can format its "last updated"
        // time.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh animation, which ends up calling onRefresh and reloads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 举报用户
     */
    private void report(String userPhone, String userAccount, String hId, String Type) {
        // The reply arrives in the handler as a Report (case 38).
        CommunityApi.getSingleton().report(CommonData.COMMUNITY_ATTENTION_REPORT, userPhone, userAccount, hId, Type, settingManager.getToken(), handler);
    }

    /**
     * 我的关注 查看用户打卡列表
     */
    private void checkFollowInfo(int pageNo, int pageSize) {
        // Page number and size are sent as strings. The reply arrives in the handler as
        // FindAttention.ContentBean (case 37).
        CommunityApi.getSingleton().checkFollowInfo(CommonData.COMMUNITY_ATTENTION__USER_INFO, pageNo + "", pageSize + "", settingManager.getPhoneNumber(), settingManager.getToken(), handler);
    }

    /**
     * 返回布局ID
     */
    private int getLayoutId() {
        return R.layout.fragment_attention;
    }

    /**
     * @param userPhone   当前用户的帐号phone
     * @param userAccount 需要关注的用户帐号accont
     */
    private void follow(String userPhone, String userAccount) {
        // The reply arrives in the handler as CommunityAttention (case 22).
        CommunityApi.getSingleton().follow(CommonData.COMMUNITY_ATTENTION, userPhone, userAccount, settingManager.getUid(), settingManager.getToken(), handler);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvFocusOn: //关注按钮
                // Only checks that the list is non-empty before reading the account at the clicked
                // position.
                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    follow(settingManager.getPhoneNumber(), mAdapter.getData().get(position).getUserAccont());
                }
                break;
            case R.id.llClickDetail: //点击全部item
            // Both the whole row and its action area open the same detail screen.
            case R.id.ll_action:
                if (mAdapter.getData() != null && mAdapter.getData().size() > position) {
                    Intent intent = new Intent(getActivity(), CommunityClockInDetailsActivity.class);
                    // The detail screen receives the check-in id under "uid", plus the current
                    // phone, the entry type and the creator's account.
                    intent.putExtra("uid", mAdapter.getData().get(position).getHitCardId() + "");
                    intent.putExtra("phone", settingManager.getPhoneNumber());
                    intent.putExtra("type", mAdapter.getData().get(position).getType() + "");
                    intent.putExtra("createAccount", mAdapter.getData().get(position).getUserAccont());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tvKnowledgeMore:  //更多的按钮
                // Passes the entry's phone, account, id and type on to the dialog, which uses them
                // only if "举报" is chosen.
                showDialog(settingManager.getPhoneNumber(), mAdapter.getData().get(position).getUserAccont(), String.valueOf(mAdapter.getData().get(position).getHitCardId()), String.valueOf(mAdapter.getData().get(position).getType()));
                break;

        }
    }

    private void getAttentionUser(CommunityAttention mAttention) {

        if (mAttention != null) {
            // Any status other than 200 just shows the server message.
            if (mAttention.getStatus() != 200)
                ToastUtil.show(getActivity(), mAttention.getMsg());
            if (mAttention.getStatus() == 200) {
                // A followState of 1 means the user is now followed. Any other value is treated as
                // an unfollow.
                if (mAttention.getContent().getFollowState() == 1) {
//                    关注成功
                    ToastUtil.show(getActivity(), mAttention.getMsg());
                } else {
//                    取消关注成功
                    ToastUtil.show(getActivity(), mAttention.getMsg());
                    // An unfollow triggers a refresh so the list can reload from page 1.
                    if (refreshLayout != null)
                        refreshLayout.autoRefresh();

                }
            }
        }
    }

    /**
     * The server message is shown whatever the status.
     */
    private void getReportUser(Report mReport) {
        if (mReport != null) {
            if (mReport.getStatus() == 200) {
                ToastUtil.show(getActivity(), mReport.getMsg());
            } else {
                ToastUtil.show(getActivity(), mReport.getMsg());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls recycler, refreshLayout and tvNetWorkError.
        // Handler messages that arrive later see those nulls.
        ButterKnife.unbind(this);
    }

    /**
     * 显示dialog
     */
    private void showDialog(String userPhone, String userAccount, String hId, String Type) {
        new CircleDialog.Builder(getActivity())
                .setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog has a single item, so only position 0 sends a report.
                        switch (position) {
                            case 0:
                                report(userPhone, userAccount, hId, Type);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is advanced even when no request follows. With totalPage 3 and a 4th pull, pageNo
        // becomes 4, no request is sent and the footer shows no more data. The next refresh sets
        // pageNo back to 1.
        pageNo++;
        LogUtil.e("****pageNo-->" + pageNo + "****totalPage-->" + totalPage);
        if (pageNo <= totalPage) {
            checkFollowInfo(pageNo, pageSize);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data flag set on the last page, so load-more works again after a
        // refresh.
        refreshLayout.setNoMoreData(false);
        if (mAdapter != null && mAdapter.getData() != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        checkFollowInfo(pageNo, pageSize);
    }

    /**
     * Holds the fragment weakly, so a reply that arrives after the fragment is released finds null
     * and is dropped.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<CommunityAttentionFragment> ref;

        PreviewHandler(CommunityAttentionFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityAttentionFragment fragment = ref.get();
            // Replies are ignored while the fragment is hidden or its activity is gone or
            // finishing.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 38: //关注页面 用户举报
                    Report mReport = (Report) msg.obj;
                    if (mReport != null) {
                        getReportUser(mReport);
                    }

                    break;
                case 37: //关注页面 我的关注 用户列表
                    // The views are null after onDestroyView, so list replies are skipped then.
                    if (fragment.refreshLayout == null || fragment.tvNetWorkError == null) {
                        break;
                    }
                    FindAttention.ContentBean mFindAttentionContent = (FindAttention.ContentBean) msg.obj;
                    // totalPage comes from every list reply, and onLoadMore compares against it
                    // before each request.
                    fragment.totalPage = mFindAttentionContent.getTotalPage();
                    LogUtil.e("****pageNo-->" + fragment.pageNo + "****totalPage-->" + fragment.totalPage);
                    if (mFindAttentionContent.getResults() != null && !mFindAttentionContent.getResults().isEmpty()) {
                        fragment.tvNetWorkError.setVisibility(View.GONE);
                        // Page 1 replaces the whole list. Later pages are appended.
                        if (fragment.pageNo == 1) {
                            fragment.mAdapter.setNewData(mFindAttentionContent.getResults());
                            fragment.refreshLayout.setNoMoreData(false);
                            fragment.refreshLayout.finishRefresh();
                            fragment.tvNetWorkError.setVisibility(View.GONE);
                        } else {
                            // With totalPage 3, page 2 is appended and the footer stays ready for
                            // more. Page 3 is appended and the footer switches to no more data.
                            if (fragment.pageNo < fragment.totalPage) {
                                fragment.mAdapter.addData(mFindAttentionContent.getResults());
                                fragment.refreshLayout.finishLoadMore();
                            } else if (fragment.pageNo == fragment.totalPage) {
                                fragment.mAdapter.addData(mFindAttentionContent.getResults());
                                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                                fragment.refreshLayout.setEnableRefresh(true);
                            }
                        }
                    } else {
                        // An empty or missing result ends both the refresh and the load-more
                        // animations and shows "没有关注的人", on any page.
                        fragment.refreshLayout.finishRefresh();
                        fragment.refreshLayout.finishLoadMore();
                        fragment.tvNetWorkError.setVisibility(View.VISIBLE);
                        fragment.tvNetWorkError.setText("没有关注的人");
                    }
                    break;
                case 22: //关注页面 关注按钮
                    CommunityAttention mAttention = (CommunityAttention) msg.obj;
                    if (mAttention != null) {
                        getAttentionUser(mAttention);
                    }
                    break;
            }
        }
    }
}
