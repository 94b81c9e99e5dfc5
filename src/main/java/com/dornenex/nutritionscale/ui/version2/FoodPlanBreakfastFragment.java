/*
 * Shows a recommended breakfast food list. When the view is created it parses and displays a
 * cached plan, or, if none is cached, asks DataTask for a plan sized to 30% of the user's daily
 * calories. The handler passed with that request renders a FoodPlanBean on message 1088 and hides
 * the spinner on 1089. EventBus refresh events that match the breakfast tag and this meal time
 * start a new request. Each rendered plan is also copied into addFoodBean as the food code, count
 * and weight in grams.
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

public class FoodPlanBreakfastFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the meal time that onCreate reads back.
     */
    private final static String ARG_PARAM = "mMealTime";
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
     * Adds up the calorie value of each food that loadFoodData renders.
     */
    private double kcalCount = 0.0d;
    /**
     * Daily calorie figure from Tool.findKcalByAgeOrSex for the saved age and sex. It is set in
     * onCreateView and sets the advice limit.
     */
    private int bmr;
    /**
     * Handler handed to DataTask. It holds the fragment only weakly, and onDestroy clears its
     * queue and sets it to null.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Filled by loadFoodData with the foods shown. It stays null until a plan with at least one
     * food has been rendered.
     */
    public AddFoodBean addFoodBean = null;

    public FoodPlanBreakfastFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter .
     * @return A new instance of fragment FoodPlanBreakfastFragment.
     */
    public static FoodPlanBreakfastFragment newInstance(String param) {
        // Fragment arguments are restored when the system recreates the fragment, so the meal time
        // travels in a Bundle rather than a constructor parameter.
        FoodPlanBreakfastFragment fragment = new FoodPlanBreakfastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMealTime stays null, and then no refresh event can match, since
        // equals(null) is false.
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_plan, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance, and EventBus throws when an object
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        settingManager = new SettingManager(getContext());
        // Computed before initComp runs, because loadFoodData reads bmr for the advice text.
        bmr = Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex());
        initComp();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Pending result messages are dropped so the handler cannot reach views that unbind has
        // just cleared.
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

        // A non-empty cached JSON string is parsed and shown with no network request. An empty or
        // missing entry falls through to a fresh request.
        String asString = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_BREAKFAST");
        if (!TextUtils.isEmpty(asString)) {
            LogUtil.e("*****asString*****" + asString);
            //有数据
            Gson gson = new Gson();
            FoodPlanBean foodPlanBean = gson.fromJson(asString, FoodPlanBean.class);
            loadFoodData(foodPlanBean);
        } else {
            //无数据,进行网络请求
            //kcal计算
            getFoodPlan((int) (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex()) * 0.3), mMealTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean recommendBean) {
        // Only events tagged for breakfast that carry this fragment's meal time are handled, and
        // the event's own calorie value replaces the 30% default.
        if (recommendBean != null && recommendBean.getTag().equals("FOOD_PLAN_BREAKFAST") && recommendBean.getMealTime().equals(mMealTime)) {
            //收到刷新推荐数据通知
            LogUtil.e("*****recommendBean****" + recommendBean);
            getFoodPlan(recommendBean.getCaloryValue(), mMealTime);
        }
    }

    /**
     * 获取推荐食品计划
     */
    private void getFoodPlan(int calory, String mealTime) {
        // The spinner shows and the list and advice stay hidden until the handler gets a success
        // or failure message.
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);
        // The full daily figure is sent as a string next to the meal's share. Both are recomputed
        // from the saved age and sex.
        String totalCalory = (Tool.findKcalByAgeOrSex(settingManager.getAge(), settingManager.getSex())) + "";
        DataTask.getInstance(getContext()).getFoodPlan(mealTime, settingManager, calory + "", totalCalory, mHandler);
    }

    private void loadFoodData(FoodPlanBean foodPlanBean) {
        // Visibility switches even when the plan is null or has no foods. In that case the list
        // and advice keep whatever they showed before.
        pbLoad.setVisibility(View.GONE);
        oRVFood.setVisibility(View.VISIBLE);
        tvAdvice.setVisibility(View.VISIBLE);
        if (foodPlanBean != null) {
            LogUtil.e("****foodPlanBean***" + foodPlanBean);
            FoodPlanBean.ObjBean objBean = foodPlanBean.getObj();
            if (objBean != null) {
                if (objBean.getBooheeFoods() != null && !objBean.getBooheeFoods().isEmpty()) {
                    addFoodBean = new AddFoodBean();
                    // getUid() must hold a decimal integer, otherwise parseInt throws
                    // NumberFormatException.
                    addFoodBean.setAccountUid(Integer.parseInt(settingManager.getUid()));
                    addFoodBean.setCreateAccount(settingManager.getPhoneNumber());
                    List<AddFoodBean.FoodsBean> foods = new ArrayList<>();
                    for (int i = 0; i < objBean.getBooheeFoods().size(); i++) {
                        FoodPlanBean.ObjBean.BooheeFoodsBean booheeFoodsBean = objBean.getBooheeFoods().get(i);
                        kcalCount += booheeFoodsBean.getCalorie();
                        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
                        foodsBean.setCode(booheeFoodsBean.getCode());
                        foodsBean.setDietNumber(booheeFoodsBean.getDietNumber());
                        // A weight may carry the 克 suffix: "150克" becomes "150" and parses to
                        // 150.0. A null, empty or unparseable value leaves the weight at 0.0.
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

                    // The advice shows 30% of bmr as a double, so bmr 2000 gives 建议不超过600.0千卡.
                    tvAdvice.setText("建议不超过" + 0.3 * bmr + "千卡");

                    // The adapter is created once and reused. Later loads only swap its data.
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
     * Static and holding the fragment weakly, so a queued message does not keep a destroyed
     * fragment in memory.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<FoodPlanBreakfastFragment> ref;

        PreviewHandler(FoodPlanBreakfastFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            FoodPlanBreakfastFragment activity = ref.get();
            // Work runs only while the fragment is still reachable and its activity isn't
            // finishing. A fragment that is no longer added is skipped.
            if (activity != null && activity.isAdded() && (activity.getActivity() == null || !activity.getActivity().isFinishing())) {

                // 1088 carries a FoodPlanBean and renders it. A 1088 with a null obj leaves the
                // spinner showing. 1089 hides the spinner and advice but shows the list. Other
                // codes are ignored.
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
