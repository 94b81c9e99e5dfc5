/*
 * Shows the comments on one community item in a paged list, lets the user post a new comment, and
 * on leaving posts a short preview over EventBus. Intent extras set the item (id, type, praised
 * user), the input hint, and which event class is posted. Every network call passes the static
 * PreviewHandler, and replies come back as messages: what 36 fills or extends the adapter and
 * updates total, what 21 confirms a sent comment and reloads page one, and what -1 reports a
 * failure. pageNo, total and the first loaded page are shared by the refresh, load-more, send and
 * back paths.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ClockInDetailsAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.AttentionBean;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityComment;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.SendCommentResponseSuccess;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SoftKeyBoardListener;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own refresh and load-more listener; setListeners registers it on the
 * SmartRefreshLayout.
 */
public class CommunityUserCommentsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.fl_comments)
    FrameLayout flComments;
    @Bind(R.id.recycler_comments)
    RecyclerView recyclerComments;
    @Bind(R.id.refrshClockInDetails)
    SmartRefreshLayout refrshClockInDetails;
    @Bind(R.id.ivSend)
    ImageView ivSend;
    /**
     * Intent extra keys; callers put values under these names, and init, findViews and initTitle
     * read them back.
     */
    public static final String PAGER_TAG = "pager_tag";
    public static final String KNOWLEDGE_TAG = "knowledgeTag";
    public static final String FIND_TAG = "find_tag";
    public static final String ID = "id";
    public static final String PRAISEUSER = "praiseUser";
    public static final String PRAISEUSER_ID = "praiseUserId";
    public static final String TYPE = "type";
    public static final String POSITION = "position";
    public static final String TOTAL = "total";
    public static final String CONTEXT_1 = "交流想法";
    public static final String CONTEXT_2 = "发表评论";
    public static final String ATTENTION = "attention";
    private TitleBuilder titleBuilder;
    /**
     * Read with default 1. Only 0 versus any other value matters: it picks 0 or 1 for the fifth
     * CountBean argument.
     */
    private int pager_tag;
    /**
     * Server-side comment count, taken from the 'total' entry of each non-empty list reply. It
     * stays 0 until the first such reply and bounds load-more.
     */
    private int total;
    /**
     * Read with default 0. The value 100 makes both back paths post an AttentionBean instead of a
     * CountBean.
     */
    private int attention;
    private int knowledgeTag;  //1，交流想法，其他，发表评论
    /**
     * Identify the commented item and the praised user, and are sent with both the list request
     * and the send request.
     */
    private String id, praiseUser, type, praiseUserId;
    private ClassicsHeader mClassicsHeader;
    /**
     * Limit on the trimmed comment; the input filter is built with MAX_TEXT_LEN + 1 and subtracts
     * one again, so typing is also capped at 100.
     */
    private final int MAX_TEXT_LEN = 100;
    private ClockInDetailsAdapter mClockInDetailsAdapter;
    /**
     * Null until the first page-one reply arrives, so leaving before then adds nothing to
     * userCommentList.
     */
    private List<CommunityComment> mHitCardCommentMessageResult;
    /**
     * Taken from the TOTAL extra and used only for the first title; later titles use total from
     * the server.
     */
    private int totalComents;//评论总数,气泡的
    /**
     * Static, so it is replaced each time findViews runs; it holds the activity only through a
     * weak reference.
     */
    private static PreviewHandler handler;
    private List<ClockInEntity.CommentListBean> userCommentList = new ArrayList<>();
    private int position;
    /**
     * 1-based page index: set to 1 in init, on refresh and after a sent comment, and advanced by
     * onLoadMore.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.details;
    }

    @Override
    protected void init() {
        // The adapter starts empty; list replies fill it later through setNewData or addData.
        recyclerComments.setAdapter(mClockInDetailsAdapter = new ClockInDetailsAdapter(0, this));

        knowledgeTag = getIntent().getIntExtra(KNOWLEDGE_TAG, 0);
        id = getIntent().getStringExtra(ID);
        praiseUser = getIntent().getStringExtra(PRAISEUSER);
        praiseUserId = getIntent().getStringExtra(PRAISEUSER_ID);
        type = getIntent().getStringExtra(TYPE);
        position = getIntent().getIntExtra(POSITION, 0);
        attention = getIntent().getIntExtra(ATTENTION, 0);
        InputFilter inputFilter = new MaxTextLengthFilter(MAX_TEXT_LEN + 1);
        etContent.setFilters(new InputFilter[]{inputFilter});//限制输入评论的字符一个100个
        etContent.setHint(knowledgeTag == 1 ? CONTEXT_1 : CONTEXT_2);
        ivSend.setVisibility(View.VISIBLE);

        //获取用户评论列表
        pageNo = 1;
        // The reply arrives through the static handler as message 36.
        getHitCardCommentMessage(pageNo, pageSize);

        // The default of 1 means the keyboard opens unless the caller passes 0 under FIND_TAG.
        int find_tag = getIntent().getIntExtra(FIND_TAG, 1);
        if (find_tag != 0) {
            openInputMethod();//打开输入法
        }
        //评论条目图片监听点击事件
        mClockInDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the avatar react. position indexes the adapter's current data, so
                // the opened profile belongs to the tapped comment's author.
                if (view.getId() == R.id.iv_DetailsAvatar) {
                    if (!mClockInDetailsAdapter.getData().isEmpty() && mClockInDetailsAdapter.getData() != null && mClockInDetailsAdapter != null) {
                        Intent intent = new Intent(CommunityUserCommentsListActivity.this, DynamicActivity.class);
                        intent.putExtra("uid", mClockInDetailsAdapter.getItem(position).getUserInfoId());
                        intent.putExtra("userName", "" + mClockInDetailsAdapter.getItem(position).getUserName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void findViews() {

        // Created before init's first request, because every CommunityApi call in this class
        // reports to this handler.
        handler = new PreviewHandler(this);

        pager_tag = getIntent().getIntExtra(PAGER_TAG, 1);

        initTitle();
        initRcv();
        initRefrshLayoutClassics();

    }

    private void initTitle() {
        totalComents = getIntent().getIntExtra(TOTAL, 0);//评论总数
        // total_comments2 is a format string that takes one integer; case 36 rebuilds the same
        // title with the server total.
        String format = String.format(getString(R.string.total_comments2), totalComents);
        titleBuilder = new TitleBuilder(this).setMiddleTitleText(format)
                .setLeftImageRes(R.mipmap.back_writ).setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Order matters: the preview must be built before the check below, because
                        // userCommentList stays empty until getUserFirstDate copies the first page
                        // into it.
                        getUserFirstDate();
                        closeInputMethod();
                        // When no comments were loaded, nothing is posted and the activity just
                        // closes.
                        if (!userCommentList.isEmpty() && userCommentList != null) {
                            LogUtil.d("attention = " + attention);
                            // Example: attention 100 posts AttentionBean(total, position, 0, 0,
                            // [], preview). Otherwise pager_tag 0 posts a CountBean with 0 in its
                            // fifth slot, and any other tag posts one with 1.
                            if (attention == 100) {
                                EventBus.getDefault().post(new AttentionBean(total, position, 0, 0, new ArrayList<>(), userCommentList));

                            } else {
                                LogUtil.d("tag = " + pager_tag);
                                if (pager_tag == 0) {
                                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 0, new ArrayList(), userCommentList));

                                } else {
                                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 1, new ArrayList(), userCommentList));
                                }
                            }
                        }
                        finish();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Runs the same preview building and event choice as the title's back button, without the
        // log lines.
        super.onBackPressed();
        getUserFirstDate();
        closeInputMethod();
        if (!userCommentList.isEmpty() && userCommentList != null) {
            if (attention == 100) {
                EventBus.getDefault().post(new AttentionBean(total, position, 0, 0, new ArrayList<>(), userCommentList));
            } else {
                if (pager_tag == 0) {
                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 0, new ArrayList(), userCommentList));

                } else {
                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 1, new ArrayList(), userCommentList));
                }
            }
        }
    }


    /**
     * Copies the name and content of the first one or two comments of the first loaded page into
     * userCommentList. It adds to the list each time it is called.
     */
    private void getUserFirstDate() {
        if (mHitCardCommentMessageResult != null && !mHitCardCommentMessageResult.isEmpty()) {
            if (mHitCardCommentMessageResult.size() == 1) {
                ClockInEntity.CommentListBean commentListBean = new ClockInEntity.CommentListBean();
                commentListBean.setUserName(mHitCardCommentMessageResult.get(0).getUserName());
                commentListBean.setContent(mHitCardCommentMessageResult.get(0).getContent());
                userCommentList.add(commentListBean);
            } else if (mHitCardCommentMessageResult.size() > 1) {
                ClockInEntity.CommentListBean commentListBean1 = new ClockInEntity.CommentListBean();
                commentListBean1.setUserName(mHitCardCommentMessageResult.get(0).getUserName());
                commentListBean1.setContent(mHitCardCommentMessageResult.get(0).getContent());
                userCommentList.add(commentListBean1);

                ClockInEntity.CommentListBean commentListBean2 = new ClockInEntity.CommentListBean();
                commentListBean2.setUserName(mHitCardCommentMessageResult.get(1).getUserName());
                commentListBean2.setContent(mHitCardCommentMessageResult.get(1).getContent());
                userCommentList.add(commentListBean2);
            }
        }
    }

    private void closeInputMethod() {
        //收起输入法
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // getCurrentFocus returns null when no view has focus; the resulting exception lands
            // here and is only printed, so the keyboard is simply left as it is.
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ivSend)
    public void onViewClicked(View view) {
        // Only the send icon is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ivSend:
                // Trimming first means input made only of spaces counts as empty and is refused.
                String content = this.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "不能为空");
                    return;
                }
                // The length check runs on the trimmed text, and more than 100 chars is refused
                // here. Only text up to MAX_TEXT_LEN is sent.
                if (content.length() > MAX_TEXT_LEN) {
                    ToastUtil.show(this, getString(R.string.lenthOverrun));
                    return;
                }
                comments(content);
                // Send stays disabled while the request is out. PreviewHandler turns it back on
                // when any reply or a failure (-1) arrives.
                ivSend.setClickable(false);
                break;

        }
    }


    //发送评论
    private void comments(String content) {
        // Sends the main uid and phone number from settingManager, the item id and type, the
        // praised user and the text. The reply reaches handler as message 21, or -1 on failure.
        CommunityApi.sendComments(CommonData.SEND_COMMUNITY_COMMENTS, settingManager.getMainUid(), settingManager.getPhoneNumber()
                , id, type, praiseUserId, praiseUser, content, handler);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is advanced before the check. Once the earlier pages cover total, the footer is
        // just closed and no request is made.
        pageNo++;
        // Example with total 25 and pageSize 10: pageNo 2 checks 10 < 25 and loads, pageNo 3
        // checks 20 < 25 and loads, and pageNo 4 checks 30 < 25, which fails, so only the footer
        // is closed.
        if ((pageNo - 1) * pageSize < total) {
            getHitCardCommentMessage(pageNo, pageSize);
        } else {
            refrshClockInDetails.finishLoadMore();
        }
    }

    private void getHitCardCommentMessage(int pageNo, int pageSize) {
        // Page number and size are passed as strings. The reply carries the list in obj and the
        // count under 'total' in its data bundle.
        CommunityApi.getHitCardCommentMessage(CommonData.GET_COMMUNITY_CLOCK_IN_COMMENTS, id, type, pageNo + "", pageSize + "", handler);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With pageNo back at 1, the reply replaces the adapter data instead of appending to it.
        pageNo = 1;
        getHitCardCommentMessage(pageNo, pageSize);
    }


    private void initRcv() {
        recyclerComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 初始化刷新、加载数据
     */
    private void initRefrshLayoutClassics() {
        refrshClockInDetails.setRefreshHeader(new ClassicsHeader(this));
        refrshClockInDetails.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // The header is read back from the layout and cast, so it must be the ClassicsHeader set
        // two lines above.
        mClassicsHeader = (ClassicsHeader) refrshClockInDetails.getRefreshHeader();
        // Sets the pattern of the header's last-updated text, fixed to the Chinese locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

    }

    @Override
    protected void setListeners() {
        refrshClockInDetails.setOnRefreshListener(this);
        refrshClockInDetails.setOnLoadMoreListener(this);

        // Reacts to the soft keyboard showing and hiding on this activity's window.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("显示高度:" + height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A bottom margin equal to the keyboard height keeps the comment area above the
                // keyboard; a 700 px keyboard lifts it by 700 px.
                layoutParams.setMargins(0, 0, 0, height);
                flComments.setLayoutParams(layoutParams);//决定了输入法弹出后，评论区的位置
            }


            @Override
            public void keyBoardHide(int height) {
                LogUtil.e("隐藏高度：" + height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A margin of 0 gives the comment area its full height back.
                layoutParams.setMargins(0, 0, 0, 0);
                flComments.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 限制最大输入字数 100
     */
    class MaxTextLengthFilter implements InputFilter {

        /**
         * Maximum length of the whole field; the constructor receives 101 and stores 100.
         */
        private int mMaxLength;
        /**
         * Built once and reused for every over-length edit.
         */
        private Toast toast;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max - 1;
            toast = Toast.makeText(CommunityUserCommentsListActivity.this, "字符不能超过100个", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 235);
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many new characters still fit: the limit minus what remains of dest once
            // the replaced range dstart..dend is removed. Example: dest holds 98 characters,
            // nothing is selected and 5 are pasted, so keep = 100 - 98 = 2; the toast shows and
            // only the first 2 pasted characters are kept.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int end2 = end - start;
            if (keep < end2) {
                toast.show();
            }
            // At or over the limit, the edit is rejected with an empty replacement.
            if (keep <= 0) {
                return "";
            } else if (keep >= end2) {
                // Returning null tells the framework to accept the source unchanged.
                return null;
            } else {
                // Partial fit: only the leading keep characters are inserted.
                return source.subSequence(start, start + keep);
            }
        }

    }


    /**
     * The weak reference lets a closed activity be collected while a reply is still pending.
     * Replies for a finishing or collected activity are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityUserCommentsListActivity> ref;

        PreviewHandler(CommunityUserCommentsListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityUserCommentsListActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case -1: // 请求失败
                    activity.ivSend.setClickable(true);
                    ToastUtil.show(activity.mContext, activity.getString(R.string.loadFail));
                    break;
                case 21: // 发送评论结果
                    SendCommentResponseSuccess commentResponseSuccess = (SendCommentResponseSuccess) msg.obj;
                    // A getMsg() of 200 counts as success; any other value, or a null object,
                    // shows the failure toast.
                    if (commentResponseSuccess != null && commentResponseSuccess.getMsg() == 200) {
                        activity.etContent.setText("");
                        activity.pageNo = 1;
                        activity.getHitCardCommentMessage(activity.pageNo, activity.pageSize);//发布一条新的消息加载一下数据
                        ToastUtil.show(activity.mContext, activity.getString(R.string.comment_success));
                    } else {
                        ToastUtil.show(activity.mContext, activity.getString(R.string.loadFail));
                    }
                    activity.ivSend.setClickable(true);
                    break;
                case 36: // 评论列表
                    // Both indicators are closed first, so even an empty reply stops the spinner
                    // of whichever action started it.
                    activity.refrshClockInDetails.finishLoadMore();
                    activity.refrshClockInDetails.finishRefresh();
                    List<CommunityComment> commentList = (List<CommunityComment>) msg.obj;
                    // An empty list leaves total, the title and the adapter unchanged.
                    if (!commentList.isEmpty() && commentList != null) {
                        activity.total = msg.getData().getInt("total");
                        String format = String.format(activity.getString(R.string.total_comments2), activity.total);
                        activity.titleBuilder.setMiddleTitleText(format);
                        // Reads the activity's current pageNo, so a page-one reply replaces the
                        // data and later pages are appended.
                        if (activity.pageNo == 1) {
                            activity.mClockInDetailsAdapter.setNewData(commentList);
                        } else {
                            activity.mClockInDetailsAdapter.addData(commentList);
                        }
                        // Only the first page is kept here. getUserFirstDate
                        // reads its first two entries.
                        if (activity.pageNo == 1) activity.mHitCardCommentMessageResult = commentList;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    //打开输入法
    private void openInputMethod() {
        // The field is made focusable and focused first, so the delayed showSoftInput targets it.
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // A new Handler on the calling thread's looper, separate from the static PreviewHandler.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }
        }, 200);//延迟200毫秒再弹起键盘
    }

}
