/*
 * Shows the recommended foods for one meal time as a swipeable page. Each instance is created for
 * one meal time. It renders the plan cached under FOOD_RECOMMEND_MEAL or requests it from
 * DataTask, and it reloads on FoodRecommendBean events tagged FOOD_PLAN_MEAL. DataTask replies
 * through a weakly held handler, with a success or a failure message. The advice line is computed
 * here as 15 percent of bmr, and meal time "4" hides it.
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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日饮食计划 左右滑动
 */
public class FoodPlanMealFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the meal time and onCreate reads it back.
     */
    private static final String ARG_PARAM = "mMealTime";

    @Bind(R.id.oRVFood)
    RecyclerView oRVFood;//食谱列表
    @Bind(R.id.pbLoad)
    ProgressBar pbLoad;//加载中...
    @Bind(R.id.tvFoodAdvice)
    TextView tvAdvice;//热量建议




    private FoodPlanAdapter foodPlanAdapter;

    /**
     * Copy of Home2Fragment.bmrValue, taken as a double in onCreateView; the advice limit in
     * loadFoodData is computed from it.
     */
    private double bmr;


    /**
     * Each instance has its own handler: onCreateView creates it and onDestroy clears it.
     */
    private PreviewHandler mHandler;

    private String mMealTime;
    private double kcalCount = 0;

    /**
     * Built by loadFoodData from the current plan: user id, phone number and one FoodsBean per
     * food; null until a plan with foods has loaded.
     */
    public AddFoodBean addFoodBean = null;

    /**
     * 创建指定餐次的页面
     *
     * @param param mMealTime
     */
    public static FoodPlanMealFragment newInstance(String param) {
        FoodPlanMealFragment fragment = new FoodPlanMealFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public FoodPlanMealFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMealTime stays null, so refresh events never match and the advice is
        // never hidden.
        if (getArguments() != null) {
            mMealTime = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup savedInstanceState, @Nullable Bundle savedInstanceState2) {
        View mView = inflater.inflate(R.layout.fragment_food_plan, savedInstanceState, false);
        ButterKnife.bind(this, mView);
        // The view can be created again on the same instance, while onDestroy unregisters only
        // once. EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new handler each time the view is created; getFoodPlan hands it to DataTask for the
        // reply.
        mHandler = new PreviewHandler(this);
        bmr = Home2Fragment.bmrValue;//获取首页传来的热量

        initComp();

        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mHandler != null) {
            // Drops every pending message and callback, so no queued reply is handled for a
            // fragment that is being destroyed.
            mHandler.removeMessages(1088);
            mHandler.removeMessages(1089);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initComp() {
        oRVFood.setHasFixedSize(true);
        oRVFood.setNestedScrollingEnabled(false);

        // The cached plan is parsed with Gson and shown without checking its msg code; a request
        // is made only when nothing is cached.
        String cached = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_MEAL");
        //有缓存时从缓存里获取，否则走接口获取
        if (!TextUtils.isEmpty(cached)) {
            FoodPlanBean bean =new Gson().fromJson( cached,FoodPlanBean.class);
            loadFoodData(bean, this);
        } else {
            getFoodPlan(Home2Fragment.bmrValue, mMealTime, false);
        }
    }

    /**
     * 刷新获取饮食计划
     *
     * @param bean 刷新标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFoodRecommendData(FoodRecommendBean bean) {
        if (bean == null) {
            return;
        }

        // Only events tagged FOOD_PLAN_MEAL for this page's meal time trigger a reload with
        // refresh=true.
        if (bean.getTag().equals("FOOD_PLAN_MEAL")&&bean.getMealTime().equals(mMealTime)) {
            getFoodPlan(bean.getCaloryValue(), mMealTime, true);

        }
    }


    private void getFoodPlan(int kcal, String mealTime, boolean refresh) {
        // Shows the spinner and hides the list and the advice until the handler reports a success
        // or a failure.
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);

        // The amount sent is Home2Fragment.bmrValue, read at call time and passed as both string
        // arguments.
        int value = Home2Fragment.bmrValue ;
        DataTask.getFoodPlan(getContext(), mealTime, settingManager, value + "", value + "", refresh, mHandler);
    }

    /**
     * 加载饮食计划数据
     *
     * @param bean
     * @param f
     */
    private void loadFoodData(FoodPlanBean bean, final FoodPlanMealFragment f) {
        // pbLoad is null after unbind, so a late reply changes nothing.
        if (f.pbLoad == null) {
            return;
        }
        f.pbLoad.setVisibility(View.GONE);
        f.oRVFood.setVisibility(View.VISIBLE);
        f.tvAdvice.setVisibility(View.VISIBLE);

        // With a null bean or no foods the spinner is hidden, but the list, the advice text and
        // addFoodBean keep their previous state.
        if (bean == null) {
            return;
        }

        final FoodPlanBean.ObjBean objBean = bean.getObj();
        if (objBean == null || objBean.getBooheeFoods() == null || objBean.getBooheeFoods().isEmpty()) {
            return;
        }

        f.addFoodBean = new AddFoodBean();
        // The uid must be a decimal number string, or parseLong throws NumberFormatException.
        f.addFoodBean.setAccountUid(Long.parseLong(f.settingManager.getUid()));//用户id
        f.addFoodBean.setCreateAccount(f.settingManager.getPhoneNumber());//用户手机号

        List<AddFoodBean.FoodsBean> foodsBeanList = new ArrayList<>();
        for (int i = 0; i < objBean.getBooheeFoods().size(); i++) {
            FoodPlanBean.ObjBean.BooheeFoodsBean bfb = objBean.getBooheeFoods().get(i);
            f.kcalCount += bfb.getCalorie();

            AddFoodBean.FoodsBean fb = new AddFoodBean.FoodsBean();
            fb.setCode(bfb.getCode());//食物ID
            fb.setDietNumber(bfb.getDietNumber());//食物份量

            String weightStr = bfb.getDietWeight();

            // "200克" becomes "200" and then 200.0; a null or empty text gives 0.0, and other
            // non-numeric text makes parseDouble throw.
            double dietWeight = 0.00;
            if (!TextUtils.isEmpty(weightStr)) {
                if (weightStr.contains("克")) {
                    weightStr = weightStr.replace("克", "");
                }
                dietWeight = Double.parseDouble(weightStr);
            }
            fb.setWeight(dietWeight);//重量

            fb.setUnit(bfb.getUnit());//单位

            foodsBeanList.add(fb);
        }
        f.addFoodBean.setFoods(foodsBeanList);

        //热量建议, 餐次为4时不显示
        if ("4".equals(mMealTime)) {
            f.tvAdvice.setVisibility(View.INVISIBLE);
        }else{
            f.tvAdvice.setText("建议不超过" + String.format(Locale.UK, "%.1f", f.bmr * 0.15) + "千卡");
        }
        //饮食计划列表
        if (f.foodPlanAdapter == null) {
            f.foodPlanAdapter = new FoodPlanAdapter(getContext(), objBean.getBooheeFoods());
            f.oRVFood.setAdapter(f.foodPlanAdapter);
        } else {
            f.foodPlanAdapter.setData(objBean.getBooheeFoods());
        }
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it in memory. Messages are
     * dropped once it is gone or its activity is finishing.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<FoodPlanMealFragment> ref;

        PreviewHandler(FoodPlanMealFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanMealFragment fragment = ref.get();
            if (fragment == null) {
                return;
            }
            if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1088://获取饮食计划成功通知
                    // A success carries the FoodPlanBean in obj; a null obj leaves the spinner
                    // showing.
                    if (msg.obj != null) {
                        FoodPlanBean foodRecommendBean = (FoodPlanBean) msg.obj;
                        fragment.loadFoodData(foodRecommendBean, fragment);
                    }
                    break;
                case 1089://获取饮食计划失败通知
                    if (fragment.pbLoad == null) {
                        return;
                    }
                    // On failure the spinner is hidden and the list shows its previous contents,
                    // with the advice hidden.
                    fragment.pbLoad.setVisibility(View.GONE);
                    fragment.oRVFood.setVisibility(View.VISIBLE);
                    fragment.tvAdvice.setVisibility(View.GONE);

                    break;
            }
        }


    }
}
