/*
 * Shows one hot label, its picture, description, participant count and a background picked by its
 * name, above a three-column grid of check-in posts that grows page by page as the user scrolls to
 * the bottom. The label id arrives as an intent extra and goes with every page request, which
 * CommunityApi sends with the saved token. Each reply reaches the activity through a static
 * handler that holds it weakly, refills the header views and appends the page's rows to mData, the
 * one list the adapter shows. A button offers a short-video or photo post, both opening the same
 * posting screen.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.HotLabelsAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.HotLabels;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.RecyclerViewScrollListener;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommunityHotLabelsActivity extends CommunityBaseActivity {
    /**
     * Static, and replaced by each new instance; created in findViews because init sends the first
     * request with it.
     */
    private static PreviewHandler handler;

    @Bind(R.id.ivHotLabelBigPicture)
    ImageView ivHotLabelBigPicture;
    @Bind(R.id.tvhotTagText)
    TextView tvhotTagText;
    @Bind(R.id.recycler_hotLabels)
    RecyclerView recyclerHotLabels;
    @Bind(R.id.tvtakePhotosIn)
    TextView tvtakePhotosIn;
    private HotLabelsAdapter mHotLabelsAdapter;
    /**
     * Every row received so far, in arrival order; the adapter is built over this list, so it is
     * only appended to.
     */
    private List<HotLabels.ContentBean.PageBeanBean.ResultsBean> mData;
    @Bind(R.id.wvContext)
    TextView tvContext;
    @Bind(R.id.tvSum)
    TextView tvSum;

    @Bind(R.id.ivBg)
    ImageView ivBg;
    int itemSpacing=15;
    /**
     * Page last asked for; only the scroll listener raises it.
     */
    private int pageNo = 1;
    private int uid;


    private SettingManager settingManager;
    /**
     * Rows of the latest reply only; null until the first reply arrives.
     */
    private List<HotLabels.ContentBean.PageBeanBean.ResultsBean> mPageBeanBean;


    /**
     * Label name from the last reply, used to pick the background image.
     */
    private String type = "";

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        handler = new PreviewHandler(this);
        new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).setMiddleTitleText("热门标签").setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initEvent() {
        //滚动后设置
        recyclerHotLabels.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Drops the previous page before asking for the next; mData still keeps every row.
                // pageNo goes up only when the last reply had rows and no request is pending;
                // page size 5 matches the first request.
                if (mPageBeanBean != null && mPageBeanBean.size() > 0) {
                    mPageBeanBean.clear();
                    // Example: page 1 brings 5 rows, a scroll to the bottom clears them and asks
                    // for page 2; further scroll events before that reply see an empty list and
                    // send nothing, and a reply with 0 rows leaves it empty, so paging stops.
                    pageNo++;
                    hotLableHitCardList(pageNo, 5);
                }

            }
        });
    }

    private void initData() {
        settingManager=SettingManager.getInstance(this);
        //获取uid
        Bundle extras = getIntent().getExtras();
        // The label id stored under "uid" by the screen that opened this one; it is sent with
        // every page request.
        uid = extras.getInt("uid");
        mData = new ArrayList<>();

        // Three columns; no adapter is set here, only when the first reply with rows arrives.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerHotLabels.setLayoutManager(mLayoutManager);

        // Asks for page 1 with size 5; pageNo already holds 1, so the scroll listener's first
        // request is page 2.
        hotLableHitCardList(1, 5);


    }

    /**
     * 热门标签打卡记录列表
     *
     * @param pageNo
     * @param pageSize
     */
    private void hotLableHitCardList(int pageNo, int pageSize) {
        // Numbers are sent as strings; the reply comes later on the handler with message code 19.
        CommunityApi.hotLabelHitCardList(CommonData.FIND_NEW_PUNCH_LIST, pageNo + "", pageSize + "", uid + "", settingManager.getToken(), handler);
    }


    /*拍照发布动态*/
    @OnClick(R.id.tvtakePhotosIn)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvtakePhotosIn:

                showDialogFragment();
                break;
        }
    }

    /**
     * Offers two choices; both open the posting screen, told apart by which extra key is set.
     */
    private void showDialogFragment() {
        new CircleDialog.Builder(this)
                .setItems(new String[]{"小视屏", "照片"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                Intent intent=new Intent(CommunityHotLabelsActivity.this,CommunityCircleOfFriendsActivity.class);
                                // The posting screen learns the kind of post from which key is
                                // present, "video" here and "photo" for the other choice.
                                intent.putExtra("video","video");
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intent1=new Intent(CommunityHotLabelsActivity.this,CommunityCircleOfFriendsActivity.class);
                                intent1.putExtra("photo","photo");
                                startActivity(intent1);
                                break;
                        }
                    }
                })

                .setNegative("取消", null)
                .show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hotladelsactivity;
    }


    private static class PreviewHandler extends Handler {

        private WeakReference<CommunityHotLabelsActivity> ref;

        PreviewHandler(CommunityHotLabelsActivity activity) {

            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CommunityHotLabelsActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 19://热门标签打卡记录列表
                    // Views are null after unbind, so a late reply is ignored.
                    if (activity.tvContext == null)
                        return;
                    HotLabels result = (HotLabels) (msg.obj);
                    // The label block is read from every reply, so the header is refreshed with
                    // each page, not only the first.
                    HotLabels.ContentBean.LabelTypeBean labelType = result.getContent().getLabelType();

                    //图片
                    Glide.with(activity.mContext).load(labelType.getImageUrl()).into(activity.ivHotLabelBigPicture);
                    //type
                    activity.type = labelType.getName();
                    activity.classify(activity.type);
                    activity.tvContext.setText(labelType.getDecompose());
                    // The count is shown with a suffix, for example 120 becomes "120人已参加".
                    activity.tvSum.setText(labelType.getPeopleCount() + "人已参加");
                    activity.tvhotTagText.setText(labelType.getContent());


                    activity.mPageBeanBean = result.getContent().getPageBean().getResults();//分页
                    // A page with no rows leaves mData and the adapter untouched and shows a toast
                    // instead.
                    if (activity.mPageBeanBean.size() > 0) {
                        for (int i = 0; i < activity.mPageBeanBean.size(); i++) {
                            activity.mData.add(activity.mPageBeanBean.get(i));
                        }
                        // One adapter over the whole of mData is set on the first non-empty reply.
                        if (activity.mHotLabelsAdapter == null) {
                            activity.mHotLabelsAdapter = new HotLabelsAdapter(activity.mData, activity.mContext);
                            activity.recyclerHotLabels.setAdapter(activity.mHotLabelsAdapter);
                        }
                        // Runs after every non-empty page, including the first, when the adapter
                        // has just been set.
                        activity.mHotLabelsAdapter.notifyDataSetChanged();

                    } else {

                        ToastUtil.show(activity.mContext, "没有更多");

                    }


                    break;

            }
            super.handleMessage(msg);
        }
    }

    /**
     * Maps a label name to one of five background images; null, an empty string or any other name
     * leaves ivBg as it is.
     */
    private void classify(String type1) {
        // 按标签设置背景
        if (type1==null){

            return;
        }

        if (!type1.equals("")) {
            switch (type1) {
                case "过去&现在":
                    ivBg.setImageResource(R.mipmap.bg_img_black02);
                    break;
                case "潜力之星":
                    ivBg.setImageResource(R.mipmap.bg_img_black01);
                    break;
                case "我要上推荐":
                    ivBg.setImageResource(R.mipmap.bg_img_black03);
                    break;
                case "跑步日记":
                    ivBg.setImageResource(R.mipmap.bg_img_black04);
                    break;
                case "练就非凡":
                    ivBg.setImageResource(R.mipmap.bg_img_black05);
                    break;


            }
        }
    }
}
