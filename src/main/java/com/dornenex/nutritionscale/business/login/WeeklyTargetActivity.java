/*
 * Lets the user pick one of four loss paces, previews the resulting finish date, total loss and
 * daily calories, and on confirm runs a chain of requests that ends in a weight-loss plan and the
 * device search screen. Each pace button sets weeklyRate and weekIndex, then refreshPlanPreview
 * recomputes cycleDays and dailyCalorie, which the plan request later reuses. Confirm saves the
 * current weight as a record; the static ActivityHandler receives result messages and calls the
 * next step: uploadUserInfo, then handleThirdPartyLogin, which calls requestLoseWeightPlan, whose
 * outcome reaches handleLoseWeightResult. Without a network the weight is only stored locally and
 * the chain stops there.
 */
package com.dornenex.nutritionscale.business.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsParams;
import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.BodyDataParser;
import unnamed.BodyIndexCalculator;
import unnamed.DateFormatter;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.FatDataMapper;
import unnamed.FatDataRepository;
import unnamed.JsonResponseCallback;
import unnamed.LogUtil;
import unnamed.LoseWeightApi;
import unnamed.MessageDispatcher;
import unnamed.NetworkUtils;
import unnamed.NumberUtils;
import unnamed.NutritionApi;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserPrefs;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Call;

public class WeeklyTargetActivity extends BaseActivity {

    /**
     * level1 to level6 are plain views coloured once in initViews; tv_week_target_1 to 4 are the
     * pace buttons whose highlight follows weekIndex.
     */
    @Bind(R.id.level1)
    View level1;
    @Bind(R.id.level2)
    View level2;
    @Bind(R.id.level3)
    View level3;
    @Bind(R.id.level4)
    View level4;
    @Bind(R.id.level5)
    View level5;
    @Bind(R.id.level6)
    View level6;
    @Bind(R.id.tv_week_target_1)
    TextView tv_week_target_1;
    @Bind(R.id.tv_week_target_2)
    TextView tv_week_target_2;
    @Bind(R.id.tv_week_target_3)
    TextView tv_week_target_3;
    @Bind(R.id.tv_week_target_4)
    TextView tv_week_target_4;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_kcal)
    TextView tv_kcal;
    @Bind(R.id.tv_allLossWeight)
    TextView tv_allLossWeight;
    @Override
    public int getLayoutId2() {
        return R.layout.activity_weekly_target;
    }

    /**
     * Static, so every request below is handed the same handler; initData creates a new one each
     * time the screen starts and onDestroy clears it.
     */
    public static ActivityHandler handler;

    @Override
    public void initViews() {
        // The first five level bars get the green colour and the sixth the grey one.
        level1.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level2.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level3.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level4.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level5.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level6.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
    }

    @Override
    public void initData() {
        // Created before any click can start a request that posts to it.
        handler = new ActivityHandler(this);
        // Both weights come from settings; the first preview uses the default pace, weekIndex 1
        // with rate 0.072, which matches the second button.
        targetWeight = settingManager.getTargetWeight();
        currentWeight = settingManager.getWeight();
        updateWeekButtons();
        refreshPlanPreview();
    }

    //目标体重
    private float targetWeight;
    //当前体重
    private float currentWeight;
    /**
     * It is divided into the total kilograms to give a count of days; the four pace buttons set it
     * to 0.029, 0.072, 0.115 or 0.143.
     */
    private float weeklyRate = 0.072f;// 每天减重多少公斤
    /**
     * Set only in changeWeekBtnColor and sent unchanged with the plan request.
     */
    private int cycleDays;//预计时间天数

    /**
     * 处理添加减脂计划的结果
     */
    private void handleLoseWeightResult(LoseWeightBean lossWeightBean) {
        // On success it stores loss mode and the returned plan id, copies dailyCalorie to
        // HomeFragment.bmrValue and the UserPrefs index, posts an event so the home page reloads
        // its plan, then leaves for device search.
        if (lossWeightBean != null && lossWeightBean.isStatus()) {
            settingManager.setLoseWeightMode(true);
            settingManager.setTspId(lossWeightBean.getObj().getTspId() + "");
            ToastUtils.show(context, "添加减肥计划成功!");
            HomeFragment.bmrValue = dailyCalorie;
            UserPrefs.getInstance().setIndex(dailyCalorie);
            EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));//刷新首页计划
            goToSearchDevice();
            trackEvent("ST25_LW_PLAN_ATTEND_COUNT");
        } else {
            // A failure whose message code equals 7003 still refreshes the home plan and moves on
            // to device search; any other failure, including a null bean, does nothing here and
            // the caller only closes the dialog.
            if (lossWeightBean != null && lossWeightBean.getMsg() == 7003) {
                //先去设备连接
                EventBus.getDefault().post(new UpdateLoseEvent(new SlimPlan()));//刷新首页计划
                goToSearchDevice();
            }

        }
    }
    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive, and
     * drops any message once the activity is gone or finishing.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<WeeklyTargetActivity> activityRef;

        public ActivityHandler(WeeklyTargetActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message message) {
            WeeklyTargetActivity mAct = activityRef.get();
            if (mAct == null || mAct.isFinishing()) {
                return;
            }
            // Each case is one step of the confirm chain or its end; a what value not listed is
            // ignored.
            switch (message.what) {
                case Constant.SAVE_BODY_DATA_SUCCESS_EXTRA:// 称重数据上传成功后上传用户信息
                    mAct.uploadUserInfo();
                    break;
                case Constant.SAVE_BODY_DATA_FAIL_EXTRA:
                    mAct.dismissLoadingDialog();
                    ToastUtils.showRes(mAct.context, R.string.net_error_msg);
                    break;
                case Constant.RESPONSE_ERROR:
                    ToastUtils.showText(mAct.context.getString(R.string.net_error_msg));
                    mAct.dismissLoadingDialog();
                    break;
                case Constant.SAVE_USER_INFO_SUCCESS:
                    // obj is expected to be a ThirdPartyEntity or null; null makes
                    // handleThirdPartyLogin close the dialog and stop.
                    mAct.handleThirdPartyLogin((ThirdPartyEntity) message.obj);
                    break;

                case Constant.ADD_LOSE_WEIGHT_PLAN_SUCCESS:// 添加计划成功
                    mAct.handleLoseWeightResult((LoseWeightBean) message.obj);
                    mAct.dismissLoadingDialog();
                    break;
                case Constant.ADD_LOSE_WEIGHT_PLAN_FAILED:// 添加计划失败
                    // The failed path can carry the error text posted by onError, so only a
                    // LoseWeightBean is passed on and anything else becomes null.
                    mAct.handleLoseWeightResult(message.obj instanceof LoseWeightBean ? (LoseWeightBean) message.obj : null);
                    mAct.dismissLoadingDialog();
                    break;

            }
        }
    }

    /**
     * The record last filled by saveWeightRecord, also handed to the upload call.
     */
    private HistoricalResult.ObjBean.ListBean selectedRecord;

    @Override
    public void initEvents() {
    }
    /**
     * Index 0 to 3 of the highlighted pace button; it is also sent as subWeight in uploadUserInfo.
     */
    private int weekIndex = 1;//当前选中的周标签
    /**
     * Computed by checkKcal and reused by the plan request and by a successful plan result.
     */
    private int dailyCalorie = 0;//每日卡路里消耗

    /**
     * 周变化影响天数，天数影响日期，天数影响公斤kcal
     */
    private void changeWeekBtnColor() {
       // Example: current 70 kg, target 60 kg and rate 0.072 give 10 / 0.072 = 138.9, which the
       // int cast truncates to 138 days, so the date shown is 138 days from today. A target above
       // the current weight gives a negative count and a date before today.
       float allLoseKg =  currentWeight - targetWeight;//总减肥kg
        cycleDays = (int) (allLoseKg / weeklyRate);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.add(Calendar.DAY_OF_YEAR, cycleDays);
        String date = DateFormatter.format(c);//减肥预计时间

        tv_date.setText(date);
        // Rounding here is for display only; cycleDays was derived from the unrounded total.
        tv_allLossWeight.setText(NumberUtils.round(allLoseKg) + getString(R.string.kg_));
    }

    //根据减脂计划计算每日卡路里
    private void checkKcal() {
        // The plan passed to the calculator carries the current cycleDays, so this must run after
        // changeWeekBtnColor, as refreshPlanPreview does.
        SlimPlan slimPlan = new SlimPlan();
        slimPlan.setWeightKg(currentWeight);
        slimPlan.setTargetWeightKg(targetWeight);
        slimPlan.setCycleDay(cycleDays);
        dailyCalorie = BodyIndexCalculator.getSlimPlanCalories(settingManager, slimPlan, currentWeight);
        tv_kcal.setText(dailyCalorie + "");
    }

    /**
     * Green background and white text mark the chosen pace button.
     */
    private void highlightWeekButton(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius6));
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    private void updateWeekButtons() {
        // All four buttons are reset to grey first, so for weekIndex 0 to 3 exactly one ends up
        // highlighted.
        tv_week_target_1.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_radius6));
        tv_week_target_2.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_radius6));
        tv_week_target_3.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_radius6));
        tv_week_target_4.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_radius6));
        tv_week_target_1.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_2.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_3.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_4.setTextColor(getResources().getColor(R.color.col_9AA3BE));

        switch (weekIndex) {
            case 0:
                highlightWeekButton(tv_week_target_1);
                break;
            case 1:
                highlightWeekButton(tv_week_target_2);
                break;
            case 2:
                highlightWeekButton(tv_week_target_3);
                break;
            case 3:
                highlightWeekButton(tv_week_target_4);
                break;
        }
    }

    /**
     * One method serves every clickable view the binder wires up, and it branches on the view id.
     */
    @OnClick({R.id.title_left_imageview, R.id.tv_confirm, R.id.tv_week_target_1, R.id.tv_week_target_2, R.id.tv_week_target_3, R.id.tv_week_target_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tv_confirm:
                // A non-positive weight falls back to 60 kg and is written back into
                // currentWeight, so the later plan request uses the same figure as the saved
                // record.
                float weight = currentWeight;
                if (weight <= 0) {
                    weight = 60f;
                    currentWeight = weight;
                }
                saveManualWeight(weight);
                break;
            case R.id.tv_week_target_1:
                // Each pace button sets its rate and index, repaints the buttons, then recomputes
                // the preview, in that order.
                weeklyRate = 0.029f;
                weekIndex = 0;
                updateWeekButtons();
                refreshPlanPreview();
                break;
            case R.id.tv_week_target_2:
                weeklyRate = 0.072f;
                weekIndex = 1;
                updateWeekButtons();
                refreshPlanPreview();
                break;
            case R.id.tv_week_target_3:
                weeklyRate = 0.115f;
                weekIndex =2;
                updateWeekButtons();
                refreshPlanPreview();
                break;
            case R.id.tv_week_target_4:
                weeklyRate = 0.143f;
                weekIndex = 3;
                updateWeekButtons();
                refreshPlanPreview();
                break;
        }
    }

    //获取用户手动输入体重并保存
    private void saveManualWeight(float weightKg) {
        if (weightKg <= 0) {
            return;
        }
        // Builds a body record for the user found by the stored uid, tagged with a PPDeviceModel
        // named Manual.
        HistoricalResult.ObjBean.ListBean historicalData = BodyDataParser.build(weightKg, 0, FatDataRepository.getUserByUid(settingManager.getUid()), new PPDeviceModel("", "Manual"));
        saveWeightRecord(historicalData);
    }

    private void saveWeightRecord(HistoricalResult.ObjBean.ListBean historicalData) {

        // A null record or one without a positive weight is dropped without any message.
        if (historicalData == null || historicalData.getWeightKg() <= 0) {
            return;
        }
        // One timestamp yields both a formatted date string and its millisecond count as plain
        // digits, e.g. 1700000000000 becomes "1700000000000"; Locale.US keeps those digits ASCII.
        long millsTime = System.currentTimeMillis();
        String date = DateUtils.formatTimestamp(millsTime, "yyyy-MM-dd HH:mm:ss");
        String time = String.format(Locale.US, "%d", millsTime);
        // A new random UUID gives each record its own id.
        String id = UUID.randomUUID().toString();
        LogUtil.debug("id_ uuid = " + id);
        boolean isNetWorkWorking = BadgeUtils.isNetworkAvailable(context);
        if (isNetWorkWorking) {
            // With a network the record is filled with flag 0 and uploaded, and handler is passed
            // along so the upload result can reach its body-data cases.
            FatDataMapper.fillRecord(historicalData, date, time, 0, id);
            selectedRecord = historicalData;
            Map<String, String> params = FatDataMapper.toParams(historicalData);

            if (context != null) {
                // The dialog stays open until a handler case or a later step dismisses it.
                showLoadingDialog(null);
                NutritionApi.saveOfflineBean(ApiUrls.UPLOAD_WEIGHT_URL, params, handler, selectedRecord);
            }
        } else {
            // 无网络时只保存本地
            FatDataMapper.fillRecord(historicalData, date, time, 1, id);
            selectedRecord = historicalData;
            FatDataRepository.saveFatData(historicalData);
        }

    }

    /**
     * The dialog is closed first, so a null entity or an empty user list ends the chain with the
     * dialog gone.
     */
    private void handleThirdPartyLogin(ThirdPartyEntity thirdPartyEntity) {
        dismissLoadingDialog();
        if (thirdPartyEntity != null) {
            List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo = thirdPartyEntity.getObj().getUserInfo();
            if (userInfo != null && userInfo.size() > 0) {
                // Only the first user entry is used.
                ThirdPartyEntity.ObjBean.UserInfoBean facebookTwitterInfo = userInfo.get(0);
                if (facebookTwitterInfo != null) {
                    saveUserInfo(facebookTwitterInfo);
                    int sex = facebookTwitterInfo.getSex();
                    UserModel userModel = new UserModel();
                    // The uid string is parsed as a long for both uid and id; a non-numeric uid
                    // throws NumberFormatException.
                    userModel.setUid(Long.parseLong(facebookTwitterInfo.getUid()));
                    userModel.setId(Long.parseLong(facebookTwitterInfo.getUid()));
                    userModel.setUserType(facebookTwitterInfo.getUserType());
                    userModel.setSex(String.format("%d", sex));
                    userModel.setAgeYear(facebookTwitterInfo.getAge());
                    userModel.setPer_photo(facebookTwitterInfo.getHeadImage());
                    userModel.setBheigth(facebookTwitterInfo.getHeightCm());
                    userModel.setTargetWeight((float) facebookTwitterInfo.getTargetWeightKg());
                    userModel.setUserName(facebookTwitterInfo.getUserName());
                    userModel.setBirth(TimeUtils.getDefaultBirth());

                    // The user is stored locally and set as the application's current user before
                    // the plan request, which reads the uid that saveUserInfo just wrote to
                    // settings.
                    FatDataRepository.saveUser(userModel);
                    LogUtil.info("****userModel-->" + userModel.toString());
                    BaseApplication.currentUser = userModel;
                    dismissLoadingDialog();

                    requestLoseWeightPlan();//请求计划
                }
            }
        }
    }


    /**
     * Copies the returned profile into settings and marks the user logged in;
     * requestLoseWeightPlan relies on the uid stored here.
     */
    private void saveUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean facebookTwitterInfo) {
        if (facebookTwitterInfo == null)
            return;
        settingManager.setMainUserId(facebookTwitterInfo.getUid());
        settingManager.setWeightUnit(facebookTwitterInfo.getUnitType());
        settingManager.setUid(facebookTwitterInfo.getUid());
        settingManager.setImgUrl(facebookTwitterInfo.getHeadImage());
        settingManager.setSex(facebookTwitterInfo.getSex());
        settingManager.setPhoneNumber(facebookTwitterInfo.getPhoneNum());
        settingManager.setLoginStatus(true);
        settingManager.setUserName(facebookTwitterInfo.getUserName());
        settingManager.setAge(facebookTwitterInfo.getAge());
        settingManager.setTargetWeight((float) facebookTwitterInfo.getTargetWeightKg());
        settingManager.setHeight(facebookTwitterInfo.getHeightCm());
        AnalyticsParams.sendCommonParams();
    }

    /**
     * 上传用户数据到网络
     */
    private void uploadUserInfo() {
        int sex = settingManager.getSex();
        int height = settingManager.getHeight();
        // A stored height below 100 is replaced by 160, so an unset height of 0 is sent as 160.
        if (height < 100) {
            height = 160;
        }

        String birth = settingManager.getBirthTimestamp();

        String path = "";
        boolean isHeadImageExisted = false;
        // The flag is false at this point, so the head image is chosen by sex: sex 1 gets the
        // first path and any other value the second.
        if (!isHeadImageExisted) {
            if (sex == 1) {
                path = "https://avatars.example/201808201543.png";
            } else {
                path = "https://avatars.example/201808201544.png";
            }
        }

        Map<String, String> params = new HashMap<>();

        // Numbers are formatted with Locale.US so digits and the decimal point stay ASCII; %f
        // writes six decimals, e.g. 60 becomes 60.000000.
        params.put("birthday", birth);
        params.put("uid", settingManager.getUid());
        params.put("sex", String.format(Locale.US, "%d", sex));
        params.put("heightCm", String.format(Locale.US, "%d", height));
        params.put("headImage", path);
        params.put("targetWeightKg", String.format(Locale.US, "%f", settingManager.getTargetWeight()));
        params.put("userUseTarget", String.format(Locale.US, "%d", settingManager.getUserUseTarget()));
        params.put("sportType", String.format(Locale.US, "%d", settingManager.getSportType()));

        // subWeight carries the selected pace index, 0 to 3, not a weight.
        params.put("subWeight", String.format(Locale.US, "%d", weekIndex));
        params.put("phoneNum", settingManager.getPhoneNumber());

        // With no connection nothing is sent, the loading dialog is closed and the chain stops here.
        boolean isNetWorkWorking = NetworkUtils.isConnected(context);
        if (isNetWorkWorking) {
            // handler is passed so its user-info and error cases can continue or end the chain.
            UserApi.fetchThirdPartyInfo(params, handler);
        } else {
            dismissLoadingDialog();
            ToastUtils.showRes(context, R.string.net_error_msg);
        }
    }
    /**
     * 添加计划
     */
    private void requestLoseWeightPlan() {
        // Sends the current weights with cycleDays and dailyCalorie from the last preview; both
        // callbacks post to handler, and the success message goes only when a bean arrives with a
        // true status.
        LoseWeightApi.submitWeightPlan(settingManager.getUid(), currentWeight, targetWeight, cycleDays, dailyCalorie, new JsonResponseCallback<LoseWeightBean>(LoseWeightBean.class) {

            @Override
            public void onError(Call request, Exception e, int id) {
                // The exception's text becomes the message object, which the failed case turns
                // into null.
                MessageDispatcher.send(handler, e.toString(), Constant.ADD_LOSE_WEIGHT_PLAN_FAILED);
            }

            @Override
            public void onResponse(LoseWeightBean objBeanBean, int id) {
                if (objBeanBean != null && objBeanBean.isStatus()) {
                    MessageDispatcher.send(handler, objBeanBean, Constant.ADD_LOSE_WEIGHT_PLAN_SUCCESS);

                } else {
                    MessageDispatcher.send(handler, objBeanBean, Constant.ADD_LOSE_WEIGHT_PLAN_FAILED);
                }
            }
        });

    }

    /**
     * Removes every pending message this screen handles before clearing the static handler, so no
     * queued step runs for a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeMessages(Constant.ADD_LOSE_WEIGHT_PLAN_SUCCESS);
            handler.removeMessages(Constant.ADD_LOSE_WEIGHT_PLAN_FAILED);
            handler.removeMessages(Constant.SAVE_USER_INFO_SUCCESS);
            handler.removeMessages(Constant.RESPONSE_ERROR);
            handler.removeMessages(Constant.SAVE_BODY_DATA_SUCCESS_EXTRA);
            handler.removeMessages(Constant.SAVE_BODY_DATA_FAIL_EXTRA);
        }
        handler = null;
        super.onDestroy();
    }
    /**
     * Closes the plan-level, essential-info and body-data activities, clears the first-use guide
     * and invite-code flags, finishes this screen, and starts device search with from_login set to
     * 1.
     */
    private void goToSearchDevice() {

        EventBusHelper.getInstance().finishActivity(PlanLevelActivity.class);
        EventBusHelper.getInstance().finishActivity(EssentialInfoActivity.class);
        EventBusHelper.getInstance().finishActivity(BodyDataActivity.class);

        UserPrefs userPrefs = UserPrefs.getInstance();
        userPrefs.setFirstUserInfoGuide(false);
        finish();
        UserPrefs.getInstance().setFirstUseInviteCode(false);

        Intent intent = new Intent();
        intent.putExtra("from_login", 1);

        ActivityNavigator.startActivityWithIntent(this, SearchDeviceNewActivity.class, intent, true);
    }
    //刷新预计日期和卡路里显示
    private void refreshPlanPreview() {
        // Order matters: changeWeekBtnColor sets cycleDays, which checkKcal then reads.
        changeWeekBtnColor();
        checkKcal();
    }
}
