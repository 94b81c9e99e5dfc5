/*
 * Shows a recommended food plan for the MEAL tag and keeps an AddFoodBean built from it, sized at
 * 15% of the age-and-sex calorie value. initComp renders the JSON cached under FOOD_RECOMMEND_MEAL
 * or asks DataTask for a plan. PreviewHandler renders a FoodPlanBean from message 1088 and ends
 * loading on 1089. FoodRecommendBean events tagged FOOD_PLAN_MEAL for the same meal time request a
 * new plan. EventBus registration and view binding both last until onDestroy, not onDestroyView.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodPlanAdapter;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.Tool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 推荐饮食计划(MEAL)
 */
public class FoodPlanMealFragment extends Fragment {

    /**
     * Arguments key for the meal time. newInstance writes it, onCreate reads it, and it goes out
     * with every request and event check.
     */
    private static final String ARG_PARAM = "mMealTime";
    private String mMealTime;
    @Bind(R.id.oRVFood)
    ObservableRecyclerView oRVFood;
    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;
    @Bind(R.id.tvFoodAdvice)
    TextView tvAdvice;
    private FoodPlanAdapter foodPlanAdapter;
    /**
     * Only loadFoodData changes it, adding each food's calorie. It is not reset, so a second load
     * adds to the first total.
     */
    private double kcalCount = 0;// 所有的kcal相加
    private SettingManager settingManager;
    /**
     * Uses the looper of the thread that constructs the fragment. onDestroy empties its queue and
     * sets it to null.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Held as a double. The advice shows bmr * 0.15, so 2000 gives "建议不超过300.0千卡".
     */
    private double bmr;
    /**
     * Stays null until a load with a non-empty food list, and is replaced on each such load.
     */
    public AddFoodBean addFoodBean = null;

    public FoodPlanMealFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment FoodPlanMealFragment.
     */
    public static FoodPlanMealFragment newInstance(String mMealTime) {
        // The arguments bundle is restored by the framework when it recreates the fragment through
        // the empty constructor.
        FoodPlanMealFragment fragment = new FoodPlanMealFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, mMealTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMealTime stays null, so no event's meal time equals it and refresh
        // events never match.
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance while the first registration is still
        // active, because unregister waits for onDestroy. EventBus throws when an already
        // registered subscriber registers again, so this check skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        settingManager = new SettingManager(getContext());
        bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        initComp();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens here, events can still arrive between onDestroyView and
        // onDestroy, while the bound fields still point at the old views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Clearing the queue keeps a late reply from reaching loadFoodData after destruction.
        if (mHandler != null) {
            mHandler.removeMessages(1088);
            mHandler.removeMessages(1089);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void initComp() {
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);
        // A non-empty cached string is shown with no request. Otherwise the request asks for 15%
        // of the calorie value, truncated by the int cast, so 1850 gives 277.
        String asString = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_MEAL");
        if(!TextUtils.isEmpty(asString)){//有缓存数据
            LogUtil.e("*****asString*****" + asString);
            Gson gson = new Gson();
            FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
            loadFoodData(foodPlanBean);
        }else{//加载网络数据
            getFoodPlan((int) (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) * 0.15), mMealTime);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean foodRecommendBean) {
        if (foodRecommendBean != null) {
            // Only events with this tag and meal time pass. A match uses the event's calorie value
            // instead of the 15% default.
            if (foodRecommendBean.getTag().equals("FOOD_PLAN_MEAL") && foodRecommendBean.getMealTime().equals(mMealTime)) {
                LogUtil.e("*****recommendBean****" + foodRecommendBean);
                getFoodPlan(foodRecommendBean.getCaloryValue(), mMealTime);
            }
        }
    }

    /**
     * 获取数据
     */
    private void getFoodPlan(int kcalValue, String foodTab) {
        // Loading state: only the progress bar shows until the handler gets 1088 or 1089.
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);
        String ogaKcal = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) + "";
        DataTask.getInstance(getContext()).getFoodPlan(foodTab, settingManager, kcalValue + "", ogaKcal, mHandler);

    }

    //加载推荐饮食计划数据
    private void loadFoodData(FoodPlanBean foodPlanBean) {
        // These become visible even for a null bean or an empty food list, leaving the earlier
        // advice text and adapter data in place.
        pbLoad.setVisibility(View.GONE);
        oRVFood.setVisibility(View.VISIBLE);
        tvAdvice.setVisibility(View.VISIBLE);
        if (foodPlanBean != null) {
            LogUtil.e("****foodPlanBean***" + foodPlanBean);
            FoodPlanBean.ObjBean objBeanX = foodPlanBean.getObj();
            if (objBeanX != null && objBeanX.getBooheeFoods() != null && !objBeanX.getBooheeFoods().isEmpty()) {
                //设置默认值
                addFoodBean = new AddFoodBean();
                // Integer.parseInt throws NumberFormatException if the stored uid is not a whole
                // number.
                addFoodBean.setAccountUid(Integer.parseInt(settingManager.getUid()));//用户id
                addFoodBean.setCreateAccount(settingManager.getPhoneNumber());//用户account
                List<AddFoodBean.FoodsBean> foodsList = new ArrayList<>();
                for (int i = 0; i < objBeanX.getBooheeFoods().size(); i++) {
                    FoodPlanBean.ObjBean.BooheeFoodsBean booheeFoodsBean = objBeanX.getBooheeFoods().get(i);
                    kcalCount = kcalCount + (booheeFoodsBean.getCalorie());
                    AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
                    foodsBean.setCode(booheeFoodsBean.getCode());
                    foodsBean.setDietNumber(booheeFoodsBean.getDietNumber());
                    double weight = 0.0;
                    String dietWeight = booheeFoodsBean.getDietWeight();
                    // Null or empty weights become 0.0, and "150克" becomes 150.0. Other
                    // non-numeric text throws NumberFormatException.
                    if (!TextUtils.isEmpty(dietWeight)) {
                        if (dietWeight.contains("克")) {
                            dietWeight = dietWeight.replace("克", "");
                        }
                        weight = Double.parseDouble(dietWeight);
                    }
                    foodsBean.setWeight(weight);
                    foodsList.add(foodsBean);
                    LogUtil.e("***foodsBean***" + foodsBean);
                }
                addFoodBean.setFoods(foodsList);//食物列表
                LogUtil.e("****addFoodBean***" + addFoodBean);
                //设置建议值
                tvAdvice.setText("建议不超过" + (bmr * 0.15) + "千卡");
                // The adapter is built once, and later loads only replace its data.
                if (foodPlanAdapter == null) {
                    foodPlanAdapter = new FoodPlanAdapter(getContext(), objBeanX.getBooheeFoods());
                    oRVFood.setAdapter(foodPlanAdapter);
                } else {
                    foodPlanAdapter.setData(objBeanX.getBooheeFoods());
                }
            }
        }
    }


    /**
     * Static, so a pending reply holds the fragment only through ref.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<FoodPlanMealFragment> ref;

        PreviewHandler(FoodPlanMealFragment acitivty) {
            ref = new WeakReference<>(acitivty);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanMealFragment theActivity = ref.get();
            // isAdded becomes false once the fragment leaves its activity. A fragment whose view
            // is destroyed but which is still added passes this check.
            if (theActivity == null || !theActivity.isAdded()) {
                return;
            }
            if (theActivity != null && (theActivity.getActivity() == null || !theActivity.getActivity().isFinishing())) {
                FoodPlanBean foodPlanBean;
                switch (msg.what) {
                    case 1088:
                        // A 1088 with a null obj does nothing, so the progress bar stays visible.
                        if (msg.obj != null) {
                            foodPlanBean = (FoodPlanBean) msg.obj;
                            theActivity.loadFoodData(foodPlanBean);
                        }
                        break;
                    case 1089:
                        // Failure state: the progress bar is hidden, the list keeps its previous
                        // content and is shown, and the advice is hidden.
                        theActivity.pbLoad.setVisibility(View.GONE);
                        theActivity.oRVFood.setVisibility(View.VISIBLE);
                        theActivity.tvAdvice.setVisibility(View.GONE);
                        LogUtil.e("****获取推荐饮食计划失败***");
                        break;
                }
            }
        }
    }


}
