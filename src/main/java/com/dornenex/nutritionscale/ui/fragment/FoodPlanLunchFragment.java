/*
 * Shows one meal's recommended food list. onCreateView binds the views, registers for EventBus
 * refresh events and creates a handler, then initComp either renders the plan cached as JSON or
 * asks DataTask for it. DataTask answers through the handler: a success message carries a
 * FoodPlanBean, and loadFoodData turns it into the list and into addFoodBean; a failure message
 * only stops the spinner. A matching FoodRecommendBean event repeats the request with refresh set.
 * onDestroy undoes the EventBus registration, the view binding and the handler.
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

import com.google.gson.JsonSyntaxException;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodPlanAdapter;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.FoodRecommendBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.ACache;
import com.dornenex.nutritionscale.utils.FastJsonTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日饮食计划
 */
public class FoodPlanLunchFragment extends BaseFragment {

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

    private int bmr;

    /**
     * Each instance keeps its own handler: onCreateView creates it and onDestroy clears it.
     */
    private PreviewHandler mHandler;

    private String mMealTime;
    private double kcalCount = 0;

    /**
     * Built by loadFoodData from the current plan: user id, phone number and one FoodsBean per
     * food. It stays null until a plan with at least one food has loaded.
     */
    public AddFoodBean addFoodBean = null;

    private String mSuggest;
    /**
     * Stores the advice text and shows it at once if the view is bound; otherwise loadFoodData
     * applies the stored text when the plan arrives. An empty string leaves the current text
     * unchanged.
     */
    public void setSuggest(String mSuggest){
        this.mSuggest = mSuggest;
        if (tvAdvice != null && !TextUtils.isEmpty(mSuggest)) {
            tvAdvice.setText(mSuggest);
        }
    }

    /**
     * 创建指定餐次的页面
     *
     * @param param mMealTime
     */
    public static FoodPlanLunchFragment newInstance(String param) {
        FoodPlanLunchFragment fragment = new FoodPlanLunchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public FoodPlanLunchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMealTime stays null, and then the equals check in
        // onRefreshFoodRecommendData never matches.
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
        // once. EventBus rejects a second registration of the same subscriber, so the check keeps
        // a single one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new handler each time the view is created; DataTask is given this handler to post its
        // replies to.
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

        String cached = ACache.get(getContext()).getAsString("FOOD_RECOMMEND_LUNCH");

        if (!TextUtils.isEmpty(cached)) {

            // On JsonSyntaxException the error is printed and the plan is requested again.
            try {
                FoodPlanBean bean = FastJsonTools.createJsonBean(cached, FoodPlanBean.class);

                //缓存结果不成功时重新获取
                if (bean.getMsg() != 200) {
                    getFoodPlan(Home2Fragment.bmrValue, mMealTime, false);
                    return;

                }
                loadFoodData(bean, this);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                getFoodPlan(Home2Fragment.bmrValue, mMealTime, false);
            }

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

        // Only events tagged FOOD_PLAN_LUNCH for this fragment's meal time trigger a reload, and
        // they pass refresh=true to DataTask.
        if (bean.getTag().equals("FOOD_PLAN_LUNCH")&&bean.getMealTime().equals(mMealTime)) {
            getFoodPlan(bean.getCaloryValue(), mMealTime, true);

        }
    }


    private void getFoodPlan(int kcal, String mealTime, boolean refresh) {
        // Shows the spinner and hides the list and the advice until the handler gets a success
        // (loadFoodData) or a failure (case 1089).
        pbLoad.setVisibility(View.VISIBLE);
        oRVFood.setVisibility(View.GONE);
        tvAdvice.setVisibility(View.GONE);

        // The amount sent is Home2Fragment.bmrValue, read at call time and passed as both string
        // arguments; for example 1800 is sent as "1800" twice.
        int value = Home2Fragment.bmrValue ;
        DataTask.getFoodPlan(getContext(), mealTime, settingManager, value + "", value + "", refresh, mHandler);
    }

    /**
     * 加载饮食计划数据
     *
     * @param bean
     * @param f
     */
    private void loadFoodData(FoodPlanBean bean, final FoodPlanLunchFragment f) {
        // pbLoad is null after unbind, so a reply that lands after the view is gone changes
        // nothing.
        if (f.pbLoad == null) {
            return;
        }
        f.pbLoad.setVisibility(View.GONE);
        f.oRVFood.setVisibility(View.VISIBLE);
        f.tvAdvice.setVisibility(View.VISIBLE);

        // With a null bean or an empty food list the spinner is still hidden, but the list and
        // addFoodBean keep their previous contents.
        if (bean == null) {
            return;
        }

        FoodPlanBean.ObjBean objBean = bean.getObj();
        if (objBean == null || objBean.getBooheeFoods() == null || objBean.getBooheeFoods().isEmpty()) {
            return;
        }

        f.addFoodBean = new AddFoodBean();
        // The uid from settingManager must be a decimal number string, or parseLong throws
        // NumberFormatException.
        f.addFoodBean.setAccountUid(Long.parseLong(f.settingManager.getUid()));//用户id
        f.addFoodBean.setCreateAccount(f.settingManager.getPhoneNumber());//用户手机号

        List<AddFoodBean.FoodsBean> foodsBeanList = new ArrayList<>();
        for (int i = 0; i < objBean.getBooheeFoods().size(); i++) {
            FoodPlanBean.ObjBean.BooheeFoodsBean bfb = objBean.getBooheeFoods().get(i);
            // Each food's calorie is added to kcalCount, a running sum kept on the fragment.
            f.kcalCount += bfb.getCalorie();

            AddFoodBean.FoodsBean fb = new AddFoodBean.FoodsBean();
            fb.setCode(bfb.getCode());//食物ID
            fb.setDietNumber(bfb.getDietNumber());//食物份量

            String weightStr = bfb.getDietWeight();

            // The weight text may end in 克: "150克" becomes "150" and then 150.0. A null or empty
            // text gives 0.0, and any other non-numeric text makes parseDouble throw.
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

        //热量建议
        if (!TextUtils.isEmpty(mSuggest)){
            f.tvAdvice.setText(mSuggest);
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
     * Holds the fragment weakly so that queued messages do not keep a destroyed fragment in
     * memory. A message is dropped if the fragment is gone or its activity is finishing.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<FoodPlanLunchFragment> ref;

        PreviewHandler(FoodPlanLunchFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodPlanLunchFragment fragment = ref.get();
            if (fragment == null) {
                return;
            }
            if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1088://获取饮食计划成功通知
                    // Success replies carry the FoodPlanBean in obj; a null obj leaves the views
                    // as getFoodPlan set them.
                    if (msg.obj != null) {
                        FoodPlanBean foodRecommendBean = (FoodPlanBean) msg.obj;
                        fragment.loadFoodData(foodRecommendBean, fragment);
                    }
                    break;
                case 1089://获取饮食计划失败通知
                    if (fragment.pbLoad == null) {
                        return;
                    }
                    // On failure the spinner goes away and the list is shown with whatever it held
                    // before, while the advice stays hidden.
                    fragment.pbLoad.setVisibility(View.GONE);
                    fragment.oRVFood.setVisibility(View.VISIBLE);
                    fragment.tvAdvice.setVisibility(View.GONE);

                    break;
            }
        }


    }
}
