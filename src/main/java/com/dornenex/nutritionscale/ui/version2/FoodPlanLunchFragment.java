/*
 * Shows a recommended lunch food plan and keeps an AddFoodBean built from it. onCreateView reads
 * the settings, and then initComp either renders a cached JSON plan or asks DataTask for one,
 * sized at 30% of the calorie value from Tool.findKcalByAgeOrSex. The PreviewHandler passed to
 * DataTask handles message 1088, whose obj is a FoodPlanBean handed to loadFoodData, and message
 * 1089, which ends loading with no data. A FoodRecommendBean event tagged FOOD_PLAN_LUNCH for the
 * same meal time starts a new request with the event's calorie value. getFoodPlan shows the
 * progress bar and hides the list, and the handler's messages reverse that.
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
 * 推荐午餐饮食计划
 */
public class FoodPlanLunchFragment extends Fragment {

    /**
     * Arguments key for the meal time. newInstance writes it and onCreate reads it back into
     * mMealTime, which is sent with every request and compared against each event.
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
     * Only loadFoodData changes it, adding each food's calorie. It is not reset between loads, so
     * a second load adds to the first total.
     */
    private double kcalCount = 0;// 所有的kcal相加
    private SettingManager settingManager;
    /**
     * Built along with the fragment, so it uses the looper of the constructing thread. onDestroy
     * clears its queue and sets it to null.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Set in onCreateView from age and sex. loadFoodData shows bmr * 0.3 as the advice, so 2000
     * gives "建议不超过600.0千卡"; the product is a double and keeps its decimal.
     */
    private int bmr;
    /**
     * Stays null until a load with a non-empty food list, and is replaced rather than merged on
     * each such load.
     */
    public AddFoodBean addFoodBean = null;

    public FoodPlanLunchFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment FoodPlanLunchFragment.
     */
    public static FoodPlanLunchFragment newInstance(String mMealTime) {
        // The meal time travels in the arguments bundle, which the framework restores when it
        // recreates the fragment through the empty constructor.
        FoodPlanLunchFragment fragment = new FoodPlanLunchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, mMealTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mMealTime stays null, so the event check's equals(mMealTime) is false
        // and no refresh event matches.
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. Refresh events reach this fragment only between
        // these two calls.
        EventBus.getDefault().register(this);
        settingManager = new SettingManager(getContext());
        bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        initComp();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the view fields are null and getView returns null, which PreviewHandler
        // checks before it touches them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping every queued message keeps a late reply from reaching loadFoodData after the
        // fragment is destroyed.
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
        // A non-empty cached string is parsed and shown with no network request. Otherwise the
        // request asks for 30% of the calorie value, truncated by the int cast, so 1905 gives 571.
        String asString = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_LUNCH");
        if(!TextUtils.isEmpty(asString)){//有缓存数据
            LogUtil.e("*****asString*****" + asString);
            Gson gson = new Gson();
            FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
            loadFoodData(foodPlanBean);
        }else{//加载网络数据
            getFoodPlan((int) (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) * 0.3), mMealTime);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean foodRecommendBean) {
        if (foodRecommendBean != null) {
            // Events for other fragments or meal times are ignored. A match requests a plan with
            // the event's calorie value instead of the 30% default.
            if (foodRecommendBean.getTag().equals("FOOD_PLAN_LUNCH") && foodRecommendBean.getMealTime().equals(mMealTime)) {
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
        // The request carries both the chosen portion (kcalValue) and the full age-and-sex value,
        // each as a decimal string.
        String ogaKcal = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) + "";
        DataTask.getInstance(getContext()).getFoodPlan(foodTab, settingManager, kcalValue + "", ogaKcal, mHandler);
    }

    //加载推荐饮食计划数据
    private void loadFoodData(FoodPlanBean foodPlanBean) {
        // The list and advice become visible even when the bean is null or has no foods. In that
        // case the advice keeps its earlier text and the adapter keeps its earlier data.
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
                    //添加数据
                    AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
                    foodsBean.setCode(booheeFoodsBean.getCode());
                    foodsBean.setDietNumber(booheeFoodsBean.getDietNumber());
                    double weight = 0.0;
                    String dietWeight = booheeFoodsBean.getDietWeight();
                    // Null or empty weights become 0.0. Every 克 is stripped first, so "150克"
                    // parses to 150.0, while any other non-numeric text throws
                    // NumberFormatException.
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
                tvAdvice.setText("建议不超过" + (bmr * 0.3) + "千卡");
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
        private WeakReference<FoodPlanLunchFragment> ref;

        PreviewHandler(FoodPlanLunchFragment acitivty) {
            ref = new WeakReference<>(acitivty);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanLunchFragment theActivity = ref.get();
            if (theActivity == null) {
                return;
            }
            // Proceeds only while the fragment has a view, and when it has no activity or its
            // activity is not finishing.
            if (theActivity != null && theActivity.getView() != null && (theActivity.getActivity() == null || !theActivity.getActivity().isFinishing())) {
                FoodPlanBean foodPlanBean;
                switch (msg.what) {
                    // A 1088 with a null obj does nothing, so the progress bar keeps showing.
                    case 1088:
                        if (msg.obj != null) {
                            foodPlanBean = (FoodPlanBean) msg.obj;
                            theActivity.loadFoodData(foodPlanBean);
                        }
                        break;
                    case 1089:
                        // Failure state: the progress bar is hidden, the list is shown with
                        // whatever it held before, and the advice is hidden.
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
