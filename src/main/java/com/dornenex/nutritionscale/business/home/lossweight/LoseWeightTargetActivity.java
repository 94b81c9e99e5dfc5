/*
 * Final step of setting up a weight-loss plan. Start weight, target weight and cycle arrive as
 * intent extras in kilograms and are shown converted to the user's chosen unit. Tapping start
 * computes a calorie value, submits the plan and hands the result to a static Handler. For a
 * successful response, the Handler calls onPlanCreated, which finishes the plan-setup screens,
 * switches settings into weight-loss mode, stores the returned id and calorie value, posts an
 * UpdateLoseEvent and opens FoodPlanActivity. Network callbacks never touch views themselves. They
 * only post messages, which the handler drops once the activity is gone or finishing.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.diet.FoodPlanActivity;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;

import java.lang.ref.WeakReference;

import unnamed.BodyIndexCalculator;
import unnamed.EventBusHelper;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import unnamed.JsonResponseCallback;
import unnamed.LoseWeightApi;
import unnamed.MessageDispatcher;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Call;

public class LoseWeightTargetActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    public LinearLayout layout_back;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.layout_right)
    public LinearLayout layoutRight;
    @Bind(R.id.tvWeightKg)
    public TextView tvWeightKg;
    @Bind(R.id.tvWeightUnit)
    public TextView tvWeightUnit;
    @Bind(R.id.tvStartLoseWeight)
    public TextView tvStartLoseWeight;
    @Bind(R.id.tvTargetWeightKg)
    public TextView tvTargetWeightKg;
    @Bind(R.id.tvTargetWeightUnit)
    public TextView tvTargetWeightUnit;
    @Bind(R.id.tvLoseWeightCircle)
    public TextView tvLoseWeightCircle;

    public Context context6;
    /**
     * These defaults are overwritten in initViews, where a missing extra yields 0 rather than 55.
     */
    public double weightKg = 55D;
    public double targetWeightKg = 55D;
    public String cycleDay = "";
    public String unit = "kg";
    public int bmrValue;
    /**
     * The field is static, so callbacks read whichever handler the most recent initViews created
     * at the moment they run.
     */
    public static ActivityHandler handler;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_lose_weight_target;
    }

    @Override
    public void initViews() {
        context6 = this;
        handler = new ActivityHandler(this);
        tvTitle.setText("减肥目标");
        layoutRight.setVisibility(View.GONE);
        // Weights stay in kilograms in these fields. Only the displayed text is converted to the
        // user's unit.
        weightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0D);
        targetWeightKg = getIntent().getDoubleExtra("PARAMS_TARGET_WEIGHT_KG", 0D);
        // This value is shown as-is and later passed to Integer.parseInt. Starting a plan
        // therefore requires it to be a decimal integer string, or parsing throws
        // NumberFormatException.
        cycleDay = getIntent().getStringExtra("PARAMS_WEIGHT_DAY");

        double weight = UnitFormatter.convertWeight(settingManager, weightKg);

        // String.format without a Locale uses the device default, so 55.0 can appear as "55.0" or
        // "55,0". Values are rounded to one decimal, so 54.96 displays as 55.0.
        tvWeightKg.setText(String.format("%.1f", weight));

        double targetWeight = UnitFormatter.convertWeight(settingManager, targetWeightKg);

        tvTargetWeightKg.setText(String.format("%.1f", targetWeight));

        // Only the values 0 and 1 are matched explicitly. Every other setting value falls through
        // to "lb".
        if (settingManager.getWeightUnit() == 0) {//公斤
            unit = "kg";
        } else if (settingManager.getWeightUnit() == 1) {//斤
            unit = "斤";
        } else {//磅
            unit = "lb";
        }

        tvWeightUnit.setText(unit);
        tvTargetWeightUnit.setText(unit);
        layoutRight.setVisibility(View.GONE);
        tvLoseWeightCircle.setText(cycleDay);
    }

    @Override
    public void initEvents() {
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvStartLoseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan is built only to compute the calorie value. The kilogram values are
                // narrowed to float here, while the request below sends the double values.
                SlimPlan slimPlan = new SlimPlan();
                slimPlan.setWeightKg((float) weightKg);
                slimPlan.setTargetWeightKg((float) targetWeightKg);
                slimPlan.setCycleDay(Integer.parseInt(cycleDay));
                // The result is kept in a field so that onPlanCreated, which runs later from the
                // handler, can copy it to HomeFragment and UserPrefs.
                bmrValue = BodyIndexCalculator.getSlimPlanCalories(UserPrefs.getInstance(), slimPlan, weightKg);
                //开始减肥，请求瘦身计划接口
                LoseWeightApi.submitWeightPlan(UserPrefs.getInstance().getUid(), weightKg, targetWeightKg, Integer.parseInt(cycleDay), bmrValue, new JsonResponseCallback<LoseWeightBean>(LoseWeightBean.class) {
                    @Override
                    public void onError(Call request, Exception e, int index) {
                        // The exception text travels as the message object, but the failure branch
                        // of the handler ignores it and shows a fixed toast.
                        MessageDispatcher.sendMessage(handler, e.toString(), Constant.ADD_LOSE_WEIGHT_PLAN_FAILED);
                    }

                    @Override
                    public void onResponse(LoseWeightBean response, int index) {
                        if (response != null && response.isStatus()) {
                            MessageDispatcher.sendMessage(handler, response, Constant.ADD_LOSE_WEIGHT_PLAN_SUCCESS);
                        } else {
                            // A null response or a false status is reported with the same failure
                            // code as a network error.
                            MessageDispatcher.sendMessage(handler, response, Constant.ADD_LOSE_WEIGHT_PLAN_FAILED);
                        }
                    }
                });
            }
        });
    }

    /**
     * The status is checked again here, so a success message carrying a null or unsuccessful
     * response does nothing.
     */
    public final void onPlanCreated(LoseWeightBean response) {
        if (response != null && response.isStatus()) {
            //开始减肥成功
            EventBusHelper.getInstance().finishActivity(ManageHeatLoseWeightPlanActivity.class);
            EventBusHelper.getInstance().finishActivity(TargetWeightSetActivity.class);
            EventBusHelper.getInstance().finishActivity(TargetWeightCircleActivity.class);
            EventBusHelper.getInstance().finishActivity(LoseWeightTargetActivity.class);

            Intent toFoodPlan = new Intent(LoseWeightTargetActivity.this, FoodPlanActivity.class);
            toFoodPlan.putExtra("PARAMS_LOSE_INFO", response.getObj());
            //记录切换减肥数据模式
            settingManager.setLoseWeightMode(true);
            // The response's object is assumed non-null here. Its tspId is turned into a string by
            // concatenation, so 12 is stored as "12".
            settingManager.setTspId(response.getObj().getTspId() + "");

            ToastUtils.show(context6, "添加减肥计划成功!");
            HomeFragment.bmrValue = bmrValue;

            UserPrefs.getInstance().setIndex(bmrValue);
            // The event carries a new, empty SlimPlan, not the one built for the calculation.
            EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));
            startActivity(toFoodPlan);
            //统计ST25添加减肥计划次数
            trackEvent("ST25_LW_PLAN_ATTEND_COUNT");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The handler is a static class holding only a weak reference, so pending messages do not keep
     * a closed activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<LoseWeightTargetActivity> activityRef;

        public ActivityHandler(LoseWeightTargetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoseWeightTargetActivity activity = activityRef.get();
            // A response arriving after the user has left, or after the activity was collected, is
            // discarded without touching any view.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // 1401 opens the plan, 1402 shows a failure toast; any other code is ignored.
                case Constant.ADD_LOSE_WEIGHT_PLAN_SUCCESS:
                    // The sender puts a LoseWeightBean in msg.obj for the success code, so this
                    // cast matches what the callback sends.
                    activity.onPlanCreated((LoseWeightBean) msg.obj);
                    break;
                case Constant.ADD_LOSE_WEIGHT_PLAN_FAILED:
                    ToastUtils.show(activity.context6, "添加减肥计划失败!");
                    break;
            }
        }
    }
}
