/*
 * Lists a recommended dinner. On view creation a cached plan is parsed and shown; otherwise
 * DataTask is asked for one sized at a quarter of the user's daily calories. The handler sent with
 * that request renders a FoodPlanBean on message 1088 and drops the spinner on 1089. Dinner-tagged
 * EventBus events for the same meal time trigger a new request, and each rendered plan is mirrored
 * into addFoodBean.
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

public class FoodPlanDinnerFragment extends Fragment {
    /**
     * Key for the meal time argument, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM = "mMealTime";
    @Bind(R.id.oRVFood)
    ObservableRecyclerView oRVFood;
    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;
    @Bind(R.id.tvFoodAdvice)
    TextView tvAdvice;
    private String mMealTime;
    private FoodPlanAdapter foodPlanAdapter;
    private SettingManager settingManager;
    /**
     * Running total of the calorie values of the foods rendered by loadFoodData.
     */
    private double kcalCount = 0.0d;
    /**
     * Daily calorie value for the saved age and sex. The advice label shows a quarter of it.
     */
    private int bmr;
    /**
     * Passed to DataTask as the reply target. onDestroy empties its queue and nulls it.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Null until a plan with one or more foods is rendered, then rebuilt on every such render.
     */
    public AddFoodBean addFoodBean = null;

    public FoodPlanDinnerFragment() {
    }

    public static FoodPlanDinnerFragment newInstance(String param) {
        // The meal time is put in the arguments Bundle so it is restored when the fragment is
        // recreated.
        FoodPlanDinnerFragment fragment = new FoodPlanDinnerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, mMealTime remains null and refresh events never match it.
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);
        // The check avoids a second registration, which EventBus rejects, when the view is created
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        settingManager = new SettingManager(getContext());
        // Set before initComp, since a cached plan renders at once and its advice text needs bmr.
        bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        initComp();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Clearing the queue keeps late results from touching views that were unbound above.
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

        // A cached dinner plan, if non-empty, is shown directly. Otherwise a network request
        // starts.
        String asString = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_DINNER");
        if (!TextUtils.isEmpty(asString)) {
            LogUtil.e("*****asString*****" + asString);
            //有数据
            Gson gson = new Gson();
            FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
            loadFoodData(foodPlanBean);
        } else {
            //无数据,进行网络请求
            //kcal计算
            getFoodPlan((int) (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) * 0.25), mMealTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean recommendBean) {
        // Handles only dinner-tagged events for this meal time, and requests the calorie value the
        // event carries.
        if (recommendBean != null && recommendBean.getTag().equals("FOOD_PLAN_DINNER") && recommendBean.getMealTime().equals(mMealTime)) {
            //收到刷新推荐数据通知
            LogUtil.e("*****recommendBean****" + recommendBean);
            getFoodPlan(recommendBean.getCaloryValue(), mMealTime);
        }
    }

    /**
     * 获取推荐食品计划
     */
    private void getFoodPlan(int calory, String mealTime) {
        // Loading state: the spinner is visible while the list and advice are hidden until a reply
        // arrives.
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);
        // The daily total goes along as a string together with the dinner share in calory.
        String totalCalory = (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex())) + "";
        DataTask.getInstance(getContext()).getFoodPlan(mealTime, settingManager, calory + "", totalCalory, mHandler);
    }

    private void loadFoodData(FoodPlanBean foodPlanBean) {
        // The list and advice become visible before the checks, so a null or empty plan leaves
        // their earlier contents in view.
        pbLoad.setVisibility(View.GONE);
        oRVFood.setVisibility(View.VISIBLE);
        tvAdvice.setVisibility(View.VISIBLE);
        if (foodPlanBean != null) {
            LogUtil.e("****foodPlanBean***" + foodPlanBean);
            FoodPlanBean.ObjBean objBean = foodPlanBean.getObj();
            if (objBean != null) {
                if (objBean.getBooheeFoods() != null && !objBean.getBooheeFoods().isEmpty()) {
                    addFoodBean = new AddFoodBean();
                    // parseInt throws NumberFormatException unless getUid() returns a decimal
                    // integer string.
                    addFoodBean.setAccountUid(Integer.parseInt(settingManager.getUid()));
                    addFoodBean.setCreateAccount(settingManager.getPhoneNumber());
                    List<AddFoodBean.FoodsBean> foods = new ArrayList<>();
                    for (int i = 0; i < objBean.getBooheeFoods().size(); i++) {
                        FoodPlanBean.ObjBean.BooheeFoodsBean booheeFoodsBean = objBean.getBooheeFoods().get(i);
                        kcalCount += booheeFoodsBean.getCalorie();
                        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
                        foodsBean.setCode(booheeFoodsBean.getCode());
                        foodsBean.setDietNumber(booheeFoodsBean.getDietNumber());
                        // The 克 suffix is stripped before parsing, so "80克" gives 80.0. A missing
                        // or non-numeric weight stays 0.0.
                        String weight = booheeFoodsBean.getDietWeight();
                        double weightData = 0.0f;
                        if (!TextUtils.isEmpty(weight)) {
                            if (weight.contains("克")) {
                                weight = weight.replace("克", "");
                            }
                            try {
                                weightData = Double.parseDouble(weight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        foodsBean.setWeight(weightData);
                        foods.add(foodsBean);
                        LogUtil.e("***foodsBean***" + foodsBean);
                    }
                    addFoodBean.setFoods(foods);
                    LogUtil.e("****addFoodBean***" + addFoodBean);

                    // The double product is concatenated into the text, so bmr 2000 shows
                    // 建议不超过500.0千卡.
                    tvAdvice.setText("建议不超过" + 0.25 * bmr + "千卡");

                    // The first render creates and attaches the adapter, and later renders only
                    // replace its data.
                    if (foodPlanAdapter == null) {
                        foodPlanAdapter = new FoodPlanAdapter(getContext(), objBean.getBooheeFoods());
                        oRVFood.setAdapter(foodPlanAdapter);
                    } else {
                        foodPlanAdapter.setData(objBean.getBooheeFoods());
                    }
                }
            }
        }
    }


    /**
     * Holds the fragment through a weak reference, so pending messages never pin a dead fragment.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<FoodPlanDinnerFragment> ref;

        PreviewHandler(FoodPlanDinnerFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            FoodPlanDinnerFragment activity = ref.get();
            // Messages are handled only while the fragment is reachable and attached to an activity
            // that isn't finishing.
            if (activity != null && activity != null && (activity.getActivity() != null && !activity.getActivity().isFinishing())) {

                // 1088 renders the FoodPlanBean in obj and does nothing if obj is null. 1089 hides
                // the spinner and advice and shows the list. Any other code is ignored.
                switch (msg.what) {
                    case 1088:
                        //获取推荐饮食计划成功
                        if (msg.obj != null) {
                            FoodPlanBean foodPlanBean = (FoodPlanBean) msg.obj;
                            activity.loadFoodData(foodPlanBean);
                        }
                        break;
                    case 1089:
                        //获取推荐饮食计划失败
                        activity.pbLoad.setVisibility(View.GONE);
                        activity.oRVFood.setVisibility(View.VISIBLE);
                        activity.tvAdvice.setVisibility(View.GONE);
                        LogUtil.e("****获取推荐饮食计划失败***");
                        break;
                }
            }
        }
    }
}
