/*
 * Plays a workout course video and its per-action explanation videos, and uploads an exercise
 * record when the course video stops after being played. The course data arrives as a sticky
 * EventBus event. Registering in initAdapter delivers it at once to onEvent, which fills the
 * header texts, the action list, the explanation URL map and the player's course source. Tapping a
 * list row switches the player to that action's explanation video, and the start-movement button
 * switches back to the course video. playStatus and hasPlayed, shared with the player's state
 * callbacks, decide whether a stop counts as exercise; upload results come back through the static
 * ActivityHandler.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoStartMotionAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.vedio.StartActionExplanationActivity;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.dornenex.nutritionscale.view.video.JZVstartVideo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.ActionRecorder;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import cn.jzvd.JZDataSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.Subscribe;

/**
 * The player's before-play, before-stop and fullscreen callbacks arrive through
 * JZVstartVideo.StateListener, registered in initData.
 */
public class CommunityVideoStartMotionActivity extends BaseActivity implements JZVstartVideo.StateListener {
    @Bind(R.id.recyclerVideoList)
    public RecyclerView recyclerVideoList;
    @Bind(R.id.fl_start_movement)
    public FrameLayout flStartMovement;
    @Bind(R.id.tvVideoCourseName)
    public TextView tvVideoCourseName;
    @Bind(R.id.tvVideoCourseGist)
    public TextView tvVideoCourseGist;
    @Bind(R.id.tvVideoDuration)
    public TextView tvVideoDuration;
    @Bind(R.id.tvVideoIntroduce)
    public TextView tvVideoIntroduce;
    @Bind(R.id.tvVideoPart)
    public TextView tvVideoPart;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tvVideoConsume)
    public TextView tvVideoConsume;

    /**
     * Course action items as received in onEvent; adapter row positions index directly into this
     * list.
     */
    public ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> items;
    public CommunityVideoDetail.ObjBean.VideoItemsBean videoItem;
    public ArrayList<String> partNames;
    public CommunityVideoStartMotionAdapter adapter;
    /**
     * Shared by reference with the adapter. onEvent appends to it and then calls
     * notifyDataSetChanged, and onWindowFocusChanged searches it by action name.
     */
    public ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> actionItems;
    @Bind(R.id.tvVideoActionCount)
    public TextView tvVideoActionCount;
    @Bind(R.id.tvVideoAction)
    public TextView tvVideoAction;
    @Bind(R.id.jzvVideo)
    public JZVstartVideo jzvVideo;

    private static final int MSG_UPLOAD_COMPLETE = 70;  //运动信息上传成功回调
    /**
     * URL last loaded into the player: the course's 480p URL from onEvent, or an explanation URL
     * after a row tap.
     */
    public String videoUrl;
    /**
     * Static, so it is shared by all instances; initData replaces it each time a screen is set up,
     * and onBeforeStop hands it to the upload call.
     */
    public static ActivityHandler handler;
    public String imageUrl;
    /**
     * 2 while the course video is loaded, 1 after an explanation video is chosen, and 0 until
     * onEvent runs.
     */
    public int playStatus;
    /**
     * Maps the keys "0", "1", … to the explanation URL of the item at that position.
     */
    public final LinkedHashMap explainUrls = new LinkedHashMap();

    @Override
    public int getLayoutId2() {
        return R.layout.community_video_start_motion_activity;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        handler = new ActivityHandler(this);
        setContentView(getLayoutId2());
        // Binding must come before initAdapter, which sets the adapter on recyclerVideoList and
        // whose EventBus registration runs onEvent against the bound views.
        ButterKnife.bind(this);
        JZVstartVideo.setOnClickListener(this);
        this.initAdapter();
        initRecyclerView();
        initListener();
    }
    public boolean hasPlayed = false;  //是否计算运动时间

    @Override
    public void initEvents() {

    }

    @Override
    public void onBeforePlay() {
        if (playStatus == 1) {  //重放 不计算时间
            return;
        }
        hasPlayed = true;
    }

    @Override
    public void onBeforeStop() {
        // hasPlayed stays true after an upload; only a row tap clears it.
        if (hasPlayed) {
            // Training time is turned into a string by concatenation, and kcal is passed as
            // returned. The result message is posted to handler.
            CommunityApi.uploadExerciseRecord(ApiUrls.EXERCISE_RECORD_URL, "0", videoItem.getName(), settingManager.getPhoneNumber(), settingManager.getUid(), videoItem.getPoint().getTrainingTime() + "", videoItem.getPoint().getKcal(), "1", handler);
        }
    }

    @Override
    public void onFullscreenClick() {
        // Records whether the player's state equals 4 before pausing, so the fullscreen screen can
        // resume in that case. The flag comes back in onActivityResult under request code 0x21.
        boolean playState = jzvVideo.state == 4;
        jzvVideo.onStatePause();
        Intent intent = new Intent();
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("plasState", playState);
        ActivityNavigator.startActivityForResultWithIntent(this, StartActionExplanationActivity.class, intent, 0x21);
    }

    public final void initAdapter() {
        actionItems = new ArrayList<>();
        adapter = new CommunityVideoStartMotionAdapter(actionItems);
        recyclerVideoList.setAdapter(adapter);
        // Order matters here. The subscriber is sticky, so registering delivers the stored course
        // event to onEvent immediately, and onEvent needs actionItems and adapter to exist
        // already. The isRegistered check avoids the exception EventBus throws when the same
        // subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {

        } else {
            // onDestroy reverses this with unregister(this).
            EventBus.getDefault().register(this);
        }
    }

    public final void initListener() {
        recyclerVideoList.setNestedScrollingEnabled(false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the player's pause UI before the back handling, which can still keep the
                // screen open if the player consumes the press.
                if (jzvVideo != null) {
                    jzvVideo.changeUiToPauseClear();
                }
                onBackPressed();
            }
        });

    }

    private void initRecyclerView() {
        // Pushes the back button down by the status bar height so it sits below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setMargins(iv_back, 0, statusBarHeight, 0, 0);
        recyclerVideoList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerVideoList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x21 is the request code sent by onFullscreenClick. A missing result intent leaves the
        // player paused.
        if (requestCode == 0x21) {  //拿到上一个页面视频播放状态
            if (data == null) {
                return;
            }
            boolean plasState = data.getBooleanExtra("plasState", false);
            if (plasState && jzvVideo != null) {
                jzvVideo.startVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Players are released and the subscriber removed first. SAVE_PROGRESS is a static Jzvd
        // flag set in onEvent, so turning it off affects every Jzvd player. The saved position is
        // then removed only for the URL currently held in videoUrl.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Jzvd.SAVE_PROGRESS = false;
        if (!TextUtils.isEmpty(videoUrl))
            Jzvd.clearSavedProgress(this, videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FULLSCREEN_ORIENTATION is a static Jzvd setting shared by all players, and it is set
        // again on every resume.
        Jzvd.FULLSCREEN_ORIENTATION = 10;
    }

    @OnClick({R.id.fl_start_movement})
    public void onViewClicked() {
        // Both fields are null until binding and the course event, so a tap before the event does
        // nothing.
        if (jzvVideo == null || videoItem == null) {
            return;
        }
        // playStatus 2 makes later play callbacks count time again. hasPlayed is set here so a
        // stop uploads a record even before onBeforePlay runs.
        playStatus = 2;
        hasPlayed = true;
        jzvVideo.onStateNormal();
        // Reloads the course's 480p URL and replaces any explanation video. videoUrl is not
        // updated here, so it may still hold the last explanation URL.
        JZDataSource videoSource = new JZDataSource(videoItem.getDownloadUrl().get_$480p(), "");
        jzvVideo.setUp(videoSource, 0);
        jzvVideo.startVideo();
        // The thumbnail uses the first action's cover image. An empty or null items list throws
        // here and is caught, and the video that already started keeps playing.
        try {
            ImageView imageView = jzvVideo.thumbImageView;
            Glide.with(context)
                    .load(videoItem.getItems().get(0).getRepeatvideopic())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CommunityVideoDetail.ObjBean.VideoItemsBean videoItem) {
        // Delivered on the main thread, both at registration and on each later post of the same
        // type.
        if (videoItem == null) {
            return;
        }
        // An exception in the course details, such as a non-numeric kcal or a null point, skips only
        // the remaining details; the list, video source and click listener are still set.
        try {
            this.videoItem = videoItem;
            tvVideoCourseName.setText(videoItem.getName());
            tvVideoCourseGist.setText(videoItem.getPoint().getName());
            // For a finite value such as 12.5, Float.toString gives "12.5", and the substring
            // keeps the part before the point, so the label shows 12. The null check below always
            // passes.
            String durationText = Float.toString(videoItem.getPoint().getTrainingTime() / 60);
            if (durationText != null) {
                String minutes = durationText.substring(0, durationText.indexOf("."));
                tvVideoDuration.setText("时长:" + "约" + minutes + "分钟");
            }
            tvVideoIntroduce.setText(videoItem.getPoint().getDesc());
            partNames = (ArrayList<String>) videoItem.getPoint().getExtNames();
            // Rounded to the nearest whole number, so "12.6" shows 13. A non-numeric string throws
            // and skips the remaining details.
            tvVideoConsume.setText("消耗:" + Math.round(Double.parseDouble(videoItem.getPoint().getKcal())) + "千卡");
            // Joins the part names with single spaces by appending to the current text, so
            // ["waist", "legs"] shows "waist legs". An empty list leaves the earlier text in
            // place.
            for (int i = 0; i < partNames.size(); i++) {
                tvVideoPart.setText(i == 0 ? partNames.get(i) : tvVideoPart.getText() + " " + partNames.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            items = (ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean>) videoItem.getItems();//item子项 此次展示运动视频
            try {
                // Positions stay in step: adapter row i, key "i" in explainUrls and index i of
                // items all refer to the same action. The count label is rewritten on each pass,
                // so three items leave it at 共3个; an empty list leaves it unchanged.
                for (int i = 0; i < items.size(); i++) {
                    explainUrls.put("" + i, items.get(i).getExplainvideourl());
                    actionItems.add(items.get(i));
                    tvVideoActionCount.setText("共" + (i + 1) + "个");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even if the loop stopped early, so the list shows whatever items were added.
            adapter.notifyDataSetChanged();
        /* 加载UI逻辑*/
                try {
                // An empty items list makes get(0) throw. The catch leaves the thumbnail unset,
                // and the player source below is still prepared.
                imageUrl = items.get(0).getRepeatvideopic();//第一个视频封面 默认展示
                Glide.with(this).load(imageUrl)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.mipmap.img_zwt)   //占位符
                                .error(R.mipmap.img_zwt)   //加载失败是占位符
                                .diskCacheStrategy(DiskCacheStrategy.NONE)   //缓存
                                .centerCrop())
                        .into(jzvVideo.thumbImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This source is built from explainUrls with index 0 current. The row-click
                // listener captures it and sets it only when a row is tapped while the course
                // video is loaded.
                JZDataSource videoSource = new JZDataSource(new LinkedHashMap(), "");
                videoSource.currentUrlIndex = 0;
                videoSource.headerMap.put("key", "value");
                videoSource.urlsMap = explainUrls;
                Object[] dataSourceObjects = new Object[3];
                dataSourceObjects[0] = explainUrls;
                dataSourceObjects[1] = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("key", "value");
                dataSourceObjects[2] = map;
                videoSource.objects = dataSourceObjects;
                playStatus = 2;
                // Kept for fullscreen and for onDestroy, which passes it to Jzvd.clearSavedProgress.
                videoUrl = videoItem.getDownloadUrl().get_$480p();
                // 设置视频源
                JZDataSource videoSource2 = new JZDataSource(videoUrl, "");
                // The course video is loaded without a startVideo call, so nothing plays until the
                // user starts it.
                jzvVideo.setUp(videoSource2, 0);
                jzvVideo.onStateNormal();
                // Turns on progress saving for all Jzvd players; onDestroy turns it off again.
                Jzvd.SAVE_PROGRESS = true;
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //切换为点击的动作讲解视频并播放
                        if (playStatus == 2) {
                            jzvVideo.setUp(videoSource, 0);
                        }
                        // Explanation playback is not counted as exercise. playStatus 1 keeps
                        // onBeforePlay from setting hasPlayed, and clearing hasPlayed stops
                        // onBeforeStop from uploading.
                        playStatus = 1;
                        hasPlayed = false;
                        if (jzvVideo == null) {
                            return;
                        }
                        jzvVideo.onStateNormal();
                        // Tapping row 2 loads items.get(2)'s explanation URL, the same URL stored
                        // under key "2". videoUrl now points at it, and both fullscreen and
                        // onDestroy's progress clearing use it.
                        videoUrl = items.get(position).getExplainvideourl();
                        // 设置视频源
                        JZDataSource explainSource = new JZDataSource(videoUrl, "");
                        jzvVideo.setUp(explainSource, 0);
                        jzvVideo.startVideo();
                        imageUrl = items.get(position).getRepeatvideopic();
                        Glide.with(context)
                                .load(imageUrl)
                                .into(jzvVideo.thumbImageView);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    public static class ActivityHandler extends Handler {
        public WeakReference<CommunityVideoStartMotionActivity> activityRef;

        public ActivityHandler(CommunityVideoStartMotionActivity activity) {
            activityRef = new WeakReference<CommunityVideoStartMotionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityVideoStartMotionActivity activity = activityRef.get();
            // The weak reference lets the screen be collected while an upload is pending. A result
            // that arrives after the screen is gone, finishing or destroyed is dropped.
            if (activity == null || activity.isFinishing()
                    || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // This is the only message code handled. The upload call in onBeforeStop is given
                // this handler.
                case MSG_UPLOAD_COMPLETE:
                    ToastUtils.show(activity.getApplication(), "添加运动信息成功");
                    // After a successful upload, posts REFRESH_CURVE_DATA so other screens show
                    // the new record, and sends today's step count to the server.
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    Context context = activity.getBaseContext();
                    ActionRecorder.getInstance(context).record(context);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain until the named action has been clicked once; the extra is then
        // removed so returning to this screen does not click it again.
        if (hasFocus) {
            String actionName = getIntent().getStringExtra("KEY_ITEM_ACTION_NAME");
            if (actionName == null || actionName.isEmpty()) {
                return;
            }
            try {
                int size = actionItems.size();
                for (int i = 0; i < size; i++) {
                    String actionname = actionItems.get(i).getActionname();
                    // Names are compared exactly. A null actionname in the list throws, and the
                    // catch ends the search.
                    if (actionname.equals(actionName))  {
                        // getChildAt indexes the list's attached row views. performClick on a row
                        // reaches the adapter's item-click listener, which switches to that
                        // action's explanation video.
                        recyclerVideoList.getChildAt(i).setSelected(true);
                        recyclerVideoList.getChildAt(i).performClick();
                        getIntent().removeExtra("KEY_ITEM_ACTION_NAME");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
