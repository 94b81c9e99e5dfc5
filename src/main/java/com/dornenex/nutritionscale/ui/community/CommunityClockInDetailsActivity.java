/*
 * Shows one clock-in post with its like avatars and paged comments, and lets the viewer follow the
 * author, like or unlike, comment, report or delete, and zoom the picture. Requests go out through
 * CommunityApi together with the shared PreviewHandler, whose handleMessage switches on msg.what
 * and writes each reply into the bound views. Paging state (pageNo, totalPage, mDatas) is shared
 * by onRefresh, onLoadMore and the comment-list reply. delUserState and like come from the details
 * reply and decide what the title-bar button and the like button do.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityLoseWeightBasisKnowledgeDetailAdapter;
import com.dornenex.nutritionscale.adapter.TheNumberOfPointsLikeAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.business.community.CommunityPersonDataActivity;
import com.dornenex.nutritionscale.business.community.CommunityUserLikeListActivity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityClockInDetails;
import com.dornenex.nutritionscale.entity.CommunityClockInDetailsLikeUserIcon;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;
import com.dornenex.nutritionscale.entity.CommunityPraiseResponse;
import com.dornenex.nutritionscale.entity.DelClockInResponseSuccess;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.entity.SendCommentResponseSuccess;
import unnamed.CommunityApi;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TimeDateUtil;
import unnamed.TitleBar;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The refresh and load-more callbacks are registered on refrshClockInDetails in initEvent. The
 * Platform callbacks only show a toast for the share result.
 */
public class CommunityClockInDetailsActivity extends AppCompatActivity implements PlatformActionListener, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.ivDetailsAboutThePicture)
    CircleImageView ivDetailsAboutThePicture;
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.videoPlayer)
    JZVideoPlayerStandard videoplayer;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvFocusOn)
    TextView tvFocusOn;
    @Bind(R.id.tvClockInTime)
    TextView tvClockInTime;
    @Bind(R.id.tvClockInDetailsContent)
    TextView tvClockInDetailsContent;
    @Bind(R.id.ivTheNumberOfThumbUp)
    ImageView ivTheNumberOfThumbUp;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.recycler_comments)
    RecyclerView recyclerComments;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.tvLike)
    TextView tvLike;
    @Bind(R.id.tv_pinglunshu)
    TextView tvPinglunshu;
    @Bind(R.id.flDetail)
    FrameLayout flDetail;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tvClockInDetails)
    TextView tvClockInDetails;
    @Bind(R.id.tvShare)
    TextView tvShare;
    @Bind(R.id.refrshClockInDetails)
    SmartRefreshLayout refrshClockInDetails;

    /**
     * 页数
     */
    private int pageNo = 1;
    /**
     * 每页显示的条数
     */
    private int pageSize = 10;
    @Bind(R.id.ll_ClockInDetails)
    LinearLayout llClockInDetails;
    @Bind(R.id.ll_Share)
    LinearLayout llShare;

    /**
     * Replaced by a new adapter over mDatas every time a non-empty comment page arrives, not
     * reused across pages.
     */
    private  CommunityLoseWeightBasisKnowledgeDetailAdapter mClockInDetailsAdapter;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 打卡详情
     */
    private CommunityClockInDetails.ContentBean contentBean;

    /**
     * 评论列表
     */
    private List<CommunityHitCardCommentMessage.ObjBean.ResultsBean> mHitCardCommentMessageResult;

    /**
     * Collects comments across pages for the adapter. It is cleared by onRefresh and after a
     * comment is sent, and it must exist before the first comment reply arrives.
     */
    private List<CommunityHitCardCommentMessage.ObjBean.ResultsBean> mDatas;

    private TheNumberOfPointsLikeAdapter mTheNumberOfPointsLikeAdapter;

    /**
     * Set from getIsCurrentUser in the details reply. 0 makes the title-bar button offer report
     * and shows the follow button; any other value offers delete and hides the follow button. It
     * stays 0 until details arrive.
     */
    private int delUserState;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, and every API reply is handled there.
     */
    private PreviewHandler handler = new PreviewHandler(this);
    /**
     * 0 为取消点赞 1为点赞
     */
    private int like = 0;

    /**
     * 传过来的标签
     */
    private int tag;
    /**
     * 打卡hid
     */
    private String hId;

    private String account;

    private String phone;

    /**
     * Passed along with hId in nearly every request, so both must be set before any request goes
     * out in initData.
     */
    private String type;

    /**
     * Position of ivImage captured at the last picture tap. The zoom-in animation starts from it,
     * and both ways of closing the zoom animate back to it.
     */
    private Info mInfo;

    @Bind(R.id.photoView)
    PhotoView photoView;

    private SettingManager settingManager;

    private ClassicsHeader mClassicsHeader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: the layout is set before ButterKnife.bind, the bound views are
        // configured in initView, and only then does initData start requests whose replies write
        // into those views.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        // The right-hand button checks delUserState at the moment it is clicked. Before the
        // details reply arrives it is still 0, so the dialog offers report.
        new TitleBar(this)
                .setMiddleTitleText("打卡详情")
                .setLeftImageRes(R.mipmap.back_writ)
                .setRightImageRes(R.mipmap.icon_point)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delUserState == 0) {
                            showDialogDel("举报");
                        } else {
                            showDialogDel("删除");
                        }
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComments.setLayoutManager(layoutManager);
        // With nested scrolling off, the comment list does not scroll on its own but moves
        // together with the layout around it.
        recyclerComments.setNestedScrollingEnabled(false);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The like avatars are laid out in one horizontal row, separate from the vertical comment
        // list.
        recycler.setLayoutManager(layoutManager1);

        // 启用图片缩放功能
        photoView.enable();
        refrshClockInDetails.setRefreshHeader(new ClassicsHeader(this));
        refrshClockInDetails.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // Reads back the header installed two lines above, so the cast to ClassicsHeader holds.
        mClassicsHeader = (ClassicsHeader) refrshClockInDetails.getRefreshHeader();
        // Sets the last-updated label the pull-to-refresh header shows, as month-day hour:minute
        // in the Chinese locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    private void initEvent() {
        refrshClockInDetails.setOnRefreshListener(this);
        refrshClockInDetails.setOnLoadMoreListener(this);
    }


    private void initData() {
        settingManager = new SettingManager(this);
        // Requires the launching Intent to carry extras; getExtras() returning null would throw
        // here. The "uid" extra is stored as the post id hId, and "createAccount" is stored as
        // account.
        tag = getIntent().getExtras().getInt("tag");
        hId = getIntent().getExtras().getString("uid");
        account = getIntent().getExtras().getString("createAccount");
        phone = getIntent().getExtras().getString("phone");

        type = getIntent().getExtras().getString("type");

        // Created before the requests below because the comment-list reply appends to it.
        mDatas = new ArrayList<>();
        // The three requests are started together and their replies may arrive in any order; each
        // handler case updates only its own views.
        clockInDetails();
        hitCardPraiseMessage();
        getHitCardCommentMessage(pageNo, pageSize);
        // This runs after ButterKnife.bind, whose setOnClickListener made the avatar clickable.
        // Turning clickable off here means that, when tag is 1, tapping the avatar no longer opens
        // the profile.
        if (tag == 1) {
            ivDetailsAboutThePicture.setClickable(false);
        }

    }

    public int getLayoutId() {
        return R.layout.details;
    }


    //点赞列表
    private void hitCardPraiseMessage() {
        CommunityApi.getSingleton().hitCardPraiseMessage(CommonData.COMMUNITY_GET_CLOCK_IN_DETAILS_THE_GREAT_NUMBER_USER_AVATAR, hId, type, "", "", settingManager.getPhoneNumber(),settingManager.getToken(), handler);

    }

    /**
     * 打卡详情
     */
    private void clockInDetails() {
        CommunityApi.getSingleton().clockInDetails(CommonData.CLOCK_IN_DETAILS, hId, phone, type, settingManager.getUid(),settingManager.getToken(), handler);
    }

    //评论
    private void comments(String content) {
        CommunityApi.getSingleton().comments(CommonData.COMMUNITY_COMMENTS, hId, phone, account, content, type, settingManager.getUid(),settingManager.getToken(), handler);
    }

    //获取评论
    private void getHitCardCommentMessage(int pageNo, int pageSize) {
        // Page number and size are sent as strings, so pageNo 2 with pageSize 10 becomes "2" and
        // "10".
        CommunityApi.getSingleton().getHitCardCommentMessage(CommonData.COMMUNITY_GET_CLOCK_COMMENTS, hId, type, pageNo + "", pageSize + "",settingManager.getToken(), handler);
    }

    //关注
    private void follow() {
        CommunityApi.getSingleton().follow(CommonData.COMMUNITY_ATTENTION, phone, account, settingManager.getUid(),settingManager.getToken(), handler);
    }

    //点赞
    private void praise() {
        CommunityApi.getSingleton().praise(CommonData.COMMUNITY_LIKE, hId, phone, account, type, settingManager.getUid(),settingManager.getToken(), handler);
    }

    //收藏
    private void collection() {
        CommunityApi.getSingleton().collection(CommonData.COMMUNITY_COLLECTION, hId, phone, type, settingManager.getToken(), handler);
    }


    /**
     * 举报
     */
    private void report(String account, String type, String hId) {
        // The reporter is the signed-in user's phone number. The parameters are passed on in the
        // order account, hId, type, which differs from this method's own order.
        CommunityApi.getSingleton().report(CommonData.COMMUNITY_ATTENTION_REPORT, settingManager.getPhoneNumber(), account, hId, type, settingManager.getToken(),handler);
    }

    private void delHitCard(String hid) {
        CommunityApi.getSingleton().delHitCard(CommonData.COMMUNITY_DETAILS_DELETE, hid, settingManager.getPhoneNumber(),settingManager.getToken(), handler);
    }


    /**
     * 设置打卡详情
     *
     * @param details 详情
     */
    private void getHitCardDetails(CommunityClockInDetails details) {
        // Kept so that a later tap on the avatar can open the author's profile.
        contentBean = details.getContent();
        // 头部头像
        Glide.with(getBaseContext())
                .load(details.getContent().getUserImageUrl())
                .into(ivDetailsAboutThePicture);
        // 内容图片
        Glide.with(getBaseContext())
                .load(details.getContent().getImageUrl())
                .placeholder(R.mipmap.img_zwt)
                .into(photoView);

        // 姓名
        if (null != tvName) {
            tvName.setText(details.getContent().getUserName());
        }

        // 第几天
        if (null != tvClockInTime) {
            // The day count is wrapped in two nested big tags so the number is drawn larger than
            // the text around it; for example, 5 days renders as the sentence with a
            // double-enlarged 5.
            tvClockInTime.setText(Html.fromHtml("第<big><big>" + details.getContent().getHitCardDays() + "</big></big>天打卡"));
        }

        // 文字内容
        if (null != tvClockInDetailsContent) {
            tvClockInDetailsContent.setText(details.getContent().getContent());
        }
        if (null != tvTime) {
            tvTime.setText(TimeDateUtil.convertTimeToFormat(details.getContent().getCreateTime()));
        }

        // Must be set before the follow-button block below, which branches on it.
        delUserState = details.getContent().getIsCurrentUser();
        // 图片
        if (null != details && details.getContent().getSort() == 0) {
            if (null != ivImage) {
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(getBaseContext())
                        .load(details.getContent().getImageUrl())
                        .centerCrop()
                        .into(ivImage);

            }
            if (null != videoplayer) {
                videoplayer.setVisibility(View.GONE);

            }
        } else {
            //视频
            if (null != videoplayer && null != videoplayer.thumbImageView) {
                videoplayer.setVisibility(View.VISIBLE);
                videoplayer.setUp(details.getContent().getImageUrl(), 1);
                Glide.with(getBaseContext())
                        .load(details.getContent().getVideoImageUrl())
                        .centerCrop()
                        .into(videoplayer.thumbImageView);
            }
            if (null != ivImage) {
                ivImage.setVisibility(View.GONE);
            }
            if (null != photoView) {
                photoView.setVisibility(View.GONE);
            }

        }

        // Another user's post: show the current follow state. followState 0 gets the follow
        // prompt, 1 shows followed, 2 shows mutual follow, and other values leave the button as it
        // was.
        if (delUserState == 0) {
            if (null == tvFocusOn) {
                return;
            }
            switch (details.getContent().getFollowState()) {
                case 0:
                    tvFocusOn.setText("+关注");
                    tvFocusOn.setBackground(getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                    tvFocusOn.setTextColor(getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                    break;
                case 1:
                    tvFocusOn.setBackground(getResources().getDrawable(R.drawable.guanzhu_bg));
                    tvFocusOn.setTextColor(getResources().getColor(R.color.white));
                    tvFocusOn.setText("已关注");
                    break;
                case 2:
                    tvFocusOn.setBackground(getResources().getDrawable(R.drawable.guanzhu_bg));
                    tvFocusOn.setTextColor(getResources().getColor(R.color.white));
                    tvFocusOn.setText("相互关注");
                    break;
                default:
                    break;
            }
        } else {
            // The viewer's own post: the follow button is hidden because there is no one to
            // follow.
            if (tvFocusOn.getVisibility() == View.VISIBLE) {
                tvFocusOn.setVisibility(View.GONE);
            }
        }

        // Brings the like flag in line with the server so the next tap either likes (like 0) or
        // asks to unlike (like 1).
        if (details.getContent().getPraiseState() == 1) {
            // 点赞
            tvClockInDetails.setSelected(true);
            like = 1;
        } else {
            like = 0;
            // 取消点赞
            tvClockInDetails.setSelected(false);
        }

        // Requests the like avatars again each time details are applied, so the avatar row matches
        // the praise state just shown.
        hitCardPraiseMessage();
    }


    /**
     * The dialog shows a single item whose label is types. The action taken on tap is chosen again
     * from delUserState rather than from the label.
     */
    private void showDialogDel(final String types) {
        new CircleDialog.Builder(this)
                .setItems(new String[]{types}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (delUserState == 0) {
                            report(account, type, hId);
                        } else {
                            delHitCard(hId);
                        }

                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /**
     * Asks before unliking. like stays 1 until confirm sets it to 0, so cancel keeps it at 1.
     * Confirm sends the same toggle request that liking uses.
     */
    private void showDialogLike() {
        new CircleDialog.Builder(this)
                .setItems(new String[]{"取消点赞"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        like = 0;
                        praise();
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        like = 1;
                    }
                })
                .show();
    }


    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress() returns true when the player handles back itself, such as
        // leaving full screen. Otherwise an open zoomed picture is animated back to its place and
        // closed, and only when none is open does back leave the screen.
        if (!JZVideoPlayer.backPress()) {
            if (photoView.getVisibility() == View.VISIBLE) {
                photoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        photoView.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops and releases any playing video when the screen goes to the background.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }


    @OnClick({R.id.ll_Title, R.id.tvFocusOn, R.id.ivImage, R.id.tvClockInDetails, R.id.ivDetailsAboutThePicture, R.id.ivTheNumberOfThumbUp, R.id.photoView, R.id.tvSend, R.id.tvClockInDetailsContent, R.id.tv_pinglunshu, R.id.ivShare, R.id.ll_ClockInDetails, R.id.ll_Share, R.id.tvName, R.id.tvTime, R.id.tvClockInTime, R.id.etContent, R.id.tvLike})
    public void onViewClicked(View view) {
        // Only the ids with a case below do anything. Other bound ids, such as tvName, ll_Share or
        // etContent, reach this switch but match no case, so their clicks have no effect.
        switch (view.getId()) {
            case R.id.ivDetailsAboutThePicture:
                // The details reply may not have arrived yet, in which case contentBean is still
                // null and the tap is ignored.
                if (contentBean == null) break;
                Intent intent = new Intent(getApplication(), CommunityPersonDataActivity.class);
                intent.putExtra("uid", contentBean.getUid() + "");
                intent.putExtra("account", contentBean.getAccount());
                startActivity(intent);
                break;

            case R.id.tvFocusOn:
                follow();
                break;

            case R.id.ivImage:
                if (null != ivImage) {
                    // Captures the on-screen bounds only while the picture is visible and loaded.
                    // Otherwise an earlier mInfo is used, or nothing happens if none was ever
                    // captured.
                    if (ivImage.getVisibility() == View.VISIBLE && ivImage.getDrawable() != null) {
                        mInfo = PhotoView.getImageViewInfo(ivImage);
                    }
                }
                if (mInfo != null) {
                    ivImage.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    photoView.animaFrom(mInfo);
                }
                break;

            case R.id.tvClockInDetails:
                // like 0 sets 1 at once and sends the toggle request. like 1 asks for confirmation
                // through showDialogLike first.
                if (like == 0) {
                    like = 1;
                    praise();
                } else {
                    showDialogLike();
                }
                break;

            case R.id.ivTheNumberOfThumbUp:
                Intent intent1 = new Intent(getBaseContext(), CommunityUserLikeListActivity.class);
                intent1.putExtra("hid", hId);
                intent1.putExtra("type", type);
                startActivity(intent1);
                break;

            case R.id.photoView:
                // Animates the zoomed view back to the captured bounds, then swaps which view is
                // visible.
                photoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        photoView.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                    }
                });

                break;

            case R.id.tvSend:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // not sent.
                String etMsg = etContent.getText().toString().trim();
                if (etMsg.equals("") || etMsg == null) {
                    ToastUtil.show(this, "不能为空");
                } else {
                    comments(etMsg);
                }

                // Focus is cleared and the keyboard closed whether or not the comment was sent.
                etContent.clearFocus(); //失去焦点
                closeInputMethod();
                break;

        }
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        ToastUtil.show(this, "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.show(this, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the check. With totalPage 3, a pull on page 3 makes pageNo 4,
        // which fails 4 <= 3, so no request goes out and the footer is simply finished. pageNo
        // keeps rising on later pulls until onRefresh resets it.
        pageNo++;
        if (pageNo <= totalPage) {
            getHitCardCommentMessage(pageNo, pageSize);
        } else {
            refrshClockInDetails.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the collected comments before asking for page 1 so the reply replaces the list
        // instead of adding to it.
        mDatas.clear();
        pageNo = 1;
        getHitCardCommentMessage(pageNo, pageSize);
    }

    /**
     * Receives every API reply for this screen and dispatches on msg.what, casting msg.obj to the
     * reply type each case expects. The activity is held only weakly.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<CommunityClockInDetailsActivity> ref;

        PreviewHandler(CommunityClockInDetailsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityClockInDetailsActivity activity = ref.get();
            // Replies that arrive after the activity is gone or finishing are dropped, so no views
            // of a closing screen are touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                //点赞用户头像
                case 35: {
                    // Builds a fresh list and a fresh adapter from each avatar reply. tvLike shows
                    // totalRecord, which can be larger than the number of avatars in the row.
                    ArrayList<CommunityClockInDetailsLikeUserIcon.ObjBean.ResultsBean> mData = new ArrayList<>();
                    CommunityClockInDetailsLikeUserIcon.ObjBean objBean = (CommunityClockInDetailsLikeUserIcon.ObjBean) msg.obj;
                    if (null != objBean) {
                        final List<CommunityClockInDetailsLikeUserIcon.ObjBean.ResultsBean> praiseUserBeans = objBean.getResults();
                        tvLike.setText("点赞" + objBean.getTotalRecord() + "人");
                        if (praiseUserBeans.size() > 0) {
                            for (int i = 0; i < praiseUserBeans.size(); i++) {
                                mData.add(praiseUserBeans.get(i));
                            }
                        }
                        mTheNumberOfPointsLikeAdapter = new TheNumberOfPointsLikeAdapter(R.layout.thenumberofpointslike_item, mData);
                        recycler.setAdapter(mTheNumberOfPointsLikeAdapter);
                        mTheNumberOfPointsLikeAdapter.notifyDataSetChanged();

                        mTheNumberOfPointsLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tapped position indexes praiseUserBeans, the list captured
                                // for this reply, to find the user id and account to open.
                                if (praiseUserBeans == null || praiseUserBeans.isEmpty()) {
                                    return;
                                }
                                Intent intent = new Intent(CommunityClockInDetailsActivity.this, CommunityPersonDataActivity.class);
                                intent.putExtra("uid", "" + praiseUserBeans.get(position).getUserId());
                                intent.putExtra("account", "" + praiseUserBeans.get(position).getPraiseAccount());
                                startActivity(intent);
                            }
                        });

                    }
                    break;
                }

                //打卡详情
                case 20: {
                    // A non-null reply is applied through getHitCardDetails, which also triggers
                    // another avatar request.
                    CommunityClockInDetails inDetails = (CommunityClockInDetails) msg.obj;
                    if (null != inDetails) {
                        getHitCardDetails(inDetails);
                    }
                    break;
                }
                //评论
                case 21: {
                    SendCommentResponseSuccess mComments = (SendCommentResponseSuccess) msg.obj;
                    // A reply counts as a success only when msg is 200. Only then is the input
                    // emptied and the comment list reloaded; any other reply is ignored with no
                    // toast.
                    if (mComments != null && mComments.getMsg() == 200) {
                        if (activity.mHitCardCommentMessageResult != null) {
                            activity.mHitCardCommentMessageResult.clear();
                        }
                        activity.mDatas.clear();
                        activity.etContent.setText("");
                        // autoRefresh runs the pull-to-refresh flow, which calls onRefresh and
                        // reloads page 1 so the new comment appears.
                        activity.refrshClockInDetails.autoRefresh();
                        ToastUtil.show(CommunityClockInDetailsActivity.this, mComments.getTips());
                    }
                    break;
                }

                //关注
                case 22: {
                    CommunityAttention mCommunityAttention = (CommunityAttention) msg.obj;
                    if (mCommunityAttention != null && mCommunityAttention.getMsg() == 200) {
                        // followState 1 shows followed and any other non-zero value (2, or 3 from
                        // the follow reply) shows mutual follow. 0 shows the follow prompt again.
                        if (mCommunityAttention.getObj().getFollowState() == 1) {
                            activity.tvFocusOn.setBackground(getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvFocusOn.setTextColor(getResources().getColor(R.color.white));
                            activity.tvFocusOn.setText("已关注");
                            ToastUtil.show(getApplication(), mCommunityAttention.getTips());
                        } else if (mCommunityAttention.getObj().getFollowState() != 0) {
                            activity.tvFocusOn.setBackground(getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvFocusOn.setTextColor(getResources().getColor(R.color.white));
                            activity.tvFocusOn.setText("相互关注");
                            ToastUtil.show(getApplication(), mCommunityAttention.getTips());
                        } else {
                            ToastUtil.show(getApplication(), mCommunityAttention.getTips());
                            activity.tvFocusOn.setText("+关注");
                            activity.tvFocusOn.setBackground(getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                            activity.tvFocusOn.setTextColor(getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                        }
                    }

                    break;
                }

                //点赞
                case 23: {
                    // Whatever praiseState comes back, the like button's selection follows it and
                    // both the details and the avatar list are requested again.
                    CommunityPraiseResponse mCommunityLike = (CommunityPraiseResponse) msg.obj;
                    if (mCommunityLike != null && mCommunityLike.getMsg() == 200) {
                        if (mCommunityLike.getObj().getPraiseState() == 1) {
                            activity.tvClockInDetails.setSelected(true);
                            // The details reply calls hitCardPraiseMessage as well, so after each
                            // like the avatar list is requested twice.
                            hitCardPraiseMessage();
                            clockInDetails();
                            ToastUtil.show(CommunityClockInDetailsActivity.this, mCommunityLike.getTips());
                        } else {
                            activity.tvClockInDetails.setSelected(false);
                            clockInDetails();
                            hitCardPraiseMessage();
                            ToastUtil.show(CommunityClockInDetailsActivity.this, mCommunityLike.getTips());
                        }
                    }

                    break;
                }

                //评论列表
                case 36: {
                    // Both the footer and the header are finished first, since this reply can
                    // answer either a load-more or a refresh.
                    activity.refrshClockInDetails.finishLoadMore();
                    activity.refrshClockInDetails.finishRefresh();
                    CommunityHitCardCommentMessage.ObjBean mHitCardCommentMessageObj = (CommunityHitCardCommentMessage.ObjBean) msg.obj;
                    if (mHitCardCommentMessageObj != null) {
                        totalPage = mHitCardCommentMessageObj.getTotalPage();
                        mHitCardCommentMessageResult = mHitCardCommentMessageObj.getResults();
                        // Results are appended to mDatas, so pages 1 and 2 with 10 items each
                        // leave 20 rows. Floor is set from totalRecord, the server's total count.
                        if (mHitCardCommentMessageResult.size() > 0) {
                            for (int i = 0; i < mHitCardCommentMessageResult.size(); i++) {
                                mDatas.add(mHitCardCommentMessageResult.get(i));
                            }
                            activity.tvPinglunshu.setText(mHitCardCommentMessageObj.getTotalRecord()+"条评论");
                            mClockInDetailsAdapter = new CommunityLoseWeightBasisKnowledgeDetailAdapter(mDatas);
                            recyclerComments.setAdapter(mClockInDetailsAdapter);
                            mClockInDetailsAdapter.setFloor(mHitCardCommentMessageObj.getTotalRecord());
                            mClockInDetailsAdapter.notifyDataSetChanged();
                        } else {
                            activity.tvPinglunshu.setText("0条评论");
                        }
                    }
                    break;
                }


                //举报
                case 38: {
                    ReportResponseSuccess mReport = (ReportResponseSuccess) msg.obj;
                    // The same tips toast is shown whether or not msg is 200.
                    if (mReport == null) break;
                    if (mReport.getMsg() == 200) {
                        ToastUtil.show(CommunityClockInDetailsActivity.this, mReport.getTips());
                    } else {
                        ToastUtil.show(CommunityClockInDetailsActivity.this, mReport.getTips());
                    }
                    break;
                }

                //删除打卡
                case 52: {
                    DelClockInResponseSuccess delHitCard = (DelClockInResponseSuccess) msg.obj;
                    if (delHitCard == null) break;
                    // On msg 200 the screen finishes and then shows the success toast. Any other
                    // code keeps the screen open and shows a generic toast.
                    if (delHitCard.getMsg() == 200) {
                        finish();
                        ToastUtil.show(CommunityClockInDetailsActivity.this, "删除成功");
                    } else {
                        ToastUtil.show(CommunityClockInDetailsActivity.this, "其他问题");
                    }

                    break;
                }

            }
            // Called after every case, including ids with no matching case.
            super.handleMessage(msg);
        }
    }
}
