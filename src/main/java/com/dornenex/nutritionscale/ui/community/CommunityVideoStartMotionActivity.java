/*
 * Plays a sport course's full video or its single action clips, and reports the consumption once a
 * full video finishes. init sets the layout, binds the views and calls initData, which creates
 * mData and the adapter before registering with EventBus, so the sticky course event handled by
 * onEvent can fill them. onEvent shows the course fields, builds a map of clip urls and installs
 * an item click that switches the player to those clips. The tag and isVideoStatus fields track
 * which source plays and whether its completion counts; onStateAutoComplete sends the record, and
 * PreviewHandler reacts to the reply.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoStartMotionAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.dornenex.nutritionscale.view.video.JZVstartVideo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始运动
 */

public class CommunityVideoStartMotionActivity extends BaseActivity implements JZVstartVideo.OnClickListener {


  @Bind(R.id.iv_back) ImageView iv_back;//返回
  @Bind(R.id.tvVideoCourseName) TextView tvVideoCourseName;//课程名称
  @Bind(R.id.tvVideoCourseGist) TextView tvVideoCourseGist;//课程要点
  @Bind(R.id.tvVideoPart) TextView tvVideoPart;//部位
  @Bind(R.id.tvVideoConsume) TextView tvVideoConsume;//消耗热量
  @Bind(R.id.tvVideoDuration) TextView tvVideoDuration;//时长
  @Bind(R.id.tvVideoIntroduce) TextView tvVideoIntroduce;//课程简介
  @Bind(R.id.tvVideoAction) TextView tvVideoAction;//动作
  @Bind(R.id.tvVideoActionCount) TextView tvVideoActionCount;//共n个

  @Bind(R.id.recyclerVideoList) RecyclerView recyclerVideoList;//运动课程列表
  @Bind(R.id.jzvVideo) JZVstartVideo jzvVideo;//视频
  @Bind(R.id.fl_start_movement) FrameLayout flStartMovement;



  private CommunityVideoStartMotionAdapter mAdapter;
  private ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> mData;//调用课程的详情
  /**
   * Static field; the handler keeps only a weak reference, so a pending reply does not hold a
   * finished activity.
   */
  private static PreviewHandler handler;
  private ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> itemsBeanArrayList;//运动课程集合

  private ArrayList<String> extNames;//消耗部位
  private CommunityVideoDetail.ObjBean.VideoItemsBean videoItemsBean;
  /**
   * 2 while the full course video is the source, 1 after an action clip was chosen from the list.
   */
  private int tag;
  /**
   * Keys "0", "1", ... follow item order and hold each item's explain video url, so list position
   * i selects clip i in the player's url map.
   */
  private final LinkedHashMap map = new LinkedHashMap();
  private boolean isVideoStatus = false; //视频完成或点击动作的标志


  /**
   * Runs every time the window gains focus. If KEY_ITEM_ACTION_NAME is present, the matching row
   * is selected and clicked, and the extra is then removed so this happens only once.
   * getChildAt(i) counts attached child views, so row i must be on
   * screen.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus){ //获得焦点
      final String KEY_ITEM_ACTION_NAME = getIntent().getStringExtra("KEY_ITEM_ACTION_NAME");
      if (KEY_ITEM_ACTION_NAME != null && !KEY_ITEM_ACTION_NAME.isEmpty()) { //选中动作
        int size = mData.size();
        for (int i = 0; i < size; i++) {
          // Every row whose action name matches is clicked, not only the first.
          if (mData.get(i).getActionname().equals(KEY_ITEM_ACTION_NAME)){
            recyclerVideoList.getChildAt(i).setSelected(true);
            recyclerVideoList.getChildAt(i).performClick();
          }
        }
        getIntent().removeExtra("KEY_ITEM_ACTION_NAME");
      }
    }
  }

  //接收运动课程数据
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(final CommunityVideoDetail.ObjBean.VideoItemsBean videoItem) {
    // Because the subscription is sticky, an event posted before this activity registered still
    // arrives here on the main thread; any exception while filling the screen is caught and
    // logged, leaving the later fields unset.
    try {
      this.videoItemsBean = videoItem;
      tvVideoCourseName.setText(videoItem.getName());
      tvVideoCourseGist.setText(videoItem.getPoint().getName());
      // Minutes are truncated to whole numbers by keeping the text before the dot, so 5.5 shows as
      // 5, and 5.0 does too.
      String valueOf = Float.toString((videoItem.getPoint().getTrainingTime() / 60));
      if (valueOf != null) {
        int index = valueOf.indexOf(".");
        valueOf = valueOf.substring(0, index);
        tvVideoDuration.setText("时长:约" + valueOf + "分钟");
      }
      tvVideoIntroduce.setText(videoItem.getPoint().getDesc());
      extNames = (ArrayList<String>) videoItem.getPoint().getExtNames();
      // kcal arrives as a string; it is parsed and rounded, so "123.6" shows as 124.
      tvVideoConsume.setText("消耗:" + Math.round(Double.parseDouble(videoItem.getPoint().getKcal())) + "千卡");
      for (int i = 0; i < extNames.size(); i++) {
        tvVideoPart.setText(extNames.get(0));
      }
      //运动课程视频列表
      itemsBeanArrayList =  (ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean>) videoItem.getItems();

      // After the loop the count text holds the total, e.g. three items give 共3个; an empty items
      // list leaves it unchanged, and get(0) below then throws into the outer catch.
      for (int i = 0; i < itemsBeanArrayList.size(); i++) {
        map.put("" + i, itemsBeanArrayList.get(i).getExplainvideourl());
        mData.add(itemsBeanArrayList.get(i));
        tvVideoActionCount.setText("共" + (i+1) + "个");
      }
      mAdapter.notifyDataSetChanged();
      Glide.with(this)
        .load(itemsBeanArrayList.get(0).getRepeatvideopic())
        .apply(
          new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.img_zwt)
            .error(R.mipmap.img_zwt)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
        )
        .into(jzvVideo.thumbImageView);


      // Data source for the action clips: it starts at index 0 and uses map as its url map, and
      // its objects carry map, a false flag and a header map.
      final JZDataSource jzDataSource = new JZDataSource(new LinkedHashMap(), "");
      jzDataSource.currentUrlIndex = 0;//从第一个动作开始
      jzDataSource.headerMap.put("key", "value");
      jzDataSource.urlsMap = map;
      HashMap<String, String> header = new HashMap<>();
      header.put("key", "value");
      jzDataSource.objects = new Object[]{map, false, header};
      // Starts in full-video mode, matching the 480p source set up just below.
      tag = 2;
      //完整视频源
      final JZDataSource jzDataSource1 = new JZDataSource(videoItem.getDownloadUrl().get_$480p(), "");
      jzvVideo.setUp(jzDataSource1, 1);
      jzvVideo.onStateNormal();
      mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
          //开始播放
          if (tag == 2) {//当前为完整视频时切换到动作列表
            // The clip source is swapped in only on the first click after full-video mode, so
            // moving between clips does not set it up again.
            jzvVideo.setUp(jzDataSource, 1);
          }
          tag = 1;//动作播放标记
          isVideoStatus = false;//点击动作切换的视频不做统计
          if (jzvVideo != null) {
            try {
              // Without an active media interface the click is ignored, though tag and
              // isVideoStatus have already changed.
              if (JZMediaManager.jzMediaManager.jzMediaInterface == null) return;
              jzvVideo.onStateNormal();
              // changeUrl selects the clip at index position from the url map and passes the
              // current playback position.
              jzvVideo.changeUrl(position, jzvVideo.getCurrentPositionWhenPlaying());
              jzvVideo.startVideo();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //全屏时先退出全屏
  @Override
  public void onBackPressed() {
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  //播放开始
  @Override public void startVideo() {
    if (tag == 1) { //点击动作的更新时不做统计
      return;
    }
    isVideoStatus = true; //可以统计
  }

  @Override
  protected void init() {
    handler = new PreviewHandler(this);
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    // The listener is registered statically on the JZVstartVideo class, which routes the player's
    // start and completion callbacks to this activity.
    JZVstartVideo.setOnClickListener(this);
    initData();
    initView();
    initEvent();
  }

  //视频完成
  @Override
  public void onStateAutoComplete() {

    // Counts only when the last start was the full video, through onViewClicked or the player's
    // own start while tag is not 1; the record carries course name, phone, uid, training time and
    // kcal, and the reply goes to the static handler.
    if (isVideoStatus){ //可以有效统计
      CommunityApi.addSportExpend(CommonData.ADD_FOOD_CONSUME, "0", videoItemsBean.getName(), settingManager.getPhoneNumber(),
        settingManager.getUid(), videoItemsBean.getPoint().getTrainingTime() + "",
        videoItemsBean.getPoint().getKcal(), "1", CommunityVideoStartMotionActivity.handler);
    }

  }

  @OnClick({R.id.fl_start_movement})
  public void onViewClicked() {
    // Always switches to the full 480p video, whichever clip was playing, and marks its completion
    // as countable.
    tag = 2;
    isVideoStatus = true; //可以有效统计
    //完整视频源
    jzvVideo.onStateNormal();
    jzvVideo.changeUrl(videoItemsBean.getDownloadUrl().get_$480p(), "", 1L);
    jzvVideo.startVideo();
  }

  private void initData() {
    mData = new ArrayList<>();
    mAdapter = new CommunityVideoStartMotionAdapter(mData);
    recyclerVideoList.setAdapter(mAdapter);
    // Registering comes last because a sticky event is delivered during register, and onEvent
    // needs mData and mAdapter to exist; the isRegistered check prevents a second registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void initView() {
    int statusBarHeight1 = StatusBarUtil.getStateBarHeight(this);
    // Pushes the back icon down by the status bar height so it is not drawn under the status bar.
    StatusBarUtil.setMargins(iv_back, 0, statusBarHeight1, 0, 0);
    recyclerVideoList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerVideoList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

  }

  private void initEvent() {
    recyclerVideoList.setNestedScrollingEnabled(false);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (jzvVideo != null) {//退出前清理视频资源
          jzvVideo.changeUiToPauseClear();
        }
        finish();
      }
    });
  }

  @Override
  protected void findViews() {

  }

  @Override
  protected void setListeners() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_video_start_motion_activity;
  }

  private static class PreviewHandler extends Handler {
    private WeakReference<CommunityVideoStartMotionActivity> ref;

    PreviewHandler(CommunityVideoStartMotionActivity act) {
      ref = new WeakReference<CommunityVideoStartMotionActivity>(act);
    }

    @Override
    public void handleMessage(Message msg) {
      final CommunityVideoStartMotionActivity activity = ref.get();
      if (activity == null || activity.isFinishing()) return;
      switch (msg.what) {
        // Success reply, as labelled: after the toast, "REFRESH_CURVE_DATA" is posted on EventBus
        // for any subscriber, and the step count is uploaded.
        case 70://添加运动信息成功
          ToastUtil.show(activity.getApplication(), "添加运动信息成功");
          EventBus.getDefault().post("REFRESH_CURVE_DATA");
          Context context = activity.getBaseContext();
          PassometerUtil passometerUtil = PassometerUtil.getInstance(context);
          passometerUtil.updateStepCount2Server(context);
          break;
      }
      super.handleMessage(msg);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    //全屏时跟随传感器方向
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
  }

  @Override
  protected void onPause() {
    // Releasing all players here stops playback whenever the screen leaves the foreground, not
    // only on destroy.
    Jzvd.releaseAllVideos();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Unregistering stops EventBus from delivering further course events to this destroyed
    // activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

}
