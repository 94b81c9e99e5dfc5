/*
 * Lets the user find a food and log a weighed portion of it, listing foods from one of four
 * sources: a keyword search, the user's eating history, their favorites, or names returned by a
 * camera recognition screen. searchType picks the source. onRefresh and onLoadMore set the paging
 * state and call requestData, which starts the matching request. Replies arrive either as messages
 * to the static PreviewHandler or through RetCallBack callbacks, and both paths end in
 * finishRefresh and an adapter swap. Tapping a row loads that food's detail into the KeyboardView
 * panel, and confirming there uploads the portion. cartCount then decides which EventBus events
 * are posted on leaving, and whether the cart button can open the food plan screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.EatHistoryAdapter;
import com.dornenex.nutritionscale.adapter.FavoriteAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.BaseRecyclerAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.SmartViewHolder;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.AiScanListBean;
import com.dornenex.nutritionscale.entity.EatHistory;
import com.dornenex.nutritionscale.entity.EatHistoryBean;
import com.dornenex.nutritionscale.entity.FavoriteBean;
import com.dornenex.nutritionscale.entity.FavoriteFood;
import com.dornenex.nutritionscale.entity.FoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.NutrientBo;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.LocationUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.MobileCPU;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFoodActivity extends BaseActivity implements View.OnClickListener, KeyboardView.OnFoodClickListener,
        OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWork_error;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tv_cart_num)
    TextView tv_cart_num;
    @Bind(R.id.rl_right_1)
    RelativeLayout rl_right_1;//购物车
    /**
     * Row last tapped in the search or AI list. loadFoodDetail reads its nutrient number, so it
     * must be set before that call.
     */
    private NutrientBo nutrientBo;
    /**
     * One adapter shared by the keyword and AI modes; updateNormal replaces or extends its rows
     * depending on refreshOrLoad.
     */
    BaseRecyclerAdapter baseQuickAdapter;

    @Bind(R.id.top_layout)
    Toolbar topLayout;
    @Bind(R.id.tvAiScan)
    TextView tvAiScan;//Ai识别

    @Bind(R.id.tvClear)
    TextView tvClear;//清楚搜索
    @Bind(R.id.lyTypeBar)
    LinearLayout lyTypeBar;
    @Bind(R.id.rdoTypeBar)
    RadioGroup rdoTypeBar;
    @Bind(R.id.rdoTasted)
    RadioButton rdoTasted;
    @Bind(R.id.rdoFavorite)
    RadioButton rdoFavorite;

    /**
     * Values for searchType. NORMAL and AI both use baseQuickAdapter, while HISTORY and FAVORITE
     * each have their own list and adapter.
     */
    private static final int SEARCH_TYPE_NORMAL = 1;
    private static final int SEARCH_TYPE_HISTORY = 2;
    private static final int SEARCH_TYPE_FAVORITE = 3;
    private static final int SEARCH_TYPE_AI = 4;
    /**
     * Starts at 0, which matches none of the constants, until init or onAiScanResultHandler
     * assigns it.
     */
    int searchType;
    /**
     * True when the starting intent comes from the camera flow; init then opens directly in AI
     * mode.
     */
    private boolean flagFromAiScan = false;
    /**
     * Static, so shared by every instance. requestData raises the flag for the current source
     * before requesting, and the matching callbacks drop their reply while it is false. init and
     * rdoRefresh clear them.
     */
    private static boolean flagEatHistoryUpdating = false;
    private static boolean flagFavoriteUpdating = false;
    /**
     * Tag handed to DataTask.cacelServiceByTag when a tab switch interrupts a running request.
     */
    private static String tagCurrentService = "";//请求任务的标签
    /**
     * Plan data from the starting intent; part of it is copied into the extras when the cart
     * button opens FoodPlanActivity.
     */
    private LoseWeightBean.ObjBean loseWeightobj;

    /**
     * Page size sent with history and favorite requests, and the divisor for their page count.
     */
    private static final int ITEM_COUNT_PER_PAGE = 10;
    private List<EatHistory> eatHistoryList;
    private EatHistoryAdapter eatHistoryAdapter;
    /**
     * History row last tapped. bindFoodsDetail passes it to the panel only when its code matches
     * the detail that arrives.
     */
    private EatHistory detailEatHistory;
    private List<FavoriteFood> favoriteFoodList;
    private FavoriteAdapter favoriteAdapter;
    /**
     * Food names returned by the camera screen; getAiScanRet sends them as a JSON array.
     */
    private ArrayList<String> aiKeyList;

    /**
     * Image view of the last tapped row. The handler's 1094 case animates a copy of it and does
     * nothing while it is still null.
     */
    private ImageView foodImage;
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer for getPosTan so animation frames allocate nothing; index 0 holds x and index
     * 1 holds y.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Foods added in this screen. Any value above zero makes leaving post the refresh events, and
     * lets the cart button go on to the plan screen.
     */
    private int cartCount;

    String keyWork = "小麦";//搜索的关键字
    /**
     * 1-based page to request next. onLoadMore increments it, and every refresh path resets it to
     * 1.
     */
    int pageNow = 1;
    /**
     * 0 while refreshing and 1 while loading more. updateNormal replaces the list on 0, appends on
     * 1, and leaves it untouched at the initial -1.
     */
    private int refreshOrLoad = -1;
    /**
     * Page count from the last response. requestData stops once pageNow passes it, so it starts at
     * 1 to let page 1 through.
     */
    int mTotalPage = 1;

    /**
     * Set just before an AI result writes the food name into the search box, so the text watcher
     * ignores that one programmatic change instead of starting a keyword search.
     */
    boolean flagAiScanFirst;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_food;
    }

    /**
     * Handles three click targets: the panel container, the back button and the cart button. Both
     * leaving paths post EventBus events only when cartCount is positive.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bottom:
                keyboardView.dismiss();
                break;
            case R.id.layout_back:
                // Events go out only when at least one food was added in this screen.
                if (cartCount > 0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    //发送删除运动数据列表指令
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                closeInputMethod();
                finish();
                break;
            // Cart button. With nothing added it only shows a toast and the screen stays open.
            case R.id.rl_right_1:
                if (cartCount > 0) {
                    // When FoodPlanActivity is already running, no new one is started and only the
                    // delete event is posted.
                    if (!ActivityManagers.getInstance().hasTheActivity(FoodPlanActivity.class)) {
                        Intent intent = new Intent(AddFoodActivity.this, FoodPlanActivity.class);
                        // Only tspId, cycle days, target weight and weight are copied into a fresh
                        // ObjBean. Without incoming plan data the extra is left off the intent
                        // entirely.
                        LoseWeightBean bean = new LoseWeightBean();
                        bean.setObj(new LoseWeightBean.ObjBean());
                        if (loseWeightobj != null) {
                            String tspId = loseWeightobj.getTspId();
                            bean.getObj().setTspId(tspId);
                            int cycleDay = loseWeightobj.getCycleDay();
                            bean.getObj().setCycleDay(cycleDay);
                            double targetWeightKg = loseWeightobj.getTargetWeightKg();
                            bean.getObj().setTargetWeightKg(targetWeightKg);
                            double weightKg = loseWeightobj.getWeightKg();
                            bean.getObj().setWeightKg(weightKg);

                            intent.putExtra("PARAMS_LOSE_INFO", bean.getObj());
                        }

                        startActivity(intent);
                    } else {
                        //发送删除运动数据列表指令
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }

                    //刷新曲线
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");

                    // Reached in both branches, so once cartCount is positive the cart button
                    // always closes this screen.
                    finish();
                } else {
                    ToastUtil.show(AddFoodActivity.this, "请先添加食物!");
                }
                break;
        }
    }

    /**
     * getCurrentFocus() returns null when no view holds focus. The catch absorbs the exception
     * that follows, as well as any failure in getting the service.
     */
    private void closeInputMethod() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the argument order changes before the upload. The unit string and the KeyboardView type
     * go into the request unchanged.
     */
    @Override
    public void onOk(View view, int type, float weight, String s, String code) {//点击添加按钮返回
        addFoodsToServer(weight, code, type, s);
    }

    /**
     * Hides only the panel container. onKeyDown also calls it to close the panel on back.
     */
    @Override
    public void onDismiss() {
        layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void cancel(View view) {

    }

    private void addFoodsToServer(float weight, String code, int type, String s) {
        // Without a settingManager there is no uid or account to send, so nothing is uploaded.
        if (settingManager == null) {
            return;
        }

        Context context = getBaseContext();
        PassometerUtil.getInstance(context).updateStepCount2Server(context);

        String createTime;
        // When FoodPlanActivity has a selected date, the entry is logged on that day at the
        // current time of day; otherwise it is logged at the current date and time.
        if (FoodPlanActivity.selDate != null) {
            createTime = FoodPlanActivity.selDate + " " + TimeUtils.getHMS();
        } else {
            createTime = TimeUtils.getCurrentDateTime();
        }

        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(createTime);
        addFoodBean.setType(type);
        // getUid must hold a decimal number, or Long.parseLong throws NumberFormatException.
        addFoodBean.setAccountUid(Long.parseLong(settingManager.getUid()));
        addFoodBean.setCreateAccount(settingManager.getPhoneNumber());

        // The request carries a list, but each call sends exactly one food with an empty diet
        // number.
        List<AddFoodBean.FoodsBean> foodList = new ArrayList<>();

        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
        foodsBean.setDietNumber("");
        foodsBean.setWeight(weight);
        foodsBean.setCode(code);
        foodsBean.setUnit(s);

        foodList.add(foodsBean);
        addFoodBean.setFoods(foodList);

        Gson gson = new Gson();
        String result = gson.toJson(addFoodBean);
        LogUtil.d("addFoodBean = " + addFoodBean);
        ///添加食物
        DataTask.addFoodsPairing(result, myHandler);
    }


    /**
     * Advances the page before requesting. With mTotalPage 3 and pageNow 3, the next pull makes
     * pageNow 4, and requestData answers with message 4 instead of sending a request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refreshOrLoad = 1;
        pageNow++;
        requestData();
    }

    /**
     * Checks connectivity first, then the page limit, then starts the request for searchType.
     * Every refresh, load-more and tab switch funnels through here.
     */
    private void requestData() {
        // Offline, message 2 goes to the handler and nothing is requested.
        if (!NetworkUtil.isConnectNet(this)) {
            if (null != myHandler) {
                myHandler.sendEmptyMessage(2);
            }
            return;
        }
        if (pageNow > mTotalPage) {
            if (null != myHandler) {
                myHandler.sendEmptyMessage(4);
            }
            return;
        }

        switch (searchType) {
            case SEARCH_TYPE_NORMAL:
                getFoodList(pageNow + "", keyWork);
                break;
            case SEARCH_TYPE_HISTORY:
                // Raised here, right before the request, so that clearing it in rdoRefresh makes
                // the callbacks discard this reply.
                flagEatHistoryUpdating = true;
                getEatHistory();
                break;
            case SEARCH_TYPE_FAVORITE:
                flagFavoriteUpdating = true;
                getFavorite();
                break;
            // Page 1 comes from the recognition lookup by aiKeyList. Later pages reuse the keyword
            // search with the food name that lookup returned.
            case SEARCH_TYPE_AI:
                // Cleared before the lookup; getAiScanRet raises it again just before writing the
                // result's name into the search box.
                flagAiScanFirst = false;
                if (pageNow == 1) {
                    getAiScanRet();
                } else {
                    getAiScanRetMore();
                }
                break;
            default:
                LogUtil.e("###requestData(): invalid searchType=" + searchType);
                break;
        }


    }

    /**
     * Keyword query by page number and short description. The reply goes to myHandler, whose
     * FoodBean case feeds loadFoodData.
     */
    public void getFoodList(String pageNow, String keyWork) {
        Map<String, String> foodList = new HashMap<>();
        foodList.put("pageNo", pageNow);
        foodList.put("shrt_desc", keyWork);
        ///获取食物列表
        DataTask.getFoodList(com.dornenex.nutritionscale.constants.CommonData.GET_FOOD_DATA, foodList, myHandler);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clears any earlier no-more-data state so that load-more works again after a refresh.
        refreshlayout.setNoMoreData(false);
        refreshOrLoad = 0;//刷新
        // Empties only the adapter of the active source; the other adapters keep their rows.
        switch (searchType) {
            case SEARCH_TYPE_NORMAL:
            case SEARCH_TYPE_AI:
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.clearData();
                }
                break;
            case SEARCH_TYPE_HISTORY:
                if (eatHistoryAdapter != null) {
                    eatHistoryAdapter.clearData();
                }
                break;
            case SEARCH_TYPE_FAVORITE:
                if (favoriteAdapter != null) {
                    favoriteAdapter.clearData();
                }
                break;
            default:
                break;
        }
        // Resetting mTotalPage to 1 lets requestData pass its page check for page 1, whatever the
        // last search reported.
        pageNow = 1;
        mTotalPage = 1;
        requestData();
        if (recycler != null) {
            recycler.scrollToPosition(0);
        }

    }

    /**
     * Order matters here. The handler and EventBus come first because requests and events post to
     * them; then the adapters; then the starting mode and the first refresh.
     */
    @Override
    protected void init() {
        // myHandler is static, so this instance replaces any handler left by an earlier screen.
        myHandler = new PreviewHandler(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These flags are static and may still be set by an earlier instance, so each new screen
        // starts with them cleared.
        flagEatHistoryUpdating = false;
        flagFavoriteUpdating = false;

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        baseQuickAdapter = new BaseRecyclerAdapter<NutrientBo>(R.layout.item_food_list) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, NutrientBo nutrientBo, int position) {
                holder.image(AddFoodActivity.this, R.id.iv_food, nutrientBo.getFoodUrl());
                holder.text(R.id.tv_sport_name, nutrientBo.getNutrientDesc());
                // The weight column is a fixed label. The calories come from nutrientAsh, which
                // both list loaders fill with the kcal value.
                holder.text(R.id.tv_sport_time, "100g");
                holder.text(R.id.tv_sport_kcal, nutrientBo.getNutrientAsh() + "千卡");
                TextView textView = (TextView) holder.getView(R.id.tv_health_light_type);
                DataUtil.setHealthLightColor(AddFoodActivity.this, textView, nutrientBo.getHealthLight());
            }

        };


        eatHistoryList = new ArrayList<>();
        eatHistoryAdapter = new EatHistoryAdapter(mContext, eatHistoryList);

        favoriteFoodList = new ArrayList<>();
        favoriteAdapter = new FavoriteAdapter(mContext, favoriteFoodList);
        initRecyclerView();

        initViews();

        // Both extras are optional: the plan data may be null, and the AI flag defaults to false.
        loseWeightobj = getIntent().getParcelableExtra("PARAMS_LOSE_INFO");
        flagFromAiScan = getIntent().getBooleanExtra("KEY_STRING_FLAG_FROM_AI_SCAN", false);
        if (flagFromAiScan) {
            onAiScanResultHandler(getIntent());
        } else {
            // Outside the camera flow the list opens on the eaten-history tab, with the tab bar
            // visible.
            lyTypeBar.setVisibility(View.VISIBLE);
            // Checked before the listener below is attached, so this does not run rdoRefresh.
            rdoTasted.setChecked(true);
            rdoFavorite.setChecked(false);
            searchType = SEARCH_TYPE_HISTORY;
            recycler.setAdapter(eatHistoryAdapter);
        }
        rdoTypeBar.setOnCheckedChangeListener((radioGroup, i) -> {
            rdoRefresh(i);
        });

        // autoRefresh makes SmartRefreshLayout call onRefresh, which loads page 1 of the chosen
        // source.
        pageNow = 1;
        startAutoRefresh();

    }

    private void initViews() {
        tvAiScan.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the user switches between the history and favorite tabs.
     */
    private void rdoRefresh(int checkId) {
        // A refresh or load still running belongs to the previous tab. Its request is cancelled by
        // tag, and both update flags are cleared so a late reply cannot fill the new tab.
        if (refresh.getState() != RefreshState.None) {
            DataTask.cacelServiceByTag(tagCurrentService);
            if (flagEatHistoryUpdating) {
                flagEatHistoryUpdating = false;
            }
            if (flagFavoriteUpdating) {
                flagFavoriteUpdating = false;
            }
        }

        switch (checkId) {//切换查询类型
            case R.id.rdoTasted:
                searchType = SEARCH_TYPE_HISTORY;
                break;
            case R.id.rdoFavorite:
                searchType = SEARCH_TYPE_FAVORITE;
                break;
            default:
                searchType = SEARCH_TYPE_NORMAL;
                break;
        }
        // When idle, autoRefresh goes through onRefresh, which clears the adapter and resets
        // paging. When busy, the running gesture is reused and the request is sent directly.
        if (refresh.getState() == RefreshState.None) {
            startAutoRefresh();
        } else {
            requestData();
        }
    }

    final void startAutoRefresh() {//开始刷新
        refresh.autoRefresh();
    }

    /**
     * Re-checks the radio button that matches searchType after each load finishes; NORMAL and AI
     * leave the buttons as they are.
     */
    private void updateRdoState() {
        LogUtil.e("###updateRdoState(): searchType=" + searchType);
        switch (searchType) {//切换查询类型
            case SEARCH_TYPE_HISTORY:
                if (null != rdoTasted) {
                    rdoTasted.setChecked(true);
                }
                break;
            case SEARCH_TYPE_FAVORITE:
                if (null != rdoTasted) {
                    rdoFavorite.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Installs a new WrapContentLinearLayoutManager on each call; the loaders call it again before
     * attaching a rebuilt adapter.
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the search box does not shift when
     * the button toggles.
     */
    final void changeClearBtnState(boolean showSearch) {
        if (null != tvClear) {
            if (showSearch) {
                tvClear.setVisibility(View.VISIBLE);
            } else {
                tvClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        baseQuickAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's data, so that data must be non-empty.
                if (baseQuickAdapter.getData() != null && !baseQuickAdapter.getData().isEmpty()) {
                    nutrientBo = (NutrientBo) baseQuickAdapter.getData().get(i);
                    closeInputMethod();
                    loadFoodDetail();
                    // Kept for the cart animation that runs after a successful add.
                    foodImage = (ImageView) view.findViewById(R.id.iv_food);

                    clickEventCallBack("ST18_FOOD_PLAN_TODAY_DETAIL");
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("###onTextChanged(): flagAiScanFirst=" + flagAiScanFirst);
                // Consumes the change caused by an AI result setting the box's text, and clears
                // the flag so the next real edit is handled.
                if (flagAiScanFirst) {
                    flagAiScanFirst = false;
                    return;
                }

                // Empty text goes back to the default keyword and to the tab selected in the radio
                // group. Any other text starts a keyword search with the tab bar hidden.
                if (TextUtils.isEmpty(s.toString())) {
                    edtSearch.clearFocus();
                    keyWork = "小麦";
                    lyTypeBar.setVisibility(View.VISIBLE);
                    changeClearBtnState(false);
                    getSearchType();
                } else {
                    keyWork = s.toString();
                    lyTypeBar.setVisibility(View.GONE);
                    changeClearBtnState(true);
                    searchType = SEARCH_TYPE_NORMAL;
                }
                if (null != myHandler) {
                    // Each change posts its own refresh 500 ms later. Typing three letters queues
                    // three refreshes, and each of them runs with the keyword current at that
                    // moment.
                    myHandler.postDelayed(() -> {
                        if (null != baseQuickAdapter) {
                            baseQuickAdapter.clearData();
                        }
                        pageNow = 1;
                        mTotalPage = 1;
                        startAutoRefresh();
                        if (recycler != null) {
                            recycler.scrollToPosition(0);
                        }
                    }, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initEatHistoryAdapterListener();
        initFavoriteAdapterListener();
        // Hides the soft keyboard, then checks the camera permission; the two permission callbacks
        // below continue the flow.
        tvAiScan.setOnClickListener(view -> {

            closeInputMethod();
            checkCameraPermission();
        });

        // Setting empty text fires the watcher above, whose empty branch restores the default
        // keyword and the radio-group tab, unless flagAiScanFirst is set. The immediate
        // autoRefresh here runs in addition to the watcher's delayed one.
        tvClear.setOnClickListener(view -> {
            keyWork = "";
            edtSearch.setText(keyWork);
            lyTypeBar.setVisibility(View.VISIBLE);
            changeClearBtnState(false);

            pageNow = 1;
            startAutoRefresh();
        });

    }

    @Override
    protected void findViews() {
        // Must come first; every bound field used below is null until ButterKnife.bind fills it.
        ButterKnife.bind(this);
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        iv_back.setVisibility(View.VISIBLE);
        tvNetWork_error.setVisibility(View.GONE);
        keyboardView.setOnFoodClickListener(this);

        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();
        // The FOOD_NAME extra maps to the panel's type: 0 gives 1, 1 gives 2, 2 gives 4 and 3
        // gives 3.
        int canType = 1;
        int food_name_type = getIntent().getIntExtra("FOOD_NAME", -1);
        switch (food_name_type) {
            case 0:
                canType = 1;
                break;
            case 1:
                canType = 2;
                break;
            case 2:
                canType = 4;
                break;
            case 3:
                canType = 3;
                break;
            default:
                // With no valid extra, the hour decides: 4–9 gives 1, 10–13 gives 2, 14–15 gives
                // 4, and every other hour (16–23 and 0–3) gives 3. At 15:30 the type is 4.
                int hour = TimeUtils.getCurrentHourOfDay();
                if (hour >= 4 && hour <= 9) {
                    canType = 1;
                } else if (hour >= 10 && hour <= 13) {
                    canType = 2;
                } else if (hour >= 14 && hour <= 15) {
                    canType = 4;
                } else {
                    canType = 3;
                }
                break;

        }
        keyboardView.setCanType(canType);

        layout_bottom.setOnClickListener(AddFoodActivity.this);
        rl_right_1.setOnClickListener(AddFoodActivity.this);

    }

    /**
     * Fallback camera screen, started with request code 5 and the same bundle key as the
     * AiScanActivity path.
     */
    private void startCamera() {
        Bundle bun = new Bundle();
        bun.putInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 2);
        ActivityNavigator.startActivityForResultWithBundle(AddFoodActivity.this, AICameraActivity.class, bun, 5);
    }

    @Override
    protected void havePermissionCallBack(String permission) {
        super.havePermissionCallBack(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // Lollipop or newer with at least 3600000 KB of total memory opens AiScanActivity with
            // request code 1; anything else gets the camera screen with request code 5. Both
            // results end in onAiScanResultHandler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && MobileCPU.getTotalMemoryIntKB() >= 3600000) {
                Bundle bun = new Bundle();
                bun.putInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 2);
                ActivityNavigator.startActivityForResultWithBundle(AddFoodActivity.this, AiScanActivity.class, bun, 1);
            } else {
                startCamera();
            }
        }
    }

    @Override
    protected void noHavePermissionCallBack(String permission) {
        super.noHavePermissionCallBack(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // Below Marshmallow a denial shows nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the system will not show a rationale, a dialog offers the permission
                // settings, and declining it shows a toast. When a rationale is still allowed,
                // only the toast appears.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showDialog(getString(R.string.turnOnCameralimit),
                            getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                            getString(R.string.setting), new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        LocationUtil.gotoPermissionSetting(mContext);
                                    } else {
                                        ToastUtil.showLong(mContext, R.string.camera_privileges_are_prohibited);
                                    }
                                    dialog.dismiss();
                                }
                            });

                } else {
                    ToastUtil.showLong(mContext, R.string.camera_privileges_are_prohibited);
                }
            }
        }
    }

    /**
     * The listener belongs to the adapter instance, so it must be set again whenever
     * favoriteAdapter is replaced, as loadFavoriteData does.
     */
    private void initFavoriteAdapterListener() {
        favoriteAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("###favoriteAdapter:onItemClick(): position=" + position);
                if (null != favoriteAdapter) {
                    // Favorite taps leave detailEatHistory as it was. bindFoodsDetail compares
                    // codes, so an older history row is used only if it is for the same food.
                    FavoriteFood favoriteFood = (FavoriteFood) favoriteAdapter.list.get(position);
                    if (favoriteFood != null) {
                        showKeyboardDetail(view, favoriteFood.getCode());
                    }
                }
            }
        });

    }

    /**
     * Like the favorite listener, this must be set again for each new EatHistoryAdapter;
     * loadHistoryData does so.
     */
    private void initEatHistoryAdapterListener() {

        eatHistoryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("###eatHistoryAdapter:onItemClick():position=" + position);

                if (null != eatHistoryAdapter) {
                    // Remembered so bindFoodsDetail can pass this row's eaten data to the panel.
                    detailEatHistory = (EatHistory) eatHistoryAdapter.list.get(position);
                    if (null != detailEatHistory) {
                        showKeyboardDetail(view, detailEatHistory.getCode());
                    }
                }
            }
        });

    }

    /**
     * Derives searchType from the checked radio button; with neither tab checked it falls back to
     * the keyword search.
     */
    final void getSearchType() {
        switch (rdoTypeBar.getCheckedRadioButtonId()) {//切换查询类型
            case R.id.rdoTasted:
                searchType = SEARCH_TYPE_HISTORY;
                break;
            case R.id.rdoFavorite:
                searchType = SEARCH_TYPE_FAVORITE;
                break;
            default:
                searchType = SEARCH_TYPE_NORMAL;
                break;
        }
    }

    /**
     * Shows the panel container at once. bindFoodsDetail fills the KeyboardView and shows it.
     */
    private void showKeyboardDetail(View view, String code) {
        closeInputMethod();
        loadEatHistoryDetail(code);
        foodImage = (ImageView) view.findViewById(R.id.iv_food);
        layout_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * 查询食物详情
     */
    private void loadEatHistoryDetail(String code) {
        // A null or empty code sends no request, yet the caller still shows the container.
        if (!TextUtils.isEmpty(code)) {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("userInfoId", settingManager.getUid());
            DataTask.getFoodDetail(com.dornenex.nutritionscale.constants.CommonData.GET_FOOD_DETAIL_DATA, map, myHandler);
        }
    }

    /**
     * Same detail request as loadEatHistoryDetail, but keyed by the tapped row's nutrient number
     * and with no empty check, so nutrientBo must be set first.
     */
    private void loadFoodDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("code", nutrientBo.getNutrientNo());
        map.put("userInfoId", settingManager.getUid());
        ///获取食物详情
        DataTask.getFoodDetail(com.dornenex.nutritionscale.constants.CommonData.GET_FOOD_DETAIL_DATA, map, myHandler);
    }

    /**
     * Delivered on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (null == action) {
            return;
        }
        LogUtil.e("###onEvent(String action) action=" + action);
        if (action.equals("EVENT_STRING_OF_KEYBOARD_VIEW_DISMISS")) {
            // History and favorite lists can change after an add or a favorite toggle, so they
            // reload when the panel closes; search and AI lists keep their rows.
            if (searchType != SEARCH_TYPE_NORMAL && searchType != SEARCH_TYPE_AI) {
                startAutoRefresh();
            }
        } else if (action.equals("EVENT_STRING_OF_SET_FAVORITE_SUCCESS")) {
            // Favorite results update the panel only while its container is visible.
            if (layout_bottom != null && layout_bottom.getVisibility() == View.VISIBLE) {
                if (null != keyboardView) {
                    keyboardView.setFlagFavorite(true);
                    keyboardView.changeFavoriteIcon(true);
                }
            }
        } else if (action.equals("EVENT_STRING_OF_SET_FAVORITE_FAILED")) {
            if (layout_bottom != null && layout_bottom.getVisibility() == View.VISIBLE) {
                if (null != keyboardView) {
                    keyboardView.setFlagFavorite(false);
                    keyboardView.changeFavoriteIcon(false);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The handler is static. Clearing its queue and nulling it stops pending messages and the
        // queued 500 ms search refreshes from reaching this finished screen;
        // removeCallbacksAndMessages(null) empties the whole queue.
        if (null != myHandler) {
            myHandler.removeCallbacks(null);
            myHandler.removeMessages(1031);
            myHandler.removeMessages(1030);
            myHandler.removeMessages(4);
            myHandler.removeMessages(4097);
            myHandler.removeMessages(1);
            myHandler.removeMessages(1033);
            myHandler.removeMessages(1094);
            myHandler.removeMessages(1095);
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // Views become null from here on, which the null checks in late callbacks rely on.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Height of the window area not covered by system decorations or the soft keyboard, measured
     * through rl.
     */
    private int computeUsableHeight() {
        Rect rect = new Rect();
        rl.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    /**
     * Static, so callbacks and delayed tasks reach the current screen's handler. onDestroy sets it
     * back to null.
     */
    static PreviewHandler myHandler;

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive. Messages for a collected or finishing activity are dropped.
     */
    static class PreviewHandler extends Handler {
        private WeakReference<AddFoodActivity> ref;

        PreviewHandler(AddFoodActivity activity) {
            ref = new WeakReference<AddFoodActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddFoodActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    activity.finishRefresh(false);
                    // Only a first-page failure replaces the list with the error text; the adapter
                    // is cleared in either case.
                    if (activity.pageNow == 1) {
                        if (null == activity.tvNetWork_error) {
                            return;
                        }
                        activity.tvNetWork_error.setVisibility(View.VISIBLE);
                        activity.tvNetWork_error.setText(R.string.loadFail);
                    }
                    activity.clearAdapter();
                    break;
                // Cases 1 and 4 behave the same: a toast, the footer switched to no-more-data, and
                // the tabs synced. requestData sends 4 once the page limit is passed.
                case 1:
                    if (null == activity.refresh) {
                        return;
                    }
                    ToastUtil.show(activity.getBaseContext(), "数据全部加载完毕");
                    activity.refresh.finishLoadMoreWithNoMoreData();
                    activity.updateRdoState();
                    break;
                case 4:
                    if (null == activity.refresh) {
                        return;
                    }
                    ToastUtil.show(activity.getBaseContext(), "数据全部加载完毕");
                    activity.refresh.finishLoadMoreWithNoMoreData();
                    activity.updateRdoState();
                    break;
                // Shows the loadHint text, ends the gesture as successful, and empties the list.
                case 4097:
                    if (null == activity.tvNetWork_error) {
                        return;
                    }
                    activity.tvNetWork_error.setVisibility(View.VISIBLE);
                    activity.tvNetWork_error.setText(R.string.loadHint);
                    activity.finishRefresh(true);
                    activity.clearAdapter();
                    break;
                case 1030:
                    if (null == activity.tvNetWork_error) {
                        return;
                    }
                    activity.tvNetWork_error.setVisibility(View.VISIBLE);
                    activity.tvNetWork_error.setText(R.string.loadFail);
                    activity.finishRefresh(false);
                    activity.clearAdapter();
                    break;
                case 1031:
                    // The FoodBean reply of a keyword search, including AI pages after the first.
                    activity.loadFoodData((FoodBean) msg.obj);
                    break;
                case 1032:
                    ToastUtil.show(activity.getBaseContext(), activity.getResources().getString(R.string.NetError));
                    break;
                case 1033:
                    // The detail reply requested by a row tap.
                    activity.bindFoodsDetail((FoodDetailBean) msg.obj);
                    break;
                case 1094:
                    // Counted only when a row image was recorded. The badge reads cartCount when
                    // the animation ends.
                    if (activity.foodImage != null) {
                        activity.cartCount++;
                        activity.addCart(activity.foodImage);
                    }
                    break;
                case 1095:
                    ToastUtil.show(activity.getBaseContext(), "添加失败");
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Flies a circular copy of the tapped row's image along a curve from the row to the cart icon,
     * then updates the badge.
     */
    private void addCart(ImageView img) {//添加加入购物车动画
        if (rl == null || iv_right_icon == null || tv_cart_num == null) {
            return;
        }
        final CircleImageView goods = new CircleImageView(this);//创建图片控件
        goods.setBorderWidth(0);
        goods.setImageDrawable(img.getDrawable());
        goods.setBackgroundDrawable(img.getBackground());

        // Added without layout rules, so the copy sits at rl's top-left and its translation equals
        // coordinates relative to rl.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(img.getWidth(), img.getHeight());//设置控件大小
        rl.addView(goods, params);//将新建的图片加载到新建的控件里
        int[] rootLocation = new int[2];

        rl.getLocationInWindow(rootLocation);//获取载入图片的父布局的绝对坐标
        int[] location = new int[2];
        img.getLocationInWindow(location);
        //得到图片和父布局相对于绝对坐标轴的相对坐标值
        int[] cart = new int[2];
        iv_right_icon.getLocationInWindow(cart);

        //起点延父布局坐标的差值
        float startX = location[0] - rootLocation[0] + img.getWidth() / 2;//因为贝塞尔函数是以视图左上角为坐标原点的，
        // 所以小球起点要加上本身控件的一半
        float startY = location[1] - rootLocation[1] + img.getHeight() / 2;

        //终点延父布局坐标的差值
        float endX = cart[0] - rootLocation[0] + iv_right_icon.getWidth() / 5;
        float endY = cart[1] - rootLocation[1];


        Path path = new Path();

        path.moveTo(startX, startY);

        // The control point sits at the mid x and at the start height, so the copy leaves level
        // and then curves toward the cart. From (140, 500) to (910, 40) the control point is (525,
        // 500).
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        mPathMeasure = new PathMeasure(path, false);//PathMeasure用来计算轨迹动画
        //属性动画构造小球运动轨迹
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                //获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                //动画过程中不断改变小球的位置，使小球位于贝塞尔曲线的点上
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);


            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (tv_cart_num != null) {
                    tv_cart_num.setVisibility(View.VISIBLE);
                    // Locale.US keeps the badge in ASCII digits whatever the device locale.
                    String num = String.format(Locale.US, "%d", cartCount);
                    tv_cart_num.setText(num);
                }
                // The copy is removed only once the flight ends.
                if (rl != null && goods != null) {
                    rl.removeView(goods);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the events for added foods
        // are posted.
        super.onBackPressed();
        if (cartCount > 0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            //发送删除运动数据列表指令
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    /**
     * Empty-state helper for every failure and no-result path. It also reattaches the adapter of
     * the active source, so the next successful load has the right one in place.
     */
    private void clearAdapter() {
        closeInputMethod();
        if (recycler != null) {
            recycler.removeAllViews();
            switch (searchType) {
                case SEARCH_TYPE_NORMAL:
                case SEARCH_TYPE_AI:
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.clearData();
                    }
                    recycler.setAdapter(baseQuickAdapter);
                    break;
                case SEARCH_TYPE_HISTORY:
                    if (eatHistoryAdapter != null) {
                        eatHistoryAdapter.clearData();
                    }
                    recycler.setAdapter(eatHistoryAdapter);
                    break;
                case SEARCH_TYPE_FAVORITE:
                    if (favoriteAdapter != null) {
                        favoriteAdapter.clearData();
                    }
                    recycler.setAdapter(favoriteAdapter);
                    break;
                default:
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.clearData();
                    }
                    recycler.setAdapter(baseQuickAdapter);
                    break;
            }
            // Hiding the recycler leaves tvNetWork_error as the visible content; the loaders make
            // the recycler visible again when rows arrive.
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page of the eating history. The flag check at the top of each callback discards
     * replies abandoned by a tab switch.
     */
    private void getEatHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("userInfoId", settingManager.getUid());
        map.put("pageNum", String.valueOf(pageNow));
        map.put("pageSize", String.valueOf(ITEM_COUNT_PER_PAGE));
        DataTask.getEatHistory(com.dornenex.nutritionscale.constants.CommonData.URL_GET_EAT_FOOD_HISTORY, map, new RetCallBack<EatHistoryBean>(EatHistoryBean.class) {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                if (!flagEatHistoryUpdating) {
                    return;
                }
                LogUtil.e("###getEatHistory()->onError(): ");

                // Reports through the handler's -1 case, and also ends the gesture and clears the
                // list directly.
                MessageUtils.sendMessage(myHandler, null, -1);

                finishRefresh(false);
                clearAdapter();

            }

            @Override
            public void onResponse(EatHistoryBean response, int id) {
                if (!flagEatHistoryUpdating) {
                    return;
                }
                String msg;
                if (response != null && response.isStatus()) {
                    LogUtil.e("###getEatHistory()->onResponse(): response=" + response.toString());
                    EatHistoryBean.ObjBean obj = response.getObj();
                    List<EatHistoryBean.ObjBean.FoodListBean> foodList = obj.getFoodList();
                    if (foodList != null && foodList.size() > 0) {
                        LogUtil.e("###getEatHistory()->onResponse(): size=" + foodList.size());
                        loadHistoryData(foodList);
                        int totalCount = obj.getCount();
                        // Rounded up: a count of 23 gives 3 pages, and a count of 10 gives 1.
                        mTotalPage = (int) Math.ceil((double) totalCount / ITEM_COUNT_PER_PAGE);
                    } else {
                        // An empty first page shows the no-history text; an empty later page only
                        // marks the end of the data.
                        if (pageNow <= 1) {
                            msg = String.valueOf(getResources().getText(R.string.search_no_history_record));
                            ToastUtil.show(mContext, msg);
                            if (tvNetWork_error != null) {
                                tvNetWork_error.setText(msg);
                                tvNetWork_error.setVisibility(View.VISIBLE);
                            }
                            finishRefresh(true);
                            clearAdapter();
                        } else {
                            if (null != refresh) {
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    // A null or unsuccessful reply shows the load-failure text and ends the
                    // gesture as failed.
                    msg = String.valueOf(getResources().getText(R.string.loadFail));
                    ToastUtil.show(mContext, msg);

                    tvNetWork_error.setText(msg);
                    tvNetWork_error.setVisibility(View.VISIBLE);

                    finishRefresh(false);
                    clearAdapter();
                }

            }

        });
    }

    /**
     * Same paged request as getEatHistory, sent through DataTask.getEatHistory with the favorites
     * URL and parsed as FavoriteBean.
     */
    private void getFavorite() {
        Map<String, String> map = new HashMap<>();
        map.put("userInfoId", settingManager.getUid());
        map.put("pageNum", String.valueOf(pageNow));
        map.put("pageSize", String.valueOf(ITEM_COUNT_PER_PAGE));
        DataTask.getEatHistory(com.dornenex.nutritionscale.constants.CommonData.URL_GET_FAVORITE_FOOD_LIST, map, new RetCallBack<FavoriteBean>(FavoriteBean.class) {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                if (!flagFavoriteUpdating) {
                    return;
                }
                LogUtil.e("###getFavorite()->onError(): e=" + e.toString());
                MessageUtils.sendMessage(myHandler, null, -1);
                finishRefresh(false);
                clearAdapter();

            }

            @Override
            public void onResponse(FavoriteBean response, int id) {
                if (!flagFavoriteUpdating) {
                    return;
                }
                String msg;
                if (response != null && response.isStatus()) {
                    LogUtil.e("###getFavorite()->onResponse(): response=" + response.toString());
                    FavoriteBean.ObjBean obj = response.getObj();
                    List<FavoriteBean.ObjBean.FoodListBean> foodList = obj.getFoodList();
                    if (foodList != null && foodList.size() > 0) {
                        loadFavoriteData(foodList);
                        int totalCount = obj.getCount();
                        mTotalPage = (int) Math.ceil((double) totalCount / ITEM_COUNT_PER_PAGE);
                    } else {
                        // An empty later page just ends load-more; an empty first page shows the
                        // no-favorites text.
                        if (pageNow > 1) {
                            if (null != refresh) {
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            msg = String.valueOf(getResources().getText(R.string.search_no_favorite_record));
                            // The toast and text appear only when both the view and the message
                            // exist. The gesture is ended and the list cleared either way.
                            if (tvNetWork_error != null && !TextUtils.isEmpty(msg)) {
                                ToastUtil.show(mContext, msg);
                                tvNetWork_error.setText(msg);
                                tvNetWork_error.setVisibility(View.VISIBLE);
                            }
                            finishRefresh(true);
                            clearAdapter();
                        }
                    }
                } else {
                    msg = String.valueOf(getResources().getText(R.string.loadFail));
                    if (tvNetWork_error != null && !TextUtils.isEmpty(msg)) {
                        ToastUtil.show(mContext, msg);
                        tvNetWork_error.setText(msg);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefresh(false);
                    clearAdapter();
                }

            }

        });

    }

    /**
     * Looks up the recognised names as a single page. mTotalPage is reset first, and the reply
     * sets it again on success.
     */
    private void getAiScanRet() {
        mTotalPage = 1;
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Gson writes a null list as the string null, so the request is still sent when no names
        // came back.
        String jsonStr = gson.toJson(aiKeyList);
        map.put("foodsName", jsonStr);
        LogUtil.d("jsonStr = " + jsonStr);
        DataTask.getAiScanList(com.dornenex.nutritionscale.constants.CommonData.URL_GET_AI_SCAN_LIST, map, new RetCallBack<AiScanListBean>(AiScanListBean.class) {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                LogUtil.e("###getAiScanRet()->onError(): e=" + e.toString());
                MessageUtils.sendMessage(myHandler, null, -1);
                finishRefresh(false);
                clearAdapter();

            }

            @Override
            public void onResponse(AiScanListBean response, int id) {
                String msg;
                if (response != null && response.isStatus()) {
                    LogUtil.e("###getAiScanRet()->onResponse(): response=" + response.toString());

                    List<AiScanListBean.ObjBean.ListBean> foodList = response.getObj().getList();
                    if (foodList != null && foodList.size() > 0) {
                        loadAiScanData(foodList);
                        // Raised before setText so the watcher skips the programmatic change. The
                        // return also skips the clearAdapter call below, which would hide the rows
                        // just loaded.
                        flagAiScanFirst = true;
                        keyWork = response.getObj().getFoodName();
                        mTotalPage = response.getObj().getTotalPage();
                        if (edtSearch != null && !TextUtils.isEmpty(keyWork)) {
                            edtSearch.setText(keyWork);
                        }
                        return;
                    } else {
                        msg = String.valueOf(getResources().getText(R.string.search_no_food));
                        ToastUtil.show(mContext, msg);
                        if (tvNetWork_error != null) {
                            tvNetWork_error.setText(msg);
                            tvNetWork_error.setVisibility(View.VISIBLE);
                        }
                        finishRefresh(true);

                        // Even with no matches, the reply's food name fills the search box and the
                        // page count drops to 1.
                        flagAiScanFirst = true;
                        keyWork = response.getObj().getFoodName();
                        mTotalPage = 1;
                        if (edtSearch != null && !TextUtils.isEmpty(keyWork)) {
                            edtSearch.setText(keyWork);
                        }
                    }
                } else {
                    msg = String.valueOf(getResources().getText(R.string.loadFail));
                    ToastUtil.show(mContext, msg);
                    if (tvNetWork_error != null) {
                        tvNetWork_error.setText(msg);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefresh(false);
                }
                // Reached for both the empty and the failure replies, leaving the message as the
                // visible content.
                clearAdapter();

            }

        });
    }

    /**
     * Only fetches while 1 ≤ pageNow < mTotalPage. With mTotalPage 3, page 2 is requested and page
     * 3 returns without a request.
     */
    private void getAiScanRetMore() {
        if (pageNow < 1 || pageNow >= mTotalPage) {
            return;
        }
        Map<String, String> foodList = new HashMap<>();
        foodList.put("pageNo", String.valueOf(pageNow));
        foodList.put("shrt_desc", keyWork);
        DataTask.getFoodList(com.dornenex.nutritionscale.constants.CommonData.GET_FOOD_DATA, foodList, myHandler);
    }

    /**
     * Turns AI list entries into NutrientBo rows for baseQuickAdapter. Only the fields that the
     * row layout and the detail lookup use are filled.
     */
    private void loadAiScanData(List<AiScanListBean.ObjBean.ListBean> foodList) {
        if (foodList == null || tvNetWork_error == null) {
            LogUtil.e("###loadAiScanData(): foodList == null or tvNetWork_error == null");
            finishRefresh(false);
            clearAdapter();
            return;
        }

        List<NutrientBo> nutrientBoList = new ArrayList<>();
        if (foodList.size() > 0) {
            for (int i = 0; i < foodList.size(); i++) {
                NutrientBo nutrientBo = new NutrientBo();
                AiScanListBean.ObjBean.ListBean foodListBean = foodList.get(i);
                if (foodListBean != null) {
                    nutrientBo.setNutrientNo(foodListBean.getCode());
                    nutrientBo.setNutrientDesc(foodListBean.getShrt_desc());
                    // endible must be numeric text: Float.valueOf throws NumberFormatException on
                    // other text and NullPointerException on null.
                    nutrientBo.setFoodWeight(Float.valueOf(foodListBean.getEndible()));
                    nutrientBo.setNutrientEnerg(foodListBean.getEnerg_kcal());
                    nutrientBo.setNutrientAsh(foodListBean.getEnerg_kcal());
                    nutrientBo.setFoodUrl(foodListBean.getThumb_image_url());
                    nutrientBo.setHealthLight(foodListBean.getHealthLight());

                    // The detailed nutrient slots are left empty; the full values come from the
                    // detail request when a row is tapped.
                    nutrientBo.setNutrientFiberTD("");
                    nutrientBo.setNutrientSugarTot("");
                    nutrientBo.setNutrientCalcium("");
                    nutrientBo.setNutrientIron("");
                    nutrientBo.setNutrientMagnesium("");
                    nutrientBo.setNutrientPotassium("");
                    nutrientBo.setNutrientVitB6("");
                    nutrientBo.setNutrientPhosphorus("");
                    nutrientBo.setNutrientSodium("");
                    nutrientBo.setNutrientZinc("");
                    nutrientBo.setNutrientCopper("");
                    nutrientBo.setNutrientManganese("");
                    nutrientBo.setNutrientSelenium("");
                    nutrientBo.setNutrientVitc("");
                    nutrientBo.setNutrientThiamin("");
                    nutrientBo.setNutrientRiboflavin("");
                    nutrientBo.setNutrientNiacin("");
                    nutrientBo.setNutrientPantoAcid("");
                    nutrientBo.setNutrientFolateTot("");
                    nutrientBo.setNutrientFolicAcid("");
                    nutrientBo.setNutrientFoodFolate("");
                    nutrientBo.setNutrientFolateDfe("");
                    nutrientBo.setNutrientCholineTot("");
                    nutrientBo.setNutrientVitB12("");
                    nutrientBo.setNutrientVitAiu("");
                    nutrientBo.setNutrientVitArae("");
                    nutrientBo.setNutrientRetinol("");

                    nutrientBoList.add(nutrientBo);

                }
            }
        }
        // updateNormal shows the no-food text when every entry was null.
        updateNormal(nutrientBoList);

    }

    private void loadFavoriteData(List<FavoriteBean.ObjBean.FoodListBean> foodList) {
        if (foodList == null || tvNetWork_error == null) {
            LogUtil.e("###loadFavoriteData(): foodList == null or tvNetWork_error == null");
            finishRefresh(false);
            clearAdapter();
            return;
        }
        if (foodList.size() > 0) {
            // During a refresh the old rows go first; during load-more the new page is appended to
            // the same list.
            if (refresh.getState() == RefreshState.Refreshing) {
                favoriteFoodList.clear();
            }
            for (int i = 0; i < foodList.size(); i++) {
                FavoriteFood favoriteFood = new FavoriteFood();
                FavoriteBean.ObjBean.FoodListBean foodListBean = foodList.get(i);
                if (foodListBean != null) {
                    favoriteFood.setFoodId(foodListBean.getFoodId());
                    favoriteFood.setName(foodListBean.getName());
                    favoriteFood.setCode(foodListBean.getCode());
                    favoriteFood.setWeight(foodListBean.getWeight());
                    favoriteFood.setCalory(foodListBean.getCalory());
                    favoriteFood.setThumbImageUrl(foodListBean.getThumbImageUrl());
                    favoriteFood.setHealthLight(foodListBean.getHealthLight());

                    favoriteFood.setCollectionStatus(foodListBean.getCollectionStatus());
                    favoriteFoodList.add(favoriteFood);
                }
            }
            recycler.setVisibility(View.VISIBLE);
            recycler.removeAllViews();
            initRecyclerView();
            // A new adapter replaces the field, so its click listener is set again before
            // attaching it.
            favoriteAdapter = new FavoriteAdapter(mContext, favoriteFoodList);
            initFavoriteAdapterListener();
            recycler.setAdapter(favoriteAdapter);
            tvNetWork_error.setVisibility(View.GONE);
            finishRefresh(true);
        } else {
            String msg = String.valueOf(getResources().getText(R.string.search_no_favorite_record));
            ToastUtil.show(mContext, msg);

            tvNetWork_error.setText(msg);
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefresh(true);
            clearAdapter();
        }

    }

    private void loadHistoryData(List<EatHistoryBean.ObjBean.FoodListBean> foodList) {
        if (foodList == null || tvNetWork_error == null) {
            LogUtil.e("###loadHistoryData(): foodList == null or tvNetWork_error == null");
            finishRefresh(false);
            clearAdapter();
            return;
        }
        if (foodList.size() > 0) {

            // Same rule as the favorites: cleared on refresh, appended on load-more.
            if (refresh.getState() == RefreshState.Refreshing) {
                eatHistoryList.clear();
            }
            for (int i = 0; i < foodList.size(); i++) {
                EatHistory eatHistory = new EatHistory();
                EatHistoryBean.ObjBean.FoodListBean foodListBean = foodList.get(i);
                if (foodListBean != null) {
                    eatHistory.setTfpId(foodListBean.getTfpId());
                    eatHistory.setFoodId(foodListBean.getFoodId());
                    eatHistory.setName(foodListBean.getName());
                    eatHistory.setCode(foodListBean.getCode());
                    eatHistory.setWeight(foodListBean.getWeight());
                    eatHistory.setCalory(foodListBean.getCalory());
                    eatHistory.setThumbImageUrl(foodListBean.getThumbImageUrl());
                    eatHistory.setHealthLight(foodListBean.getHealthLight());

                    eatHistory.setEatWeight(foodListBean.getEatWeight());
                    eatHistory.setEatCalory(foodListBean.getEatCalory());
                    eatHistory.setUnit(foodListBean.getUnit());

                    eatHistoryList.add(eatHistory);
                    LogUtil.d("EatHistoryBean.ObjBean.FoodListBean = " + foodListBean.toString());
                }
            }
            recycler.setVisibility(View.VISIBLE);
            recycler.removeAllViews();
            initRecyclerView();
            // Rebuilt over the same eatHistoryList; initEatHistoryAdapterListener must follow
            // because the listener is per instance.
            eatHistoryAdapter = new EatHistoryAdapter(mContext, eatHistoryList);
            initEatHistoryAdapterListener();
            recycler.setAdapter(eatHistoryAdapter);
            tvNetWork_error.setVisibility(View.GONE);

            finishRefresh(true);
        } else {
            String msg = String.valueOf(getResources().getText(R.string.search_no_history_record));
            ToastUtil.show(mContext, msg);
            tvNetWork_error.setText(msg);
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefresh(true);
            clearAdapter();
        }

    }

    /**
     * Ends whichever gesture is active with the given result; when idle it only makes the layout
     * visible. It always syncs the tabs afterwards.
     */
    private void finishRefresh(boolean success) {
        if (null != refresh) {
            refresh.setVisibility(View.VISIBLE);
            switch (refresh.getState()) {
                case Refreshing:
                    refresh.finishRefresh(success);
                    break;
                case Loading:
                    refresh.finishLoadMore(success);
                    break;
                default:
                    break;
            }
        }
        updateRdoState();

    }

    private void loadFoodData(FoodBean foodBean) {
        if (tvNetWork_error == null) {
            clearAdapter();
            return;
        }
        List<NutrientBo> nutrientBoList = new ArrayList<>();
        if (foodBean != null && foodBean.getObj() != null) {
            // Page count is taken from every reply, so a later page can change the limit that
            // requestData checks.
            mTotalPage = foodBean.getObj().getTotalPage();
            List<FoodBean.ObjBean.ListBean> foodList = foodBean.getObj().getList();
            if (foodList != null && !foodList.isEmpty()) {
                for (int i = 0; i < foodList.size(); i++) {
                    FoodBean.ObjBean.ListBean foodListBean = foodList.get(i);
                    NutrientBo nutrientBo = new NutrientBo();
                    nutrientBo.setFoodUrl(foodListBean.getThumb_image_url());
                    nutrientBo.setNutrientNo("" + foodListBean.getCode());
                    // endible must parse as a float, or Float.parseFloat throws and the page is
                    // lost.
                    nutrientBo.setFoodWeight(Float.parseFloat(foodListBean.getEndible()));
                    nutrientBo.setNutrientEnerg(foodListBean.getEnerg_kcal());
                    nutrientBo.setNutrientDesc(foodListBean.getShrt_desc());
                    nutrientBo.setNutrientAsh(foodListBean.getEnerg_kcal());
                    // NutrientBo slots are filled from the source fields exactly as paired here:
                    // protein into NutrientFiberTD, fat into NutrientSugarTot, and so on. Code
                    // reading NutrientBo must follow this pairing.
                    nutrientBo.setNutrientFiberTD("" + foodListBean.getProtein());
                    nutrientBo.setNutrientSugarTot("" + foodListBean.getFat());
                    nutrientBo.setNutrientCalcium("" + foodListBean.getCho());
                    nutrientBo.setNutrientIron("" + foodListBean.getDietary_fiber());
                    nutrientBo.setNutrientMagnesium("" + foodListBean.getCholesTrl());
                    nutrientBo.setNutrientPotassium("" + foodListBean.getVitamin_a());
                    nutrientBo.setNutrientVitB6("" + foodListBean.getCa());
                    nutrientBo.setNutrientPhosphorus("" + foodListBean.getAsh());
                    nutrientBo.setNutrientSodium("" + foodListBean.getCarotene());
                    nutrientBo.setNutrientZinc("" + foodListBean.getRetinol());
                    nutrientBo.setNutrientCopper("" + foodListBean.getThiamin());
                    nutrientBo.setNutrientManganese("" + foodListBean.getRiboflav());
                    nutrientBo.setNutrientSelenium("" + foodListBean.getNiacin());
                    nutrientBo.setNutrientVitc("" + foodListBean.getVitamin_c());
                    nutrientBo.setNutrientThiamin("" + foodListBean.getVitamin_a());
                    nutrientBo.setNutrientRiboflavin("" + foodListBean.getVitamin_e_a());
                    nutrientBo.setNutrientNiacin("" + foodListBean.getVitamin_e_b());
                    nutrientBo.setNutrientPantoAcid("" + foodListBean.getVitamin_e_c());
                    nutrientBo.setNutrientFolateTot("" + foodListBean.getP());
                    nutrientBo.setNutrientFolicAcid("" + foodListBean.getK());
                    nutrientBo.setNutrientFoodFolate("" + foodListBean.getNa());
                    nutrientBo.setNutrientFolateDfe("" + foodListBean.getMg());
                    nutrientBo.setNutrientCholineTot("" + foodListBean.getFe());
                    nutrientBo.setNutrientVitB12("" + foodListBean.getZn());
                    nutrientBo.setNutrientVitAiu("" + foodListBean.getSe());
                    nutrientBo.setNutrientVitArae("" + foodListBean.getCu());
                    nutrientBo.setNutrientRetinol("" + foodListBean.getRetinol());
                    nutrientBo.setHealthLight(foodListBean.getHealthLight());
                    nutrientBoList.add(nutrientBo);
                }
            }
        }
        // A null reply or an empty list arrives here as an empty list, which shows the no-food
        // text.
        updateNormal(nutrientBoList);
    }

    /**
     * Shows rows in baseQuickAdapter. A null list is treated as a failure, and an empty list as no
     * food found.
     */
    private void updateNormal(List<NutrientBo> nutrientBoList) {

        if (nutrientBoList != null) {
            finishRefresh(true);
            if (nutrientBoList.size() > 0) {
                tvNetWork_error.setVisibility(View.GONE);
                if (refreshOrLoad == 1) {
                    baseQuickAdapter.loadMore(nutrientBoList);
                } else if (refreshOrLoad == 0) {
                    baseQuickAdapter.refresh(nutrientBoList);
                }
                initRecyclerView();
                recycler.setVisibility(View.VISIBLE);
                recycler.setAdapter(baseQuickAdapter);

                // The notify call follows setAdapter so the recycler redraws with the updated
                // rows.
                baseQuickAdapter.notifyDataSetChanged();
            } else {
                tvNetWork_error.setText(mContext.getResources().getText(R.string.search_no_food));
                tvNetWork_error.setVisibility(View.VISIBLE);
                clearAdapter();
            }
        } else {
            tvNetWork_error.setText(getResources().getText(R.string.loadFail));
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefresh(false);
            clearAdapter();
        }
    }

    /**
     * Fills and shows the panel once a food's detail arrives. The eaten-history row goes along
     * only when its code equals the detail's code.
     */
    private void bindFoodsDetail(FoodDetailBean foodDetailBean) {
        if (foodDetailBean != null && foodDetailBean.getObj() != null) {
            if (keyboardView == null) {
                return;
            }
            LogUtil.e("###bindFoodsDetail():collectionStatus=" + foodDetailBean.getObj().getCollectionStatus());
            if (detailEatHistory != null) {
                if (foodDetailBean.getObj().getCode().equals(detailEatHistory.getCode())) {
                    keyboardView.bindData(foodDetailBean,detailEatHistory);
                } else {
                    keyboardView.bindData(foodDetailBean,null);
                }
            } else {
                keyboardView.bindData(foodDetailBean,null);
            }
            // The container may be hidden when the tap came from the search list, since only
            // showKeyboardDetail shows it in advance.
            if (layout_bottom != null && layout_bottom.getVisibility() != View.VISIBLE) {
                layout_bottom.setVisibility(View.VISIBLE);
            }
            keyboardView.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击返回键时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. While the panel container is visible, back only hides it and
        // the event is consumed.
        if (keyCode == 4) {
            if (layout_bottom.getVisibility() == View.VISIBLE) {
                onDismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 5 come from the two camera screens and are handled alike. resultCode
        // is not checked, and a null data intent does nothing.
        switch (requestCode) {
            case 1:
                onAiScanResultHandler(data);
                break;
            case 5:
                onAiScanResultHandler(data);
                break;
        }
    }

    /**
     * Switches to AI mode and refreshes whenever data is present. The tab bar is hidden and the
     * clear button shown only when at least one name came back.
     */
    private void onAiScanResultHandler(Intent data) {
        if (data != null) {
            aiKeyList = data.getStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN");
            if (aiKeyList != null && aiKeyList.size() > 0) {
                LogUtil.d("aiKeyList size = " + aiKeyList.size());
                lyTypeBar.setVisibility(View.GONE);
                changeClearBtnState(true);
            }
            searchType = SEARCH_TYPE_AI;
            recycler.setAdapter(baseQuickAdapter);
            startAutoRefresh();
        }
    }
}
