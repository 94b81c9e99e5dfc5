/*
 * Shows one community knowledge item: a header with author, rich-text body, image, praise and
 * collect controls, a short comment preview, and a footer link to the full comment list. initData
 * reads the item's keys from the launching intent and builds the header and footer into
 * clockInAdapter, and initListener sends the first detail request. Every network call is given
 * uiHandler, whose handleMessage switches on the message code, casts msg.obj to the matching reply
 * type and updates fields and views on the activity it holds weakly. The praise and collect states
 * live in praiseState and collectState and are rewritten from each reply. On leaving, the counts
 * are posted on EventBus as a KnowledgeBean.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ClockInDetailsAdapter;
import com.dornenex.nutritionscale.adapter.CommentsPraiseListAdapter;
import com.dornenex.nutritionscale.adapter.CommunityLoseWeightBasisKnowledgeDetailAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityClockInDetailsLikeUserIcon;
import com.dornenex.nutritionscale.entity.CommunityComment;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;
import com.dornenex.nutritionscale.entity.CommunityKnowledgeDetailsResponseSuccess;
import com.dornenex.nutritionscale.entity.CommunityLike;
import com.dornenex.nutritionscale.entity.CommunityPraiseResponse;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.SendCommunityCollectionResponseSuccess;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zzhoujay.richtext.ImageHolder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.ColorUtils;
import unnamed.CommunityApi;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zzhoujay.richtext.RichTextConfig;
import unnamed.ShareManager;
import com.zzhoujay.richtext.RichText;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/**
 * Serves as the click listener for the header controls and the footer link, and as the refresh
 * listener of refreshKnowledgeDetails.
 */
public class CommunityLoseWeightBasisKnowledgeDetailActivity extends CommunityBaseActivity
        implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    @Bind(R.id.recycler_Lose_Weight_konwledge_Dateil)
    RecyclerView recyclerLoseWeightKonwledgeDateil;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.refresh_KnowledgeDetails)
    SmartRefreshLayout refreshKnowledgeDetails;

    /**
     * Never edited in place: initData makes it unfocusable, and onViewClicked turns a tap on it
     * into opening the full comment list.
     */
    @Bind(R.id.etContent)
    EditText etContent;
    private String loginUserId;
    private String sessionKey;
    /**
     * Comment pages accumulated from message 36; cleared by onRefresh and by message 21 so a
     * reload starts from an empty list.
     */
    private ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean> resultList;
    private CommunityLoseWeightBasisKnowledgeDetailAdapter detailAdapter;
    /**
     * Page count from the most recent message 36; onLoadMore stops asking once pageNo passes it.
     */
    private int totalPage;
    /**
     * Holds only the latest page, which is then appended to resultList.
     */
    private ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean> pageResults;
    private ClockInDetailsAdapter clockInAdapter;
    private TextView readingText;
    private TextView contentText;
    private ImageView knowledgeImage;
    private LinearLayout likeLayout;
    private LinearLayout collectionLayout;
    private LinearLayout praiseBar;
    private TextView praiseNumText;
    private RecyclerView praiseRecycler;
    private TextView totalCommentsText;
    private CommentsPraiseListAdapter praiseListAdapter;
    private TextView collectionText;
    private TextView focusText;
    private TextView timeText;
    private TextView nameText;
    private ImageView avatarImage;
    private TextView titleText;
    private TextView likeText;

    /**
     * Preview rows given to clockInAdapter; updateComments keeps at most the first four comments
     * of a reply.
     */
    private List<CommunityComment> commentList = new ArrayList<>();
    /**
     * Total from the detail reply; sent as the "total" extra when the full comment list is opened.
     */
    private int totalComments;
    /**
     * Passed to praiseListAdapter at construction; updatePraiseBar refills it in place and then
     * notifies that adapter.
     */
    private List<String> praiseUserImages = new ArrayList<>();
    private String knowledgeId = "";
    private String account = "";
    private String type = "";
    /**
     * 1-based page counter, reset by onRefresh and advanced by onLoadMore.
     */
    private int pageNo = 1;
    private String accessKey = "";
    private String title = "";
    private String content = "";

    /**
     * Last detail reply; until it is set the share button records its event but shows no share
     * dialog.
     */
    private CommunityKnowledgeDetailsResponseSuccess detailResponse;
    /**
     * Author id from the intent, 0 when the extra is missing; sent as a string with praise, follow
     * and comment requests.
     */
    private long uid;
    /**
     * commentCount, praiseCount and readingCount, together with position, are the values the
     * KnowledgeBean carries back when the screen is left.
     */
    private int commentCount;
    /**
     * Index handed in by the launching screen, 0 when missing; it is only echoed back in extras
     * and in the KnowledgeBean.
     */
    private int position;
    private int readingCount;
    private int praiseCount;

    private ClassicsHeader classicsHeader;

    /**
     * Label of the cancel action offered by showActionDialog; it is set on each like or collect
     * tap.
     */
    private String pendingAction = "";
    /**
     * Created in initData. Each request method passes this screen's own handler, so replies come
     * back to this instance.
     */
    private ActivityHandler uiHandler;

    /**
     * 0 means not praised, 1 praised; it chooses between sending a praise at once and asking for
     * confirmation first. updatePraiseBar and the dialog's cancel button set it.
     */
    private int praiseState;
    /**
     * 0 means not collected, 1 collected; the collect tap sets it to 1 before sending, so a quick
     * second tap asks for confirmation instead of sending again.
     */
    private int collectState;
    private TextView viewAllComments;

    @Override
    public int getLayoutId() {
        return R.layout.community_lose_weight_basis_knowledge_dateil_activity;
    }

    @Override
    public void initData() {
        // The handler must exist before any request is made, because every request method passes
        // it to CommunityApi.
        uiHandler = new ActivityHandler(this);
        // Unfocusable and without a cursor, so a tap never raises the keyboard here; the hint
        // reads "share your thoughts".
        etContent.setFocusable(false);
        etContent.setCursorVisible(false);
        etContent.setHint("交流想法");
        // 标题
        setupTitleBar();
        // 头部刷新初始化
        setupRefreshHeader();
        accessKey = settingManager.getPhoneNumber();
        // The launcher must supply extras, since bundle is read without a null check; kid, account
        // and type identify the item for every request.
        Bundle bundle = getIntent().getExtras();
        knowledgeId = bundle.getString("kid");
        account = bundle.getString("account");
        type = bundle.getString("type");
        // 知识标题
        title =getIntent().getStringExtra("title");

        content = getIntent().getStringExtra("content");

        uid = getIntent().getLongExtra("uid", 0);
        position = getIntent().getIntExtra("position", position);

        // loginUserId and sessionKey are captured once here and used only by submitComment; the
        // other requests read settingManager again on each call.
        loginUserId = settingManager.getMainUserId();
        sessionKey = settingManager.getPhoneNumber();
        resultList = new ArrayList<>();
        // clockInAdapter holds the header, the comment preview rows and the footer in the one
        // recycler, so hiding that recycler hides all three.
        clockInAdapter = new ClockInDetailsAdapter(1, this);

        LinearLayout mLinearLayout =
                (LinearLayout) getLayoutInflater().inflate(R.layout.community_lose_weight_basis_knowledge_dateil_activity_headview, null);
        clockInAdapter.setHeaderView(mLinearLayout);
        // Caches the header's views in fields and wires their clicks; handleMessage later writes
        // into these fields, and its null checks return early when they are not set.
        bindHeaderViews(mLinearLayout);

        TextView mTextView =
                (TextView) getLayoutInflater().inflate(R.layout.community_lose_weight_basis_knowledge_dateil_activity_footview, null);
        clockInAdapter.setFooterView(mTextView);

        bindCommentsFooter(mTextView);

        recyclerLoseWeightKonwledgeDateil.setAdapter(clockInAdapter);
        recyclerLoseWeightKonwledgeDateil.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        );
    }

    private void setupTitleBar() {

        TitleBar titleBar = new TitleBar(this);
        // 设置返回按钮
        titleBar.setLeftIcon(R.mipmap.back_writ);
        // 知识分享
        titleBar.setRightIcon(R.mipmap.btn_share_h);
        // 标题
        titleBar.setTitle("知识详情");
        // Shares only once a detail reply has arrived, because the image URL comes from
        // detailResponse; the link is built from kid, accessKey, type and account.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (detailResponse !=null){
                    ShareManager.getInstance().showShareDialogDirect(CommunityLoseWeightBasisKnowledgeDetailActivity.this,
                            title,
                            ApiUrls.getKnowledgeShareUrl(knowledgeId, accessKey, type,
                            account),
                            content, detailResponse.getObj().getKnowledgeImageUrl());
                }
                // The share tracking event is recorded even when detailResponse is still null and
                // no dialog opened.
                trackEvent(getString(R.string.ST113_knowledge_share_TIMES));
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            //左按钮点击，返回上一级或退出
            @Override
            public void onClick(View v) {
                // Posts the counts back on EventBus before finishing, so the previous screen can
                // update its entry at position; both list arguments are empty.
                EventBus.getDefault().post(new KnowledgeBean(commentCount, position, praiseCount,readingCount, new ArrayList<>(),new ArrayList<>()));
                finish();
            }
        });
        etContent.setHint("交流想法");
    }

    private void setupRefreshHeader() {
        refreshKnowledgeDetails.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableSize(20f);
        refreshKnowledgeDetails.setRefreshFooter(classicsFooter);
        // Read back from the layout so the header just installed gets the "updated at MM-dd HH:mm"
        // time format in the China locale.
        classicsHeader = (ClassicsHeader) refreshKnowledgeDetails.getRefreshHeader();
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

    }


    private void setRefreshListeners() {
        // Load-more is switched off and only the refresh listener is registered, so with this
        // setup the list changes only through pull-to-refresh.
        refreshKnowledgeDetails.setEnableLoadMore(false);
        refreshKnowledgeDetails.setOnRefreshListener(this);

    }


    private void setItemClickListener() {
        /* 回复
                评论的item点击事件 */

        clockInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks in a preview row: the click area opens the full comment list for a
                // result, and the avatar opens that commenter's DynamicActivity.
                switch (view.getId()) {
                    case R.id.ll_clickEvent:

                        Intent intent = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, CommunityUserCommentsListActivity.class);
                        intent.putExtra("id", knowledgeId + "");
                        // 知识详情里allTypes参数固定传2
                        intent.putExtra("type", "2 ");
                        intent.putExtra("praiseUser", account);
                        intent.putExtra("praiseUserId", uid + "");
                        // Uses the activity's position field, not the clicked row index that the
                        // parameter of the same name holds.
                        intent.putExtra("position", CommunityLoseWeightBasisKnowledgeDetailActivity.this.position);
                        intent.putExtra("total", totalComments);
                        // Coming back from that list, with any result code, reaches
                        // onActivityResult and reloads the whole screen.
                        startActivityForResult(intent, Constant.COMMUNITY_KNOWLEDGE_RESULT);
                        break;
                    case R.id.iv_DetailsAvatar:
                        if (!clockInAdapter.getData().isEmpty() && clockInAdapter.getData() != null && clockInAdapter != null) {

                            Intent intents = new Intent(CommunityLoseWeightBasisKnowledgeDetailActivity.this, DynamicActivity.class);
                            // Here position is the clicked row index given by the adapter, used to
                            // pick the commenter's id and name.
                            intents.putExtra("uid", clockInAdapter.getItem(position).getUserInfoId());
                            intents.putExtra("userName", clockInAdapter.getItem(position).getUserName() + "");
                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intents);
                        }
                        break;
                }
            }
        });


        // The first detail request is sent here, after the row listener is in place.
        requestDetail();
    }


    @Override
    public void initListener() {
        setItemClickListener();

    }

    @Override
    public void initView() {
        setRefreshListeners();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is incremented before the check: with totalPage 3 and pageNo 3 it becomes 4,
        // exceeds 3, and the footer closes with no more data; pageNo stays at 4 until onRefresh
        // sets it back to 1.
        if (++pageNo <= totalPage) {
            requestDetail();
        } else {
            // 已经是最后一页
            refreshKnowledgeDetails.finishLoadMoreWithNoMoreData();
            refreshKnowledgeDetails.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first means the rows message 36 adds make up a fresh list instead of being
        // appended after the old ones.
        resultList.clear();
        pageNo = 1;
        requestDetail();
    }


    /**
     * 点赞
     */
    private void requestPraise() {
        // The same call is used to praise and, from the confirm dialog, to take a praise back; the
        // reply carries the resulting state. It passes "2", the fixed type value the other
        // knowledge requests here also send.
        CommunityApi.praiseCommunityItem(ApiUrls.PRAISE,
                settingManager.getMainUserId(),
                settingManager.getPhoneNumber(),
                knowledgeId, "2", uid + "",
                accessKey,
                uiHandler);
    }


    /**
     * 关注
     */
    private void requestFollow() {
        // No local follow flag is kept; focusText is restyled only from the CommunityAttention
        // reply in message 22.
        CommunityApi.followUser(ApiUrls.FOLLOW_USER,
                settingManager.getMainUserId(),
                settingManager.getPhoneNumber(),
                uid + "",
                account,
                uiHandler);
    }

    /**
     * 收藏
     */
    private void requestCollect() {
        // Sent after collectState has already been set to the intended outcome; a successful reply
        // then overrides it through updateCollectButton.
        CommunityApi.collectKnowledge(ApiUrls.COLLECT_KNOWLEDGE,
                knowledgeId,
                settingManager.getMainUserId(),
                "2",
                settingManager.getPhoneNumber(),
                uiHandler);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // pendingAction is set to the cancel label even when praising directly; the dialog
            // appears only when praiseState is 1.
            case R.id.ll_knowledgeLike:
                pendingAction = "取消点赞";
                if (praiseState == 0) {
                    requestPraise();
                } else {
                    showActionDialog("取消点赞");
                }
                break;
            case R.id.ll_praise_bar:
                // Opens the list of users who praised this item, with the same fixed type "2".
                intent = new Intent(this, CommunityUserLikeListActivity.class);
                intent.putExtra("id", knowledgeId);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_view_all_comments:
                etContent.setFocusable(false);
                etContent.clearFocus();
                // Same extras as the row click, plus knowledgeTag 1; the result brings a reload
                // through onActivityResult.
                intent = new Intent(this, CommunityUserCommentsListActivity.class);
                intent.putExtra("id", knowledgeId + "");
                intent.putExtra("type", "2 ");
                intent.putExtra("praiseUser", account);
                intent.putExtra("praiseUserId", uid + "");
                intent.putExtra("position", position);
                intent.putExtra("total", totalComments);
                intent.putExtra("knowledgeTag", 1);
                startActivityForResult(intent, Constant.COMMUNITY_KNOWLEDGE_RESULT);
                break;
            // Follow taps always send the request; the reply decides whether the author now shows
            // as followed, unfollowed or mutual.
            case R.id.tvFocusOn:
                requestFollow();
                break;
        }
    }

    private void bindHeaderViews(View headView) {
        collectionText = headView.findViewById(R.id.tv_knowledgecCollection);
        // Collect toggle: from 0 it marks the item collected at once and sends the request; from 1
        // it asks for confirmation. The tracking event is recorded on every tap.
        collectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "取消收藏";
                if (collectState == 0) {
                    collectState = 1;
                    requestCollect();
                } else {
                    // The state stays 1 while the dialog is shown. Confirming resets it before the
                    // request is sent.
                    showActionDialog(pendingAction);
                }
                trackEvent(getString(R.string.ST91_play_Knowledgecollection_TIMES));
            }
        });
        focusText = headView.findViewById(R.id.tvFocusOn);
        timeText = headView.findViewById(R.id.tvTime);
        nameText = headView.findViewById(R.id.tvName);
        avatarImage = headView.findViewById(R.id.ivDetailsAboutThePicture);
        titleText = headView.findViewById(R.id.tv_knowledge_title);
        readingText = headView.findViewById(R.id.tv_reading);
        contentText = headView.findViewById(R.id.tvTheTextKnowledge);
        knowledgeImage = headView.findViewById(R.id.ivKnowledgeDetails);
        TextView tvKnowledgeDetails = headView.findViewById(R.id.tvKnowledgeDetails);
        likeLayout = headView.findViewById(R.id.ll_knowledgeLike);
        likeText = headView.findViewById(R.id.tv_knowledgeLike);
        collectionLayout = headView.findViewById(R.id.ll_knowledgecCollection);
        praiseBar = headView.findViewById(R.id.ll_praise_bar);
        praiseNumText = headView.findViewById(R.id.tv_praise_num);
        praiseRecycler = headView.findViewById(R.id.recycler);
        totalCommentsText = headView.findViewById(R.id.tv_total_comments);

        // These header controls report to this activity's onClick; collectionText has its own
        // listener above.
        focusText.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        praiseBar.setOnClickListener(this);
        // The title comes from the intent extra; the detail reply does not change it.
        titleText.setText(title);
        // Runs last because it needs praiseRecycler, which was found just above.
        setupCommentsList();
    }

    private void bindCommentsFooter(View footView) {
        // The footer link goes through onClick, which opens the full comment list for a result.
        viewAllComments = footView.findViewById(R.id.tv_view_all_comments);
        viewAllComments.setOnClickListener(this);
    }


    private void setupCommentsList() {
        // A horizontal strip of praiser avatars backed by praiseUserImages; it stays empty until
        // updatePraiseBar fills the list.
        praiseListAdapter = new CommentsPraiseListAdapter(praiseUserImages, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseRecycler.setLayoutManager(layoutManager);
        praiseRecycler.setAdapter(praiseListAdapter);
    }

    private void hideKeyboard() {
        // Hides the soft keyboard of whichever view has focus; when no view has focus nothing is
        // done.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取知识详情
     */
    private void requestDetail() {
        // No page number is sent, so a refresh and a later page both repeat the same request; the
        // reply arrives as message 51.
        String userId = settingManager.getMainUserId();
        CommunityApi.getKnowledgeDetails(ApiUrls.KNOWLEDGE_DETAIL, knowledgeId, userId, "2", uiHandler);
    }


    private void showActionDialog(final String action) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // The dialog lists a single entry, the action label; choosing it carries out the cancel.
        builder.setItems(new String[]{action}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any label other than the praise one is treated as taking back the collection.
                if (action.equals("取消点赞")) {
                    requestPraise();
                } else {
                    // collectState goes to 0 before the request, the same set-then-send order as
                    // the collect tap.
                    collectState = 0;
                    requestCollect();
                }
            }
        });
        // Cancelling keeps the "already done" state. Collect stays 1 while the dialog is open;
        // praise was already 1.
        builder.setNegative("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action.equals("取消点赞")) {
                    praiseState = 1;
                } else {

                    collectState = 1;
                }
            }
        });
        builder.show();
    }

    /**
     * Uses the type from the intent rather than the fixed "2" of the other requests, and the login
     * id and key captured in initData.
     */
    private void submitComment(String text) {
        CommunityApi.sendComment(ApiUrls.SEND_COMMENT,
                loginUserId,
                sessionKey,
                knowledgeId, type,
                uid + "",
                account,
                text,
                uiHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the comment list, whatever its resultCode, goes through the handler as
        // message 21.
        if (requestCode == Constant.COMMUNITY_KNOWLEDGE_RESULT) {
            Message message = uiHandler.obtainMessage();
            message.what = 21;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Holds the activity through a WeakReference so queued replies do not keep a closed screen
     * alive; handleMessage drops every message once the activity is gone or finishing.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<CommunityLoseWeightBasisKnowledgeDetailActivity> activityRef;

        ActivityHandler(CommunityLoseWeightBasisKnowledgeDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityLoseWeightBasisKnowledgeDetailActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // Sent only by onActivityResult.
                    case 21:
                        activity.resultList.clear();
                        // autoRefresh plays the header animation and calls onRefresh, which resets
                        // pageNo and asks for the detail again.
                        activity.refreshKnowledgeDetails.autoRefresh();
                        break;
                    // Follow reply: with code 200, state 1 shows the followed style, 0 the
                    // unfollowed style, and any other value the followed style with the "mutual
                    // follow" text and no toast.
                    case 22:
                        if (activity.focusText == null) {
                            return;
                        }
                        CommunityAttention followResponse = (CommunityAttention) msg.obj;
                        if (followResponse.getMsg() == 200) {
                            if (followResponse.getObj().getFollowState() == 1) {
                                // 已关注
                                activity.focusText.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.focusText.setTextColor(activity.getResources().getColor(R.color.white));
                                ToastUtils.show(activity.context, followResponse.getTips());
                            } else if (followResponse.getObj().getFollowState() == 0) {
                                // 取消已关注
                                activity.focusText.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                                activity.focusText.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                                ToastUtils.show(activity.context, followResponse.getTips());
                            } else {
                                activity.focusText.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.focusText.setTextColor(activity.getResources().getColor(R.color.white));
                                activity.focusText.setText("相互关注");
                            }
                        } else {
                            followResponse .getMsg();
                        }
                        break;
                    // Only the total is taken from this reply and written to praiseNumText; the
                    // avatar strip is left as it is.
                    case 35:
                        // 点赞人数
                        if (activity.likeText == null) {
                            return;
                        }
                        CommunityClockInDetailsLikeUserIcon.ObjBean likeUserIcon = (CommunityClockInDetailsLikeUserIcon.ObjBean) msg.obj;
                        activity.praiseNumText.setText(String.valueOf(likeUserIcon.getTotalRecord()));
                        break;
                    case 36:
                        // 评论分页数据
                        if (activity.refreshKnowledgeDetails == null) {
                            return;
                        }
                        // Both the footer and the header are closed, since this page may answer
                        // either a load-more or a refresh.
                        activity.refreshKnowledgeDetails.finishLoadMore();
                        activity.refreshKnowledgeDetails.finishRefresh();
                        CommunityHitCardCommentMessage.ObjBean rankRespons = (CommunityHitCardCommentMessage.ObjBean) msg.obj;
                        activity.totalPage = rankRespons.getTotalPage();
                        activity.pageResults = (ArrayList<CommunityHitCardCommentMessage.ObjBean.ResultsBean>) rankRespons.getResults();
                        // Example: resultList holds 10 rows and a page brings 5, so resultList
                        // becomes 15 and a new adapter over all 15 replaces the recycler's
                        // adapter.
                        if (activity.pageResults.size() > 0) {
                            for (int i = 0; i < activity.pageResults.size(); i++) {
                                activity.resultList.add(activity.pageResults.get(i));
                            }
                            activity.detailAdapter = new CommunityLoseWeightBasisKnowledgeDetailAdapter(activity.resultList);
                            activity.recyclerLoseWeightKonwledgeDateil.setAdapter(activity.detailAdapter);
                            activity.detailAdapter.notifyDataSetChanged();
                            activity.detailAdapter.setFloor(rankRespons.getTotalRecord());
                            if (activity.recyclerLoseWeightKonwledgeDateil.getVisibility() == View.GONE) {
                                activity.recyclerLoseWeightKonwledgeDateil.setVisibility(View.VISIBLE);
                            }
                            // A row tap opens that commenter's profile, with uid and account read
                            // from resultList at the tapped index.
                            activity.detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    Intent intent = new Intent(activity.getBaseContext(), CommunityPersonDataActivity.class);
                                    LogUtils.e("*******uid*******" + activity.resultList.get(i).getUid());
                                    intent.putExtra("uid", "" + activity.resultList.get(i).getUid());
                                    intent.putExtra("account", activity.resultList.get(i).getUserAccount());
                                    LogUtils.e("*******uid*******" + activity.resultList.get(i).getUid());

                                    activity.startActivity(intent);
                                }
                            });
                        } else {
                            // An empty page hides the whole recycler, even when earlier pages had
                            // already filled resultList.
                            activity.recyclerLoseWeightKonwledgeDateil.setVisibility(View.GONE);
                        }
                        break;
                    // Collect reply: only code 200 changes the button; otherwise collectState
                    // keeps whatever the tap set.
                    case 24:
                        if (activity.collectionText == null) {
                            return;
                        }
                        SendCommunityCollectionResponseSuccess collectionResponse = (SendCommunityCollectionResponseSuccess) msg.obj;
                        if (collectionResponse.getMsg() == 200) {
                            activity.updateCollectButton(collectionResponse.getObj().getCollectState());
                        }
                        break;
                    // CommunityLike reply: with status 200, praise state 1 marks likeText selected
                    // and anything else unselected; the count and the server message are shown
                    // either way. praiseState itself is not changed here.
                    case 23:
                        if (activity.likeText == null) {
                            return;
                        }
                        CommunityLike communityLike = (CommunityLike) msg.obj;
                        if (communityLike.getStatus() == 200) {
                            if (communityLike.getContent().getPraiseState() == 1) {
                                activity.likeText.setSelected(true);
                                activity.praiseNumText.setText(String.valueOf(communityLike.getContent().getPraiseCount()));
                                ToastUtils.show(activity.getBaseContext(), communityLike.getMsg());
                            } else {
                                activity.likeText.setSelected(false);
                                activity.praiseNumText.setText(String.valueOf(communityLike.getContent().getPraiseCount()));
                                ToastUtils.show(activity.getBaseContext(), communityLike.getMsg());
                            }
                        }
                        break;
                    // Praise reply: praiseCount, the avatar strip and praiseState, through
                    // updatePraiseBar, all come from this reply.
                    case 81:
                        CommunityPraiseResponse praiseResponse = (CommunityPraiseResponse) msg.obj;
                        activity.praiseCount =praiseResponse.getObj().getPraiseCount();
                        activity.updatePraiseBar(praiseResponse.getObj().getPraiseImageArr(),
                                praiseResponse.getObj().getPraiseState(),praiseResponse.getObj().getPraiseCount());
                        break;
                    case 51:
                        if (activity.focusText == null) {
                            return;
                        }
                        activity.detailResponse = (CommunityKnowledgeDetailsResponseSuccess) msg.obj;
                        // Only code 200 fills the header; finishRefresh below runs for any code.
                        if (activity.detailResponse .getMsg() == 200) {
                            Glide.with(activity.context).load(activity.detailResponse .getObj().getUserHeadImage()).apply(ImageOptions.create(activity.settingManager)).into(activity.avatarImage);
                            // The knowledge image is shown only when the knowledge has an image
                            // URL. Otherwise the image is hidden.
                            if (activity.detailResponse .getObj().getKnowledgeImageUrl() != null && !activity.detailResponse .getObj().getKnowledgeImageUrl().equals("")) {
                                activity.knowledgeImage.setVisibility(View.VISIBLE);
                                Glide.with(activity.context).load(activity.detailResponse .getObj().getKnowledgeImageUrl()).into(activity.knowledgeImage);
                            } else {
                                activity.knowledgeImage.setVisibility(View.GONE);
                            }
                            // 收藏
                            activity.updateCollectButton(activity.detailResponse .getObj().getCollectionState());
                            // 点赞
                            activity.updatePraiseBar(activity.detailResponse .getObj().getPraiseUserImageArr(),
                                    activity.detailResponse .getObj().getPraiseState(), activity.detailResponse .getObj().getPraiseCount());
                            activity.praiseCount = activity.detailResponse .getObj().getPraiseCount();
                            // readingCount includes this visit: a server quantity of 10 is shown
                            // as 10 but returned as 11 in the KnowledgeBean.
                            activity.readingCount = activity.detailResponse .getObj().getReadingQuantity() + 1;
                            activity.readingText.setText(String.format(activity.getString(R.string.reading), activity.detailResponse .getObj().getReadingQuantity() + ""));


                            activity.nameText.setText(activity.detailResponse .getObj().getUserName());
                            activity.timeText.setText(DateUtils.formatTime(activity.detailResponse .getObj().getCreateTime()));

                            // The content is HTML, rendered into contentText with embedded images
                            // fitted automatically.
                            RichTextConfig.RichTextConfigBuild builder = RichText.fromHtml(activity.detailResponse .getObj().getContent());
                            builder.scaleType(ImageHolder.ScaleType.fit_auto);
                            builder.size(Integer.MAX_VALUE,Integer.MIN_VALUE);
                            builder.into(activity.contentText);

                            List<CommunityComment> mCommentlist = activity.detailResponse .getObj().getCommentlist();
                            activity.commentCount = activity.detailResponse .getObj().getCommentCount();
                            // Only the first four comments reach the preview, while the full count
                            // goes to the header text and to totalComments.
                            activity.updateComments(mCommentlist, activity.detailResponse .getObj().getCommentCount());
                        }
                        activity.refreshKnowledgeDetails.finishRefresh();
                        break;
                }
                // Runs only for a live activity, after the switch; cases that return early from
                // their null checks skip it.
                super.handleMessage(msg);
            }
        }
    }

    private void updateCollectButton(int state) {
        // Any state other than 1 counts as not collected; collectState is rewritten so the next
        // tap takes the matching branch.
        if (state == 1) {
            collectState = 1;
            collectionText.setBackgroundResource(R.drawable.guanzhu_bg);
            collectionText.setTextColor(ColorUtils.getColor(this, android.R.color.white));
            collectionText.setText(R.string.already_collected);
        } else {
            collectState = 0;
            collectionText.setBackgroundResource(R.drawable.details_tvtime_bg_color);
            collectionText.setTextColor(ColorUtils.getColor(this, R.color.col_54c27b));
            collectionText.setText(R.string.collect);
        }
    }

    private void updatePraiseBar(List<String> headImageList, int praiseState, int praiseCount) {
        // Any value other than 0 counts as praised; this.praiseState is rewritten so the next like
        // tap takes the matching branch.
        if (praiseState == 0) {
            this.praiseState = 0;
            likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ColorUtils.getDrawable(this, R.mipmap.ic_zsxq_zan_normal), null, null);
            likeText.setText(R.string.praise);
        } else {
            this.praiseState = 1;
            likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ColorUtils.getDrawable(this, R.mipmap.ic_zsxq_zan_selected), null, null);
            likeText.setText(R.string.cancel_praise);
        }
        // A null list keeps the previous avatars; a non-null list replaces them.
        if (headImageList != null) {
            praiseUserImages.clear();
            praiseUserImages.addAll(headImageList);
        }
        // Example: one avatar with count 5 shows the bar and "5"; an empty list hides the bar and
        // leaves the count text as it was.
        if (praiseUserImages.isEmpty()) {
            praiseBar.setVisibility(View.GONE);
        } else {
            praiseBar.setVisibility(View.VISIBLE);
            praiseListAdapter.notifyDataSetChanged();
            praiseNumText.setText(praiseCount + "");
        }
    }

    private void updateComments(List<CommunityComment> commentList, int totalComments) {
        this.commentList.clear();
        // Seven comments keep the first four; four or fewer are copied whole.
        if (commentList.size() > 4) {
            this.commentList.add(commentList.get(0));
            this.commentList.add(commentList.get(1));
            this.commentList.add(commentList.get(2));
            this.commentList.add(commentList.get(3));
        } else {
            this.commentList.addAll(commentList);
        }
        // clockInAdapter is given this.commentList, which every call clears and refills.
        clockInAdapter.setNewData(this.commentList);
        // With no comments the footer shows the plain comment label; otherwise it offers to view
        // all comments.
        if (this.commentList.isEmpty()) {
            viewAllComments.setText(R.string.comment);
        } else {
            viewAllComments.setText(R.string.view_all_comments);
        }
        totalCommentsText.setText(String.format(getString(R.string.total_comments), totalComments + ""));
        this.totalComments = totalComments;
    }

    @OnClick({R.id.etContent, R.id.tvSend})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The input acts only as a button here: a tap opens the full comment list with
            // knowledgeTag 1 instead of editing.
            case R.id.etContent:
                etContent.setFocusable(false);
                etContent.clearFocus();
                intent = new Intent(this, CommunityUserCommentsListActivity.class);
                intent.putExtra("id", knowledgeId + "");
                intent.putExtra("type", "2 ");
                intent.putExtra("praiseUser", account);
                intent.putExtra("praiseUserId", uid + "");
                intent.putExtra("position", position);
                intent.putExtra("total", totalComments);
                intent.putExtra("knowledgeTag", 1);
                startActivityForResult(intent, Constant.COMMUNITY_KNOWLEDGE_RESULT);
                break;
            case R.id.tvSend:
                // The text is trimmed, so whitespace alone counts as empty and shows the "cannot
                // be empty" toast.
                String text = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    submitComment(text);
                } else {
                    ToastUtils.show(this, "不能为空");
                }
                // The keyboard is hidden in both branches.
                hideKeyboard();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed, with the same counts as the title bar's back button.
        EventBus.getDefault().post(new KnowledgeBean(commentCount, position, praiseCount,readingCount, new ArrayList<>(),new ArrayList<>()));

    }

    @Override
    public void onDestroy() {
        // Nothing beyond the base teardown; the handler's isFinishing check is what keeps later
        // replies from touching the views.
        super.onDestroy();

    }
}
