/*
 * Shows the lunch food plan for one meal time as a list, with a progress bar while loading and an
 * advice text. When the view is created, the fragment shows a cached plan whose msg is 200, or
 * else asks NutritionApi for one; FragmentHandler passes the reply to loadFoodData. loadFoodData
 * fills the list, sums calories into kcalCount and builds addFoodBean from the same foods. A
 * lunch-tagged EventBus event for the same meal time fetches again with isFast set. onDestroy
 * unregisters, unbinds the views and clears queued messages, and the null-view guards then make
 * late replies no-ops.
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

import com.google.gson.JsonSyntaxException;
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
import unnamed.JsonUtils;
import unnamed.NutritionApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoodPlanLunchFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate for the meal time.
     */
    public static final String ARG_PARAM = "mMealTime";

    /**
     * Null unless the fragment came from newInstance; sent with every fetch and matched against
     * incoming events.
     */
    public String mMealTime;
    /**
     * Advice stored by setSuggest, so that text arriving before the views exist is shown once a
     * plan loads.
     */
    public String mSuggest;

    public FoodPlanAdapter foodPlanAdapter;

    @Bind(R.id.oRVFood)
    public RecyclerView oRVFood;
    @Bind(R.id.pbLoad)
    public ProgressBar pbLoad;
    @Bind(R.id.tvFoodAdvice)
    public TextView tvAdvice;

    // 卡路里摄入量
    public double kcalCount = 0;

    /**
     * Created in onCreateView and cleared in onDestroy; passed to NutritionApi so fetch replies
     * land on this fragment.
     */
    public FragmentHandler mHandler;

    /**
     * Built from the last non-empty plan: account uid and name plus one entry per food; null until
     * then.
     */
    public AddFoodBean addFoodBean = null;

    /**
     * Snapshot of HomeFragment.bmrValue taken when the view is made; getFoodPlan reads the static
     * value again itself.
     */
    public int bmr;

    public FoodPlanLunchFragment() {
        // Required empty public constructor
    }


    /**
     * The meal time goes into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FoodPlanLunchFragment newInstance(String param1) {
        FoodPlanLunchFragment fragment = new FoodPlanLunchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, v);

        // Prevents a second registration when the view is recreated while this instance is still
        // registered; EventBus throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Each instance has its own handler, so its fetches answer to this view.
        mHandler = new FragmentHandler(this);

        bmr = HomeFragment.bmrValue;
        initComp();

        return v;

    }

    private void initComp() {

        // A fixed size spares relayouts on item changes; with nested scrolling off, an enclosing
        // scroll view scrolls the list as one.
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);
        // 如果有缓存数据则直接从缓存中加载数据
        String cacheData = CacheManager
                .get(getContext())
                .getString("FOOD_RECOMMEND_LUNCH");
        // Lunch uses its own cache key. A cached reply whose msg is not 200 counts as no data and
        // is fetched again. Only JsonSyntaxException is caught, and on that path the plan is
        // fetched again too.
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                FoodPlanBean bean = JsonUtils.fromJson(cacheData, FoodPlanBean.class);
                // 无数据请求网络
                if (bean.getMsg() != 200) {
                    getFoodPlan(HomeFragment.bmrValue, mMealTime, false);

                } else {
                    loadFoodData(bean, this);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                getFoodPlan(HomeFragment.bmrValue, mMealTime, false);
            }
        } else {
            getFoodPlan(HomeFragment.bmrValue, mMealTime, false);
        }
    }

    /**
     * Holds the fragment weakly so queued replies cannot keep it alive; once the fragment is
     * collected, replies are ignored.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<FoodPlanLunchFragment> fragmentRef;

        public FragmentHandler(FoodPlanLunchFragment fragment) {
            fragmentRef = new WeakReference<FoodPlanLunchFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanLunchFragment fragment = fragmentRef.get();
            if (fragment != null) { // 引用不为null
                if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) { // 依附的Activity正在销毁 不执行刷新
                    return;
                }
                switch (msg.what) {
                    case Constant.GET_FOOD_PLAN_SUCCESS:
                        FoodPlanBean bean = (FoodPlanBean) msg.obj;

                        // A success without a plan object leaves the progress bar from getFoodPlan
                        // on screen.
                        if (msg.obj != null) {
                            // 加载数据
                            fragment.loadFoodData(bean, fragment);
                        }
                        break;

                    case Constant.GET_FOOD_PLAN_FAIL:
                        // Views are null after ButterKnife.unbind in onDestroy, so a late failure
                        // ends here; otherwise it hides the progress bar and advice and shows the
                        // list.
                        if (fragment.pbLoad == null) return;
                        fragment.pbLoad.setVisibility(View.GONE);
                        fragment.oRVFood.setVisibility(View.VISIBLE);

                        fragment.tvAdvice.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }

            }
        }
    }

    private void loadFoodData(FoodPlanBean bean, FoodPlanLunchFragment fragment) {
        // Guards against unbound views; reached from both the cache path and the handler.
        if (fragment.pbLoad == null) return;
        fragment.pbLoad.setVisibility(View.GONE);
        fragment.oRVFood.setVisibility(View.VISIBLE);

        // Made visible before the plan is checked, so a null or empty plan still shows the text
        // setSuggest last set.
        fragment.tvAdvice.setVisibility(View.VISIBLE);

        if (null != bean) {
            FoodPlanBean.ObjBean foodObj = bean.getObj();
            // With no foods, the previous addFoodBean, kcalCount and adapter contents stay as they
            // were.
            if (null != foodObj && null != foodObj.getBooheeFoods() && !foodObj.getBooheeFoods().isEmpty()) {
                fragment.addFoodBean = new AddFoodBean();
                // NumberFormatException from Long.parseLong on a non-decimal uid propagates out of
                // this method.
                fragment.addFoodBean.setAccountUid(Long.parseLong(fragment.settingManager.getUid()));
                fragment.addFoodBean.setCreateAccount(fragment.settingManager.getAccount());

                List<AddFoodBean.FoodsBean> foods = new ArrayList<>();

                fragment.kcalCount = 0;
                for (int i = 0; i < foodObj.getBooheeFoods().size(); i++) {
                    FoodPlanBean.ObjBean.BooheeFoodsBean foodsBean = foodObj.getBooheeFoods().get(i);
                    // The total is reset before the loop, so a 300 kcal plan loaded twice
                    // leaves 300.
                    fragment.kcalCount += foodsBean.getCalorie();

                    AddFoodBean.FoodsBean foodsB = new AddFoodBean.FoodsBean();
                    foodsB.setCode(foodsBean.getCode());
                    foodsB.setDietNumber(foodsBean.getDietNumber());
                    // Starts at 0.0. "250克" loses its 克 and becomes 250.0, and a string
                    // Double.parseDouble cannot read leaves 0.0.
                    double weight = 0.0;
                    String w = foodsBean.getDietWeight();
                    if (!TextUtils.isEmpty(w)) {
                        if (w.contains("克")) {
                            w = w.replace("克", "");
                        }
                        try {
                            weight = Double.parseDouble(w);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    foodsB.setWeight(weight);
                    foodsB.setUnit(foodsBean.getUnit());
                    foods.add(foodsB);

                }

                fragment.addFoodBean.setFoods(foods);

                // Shows advice that may have been stored by setSuggest before the views were
                // bound.
                if (!TextUtils.isEmpty(mSuggest))
                    fragment.tvAdvice.setText(mSuggest);


                // The adapter is created with the first plan, and each later plan goes to setData
                // on it.
                if (fragment.foodPlanAdapter == null) {
                    fragment.foodPlanAdapter = new FoodPlanAdapter(FoodPlanLunchFragment.this.getContext(), foodObj.getBooheeFoods());
                    fragment.oRVFood.setAdapter(fragment.foodPlanAdapter);

                } else {
                    fragment.foodPlanAdapter.setData(foodObj.getBooheeFoods());

                }
            }
        }


    }


    /**
     * Switches to the loading state, then requests the plan; FragmentHandler processes the
     * GET_FOOD_PLAN_SUCCESS or GET_FOOD_PLAN_FAIL reply.
     */
    private void getFoodPlan(int bmr, String mealTime, boolean isFast) {
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);

        tvAdvice.setVisibility(View.GONE);

        // The static BMR as a string, e.g. 1800 gives "1800", used for both value arguments.
        String bmrValue = HomeFragment.bmrValue + "";
        NutritionApi.fetchFoodPlan(getContext(), mealTime, settingManager, bmrValue, bmrValue, isFast, mHandler);

    }


    /**
     * Runs on the main thread, so view access is allowed; only a lunch-tagged event whose meal
     * time equals mMealTime triggers a fetch, and null tag or meal time would throw in equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FoodRecommendBean recommendBean) {
        if (null != recommendBean) {
            if (recommendBean.getTag().equals("FOOD_PLAN_LUNCH")) {
                if (recommendBean.getMealTime().equals(mMealTime)) {
                    getFoodPlan(recommendBean.getCaloryValue(), mMealTime, true);

                }
            }

        }
    }

    /**
     * 设置推荐建议
     */
    public void setSuggest(String suggest) {
        mSuggest = suggest;

        // Sets the text at once only when the view is bound and the advice is non-empty; otherwise
        // loadFoodData applies it later.
        if (null != tvAdvice && !TextUtils.isEmpty(mSuggest)) {
            tvAdvice.setText(mSuggest);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreateView.
        EventBus.getDefault().unregister(this);

        // After this the view fields are null, which the early returns in loadFoodData and the
        // failure case rely on.
        ButterKnife.unbind(this);

        // Clears everything queued on the handler and drops it, so replies that arrive after
        // destruction are never handled.
        if (null != mHandler) {
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_SUCCESS);
            mHandler.removeMessages(Constant.GET_FOOD_PLAN_FAIL);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
