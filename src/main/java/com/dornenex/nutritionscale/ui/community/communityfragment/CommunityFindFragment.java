/*
 * Runs the community discovery screen: a banner carousel, a horizontal hot check-in list, and a
 * three-column grid of fitness posts filtered by a radio-group category, with pull-to-refresh and
 * paged loading. Every request goes through the CommunityApi singleton together with a
 * PreviewHandler, and results come back as messages: what 1 for banners, 2 for hot check-ins, 3
 * for a page of posts. The handler copies each result into the list that feeds its adapter.
 * Picking a tab records requestedTab, resets to page 1 and clears the grid. A post response is
 * applied only when its category maps back to that tab, and it then sets strCategory and
 * totalPage, which refresh and load-more reuse. The entry buttons open other screens, and the
 * check-in dialog leads through video capture or a photo pick to the posting screen.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindAdapter;
import com.dornenex.nutritionscale.adapter.FindTwoAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityBanner;
import com.dornenex.nutritionscale.entity.CommunityHotClochIn;
import com.dornenex.nutritionscale.entity.CommunityList;
import com.dornenex.nutritionscale.imageloder.GlideImageLoader;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityCircleOfFriendsActivity;
import com.dornenex.nutritionscale.ui.community.CommunityFindCollectionActivity;
import com.dornenex.nutritionscale.ui.community.CommunityFindNewActivity;
import com.dornenex.nutritionscale.ui.community.CommunityVideoListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityWebViewActivity;
import com.dornenex.nutritionscale.ui.community.CommunityWeighingSignActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseFragment;
import com.dornenex.nutritionscale.view.GridSpacingItemDecoration;
import com.dornenex.nutritionscale.view.SpacesItemDecoration;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sh.shvideolibrary.VideoInputDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

/**
 * 社区 - 发现页面
 */
public class CommunityFindFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        VideoInputDialog.VideoCall {
    /**
     * Filled by the generated view binder during onCreateView and cleared again in onDestroyView,
     * so these fields are null outside the view's lifetime.
     */
    @Bind(R.id.layout_daka)
    LinearLayout layoutDaka;
    @Bind(R.id.layout_weight_sign)
    LinearLayout layoutWeightSign;
    @Bind(R.id.ll_new)
    LinearLayout llNew;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.recyview)
    RecyclerView recyview;
    @Bind(R.id.recyview_listOfMaleGod)
    RecyclerView recyviewListOfMaleGod;
    @Bind(R.id.rb_default)
    RadioButton rbDefault;
    @Bind(R.id.rb_goddess)
    RadioButton rbGoddess;
    @Bind(R.id.rb_power)
    RadioButton rbPower;
    @Bind(R.id.rb_new)
    RadioButton rbNew;
    @Bind(R.id.rb_intelligent)
    RadioButton rbIntelligent;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv_bang)
    TextView tvBang;
    @Bind(R.id.ivFindBanmer)
    ImageView ivFindBanmer;
    @Bind(R.id.RefreshLayout_find)
    SmartRefreshLayout RefreshLayoutFind;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    /**
     * Copied from each accepted post response and read only by onLoadMore; it stays 0 until the
     * first one arrives, so load-more before that just stops the footer.
     */
    private int totalPage; //总的页数
    /**
     * One-based page of the post grid, reset to 1 on every tab change and refresh and raised by
     * onLoadMore.
     */
    private int pageOn = 1;
    private int pageSize = 10;
    private static final String MAN = "man";
    private static final String WOMAN = "woman";
    private static final String WILL = "will";
    private static final String NEW = "new";
    private static final String TALENT = "talent";

    /**
     * Holds the hot check-in items shown by FindAdapter; responses append to it and refresh
     * empties it.
     */
    private ArrayList<CommunityHotClochIn.ContentBean.ResultsBean> arrayList; // 热门

    /**
     * Holds the grid posts shown by FindTwoAdapter; each accepted page is appended, and tab
     * changes or refresh clear it.
     */
    private ArrayList<CommunityList.ContentBean.PageBeanBean.ResultsBean> mListCommunity;
    private List<CommunityBanner.ContentBean> mListBanerImage;

    private FindAdapter adapter;
    private FindTwoAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;  //下拉刷新头部


    private String type = "";  //分类
    /**
     * Category string taken from the last accepted post response and sent back on refresh and
     * load-more; it is an empty string until the first response is accepted.
     */
    private String strCategory = ""; // 分类回调
    /**
     * Id of the last tab the user picked; the handler compares each post response against it to
     * drop replies for a tab that is no longer selected.
     */
    private int requestedTab = R.id.rb_default;

    /**
     * Created with the fragment; onDestroyView discards it, and onCreateView builds a new one when
     * the view is made again.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (handler == null) {
            handler = new PreviewHandler(this);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Must precede the init calls, since each of them dereferences the bound views.
        ButterKnife.bind(this, view);
        //初始化数据
        initData();
        //初始化View
        initView();
        //初始化事件
        initEvent();
        return view;
    }

    private int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Maps a server category to its radio-button id. MAN has no case of its own and, like any
     * unknown value, lands on rb_default. For example, "will" gives rb_power and "man" gives
     * rb_default.
     */
    private int tabOf(String category) {
        switch (category) {
            case WOMAN:
                return R.id.rb_intelligent;
            case WILL:
                return R.id.rb_power;
            case NEW:
                return R.id.rb_new;
            case TALENT:
                return R.id.rb_goddess;
            default:
                return R.id.rb_default;
        }
    }


    /**
     * Init data.
     */
    private void initData() {
        mListCommunity = new ArrayList<>();
        arrayList = new ArrayList<>();

        // Hot check-ins scroll sideways inside a parent that scrolls, so nested scrolling is
        // turned off to let the outer layout handle vertical drags.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyview.setLayoutManager(llm);
        recyview.setHasFixedSize(true);
        recyview.setNestedScrollingEnabled(false);
        recyview.addItemDecoration(new SpacesItemDecoration(5));

        //GridLayoutManager 列表管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        recyviewListOfMaleGod.setHasFixedSize(true);
        recyviewListOfMaleGod.setLayoutManager(gridLayoutManager);
        // Three columns with 5 spacing, and the true flag adds the spacing at the outer edges as
        // well.
        recyviewListOfMaleGod.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        recyviewListOfMaleGod.setNestedScrollingEnabled(false);
        mAdapter = new FindTwoAdapter(mListCommunity, getActivity());
        recyviewListOfMaleGod.setAdapter(mAdapter);

        adapter = new FindAdapter(arrayList, getActivity());
        recyview.setAdapter(adapter);
    }

    /**
     * 精品健身列表
     *
     * @param pageOn
     * @param pageSize
     * @param type
     * @param token
     */
    private void getList(int pageOn, int pageSize, String type, String token) {
        // The page numbers are sent as strings; the reply arrives on handler as message 3.
        CommunityApi.getSingleton().getList(CommonData.FIND_FITNESS_LIST, pageOn + "", pageSize + "", type, token, handler);
    }

    /**
     * 发现 - 热门打卡列表
     *
     * @param pageOn   页码
     * @param pageSize 长度
     */
    private void getHotPunch(int pageOn, int pageSize) {
        // The reply arrives on handler as message 2, and its items are appended to the hot list.
        CommunityApi.getSingleton().getHotPunch(CommonData.COMMUNITY_FIND_HITCARD, pageOn + "", pageSize + "", settingManager.getToken(), handler);
    }

    /**
     * Get banner.
     */
    private void getBanner() {
        CommunityApi.getSingleton().getBanner(CommonData.FIND_FITNESS_BANNER, settingManager.getToken(), handler);
    }

    /**
     * Init event.
     */
    private void initEvent() {
        // Registered after initData has attached the adapters, so a tab change can safely clear
        // and notify the grid.
        rg.setOnCheckedChangeListener(listen); // 分组checkBox
        RefreshLayoutFind.setOnRefreshListener(this);
        RefreshLayoutFind.setOnLoadMoreListener(this);
    }

    /**
     * 设置刷新头部和底部。
     */
    private void initView() {
        RefreshLayoutFind.setRefreshHeader(new ClassicsHeader(getActivity()));
        RefreshLayoutFind.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        // The header is read back and cast so that its time label format can be set; this relies
        // on the ClassicsHeader set just above.
        mClassicsHeader = (ClassicsHeader) RefreshLayoutFind.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    /**
     * 修改分组
     */

    private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // The checked id is read from the group, and recording it in requestedTab makes any
            // reply still in flight for the old tab get discarded when it arrives.
            int rbId = group.getCheckedRadioButtonId();
            requestedTab = rbId;
            switch (rbId) {
                case R.id.rb_default:
                    pageOn = 1;
                    getList(pageOn, pageSize, getString(R.string.commnityFind_man), settingManager.getToken());
                    break;
                case R.id.rb_intelligent:
                    pageOn = 1;
                    getList(pageOn, pageSize, getString(R.string.commnityFind_woman), settingManager.getToken());
                    break;
                case R.id.rb_power:
                    pageOn = 1;
                    getList(pageOn, pageSize, getString(R.string.commnityFind_will), settingManager.getToken());
                    break;
                case R.id.rb_new:
                    pageOn = 1;
                    getList(pageOn, pageSize, getString(R.string.commnityFind_new), settingManager.getToken());
                    break;
                case R.id.rb_goddess:
                    pageOn = 1;
                    getList(pageOn, pageSize, getString(R.string.commnityFind_talent), settingManager.getToken());
                    break;
                default:
                    break;
            }
            // The grid is emptied right away, and the new tab's page 1 fills it again when
            // accepted; the request has already been sent above, so this runs before its reply.
            mListCommunity.clear();
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        getBanner(); // banner轮播图
        getHotPunch(pageOn, pageSize); //热门打卡
        // The first data load waits until the fragment is first shown, not onCreateView, so pageOn
        // is still 1 for both list requests here.
        getList(pageOn, pageSize, getString(R.string.commnityFind_man), settingManager.getToken());  // 默认获取

    }


    @OnClick({R.id.layout_daka, R.id.layout_weight_sign, R.id.ll_new, R.id.ll_Collection, R.id.ivFindBanmer})
    public void onViewClicked(View view) {
        // The same method serves all five bound click views, told apart by id.
        switch (view.getId()) {
            case R.id.layout_daka:  // 心动打卡
                showDialogFragment();
                break;
            case R.id.layout_weight_sign:  // 称重签到
                startActivity(new Intent(getActivity(), CommunityWeighingSignActivity.class));
                break;
            case R.id.ll_new:  // 最近浏览 最新
                startActivity(new Intent(getActivity(), CommunityFindNewActivity.class));
                break;
            case R.id.ll_Collection: // 我的收藏
                startActivity(new Intent(getActivity(), CommunityFindCollectionActivity.class));
                break;
            case R.id.ivFindBanmer:
                startActivity(new Intent(getActivity(), CommunityVideoListActivity.class));
                break;
        }
    }

    private void showDialogFragment() {
        new CircleDialog.Builder(getActivity())
                .setItems(new String[]{"小视频", "照片"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 goes through the runtime permission request before any
                        // recording; position 1 opens the picker limited to one image and returns
                        // under request code 0, which onActivityResult handles.
                        switch (position) {
                            case 0:
                                requestCamera();
                                break;
                            case 1:
                                Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.putExtra("limit", 1); //限制图片的最大选取数量
                                startActivityForResult(intent, 0);
                                break;
                        }
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    private void requestCamera() {
        // Asks for storage, camera and microphone together. Only a full grant opens the recorder,
        // and a denial is just logged after the library's own denied-dialog texts set here.
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        //权限说明Rationale
                        .setRationalMessage(getContext().getString(R.string.the_function_grant))
                        .setRationalBtn(getContext().getString(R.string.iKnown))
                        .setDeniedCloseBtn(getContext().getString(R.string.close))
                        .setDeniedMessage(getContext().getString(R.string.the_authority_no))
                        .setDeniedSettingBtn(getContext().getString(R.string.setAuthority))
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {//通过
                        // Passing this fragment as the callback makes the recorded file path come
                        // back through videoPathCall.
                        VideoInputDialog.show(getFragmentManager(), CommunityFindFragment.this, VideoInputDialog.Q720, getActivity());
                        LogUtil.e("*****permissions-->success");
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        LogUtil.e("*****permissions-->" + permissions);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除handler所有的消息,避免出现内存泄露
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            // Drops every pending message and callback, including the codes removed one by one
            // above, so no queued reply reaches the view after it is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Get banner list.
     * Banner 轮播图
     *
     * @param mListBannerImage the m list banner image
     */
    private void getBannerList(final List<CommunityBanner.ContentBean> mListBannerImage) {
        //设置图片网址或地址的集合
        ArrayList<String> arrayList = new ArrayList<String>();
        // Image URLs are collected in the same order as the banner entries, so a click position
        // indexes straight back into mListBannerImage.
        for (int i = 0; i < mListBannerImage.size(); i++) {
            arrayList.add(mListBannerImage.get(i).getImageUrl());
        }
        if (banner != null) {
            banner.setImages(arrayList).setImageLoader(new GlideImageLoader()).start();

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    Intent intent = new Intent(getActivity(), CommunityWebViewActivity.class);
                    // The target link has the current user id appended as an extra userId
                    // parameter before it is handed to the web view screen.
                    intent.putExtra("banner", mListBannerImage.get(position).getLink() + "&userId=" + settingManager.getUid()); // 获取跳转地址
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 热门打卡列表
     *
     * @param resultsBeans CommunityHitCard
     */
    private void getHitCardList(ArrayList<CommunityHotClochIn.ContentBean.ResultsBean> resultsBeans) {
        // Appends rather than replaces, so repeated replies stack up unless onRefresh has cleared
        // the list first; a null or empty reply changes nothing.
        if (arrayList != null && adapter != null && resultsBeans != null && !resultsBeans.isEmpty()) {
            for (int i = 0; i < resultsBeans.size(); i++) {
                arrayList.add(resultsBeans.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Get notice single list.
     *
     * @param mListResults the m list results
     */
    private void getNoticeSingleList(ArrayList<CommunityList.ContentBean.PageBeanBean.ResultsBean> mListResults) {
        // An empty or null page only finishes the refresh and load-more spinners, and the tab
        // and title stay as they were.
        if (mListCommunity != null && mListResults != null && mListResults.size() > 0) {
            for (int i = 0; i < mListResults.size(); i++) {
                mListCommunity.add(mListResults.get(i));
            }
            if (RefreshLayoutFind != null) {
                RefreshLayoutFind.finishLoadMore();
                RefreshLayoutFind.finishRefresh();

                // Uses the same category-to-button pairing as tabOf, so the button checked here
                // agrees with requestedTab, which the handler has already matched before calling
                // this method.
                switch (strCategory) {
                    case MAN:
                        tvBang.setText(R.string.commnityFind_man_list);
                        rbDefault.setChecked(true);
                        break;
                    case WOMAN:
                        tvBang.setText(R.string.commnityFind_woman_list);
                        rbIntelligent.setChecked(true);
                        break;
                    case WILL:
                        tvBang.setText(R.string.commnityFind_will_list);
                        rbPower.setChecked(true);
                        break;
                    case NEW:
                        tvBang.setText(R.string.commnityFind_new_list);
                        rbNew.setChecked(true);
                        break;
                    case TALENT:
                        tvBang.setText(R.string.commnityFind_talent_list);
                        rbGoddess.setChecked(true);
                        break;
                    default:
                        tvBang.setText(R.string.commnityFind_man_list);
                        rbDefault.setChecked(true);
                        break;
                }

                mAdapter.notifyDataSetChanged();
                // Hides the error label once the grid holds at least one item.
                if (mListCommunity.size() > 0) {
                    tvNetWorkError.setVisibility(View.GONE);
                } else {
                    if (tvNetWorkError.getVisibility() == View.GONE) {
                        tvNetWorkError.setVisibility(View.VISIBLE);
                    } else {
                        tvNetWorkError.setVisibility(View.GONE);
                    }
                    tvNetWorkError.setText("没有更多数据");
                }
            }
        } else if (RefreshLayoutFind != null) {
            RefreshLayoutFind.finishLoadMore();
            RefreshLayoutFind.finishRefresh();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced first and then compared. With totalPage 3 and pageOn 3, pageOn
        // becomes 4, which is greater than 3, so no request is made and the footer just finishes.
        pageOn++;
        if (pageOn <= totalPage) {
            getList(pageOn, pageSize, strCategory, settingManager.getToken());
        } else {
            RefreshLayoutFind.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both lists are emptied before their data comes back, and the adapters are told at once.
        pageOn = 1;
        arrayList.clear();
        mListCommunity.clear();
        adapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        // Reloads page 1 of the last accepted category; before any list reply has been accepted,
        // that category is an empty string.
        getList(pageOn, pageSize, strCategory, settingManager.getToken());
        getHotPunch(pageOn, pageSize); //热门打卡
    }

    /**
     * Receives the API replies for this fragment; it holds the fragment weakly, so a reply that
     * comes after the fragment is collected does nothing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<CommunityFindFragment> ref;

        /**
         * Instantiates a new Preview handler.
         *
         * @param fragment CommunityFindFragment
         */
        PreviewHandler(CommunityFindFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            CommunityFindFragment fragment = ref.get();
            // Replies that arrive while the fragment is hidden or its activity is finishing are
            // dropped outright, and nothing requests them again.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: // 轮播图
                    fragment.mListBanerImage = (List<CommunityBanner.ContentBean>) msg.obj;

                    // The stored banner list supplies both the carousel images and their click
                    // targets.
                    getBannerList(mListBanerImage);
                    break;
                case 2: //热门打卡
                    ArrayList<CommunityHotClochIn.ContentBean.ResultsBean> resultsBeans = (ArrayList<CommunityHotClochIn.ContentBean.ResultsBean>) msg.obj;
                    if (resultsBeans != null) {
                        getHitCardList(resultsBeans);
                    }
                    break;
                case 3: // 精品健身列表
                    CommunityList mResult = (CommunityList) msg.obj;
                    if (mResult != null) {
                        CommunityList.ContentBean mType = mResult.getContent();
                        // Replies for any tab other than the selected one are ignored. If the user
                        // picked rb_power and a late "man" reply comes in, tabOf gives rb_default,
                        // which is not rb_power, so strCategory, totalPage and the grid stay
                        // untouched.
                        if (tabOf(mType.getCategory()) != fragment.requestedTab) {
                            break;
                        }
                        fragment.strCategory = mType.getCategory();  // 获取当前筛选类型
                        // totalPage is refreshed from every accepted page, so load-more limits
                        // follow the server's latest count.
                        fragment.totalPage = mType.getPageBean().getTotalPage();
                        getNoticeSingleList((ArrayList<CommunityList.ContentBean.PageBeanBean.ResultsBean>) mResult.getContent().getPageBean().getResults());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void videoPathCall(String path) {
        // The recorded video's path is forwarded to the posting screen under the key "videoPath".
        Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class); //跳转到发布朋友圈
        intent.putExtra("videoPath", path);
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // Request code 0 is the photo picker started in the check-in dialog. Its
                    // selected paths come back as a serializable list under "photos" and are
                    // forwarded under the same key.
                    ArrayList<String> mImageList = (ArrayList<String>) data.getExtras().getSerializable("photos");
                    Intent intent = new Intent(getActivity(), CommunityCircleOfFriendsActivity.class); //跳转到发布朋友圈
                    intent.putStringArrayListExtra("photos", mImageList);
                    startActivity(intent);
                }
                break;
        }
    }
}
