/*
 * Shows a recommended food list for one meal time and turns it into an AddFoodBean. onCreateView
 * binds the views, subscribes to EventBus and creates the PreviewHandler. It then calls initComp,
 * which shows the plan cached under FOOD_RECOMMEND_BREAKFAST or starts a DataTask request that is
 * handed mHandler. The handler turns codes 1088 and 1089 into loadFoodData or a failure layout,
 * and a matching FoodRecommendBean event starts a new request. onDestroy releases the
 * subscription, the bound views and any queued messages.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodPlanAdapter;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.ACache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐早餐界面
 *
 */
public class FoodPlanBreakfastFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the meal time under and onCreate reads it back from.
     */
    private static final String ARG_PARAM = "mMealTime";

    @Bind(R.id.oRVFood)
    RecyclerView oRVFood;

    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;

    @Bind(R.id.tvFoodAdvice)
    TextView tvAdvice;

    private FoodPlanAdapter foodPlanAdapter;

    /**
     * Sum of calories over every food that has loaded. loadFoodData only adds to it, so loading a
     * 300 and 200 kcal plan twice leaves 1000.
     */
    private double kcalCount = 0;

    /**
     * Rebuilt from the latest plan with at least one food, and null until such a plan loads.
     */
    public AddFoodBean addFoodBean = null;

    private int bmr;
    private String mSuggest;

    private String mMealTime;

    /**
     * Stores the suggestion for loadFoodData and shows it at once when the views are bound. A null
     * or empty suggestion is stored but leaves the text unchanged.
     */
    public void setSuggest(String suggest) {
        mSuggest = suggest;
        if (tvAdvice != null) {
            if (!TextUtils.isEmpty(suggest)) {
                tvAdvice.setText(suggest);
            }
        }

    }

    public FoodPlanBreakfastFragment() {
        // Required empty public constructor
    }

    /**
     * The meal time goes into the arguments so the framework can restore it when it recreates the
     * fragment through the empty constructor.
     */
    public static FoodPlanBreakfastFragment newInstance(String mealtime) {
        FoodPlanBreakfastFragment fragment = new FoodPlanBreakfastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, mealtime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);

        // onCreateView can run again for the same instance, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each instance owns its handler, so replies go to the fragment that made the request.
        mHandler = new PreviewHandler(this);
        bmr = Home2Fragment.bmrValue;
        initComp();
        return view;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

        if (mHandler != null) {
            mHandler.removeMessages(1088);
            mHandler.removeMessages(1089);
            // Passing null clears every pending message and runnable on this handler.
            mHandler.removeCallbacksAndMessages(null);
            // This field belongs to this instance, so clearing it leaves other instances untouched.
            mHandler = null;
        }
        super.onDestroy();
    }

    private void initComp() {
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);

        // A non-empty cached JSON plan is parsed and shown with no request. An empty or missing
        // entry requests one with isHttpsPost false.
        String result = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_BREAKFAST");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            loadFoodData(gson.fromJson(result, FoodPlanBean.class), this);

        } else {
            this.getFoodPlan(Home2Fragment.bmrValue, mMealTime, false);
        }

    }

    /**
     * Delivered on the main thread, so it may touch views. Only events tagged FOOD_PLAN_BREAKFAST
     * whose meal time equals mMealTime reload, and they request with isHttpsPost true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean foodRecommendBean) {
        if (foodRecommendBean != null && foodRecommendBean.getTag().equals("FOOD_PLAN_BREAKFAST")) {
            if (foodRecommendBean.getMealTime().equals(mMealTime)) {
                getFoodPlan(foodRecommendBean.getCaloryValue(), this.mMealTime, true);
            }
        }


    }

    /**
     * Shows the progress bar and hides the list and advice until a reply restores them. Both
     * calorie strings come from Home2Fragment.bmrValue at call time, so 1800 becomes "1800".
     */
    private void getFoodPlan(final int mBMRValue, final String mealTime, boolean isHttpsPost) {
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);


        String currentCalory = Home2Fragment.bmrValue + "";
        DataTask.getFoodPlan(this.getContext(), mealTime, settingManager, currentCalory + "", Home2Fragment.bmrValue + "", isHttpsPost, mHandler);


    }

    /**
     * Returns early once the views are unbound. Only a plan with a non-empty food list replaces
     * addFoodBean and the adapter data; a null bean, a null obj or an empty list leaves the
     * previous list and bean in place.
     */
    private void loadFoodData(FoodPlanBean foodPlanBean, final FoodPlanBreakfastFragment fragment) {
        if (fragment.pbLoad == null) {
            return;
        }
        fragment.pbLoad.setVisibility(View.GONE);
        fragment.oRVFood.setVisibility(View.VISIBLE);
        fragment.tvAdvice.setVisibility(View.VISIBLE);

        if (foodPlanBean != null) {

            FoodPlanBean.ObjBean objBean = foodPlanBean.getObj();
            if (objBean != null) {
                if (objBean.getBooheeFoods() != null && !objBean.getBooheeFoods().isEmpty()) {
                    fragment.addFoodBean = new AddFoodBean();
                    // The stored uid must be a decimal number string, or Long.parseLong throws
                    // NumberFormatException.
                    fragment.addFoodBean.setAccountUid(Long.parseLong(fragment.settingManager.getUid()));
                    fragment.addFoodBean.setCreateAccount(fragment.settingManager.getPhoneNumber());
                    List<AddFoodBean.FoodsBean> foodsBeen = new ArrayList<>();
                    for (int j = 0; j < objBean.getBooheeFoods().size(); j++) {
                        FoodPlanBean.ObjBean.BooheeFoodsBean booheeFoodsBean = objBean.getBooheeFoods().get(j);
                        fragment.kcalCount += booheeFoodsBean.getCalorie();
                        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
                        foodsBean.setCode(booheeFoodsBean.getCode());
                        foodsBean.setDietNumber(booheeFoodsBean.getDietNumber());
                        // The gram character is stripped before parsing, so "150克" gives 150.0. A
                        // null or empty weight stays 0, and other non-numeric text makes
                        // parseDouble throw.
                        double weight = 0;
                        String wei = booheeFoodsBean.getDietWeight();
                        if (!TextUtils.isEmpty(wei)) {
                            if (wei.contains("克")) {
                                wei = wei.replace("克", "");
                            }
                            weight = Double.parseDouble(wei);
                        }
                        foodsBean.setWeight(weight);
                        foodsBean.setUnit(booheeFoodsBean.getUnit());
                        foodsBeen.add(foodsBean);
                    }
                    fragment.addFoodBean.setFoods(foodsBeen);
                    if (!TextUtils.isEmpty(mSuggest)) {
                        fragment.tvAdvice.setText(mSuggest);
                    }
                    // The adapter is created once, and later loads only swap its data.
                    if (fragment.foodPlanAdapter == null) {
                        fragment.foodPlanAdapter = new FoodPlanAdapter(getContext(), objBean.getBooheeFoods());
                        fragment.oRVFood.setAdapter(fragment.foodPlanAdapter);
                    } else {
                        fragment.foodPlanAdapter.setData(objBean.getBooheeFoods());
                    }
                }
            }
        }
    }

    private PreviewHandler mHandler;

    /**
     * Being static, it holds no hidden reference to the fragment, and the WeakReference keeps a
     * queued message from keeping the fragment reachable.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<FoodPlanBreakfastFragment> ref;

        PreviewHandler(FoodPlanBreakfastFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanBreakfastFragment fragment = ref.get();
            //fragment已回收或activity正在结束时不处理
            if (fragment == null || (fragment.getActivity() != null && fragment.getActivity().isFinishing())) {
                return;
            }

            // Code 1088 expects a FoodPlanBean in msg.obj and ignores a null obj. Code 1089 shows
            // the list again but keeps the advice hidden, and any other code does nothing.
            switch (msg.what) {

                //推荐食物加载成功
                case 1088:
                    if (msg.obj != null) {
                        FoodPlanBean foodPlanBean = (FoodPlanBean) msg.obj;
                        fragment.loadFoodData(foodPlanBean, fragment);
                    }

                    break;
                //推荐食物加载失败
                case 1089:
                    // pbLoad is null once the views are unbound, and then the failure reply is
                    // ignored.
                    if (fragment.pbLoad == null) {
                        return;
                    }
                    fragment.pbLoad.setVisibility(View.GONE);
                    fragment.oRVFood.setVisibility(View.VISIBLE);
                    fragment.tvAdvice.setVisibility(View.GONE);

                    break;

            }

        }

    }

}
