/*
 * Shows a recommended food list for one meal time and builds an AddFoodBean from the listed foods,
 * summing their calories. newInstance puts the meal-time code into the arguments, onCreate copies
 * it to mMealTime, and onCreateView binds the views, registers for EventBus events, creates the
 * message handler and calls initComp. initComp either parses a cached plan stored under a fixed
 * key or starts a request through NutritionApi, whose outcome arrives as success or fail messages
 * on the handler. A matching FoodRecommendBean event starts a new request with the update flag
 * set, and setSuggest supplies the advice text at any time.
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheManager;
import unnamed.NutritionApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoodPlanBreakfastFragment extends BaseFragment {

    public static final String ARG_PARAM = "mMealTime";
    @Bind(R.id.oRVFood)
    public RecyclerView oRVFood;
    @Bind(R.id.pbLoad)
    public ProgressBar pbLoad;
    @Bind(R.id.tvFoodAdvice)
    public TextView tvAdvice;

    public FoodPlanAdapter foodPlanAdapter;
    /**
     * Holds the latest advice text, so a value given before the plan loads is still shown by
     * loadFoodData.
     */
    public String mSuggest;
    /**
     * Each instance has its own handler; onDestroy sets it to null.
     */
    public FoodPlanBreakfastHandler mHandler;
    public String mMealTime;
    /**
     * Copy of HomeFragment.bmrValue taken when the view is created.
     */
    public int bmr;
    /**
     * Sum of the calorie values of the most recently loaded plan; it stays 0 until a plan loads.
     */
    public double kcalCount = 0d;
    /**
     * Null until a plan with at least one food loads, then rebuilt on every such load.
     */
    public AddFoodBean addFoodBean = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);
        // The check avoids registering twice when the view is created again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A new handler is made for each view creation, and it is the one the plan request reports
        // back to.
        mHandler = new FoodPlanBreakfastHandler(this);
        bmr = HomeFragment.bmrValue;   //获取即时计算的bmr值
        initComp();
        return view;
    }

    public static FoodPlanBreakfastFragment newInstance(String mealTimeCode) {
        FoodPlanBreakfastFragment fragment = new FoodPlanBreakfastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, mealTimeCode);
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


    /**
     * 每次用户更改热量值后再次请求记录的热量值，使食谱推荐热量更新
     */
    private void getFoodPlan(int bmrValue, String mealTime, boolean isUpdateKcal) {
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);
        String bmr = HomeFragment.bmrValue + "";
        NutritionApi.fetchFoodPlan(getContext(), mealTime, settingManager, bmr + "", bmr, isUpdateKcal, mHandler);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mHandler != null) {
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_SUCCESS);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_FAIL);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void initComp() {
        oRVFood.setHasFixedSize(true);
        //解决嵌套RecyclerView滑动异常
        oRVFood.setNestedScrollingEnabled(false);
        // A non-empty cached plan is shown without any request; a plan is fetched only when the
        // cache is empty.
        String json = CacheManager.getInstance(getContext()).getString("FOOD_RECOMMEND_BREAKFAST");
        if (!TextUtils.isEmpty(json)) {
            FoodPlanBean foodPlanBean = new Gson().fromJson(json, FoodPlanBean.class);
            loadFoodData(foodPlanBean, FoodPlanBreakfastFragment.this);
        } else {
            getFoodPlan(HomeFragment.bmrValue, mMealTime, false);
        }


    }


    /**
     * 从服务器获取用户更改热量后的食谱推荐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FoodRecommendBean bean) {
        if (bean != null) {
            if (bean.getTag().equals("FOOD_PLAN_BREAKFAST")) {
                if (bean.getMealTime().equals(mMealTime)) {
                    getFoodPlan(bean.getCaloryValue(), mMealTime, true);
                }
            }
        }
    }

    /**
     * 加载食谱推荐数据
     */

    private void loadFoodData(FoodPlanBean bean, FoodPlanBreakfastFragment breakfastFragment) {
        // A null progress bar means the views are unbound, so nothing is touched.
        if (pbLoad == null) return;
        // Visibility is switched before the content checks, so a missing plan object or an empty
        // food list hides the loading bar and leaves whatever the list already held.
        pbLoad.setVisibility(View.GONE);
        oRVFood.setVisibility(View.VISIBLE);
        tvAdvice.setVisibility(View.VISIBLE);
        if (bean != null) {
            FoodPlanBean.ObjBean objBeanFood = bean.getObj();
            if (objBeanFood == null) {
                return;
            }
            List<FoodPlanBean.ObjBean.BooheeFoodsBean> mFoodBooheeList = objBeanFood.getBooheeFoods();
            if (mFoodBooheeList == null || mFoodBooheeList.isEmpty()) {
                return;
            }
            addFoodBean = new AddFoodBean();
            // The uid must be a decimal number string; Long.parseLong throws otherwise.
            addFoodBean.setAccountUid(Long.parseLong(settingManager.getUid()));
            addFoodBean.setCreateAccount(settingManager.getAccount());
            //获取推荐到的所有食物的集合
            List<AddFoodBean.FoodsBean> list = new ArrayList<>();
            kcalCount = 0d;
            // Each food's calorie is narrowed to float before it is added, so for calories 120.5
            // and 300 kcalCount ends as 420.5.
            for (int i = 0; i < mFoodBooheeList.size(); i++) {
                FoodPlanBean.ObjBean.BooheeFoodsBean foodsBean = mFoodBooheeList.get(i);
                float flKcal = (float) foodsBean.getCalorie();  //热量
                // Reset before the loop, so the total reflects only the current plan.
                kcalCount += flKcal;
                AddFoodBean.FoodsBean food = new AddFoodBean.FoodsBean();
                food.setCode(foodsBean.getCode());//foodCode
                food.setDietNumber(foodsBean.getDietNumber());
                // A trailing 克 is stripped before parsing, e.g. "150克" gives 150.0. An empty value
                // gives 0, and so does any other non-numeric text.
                String weight = foodsBean.getDietWeight();  //初始克数
                double dietWeight = 0d;
                if (!TextUtils.isEmpty(weight)) {
                    if (weight.contains("克"))
                        weight = weight.replace("克", "");
                    try {
                        dietWeight = Double.parseDouble(weight);
                    } catch (NumberFormatException e) {
                        dietWeight = 0d;
                    }
                }
                food.setWeight(dietWeight);
                food.setUnit(foodsBean.getUnit());//单位
                list.add(food);
            }
            addFoodBean.setFoods(list);
            // An empty suggestion leaves the current advice text unchanged.
            if (!TextUtils.isEmpty(mSuggest)) {
                tvAdvice.setText(mSuggest);
            }
            // The adapter is created once, and later plans replace its data rather than creating a
            // new adapter.
            if (foodPlanAdapter == null) {
                foodPlanAdapter = new FoodPlanAdapter(getContext(), mFoodBooheeList);
                oRVFood.setAdapter(foodPlanAdapter);
            } else {
                foodPlanAdapter.updateData(mFoodBooheeList);
            }
        }
    }

    /**
     * Can be called before the views are bound; the stored text is then applied when loadFoodData
     * runs.
     */
    public void setSuggest(String adviceString) {
        mSuggest = adviceString;
        if (tvAdvice != null && !TextUtils.isEmpty(adviceString)) {
            tvAdvice.setText(mSuggest);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     */
    public static class FoodPlanBreakfastHandler extends Handler {
        public WeakReference<FoodPlanBreakfastFragment> fragmentWeakReference;

        public FoodPlanBreakfastHandler(FoodPlanBreakfastFragment foodPlanBreakfastFragment) {
            fragmentWeakReference = new WeakReference<>(foodPlanBreakfastFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanBreakfastFragment activity = fragmentWeakReference.get();
            // Messages are dropped while its activity is finishing.
            if (activity == null || (activity.getActivity() != null && activity.getActivity().isFinishing())) {
                return;
            }
            switch (msg.what) {
                // The message object is expected to be a FoodPlanBean; a null object is ignored.
                case Constant.GET_FOOD_PLAN_SUCCESS:
                    Object object = msg.obj;
                    if (object != null) {
                        activity.loadFoodData((FoodPlanBean) object, activity);
                    }
                    break;
                // On failure the loading bar is hidden and the list is shown with whatever it held
                // before, while the advice text stays hidden.
                case Constant.GET_FOOD_PLAN_FAIL:
                    if (activity.pbLoad == null) return;
                    activity.pbLoad.setVisibility(View.GONE);
                    activity.oRVFood.setVisibility(View.VISIBLE);
                    activity.tvAdvice.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
