/*
 * Shows the community feed screen: a header with a banner, a sports-video image, newest/hot tabs
 * and a knowledge list, above a paged list of clock-in posts with pull-to-refresh and load-more.
 * Every CommunityApi call is given the static PreviewHandler. Its handleMessage applies each reply
 * by message code and clears the loading flags that onRefresh and onLoadMore set. Row taps reach
 * onItemChildClick, which opens profile, comments or likes, follows, praises, or opens a
 * delete/report menu. Image taps are sorted into single or double by a 300 ms timer whose result
 * comes back as EventBus string events. Other EventBus subscribers patch comment counts, knowledge
 * counters and follow states in place. The root view is cached across onCreateView calls, while
 * binding, the handler and EventBus registration are redone each time and dropped in
 * onDestroyView.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.GetNewOrHotClockInResponseSuccess;
import com.dornenex.nutritionscale.entity.Knowledge;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.inteface.FragmentBackHandler;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityCircleOfFriendsActivity;
import com.dornenex.nutritionscale.ui.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.ui.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityUserLikeListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.ui.community.DynamicActivity;
import com.dornenex.nutritionscale.ui.community.Event.FindVideoClickedEvent;
import com.dornenex.nutritionscale.ui.community.VideoRecorderActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BasePostListFragment;
import com.dornenex.nutritionscale.ui.community.dialog.DialogClockIn;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.BannerUtils;
import com.dornenex.nutritionscale.utils.BitmapUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ms.banner.Banner;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh and load-more listener for refreshLayoutFind and as the item-child click
 * listener for clockInAdapter. onBackPressed gives the video player the first chance at the back
 * key.
 */
public class CommunityFindCommunityFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, FragmentBackHandler {

    RecyclerView recyclerviewClockIn;
    @Bind(R.id.iv_clock_in)
    ImageView ivClockIn;
    RecyclerView recyclerKnowledge;
    private View view;
    /**
     * Static and replaced on every initView and view recreation. Network calls receive it as their
     * callback target, so a response goes to whichever instance is current.
     */
    private static PreviewHandler handler;
    SmartRefreshLayout refreshLayoutFind;
    private SelectAdapter knowledgeAdapter;
    /**
     * Page size sent with every list request, and the divisor that turns the server's total into
     * totalPage.
     */
    private final int PAGE_SIZE = 10;
    /**
     * 1-based number of the page last asked for. Refresh, a tab switch and the "1" string event
     * set it back to 1. onLoadMore raises it, and a failed request lowers it again.
     */
    private int pageNo = 1;
    private boolean isScrolling = false;
    /**
     * Static so the static PreviewHandler can redraw it on praise replies; initRecyclerView
     * replaces it. Adapter position 0 is the header view, so data item i sits at adapter position
     * i + 1.
     */
    public static FindAttentionAdapter clockInAdapter;
    protected int uid;
    private ImageView ivFindBanmer;
    private ClassicsHeader mClassicsHeader;
    /**
     * 0 for the newest tab, 1 for the hot tab. It is sent with each list request and decides which
     * reply code PreviewHandler accepts: 100 for 0, 98 for 1.
     */
    private int currentDataType = 0;
    /**
     * Page count from the last list reply. It stays 0 until a reply with a total arrives, and case
     * -1 reads it to decide whether to show the error text.
     */
    private int totalPage = 0;
    TextView tvNetWorkError;
    private Banner banner;
    private List<BannerResponseSuccess.ObjBean.ListBean> bannerList;
    /**
     * Times of FindVideoClickedEvent taps; a firstClickTime of 0 means no first tap is waiting.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    /**
     * Image taps counted since the single/double timer started. clearClickCount is the only thing
     * that resets it, and does so only while flagDcTimer is set.
     */
    private int clickCount = 0;
    private final int interval = 300;    //间隔
    private Timer dcTimer;
    private TimerTask dcTimerTask;
    /**
     * Row captured when the timer starts. Later taps in the same window are counted, but the
     * result acts on this row.
     */
    private int dcPosition;
    /**
     * True from the first image tap until clearClickCount runs. While it is set, further taps only
     * raise clickCount and start no new timer.
     */
    private boolean flagDcTimer = false;
    private ArrayList<Integer> posionList = new ArrayList<>();
    /**
     * Set when a single tap hands an image to onImgClickedCallback, and then it stops the timer
     * from firing another single tap. onResume, becoming visible again and
     * EVENT_STRING_ACTIVITY_OPENED clear it.
     */
    private boolean flagOpening = false;
    /**
     * Taken from the host activity in onAttach when it implements the callback, otherwise left
     * null. clickOneHandler calls it.
     */
    private BasePostListFragment.OnImgClickedCallback onImgClickedCallback;
    /**
     * onRefresh and onLoadMore set both flags together and skip only while both are true. Replies
     * 71 and 1 clear the banner flag, 100 or 98 for the current tab clears the list flag, and -1
     * clears both.
     */
    private boolean isBannerLoading;
    private boolean isClockInLoading;
    /**
     * View from the most recent image tap, passed with the single-tap bundle to
     * onImgClickedCallback.
     */
    private View viewDcCheck;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is cached, so init runs only on first creation. Binding, the handler and the
        // EventBus registration are redone each time because onDestroyView drops them.
        if (view == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            view = inflater.inflate(getLayoutId(), container, false);
            initView();
            initEvent();
        } else {
            handler = new PreviewHandler(this);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Runs on both paths once the view exists; the generated binder fills ivClockIn and wires
        // its click to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Created before any request goes out, since every network call in this class passes the
        // current static handler.
        handler = new PreviewHandler(this);
        refreshLayoutFind = (SmartRefreshLayout) view.findViewById(R.id.RefreshLayout_find2);
        tvNetWorkError = (TextView) view.findViewById(R.id.tvNetWork_error);
        recyclerviewClockIn = (RecyclerView) view.findViewById(R.id.recyclerview_clock_in2);
        initRefreshLayout();
        initRecyclerView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initEvent() {
        // The adapters are created in initView, which is why onCreateView calls initEvent only
        // after it.
        clockInAdapter.setOnItemChildClickListener(this);
        knowledgeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (knowledgeAdapter.getData().isEmpty() || knowledgeAdapter == null)
                    return;
                // The row's fields go to the detail screen as extras. kid, type, title and content
                // become strings by prefixing an empty string, while account, uid and position
                // keep their own types.
                Intent intent = new Intent();
                intent.putExtra("account", knowledgeAdapter.getData().get(position).getUserAccount());
                intent.putExtra("kid", "" + knowledgeAdapter.getData().get(position).getKnowledgeId());
                intent.putExtra("type", "" + knowledgeAdapter.getData().get(position).getType());
                intent.putExtra("title", "" + knowledgeAdapter.getData().get(position).getKnowledgeTitle());
                intent.putExtra("content", "" + knowledgeAdapter.getData().get(position).getPrompt());
                intent.putExtra("uid", knowledgeAdapter.getData().get(position).getUserId());
                intent.putExtra("position", position);
                ActivityNavigator.startActivityWithIntent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class, intent, false);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayoutFind.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayoutFind.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refreshLayoutFind.getRefreshHeader();
        // Time text shown in the refresh header, formatted with the Chinese locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        refreshLayoutFind.setOnRefreshListener(this);
        refreshLayoutFind.setOnLoadMoreListener(this);
    }


    private void initRecyclerView() {
        // The header layout holds the banner, the sports-video image, the tabs and the knowledge
        // list. It is inflated without a parent and added as the adapter header. initHeadView must
        // run before recyclerKnowledge is used below, because it finds that list inside this
        // header.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_find_headview, null);
        clockInAdapter = new FindAttentionAdapter(getActivity(), 1);
        initHeadView(layout);
        clockInAdapter.addHeaderView(layout);

        clockInAdapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerviewClockIn.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerviewClockIn.setAdapter(clockInAdapter);
        recyclerviewClockIn.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerviewClockIn.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        knowledgeAdapter = new SelectAdapter();
        recyclerKnowledge.setAdapter(knowledgeAdapter);
        recyclerKnowledge.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        // When scrolling starts, image loads pause and any playing video is released; loads resume
        // once the list is idle.
        recyclerviewClockIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 《----Activity被销毁时，停止ImgLoader线程------》
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (getContext() != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 开启加载->不滚动的情况下
                        Glide.with(getContext()).resumeRequests();
                    } else {
                        // 停止加载->滚动的情况下
                        Glide.with(getContext()).pauseRequests();

                        JzvdStd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void initHeadView(View view) {
        // These views live in the header layout, not the fragment root, so they are looked up on
        // the view passed in.
        banner = (Banner) view.findViewById(R.id.banner);
        ivFindBanmer = (ImageView) view.findViewById(R.id.ivFindBanmer);
        ivFindBanmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoIntent = new Intent(getActivity(), CommunityVideoListActivity.class);
                startActivity(videoIntent);
                //点击免费运动视频次数统计
                clickEventCallBack(getString(R.string.ST83_play_Freesportsbanner_TIMES));
            }
        });

        recyclerKnowledge = (RecyclerView) view.findViewById(R.id.recyclerview_knowledge2);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int whichButton) {
                //最新-checkId = 0 最热-checkId=1;
                currentDataType = whichButton == R.id.rb_newest ? 0 : 1;
                // A tab switch restarts at page 1 of the chosen type, and the knowledge list is
                // shown only on the hot tab. A late reply for the old tab is dropped by
                // PreviewHandler because its code no longer matches currentDataType.
                pageNo = 1;
                getNewestOrHotList(pageNo, PAGE_SIZE);
                recyclerKnowledge.setVisibility(currentDataType == 0 ? View.GONE : View.VISIBLE);
                //最新|最热点击统计
                if (currentDataType == 0) {
                    clickEventCallBack(getString(R.string.ST84_play_Newest_TIMES));
                } else {
                    clickEventCallBack(getString(R.string.ST85_play_Popular_TIMES));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // FULLSCREEN_ORIENTATION is a static setting on the player class, so it is set again
        // whenever this fragment becomes current, letting full-screen video follow the sensor.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        // Clearing flagOpening lets the next single image tap open the viewer again after
        // returning from it.
        flagOpening = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment does not call onResume, so it is called here to rerun the
            // orientation and flagOpening resets.
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        // The tap timer is cancelled first so no tap event is posted after the views are gone.
        stopDcTimer();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);//网络请求失败
            handler.removeMessages(2);
            handler.removeMessages(3);
            // Removing with null clears every pending message and callback, including the four
            // codes removed above. The static field is then cleared, and onCreateView makes a new
            // handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        JzvdStd.releaseAllVideos();
        ButterKnife.unbind(this);
        // Paired with the registrations in initView and onCreateView, which check isRegistered so
        // a recreated view does not register twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // On becoming visible only page 1 is reloaded, so after a load-more (pageNo above 1)
            // the list is kept. The banner is reloaded every time.
            if (pageNo == 1) {
                getNewestOrHotList(pageNo, PAGE_SIZE);
            }
            getCommunityFindBanner();
        }
    }

    private void getNewestOrHotList(int pageNo, int pageSize) {
        if (isScrolling && !isBannerLoading && !isClockInLoading)
            return;
        LogUtil.d("getNewestOrHotList pageNo = " + pageNo);
        // Replies reach PreviewHandler. There, 100 is applied only while currentDataType is 0 and
        // 98 only while it is 1, so a reply for a tab the user has left is ignored.
        CommunityApi.getNewOrHotClockInList(
                CommonData.GET_NEW_OR_HOT_CLOCK_IN,
                "" + pageNo,
                "" + pageSize,
                settingManager.getMainUid(),
                settingManager.getPhoneNumber(),
                currentDataType, handler);
    }


    private void getCommunityFindBanner() {
        // Codes 71 and 1 in PreviewHandler clear isBannerLoading.
        CommunityApi.getBanner(CommonData.GET_FOUND_OR_KNOWLEDGE_BANNER, "1", handler);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the image picker started from the album choice in showDialogFragment.
        if (requestCode == 0) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.isEmpty()) {
                    return;
                }
                // Only the first selected item is used, matching the picker's limit of one.
                String mImgPath = images.get(0).path;//图片或者视频的路径
                String mimeType = images.get(0).mimeType;
                if (!TextUtils.isEmpty(mImgPath)) {
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(mImgPath);
                    LogUtil.d("mImgPath = " + mImgPath);
                    // Pictures and GIFs go to the publish screen under "photos"; anything else is
                    // treated as a video and sent under "videoPath".
                    if (BitmapUtil.isPicture(mImgPath, mimeType) || BitmapUtil.isGifFile(mImgPath)) {
                        Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class);//照片通过camera或图库选取之后跳转到发布界面
                        intent.putStringArrayListExtra("photos", pathList);//传递选取的照片
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class);//视频通过camera或图库选取之后跳转到发布界面
                        intent.putStringArrayListExtra("videoPath", pathList);//传递选取的视频的路径
                        startActivity(intent);
                    }

                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasePostListFragment.OnImgClickedCallback) {
            onImgClickedCallback = (BasePostListFragment.OnImgClickedCallback) context;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNewDynamicUserInfo(String flag) {
        // The string "1" reloads page 1 of the current tab. String events also reach
        // onEvent(String), since both subscribe to String.
        if (flag.equals("1")) {
            LogUtil.d("onUpdateNewDynamicUserInfo pageNo = " + pageNo);
            pageNo = 1;
            getNewestOrHotList(pageNo, PAGE_SIZE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCommentCount(CountBean bean) {

        try {
            // Only updates tagged for this feed (page tag 0) with a non-negative position are
            // applied. Any exception, such as a position past the end of the data, is caught and
            // printed.
            if (bean != null && bean.getPosition() >= 0 && !clockInAdapter.getData().isEmpty())
                if (bean.getPageTag() == 0) {
                    clockInAdapter.getData().get(bean.getPosition()).setCommentCount(bean.getCount());//设置评论数位最新的数字
                    // The comment preview is replaced only when the event carries at least one
                    // comment.
                    if (!bean.getCommentListBean().isEmpty())
                        clockInAdapter.getData().get(bean.getPosition()).setCommentlist(bean.getCommentListBean());
                    // The position in the event is a data index; the notify adds 1 for the header.
                    // Example: an update for data index 4 redraws adapter row 5.
                    clockInAdapter.notifyItemChanged(bean.getPosition() + 1);
                    LogUtil.d("countBean = " + bean.toString());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserknowledgeList(KnowledgeBean bean) {
        if (bean != null && bean.getPosition() >= 0 && !knowledgeAdapter.getData().isEmpty()) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerKnowledge.getLayoutManager();
            int firstCompletelyVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();
            int position = bean.getPosition();
            // The range uses first and last visible positions, so partly visible rows count. An
            // update for a row outside it is ignored until the list reloads. Example: with rows 2
            // to 6 on screen, an update for row 8 changes nothing.
            if (position >= firstCompletelyVisibleItemPosition && position <= lastCompletelyVisibleItemPosition) {
                knowledgeAdapter.getData().get(bean.getPosition()).setReadingQuantity(bean.getCheckCount());
                knowledgeAdapter.getData().get(bean.getPosition()).setCommentCount(bean.getCount());
                knowledgeAdapter.getData().get(bean.getPosition()).setPraiseCount(bean.getLikeCount());
                knowledgeAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * 刷新列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAttentionStatus(ClockInEntity clockInEntity) {
        // Every post by the same user gets the new follow state, since one user can appear in
        // several rows; the whole list is then redrawn.
        if (!clockInAdapter.getData().isEmpty() && clockInEntity != null) {
            for (ClockInEntity clockIn : clockInAdapter.getData()) {
                if (clockIn.getUserInfoId() == clockInEntity.getUserInfoId()) {
                    clockIn.setFollowState(clockInEntity.getFollowState());
                }
            }
            clockInAdapter.notifyDataSetChanged();
        }
        LogUtil.e("==onRefreshAttentionStatus====");
    }

    @OnClick(R.id.iv_clock_in)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_clock_in) {
            // RxPermissions emits true only when all four permissions are granted, and only then
            // does the dialog open. The dynamic click count below is sent on every tap, whatever
            // the answer.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        if (granted) {
                            showDialogFragment();
                            //打卡统计
                            clickEventCallBack("ST41_PLAY_CHECK_TIMES");
                        } else {
                            ToastUtil.showShort(getString(R.string.Please_go_to_authorization));
                        }
                    });
            clickEventCallBack(getString(R.string.ST81_play_dynamic_TIMES));
        }

    }

    private void showDialogFragment() {
        // The listener decides what each choice starts: shooting opens the video recorder, and the
        // album choice opens the image picker for a result with request code 0.
        DialogClockIn dialogFragment = DialogClockIn.getInstance();
        dialogFragment.setOnItemClickListener(new DialogClockIn.OnItemClickListener() {
            @Override
            public void onShootingClick() {

                Intent intent = new Intent(getActivity(), VideoRecorderActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSelectFromYourPhoneAlbumClick() {
                //从手机相册中选择
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setCrop(false);        //允许裁剪（单选才有效）
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
                imagePicker.setMultiMode(true);  //设置图片文件是否可多选
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "DialogClockIn");
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Returns only while both loading flags are true. Without a connection the footer closes
        // at once, the flags are cleared and pageNo is not raised, so the same page is asked for
        // next time. isBannerLoading is also set here although no banner request goes out; a later
        // banner reply or a failure clears it.
        if (isBannerLoading && isClockInLoading)
            return;
        isBannerLoading = true;
        isClockInLoading = true;
        if (NetworkUtil.isConnectNet(getActivity())) {
            // Raised before the request, and case -1 lowers it again on failure. Example: from
            // page 2 this asks for page 3, and after a failure pageNo is back at 2.
            pageNo++;
            getNewestOrHotList(pageNo, PAGE_SIZE);
        } else {
            refreshLayoutFind.finishLoadMore();
            isBannerLoading = false;
            isClockInLoading = false;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Same guard as load-more. When online, the banner and page 1 are requested together, and
        // each reply clears its own flag.
        if (isBannerLoading && isClockInLoading)
            return;
        isBannerLoading = true;
        isClockInLoading = true;
        if (NetworkUtil.isConnectNet(getActivity())) {
            getCommunityFindBanner();
            pageNo = 1;
            getNewestOrHotList(pageNo, PAGE_SIZE);
        } else {
            refreshLayoutFind.finishRefresh(false);
            isBannerLoading = false;
            isClockInLoading = false;
        }

        // The location-check string is posted on every pull, online or not, unless
        // Home2Fragment.flag2StartSearch is set.
        if (!Home2Fragment.flag2StartSearch) {
            EventBus.getDefault().post("EVENT_STRING_CHECK_LOCATION");
            LogUtil.e("###onRefresh(): send EVENT_STRING_CHECK_LOCATION");
        }
    }

    /**
     * 获取关注数据返回
     *
     * @param msg
     */
    protected void focusOnOrCancleFocusOnSuccess(Message msg) {
        // The toast follows the state in the server reply: 0 means unfollowed, anything else
        // followed. The redraw starts at adapter position 1, skipping the header.
        if (((CommunityAttention) msg.obj).getObj().getFollowState() == 0) {//取消关注
            ToastUtil.show(getActivity(), getString(R.string.cancel_focus_on));
        } else {
            ToastUtil.show(getActivity(), getString(R.string.focus_on_success));
        }
        clockInAdapter.notifyItemRangeChanged(1, clockInAdapter.getItemCount());
    }

    /**
     * 举报成功
     *
     * @param success
     */
    private void getReportUser(ReportResponseSuccess success) {
        if (success != null) {
            ToastUtil.show(getActivity(), getString(R.string.report_success_tip));
        }
    }

    /**
     * 刷新集合数据
     *
     * @param fragment
     */
    private void refreshRecyclerviewClockIn(CommunityFindCommunityFragment fragment, List<ClockInEntity> clockInList, int total) {
        // totalPage is total divided by PAGE_SIZE, rounded up. Example: total 25 gives 2 with
        // remainder 5, so 3 pages; total 20 gives 2; total 0 gives 0 and takes the empty branch
        // below.
        fragment.totalPage = total % fragment.PAGE_SIZE == 0 ? total / fragment.PAGE_SIZE : (total / fragment.PAGE_SIZE + 1);
        LogUtil.e("****pageNo-->" + fragment.pageNo + "****totalPage-->" + fragment.totalPage);
        // 无数据时清空列表并显示提示; an empty later page only ends load-more.
        if (clockInList == null || clockInList.isEmpty() || totalPage <= 0) {
            if (pageNo > 1) {
                refreshLayoutFind.finishLoadMore();
                return;
            }
            clockInAdapter.setNewData(null);
            tvNetWorkError.setVisibility(View.VISIBLE);
            refreshLayoutFind.finishRefresh();
            return;
        }

        // Example with totalPage 3: page 1 replaces the data and re-enables load-more, page 2
        // appends and closes the footer after 150 ms, and page 3 appends and marks that no more
        // data exists.
        if (pageNo == 1) {// 是刷新操作，不追加在相同的集合上面
            clockInAdapter.setNewData(clockInList);
            refreshLayoutFind.setNoMoreData(false);//恢复上拉状态
            refreshLayoutFind.finishRefresh();
            tvNetWorkError.setVisibility(View.GONE);
        } else if (pageNo < totalPage) {
            clockInAdapter.addData(clockInList);
            refreshLayoutFind.finishLoadMore(150);
        } else if (pageNo == totalPage) {
            clockInAdapter.addData(clockInList);
            refreshLayoutFind.finishLoadMoreWithNoMoreData();
            refreshLayoutFind.setEnableRefresh(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The result tells the caller whether the video player handled the back press.
        return JzvdStd.backPress();
    }


    /**
     * 点赞
     *
     * @param clockInEntity
     */
    private void praise(ClockInEntity clockInEntity) {
        // Without a connection no request is sent and the row's counts stay as they were.
        if (!NetworkUtil.isConnectNet(getContext())) {
            hideDialog();
            ToastUtil.show(getContext(), "亲亲，网络出现问题了");
            // No reply will come, so the tap counter is reset here.
            clearClickCount();
            return;
        }
        int praiseCount = clockInEntity.getPraiseCount();
        int praiseState = clockInEntity.getPraiseState();
        List<String> headList = clockInEntity.getPraiseUserImageArr();
        String headUrl = settingManager.getImageUrl();
        // The change is applied to the row before the request, toggling state, count and avatar
        // list together. Example: state 0 with count 7 becomes state 1 with count 8, with the
        // user's own avatar URL first; praising again gives state 0 and count 7 and removes that
        // URL. Reply 81 then redraws the list.
        clockInEntity.setPraiseState(praiseState == 0 ? 1 : 0);
        clockInEntity.setPraiseCount(praiseState == 0 ? (praiseCount + 1) : (praiseCount - 1));
        if (praiseState == 0)
            headList.add(0, headUrl);//自己点赞放置在第一位
        else
            headList.remove(headUrl);
        clockInEntity.setPraiseUserImageArr(headList);

        CommunityApi.praise(CommonData.COMMUNITY_PRAISE, settingManager.getMainUid(), settingManager.getPhoneNumber(), clockInEntity, handler);

    }

    /**
     * 列表点击事件回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter as a data index, so it indexes getData() directly with
        // no header offset.
        switch (view.getId()) {
            case R.id.ivDetailsAboutThePicture:
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("uid", clockInAdapter.getData().get(position).getUserInfoId());//uid
                intent.putExtra("id", "" + clockInAdapter.getData().get(position).getHitCardId());
                intent.putExtra("account", clockInAdapter.getData().get(position).getPhoneNum());
                intent.putExtra("userName", clockInAdapter.getData().get(position).getUserName());
                intent.putExtra("type", "" + clockInAdapter.getData().get(position).getType());
                intent.putExtra("position", position);
                startActivity(intent);

                //点击个人头像统计
                clickEventCallBack(getString(R.string.ST86_play_Userhead_TIMES));

                break;
            case R.id.ivShowTheFigure:
                // Image taps go through the single/double tap timer instead of acting at once.
                doubleClickCheck(view, position);
                break;
            case R.id.ll_FocusOn:
                if (clockInAdapter != null && clockInAdapter.getData() != null && !clockInAdapter.getData().isEmpty()) {
                    // follow runs only when the list has data.
                    follow(clockInAdapter.getData(), clockInAdapter.getData().get(position));
                }

                posionList.add(position);

                clickEventCallBack(getString(R.string.ST87_play_Focuson_TIMES));
                break;
            case R.id.ll_comments:
                startUserComment(position, true);
                break;
            case R.id.rl_praise_list:
                if (clockInAdapter.getData() != null && clockInAdapter.getData().size() > position) {
                    String id = "" + clockInAdapter.getData().get(position).getHitCardId();
                    Intent intentLike = new Intent(getActivity(), CommunityUserLikeListActivity.class);
                    intentLike.putExtra("id", id);
                    intentLike.putExtra("type", "0");
                    startActivity(intentLike);
                }

                break;
            case R.id.tvKnowledgeComments:
                startUserComment(position, false);
                clickEventCallBack(getString(R.string.ST90_play_comment_TIMES));
                break;
            case R.id.tvKnowledgeLike:
                praise(clockInAdapter.getData().get(position));
                clickEventCallBack(getString(R.string.ST89_play_applaud_TIMES));
                break;
            case R.id.tvKnowledgeMore:
                // Opens a delete menu for the user's own post, or a report menu for anyone else's.
                showDialog(clockInAdapter.getData(), position);
                clickEventCallBack(getString(R.string.ST88_play_Report_TIMES));
                break;
        }
    }

    //响应视频双击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindVideoClickedEvent event) {
        if (event == null)
            return;
        int position = event.getPosition();
        // Two events within 500 ms praise the row of the second event and reset the window.
        // Example: events at 1000 and 1400 ms are 400 ms apart, so praise runs; an event at 2000
        // ms then only starts a new window, because firstClickTime is 0.
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            if (secondClickTime - firstClickTime < 500) {
                praise(clockInAdapter.getData().get(position));
                LogUtil.e("连续点击二次");
                firstClickTime = 0;
                return;
            }
        }
        firstClickTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventStr) {
        if (eventStr == null) return;
        // ACTIVITY_OPENED ends a single tap by clearing flagOpening and the counter. The two timer
        // strings act on dcPosition, the row captured when the timer started.
        if (eventStr.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            flagOpening = false;
            clearClickCount();
        } else if (eventStr.equals("EVENT_STRING_DCTIMER_ONE_CLICK")) {
            clickOneHandler(dcPosition);
        } else if (eventStr.equals("EVENT_STRING_DCTIMER_TWO_CLICK")) {
            clickTwoHandle(dcPosition);
        }
    }

    /**
     * Runs on the first tap only. flagDcTimer is set before stopDcTimer cancels any earlier timer,
     * and the new task runs once, 300 ms later, on the Timer's own thread.
     */
    private void startDcTimer(int position) {
        dcPosition = position;
        flagDcTimer = true;
        stopDcTimer();
        dcTimer = new Timer();
        dcTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs off the main thread, so it touches no views and posts a string
                // event that onEvent(String) handles on the main thread. One tap with no viewer
                // opening is a single tap, two or more taps a double tap, and anything else resets
                // the counter.
                if (clickCount == 1 && !flagOpening) {
                    EventBus.getDefault().postSticky("EVENT_STRING_DCTIMER_ONE_CLICK");
                } else if (clickCount >= 2) {
                    EventBus.getDefault().postSticky("EVENT_STRING_DCTIMER_TWO_CLICK");
                } else {
                    clearClickCount();
                }
            }
        };
        dcTimer.schedule(dcTimerTask, 300);
    }

    private void clearClickCount() {
        // Resets only while a tap window is open; once the window has been cleared, further calls
        // do nothing.
        if (flagDcTimer) {
            clickCount = 0;
            flagDcTimer = false;
        }
    }

    private void clickTwoHandle(int position) {
        praise(clockInAdapter.getData().get(position));
        LogUtil.e("连续点击二次以上 clickCount = " + clickCount);
    }

    private void clickOneHandler(int position) {
        // Blocks another single-tap action until the viewer reports back or the fragment resumes.
        flagOpening = true;
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", clockInAdapter.getData().get(position).getHitCardImageUrl());
        onImgClickedCallback.onImgClicked(viewDcCheck, bundle);
        LogUtil.e("点击1次");
    }

    private void stopDcTimer() {
        if (dcTimer != null) {
            dcTimer.cancel();
            dcTimer = null;
            // The task is cancelled with its timer, and both are nulled so the next first tap
            // makes a new pair.
            dcTimerTask.cancel();
            dcTimerTask = null;
        }
    }

    private void doubleClickCheck(final View viewDcCheck, final int position) {
        // Example: tap 1 sets the count to 1 and starts the 300 ms timer; a second tap before it
        // fires makes the count 2, so the timer posts a double tap. The count keeps its value
        // until clearClickCount runs after the praise reply or when the viewer opens.
        clickCount++;
        this.viewDcCheck = viewDcCheck;
        LogUtil.e("doubleClickCheck(): clickCount = " + clickCount);
        if (clickCount == 1 && !flagDcTimer) {
            startDcTimer(position);
        }
    }

    private void startUserComment(int position, boolean isFind) {
        if (clockInAdapter.getData() != null && clockInAdapter.getData().size() > position) {
            int countComment = clockInAdapter.getData().get(position).getCommentCount();
            Intent intentClockInComments2 = new Intent(getActivity(), CommunityUserCommentsListActivity.class);
            intentClockInComments2.putExtra("id", "" + clockInAdapter.getData().get(position).getHitCardId());
            intentClockInComments2.putExtra("praiseUser", clockInAdapter.getData().get(position).getPhoneNum());
            intentClockInComments2.putExtra("type", "" + clockInAdapter.getData().get(position).getType());
            intentClockInComments2.putExtra("praiseUserId", "" + clockInAdapter.getData().get(position).getUserInfoId());
            intentClockInComments2.putExtra("total", countComment);
            intentClockInComments2.putExtra("position", position);
            intentClockInComments2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // find_tag is added only for comment taps on feed rows, while pager_tag 0 is added
            // every time; the intent carries FLAG_ACTIVITY_NEW_TASK.
            if (isFind) intentClockInComments2.putExtra("find_tag", 0);
            intentClockInComments2.putExtra("pager_tag", 0);
            startActivity(intentClockInComments2);
        }
    }

    protected void follow(List<ClockInEntity> clockInEntityList, ClockInEntity clockInEntity) {
        // Without a connection nothing is sent and the follow state is not changed.
        if (!NetworkUtil.isConnectNet(getContext())) {
            hideDialog();
            ToastUtil.show(getContext(), "亲亲，网络出现问题了");
            return;
        }
        CommunityApi.follow(CommonData.COMMUNITY_FOCUS_ON, settingManager.getMainUid(), settingManager.getPhoneNumber(), clockInEntityList, clockInEntity, handler);
        // After the request is sent, the row's state is flipped locally: 0 becomes 1, while 1 and
        // 2 (mutual) become 0, and any other value is left alone. The toast comes with reply 22.
        if (clockInEntity.getFollowState() == 0) {//取消关注
            clockInEntity.setFollowState(1);
        } else if (clockInEntity.getFollowState() == 1) {//已关注
            clockInEntity.setFollowState(0);
        } else if (clockInEntity.getFollowState() == 2) {//互相关注
            clockInEntity.setFollowState(0);
        }
    }

    private void showDialog(List<ClockInEntity> clockInEntityList, int position) {
        ClockInEntity clockInEntity = clockInEntityList.get(position);
        // The author id becomes a string so it can be compared with the main uid from
        // settingManager.
        String userAccount = "" + clockInEntity.getUserInfoId();
        String userPhone = clockInEntity.getPhoneNum();
        String hId = "" + clockInEntity.getHitCardId();
        String Type = "" + clockInEntity.getType();
        CircleDialog.Builder builder = new CircleDialog.Builder(getActivity());
        // When the post's author is the signed-in main uid, the only item is delete. Otherwise it
        // is report.
        if (userAccount.equals(settingManager.getMainUid())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    // position is the row from the outer call; position2 is the index of the
                    // tapped menu item.
                    delClockIn(clockInEntityList, position);
                }
            }).setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    // The menu has only item 0, so a tap on it reports the post.
                    switch (position2) {
                        case 0:
                            report(userAccount, userPhone, hId, Type);
                            break;
                    }
                }
            }).setNegative("取消", null);
        }
        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = Color.parseColor("#333333");
                // The menu items and the cancel button share one color and 25 sp text, converted
                // to pixels.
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

    private void delClockIn(List<ClockInEntity> clockInEntityList, int position) {
        CommunityApi.delClockIn(CommonData.COMMUNITY_DEL_CLOCK_IN, clockInEntityList, position, handler);
    }

    private void report(String userAccount, String userPhone, String hId, String Type) {
        CommunityApi.report(CommonData.COMMUNITY_CLOCK_IN_REPORT, settingManager.getMainUid(), settingManager.getPhoneNumber(), userAccount, userPhone, hId, Type, handler);
    }

    private int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Static so it holds the fragment only through a weak reference; once the fragment is
     * collected, its messages are dropped.
     */
    protected static class PreviewHandler extends Handler {
        private WeakReference<CommunityFindCommunityFragment> ref;

        public PreviewHandler(CommunityFindCommunityFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CommunityFindCommunityFragment fragment = ref.get();
            // A message is dropped whole, flag resets included, when the fragment is gone or
            // hidden, or its activity is missing or finishing.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            switch (msg.what) {
                case -1://网络请求失败
                    ToastUtil.show(fragment.getContext(), "网络请求失败");
                    if (fragment.refreshLayoutFind != null) {
                        fragment.refreshLayoutFind.finishRefresh(false);
                        fragment.refreshLayoutFind.finishLoadMore(false);
                    }
                    // On failure the error text is shown only if no page count is known yet, the
                    // text is hidden, and page 1 was the request.
                    if (fragment.tvNetWorkError != null && fragment.totalPage == 0 &&
                            fragment.tvNetWorkError.getVisibility() == View.GONE && fragment.pageNo == 1) {
                        fragment.tvNetWorkError.setVisibility(View.VISIBLE);
                        fragment.tvNetWorkError.setText("网络异常或连接服务器失败");
                    }
                    // Clears both loading flags, so the next pull or load-more goes out, and gives
                    // back the page of a failed load-more.
                    if (fragment.isClockInLoading && fragment.pageNo > 1) {
                        // Example: a failed request for page 3 puts pageNo back at 2.
                        fragment.pageNo--;
                    }
                    fragment.isBannerLoading = false;
                    fragment.isClockInLoading = false;
                    // The tap counter is cleared too, so a failed praise does not leave it set.
                    fragment.clearClickCount();
                    break;
                case 71: { // 获取发现列表banner和活动banner
                    BannerResponseSuccess success = (BannerResponseSuccess) msg.obj;
                    // Each reply replaces the banner list, and BannerUtils fills the banner from
                    // it.
                    fragment.bannerList = success.getObj().getList();
                    BannerUtils.setBannerList(fragment.getActivity(), fragment.banner, fragment.bannerList);

                    List<BannerResponseSuccess.ObjBean.SportCarouseListBean> mSportCarouseList = success.getObj().getSportCarouseList();
                    if (mSportCarouseList != null && !mSportCarouseList.isEmpty()) {

                        // Only the first sports carousel entry is shown, in ivFindBanmer.
                        String imageUrl = mSportCarouseList.get(0).getImageUrl();
                        int imgHeight = DisplayUtil.dp2px(fragment.getContext(), 150);  //获取ImageView高度
                        if (!TextUtils.isEmpty(imageUrl)) {
                            String imgUrlMiddle = imageUrl;
                            // Any existing shrink style is removed before the resize-by-height
                            // suffix is added, so the URL carries one instruction, sized to the
                            // 150 dp image height in pixels.
                            if (imgUrlMiddle.contains("?x-oss-process=style/shrink"))
                                imgUrlMiddle = imgUrlMiddle.replace("?x-oss-process=style/shrink", "");
                            // 按控件高度缩放图片
                            imgUrlMiddle = imgUrlMiddle + "?x-oss-process=image/resize,h_" + imgHeight;
                            LogUtil.d("sport imageUrl = " + imgUrlMiddle);
                            Glide.with(fragment.getActivity()).load(imgUrlMiddle).into(fragment.ivFindBanmer);
                        }
                    }
                    fragment.isBannerLoading = false;
                    break;
                }
                case 1:
                    fragment.isBannerLoading = false;
                    break;
                case 100: { // 获取发现列表最新数据成功回调
                    // A newest-list reply is applied only while the newest tab is selected;
                    // otherwise isClockInLoading stays set.
                    if (fragment.currentDataType == 0) {
                        if (fragment.refreshLayoutFind == null) {
                            return;
                        }
                        GetNewOrHotClockInResponseSuccess.ObjBean objBean = (GetNewOrHotClockInResponseSuccess.ObjBean) msg.obj;
                        fragment.refreshRecyclerviewClockIn(fragment, objBean.getNewOrHotHitCardList(), objBean.getTotal());
                        // On the newest tab the knowledge list is cleared when the reply has none;
                        // a non-empty list is not loaded, since the list is hidden on this tab.
                        if (objBean.getNewKnowList() == null || objBean.getNewKnowList().isEmpty()) {
                            fragment.knowledgeAdapter.setNewData(null);
                        }
                        fragment.isClockInLoading = false;
                    }
                    break;
                }
                case 98: { //热门刷新
                    // A hot-list reply also replaces the knowledge list, which is visible on this
                    // tab.
                    if (fragment.currentDataType == 1) {
                        if (fragment.refreshLayoutFind == null) {
                            return;
                        }
                        GetNewOrHotClockInResponseSuccess.ObjBean objBean = (GetNewOrHotClockInResponseSuccess.ObjBean) msg.obj;
                        fragment.refreshRecyclerviewClockIn(fragment, objBean.getNewOrHotHitCardList(), objBean.getTotal());
                        List<Knowledge> knowledgeLis = objBean.getNewKnowList();
                        LogUtil.d("GET_FIND_HOT_LIST_SUCCESS objBean = " + objBean.toString());
                        fragment.knowledgeAdapter.setNewData(knowledgeLis);
                        fragment.isClockInLoading = false;
                    }
                    break;
                }
                case 22:
                    fragment.focusOnOrCancleFocusOnSuccess(msg);
                    break;

                case 81: //点赞成功
                    // Uses the static adapter field because the handler is static. The praise was
                    // already applied to the row, so this only redraws the list.
                    clockInAdapter.notifyDataSetChanged();
                    fragment.clearClickCount();
                    break;
                case 82: //点赞失败
                    ToastUtil.show(fragment.getContext(), "点赞失败");
                    fragment.clearClickCount();
                    break;
                case 85:
                    clockInAdapter.notifyDataSetChanged();
                    break;
                case 38: {
                    ReportResponseSuccess respResult = (ReportResponseSuccess) msg.obj;
                    if (respResult == null)
                        return;
                    fragment.getReportUser(respResult);
                    break;
                }
                case 2: {
                    ArrayList<?> resultList = (ArrayList<?>) msg.obj;
                    if (resultList == null) return;

                    break;
                }
                default:
                    break;
            }
        }
    }


}
