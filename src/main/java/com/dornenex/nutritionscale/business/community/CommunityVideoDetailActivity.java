/*
 * Shows one stage of a video course. The name, calorie total and cover image come from intent
 * extras, while the video items are fetched through CommunityApi and delivered to
 * VideoDetailHandler, which fills a two-column grid. Tapping an item posts it as a sticky EventBus
 * event and opens CommunityVideoStartMotionActivity. isClickDisabled blocks further taps until
 * onResume or the event posted from onActivityResult clears it. The title bar changes style as the
 * scroll view moves, judged against the header height measured after layout.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.gradationscroll.GradationScrollView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoDetailAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LogUtils;
import unnamed.NumberUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleBar;
import unnamed.UserPrefs;

/**
 * 打开视频详情
 */
public class CommunityVideoDetailActivity extends CommunityBaseActivity implements GradationScrollView.ScrollViewListener {

    @Bind(R.id.ivVideoDetail)
    ImageView ivVideoDetail;
    @Bind(R.id.recycler_video_detail)
    RecyclerView recyclerVideoDetail;
    @Bind(R.id.nsScrollView)
    GradationScrollView nsScrollView;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.ll_getHeight)
    LinearLayout llGetHeight;
    @Bind(R.id.v_bg)
    View vBg;

    private String courseId;
    private String uid;
    private int headerHeight;
    private Context context2;

    private String videoName;
    private String imageUrl;
    private int position;
    private String kcal;

    private RequestOptions requestOptions;

    private TitleBar toolbar;

    private BaseQuickAdapter adapter;

    @Bind(R.id.tv_videoName)
    TextView tvVideoName;

    @Bind(R.id.tv_consume)
    TextView tvConsume;

    /**
     * Static field, replaced each time an instance runs initView; the handler itself holds the
     * activity only weakly.
     */
    private static CommunityVideoDetailActivity.VideoDetailHandler handler;

    private boolean isClickDisabled = false;

    @Override
    public void initView() {
        handler = new CommunityVideoDetailActivity.VideoDetailHandler(this);
        context2 = this;
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        vBg.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerVideoDetail.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerVideoDetail.setHasFixedSize(true);
        // With nested scrolling off, the grid moves with the enclosing GradationScrollView instead
        // of scrolling on its own.
        recyclerVideoDetail.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        statusBarManager.statusBarDarkFont(true);
        statusBarManager.statusBarColor(R.color.bg_color_3);
        statusBarManager.fitsSystemWindows(true);
        statusBarManager.init();
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        adapter = new CommunityVideoDetailAdapter();
        recyclerVideoDetail.setAdapter(adapter);
        uid = getIntent().getStringExtra("uid");
        courseId = getIntent().getStringExtra("courseId");
        videoName = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("imageurl");
        position = getIntent().getIntExtra("position", 0);
        kcal = getIntent().getStringExtra("Kcal");

        tvVideoName.setText(videoName);
        // The Kcal extra is parsed as a float and cast to int, which truncates, so "123.9" shows
        // 123. A null or non-numeric extra makes parseFloat throw.
        tvConsume.setText("总消耗：" + (int) Float.parseFloat(kcal) + "千卡");

        // RGB_565 uses half the memory per pixel of ARGB_8888. With no disk cache the cover is
        // fetched again on each open, and the same image is shown while loading and on error.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .load(imageUrl)
                .apply(requestOptions)
                .into(ivVideoDetail);

        loadVideoDetail();

        // The zero-based position extra is shown plus one, so position 0, also the default when
        // the extra is absent, titles the page as stage 1.
        setupToolbar("第" + NumberUtils.format(position + 1) + "阶段");
    }

    @Override
    public void initListener() {
        // The height is read after a layout pass, because before that getHeight returns 0. The
        // scroll listener is attached only then, so onScrollChanged never compares against an
        // unmeasured header.
        llGetHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = llGetHeight.getHeight();
                nsScrollView.setScrollViewListener(CommunityVideoDetailActivity.this);
            }
        });
    }

    private void loadVideoDetail() {
        CommunityApi.getVideoDetail(ApiUrls.VIDEO_DETAIL, courseId, uid, UserPrefs.getInstance(this).getToken(), handler);
    }

    private void setupToolbar(String title) {
        toolbar = new TitleBar(this);
        toolbar.setTitle(title);
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        toolbar.setTitleSize(18);
        toolbar.setLeftImage(R.drawable.ydkc_btn_back);

        toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3002 is the request code used when an item is tapped. Its result posts the opened event
        // that onEvent uses to re-enable taps.
        if (requestCode == 3002) {
            EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // context2 refers to this activity, so this undoes the register call in initView before
        // the views are unbound.
        EventBus.getDefault().unregister(context2);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Runs on the main thread; any other string event is ignored.
        if (action != null && action.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            isClickDisabled = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here re-enables taps whenever the activity returns to the front,
        // including after the started activity closes.
        isClickDisabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_video_detail_activity;
    }

    /**
     * Holds the activity weakly and ignores messages once it is gone or finishing.
     */
    private static class VideoDetailHandler extends Handler {
        private WeakReference<CommunityVideoDetailActivity> activity;

        public VideoDetailHandler(CommunityVideoDetailActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityVideoDetailActivity activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 49: {
                    if (getAdapter(activity) == null){
                        return;
                    }
                    // The message carries a CommunityVideoDetail.ObjBean in obj. Its video items
                    // replace the adapter data, and the child-click listener is set again over
                    // this list, so taps index into the latest result.
                    List videoItems = ((CommunityVideoDetail.ObjBean) msg.obj).getVideoItems();
                    getAdapter(activity).setNewData(videoItems);
                    getAdapter(activity).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The flag is set before the activity starts, so any further tap does
                            // nothing until the flag is cleared.
                            if (!isClickBlocked(activity)) {
                                activity.isClickDisabled = true;
                                // The tapped item is posted as a sticky event so the started
                                // activity can still receive it after registering.
                                EventBus.getDefault().postSticky(videoItems.get(position));
                                Intent intent = new Intent(activity.context, CommunityVideoStartMotionActivity.class);
                                activity.startActivityForResult(intent, 3002);
                            }
                        }
                    });
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Static accessors the handler uses to read the adapter and the click flag of the weakly held
     * activity.
     */
    private static BaseQuickAdapter getAdapter(CommunityVideoDetailActivity activity){
        return activity.adapter;
    }

    private static boolean isClickBlocked(CommunityVideoDetailActivity activity){
        return activity.isClickDisabled;
    }

    //监听滚动，根据条件修改状态栏和title背景
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The white style applies only strictly between 0 and headerHeight; at the top (y 0) or
        // past the header the bg_color_3 style is used. With headerHeight 600, y 300 gives white
        // and y 600 gives bg_color_3.
        if (y > 0 && y < headerHeight) {
            toolbar.setTitleColor(getResources().getColor(R.color.module_theLatestHotLabelClassification_color));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setLeftImage(R.mipmap.back_writ);
            vBg.setVisibility(View.VISIBLE);
            statusBarManager.statusBarDarkFont(true);
            statusBarManager.statusBarColor(R.color.white);
            statusBarManager.fitsSystemWindows(true);
            statusBarManager.init();
            LogUtils.log("=======A=======");
        } else {
            LogUtils.log("=======B=======");
            titleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
            toolbar.setTitleColor(getResources().getColor(R.color.white));
            toolbar.setLeftImage(R.drawable.ydkc_btn_back);
            statusBarManager.statusBarDarkFont(true);
            statusBarManager.statusBarColor(R.color.bg_color_3);
            statusBarManager.fitsSystemWindows(true);
            statusBarManager.init();
            vBg.setVisibility(View.GONE);
        }
    }
}
