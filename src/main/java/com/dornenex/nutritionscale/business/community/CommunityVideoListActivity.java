/*
 * Shows exercise course videos in a two-column grid and opens a detail screen when one is tapped.
 * initData creates the static VideoListHandler, binds the empty videoItems list to the adapter and
 * requests page 1. The handler, which holds the activity only weakly, takes the response message,
 * appends its items to videoItems and refreshes the adapter. responseItems holds only the latest
 * batch, and item clicks read from it. initView and initData both need recyclerVideo to be bound
 * already.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityVideoListAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.CommunityVideoList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TitleBar;
import unnamed.UserPrefs;

/**
 * 运动课程列表
 */
public class CommunityVideoListActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener {


    /**
     * The generated view binder fills this field, so it is null before bind runs and again after
     * unbind.
     */
    @Bind(R.id.recycler_video)
    public RecyclerView recyclerVideo;
    public ArrayList<CommunityVideoList.ObjBean> responseItems;//网络数据
    /**
     * This list is handed to the adapter in initData, and the handler appends to it, so it grows
     * across responses instead of being replaced.
     */
    public ArrayList<CommunityVideoList.ObjBean> videoItems;//适配数据

    public int page = 1;
    public int pageSize = 12;
    public CommunityVideoList videoListResult;

    /**
     * Because it is static, every instance shares it, and each call to initData replaces it.
     */
    public static VideoListHandler handler;
    public BaseQuickAdapter adapter;

    /**
     * These static accessors take the activity explicitly; the static VideoListHandler uses them
     * because it has no outer instance.
     */
    public static BaseQuickAdapter getAdapter(CommunityVideoListActivity activity) {
        return activity.adapter;
    }

    public static CommunityVideoList getVideoListResult(CommunityVideoListActivity activity) {
        return activity.videoListResult;
    }

    public static CommunityVideoList setVideoListResult(CommunityVideoListActivity activity, CommunityVideoList videoListResult) {
        activity.videoListResult = videoListResult;
        return videoListResult;
    }

    public static ArrayList getResponseItems(CommunityVideoListActivity activity) {
        return activity.responseItems;
    }

    public static ArrayList setResponseItems(CommunityVideoListActivity activity, ArrayList responseItems) {
        activity.responseItems = responseItems;
        return responseItems;
    }

    public static ArrayList getVideoItems(CommunityVideoListActivity activity) {
        return activity.videoItems;
    }

    public static UserPrefs getUserInfo(CommunityVideoListActivity activity) {
        return activity.settingManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_find_video_list_activity;
    }


    @Override
    public void initView() {
        // Two-column vertical grid, not reversed.
        recyclerVideo.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));//直接将recycler与布局管理器进行绑定

        initTitleBar();
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData() {
        // It is created before the request so that loadVideos passes this activity's handler and
        // not one left by an earlier instance.
        handler = new VideoListHandler(this);

        videoItems = new ArrayList<>();
        adapter = new CommunityVideoListAdapter(videoItems);
        recyclerVideo.setAdapter(adapter);

        loadVideos(pageSize, page);//list列表分页加载显示

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    /**
     * Page size and page number are sent as decimal strings, together with a fixed "1", the user's
     * uid and token, and the static handler.
     */
    public final void loadVideos(int pagSize, int page) {
        CommunityApi.getVideoList(ApiUrls.VIDEO_LIST_URL, pagSize + "", page + "", "1", settingManager.getUid(), settingManager.getToken(), handler);
    }

    public final void initTitleBar() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("运动课程");
        titleBar.setTitleSize(18);
        titleBar.setLeftImage(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Messages run on the looper of the thread that created the handler.
     */
    public static class VideoListHandler extends Handler {
        public WeakReference<CommunityVideoListActivity> activityRef;

        public VideoListHandler(CommunityVideoListActivity activity) {
            this.activityRef = new WeakReference<CommunityVideoListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // The weak reference lets the activity be collected while a request is pending; if the
            // activity is gone or finishing, the message is dropped.
            CommunityVideoListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                //保护，防止内存泄露
                return;
            }
            // Only messages whose what is 49 are processed; any other message goes straight to the
            // base handling.
            if (msg.what == 49) {

                if (getAdapter(activity) == null) {
                    return;
                }

                // If obj is null, handling ends before the click listener is set.
                setVideoListResult(activity, (CommunityVideoList) msg.obj);
                if (getVideoListResult(activity) == null) {
                    return;
                }
                // Items are appended only when getMsg returns 200; other values skip the append
                // but still reach the listener setup.
                if (getVideoListResult(activity).getMsg() == 200) {
                    setResponseItems(activity, (ArrayList) getVideoListResult(activity).getObj());
                    if (getResponseItems(activity) == null || getResponseItems(activity).isEmpty()) {
                        return;
                    }

                    // Each batch is appended after the earlier ones; two responses of 12 items
                    // leave 24 in videoItems, while responseItems holds only the second 12.
                    for (int i = 0; i < getResponseItems(activity).size(); i++) {
                        getVideoItems(activity).add((CommunityVideoList.ObjBean) getResponseItems(activity).get(i));
                    }
                    getAdapter(activity).notifyDataSetChanged();
                }

                // Each handled response sets the listener again, replacing the previous one; a
                // null, empty or missing-adapter case returns before this point.
                getAdapter(activity).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position indexes responseItems, the latest batch, to read the
                        // course id, name, get_$750x400 picture and kcal.
                        Intent intent = new Intent(activity.context, CommunityVideoDetailActivity.class);
                        intent.putExtra("courseId", ((CommunityVideoList.ObjBean) getResponseItems(activity).get(position)).getCourseId());
                        intent.putExtra("name", ((CommunityVideoList.ObjBean) getResponseItems(activity).get(position)).getName());
                        intent.putExtra("imageurl", ((CommunityVideoList.ObjBean) getResponseItems(activity).get(position)).getPics().get_$750x400());
                        intent.putExtra("uid", getUserInfo(activity).getUid());
                        intent.putExtra("Kcal", ((CommunityVideoList.ObjBean) getResponseItems(activity).get(position)).getKcal());
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                });

            }

            // Handled messages also reach the base Handler here, unless one of the early returns
            // fired.
            super.handleMessage(msg);
        }
    }
}
