/*
 * Shows one course stage: it reads the course extras, fills the name, calorie text and header
 * image, and requests the stage's video list with handler. PreviewHandler's case 49 loads the
 * videos into a two-column grid and sets a tap listener. A tap posts the tapped item as a sticky
 * EventBus event and opens CommunityVideoStartMotionActivity for result 3002. flagOpening blocks a
 * second launch until onResume, or the event string posted from onActivityResult, clears it. After
 * the first layout, scroll positions inside the measured header height switch the title bar to a
 * white style.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.gradationscroll.GradationScrollView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoDetailAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.utils.IntToSmallChineseNumber;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TitleBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityVideoDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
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
    @Bind(R.id.tv_videoName)
    TextView tvVideoName;
    @Bind(R.id.tv_consume)
    TextView tvConsume;
    /**
     * Set on the first global layout; while it is still 0, no scroll position satisfies y <
     * height, so the bar keeps its dark style.
     */
    private int height;//线性布局高度
    private BaseQuickAdapter mAdapter;
    private TitleBuilder titleBuilder;
    private RequestOptions mRequestOptions;
    /**
     * Static, so a single value is shared by every instance, and each findViews call replaces it.
     */
    private static PreviewHandler handler;
    private String uid;//用户ID
    private String courseId;//课程ID
    private String name;//课程名字
    private String imageurl;//课程图片
    private int position;//第几阶段
    private String kcal;//消耗多少卡路里
    private Context context;
    /**
     * 活动打开关闭标记
     */
    private boolean flagOpening = false;

    @Override
    protected int getLayoutId() {
        return R.layout.community_video_detail_activity;
    }

    @Override
    protected void findViews() {
        // Created here so it exists before init passes it to sportVideoDetail.
        handler = new PreviewHandler(this);
        context = this;
        // The registration check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        vBg.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerVideoDetail.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerVideoDetail.setHasFixedSize(true);
        // With nested scrolling off, the grid scrolls as part of the outer GradationScrollView
        // instead of on its own.
        recyclerVideoDetail.setNestedScrollingEnabled(false);
    }

    @Override
    protected void init() {
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.bg_color_3).fitsSystemWindows(true).init();
        // A colour of 0 is fully transparent, so the header image shows through the bar until the
        // user scrolls.
        titleBar.setBackgroundColor(0);
        mAdapter = new CommunityVideoDetailAdapter();
        recyclerVideoDetail.setAdapter(mAdapter);
        uid = getIntent().getStringExtra("uid");
        courseId = getIntent().getStringExtra("courseId");//课程ID
        name = getIntent().getStringExtra("name");//课程名字
        imageurl = getIntent().getStringExtra("imageurl");//课程图片
        // position is 0-based and is shown as a 1-based stage, so an extra of 0 produces the title
        // for stage 1.
        position = getIntent().getIntExtra("position", 0);//第几阶段
        kcal = getIntent().getStringExtra("Kcal");//消耗多少卡路里
        tvVideoName.setText(name);
        // The Kcal extra must parse as a float, and the cast truncates it: 123.9 is shown as 123.
        tvConsume.setText("总消耗：" + (int) Float.parseFloat(kcal) + "千卡");
        // RGB_565 uses two bytes per pixel instead of four, and the image is never written to the
        // disk cache.
        mRequestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(imageurl)
                .apply(mRequestOptions)
                .into(ivVideoDetail);
        sportVideoDetail();
        // topTitle creates titleBuilder, which onScrollChanged later uses.
        topTitle("第" + IntToSmallChineseNumber.number2Chinese(position + 1) + "阶段");
    }

    @Override
    protected void setListeners() {
        ViewTreeObserver vto2 = llGetHeight.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() { // 调用多次
                titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The height is only known after layout, so the scroll listener is attached here
                // and not before.
                height = llGetHeight.getHeight();
                nsScrollView.setScrollViewListener(CommunityVideoDetailActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen reopens the launch lock even if the event string never arrives.
        flagOpening = false;
    }

    //注册事件订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        if (tag == null) {
            return;
        }
        // This string is posted by onActivityResult for request 3002, and it reopens the launch
        // lock.
        if (tag.equals("EVENT_STRING_ACTIVITY_OPENED")) {
            //从开始动作的Activity返回，打开锁
            flagOpening = false;
        }
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this undoes the registration made in findViews.
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void sportVideoDetail() {
        CommunityApi.sportVideoDetail(CommonData.COMMUNITY_VIDEO_DETAILS_LIST, courseId, uid, SettingManager.getInstance(this).getToken(), handler);
    }

    private void topTitle(String title) {
        titleBuilder = new TitleBuilder(this)
                .setMiddleTitleText(title)
                .setMiddleTitleTextColor(getResources().getColor(R.color.white))
                .setMiddleTitleTextSize(18)
                .setLeftImageRes(R.drawable.ydkc_btn_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityVideoDetailActivity> ref;

        PreviewHandler(CommunityVideoDetailActivity f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityVideoDetailActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case 49:
                    // mAdapter is created in init, so a reply that arrives before then is dropped.
                    if (null == activity.mAdapter) {
                        return;
                    }

                    final List videoItemsBean = ((CommunityVideoDetail.ObjBean) msg.obj).getVideoItems();
                    activity.mAdapter.setNewData(videoItemsBean);
                    // The listener is replaced on every list reply and captures that reply's list,
                    // so taps index the data currently shown.
                    activity.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!activity.flagOpening) {
                                activity.flagOpening = true;
                                // A sticky post keeps the item available to the started activity
                                // even if it subscribes after this post.
                                EventBus.getDefault().postSticky(videoItemsBean.get(position));
                                Intent intent = new Intent(activity.mContext, CommunityVideoStartMotionActivity.class);
                                activity.startActivityForResult(intent, 3002);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // With a height of 600, y = 300 gives the white bar with a dark title; y = 0 or y of 600
        // and above restores the dark bar with a white title.
        if (y > 0 && y < height) {
            titleBuilder.setMiddleTitleTextColor(getResources().getColor(R.color.module_theLatestHotLabelClassification_color));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            titleBuilder.setLeftImageRes(R.mipmap.back_writ);
            vBg.setVisibility(View.VISIBLE);
            // The status bar colour is reapplied on every scroll event so that it matches the bar.
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init();
            LogUtil.e("=======A=======");
        } else {
            LogUtil.e("=======B=======");
            titleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
            titleBuilder.setMiddleTitleTextColor(getResources().getColor(R.color.white));
            titleBuilder.setLeftImageRes(R.drawable.ydkc_btn_back);//白色返回
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.bg_color_3).fitsSystemWindows(true).init();
            vBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; any return from request 3002 posts the string that
        // clears flagOpening.
        if (requestCode == 3002) {
            //通知下一个可以开启
            EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
        }
    }
}
