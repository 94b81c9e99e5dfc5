/*
 * Shows a two-column grid of sport courses loaded from the network and opens a course's detail
 * screen on tap. init builds the adapter over mData and requests page 1 with 12 items. The reply
 * is handled by the static PreviewHandler, which appends the returned rows to mData, refreshes the
 * adapter and installs the item-click listener. The handler reaches the activity only through a
 * weak reference and drops messages once the activity is gone or finishing.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityVideoList;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 课程列表
 */
public class CommunityVideoListActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

  @Bind(R.id.recycler_video) RecyclerView recyclerVideo;
  @Override protected int getLayoutId() {
    return R.layout.community_find_video_list_activity;
  }

  @Override protected void findViews() {
    // Two spans in a vertical grid, so a page of 12 items fills six rows.
    recyclerVideo.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    topTitle();
  }

  @Override protected void init() {
    // The handler must exist before sportVideoList runs, because the request is handed this
    // handler for its reply.
    handler = new PreviewHandler(this);
    mData = new ArrayList<>();
    mAdapter = new CommunityVideoListAdapter(mData);
    recyclerVideo.setAdapter(mAdapter);
    sportVideoList(pageSize, pageNo);
  }

  @Override protected void setListeners() {
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {

  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
  }

  private CommunityVideoList mCommunityVideoList;
  private BaseQuickAdapter mAdapter;
  private ArrayList<CommunityVideoList.ObjBean> mData;
  private ArrayList<CommunityVideoList.ObjBean> mCommunityVideoListObj;
  /**
   * Static, so the field outlives the activity; the handler itself holds the activity only weakly.
   */
  private static PreviewHandler handler;
  private static class PreviewHandler extends Handler {
    private WeakReference<CommunityVideoListActivity> ref;

    PreviewHandler(CommunityVideoListActivity act) {
      ref = new WeakReference<CommunityVideoListActivity>(act);
    }

    @Override
    public void handleMessage(Message msg) {
      final CommunityVideoListActivity activity = ref.get();
      if (activity == null || activity.isFinishing()) return;
      switch (msg.what) {
        // Course-list reply, as labelled; a null adapter or a null body ends handling without
        // touching the list.
        case 49://运动课程列表
          if (activity.mAdapter == null)
            return;
          activity.mCommunityVideoList = (CommunityVideoList) msg.obj;
          if (activity.mCommunityVideoList == null)
            return;
          int msg1 = activity.mCommunityVideoList.getMsg();
          // Only a response code of 200 appends rows; a null or empty obj list returns before the
          // click listener is set.
          if (msg1 == 200) {
            activity.mCommunityVideoListObj = (ArrayList<CommunityVideoList.ObjBean>) activity.mCommunityVideoList.getObj();
            if (activity.mCommunityVideoListObj == null || activity.mCommunityVideoListObj.isEmpty())
              return;

            for (int i = 0; i < activity.mCommunityVideoListObj.size(); i++) {
              activity.mData.add(activity.mCommunityVideoListObj.get(i));
            }
            activity.mAdapter.notifyDataSetChanged();
          }

          // The listener is set again on every list reply, including non-200 codes, and replaces
          // the previous one; positions index mCommunityVideoListObj, the rows of the latest
          // reply.
          activity.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              Intent intent = new Intent(activity.mContext, CommunityVideoDetailActivity.class);
              intent.putExtra("courseId", activity.mCommunityVideoListObj.get(position).getCourseId());
              intent.putExtra("name", activity.mCommunityVideoListObj.get(position).getName());
              intent.putExtra("imageurl", activity.mCommunityVideoListObj.get(position).getPics().get_$750x400());
              intent.putExtra("uid", activity.settingManager.getUid());
              intent.putExtra("Kcal", activity.mCommunityVideoListObj.get(position).getKcal());
              intent.putExtra("position", position);
              activity.startActivity(intent);
            }
          });

          break;
      }
      super.handleMessage(msg);
    }
  }

  private int pageNo = 1;//课程列表页码
  private int pageSize = 12;//课程列表页面展示数量

  private void sportVideoList(int pageSize, int pageNo) {
    // Page size and number are sent as strings, with the fixed "1" and the stored uid and token;
    // the static handler is passed so the reply can reach handleMessage.
    CommunityApi.sportVideoList(CommonData.COMMUNITY_VIDEO_LIST, pageSize + "", pageNo + "", "1", settingManager.getUid(), settingManager.getToken(), handler);
  }


  private void topTitle() {
    /** 标题 */
    new TitleBuilder(this).setMiddleTitleText("运动课程")
      .setMiddleTitleTextSize(18)
      .setLeftImageRes(R.mipmap.back_writ)
      .setLeftTextOrImageListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The title bar's left image only closes this screen.
          finish();
        }
      });
  }

}
