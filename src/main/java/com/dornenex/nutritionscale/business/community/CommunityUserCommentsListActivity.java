/*
 * Shows the comment thread of one community post, pages through it with pull-to-refresh and
 * load-more, and posts new comments. Requests go out through CommunityApi with a static
 * ActivityHandler. The handler receives the replies as messages (21 for a sent comment, 36 for a
 * list page, Constant.RESPONSE_ERROR for a failure) and writes back into the activity through the
 * static accessors. The page, total and comments fields are shared between the request methods and
 * that handler. When the user leaves through back or the title bar, the first one or two comments
 * of page one are packed into commentBeans and posted on EventBus, together with the total and the
 * list position from the launching intent.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ClockInDetailsAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AttentionBean;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityComment;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.SendCommentResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.LogUtils;
import com.dornenex.nutritionscale.utils.SoftKeyBoardListenerUtils;
import unnamed.TitleBar;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommunityUserCommentsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.etContent)
    public EditText etContent;
    @Bind(R.id.recycler_comments)
    public RecyclerView recyclerComments;
    @Bind(R.id.refrshClockInDetails)
    public SmartRefreshLayout refrshClockInDetails;
    @Bind(R.id.ivSend)
    public ImageView ivSend;
    @Bind(R.id.fl_comments)
    public FrameLayout flComments;
    /**
     * Holds only page one of the latest list reply. It stays null until that reply arrives, and
     * fillCommentBeans reads it.
     */
    public List<CommunityComment> comments;
    /**
     * Preview entries that are posted on EventBus when leaving. fillCommentBeans appends to this
     * list.
     */
    public List<ClockInEntity.CommentListBean> commentBeans = new ArrayList<>();
    public ClockInDetailsAdapter adapter;
    /**
     * clockInId, type, praiseUserId and praiseUser come from intent extras and are passed
     * unchanged into both the list request and the send request.
     */
    public String clockInId;
    public String type;
    public String praiseUserId;
    public String praiseUser;
    /**
     * page is 1-based and resets to 1 on refresh and after a successful send. pageSize stays 10.
     * An attention value of 100 selects AttentionBean instead of CountBean when leaving.
     */
    public int page = 1, pageSize = 10, attention;
    /**
     * Read from the "pager_tag" extra with a default of 1. A value of 0 sends 0 as the fifth
     * CountBean argument; any other value sends 1.
     */
    public int tag;
    public int knowledgeTag;
    public TitleBar titleBar;
    /**
     * Set only from list replies, so it is 0 until the first page arrives. onLoadMore compares
     * against it and it goes into the leaving event.
     */
    public int total;//评论总数
    /**
     * Comment count from the intent's "total" extra. It sets the title only until a list reply
     * replaces the title with total.
     */
    public int intentTotal;
    public int position;
    public ClassicsHeader header;
    /**
     * Static so that sendComment and requestComments can reuse it. Both replace it when it is null
     * or bound to a different activity instance.
     */
    public static ActivityHandler handler;

    @Override
    public int getLayoutId2() {
        return R.layout.details;
    }

    @Override
    public void initViews() {
        // Creates the handler before any request can be made, then builds the title bar, the
        // list's layout manager and the refresh header and footer.
        handler = new CommunityUserCommentsListActivity.ActivityHandler(this);
        tag = getIntent().getIntExtra("pager_tag", 1);
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void initData() {
        // The adapter is attached before the first request, so the page-one reply has a target for
        // setNewData.
        adapter = new ClockInDetailsAdapter(0, this);
        recyclerComments.setAdapter(adapter);
        knowledgeTag = getIntent().getIntExtra("knowledgeTag", 0);
        clockInId = getIntent().getStringExtra("id");
        praiseUser = getIntent().getStringExtra("praiseUser");

        praiseUserId = getIntent().getStringExtra("praiseUserId");

        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", 0);
        attention = getIntent().getIntExtra("attention", 0);
        //限制评论和学习讨论输入长度
        etContent.setFilters(new InputFilter[]{new MaxLengthFilter(100 + 1)});
        // A knowledgeTag of 1 picks the discussion hint; any other value picks the comment hint.
        etContent.setHint(knowledgeTag == 1 ? "交流想法" : "发表评论");
        ivSend.setVisibility(View.VISIBLE);

        page = 1;
        // Loads page one. The reply comes back as message 36.
        requestComments(page, pageSize);
        // The keyboard opens on entry unless the intent carries a find_tag of 0. A missing extra
        // counts as 1.
        if (getIntent().getIntExtra("find_tag", 1) != 0) {
            showSoftInput();
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //头像点击
                int viewId = view.getId();
                // Only avatar taps react. position is the adapter position of the tapped row, and
                // getItem supplies that row's user id and name for the profile screen.
                if (viewId == R.id.iv_DetailsAvatar) {
                    if (!getAdapter(CommunityUserCommentsListActivity.this).getData().isEmpty()
                            && null != getAdapter(CommunityUserCommentsListActivity.this).getData()
                            && null != getAdapter(CommunityUserCommentsListActivity.this)) {
                        Intent dynamicIntent = new Intent(CommunityUserCommentsListActivity.this, DynamicActivity.class);
                        dynamicIntent.putExtra("uid", getAdapter(CommunityUserCommentsListActivity.this).getItem(position).getUserInfoId());
                        dynamicIntent.putExtra("userName", "" + getAdapter(CommunityUserCommentsListActivity.this).getItem(position).getUserName());
                        dynamicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dynamicIntent);
                    }
                }
            }
        });
    }

    @Override
    public void initEvents() {
        refrshClockInDetails.setOnRefreshListener(this);
        refrshClockInDetails.setOnLoadMoreListener(this);


        // Keeps the comment frame above the keyboard by changing its bottom margin whenever the
        // keyboard shows or hides.
        SoftKeyBoardListenerUtils.setListener(this, new SoftKeyBoardListenerUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.info("显示高度:" + height);
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                // The bottom margin equals the keyboard height. For example, a height of 800 px
                // leaves the frame's bottom edge 800 px above the bottom of its parent.
                layoutParams.setMargins(0, 0, 0, height);
                flComments.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.info("隐藏高度：" + height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Clearing the margin lets the frame fill its parent again once the keyboard is
                // gone.
                layoutParams.setMargins(0, 0, 0, 0);
                flComments.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public final void hideSoftInput() {
        // getCurrentFocus returns null when no view has focus. The resulting exception, like any
        // other here, is caught and printed, so hiding never throws to the caller.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 评论
     */
    public final void sendComment(String content) {
        // Reuses the static handler only while it still points at this instance; otherwise the
        // reply would go to another activity.
        if (null == handler || handler.activityRef.get() != this) {
            handler = new CommunityUserCommentsListActivity.ActivityHandler(this);
        }
        // Sends the user id and phone number from settingManager together with the post
        // identifiers. The reply arrives as message 21.
        CommunityApi.sendComment(ApiUrls.SEND_COMMENT, settingManager.getMainUserId(),
                settingManager.getPhoneNumber(), clockInId, type, praiseUserId, praiseUser, content, handler);
    }

    public final void requestComments(int page, int pageSize) {
        if (null == handler || handler.activityRef.get() != this) {
            handler = new CommunityUserCommentsListActivity.ActivityHandler(this);
        }
        // Page and page size are sent as strings. The reply arrives as message 36, with the
        // overall count in its data bundle under "total".
        CommunityApi.getClockInComments(ApiUrls.COMMENT_LIST, clockInId, type, page + "", pageSize + "", handler);
    }

    /**
     * Copies the first one or two comments of the first loaded page into commentBeans. Nothing is
     * added when no page has loaded.
     */
    public final void fillCommentBeans() {
        // Only the user name and content of each comment are copied. New entries are appended
        // after any already in commentBeans.
        if (null == comments || comments.isEmpty()) {
            return;
        }
        if (comments.size() == 1) {
            ClockInEntity.CommentListBean commentListBean = new ClockInEntity.CommentListBean();
            commentListBean.setUserName(comments.get(0).getUserName());
            commentListBean.setContent(comments.get(0).getContent());
            commentBeans.add(commentListBean);
        } else if (comments.size() > 1) {
            ClockInEntity.CommentListBean commentListBean = new ClockInEntity.CommentListBean();
            commentListBean.setUserName(comments.get(0).getUserName());
            commentListBean.setContent(comments.get(0).getContent());
            commentBeans.add(commentListBean);

            ClockInEntity.CommentListBean commentListBean1 = new ClockInEntity.CommentListBean();
            commentListBean1.setUserName(comments.get(1).getUserName());
            commentListBean1.setContent(comments.get(1).getContent());
            commentBeans.add(commentListBean1);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The preview and the event below run after it.
        super.onBackPressed();
        fillCommentBeans();
        hideSoftInput();
        // Nothing is posted when no comment was loaded, for example on an empty thread.
        if (!commentBeans.isEmpty() && null != commentBeans) {
            // attention 100 posts an AttentionBean. Otherwise a CountBean is posted, with 0 or 1
            // as its fifth argument depending on tag.
            if (attention == 100) {
                EventBus.getDefault().post(new AttentionBean(total, position, 0, 0, new ArrayList<>(), commentBeans));
            } else {
                if (tag == 0) {
                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 0, new ArrayList(), commentBeans));
                } else {
                    EventBus.getDefault().post(new CountBean(total, position, 0, 0, 1, new ArrayList(), commentBeans));
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the check. Once the earlier pages cover total, load-more is
        // ended without a request.
        page = page + 1;
        // With total 25 and pageSize 10: page 2 gives 10 < 25 and requests; page 3 gives 20 < 25
        // and requests; page 4 gives 30, which is not below 25, so load-more ends. With total 0
        // the first load-more ends at once.
        if ((page - 1) * pageSize < total) {
            requestComments(page, pageSize);
        } else {
            refrshClockInDetails.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarting at page 1 makes the reply replace the adapter data instead of appending to
        // it.
        page = 1;
        requestComments(page, pageSize);
    }

    @OnClick({R.id.ivSend})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivSend) {
            // 发评论点击
            String contentWrit = etContent.getText().toString().trim();
            // Input that is empty or only whitespace is refused with a toast and sends nothing.
            if (TextUtils.isEmpty(contentWrit)) {
                ToastUtils.show(this, "不能为空");
                return;
            }
            // The filter allows up to 100 chars, and this check refuses more than 100 after
            // trimming, so at most 100 are sent.
            if (contentWrit.length() > 100) {
                ToastUtils.show(this, getString(R.string.lenthOverrun));
                return;
            }
            sendComment(contentWrit);
            // Sending stays disabled until the handler gets a reply (case 21) or a failure
            // (case -1), which prevents duplicate posts.
            ivSend.setClickable(false);
        }
    }

    public final void initRecyclerView() {
        // A vertical, non-reversed list, so the first comment of page one is at the top.
        recyclerComments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    public final void initRefreshLayout() {
        refrshClockInDetails.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableSize(20.0F);
        refrshClockInDetails.setRefreshFooter(classicsFooter);

        // The header is read back and cast to ClassicsHeader so that its last-update time format
        // can be set.
        header = (ClassicsHeader) refrshClockInDetails.getRefreshHeader();
        // The last-update label shows month, day, hour and minute, formatted with the Chinese
        // locale.
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    public final void initTitleBar() {
        intentTotal = getIntent().getIntExtra("total", 0);
        // The title shows the intent's count until the first list reply rewrites it with total.
        String commentWrit = String.format(getString(R.string.total_comments2), intentTotal);
        titleBar = new TitleBar(this);

        titleBar.setTitle(commentWrit);
        titleBar.setLeftImage(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does the same preview and event work as onBackPressed, but then calls finish
                // directly instead of the default back handling.
                fillCommentBeans();
                hideSoftInput();
                if (!commentBeans.isEmpty() && null != commentBeans) {
                    LogUtils.debug("attention = " + attention);
                    if (attention == 100) {
                        EventBus.getDefault().post(new AttentionBean(total, position, 0, 0, new ArrayList<>(), commentBeans));
                    } else {
                        LogUtils.debug("tag = " + tag);
                        if (tag == 0) {
                            EventBus.getDefault().post(new CountBean(total, position, 0, 0, 0, new ArrayList(), commentBeans));
                        } else {
                            EventBus.getDefault().post(new CountBean(total, position, 0, 0, 1, new ArrayList(), commentBeans));
                        }
                    }
                }

                finish();
            }
        });
    }


    /**
     * 显示软键盘
     */
    public final void showSoftInput() {
        // Focus is taken first so that the delayed show call targets the input field.
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();

        // The Handler posts to the looper of the calling thread. The keyboard is requested 200 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }
        }, 200);

    }

    // 处理发送评论和评论列表请求的结果
    public static class ActivityHandler extends Handler {
        /**
         * A weak reference, so this static handler does not keep the activity alive after it is
         * gone.
         */
        public WeakReference<CommunityUserCommentsListActivity> activityRef;

        public ActivityHandler(CommunityUserCommentsListActivity clockInDetailsActivity) {
            activityRef = new WeakReference<CommunityUserCommentsListActivity>(clockInDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityUserCommentsListActivity activity = activityRef.get();
            // Replies that arrive after the activity is collected or while it is finishing are
            // dropped.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 21://发送评论
                    SendCommentResponseSuccess responseSuccess = (SendCommentResponseSuccess) msg.obj;
                    // Any reply whose msg is not 200, including a null reply, re-enables sending
                    // and shows the failure toast.
                    if (null == responseSuccess || responseSuccess.getMsg() != 200) {
                        activity.ivSend.setClickable(true);
                        ToastUtils.show(activity.context, activity.getString(R.string.loadFail));
                    }
                    if (null != responseSuccess) {
                        // On a msg of 200 the input is cleared and page 1 is reloaded, so the new
                        // comment shows up. Sending is then re-enabled.
                        if (responseSuccess.getMsg() == 200) {
                            activity.etContent.setText("");
                            activity.page = 1;
                            loadComments(activity, activity.page, activity.pageSize);
                            ToastUtils.show(activity.context, activity.getString(R.string.comment_success));
                            activity.ivSend.setClickable(true);
                        }
                    }
                    break;
                case 36://评论列表
                    // Both loading indicators are stopped for every list reply, whether or not it
                    // carries data.
                    activity.refrshClockInDetails.finishLoadMore();
                    activity.refrshClockInDetails.finishRefresh();
                    List<CommunityComment> list = (List<CommunityComment>) msg.obj;
                    // An empty page leaves the adapter, total and title unchanged.
                    if (!list.isEmpty() && null != list) {
                        setTotal(activity, msg.getData().getInt("total"));
                        getTitleBar(activity).setTitle(String.format(activity.getString(R.string.total_comments2), getTotal(activity)));
                        // Page 1 replaces the adapter's rows; later pages are appended after them.
                        if (getPage(activity) == 1) {
                            getAdapter(activity).setNewData(list);
                        } else {
                            getAdapter(activity).addData(list);
                        }
                        // Only the first page is kept here. fillCommentBeans previews from it.
                        if (getPage(activity) == 1) setComments(activity, list);
                    }
                    break;

                // A failure of either request re-enables sending and shows the load-failure toast.
                case Constant.RESPONSE_ERROR:
                    activity.ivSend.setClickable(true);
                    ToastUtils.show(activity.context, activity.getString(R.string.loadFail));
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * These static accessors are how the handler reads and writes the activity's state. The
     * setters return the value they store.
     */
    public static List setComments(CommunityUserCommentsListActivity activity, List comments) {
        activity.comments = comments;
        return comments;
    }

    public static TitleBar getTitleBar(CommunityUserCommentsListActivity activity) {
        return activity.titleBar;
    }

    /**
     * Delegates to requestComments, so the reply again comes back through the handler as message
     * 36.
     */
    public static void loadComments(CommunityUserCommentsListActivity activity, int page, int pageSize) {
        activity.requestComments(page, pageSize);
    }

    public static ClockInDetailsAdapter getAdapter(CommunityUserCommentsListActivity activity) {
        return activity.adapter;
    }

    /**
     * Stores the count from a list reply. onLoadMore later compares against this value.
     */
    public static int setTotal(CommunityUserCommentsListActivity activity, int total) {
        activity.total = total;
        return total;
    }

    public static int getTotal(CommunityUserCommentsListActivity activity) {
        return activity.total;
    }

    /**
     * Returns the page field, which onLoadMore advances before its request goes out.
     */
    public static int getPage(CommunityUserCommentsListActivity activity) {
        return activity.page;
    }

    public static int setPage(CommunityUserCommentsListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static int getAttention(CommunityUserCommentsListActivity activity) {
        return activity.attention;
    }

    public static int getPosition(CommunityUserCommentsListActivity activity) {
        return activity.position;
    }

    public static List getCommentBeans(CommunityUserCommentsListActivity activity) {
        return activity.commentBeans;
    }

    /**
     * Forwards to hideSoftInput, including its handling of exceptions.
     */
    public static void hideKeyboard(CommunityUserCommentsListActivity activity) {
        activity.hideSoftInput();
    }

    /**
     * Forwards to fillCommentBeans, which only builds the preview from loaded comments and sends
     * no request.
     */
    public static void refreshComments(CommunityUserCommentsListActivity activity) {
        activity.fillCommentBeans();
    }

    public static int getPageSize(CommunityUserCommentsListActivity activity) {
        return activity.pageSize;
    }

    /**
     * Returns tag, the value that picks the fifth CountBean argument.
     */
    public static int getPagerTag(CommunityUserCommentsListActivity activity) {
        return activity.tag;
    }

    /**
     * EditText长度限制过滤器
     */

    public class MaxLengthFilter implements InputFilter {
        /**
         * The real limit after the constructor has subtracted one, for example 100 when built with
         * 101.
         */
        public int maxLength;
        /**
         * Built once in the constructor and shown again each time input is cut.
         */
        public Toast toast;

        /**
         * @param maxLength 最大长度+1
         */

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength - 1;
            // The toast is placed at the top of the screen, 235 px down.
            toast = Toast.makeText(CommunityUserCommentsListActivity.this, "字符不能超过100个", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 235);
        }

        /**
         *  @param source  输入的字符
         * @param start   输入字符的起始位置
         * @param end   输入字符的结束位置
         * @param dest    当前已有的内容
         * @param dstart  源字符串将要被替换的起始位置
         * @param dend    源字符串将要被替换的结束位置
         */

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // keep is the room left once the replaced range is removed. For example, with a limit
            // of 100, 98 existing characters and nothing selected, keep is 2; pasting 5 characters
            // shows the toast and keeps only the first 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            int sourceLength = end - start;

            if (keep < sourceLength) {
                toast.show();
            }
            // A return of "" rejects the input, null accepts the source as it is, and a
            // subsequence truncates it to keep characters.
            if (keep <= 0) {
                //不允许输入
                return "";
            } else if (keep >= sourceLength) {
                //源字符完全输入
                return null;
            } else {
                //截取输入
                return source.subSequence(start, start + keep);
            }
        }
    }
}
