/*
 * Shows one hot label: its picture, background, description, participant count and text, above a
 * three-column grid of its posts that loads five at a time as the list is scrolled to the end.
 * setupData reads the label id from the "uid" extra and requests page 1. HotLabelsHandler refills
 * the header views from every reply and appends each page's rows to labels. The results field also
 * acts as a request flag: the scroll listener asks for a page only while results is non-null. The
 * photo button opens a dialog that starts CommunityCircleOfFriendsActivity with a video or photo
 * extra.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.HotLabelsAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.HotLabels;
import com.dornenex.nutritionscale.view.RecyclerViewScrollListener;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.bumptech.glide.Glide;
import unnamed.TitleBar;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class CommunityHotLabelsActivity extends CommunityBaseActivity {

    @Bind(R.id.ivHotLabelBigPicture)
    public ImageView ivHotLabelBigPicture;
    @Bind(R.id.tvhotTagText)
    public TextView tvhotTagText;
    @Bind(R.id.recycler_hotLabels)
    public RecyclerView recyclerHotLabels;
    @Bind(R.id.tvtakePhotosIn)
    public TextView tvtakePhotosIn;
    @Bind(R.id.wvContext)
    public TextView tvContext;
    @Bind(R.id.tvSum)
    public TextView tvSum;
    @Bind(R.id.ivBg)
    public ImageView ivBg;
    /**
     * Static and replaced by each new instance in initView; it holds the activity only weakly.
     */
    public static HotLabelsHandler handler;
    public UserPrefs helper;
    /**
     * Rows of the last reply, also used as a paging flag: null means no further scroll request
     * should be sent.
     */
    public List<HotLabels.ContentBean.PageBeanBean.ResultsBean> results;
    /**
     * All rows received so far; the adapter is built over this list, so it is only appended to.
     */
    public List<HotLabels.ContentBean.PageBeanBean.ResultsBean> labels;
    public HotLabelsAdapter adapter;
    /**
     * Starts at 1 to match the first request in setupData; the scroll listener raises it and a
     * failed scroll request lowers it.
     */
    public int pageNo = 1;
    /**
     * Set from each reply's label name and used to pick a background image.
     */
    public String labelName = "";
    /**
     * Label id from the intent extra, sent with every page request.
     */
    public int uid;

    @Override
    public int getLayoutId() {
        return R.layout.hotladelsactivity;
    }

    @Override
    public void initViews() {
        initView();
    }

    public void initView() {
        handler = new HotLabelsHandler(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setTitle("热门标签");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityHotLabelsActivity.this.finish();
            }
        });
    }
    @Override
    public void initData() {
        setupData();
    }

    @Override
    public void initListener() {
        setupScrollListener();
    }

    /**
     * 默认背景图片获取
     */
    public final void setBackground(String backgroundName) {
        // -1 marks an unknown name; it matches no case below, so ivBg keeps its current image.
        int bgTag = -1;
        // A null or empty name skips both lookups and leaves ivBg as it is.
        if (!(backgroundName == null) && !backgroundName.equals("")) {
            // Maps each of the five known label names to an index; the second switch turns that
            // index into a background drawable.
            switch (backgroundName) {
                case "过去&现在":
                    bgTag = 0;
                    break;
                case "潜力之星":
                    bgTag = 1;
                    break;
                case "我要上推荐":
                    bgTag = 2;
                    break;
                case "跑步日记":
                    bgTag = 3;
                    break;
                case "练就非凡":
                    bgTag = 4;
                    break;
            }
            switch (bgTag) {
                case 0://过去&现在
                    ivBg.setImageResource(R.mipmap.bg_img_black02);
                    break;
                case 1://潜力之星
                    ivBg.setImageResource(R.mipmap.bg_img_black01);
                    break;
                case 2://我要上推荐
                    ivBg.setImageResource(R.mipmap.bg_img_black03);
                    break;
                case 3://跑步日记
                    ivBg.setImageResource(R.mipmap.bg_img_black04);
                    break;
                case 4://练就非凡
                    ivBg.setImageResource(R.mipmap.bg_img_black05);
                    break;
            }
        }
    }

    /**
     * 加载热门标签详情
     * uid标签id
     * userId用户id
     *
     * @param page     页码
     * @param pageSize 每页数量
     */
    public final void loadLabelPage(int page, int pageSize) {
        // Every call resends the label id and the user id, and the reply arrives on handler rather
        // than as a return value.
        CommunityApi.getHotLabels(ApiUrls.HOT_LABEL_DETAIL, page + "", pageSize + "", uid + "", helper.getUserId(), handler);
    }

    /**
     * 初始化刚进入页面时的数据
     */
    public final void setupData() {
        this.helper = UserPrefs.getInstance(this);
        // The label id comes from the "uid" int extra that CommunityFindNewActivity puts on its
        // intent.
        Bundle extras = getIntent().getExtras();
        uid = extras.getInt("uid");
        labels = new ArrayList<>();
        // Three columns. The adapter is not set here; the handler sets it on the first non-empty
        // reply.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerHotLabels.setLayoutManager(layoutManager);
        // Requests page 1 with five rows, which matches pageNo's initial value; later pages also
        // use five.
        loadLabelPage(1, 5);
    }

    /**
     * 滚动加载
     */
    public final void setupScrollListener() {
        recyclerHotLabels.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrolledToEnd() {
                // results is null while a page request is pending and after an empty (last) page.
                if (results != null) {
                    // Nulling results before the request stops repeated end-of-list events from
                    // sending the same page twice. For example, at pageNo 2 the next scroll sets
                    // pageNo to 3 and requests page 3; further scrolls do nothing until the reply
                    // sets results again.
                    results = null;
                    pageNo++;
                    loadLabelPage(pageNo, 5);
                }
            }
        });
    }

    /**
     * 拍照弹窗
     */
    public final void showPickDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // Position 0 starts CommunityCircleOfFriendsActivity with a "video" extra and position 1
        // with a "photo" extra; each extra's value repeats its key.
        builder.setItems(new String[]{"小视屏", "照片"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(CommunityHotLabelsActivity.this, CommunityCircleOfFriendsActivity.class);
                        intent.putExtra("video", "video");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(CommunityHotLabelsActivity.this, CommunityCircleOfFriendsActivity.class);
                        intent1.putExtra("photo", "photo");
                        startActivity(intent1);
                        break;
                }
            }
        });
        builder.setNegative("取消", null);
        builder.show();
    }

    @OnClick(R.id.tvtakePhotosIn)
    public void onViewClicked(View view) {
        // Only tvtakePhotosIn is wired to this method, through the binder's listener and the
        // @OnClick annotation.
        switch (view.getId()) {
            case R.id.tvtakePhotosIn:
                showPickDialog();
                break;
        }
    }

    public static class HotLabelsHandler extends Handler {
        public WeakReference<CommunityHotLabelsActivity> activityRef;

        public HotLabelsHandler(CommunityHotLabelsActivity community) {
            activityRef = new WeakReference<>(community);
        }

        @Override
        public void handleMessage(Message msg) {
            // A reply for an activity that is gone or finishing is dropped.
            CommunityHotLabelsActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 0x13:
                        // tvContext is null once the views are unbound, so the reply is dropped.
                        if (activity.tvContext == null) return;
                        HotLabels entity = (HotLabels) msg.obj;
                        // Every reply, later pages included, rewrites the header views with the
                        // label's data.
                        HotLabels.ContentBean.LabelTypeBean labelType = entity.getContent().getLabelType();
                        Glide.with(activity.context).load(labelType.getImageUrl()).into(activity.ivHotLabelBigPicture);
                        activity.labelName = labelType.getName();
                        // The background follows the label's name; an unknown name leaves it
                        // unchanged.
                        activity.setBackground(activity.labelName);
                        activity.tvContext.setText(labelType.getDecompose());
                        activity.tvSum.setText(labelType.getPeopleCount() + "人已参加");
                        activity.tvhotTagText.setText(labelType.getContent());
                        // Setting results to the new page lets the scroll listener request the
                        // next page.
                        activity.results = entity.getContent().getPageBean().getResults();
                        if (activity.results.size() > 0) {
                            // start is the index of the first new row. With 5 rows already in
                            // labels and a reply of 5, start is 5 and positions 5 to 9 are
                            // inserted.
                            int start = activity.labels.size();
                            for (int i = 0; i < activity.results.size(); i++) {
                                activity.labels.add(activity.results.get(i));
                            }
                            // The first non-empty page builds the adapter over the accumulated
                            // labels list; later pages only report the inserted rows.
                            if (activity.adapter == null) {
                                activity.adapter = new HotLabelsAdapter(activity.labels, activity.context);
                                activity.recyclerHotLabels.setAdapter(activity.adapter);
                                activity.adapter.notifyDataSetChanged();
                            } else {
                                activity.adapter.notifyItemRangeInserted(start, activity.results.size());
                            }
                        } else {
                            // An empty page shows a toast and nulls results, so further scrolls
                            // stop requesting; pageNo stays at the number of the empty page.
                            ToastUtils.show(activity.context, "没有更多");
                            activity.results = null;
                        }
                        break;
                    // A failed scroll page is asked for again by the next scroll to the end.
                    case 0:
                    case Constant.RESPONSE_ERROR:
                        // Only a pending scroll request (results null, page above 1) is rolled
                        // back. A failed page 3 sets pageNo back to 2 and results to an empty
                        // list, so the next scroll-end sets pageNo to 3 again.
                        if (activity.results == null && activity.pageNo > 1) {
                            activity.pageNo--;
                            activity.results = new ArrayList<>();
                        }
                        break;
                    default:
                        break;
                }
                // The base Handler's handleMessage runs after the switch, and only for a live
                // activity.
                super.handleMessage(msg);
            }
        }
    }
}
