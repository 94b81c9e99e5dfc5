/*
 * Shows one weight-loss knowledge article and lets the user like, collect, share, follow its
 * author and reach its comments. initView reads the launch extras and builds a list whose header
 * holds the article views and whose footer links to all comments. initData then requests the
 * details. Every CommunityApi call replies through PreviewHandler, which dispatches on msg.what
 * and fills the views or updates the like and collection flags. A return from the comments screen
 * (request 1040) triggers a full refresh. Leaving the screen posts a KnowledgeBean on EventBus
 * with the latest comment, like and read counts and the position the caller sent.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ClockInDetailsAdapter;
import com.dornenex.nutritionscale.adapter.CommentsPraiseListAdapter;
import com.dornenex.nutritionscale.adapter.CommunityLoseWeightBasisKnowledgeDetailAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityClockInDetailsLikeUserIcon;
import com.dornenex.nutritionscale.entity.CommunityComment;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;
import com.dornenex.nutritionscale.entity.CommunityKnowledgeDetailsResponseSuccess;
import com.dornenex.nutritionscale.entity.CommunityLike;
import com.dornenex.nutritionscale.entity.CommunityPraiseResponse;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.SendCommunityCollectionResponseSuccess;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ResourceUtils;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区 ---  减肥基础知识详情
 */
public class CommunityLoseWeightBasisKnowledgeDetailActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    /**
     * Single handler passed to every CommunityApi request; created first in initView so it exists
     * before any request is made.
     */
    private PreviewHandler handler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void findViews() {
        initView();
    }

    /**
     * Must run before initData, which uses mClockInDetailsAdapter created here; it also expects
     * the launching intent to carry an extras bundle for kid, account and type.
     */
    private void initView() {
        handler = new PreviewHandler(this);
        // Non-focusable and without a cursor, so tapping the box reaches onViewClicked and opens
        // the comments list instead of raising the keyboard.
        etContent.setFocusable(false);
        etContent.setCursorVisible(false);
        etContent.setHint("交流想法");
        initTitleView();
        initRefreshView();
        userPhone = settingManager.getPhoneNumber();
        kid = getIntent().getExtras().getString("kid");
        account = getIntent().getExtras().getString("account");
        type = getIntent().getExtras().getString("type");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        userId = getIntent().getLongExtra("uid", 0);
        // The fallback is the field's current value, 0 on first launch; this position is echoed
        // back in KnowledgeBean and to the comments screen so the caller can find its row.
        position = getIntent().getIntExtra("position", position);
        mainUid = settingManager.getMainUid();
        phoneNumber = settingManager.getPhoneNumber();
        mData = new ArrayList<>();
        mClockInDetailsAdapter = new ClockInDetailsAdapter(1, this);
        // Header and footer are inflated with no parent and handed to the adapter, which places
        // them around the comment rows.
        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.community_lose_weight_basis_knowledge_dateil_activity_headview, null);
        mClockInDetailsAdapter.setHeaderView(headView);
        // Runs after title is read from the intent, because initHeadView writes title into
        // tvKnowledgeTitle.
        initHeadView(headView);
        TextView footView = (TextView) getLayoutInflater().inflate(R.layout.community_lose_weight_basis_knowledge_dateil_activity_footview, null);
        mClockInDetailsAdapter.setFooterView(footView);
        initFootView(footView);
        recyclerLoseWeightKonwledgeDateil.setAdapter(mClockInDetailsAdapter);
        recyclerLoseWeightKonwledgeDateil.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds the title bar: the right button shares the article, the left button reports counts
     * back and closes.
     */
    private void initTitleView() {
        new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.back_writ)
                .setRightImageRes(R.mipmap.btn_share_h)
                .setMiddleTitleText("知识详情")
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 右上角点击事件
                        if (communityKnowledgeDetailsResponseSuccess != null) {
                            ShareUtil.getInstance().showShareWindow(CommunityLoseWeightBasisKnowledgeDetailActivity.this,
                                    title,
                                    CommonData.shareKnowledge(kid, userPhone, type, account),
                                    content, communityKnowledgeDetailsResponseSuccess.getObj().getKnowledgeImageUrl());
                        }
                        clickEventCallBack(getString(R.string.ST113_knowledge_share_TIMES));
                    }

                })
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same payload as onBackPressed, so both exits report the latest counts;
                        // the two empty lists are sent fresh each time.
                        EventBus.getDefault().post(new KnowledgeBean(commentCount, position, likeCount, readCount, new ArrayList<>(), new ArrayList<>()));
                        finish();
                    }
                });
        etContent.setHint("交流想法");
    }

    private void initRefreshView() {
        refreshKnowledgeDetails.setRefreshHeader(new ClassicsHeader(this));
        refreshKnowledgeDetails.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refreshKnowledgeDetails.getRefreshHeader();
        // Pull-down header shows its last update time in this month-day hour:minute pattern.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }


    /**
     * Finds the header's views, wires their clicks and fills the title; the like and collection
     * flags start at 0 until the details reply sets them.
     */
    private void initHeadView(View headView) {
        tvKnowledgecCollection = (TextView) headView.findViewById(R.id.tv_knowledgecCollection);
        tvKnowledgecCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label is both the single dialog item and the key
                // showDialogLikeAndCollection uses to choose the collection branch.
                likeAndCollAtion = "取消收藏";
                // Optimistic toggle: collection 0 becomes 1 and the request goes out at once; 1
                // becomes 0 and the user must confirm first, and cancelling puts it back to 1. The
                // reply then resets the flag from the server's collectState through
                // refreshTvKnowledgecCollection.
                if (collection == 0) {
                    collection = 1;
                    collection();
                } else {
                    collection = 0;
                    showDialogLikeAndCollection(likeAndCollAtion);
                }
                clickEventCallBack(getString(R.string.ST91_play_Knowledgecollection_TIMES));
            }
        });
        tvFocusOn = (TextView) headView.findViewById(R.id.tvFocusOn);
        tvTime = (TextView) headView.findViewById(R.id.tvTime);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        ivDetailsAboutThePicture = (ImageView) headView.findViewById(R.id.ivDetailsAboutThePicture);
        tvKnowledgeTitle = (TextView) headView.findViewById(R.id.tv_knowledge_title);
        tvReading = (TextView) headView.findViewById(R.id.tv_reading);
        tvTheTextKnowledge = (TextView) headView.findViewById(R.id.tvTheTextKnowledge);
        ivKnowledgeDetails = (ImageView) headView.findViewById(R.id.ivKnowledgeDetails);
        tvKnowledgeDetails = (TextView) headView.findViewById(R.id.tvKnowledgeDetails);
        llKnowledgeLike = (LinearLayout) headView.findViewById(R.id.ll_knowledgeLike);
        tvKnowledgeLike = (TextView) headView.findViewById(R.id.tv_knowledgeLike);
        llKnowledgecCollection = (LinearLayout) headView.findViewById(R.id.ll_knowledgecCollection);
        llPraiseBar = (LinearLayout) headView.findViewById(R.id.ll_praise_bar);
        tvPraiseNum = (TextView) headView.findViewById(R.id.tv_praise_num);
        recycler = (RecyclerView) headView.findViewById(R.id.recycler);
        tvTotalComments = (TextView) headView.findViewById(R.id.tv_total_comments);
        tvFocusOn.setOnClickListener(this);
        llKnowledgecCollection.setOnClickListener(this);
        llKnowledgeLike.setOnClickListener(this);
        llPraiseBar.setOnClickListener(this);
        tvKnowledgeTitle.setText(title);
        initPraiseList();

    }

    private void initFootView(TextView footView) {
        tvViewAllComments = (TextView) footView.findViewById(R.id.tv_view_all_comments);
        tvViewAllComments.setOnClickListener(this);
    }

    /**
     * No argument tells collect from uncollect, so the same request serves both and the resulting
     * state is read only from the reply in case 24.
     */
    private void collection() {
        CommunityApi.sendCommunityCollection(CommonData.SEND_COMMUNITY_COLLECTION,
                kid,
                settingManager.getMainUid(),
                "2",
                settingManager.getPhoneNumber(),
                handler);
    }

    /**
     * The parameter shadows the field type. "取消点赞" sends the like request; any other label sends
     * the collection request. Cancelling restores the flag the click handler changed, like or
     * collection, to 1.
     */
    private void showDialogLikeAndCollection(final String type) {
        new CircleDialog.Builder(this)
                .setItems(new String[]{type}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (type.equals("取消点赞")) {
                            praise();
                        } else {
                            collection();
                        }
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("取消点赞")) {
                            like = 1;
                        } else {
                            collection = 1;
                        }
                    }
                }).show();
    }

    /**
     * The adapter keeps the praiseImgUrlList instance itself, so refreshViewForPraise must change
     * that list in place; assigning a new list would leave the adapter showing the old avatars.
     */
    private void initPraiseList() {
        commentsPraiseListAdapter = new CommentsPraiseListAdapter(praiseImgUrlList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(commentsPraiseListAdapter);
    }

    /**
     * Like and unlike use the same call; the new state comes back in case 81. userId is sent as
     * text, e.g. 0 becomes "0".
     */
    private void praise() {
        CommunityApi.sendPraise(CommonData.COMMUNITY_PRAISE,
                settingManager.getMainUid(),
                settingManager.getPhoneNumber(),
                kid,
                "2",
                userId + "",
                userPhone,
                handler);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_lose_weight_basis_knowledge_dateil_activity;
    }

    @Override
    protected void init() {
        initData();
    }


    @Override
    protected void setListeners() {
        initEvent();
    }

    /**
     * Pull-up loading is switched off, so only pull-down refresh reaches this activity through
     * onRefresh.
     */
    private void initEvent() {
        refreshKnowledgeDetails.setEnableLoadMore(false);
        refreshKnowledgeDetails.setOnRefreshListener(this);
    }

    private void initData() {
        // Child clicks inside comment rows: the comment area opens the full comments list for a
        // result, and the avatar opens that commenter's page.
        mClockInDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_clickEvent:
                        Intent intent = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, CommunityUserCommentsListActivity.class);
                        intent.putExtra("id", kid + "");
                        intent.putExtra("type", "2 ");
                        intent.putExtra("praiseUser", account);
                        intent.putExtra("praiseUserId", userId + "");
                        intent.putExtra("position", position);
                        intent.putExtra("total", totalComments);
                        // Request code 1040 is what onActivityResult matches to reload the details
                        // after the comments screen closes.
                        startActivityForResult(intent, 1040);
                        break;
                    case R.id.iv_DetailsAvatar:
                        if (mClockInDetailsAdapter.getData().isEmpty() || mClockInDetailsAdapter.getData() == null || mClockInDetailsAdapter == null)
                            return;
                        Intent DetailsAvatarintent = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, DynamicActivity.class);
                        // position here is the adapter's row index, not the field of the same
                        // name, which is shadowed in this method.
                        DetailsAvatarintent.putExtra("uid", mClockInDetailsAdapter.getItem(position).getUserInfoId());
                        DetailsAvatarintent.putExtra("userName", mClockInDetailsAdapter.getItem(position).getUserName() + "");
                        DetailsAvatarintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(DetailsAvatarintent);
                        break;
                    default:
                        break;
                }
            }
        });
        // First load of the article; the handler fills the header and the first comments when the
        // reply arrives.
        knowledgeDetails();

    }

    /**
     * Clicks on header and footer views registered with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFocusOn:
                //关注
                follow();
                break;
            case R.id.ll_knowledgeLike:
                likeAndCollAtion = "取消点赞";
                // Not liked yet sends the like straight away; already liked asks for confirmation
                // before unliking.
                if (like == 0) {
                    praise();
                } else {
                    showDialogLikeAndCollection(likeAndCollAtion);
                }
                break;
            case R.id.ll_praise_bar:
                Intent intent = new Intent(this, CommunityUserLikeListActivity.class);
                intent.putExtra("id", kid);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            // Same target as the comment row click, plus knowledgeTag 1, and it also returns
            // through request code 1040.
            case R.id.tv_view_all_comments:
                etContent.setFocusable(false);
                etContent.clearFocus();
                Intent commentsIntent = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, CommunityUserCommentsListActivity.class);
                commentsIntent.putExtra("id", kid + "");
                commentsIntent.putExtra("type", "2 ");
                commentsIntent.putExtra("praiseUser", account);
                commentsIntent.putExtra("praiseUserId", userId + "");
                commentsIntent.putExtra("position", position);
                commentsIntent.putExtra("total", totalComments);
                commentsIntent.putExtra("knowledgeTag", 1);
                startActivityForResult(commentsIntent, 1040);
                break;
            default:
                break;
        }
    }

    /**
     * The reply type CommunityKnowledgeDetailsResponseSuccess is read in the handler's case 51.
     */
    private void knowledgeDetails() {
        String uid = settingManager.getMainUid();
        CommunityApi.knowledgeDetails(CommonData.VIEW_KNOWLEDGE_DETAILS, kid, uid, "2", handler);
    }

    /**
     * Any result for 1040, whatever resultCode is, queues message 21, which clears mData and
     * starts an automatic refresh, so counts changed on the comments screen show here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1040:
                Message message = handler.obtainMessage();
                message.what = 21;
                handler.sendMessage(message);

                break;
        }
    }

    /**
     * super finishes the activity first; the event is still posted afterwards with the same counts
     * and position as the title back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new KnowledgeBean(commentCount, position, likeCount, readCount, new ArrayList<>(), new ArrayList<>()));
    }

    /**
     * A collectState of 1 shows the collected style; any other value, 0 or otherwise, shows the
     * uncollected style. The collection flag is synced either way so the next tap toggles from the
     * server's state.
     */
    private void refreshTvKnowledgecCollection(int collectState) {
        if (collectState == 1) {
            collection = 1;
            tvKnowledgecCollection.setBackgroundResource(R.drawable.guanzhu_bg);
            tvKnowledgecCollection.setTextColor(ResourceUtils.getColor(this, android.R.color.white));
            tvKnowledgecCollection.setText(R.string.already_collected);

        } else {
            collection = 0;
            tvKnowledgecCollection.setBackgroundResource(R.drawable.details_tvtime_bg_color);
            tvKnowledgecCollection.setTextColor(ResourceUtils.getColor(this, R.color.col_54c27b));
            tvKnowledgecCollection.setText(R.string.collect);
        }
    }

    /**
     * praiseState 0 shows the unliked icon and sets like to 0; any other value shows the liked
     * one. A null avatar list keeps the previous avatars, while an empty one hides the bar. For
     * example, three URLs with praiseCount 12 shows the bar with "12".
     */
    private void refreshViewForPraise(List<String> praiseUserImageArr, int praiseState, int praiseCount) {
        if (praiseState == 0) {
            like = 0;
            tvKnowledgeLike.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(this, R.mipmap.ic_zsxq_zan_normal), null, null);
            tvKnowledgeLike.setText(R.string.praise);
        } else {
            like = 1;
            tvKnowledgeLike.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(this, R.mipmap.ic_zsxq_zan_selected), null, null);
            tvKnowledgeLike.setText(R.string.cancel_praise);
        }
        if (praiseUserImageArr != null) {
            praiseImgUrlList.clear();
            praiseImgUrlList.addAll(praiseUserImageArr);
        }
        if (praiseImgUrlList.isEmpty()) {
            llPraiseBar.setVisibility(View.GONE);
        } else {
            llPraiseBar.setVisibility(View.VISIBLE);
            commentsPraiseListAdapter.notifyDataSetChanged();
            tvPraiseNum.setText(praiseCount + "");
        }
    }

    /**
     * Shows at most four comments: six comments give the first four, four or fewer are all shown.
     * commentlist must not be null since its size is read first. commentCount is kept in
     * totalComments for the comments screen.
     */
    private void refreshViewForComment(List<CommunityComment> commentlist, int commentCount) {
        commentList.clear();
        if (commentlist.size() > 4) {
            commentList.add(commentlist.get(0));
            commentList.add(commentlist.get(1));
            commentList.add(commentlist.get(2));
            commentList.add(commentlist.get(3));
        } else {
            commentList.addAll(commentlist);
        }
        mClockInDetailsAdapter.setNewData(commentList);
        // With no comments the footer invites commenting instead of offering to view all.
        if (commentList.isEmpty()) {
            tvViewAllComments.setText(R.string.comment);
        } else {
            tvViewAllComments.setText(R.string.view_all_comments);
        }
        tvTotalComments.setText(String.format(getString(R.string.total_comments), commentCount + ""));
        totalComments = commentCount;
    }

    /**
     * Reached through the ViewBinder's click listeners on etContent and tvSend.
     */
    @OnClick({R.id.etContent, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // etContent cannot take focus, so tapping it opens the comments list for result rather
            // than typing here.
            case R.id.etContent:
                etContent.setFocusable(false);
                etContent.clearFocus();
                Intent commentsIntent = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, CommunityUserCommentsListActivity.class);
                commentsIntent.putExtra("id", kid + "");
                commentsIntent.putExtra("type", "2 ");
                commentsIntent.putExtra("praiseUser", account);
                commentsIntent.putExtra("praiseUserId", userId + "");
                commentsIntent.putExtra("position", position);
                commentsIntent.putExtra("total", totalComments);
                commentsIntent.putExtra("knowledgeTag", 1);

                startActivityForResult(commentsIntent, 1040);
                break;
            case R.id.tvSend:
                // Trimmed text is checked, so input of only spaces counts as empty and gets a
                // toast; the keyboard is closed in both cases.
                String s = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    comments(s);
                } else {
                    ToastUtil.show(CommunityLoseWeightBasisKnowledgeDetailActivity.this, "不能为空");
                }
                closeInputMethod();
                break;
        }
    }

    private void comments(String contentText) {
        // Unlike the other requests, which pass the literal "2", this one sends the type taken
        // from the launch intent.
        CommunityApi.sendComments(CommonData.SEND_COMMUNITY_COMMENTS, mainUid, phoneNumber, kid, type, "" + userId, account, contentText, handler);

    }

    /**
     * The keyboard is hidden via the focused view's window token; with nothing focused there is
     * nothing to hide.
     */
    private void closeInputMethod() {
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is increased before the check: with totalPage 3, going from page 3 to 4 ends
        // loading with no more data. totalPage is 0 until case 36 sets it.
        pageNo++;
        if (pageNo <= totalPage) {
            knowledgeDetails();
        } else {
            refreshKnowledgeDetails.finishLoadMoreWithNoMoreData();
            refreshKnowledgeDetails.finishLoadMore();
        }
    }

    /**
     * Resets the comment pages and reloads the article; finishRefresh is called from the handler's
     * cases 51 and 36.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mData.clear();
        pageNo = 1;
        knowledgeDetails();
    }

    /**
     * 关注
     */
    private void follow() {
        CommunityApi.follow(CommonData.COMMUNITY_ATTENTION,
                settingManager.getPhoneNumber(),
                account,
                settingManager.getUid(),
                settingManager.getToken(),
                handler);
    }

    /**
     * Static with a weak reference, so queued replies do not keep a closed activity alive;
     * messages arriving after it is gone or finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityLoseWeightBasisKnowledgeDetailActivity> ref;

        PreviewHandler(CommunityLoseWeightBasisKnowledgeDetailActivity activity) {
            ref = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final CommunityLoseWeightBasisKnowledgeDetailActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 51:
                    // Replies after the views are released are ignored.
                    if (activity.tvFocusOn == null) return;
                    activity.communityKnowledgeDetailsResponseSuccess = (CommunityKnowledgeDetailsResponseSuccess) msg.obj;
                    // Only a 200 reply fills the views; otherwise the refresh indicator is still
                    // stopped below.
                    if (activity.communityKnowledgeDetailsResponseSuccess.getMsg() == 200) {
                        Glide.with(activity.mContext).load(activity.communityKnowledgeDetailsResponseSuccess.getObj().getUserHeadImage()).apply(GlideUtil.getHeadOptions(activity.settingManager)).into(activity.ivDetailsAboutThePicture);

                        // The two branches differ only in hiding the article image when its URL is
                        // null or empty; both then set the collection and like state.
                        if (activity.communityKnowledgeDetailsResponseSuccess.getObj().getKnowledgeImageUrl() != null && !activity.communityKnowledgeDetailsResponseSuccess.getObj().getKnowledgeImageUrl().equals("")) {
                            activity.refreshTvKnowledgecCollection(activity.communityKnowledgeDetailsResponseSuccess.getObj().getCollectionState());
                            activity.refreshViewForPraise(activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseUserImageArr(), activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseState(), activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseCount());
                        } else {
                            activity.ivKnowledgeDetails.setVisibility(View.GONE);
                            activity.refreshTvKnowledgecCollection(activity.communityKnowledgeDetailsResponseSuccess.getObj().getCollectionState());
                            activity.refreshViewForPraise(activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseUserImageArr(), activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseState(), activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseCount());
                        }

                        activity.likeCount = activity.communityKnowledgeDetailsResponseSuccess.getObj().getPraiseCount();
                        // readCount counts this visit: a readingQuantity of 41 shows 41 on screen
                        // but reports 42 back through KnowledgeBean.
                        activity.readCount = activity.communityKnowledgeDetailsResponseSuccess.getObj().getReadingQuantity() + 1;
                        activity.tvReading.setText(String.format(activity.getString(R.string.reading), activity.communityKnowledgeDetailsResponseSuccess.getObj().getReadingQuantity() + ""));
                        activity.tvName.setText(activity.communityKnowledgeDetailsResponseSuccess.getObj().getUserName());
                        activity.tvTime.setText(DateUtil.formatDate1(activity.communityKnowledgeDetailsResponseSuccess.getObj().getCreateTime()));

                        RichText.fromHtml(activity.communityKnowledgeDetailsResponseSuccess.getObj().getContent())
                                .scaleType(ImageHolder.ScaleType.fit_auto)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(activity.tvTheTextKnowledge);

                        // The count shown comes from the reply, not from the list, which may hold
                        // fewer comments than commentCount.
                        List<CommunityComment> commentList = activity.communityKnowledgeDetailsResponseSuccess.getObj().getCommentlist();
                        activity.commentCount = activity.communityKnowledgeDetailsResponseSuccess.getObj().getCommentCount();
                        activity.refreshViewForComment(commentList, activity.communityKnowledgeDetailsResponseSuccess.getObj().getCommentCount());
                    }
                    activity.refreshKnowledgeDetails.finishRefresh();
                    break;
                // Like reply: updates likeCount and the header from the returned state and
                // avatars. No status check is made here.
                case 81:
                    CommunityPraiseResponse communityPraiseResponse = (CommunityPraiseResponse) msg.obj;
                    activity.likeCount = communityPraiseResponse.getObj().getPraiseCount();
                    activity.refreshViewForPraise(communityPraiseResponse.getObj().getPraiseImageArr(), communityPraiseResponse.getObj().getPraiseState(), communityPraiseResponse.getObj().getPraiseCount());
                    break;

                // Comment page reply: pages are appended to mData, and a new adapter over the
                // whole list is built each time.
                case 36:
                    if (activity.refreshKnowledgeDetails == null) return;
                    activity.refreshKnowledgeDetails.finishLoadMore();
                    activity.refreshKnowledgeDetails.finishRefresh();
                    CommunityHitCardCommentMessage.ObjBean data1 = (CommunityHitCardCommentMessage.ObjBean) msg.obj;
                    activity.totalPage = data1.getTotalPage();
                    activity.mHitCardCommentMessageResult = (ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean>) data1.getResults();
                    if (activity.mHitCardCommentMessageResult.size() > 0) {

                        for (int i = 0; i < activity.mHitCardCommentMessageResult.size(); i++) {
                            activity.mData.add(activity.mHitCardCommentMessageResult.get(i));
                        }
                        activity.mAdapter = new CommunityLoseWeightBasisKnowledgeDetailAdapter(activity.mData);
                        // This replaces mClockInDetailsAdapter on the list, and with it the header
                        // and footer that adapter carries.
                        activity.recyclerLoseWeightKonwledgeDateil.setAdapter(activity.mAdapter);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mAdapter.count(data1.getTotalRecord());
                        if (activity.recyclerLoseWeightKonwledgeDateil.getVisibility() == View.GONE) {
                            activity.recyclerLoseWeightKonwledgeDateil.setVisibility(View.VISIBLE);
                        }
                        // A row tap opens the commenter's profile, passing uid as text and the
                        // account name.
                        activity.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(activity.getBaseContext(), CommunityPersonDataActivity.class);
                                LogUtil.v("*******uid*******" + activity.mHitCardCommentMessageResult.get(position).getUid());
                                intent.putExtra("uid", activity.mHitCardCommentMessageResult.get(position).getUid() + "");
                                intent.putExtra("account", activity.mHitCardCommentMessageResult.get(position).getUserAccount());
                                LogUtil.v("*******uid*******" + activity.mHitCardCommentMessageResult.get(position).getUid());
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        // An empty page hides the list.
                        activity.recyclerLoseWeightKonwledgeDateil.setVisibility(View.GONE);

                    }

                    break;
                // Follow reply: state 1 shows followed styling, 0 unfollowed styling; any other
                // state shows followed styling and sets the label text instead of a toast.
                case 22:
                    if (activity.tvFocusOn == null) return;
                    CommunityAttention attention = (CommunityAttention) msg.obj;
                    if (attention.getMsg() == 200) {
                        if (attention.getObj().getFollowState() == 1) {
                            activity.tvFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                            ToastUtil.show(activity.mContext, attention.getTips());
                        } else if (attention.getObj().getFollowState() == 0) {
                            activity.tvFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                            activity.tvFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                            ToastUtil.show(activity.mContext, attention.getTips());
                        } else {
                            activity.tvFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.tvFocusOn.setText("相互关注");

                        }
                    } else {
                        attention.getMsg();
                    }
                    break;
                // This reply changes only the like icon's selected state and the count, not the
                // like flag used by the click handler.
                case 23:
                    if (activity.tvKnowledgeLike == null) return;
                    CommunityLike communityLike = (CommunityLike) msg.obj;
                    if (communityLike.getStatus() == 200) {
                        if (communityLike.getContent().getPraiseState() == 1) {
                            activity.tvKnowledgeLike.setSelected(true);
                            activity.tvPraiseNum.setText(String.valueOf(communityLike.getContent().getPraiseCount()));
                            ToastUtil.show(activity.getBaseContext(), communityLike.getMsg());
                        } else {
                            activity.tvKnowledgeLike.setSelected(false);
                            activity.tvPraiseNum.setText(String.valueOf(communityLike.getContent().getPraiseCount()));
                            ToastUtil.show(activity.getBaseContext(), communityLike.getMsg());
                        }
                    }

                    break;
                // On a non-200 reply the view is left alone, so the flag set by the click stays as
                // it was.
                case 24:
                    if (activity.tvKnowledgecCollection == null) return;
                    SendCommunityCollectionResponseSuccess sendCommunityCollectionResponseSuccess = (SendCommunityCollectionResponseSuccess) msg.obj;
                    if (sendCommunityCollectionResponseSuccess.getMsg() == 200) {
                        activity.refreshTvKnowledgecCollection(sendCommunityCollectionResponseSuccess.getObj().getCollectState());
                    }
                    break;
                // Updates only the displayed like count, from the reply's total record count.
                case 35:
                    //  更新点赞人数
                    if (activity.tvKnowledgeLike == null) return;
                    CommunityClockInDetailsLikeUserIcon.ObjBean likeUserIconObjBean = (CommunityClockInDetailsLikeUserIcon.ObjBean) msg.obj;
                    activity.tvPraiseNum.setText(String.valueOf(likeUserIconObjBean.getTotalRecord()));
                    break;
                // Sent by onActivityResult; autoRefresh leads to onRefresh, which reloads the
                // details.
                case 21:
                    activity.mData.clear();
                    activity.refreshKnowledgeDetails.autoRefresh();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * ---------------------------------------数据---------------------------------------
     */
    private ClassicsHeader mClassicsHeader;
    /**
     * Comment rows collected across pages for mAdapter; cleared on refresh and by message 21.
     */
    private ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean> mData;
    private ClockInDetailsAdapter mClockInDetailsAdapter;
    private CommentsPraiseListAdapter commentsPraiseListAdapter;
    RecyclerView recycler;
    TextView tvTotalComments;
    TextView tvViewAllComments;
    /**
     * Up to four comments shown under the article; refilled in place by refreshViewForComment.
     */
    private List<CommunityComment> commentList = new ArrayList<>();
    /**
     * Shared with commentsPraiseListAdapter, so it must only ever be changed in place.
     */
    private List<String> praiseImgUrlList = new ArrayList<>();
    TextView tvFocusOn;
    TextView tvTime;
    TextView tvName;
    ImageView ivDetailsAboutThePicture;
    TextView tvKnowledgeTitle;
    TextView tvReading;
    TextView tvKnowledgeDetails;
    LinearLayout llKnowledgeLike;
    TextView tvKnowledgeLike;
    LinearLayout llKnowledgecCollection;
    TextView tvKnowledgecCollection;
    LinearLayout llPraiseBar;
    TextView tvPraiseNum;
    TextView tvTheTextKnowledge;
    ImageView ivKnowledgeDetails;
    /**
     * Total comment count from the last details reply, passed as "total" to the comments screen.
     */
    private int totalComments;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * 1 when the user has liked the article, else 0; set by the click handlers and by
     * refreshViewForPraise.
     */
    private int like;
    /**
     * 1 when collected, else 0; set optimistically by taps and corrected by
     * refreshTvKnowledgecCollection.
     */
    private int collection;
    private String kid = "";
    private String account = "";
    private String type = "";
    /**
     * Row position from the caller, returned unchanged in KnowledgeBean.
     */
    private int position;
    private int likeCount;
    private long userId;
    private String mainUid;
    private String userPhone = "";
    private String title = "";
    private String content = "";
    private int totalPage;
    private int readCount;
    private CommunityKnowledgeDetailsResponseSuccess communityKnowledgeDetailsResponseSuccess;
    private ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean> mHitCardCommentMessageResult;
    @Bind(R.id.recycler_Lose_Weight_konwledge_Dateil)
    RecyclerView recyclerLoseWeightKonwledgeDateil;
    @Bind(R.id.tvSend)
    TextView tvSend;
    private CommunityLoseWeightBasisKnowledgeDetailAdapter mAdapter;
    @Bind(R.id.refresh_KnowledgeDetails)
    SmartRefreshLayout refreshKnowledgeDetails;
    @Bind(R.id.etContent)
    EditText etContent;
    private String phoneNumber;
    /**
     * Label last chosen for the confirmation dialog; also selects which request the dialog sends.
     */
    private String likeAndCollAtion = "";
    private int commentCount;
}
