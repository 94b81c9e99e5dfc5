/*
 * Runs the add-food screen: a pull-to-refresh list that shows the user's eaten-food history,
 * favorite foods, text-search results or AI-scan results, plus a bottom panel (keyboardView) whose
 * onFoodConfirmed callback adds a food. searchType chooses the source. refreshList starts the
 * refresh layout, whose onRefresh and onLoadMore callbacks set page and call requestData, and
 * requestData dispatches to one request method per source. History and favorite replies come back
 * through callbacks gated by the static active flags. Text-search, food-detail and add requests
 * are given the static handler, and ActivityHandler turns their messages into screen updates.
 * Typed text is debounced for 1500 ms before it switches to text search, and a successful add
 * flies the food image to the cart icon and raises cartCount, which decides what is posted on
 * EventBus when leaving.
 */
package com.dornenex.nutritionscale.business.diet;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.EatHistoryAdapter;
import com.dornenex.nutritionscale.adapter.FavoriteAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.BaseRecyclerAdapter;
import com.dornenex.nutritionscale.adapter.smartRefresh.SmartViewHolder;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.ai.activity.AICameraActivity;
import com.dornenex.nutritionscale.business.ai.activity.AiScanActivity;
import com.dornenex.nutritionscale.constants.Constant;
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
import com.dornenex.nutritionscale.view.KeyboardView;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.ConfirmDialog;
import com.dornenex.nutritionscale.utils.MobileCPU;
import unnamed.ActionRecorder;
import unnamed.EventBusHelper;
import unnamed.HistoryUtils;
import unnamed.JsonResponseCallback;
import unnamed.LocationSettingsUtils;
import unnamed.LogUtils;
import unnamed.MessageDispatcher;
import unnamed.NetworkUtils;
import unnamed.NutritionApi;
import unnamed.ShopRouter;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import unnamed.HttpCall;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import okhttp3.Call;

/**
 * The activity is its own click, food-panel, refresh and load-more listener, so the callbacks
 * below are entered from the views wired in initViews, initData and initEvents.
 */
public class AddFoodActivity extends BaseActivity
        implements View.OnClickListener, KeyboardView.FoodClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Tag passed to NutritionApi.cancelRequest when the radio selection changes while a load is
     * running; nothing in this class reassigns it.
     */
    public static String requestTag = "";
    /**
     * Static flags that let the history and favorite callbacks accept or drop their replies.
     * requestData raises the flag of the source it queries, and onSearchTypeChanged lowers both
     * while a load is running. Being static, they outlive this instance, so initData resets them.
     */
    public static boolean tastedSearchActive = false;
    public static boolean favoriteSearchActive = false;
    /**
     * Number of foods added on this screen. It grows in the ADD_FOOD_PAIRING_SUCCESS message and
     * is shown on tv_cart_num when the fly animation ends. A value above zero makes leaving post
     * refresh events.
     */
    public int cartCount;
    /**
     * Read from the PARAMS_LOSE_INFO extra and may be null. The cart button copies four of its
     * fields into a new FoodPlanActivity intent.
     */
    public LoseWeightBean.ObjBean planInfo = null;
    public boolean fromAiScan;
    /**
     * Food names from the scan result. requestAiScanFoods sends them as a JSON array in the
     * foodsName parameter.
     */
    public ArrayList<String> aiKeyList;

    /**
     * Subscription to the debounced search subject. It is disposed in onDestroy so that a pending
     * search cannot fire afterwards.
     */
    public Disposable searchDisposable;

    /**
     * Reused on every animation frame in flyToCart to receive the x, y point from pathMeasure, so
     * no array is allocated per frame.
     */
    public float[] posBuffer = new float[2];
    public PathMeasure pathMeasure;

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.layout_back)
    public LinearLayout layout_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    @Bind(R.id.edt_search)
    public EditText edtSearch;
    @Bind(R.id.recycler)
    public RecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    public SmartRefreshLayout refresh;
    @Bind(R.id.keyboard_view)
    public KeyboardView keyboardView;
    @Bind(R.id.layout_bottom)
    public LinearLayout layout_bottom;//底部弹出view容器
    @Bind(R.id.rl)
    public RelativeLayout rl;
    @Bind(R.id.tv_cart_num)
    public TextView tv_cart_num;
    @Bind(R.id.rl_right_1)
    public RelativeLayout rl_right_1;
    @Bind(R.id.top_layout)
    public Toolbar topLayout;
    @Bind(R.id.tvAiScan)
    public TextView tvAiScan;
    @Bind(R.id.tvClear)
    public TextView tvClear;
    @Bind(R.id.lyTypeBar)
    public LinearLayout lyTypeBar;
    @Bind(R.id.rdoTypeBar)
    public RadioGroup rdoTypeBar;
    @Bind(R.id.rdoTasted)
    public RadioButton rdoTasted;
    @Bind(R.id.rdoFavorite)
    public RadioButton rdoFavorite;
    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWork_error; //提示信息(无网络，无记录)

    /**
     * Current search text. It starts as the default word and is restored to it when the box is
     * emptied. In AI-scan mode it holds the food name the scan returned, which later pages search
     * for.
     */
    public String keyword = "小麦";
    /**
     * Backing list shared with historyAdapter. showHistoryList clears it or appends to it, then
     * wraps it in a fresh adapter.
     */
    public List<EatHistory> historyList;
    /**
     * Last tapped history row. bindFoodDetail hands it to the panel only when the detail's code
     * equals its code.
     */
    public EatHistory selectedHistory;
    public EatHistoryAdapter historyAdapter;
    /**
     * Static. Assigned in initData, passed to NutritionApi and MessageDispatcher calls, and set to
     * null in onDestroy, which is why the senders in this class check it for null.
     */
    public static ActivityHandler handler;

    public List<FavoriteFood> favoriteList;
    public FavoriteAdapter favoriteAdapter;

    /**
     * Values of searchType: AUTO is the text search, TASTED the eat history, FAVORITE the
     * favorites, and AI_SCAN the scan result together with its later search pages.
     */
    private static final int SEARCH_TYPE_AUTO = 1;
    private static final int SEARCH_TYPE_TASTED = 2;
    private static final int SEARCH_TYPE_FAVORITE = 3;
    private static final int SEARCH_TYPE_AI_SCAN = 4;
    public int searchType;

    /**
     * Adapter for the text-search and AI-scan rows (NutrientBo items). History and favorites have
     * their own adapters, and recycler is switched between them by searchType.
     */
    public BaseRecyclerAdapter foodAdapter;
    /**
     * Row tapped in foodAdapter. requestSelectedFoodDetail sends its NutrientNo as the detail
     * code.
     */
    public NutrientBo selectedNutrient;


    /**
     * Set true after an AI-scan reply and cleared by requestData and by any text change. In this
     * class it is only logged.
     */
    public boolean aiScanFirst;

    /**
     * True while the AI-scan reply writes its food name into the search box, so that text does
     * not start a new text search.
     */
    private boolean suppressTextSearch;

    /**
     * 1-based page of the current source. onRefresh resets it to 1, and onLoadMore increments it
     * before calling requestData.
     */
    public int page = 1;
    // -1: none yet, 0: refresh (replace list), 1: load more (append to list)
    public int loadDirection = -1;
    /**
     * Upper page bound; requestData treats page > totalPages as the end of the list. History and
     * favorites set it to ceil(count / 10.0), so 23 records give 3 pages. Search and scan replies
     * take it from getTotalPage.
     */
    public int totalPages = 1;

    /**
     * Last text-search call. It is cancelled before the next search or search page is requested.
     */
    public HttpCall searchRequest;
    /**
     * Image inside the row last tapped. It is the starting point of the fly-to-cart animation once
     * an add succeeds.
     */
    public ImageView foodImage;

    /**
     * Turns request results into screen updates on the looper of the thread that created it, which
     * is initData's. It holds the activity through a WeakReference, so queued messages do not keep
     * a destroyed activity reachable.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<AddFoodActivity> activityRef;

        public ActivityHandler(AddFoodActivity activity) {
            activityRef = new WeakReference<AddFoodActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is collected or while it is finishing are
            // dropped.
            AddFoodActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // A failed request ends the running refresh or load as failed and shows the
                // load-fail text only on page 1, so a failed later page keeps the rows already
                // shown. It then empties the list. If tvNetWork_error is already unbound, the list
                // is left untouched.
                case Constant.RESPONSE_ERROR:
                    activity.finishRefreshing(false);
                    if (activity.page == 1) {
                        if (activity.tvNetWork_error == null) {
                            return;
                        }
                        activity.tvNetWork_error.setVisibility(View.VISIBLE);
                        activity.tvNetWork_error.setText(R.string.loadFail);
                    }
                    activity.resetListView();

                    break;

                // Code 4 is sent by requestData when page has passed totalPages. Both codes mark
                // the list as complete, so further pull-ups show no more data.
                case 1:
                case 4:
                    if (activity.refresh == null) {
                        return;
                    }
                    ToastUtils.show(activity.getBaseContext(), "数据全部加载完毕");
                    activity.refresh.finishLoadMoreWithNoMoreData();
                    activity.updateRadioState();

                    break;

                // Shows the load hint and ends the refresh as a success, but still empties and
                // hides the list.
                case Constant.GET_FOOD_LIST_LODE_HINT:
                    if (activity.tvNetWork_error == null) {
                        return;
                    }
                    activity.tvNetWork_error.setVisibility(View.VISIBLE);
                    activity.tvNetWork_error.setText(R.string.loadHint);
                    activity.finishRefreshing(true);
                    activity.resetListView();

                    break;

                // The add is counted and animated only when a row image was recorded. Without
                // foodImage, cartCount stays unchanged.
                case Constant.ADD_FOOD_PAIRING_SUCCESS:
                    if (activity.foodImage != null) {
                        activity.cartCount++;
                        activity.flyToCart(activity.foodImage);
                    }

                    break;

                case Constant.ADD_FOOD_PAIRING_FAIL:
                    ToastUtils.show(activity.getBaseContext(), "添加失败");
                    break;

                case Constant.GET_FOOD_LIST_FAIL:
                    if (activity.tvNetWork_error == null) {
                        return;
                    }
                    activity.tvNetWork_error.setVisibility(View.VISIBLE);
                    activity.tvNetWork_error.setText(R.string.loadFail);
                    activity.finishRefreshing(false);
                    activity.resetListView();

                    break;

                // msg.obj carries the parsed FoodBean of one search page.
                case Constant.GET_FOOD_LIST_SUCCESS:
                    activity.showSearchResult((FoodBean) msg.obj);
                    break;

                // No connection: ends the refresh or load, then falls through to the network toast.
                case 2:
                    activity.finishRefreshing(false);
                case Constant.GET_FOOD_DETAIL_FAIL:
                    ToastUtils.show(activity.getBaseContext(), activity.getResources().getString(R.string.NetError));

                    break;

                // msg.obj carries the FoodDetailBean that fills the bottom panel.
                case Constant.GET_FOOD_DETAIL_SUCCESS:
                    activity.bindFoodDetail((FoodDetailBean) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Flies a round copy of the tapped image from its center to the cart icon along a quadratic
     * curve. Positions are made relative to rl by subtracting rl's window location. The end point
     * is the icon's top edge, a fifth of its width from the left. With start (100, 500) and end
     * (300, 50), the control point is (200, 500), so the copy first moves level and then rises to
     * the icon.
     */
    public final void flyToCart(ImageView iView) {
        if (rl == null
                || iv_right_icon == null
                || tv_cart_num == null) {
            return;
        }

        // The copy is added at rl's top-left corner, so a translation equal to a path point puts
        // the copy's top-left corner on that point.
        final CircleImageView flyView = new CircleImageView(this);
        flyView.setBorderWidth(0);
        flyView.setImageDrawable(iView.getDrawable());
        flyView.setBackgroundDrawable(iView.getBackground());
        // Same size as the source image. A source that has not been laid out has size 0, and
        // nothing visible flies.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iView.getWidth(), iView.getHeight());
        rl.addView(flyView, lp);
        int[] parentLocation = new int[2];
        rl.getLocationInWindow(parentLocation);
        int[] startLocation = new int[2];
        iView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        iv_right_icon.getLocationInWindow(endLocation);
        // Integer division: a width of 75 adds 37, not 37.5.
        float startX = startLocation[0] - parentLocation[0] + iView.getWidth() / 2;
        float startY = startLocation[1] - parentLocation[1] + iView.getHeight() / 2;

        float toX = endLocation[0] - parentLocation[0] + iv_right_icon.getWidth() / 5;
        float toY = endLocation[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        pathMeasure = new PathMeasure(path, false);

        // Animates the distance travelled along the path, from 0 to the path's full length, at
        // constant speed over one second.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000L);

        valueAnimator.setInterpolator(new LinearInterpolator()); //匀速插值器
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Converts the travelled distance into a point on the curve, written into
                // posBuffer.
                pathMeasure.getPosTan(value, posBuffer, null);
                flyView.setTranslationX(posBuffer[0]);
                flyView.setTranslationY(posBuffer[1]);
            }
        });


        valueAnimator.start();

        // Registered after start(); the end callback still runs because it comes on a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The count appears only when the copy arrives, and the copy is then removed from
                // rl.
                if (tv_cart_num != null) {
                    tv_cart_num.setVisibility(View.VISIBLE);
                    String s = String.format(Locale.US, "%d", cartCount);
                    tv_cart_num.setText(s);
                }

                if (rl != null && flyView != null) {
                    rl.removeView(flyView);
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


    /**
     * Sends one food entry to the server as JSON. The timestamp is the date chosen in
     * FoodPlanActivity plus the current time when a date is set, and otherwise the current date
     * and time. type is the num value from onFoodConfirmed, and the foods list always holds
     * exactly one item. Long.parseLong throws NumberFormatException if the stored uid is not a
     * number.
     */
    public final void addFoodToDiet(float weight, String code, int type, String unit) {
        // settingManager comes from BaseActivity. Without it there is no uid or phone number to
        // send.
        if (settingManager == null) {
            return;
        }

        final Context context = getBaseContext();
        ActionRecorder.getInstance(context).record(context);
        String dateString;
        if (FoodPlanActivity.selectedDate != null) {
            dateString = FoodPlanActivity.selectedDate + " " + TimeUtils.getCurrentTime();
        } else {
            dateString = TimeUtils.getCurrentDateTime();
        }

        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(dateString);
        addFoodBean.setType(type);
        addFoodBean.setAccountUid(Long.parseLong(settingManager.getUid()));
        addFoodBean.setCreateAccount(settingManager.getPhoneNumber());
        List<AddFoodBean.FoodsBean> foodsList = new ArrayList<>();
        AddFoodBean.FoodsBean foodItem = new AddFoodBean.FoodsBean();
        foodItem.setDietNumber("");
        foodItem.setWeight(weight);
        foodItem.setCode(code);
        foodItem.setUnit(unit);
        foodsList.add(foodItem);

        addFoodBean.setFoods(foodsList);

        Gson gson = new Gson();
        LogUtils.log("addFoodBean = " + addFoodBean);

        // The handler is passed along. ActivityHandler's ADD_FOOD_PAIRING_SUCCESS and
        // ADD_FOOD_PAIRING_FAIL cases handle those outcomes.
        NutritionApi.addFoodsPairing(gson.toJson(addFoodBean), handler);
    }

    @Override
    public void initViews() {
        // Must run first, because every line after it uses the bound view fields.
        ButterKnife.bind(this);

        // ADJUST_PAN moves the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        iv_back.setVisibility(View.VISIBLE);
        tvNetWork_error.setVisibility(View.GONE);

        keyboardView.setOnFoodClickListener(this);
        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();

        // An int extra despite its name; -1 means the caller supplied none, and the hour decides
        // instead.
        int from = getIntent().getIntExtra("FOOD_NAME", -1);
        int canType = 1;
        // Extras 0, 1, 2 and 3 map to canType 1, 2, 4 and 3.
        switch (from) {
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
                // Hours 4–9 give 1, hours 10–13 give 2 and hours 14–15 give 4. Every other hour,
                // such as 22 or 2, gives 3.
                int hour = TimeUtils.getCurrentHour();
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
        layout_bottom.setOnClickListener(this);
        rl_right_1.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Created before any request is made, because the request methods pass this static field
        // along.
        handler = new ActivityHandler(this);

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tastedSearchActive = false;
        favoriteSearchActive = false;

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this).setDrawableSize(20));
        // Each row shows the item's image, description, a fixed 100g label, the kcal value from
        // getNutrientAsh and a health-light badge.
        foodAdapter = new BaseRecyclerAdapter<NutrientBo>(R.layout.item_food_list) {
            @Override
            public void onBindItem(SmartViewHolder holder, NutrientBo model, int position) {
                holder.setImage(AddFoodActivity.this, R.id.iv_food, model.getFoodUrl());
                holder.setText(R.id.tv_sport_name, model.getNutrientDesc());
                holder.setText(R.id.tv_sport_time, "100g");
                holder.setText(R.id.tv_sport_kcal, model.getNutrientAsh() + "千卡");
                TextView tv_health_light_type = (TextView) holder.findView(R.id.tv_health_light_type);
                HistoryUtils.setLightBackground(AddFoodActivity.this, tv_health_light_type, model.getHealthLight());
            }
        };

        historyList = new ArrayList<>();
        historyAdapter = new EatHistoryAdapter(context, historyList);

        favoriteList = new ArrayList<>();
        favoriteAdapter = new FavoriteAdapter(context, favoriteList);

        initLayoutManager();

        planInfo = getIntent().getParcelableExtra("PARAMS_LOSE_INFO");

        //判断是否从fromAiScan跳转
        fromAiScan = getIntent().getBooleanExtra("KEY_STRING_FLAG_FROM_AI_SCAN", false);
        if (fromAiScan) {
            handleAiScanIntent(getIntent());
        } else {
            lyTypeBar.setVisibility(View.VISIBLE);
            // These checks happen before the change listener is attached below, so they do not
            // reach onSearchTypeChanged.
            rdoTasted.setChecked(true);
            rdoFavorite.setChecked(false);
            searchType = SEARCH_TYPE_TASTED;
            recycler.setAdapter(historyAdapter);
        }

        page = 1;
        // Attached after the initial checks, so only later changes switch the source.
        rdoTypeBar.setOnCheckedChangeListener((group, checkedId) -> onSearchTypeChanged(checkedId));
        // autoRefresh starts the layout's refresh, which calls onRefresh and, through it,
        // requestData for the chosen searchType.
        refreshList();
    }

    @Override
    public void initEvents() {
        layout_back.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // A tapped search or scan row is remembered, its detail is requested, and its image is
        // kept for the fly animation.
        foodAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (foodAdapter.getItems() == null || foodAdapter.getItems().isEmpty()) {
                    return;
                }
                selectedNutrient = (NutrientBo) foodAdapter.getItems().get(position);
                resetState();
                requestSelectedFoodDetail();
                foodImage = view.findViewById(R.id.iv_food);
                trackEvent("ST18_FOOD_PLAN_TODAY_DETAIL");
            }
        });


        // Each text change is emitted into the subject, and only a value followed by 1500 ms
        // without another change reaches the subscriber, on the main thread. Typing two letters
        // and then a third within that time runs a single search for all three.
        PublishSubject<String> subject = PublishSubject.create();
        searchDisposable = subject.debounce(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(name -> {
            // An emptied box brings back the default keyword, shows the type bar and takes the
            // type from the checked radio. Any other text switches to text search with the bar
            // hidden.
            if (TextUtils.isEmpty(name)) {
                edtSearch.clearFocus();
                keyword = "小麦";
                lyTypeBar.setVisibility(View.VISIBLE);
                setClearButtonVisible(false);
                updateSearchTypeFromRadio();
            } else {
                keyword = name;
                lyTypeBar.setVisibility(View.GONE);
                setClearButtonVisible(true);
                searchType = SEARCH_TYPE_AUTO;
            }
            // Every settled change restarts from page 1 with a fresh page bound.
            page = 1;
            totalPages = 1;
            refreshList();
        }, Throwable::printStackTrace);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.debug("###onTextChanged(): flagAiScanFirst=" + aiScanFirst);
                // Cleared on any change, including the setText that requestAiScanFoods makes right
                // after setting the flag.
                if (aiScanFirst) {
                    aiScanFirst = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ends a running refresh as soon as the text changes.
                if(refresh!=null){
                    refresh.finishRefresh();
                }

                try {
                    // Each change, including programmatic setText, is pushed into the subject and
                    // so may restart the search, except the food name shown with AI-scan results.
                    if (!suppressTextSearch) {
                        subject.onNext(s.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setHistoryItemListener();

        setFavoriteItemListener();

        // Only asks for camera permission here; the scan screen is opened from
        // onPermissionGranted.
        tvAiScan.setOnClickListener(v -> {
            //打开相机之前，reset状态
            resetState();
            requestCameraPermission();
        });

        // setText("") also passes through the text watcher, so 1500 ms later the debounced empty
        // value reloads with the type of the checked radio. The direct refreshList shows the
        // history immediately.
        tvClear.setOnClickListener(v -> {
            keyword = "";
            edtSearch.setText(keyword);
            lyTypeBar.setVisibility(View.VISIBLE);
            setClearButtonVisible(false);
            page = 1;
            searchType = SEARCH_TYPE_TASTED;
            refreshList();
        });

    }

    /**
     * Maps the checked radio to searchType. With neither radio checked (id -1), it falls back to
     * text search.
     */
    public final void updateSearchTypeFromRadio() {
        switch (rdoTypeBar.getCheckedRadioButtonId()) {
            case R.id.rdoTasted:
                searchType = AddFoodActivity.SEARCH_TYPE_TASTED;
                break;

            case R.id.rdoFavorite:
                searchType = AddFoodActivity.SEARCH_TYPE_FAVORITE;
                break;

            default:
                searchType = AddFoodActivity.SEARCH_TYPE_AUTO;
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while hidden.
     */
    public final void setClearButtonVisible(boolean show) {
        if (tvClear != null) {
            if (show) {
                tvClear.setVisibility(View.VISIBLE);
            } else {
                tvClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // AiScanActivity is used only on Lollipop or later and when MobileCPU.getTotalMemoryIntKB()
            // is at least 3600000. Every other device uses AICameraActivity. Both return through
            // onActivityResult with request codes 1 and 5.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && MobileCPU.getTotalMemoryIntKB() >= 3600000) {
                Bundle bundle = new Bundle();
                // openAiCamera sends the same key and value, so both scan screens are started the
                // same way.
                bundle.putInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 2);
                ActivityNavigator.startActivityForResultWithBundle(this, AiScanActivity.class, bundle, 1);
            } else {
                openAiCamera();
            }
        }
    }


    /**
     * Acts only on Android M and later. When the system would no longer show a rationale, a dialog
     * offers the app settings; otherwise a toast reports that camera access is refused.
     */
    @Override
    public void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showCommonDialog(getString(R.string.turnOnCameralimit), getString(R.string.opentheCamerapermissiontousethesoftwarenormally), getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {

                        @Override
                        public void onClose(Dialog mDialogPermissionSettings, boolean isDoSetting) {
                            if (isDoSetting) {
                                LocationSettingsUtils.openSettings(context);
                            } else {
                                ToastUtils.showRes(context, R.string.camera_privileges_are_prohibited);
                            }
                            // The dialog is dismissed in both branches after acting.
                            mDialogPermissionSettings.dismiss();
                        }
                    });
                } else {
                    ToastUtils.showRes(context, R.string.camera_privileges_are_prohibited);
                }
            }
        }
    }


    /**
     * Request code 5 is handled in onActivityResult the same way as code 1.
     */
    public final void openAiCamera() {
        Intent intent = new Intent();
        intent.putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 2);
        ActivityNavigator.startActivityForResultWithIntent(this, AICameraActivity.class, intent, 5);
    }


    /**
     * A null intent, such as a result returned without data, is ignored. A non-empty name list
     * hides the type bar and shows the clear button. In either case the list switches to
     * foodAdapter in AI-scan mode and reloads, and page 1 of that mode posts the names.
     */
    public final void handleAiScanIntent(Intent intent) {
        if (intent != null) {
            aiKeyList = intent.getStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN");
            if (aiKeyList != null && aiKeyList.size() > 0) {
                LogUtils.log("aiKeyList size = " + aiKeyList.size());
                lyTypeBar.setVisibility(View.GONE);
                setClearButtonVisible(true);
            }
            searchType = SEARCH_TYPE_AI_SCAN;

            recycler.setAdapter(foodAdapter);

            refreshList();
        }
    }


    /**
     * Reads the tapped row from historyAdapter's current dataList. showHistoryList replaces the
     * adapter and calls this method again so the new adapter gets the listener.
     */
    public final void setHistoryItemListener() {
        historyAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.debug("###eatHistoryAdapter:onItemClick():position=" + position);

                if (historyAdapter == null) {
                    return;
                }

                selectedHistory = (EatHistory) historyAdapter.dataList.get(position);
                if (selectedHistory == null) {
                    return;
                }

                openFoodDetail(view, selectedHistory.getCode());
            }
        });
    }

    /**
     * Same pattern as setHistoryItemListener; showFavoriteList calls it again after each new
     * favoriteAdapter.
     */
    public final void setFavoriteItemListener() {
        favoriteAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.debug("###favoriteAdapter:onItemClick(): position=" + position);

                if (favoriteAdapter == null) {
                    return;
                }
                FavoriteFood selFavorite = (FavoriteFood) favoriteAdapter.dataList.get(position);
                if (selFavorite == null) {
                    return;
                }

                openFoodDetail(view, selFavorite.getCode());
            }
        });
    }

    /**
     * Creates a new layout manager on each call. The show methods call it again before attaching a
     * different adapter.
     */
    public final void initLayoutManager() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no EventBus event reaches the views after they are unbound
        // below.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(null);
            handler.removeMessages(Constant.GET_FOOD_LIST_SUCCESS);
            handler.removeMessages(Constant.GET_FOOD_LIST_FAIL);
            handler.removeMessages(4);
            handler.removeMessages(Constant.GET_FOOD_LIST_LODE_HINT);
            handler.removeMessages(1);
            handler.removeMessages(Constant.GET_FOOD_DETAIL_SUCCESS);
            handler.removeMessages(Constant.ADD_FOOD_PAIRING_SUCCESS);
            handler.removeMessages(Constant.ADD_FOOD_PAIRING_FAIL);
            // Removes every remaining message and callback of this handler.
            handler.removeCallbacksAndMessages(null);
            // The static field is cleared, so senders in this class see null from now on.
            handler = null;
        }

        // Nulls all bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Receives plain string events on the main thread. A panel dismissal reloads only the history
     * or favorite list. The favorite result events update the panel's favorite flag and icon only
     * while the panel is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action == null) {
            return;
        }

        LogUtils.debug("###onEvent(String action) action=" + action);
        if (action.equals("EVENT_STRING_OF_KEYBOARD_VIEW_DISMISS")) {
            if (searchType != SEARCH_TYPE_AUTO && searchType != SEARCH_TYPE_AI_SCAN) {
                refreshList();
            }
        } else if (action.equals("EVENT_STRING_OF_SET_FAVORITE_SUCCESS")) {
            if (layout_bottom != null) {
                if (layout_bottom.getVisibility() == View.VISIBLE) {
                    if (keyboardView != null) {
                        keyboardView.setFlagFavorite(true);
                        keyboardView.setFavoriteIcon(true);
                    }
                }
            }
        } else if (action.equals("EVENT_STRING_OF_SET_FAVORITE_FAILED")) {
            if (layout_bottom != null) {
                if (layout_bottom.getVisibility() == View.VISIBLE) {
                    if (keyboardView != null) {
                        keyboardView.setFlagFavorite(false);
                        keyboardView.setFavoriteIcon(false);
                    }
                }
            }
        }
    }

    /**
     * Runs for pull-to-refresh and for autoRefresh. It clears the no-more-data state, marks the
     * next result as a replacement (loadDirection 0) and empties the adapter of the current
     * source. It then requests page 1 with a fresh bound and scrolls to the top.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.setNoMoreData(false);

        loadDirection = 0;
        switch (searchType) {
            case SEARCH_TYPE_TASTED:
                if (historyAdapter != null) {
                    historyAdapter.release();
                }
                break;

            case SEARCH_TYPE_FAVORITE:
                if (favoriteAdapter != null) {
                    favoriteAdapter.release();
                }
                break;

            case SEARCH_TYPE_AUTO:
                if (foodAdapter != null) {
                    foodAdapter.release();
                }
                break;

            case SEARCH_TYPE_AI_SCAN:
                if (foodAdapter != null) {
                    foodAdapter.release();
                }
                break;

            default:
                break;
        }

        page = 1;
        totalPages = 1;
        requestData();

        if (recycler != null) {
            recycler.scrollToPosition(0);
        }
    }

    /**
     * Appends the next page with loadDirection 1. If page passes totalPages, requestData answers
     * with message 4 instead of a request; for example, page 3 of 3 becomes 4 and ends the list.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadDirection = 1;
        page++;
        requestData();
    }

    /**
     * Reloads go through the layout so its header and onRefresh run. onSearchTypeChanged calls
     * requestData directly when a refresh is already running.
     */
    public final void refreshList() {
        refresh.autoRefresh();
    }

    /**
     * Checks connectivity and the page range, then dispatches on searchType. AI-scan page 1 posts
     * the scanned names, while later AI-scan pages use the text search with the food name the scan
     * returned. History and favorites raise their active flag so their callbacks accept the reply.
     */
    public final void requestData() {
        // Without a connection, message 2 ends the refresh or load and shows the network toast.
        if (!NetworkUtils.isConnected(AddFoodActivity.this)) {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }

            return;
        }


        if (page > totalPages) {
            if (handler != null) {
                handler.sendEmptyMessage(4);
            }
            return;
        }

        switch (searchType) {
            case SEARCH_TYPE_AI_SCAN:
                aiScanFirst = false;
                if (page == 1) {
                    requestAiScanFoods();
                } else {
                    loadNextSearchPage();
                }
                break;

            case SEARCH_TYPE_AUTO:
                requestFoodSearch(page + "", keyword);
                break;

            case SEARCH_TYPE_FAVORITE:
                favoriteSearchActive = true;
                requestFavorites();
                break;

            case SEARCH_TYPE_TASTED:
                tastedSearchActive = true;
                requestEatHistory();
                break;

            default:
                LogUtils.debug("###requestData(): invalid searchType=" + searchType);
                break;
        }

    }

    /**
     * Posts the scanned names and fills the list from the reply. totalPages is reset to 1 first,
     * so a load-more before the reply arrives ends with message 4.
     */
    public final void requestAiScanFoods() {
        totalPages = 1;
        Map<String, String> params = new HashMap<>();
        String jsonStr = new Gson().toJson(aiKeyList);
        params.put("foodsName", jsonStr);
        LogUtils.log("jsonStr = " + jsonStr);
        NutritionApi.postRequestPlain(ApiUrls.AI_SCAN_FOODS, params, new JsonResponseCallback<AiScanListBean>(AiScanListBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.debug("###getAiScanRet()->onError(): e=" + e.toString());
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                finishRefreshing(false);
                resetListView();
            }

            @Override
            public void onResponse(AiScanListBean response, int id) {
                if (response == null || !response.isStatus()) {
                    String hint = String.valueOf(getResources().getText(R.string.loadFail));
                    ToastUtils.show(context, hint);
                    if (tvNetWork_error != null) {
                        tvNetWork_error.setText(hint);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefreshing(false);
                    resetListView();

                    return;
                }

                LogUtils.debug("###getAiScanRet()->onResponse(): response=" + response.toString());
                List<AiScanListBean.ObjBean.ListBean> list = response.getObj().getList();
                // When nothing is found, it shows the no-food hint and ends the refresh as a
                // success, but still puts the returned food name in the search box. This setText
                // is not inside suppressTextSearch, so the name also enters the debounced text
                // search.
                if (list == null || list.size() <= 0) {
                    String hint = String.valueOf(getResources().getText(R.string.search_no_food));
                    ToastUtils.show(context, hint);
                    if (tvNetWork_error != null) {
                        tvNetWork_error.setText(hint);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefreshing(true);
                    aiScanFirst = true;
                    keyword = response.getObj().getFoodName();
                    totalPages = 1;
                    if (edtSearch != null && !TextUtils.isEmpty(keyword)) {
                        edtSearch.setText(keyword);
                    }
                    resetListView();
                    return;
                }

                // The reply's page count becomes the bound. With totalPages 1 and page 1, the list
                // is marked complete at once.
                totalPages = response.getObj().getTotalPage();
                if (page >= totalPages) {
                    if (refresh != null) {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }

                showAiScanList(list);
                aiScanFirst = true;
                keyword = response.getObj().getFoodName();
                // setText runs the text watcher synchronously, so raising suppressTextSearch only
                // around this call keeps the name from starting a text search.
                if (edtSearch != null && !TextUtils.isEmpty(keyword)) {
                    suppressTextSearch = true;
                    edtSearch.setText(keyword);
                    suppressTextSearch = false;
                }
            }
        });
    }

    /**
     * Fetches a later AI-scan page through the text search, using keyword as set by
     * requestAiScanFoods. An out-of-range page ends both the load and the refresh without a
     * request.
     */
    public final void loadNextSearchPage() {
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        if (page < 1 || page > totalPages) {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
                refresh.finishRefresh();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("shrt_desc", keyword);

        searchRequest = NutritionApi.getFood(ApiUrls.FOOD_SEARCH, params, handler);
    }

    /**
     * Requests a page of 10 eaten foods. A reply is ignored once tastedSearchActive is false. An
     * empty page 1 shows the no-history hint, while an empty later page only marks the list
     * complete. totalPages is updated after the rows are shown.
     */
    public final void requestEatHistory() {
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", settingManager.getUid());
        params.put("pageNum", String.valueOf(page));
        // The page size of 10 must match the divisor used to compute totalPages below.
        params.put("pageSize", String.valueOf(10));
        NutritionApi.postRequestSimple(ApiUrls.EAT_HISTORY, params, new JsonResponseCallback<EatHistoryBean>(EatHistoryBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                if (!tastedSearchActive) {
                    return;
                }
                LogUtils.debug("###getEatHistory()->onError(): ");
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                finishRefreshing(false);
                resetListView();
            }

            @Override
            public void onResponse(EatHistoryBean response, int id) {
                if (!tastedSearchActive) {
                    return;
                }

                if (response == null || !response.isStatus()) {
                    String hint = String.valueOf(getResources().getText(R.string.loadFail));
                    ToastUtils.show(context, hint);
                    if (tvNetWork_error != null) {
                        tvNetWork_error.setText(hint);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefreshing(false);
                    resetListView();

                    return;
                }

                LogUtils.debug("###getEatHistory()->onResponse(): response=" + response.toString());
                List<EatHistoryBean.ObjBean.FoodListBean> list = response.getObj().getFoodList();
                if (list == null || list.size() <= 0) {
                    if (page <= 1) {
                        String hint = String.valueOf(getResources().getText(R.string.search_no_history_record));
                        ToastUtils.show(context, hint);
                        if (tvNetWork_error != null) {
                            tvNetWork_error.setText(hint);
                            tvNetWork_error.setVisibility(View.VISIBLE);
                        }
                        finishRefreshing(true);
                        resetListView();
                        return;
                    } else {
                        if (refresh != null) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }

                        return;
                    }
                }

                LogUtils.debug("###getEatHistory()->onResponse(): size=" + list.size());
                showHistoryList(list);
                int totalCount = response.getObj().getCount();
                // Floating-point division before ceil: 23 / 10.0 = 2.3, rounded up to 3 pages,
                // where integer division would give 2.
                totalPages = (int) Math.ceil(totalCount / 10.0);
            }
        });
    }

    /**
     * Same paging and gating as requestEatHistory, with favoriteSearchActive and the favorites
     * list. Here the toast for failure or an empty first page appears only while tvNetWork_error
     * is still bound.
     */
    public final void requestFavorites() {
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", settingManager.getUid());
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        NutritionApi.postRequestSimple(ApiUrls.FAVORITE_FOODS, params, new JsonResponseCallback<FavoriteBean>(FavoriteBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                if (!favoriteSearchActive) {
                    return;
                }
                LogUtils.debug("###getFavorite()->onError(): e=" + e.toString());
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                finishRefreshing(false);
                resetListView();
            }

            @Override
            public void onResponse(FavoriteBean response, int id) {
                if (!favoriteSearchActive) {
                    return;
                }
                if (response == null || !response.isStatus()) {
                    String hint = String.valueOf(getResources().getText(R.string.loadFail));
                    if (tvNetWork_error != null && !TextUtils.isEmpty(hint)) {
                        ToastUtils.show(context, hint);
                        tvNetWork_error.setText(hint);
                        tvNetWork_error.setVisibility(View.VISIBLE);
                    }
                    finishRefreshing(false);
                    resetListView();

                    return;
                }

                LogUtils.debug("###getFavorite()->onResponse(): response=" + response.toString());
                List<FavoriteBean.ObjBean.FoodListBean> list = response.getObj().getFoodList();
                if (list == null || list.size() <= 0) {
                    if (page <= 1) {
                        String hint = String.valueOf(getResources().getText(R.string.search_no_favorite_record));
                        if (tvNetWork_error != null && !TextUtils.isEmpty(hint)) {
                            ToastUtils.show(context, hint);
                            tvNetWork_error.setText(hint);
                            tvNetWork_error.setVisibility(View.VISIBLE);
                        }
                        finishRefreshing(true);
                        resetListView();
                        return;
                    } else {
                        if (refresh != null) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }

                        return;
                    }
                }

                showFavoriteList(list);
                int totalCount = response.getObj().getCount();
                // Same rounding as for history: 10 favorites give 1 page, and 11 give 2.
                totalPages = (int) Math.ceil(totalCount / 10.0);
            }
        });
    }

    /**
     * Text search for one page, with pageNo passed as a string. The reply reaches showSearchResult
     * through the handler's GET_FOOD_LIST_SUCCESS case.
     */
    public void requestFoodSearch(String pageNo, String name) {
        if (searchRequest != null) {
            searchRequest.cancel();
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("shrt_desc", name);

        searchRequest = NutritionApi.getFood(ApiUrls.FOOD_SEARCH, params, handler);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_add_food;
    }

    /**
     * Common end point for search and scan rows; a null list means failure. A non-empty list is
     * appended on load-more (loadDirection 1) or replaces the rows on refresh (0); with -1 the
     * adapter items stay as they were. An empty list shows the no-food hint and hides the list.
     */
    public final void showNutrientList(List<NutrientBo> list) {
        if (list == null) {
            tvNetWork_error.setText(getResources().getText(R.string.loadFail));
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefreshing(false);
            resetListView();

            return;
        }

        finishRefreshing(true);

        if (list.size() > 0) {
            tvNetWork_error.setVisibility(View.GONE);
            if (loadDirection == 1) {
                foodAdapter.appendItems(list);
            } else if (loadDirection == 0) {
                foodAdapter.setItems(list);
            }
            // The layout manager and adapter are set again, because a history or favorite adapter
            // may be attached to recycler at this point.
            initLayoutManager();
            recycler.setVisibility(View.VISIBLE);
            recycler.setAdapter(foodAdapter);
            foodAdapter.notifyDataSetChanged();
        } else {
            tvNetWork_error.setText(context.getResources().getText(R.string.search_no_food));
            tvNetWork_error.setVisibility(View.VISIBLE);
            resetListView();
        }
    }

    /**
     * 展示history list
     */
    public final void showHistoryList(List<EatHistoryBean.ObjBean.FoodListBean> list) {
        // A null list, or a view that is already unbound, ends the refresh as failed and empties
        // the list.
        if (list == null || tvNetWork_error == null) {
            LogUtils.debug("###loadHistoryData(): foodList == null or tvNetWork_error == null");
            finishRefreshing(false);
            resetListView();

            return;
        }

        if (list.size() > 0) {
            // Rows are cleared on page 1 or during a pull-to-refresh. A load-more appends to the
            // rows already held in historyList.
            if (page <= 1 || refresh.getState() == RefreshState.Refreshing) {
                historyList.clear();
            }

            // Each non-null row is copied into an EatHistory; null rows are skipped.
            for (int i = 0; i < list.size(); i++) {
                EatHistory history = new EatHistory();
                EatHistoryBean.ObjBean.FoodListBean item = list.get(i);

                if (item != null) {
                    history.setTfpId(item.getTfpId());
                    history.setFoodId(item.getFoodId());
                    history.setName(item.getName());
                    history.setCode(item.getCode());
                    history.setWeight(item.getWeight());
                    history.setCalory(item.getCalory());
                    history.setThumbImageUrl(item.getThumbImageUrl());
                    history.setHealthLight(item.getHealthLight());
                    history.setEatWeight(item.getEatWeight());
                    history.setEatCalory(item.getEatCalory());
                    history.setUnit(item.getUnit());
                    historyList.add(history);

                    LogUtils.log("EatHistoryBean.ObjBean.FoodListBean = " + item.toString());
                }

            }

            recycler.setVisibility(View.VISIBLE);
            recycler.removeAllViews();
            initLayoutManager();
            // A new adapter over the same historyList. The click listener belongs to the adapter
            // object, so it is attached again.
            historyAdapter = new EatHistoryAdapter(context, historyList);
            setHistoryItemListener();
            recycler.setAdapter(historyAdapter);
            tvNetWork_error.setVisibility(View.GONE);
            finishRefreshing(true);
        } else {
            String hint = String.valueOf(getResources().getText(R.string.search_no_history_record));
            ToastUtils.show(context, hint);
            tvNetWork_error.setText(hint);
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefreshing(true);
            resetListView();
        }
    }

    /**
     * 展示favorite list
     */
    public final void showFavoriteList(List<FavoriteBean.ObjBean.FoodListBean> list) {
        // A null list, or a view that is already unbound, ends the refresh as failed and empties
        // the list.
        if (list == null || tvNetWork_error == null) {
            LogUtils.debug("###loadFavoriteData(): foodList == null or tvNetWork_error == null");
            finishRefreshing(false);
            resetListView();

            return;
        }

        if (list.size() > 0) {
            // As with the history list, page 1 also clears the rows, even when no pull-to-refresh
            // is in progress.
            if (page <= 1 || refresh.getState() == RefreshState.Refreshing) {
                favoriteList.clear();
            }

            for (int i = 0; i < list.size(); i++) {
                FavoriteFood favorite = new FavoriteFood();
                FavoriteBean.ObjBean.FoodListBean item = list.get(i);
                // Each non-null row is copied into a FavoriteFood; null rows are skipped.
                if (item != null) {
                    favorite.setFoodId(item.getFoodId());
                    favorite.setName(item.getName());
                    favorite.setCode(item.getCode());
                    favorite.setWeight(item.getWeight());
                    favorite.setCalory(item.getCalory());
                    favorite.setThumbImageUrl(item.getThumbImageUrl());
                    favorite.setHealthLight(item.getHealthLight());
                    favorite.setCollectionStatus(item.getCollectionStatus());
                    favoriteList.add(favorite);
                }
            }

            recycler.setVisibility(View.VISIBLE);
            recycler.removeAllViews();
            initLayoutManager();
            // A new adapter over the same favoriteList, with its listener attached again.
            favoriteAdapter = new FavoriteAdapter(context, favoriteList);
            setFavoriteItemListener();
            recycler.setAdapter(favoriteAdapter);
            tvNetWork_error.setVisibility(View.GONE);
            finishRefreshing(true);
        } else {
            String hint = String.valueOf(getResources().getText(R.string.search_no_favorite_record));
            ToastUtils.show(context, hint);
            tvNetWork_error.setText(hint);
            tvNetWork_error.setVisibility(View.VISIBLE);
            finishRefreshing(true);
            resetListView();
        }
    }


    /**
     * Converts scan rows to NutrientBo: code, description, edible weight, kcal (stored as both
     * energy and ash), image and health light. Every other nutrient field is set to an empty
     * string. Float.valueOf throws if the edible value is not a number.
     */
    public final void showAiScanList(List<AiScanListBean.ObjBean.ListBean> list) {
        if (list == null || tvNetWork_error == null) {
            LogUtils.debug("###loadAiScanData(): foodList == null or tvNetWork_error == null");
            finishRefreshing(false);
            resetListView();

            return;
        }

        List<NutrientBo> nutrientList = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NutrientBo nutrientBo = new NutrientBo();
                AiScanListBean.ObjBean.ListBean aiScanItem = list.get(i);
                if (aiScanItem != null) {
                    nutrientBo.setNutrientNo(aiScanItem.getCode());
                    nutrientBo.setNutrientDesc(aiScanItem.getShrt_desc());
                    nutrientBo.setFoodWeight(Float.valueOf(aiScanItem.getEndible()));
                    nutrientBo.setNutrientEnerg(aiScanItem.getEnerg_kcal());
                    nutrientBo.setNutrientAsh(aiScanItem.getEnerg_kcal());
                    nutrientBo.setFoodUrl(aiScanItem.getThumb_image_url());
                    nutrientBo.setHealthLight(aiScanItem.getHealthLight());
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

                    nutrientList.add(nutrientBo);
                }
            }
        }

        // If every row was null, the list is empty and the no-food hint appears.
        showNutrientList(nutrientList);
    }


    /**
     * Takes totalPages from the reply and marks the list complete once page has reached it, then
     * maps each row to a NutrientBo with its values turned into strings. A reply without obj
     * reaches showNutrientList as an empty list, so it shows the no-food hint rather than the
     * load-fail text.
     */
    public final void showSearchResult(FoodBean foodBean) {
        if (tvNetWork_error == null) {
            resetListView();
            return;
        }
        List<NutrientBo> list = new ArrayList<>();

        if (foodBean != null && foodBean.getObj() != null) {
            totalPages = foodBean.getObj().getTotalPage();
            if (page >= totalPages) {
                if (refresh != null) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
            List<FoodBean.ObjBean.ListBean> items = foodBean.getObj().getList();

            if (items == null || items.isEmpty()) {
                showNutrientList(list);
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                FoodBean.ObjBean.ListBean item = items.get(i);
                NutrientBo nutrientBo = new NutrientBo();
                nutrientBo.setFoodUrl(item.getThumb_image_url());
                nutrientBo.setNutrientNo(item.getCode() + "");
                // Float.parseFloat throws NumberFormatException on a non-numeric edible value and
                // NullPointerException on null.
                nutrientBo.setFoodWeight(Float.parseFloat(item.getEndible()));
                nutrientBo.setNutrientEnerg(item.getEnerg_kcal());
                nutrientBo.setNutrientDesc(item.getShrt_desc());
                nutrientBo.setNutrientAsh(item.getEnerg_kcal());
                nutrientBo.setNutrientFiberTD(item.getProtein() + "");
                nutrientBo.setNutrientSugarTot(item.getFat() + "");
                nutrientBo.setNutrientCalcium(item.getCho() + "");
                nutrientBo.setNutrientIron(item.getDietary_fiber() + "");
                nutrientBo.setNutrientMagnesium(item.getCholesTrl() + "");
                nutrientBo.setNutrientPotassium(item.getVitamin_a() + "");
                nutrientBo.setNutrientVitB6(item.getCa() + "");
                nutrientBo.setNutrientPhosphorus(item.getAsh() + "");
                nutrientBo.setNutrientSodium(item.getCarotene() + "");
                nutrientBo.setNutrientZinc(item.getRetinol() + "");
                nutrientBo.setNutrientCopper(item.getThiamin() + "");
                nutrientBo.setNutrientManganese(item.getRiboflav() + "");
                nutrientBo.setNutrientSelenium(item.getNiacin() + "");
                nutrientBo.setNutrientVitc(item.getVitamin_c() + "");
                nutrientBo.setNutrientThiamin(item.getVitamin_a() + "");
                nutrientBo.setNutrientRiboflavin(item.getVitamin_e_a() + "");
                nutrientBo.setNutrientNiacin(item.getVitamin_e_b() + "");
                nutrientBo.setNutrientPantoAcid(item.getVitamin_e_c() + "");
                nutrientBo.setNutrientFolateTot(item.getP() + "");
                nutrientBo.setNutrientFolicAcid(item.getK() + "");
                nutrientBo.setNutrientFoodFolate(item.getNa() + "");
                nutrientBo.setNutrientFolateDfe(item.getMg() + "");
                nutrientBo.setNutrientCholineTot(item.getFe() + "");
                nutrientBo.setNutrientVitB12(item.getZn() + "");
                nutrientBo.setNutrientVitAiu(item.getSe() + "");
                nutrientBo.setNutrientVitArae(item.getCu() + "");
                nutrientBo.setNutrientRetinol(item.getRetinol() + "");
                nutrientBo.setHealthLight(item.getHealthLight());
                list.add(nutrientBo);
            }
        }

        showNutrientList(list);
    }

    /**
     * Empty codes are skipped. The reply reaches bindFoodDetail through the
     * GET_FOOD_DETAIL_SUCCESS message.
     */
    public final void requestFoodDetail(String code) {
        if (!TextUtils.isEmpty(code)) {
            Map<String, String> params = new HashMap<>();
            params.put("code", code);
            params.put("userInfoId", settingManager.getUid());
            NutritionApi.getFoodDetail(ApiUrls.FOOD_DETAIL, params, handler);
        }
    }

    /**
     * Does not check the code, and needs selectedNutrient to be set, which the row click does just
     * before calling it.
     */
    public final void requestSelectedFoodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("code", selectedNutrient.getNutrientNo());
        params.put("userInfoId", settingManager.getUid());
        NutritionApi.getFoodDetail(ApiUrls.FOOD_DETAIL, params, handler);
    }

    /**
     * Fills the bottom panel with the detail and makes the panel visible. Detail codes are
     * compared only when selectedHistory is set, and the detail's code must then be non-null
     * because equals is called on it.
     */
    public final void bindFoodDetail(FoodDetailBean foodDetail) {
        if (foodDetail == null || foodDetail.getObj() == null) {
            return;
        }

        if (keyboardView == null) {
            return;
        }

        LogUtils.debug("###bindFoodsDetail():collectionStatus=" + foodDetail.getObj().getCollectionStatus());

        if (selectedHistory != null && foodDetail.getObj().getCode().equals(selectedHistory.getCode())) {
            keyboardView.showFoodDetail(foodDetail, selectedHistory);
        } else {
            keyboardView.showFoodDetail(foodDetail, null);
        }

        if (layout_bottom != null && layout_bottom.getVisibility() != View.VISIBLE) {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        keyboardView.refreshFavoriteIcon();
    }

    /**
     * Shows the panel at once while the detail request runs, and bindFoodDetail fills it when the
     * reply arrives. view must be a row that contains R.id.iv_food, which becomes the fly
     * animation's image.
     */
    public final void openFoodDetail(View view, String code) {
        resetState();
        requestFoodDetail(code);

        foodImage = (ImageView) view.findViewById(R.id.iv_food);
        layout_bottom.setVisibility(View.VISIBLE);
    }


    /**
     * Re-checks the radio for the current list type; text search and AI scan leave the radios
     * unchanged. finishRefreshing calls this every time.
     */
    public final void updateRadioState() {
        LogUtils.debug("###updateRdoState(): searchType=" + searchType);
        switch (searchType) {
            case SEARCH_TYPE_TASTED:
                if (rdoTasted != null) {
                    rdoTasted.setChecked(true);
                }
                break;

            case SEARCH_TYPE_FAVORITE:
                if (rdoTasted != null) {
                    rdoFavorite.setChecked(true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                // Refresh events are posted only when something was added on this screen.
                if (cartCount > 0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                resetState();
                finish();
                break;

            case R.id.layout_bottom:
                keyboardView.dismissKeyboard();
                break;

            case R.id.rl_right_1:
                // Opens FoodPlanActivity with a copy of the plan fields when EventBusHelper does
                // not list it; otherwise posts DELETE_ONE_FOOD_SPORT_DATA. In both cases
                // onBackPressed below posts both events again, because cartCount > 0.
                if (cartCount > 0) {
                    if (!EventBusHelper.getInstance().containsActivity(FoodPlanActivity.class)) {
                        Intent intent = new Intent(this, FoodPlanActivity.class);
                        LoseWeightBean data = new LoseWeightBean();
                        data.setObj(new LoseWeightBean.ObjBean());
                        if (planInfo != null) {
                            String tspId = planInfo.getTspId();
                            data.getObj().setTspId(tspId);

                            int cycleDay = planInfo.getCycleDay();
                            data.getObj().setCycleDay(cycleDay);

                            double targetWeightKg = planInfo.getTargetWeightKg();
                            data.getObj().setTargetWeightKg(targetWeightKg);

                            double weightKg = planInfo.getWeightKg();
                            data.getObj().setWeightKg(weightKg);

                            intent.putExtra("PARAMS_LOSE_INFO", data.getObj());
                        }
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    onBackPressed();

                } else {
                    ToastUtils.show(this, "请先添加食物!");
                }

                break;
        }
    }


    /**
     * Called for the panel's dismiss callback and by the back key; it only hides the container.
     */
    @Override
    public void onDismiss() {
        layout_bottom.setVisibility(View.GONE);
    }

    // The back key closes the food panel before leaving the page
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layout_bottom.getVisibility() == View.VISIBLE) {
                    onDismiss();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // The events are posted after super has started finishing the activity; subscribers still
        // receive them.
        super.onBackPressed();
        if (cartCount > 0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    public void cancel(View view) {
    }

    /**
     * Ends whichever operation is running: Refreshing ends the refresh and Loading ends the
     * load-more, with success deciding the result shown; other states are left alone. The layout
     * is made visible and the radios are re-synced in every case.
     */
    public final void finishRefreshing(boolean success) {
        if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);

            switch (refresh.getState()) {
                case None:

                    break;

                case PullDownToRefresh:

                    break;

                case Refreshing:
                    refresh.finishRefresh(success);
                    break;

                case Loading:
                    refresh.finishLoadMore(success);
                    break;

                case ReleaseToRefresh:

                    break;

                case PullDownCanceled:

                    break;

                case ReleaseToLoad:

                    break;

                case LoadFinish:

                    break;

                default:
                    break;
            }
        }

        updateRadioState();
    }

    public final void resetState() {
    }

    /**
     * Panel confirmation; num becomes the type argument of addFoodToDiet.
     */
    @Override
    public void onFoodConfirmed(View v, int num, float weight, String unit, String code) {
        addFoodToDiet(weight, code, num, unit);
    }

    /**
     * Both scan screens report through handleAiScanIntent. resultCode is not read; only the data
     * intent matters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                handleAiScanIntent(data);
                break;

            case 5:
                // Falls through to default, which does nothing more.
                handleAiScanIntent(data);

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties the adapter of the current source and attaches it again, ends both refresh and
     * load-more, then hides the recycler. Callers set the hint in tvNetWork_error themselves.
     */
    public final void resetListView() {
        resetState();
        if (recycler == null) {
            return;
        }
        recycler.removeAllViews();
        switch (searchType) {
            case SEARCH_TYPE_TASTED:
                if (historyAdapter != null) {
                    historyAdapter.release();
                }
                recycler.setAdapter(historyAdapter);
                break;

            case SEARCH_TYPE_FAVORITE:
                if (favoriteAdapter != null) {
                    favoriteAdapter.release();
                }
                recycler.setAdapter(favoriteAdapter);

                break;

            case SEARCH_TYPE_AUTO:
                if (foodAdapter != null) {
                    foodAdapter.release();
                }
                recycler.setAdapter(foodAdapter);
                break;

            case SEARCH_TYPE_AI_SCAN:
                if (foodAdapter != null) {
                    foodAdapter.release();
                }
                recycler.setAdapter(foodAdapter);
                break;
            // Any unknown type falls back to foodAdapter.
            default:
                if (foodAdapter != null) {
                    foodAdapter.release();
                }
                recycler.setAdapter(foodAdapter);
                break;
        }

        if (refresh != null) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

        recycler.setVisibility(View.GONE);
    }

    @Override
    public void onShoppingClick() {
        // Opens the shop page at the URL stored in UserPrefs.
        ShopRouter.openShopWithTitle(this, UserPrefs.getInstance().getShoppingUrl(), true);
    }

    /**
     * Switches between the history and favorite lists when a radio is checked. While a refresh or
     * load is running, requests under requestTag are cancelled and both active flags are lowered.
     * A late history reply is therefore dropped after favorites are chosen, because requestData
     * then raises only the favorite flag.
     */
    public final void onSearchTypeChanged(int checkedId) {
        if (refresh.getState() != RefreshState.None) {
            NutritionApi.cancelRequest(requestTag);
            if (tastedSearchActive) {
                tastedSearchActive = false;
            }
            if (favoriteSearchActive) {
                favoriteSearchActive = false;
            }
        }

        switch (checkedId) {
            case R.id.rdoTasted:
                searchType = SEARCH_TYPE_TASTED;
                break;

            case R.id.rdoFavorite:
                searchType = SEARCH_TYPE_FAVORITE;
                break;

            default:
                searchType = SEARCH_TYPE_AUTO;
                break;
        }

        // When idle, the layout's refresh is started. When busy, page and bound are reset and
        // requestData is called directly.
        if (refresh.getState() == RefreshState.None) {
            refreshList();
        } else {
            page = 1;
            totalPages = 1;
            requestData();
        }


    }


}
