/*
 * Builds form POST requests for the weight-loss plan, diet, step-counter and meal-reminder
 * endpoints in CommonData, turning numbers into strings with + "". Most methods pass the caller's
 * callback directly to execute, so the caller parses the reply. getLoseWeightRecordInfo and
 * getLoseWeightInfo instead parse into entity classes and post the result to a Handler under
 * numeric codes. editMealReminder only logs its outcome.
 */
package com.dornenex.nutritionscale.nettask;

import android.os.Handler;

import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.LoseWeightInfo;
import com.dornenex.nutritionscale.entity.LoseWeightRecordInfo;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description:减肥计划相关的网络请求
 */
public class LoseWeightApi {


    /**
     * Numbers go out in their Java string form. For example, weightKg 70.0 is sent as "70.0", not
     * "70", and cycleDay 30 is sent as "30".
     */
    public static void addLoseWeightPlan(String userInfoId, double weightKg, double targetWeightKg, int cycleDay, int calory, RetCallBack callback) {
        OkHttpUtils
                .post()
                .url(CommonData.ADD_LOSE_WEIGHT_PLAN)
                .addParams("userInfoId", userInfoId)
                .addParams("weightKg", weightKg + "")
                .addParams("targetWeightKg", targetWeightKg + "")
                .addParams("cycleDay", cycleDay + "")
                .addParams("calory", calory + "")
                .build()
                .execute(callback);

    }

    public static void getSportVideoAndMeal(String uid, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_SPORT_VIDEANDMEAL)
                .addParams("uid", uid)
                .build()
                .execute(callback);
    }

    /**
     * Unlike addLoseWeightPlan, weightKg arrives already as a string and is posted unchanged,
     * together with the plan's tspId.
     */
    public static void endLoseWeightPlan(String weightKg, String tspId, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.END_LOSE_WEIGHT_PLAN)
                .addParams("weightKg", weightKg)
                .addParams("tspId", tspId)
                .build()
                .execute(callback);


    }

    /**
     * Posts only tspId to the same GET_LOSE_WEIGHT_PLAN_DELETE_STATE URL as
     * updateLoseWeightPlanState, so the two methods send identical requests.
     */
    public static void updateWeightPlan(String tspId, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN_DELETE_STATE)
                .addParams("tspId", tspId)
                .build()
                .execute(callback);
    }

    /**
     * Shares its URL and userInfoId parameter with getLoseWeightRecordInfo. That method sends the
     * same request but parses the reply into LoseWeightRecordInfo for a Handler.
     */
    public static void getLoseWeightPlan(String userInfoId, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN)
                .addParams("userInfoId", userInfoId)
                .build()
                .execute(callback);
    }

    /**
     * Although it shares its name with the one-argument overload, this version posts to
     * GET_LOSE_WEIGHT_PLAN_DIET and adds the calory and mealTime strings.
     */
    public static void getLoseWeightPlan(String userInfoId, String calory, String mealTime, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN_DIET)
                .addParams("userInfoId", userInfoId)
                .addParams("calory", calory)
                .addParams("mealTime", mealTime)
                .build()
                .execute(callback);
    }

    public static void updateLoseWeightPlanState(String tspId, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN_DELETE_STATE)
                .addParams("tspId", tspId)
                .build()
                .execute(callback);
    }


    /**
     * @param weightKg 体重
     * @param sex      性别  1 男  2女
     * @param callback 回调函数
     */
    public static void getCoefficientFrServer(String weightKg, int sex, StringCallback callback) {
        // The weightKg argument is posted under the key weight, and sex goes out as text, so sex 2
        // is sent as "2".
        OkHttpUtils
                .post()
                .url(CommonData.PASSOMETER_GET_COEFFICIENT_NUM_URL)
                .addParams("weight", weightKg)
                .addParams("sex", sex + "")
                .build()
                .execute(callback);
    }

    /**
     * Takes the general Callback type, so the caller decides how the step-detail reply is parsed.
     * The user id is posted as uid.
     */
    public static void getStepCountDetail(String userInfoId, Callback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.PASSOMETER_GET_STEP_COUNT_URL)
                .addParams("uid", userInfoId)
                .build()
                .execute(callback);

    }

    /**
     * Reports a step count with a fixed activity name and type "2". Account, sex and height come
     * from SettingManager, sent under accountUid through getUid(). Weight and step count come from
     * the arguments, so weight 60.5 and value 8000 are sent as "60.5" and "8000".
     */
    public static void updateStepCount2Server(SettingManager settingManager, double weight, int value, Callback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.PASSOMETER_UPDATE_STEP_COUNT_2SERVER_URL)
                .addParams("name", "慢步走")
                .addParams("createAccount", settingManager.getPhoneNumber())
                .addParams("accountUid", settingManager.getUid())
                .addParams("type", "2")
                .addParams("sex", settingManager.getSex() + "")
                .addParams("weight", weight + "")
                .addParams("height", settingManager.getHeight() + "")
                .addParams("stepNum", value + "")
                .build()
                .execute(callback);
    }


    /**
     * Parses the reply into LoseWeightRecordInfo and sends its getObj() payload with code 1002
     * when the status is true. Request errors, null replies and a false status all send code 1003
     * with no payload.
     */
    public static void getLoseWeightRecordInfo(String userInfoId, final Handler handler) {
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN)
                .addParams("userInfoId", userInfoId)
                .build()
                .execute(new RetCallBack<LoseWeightRecordInfo>(LoseWeightRecordInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, 1003);
                    }

                    @Override
                    public void onResponse(LoseWeightRecordInfo loseWeightRecordInfo, int i) {
                        if (loseWeightRecordInfo != null && loseWeightRecordInfo.isStatus()) {
                            MessageUtils.sendMessage(handler, loseWeightRecordInfo.getObj(), 1002);
                        } else {
                            MessageUtils.sendMessage(handler, null, 1003);
                        }
                    }
                });
    }


    public static void getLoseWeightInfo(String tspId, final Handler handler) {
        // A null tspId is only logged. The method returns without making a request, so the handler
        // receives no message in that case.
        if (tspId == null) {

            LogUtil.e("getLoseWeightInfo(): tspId=null");
            return;
        }
        OkHttpUtils
                .post()
                .url(CommonData.GET_LOSE_WEIGHT_PLAN_DETAIL)
                .addParams("tspId", tspId)
                .build()
                .execute(new RetCallBack<LoseWeightInfo>(LoseWeightInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, 1001);
                    }

                    @Override
                    public void onResponse(LoseWeightInfo loseWeightInfo, int i) {
                        // Success uses code 1002, the same code as getLoseWeightRecordInfo, so a
                        // Handler serving both calls must tell them apart by payload type.
                        // Failures here use 1001, not 1003.
                        if (loseWeightInfo != null && loseWeightInfo.isStatus()) {
                            MessageUtils.sendMessage(handler, loseWeightInfo.getObj(), 1002);
                        } else {
                            MessageUtils.sendMessage(handler, null, 1001);
                        }
                    }
                });
    }

    public static void getMealReminderList(String userInfoId, StringCallback callback) {
        // connTimeOut(5000L) gives this request a five-second connect timeout; no other request in
        // this class sets one.
        OkHttpUtils
                .post()
                .url(CommonData.GET_MEAL_REMINDER_LIST)
                .addParams("userInfoId", userInfoId)
                .build()
                .connTimeOut(5000L)
                .execute(callback);
    }

    /**
     * Takes no callback: both the error and the response are only written to the log, so callers
     * cannot learn whether the edit succeeded. isOpen goes out as text, so 1 is sent as "1".
     */
    public static void editMealReminder(String tmrId, String timeSlot, int isOpen) {
        OkHttpUtils.post()
                .url(CommonData.EDIT_MEAL_REMINDER)
                .addParams("tmrId", tmrId)
                .addParams("timeSlot", timeSlot)
                .addParams("isOpen", isOpen + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("***e-->" + e.getMessage() + "***id-->" + id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("***response-->" + response + "***id-->" + id);
                    }
                });
    }


}
