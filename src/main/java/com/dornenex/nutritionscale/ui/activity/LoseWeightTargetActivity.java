/*
 * Shows a confirmation screen for a weight-loss plan: current weight, target weight and cycle days
 * come from the launching Intent, and the weights are converted to the user's display unit.
 * Tapping start builds a SlimPlan, uses it to compute a calorie value, and sends the plan to
 * LoseWeightApi. The network callback forwards its result as a Message with code 1401 on success
 * or 1402 otherwise to a static PreviewHandler that holds this activity only weakly. On success,
 * addPlanSuccessHandler pops the plan-setup activities, stores lose-weight mode and the plan id in
 * settings, publishes the calorie value and an UpdateLoseEvent, and opens FoodPlanActivity.
 */
package com.dornenex.nutritionscale.ui.activity;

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
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 减肥目标确认页面
 */
public class LoseWeightTargetActivity extends BaseActivity {

    /**
     * Set to this in findViews; the handler reads it to show toasts.
     */
    private Context context;

    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tvWeightKg)
    TextView tvWeightKg;
    @Bind(R.id.tvWeightUnit)
    TextView tvWeightUnit;
    @Bind(R.id.tvStartLoseWeight)
    TextView tvStartLoseWeight;
    @Bind(R.id.tvTargetWeightKg)
    TextView tvTargetWeightKg;
    @Bind(R.id.tvTargetWeightUnit)
    TextView tvTargetWeightUnit;
    @Bind(R.id.tvLoseWeightCircle)
    TextView tvLoseWeightCircle;


    /**
     * Defaults are replaced in findViews by the Intent extras, which fall back to 0 when absent.
     */
    private double weightKg = 55;
    private double targetWeight = 55;
    /**
     * Cycle length as text; it is shown as-is and later parsed with Integer.parseInt, so it must
     * hold a plain decimal integer when start is tapped.
     */
    private String day = "";
    /**
     * Static and reassigned on every findViews, so network callbacks post to the handler of the
     * most recently created instance.
     */
    private static PreviewHandler handler;
    /**
     * Filled when start is tapped and copied to Home2Fragment.bmrValue only after a successful
     * save.
     */
    private int calory;
    /**
     * Label for both weight rows, chosen from the settings unit code in findViews.
     */
    private String weightUnit = "kg";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lose_weight_target;
    }

    @Override
    protected void init() {

    }

    /**
     * Reads the extras, converts both stored kilogram weights for display, and picks the unit
     * label; the raw kilogram values stay in the fields for the request.
     */
    @Override
    protected void findViews() {
        context = this;
        handler = new PreviewHandler(this);
        tvTitle.setText("减肥目标");
        layoutRight.setVisibility(View.GONE);
        weightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0.00);
        targetWeight = getIntent().getDoubleExtra("PARAMS_TARGET_WEIGHT_KG", 0.00);
        day = getIntent().getStringExtra("PARAMS_WEIGHT_DAY");
        // Converted value is printed with one decimal, for example 55.26 shows as "55.3";
        // String.format uses the default locale, so the decimal separator follows the device.
        double wightNum = MyUtil.getWeightValue(settingManager, weightKg);
        tvWeightKg.setText("" + String.format("%.1f", wightNum));
        double targetWeightNum = MyUtil.getWeightValue(settingManager, targetWeight);
        tvTargetWeightKg.setText("" + String.format("%.1f", targetWeightNum));
        // Unit code 0 shows "kg", 1 shows "斤", and any other code falls through to "lb".
        if (settingManager.getWeightUnit() == 0) {
            weightUnit = "kg";
        } else if (settingManager.getWeightUnit() == 1) {
            weightUnit = "斤";
        } else {
            weightUnit = "lb";
        }

        tvWeightUnit.setText(weightUnit);
        tvTargetWeightUnit.setText(weightUnit);
        layoutRight.setVisibility(View.GONE);
        tvLoseWeightCircle.setText(day);
    }

    @Override
    protected void setListeners() {
        // 返回
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 开始减肥
        tvStartLoseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SlimPlan exists only to feed the calorie calculation; its weights are
                // narrowed to float, while the request below sends the double fields.
                SlimPlan slimPlan = new SlimPlan();
                slimPlan.setWeightKg((float) weightKg);
                slimPlan.setTargetWeightKg((float) targetWeight);
                slimPlan.setCycleDay(Integer.parseInt(day));
                // Stored in the field so the success handler can publish the same value.
                calory = StripedStand.getBmrValue(settingManager, slimPlan, weightKg);
                LoseWeightApi.addLoseWeightPlan(settingManager.getUid(), weightKg, targetWeight, Integer.parseInt(day), calory, new RetCallBack<LoseWeightBean>(LoseWeightBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception text rides along as msg.obj, but the 1402 branch only
                        // shows a generic failure toast.
                        MessageUtils.sendMessage(handler, e.toString(), 1402);
                    }

                    @Override
                    public void onResponse(LoseWeightBean response, int id) {
                        // A null response and a response with status false both take the 1402
                        // path.
                        if (response != null && response.isStatus()) {
                            MessageUtils.sendMessage(handler, response, 1401);
                        } else {
                            MessageUtils.sendMessage(handler, response, 1402);
                        }
                    }
                });

            }
        });
    }


    /**
     * Static and weakly referencing the activity, so queued messages do not keep a finished
     * activity reachable.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<LoseWeightTargetActivity> ref;

        PreviewHandler(LoseWeightTargetActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LoseWeightTargetActivity activity = ref.get();
            // Messages that arrive after the activity is gone or finishing are dropped silently.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1401:
                    activity.addPlanSuccessHandler((LoseWeightBean) msg.obj);
                    break;
                case 1402:
                    ToastUtil.show(activity.context, "添加减肥计划失败!");
                    break;
            }
        }
    }


    /**
     * Status is checked again here, so a non-successful bean still ends in the failure toast. The
     * order matters: the setup screens are popped and the settings updated before FoodPlanActivity
     * starts.
     */
    private void addPlanSuccessHandler(LoseWeightBean loseWeightBean) {
        if (loseWeightBean != null && loseWeightBean.isStatus()) {
            ActivityManagers.getInstance().popActivity(ManageHeatLoseWeightPlanActivity.class);
            ActivityManagers.getInstance().popActivity(TargetWeightSetActivity.class);
            ActivityManagers.getInstance().popActivity(TargetWeightCircleActivity.class);
            ActivityManagers.getInstance().popActivity(LoseWeightTargetActivity.class);
            Intent intent = new Intent(this, FoodPlanActivity.class);
            intent.putExtra("PARAMS_LOSE_INFO", loseWeightBean.getObj());
            settingManager.setLoseWeightMode(true);
            // getTspId is stored as its string form, for example 42 becomes "42".
            settingManager.setCurrentLoseTspId(loseWeightBean.getObj().getTspId() + "");
            ToastUtil.show(context, "添加减肥计划成功!");
            Home2Fragment.bmrValue = calory;
            // The event carries an empty SlimPlan, not the one built on the start tap.
            EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));
            startActivity(intent);
            clickEventCallBack("ST25_LW_PLAN_ATTEND_COUNT");
        } else {
            ToastUtil.show(context, "添加减肥计划失败!");
        }
    }
}
