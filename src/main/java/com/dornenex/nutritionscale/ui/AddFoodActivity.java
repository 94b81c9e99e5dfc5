/*
 * Lets the user search a remote food list, page through it, pick a food, enter a weight on a
 * custom keyboard view and add it to a meal plan; a copy of the food image then flies to the cart
 * icon. Requests go through DataTask with mHandler as the reply target, and PreviewHandler
 * dispatches each reply by message code to loadFoodData, bindFoodsDetail or addCart. The fields
 * keyWork, pageNow, pageSize and refreshOrLoad carry paging state between onRefresh, onLoadMore,
 * the debounced search runnable and loadFoodData. cartCount grows with each confirmed add and
 * decides whether leaving the screen posts refresh events.
 */
package com.dornenex.nutritionscale.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.smartRefresh.BaseRecyclerAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.SmartViewHolder;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.FoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.NutrientBo;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.version2.FoodPlanActivity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Description 添加食物界面
 */
public class AddFoodActivity extends BaseActivity implements View.OnClickListener, KeyboardView.OnFoodClickListener, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Bind(R.id.edt_search)
    IconCenterSearchEditText edtSearch;             //搜索框
    @Bind(R.id.tvNoData)
    TextView tv_hint;                   //提示控件

    @Bind(R.id.recycler)
    RecyclerView recycler;              //食物列表

    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;               //下拉刷新控件

    @Bind(R.id.layout_right)
    LinearLayout layout_right;          //顶部提交按钮
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;                 //顶部取消按钮

    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;          //键盘控件
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;         //键盘背景按钮


    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tv_cart_num)
    TextView tv_cart_num;               //购物车数字
    @Bind(R.id.rl_right_1)
    RelativeLayout rl_right_1;

    /**
     * The adapter is a raw type, so items read back from getData need the NutrientBo cast used in
     * the item click listener.
     */
    private BaseRecyclerAdapter baseQuickAdapter;

    /**
     * Receives the network replies and also runs the delayed search runnables. onDestroy clears it
     * and sets it to null.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Holds the last scheduled search so that the next text change can cancel it before it runs.
     */
    private Runnable searchRunnable;
    /**
     * Keyword sent as shrt_desc. The text watcher falls back to this same default whenever the
     * search box is emptied.
     */
    private String keyWork = "小麦";
    /**
     * Set from each food list reply and compared with pageNow in requestData. It is 0 until the
     * first reply arrives, and the pageNow > 1 guard lets page 1 go out in that state.
     */
    private int pageSize;                //总页数
    private int pageNow = 1;                //当前页数
    /**
     * Image view of the last clicked row. addCart uses its position, size and drawable as the
     * starting point of the flying copy.
     */
    private ImageView foodImage;    //食物图片
    /**
     * Last clicked food. loadFoodDetail reads its code.
     */
    private NutrientBo nutrientBo;        //需要添加的 食物
    /**
     * Holds -1 before any request, 0 for a refresh or new search, and 1 for load-more.
     * loadFoodData uses it to choose between replacing and appending rows.
     */
    private int refreshOrLoad = -1;       //刷新标识
    /**
     * Raised once per confirmed add and shown on tv_cart_num. It must be above zero before
     * rl_right_1 leaves for the plan screen or the back paths post their events.
     */
    private int cartCount;                //加入购物车的数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_food;
    }

    @Override
    protected void findViews() {
        // Must run before any view field is used. It fills the fields through
        // AddFoodActivity$$ViewBinder.
        ButterKnife.bind(this);
        tv_title.setText(R.string.search);
        iv_back.setVisibility(View.VISIBLE);
        keyboardView.setOnFoodClickListener(this);
        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();

        // The extra is remapped to the keyboard's meal type: 0 becomes 1, 1 becomes 2, 2 becomes 0
        // and 3 stays 3. A missing extra gives -1, which falls to the clock-based branch like any
        // other value.
        int foodType = getIntent().getIntExtra("FOOD_NAME", -1);

        if (foodType == 0) {
            foodType = 1;
        } else if (foodType == 1) {
            foodType = 2;
        } else if (foodType == 2) {
            foodType = 0;
        } else if (foodType == 3) {
            foodType = 3;
        } else {
            // Hour-based choice. For example, 7 o'clock gives 1, 11 gives 2 and 15 gives 0. Every
            // hour from 16 through 3, such as 22 or 2, reaches the last branch and gives 3.
            int hour = TimeUtils.getCurrentHourOfDay();
            LogUtil.e("**hour**" + hour);
            if ((hour >= 4) && (hour <= 9)) {    //如果是早上4 点到9 点之间则是早餐
                foodType = 1;
            } else if ((hour >= 10) && (hour <= 13)) {  //10 点到13点之间则是午餐
                foodType = 2;
            } else if ((hour >= 14) && (hour <= 15)) {    //如果是下午14 点到15 点之间则是下午茶
                foodType = 0;
            } else {
                foodType = 3;   //其余的同属于晚餐
            }
        }

        LogUtil.e("****foodType-->" + foodType);

        // The chosen type is handed to the keyboard, which reports a meal type back through onOk.
        // addFoodsToServer then sends that value as type.
        keyboardView.setCanType(foodType);
        // layout_bottom is the backdrop behind the keyboard. Tapping it dismisses the keyboard in
        // onClick.
        layout_bottom.setOnClickListener(this);
        rl_right_1.setOnClickListener(this);
    }

    @Override
    protected void init() {
        initRefreshRecyclerView();
    }

    private void initRefreshRecyclerView() {
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));

        // Each row shows the food image, the name, a fixed 100g label and getNutrientAsh with a
        // kcal suffix; loadFoodData fills that field with the energy value.
        baseQuickAdapter = new BaseRecyclerAdapter<NutrientBo>(R.layout.item_food_list) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, NutrientBo model, int position) {
                LogUtil.e("*****显示的数据-->" + model);

                holder.image(AddFoodActivity.this, R.id.iv_food, model.getFoodUrl());
                holder.text(R.id.tv_sport_name, model.getNutrientDesc());
                holder.text(R.id.tv_sport_time, "100g");
                holder.text(R.id.tv_sport_kcal, model.getNutrientAsh() + "千卡");

            }
        };

        recycler.setAdapter(baseQuickAdapter);
        // autoRefresh shows the refresh header and triggers onRefresh, which clears the list and
        // requests page 1.
        refresh.autoRefresh();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Without a connection, message 2 shows the load-failure toast and ends both the refresh
        // and load-more indicators.
        if (!NetworkUtil.isConnectNet(this)) {
            mHandler.sendEmptyMessage(2);
        } else {
            // pageSize comes from the previous response. Going past it shows the "all loaded" toast
            // and stops further load-more instead of sending a request.
            if (pageNow > 1 && pageNow > pageSize) {
                // Example: with pageSize 3, page 3 is requested normally. The next load-more
                // raises pageNow to 4, which exceeds 3, so message 4 is sent instead of a request.
                mHandler.sendEmptyMessage(4);
            } else {
                getFoodList(pageNow + "", keyWork);
            }
        }
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(this);
        layout_right.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // baseQuickAdapter must already exist here, which is only true after
        // initRefreshRecyclerView has run.
        baseQuickAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("*********position****" + position);
                // Ignores clicks while the list is empty. position indexes the adapter's current
                // data.
                if (baseQuickAdapter.getData() != null && (!baseQuickAdapter.getData().isEmpty())) {
                    nutrientBo = (NutrientBo) baseQuickAdapter.getData().get(position);
                    LogUtil.e("***nutrientBo-->" + String.valueOf(nutrientBo));

                    // Showing and then at once hiding the soft input leaves the system keyboard
                    // closed, so only the custom keyboard view is on screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // The detail reply reaches bindFoodsDetail through the handler and fills the
                    // keyboard with this food's data.
                    loadFoodDetail(); //获取详情数据

                    // The clicked row's image is kept so that addCart can start the animation from
                    // it once the add is confirmed.
                    foodImage = (ImageView) view.findViewById(R.id.iv_food);

                    // The backdrop appears together with the keyboard, and onDismiss hides it
                    // again.
                    layout_bottom.setVisibility(View.VISIBLE);
                    keyboardView.show();
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.d("****开始输入****");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box drops focus and restores the default keyword, so the debounced
                // run reloads the default results.
                if (TextUtils.isEmpty(s.toString())) {
                    edtSearch.clearFocus();
                    keyWork = "小麦";
                } else {
                    keyWork = s.toString();
                }
                LogUtil.e("****keyWork**" + keyWork);

                // Each text change replaces any pending run. The run clears the list and reloads page 1
                // with whatever keyword is current when it executes.
                if (searchRunnable != null) {
                    mHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (baseQuickAdapter != null) {
                            baseQuickAdapter.clearData();
                        }

                        refreshOrLoad = 0;
                        pageNow = 1;   //查询数据从1开始
                        requestData();
                        recycler.scrollToPosition(0);
                    }
                };
                // The 500 ms delay means that several characters typed within half a second
                // trigger only one search, using the keyword as it stands when the run executes.
                mHandler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bottom:
                // Dismissal is then reported through onDismiss, which hides this backdrop.
                keyboardView.dismiss();
                break;

            case R.id.layout_back: //点击取消按钮
                // The two events go out only when at least one food was added during this visit.
                if (cartCount > 0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                ActivityNavigator.finishWithTransition(this);
                break;

            case R.id.rl_right_1:
                if (cartCount > 0) {//添加过食物才可以
                    // If a FoodPlanActivity is already in the activity stack, a new one is not
                    // started; the delete event is posted instead. In both cases the curve refresh
                    // event follows and this screen finishes.
                    if (!ActivityManagers.getInstance().hasTheActivity(FoodPlanActivity.class)) {
                        Intent intent = new Intent(this, FoodPlanActivity.class);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    finish();
                } else {
                    Toast.makeText(this, "请先添加食物!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends one page request, and the reply comes back to mHandler. The map is logged before the
     * token is added, so the log line never contains the token.
     */
    public void getFoodList(String pageNo, String shrt_desc) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("shrt_desc", shrt_desc);

        LogUtil.e("**map**" + map);
        map.put("token", settingManager.getToken());
        DataTask.getInstance(this).getFoodList(CommonData.GET_FOOD_DATA, map, mHandler);
    }

    @Override
    public void onOk(View view, int canType, float weight, String foodId) {
        LogUtil.e("===输入食物重量后的返回结果：canType:" + canType + " weight:" + weight + " foodId:" + foodId);
        addFoodsToServer(weight, foodId, canType);
    }

    @Override
    public void cancel(View view) {
    }

    @Override
    public void onDismiss() {
        layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set first so the reply appends rows. pageNow stays advanced even when
        // requestData stops at the last page.
        refreshOrLoad = 1;
        pageNow++;
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the no-more-data state lets load-more work again after an earlier run reached
        // the last page.
        refreshLayout.setNoMoreData(false);
        refreshOrLoad = 0;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.clearData();
        }
        pageNow = 1;   //查询数据从1开始
        requestData();
        recycler.scrollToPosition(0);

    }

    /**
     * Dispatches replies on msg.what. It reads the activity through a weak reference and drops
     * every message once that activity is gone or finishing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<AddFoodActivity> ref;

        PreviewHandler(AddFoodActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddFoodActivity activity = ref.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 4:
                        // Has the same effect as case 1: a toast, then load-more is closed with no
                        // more data until the next refresh resets it.
                        Toast.makeText(getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        activity.refresh.finishLoadMoreWithNoMoreData();
                        break;

                    case 2:
                        Toast.makeText(getApplication(), R.string.loadFail, Toast.LENGTH_SHORT).show();
                        // Used by requestData when offline. Both indicators are ended because the
                        // request may have come from either a refresh or a load-more.
                        activity.refresh.finishRefresh();
                        activity.refresh.finishLoadMore();
                        break;

                    case 1031:
                        // msg.obj is cast without a check, so the sender must put a FoodBean here;
                        // a null bean is handled in loadFoodData.
                        FoodBean foodBean = (FoodBean) msg.obj;
                        LogUtil.e("***foodBean***" + foodBean);
                        loadFoodData(foodBean);
                        break;

                    case 1:
                        Toast.makeText(getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        //数据全部加载完毕
                        activity.refresh.finishLoadMoreWithNoMoreData();
                        break;

                    case 1030:
                        // Cases 1030 and 4097 both replace the list with the hint view and differ
                        // only in the hint text.
                        activity.tv_hint.setVisibility(View.VISIBLE);
                        activity.refresh.setVisibility(View.GONE);
                        activity.tv_hint.setText(R.string.loadFail);
                        break;

                    case 4097:
                        activity.tv_hint.setVisibility(View.VISIBLE);
                        activity.refresh.setVisibility(View.GONE);
                        activity.tv_hint.setText(R.string.loadHint);
                        break;

                    case 1033:    //获取点击食物的详情信息
                        FoodDetailBean foodDetailBean = (FoodDetailBean) msg.obj;
                        LogUtil.e("****foodDetailBean***" + foodDetailBean);
                        bindFoodsDetail(foodDetailBean);
                        break;

                    case 1094://添加食物到配餐
                        // cartCount rises only if a row was clicked earlier, because the animation
                        // needs foodImage as its source.
                        if (foodImage != null) {
                            cartCount++;
                            addCart(foodImage);
                        }
                        break;

                    case 1095:
                        // Only a toast is shown; cartCount and the cart badge stay unchanged.
                        ToastUtil.show(AddFoodActivity.this, "添加失败");
                        break;
                }
            }
        }
    }

    /**
     * 刷新或加载食物数据
     */
    private void loadFoodData(FoodBean foodBean) {

        // Builds one NutrientBo per returned row, then replaces or extends the list according to
        // refreshOrLoad.
        List<NutrientBo> nutrientBosList = new ArrayList<>();
        if (foodBean != null && foodBean.getObj() != null) {
            // pageSize is updated on every reply, so the last-page check in requestData uses the
            // newest total.
            pageSize = foodBean.getObj().getPageSize();
            List<FoodBean.ObjBean.ListBean> foodList = foodBean.getObj().getList();

            if (foodList != null && (!foodList.isEmpty())) {
                LogUtil.e("*****foodList.size()-->" + foodList.size() + "****foodBean.getObj().getPageSize()-->" + foodBean.getObj().getPageSize());
            }
            for (int i = 0; foodList != null && i < foodList.size(); i++) {
                FoodBean.ObjBean.ListBean listBean = foodList.get(i);

                //FoodBean.ObjBean.ListBean 转 NutrientBo
                NutrientBo nutrientBo = new NutrientBo();
                nutrientBo.setFoodUrl(listBean.getThumb_image_url());//获取图片
                nutrientBo.setNutrientNo(listBean.getCode() + "");  //食物编号
                // getEndible must return a numeric string. Float.parseFloat throws
                // NumberFormatException for other text and NullPointerException for null, which
                // aborts the whole page.
                nutrientBo.setFoodWeight((float) Float.parseFloat(listBean.getEndible()));
                nutrientBo.setNutrientEnerg(listBean.getEnerg_kcal());//热量
                nutrientBo.setNutrientDesc(listBean.getShrt_desc());//名字
                // The energy value is stored twice: setNutrientAsh receives it as well, and the
                // row binder displays it with the kcal label.
                nutrientBo.setNutrientAsh(listBean.getEnerg_kcal());//热量

                // From here on, the setter names do not match the values they receive. The getter
                // on each line and its trailing note give the actual nutrient, so readers of
                // NutrientBo must follow this mapping.
                nutrientBo.setNutrientFiberTD(listBean.getProtein() + "");  //蛋白质
                nutrientBo.setNutrientSugarTot(listBean.getFat() + "");//脂肪
                nutrientBo.setNutrientCalcium(listBean.getCho() + "");//碳水化合物

                nutrientBo.setNutrientIron(listBean.getDietary_fiber() + "");//膳食纤维
                nutrientBo.setNutrientMagnesium(listBean.getCholesTrl() + "");//胆固醇
                nutrientBo.setNutrientPotassium(listBean.getVitamin_a() + "");//维生素A

                nutrientBo.setNutrientVitB6(listBean.getCa() + "");  //钙
                nutrientBo.setNutrientPhosphorus(listBean.getAsh() + "");//灰分
                nutrientBo.setNutrientSodium(listBean.getCarotene() + "");//胡萝卜素

                nutrientBo.setNutrientZinc(listBean.getRetinol() + "");//视黄醇
                nutrientBo.setNutrientCopper(listBean.getThiamin() + "");//硫胺素
                nutrientBo.setNutrientManganese(listBean.getRiboflav() + "");//表示核黄素

                nutrientBo.setNutrientSelenium(listBean.getNiacin() + "");  //烟酸
                nutrientBo.setNutrientVitc(listBean.getVitamin_c() + "");//维生素c
                nutrientBo.setNutrientThiamin(listBean.getVitamin_a() + "");//维生素A

                nutrientBo.setNutrientRiboflavin(listBean.getVitamin_e_a() + "");//维生素E-a
                nutrientBo.setNutrientNiacin(listBean.getVitamin_e_b() + "");//维生素E-b
                nutrientBo.setNutrientPantoAcid(listBean.getVitamin_e_c() + "");//维生素E-c

                nutrientBo.setNutrientFolateTot(listBean.getP() + "");  //磷
                nutrientBo.setNutrientFolicAcid(listBean.getK() + "");//钾
                nutrientBo.setNutrientFoodFolate(listBean.getNa() + "");//钠

                nutrientBo.setNutrientFolateDfe(listBean.getMg() + "");
                nutrientBo.setNutrientCholineTot(listBean.getFe() + "");//铁
                nutrientBo.setNutrientVitB12(listBean.getZn() + "");//锌

                nutrientBo.setNutrientVitAiu(listBean.getSe() + "");
                nutrientBo.setNutrientVitArae(listBean.getCu() + "");//铜
                nutrientBo.setNutrientRetinol(listBean.getRetinol() + "");

                nutrientBosList.add(nutrientBo);
            }
        }

        if (nutrientBosList != null) {
            if (nutrientBosList.size() > 0) {    //长度大于0 代表有食物数据
                tv_hint.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);

                // While refreshOrLoad is still -1, neither branch runs and the rows are not added.
                if (refreshOrLoad == 1) {
                    refresh.finishLoadMore();
                    baseQuickAdapter.loadMore(nutrientBosList);
                    LogUtil.e("****加载成功-->" + nutrientBosList);

                } else if (refreshOrLoad == 0) {
                    baseQuickAdapter.refresh(nutrientBosList);
                    refresh.finishRefresh();
                    LogUtil.e("****刷新成功-->" + nutrientBosList);
                }

                baseQuickAdapter.notifyDataSetChanged();
            } else if (refreshOrLoad == 1) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                // An empty first page hides the list and shows the hint, keeping whatever hint text was
                // set last.
                refresh.finishRefresh();
                tv_hint.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            }
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    /**
     * 获取点击食物的详情数据
     */
    private void loadFoodDetail() {
        Map<String, String> map = new HashMap<String, String>();
        // nutrientBo must already be set by the item click listener when this runs.
        map.put("code", nutrientBo.getNutrientNo());//获取 食物code
        map.put("token", settingManager.getToken());

        DataTask.getInstance(this).getFoodDetail(CommonData.GET_FOOD_DETAIL_DATA, map, mHandler);
    }

    /**
     * 将食物详情数据绑定到键盘控件
     */
    private void bindFoodsDetail(FoodDetailBean foodDetailBean) {
        // A null bean or a bean with no payload leaves the keyboard's previous data in place.
        if (foodDetailBean != null && foodDetailBean.getObj() != null) {
            LogUtil.e("****foodDetailBean****" + foodDetailBean);
            keyboardView.bindData(foodDetailBean);  //保存查询到 的食物详情数据
        }
    }

    //取消输入
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes the custom keyboard. Only the next press reaches the default
                // handling.
                if (keyboardView.isVisible()) {
                    keyboardView.dismiss();
                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }

                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    //添加食物到食物列表
    private void addFoodsToServer(float weight, String foodId, int canType) {
        // The plan screen's createTime is used when it is set. Otherwise the current date and time
        // are built as the date, a space and the time.
        String curDate = FoodPlanActivity.createTime;
        if (TextUtils.isEmpty(curDate)) {
            curDate = DateUtil.getDate(System.currentTimeMillis()) + " " + TimeUtils.getHMS();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("accountUid", settingManager.getUid());
        map.put("createAccount", settingManager.getPhoneNumber());
        map.put("type", canType + "");
        map.put("code", foodId);
        map.put("weight", weight + "");
        map.put("createTime", curDate);
        LogUtil.e("***添加到配餐表中**map-->" + map);
        // The token is added after logging, so it is not written to the log.
        map.put("token", settingManager.getToken());
        DataTask.getInstance(this).addFoodDetail(CommonData.ADD_FOOD_DETAIL, map, mHandler);
    }

    private PathMeasure mPathMeasure;
    //小球贝塞尔曲线坐标
    private float[] mCurrentPosition = new float[2];

    /**
     * Flies a copy of the clicked food image from its row to the cart icon over 1000 ms, then
     * shows the updated cart count and removes the copy.
     */
    private void addCart(ImageView iv) {

        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(iv.getDrawable());
        goods.setBackgroundDrawable(iv.getBackground());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iv.getWidth(), iv.getHeight());
        // The copy is added to rl without layout rules, so it sits at rl's top-left corner and its
        // translation equals its position inside rl.
        rl.addView(goods, params);
        int[] parentLocation = new int[2];
        rl.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        //获取右侧的购物车
        int endLoc[] = new int[2];
        iv_right_icon.getLocationInWindow(endLoc);
        // Subtracting rl's window position turns window coordinates into coordinates inside rl.
        // The start is the centre of the image; the end is a fifth of the way across the cart
        // icon, at its top edge.
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + iv_right_icon.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];
        Path path = new Path();
        //移动到起始位置（食物图片的位置）
        path.moveTo(startX, startY);
        // The control point lies halfway across at the start height. For example, a start of (100,
        // 500) and an end of (600, 50) give a control point of (350, 500), so the path leaves
        // horizontally and then bends up to the icon.
        float mX = (startX + toX) / 2;
        float mY = startY;
        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo(mX, mY, toX, toY);
        mPathMeasure = new PathMeasure(path, false);
        //mCurrentPosition此点即为当前贝塞尔曲线上的点
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        //匀速效果
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //mCurrentPosition此时就是中间距离的点的坐标值
                float value = (Float) animation.getAnimatedValue();
                // getPosTan writes the x and y at that distance into mCurrentPosition. The tangent
                // is not needed, so null is passed for it.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                //移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);

            }
        });
        valueAnimator.start();

        // Adding the listener after start still works, because onAnimationEnd only fires when the
        // 1000 ms run finishes.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_cart_num.setVisibility(View.VISIBLE);
                // cartCount was raised before addCart was called, so the number shown already
                // includes this add.
                tv_cart_num.setText(cartCount + "");
                rl.removeView(goods);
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
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // The final removeCallbacksAndMessages(null) clears every pending message and the
            // pending search runnable. The handler is then dropped.
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(1031);
            mHandler.removeMessages(1030);
            mHandler.removeMessages(4);
            mHandler.removeMessages(4097);
            mHandler.removeMessages(1);
            mHandler.removeMessages(1033);
            mHandler.removeMessages(1094);
            mHandler.removeMessages(1095);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Runs the binder's unbind, which sets all bound view fields to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // This path lets super finish the screen first. It then posts the same two events as the
        // title-bar back button, but only when cartCount is above zero.
        super.onBackPressed();
        if (cartCount > 0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }
}
