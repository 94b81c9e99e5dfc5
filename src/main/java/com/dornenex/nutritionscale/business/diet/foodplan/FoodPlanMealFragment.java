/*
 * Shows the foods planned for one meal time and builds an AddFoodBean from them. onCreateView
 * binds the views, registers with EventBus and creates a FoodPlanMealHandler. It then either
 * parses the cached plan JSON or asks NutritionApi for a plan, passing the handler along. The
 * handler sends a success message to loadFoodData and a fail message to a view reset. A
 * FoodRecommendBean event that matches this meal time requests the plan again. onDestroy
 * unregisters, unbinds the views and drops queued messages, so any late result finds pbLoad null
 * and changes nothing.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodPlanAdapter;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.NutritionApi;
import org.greenrobot.eventbus.Subscribe;

public class FoodPlanMealFragment extends BaseFragment {

    public static final String ARG_PARAM = "mMealTime";
    /**
     * Meal time of this instance, read from the arguments. It stays null when there are no
     * arguments, and a null value then matches no event in onEvent.
     */
    public String mMealTime;
    /**
     * Each instance has its own handler; onDestroy sets it to null.
     */
    public FoodPlanMealHandler mHandler;

    @Bind(R.id.oRVFood)
    public RecyclerView oRVFood;
    @Bind(R.id.pbLoad)
    public ProgressBar pbLoad;
    @Bind(R.id.tvFoodAdvice)
    public TextView tvAdvice;
    /**
     * Created from the first non-empty plan and reused afterwards through updateData.
     */
    public FoodPlanAdapter foodPlanAdapter;
    //cal
    public double kcalCount = 0;
    /**
     * loadFoodData rebuilds this from each non-empty plan. It also resets kcalCount and sums it
     * over the same foods. An empty plan leaves both as they were.
     */
    public AddFoodBean addFoodBean = null;
    public double bmr;

    public FoodPlanMealFragment() {
    }

    /**
     * Puts the meal time into the arguments Bundle rather than a field, because the framework
     * restores arguments when it recreates the fragment.
     */
    public static FoodPlanMealFragment newInstance(String param) {
        FoodPlanMealFragment fragment = new FoodPlanMealFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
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
        // onCreateView can run again on the same instance, while unregistering happens only in
        // onDestroy. The check avoids a second register, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {
        } else {
            EventBus.getDefault().register(this);
        }
        // Must be created before initComp, because the request started there passes mHandler to
        // NutritionApi.
        mHandler = new FoodPlanMealHandler(this);
        bmr = HomeFragment.bmrValue;
        //initi comp
        initComp();
        return view;
    }

    @Override
    public void onDestroy() {
        //unregister
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mHandler != null) {
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_SUCCESS);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_FAIL);
            // Passing null removes every queued callback and message, which already covers the two
            // codes removed just above.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 监听事件
     *
     * @param foodRecommendBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FoodRecommendBean foodRecommendBean) {
        if (foodRecommendBean != null) {
            // Every registered instance receives each posted FoodRecommendBean, so this one
            // reloads only when both the tag and its own meal time match.
            if (foodRecommendBean.getTag().equals("FOOD_PLAN_MEAL")) {
                if (foodRecommendBean.getMealTime().equals(mMealTime)) {
                    getFoodPlan(foodRecommendBean.getCaloryValue(), mMealTime, true);
                }
            }
        }
    }

    private void initComp() {
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);//reset full view
        // The cached plan is stored as JSON under one fixed key. When it is present it is shown at
        // once and no request is made.
        String foodStr = CacheManager.getInstance(getContext()).getString("FOOD_RECOMMEND_MEAL");
        if (!TextUtils.isEmpty(foodStr)) {
            //load cache data
            FoodPlanBean bean = new Gson().fromJson(foodStr, FoodPlanBean.class);
            loadFoodData(bean, this);
        } else {
            //no cached data, request the plan
            getFoodPlan(HomeFragment.bmrValue, mMealTime, false);
        }
    }

    /**
     * Shows only the progress bar until the handler reports back. isUseOwn is false for the
     * start-up request and true for event requests. The result arrives only through mHandler.
     */
    private void getFoodPlan(int bmrValue, String mealTime, boolean isUseOwn) {
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);
        String bmrStr = "" + HomeFragment.bmrValue;
        NutritionApi.fetchFoodPlan(getContext(),
                mealTime, settingManager, "" + bmrStr, bmrStr, isUseOwn, mHandler);
    }

    private void loadFoodData(FoodPlanBean result, FoodPlanMealFragment fragment) {
        // Returns when onDestroy has unbound the views. A plan that is null or has no obj still
        // clears the progress state first and keeps the old list.
        if (fragment.pbLoad == null) {
            return;
        }
        fragment.pbLoad.setVisibility(View.GONE);
        fragment.oRVFood.setVisibility(View.VISIBLE);
        fragment.tvAdvice.setVisibility(View.VISIBLE);
        if (result == null) {
            return;
        }
        FoodPlanBean.ObjBean objBean = result.getObj();
        if (objBean == null) {
            return;
        }
        // A missing or empty food list changes nothing further, so the previous list, advice text
        // and addFoodBean stay.
        if (objBean.getBooheeFoods() != null && !objBean.getBooheeFoods().isEmpty()) {
            //1.自动生成添加食物bean
            fragment.addFoodBean = new AddFoodBean();
            // The uid must be numeric text, because Long.parseLong throws on anything else.
            fragment.addFoodBean.setAccountUid(Long.parseLong(fragment.settingManager.getUid()));
            fragment.addFoodBean.setCreateAccount(fragment.settingManager.getAccount());
            List<AddFoodBean.FoodsBean> foodsBeanList = new ArrayList<>();
            AddFoodBean.FoodsBean foodsBean = null;
            FoodPlanBean.ObjBean.BooheeFoodsBean foodsBeanNet = null;
            // Reset before summing so that repeated loads don't add up; foods of 120 and 80
            // calories give a kcalCount of 200.
            fragment.kcalCount = 0;
            for (int i = 0; i < objBean.getBooheeFoods().size(); i++) {
                foodsBeanNet = objBean.getBooheeFoods().get(i);
                fragment.kcalCount += foodsBeanNet.getCalorie();
                foodsBean = new AddFoodBean.FoodsBean();
                foodsBean.setCode(foodsBeanNet.getCode());
                foodsBean.setDietNumber(foodsBeanNet.getDietNumber());
                // The weight text may end in "克": "150克" becomes 150.0 and an empty string becomes
                // 0, and so does any other non-numeric text.
                String foodWeight = foodsBeanNet.getDietWeight();
                double weight = 0;
                if (!TextUtils.isEmpty(foodWeight)) {
                    if (foodWeight.contains("克")) {
                        foodWeight = foodWeight.replace("克", "");
                    }
                    try {
                        weight = Double.parseDouble(foodWeight);
                    } catch (NumberFormatException e) {
                        weight = 0;
                    }
                }
                foodsBean.setWeight(weight);
                foodsBean.setUnit(foodsBeanNet.getUnit());
                foodsBeanList.add(foodsBean);
            }
            fragment.addFoodBean.setFoods(foodsBeanList);
            //2.已转化
            if ("4".equals(mMealTime)) {
                fragment.tvAdvice.setVisibility(View.INVISIBLE);
            } else {
                fragment.tvAdvice.setText("建议不超过" + String.format(Locale.UK, "%.1f", fragment.bmr * 0.15) + "千卡");
            }
            if (fragment.foodPlanAdapter == null) {
                fragment.foodPlanAdapter = new FoodPlanAdapter(getContext(), objBean.getBooheeFoods());
                fragment.oRVFood.setAdapter(fragment.foodPlanAdapter);
            } else {
                fragment.foodPlanAdapter.updateData(objBean.getBooheeFoods());
            }
        }
    }


    /**
     * Static and holding only a weak reference, so queued messages don't keep a destroyed fragment
     * in memory. It is built in onCreateView, so the no-argument Handler constructor ties it to
     * the main looper, where view changes are allowed.
     */
    public static class FoodPlanMealHandler extends Handler {

        public WeakReference<FoodPlanMealFragment> fragmentRef;

        public FoodPlanMealHandler(FoodPlanMealFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanMealFragment fragment = fragmentRef.get();
            // Drops the message when the fragment is gone, or when its activity is finishing.
            if (fragment != null && (fragment.getActivity() == null || !fragment.getActivity().isFinishing())) {
                switch (msg.what) {
                    // A success message with a null obj is ignored and leaves the progress bar
                    // showing.
                    case Constant.GET_FOOD_PLAN_SUCCESS:
                        Object result = msg.obj;
                        if (result != null) {
                            FoodPlanBean bean = (FoodPlanBean) result;
                            fragment.loadFoodData(bean, fragment);
                        }
                        break;
                    // Failure hides the progress bar and the advice but shows the list again with
                    // whatever it held before.
                    case Constant.GET_FOOD_PLAN_FAIL:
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
}
