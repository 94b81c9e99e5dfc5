/*
 * Shows a community feed: a pull-to-refresh, paged list of clock-in posts under a header with a
 * banner, a sport image and a knowledge list, with actions to follow, praise, comment on, report,
 * delete or create a post. Requests go through CommunityApi with the static FragmentHandler, whose
 * handleMessage fills the adapters, finishes refresh or load-more and clears the loading flags.
 * EventBus events from other screens patch comment counts, follow state and knowledge counters
 * into the loaded rows in place. Paging runs on pageNo and totalPage: refresh resets pageNo to 1,
 * load-more advances it and a failed request gives it back. Image taps go through a 300 ms Timer
 * whose result returns through EventBus to the main thread, so one tap opens a preview and two or
 * more praise the post.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAttentionAdapter;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.business.community.CommunityCircleOfFriendsActivity;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.business.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.business.community.CommunityUserLikeListActivity;
import com.dornenex.nutritionscale.business.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.business.community.DynamicActivity;
import com.dornenex.nutritionscale.business.community.VideoRecorderActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BasePostListFragment;
import com.dornenex.nutritionscale.business.community.dialog.DialogClockIn;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CountBean;
import com.dornenex.nutritionscale.entity.GetNewOrHotClockInResponseSuccess;
import com.dornenex.nutritionscale.entity.Knowledge;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ms.banner.Banner;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.BannerHelper;
import unnamed.ClickEvent;
import unnamed.CommunityApi;
import unnamed.ActivityNavigator;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import unnamed.ImageUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PermissionRequester;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.OnBackPressedListener;

/**
 * Acts as refreshLayoutFind's refresh and load-more listener, clockInAdapter's child-click
 * listener and the host's back-press hook for video fullscreen.
 */
public class CommunityFindCommunityFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, OnBackPressedListener {
    public View view;
    @Bind(R.id.iv_clock_in)
    public ImageView ivClockIn;
    public SmartRefreshLayout refreshLayoutFind;
    public RecyclerView recyclerviewClockIn;
    public ClassicsHeader mClassicsHeader;
    /**
     * Static, so handler cases that notify the list without going through the fragment reference
     * reach the adapter made by the latest initRecyclerView.
     */
    public static FindAttentionAdapter clockInAdapter;
    public List<BannerResponseSuccess.ObjBean.ListBean> bannerList;
    /**
     * Shared by all instances. The latest initView or view recreation replaces it and
     * onDestroyView sets it to null.
     */
    public static FragmentHandler handler;
    public ImageView ivFindBanmer;
    public Banner banner;
    public RecyclerView recyclerKnowledge;
    public SelectAdapter knowledgeAdapter;

    public TextView tvNetWorkError;
    /**
     * Sent as the page size and also used to turn the server's total into totalPage.
     */
    public final int PAGE_SIZE = 10;
    /**
     * One-based page of the last list request. Refresh and tab switches set it to 1, load-more
     * increments it before requesting, and RESPONSE_ERROR decrements it after a failed load-more.
     */
    public int pageNo = 1;
    public int uid;
    public BasePostListFragment.OnImgClickedCallback onImgClickedCallback;
    public boolean isScrolling = false;
    /**
     * Set together with isClockInLoading by refresh and load-more. Cleared by a banner result,
     * what 1, RESPONSE_ERROR or the no-network path.
     */
    public boolean isBannerLoading;
    /**
     * Set by refresh and load-more and cleared when a list result (what 100 or 98) or a failure
     * path arrives.
     */
    public boolean isClockInLoading;
    /**
     * handleMessage ignores list results for the other tab, so a reply that arrives after a tab
     * switch is dropped.
     */
    public int currentDataType = 0; // 当前数据类型(0最新，1最热)
    /**
     * Ceiling of total / PAGE_SIZE, recomputed from every list result. It stays 0 until a result
     * arrives, which RESPONSE_ERROR uses to detect that nothing has loaded.
     */
    public int totalPage = 0;
    /**
     * Cleared to 0 after a detected pair in onEvent(ClickEvent), so a third tap starts a new pair.
     */
    public long firstClickTime = 0L;  // 第一次点击的时间，用来判断是否为连续点击二次的条件之一
    public long secondClickTime = 0L;  // 第二次点击的时间，用来判断是否为连续点击二次的条件之一
    // Double click check.
    public Timer dcTimer;  // Double click check timer.
    public TimerTask dcTimerTask;
    /**
     * Incremented on the main thread by each image tap and read on the Timer thread when the round
     * ends.
     */
    public int clickCount = 0;  // Double click counter.
    public View viewDcCheck;  // 当前双击的view
    /**
     * Data index captured when a round starts. Later taps in the same round do not change it, even
     * if they hit another row.
     */
    public int dcPosition;  // for doubleClickCheck()
    public final int interval = 300;  // 两次点击操作的间隔时间(ms)，小于此时间后判定为双击
    /**
     * Stays true after the timer fires, until clearClickCount runs. While it is true, taps only
     * raise clickCount and start no new timer.
     */
    public boolean flagDcTimer = false;  // 判断当前是否是双击定时器执行状态
    public ArrayList<Integer> posionList = new ArrayList<>();

    /**
     * The banner reloads each time the fragment becomes visible. The list reloads only while
     * pageNo is still 1, so pages already loaded survive leaving and returning.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (pageNo == 1) {
                getNewestOrHotList(pageNo, PAGE_SIZE);
            }
            getCommunityFindBanner();
        }
    }

    /**
     * The request carries currentDataType so the server returns the newest (0) or hottest (1)
     * list. The reply is posted to whatever the static handler holds at call time.
     */
    private void getNewestOrHotList(int pageNo, int pageSize) {
        // With isScrolling false the request always goes out. While scrolling, it goes out only if
        // refresh or load-more has set a loading flag.
        if (!isScrolling || (isBannerLoading || isClockInLoading)) {
            LogUtils.debug("getNewestOrHotList pageNo = " + pageNo);
            //获取最新、最热的列表
            CommunityApi.getNewOrHotClockIn(ApiUrls.NEW_OR_HOT_CLOCK_IN, pageNo + "", pageSize + "",
                    settingManager.getUserId(), settingManager.getToken(),
                    currentDataType, handler);
        }
    }

    private int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Single-tap image previews are delivered to the host activity only if it implements
     * OnImgClickedCallback. Otherwise the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasePostListFragment.OnImgClickedCallback) {
            onImgClickedCallback = (BasePostListFragment.OnImgClickedCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The view is kept across view recreation, so initView and initEvent run once per instance.
     * Binding, the handler and the EventBus registration are restored every time because
     * onDestroyView drops them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            initView();
            initEvent();
        } else {
            handler = new FragmentHandler(this);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Binding goes through the generated ViewBinder, which installs the debounced click on
        // ivClockIn each time.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns Jzvd's answer, so a back press that Jzvd handles, such as leaving fullscreen
        // video, is reported as consumed.
        return Jzvd.backPress();
    }

    /**
     * Needs initView to have run first, because both adapters are created there.
     */
    private void initEvent() {
        clockInAdapter.setOnItemChildClickListener(this);
        knowledgeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes knowledgeAdapter's data directly, since that list has no
                // header. It is passed along so that a row can be matched by position in
                // onEvent(KnowledgeBean).
                if (!knowledgeAdapter.getData().isEmpty() && knowledgeAdapter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("account", knowledgeAdapter.getData().get(position).getUserAccount());
                    intent.putExtra("kid", knowledgeAdapter.getData().get(position).getKnowledgeId() + "");
                    intent.putExtra("type", knowledgeAdapter.getData().get(position).getType() + "");
                    intent.putExtra("title", knowledgeAdapter.getData().get(position).getKnowledgeTitle() + "");
                    intent.putExtra("content", knowledgeAdapter.getData().get(position).getPrompt() + "");
                    intent.putExtra("uid", knowledgeAdapter.getData().get(position).getUserId());
                    intent.putExtra("position", position);
                    ActivityNavigator.startActivityWithIntent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class, intent, false);
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Created before anything else in setup, because every CommunityApi call reads the static
        // field when it is made.
        handler = new FragmentHandler(this);
        refreshLayoutFind = (SmartRefreshLayout) view.findViewById(R.id.RefreshLayout_find2);
        tvNetWorkError = (TextView) view.findViewById(R.id.tvNetWork_error);
        recyclerviewClockIn = (RecyclerView) view.findViewById(R.id.recyclerview_clock_in2);
        //初始化刷新控件
        initRefreshLayout();

        initRecyclerView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecyclerView() {
        // Inflated without a parent. It becomes the list header, so its views are reached through
        // headView rather than the fragment view.
        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_find_headview, null);
        clockInAdapter = new FindAttentionAdapter(getActivity(), 1);
        // Must run before knowledgeAdapter is attached below, because it is what looks up
        // recyclerKnowledge inside the header.
        initHeadView(headView);
        // The header takes adapter position 0, so data index i sits at adapter position i + 1.
        // onEvent(CountBean) and focusOnOrCancleFocusOnSuccess add that offset.
        clockInAdapter.addHeaderView(headView);
        // Stable ids let RecyclerView keep the same item views across notifyDataSetChanged calls
        // from the handler and events.
        clockInAdapter.setHasStableIds(true);

        // Set to not animate when data changed, such as refresh, etc.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerviewClockIn.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerviewClockIn.setAdapter(clockInAdapter);

        recyclerviewClockIn.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerviewClockIn.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        knowledgeAdapter = new SelectAdapter();
        recyclerKnowledge.setAdapter(knowledgeAdapter);
        recyclerKnowledge.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        //设置滑动事件,控制滑动的时候加载图片
        recyclerviewClockIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with refuses a destroyed activity, so scroll callbacks arriving during
                // teardown stop here.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                // Image loads resume only when scrolling stops and are paused on drag or
                // settle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                    // Any playing video is released as soon as the list starts moving, so a player
                    // does not keep running after it is scrolled away.
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initHeadView(View headView) {
        banner = (Banner) headView.findViewById(R.id.banner);
        ivFindBanmer = (ImageView) headView.findViewById(R.id.ivFindBanmer);
        ivFindBanmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CommunityVideoListActivity.class));
                clickEventCallBack(getString(R.string.ST83_play_Freesportsbanner_TIMES));
            }
        });
        recyclerKnowledge = (RecyclerView) headView.findViewById(R.id.recyclerview_knowledge2);
        RadioGroup rg = (RadioGroup) headView.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab switch resets to page 1 and reloads. The knowledge list is visible only on
                // the hottest tab, which is the only result type that fills knowledgeAdapter in
                // handleMessage.
                currentDataType = (checkedId == R.id.rb_newest) ? 0 : 1;
                pageNo = 1;
                getNewestOrHotList(pageNo, PAGE_SIZE);
                recyclerKnowledge.setVisibility(currentDataType == 0 ? View.GONE : View.VISIBLE);
                if (currentDataType == 0) {
                    clickEventCallBack(getString(R.string.ST84_play_Newest_TIMES));
                } else {
                    clickEventCallBack(getString(R.string.ST85_play_Popular_TIMES));
                }
            }
        });
    }

    private void getCommunityFindBanner() {
        CommunityApi.getBanners(ApiUrls.BANNERS, "1", handler);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayoutFind.setRefreshHeader(new ClassicsHeader(getActivity()));
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setDrawableSize(20.0F);
        refreshLayoutFind.setRefreshFooter(classicsFooter);

        // The header set above is read back as a ClassicsHeader so its last-updated label can show
        // month, day, hour and minute with Locale.CHINA.
        mClassicsHeader = (ClassicsHeader) refreshLayoutFind.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshLayoutFind.setOnRefreshListener(this);
        refreshLayoutFind.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = 10;
        // Clears flagOpening when the fragment comes back, in addition to the
        // EVENT_STRING_ACTIVITY_OPENED path, so image taps work again after returning from a
        // preview.
        flagOpening = false;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending tap round first, so no round event is posted after this fragment
        // unregisters from EventBus below.
        stopDcTimer();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeCallbacksAndMessages(null);
            // Until onCreateView makes a new one, requests issued from this fragment pass a null
            // handler.
            handler = null;
        }
        Jzvd.releaseAllVideos();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(CommunityFindCommunityFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume is called directly so that showing the fragment again through hide and show
        // also resets flagOpening and the Jzvd fullscreen setting.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Returns only when both flags are set. A pull while just one of them is set still sends
        // both requests and sets both flags again.
        if (isBannerLoading && isClockInLoading) {
            return;
        }
        isBannerLoading = true;
        isClockInLoading = true;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //刷新广告
            getCommunityFindBanner();
            //刷新列表
            pageNo = 1;
            getNewestOrHotList(pageNo, PAGE_SIZE);
        } else {
            // Without a network, the refresh finishes as failed and both flags are cleared so the
            // next pull is not blocked.
            refreshLayoutFind.finishRefresh(false);
            isBannerLoading = false;
            isClockInLoading = false;
        }
        // The string is posted sticky, so EventBus keeps the last one for subscribers that
        // register later. It is skipped while HomeFragment.flag2StartSearch is set.
        if (!HomeFragment.flag2StartSearch) {
            EventBus.getDefault().postSticky("EVENT_STRING_CHECK_LOCATION");
            LogUtils.info("###onRefresh(): send EVENT_STRING_CHECK_LOCATION");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (isBannerLoading && isClockInLoading) {
            return;
        }
        isBannerLoading = true;
        isClockInLoading = true;
        // ++pageNo advances the field before the call. RESPONSE_ERROR takes it back if this
        // request fails.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //刷新列表
            getNewestOrHotList(++pageNo, PAGE_SIZE);
        } else {
            // Without a network, load-more ends without a failure flag and pageNo keeps its value,
            // so the next attempt asks for the same page.
            refreshLayoutFind.finishLoadMore();
            isBannerLoading = false;
            isClockInLoading = false;
        }
    }

    /**
     * The ST81 event is recorded right after the permission request is issued, on every tap. ST41
     * and the dialog come only when the callback reports granted.
     */
    @OnClick(R.id.iv_clock_in)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clock_in:
                PermissionRequester permissionRequester = new PermissionRequester(getActivity());
                permissionRequester.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .request(granted -> {
                            if (granted) {
                                showDialogFragment();
                                clickEventCallBack("ST41_PLAY_CHECK_TIMES");
                            } else {
                                ToastUtils.showToast(getString(R.string.Please_go_to_authorization));
                            }
                        });

                clickEventCallBack(getString(R.string.ST81_play_dynamic_TIMES));
                break;
        }
    }

    private void showDialogFragment() {
        final DialogClockIn fragmentDialogClockIn = DialogClockIn.getInstance();
        fragmentDialogClockIn.setOnItemClickListener(new DialogClockIn.OnItemClickListener() {
            @Override
            public void onAlbumSelected() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setMultiMode(true);
                imagePicker.setCrop(false);        //不裁剪
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(800);//保存文件的高度。单位像素
                imagePicker.setFocusWidth(1000);//焦点框的宽度。单位像素
                imagePicker.setFocusHeight(1000);//焦点框的高度。单位像素
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                // Request code 0 is the one onActivityResult matches. The picker allows one item,
                // which is why only images.get(0) is read there.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onShootSelected() {
                // The recorder is started without a result, so nothing from it comes back through
                // onActivityResult.
                startActivity(new Intent(getActivity(), VideoRecorderActivity.class));
            }
        });
        fragmentDialogClockIn.show(getActivity().getSupportFragmentManager(), "DialogClockIn");
    }

    /**
     * Any result with data is handled whatever resultCode is. The first picked path is sent to
     * CommunityCircleOfFriendsActivity as "photos" when ImageUtils recognizes an image or GIF, and
     * as "videoPath" otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {//和选择图片库的requestCode对应
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!images.isEmpty()) {
                    String mImgPath = images.get(0).path;
                    String mimeType = images.get(0).mimeType;
                    if (!TextUtils.isEmpty(mImgPath)) {
                        // Wrapped in a one-element list because both extras are string array
                        // lists.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(mImgPath);
                        LogUtils.debug("mImgPath = " + mImgPath);
                        if (ImageUtils.isImagePath(mImgPath, mimeType)
                                || ImageUtils.isGifPath(mImgPath)) {
                            // 图片
                            Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class);
                            intent.putStringArrayListExtra("photos", arrayList);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class);
                            intent.putStringArrayListExtra("videoPath", arrayList);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to events tagged page 0, the pager_tag that startUserComment sends. It replaces
     * the count, and the comment list when that is non-empty, at data index getPosition(). Then it
     * redraws adapter position getPosition() + 1 because of the header. Errors such as a position
     * past the loaded data are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountBean countBean) {
        try {
            if (countBean == null || countBean.getPosition() < 0) {
                return;
            }
            if (!clockInAdapter.getData().isEmpty() && countBean.getPageTag() == 0) {
                clockInAdapter.getData().get(countBean.getPosition()).setCommentCount(countBean.getCount());
                if (!countBean.getCommentListBean().isEmpty()) {
                    clockInAdapter.getData().get(countBean.getPosition()).setCommentlist(countBean.getCommentListBean());
                }
                clockInAdapter.notifyItemChanged(countBean.getPosition() + 1);
                LogUtils.debug("countBean = " + countBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is a data index with the header already excluded, so it is used directly with
     * getData().
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_FocusOn://关注
                if (clockInAdapter != null) {
                    if (clockInAdapter.getData() != null && !clockInAdapter.getData().isEmpty()) {
                        follow(clockInAdapter.getData(), clockInAdapter.getData().get(position));
                    }
                }
                posionList.add(position);
                clickEventCallBack(getString(R.string.ST87_play_Focuson_TIMES));
                break;
            case R.id.tvKnowledgeMore:
                // The whole list and the position are passed so that a delete chosen in the dialog
                // can act on that entry.
                showDialog(clockInAdapter.getData(), position);
                clickEventCallBack(getString(R.string.ST88_play_Report_TIMES));
                break;
            case R.id.tvKnowledgeLike:
                praise(clockInAdapter.getData().get(position));
                clickEventCallBack(getString(R.string.ST89_play_applaud_TIMES));
                break;
            case R.id.tvKnowledgeComments:
                startUserComment(position, false);
                clickEventCallBack(getString(R.string.ST90_play_comment_TIMES));
                break;
            case R.id.ivDetailsAboutThePicture://详情
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("uid", clockInAdapter.getData().get(position).getUserInfoId());
                intent.putExtra("id", clockInAdapter.getData().get(position).getHitCardId() + "");
                intent.putExtra("account", clockInAdapter.getData().get(position).getPhoneNum());
                intent.putExtra("userName", clockInAdapter.getData().get(position).getUserName());
                intent.putExtra("type", clockInAdapter.getData().get(position).getType() + "");
                intent.putExtra("position", position);
                startActivity(intent);
                clickEventCallBack(getString(R.string.ST86_play_Userhead_TIMES));
                break;
            case R.id.rl_praise_list:
                if (clockInAdapter.getData() != null) {
                    // Guards against a click on a row whose data is no longer loaded, for example
                    // after a refresh shortened the list.
                    if (clockInAdapter.getData().size() <= position) {
                        return;
                    }
                    String id = clockInAdapter.getData().get(position).getHitCardId() + "";
                    Intent intent1 = new Intent(getActivity(), CommunityUserLikeListActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("type", "0");
                    startActivity(intent1);
                }
                break;
            case R.id.ll_comments:
                startUserComment(position, true);
                break;
            case R.id.ivShowTheFigure:
                // Image taps go into the timed tap round instead of acting at once, so one tap and
                // two taps can lead to different actions.
                doubleClickCheck(view, position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * 关注或者取消关注
     */
    public void follow(List<ClockInEntity> getClockInList, ClockInEntity clockInEntity) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            hideDialog();
            ToastUtils.showToast(getContext(), "亲亲，网络出现问题了");
            return;
        }
        CommunityApi.followUserAndUpdate(ApiUrls.FOLLOW_USER, settingManager.getUserId(),
                settingManager.getToken(), getClockInList, clockInEntity, handler);
        if (clockInEntity.getFollowState() == 0) {
            clockInEntity.setFollowState(1);
        } else if (clockInEntity.getFollowState() == 1) {
            clockInEntity.setFollowState(0);
        } else if (clockInEntity.getFollowState() == 2) {
            clockInEntity.setFollowState(0);
        }
    }

    /**
     * The toast follows the follow state returned by the server, where 0 means cancelled. All rows
     * after the header are redrawn rather than one, so every post whose state changed is
     * refreshed.
     */
    public void focusOnOrCancleFocusOnSuccess(Message msg) {
        CommunityAttention obj = (CommunityAttention) msg.obj;
        if (obj.getObj().getFollowState() == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.cancel_focus_on));
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.focus_on_success));
        }
        clockInAdapter.notifyItemRangeChanged(1, clockInAdapter.getItemCount());
    }

    /**
     * 刷新打卡列表
     */
    private void refreshRecyclerviewClockIn(CommunityFindCommunityFragment fragment, List<ClockInEntity> clockInEntityLists, int total) {
        // For example, total 23 gives remainder 3 and quotient 2, so totalPage is 3. Total 20
        // gives 2, and total 0 gives 0.
        int remainder = total % PAGE_SIZE;
        int quotient = total / PAGE_SIZE;
        totalPage = (remainder != 0) ? quotient + 1 : quotient;
        LogUtils.info("****pageNo-->" + fragment.pageNo + "****totalPage-->" + fragment.totalPage);
        //判断返回的list数据
        if ((clockInEntityLists != null && !clockInEntityLists.isEmpty()) && totalPage > 0) {
            // Page 1 replaces the data and re-enables load-more. A middle page appends and
            // finishes load-more after 150 ms. The last page appends and marks that there is no
            // more data.
            if (pageNo == 1) {
                //设置最新数据
                clockInAdapter.setNewData(clockInEntityLists);
                refreshLayoutFind.setNoMoreData(false);
                refreshLayoutFind.finishRefresh();
                tvNetWorkError.setVisibility(View.GONE);
            } else {
                if (pageNo < totalPage) {
                    clockInAdapter.addData(clockInEntityLists);
                    refreshLayoutFind.finishLoadMore(150);
                } else if (pageNo == totalPage) {
                    //加载更多
                    clockInAdapter.addData(clockInEntityLists);
                    refreshLayoutFind.finishLoadMoreWithNoMoreData();
                    refreshLayoutFind.setEnableRefresh(true);
                }
            }
        } else if (pageNo > 1) {
            refreshLayoutFind.finishLoadMore();
        } else {
            clockInAdapter.setNewData(null);
            tvNetWorkError.setVisibility(View.VISIBLE);
            refreshLayoutFind.finishRefresh();
        }
    }

    /**
     * Updates the reading, comment and praise counts only when the row is visible in
     * recyclerKnowledge. Rows off screen keep their old numbers. No header offset applies here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KnowledgeBean knowledgeBean) {
        if (knowledgeBean == null || knowledgeBean.getPosition() < 0) {
            return;
        }
        if (!knowledgeAdapter.getData().isEmpty()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerKnowledge.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int position = knowledgeBean.getPosition();
            if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                return;
            }
            knowledgeAdapter.getData().get(knowledgeBean.getPosition()).setReadingQuantity(knowledgeBean.getCheckCount());
            knowledgeAdapter.getData().get(knowledgeBean.getPosition()).setCommentCount(knowledgeBean.getCount());
            knowledgeAdapter.getData().get(knowledgeBean.getPosition()).setPraiseCount(knowledgeBean.getLikeCount());
            knowledgeAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep the fragment alive. Messages
     * that arrive while the fragment is hidden or its activity is finishing are dropped with no
     * state change.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<CommunityFindCommunityFragment> fragmentRef;

        public FragmentHandler(CommunityFindCommunityFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CommunityFindCommunityFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isHidden()) {
                return;
            }
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case Constant.GET_FIND_NEWEST_LIST_SUCCESS:
                    // Newest results are applied only on the newest tab. On this tab the knowledge
                    // list is cleared when the reply has none, and it is never filled here.
                    if (fragment.currentDataType == 0) {  // 最新
                        if (fragment.refreshLayoutFind == null) {
                            return;
                        }
                        GetNewOrHotClockInResponseSuccess.ObjBean listEntity = (GetNewOrHotClockInResponseSuccess.ObjBean) msg.obj;
                        List<ClockInEntity> newOrHotHitCardList = listEntity.getNewOrHotHitCardList();
                        fragment.refreshRecyclerviewClockIn(fragment, newOrHotHitCardList, listEntity.getTotal());
                        List<Knowledge> newKnowList = listEntity.getNewKnowList();
                        if (newKnowList == null || newKnowList.isEmpty()) {
                            fragment.knowledgeAdapter.setNewData(null);
                        }
                        fragment.isClockInLoading = false;
                    }
                    break;
                case Constant.GET_FIND_HOT_LIST_SUCCESS:
                    if (fragment.currentDataType == 1) { // 最热
                        if (fragment.refreshLayoutFind == null) {
                            return;
                        }
                        GetNewOrHotClockInResponseSuccess.ObjBean listEntity = (GetNewOrHotClockInResponseSuccess.ObjBean) msg.obj;
                        fragment.refreshRecyclerviewClockIn(fragment, listEntity.getNewOrHotHitCardList(), listEntity.getTotal());
                        List<Knowledge> knowledgeList = listEntity.getNewKnowList();
                        LogUtils.debug("GET_FIND_HOT_LIST_SUCCESS objBean = " + listEntity.toString());
                        // Hottest results always replace the knowledge list, including with null
                        // or an empty list.
                        fragment.knowledgeAdapter.setNewData((List) knowledgeList);
                        fragment.isClockInLoading = false;
                    }
                    break;
                case 71:
                    // Fills the banner from the response list, then loads the first sport carousel
                    // image, if any, into ivFindBanmer.
                    BannerResponseSuccess bannerResponseSuccess = (BannerResponseSuccess) msg.obj;
                    fragment.bannerList = bannerResponseSuccess.getObj().getList();
                    //通过list里的内容，去设置轮播的view
                    BannerHelper.showBanners(fragment.getActivity(), fragment.banner, fragment.bannerList);
                    //设置运动的轮播图片
                    List<BannerResponseSuccess.ObjBean.SportCarouseListBean> sportCarouseList = bannerResponseSuccess.getObj().getSportCarouseList();
                    if (sportCarouseList != null && !sportCarouseList.isEmpty()) {
                        String url = sportCarouseList.get(0).getImageUrl();
                        int height = DisplayUtil.dpToPx(fragment.getContext(), 150f);
                        if (!TextUtils.isEmpty(url)) {
                            // Any existing shrink style is removed and a resize to the pixel
                            // height of 150 dp is appended. If dpToPx gives 450, the URL ends with
                            // ?x-oss-process=image/resize,h_450.
                            if (url.contains("?x-oss-process=style/shrink")) {
                                url = url.replace("?x-oss-process=style/shrink", "");
                            }
                            url = url + "?x-oss-process=image/resize,h_" + height;
                            LogUtils.debug("sport imageUrl = " + url);
                            Glide.with(fragment.getActivity()).load(url)
                                    .into(fragment.ivFindBanmer);
                        }
                    }
                    fragment.isBannerLoading = false;
                    break;
                case 2:
                    if ((ArrayList) msg.obj == null) {
                        return;
                    }
                    break;
                // Generic request failure. It stops any running refresh and load-more, clears both
                // loading flags, gives back the page of a failed load-more and shows the error
                // text only when nothing has loaded yet (totalPage 0, page 1). The double-tap
                // state is reset so the next tap starts fresh.
                case Constant.RESPONSE_ERROR:
                    ToastUtils.showToast(fragment.getContext(), "网络请求失败");
                    // 更新失败
                    if (fragment.refreshLayoutFind != null) {
                        fragment.refreshLayoutFind.finishRefresh(false);
                        fragment.refreshLayoutFind.finishLoadMore(false);
                    }
                    if (fragment.tvNetWorkError != null && (fragment.totalPage == 0)
                            && fragment.tvNetWorkError.getVisibility() == View.GONE
                            && fragment.pageNo == 1) {
                        fragment.tvNetWorkError.setVisibility(View.VISIBLE);
                        fragment.tvNetWorkError.setText("网络异常或连接服务器失败");
                    }
                    // Only a pending load-more has moved pageNo past 1, so only then is the page
                    // given back.
                    if (fragment.isClockInLoading && fragment.pageNo > 1) {
                        fragment.pageNo--;
                    }
                    fragment.isBannerLoading = false;
                    fragment.isClockInLoading = false;
                    fragment.clearClickCount();  // For double click check
                    break;

                case 38:
                    ReportResponseSuccess responseSuccess = (ReportResponseSuccess) msg.obj;
                    if (responseSuccess == null) {
                        return;
                    }
                    fragment.getReportUser(responseSuccess);
                    break;
                case 22:
                    fragment.focusOnOrCancleFocusOnSuccess(msg);
                    break;
                case 85:
                    clockInAdapter.notifyDataSetChanged();
                    break;
                case 81:
                    // Redraws the whole list and closes the tap round, so the next image tap
                    // starts a new timer.
                    clockInAdapter.notifyDataSetChanged();
                    fragment.clearClickCount();  // For double click check
                    break;
                case 82:
                    // The local praise toggle made by praise is not undone here. Only the tap
                    // round is closed.
                    ToastUtils.showToast(fragment.getContext(), "点赞失败");
                    fragment.clearClickCount();  // For double click check
                    break;
                case 1:
                    // Clears only the banner flag. The list flag is untouched.
                    fragment.isBannerLoading = false;
                    break;
                default:
                    break;
            }
        }
    }

    private void getReportUser(ReportResponseSuccess msg) {
        if (msg != null) {
            ToastUtils.showToast(getActivity(), getString(R.string.report_success_tip));
        }
    }

    /*
     * 初始化弹出框
     * */
    private void showDialog(final List<ClockInEntity> clockInEntity, final int position) {
        ClockInEntity clockInEntity1 = clockInEntity.get(position);
        final String userInfoId = clockInEntity1.getUserInfoId() + "";
        final String phoneNum = clockInEntity1.getPhoneNum();
        final String hitCardId = clockInEntity1.getHitCardId() + "";
        final String type = clockInEntity1.getType() + "";
        final CircleDialog.Builder builder = new CircleDialog.Builder(getActivity());
        if (userInfoId.equals(settingManager.getUserId())) {
            builder.setItems(new String[]{"删除"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                    // which is not checked because the list has one item.
                    delClockIn(clockInEntity, position);
                }
            });
            builder.setNegative("取消", null);
        } else {
            builder.setItems(new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                    if (which == 0) {
                        report(userInfoId, phoneNum, hitCardId, type);
                    }
                }
            });
            builder.setNegative("取消", null);
        }
        // 设置列表项样式
        builder.configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams itemsParams) {
                itemsParams.textColor = Color.parseColor("#333333");
                itemsParams.textSize = DisplayUtil.dpToPx(25f, getActivity());
            }
        });
        // 设置按钮样式
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams buttonParams) {
                buttonParams.textColor = Color.parseColor("#333333");
                buttonParams.textSize = DisplayUtil.dpToPx(25f, getActivity());
            }
        });
        builder.show();
    }

    /**
     * 删除打卡信息
     */
    private void delClockIn(List<ClockInEntity> clockInEntity, int pos) {
        CommunityApi.deleteClockIn(ApiUrls.DELETE_CLOCK_IN, clockInEntity, pos, handler);
    }

    private void report(String userInfoId, String phoneNum, String hitCardId, String type) {
        CommunityApi.reportContent(ApiUrls.REPORT_CONTENT, settingManager.getUserId(), settingManager.getToken(), userInfoId, phoneNum, hitCardId, type, handler);
    }


    /**
     * Copies the event's follow state to every loaded post by the same user, then redraws all
     * rows. It does nothing when the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClockInEntity clockInEntity) {
        if (!clockInAdapter.getData().isEmpty() && clockInEntity != null) {
            for (ClockInEntity clockInList : clockInAdapter.getData()) {
                if (clockInList.getUserInfoId() == clockInEntity.getUserInfoId()) {
                    clockInList.setFollowState(clockInEntity.getFollowState());
                }
            }
            clockInAdapter.notifyDataSetChanged();
        }

        LogUtils.info("==onRefreshAttentionStatus====");
    }

    // flagOpening为true表示正在打开预览界面，此时禁止双击动作；为false表示可以双击
    public boolean flagOpening = false;

    /**
     * Only the first tap of a round starts the timer, so taps within the next 300 ms just add to
     * the count. For example, two taps 100 ms apart leave clickCount at 2 when the timer fires,
     * which praises the post.
     */
    private void doubleClickCheck(View view, int position) {
        clickCount++;
        viewDcCheck = view;
        LogUtils.info("doubleClickCheck(): clickCount = " + clickCount);
        if (clickCount == 1 && !flagDcTimer) {
            startDcTimer(position);
        }
    }

    /**
     * flagDcTimer is set before stopDcTimer cancels any earlier timer and task, so at most one
     * round is scheduled.
     */
    private void startDcTimer(int position) {
        dcPosition = position;
        flagDcTimer = true;
        stopDcTimer();
        dcTimer = new Timer();
        // run() executes on the Timer thread. Posting a string to EventBus moves the work to
        // onEvent(String), which is a MAIN subscriber, so adapter data and views are touched only
        // on the main thread.
        dcTimerTask = new TimerTask() {
            @Override
            public void run() {
                // One tap with no preview opening gives a single click, and two or more taps give
                // a double click. One tap while a preview is opening just ends the round.
                if (clickCount == 1 && !flagOpening) {
                    EventBus.getDefault().post("EVENT_STRING_DCTIMER_ONE_CLICK");
                } else if (clickCount >= 2) {
                    EventBus.getDefault().post("EVENT_STRING_DCTIMER_TWO_CLICK");
                } else {
                    clearClickCount();
                }
            }
        };
        dcTimer.schedule(dcTimerTask, interval);
    }

    /**
     * The timer and its task are always set and cleared together, so checking dcTimer alone covers
     * both.
     */
    private void stopDcTimer() {
        if (dcTimer != null) {
            dcTimer.cancel();
            dcTimer = null;
            dcTimerTask.cancel();
            dcTimerTask = null;
        }
    }

    /**
     * Toggles locally before the request. State 0 becomes 1, the count goes up by one and the
     * user's head image goes first in the list. Otherwise the state becomes 0, the count goes down
     * by one and the first matching image URL is removed. For example, count 5 in state 0 becomes
     * 6 in state 1.
     */
    private void praise(ClockInEntity clockInEntity) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            hideDialog();
            ToastUtils.showToast(getContext(), "亲亲，网络出现问题了");
            clearClickCount();  // For double click check
            return;
        }
        int praiseCount = clockInEntity.getPraiseCount();
        int praiseState = clockInEntity.getPraiseState();
        List<String> praiseUserImageArr = clockInEntity.getPraiseUserImageArr();
        String headImageUrl = settingManager.getImgUrl();
        clockInEntity.setPraiseState(praiseState == 0 ? 1 : 0);
        clockInEntity.setPraiseCount(praiseState == 0 ? (praiseCount + 1) : (praiseCount - 1));
        if (praiseState == 0) {
            praiseUserImageArr.add(0, headImageUrl);
        } else {
            praiseUserImageArr.remove(headImageUrl);
        }
        clockInEntity.setPraiseUserImageArr(praiseUserImageArr);
        CommunityApi.praiseResource(ApiUrls.PRAISE_RESOURCE, settingManager.getUserId(), settingManager.getToken(), clockInEntity, handler);
    }

    /**
     * Also receives strings meant for other subscribers, such as EVENT_STRING_CHECK_LOCATION from
     * onRefresh. Those fall through unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg == null) {
            return;
        }
        if (msg.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            flagOpening = false;
            clearClickCount();
        } else if (msg.equals("EVENT_STRING_DCTIMER_ONE_CLICK")) {
            clickOneHandler(dcPosition);
        } else if (msg.equals("EVENT_STRING_DCTIMER_TWO_CLICK")) {
            clickTwoHandle(dcPosition);
        } else if (msg.equals("1")) {
            // 有新动态时，刷新页面
            LogUtils.debug("onUpdateNewDynamicUserInfo pageNo = " + pageNo);
            pageNo = 1;
            // Reloads from page 1 without setting the loading flags.
            getNewestOrHotList(1, PAGE_SIZE);
        }
    }

    private void clickOneHandler(int position) {
        // Blocks further single-tap previews until EVENT_STRING_ACTIVITY_OPENED or onResume clears
        // the flag. The tapped view and the image URL go to the host.
        flagOpening = true;
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", clockInAdapter.getData().get(position).getHitCardImageUrl());
        onImgClickedCallback.onImgClicked(viewDcCheck, bundle);
        LogUtils.info("点击1次");
    }

    private void clickTwoHandle(int position) {
        // praise toggles, so two taps on a post that is already praised remove the praise.
        praise(clockInAdapter.getData().get(position));
        LogUtils.info("连续点击二次以上 clickCount = " + clickCount);
    }

    /**
     * Resets only while a timer round is active. It is called after praise results, failures, a
     * praise that cannot go out for want of a network and EVENT_STRING_ACTIVITY_OPENED, which close
     * the round.
     */
    private void clearClickCount() {
        if (flagDcTimer) {
            clickCount = 0;
            flagDcTimer = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickEvent clickEvent) {  // for double click check
        if (clickEvent != null) {
            int position = clickEvent.getPosition();
            // A separate pair check from the timer. The first event stamps the time, and a second
            // event within 500 ms praises and clears the stamp. For example, events at 1000 and
            // 1300 ms are 300 ms apart and praise. Events at 1000 and 1600 ms are 600 ms apart, so
            // the second becomes the new first.
            if (firstClickTime > 0 && (secondClickTime = System.currentTimeMillis()) - firstClickTime < 500) {
                praise(clockInAdapter.getData().get(position));
                LogUtils.info("连续点击二次");
                firstClickTime = 0L;
                return;
            }
            firstClickTime = System.currentTimeMillis();
        }
    }

    private void startUserComment(int position, boolean findTag) {
        if (clockInAdapter.getData() != null) {
            // Returns for a position past the loaded data.
            if (clockInAdapter.getData().size() <= position) {
                return;
            }
            int total = clockInAdapter.getData().get(position).getCommentCount();
            Intent intent = new Intent(getActivity(), CommunityUserCommentsListActivity.class);
            intent.putExtra("id", clockInAdapter.getData().get(position).getHitCardId() + "");
            intent.putExtra("praiseUser", clockInAdapter.getData().get(position).getPhoneNum());
            intent.putExtra("type", clockInAdapter.getData().get(position).getType() + "");
            intent.putExtra("praiseUserId", clockInAdapter.getData().get(position).getUserInfoId() + "");
            intent.putExtra("total", total);
            intent.putExtra("position", position);
            // FLAG_ACTIVITY_NEW_TASK is set on every launch. find_tag is added only for taps on
            // ll_comments.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (findTag) {
                intent.putExtra("find_tag", 0);
            }
            intent.putExtra("pager_tag", 0);  // for onEvent(CountBean countBean)
            startActivity(intent);
        }
    }

}
